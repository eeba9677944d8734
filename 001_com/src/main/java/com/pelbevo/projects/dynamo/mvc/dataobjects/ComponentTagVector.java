/*
 * Pairs a parsed ComponentTag with the start and end indexes it covers, and lets a tag be found by
 * id from that root down. Vectors are compared and hashed by their index pair alone, so two
 * vectors spanning the same range count as the same in collections, whatever tags they hold.
 */
package com.pelbevo.projects.dynamo.mvc.dataobjects;

import java.io.Serializable;

public class ComponentTagVector implements Serializable {
    private ComponentTag componentTag = new ComponentTag();
    private int startIndex = 0;
    private int endIndex = 0;

    public ComponentTagVector() {
    }

    /**
     * Checks the root's own id first, then falls back to a depth-first search of its descendants;
     * returns null when nothing matches.
     */
    public ComponentTag findTagComponentByID(String componentID) {
        ComponentTag component = null;
        TagAttribute idAttribute = componentTag.findAttribute("id");
        if (idAttribute != null) {
            if (idAttribute.getAttributeValue().equals(componentID)) {
                component = componentTag;
            } else {
                component = componentTag.findEmbeddedComponentByID(componentID);
            }
        } else {
            component = componentTag.findEmbeddedComponentByID(componentID);
        }
        return component;
    }
    
    // Two tag vectors are equal when their start and end indexes match.
    public boolean equals(Object o) {
        return ((o instanceof ComponentTagVector) && (((ComponentTagVector) o).getStartIndex() == getStartIndex()) && 
            (((ComponentTagVector) o).getEndIndex() == getEndIndex()));
    }

    /**
     * Agrees with equals, which uses the same two indexes; e.g. start 3 and end 10 hash to 103.
     */
    public int hashCode() {
        return 31 * getStartIndex() + getEndIndex();
    }
    
    public ComponentTag getComponentTag() {
        return componentTag;
    }

    public void setComponentTag(ComponentTag componentTag) {
        this.componentTag = componentTag;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
