/*
 * Holds one membership role name as text, empty by default, which buildFieldOperatorList turns
 * into the FieldData entry membershipRoleName.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class TeamMembershipRoleFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String membershipRoleName;

    public TeamMembershipRoleFieldOperator() 
    {
        membershipRoleName = "";
    }

    public String getMembershipRoleName() 
    {
        return membershipRoleName;
    }

    public void setMembershipRoleName(String membershipRoleName) 
    {
        this.membershipRoleName = membershipRoleName;
    }
}
