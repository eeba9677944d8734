/*
 * Turns a Dynamo page script into HTML by replacing each located component tag with rendered
 * markup and copying the text between tags unchanged. transform walks the tag vectors in list
 * order and asks isSpecialTag whether a tag needs a dedicated renderer. It joins the pieces into
 * htmlScript, which getHtmlScript returns afterwards. The static transformSpecialTag methods
 * choose a renderer by component name, build facet and include snippets themselves, and otherwise
 * fall back to the tag library or to the tag's own HTML. An include reads another page, extracts
 * its tags and runs a fresh transformer on it, so nested includes expand recursively.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.html.dataobjects.HtmlAreaGraph;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlBarChart;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlButton;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlCalendar;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlComponent;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlDataTable;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlDonutGraph;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlInputRadio;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlInputSecret;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlInputText;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlInputTextarea;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlLineGraph;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlModalPanel;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlMultiBarChart;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlOutputText;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlPanelBarItem;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlSelectBooleanCheckbox;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlSelectOneMenu;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlStatisticBox;
import com.pelbevo.projects.dynamo.html.dataobjects.HtmlTreeMenu;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTagVector;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

public class DynamoToHtmlTransformer {
	
	/**
	 * Result of transform; it is reset to an empty string at the start of each run, so a
	 * transformer can run again after its inputs change.
	 */
	private String htmlScript;
	/**
	 * Source text; the start and end indexes of the tag vectors are offsets into this string.
	 */
	private String dynamoScript;
	/**
	 * Located tags, visited in list order; a tag that starts at or before the previous tag's end
	 * counts as overlapping and adds no gap text.
	 */
	private List<ComponentTagVector> tagVectorList;
	
	
	public DynamoToHtmlTransformer(String dynamoScript, List<ComponentTagVector> tagVectorList) {
		this.htmlScript = "";
		this.dynamoScript = dynamoScript;
		this.tagVectorList = tagVectorList;
	}

	/**
	 * Leaves all three fields null, so setDynamoScript and setTagVectorList must be called before
	 * transform.
	 */
	public DynamoToHtmlTransformer() {
		super();
	}


	/**
	 * previousPivot marks the end of the last consumed tag; for each tag the text from the pivot
	 * up to the tag's start is copied, then the tag's snippet. Example: tags spanning 2–6 and 8–12
	 * give text[0,2) + snippet1 + text[6,8) + snippet2 + the text from 12 on. With an empty list
	 * the whole script is copied unchanged.
	 */
	public void transform() throws Exception {
		this.htmlScript = "";
		int previousPivot=0;

		for (int i=0; i<= tagVectorList.size()-1; i++) {
			ComponentTagVector tagVector = tagVectorList.get(i);
			String tagSnippet = "";;
			
			// Special tags go through the static renderer dispatch; the others serialize
			// themselves through toHTMLString.
			if (isSpecialTag(tagVector.getComponentTag())) {
				tagSnippet = transformSpecialTag(tagVector.getComponentTag(), null);
			} else {
				tagSnippet = transform(tagVector);
			}
			
			// For the first tag everything before it is prefix text; substring(0, start) is empty
			// when the tag begins at index 0.
			if (i==0) {
				if (tagVector.getStartIndex()==0) {
					this.htmlScript = dynamoScript.substring(0, tagVector.getStartIndex()) + tagSnippet;
					previousPivot = tagVector.getEndIndex();
				} else {
					this.htmlScript = dynamoScript.substring(0, tagVector.getStartIndex()) + tagSnippet;
					previousPivot = tagVector.getEndIndex();
				}
			} else {
				// A gap after the previous tag is copied verbatim before this snippet.
				if (tagVector.getStartIndex() > previousPivot) {
					this.htmlScript += dynamoScript.substring(previousPivot, tagVector.getStartIndex()) + tagSnippet;
					previousPivot = tagVector.getEndIndex();
				} else if (tagVector.getStartIndex() <= previousPivot) {
					// The tag starts inside the previous one, as a nested tag does, so no gap is
					// copied; Math.max keeps the pivot from moving back when the inner tag ends
					// first, e.g. previous 10–40 and inner 15–25 leave the pivot at 40.
					if (previousPivot < (dynamoScript.length() - 1)) {
						this.htmlScript += tagSnippet;
						previousPivot = Math.max(previousPivot, tagVector.getEndIndex());
					} else {
						// Once the pivot has reached the last character, the snippet goes on a new
						// line and the pivot follows this tag's end.
						this.htmlScript += "\n" + tagSnippet;
						previousPivot = tagVector.getEndIndex();
					}
				}
			}
		}
		
		// The text after the last tag (e.g. the end of an included page) is kept.
		this.htmlScript = this.htmlScript + dynamoScript.substring(previousPivot);

	}

	/**
	 * Renders a single tag with the same special-or-plain choice transform makes, without any
	 * surrounding text.
	 */
	public String transformTag(ComponentTag tagComponent) throws Exception {
		String tagSnippet = "";
		if (isSpecialTag(tagComponent)) {
			tagSnippet = transformSpecialTag(tagComponent, null);
		} else {
			tagSnippet = transform(tagComponent);
		}
		 return tagSnippet;
	}
		

	/**
	 * The vector's indexes are not used here; only its tag is rendered.
	 */
	public String transform(ComponentTagVector tagVector) throws Exception {
		return tagVector.getComponentTag().toHTMLString();
	}


	public String transform(ComponentTag tagComponent) throws Exception {
		return tagComponent.toHTMLString();
	}

	/**
	 * Picks a renderer by exact, case-sensitive component name and returns its markup. fileUpload
	 * gives an empty string. Names with no branch here, ajax among them, are looked up in the tag
	 * library and otherwise rendered as the tag's own HTML. enclosingTag is passed only to facet
	 * and include.
	 */
	public static String transformSpecialTag(ComponentTag tag, ComponentTag enclosingTag) throws Exception {		
		String htmlSnippet = "";
		HtmlComponent htmlComponent = null;	
		
		if (tag.getComponentName().equals("commandButton")) {
			htmlComponent = new HtmlButton();

		} else if (tag.getComponentName().equals("commandLink")) {
			htmlComponent = new HtmlButton();

		}  else if (tag.getComponentName().equals("selectOneMenu")) {
			htmlComponent = new HtmlSelectOneMenu();

		}  else if (tag.getComponentName().equals("selectBooleanCheckbox")) {
			htmlComponent = new HtmlSelectBooleanCheckbox();

		} else if (tag.getComponentName().equals("dataTable")) {
			htmlComponent = new HtmlDataTable();
			// Only a summaryHeader value of exactly "true" turns off header processing; any other
			// value, or no attribute, leaves it on.
			TagAttribute summaryHdrAttr = tag.findAttribute("summaryHeader");
			if (summaryHdrAttr != null) {
				if (summaryHdrAttr.getAttributeValue().equals("true")) {
					((HtmlDataTable)htmlComponent).setIgnoreHeaderProcessing(true);
				}
			}
			
		} else if (tag.getComponentName().equals("calendar")) {
			htmlComponent = new HtmlCalendar();

		}  else if (tag.getComponentName().equals("modal")) {
			htmlComponent = new HtmlModalPanel();

		}  else if (tag.getComponentName().equals("facet")) {
			htmlSnippet =	transformFacet(tag, enclosingTag);

		}  else if (tag.getComponentName().equals("include")) {
			htmlSnippet = transformInclude(tag, enclosingTag);

		}  else if (tag.getComponentName().equals("fileUpload")) {
			// fileUpload produces no markup here
		} else if (tag.getComponentName().equals("tree")) {
             htmlComponent = new HtmlTreeMenu();
		} else if (tag.getComponentName().equals("panelBarItem")) {
			htmlComponent = new HtmlPanelBarItem();
		}  else if (tag.getComponentName().equals("inputText")) {
			htmlComponent = new HtmlInputText();
		}  else if (tag.getComponentName().equals("outputText")) {
			htmlComponent = new HtmlOutputText();
		} else if (tag.getComponentName().equals("inputRadio")) {
			htmlComponent = new HtmlInputRadio();
		} else if (tag.getComponentName().equals("inputSecret")) {
				htmlComponent = new HtmlInputSecret();
		} else if (tag.getComponentName().equals("textarea")) {
				htmlComponent = new HtmlInputTextarea();
		} else if (tag.getComponentName().equals("barchart")) {
			 	htmlComponent = new HtmlBarChart();
		} else if (tag.getComponentName().equals("multibarchart") || tag.getComponentName().equals("stackedbarchart")) {
			 	htmlComponent = new HtmlMultiBarChart();
		} else if (tag.getComponentName().equals("donut")) {
			 	htmlComponent = new HtmlDonutGraph();
		} else if (tag.getComponentName().equals("areagraph")) {
			 	htmlComponent = new HtmlAreaGraph();
		} else if (tag.getComponentName().equals("linegraph")) {
		 	htmlComponent = new HtmlLineGraph();
	    } else if (tag.getComponentName().equals("statisticbox")) {
		 	htmlComponent = new HtmlStatisticBox();
	    } else {

	    	// A library entry yields a fresh renderer through instantiateComponent, so the entry
	    	// itself is never given this tag.
	    	DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
	    	HtmlComponent component = tagLibrary.findComponentByName(tag.getComponentName());
	    	if (component != null) {
	    		htmlComponent = component.instantiateComponent();
	    	} else {
	    		// Tags with no renderer of their own (inputHidden, image, outputLink, panelGrid, ...) render as plain tags.
	    		htmlSnippet = tag.toHTMLString();
	    	}
	    }	
		
		// setComponent comes before constructComponent because the renderer builds its markup from
		// the tag it holds; facet, include, fileUpload and the plain fallback leave htmlComponent
		// null and skip this step.
		if (htmlComponent != null) {
			htmlComponent.setComponent(tag);
			htmlSnippet = htmlComponent.constructComponent();
		}
		
		return htmlSnippet;
	}
	
	/**
	 * Same name-to-renderer mapping as the two-argument version, but renderers build their markup
	 * with the given instance. summaryHdrAttr is declared outside the branches so the dataTable
	 * case can still pass it on below.
	 */
	public static String transformSpecialTag(ComponentTag tag, ComponentTag enclosingTag, NordevexInstance instance) throws Exception {		
		String htmlSnippet = "";
		HtmlComponent htmlComponent = null;
		TagAttribute summaryHdrAttr = null;
		
		if (tag.getComponentName().equals("commandButton")) {
			htmlComponent = new HtmlButton();

		} else if (tag.getComponentName().equals("commandLink")) {
			htmlComponent = new HtmlButton();

		}  else if (tag.getComponentName().equals("selectOneMenu")) {
			htmlComponent = new HtmlSelectOneMenu();

		}  else if (tag.getComponentName().equals("selectBooleanCheckbox")) {
			htmlComponent = new HtmlSelectBooleanCheckbox();

		} else if (tag.getComponentName().equals("dataTable")) {
			htmlComponent = new HtmlDataTable();
			summaryHdrAttr = tag.findAttribute("summaryHeader");
			if (summaryHdrAttr != null) {
				if (summaryHdrAttr.getAttributeValue().equals("true")) {
					((HtmlDataTable)htmlComponent).setIgnoreHeaderProcessing(true);
				}
			}
			
		} else if (tag.getComponentName().equals("calendar")) {
			htmlComponent = new HtmlCalendar();

		}  else if (tag.getComponentName().equals("modal")) {
			htmlComponent = new HtmlModalPanel();

		}  else if (tag.getComponentName().equals("facet")) {
			htmlSnippet =	transformFacet(tag, enclosingTag);

		}  else if (tag.getComponentName().equals("include")) {
			htmlSnippet = transformInclude(tag, enclosingTag);

		}  else if (tag.getComponentName().equals("fileUpload")) {
			// fileUpload produces no markup here
		} else if (tag.getComponentName().equals("tree")) {
             htmlComponent = new HtmlTreeMenu();
		} else if (tag.getComponentName().equals("panelBarItem")) {
			htmlComponent = new HtmlPanelBarItem();
		}  else if (tag.getComponentName().equals("inputText")) {
			htmlComponent = new HtmlInputText();
		}  else if (tag.getComponentName().equals("outputText")) {
			htmlComponent = new HtmlOutputText();
		} else if (tag.getComponentName().equals("inputRadio")) {
			htmlComponent = new HtmlInputRadio();
		} else if (tag.getComponentName().equals("inputSecret")) {
				htmlComponent = new HtmlInputSecret();
		} else if (tag.getComponentName().equals("textarea")) {
				htmlComponent = new HtmlInputTextarea();
		} else if (tag.getComponentName().equals("barchart")) {
			 	htmlComponent = new HtmlBarChart();
		} else if (tag.getComponentName().equals("multibarchart") || tag.getComponentName().equals("stackedbarchart")) {
			 	htmlComponent = new HtmlMultiBarChart();
		} else if (tag.getComponentName().equals("donut")) {
			 	htmlComponent = new HtmlDonutGraph();
		} else if (tag.getComponentName().equals("areagraph")) {
			 	htmlComponent = new HtmlAreaGraph();
		} else if (tag.getComponentName().equals("linegraph")) {
		 	htmlComponent = new HtmlLineGraph();
	    } else if (tag.getComponentName().equals("statisticbox")) {
		 	htmlComponent = new HtmlStatisticBox();
	    } else {

	    	DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
	    	HtmlComponent component = tagLibrary.findComponentByName(tag.getComponentName());
	    	if (component != null) {
	    		htmlComponent = component.instantiateComponent();
	    	} else {
	    		// Tags with no renderer of their own (inputHidden, image, outputLink, panelGrid, ...) render as plain tags.
	    		htmlSnippet = tag.toHTMLString();
	    	}
	    }	
		
		if (htmlComponent != null) {
			htmlComponent.setComponent(tag);
			// A dataTable whose summaryHeader is "true" uses the three-argument constructComponent
			// with the attribute itself; every other renderer gets only the instance.
			if (htmlComponent instanceof HtmlDataTable) {
				if (((HtmlDataTable) htmlComponent).isIgnoreHeaderProcessing()) {
					htmlSnippet = ((HtmlDataTable)htmlComponent).constructComponent(instance, true, summaryHdrAttr);
				} else {
					htmlSnippet = htmlComponent.constructComponent(instance);
				}
			} else {
				htmlSnippet = htmlComponent.constructComponent(instance);
			}
		}
		
		return htmlSnippet;
	}
	
		private static String transformInclude(ComponentTag tag,
			ComponentTag enclosingTag) throws Exception {
		String htmlSnippet = "";
		String fileName = tag.findAttribute("page").getAttributeValue();
		if (fileName.contains("{@")) {
			// Example: "{@contextRoot}/menu.html" gives indexes 0 and 13 and the substring
			// "{@contextRoot"; stripping "{@" leaves "contextRoot", so with root "shop" the name
			// becomes "shop/menu.html".
			String expression = fileName.substring(fileName.indexOf("{@"), fileName.indexOf("}"));
			expression = expression.substring("{@".length());
			if (expression.equals("contextRoot")) {
				DynamoContext context = DynamoContext.getCurrentInstance();
				String contextRoot = context.getContextRoot();
				fileName = fileName.replace("{@" + expression+ "}", contextRoot);
			}
		}
		// The canonical path is absolute; String.replace then rewrites every occurrence of
		// "config" so the page is read from the module folder.
		String resourceFQFileName = new File(fileName).getCanonicalPath();
		// included pages are resolved under the Cerebro module folder
		resourceFQFileName = resourceFQFileName.replace("config", "config"+File.separator +"dunamodules"+ File.separator + "Cerebro");
		 // The whole file is read into one array sized from its length, and the file is closed in
		 // finally even when reading fails.
		 RandomAccessFile raf = new RandomAccessFile(new File(resourceFQFileName), "r");
		 byte[] byteContent;
		 try {
			 byteContent = new byte[(int) raf.length()];
			 raf.readFully(byteContent);
		 } finally {
			 raf.close();
		 }
		 // Decoded with the platform default charset.
		 htmlSnippet = new String(byteContent);
		 // The included text is scanned for tags and transformed by a new instance, so includes
		 // inside it expand too.
		 DynamoTagHandler tagHandler = new DynamoTagHandlerImpl();
		 tagHandler.extractDynamoTags(htmlSnippet, true);
		 DynamoToHtmlTransformer transformer = new DynamoToHtmlTransformer(((DynamoTagHandlerImpl)tagHandler).getDynamoScript(), ((DynamoTagHandlerImpl)tagHandler).getTagVectorList());
		 transformer.transform();
         // When the transformed page is blank after trimming, the raw file text read above is
         // returned instead.
         if (!transformer.getHtmlScript().trim().equals("")) {
         	htmlSnippet = transformer.getHtmlScript();
         }
		return htmlSnippet;
	}

	/**
	 * Only a facet inside a dataTable produces markup: a box-title div holding the value of the
	 * facet's embedded outputText, if there is one. Any other facet, or one without an enclosing
	 * tag, yields an empty string.
	 */
	private static  String transformFacet(ComponentTag tag,
			ComponentTag enclosingTag) throws Exception{
		String htmlSnippet = "";
		if (enclosingTag!=null) {
			if (enclosingTag.getComponentName().equals("dataTable")) {
				htmlSnippet =  "<div class=\"box-title\">\n";
				ComponentTag labelComponent = tag.findEmbeddedComponent("outputText");
				if (labelComponent!=null) {
					htmlSnippet +=  "<div>"+labelComponent.findAttribute("value").getAttributeValue()+"</div>\n";
				}
				htmlSnippet += "</div>\n";
			}
		}
		return htmlSnippet;
	}
	
	/**
	 * True for the names transformSpecialTag handles, plus ajax, or for a tag-library system tag
	 * flagged as a Dunascript tag; names are compared case-sensitively.
	 */
	public static boolean isSpecialTag(ComponentTag tag) {
		boolean specialTag = (tag.getComponentName().equals("commandButton") || tag.getComponentName().equals("commandLink") 
				|| tag.getComponentName().equals("dataTable") || tag.getComponentName().equals("calendar")
				|| tag.getComponentName().equals("modal") || tag.getComponentName().equals("facet")
				|| tag.getComponentName().equals("include") || tag.getComponentName().equals("ajax")
				|| tag.getComponentName().equals("fileUpload") 
				|| tag.getComponentName().equals("tree")
				|| tag.getComponentName().equals("inputText") || tag.getComponentName().equals("outputText")
				|| tag.getComponentName().equals("selectBooleanCheckbox")
				|| tag.getComponentName().equals("inputRadio")
				|| tag.getComponentName().equals("inputSecret")
				|| tag.getComponentName().equals("textarea")
				|| tag.getComponentName().equals("selectOneMenu")
				|| tag.getComponentName().equals("barchart")
				|| tag.getComponentName().equals("multibarchart") || tag.getComponentName().equals("stackedbarchart")
				|| tag.getComponentName().equals("donut")
				|| tag.getComponentName().equals("areagraph")
				|| tag.getComponentName().equals("linegraph")
				|| tag.getComponentName().equals("statisticbox")
				|| tag.getComponentName().equals("panelBarItem"));
		
		// The tag library is consulted only when the name is not in the fixed list.
		if (!specialTag) {
			DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
			DynamoSystemTag systemTag = tagLibrary.findSystemTagByName(tag.getComponentName());
			specialTag = systemTag!=null && systemTag.isDunascriptTag();
		}

		return specialTag;
	}
	
	/**
	 * Empty or null until transform has run, depending on the constructor used.
	 */
	public String getHtmlScript() {
		return htmlScript;
	}

	public void setHtmlScript(String htmlScript) {
		this.htmlScript = htmlScript;
	}

	public String getDynamoScript() {
		return dynamoScript;
	}

	public void setDynamoScript(String dynamoScript) {
		this.dynamoScript = dynamoScript;
	}

	public List<ComponentTagVector> getTagVectorList() {
		return tagVectorList;
	}

	public void setTagVectorList(List<ComponentTagVector> tagVectorList) {
		this.tagVectorList = tagVectorList;
	}


}
