package com.pelbevo.abstractobjects;

/**
 * Data types of template parameters, including money in digits and in
 * words.
 *
 */
public enum AbstractTemplateDataType {

    STRING_TYPE,
    INTEGER_TYPE,
    FLOATING_POINT_TYPE,
    DATE_TYPE,
    MONEY_DIGIT_TYPE,
    MONEY_WORD_TYPE
    
}
