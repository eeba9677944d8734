/*
 * Holds one node of a tree menu: a label, a content string and a list of child items of the same
 * type, so a whole menu nests through the submenu lists.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeMenuItem implements Serializable{
    private String menuItemLabel;
    private String menuItemContent;
    /**
     * Child items of this node; an empty list marks a leaf.
     */
    private List<TreeMenuItem> submenuList;
    
    /**
     * Starts with empty strings and an empty child list, so the getters return non-null values
     * until a setter stores null.
     */
    public TreeMenuItem(){
        menuItemLabel = "";
        menuItemContent = "";
        submenuList = new ArrayList<TreeMenuItem>();
    }

    public String getMenuItemLabel() {
        return menuItemLabel;
    }

    public void setMenuItemLabel(String menuItemLabel) {
        this.menuItemLabel = menuItemLabel;
    }

    public String getMenuItemContent() {
        return menuItemContent;
    }

    public void setMenuItemContent(String menuItemContent) {
        this.menuItemContent = menuItemContent;
    }

    public List<TreeMenuItem> getSubmenuList() {
        return submenuList;
    }

    public void setSubmenuList(List<TreeMenuItem> submenuList) {
        this.submenuList = submenuList;
    }
    
    
}
