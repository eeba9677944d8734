/*
 * Lists three user-group orientations, each with a display label; toString returns the label, and
 * getEnum maps a label back to its constant.
 */
package com.pelbevo.projects.report.entities;

public enum UserGroupOrientationType {
    
    NONE("None"),
    USER_ACCOUNT("User Account"),
    USER_ROLE("User Role");
           
    private String value;
    
    private UserGroupOrientationType(String value){
        this.value = value;
    }
    
    public String getValue(){
        return this.value;
    }

    @Override
    public String toString() {
        return this.getValue();
    }
    
    /**
     * Linear case-insensitive match on labels, so "user role" gives USER_ROLE; no match, including
     * null, throws IllegalArgumentException.
     */
    public static UserGroupOrientationType getEnum(String value){
        UserGroupOrientationType enType = null;
        for(UserGroupOrientationType v:values()){
            if(v.getValue().equalsIgnoreCase(value)){
                enType = v;
                break;
            }
        }
        if(enType == null){
            throw new IllegalArgumentException();
        }
        return enType;       
    }
}
