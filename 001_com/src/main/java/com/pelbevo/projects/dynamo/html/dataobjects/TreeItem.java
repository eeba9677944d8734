package com.pelbevo.projects.dynamo.html.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tree node with a label, a value and child nodes. Used as a tree menu model and for the studio
 * resource tree, where the value is the file path and the label the file name.
 */
public class TreeItem implements Serializable {
    private String label = "";
    private String value = "";
    private List<TreeItem> children = new ArrayList<TreeItem>();

    /**
     * Equal when the values are equal: in the resource tree the value is the full path of the
     * resource, which identifies it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TreeItem && ((TreeItem) o).getValue().equals(getValue());
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<TreeItem> getChildren() {
        return children;
    }

    public void setChildren(List<TreeItem> children) {
        this.children = children;
    }
}
