/*
 * Opens and caches a single JDBC connection that is shared through static state and keyed by a TNS
 * name looked up in a TNS configuration. Each getInstance call decides whether the cached
 * connection can be reused. If it cannot, instanciateManager closes the old connection when the
 * name changed, records the new name, and asks the source-specific connect method for a fresh
 * connection. The config-file connect methods load TNS settings through TNSManagerImpl and pick a
 * driver path by the DBMS name. They print any failure and return null instead of throwing.
 * Because instance, tnsName and databaseConnection are static, every caller and the public setters
 * act on the same connection.
 */
package com.pelbevo.projects.jdbc.connection;

import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.tns.endpoint.TNSManager;
import com.pelbevo.tns.endpoint.TNSManagerImpl;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.jdbc.driver.OracleDriver;

/**
 * Keeps one shared connection in static fields. getInstance reconnects when the TNS name changes
 * or the connection is null or no longer valid.
 */
public class JDBCConnectionManager {

	
	/**
	 * Per-object settings reachable only through their accessors; the connection logic reads the
	 * static fields instead.
	 */
	private ConnectionSource connectionSource;
	/**
	 * Shared cached connection; it is set to null whenever a connect attempt yields no connection.
	 */
	private static Connection databaseConnection;
	private static JDBCConnectionManager instance;
	/**
	 * Name the cached connection was opened for; each request's name is compared against it
	 * case-insensitively.
	 */
	private static String tnsName;
	
	private DatabaseTNSConfig tnsConfig;
	
	
	private JDBCConnectionManager()
	{
		
		
	}
	
	// Connections from the application server are not provided; always returns null.
	private synchronized Connection getConnectionFromServer(String tnsName)
	{
		
		// Returning null leaves databaseConnection null, so with APP_SERVER_SOURCE every later
		// getInstance call goes through instanciateManager again.
		return null;
		
	}
	
	private synchronized Connection getConnectionFromConfigFile(String tnsName)
	{
		
		// A new manager on each call means the TNS configuration is re-read from its source on
		// every connect.
		TNSManager tnsManager = new TNSManagerImpl();
		DatabaseTNSConfig tnsConfig = null;
		Connection conn = null;
		try {

			//This method loads the default TNS configuration
			tnsManager.unmarshallTNSConfig();

			tnsConfig = tnsManager.findTNSConfigByTnsName(tnsName);

			// Throwing here lands in the catch below, so an unknown name yields a printed stack
			// trace and a null connection rather than an exception for the caller.
			if(tnsConfig == null)
			{

				throw new Exception("Exception: No TNS Config was found for the key: " + tnsName);

			}


			// The DBMS name is matched case-sensitively; any value other than ORACLE or MYSQL
			// leaves conn null without an error.
			if(tnsConfig.getDbmsName().equals("ORACLE"))
			{

				// The Oracle path registers the driver and loads the configured driver class
				// before connecting; the schema name is passed as the user name.
				DriverManager.registerDriver(new OracleDriver());

			    Class.forName(tnsConfig.getDriverName());

			    conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
			}
			else if(tnsConfig.getDbmsName().equals("MYSQL"))
			{
				Class.forName(tnsConfig.getDriverName());
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());

			}

		}
		catch(Exception ex)
		{

			ex.printStackTrace();

		}



