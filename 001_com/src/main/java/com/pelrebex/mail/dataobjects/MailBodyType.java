package com.pelrebex.mail.dataobjects;

/**
 * Where a mail's body comes from: its own text, or a template. Stored by ordinal.
 */
public enum MailBodyType {

    STATIC_BODY, TEMPLATE_BODY;
}
