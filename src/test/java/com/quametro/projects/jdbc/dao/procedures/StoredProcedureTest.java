/*
 * Builds a procedure with one IN and one OUT parameter and checks the exact XML it renders. The
 * procedure then goes through Java serialization and back, and the copy must render the same XML.
 * That means the procedure, its name and its parameter list must all survive serialization in
 * order.
 */
package com.quametro.projects.jdbc.dao.procedures;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Types;

import org.junit.Test;

public class StoredProcedureTest {

	/** A procedure renders itself and each parameter, in list order, as XML, also after it was sent as a serialized object. */
	@Test
	public void procedureRendersXml() throws Exception {
		StoredProcedure procedure = new StoredProcedure();
		procedure.setProcedureName("POST_CLAIM");
		// The parameter is given a Java class and no SQL type, so its sqlParameterType renders as
		// 0.
		procedure.getParamList().add(new SPParameter("claimNo", "CL-7", String.class, ParameterMode.IN));
		// The parameter is given SQL type 4 and no Java class, so parameterType and its null value
		// both render as "null".
		procedure.getParamList().add(new SPParameter("status", null, Types.INTEGER, ParameterMode.OUT));
		// Each value sits in a tag named after its parameter. Line breaks follow only the opening
		// and closing SPParameter tags and the closing procedure tag.
		assertEquals("<procedure name =\"POST_CLAIM\">"
				+ "\t<SPParameter>\n\t\t<claimNo>CL-7</claimNo>\t\t<parameterType>class java.lang.String</parameterType>"
				+ "\t\t<sqlParameterType>0</sqlParameterType>\t\t<parameterMode>IN</parameterMode>\t</SPParameter>\n"
				+ "\t<SPParameter>\n\t\t<status>null</status>\t\t<parameterType>null</parameterType>"
				+ "\t\t<sqlParameterType>4</sqlParameterType>\t\t<parameterMode>OUT</parameterMode>\t</SPParameter>\n"
				+ "</procedure>\n", procedure.toXMLString());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(procedure);
		}
		StoredProcedure received = (StoredProcedure) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(procedure.toXMLString(), received.toXMLString());
	}
}
