/*
 * Keeps named bean instances in request, session or application stores and records each name's
 * scope so that later lookups go to the right store. setBeanToScope reads the Scope attribute of
 * the instance's BeanScope class annotation, stores the instance and records the name in
 * beanScopeMemory. retrieveBeanFromScope reads that record and then the matching store. The
 * overloads that take an HttpServletRequest keep session beans in the HTTP session, while those
 * without one use a static map, so a bean must be read back through the same kind of overload. The
 * application, session and scope-record maps are static and shared, while the request map belongs
 * to the current singleton.
 */
package com.pelbevo.projects.dynamo.mvc.scopes;

import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ScopeManagerBean {
	
	// Map holding states of each bean
	private Map<String, NordevexInstance> requestScopeMemory;
	private static volatile Map<String, NordevexInstance> applicationScopeMemory;
	private static volatile Map<String, ScopeType> beanScopeMemory;
	private static volatile Map<String, NordevexInstance> sessionScopeMemory;
	private static ScopeManagerBean instance;

	private ScopeManagerBean() {
		super();
		initializeScopeMemoryAreas(false);
	}
	
	private ScopeManagerBean(boolean initializeAnyway) {
		super();
		initializeScopeMemoryAreas(initializeAnyway);
	}
	
	public static synchronized ScopeManagerBean getInstance() {
		if (instance == null) {
			instance = new ScopeManagerBean();
		}
		return instance;
	}
	
	/**
	 * Replaces the singleton and, through initializeScopeMemoryAreas(true), also empties the
	 * static maps for every holder of an older instance.
	 */
	public static synchronized ScopeManagerBean getNewInstance() {
		instance = new ScopeManagerBean(true);
		return instance;
	}
	
	public boolean isBootStrapped() {
		// True once any bean's scope has been recorded or any application bean has been stored.
		return (beanScopeMemory.size() > 0 || applicationScopeMemory.size() > 0);
	}
	
	public NordevexInstance retrieveBeanFromScope(String beanName, HttpServletRequest request) {
		// An unknown name gives a null scope, so no branch matches and null is returned.
		ScopeType scopeType = beanScopeMemory.get(beanName);
		NordevexInstance instance = null;
		if (scopeType == ScopeType.REQUEST_SCOPE) {
			if (requestScopeMemory != null) {
				instance = requestScopeMemory.get(beanName);
			}
		} else if (scopeType == ScopeType.SESSION_SCOPE) {
			// getSession(true) creates a session when none exists, so a session lookup can start
			// one.
			HttpSession session = request.getSession(true);
			instance = (NordevexInstance)session.getAttribute(beanName);
		} else if (scopeType == ScopeType.APPLICATION_SCOPE) {
			if (applicationScopeMemory != null) {
				instance = applicationScopeMemory.get(beanName);
			}
		} 
		
		return instance;
	}
	
	public NordevexInstance retrieveBeanFromScope(String beanName) {
		ScopeType scopeType = beanScopeMemory.get(beanName);
		NordevexInstance instance = null;
		if (scopeType == ScopeType.REQUEST_SCOPE) {
			if (requestScopeMemory != null) {
				instance = requestScopeMemory.get(beanName);
			}
		} else if (scopeType == ScopeType.SESSION_SCOPE) {
			// Session beans stored by the request overload live in the HTTP session, not in this
			// map, so they are not found here.
			if (sessionScopeMemory != null) {
				instance = sessionScopeMemory.get(beanName);
			}
		} else if (scopeType == ScopeType.APPLICATION_SCOPE) {
			if (applicationScopeMemory != null) {
				instance = applicationScopeMemory.get(beanName);
			}
		} 
		return instance;
	}
	
	public void setBeanToScope(NordevexInstance instance, HttpServletRequest request) {
		initializeScopeMemoryAreas(false);
		// substring(1) drops the '@', so the annotation is looked up as "BeanScope".
		Annotation beanScopeAnnotate = 	instance.findClassAnnotation("@BeanScope".substring(1));
		if (beanScopeAnnotate != null) {
			AnnotationAttribute scopeAttribute = beanScopeAnnotate.findAnnotationAttribute("Scope");
			// The annotation is expected to carry a Scope attribute. A value other than SESSION,
			// APPLICATION or REQUEST stores nothing.
			if (scopeAttribute.getAttributeValue().equals("SESSION")) {
				HttpSession session = request.getSession(true);
				session.setAttribute(instance.getInstanceName(), instance);
				// Registering the same name again replaces its recorded scope. An instance left in
				// a different store stays there but is no longer looked up.
				beanScopeMemory.put(instance.getInstanceName(), ScopeType.SESSION_SCOPE);
			} else if (scopeAttribute.getAttributeValue().equals("APPLICATION")) {
				applicationScopeMemory.put(instance.getInstanceName(), instance);
				beanScopeMemory.put(instance.getInstanceName(), ScopeType.APPLICATION_SCOPE);
			} else if (scopeAttribute.getAttributeValue().equals("REQUEST")) {
				requestScopeMemory.put(instance.getInstanceName(), instance);
				beanScopeMemory.put(instance.getInstanceName(), ScopeType.REQUEST_SCOPE);
			}
		}
	}
	
	public void setBeanToScope(NordevexInstance instance) {
		initializeScopeMemoryAreas(false);
		Annotation beanScopeAnnotate = 	instance.findClassAnnotation("@BeanScope".substring(1));
		if (beanScopeAnnotate != null) {
			AnnotationAttribute scopeAttribute = beanScopeAnnotate.findAnnotationAttribute("Scope");
			if (scopeAttribute.getAttributeValue().equals("SESSION")) {
				sessionScopeMemory.put(instance.getInstanceName(), instance);
				beanScopeMemory.put(instance.getInstanceName(), ScopeType.SESSION_SCOPE);
			} else if (scopeAttribute.getAttributeValue().equals("APPLICATION")) {
				applicationScopeMemory.put(instance.getInstanceName(), instance);
				beanScopeMemory.put(instance.getInstanceName(), ScopeType.APPLICATION_SCOPE);
			} else if (scopeAttribute.getAttributeValue().equals("REQUEST")) {
				requestScopeMemory.put(instance.getInstanceName(), instance);
				beanScopeMemory.put(instance.getInstanceName(), ScopeType.REQUEST_SCOPE);
			}
		}
	}
	
	/**
	 * With initializeAnyway true, all four maps are replaced by empty ones; otherwise only missing
	 * maps are created. Each map is wrapped by Collections.synchronizedMap, so every single get or
	 * put locks that map.
	 */
	private void initializeScopeMemoryAreas(boolean initializeAnyway) {
		if (initializeAnyway) {
			beanScopeMemory = Collections.synchronizedMap(new HashMap<String, ScopeType>());
			applicationScopeMemory = Collections.synchronizedMap(new HashMap<String, NordevexInstance>());
			requestScopeMemory = Collections.synchronizedMap(new HashMap<String, NordevexInstance>());
			sessionScopeMemory = Collections.synchronizedMap(new HashMap<String, NordevexInstance>());
		} else {
			if (beanScopeMemory == null) {
				beanScopeMemory = Collections.synchronizedMap(new HashMap<String, ScopeType>());
			}
			if (applicationScopeMemory == null) {
				applicationScopeMemory = Collections.synchronizedMap(new HashMap<String, NordevexInstance>());
			}
			if (requestScopeMemory == null) {
				requestScopeMemory = Collections.synchronizedMap(new HashMap<String, NordevexInstance>());
			}
			if (sessionScopeMemory == null) {
				sessionScopeMemory = Collections.synchronizedMap(new HashMap<String, NordevexInstance>());
			}
		}
	}
}
