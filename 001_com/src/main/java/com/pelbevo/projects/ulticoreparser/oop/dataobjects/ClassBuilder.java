package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.LanguageModifierBean;
import com.pelbevo.projects.ulticoreparser.beans.SystemAnnotationBean;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationType;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParameterStack;
import com.pelbevo.projects.ulticoreparser.dataobjects.StatementBuilder;
import com.pelbevo.projects.ulticoreparser.dataobjects.SyntaxAnalyzer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses a class source text into an NordevexClass, covering annotations, modifiers, inheritance,
 * attributes, constructors, methods and operators. It also runs the parsed methods and
 * constructors through a StatementBuilder.
 */
public class ClassBuilder extends LexicalScanner implements Serializable {

        private NordevexClass nordevexClass;
        private MemberMethod calledMethod;
        private Constructor calledConstructor;
        private ParameterStack parameterStack;
        private List<ForwardMethod> forwardMethodNameList;
        private List<String> forwardAttributeNameList;
        private List<DependentObject> dependencyClassList;

        private boolean errorsFound;

        /**
         * Default Constructor
         */
        public ClassBuilder() {
                // Every field is created so that getters and clone() work on a builder that has
                // not parsed anything yet.
                this.nordevexClass = new NordevexClass();
                this.calledMethod = new MemberMethod();
                this.calledConstructor = new Constructor();

                this.parameterStack = new ParameterStack();
                this.dependencyClassList = new ArrayList();
                this.forwardMethodNameList = new ArrayList();
                this.forwardAttributeNameList = new ArrayList();

        }

        /**
         * Class Constructor
         *
         * @param classExpression
         */
        public ClassBuilder(String classExpression) {
                this.dependencyClassList = new ArrayList();
                // processClassConstruction resets all per-class state except the dependency list.
                // That is why the list is created here first: the method, operator and constructor
                // builders add to it while parsing.
                this.processClassConstruction(classExpression);

        }

        /**
         * These overloads pass the class being parsed so that error messages name it.
         */
        public void expected(String message) {

                expected(message, this.nordevexClass.getClassName());
        }

        /**
         * Every reported syntax error marks the class as erroneous, so that it is not registered.
         */
        @Override
        public void expected(String str, String className) {
                this.errorsFound = true;
                super.expected(str, className);
        }

        public void match(String tokStr) {

                match(tokStr, this.nordevexClass.getClassName());
        }

        public void match(char cc) {

                match(cc, this.nordevexClass.getClassName());
        }