		// Null whenever the lookup, driver loading or connecting failed.
		return conn;
		
	}
	
	/**
	 * Like the one-argument form, but reads the named configuration file.
	 */
	private synchronized Connection getConnectionFromConfigFile(String tnsName, String TNSConfigFileName)
	{
		
		TNSManager tnsManager = new TNSManagerImpl();
		DatabaseTNSConfig tnsConfig = null;
		Connection conn = null;
		try {

			//This method loads the TNS configuration from the given file
			tnsManager.unmarshallTNSConfig(TNSConfigFileName);

			tnsConfig = tnsManager.findTNSConfigByTnsName(tnsName);

			if(tnsConfig == null)
			{

				throw new Exception("Exception: No TNS Config was found for the key: " + tnsName);

			}


			if(tnsConfig.getDbmsName().equals("ORACLE"))
			{

				DriverManager.registerDriver(new OracleDriver());

			    Class.forName(tnsConfig.getDriverName());

			    conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
			}
			else if(tnsConfig.getDbmsName().equals("MYSQL"))
			{

				Class.forName(tnsConfig.getDriverName());

				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());

			}

		}
		catch(Exception ex)
		{

			ex.printStackTrace();

		}



		return conn;
		
	}
	
	
	/**
	 * Connects from an already resolved config without any TNS lookup; the message below reports
	 * the static tnsName, not a name taken from this argument.
	 */
	private synchronized Connection getConnectionFromConfigFile(DatabaseTNSConfig tnsConfig)
	{
		Connection conn = null;
		try {
			

			if(tnsConfig == null)
			{

				throw new Exception("Exception: No TNS Config was found for the key: " + tnsName);

			}


			if(tnsConfig.getDbmsName().equals("ORACLE"))
			{

				DriverManager.registerDriver(new OracleDriver());

			    Class.forName(tnsConfig.getDriverName());

			    conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
			}
			else if(tnsConfig.getDbmsName().equals("MYSQL"))
			{

				// This MYSQL branch loads no driver class, so DriverManager must already know a
				// driver that accepts the URL.
				conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());

			}

		}
		catch(Exception ex)
		{

			ex.printStackTrace();

		}



		return conn;
		
	}
	
	
	private synchronized Connection getConnectionFromConfigFile2(String tnsName)
	{
		
		TNSManager tnsManager = new TNSManagerImpl();
		DatabaseTNSConfig tnsConfig = null;
		Connection conn = null;
		
		try {

			//This method loads the default TNS configuration
			tnsManager.unmarshallTNSConfig();

			tnsConfig = tnsManager.findTNSConfigByTnsName(tnsName);

			if(tnsConfig == null)
			{

				throw new Exception("Exception: No TNS Config was found for the key: " + tnsName);

			}

			// No DBMS check and no driver loading happen on this path, so a driver for the URL
			// must already be registered with DriverManager.
			conn = DriverManager.getConnection(tnsConfig.getDatabaseUrl(), tnsConfig.getSchemaName(), tnsConfig.getPassword());
			
		}
		catch(Exception ex)
		{

			ex.printStackTrace();

		}
		
		
		return conn;
		
	}
	
	/**
	 * Reconnects in four cases: no instance exists yet, the requested name differs
	 * case-insensitively from the cached one, or the cached connection is null or fails isValid.
	 * Otherwise the cached connection is kept. For example, after a call for "DEV", a call for
	 * "dev" with a live connection reuses it, while a call for "PROD" closes the DEV connection
	 * and opens one for PROD. Errors are printed and the instance is still returned.
	 */
	public static synchronized JDBCConnectionManager getInstance(String tnsConnectionName, ConnectionSource connSource)
	{
	
		
		try {

			if(instance == null)
			{
				
				instance = new JDBCConnectionManager();
				instanciateManager(tnsConnectionName, connSource);
				
			}
			else if (tnsName != null && !tnsName.equalsIgnoreCase(tnsConnectionName))
			{

				instanciateManager(tnsConnectionName, connSource);

			}
			else if(databaseConnection == null)
			{
				
				instanciateManager(tnsConnectionName, connSource);
				
			}
			else if (!databaseConnection.isValid(0))
			{
				
				instanciateManager(tnsConnectionName, connSource);
				
			}
		}
		catch(Exception ex)
		{
			
			ex.printStackTrace();
			
		}
		
		return instance;
		
	}
	
	
	/**
	 * Follows the same reuse rules as the two-argument form. The file name is only read when a
	 * reconnect happens, so a call naming a different file with the same TNS name and a live
	 * connection keeps the old connection.
	 */
	public static synchronized JDBCConnectionManager getInstance(String tnsConnectionName, ConnectionSource connSource, String TNSConfigFileName)
	{
	
		
		try {

			if(instance == null)
			{
				
				instance = new JDBCConnectionManager();
				instanciateManager(tnsConnectionName, connSource, TNSConfigFileName);
				
			}
			else if (tnsName != null && !tnsName.equalsIgnoreCase(tnsConnectionName))
			{

				instanciateManager(tnsConnectionName, connSource, TNSConfigFileName);

			}
			else if(databaseConnection == null)
			{
				
				instanciateManager(tnsConnectionName, connSource, TNSConfigFileName);
				
			}
			else if (!databaseConnection.isValid(0))
			{
				
				instanciateManager(tnsConnectionName, connSource, TNSConfigFileName);
				
			}
		}
		catch(Exception ex)
		{
			
			ex.printStackTrace();
			
		}
		
		return instance;
		
	}
	
	private static void instanciateManager(String tnsConnectionName, ConnectionSource connSource)throws Exception
	{
		
		// This must run before tnsName is overwritten, because closePreviousConnection compares
		// the old name with the requested one.
		closePreviousConnection(tnsConnectionName, connSource);
		tnsName = tnsConnectionName;
		
		// A null connSource matches neither branch and leaves databaseConnection unchanged.
		if(connSource == ConnectionSource.CONFIG_FILE_SOURCE)
		{
		
			databaseConnection = instance.getConnectionFromConfigFile(tnsName);
		
		}
		else if(connSource == ConnectionSource.APP_SERVER_SOURCE)
		{
			
			databaseConnection = instance.getConnectionFromServer(tnsName);
			
		}
		

	    
	}
	
	private static void instanciateManager(String tnsConnectionName, ConnectionSource connSource, String TNSConfigFileName)throws Exception
	{
		
		closePreviousConnection(tnsConnectionName, connSource);
		tnsName = tnsConnectionName;
		
		if(connSource == ConnectionSource.CONFIG_FILE_SOURCE)
		{
		
			databaseConnection = instance.getConnectionFromConfigFile(tnsName, TNSConfigFileName);
		
		}
		else if(connSource == ConnectionSource.APP_SERVER_SOURCE)
		{
			
			databaseConnection = instance.getConnectionFromServer(tnsName);
			
		}
		

	    
	}

	/**
	 * Closes the cached connection only when the name changes; a reconnect for the same name, such
	 * as after isValid fails, replaces the reference without closing it. Close errors are printed.
	 */
	private static void closePreviousConnection(String tnsConnectionName, ConnectionSource connSource)
	{
		if(databaseConnection != null && tnsName != null && !tnsName.equalsIgnoreCase(tnsConnectionName)
				&& (connSource == ConnectionSource.CONFIG_FILE_SOURCE || connSource == ConnectionSource.APP_SERVER_SOURCE))
		{
			try {
				databaseConnection.close();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public static Connection getDatabaseConnection() {
		return databaseConnection;
	}

	/**
	 * Replaces the shared connection without closing the previous one; the next getInstance call
	 * still checks the new one for null and validity.
	 */
	public static void setDatabaseConnection(Connection aDatabaseConnection) {
		databaseConnection = aDatabaseConnection;
	}

	public static JDBCConnectionManager getInstance() {
		return instance;
	}

	/**
	 * Clearing the instance makes the next getInstance call reconnect even when the name is
	 * unchanged.
	 */
	public static void setInstance(JDBCConnectionManager aInstance) {
		instance = aInstance;
	}

	public static String getTnsName() {
		return tnsName;
	}

	/**
	 * Changes the name that later getInstance calls compare against; null turns the name check
	 * off.
	 */
	public static void setTnsName(String aTnsName) {
		tnsName = aTnsName;
	}

	public ConnectionSource getConnectionSource() {
		return connectionSource;
	}

	public void setConnectionSource(ConnectionSource connectionSource) {
		this.connectionSource = connectionSource;
	}

	public DatabaseTNSConfig getTnsConfig() {
		return tnsConfig;
	}

	public void setTnsConfig(DatabaseTNSConfig tnsConfig) {
		this.tnsConfig = tnsConfig;
	}
	
	
}
