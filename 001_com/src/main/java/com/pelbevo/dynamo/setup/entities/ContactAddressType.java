/*
 * Contact kinds; ContactAddressEntity stores their ordinals, so their order here matters.
 */
package com.pelbevo.dynamo.setup.entities;

public enum ContactAddressType {

    NONE, LOCATION, EMAIL, PHONE
}