        /**
         * main routine for processing class expressions
         *
         * @param classExpression
         */
        public void processClassConstruction(String classExpression) {

                this.nordevexClass = new NordevexClass();
                this.calledMethod = new MemberMethod();
                this.calledConstructor = new Constructor();
                this.parameterStack = new ParameterStack();
                this.forwardMethodNameList = new ArrayList();
                this.forwardAttributeNameList = new ArrayList();

                // The modifier list and the class map must be populated before parsing, because
                // modifier detection and user-defined-type detection below look them up.
                LanguageModifierBean.populateLanguageModifiers();
                ClassProcessor.initialize();

                classExpression = this.transformCodeToUseDynamoBlockTokens(classExpression);
                setExpressionString(classExpression);

                // beginning processing of class body
                this.nordevexClass = new NordevexClass();
                // Primes the first look character before any whitespace is skipped.
                read();
                this.skipSpace();

                // check if first defn in class is an annotation
                if (this.getLook() == '@') {
                        // then there is an annotation expression for the class
                        this.nordevexClass.setAnnotationList(this.parseForAnnotations(AnnotationType.CLASS));
                }
                getName();

                // "abstract" is the only modifier accepted before "class". It makes every method
                // in the class body-less, as enforced in buildMethod and buildOperator.
                if (this.getToken().equals("abstract")) {
                        this.nordevexClass.getModifierList().add("abstract");
                        skipSpace();
                        getName();

                }

                match("class");
                skipSpace();

                getName();
                this.nordevexClass.setClassName(this.getToken());
                skipSpace();

                // check if this class enclosed and thus a static inner class
                if (isLess(this.getLook())) {
                        read();
                        this.skipSpace();

                        if (isAlpha(this.getLook())) {
                                getName();
                                this.nordevexClass.setEnclosedClassName(this.getToken());

                        } else {
                                this.errorsFound = true;
                                this.expected("An enclosed class identifier name is expected!");
                        }

                        this.skipSpace();
                        match('>');
                        read();
                        this.skipSpace();

                }

                // If no "inherits" follows, the name read here must already be "begin", since
                // match("begin") below checks that token. For example, "class B inherits A, C
                // begin" adds A and C to the inheritance list.
                if (isAlpha(this.getLook())) {
                        // parse for inherits directive
                        getName();

                        if (this.getToken().equals("inherits")) {
                                // class inheritance expected
                                skipSpace();
                                getName();

                                // add the first inherited class to list
                                this.nordevexClass.getInheritanceList().add(this.getToken());
                                skipSpace();

                                while (this.getLook() == ',') {
                                        // there are more inherited classes, parse for them
                                        read();
                                        this.skipSpace();
                                        getName();

                                        this.nordevexClass.getInheritanceList().add(this.getToken());
                                        skipSpace();

                                }

                                // this designates the end of inheritance, so we can go ahead to parse the body of the class
                                skipSpace();
                                getName();
                        }
                }

                // class body parsing begins (code assumes that the above parsed token is the one used to begin the class body)
                match("begin");
                this.skipSpace();

                List<Annotation> annoteList = null;

                if (this.getLook() == '@') {
                        // then there is an annotation expression for the field
                        annoteList = this.parseForAnnotations(AnnotationType.FIELD);

                }
                getName();

                // Parsing stops at the "end" token or when the index passes the last character,
                // whichever comes first.
                while (!this.getToken().equals("end") && this.index <= (this.getExpressionString().length() - 1)) {
                        // it's not yet end of class body, process the class body statements
                        if (this.getLook() == '@') {
                                // there still exists an annotation, we should parse for it
                                annoteList = this.parseForAnnotations(AnnotationType.FIELD);
                                getName();
                        }
                        //----------------------------------------------------------------------------------------------------
                        // the following block is for extracting language modifiers from class resources wherever they exist
                        LanguageModifier modifier = new LanguageModifier();
                        modifier.setModifierName(this.getToken());

                        List<String> modifierList = new ArrayList();
                        // Modifiers are collected greedily. Every consecutive token found in the
                        // language modifier list is added, and the first token that is not a
                        // modifier becomes the declaration's keyword, type or name.
                        if (LanguageModifierBean.getModifierList().contains(modifier)) {
                                // this is a modifier, add it to the modifier list
                                int index = LanguageModifierBean.getModifierList().indexOf(modifier);
                                modifier = (LanguageModifier) LanguageModifierBean.getModifierList().get(index);

                                while (LanguageModifierBean.getModifierList().contains(modifier)) {
                                        modifierList.add(modifier.getModifierName());
                                        this.skipSpace();
                                        this.getName();

                                        modifier = new LanguageModifier();
                                        modifier.setModifierName(this.getToken());
                                }
                        }
                        //****************************************************************************************************

                        // --- check whether the next lexical item is a user defined class since it may signify an attribute declaration, method declaration or operator overloading ---

                        if (ClassProcessor.getClassMap().containsKey(this.getToken())) {
                                // this token is a user defined class name, so it is most likely an attribute declaration statement
                                MemberAttribute attribute = new MemberAttribute();

                                attribute.setTypeName(this.getToken());

                                this.skipSpace();

                                if (isLess(this.getLook())) {
                                        // then it is a generic type, so extract the name in the generic brackets <>
                                        read();
                                        this.skipSpace();
                                        getName();

                                        this.skipSpace();
                                        match('>');

                                        attribute.setTypeName(attribute.getTypeName() + '<' + getToken() + '>');
                                        read();
                                        this.skipSpace();
                                        getName();
                                        attribute.setAttributeName(this.getToken());

                                        // An attribute with no explicit modifiers defaults to
                                        // "protected".
                                        if (modifierList.size() > 0) {
                                                attribute.setModifierList(modifierList);
                                        } else {
                                                attribute.getModifierList().add("protected");
                                        }

                                        this.nordevexClass.getAttributeMap().put(attribute.getAttributeName(), attribute);

                                } else {
                                        // there is no generic type, so attribute name follows immediately

                                        getName();
                                        attribute.setAttributeName(this.getToken());

                                        if (modifierList.size() > 0) {
                                                attribute.setModifierList(modifierList);
                                        } else {
                                                attribute.getModifierList().add("protected");
                                        }

                                        this.nordevexClass.getAttributeMap().put(attribute.getAttributeName(), attribute);
                                }

                        } else if (this.getToken().equals("constructor")) {
                                // it is a constructor definition

                                int lineNo = this.getLineNumber();
                                Constructor constructor = this.buildConstructor();
                                constructor.setStartingLineNumber(lineNo);
                                // The parameter count comes from the formal list.
                                // executeConstructorBlock relies on it to know how many parameters
                                // to pair.
                                constructor.setParameterCount(constructor.getFormalParamList().size());

                                this.nordevexClass.getConstructorList().add(constructor);

                        } else if (this.getToken().equals("function")) {
                                // it is a method declaration
                                int lineNo = this.getLineNumber();

                                // Scanner state is saved before the method is parsed. If the
                                // signature turns out to be a duplicate, it is restored so the
                                // error is raised from the point where the declaration started.
                                String segmentToken = this.getToken();
                                int segmentIndex = this.getIndex();
                                char segmentLook = this.getLook();

                                MemberMethod method = this.buildMethod(modifierList);
                                method.setStartingLineNumber(lineNo);

                                // check whether a method already exists with those signature in the class
                                MemberMethod existingMethod = this.nordevexClass.findMemberMethod(method.getMethodName() + method.getArgumentListSize(), false);
                                if (existingMethod == null) {
                                        // a method with this name doesn't exist, so we can add the method to the NordevexClass
                                        this.nordevexClass.getMethodMap().put(method.getMethodName() + method.getArgumentListSize(), method);

                                        if (this.getLook() == ';') {
                                                // then method has been terminated by a ";" sign
                                                read();
                                        }

                                } else {
                                        // the method already exists, so raise error
                                        this.setToken(segmentToken);
                                        this.setIndex(segmentIndex);
                                        this.setLook(segmentLook);

                                        this.errorsFound = true;
                                        this.abbort("a method already already exists with this signature in class " + this.nordevexClass.getClassName());
                                }
                        } else if (this.getToken().equals("operator")) {
                                // it is an operator overloading statement definition
                                int lineNo = this.getLineNumber();

                                String segmentToken = this.getToken();
                                int segmentIndex = this.getIndex();
                                char segmentLook = this.getLook();

                                MemberMethod method = this.buildOperator(modifierList);
                                method.setStartingLineNumber(lineNo);

                                // check whether a method already exists with those signature in the class
                                MemberMethod existingMethod = this.nordevexClass.findMemberOperator(method.getMethodName(), false);
                                if (existingMethod == null) {
                                        // an operator with this name doesn't exist, so we can add the operator to the NordevexClass
                                        this.nordevexClass.getOperatorMap().put(method.getMethodName(), method);

                                        if (this.getLook() == ';') {
                                                // then operator has been terminated by a ";" sign
                                                read();
                                        }

                                } else {
                                        // the operator already exists, so raise error
                                        this.setToken(segmentToken);
                                        this.setIndex(segmentIndex);
                                        this.setLook(segmentLook);

                                        this.errorsFound = true;
                                        this.abbort("an operator already already exists with this signature in class " + this.nordevexClass.getClassName());
                                }

                        } else {
                                // it could be an attribute declaration statement without user defined type
                                String segmentToken = this.getToken();
                                int segmentIndex = this.getIndex();
                                char segmentLook = this.getLook();

                                // The name is checked for duplicates before the declaration is
                                // read. The user-defined-type branch above does not check, and its
                                // put replaces any earlier attribute with the same name.
                                MemberAttribute existingAttribute = this.nordevexClass.findMemberAttributeStaticInsensitive(this.getToken(), false);
                                if (existingAttribute == null) {
                                        // the attribute doesn't exist in the class, so we can proceed to try and extract it
                                        MemberAttribute attribute = new MemberAttribute();
                                        attribute.setAttributeName(this.getToken());

                                        // Pending annotations are attached to this attribute and
                                        // then cleared, so they do not carry over to the next
                                        // declaration.
                                        if (annoteList != null) {
                                                attribute.setAnnotationList(annoteList);
                                                annoteList = null;
                                        }
                                        // add modifiers to attribute if any are present, else add a default of protected
                                        if (modifierList.size() > 0) {
                                                attribute.setModifierList(modifierList);
                                        } else {
                                                attribute.getModifierList().add("protected");
                                        }

                                        Object attributeValue = null;

                                        // check whether the attribute is initialized at the time of declaration with a value
                                        this.skipSpace();
                                        // The initializer is written ":=" followed by a value. For
                                        // example, "count := 5;" stores 5 and "name := "abc";"
                                        // stores abc.
                                        if (this.getLook() == ':') {
                                                // then attribute value assignment is following
                                                this.read();
                                                this.skipSpace();
                                                this.match('=');

                                                this.read();
                                                this.skipSpace();

                                                if (isDigit(this.getLook())) {
                                                        attributeValue = (java.lang.Object) this.getNumber();

                                                } else if (this.getLook() == '"') {
                                                        // then string attributeValue is following
                                                        attributeValue = "";
                                                        this.read();

                                                        if (this.getLook() != '\"') {
                                                                while (this.getLook() != '\"') {
                                                                        attributeValue = ((String) attributeValue) + String.valueOf(this.getLook());
                                                                        this.read();
                                                                }
                                                                this.read();

                                                        } else {
                                                                // then it's a blank string expression
                                                                this.read();
                                                        }

                                                        this.skipSpace();

                                                } else if (this.getLook() == '\'') {
                                                        // then character attributeValue is following
                                                        attributeValue = "";
                                                        this.read();

                                                        if (this.getLook() != '\'') {
                                                                while (this.getLook() != '\'') {
                                                                        attributeValue = ((String) attributeValue) + String.valueOf(this.getLook());
                                                                        this.read();
                                                                }

                                                                this.read();

                                                        } else {
                                                                // then it's a blank string expression
                                                                this.read();
                                                        }

                                                        this.skipSpace();
                                                }
                                        }

                                        if (attributeValue != null) {
                                                // then attribute is initialized with a value
                                                attribute.setAttributeValue(attributeValue);
                                        }

                                        this.nordevexClass.getAttributeMap().put(attribute.getAttributeName(), attribute);

                                        // the important semicolon "statement ending marker"
                                        this.match(';');
                                        this.read();

                                } else {
                                        // the attribute already exists so we have to report an error
                                        this.setToken(segmentToken);
                                        this.setIndex(segmentIndex);
                                        this.setLook(segmentLook);

                                        this.errorsFound = true;
                                        this.abbort("an attribute already exists with the name '" + this.getToken() + "' in class '" + this.nordevexClass.getClassName() + "'");
                                }

                        }

                        // The next name is read only while input remains, so the loop condition
                        // can end the body cleanly at the end of the text.
                        if (this.index <= (this.getExpressionString().length() - 1)) {
                                // there is still more code following, continue parsing

                                if (this.getLook() == ';') {
                                        // statement terminator found, so get rid of it
                                        this.read();
                                }
                                this.skipSpace();

                                this.getName();
                        }

                }

        }

