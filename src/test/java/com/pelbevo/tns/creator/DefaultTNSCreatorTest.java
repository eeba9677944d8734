package com.pelbevo.tns.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.tns.endpoint.TNSManagerImpl;
import com.pelbevo.tns.util.Constants;

public class DefaultTNSCreatorTest {

	/** The default TNS file (written over a longer one) is read back with each entry's DBMS; the shipped file is restored. */
	@Test
	public void defaultConfigIsReadBack() throws Exception {
		Path file = Paths.get(Constants.TNS_CONFIG_FILE);
		byte[] shipped = Files.readAllBytes(file);
		try {
			Files.write(file, (new String(shipped) + new String(shipped)).getBytes());
			DefaultTNSCreator.createDefaultTNSConfig();
			TNSManagerImpl manager = new TNSManagerImpl();
			manager.unmarshallTNSConfig();
			DatabaseTNSConfig life = manager.findTNSConfigByTnsName("Life_IAS");
			assertEquals("ORACLE", life.getDbmsName());
			assertEquals("jdbc:oracle:thin:@life-db.example:1521:orcl", life.getDatabaseUrl());
			assertEquals("lifeaccount", life.getSchemaName());
			assertEquals("PMS", manager.findTNSConfigByTnsName("PMS").getInstanceName());
			assertNull(manager.findTNSConfigByTnsName("adminPortalPU"));
		} finally {
			Files.write(file, shipped);
		}
	}

	/** A cell inside the grid's bounds is kept, a cell on its last row adds none, a far cell grows it to hold the cell. */
	@Test
	public void gridKeepsCellsInsideItsBounds() {
		GrowingTwoDimensionalArray grid = new GrowingTwoDimensionalArray();
		grid.addElement(5, 1, 1);
		grid.addElement(166, 3, 3);
		grid.addElement(33, 2, 2);
		assertEquals(33, grid.getTwoDimArray()[1][1]);
		assertTrue(grid.toString().startsWith("[5, null, null]\nnull, 33, null]\n"));
		grid.addElement(8, 3, 1);
		assertEquals(3, grid.getTwoDimArray().length);
		grid.addElement(7, 5, 2);
		assertEquals(7, grid.getTwoDimArray()[4][1]);
		assertEquals(5, grid.getTwoDimArray().length);
	}
}
