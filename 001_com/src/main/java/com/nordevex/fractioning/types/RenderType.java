package com.nordevex.fractioning.types;

/**
 * The form control a generated field is rendered with; a field's render type holds the
 * constant's name.
 */
public enum RenderType {

    INPUT_TEXT, SELECT_ONE, INPUT_TEXTAREA, CHECK_BOX, DATE_TYPE;
}
