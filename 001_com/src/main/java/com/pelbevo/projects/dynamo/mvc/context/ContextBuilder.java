/*
 * Fills the shared DynamoContext singleton for one request and builds the bean instances the
 * request needs. buildGETParameterMap reads typed parameters into a map and sets the execute type,
 * template, tenant folder and context entity. buildContext then sets the context root and module
 * parent path, instantiates annotated classes into scopes and, for generated graphs, builds an
 * instance graph from the context entity. The parameter step must come first, because buildContext
 * reads the execute type and entity that it sets. ParameterCollection gives raw parameter text the
 * same name-to-values shape that a servlet request offers.
 */
package com.pelbevo.projects.dynamo.mvc.context;

import com.pelrebex.projects.commons.DateUtil;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.MultitenancySwitchType;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.scopes.ScopeManagerBean;
import com.pelbevo.projects.dynamo.payload.ExecuteType;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.CallStackEntry;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.CallTraceStack;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ChartInstanceBuilderFactoryImpl;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.DependentObject;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.InstanceBuilderFactory;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ReportInstanceBuilderFactoryImpl;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Has no fields of its own; all state it reads and writes lives in the DynamoContext and
 * ScopeManagerBean singletons.
 */
public class ContextBuilder {
	

	/**
	 * Builds the context, taking the context root from the first segment of the request URI.
	 * 
	 * @param request
	 * @param response
	 */
	public void buildContext(HttpServletRequest request, HttpServletResponse response) {
		// The entity is read here, before any building, so buildGETParameterMap must already have
		// stored it.
		DynamoContext context = DynamoContext.getCurrentInstance();
		AbstractEntity contextEntity = context.getContextEntity();
		ScopeManagerBean scopeManager = ScopeManagerBean.getInstance();
		
		// The root is the first path segment: "/app/report/view" splits into "", "app", "report",
		// "view", which gives "app". A URI of "/" splits into an empty array, so the index is out
		// of range and the call throws.
		context.setContextRoot(request.getRequestURI().split("/")[1]);
		// The parent path is derived only while it is still empty, so on the shared context the
		// first derived path stays until getNewCurrentInstance replaces the context.
		if (context.getContextParentPath().length() == 0) {
			// The relative root resolves against the working directory. With working directory
			// /srv/bin and root "app", this gives /srv/bin/app; the substring up to the first
			// "app" is "/srv/bin/", and with tenancy OFF the result is
			// "/srv/bin//dunamodules/Cerebro". indexOf takes the first occurrence of the root text
			// anywhere in the path.
			String rootFQName = new File(context.getContextRoot()).getAbsolutePath();
			// With tenancy ON, the tenant folder is inserted before "dunamodules". For any other
			// mode value the path stays empty, so the next call tries again.
			if (context.getTenancyMode() == MultitenancySwitchType.ON) {
				context.setContextParentPath(rootFQName.substring(0, rootFQName.indexOf(context.getContextRoot())) + File.separator + context.getTenantSysFolder() + File.separator + 
						"dunamodules" + File.separator + "Cerebro");
			}
			else if (context.getTenancyMode() == MultitenancySwitchType.OFF) {
				context.setContextParentPath(rootFQName.substring(0, rootFQName.indexOf(context.getContextRoot())) + File.separator + 
						"dunamodules" + File.separator + "Cerebro");
			}
		}
		// Request and response are stored before constructObjectGraph, because
		// constructBeanInstance picks request scope whenever a request is present.
		context.setRequestContext(request);
		context.setResponseContext(response);
		DynamoUtil.getInstance(); // makes sure the DynamoUtil singleton is initialized
		// Plain beans are built before the generated instance graph, so that graph is built after
		// they are in scope.
		constructObjectGraph();
		
		// A NordevexReportEntity gets the report factory and any other entity the chart factory.
		// The resulting instance goes into the request scope.
		if (context.getExecuteType() == ExecuteType.GENERATED_OBJECT_GRAPH && contextEntity != null) {
	    	InstanceBuilderFactory instanceBuilder = null;
	    	if (contextEntity instanceof NordevexReportEntity) {
	    		instanceBuilder = new ReportInstanceBuilderFactoryImpl();
	    	}
	    	else {
	    		instanceBuilder = new ChartInstanceBuilderFactoryImpl();
	    	}

			NordevexInstance reportBeanInstance = instanceBuilder.constructInstanceGraph(contextEntity);
			scopeManager.setBeanToScope(reportBeanInstance, context.getRequestContext());
		}
	}
	
	
	/**
	 * Builds the context for the given context root, request and response.
	 * 
	 * @param contextRoot
	 * @param request
	 * @param response
	 */
	public void buildContext(String contextRoot, HttpServletRequest request, HttpServletResponse response) {
		// Follows the same steps as the URI-based overload, but the caller supplies the root
		// instead of it being cut from the URI.
		DynamoContext context = DynamoContext.getCurrentInstance();
		AbstractEntity contextEntity = context.getContextEntity();
		ScopeManagerBean scopeManager = ScopeManagerBean.getInstance();
		
		context.setContextRoot(contextRoot);
		if (context.getContextParentPath().length() == 0) {
			String rootFQName = new File(context.getContextRoot()).getAbsolutePath();
			if (context.getTenancyMode() == MultitenancySwitchType.ON) {
				context.setContextParentPath(rootFQName.substring(0, rootFQName.indexOf(context.getContextRoot())) + File.separator + context.getTenantSysFolder() + File.separator + 
						"dunamodules" + File.separator + "Cerebro");
			}
			else if (context.getTenancyMode() == MultitenancySwitchType.OFF) {
				context.setContextParentPath(rootFQName.substring(0, rootFQName.indexOf(context.getContextRoot())) + File.separator + 
						"dunamodules" + File.separator + "Cerebro");
			}
		}
		context.setRequestContext(request);
		context.setResponseContext(response);
		DynamoUtil.getInstance(); // makes sure the DynamoUtil singleton is initialized
		constructObjectGraph();
		
		if (context.getExecuteType() == ExecuteType.GENERATED_OBJECT_GRAPH && contextEntity != null) {
	    	InstanceBuilderFactory instanceBuilder = null;
	    	if (contextEntity instanceof NordevexReportEntity) {
	    		instanceBuilder = new ReportInstanceBuilderFactoryImpl();
	    	}
	    	else {
	    		instanceBuilder = new ChartInstanceBuilderFactoryImpl();
	    	}

			NordevexInstance reportBeanInstance = instanceBuilder.constructInstanceGraph(contextEntity);
			scopeManager.setBeanToScope(reportBeanInstance, context.getRequestContext());
		}
	}
	
	
	public void buildContext(String contextRoot) {
		// Unlike the other overloads, this one does not set the request or response. The later
		// steps use whatever request an earlier call left in the shared context.
		DynamoContext context = DynamoContext.getCurrentInstance();
		AbstractEntity contextEntity = context.getContextEntity();
		ScopeManagerBean scopeManager = ScopeManagerBean.getInstance();
		
		context.setContextRoot(contextRoot);
		if (context.getContextParentPath().length() == 0) {
			String rootFQName = new File(context.getContextRoot()).getAbsolutePath();
			if (context.getTenancyMode() == MultitenancySwitchType.ON) {
				context.setContextParentPath(rootFQName.substring(0, rootFQName.indexOf(context.getContextRoot())) + File.separator + context.getTenantSysFolder() + File.separator + 
						"dunamodules" + File.separator + "Cerebro");
			}
			else if (context.getTenancyMode() == MultitenancySwitchType.OFF) {
				context.setContextParentPath(rootFQName.substring(0, rootFQName.indexOf(context.getContextRoot())) + File.separator + 
						"dunamodules" + File.separator + "Cerebro");
			}
		}
		DynamoUtil.getInstance(); // makes sure the DynamoUtil singleton is initialized
		constructObjectGraph();
		
		if (context.getExecuteType() == ExecuteType.GENERATED_OBJECT_GRAPH && contextEntity != null) {
	    	InstanceBuilderFactory instanceBuilder = null;
	    	if (contextEntity instanceof NordevexReportEntity) {
	    		instanceBuilder = new ReportInstanceBuilderFactoryImpl();
	    	}
	    	else {
	    		instanceBuilder = new ChartInstanceBuilderFactoryImpl();
	    	}

			NordevexInstance reportBeanInstance = instanceBuilder.constructInstanceGraph(contextEntity);
			scopeManager.setBeanToScope(reportBeanInstance, context.getRequestContext());
		}
	}
	
	
	/**
	 * Only forces the three singletons into existence; it builds no graph and sets no path.
	 */
	public void buildContext() {
		DynamoContext.getCurrentInstance();
		ScopeManagerBean.getInstance();
		DynamoUtil.getInstance(); // makes sure the DynamoUtil singleton is initialized
	}
	
	
	/**
	 * Runs only while the scope manager does not report itself bootstrapped. Each builder in the
	 * class map has its deferred references checked, then its direct dependencies are
	 * instantiated, then the builder itself.
	 */
	private void constructObjectGraph() {
		DynamoContext context = DynamoContext.getCurrentInstance();
		ScopeManagerBean scopeManager = ScopeManagerBean.getInstance();
		ClassBuilder builder;
		ClassBuilder dependencyClassBuilder;
		// Both lists rely on List.contains, so duplicate checks use equals and a linear scan.
		List<DependentObject> dependencyClassList = new ArrayList<>();
		List<ClassBuilder> constructedBuilderList = new ArrayList<>();
		
		if (!scopeManager.isBootStrapped() ) {
			ClassProcessor.initialize();
			for (Map.Entry<String, ClassBuilder> entry: ClassProcessor.getClassMap().entrySet()) {
				builder = entry.getValue();
				builder.verifyDeferredReferences();
				if (builder.getDependencyClassList().size() > 0) {
					for (DependentObject dependent: builder.getDependencyClassList()) {
						// A dependent already handled for an earlier builder is skipped here too,
						// even if its builder was never found.
						if (dependencyClassList.contains(dependent)) {
							continue;
						}
						dependencyClassList.add(dependent);
						// Looks up the builder under the name that DynamoUtil derives from the
						// dependent's instance name; a null result means no such class and nothing
						// is built.
						dependencyClassBuilder = ClassProcessor.getClassMap().get(DynamoUtil.getFieldNameStartingWithUpperCaseLetter(dependent.getInstanceName()));
						if (dependencyClassBuilder != null && !constructedBuilderList.contains(dependencyClassBuilder)) {
							constructedBuilderList.add(dependencyClassBuilder);
							// constructBeanInstance returns the same ScopeManagerBean it was
							// given, so this reassignment keeps the same object.
							scopeManager = constructBeanInstance(dependencyClassBuilder, scopeManager, context);
						}
					}
				}
				// The builder comes after its direct dependencies, so their instances reach the
				// scope first. A dependency's own dependencies are not handled here; they wait
				// until that dependency's own map entry comes up. A builder already built as a
				// dependency is not built again.
				if (!constructedBuilderList.contains(builder)) {
					constructedBuilderList.add(builder);
					scopeManager = constructBeanInstance(builder, scopeManager, context);
				}
			}
		}
	}
	
	
	/**
	 * Only classes with at least one annotation are instantiated; others are left alone, and the
	 * given scope manager is returned either way.
	 */
	public ScopeManagerBean constructBeanInstance(ClassBuilder builder, ScopeManagerBean scopeManager, DynamoContext context) {
		CallStackEntry callEntry;
		
		if (builder.getNordevexClass().getAnnotationList().size() > 0) {
			// The trace stack is reset before each construction, so it holds just this one entry:
			// the class name plus the start line and signature of constructor 0.
			CallTraceStack.initializeStack();
			callEntry = new CallStackEntry();
			callEntry.setClassName(builder.getNordevexClass().getClassName());
			callEntry.setCodeLine(builder.getNordevexClass().findConstructor(0).getStartingLineNumber() + 
					" " + builder.getNordevexClass().findConstructor(0).constructConstructorSignature());
			CallTraceStack.push(callEntry);
			
			// Uses constructor index 0, the same constructor the trace entry describes.
			NordevexInstance instance = (NordevexInstance)ParseUtil.invokeConstructor(builder, 0);
			
			// The instance name is derived by DataModelExtractor from the class name and serves as
			// the bean's name in scope.
			instance.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(instance.getClassName()));
			// Without a request in the context, the one-argument overload stores the bean.
			if (context.getRequestContext() != null) {
				scopeManager.setBeanToScope(instance, context.getRequestContext());
	        }
			else {
				scopeManager.setBeanToScope(instance);
	        }
		}
		
