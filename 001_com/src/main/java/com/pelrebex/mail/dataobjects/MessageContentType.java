package com.pelrebex.mail.dataobjects;

/**
 * Whether a message is sent as HTML or as plain text. Stored by ordinal.
 */
public enum MessageContentType {

    HTML_MESSAGE, TEXT_MESSAGE;
}
