/*
 * Holds process-wide registries in static fields: class builders and NordevexInstance objects
 * keyed by string, plus a shared ParameterStack. Every ClassProcessor object and every static
 * caller sees the same three fields.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.projects.ulticoreparser.dataobjects.ParameterStack;

import java.util.HashMap;
import java.util.Map;

public class ClassProcessor {
	
	/**
	 * Static and shared by all callers; null until initialize or the constructor runs.
	 */
	private static Map<String, ClassBuilder> classMap;
	private static Map<String, NordevexInstance> instanceMap;
	private static ParameterStack parameterStack;
	
	/**
	 * Constructing an object replaces both static maps with empty ones, which discards everything
	 * already registered, but it leaves the parameter stack untouched.
	 */
	public ClassProcessor() {
		classMap = new HashMap<String, ClassBuilder>();
		instanceMap = new HashMap<String, NordevexInstance>();
	}
	
	/**
	 * Creates only what is still null, so repeated calls keep existing contents; unlike the
	 * constructor it never clears the maps.
	 */
	public static void initialize() {

		if (classMap == null) {
			classMap = new HashMap<String, ClassBuilder>();
		}
		if (instanceMap == null) {
			instanceMap = new HashMap<String, NordevexInstance>();
		}
		if (parameterStack == null) {
			parameterStack = new ParameterStack();
		}
	}

	public static Map<String, ClassBuilder> getClassMap() {
		return classMap;
	}

	/**
	 * Replaces the shared reference for every user of this class, not just for the caller.
	 */
	public static void setClassMap(Map<String, ClassBuilder> aClassMap) {
		ClassProcessor.classMap = aClassMap;
	}

	public static Map<String, NordevexInstance> getInstanceMap() {
		return instanceMap;
	}

	public static void setInstanceMap(Map<String, NordevexInstance> aInstanceMap) {
		ClassProcessor.instanceMap = aInstanceMap;
	}

	public static ParameterStack getParameterStack() {
		return parameterStack;
	}

	public static void setParameterStack(ParameterStack aParameterStack) {
		ClassProcessor.parameterStack = aParameterStack;
	}

}
