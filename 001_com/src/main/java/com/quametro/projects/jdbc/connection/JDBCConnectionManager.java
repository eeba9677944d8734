/*
 * Opens JDBC connections from TNS configuration entries and caches them in static state: one
 * connection per non-blank tenant database name in a map, plus a single shared connection used
 * when no tenant is given. The public getConnectionInstance overloads create the singleton on
 * first use (its constructor is what creates the map), look in the cache, test a cached connection
 * with isValid, and otherwise go through instanciateManager, which picks the config-file or server
 * path by ConnectionSource. The config-file path loads a TNS entry, rewrites the URL's database
 * part to the tenant name when multitenancy is on, and opens the connection for ORACLE or MYSQL.
 * Cache reads and writes happen inside static synchronized methods, so they share the class lock.
 */
package com.quametro.projects.jdbc.connection;

import com.pelbevo.dynamo.common.entities.MultitenancySwitchType;
import com.pelbevo.projects.web.commons.bean.CommonBean;
import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.tns.endpoint.TNSManager;
import com.pelbevo.tns.endpoint.TNSManagerImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.driver.OracleDriver;

public class JDBCConnectionManager {

	/**
	 * Tenant database name to its cached connection; the private constructor creates it, so it is
	 * null until the first getConnectionInstance call builds the instance.
	 */
	private static Map<String, DatabaseConnection> databaseConnectionMap;
	/**
	 * The one connection shared by every call that passes a null or blank tenant name.
	 */
	private static DatabaseConnection databaseConnectionObj;
	/**
	 * Lazily created singleton; creating it is also what initialises databaseConnectionMap.
	 */
	private static JDBCConnectionManager instance;

	/**
	 * Assigning a new map to the static field here means a new instance, for example after
	 * setInstance(null), drops every cached tenant connection.
	 */
	private JDBCConnectionManager() {
		databaseConnectionMap = new HashMap<String, DatabaseConnection>();
	}

	/**
	 * Returns null, so APP_SERVER_SOURCE callers get null and nothing is cached.
	 */
	private synchronized DatabaseConnection getConnectionFromServer(String tnsName) {
		// Get the Connection from Server.
		return null;
	}

	/**
	 * Reads the default TNS file on every call, looks the entry up by tnsName and opens a
	 * connection; an unknown name throws, and a DBMS other than ORACLE or MYSQL gives a
	 * DatabaseConnection with a null connection and an empty name.
	 */
	private synchronized DatabaseConnection getConnectionFromConfigFile(String tnsName, String tenantDatabase)
			throws Exception {
		DatabaseConnection dbConnection = new DatabaseConnection();
		TNSManager tnsManager = new TNSManagerImpl();
		Connection conn = null;

		tnsManager.unmarshallTNSConfig();
		DatabaseTNSConfig tnsConfig = tnsManager.findTNSConfigByTnsName(tnsName);

		// With multitenancy on, the last database segment of the configured URL is replaced by
		// tenantDatabase; a null config skips this and is reported below.
		if (CommonBean.MULTITENANCY_SWITCH == MultitenancySwitchType.ON && tnsConfig != null) {
			// Under multitenancy a tenant name is required: a blank one throws the exception below
			// and a null one fails on trim().
			if (tenantDatabase.trim().length() > 0) {
				if (tnsConfig.getDbmsName().equals("ORACLE")) {
					// Keeps everything up to and including the last ':' and appends the tenant,
					// e.g. jdbc:oracle:thin:@h:1521:ORCL with tenant T1 becomes
					// jdbc:oracle:thin:@h:1521:T1.
					tnsConfig.setDatabaseUrl(tnsConfig.getDatabaseUrl().substring(0,tnsConfig.getDatabaseUrl().lastIndexOf(":") + 1) + tenantDatabase);
				} else if (tnsConfig.getDbmsName().equals("MYSQL")) {
					tnsConfig.setDatabaseUrl(tnsConfig.getDatabaseUrl().substring(0,tnsConfig.getDatabaseUrl().lastIndexOf("/") + 1) + tenantDatabase);
				}
			} else {
				throw new Exception("Database Connection Error: No Database Name Specified!");
			}
		}

		if (tnsConfig != null) {

			if (tnsConfig.getDbmsName().equals("ORACLE")) {
				// Oracle registers its driver; both load the configured driver class first.
				DriverManager.registerDriver(new OracleDriver());
				Class.forName(tnsConfig.getDriverName());
				// The schema name serves as the JDBC user name.
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
				dbConnection.setConnection(conn);
				dbConnection.setDbmsName(tnsConfig.getDbmsName());
			} else if (tnsConfig.getDbmsName().equals("MYSQL")) {
				Class.forName(tnsConfig.getDriverName());
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
				dbConnection.setConnection(conn);
				dbConnection.setDbmsName(tnsConfig.getDbmsName());
			}

			return dbConnection;
		} else {
			throw new Exception("Exception: No TNS Config was found for the key: " + tnsName);
		}
	}