        /**
         * Determines whether a class correctly implements all the abstract
         * methods of its inherited classes
         */
        public void verifyDeferredReferences() {

                String unimplementedAbstractMethods = "";
                // Checks each parent class in turn. An abstract parent method counts as
                // unimplemented when the child has no method with the same name plus arity key, or
                // when the child's body trims to empty.
                for (String parentName : this.nordevexClass.getInheritanceList()) {
                        ClassBuilder calledClass = ClassProcessor.getClassMap().get(parentName);
                        if (calledClass != null) {
                                List<MemberMethod> abstractMethList = calledClass.getNordevexClass().getAbstractMemberMethodList();
                                if (abstractMethList != null && abstractMethList.size() > 0) {
                                        for (MemberMethod abstractMeth : abstractMethList) {
                                                MemberMethod method = this.nordevexClass.getMethodMap().get(abstractMeth.getMethodName() + abstractMeth.getArgumentListSize());
                                                if (method != null) {
                                                        // then the method with that signature name exists in the child class, so now we need to see if it is implemented
                                                        if (method.getMethodBody().trim().length() == 0) {
                                                                // then the body is blank, meaning that it is an unimplemented method
                                                                unimplementedAbstractMethods = unimplementedAbstractMethods + abstractMeth.constructMethodSignature() + ", ";
                                                        }

                                                } else {
                                                        // the method doesn't exist
                                                        unimplementedAbstractMethods = unimplementedAbstractMethods + abstractMeth.constructMethodSignature() + ", ";
                                                }
                                        }
                                }

                        } else {
                                // then parent class is inexistent
                                this.errorsFound = true;

                                this.abbort("Error: inherited class '" + parentName + "' is inexistent");
                        }

                        if (unimplementedAbstractMethods.length() > 0) {
                                // then there are unimplemented methods in this class
                                unimplementedAbstractMethods = unimplementedAbstractMethods.substring(0, unimplementedAbstractMethods.length() - 2);
                                this.errorsFound = true;

                                this.abbort("The following methods are abstract in some inherited classes and need to be implemented in this class: " + unimplementedAbstractMethods);
                        }

                }
                String unimplementedMethodList = "";
                // Each forward reference recorded during parsing must resolve to a method
                // in this class or a parent class under the name plus parameter count key.
                // For example, print with one parameter looks up "print1".
                for (ForwardMethod fMethod : this.getForwardMethodNameList()) {
                        // check if each method signature referenced in this class is also implemented
                        MemberMethod method = new MemberMethod();
                        method.setMethodName(fMethod.getMethodName());
                        method.setParameterCount(fMethod.getParamCount());

                        method = this.nordevexClass.findMemberMethod(method.getMethodName() + method.getParameterCount(), true);
                        if (method == null || method.getMethodName().trim().equals("")) {
                                // then method implementation not found
                                unimplementedMethodList = unimplementedMethodList + " at: " + posStr(fMethod.getSourceLine().getIndex())
                                        + " position of line " + fMethod.getSourceLine().getLineNumber() + ": " + fMethod.getSourceLine().getLineText().trim() + "\n";

                        }
                }

                if (unimplementedMethodList.length() > 0) {
                        // the error messages exist so display error messages
                        unimplementedMethodList = unimplementedMethodList.substring(0, unimplementedMethodList.length() - 1);
                        this.errorsFound = true;

                        this.abbortWithoutLineNumbers("The following method signatures are called in this class, but their implementation code cannot be found: "
                                + unimplementedMethodList);
                }
        }

