/*
 * Two constants, LEFT and RIGHT, naming a padding direction.
 */
package com.pelbevo.projects.web.commons.bean;

public enum PadDirectionType {
	LEFT, RIGHT;
}
