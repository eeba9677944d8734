/*
 * String constants for messages: four short keys for error, information, success and warning,
 * three inline CSS strings for bold 18px Helvetica text in red, green or yellow, and an empty
 * NONE.
 */
package com.pelbevo.dynamo.messages;

public class MessageType {

    public static final String ERROR_MESSAGE = "error-mssg";

    public static final String INFORMATION_MESSAGE = "information-mssg";

    public static final String SUCCESS_MESSAGE = "success-mssg";

    public static final String WARNING_MESSAGE = "warning-mssg";

    public static final String ERROR_MESSAGE_BOLD = "font-weight:bold; font-family: Helvetica; font-size: 18px; color: red;";

    public static final String SUCCESS_MESSAGE_BOLD = "font-weight:bold; font-family: Helvetica; font-size: 18px; color: green;";

    public static final String WARNING_MESSAGE_BOLD = "font-weight:bold; font-family: Helvetica; font-size: 18px; color: yellow;";

    public static final String NONE = "";
}