        /**
         * used for replacing the "{" and "}" Dynamo block tags with the "begin"
         * and "end" tags required by DS
         *
         * @param exprString
         * @return the transformed expression
         */
        public String transformCodeToUseDynamoBlockTokens(String exprString) {

                // Every "{" in the text is replaced, including any inside quoted text. For
                // example, "class A { x; }" becomes "class A begin x; \nend;".
                exprString = exprString.replace("{", "begin");
                // The newline keeps "end" a separate token, and the ';' terminates the class body
                // like any other statement.
                exprString = exprString.replace("}", "\nend;");

                return exprString;
        }

        /**
         * Used for parsing all annotations being passed
         */
        public List<Annotation> parseForAnnotations(AnnotationType annoteType) {

                List<Annotation> annoteList = new ArrayList();

                // now the parsing begins ..........................................
                while (this.getLook() == '@' && this.getIndex() <= (this.getExpressionString().length() - 1)) {
                        // there is an annotation expression, so it should be parsed
                        this.read();
                        this.skipSpace();

                        if (isAlpha(this.getLook())) {
                                // then the next token is the name of the annotation
                                getName();
                                Annotation annote = new Annotation();
                                annote.setAnnotationName(this.getToken());

                                this.skipSpace();
                                this.match('<');

                                // The expected syntax is @Name<key="value", key2="v">. Each value
                                // is taken as the raw characters between the double quotes.
                                while (this.getLook() != '>') {
                                        // we still have more annotation arguments to process

                                        this.read();
                                        this.skipSpace();

                                        while (isAlpha(this.getLook())) {
                                                AnnotationAttribute attribute = new AnnotationAttribute();
                                                attribute.setAttributeName(this.getName());

                                                this.skipSpace();
                                                this.match('=');
                                                this.read();
                                                this.skipSpace();

                                                this.match('\"');
                                                this.read();

                                                // read the characters
                                                String attributeValue = "";
                                                while (this.getLook() != '\"') {
                                                        attributeValue = attributeValue + String.valueOf(this.getLook());
                                                        this.read();
                                                }

                                                this.read();
                                                this.skipSpace();

                                                if (this.getLook() == ',') {
                                                        // then there are more annotation arguments to process
                                                        this.read();
                                                        this.skipSpace();

                                                } else if (this.getLook() != '>') {
                                                        // invalid error condition encountered
                                                        this.abbort("Syntax Error: Annotation declaration not well formed!");
                                                }
                                                attribute.setAttributeValue(attributeValue);

                                                // add attribute to attribute list
                                                annote.getAttributeList().add(attribute);
                                        }

                                }

                                this.match('>');
                                this.read();
                                this.skipSpace();

                                // check and validate annotation before passing
                                SystemAnnotationBean beanInstance = SystemAnnotationBean.getInstance();
                                if (beanInstance.isValidated(annote)) {
                                        // add to list
                                        annoteList.add(annote);

                                } else {
                                        // annotation doesn't apply to this resource
                                        this.abbort("Syntax Error: the annotation '" + annote.getAnnotationName() + "' doesn't apply to the resource of type '"
                                                + annoteType.toString() + "'");
                                }

                        } else {
                                // invalid error condition encountered
                                this.abbort("Syntax Error: Annotation declaration not well formed!");
                        }

                }

                return annoteList;
        }

