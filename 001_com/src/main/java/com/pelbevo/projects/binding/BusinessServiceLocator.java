package com.pelbevo.projects.binding;

import com.pelrebex.mail.beans.SendMessageRemote;
import com.quametro.persistence.config.PersistenceProtocolType;
import com.quametro.persistence.config.PersistenceUnitName;
import com.pelbevo.projects.eao.DynamoPersistenceBean;
import com.pelbevo.projects.eao.DynamoPersistenceRemote;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class locates the mail bean via the JNDI context and creates configured persistence managers.
 */
public class BusinessServiceLocator {

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private BusinessServiceLocator () {}

    /**
     * Looks up and gets a reference to the mail bean.
     * @return SendMessageRemote, or null if the lookup fails
     */
    public static SendMessageRemote locateMailServer () {
        // A null from a failed lookup passes through the cast and is returned as null. A bound
        // object of another type throws ClassCastException here.
        return (SendMessageRemote)getJNDIBinding("com.pelrebex.mail.beans.SendMailRemote");
    }

    /**
     * Creates a new {@link DynamoPersistenceBean} instance.
     * The persistence protocol of the bean is set to JDBC, and the TNS name used is <CODE>adminPortalPU</CODE>.
     * @return DynamoPersistenceRemote
     * @see DynamoPersistenceRemote#setPersistenceProtocolType(PersistenceProtocolType)
     * @see DynamoPersistenceRemote#setSelectedTnsName(String)
     */
    public static DynamoPersistenceRemote locateNordevexCommonsPersistenceManager () {
        // Every call builds a new bean. Nothing is cached, so settings changed by one caller never
        // reach another caller's instance.
        DynamoPersistenceRemote dataServer = new DynamoPersistenceBean();
        dataServer.setPersistenceProtocolType(PersistenceProtocolType.JDBC_PROTOCOL_TYPE);
        dataServer.setSelectedTnsName("adminPortalPU");
        return dataServer;
    }

    /**
     * Creates a new {@link DynamoPersistenceBean} instance using the JDBC protocol.
     * @param persistenceUnitName String The TNS name to connect with
     * @return DynamoPersistenceRemote
     */
    public static DynamoPersistenceRemote locateNordevexCommonsPersistenceManager (String persistenceUnitName) {
        DynamoPersistenceRemote dataServer = new DynamoPersistenceBean();
        dataServer.setPersistenceProtocolType(PersistenceProtocolType.JDBC_PROTOCOL_TYPE);
        dataServer.setSelectedTnsName(persistenceUnitName);
        return dataServer;
    }

    /**
     * Creates a new {@link DynamoPersistenceBean} instance using the JDBC protocol and the <CODE>reportsPU</CODE> TNS name.
     * @return DynamoPersistenceRemote
     */
    public static DynamoPersistenceRemote locateNordevexReportsPersistenceManager () {
        DynamoPersistenceRemote dataServer = new DynamoPersistenceBean();
        dataServer.setPersistenceProtocolType(PersistenceProtocolType.JDBC_PROTOCOL_TYPE);
        dataServer.setSelectedTnsName("reportsPU");
        return dataServer;
    }

    /**
     * Creates a new {@link DynamoPersistenceBean} instance using the JDBC protocol and the <CODE>finultimatePU</CODE> TNS name.
     * @return DynamoPersistenceRemote
     */
    public static DynamoPersistenceRemote locatePersistenceManager () {
        DynamoPersistenceRemote dataServer = new DynamoPersistenceBean();
        dataServer.setPersistenceProtocolType(PersistenceProtocolType.JDBC_PROTOCOL_TYPE);
        dataServer.setSelectedTnsName("finultimatePU");
        return dataServer;
    }

    /**
     * Creates a new {@link DynamoPersistenceBean} instance using the JDBC protocol.
     * @param reportPUName String
     * @return DynamoPersistenceRemote
     */
    public static DynamoPersistenceRemote locateNordevexReportsPersistenceManager (String reportPUName) {
        DynamoPersistenceRemote dataServer = new DynamoPersistenceBean();
        dataServer.setPersistenceProtocolType(PersistenceProtocolType.JDBC_PROTOCOL_TYPE);
        dataServer.setSelectedTnsName(reportPUName);
        return dataServer;
    }

    /**
     * Creates a new {@link DynamoPersistenceBean} instance using the JDBC protocol.
     * @param reportPUName String
     * @return DynamoPersistenceRemote
     */
    public static DynamoPersistenceRemote locateNordevexPersistenceManager (String reportPUName) {
        // The TNS name is passed through unchecked, so a null or unknown name reaches
        // setSelectedTnsName as given.
        DynamoPersistenceRemote dataServer = new DynamoPersistenceBean();
        dataServer.setPersistenceProtocolType(PersistenceProtocolType.JDBC_PROTOCOL_TYPE);
        dataServer.setSelectedTnsName(reportPUName);
        return dataServer;
    }

    /**
     * Creates a new {@link DynamoPersistenceBean} instance using the JPA protocol.
     * @param unitName PersistenceUnitName
     * @return DynamoPersistenceRemote
     */
    public static DynamoPersistenceRemote locateNordevexJPAPersistenceManager (PersistenceUnitName unitName) {
        // A JPA bean gets a persistence unit name instead of a TNS name; setSelectedTnsName is
        // never called on this path.
        DynamoPersistenceRemote dataServer = new DynamoPersistenceBean();
        dataServer.setPersistenceProtocolType(PersistenceProtocolType.JPA_PROTOCOL_TYPE);
        dataServer.setPersistenceUnitName(unitName);
        return dataServer;
    }

    /**
     * Looks up the given name using the default JNDI context
     * @param bindName String
     * @return Object, or null if the lookup fails
     */
    private static Object getJNDIBinding (String bindName) {
        InitialContext context = null;
        Object handle = null;
        try {
            context = new InitialContext();
            handle = context.lookup(bindName);
        }catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (context != null) {
                try {
                    context.close();
                } catch (NamingException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return handle;
    }
}