		return scopeManager;
	}
	
	
	/**
	 * Values must carry a type suffix, for example "42{I}" becomes the Integer 42. Parameters with
	 * several values, or none, or an unknown suffix, are left out of the map, and the map then
	 * replaces the context's map.
	 */
	public void buildGETParameterMap(HttpServletRequest request) {
		String compName;
		String compValue; 
		String reportKey;
		AbstractEntity contextEntity;
		String[] paramValues;
		Map<String, Object> parameters = new HashMap<>();
		DynamoContext context = DynamoContext.getCurrentInstance();
		try {
			// The encoding applies only if it is set before any parameter is read, so this call
			// must stay ahead of getParameterNames. On failure the trace is printed and parsing
			// continues.
			request.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		// INTUITIVE counts for a later Template parameter only if ReportType comes before it in
		// the enumeration order.
		boolean isIntuitive = false;
		
		Enumeration e = request.getParameterNames();

		while (e.hasMoreElements()) {
			compName = (String) e.nextElement();
			paramValues = request.getParameterValues(compName);

			if (paramValues != null && paramValues.length == 1) {
				/**
				 * The value carries a type suffix:
				 * "{S}" = string
				 * "{I}" = integer
				 * "{L}" = long
				 * "{R}" = double
				 * "{D}" = date
				 */
				if (paramValues[0].endsWith("{S}")) {
					// The suffix is cut off: "Sales{S}" becomes "Sales".
					compValue = paramValues[0].substring(0, paramValues[0].length() - "{S}".length());
					parameters.put(compName, compValue);
					if (compName.equals("ReportType") && compValue.equals("INTUITIVE")) {
						isIntuitive = true;
						/**
						 * If the graph is generated at run time from an in-memory entity
						 * we must find the entity from the session using the "ReportKey"
						 * attribute and pass the entity to the context
						 */
						reportKey = (String)request.getSession().getAttribute("ReportKey");
						if (reportKey != null) {
							contextEntity = (AbstractEntity)request.getSession().getAttribute(reportKey);
							context.setContextEntity(contextEntity);
						}
						// This is set even when no ReportKey exists. In that case buildContext
						// sees a null entity and skips the generated graph.
						context.setExecuteType(ExecuteType.GENERATED_OBJECT_GRAPH);
					}
					else if (compName.equals("Template")) {
						context.setRequestedResource(compValue);
						if (isIntuitive) {
							context.setExecuteType(ExecuteType.GENERATED_OBJECT_GRAPH);
						}
						else {
							context.setExecuteType(ExecuteType.EXISTING_OBJECT_GRAPH);
						}
					}
					else if (compName.equals("TENANT_FCTR")) {
						// An invalid name throws IllegalArgumentException out of the loop, so the
						// parameters after it are not read and the map is not stored. A blank name
						// passes and switches tenancy OFF.
						context.setTenantSysFolder(requireFolderName(compValue));
						if (context.getTenantSysFolder().trim().length() > 0) {
							context.setTenancyMode(MultitenancySwitchType.ON);
						}
						else {
							context.setTenancyMode(MultitenancySwitchType.OFF);
						}
					}
					else if (compName.equals("OUTPUT_FILE")) {
						context.setOutputFileName(compValue);
					}
				}
				else if (paramValues[0].endsWith("{I}")) {
					// A malformed number such as "12a{I}" throws NumberFormatException from here,
					// with the same effect as an invalid tenant name.
					parameters.put(compName, Integer.parseInt(paramValues[0].substring(0, paramValues[0].length() - "{I}".length())));
				}
				else if (paramValues[0].endsWith("{L}")) {
					parameters.put(compName, Long.parseLong(paramValues[0].substring(0, paramValues[0].length() - "{L}".length())));
				}
				else if (paramValues[0].endsWith("{R}")) {
					parameters.put(compName, Double.parseDouble(paramValues[0].substring(0, paramValues[0].length() - "{R}".length())));
				}
				else if (paramValues[0].endsWith("{D}")) {
					// The date text goes to DateUtil without the suffix; its accepted format is
					// whatever that method parses.
					parameters.put(compName, DateUtil.toUtilDate(paramValues[0].substring(0, paramValues[0].length() - "{D}".length())));
				}
			}
		}

		context.setParameterListOfGetReq(parameters);
	}
	
	
	/**
	 * Parses caller-supplied parameter text instead of a request. It sets no encoding and uses no
	 * session; an INTUITIVE report takes the given entity directly. OUTPUT_FILE gets no special
	 * handling here and is only stored in the map.
	 */
	public void buildGETParameterMap(String urlParamPart, NordevexReportEntity report) {
		String compName;
		String compValue; 
		String[] paramValues;
		Map<String, Object> parameters = new HashMap<>();
		DynamoContext context = DynamoContext.getCurrentInstance();
		
		boolean isIntuitive = false;
		
		// ParameterCollection is an inner class, so it is created through this ContextBuilder.
		ParameterCollection parameterCollection = new ParameterCollection(urlParamPart);
		Enumeration e = parameterCollection.getParameterNames();

		while (e.hasMoreElements()) {
			compName = (String) e.nextElement();
			paramValues = parameterCollection.getParameterValues(compName);

			if (paramValues != null && paramValues.length == 1) {
				/**
				 * The value carries a type suffix:
				 * "{S}" = string
				 * "{I}" = integer
				 * "{L}" = long
				 * "{R}" = double
				 * "{D}" = date
				 */
				if (paramValues[0].endsWith("{S}")) {
					compValue = paramValues[0].substring(0, paramValues[0].length() - "{S}".length());
					parameters.put(compName, compValue);
					if (compName.equals("ReportType") && compValue.equals("INTUITIVE")) {
						isIntuitive = true;
						/**
						 * If the graph is generated at run time from an in-memory entity
						 * the given report is passed to the context
						 */
						context.setContextEntity(report);
						context.setExecuteType(ExecuteType.GENERATED_OBJECT_GRAPH);
					}
					else if (compName.equals("Template")) {
						context.setRequestedResource(compValue);
						
						if (isIntuitive) {
							context.setExecuteType(ExecuteType.GENERATED_OBJECT_GRAPH);
						}
						else {
							context.setExecuteType(ExecuteType.EXISTING_OBJECT_GRAPH);
						}
					}
					else if (compName.equals("TENANT_FCTR")) {
						context.setTenantSysFolder(requireFolderName(compValue));
						if (context.getTenantSysFolder().trim().length() > 0) {
							context.setTenancyMode(MultitenancySwitchType.ON);
						}
						else {
							context.setTenancyMode(MultitenancySwitchType.OFF);
						}
					}
				}
				else if (paramValues[0].endsWith("{I}")) {
					parameters.put(compName, Integer.parseInt(paramValues[0].substring(0, paramValues[0].length() - "{I}".length())));
				}
				else if (paramValues[0].endsWith("{L}")) {
					parameters.put(compName, Long.parseLong(paramValues[0].substring(0, paramValues[0].length() - "{L}".length())));
				}
				else if (paramValues[0].endsWith("{R}")) {
					parameters.put(compName, Double.parseDouble(paramValues[0].substring(0, paramValues[0].length() - "{R}".length())));
				}
				else if (paramValues[0].endsWith("{D}")) {
					parameters.put(compName, DateUtil.toUtilDate(paramValues[0].substring(0, paramValues[0].length() - "{D}".length())));
				}
			}
		}

		context.setParameterListOfGetReq(parameters);
	}
	
	
	/**
	 * Checks both slash kinds plus the platform separator, and rejects "." and ".." after
	 * trimming. It returns the name untrimmed: " t1 " comes back as " t1 ", and since its trimmed
	 * length is above zero, tenancy switches ON.
	 */
	private static String requireFolderName(String name) {
		String trimmed = name.trim();
		if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf(File.separatorChar) >= 0
				|| trimmed.equals(".") || trimmed.equals("..")) {
			throw new IllegalArgumentException("Invalid tenant folder name: " + name);
		}
		return name;
	}
	
	
	/**
	 * Adapts an Iterator to the older Enumeration interface that the parameter loops use. It is an
	 * inner class, so it needs an enclosing ContextBuilder.
	 */
	class IteratorEnumeration<E> implements Enumeration<E> {

		  private final Iterator<E> iterator;

		  public IteratorEnumeration(Iterator<E> iterator) {
		    this.iterator = iterator;
		  }

		  @Override
		  public E nextElement() {
		    return iterator.next();
		  }

		  @Override
		  public boolean hasMoreElements() {
		    return iterator.hasNext();
		  }
	}
	
	
	public class ParameterCollection {
		private Enumeration<String> parameterNames;
		private Map<String, String[]> parameterValues;
		
		
		public ParameterCollection(String urlParamPart) {
			this.decomposeParamPartOfURL(urlParamPart);
		}
		
		
		/**
		 * The text is split on "&", and entries without "=" are skipped. The name runs up to the
		 * first "=" and the values are split on ",": "r=Sales, East{S}" yields two values, so
		 * callers drop it. Nothing is URL-decoded.
		 */
		private void decomposeParamPartOfURL(String urlParamPart) {
			String[] paramArray = urlParamPart.split("&");
			String paramName;
			String paramValuesStr; 
			String[] paramValues;
			List<String> paramNameList = new ArrayList<>();
			
			parameterValues = new HashMap<>();
			for (String param: paramArray) {
				if (param.indexOf("=") < 0) {
					continue;
				}
				paramName = param.substring(0, param.indexOf("="));
				paramValuesStr = param.substring(param.indexOf("=") + 1);
				paramValues = paramValuesStr.split(",");
				// A repeated name is listed twice, but the map keeps only its last values, so the
				// loop handles those values twice.
				paramNameList.add(paramName);
				parameterValues.put(paramName, paramValues);
			}
			// The enumeration can be walked only once; a second call to getParameterNames returns
			// the same, already used enumeration.
			parameterNames = new IteratorEnumeration<String>(paramNameList.iterator());
			
		}

		public Enumeration<String> getParameterNames() {
			return parameterNames;
		}

		public void setParameterNames(Enumeration<String> parameterNames) {
			this.parameterNames = parameterNames;
		}

		public Map<String, String[]> getParameterValues() {
			return parameterValues;
		}
		
		
		public String[] getParameterValues(String paramName) {
			return parameterValues.get(paramName);
		}

		public void setParameterValues(Map<String, String[]> parameterValues) {
			this.parameterValues = parameterValues;
		}
	}
}