        @Override
        public void executeStatementBlock() {
                LexicalScanner parser = (LexicalScanner) new StatementBuilder(this);

                // Formal and actual parameters are paired by position only when their counts
                // match. For formals (a, b) and actuals (1, 2), the dispatch table gets a=1 and
                // b=2. Both lists are emptied as they are consumed.
                if (this.getCalledMethod().getActualParamList().size() == this.getCalledMethod().getArgumentList().size()) {
                        // map parameters to convert them to parameters for this class
                        parser.setDispatchTable(new DynamoDispatchTable());

                        // then number of arguments stacked is the same with number of formal arguments in method def, so all is fine
                        while (this.getCalledMethod().getArgumentList().size() != 0) {
                                String formalParamName = this.getCalledMethod().getArgumentList().remove(0);
                                Object actualParamName = this.getCalledMethod().getActualParamList().remove(0);

                                parser.getDispatchTable().getParameters().put(formalParamName, actualParamName);
                        }

                } else if (this.getCalledMethod().getActualParamList().size() > this.getCalledMethod().getArgumentList().size()) {
                        // there are more arguments than defined signature
                        this.abbort("Error: Function call more arguments than defined signature of '" + this.getCalledMethod().getMethodName() + "'");

                } else if (this.getCalledMethod().getActualParamList().size() < this.getCalledMethod().getArgumentList().size()) {
                        // there are fewer arguments than defined signature
                        this.abbort("Error: Function call fewer arguments than defined signature of '" + this.getCalledMethod().getMethodName() + "'");
                }

                parser.setExpressionString(this.getCalledMethod().getMethodBody());
                parser.executeStatementBlock();

                // set new version of this class after parse                
                this.nordevexClass = ((ClassBuilder) ((StatementBuilder) parser).getEnclosingEntity()).getNordevexClass();

                // update calledMethod with result
                this.getCalledMethod().setResult(parser.getResult());

        }

        public NordevexInstance executeConstructorBlock(NordevexInstance instance) {
                // function called only when a new instance is generated                

                if (this.getCalledConstructor() != null) {
                        // then constructor has been properly defined

                        LexicalScanner parser = new StatementBuilder(instance);
                        parser.setDispatchTable(new DynamoDispatchTable());

                        // assign actual parameters
                        int paramCount = this.getCalledConstructor().getParameterCount();
                        // The loop pairs exactly getParameterCount() entries. That count was set
                        // from the formal parameter list size when the constructor was parsed, so
                        // both lists must hold at least that many entries.
                        while (paramCount != 0) {
                                String formalParamName = this.getCalledConstructor().getFormalParamList().remove(0);
                                Object actualParamName = this.getCalledConstructor().getActualParamList().remove(0);

                                parser.getDispatchTable().getParameters().put(formalParamName, actualParamName);

                                // decrement parameter count
                                paramCount--;
                        }

                        parser.setExpressionString(this.getCalledConstructor().getDefinition());
                        parser.executeStatementBlock();

                        // take the new version of the instance after parse
                        instance = (NordevexInstance) ((StatementBuilder) parser).getEnclosingEntity();

                } else {
                        // constructor not defined
                        this.abbort("Error: Constructor doesn't exist in class '" + this.nordevexClass.getClassName() + "'");

                }

                // The called constructor is cleared after every instantiation. A new one must be
                // set through processCall(Constructor) before the next run.
                this.setCalledConstructor(null);
                return instance;

        }

