package com.pelbevo.tns.endpoint;

import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.tns.util.Constants;
import com.pelbevo.xmlconfig.dataobjects.DatabaseConnectionConfig;
import com.pelbevo.xmlconfig.parser.XmlConfigParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the XML that TNSCreator writes. Each load replaces the entries of the previous one; an
 * unreadable file throws, and XML that does not parse leaves no entries.
 */
public class TNSManagerImpl implements TNSManager {
	private List<DatabaseTNSConfig> tnsConfigList = new ArrayList<DatabaseTNSConfig>();

	@Override
	public void unmarshallTNSConfig() throws Exception {
		unmarshallTNSConfig(Constants.TNS_CONFIG_FILE);
	}

	@Override
	public void unmarshallTNSConfig(String tnsConfigFileName) throws Exception {
		XmlConfigParser parser = new XmlConfigParser();
		parser.parseXMLContent(new String(Files.readAllBytes(Paths.get(tnsConfigFileName))));
		tnsConfigList = new ArrayList<DatabaseTNSConfig>();
		for (DatabaseConnectionConfig config : parser.getTnsConfigList()) {
			tnsConfigList.add((DatabaseTNSConfig) config);
		}
	}

	@Override
	public DatabaseTNSConfig findTNSConfigByTnsName(String tnsName) {
		DatabaseTNSConfig tnsConfig = null;
		for (DatabaseTNSConfig config : tnsConfigList) {
			if (config.getInstanceName().equals(tnsName)) {
				tnsConfig = config;
				break;
			}
		}
		return tnsConfig;
	}

}
