package com.pelbevo.projects.web.commons.bean;

import java.io.Serializable;

/**
 * An entry of the LinkStack. LinkStack only stores and returns entries, and nothing in the code
 * reads one, so it holds no fields.
 */
public class LinkEntry implements Serializable {
}
