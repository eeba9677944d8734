/*
 * Loads an XML configuration into static lists of database connections, resource roots, a system
 * access parameter and SQL type mappings. It then walks the configured resource directories into a
 * TreeItem tree, compiling each .duna source that looks like a class into ClassProcessor's class
 * map. Later calls run or build instances of those compiled classes and hand instances to
 * persistence services from BusinessServiceLocator, using a named connection when one is given and
 * the default otherwise. File helpers read, write, create and delete resources, and writing a
 * .duna file recompiles it. The remaining static helpers format numbers, ordinals and field names,
 * and they need no configuration.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.util.exception.DunaModelInvocationException;
import com.pelbevo.projects.binding.BusinessServiceLocator;
import com.pelbevo.projects.dynamo.html.dataobjects.TreeItem;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.scopes.ScopeManagerBean;
import com.pelbevo.projects.eao.DynamoPersistenceRemote;
import com.pelbevo.projects.ulticoreparser.constants.Constants;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.pelbevo.xmlconfig.dataobjects.DatabaseConnectionConfig;
import com.pelbevo.xmlconfig.dataobjects.SQLDataTypeMapping;
import com.pelbevo.xmlconfig.parser.XmlConfigParser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Every configuration value lives in a static field, so the singleton built by getInstance and the
 * static methods read and replace the same lists. The static parseConfigFile(String) can reload
 * them without building an instance.
 */
public class DynamoUtil {
    private static List<DatabaseConnectionConfig> dbConnectConfigList;
    /**
     * Starts as the configured resource roots returned by the parser. After buildResourceItemTree
     * it holds those roots' children instead, and the add/remove tree methods replace it with a
     * rebuilt list.
     */
    private static List<TreeItem> resourceItemList;
    private static DynamoUtil instance = null;
    private static String systemAccessParameter;
    private static List<SQLDataTypeMapping> typeMappingList;
    
    private DateUtil dateUtility = new DateUtil();
    
    /**
     * Creates the instance lazily. That first call reads Constants.DYNAMO_CONFIG_FILE and scans
     * the resource directories, so the static lists are filled only after it, or the static
     * parseConfigFile, has run.
     */
    public static DynamoUtil getInstance(){
        if(instance == null){
            instance = new DynamoUtil();
        }
        return instance;
    }

    public DateUtil getDateUtility() {
        return dateUtility;
    }

    public void setDateUtility(DateUtil aDateUtility) {
        dateUtility = aDateUtility;
    }

    private DynamoUtil(){
        // Order matters: buildResourceItemTree loops over resourceItemList, which is null until
        // parseConfigFile has assigned it.
        parseConfigFile();
        buildResourceItemTree();
    }
    
    private void parseConfigFile(){
        // readFile returns "" when the file cannot be read, so in that case the parser receives
        // empty content.
        String configXmlContent = readFile(Constants.DYNAMO_CONFIG_FILE);
        XmlConfigParser parser = new XmlConfigParser();
        parser.parseXMLContent(configXmlContent);
        dbConnectConfigList = parser.getTnsConfigList();
        resourceItemList = parser.getResourceItemList();
        systemAccessParameter = parser.getSystemAccessParameter();
        typeMappingList = parser.getTypeMappingList();
    }
    
    /**
     * Makes the same four assignments as the private overload, but from a path the caller
     * supplies. It does not rebuild the resource tree, so resourceItemList afterwards holds the
     * parser's items exactly as returned.
     */
    public static void parseConfigFile(String configFileName){
        String configXmlContent = readFile(configFileName);
        XmlConfigParser parser = new XmlConfigParser();
        parser.parseXMLContent(configXmlContent);
        dbConnectConfigList = parser.getTnsConfigList();
        resourceItemList = parser.getResourceItemList();        
        systemAccessParameter = parser.getSystemAccessParameter();
        typeMappingList = parser.getTypeMappingList();
    }
    
