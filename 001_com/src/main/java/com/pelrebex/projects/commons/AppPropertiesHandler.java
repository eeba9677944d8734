package com.pelrebex.projects.commons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
* Handlers that manages particular application properties in a properties file(*.xml)
*/
public class AppPropertiesHandler{
	
	/**
	* This Flag is set to TRUE if a requested properties file does not exist or is empty.
	* When this flag is set to TRUE, it reveals default properties will have
	* to be set with the new properties file while with FALSE flag, the
	* existing properties are loaded from the file.
	*/
	public static boolean FILE_IS_EMPTY = false;
	public static final String CLAIM_FOLDER = "ClaimFolder";
	public static final String CLAIM_SERIAL_SUFFIX = "claim_serial";
	public static final String CHECKLIST_SERIAL_SUFFIX = "checklist_serial";
	public static final String RESERVE_SERIAL_SUFFIX = "reserve_serial";
	public static final String RESERVE_TRANS_SERIAL_SUFFIX = "reserve_trans_serial";
	public static final String PAYMENT_SERIAL_SUFFIX = "payment_serial";
	public static final String PAYMENT_CODE_PREFIX = "payment_prfx";
	public static final String MAX_PAYMENT_SERIAL_KEY = "payment_max_serial";
	public static final String MAX_PAYMENT_SERIAL_DEFAULT = "6";
	
	public static final String PAYMENT_REVERSAL_INDICATOR_SUFFIX = "payment_rev_ind";
	
	public static final String CLAIM_DEFAULT_SERIAL_NO = "1";
	public static final String CHECKLIST_DEFAULT_SERIAL_NO = "1";
	public static final String RESERVE_DEFAULT_SERIAL_NO = "1";
	public static final String RESERVE_TRANS_DEFAULT_SERIAL_NO = "1";
	public static final String PAYMENT_DEFAULT_SERIAL_NO = "1";
	public static final String PAYMENT_CODE_PREFIX_DEFAULT_VALUE = "PMT";
	public static final String PAYMENT_REVERSAL_INDICATOR_SUFFIX_DEFAULT_VALUE = "/R";
	public static final int CLAIM_SERIAL_MAX_LENGTH = 6;

	
public static final String TIME_OUT_INTERVAL = "timeout_interval";
	
	public static final int DEFAULT_TIME_OUT_INTERVAL = 1;
	public static final String TIME_OUT_INTERVAL_MODE_KEY = "timeout_interval_mode";
	
	public static final String DAILY_TIME_OUT_MODE = "DAILY";
	public static final String HOURLY_TIME_OUT_MODE = "HOURLY";
	

	
	public static final String RECORD_MODIFIABLE_PRIVILEGE_KEY = "rec_modifiable_priv_key";
	
	public static final String RECORD_MODIFIABLE_PRIVILEGE_LIST = "Update, Delete";	

	/**
	 * These paths are relative, so they resolve against the working directory of the JVM.
	 */
	public static final String DATE_PROPERTIES_FILE = CLAIM_FOLDER + File.separator + "date_props.xml";
	
	public static final String CLAIM_PROPERTIES_FILE = CLAIM_FOLDER + File.separator + "claim_properties.xml";
	
	public static final String DYNAMO_FOLDER = "UCUISFolder";
	
	public static final String DYNAMO_PROPERTIES_FILE = DYNAMO_FOLDER + File.separator + "dynamo_properties.xml";
	
	public static final String PAYMENT_PROPERTIES_FOLDER = "PaymentConfig";
	
	public static final String PAYMENT_PROPERTIES_FILE = PAYMENT_PROPERTIES_FOLDER + File.separator + "PaymentProperties.xml";
	
	public static final String JNL_NUMBER = "jnl-number";
	
	public static final String MAX_JNL_SERIAL_KEY = "max-jnl-srl";
	
	public static final String MAX_JNL_SERIAL_DEFAULT = "8";

	public static final String JRNL_SERIAL_KEY = "jnl-serial";

	public static final String JRNL_SERIAL_DEF_VAL = "1";
	
	private static File propertiesFile;
	/**
	* an instances of the invoking class.
	*/
	private static AppPropertiesHandler instance = new AppPropertiesHandler();
	/**
	 * This has no initializer, so the Properties set while building instance above is kept once
	 * class initialization ends.
	 */
	private static Properties appProperties;
	
	/**
	 * Every construction replaces the shared Properties with an empty one. getValue builds one per
	 * call, so each call starts with no keys held from earlier files.
	 */
	private AppPropertiesHandler(){
		setAppProperties(new Properties());
	}
	
