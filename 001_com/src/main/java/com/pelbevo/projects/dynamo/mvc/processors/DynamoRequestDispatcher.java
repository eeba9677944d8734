package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.dynamo.common.entities.MultitenancySwitchType;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTagVector;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ContextViewPage;
import com.pelbevo.projects.dynamo.mvc.dataobjects.HTMLForm;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.payload.ExecuteType;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ReportInstanceBuilderFactoryImpl;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xhtmlrenderer.pdf.ITextRenderer;

/**
 * This is the main agent of the Duna web service. This is what receives, processes e.t.c the request and returns the
 * web page. This class does the following: 1. Checks incoming request and decides whether or not to process request as
 * some sort of Duna document e.g a Duna web page or Duna image file. 2. Parses the Duna script to produce an XML like
 * element structure. 3. Transforms each XML like element to an html tag equivalent.
 *
 */
public class DynamoRequestDispatcher {

	/**
	 * The dispatchRequest method analyzes the request and delegates processing to the respective functions in the
	 * framework. The framework has two specialized processing functions which provide responses to requested Duna
	 * <code>.duna</code> web page resources and Duna document resources.
	 * @throws Exception
	 */
	public void dispatchRequest() throws Exception {
		DynamoContext context = DynamoContext.getCurrentInstance();
		if (context.getRequestContext().getRequestURI().toLowerCase().endsWith(".duna")) {
			context.getResponseContext().setContentType("text/html;charset=UTF-8");
			if (context.getParameterListOfGetReq().size() > 0)
				processInitialPageRequest(context);
			else {
				if (context.getRequestContext().getParameterNames().hasMoreElements())
					processSubmitRequest(context);
				else
					processInitialPageRequest(context);
			}
		} else {
			if (context.getParameterListOfGetReq().size() > 0)
				processInitialPageRequest(context);
			else {
				processDocumentRequest(context);
			}

		}
	}
	/**
	 * The executeRequest method analyzes the request and delegates processing to the respective functions in the
	 * framework, the same way as dispatchRequest does, and returns the produced script to the caller.
	 * @throws Exception
	 */
	public String executeRequest() throws Exception {
		String htmlScript = "";
		DynamoContext context = DynamoContext.getCurrentInstance();
		if (context.getRequestContext().getRequestURI().toLowerCase().endsWith(".duna")) {
			context.getResponseContext().setContentType("text/html;charset=UTF-8");
			if (context.getParameterListOfGetReq().size() > 0)
				htmlScript = processInitialPageRequest(context);
			else {
				if (context.getRequestContext().getParameterNames().hasMoreElements())
					htmlScript = processSubmitRequest(context);
				else
					htmlScript = processInitialPageRequest(context);
			}
		} else {
			if (context.getParameterListOfGetReq().size() > 0)
				htmlScript = processInitialPageRequest(context);
			else {
				htmlScript = processDocumentRequest(context);
			}

		}
		return htmlScript;
	}	
	/**
	 * Streams the requested resource file from the Cerebro module folder straight to the response.
	 */
	public void dispatchRequest(HttpServletRequest request, HttpServletResponse response) {
		String resourceFQFileName = request.getRequestURI();
		if (resourceFQFileName.startsWith("/")) {
			resourceFQFileName = resourceFQFileName.substring(1);
		}
		resourceFQFileName = new File(resourceFQFileName).getAbsolutePath();
		resourceFQFileName = resourceFQFileName.replace("config", "config" + File.separator + "dunamodules" + File.separator + "Cerebro");
		try {
			if (!isInsideModuleFolder(resourceFQFileName)) {
				throw new FileNotFoundException(resourceFQFileName);
			}
			FileInputStream input = new FileInputStream(new File(resourceFQFileName));
			try (BufferedInputStream inputStream = new BufferedInputStream(input)) {
				ServletOutputStream outputStream = response.getOutputStream();
				int readBytes = 0;
			    while ((readBytes = inputStream.read()) != -1) {
			        outputStream.write(readBytes);
			    }
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			try {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			} catch (IOException sendEx) {
				sendEx.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}			
	}	
	/**
	 * Checks that the given file lies within the Cerebro module folder named in its path.
	 */
	private static boolean isInsideModuleFolder(String fileName) throws IOException {
		return isInsideFolder(fileName, "config" + File.separator + "dunamodules" + File.separator + "Cerebro");
	}
	/**
	 * Checks that the given file lies within the given folder named in its path.
	 */
	private static boolean isInsideFolder(String fileName, String folder) throws IOException {
		int index = fileName.indexOf(folder);
		if (index < 0) {
			return false;
		}
		String basePath = new File(fileName.substring(0, index + folder.length())).getCanonicalPath();
		String targetPath = new File(fileName).getCanonicalPath();
		return targetPath.startsWith(basePath + File.separator);
	}
	/**
	 * This method is responsible for processing a HTML request submission. The form data bundled as parameters
	 * with the submit request is processed as if it were bundled as arguments for the Duna components.
	 * @throws Exception The generic exception containing major code syntax related exceptions or when the target Duna object
	 * cannot be processed and resolved. 
	 */
	public String processSubmitRequest(DynamoContext context) throws Exception {
		String htmlScript = "";

		//Step 1: Read the Form data and create an in memory document. 
		HTMLFormHandler formHandler = new HTMLFormHandlerImpl();
		HTMLForm form = formHandler.buildFormObject(context.getRequestContext());
		//Step 2: Parse the Form object and build the XML like Dynamo object tree 
		ComponentTag formElement = formHandler.parseFormData(form);
		//Step 3: Re-wire object references to their Dynamo objects and populate. Get the targeted component
		ComponentTag requestingElement = formHandler.rewireDynamoObjectsWithFormData(formElement);
		//Step 4: Process the command as if it were a JSF/Duna request
		DynamoExpressionEngine expressionEngine = new DynamoExpressionEngine();
		expressionEngine.setComponentLinkMap((Map<String, List<TagAttribute>>)context.getRequestContext().getSession().getAttribute("componentLinkMap"));
		String nextViewPage = expressionEngine.processCommand(requestingElement);
		//a: Get the current page context if its still active.
		ContextViewPage contextPage = (ContextViewPage)context.getRequestContext().getSession(true).getAttribute("ContextViewPage");
		//b: Load the next target page else reload the current one.
		if (nextViewPage != null && !nextViewPage.trim().equals("")) {
			nextViewPage = context.getContextRoot()+'/'+nextViewPage;
			if (contextPage != null && contextPage.getFileName().equals(nextViewPage)) {
				htmlScript = processComponentLinkingAndRespond(context, contextPage.getTagVectorList(), contextPage.getDunaScript(), null, false, "");
			} else 
				htmlScript = loadAndBuildWebPage(nextViewPage, context);
		} else if (contextPage == null) {	//no active page context, so load the requested page afresh.
			htmlScript = processInitialPageRequest(context);
		} else if (nextViewPage != null && !nextViewPage.trim().equals("")){
			htmlScript = processComponentLinkingAndRespond(context, contextPage.getTagVectorList(), contextPage.getDunaScript(), null, false, "");
		} else{			//else refresh the page passing in the requesting element.
			htmlScript = processComponentLinkingAndRespond(context, contextPage.getTagVectorList(), 
					contextPage.getDunaScript(), requestingElement, expressionEngine.isAjaxCall(), "");
		}
		return htmlScript;
	} 
	/**
	 * This method is responsible for processing a new web page request.
	 * @throws Exception The generic exception containing major code syntax related exceptions or when the target Duna object
	 * cannot be processed and resolved. 
	 */
	public String processInitialPageRequest(DynamoContext context) throws Exception {
		String requestedResource = "";
		if (context.getExecuteType() == ExecuteType.GENERATED_OBJECT_GRAPH) {
			requestedResource = context.getRequestedResource();
		} else if (context.getExecuteType() == ExecuteType.EXISTING_OBJECT_GRAPH) {
			if (!context.getRequestedResource().trim().equals(""))
				requestedResource = context.getRequestedResource();
			else 
				requestedResource = context.getRequestContext().getRequestURI();
			if (requestedResource.trim().length() > 0)
				requestedResource = requestedResource.substring(requestedResource.indexOf(context.getContextRoot()));
		}
		return loadAndBuildWebPage(requestedResource, context);
	}
	/**
	 * This method is responsible for processing a document request.
	 * @throws Exception The generic exception containing major code syntax related exceptions or when the target Duna object
	 * cannot be processed and resolved. 
	 */
	public String processDocumentRequest(DynamoContext context) throws Exception {
		//Extract, reconstruct and correct the requested resource for files.
		String requestedResource = context.getRequestContext().getRequestURI();
		requestedResource = requestedResource.substring(requestedResource.indexOf(context.getContextRoot()));
		return loadDocument(requestedResource, context);		
	}	
	/**
	 * This method takes in the requested page and performs the following: 
	 * <ol>
	 * <li>Step 1: Get the Duna page content.<br/></li>
	 * <li>Step 2: Extract and parse the script and populate the context page with the duna script and the tag vector list.</li>
	 * <li> Build links for components stored in the objectname.linkobject e.g userinfo.manager 
	 * to point to the right object</li>
	 * </ol>
	 * @param requestedResource The target web page to be loaded.
	 * @throws Exception The generic exception containing major code syntax related exceptions or when the target Duna object
	 * cannot be processed and resolved. 
	 */
	private String loadAndBuildWebPage(String requestedResource, DynamoContext context) throws Exception {
		String htmlScript = "";
		ContextViewPage contextPage = new ContextViewPage();
		String dunaScript = "";
		String outputFileName = "";
		if (requestedResource.trim().length() > 0) {
			contextPage.setFileName(requestedResource);
			String resourceFQFileName = new File(requestedResource).getAbsolutePath();
			if (context.getOutputFileName().trim().length() > 0)
				outputFileName = new File(context.getOutputFileName()).getAbsolutePath();
			if (context.getTenancyMode() == MultitenancySwitchType.ON) {
				resourceFQFileName = resourceFQFileName.replace("config", 
						"config" + File.separator + context.getTenantSysFolder() + File.separator + "dunamodules" + File.separator + "Cerebro");
				if (outputFileName.trim().length() > 0)
					outputFileName = outputFileName.replace("config", 
							"docroot" + File.separator + context.getTenantSysFolder() + File.separator + "DocImages");
				
			} else if (context.getTenancyMode() == MultitenancySwitchType.OFF) {
				//The following can only be done if the context is relative.
				resourceFQFileName = resourceFQFileName.replace("config", 
						"config" + File.separator + "dunamodules" + File.separator + "Cerebro");
				if (outputFileName.trim().length() > 0)
					outputFileName = outputFileName.replace("config", 
							"docroot" + File.separator + "DocImages");
			}
			RandomAccessFile raf = new RandomAccessFile(new File(resourceFQFileName), "r");
			byte[] byteContent;
			try {
				byteContent = new byte[(int)raf.length()];
				raf.readFully(byteContent);
			} finally {
				raf.close();
			}
			dunaScript = new String(byteContent);			
		} else {
			if (context.getGeneratedResource().trim().length() > 0) {
				dunaScript = context.getGeneratedResource();
			} else {
				dunaScript = ReportInstanceBuilderFactoryImpl.getGeneratedTemplateSource();
			}
		}
		DynamoTagHandler tagHandler = new DynamoTagHandlerImpl(); //Local
		tagHandler.extractDynamoTags(dunaScript, false);
		// Step 2: Set the context ViewPage properties and store in session.
		contextPage.setDunaScript(((DynamoTagHandlerImpl)tagHandler).getDynamoScript());
		contextPage.setTagVectorList(((DynamoTagHandlerImpl)tagHandler).getTagVectorList());
		context.getRequestContext().getSession(true).setAttribute("ContextViewPage", contextPage);		
		htmlScript = processComponentLinkingAndRespond(context, 
				((DynamoTagHandlerImpl)tagHandler).getTagVectorList(), ((DynamoTagHandlerImpl)tagHandler).getDynamoScript(), null, false, outputFileName);
		return htmlScript;
	}	
	/**
	 * This method loads the requested document. Style sheets and images are written out as they are, any other
	 * document is parsed as a Duna script, stored as the context page and transformed.
	 * @param requestedResource The target document to be loaded.
	 * @throws Exception The generic exception containing major code syntax related exceptions or when the target Duna object
	 * cannot be processed and resolved. 
	 */
	private String loadDocument(String requestedResource, DynamoContext context) throws Exception {
		String htmlScript = "";
		ContextViewPage contextPage = new ContextViewPage();
		contextPage.setFileName(requestedResource);
		String resourceFQFileName = new File(requestedResource).getCanonicalPath();
		if (context.getTenancyMode() == MultitenancySwitchType.ON) {
			resourceFQFileName = resourceFQFileName.replace("config", 
					"config" + File.separator + context.getTenantSysFolder() + File.separator + "dunamodules");
		} else {
			resourceFQFileName = resourceFQFileName.replace("config",
					"config" + File.separator + "dunamodules");
		}
		String moduleFolder = context.getTenancyMode() == MultitenancySwitchType.ON
				? "config" + File.separator + context.getTenantSysFolder() + File.separator + "dunamodules"
				: "config" + File.separator + "dunamodules";
		if (!isInsideFolder(resourceFQFileName, moduleFolder)) {
			throw new FileNotFoundException(resourceFQFileName);
		}
		RandomAccessFile raf = new RandomAccessFile(new File(resourceFQFileName), "r");
		byte[] byteContent;
		try {
			byteContent = new byte[(int)raf.length()];
			raf.readFully(byteContent);
		} finally {
			raf.close();
		}
		String scriptContent = new String(byteContent, "UTF-8");	
		//If an image file then don't process.					
		if (context.getRequestContext().getRequestURI().toLowerCase().endsWith(".png")) {
			context.getResponseContext().setContentType("application/force-download");
			context.getResponseContext().setContentLength(byteContent.length);
			context.getResponseContext().setHeader("Content-Transfer-Encoding", "binary");
			context.getResponseContext().setHeader("Content-Disposition","attachment; filename=\"" + requestedResource + "\""); 			
		}			
		else if (context.getRequestContext().getRequestURI().toLowerCase().endsWith(".png")) {
			context.getResponseContext().setContentType("image/png");
		}
		else if (context.getRequestContext().getRequestURI().toLowerCase().endsWith(".css")) {
			context.getResponseContext().setContentType("text/css;charset=UTF-8");
		}
		PrintWriter out = context.getResponseContext().getWriter();
		try {
			if (context.getRequestContext().getRequestURI().toLowerCase().endsWith(".css")) {
				out.print(scriptContent);
			} else if (context.getRequestContext().getRequestURI().toLowerCase().endsWith(".png")) {
				// One char per byte, so the writer's default ISO-8859-1 encoding yields the original bytes.
				out.print(new String(byteContent, "ISO-8859-1"));
			} else {
				DynamoTagHandler tagHandler = new DynamoTagHandlerImpl();
				tagHandler.extractDynamoTags(scriptContent, false);
				// Step 2: Set the context ViewPage properties and store in session.
				contextPage.setDunaScript(((DynamoTagHandlerImpl)tagHandler).getDynamoScript());
				contextPage.setTagVectorList(((DynamoTagHandlerImpl)tagHandler).getTagVectorList());
				context.getRequestContext().getSession(true).setAttribute("ContextViewPage", contextPage);		
				htmlScript = processComponentLinkingAndRespond(context, 
						((DynamoTagHandlerImpl)tagHandler).getTagVectorList(), ((DynamoTagHandlerImpl)tagHandler).getDynamoScript(), null, false, "");				
			}
		} finally {
			out.close();
		}
		return htmlScript;
	}
	/**
	 * This method ensures that all the #{} dynamic expressions of the components are linked to their target 
	 * Dynamo components, then writes the response.
	 * @param extTagVectorList		The imported list of tag vectors
	 * @param extDunaScript			The extracted Duna script
	 * @param requestingElement		The element that requested the current view.
	 * @param isAjaxCall			Whether the request is an AJAX call.
	 * @param outputFileName		The file the PDF export is written to, if any.
	 * @return the produced script
	 */
	private String processComponentLinkingAndRespond(DynamoContext context, List<ComponentTagVector> extTagVectorList, String extDunaScript, 
			ComponentTag requestingElement, boolean isAjaxCall, String outputFileName) throws Exception {
		String htmlScript = "";
		context.setComponentChildIDMap(new HashMap<>());
		ComponentLinkHandler linkHandler = new ComponentLinkHandler(extDunaScript);			
		List<ComponentTagVector> tagVectorList = linkHandler.processLinkComposition(extTagVectorList);
		if (requestingElement == null || !isAjaxCall) {
			context.getRequestContext().getSession(true).setAttribute("componentLinkMap", linkHandler.getComponentLinkMap());
			DynamoTagHandler tagHandler = new DynamoTagHandlerImpl(); //Local
			tagHandler.extractDynamoTags(linkHandler.getDunaScript(), true);
			DynamoToHtmlTransformer transformer = new DynamoToHtmlTransformer(
					((DynamoTagHandlerImpl)tagHandler).getDynamoScript(), ((DynamoTagHandlerImpl)tagHandler).getTagVectorList());
			transformer.transform();
			if (!transformer.getHtmlScript().trim().equals("")) {
				htmlScript = transformer.getHtmlScript();
				String printType = (String)context.getParameterListOfGetReq().get("OUTPUT_TYPE");
				if (printType != null) {
					if (printType.equals("PDF")) {
						processExportToPDF(context, htmlScript, outputFileName);
					} else if (printType.equals("HTML")){
						PrintWriter out = context.getResponseContext().getWriter();
						try {
							out.print(htmlScript);
						} finally {
							out.close();
						}
					} else if (printType.equals("XLS")){
						context.getResponseContext().setContentType("application/vnd.ms-excel;charset=UTF-8");
						context.getResponseContext().setHeader("Content-Disposition","inline; filename=intuit-report.xls");
						PrintWriter out = context.getResponseContext().getWriter();
						try {
							out.write(htmlScript);
						} finally {
							out.close();
						}
					}
				} else {
					PrintWriter out = context.getResponseContext().getWriter();
					try {
						out.print(htmlScript);
					} finally {
						out.close();
					}						
				}
			}
		} else { //This is an AJAX Call.
			context.getResponseContext().setContentType("text/xml");

			List<ComponentTag> embeddedComponentList = new ArrayList<ComponentTag>();
			DynamoToHtmlTransformer transformer = new DynamoToHtmlTransformer();
			ComponentTag xmlResponseElement = new ComponentTag();
			xmlResponseElement.setComponentName("xmlresponse");
			xmlResponseElement.setDynamoTag(false);
			//Identify the target component to rerender and render.
			TagAttribute reRenderAttribute = requestingElement.findAttribute("reRender");
			TagAttribute idAttribute = requestingElement.findAttribute("id"); //Used only to get parent ID of the parent form.
			String parentFormID = "";
			if (idAttribute != null) {
				if (idAttribute.getAttributeValue().indexOf('.') > 0)
					parentFormID = idAttribute.getAttributeValue().substring(0, idAttribute.getAttributeValue().indexOf('.'));
			}
			//Assumption is that the targets are on the same form as the requesting element.
			if (reRenderAttribute != null) {
				String[] reRenderIDAttrList = reRenderAttribute.getAttributeValue().split(",");  
				for (String reRenderID : reRenderIDAttrList) {
					for (ComponentTagVector tagVector : tagVectorList) {
						ComponentTag component = null;
						if (parentFormID.length() > 0) {
							if (reRenderID.indexOf('.') > -1) {
								component = tagVector.findTagComponentByID(reRenderID);
							} else {
								component = tagVector.findTagComponentByID(parentFormID+'.'+reRenderID);
							}
						} else {
							component = tagVector.findTagComponentByID(reRenderID);
						}
						if (component == null)
							continue;
						String tagAsString = transformer.transformTag(component);
						//Purge the opening and closing tags of the component.
						String headerTag = component.getHeaderHTMLString();
						String footerTag = component.getFooterHTMLString();
						if (tagAsString.startsWith(headerTag) && tagAsString.endsWith(footerTag)) {
							tagAsString = tagAsString.substring(headerTag.length());
							tagAsString = tagAsString.substring(0, tagAsString.lastIndexOf(footerTag));
						}
						
						ComponentTag xmlElement = new ComponentTag();
						xmlElement.setDynamoTag(false);
						xmlElement.setComponentName(reRenderID);
						xmlElement.setTextContent(tagAsString);
						xmlResponseElement.getEmbeddedComponentList().add(xmlElement);						
						break;
					}
				}
				String printType = (String)context.getParameterListOfGetReq().get("OUTPUT_TYPE");
				if ("PDF".equals(printType)) {
					htmlScript = xmlResponseElement.toString();
					processExportToPDF(context, htmlScript, outputFileName);
				} else if (printType == null || printType.equals("HTML")){
					context.getResponseContext().setContentType("text/xml");
					PrintWriter out = context.getResponseContext().getWriter();
					try {
						htmlScript = xmlResponseElement.toString();
						out.write(htmlScript);
					} finally {
						out.close();
					}
				} else if (printType.equals("XLS")){
					context.getResponseContext().setContentType("application/vnd.ms-excel");
					context.getResponseContext().setHeader("Content-Disposition","inline; filename=intuit-report.xls");
					PrintWriter out = context.getResponseContext().getWriter();
					try {
						htmlScript = xmlResponseElement.toString();
						out.write(htmlScript);
					} finally {
						out.close();
					}
				}												
			} else { //No components to rerender were given.
				//Create a default response indicating that element not found
				ComponentTag xmlElement = new ComponentTag();
				xmlElement.setDynamoTag(false);
				xmlElement.setComponentName("element");
				TagAttribute attribute = new TagAttribute();
				attribute.setAttributeName("name");
				attribute.setAttributeValue("None");
				xmlElement.getAttributeList().add(attribute);
				xmlResponseElement.getEmbeddedComponentList().add(xmlElement);
				
				String printType = (String)context.getParameterListOfGetReq().get("OUTPUT_TYPE");
				if ("PDF".equals(printType)) {
					htmlScript = xmlResponseElement.toString();
					processExportToPDF(context, htmlScript, outputFileName);
				} else if (printType == null || printType.equals("HTML")){
					context.getResponseContext().setContentType("text/xml");
					PrintWriter out = context.getResponseContext().getWriter();
					try {
						htmlScript = xmlResponseElement.toString();
						out.write(htmlScript);
					} finally {
						out.close();
					}
				} else if (printType.equals("XLS")){
					context.getResponseContext().setContentType("application/vnd.ms-excel");
					context.getResponseContext().setHeader("Content-Disposition","inline; filename=intuit-report.xls");
					PrintWriter out = context.getResponseContext().getWriter();
					try {
						htmlScript = xmlResponseElement.toString();
						out.write(htmlScript);
					} finally {
						out.close();
					}
				}								
			}
		}
		return htmlScript;
	}
	/**
	 * This method converts the generated html page to a PDF document, written to the output file if one is
	 * given, else to the response.
     * @param htmlScript the html script to be converted to the PDF
     * @param outputFileName The name of the output file
	 */
	private void processExportToPDF(DynamoContext context, String htmlScript, String outputFileName) throws Exception {
		OutputStream outputStream = null;
		if (outputFileName.trim().length() > 0) {
			new File(outputFileName).getParentFile().mkdirs();
			outputStream = new FileOutputStream(new File(outputFileName));
		} else {
			context.getResponseContext().setContentType("application/pdf");
			outputStream = context.getResponseContext().getOutputStream();
		}
		try {
			String furlForBase = context.getRequestContext().getRequestURI();
			if (furlForBase.startsWith("/")) {
				furlForBase = furlForBase.substring(1);
			}
			furlForBase = new File(furlForBase).getAbsolutePath();
			if (context.getTenancyMode() == MultitenancySwitchType.ON) {
				furlForBase = furlForBase.replace("config", 
						"config" + File.separator + context.getTenantSysFolder() +
						File.separator + "dunamodules" + File.separator + "Cerebro");
			} else {
				furlForBase = furlForBase.replace("config", 
						"config" + File.separator + "dunamodules" + File.separator + "Cerebro");
			}
			furlForBase = "file://" + furlForBase.substring(0, furlForBase.lastIndexOf(File.separator)) + File.separator;
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			InputStream is = new ByteArrayInputStream(htmlScript.getBytes("UTF-8"));
			Document doc = builder.parse(is);
			ITextRenderer renderer = new ITextRenderer();
			renderer.setDocument(doc, furlForBase);
			renderer.layout();
			renderer.createPDF(outputStream);
		} finally {
			outputStream.close();
		}
	}
}
