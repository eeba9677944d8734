package com.pelrebex.mail.dataobjects;

/**
 * Whether a message goes out as mail or as SMS. Stored by ordinal.
 */
public enum MessageType {

    MAIL_MESSAGE, SMS_MESSAGE;
}
