package com.pelbevo.tns.endpoint;

import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;

/**
 * Loads the database-instance entries of a TNS config file and finds them by TNS name.
 */
public interface TNSManager {

	/**
	 * Loads the default file, Constants.TNS_CONFIG_FILE.
	 */
	public void unmarshallTNSConfig() throws Exception;

	public void unmarshallTNSConfig(String tnsConfigFileName) throws Exception;

	/**
	 * Returns the loaded entry with this TNS name, or null.
	 */
	public DatabaseTNSConfig findTNSConfigByTnsName(String tnsName);

}