	/**
	 * Same flow for a config the caller already holds: no file is read, and the URL rewrite
	 * changes the passed object itself, so the caller sees the tenant URL afterwards.
	 */
	private synchronized DatabaseConnection getConnectionFromConfigFile(DatabaseTNSConfig tnsConfig, String tenantDatabase)
			throws Exception {
		Connection conn = null;
		DatabaseConnection dbConnection = new DatabaseConnection();


		if (CommonBean.MULTITENANCY_SWITCH == MultitenancySwitchType.ON) {
			if (tenantDatabase.trim().length() > 0) {
				if (tnsConfig.getDbmsName().equals("ORACLE")) {
					tnsConfig.setDatabaseUrl(tnsConfig.getDatabaseUrl().substring(0,tnsConfig.getDatabaseUrl().lastIndexOf(":") + 1) + tenantDatabase);
				} else if (tnsConfig.getDbmsName().equals("MYSQL")) {
					tnsConfig.setDatabaseUrl(tnsConfig.getDatabaseUrl().substring(0,tnsConfig.getDatabaseUrl().lastIndexOf("/") + 1) + tenantDatabase);
				}
			} else {
				throw new Exception("Database Connection Error: No Database Name Specified!");
			}
		}

		if (tnsConfig != null) {

			if (tnsConfig.getDbmsName().equals("ORACLE")) {
				DriverManager.registerDriver(new OracleDriver());
				Class.forName(tnsConfig.getDriverName());
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
				dbConnection.setConnection(conn);
				dbConnection.setDbmsName(tnsConfig.getDbmsName());
			} else if (tnsConfig.getDbmsName().equals("MYSQL")) {
				// Unlike the ORACLE branch, no driver class is loaded first, so a MySQL driver
				// must already be registered with DriverManager.
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
				dbConnection.setConnection(conn);
				dbConnection.setDbmsName(tnsConfig.getDbmsName());
			}

			return dbConnection;
		} else {
			throw new Exception("Exception: No TNS Config was found for the key: " + tnsConfig.getDbmsName());
		}
	}

