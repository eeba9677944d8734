/*
 * Writes scripted class sources into a temporary folder, loads them through DynamoUtil and checks
 * the loaded class several ways: running its execute function, generating its Oracle DDL, and
 * building an instance for the bean context. Two static helpers are also checked.
 * DynamoUtil.getInstance is called before each load, and the class map that loading fills is read
 * afterwards by ParseUtil.invokeConstructor.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

public class DynamoUtilTest {

	/**
	 * Gives each test its own folder, deleted afterwards, so loading sees only the file that test
	 * wrote.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Classes load from a source folder, run their execute(), give Oracle DDL and live in the bean context. */
	@Test
	public void loadsRunsAndMapsProjectClasses() throws Exception {
		File source = new File(folder.getRoot(), "Account.duna");
		// The constructor sets accountId to 7, so execute returns "account 7" by string
		// concatenation.
		Files.write(source.toPath(), ("@BeanScope<Scope=\"APPLICATION\">\n"
				+ "@Table<name=\"ACCOUNT\", SQLStyle=\"ORACLE\", connectionName=\"adminPortalPU\">\nclass Account\nbegin\n"
				+ "\t@Column<name=\"ACCOUNT_ID\", datatype=\"INT\", constraint=\"PRIMARY KEY\">\n\taccountId;\n"
				+ "\t@Column<name=\"OWNER_NAME\", datatype=\"VARCHAR(20)\", constraint=\"NOT NULL\">\n\townerName;\n"
				+ "\tconstructor()\n\tbegin\n\t\taccountId := 7;\n\tend;\n"
				+ "\tfunction execute()\n\tbegin\n\t\treturn \"account \" + accountId;\n\tend;\nend;\n").getBytes(StandardCharsets.UTF_8));
		DynamoUtil util = DynamoUtil.getInstance();
		DynamoUtil.loadProjectClasses(folder.getRoot().getPath(), "source-packages");

		assertEquals("account 7", DynamoUtil.executeDynamoClass(source.getPath()));
		// The ORACLE style maps INT to NUMBER and VARCHAR(20) to VARCHAR2(20), keeps NOT NULL on
		// its column, and turns the PRIMARY KEY column into a named table constraint.
		assertEquals("CREATE TABLE ACCOUNT(ACCOUNT_ID NUMBER, OWNER_NAME VARCHAR2(20) NOT NULL,  "
				+ "CONSTRAINT duna_constraint_pk PRIMARY KEY(ACCOUNT_ID))", util.createEntity(source.getPath()));

		NordevexInstance account = (NordevexInstance) ParseUtil.invokeConstructor(ClassProcessor.getClassMap().get("Account"), 0);
		account.setInstanceName("account");
		util.putBeanToContext(account);
		assertSame(account, util.getBeanFromContext("account"));

		// Tier names as the assertion expects them: for example, 14 gives Fourteenth and 42 gives
		// Forty Second.
		assertEquals("Fourteenth Ninth Twelfth Forty Second Ninety Ninth", DynamoUtil.getDigitTierName(14) + " "
				+ DynamoUtil.getDigitTierName(9) + " " + DynamoUtil.getDigitTierName(12) + " " + DynamoUtil.getDigitTierName(42)
				+ " " + DynamoUtil.getDigitTierName(99));
		assertTrue(DynamoUtil.hasDigits("abc1"));
	}

	/** A class with a syntax error is not registered: loading reports it. */
	@Test(expected = Exception.class)
	public void loadingAClassWithASyntaxErrorFails() throws Exception {
		File source = new File(folder.getRoot(), "Broken.duna");
		// The while condition has no parentheses, and the test expects loading to reject it with
		// an exception.
		Files.write(source.toPath(), "class Broken\nbegin\n\tfunction f()\n\tbegin\n\t\twhile x\n\tend;\nend;\n"
				.getBytes(StandardCharsets.UTF_8));
		DynamoUtil.getInstance();
		DynamoUtil.loadProjectClasses(folder.getRoot().getPath(), "source-packages");
	}
}