        /**
         * This method is used for creating methods. It assumes that the called
         * method name has been parsed already by the invoker
         */
        public MemberMethod buildMethod(List<String> modifierList) {
                MemberMethod method = new MemberMethod();

                if (modifierList != null) {
                        method.setModifierList(modifierList);
                }

                this.skipSpace();
                getName();

                method.setMethodName(this.getToken());
                this.skipSpace();

                this.match('(');
                this.read();
                this.skipSpace();

                while (this.getLook() != ')') {
                        if (isAlpha(this.getLook())) {
                                // then formal arguments are being passed/defined for this method
                                getName();
                                method.getArgumentList().add(this.getToken());
                                method.setSerialArgList(method.getSerialArgList() + this.getToken() + ",");
                                method.setArgumentListSize(method.getArgumentListSize() + 1);

                                this.skipSpace();
                                if (this.getLook() == ',') {
                                        // there are more arguments following
                                        this.read();
                                        this.skipSpace();
                                }

                        } else {
                                this.abbort("Error: Function signature wrongly defined! '" + this.getLook() + "' found!!!");
                        }
                }

                this.read();
                // remove the last comma (,) marker in serialArgListString
                if (method.getArgumentListSize() > 0) {
                        // Drops the trailing comma. For example, "a,b," becomes "a,b". With zero
                        // arguments the string is left as it was.
                        method.setSerialArgList(method.getSerialArgList().substring(0, method.getSerialArgList().length() - 1));
                }
                this.skipSpace();

                // check if method is abstract or contained in an abstract class and thus cannot have a method body
                if (method.getModifierList().contains("abstract") || this.nordevexClass.getModifierList().contains("abstract")) {
                        // then it is an abstract method or a method inside an abstract class which cannot have a method body
                        this.match(';');

                        // Inside an abstract class, methods are made public so subclasses can
                        // implement them. Adding "public" does not remove "private" or
                        // "protected", so those still trigger the error below.
                        if (this.nordevexClass.getModifierList().contains("abstract") && !method.getModifierList().contains("public")) {
                                // then make the method public so that it can be implemented in the inherited classes
                                method.getModifierList().add("public");
                        }

                        if (method.getModifierList().contains("private") || method.getModifierList().contains("protected")) {
                                // raise error
                                this.abbort("Error: method " + method.getMethodName() + "() in class " + this.nordevexClass.getClassName() + " is abstract and cannot be private or protected!");
                        }

                } else {
                        // method is not abstract, parse for the function body
                        int index1 = this.getIndex() - 1;

                        LexicalScanner parser = new SyntaxAnalyzer(this);
                        parser.setExpressionString(this.getExpressionString());
                        // The analyzer starts from this scanner's exact position and look
                        // character, so it parses only the body. Its end index marks where the
                        // body stops.
                        parser.setIndex(this.getIndex());
                        parser.setLook(this.getLook());

                        parser.executeStatementBlock();
                        int index2 = Math.min(parser.getIndex(), this.getExpressionString().length());

                        method.setMethodBody(this.getExpressionString().substring(index1, index2));

                        // add all the referenced/dependent class objects, if any, that this method calls in its body.
                        if (((SyntaxAnalyzer) parser).getDependencyClassList().size() > 0) {
                                // then there are dependent objects that this method calls which are in other classes
                                for (String dependency : ((SyntaxAnalyzer) parser).getDependencyClassList()) {
                                        DependentObject dependent = new DependentObject();
                                        dependent.setInstanceName(dependency);

                                        // A dependency is recorded once, however many bodies
                                        // reference it.
                                        if (!this.dependencyClassList.contains(dependent)) {
                                                this.dependencyClassList.add(dependent);
                                        }
                                }

                        }

                        // reset the class parsing index and look just after the parsed method function body
                        this.setIndex(parser.getIndex());
                        this.read();
                }

                return method;

        }

