package com.quametro.projects.jdbc.dao.procedures;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.junit.Test;

public class StoredProcedureTest {

	/** A procedure renders itself and each parameter, in list order, as XML. */
	@Test
	public void procedureRendersXml() {
		StoredProcedure procedure = new StoredProcedure();
		procedure.setProcedureName("POST_CLAIM");
		procedure.getParamList().add(new SPParameter("claimNo", "CL-7", String.class, ParameterMode.IN));
		procedure.getParamList().add(new SPParameter("status", null, Types.INTEGER, ParameterMode.OUT));
		assertEquals("<procedure name =\"POST_CLAIM\">"
				+ "\t<SPParameter>\n\t\t<claimNo>CL-7</claimNo>\t\t<parameterType>class java.lang.String</parameterType>"
				+ "\t\t<sqlParameterType>0</sqlParameterType>\t\t<parameterMode>IN</parameterMode>\t</SPParameter>\n"
				+ "\t<SPParameter>\n\t\t<status>null</status>\t\t<parameterType>null</parameterType>"
				+ "\t\t<sqlParameterType>4</sqlParameterType>\t\t<parameterMode>OUT</parameterMode>\t</SPParameter>\n"
				+ "</procedure>\n", procedure.toXMLString());
	}
}
