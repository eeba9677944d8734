/*
 * Kinds of form component; HTMLFormComponent starts at NO_TYPE.
 */
package com.pelbevo.projects.dynamo.mvc.dataobjects;

public enum ComponentType {
    NO_TYPE,
    TEXT_FIELD_TYPE,
    RADIO_BUTTON_TYPE,
    SUBMIT_BUTTON_TYPE,
    CHECKBOX_TYPE,
    COMBOBOX_TYPE,
    IMAGE_TYPE,
    DATA_TABLE_TYPE
}
