package com.pelbevo.projects.dynamo.html.dataobjects;

import java.io.Serializable;

/**
 * The user object of a DynamoTreeNode: a studio resource's name and path. The tree node shows its
 * toString, which is the name.
 */
public class StudioItemTree implements Serializable {
    private String itemName;
    private String itemPath;

    public StudioItemTree(String itemName, String itemPath) {
        this.itemName = itemName;
        this.itemPath = itemPath;
    }

    @Override
    public String toString() {
        return itemName;
    }
}
