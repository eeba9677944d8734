/*
 * Plain serialisable holder for one page: its file name, its Duna script text and the tag vectors
 * parsed from it. Every field starts empty rather than null. The list getter hands back the live
 * list, so callers add vectors to it directly, and the setters replace the stored reference.
 */
package com.pelbevo.projects.dynamo.mvc.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a Duna Web page, identified by its file name.
 */

public class ContextViewPage implements Serializable {
    private String fileName = "";
    private String dunaScript = "";
    // Contains all tag vectors available on the page.
    private List<ComponentTagVector> tagVectorList = new ArrayList<ComponentTagVector> ();

    public ContextViewPage() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<ComponentTagVector> getTagVectorList() {
        return tagVectorList;
    }

    public void setTagVectorList(List<ComponentTagVector> tagVectorList) {
        this.tagVectorList = tagVectorList;
    }
    
    public String getDunaScript() {
        return dunaScript;
    }

    public void setDunaScript(String dunaScript) {
        this.dunaScript = dunaScript;
    }    
}