	/**
	 * Returns a bare Connection with no DBMS name and no tenant handling; any failure, including
	 * an unknown tnsName, is printed and gives null.
	 */
	private synchronized Connection getConnectionFromConfigFile2(String tnsName) {
		TNSManager tnsManager = new TNSManagerImpl();
		Connection conn = null;
		try {
			tnsManager.unmarshallTNSConfig();
			DatabaseTNSConfig tnsConfig = tnsManager.findTNSConfigByTnsName(tnsName);
			if (tnsConfig != null) {
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
			} else {
				throw new Exception("Exception: No TNS Config was found for the key: " + tnsName);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return conn;
	}

	/**
	 * Loads the named TNS config file instead of the default one. Both DBMS branches load the
	 * configured driver class.
	 */
	private synchronized DatabaseConnection getConnectionFromConfigFile(String tnsName, String TNSConfigFileName,
			String tenantDatabase) throws Exception {
		DatabaseConnection dbConnection = new DatabaseConnection();
		TNSManager tnsManager = new TNSManagerImpl();
		Connection conn = null;

		tnsManager.unmarshallTNSConfig(TNSConfigFileName);
		DatabaseTNSConfig tnsConfig = tnsManager.findTNSConfigByTnsName(tnsName);

		if (CommonBean.MULTITENANCY_SWITCH == MultitenancySwitchType.ON && tnsConfig != null) {
			if (tenantDatabase.trim().length() > 0) {
				if (tnsConfig.getDbmsName().equals("ORACLE")) {
					tnsConfig.setDatabaseUrl(tnsConfig.getDatabaseUrl().substring(0,tnsConfig.getDatabaseUrl().lastIndexOf(":") + 1) + tenantDatabase);
				} else if (tnsConfig.getDbmsName().equals("MYSQL")) {
					tnsConfig.setDatabaseUrl(tnsConfig.getDatabaseUrl().substring(0,tnsConfig.getDatabaseUrl().lastIndexOf("/") + 1) + tenantDatabase);
				}
			} else {
				throw new Exception("Database Connection Error: No Database Name Specified!");
			}
		}

		if (tnsConfig != null) {

			if (tnsConfig.getDbmsName().equals("ORACLE")) {
				DriverManager.registerDriver(new OracleDriver());
				Class.forName(tnsConfig.getDriverName());
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
				dbConnection.setConnection(conn);
				dbConnection.setDbmsName(tnsConfig.getDbmsName());
			} else if (tnsConfig.getDbmsName().equals("MYSQL")) {
				Class.forName(tnsConfig.getDriverName());
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
				dbConnection.setConnection(conn);
				dbConnection.setDbmsName(tnsConfig.getDbmsName());
			}

			return dbConnection;
		} else {
			throw new Exception("Exception: No TNS Config was found for the key: " + tnsName);
		}
	}

	/**
	 * Non-blank tenant: reuse the connection cached under that name while it is valid, or open it.
	 * Null or blank tenant: the same with the single shared connection. Exceptions are printed and give null, so callers
	 * must check for null.
	 */
	public static synchronized DatabaseConnection getConnectionInstance(String tnsConnectionName, ConnectionSource connSource,
			String tenantDatabase) {
		DatabaseConnection databaseConnection = null;
		try {
			// Creating the instance also creates the tenant map, so this has to come before the
			// map lookup.
			if (instance == null) {
				instance = new JDBCConnectionManager();
			}
			// The cache key is the tenant name alone, so asking for a different tnsConnectionName
			// or source for a tenant that is already cached returns the cached connection.
			if (tenantDatabase != null && tenantDatabase.trim().length() > 0) {
				databaseConnection = databaseConnectionMap.get(tenantDatabase);
				// isValid(0) checks the cached connection with no timeout; a closed or broken one
				// is reopened and overwrites the map entry, while a null result leaves the old
				// entry in place.
				if (databaseConnection == null || !databaseConnection.getConnection().isValid(0)) {
					databaseConnection = instanciateManager(tnsConnectionName, connSource, tenantDatabase);
					if (databaseConnection != null) {
						databaseConnectionMap.put(tenantDatabase, databaseConnection);
					}
				}
			} else {
				if (tenantDatabase == null || tenantDatabase.trim().length() == 0) {
					if (databaseConnectionObj != null && databaseConnectionObj.getConnection().isValid(0)) {
						databaseConnection = databaseConnectionObj;
					} else {
						databaseConnection = instanciateManager(tnsConnectionName, connSource, tenantDatabase);

						if (databaseConnection != null) {
							databaseConnectionObj = databaseConnection;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return databaseConnection;
	}

	/**
	 * Lookup only: returns what is cached for the tenant, or the shared connection for a null or
	 * blank tenant, without checking validity or opening anything; null when nothing has been
	 * opened yet.
	 */
	public static synchronized DatabaseConnection getConnectionInstance(String tenantDatabase) {
		DatabaseConnection databaseConnection = null;
		try {
			if (instance == null) {
				instance = new JDBCConnectionManager();
			}
			if (tenantDatabase != null && tenantDatabase.trim().length() > 0) {
				databaseConnection = databaseConnectionMap.get(tenantDatabase);
			} else {
				if (tenantDatabase == null || tenantDatabase.trim().length() == 0) {
					if (databaseConnectionObj != null) {
						databaseConnection = databaseConnectionObj;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return databaseConnection;
	}

	/**
	 * Same caching as the three-argument overload, but a miss opens the connection from the named
	 * TNS config file; both overloads share the map and the shared connection, so an entry cached
	 * by one is returned by the other whichever file it came from.
	 */
	public static synchronized DatabaseConnection getConnectionInstance(String tnsConnectionName, ConnectionSource connSource,
			String TNSConfigFileName, String tenantDatabase) {
		DatabaseConnection databaseConnection = null;
		try {

			if (instance == null) {
				instance = new JDBCConnectionManager();
			}
			if (tenantDatabase != null && tenantDatabase.trim().length() > 0) {
				databaseConnection = databaseConnectionMap.get(tenantDatabase);
				if (databaseConnection == null || !databaseConnection.getConnection().isValid(0)) {
					databaseConnection = instanciateManager(tnsConnectionName, connSource, TNSConfigFileName, tenantDatabase);
					if (databaseConnection != null) {
						databaseConnectionMap.put(tenantDatabase, databaseConnection);
					}
				}
			} else {
				if (tenantDatabase == null || tenantDatabase.trim().length() == 0) {
					if (databaseConnectionObj != null && databaseConnectionObj.getConnection().isValid(0)) {
						databaseConnection = databaseConnectionObj;
					} else {
						databaseConnection = instanciateManager(tnsConnectionName, connSource, TNSConfigFileName, tenantDatabase);

						if (databaseConnection != null) {
							databaseConnectionObj = databaseConnection;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return databaseConnection;
	}

	/**
	 * A null connSource matches neither branch and returns null; calls go through instance, so it
	 * must already be set.
	 */
	private static DatabaseConnection instanciateManager(String tnsConnectionName, ConnectionSource connSource,
			String tenantDatabase) throws Exception {
		DatabaseConnection databaseConnection = null;
		if (connSource == ConnectionSource.CONFIG_FILE_SOURCE) {
			databaseConnection = instance.getConnectionFromConfigFile(tnsConnectionName, tenantDatabase);
		} else if (connSource == ConnectionSource.APP_SERVER_SOURCE) {
			databaseConnection = instance.getConnectionFromServer(tnsConnectionName);
		}
		return databaseConnection;
	}

	/**
	 * Same dispatch, passing the TNS file name on to the config-file path.
	 */
	private static DatabaseConnection instanciateManager(String tnsConnectionName, ConnectionSource connSource,
			String TNSConfigFileName, String tenantDatabase) throws Exception {
		DatabaseConnection databaseConnection = null;
		if (connSource == ConnectionSource.CONFIG_FILE_SOURCE) {
			databaseConnection = instance.getConnectionFromConfigFile(tnsConnectionName, TNSConfigFileName, tenantDatabase);
		} else if (connSource == ConnectionSource.APP_SERVER_SOURCE) {
			databaseConnection = instance.getConnectionFromServer(tnsConnectionName);
		}
		return databaseConnection;
	}

	/**
	 * Not synchronized and never creates the instance, so before the first getConnectionInstance
	 * call it returns null.
	 */
	public static JDBCConnectionManager getInstance() {
		return instance;
	}

	/**
	 * Replacing the instance leaves the cached connections alone; the map is replaced only when a
	 * null instance is rebuilt on the next getConnectionInstance call.
	 */
	public static synchronized void setInstance(JDBCConnectionManager aInstance) {
		JDBCConnectionManager.instance = aInstance;
	}

}
