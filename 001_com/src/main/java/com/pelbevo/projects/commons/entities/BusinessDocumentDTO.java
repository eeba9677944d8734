package com.pelbevo.projects.commons.entities;

import java.io.Serializable;

/**
 * The part of a business document that is handed on without its content: MIME type and file name.
 */
public class BusinessDocumentDTO implements Serializable {

    private String documentMimeType;
    private String fileName;

    public void setDocumentMimeType(String documentMimeType) {
        this.documentMimeType = documentMimeType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
