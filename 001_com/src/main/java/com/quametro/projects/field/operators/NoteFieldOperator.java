/*
 * Adds one noteName string to QueryFieldOperators. The constructor sets it to an empty string, and
 * the setter replaces it as given afterwards.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class NoteFieldOperator extends QueryFieldOperators implements Serializable
{

    private String noteName;

    public NoteFieldOperator()
    {
       noteName = "";
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

}