    /**
     * Replaces the configured roots with the tree of files found under them. Every .duna class
     * file met on the way is compiled into the class map by attachChildResources.
     */
    private void buildResourceItemTree(){
        List<TreeItem> resItemList = new ArrayList<TreeItem>();
        DynamoContext.getCurrentInstance();
		
        try{
        	String resourceCategory = "";
            for(TreeItem resItem : resourceItemList){
            	resourceCategory = resItem.getLabel();
            	// The canonical path turns a relative or unnormalized config value into an
            	// absolute one. It is written back into the configured item, so every child path
            	// built from it is absolute too.
            	String resourceFQFileName = new File(resItem.getValue()).getCanonicalPath();
            	resItem.setValue(resourceFQFileName);
                resItem = attachChildResources(resItem, resourceCategory);
                // Only the children are kept. For example, a root /work/src holding A.duna and pkg
                // yields the top-level entries A.duna and pkg, and src itself is left out.
                resItemList.addAll(resItem.getChildren());
            }
            // This is assigned only after the whole loop finishes. If any step throws, the catch
            // below leaves resourceItemList as the configured roots, whose values may already be
            // canonicalized.
            resourceItemList = resItemList;
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Recursively fills resItem's children from the directory named by its value, then returns the
     * same mutated item. A plain .duna file is compiled and registered instead of getting
     * children.
     */
    private TreeItem attachChildResources(TreeItem resItem, String resourceCategory) throws Exception {
    	DynamoContext.getCurrentInstance();
		
        File resourceFile = new File(resItem.getValue());
        if(resourceFile.exists() && resourceFile.isDirectory()){
            String[] children = resourceFile.list();
            for(String childFile : children){
            	// Any name containing "~" is skipped, whether it is a file or a directory, so none
            	// of its subtree is scanned or compiled.
            	if(!childFile.contains("~")){
            		TreeItem childItem = new TreeItem();
	                if (childFile.indexOf(File.separator) > -1) {
	                    String[] childFilePart = childFile.split(File.separator);
	                    // The label is the last separator-delimited segment, while the value stays
	                    // the full path under the parent.
	                    childItem.setLabel(childFilePart[childFilePart.length - 1]);
	                    childItem.setValue(resItem.getValue() + File.separator + childFile);
	                    childItem = attachChildResources(childItem, resourceCategory);
	                    resItem.getChildren().add(childItem);
	                } else {
	                    childItem.setLabel(childFile);
	                    childItem.setValue(resItem.getValue() + File.separator + childFile);
	                    childItem = attachChildResources(childItem, resourceCategory);
	                    resItem.getChildren().add(childItem);
	                }
            	}
            }
        }else if(resourceFile.exists() && resourceFile.getName().endsWith(".duna") && !resourceFile.getName().contains("~")){
            // compiling dynamo classes into the class map
            String fileContent = readFile(resItem.getValue());
            // A failed read gives "", which isDynamoClass rejects, so an unreadable file is left
            // out without any message.
            if(isDynamoClass(fileContent)){
	            LexicalScanner scanner = new ClassBuilder(fileContent);
	            if (!((ClassBuilder)scanner).isErrorsFound()) {
	            	// The key is the class name declared in the parsed source, not the file name.
	            	// A later file that declares the same name replaces the earlier entry.
	            	ClassProcessor.getClassMap().put(((ClassBuilder)scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);
	            }else{
	            	// A file with syntax errors is only reported, and the scan carries on with its
	            	// siblings.
	            	System.err.println("see previous syntax errors in " + resItem.getValue());
	            }
            }
        }        
        return resItem;
    }
    
    /**
     * Checks only the start of the trimmed text against five prefixes. For example, "  public
     * class Order {" passes, but a file that starts with a // comment does not. A null payload
     * throws NullPointerException.
     */
    public static boolean isDynamoClass(String payload){
    	return payload.trim().startsWith("@") || payload.trim().startsWith("class") 
    			|| payload.trim().startsWith("/*") || payload.trim().startsWith("abstract")
    			|| payload.trim().startsWith("public");
    }
    
    /**
     * Recursively compiles .duna class files under parentFile into the class map, building no
     * tree. It descends directories for any category, but it compiles files only when
     * resourceCategory is "source-packages".
     */
    public static void loadProjectClasses(String parentFile, String resourceCategory) throws Exception {
        DynamoContext.getCurrentInstance();
        File resourceFile = new File(parentFile);
        if(resourceFile.exists() && resourceFile.isDirectory()){
            String[] children = resourceFile.list(); 
            for(String childFile : children){
            	if(!childFile.contains("~")){
                    String childFileFQN = parentFile + File.separator + childFile;
                    loadProjectClasses(childFileFQN, resourceCategory);
            	}
            }
        }else if(resourceFile.exists() && (resourceCategory.equals("source-packages")) && resourceFile.getName().endsWith(".duna") && !resourceFile.getName().contains("~")){
            // compiling all dynamo classes in the source package into the class map
            String fileContent = readFile(parentFile);
            if(isDynamoClass(fileContent)){
	        LexicalScanner scanner = new ClassBuilder(fileContent);
	        if (!((ClassBuilder)scanner).isErrorsFound()) {
	        	ClassProcessor.getClassMap().put(((ClassBuilder)scanner).getNordevexClass().getClassName(), (ClassBuilder) scanner);
	        }else{
	        	// Throwing stops the whole traversal. Files listed after the first bad one are not
	        	// compiled, while those compiled before it stay in the map.
	        	throw new Exception("see previous syntax errors");
	        }
            }
        }
    
    }
    
    /**
     * When the current DynamoContext has a request context, the bean is looked up in the
     * request-aware scope; otherwise the overload without context is used.
     */
    public NordevexInstance getBeanFromContext(String beanName){
        DynamoContext context = DynamoContext.getCurrentInstance();
        NordevexInstance ultiInstance = null;
        if(context.getRequestContext() != null){
            ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName, context.getRequestContext());
        }else{
            ultiInstance = ScopeManagerBean.getInstance().retrieveBeanFromScope(beanName);
        }
        return ultiInstance;
    }
    
    /**
     * Picks the target scope the same way getBeanFromContext does, so a bean stored here is found
     * there under the same conditions.
     */
    public void putBeanToContext(NordevexInstance ultiInstance){
        DynamoContext context = DynamoContext.getCurrentInstance();
        if(context.getRequestContext() != null){
            ScopeManagerBean.getInstance().setBeanToScope(ultiInstance, context.getRequestContext());
        }else{
            ScopeManagerBean.getInstance().setBeanToScope(ultiInstance);
        }
    }
    
    /**
     * Turns a path into the class-map key by cutting at the last separator and at ".duna". For
     * example, "/app/src/Report.duna" becomes "Report.duna" and then "Report". A name without
     * ".duna" makes substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public static String executeDynamoClass(String dynamoClassName){
		String executionResult = "";
		dynamoClassName = dynamoClassName.substring(dynamoClassName.lastIndexOf(File.separator) + 1);
		dynamoClassName = dynamoClassName.substring(0, dynamoClassName.indexOf(".duna"));
        ClassBuilder classBuilder = ClassProcessor.getClassMap().get(dynamoClassName);
        if(classBuilder != null){
            NordevexInstance instance = (NordevexInstance)ParseUtil.invokeConstructor(classBuilder, 0);
            // The instance name is the class name with its first letter lowercased, so Report is
            // named "report".
            instance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
            // The lookup key is "execute0", while the error text below calls the method execute().
            MemberMethod method = instance.findMemberMethod("execute0");
			if(method != null){
	            Object result = instance.processCall(method);
				// A null result becomes the text "null", and any other result becomes its
				// toString.
				if(result != null){
					executionResult = result.toString();
				}else{
				    executionResult = "null";
			    }
			}else{
			    // A missing execute0 method is only printed; the caller gets "" and no exception.
			    try {
				    throw new DunaModelInvocationException("default method 'execute()' not found in class '" + instance.getClassName() + "'");
			    }catch (DunaModelInvocationException ex) {
				    ex.printStackTrace();
			    }
		    }
	    }else{
			// An unknown class is printed and then rethrown as an IllegalArgumentException that
			// carries the same message, so the caller does see this failure.
			try {
				throw new DunaModelInvocationException("class '" + dynamoClassName
						+ "' doesn't " + "exist in the system resource space");
			} catch (DunaModelInvocationException ex) {
				ex.printStackTrace();
				throw new IllegalArgumentException(ex.getMessage(), ex);
			}
		}
		return executionResult;
	}
    
    /**
     * Derives the class key from the path the same way executeDynamoClass does. It returns the
     * create-SQL text of a newly constructed instance, or throws IllegalArgumentException when the
     * class is not in the map.
     */
    public String createEntity(String dynamoClassName){
		String executionResult = "";
		dynamoClassName = dynamoClassName.substring(dynamoClassName.lastIndexOf(File.separator) + 1);
		dynamoClassName = dynamoClassName.substring(0, dynamoClassName.indexOf(".duna"));
        ClassBuilder classBuilder = ClassProcessor.getClassMap().get(dynamoClassName);
		if(classBuilder != null){
            NordevexInstance instance = (NordevexInstance)ParseUtil.invokeConstructor(classBuilder, 0);
            executionResult = instance.constructCreateSQL();
	    }else{
			try {
				throw new DunaModelInvocationException("class '" + dynamoClassName
						+ "' doesn't " + "exist in the system resource space");
			} catch (DunaModelInvocationException ex) {
				ex.printStackTrace();
				throw new IllegalArgumentException(ex.getMessage(), ex);
			}
		}
		return executionResult;
	}

	/**
	 * Returns whatever saveData returns for the entity, using the locator call that takes no
	 * connection name.
	 */
	public NordevexInstance persistEntity(NordevexInstance entity){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();
        return persistenceServiceLocator.saveData(entity);
    }
    
    public NordevexInstance persistEntity(NordevexInstance entity, String connectionName){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();
        NordevexInstance retrievedEntity = null;
        // A null or all-whitespace connection name falls back to the default saveData overload.
        if(connectionName != null && connectionName.trim().length() > 0){
        	retrievedEntity = persistenceServiceLocator.saveData(entity, connectionName);
        }else{
        	retrievedEntity = persistenceServiceLocator.saveData(entity);
        }
        return retrievedEntity;
    }
    
    /**
     * Saves each element in turn and discards the results; an empty list does nothing.
     */
    public void persistEntityList(List<NordevexInstance> entityList){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();
        for(NordevexInstance entity : entityList){
        	persistenceServiceLocator.saveData(entity);
        }
    }
    
    public void persistEntityList(List<NordevexInstance> entityList, String connectionName){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();
        for(NordevexInstance entity : entityList){
        	if(connectionName != null && connectionName.trim().length() > 0){
        		persistenceServiceLocator.saveData(entity, connectionName);
        	}else{
        		persistenceServiceLocator.saveData(entity);
        	}
        }
    }
    
    /**
     * Treats the instance as a list-like Dynamo object. It reads its size through the "size0"
     * member, then fetches each element through "get1" and saves it with the
     * locatePersistenceManager service.
     */
    public void persistDynamoEntityList(NordevexInstance entityList){
        DynamoPersistenceRemote persistenceProvider = BusinessServiceLocator.locatePersistenceManager();
        MemberMethod method = entityList.findMemberMethod("size0");
        Object arraySizeObj = entityList.processCall(method);
        // The size comes from the result's text form; text that is not an integer throws
        // NumberFormatException.
        int arraySize = Integer.parseInt(arraySizeObj.toString());
        // For example, a size of 3 calls get1 with the indexes 0, 1 and 2.
        for(int i = 0; i <= (arraySize - 1); i++){
        	method = entityList.findMemberMethod("get1");
        	// A new argument list replaces any arguments left on the method object, so each call
        	// carries exactly one index.
        	method.setActualParamList(new ArrayList<Object>());
        	method.getActualParamList().add(i);
        	NordevexInstance entity = (NordevexInstance) entityList.processCall(method);
            persistenceProvider.saveData(entity);
        }
    }
    
    public void persistDynamoEntityList(NordevexInstance entityList, String connectionName){
        DynamoPersistenceRemote persistenceProvider = BusinessServiceLocator.locatePersistenceManager();
        MemberMethod method = entityList.findMemberMethod("size0");
        Object arraySizeObj = entityList.processCall(method);
        int arraySize = Integer.parseInt(arraySizeObj.toString());
        for(int i = 0; i <= (arraySize - 1); i++){
        	method = entityList.findMemberMethod("get1");
        	method.setActualParamList(new ArrayList<Object>());
        	method.getActualParamList().add(i);
        	NordevexInstance entity = (NordevexInstance) entityList.processCall(method);
        	if(connectionName != null && connectionName.trim().length() > 0){
        		persistenceProvider.saveData(entity, connectionName);
        	}else{
        		persistenceProvider.saveData(entity);
        	}
        }
    }
    
    /**
     * The persistence manager is located by the entity's own connection name, and the result is
     * the matching list as a single instance.
     */
    public NordevexInstance findEntityList(NordevexInstance entity){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(entity.getConnectionName());
        NordevexInstance entityList = persistenceServiceLocator.findData(entity);
        return entityList;
    }
    
    public NordevexInstance findEntityList(NordevexInstance entity, String connectionName){
        // The locator receives the raw connection name even when it is blank, whereas the query
        // below chooses its overload by whether the name is blank.
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(connectionName);
        NordevexInstance entityList = null;
        if(connectionName != null && connectionName.trim().length() > 0){
        	entityList = persistenceServiceLocator.findData(entity, connectionName);
        }else{
        	entityList = persistenceServiceLocator.findData(entity);
        }
        return entityList;
    }
    
    /**
     * Runs the same query as findEntityList and returns its element at index 0, which is the first
     * match. When the result has no get1 member, the error is printed and null is returned.
     */
    public NordevexInstance findEntity(NordevexInstance entity){
    	NordevexInstance queriedEntity = null;
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(entity.getConnectionName());
        NordevexInstance entityList = persistenceServiceLocator.findData(entity);
        MemberMethod method = entityList.findMemberMethod("get1");
        if(method != null){
        	method.setActualParamList(new ArrayList<Object>());
        	method.getActualParamList().add(0);
        	queriedEntity = (NordevexInstance) entityList.processCall(method);
		}else{
			try {
				throw new DunaModelInvocationException("default method 'execute()' not found in class '" + entityList.getClassName() + "'");
			}catch (DunaModelInvocationException ex) {
				ex.printStackTrace();
			}
		}
        return queriedEntity;
    }
    
    /**
     * Same as findEntity, except that a non-blank connectionName both selects the locator and is
     * passed to findData.
     */
    public NordevexInstance findEntity(NordevexInstance entity, String connectionName){
    	NordevexInstance queriedEntity = null;
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(connectionName);
        NordevexInstance entityList = null;
        if(connectionName != null && connectionName.trim().length() > 0){
        	entityList = persistenceServiceLocator.findData(entity, connectionName);
        }else{
        	entityList = persistenceServiceLocator.findData(entity);
        }
        MemberMethod method = entityList.findMemberMethod("get1");
        if(method != null){
        	method.setActualParamList(new ArrayList<Object>());
        	method.getActualParamList().add(0);
        	queriedEntity = (NordevexInstance) entityList.processCall(method);
		}else{
			try {
				throw new DunaModelInvocationException("default method 'execute()' not found in class '" + entityList.getClassName() + "'");
			}catch (DunaModelInvocationException ex) {
				ex.printStackTrace();
			}
		}
        return queriedEntity;
    }
    
    /**
     * Updates through the locator chosen by the entity's connection name.
     */
    public void updateEntity(NordevexInstance entity){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(entity.getConnectionName());
        persistenceServiceLocator.updateData(entity);
    }
    
    /**
     * A blank or null connection name uses the default updateData overload; otherwise the name is
     * passed on.
     */
    public void updateEntity(NordevexInstance entity, String connectionName){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(connectionName);
        if(connectionName != null && connectionName.trim().length() > 0){
        	persistenceServiceLocator.updateData(entity, connectionName);
        }else{
        	persistenceServiceLocator.updateData(entity);
        }
    }
    
    /**
     * Deletes through the locator chosen by the entity's connection name.
     */
    public void deleteEntity(NordevexInstance entity){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(entity.getConnectionName());
        persistenceServiceLocator.deleteData(entity);
    }
    
    /**
     * A blank or null connection name uses the default deleteData overload; otherwise the name is
     * passed on.
     */
    public void deleteEntity(NordevexInstance entity, String connectionName){
        DynamoPersistenceRemote persistenceServiceLocator = BusinessServiceLocator.locateNordevexCommonsPersistenceManager(connectionName);
        if(connectionName != null && connectionName.trim().length() > 0){
        	persistenceServiceLocator.deleteData(entity, connectionName);
        }else{
        	persistenceServiceLocator.deleteData(entity);
        }
    }
    
    /**
     * Walks every top-level item and then reassigns resourceItemList to a list of the same, now
     * updated, items. Only the in-memory tree changes; nothing is created on disk.
     */
    public void addResourceToResourceTree(String value, String parentValue){
        List<TreeItem> resItemList = new ArrayList<TreeItem>();
        TreeItem resChildItem = null;
        for(TreeItem resItem : resourceItemList){
            resChildItem = addResourceToResourceTree(value, parentValue, resItem);
            resItemList.add(resChildItem);
        }
        resourceItemList = resItemList;
    }
    
    /**
     * Depth-first search for the node whose value equals parentValue. Once that node is found the
     * search does not descend into its children, and the node is returned either way.
     */
    private TreeItem addResourceToResourceTree(String value, String parentValue, TreeItem resItem){
        if(resItem.getValue().equals(parentValue)){
            TreeItem item = new TreeItem();
            item.setLabel(value);
            // The new child's path is parentValue plus separator plus value. For example, parent
            // /work/src with value util gives /work/src/util, labelled util.
            item.setValue(parentValue + File.separator + value);
            resItem.getChildren().add(item);
        }else if(resItem.getChildren().size() > 0){
            List<TreeItem> resItemList = new ArrayList<TreeItem>();
            for(TreeItem resChildItem : resItem.getChildren()){
                TreeItem updatedItem = addResourceToResourceTree(value, parentValue, resChildItem);
                resItemList.add(updatedItem);
            }
            resItem.setChildren(resItemList);
        }
        return resItem;
    }
    
    /**
     * Mirrors addResourceToResourceTree: it walks each top-level item and reassigns the list,
     * changing the in-memory tree only.
     */
    public void removeResourceToResourceTree(String value, String parentValue){
        List<TreeItem> resItemList = new ArrayList<TreeItem>();
        TreeItem resChildItem = null;
        for(TreeItem resItem : resourceItemList){
            resChildItem = removeResourceToResourceTree(value, parentValue, resItem);
            resItemList.add(resChildItem);
        }
        resourceItemList = resItemList;
    }
    
    private TreeItem removeResourceToResourceTree(String value, String parentValue, TreeItem resItem){
        if(resItem.getValue().equals(parentValue)){
            TreeItem item = new TreeItem();
            item.setLabel(value);
            item.setValue(parentValue + File.separator + value);
            // List.remove(Object) compares with TreeItem.equals, so a child is removed only if
            // that method treats this newly built probe as equal to it. Only the first equal child
            // is removed.
            resItem.getChildren().remove(item);
        }else if(resItem.getChildren().size() > 0){
            List<TreeItem> resItemList = new ArrayList<TreeItem>();
            for(TreeItem resChildItem : resItem.getChildren()){
                TreeItem updatedItem = removeResourceToResourceTree(value, parentValue, resChildItem);
                if(updatedItem != null){
                	resItemList.add(updatedItem);
                }
            }
            resItem.setChildren(resItemList);
        }
        return resItem;
    }
    
    /**
     * Overwrites the file with content, creating it if it does not exist, and then refreshes the
     * class map when the file is a .duna class.
     */
    public void writeToFile(String fileName, String content){
        RandomAccessFile raf = null;
        try{
            raf = new RandomAccessFile(new File(fileName), "rw");
            //Cleaning file content first
            raf.setLength(0);
            // getBytes uses the platform default charset, which matches the decoding in readFile.
            raf.write(content.getBytes());
        }catch(Exception ex){
            ex.printStackTrace();
            // On a write failure the method returns after the finally block has run, so the class
            // map is not touched.
            return;
        }finally{
            if(raf != null){
                try{
                    raf.close();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        
        // For example, writing "/src/pkg/Order.duna" registers the compiled class under "Order".
        // Content with syntax errors registers nothing and leaves any earlier entry in place.
        if(fileName.indexOf(".duna") > -1 && isDynamoClass(content)){
        	String dynamoClassName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
    		dynamoClassName = dynamoClassName.substring(0, dynamoClassName.indexOf(".duna"));
	        LexicalScanner scanner = new ClassBuilder(content);
	        if (!((ClassBuilder)scanner).isErrorsFound()) {
	        	// Unlike the directory scan, this keys the entry by file name rather than by the
	        	// class name declared in the content.
	        	ClassProcessor.getClassMap().put(dynamoClassName, (ClassBuilder) scanner);
	        }
        }
    }
    
    /**
     * File.delete returns false for a missing file or a non-empty directory. Any exception is
     * printed, and the method also returns false.
     */
    public boolean deleteFile(String fileName){
        boolean deleted = false;
        try{
            File file = new File(fileName);
            deleted = file.delete();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return deleted;
    }
    
    /**
     * Reads the whole file into memory and decodes it with the platform default charset. Any
     * failure is printed, and "" is returned instead of throwing.
     */
    public static String readFile(String fileName){        
        String contentStr = "";
        RandomAccessFile raf = null;
        try{
            raf = new RandomAccessFile(new File(fileName), "r");
            // The buffer is sized from the current file length, and readFully fills it or throws.
            byte[] byteContent = new byte[(int) raf.length()];
            raf.readFully(byteContent);
            contentStr = new String(byteContent);
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            if(raf != null){
                try{
                    raf.close();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        return contentStr;
    }
    
    /**
     * Does nothing and returns false when the path already exists. resourceType must be non-null
     * because it is compared with equals.
     */
    public boolean createFile(String fileName, String resourceType){
        boolean fileCreated = false;
        File resourceFile = new File(fileName);
        if(!resourceFile.exists()){
            try{
                if(resourceType.equals("Folder")){
                    // mkdir creates only the last directory level, so its parent must already
                    // exist.
                    fileCreated = resourceFile.mkdir();
                }else{
                    fileCreated = resourceFile.createNewFile();
                }
            }catch(IOException ex){
                ex.printStackTrace();
            }
        }
        return fileCreated;
    }
    
    public boolean isFolder(String fileName){
        File resourceFile = new File(fileName);
        return (resourceFile.exists() && resourceFile.isDirectory());
    }

    public static List<DatabaseConnectionConfig> getDbConnectConfigList() {
        return dbConnectConfigList;
    }

    public static void setDbConnectConfigList(List<DatabaseConnectionConfig> aDbConnectConfigList) {
        dbConnectConfigList = aDbConnectConfigList;
    }
    
    public static List<TreeItem> getResourceItemList(){
        return resourceItemList;
    }
    
    public static void setResourceItemList(List<TreeItem> aResourceItemList) {
        resourceItemList = aResourceItemList;
    }

    public static String getSystemAccessParameter() {
        return systemAccessParameter;
    }

    public static void setSystemAccessParameter(String aSystemAccessParameter) {
        systemAccessParameter = aSystemAccessParameter;
    }
    
    /**
     * Returns the first mapping whose type name matches case-insensitively, or null when none
     * matches. It needs typeMappingList to have been loaded from the configuration.
     */
    public SQLDataTypeMapping findSQLDataTypeMapping(String dataTypeName){
    	SQLDataTypeMapping dataTypeMapping = null;
    	for(SQLDataTypeMapping typeMapping : typeMappingList){
    		if(typeMapping.getDataTypeName().equalsIgnoreCase(dataTypeName)){
    			dataTypeMapping = typeMapping;
    			break;
    		}
    	}
    	return dataTypeMapping;
    }
    
    public static List<SQLDataTypeMapping> getTypeMappingList() {
        return typeMappingList;
    }

    public static void setTypeMappingList(List<SQLDataTypeMapping> aTypeMappingList) {
        typeMappingList = aTypeMappingList;
    }
    
    /**
     * Uses Integer.parseInt, so "+5" counts as an integer, while "2147483648" (out of int range),
     * "" and null all give false.
     */
    public static boolean isInteger( String s ) {
        try {
            Integer.parseInt( s );
            return true;
        }catch (NumberFormatException e) {
            return false;
        }
    }
    
    public static String getFieldNameStartingWithUpperCaseLetter(String fieldName){
        // replaceFirst swaps the first occurrence of the first character, which is the one at
        // index 0; for example, "name" becomes "Name". An empty string throws from charAt(0).
        return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toUpperCase());   
    }
    
    public static String getFieldNameStartingWithALowerCaseLetter(String fieldName){
        // Works like the uppercase helper but lowercases, so "Order" becomes "order".
        return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toLowerCase());        
    }
    
    public static String getFieldNameStartingWithAnUpperCaseLetter(String fieldName){
        // Gives the same result as getFieldNameStartingWithUpperCaseLetter.
        return fieldName.replaceFirst(String.valueOf(fieldName.charAt(0)), String.valueOf(fieldName.charAt(0)).toUpperCase());
    }
    
    /**
     * Builds an English ordinal word. 1 to 12 come straight from the table, 13 to 19 from the teen
     * branch, 20 to 99 from the tens branch, and 100 and above from the hundreds branch. Zero and
     * negative numbers return "".
     */
    public static String getDigitTierName(int digit){
    	String digitName = "";
    	if(digit == 1){
    		digitName = "First";
    	}else if(digit == 2){
    		digitName = "Second";
    	}else if(digit == 3){
    		digitName = "Third";
    	}else if(digit == 4){
    		digitName = "Fourth";
    	}else if(digit == 5){
    		digitName = "Fifth";
    	}else if(digit == 6){
    		digitName = "Sixth";
    	}else if(digit == 7){
    		digitName = "Seventh";
    	}else if(digit == 8){
    		digitName = "Eighth";
    	}else if(digit == 9){
    		digitName = "Ninth";
    	}else if(digit == 10){
    		digitName = "Tenth";
    	}else if(digit == 11){
    		digitName = "Eleventh";
    	}else if(digit == 12){
    		digitName = "Twelfth";
    	}else if(isTeen(digit)){
    		if(digit % 10 == 3){
    			digitName = "Thirteenth";
    		}else if(digit % 10 == 5){
    			digitName = "Fifteenth";
    		}else if(digit % 10 == 8){
    			digitName = "Eighteenth";
    		}else{
    			// the cardinal stem: Fourteenth, Sixteenth, Seventeenth, Nineteenth
    			digitName = getDigitTierName(digit % 10).replace("Ninth", "Nine").replace("th", "") + "teenth";
    		}
    	}else if(isTies(digit) && !isInHundreds(digit)){
    		if(digit / 10 == 2){
    			digitName = "Twenty " + getDigitTierName(digit % 10);
    		}else if(digit / 10 == 3){
    			digitName = "Thirty " + getDigitTierName(digit % 10);
    		}else if(digit / 10 == 5){
    			digitName = "Fifty " + getDigitTierName(digit % 10);
    		}else if(digit / 10 == 8){
    			digitName = "Eighty " + getDigitTierName(digit % 10);
    		}else if(digit / 10 == 4){
    			digitName = "Forty " + getDigitTierName(digit % 10);
    		}else if(digit / 10 >= 6){
    			// For 60 to 99, the tens word comes from the same stem rule. For example, 67 gives
    			// "Sixty " + "Seventh", which is "Sixty Seventh".
    			digitName = getDigitTierName(digit / 10).replace("Ninth", "Nine").replace("th", "") + "ty " + getDigitTierName(digit % 10);
    		}
    		if(digit % 10 == 0){
    			// With no unit, getDigitTierName(0) returns "", leaving a trailing space that trim
    			// removes. The final y then becomes ieth, so 20 becomes Twentieth and 90 becomes
    			// Ninetieth.
    			digitName = digitName.trim().replaceAll("y$", "ieth");
    		}
    	}else if(isInHundreds(digit)){
    		if(digit % 100 == 0){
    			// An exact hundred or thousand adds "th" to the cardinal: 300 gives "Three
    			// Hundred" and then "Three Hundredth", and 1000 gives "One Thousandth".
    			digitName = getDigitCardinalName(digit) + "th";
    		}else{
    			// The hundreds part stays cardinal and only the remainder is ordinal. For example,
    			// 121 becomes "One Hundred" + " " + "Twenty First".
    			digitName = getDigitCardinalName(digit - digit % 100) + " " + getDigitTierName(digit % 100);
    		}
    	}
    	return digitName;
    }

    /**
     * Builds cardinal words recursively by thousands and then hundreds, with tens and units from
     * the tables. Index 0 is "" so that empty remainders drop out, and trim removes the spaces
     * left behind. For example, 2005 becomes "Two Thousand Five".
     */
    private static String getDigitCardinalName(int digit){
    	String[] units = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
    			"Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    	String[] tens = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};
    	if(digit >= 1000){
    		return (getDigitCardinalName(digit / 1000) + " Thousand " + getDigitCardinalName(digit % 1000)).trim();
    	}else if(digit >= 100){
    		return (units[digit / 100] + " Hundred " + getDigitCardinalName(digit % 100)).trim();
    	}else if(digit >= 20){
    		return (tens[digit / 10] + " " + units[digit % 10]).trim();
    	}
    	return units[digit];
    }

    /**
     * True only for 13 to 19, because 10, 11 and 12 are handled before this check in
     * getDigitTierName.
     */
    public static boolean isTeen(int digit){
		int remainder = digit % 10;
		return remainder >= 3 && remainder <= 9 && digit / 10 == 1;
	}
	
    /**
     * True for any value of 20 or more, hundreds included, which is why getDigitTierName also
     * checks isInHundreds.
     */
    public static boolean isTies(int digit){
		int dividend = digit / 10;
		return dividend >= 2;
	}
	
    public static boolean isInHundreds(int digit){
		return digit >= 100;
	}
    
    /**
     * True if at least one character is a digit; an empty string gives false.
     */
    public static boolean hasDigits(String numericStr){
		boolean numBool = false;
		for(int i = 0; i <= (numericStr.length() - 1); i++){
			numBool = (numBool || isDigit(numericStr.charAt(i)));
		}
		return numBool;
	}
    
	/**
	 * The loop stops at the first non-digit. An empty string gives true, and Character.isDigit
	 * accepts non-ASCII digits too.
	 */
	public static boolean isDigitSequence(String inputStr){
		boolean isDigSeq = true;
		for(int index = 0; index <= (inputStr.length() - 1) && isDigSeq; index++){
			isDigSeq = (isDigSeq && Character.isDigit(inputStr.charAt(index)));
		}
		return isDigSeq;
	}
	
	/**
	 * Allows any number of dots in any position, so "1.2.3" and "." pass, and "" gives true.
	 */
	public static boolean isDigitSequenceWithDots(String inputStr){
		boolean isDigSeq = true;
		for(int index = 0; index <= (inputStr.length() - 1) && isDigSeq; index++){
			isDigSeq = (isDigSeq && (Character.isDigit(inputStr.charAt(index)) || inputStr.charAt(index) == '.'));
		}
		return isDigSeq;
	}
	
	public static boolean isDigit(char cc){
		return (Character.isDigit(cc));
	}
	
	/**
	 * Truncates without rounding: ("3.14159", 2) gives "3.14". Text with no dot, or with nothing
	 * on one side of the dot such as "3." or ".5", comes back unchanged.
	 */
	public static String getMaxDecimalDigitsOfNumber(String number, int maxDecDigs){
		String formattedNumber = "";
		if(number.indexOf(String.valueOf('.')) > -1){
			String numberPart1 = number.substring(0, number.indexOf(String.valueOf('.')));
			String numberPart2 = number.substring(number.indexOf(String.valueOf('.')) + 1);
			if(numberPart1.length() > 0 && numberPart2.length() > 0){
				if(numberPart2.length() > maxDecDigs){
					formattedNumber = numberPart1 + String.valueOf('.') + numberPart2.substring(0, maxDecDigs);
				}else{
	    		formattedNumber = number;
				}
			}else{
				formattedNumber = number;
			}
		}else{
			formattedNumber = number;
		}
		
		return formattedNumber;
	}
	
	/**
	 * Pads the fraction with zeros up to minDecDigs: ("3.1", 3) gives "3.100". Whole numbers and
	 * text with nothing on one side of the dot come back unchanged.
	 */
	public static String getMinDecimalDigitsOfNumber(String number, int minDecDigs){
		String formattedNumber = "";
		if(number.indexOf(String.valueOf('.')) > -1){
			String numberPart1 = number.substring(0, number.indexOf(String.valueOf('.')));
			String numberPart2 = number.substring(number.indexOf(String.valueOf('.')) + 1);
			if(numberPart1.length() > 0 && numberPart2.length() > 0){
				if(numberPart2.length() < minDecDigs){
					formattedNumber = numberPart1 + String.valueOf('.') + numberPart2 + padString("", minDecDigs - numberPart2.length(), "0");
				}else{
	    		    formattedNumber = number;
				}
			}else{
				formattedNumber = number;
			}
		}else{
			formattedNumber = number;
		}
		
		return formattedNumber;
	}
	
	/**
	 * Pads on the right to maxLength or cuts down to it: ("ab", 5, "-") gives "ab---" and
	 * ("abcdef", 3, x) gives "abc". padChar is appended once per missing position, so a longer
	 * padChar makes the result longer than maxLength.
	 */
	public static String padString(String inputStr, int maxLength, String padChar){
		String paddedString = "";
		if(inputStr.length() == maxLength){
			paddedString = inputStr;
		}else if(inputStr.length() < maxLength){
			paddedString = inputStr;
		    for(int i = 0; i <= (maxLength - inputStr.length()) - 1; i++){
			    paddedString = paddedString + padChar;
		    }
		}else if(inputStr.length() > maxLength){
			paddedString = inputStr.substring(0, maxLength);	
		}
		return paddedString;
	}
	
	/**
	 * Uppercases the text and puts the delimiter before each uppercase letter that follows a
	 * non-uppercase one. For example, ("orderDate", "_") gives "ORDER_DATE", while a run of
	 * capitals such as "HTMLParser" gets no delimiter and becomes "HTMLPARSER".
	 */
	public static String delimitCamelPoints(String columnStr, String delimiter){
		String colStr = "";
		for(int i = 0; i <= columnStr.length() -1; i++){
			if(i != 0 && Character.isUpperCase(columnStr.charAt(i)) && !Character.isUpperCase(columnStr.charAt(i - 1))){
				colStr = colStr + delimiter + String.valueOf(columnStr.charAt(i));
			}else{
				colStr = colStr + String.valueOf(columnStr.charAt(i)).toUpperCase();
			}
		}
		return colStr;
	}
	
	/**
	 * Uppercases the text and turns each underscore after index 0 into the delimiter, so
	 * ("order_date", " ") gives "ORDER DATE". A leading underscore is kept.
	 */
	public static String delimitUnderscorePoints(String columnStr, String delimiter){
		String colStr = "";
		for(int i = 0; i <= columnStr.length() -1; i++){
			if(i != 0 && columnStr.charAt(i) == '_'){
				colStr = colStr + delimiter;
			}else{
				colStr = colStr + String.valueOf(columnStr.charAt(i)).toUpperCase();
			}
		}
		return colStr;
	}
	
	/**
	 * Parses both arguments from their toString, so numbers and numeric strings mix: 2 and "3.5"
	 * give 5.5. Text that is not numeric throws NumberFormatException.
	 */
	public static double forcedNumericAdd(Object xValue, Object yValue){
		double x = Double.parseDouble(xValue.toString());
		double y = Double.parseDouble(yValue.toString());
		return x + y;
	}
}
