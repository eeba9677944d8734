/*
 * Compiles scripted class sources with ClassBuilder, registers them in ClassProcessor's static
 * class map, and runs statements through ExpressionInterpreter that create instances and call
 * their methods. Every test shares this map: loadClasses registers Animal, Dog, Pet and Cat once,
 * and later tests add Shape, Square and Gate. Cross-class checks, such as a missing abstract
 * method or an inherited call, run only in verifyDeferredReferences. The run helper reads the
 * result named x from the table, or from the instance map when the table has no x.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.beans.ExpressionInterpreter;
import com.pelbevo.projects.ulticoreparser.beans.FunctionCallProcessor;
import com.quametro.projects.query.operators.QueryRange;

public class ClassBuilderTest {

	/**
	 * Declares sound without a body, so a class that inherits Animal must define it.
	 */
	private static final String ANIMAL = "abstract class Animal\nbegin\n\tfunction sound();\nend;\n";

	/**
	 * age starts at 0 and each call to grow adds to it; fact recurses through this.
	 */
	private static final String PET = "class Pet\nbegin\n\tage := 0;\n\tconstructor()\n\tbegin\n\tend;\n"
			+ "\tfunction grow(years)\n\tbegin\n\t\tage := age + years;\n\t\treturn \"r \" + years + \" after \" + age;\n\tend;\n"
			+ "\tfunction firstNeg(items)\n\tbegin\n\t\tforeach (item in items)\n\t\tbegin\n\t\t\tif (item < 0)\n\t\t\tbegin\n"
			+ "\t\t\t\treturn item;\n\t\t\tend;\n\t\tend;\n\t\treturn 0;\n\tend;\n"
			+ "\tfunction fact(n)\n\tbegin\n\t\tif (n < 2)\n\t\tbegin\n\t\t\treturn 1;\n\t\tend;\n\t\treturn n * this.fact(n - 1);\n\tend;\n"
			+ "end;\n";

	private static final String CAT = "class Cat inherits Pet\nbegin\n\tconstructor()\n\tbegin\n\tend;\nend;\n";

	/**
	 * legs is static and read by the static paws; count, twoLoops and join cover break, else and
	 * foreach.
	 */
	private static final String DOG = "class Dog inherits Animal\nbegin\n\tname;\n\tstatic legs := 4;\n"
			+ "\tconstructor(dogName)\n\tbegin\n\t\tname := dogName;\n\tend;\n"
			+ "\tfunction sound()\n\tbegin\n\t\treturn name + \" barks\";\n\tend;\n"
			+ "\tfunction count(limit)\n\tbegin\n\t\ti := 0;\n\t\ttotal := 0;\n\t\twhile (i < 100)\n\t\tbegin\n"
			+ "\t\t\ti := i + 1;\n\t\t\tif (i > limit)\n\t\t\tbegin\n\t\t\t\tbreak;\n\t\t\tend;\n"
			+ "\t\t\tif (i > 2)\n\t\t\tbegin\n\t\t\t\ttotal := total + 10;\n\t\t\tend\n\t\t\telse\n\t\t\tbegin\n"
			+ "\t\t\t\ttotal := total + 1;\n\t\t\tend;\n\t\tend;\n\t\treturn total;\n\tend;\n"
			+ "\tfunction join(items)\n\tbegin\n\t\ttext := \"\";\n\t\tforeach (item in items)\n\t\tbegin\n"
			+ "\t\t\ttext := text + item;\n\t\tend;\n\t\treturn text;\n\tend;\n"
			+ "\tfunction twoLoops()\n\tbegin\n\t\ta := 0;\n\t\tc := 0;\n\t\twhile (a < 10)\n\t\tbegin\n\t\t\ta := a + 1;\n"
			+ "\t\t\tif (a > 1)\n\t\t\tbegin\n\t\t\t\tbreak;\n\t\t\tend;\n\t\t\tc := c + 1;\n\t\tend;\n"
			+ "\t\tb := 0;\n\t\twhile (b < 3)\n\t\tbegin\n\t\t\tb := b + 1;\n\t\tend;\n\t\treturn a * 100 + b * 10 + c;\n\tend;\n"
			+ "\tstatic function paws(dogs)\n\tbegin\n\t\treturn Dog.times(dogs) * legs;\n\tend;\n"
			+ "\tstatic function times(dogs)\n\tbegin\n\t\treturn dogs * 1;\n\tend;\n"
			+ "\tstatic function hail(who)\n\tbegin\n\t\treturn \"hi \" + who;\n\tend;\nend;\n";

	private static final String GATE = "class Gate\nbegin\n\tconstructor()\n\tbegin\n\tend;\n"
			+ "\tfunction open(a)\n\tbegin\n\t\tif (a > 1 && a > 2 && a > 3)\n\t\tbegin\n\t\t\treturn \"open\";\n\t\tend;\n"
			+ "\t\treturn \"shut\";\n\tend;\nend;\n";

	private static final String SHAPE = "class Shape\nbegin\n\tlabel;\n\tconstructor(name)\n\tbegin\n\t\tlabel := name;\n\tend;\n"
			+ "\tfunction greet()\n\tbegin\n\t\treturn \"hi \" + label;\n\tend;\nend;\n";

	private static final String SQUARE = "class Square inherits Shape\nbegin\n\tside;\n\tconstructor(s)\n\tbegin\n\t\tside := s;\n\tend;\n"
			+ "\tfunction getSide()\n\tbegin\n\t\treturn side;\n\tend;\n"
			+ "\tfunction grown()\n\tbegin\n\t\treturn side + 2;\n\tend;\n"
			+ "\tfunction hi()\n\tbegin\n\t\treturn this.greet();\n\tend;\n"
			+ "\tfunction kind(n)\n\tbegin\n\t\tif (n > 1)\n\t\tbegin\n\t\t\treturn \"big\";\n\t\tend\n\t\telse\n\t\tbegin\n"
			+ "\t\t\tif (n > 0)\n\t\t\tbegin\n\t\t\t\tt := \"one\";\n\t\t\tend;\n\t\t\treturn \"small\";\n\t\tend;\n\tend;\n"
			+ "\toperator +(other)\n\tbegin\n\t\treturn side + other.getSide();\n\tend;\nend;\n";

	@BeforeClass
	public static void loadClasses() {
		DynamoUtil.getInstance();
		FunctionCallProcessor.initializeWithReservedFunctions();
		// The order puts each parent ahead of the class that inherits it.
		for (String source : new String[] {ANIMAL, DOG, PET, CAT}) {
			ClassBuilder builder = new ClassBuilder(source);
			assertFalse(builder.isErrorsFound());
			ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		}
	}

	private static Object run(String statements) {
		DynamoDispatchTable table = new DynamoDispatchTable();
		new ExpressionInterpreter().interprete(statements, table);
		Object value = table.getParameters().get("x");
		// When the parameters hold no x, the value of x is looked up in ClassProcessor's instance
		// map instead.
		return value != null ? value : ClassProcessor.getInstanceMap().get("x");
	}

	/** An instance of an inheriting class runs its constructor, methods, loops, branches and a static call. */
	@Test
	public void instancesRunMethodsAndControlFlow() {
		assertEquals("Rex barks", run("d := new Dog(\"Rex\"); x := d.sound();").toString());
		// count(4): i = 1 and 2 add 1 each, i = 3 and 4 add 10 each, and i = 5 breaks, giving 22;
		// count(2) breaks at i = 3 with 2.
		assertEquals(22.0, run("d := new Dog(\"Rex\"); x := d.count(4);"));
		assertEquals(2.0, run("d := new Dog(\"Rex\"); x := d.count(2);"));
		// In the first loop a = 1 adds 1 to c and a = 2 breaks; the second loop ends at b = 3; 2 *
		// 100 + 3 * 10 + 1 = 231.
		assertEquals(231.0, run("d := new Dog(\"Rex\"); x := d.twoLoops();"));
		assertEquals("ab", run("l := new ArrayList(); l.add(\"a\"); l.add(\"b\"); d := new Dog(\"Rex\"); x := d.join(l);").toString());
		// times(3) gives 3, and multiplying by the static legs, 4, gives 12.
		assertEquals(12.0, run("x := Dog.paws(3);"));
		assertTrue(ClassProcessor.getClassMap().get("Dog").getNordevexClass().hasParentClass("Animal"));
	}

	/** An inherited method assigns an inherited attribute and joins text with numbers; return ends the method. */
	@Test
	public void inheritedAttributesJoinAndEarlyReturn() {
		// The first grow makes age 1 and the second adds 2.5, so the text reads "r 2.5 after 3.5".
		assertEquals("r 2.5 after 3.5", run("c := new Cat(); c.grow(1); x := c.grow(2.5);").toString());
		// The return inside foreach stops at -7, the first negative, before -2 is reached.
		assertEquals(-7.0, run("l := new ArrayList(); l.add(4); l.add(-7); l.add(-2); c := new Cat(); x := c.firstNeg(l);"));
		// 5 * 4 * 3 * 2 * 1 through this.fact, until n < 2 returns 1.
		assertEquals(120.0, run("p := new Pet(); x := p.fact(5);"));
	}

	/**
	 * A numeric constructor argument stays a number, a parent constructor takes the subclass's
	 * arguments, an inherited this.greet() verifies, and a literal return before else and a string
	 * in a block nested in else load.
	 */
	@Test(timeout = 20000)
	public void constructorArgumentsAndInheritance() {
		for (String source : new String[] {SHAPE, SQUARE}) {
			ClassBuilder builder = new ClassBuilder(source);
			assertFalse(builder.isErrorsFound());
			ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		}
		ClassBuilder square = ClassProcessor.getClassMap().get("Square");
		// With Shape now in the map, the deferred check resolves this.greet, inherited from Shape,
		// without marking an error.
		square.verifyDeferredReferences();
		assertFalse(square.isErrorsFound());
		assertEquals(5.0, run("s := new Square(3); x := s.grown();"));
		// The + operator of a adds its side, 3, to b.getSide(), 4.
		assertEquals(7.0, run("a := new Square(3); b := new Square(4); x := a + b;"));
		// Square's constructor argument 3 reaches Shape's constructor as name, so greet returns
		// "hi 3".
		assertEquals("hi 3", run("s := new Square(3); x := s.hi();").toString());
		// kind(5) takes the if branch; kind(1) takes else, assigns t inside the nested block, then
		// returns "small".
		assertEquals("bigsmall", run("s := new Square(3); x := s.kind(5) + s.kind(1);").toString());
	}

	/** A copy of an instance holds each attribute once, with the source's values, its query range map among them. */
	@Test
	public void copiedInstanceKeepsItsValues() {
		NordevexInstance dog = (NordevexInstance) run("x := new Dog(\"Rex\");");
		Map<String, QueryRange> ranges = new HashMap<>();
		ranges.put("legs", new QueryRange());
		// Sets an attribute that the Dog source does not declare, found on the instance by name,
		// which the copy must carry too.
		dog.findMemberAttribute("queryRangeMap").setAttributeValue(ranges);
		NordevexInstance copy = dog.clone();
		// Equal sizes show that no attribute was added twice during copying.
		assertEquals(dog.getAttributeList().size(), copy.getAttributeList().size());
		assertEquals(ranges, copy.findMemberAttribute("queryRangeMap").getAttributeValue());
	}

	/** A static method call whose last argument is a quoted string ends at its closing parenthesis. */
	@Test(timeout = 20000)
	public void staticCallWithAStringLastArgument() {
		assertEquals("hi Rex", run("x := Dog.hail(\"Rex\");").toString());
	}

	/** A condition that chains three comparisons with && loads and runs. */
	@Test(timeout = 20000)
	public void chainedConditionLoadsAndRuns() {
		ClassBuilder gate = new ClassBuilder(GATE);
		assertFalse(gate.isErrorsFound());
		ClassProcessor.getClassMap().put(gate.getNordevexClass().getClassName(), gate);
		// 5 passes all three comparisons; 3 fails a > 3, so open(3) falls through to "shut".
		assertEquals("open", run("g := new Gate(); x := g.open(5);").toString());
		assertEquals("shut", run("g := new Gate(); x := g.open(3);").toString());
	}

	/** A syntax error or a missing abstract method marks the class, and loading it fails. */
	@Test
	public void errorsAreFound() {
		// The while condition has no parentheses, and ClassBuilder flags this while building.
		ClassBuilder broken = new ClassBuilder("class Broken\nbegin\n\tfunction f(x)\n\tbegin\n\t\twhile x < 3\n\t\tbegin\n"
				+ "\t\t\tx := x + 1;\n\t\tend;\n\t\treturn x;\n\tend;\nend;\n");
		assertTrue(broken.isErrorsFound());
		// Silent lacks Animal's sound, but the error appears only once verifyDeferredReferences
		// runs; Silent is never put into the class map.
		ClassBuilder silent = new ClassBuilder("class Silent inherits Animal\nbegin\n\tfunction walk()\n\tbegin\n\t\treturn 1;\n\tend;\nend;\n");
		assertFalse(silent.isErrorsFound());
		silent.verifyDeferredReferences();
		assertTrue(silent.isErrorsFound());
	}
}
