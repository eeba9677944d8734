/*
 * A session-scoped JSF managed bean, named commonHolder, that keeps one selected-tab value per
 * user session, starting at "0", plus an action method returning an empty string.
 */
package com.pelbevo.projects.web.commons.bean;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "commonHolder")
@SessionScoped
public class CommonHolder implements Serializable {

	private String selectedTab;
	
	public CommonHolder(){
		setSelectedTab("0");
	}
	
	public String doNothing(){
		return "";
	}

	public String getSelectedTab() {
		return selectedTab;
	}

	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
	}
}