        /**
         * This method is used for creating operators. It assumes that the
         * called "operator" name has been parsed already by the invoker.
         * The operator sign is everything read up to the opening "(" of the
         * argument list.
         */
        public MemberMethod buildOperator(List<String> modifierList) {
                MemberMethod method = new MemberMethod();

                if (modifierList != null) {
                        method.setModifierList(modifierList);
                }

                this.skipSpace();

                String operatorSign = "";
                // The sign is every character up to '(', including any spaces before the
                // parenthesis. For example, "operator + (a)" gives the sign "+ ".
                while (this.getLook() != '(') {
                        // extract the operator more precisely

                        operatorSign = operatorSign + String.valueOf(this.getLook());
                        this.read();
                }

                method.setMethodName(operatorSign);
                this.skipSpace();

                this.match('(');
                this.read();
                this.skipSpace();

                while (this.getLook() != ')') {
                        if (isAlpha(this.getLook())) {
                                // then formal arguments are being passed/defined for this method
                                getName();
                                method.getArgumentList().add(this.getToken());
                                method.setSerialArgList(method.getSerialArgList() + this.getToken() + ",");
                                method.setArgumentListSize(method.getArgumentListSize() + 1);

                                this.skipSpace();
                                if (this.getLook() == ',') {
                                        // there are more arguments following
                                        this.read();
                                        this.skipSpace();
                                }

                        } else {
                                this.abbort("Error: Function signature wrongly defined! '" + this.getLook() + "' found!!!");
                        }
                }

                this.read();
                // remove the last comma (,) marker in serialArgListString
                if (method.getArgumentListSize() > 0) {
                        method.setSerialArgList(method.getSerialArgList().substring(0, method.getSerialArgList().length() - 1));
                }
                this.skipSpace();

                // check if method is abstract or contained in an abstract class and thus cannot have a method body
                if (method.getModifierList().contains("abstract") || this.nordevexClass.getModifierList().contains("abstract")) {
                        // then it is an abstract method, which cannot have a method body
                        this.match(';');

                        if (this.nordevexClass.getModifierList().contains("abstract") && !method.getModifierList().contains("public")) {
                                // then make the method public so that it can be implemented in the inherited classes
                                method.getModifierList().add("public");
                        }

                        if (method.getModifierList().contains("private") || method.getModifierList().contains("protected")) {
                                // raise error
                                this.abbort("Error: method " + method.getMethodName() + "() in class " + this.nordevexClass.getClassName() + " is abstract and cannot be private or protected!");
                        }

                } else {
                        // method is not abstract, so parse for the operator body
                        int index1 = this.getIndex() - 1;

                        LexicalScanner parser = new SyntaxAnalyzer(this);
                        parser.setExpressionString(this.getExpressionString());
                        parser.setIndex(this.getIndex());
                        parser.setLook(this.getLook());

                        parser.executeStatementBlock();
                        int index2 = Math.min(parser.getIndex(), this.getExpressionString().length());

                        method.setMethodBody(this.getExpressionString().substring(index1, index2));

                        // add all the referenced/dependent class objects, if any, that this operator calls in its body.
                        if (((SyntaxAnalyzer) parser).getDependencyClassList().size() > 0) {
                                // then there are dependent objects that this operator objects call in its body
                                for (String dependency : ((SyntaxAnalyzer) parser).getDependencyClassList()) {
                                        DependentObject dependent = new DependentObject();
                                        dependent.setInstanceName(dependency);

                                        if (!this.dependencyClassList.contains(dependent)) {
                                                this.dependencyClassList.add(dependent);
                                        }
                                }

                        }

                        // reset the class parsing index and look just after the parsed method function body
                        this.setIndex(parser.getIndex());
                        this.read();
                }

                return method;
        }

        @Override
        public ClassBuilder clone() {
                // The clone shares this builder's NordevexClass and gets clones of the called
                // method and constructor. Its parameter stack and lists are fresh and empty.
                ClassBuilder clone = new ClassBuilder();

                clone.setNordevexClass(this.nordevexClass);
                clone.setCalledMethod(this.calledMethod.clone());
                clone.setCalledConstructor(this.calledConstructor == null ? null : this.calledConstructor.clone());

                return clone;
        }

        /**
         * Called method used as a subroutine for constructing all declared
         * constructors in this class BEWARE: this assumes that the token
         * constructor has already been parsed
         *
         * @return the built constructor
         */
        public Constructor buildConstructor() {

                Constructor constructor = new Constructor();

                this.skipSpace();
                this.match('(');
                this.read();
                this.skipSpace();

                if (isAlpha(this.getLook())) {
                        // then formal params are being defined for this construct
                        this.getName();
                        constructor.getFormalParamList().add(this.getToken());
                        this.skipSpace();

                        while (this.getLook() == ',') {
                                // there are more formal parameters
                                this.read();
                                this.skipSpace();

                                this.getName();
                                constructor.getFormalParamList().add(this.getToken());
                                this.skipSpace();
                        }

                        this.match(')');
                        this.read();

                } else if (this.getLook() == ')') {
                        // then no parameters for this constructor
                        this.read();

                }

                this.skipSpace();
                // As in buildMethod, the body substring starts at the current look character so
                // that it includes the opening token.
                int index1 = this.getIndex() - 1;
                // parse for the constructor body

                LexicalScanner parser = new SyntaxAnalyzer(this);
                parser.setExpressionString(this.getExpressionString());
                parser.setIndex(this.getIndex());
                parser.setLook(this.getLook());

                parser.executeStatementBlock();
                int index2 = Math.min(parser.getIndex(), this.getExpressionString().length());

                constructor.setDefinition(this.getExpressionString().substring(index1, index2));

                // add all the referenced/dependent class objects, if any, that this constructor calls in its body.
                if (((SyntaxAnalyzer) parser).getDependencyClassList().size() > 0) {
                        // then there are dependent objects that this constructor calls which are in other classes
                        for (String dependency : ((SyntaxAnalyzer) parser).getDependencyClassList()) {
                                DependentObject dependent = new DependentObject();
                                dependent.setInstanceName(dependency);

                                if (!this.dependencyClassList.contains(dependent)) {
                                        this.dependencyClassList.add(dependent);
                                }
                        }
                }

                // reset the class parsing index and look just after the parsed constructor body
                this.setIndex(parser.getIndex());
                this.read();

                return constructor;
        }

        /**
         * This is used for constructing static function calls
         *
         * @param methodName
         */
        public void constructMethodCall(String methodName) {

                NordevexClass uClass = this.getNordevexClass();
                MemberMethod method = uClass.findMemberMethod(methodName, true);

                // Only static methods can be called through a class name. Non-static or missing
                // methods are reported as not found.
                if (method != null && method.getModifierList().contains("static")) {
                        this.setCalledMethod(method);

                } else {
                        // abbort the operation
                        expected("Method '" + methodName + "' not found in class '" + uClass.getClassName() + "'");
                }
        }

