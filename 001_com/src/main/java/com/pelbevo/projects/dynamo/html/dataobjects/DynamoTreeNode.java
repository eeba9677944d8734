/*
 * Wraps a StudioItemTree as the user object of a Swing tree node so that tree code can get it back
 * with its own type. The String constructor builds one, passing the node name as both of its
 * arguments.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import javax.swing.tree.DefaultMutableTreeNode;

public class DynamoTreeNode extends DefaultMutableTreeNode{

	private StudioItemTree studioItemTree;

	public DynamoTreeNode( StudioItemTree studioItemTree) {
		super(studioItemTree);
		this.studioItemTree=studioItemTree;
	}

	public DynamoTreeNode(String nodeName){
		super(nodeName);
		studioItemTree=new StudioItemTree(nodeName, nodeName);
	}
	/**
	 * @return the studioItemTree
	 */
	public StudioItemTree getStudioItemTree() {
		return studioItemTree;
	}

	/**
	 * @param studioItemTree the studioItemTree to set
	 */
	public void setStudioItemTree(StudioItemTree studioItemTree) {
		this.studioItemTree = studioItemTree;
	}
	
	

}
