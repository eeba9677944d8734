/*
 * Keeps LinkEntry objects in a list used as a stack: put inserts at index 0 and pop removes index
 * 0, so the newest entry comes out first.
 */
package com.pelbevo.projects.web.commons.bean;

import java.util.ArrayList;
import java.util.List;

public class LinkStack {
	
	private List<LinkEntry> webLinkList = new ArrayList<LinkEntry>();
	
	public void put(LinkEntry link){
		webLinkList.add(0, link);
	}
	
	/**
	 * On an empty list remove(0) throws IndexOutOfBoundsException instead of returning anything.
	 */
	public LinkEntry pop(){
		return webLinkList.remove(0);
	}

	public List<LinkEntry> getWebLinkList() {
		return webLinkList;
	}

	public void setWebLinkList(List<LinkEntry> webLinkList) {
		this.webLinkList = webLinkList;
	}
}
