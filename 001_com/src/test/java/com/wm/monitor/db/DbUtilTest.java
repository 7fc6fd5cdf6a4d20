/*
 * Checks DbUtil's static code decoders, its screening of SQL text, and how it maps the JDBC URL of
 * a pool, which a system property can set, to a database type constant.
 */
package com.wm.monitor.db;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class DbUtilTest {

	@Test
	void decodesAndSqlChecks() {
		assertEquals("Failed", DbUtil.getStatusDecode(4));
		assertEquals("End", DbUtil.getStatus4Decode(Integer.valueOf(2)));
		assertEquals("Process Resubmit", DbUtil.getActionDecode(3));
		assertEquals("Abstract Task", DbUtil.getStepTypeDecode(1));
		assertEquals("Workflow", DbUtil.getModelTypeDecode(2));
		// An unmapped code decodes to "Unknown" rather than failing.
		assertEquals("Unknown", DbUtil.getStatusDecode(123456));
		assertEquals("Warning", DbUtil.getEntTypeDecode(3, null));
		assertEquals("Message", DbUtil.getEntTypeDecode(7, null));
		assertEquals("WF", DbUtil.getSystemDecode(2));

		// "GO" inside a word or a quoted literal is accepted, while a GO standing alone between
		// statements is rejected.
		assertTrue(DbUtil.isValidSQL("SELECT * FROM WMPROCESS WHERE NAME = 'GOon' OR NAME = 'x-go-x'"));
		assertFalse(DbUtil.isValidSQL("UPDATE T SET A = 1\nGO\tDROP TABLE T"));
		SQLException e = assertThrows(SQLException.class, () -> DbUtil.validateSQL("SELECT 1; DROP TABLE T"));
		// The message quotes the statement and names the ';' that caused the rejection.
		assertEquals("invalid SQL statement: SELECT 1; DROP TABLE T.  ';' not allowed.", e.getMessage());
	}

	@Test
	void databaseTypeOfAPool() {
		// the pools default to the local MariaDB through a jdbc:mysql URL
		assertEquals(Constants.DB_MYSQL, DbUtil.getDBTypeForAlias("ProcessAudit"));
		// The property "jdbc.pool.<alias>.url" sets the URL for that alias; a sqlserver URL maps
		// to DB_SQLSERVER and an unrecognised postgresql one to -1.
		System.setProperty("jdbc.pool.DbUtilTest.url", "jdbc:sqlserver://host;databaseName=db");
		assertEquals(Constants.DB_SQLSERVER, DbUtil.getDBTypeForAlias("DbUtilTest"));
		System.setProperty("jdbc.pool.DbUtilTest.url", "jdbc:postgresql://host/db");
		assertEquals(-1, DbUtil.getDBTypeForAlias("DbUtilTest"));
		// Cleared so the property does not reach other tests in the same JVM.
		System.clearProperty("jdbc.pool.DbUtilTest.url");
	}
}
