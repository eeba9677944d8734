package com.pelrebex.mail.beans;

/**
 * The remote view of the mail bean that BusinessServiceLocator looks up through JNDI.
 */
public interface SendMessageRemote {
}
