package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.abstractobjects.AbstractEntity;

/**
 * Turns an AbstractEntity into an NordevexInstance graph.
 */
public interface InstanceBuilderFactory {
	public NordevexInstance constructInstanceGraph(AbstractEntity entity);
}
