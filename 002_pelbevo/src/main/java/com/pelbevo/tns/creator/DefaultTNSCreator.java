/*
 * Builds three Oracle connection configs, one per business division, and turns them into XML with
 * TNSCreator. It writes that text to Constants.TNS_CONFIG_FILE, replacing any earlier content.
 * Errors while creating or writing the file are printed and do not stop the call.
 */
package com.pelbevo.tns.creator;

import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.tns.util.Constants;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class DefaultTNSCreator {
    
    /**
     * Private constructor: the class is used only through its static method.
     */
    private DefaultTNSCreator(){}
    
    public static void createDefaultTNSConfig(){
        List<DatabaseTNSConfig> configList = new ArrayList<DatabaseTNSConfig>();
        DatabaseTNSConfig config = new DatabaseTNSConfig();
        
        
        config.setBusinessDivision("NONLIFE");
        config.setDatabaseUrl("jdbc:oracle:thin:@nonlife-db.example:1521:orcl07");
        config.setDriverName("oracle.jdbc.driver.OracleDriver");
        config.setInstanceName("NonLife_IAS");
        config.setSchemaName("account");
        config.setPassword("CHANGE_ME");
        config.setDbmsName("ORACLE");
        configList.add(config);

        config = new DatabaseTNSConfig();
    
        config.setBusinessDivision("LIFE");
        config.setDatabaseUrl("jdbc:oracle:thin:@life-db.example:1521:orcl");
        config.setDriverName("oracle.jdbc.driver.OracleDriver");
        config.setInstanceName("Life_IAS");
        config.setSchemaName("lifeaccount");
        config.setPassword("CHANGE_ME");
        config.setDbmsName("ORACLE");
        configList.add(config);
        
        config = new DatabaseTNSConfig();
        config.setBusinessDivision("ENTERPRISE");
        config.setDatabaseUrl("jdbc:oracle:thin:@203.0.113.10:1521:orclix");
        config.setDriverName("oracle.jdbc.driver.OracleDriver");
        config.setInstanceName("PMS");
        config.setSchemaName("pay01");
        config.setPassword("CHANGE_ME");
        config.setDbmsName("ORACLE");
        configList.add(config);

        TNSCreator creator = new TNSCreator();
        // TNSCreator returns an empty string when building the XML fails; that text is still
        // written, leaving the file empty.
        String tnsAsXml = creator.generateTnsXML(configList);
        File file = new File("tns_config");
        
        // The file is created here only when the tns_config directory was missing and mkdir
        // succeeded; otherwise the RandomAccessFile below creates it if absent.
        if(!file.exists()){
            if(file.mkdir()){
                file = new File(Constants.TNS_CONFIG_FILE);
                try{
                    file.createNewFile();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        // Always write to the config file, not to the directory
        file = new File(Constants.TNS_CONFIG_FILE);
        
        try{
            // Mode "rw" opens the file for reading and writing and creates it when absent, as long
            // as its parent directory exists.
            RandomAccessFile raf = new RandomAccessFile(file , "rw");
            // a shorter rewrite must not leave the old file's tail behind
            raf.setLength(0);
            // writeBytes keeps only the low eight bits of each char, so characters outside that
            // range are not written as they are.
            raf.writeBytes(tnsAsXml);
            raf.close();
        } catch(Exception ex){
            ex.printStackTrace();
        }
        
    }
}