	/**
	 * The flag is static and shared, so it is cleared before each file is checked. If
	 * createNewFile fails, the exception is printed and rethrown.
	 */
	public static synchronized void openPropertiesFile(String propertiesFileName) throws Exception{
			FILE_IS_EMPTY = false;
			propertiesFile = new File(propertiesFileName);											
			try {												
				if(!propertiesFile.exists()){
					// the folder (ClaimFolder, UCUISFolder ...) is made with the file
					if(propertiesFile.getParentFile() != null) propertiesFile.getParentFile().mkdirs();
					propertiesFile.createNewFile();//set to true only when the file does not pre-exist in the specified file-path
					FILE_IS_EMPTY = true;					
				}else if(propertiesFile.length() == 0){					
					FILE_IS_EMPTY = true;					
				}
			}catch (Exception ex) {
				System.out.println("Class = " + "DefaultFields");
				ex.printStackTrace();
				throw ex;
			}
	}
	
	/**
	 * Reads key from fileName, using defaultValue when the key is missing or blank, then writes
	 * the whole file back. With isSerial the current value is returned and one higher is stored:
	 * on a new file with default "1", "1" is returned and "2" saved, and the next call returns
	 * "2". The synchronized methods lock the class, so within one JVM no other getValue call runs
	 * between the read and the write.
	 */
	public static synchronized String getValue(String key, String defaultValue, String fileName, boolean isSerial) throws Exception{		
		String propValue = "";
		AppPropertiesHandler handler = new AppPropertiesHandler();
		if(getAppProperties() == null){
			setAppProperties(new Properties());
		}
		openPropertiesFile(fileName);
		if(AppPropertiesHandler.FILE_IS_EMPTY){//when the properties file is empty, the key value-pair will have to be
			//added to the properties file.
			setAppProperties(new Properties());
			propValue = defaultValue;
			getAppProperties().setProperty(key, handler.processValueOnSerial(propValue, isSerial));
			storeProperties();
		}else{
			buildProperties();
			propValue = getAppProperties().getProperty(key);
			if((propValue == null) || (propValue.trim().equals(""))){
				propValue = defaultValue;
			}
			getAppProperties().setProperty(key, handler.processValueOnSerial(propValue, isSerial));
			storeProperties();
		}
		return propValue;
	}
	
	private String processValueOnSerial(String value, boolean isSerial){
		String retValue = value;
		if(isSerial){
			// A value that is not a whole number throws NumberFormatException, which leaves
			// getValue before anything is stored. Long.MAX_VALUE plus 1 wraps to a negative
			// number.
			retValue = String.valueOf(Long.parseLong(value) + 1);
		}
		return retValue;
	}
	
	public static synchronized void buildProperties(){
		if(getAppProperties() == null){
			setAppProperties(new Properties());
		}
		FileInputStream fis = null;
		try{
				// Reads the file chosen by the last openPropertiesFile call. Read errors are
				// printed and rethrown.
				fis = new FileInputStream(propertiesFile);
				getAppProperties().loadFromXML(fis);					
			}catch(Exception ex){
				System.out.println("Class = " + "DefaultFields");
				ex.printStackTrace();
				throw new IllegalStateException(ex);
			}finally{
				try {
					if(fis != null){
						fis.close();
					}
				}catch (IOException e) {
					e.printStackTrace();
				}
			}
	}
	
	public static synchronized void storeProperties(){
		if(getAppProperties() == null){
			setAppProperties(new Properties());
		}
		FileOutputStream fos = null;
		try{
			// FileOutputStream truncates the file, so it is rewritten with exactly the keys now
			// held in memory.
			fos = new FileOutputStream(propertiesFile);
			getAppProperties().storeToXML(fos, "");					
		}catch(Exception ex){
			System.out.println("Class = " + "ServiceProperties");
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		}finally{
			try {
				if(fos != null){
					fos.close();
				}
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}	
	
	/**
	 * Left-pads with zeros up to maxLength, and longer values come back unchanged.
	 * addLeading("42", 6) gives "000042".
	 */
	public static String addLeading(String value, int maxLength){
		for(int i = value.length(); i <= (maxLength -1); i++){
			value = "0" + value;
		}
		return value;
	}

	public static Properties getAppProperties() {
		return appProperties;
	}

	public static void setAppProperties(Properties aAppProperties) {
		appProperties = aAppProperties;
	}

	public static AppPropertiesHandler getInstance() {
		return instance;
	}	
	
}
