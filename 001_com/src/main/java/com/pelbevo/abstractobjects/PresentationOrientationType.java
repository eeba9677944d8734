/*
 * PRESENTABLE is 0 and NOT_PRESENTABLE is 1. isPresentable tests for PRESENTABLE.
 */
package com.pelbevo.abstractobjects;

public enum PresentationOrientationType {
	PRESENTABLE,
	NOT_PRESENTABLE 

	
}