        /**
         * single point of process call for all function call, including nested
         * function calls
         *
         * @param method
         * @return the result of the call
         */
        public Object processCall(MemberMethod method) {
                // add code to assign the actualParam list
                Object returnValue = null;

                // The method is cloned before it is used because executeStatementBlock empties the
                // called method's argument and actual-parameter lists with remove(0). Running the
                // stored MemberMethod itself would leave it with no formal arguments for the next
                // call.
                this.setCalledMethod(method.clone());
                // the running method's line is read from the class when it calls further methods
                this.nordevexClass.setCalledMethod(this.getCalledMethod());

                // we need to load params into the main method body's address to be processed by execute body
                Object param = null;
                boolean eos = false;
                while (!eos) {
                        // A null from pop() is taken as the end of the stack. All remaining
                        // entries are moved into the call, so the stack is empty when the body
                        // runs.
                        param = this.getParameterStack().pop();
                        if (param != null) {
                                // then param exists, so process the param
                                this.getCalledMethod().getActualParamList().add(0, param);

                        } else {
                                // then nothing returned from stack, so terminate the operation by setting eos (end of stack) is true
                                eos = true;

                        }
                }

                this.executeStatementBlock();

                // now return result
                returnValue = this.getCalledMethod().getResult();

                return returnValue;
        }

        /**
         * Called method for creating a new instance of this class
         *
         * @param constructor
         * @return NordevexInstance
         */
        public NordevexInstance processCall(Constructor constructor) {
                NordevexInstance returnValue = new NordevexInstance();
                returnValue.setClassName(this.nordevexClass.getClassName());

                // copy over class annotations
                for (Annotation annote : this.nordevexClass.getAnnotationList()) {
                        returnValue.getAnnotationList().add(annote.clone());
                }

                // map attributes from Nordevex class to new NordevexInstance
                for (Map.Entry<String, MemberAttribute> mapEntry : this.nordevexClass.getAttributeMap().entrySet()) {
                        // Each attribute is rebuilt with a new modifier list and cloned field
                        // annotations before the constructor body runs against the instance.
                        MemberAttribute attribute = new MemberAttribute();
                        attribute.setAttributeName(mapEntry.getValue().getAttributeName());
                        attribute.setTypeName(mapEntry.getValue().getTypeName());

                        // copy over field annotations to new attribute
                        for (Annotation fieldAnnote : mapEntry.getValue().getAnnotationList()) {
                                attribute.getAnnotationList().add(fieldAnnote.clone());
                        }

                        // copy over modifiers
                        for (String modifier : mapEntry.getValue().getModifierList()) {
                                attribute.getModifierList().add(modifier);
                        }

                        if (mapEntry.getValue().getAttributeValue() != null) {
                                attribute.setAttributeValue(mapEntry.getValue().getAttributeValue());
                        }

                        returnValue.getAttributeList().add(attribute);
                }

                // The constructor is cloned for the same reason. executeConstructorBlock removes
                // entries from its formal and actual parameter lists, so the constructor kept in
                // the class must not be the one that gets drained.
                this.setCalledConstructor(constructor.clone());

                // we need to load params into the constructor's address to be processed by executeConstructorBlock()
                Object param = null;
                boolean eos = false;
                while (!eos) {
                        param = this.getParameterStack().pop();
                        if (param != null) {
                                // then param exists, so process the param
                                this.getCalledConstructor().getActualParamList().add(0, param);

                        } else {
                                // then nothing returned from stack, so terminate the operation by setting eos (end of stack) is true
                                eos = true;

                        }
                }

                returnValue = this.executeConstructorBlock(returnValue);

                return returnValue;

        }

        public NordevexClass getNordevexClass() {
                return this.nordevexClass;
        }

        public void setNordevexClass(NordevexClass nordevexClass) {
                this.nordevexClass = nordevexClass;
        }

        public MemberMethod getCalledMethod() {
                return this.calledMethod;
        }

        public void setCalledMethod(MemberMethod calledMethod) {
                this.calledMethod = calledMethod;
        }

        public ParameterStack getParameterStack() {
                return this.parameterStack;
        }

        public void setParameterStack(ParameterStack parameterStack) {
                this.parameterStack = parameterStack;
        }

        public Constructor getCalledConstructor() {
                return this.calledConstructor;
        }

        public void setCalledConstructor(Constructor calledConstructor) {
                this.calledConstructor = calledConstructor;
        }

        public List<ForwardMethod> getForwardMethodNameList() {
                return this.forwardMethodNameList;
        }

        public void setForwardMethodNameList(List<ForwardMethod> forwardMethodNameList) {
                this.forwardMethodNameList = forwardMethodNameList;
        }

        public List<String> getForwardAttributeNameList() {
                return this.forwardAttributeNameList;
        }

        public void setForwardAttributeNameList(List<String> forwardAttributeNameList) {
                this.forwardAttributeNameList = forwardAttributeNameList;
        }

        public boolean isErrorsFound() {
                return this.errorsFound;
        }

        public void setErrorsFound(boolean errorsFound) {
                this.errorsFound = errorsFound;
        }

        public List<DependentObject> getDependencyClassList() {
                return this.dependencyClassList;
        }

        public void setDependencyClassList(List<DependentObject> dependencyClassList) {
                this.dependencyClassList = dependencyClassList;
        }

}
