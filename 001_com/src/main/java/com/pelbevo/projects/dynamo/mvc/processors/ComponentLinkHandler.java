/*
 * Rewrites a parsed page script so that form components and their descendants carry form-scoped
 * ids, then splices the rewritten tags back into the script text. processLinkComposition copies
 * each top-level tag, gives forms an id when they lack one, and walks children through
 * processChildLinkComposition. It appends a hidden manifest to forms that have or receive an id,
 * and finally calls transform to rebuild the script. During the walk, each id whose tag has
 * value-bound attributes goes into componentLinkMap and, inside a form, into elementIDStrList,
 * which createFormManifestComponent reads; the handler keeps this state between calls.
 */
package com.pelbevo.projects.dynamo.mvc.processors;

import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTagVector;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentLinkHandler {
	/**
	 * Keyed by final element id; an entry is added only when the tag has at least one value-bound
	 * attribute, and a repeated id overwrites the earlier list.
	 */
	private Map<String, List<TagAttribute>> componentLinkMap;
	/**
	 * Source script; transform replaces it with the rewritten text, so getDunaScript returns the
	 * new script only after processing.
	 */
	private String dunaScript;
	/**
	 * Comma-separated ids of bound children in the form being processed. It starts null and must
	 * be reset to empty before any child walk with a non-null parent id, because that walk calls
	 * length() on it.
	 */
	private String elementIDStrList;	
	 
	public ComponentLinkHandler(String dunaScript) {
		super();
		this.dunaScript = dunaScript;
		componentLinkMap = new HashMap<String, List<TagAttribute>>();
	}

	/**
	 * Returns a list parallel to the input, one processed copy per input vector in the same order;
	 * transform depends on that pairing by index.
	 */
	public List<ComponentTagVector> processLinkComposition(List<ComponentTagVector> compTagVectorList) throws Exception{
		List<ComponentTagVector> tagVectorList = new ArrayList<ComponentTagVector>();
		List<TagAttribute> boundAttributeList = null;

		for(ComponentTagVector tagVector: compTagVectorList){
			ComponentTagVector vector = new ComponentTagVector();
			// Only the top tag is cloned here. The children attached to the copy below are the
			// same objects taken from the original tag's list, and processChildLinkComposition
			// rewrites their ids in place.
			vector.setComponentTag(tagVector.getComponentTag().clone());
			
			TagAttribute idAttribute = tagVector.getComponentTag().findAttribute("id");
			if(idAttribute != null){
				boundAttributeList = tagVector.getComponentTag().getValueBoundAttributeList();
				if(boundAttributeList.size() > 0){
					componentLinkMap.put(idAttribute.getAttributeValue(), boundAttributeList);
				}
				
				// The list is reset before the children are walked, so the manifest added
				// afterwards lists only this form's bound ids.
				if(tagVector.getComponentTag().getComponentName().equals("form")){
					elementIDStrList = "";
					List<ComponentTag> embeddedTagCompList = processChildLinkComposition(tagVector.getComponentTag().getEmbeddedComponentList(), idAttribute.getAttributeValue());
					vector.getComponentTag().setEmbeddedComponentList(embeddedTagCompList);
					vector.getComponentTag().getEmbeddedComponentList().add(createFormManifestComponent(idAttribute.getAttributeValue()));
				}else{
					List<ComponentTag> embeddedTagCompList = processChildLinkComposition(tagVector.getComponentTag().getEmbeddedComponentList(), null);
					vector.getComponentTag().setEmbeddedComponentList(embeddedTagCompList);
				}
				
				tagVectorList.add(vector);
				continue;
			}
					
			// A form without an id gets one from the context counter: if the counter returns 3,
			// the id is form_id_3. It is set on both the original and the copy so later lookups by
			// id agree.
			if(tagVector.getComponentTag().getComponentName().equals("form")){
				elementIDStrList = "";
				DynamoContext context = DynamoContext.getCurrentInstance();
				int currentIDCount = context.getNextComponentChildID("form");				
				TagAttribute idAttribute2 = new TagAttribute();
				idAttribute2.setAttributeName("id");
				idAttribute2.setAttributeValue("form_id_" + String.valueOf(currentIDCount));
				tagVector.getComponentTag().setAttribute(idAttribute2);
				vector.getComponentTag().setAttribute(idAttribute2);
				boundAttributeList = tagVector.getComponentTag().getValueBoundAttributeList();
				if(boundAttributeList.size() > 0){
					componentLinkMap.put(idAttribute2.getAttributeValue(), boundAttributeList);
				}
				List<ComponentTag> embeddedTagCompList = processChildLinkComposition(tagVector.getComponentTag().getEmbeddedComponentList(), idAttribute2.getAttributeValue());
				vector.getComponentTag().setEmbeddedComponentList(embeddedTagCompList);
				vector.getComponentTag().getEmbeddedComponentList().add(createFormManifestComponent(idAttribute2.getAttributeValue()));
			}else{
				List<ComponentTag> embeddedTagCompList = processChildLinkComposition(tagVector.getComponentTag().getEmbeddedComponentList(), null);
				vector.getComponentTag().setEmbeddedComponentList(embeddedTagCompList);				
			}
			tagVectorList.add(vector);
		}
		transform(compTagVectorList, tagVectorList);
		return tagVectorList;
	}
	
	/**
	 * Returns the same tag objects in the same order, mutated in place. A non-null parentID means
	 * the tags sit inside that form, and a nested form is then handled as an ordinary child with
	 * no reset and no manifest of its own.
	 */
	private List<ComponentTag> processChildLinkComposition(List<ComponentTag> componentTagList, String parentID){
		List<ComponentTag> componentList = new ArrayList<ComponentTag>();
		List<TagAttribute> boundAttributeList = null;
		for(ComponentTag tagComponent: componentTagList){
			TagAttribute idAttribute = tagComponent.findAttribute("id");
			tagComponent.findAttribute("value");
			TagAttribute ignoreParentFormLinkAttribute = tagComponent.findAttribute("ignoreParentFormLink");
			
			if(parentID != null){
				if(idAttribute != null){
					// prefix the id with the parent form id unless already prefixed or opted out
					if(!tagComponent.getComponentName().equals("br")){
						// The check looks for "parent." anywhere in the id, so rerunning leaves
						// form_id_3.name unchanged instead of making form_id_3.form_id_3.name.
						if(!(idAttribute.getAttributeValue().indexOf(parentID + String.valueOf('.')) > -1) ){
							// Only a missing flag or the value false (any case) allows prefixing;
							// any other value, such as true, keeps the id as written.
							if(ignoreParentFormLinkAttribute == null || ignoreParentFormLinkAttribute.getAttributeValue().equalsIgnoreCase("false")){
								idAttribute.setAttributeValue(parentID + '.' + idAttribute.getAttributeValue());
							}
						}
					}
					tagComponent.setAttribute(idAttribute);

					boundAttributeList = tagComponent.getValueBoundAttributeList();
					if(boundAttributeList.size() > 0){
						componentLinkMap.put(idAttribute.getAttributeValue(), boundAttributeList);
						// Ids build up in document order, for example
						// form_id_3.name,form_id_3.age.
						if(this.elementIDStrList.length() == 0){
							this.elementIDStrList = idAttribute.getAttributeValue(); 
						}else{
							this.elementIDStrList = this.elementIDStrList  + "," + idAttribute.getAttributeValue();
						}
					}

					if(tagComponent.getEmbeddedComponentList().size() > 0){
						// Descendants keep the same form id as parent, so ids deep inside a form
						// are still prefixed with the form id.
						List<ComponentTag> embeddedList = processChildLinkComposition(tagComponent.getEmbeddedComponentList(), parentID);
						tagComponent.setEmbeddedComponentList(embeddedList);
					}						
					componentList.add(tagComponent);
				}else{
					DynamoContext context = DynamoContext.getCurrentInstance();
					// The counter is advanced even for br and opted-out tags, which then stay
					// without an id. If it returns 2 for parent form_id_3, the new id is
					// form_id_3.id_2.
					int currentIDCount = context.getNextComponentChildID(parentID);
					TagAttribute idAttribute2 = new TagAttribute();
					idAttribute2.setAttributeName("id");
					if(!tagComponent.getComponentName().equals("br")){
						if(ignoreParentFormLinkAttribute == null || ignoreParentFormLinkAttribute.getAttributeValue().equalsIgnoreCase("false")){
							idAttribute2.setAttributeValue(parentID + '.' + "id_" + String.valueOf(currentIDCount));
							tagComponent.setAttribute(idAttribute2);
						}
					}
					
					boundAttributeList = tagComponent.getValueBoundAttributeList();
					// The id check skips the tags that were given no id above, so they are never
					// registered or listed.
					if(boundAttributeList.size() > 0 && tagComponent.findAttribute("id") != null){
						componentLinkMap.put(idAttribute2.getAttributeValue(), boundAttributeList);
						if(this.elementIDStrList.length() == 0){
							this.elementIDStrList = idAttribute2.getAttributeValue(); 
						}else{
							this.elementIDStrList = this.elementIDStrList  + "," + idAttribute2.getAttributeValue();
						}
					}					
					if(tagComponent.getEmbeddedComponentList().size() > 0){
						List<ComponentTag> embeddedList = processChildLinkComposition(tagComponent.getEmbeddedComponentList(), parentID);
						tagComponent.setEmbeddedComponentList(embeddedList);
					}
					componentList.add(tagComponent);
				}
			}else{
				// Outside any form, only a nested form starts a new scope: the list is reset, and
				// its children are prefixed only if the form already has an id, since none is
				// generated here.
				if(tagComponent.getComponentName().equals("form")){
					elementIDStrList = "";
					TagAttribute idAttribute2 = tagComponent.findAttribute("id");
					if(idAttribute2 != null){
						if(tagComponent.getEmbeddedComponentList().size() > 0){
							List<ComponentTag> embeddedList = processChildLinkComposition(tagComponent.getEmbeddedComponentList(), idAttribute2.getAttributeValue());
							tagComponent.setEmbeddedComponentList(embeddedList);
						}
					}else{						
						if(tagComponent.getEmbeddedComponentList().size() > 0){
							List<ComponentTag> embeddedList = processChildLinkComposition(tagComponent.getEmbeddedComponentList(), null);
							tagComponent.setEmbeddedComponentList(embeddedList);						
						}
					}
					// The manifest is added after the children are walked, so it captures their
					// ids, and it is not itself scanned.
					if(idAttribute2 != null){
						tagComponent.getEmbeddedComponentList().add(createFormManifestComponent(idAttribute2.getAttributeValue()));
					}
				}else{
					if(tagComponent.getEmbeddedComponentList().size() > 0){
						List<ComponentTag> embeddedList = processChildLinkComposition(tagComponent.getEmbeddedComponentList(), null);
						tagComponent.setEmbeddedComponentList(embeddedList);
					}					
				}

				componentList.add(tagComponent);
			}
		}			
		return componentList;
	}

	// rebuilds the script, replacing each original tag span with the processed tag's output
	public void transform(List<ComponentTagVector> compTagVectorList, List<ComponentTagVector> tagVectorList) throws Exception{
		// With no tags the loop never runs and the whole script is kept as trailing text.
		String placeHolderScript = "";
		
		int previousPivot = 0;
		DynamoContext context = DynamoContext.getCurrentInstance();
		// The processed list must have at least as many entries as the original list.
		for(int i = 0; i <= compTagVectorList.size() - 1; i++){
			ComponentTagVector tagVector1 = compTagVectorList.get(i);
			ComponentTagVector tagVector2 = tagVectorList.get(i);
			// Both branches are identical: the text before the first tag, possibly empty, is
			// followed by its output.
			if(i == 0){
				if(tagVector1.getStartIndex() == 0){
					placeHolderScript = dunaScript.substring(0, tagVector1.getStartIndex()) + tagVector2.getComponentTag().toDynamoString();
				}else{
					placeHolderScript = dunaScript.substring(0, tagVector1.getStartIndex()) + tagVector2.getComponentTag().toDynamoString();
				}
				previousPivot = tagVector1.getEndIndex();				
			}else{
				if(tagVector1.getStartIndex() > previousPivot){
					if(tagVector2.getComponentTag().getComponentName().equals("form")){
						TagAttribute idAttribute = tagVector2.getComponentTag().findAttribute("id");
						// A form with this id is moved to the very end: the gap text and the whole
						// remainder of the script are copied first, and the tag is added last
						// unless the request carries OUTPUT_TYPE, in which case it is dropped.
						if(idAttribute != null && idAttribute.getAttributeValue().equals("hiddenthingsform")){
							String printType = (String) context.getParameterListOfGetReq().get("OUTPUT_TYPE");
							if(printType != null){
								placeHolderScript = placeHolderScript + dunaScript.substring(previousPivot, tagVector1.getStartIndex()) + dunaScript.substring(tagVector1.getEndIndex());
							}else{
								placeHolderScript = placeHolderScript + dunaScript.substring(previousPivot, tagVector1.getStartIndex()) + dunaScript.substring(tagVector1.getEndIndex()) + tagVector2.getComponentTag().toDynamoString();
							}
							
							// All remaining text has been copied, so the pivot moves to the end of
							// the script.
							previousPivot = dunaScript.length();
						}else{
							placeHolderScript = placeHolderScript + dunaScript.substring(previousPivot, tagVector1.getStartIndex()) + tagVector2.getComponentTag().toDynamoString();
							previousPivot = tagVector1.getEndIndex();
						}
					}else{
						placeHolderScript = placeHolderScript + dunaScript.substring(previousPivot, tagVector1.getStartIndex()) + tagVector2.getComponentTag().toDynamoString();
						previousPivot = tagVector1.getEndIndex();						
					}
				}else if(tagVector1.getStartIndex() == previousPivot){
					placeHolderScript = placeHolderScript + dunaScript.substring(previousPivot, tagVector1.getStartIndex()) + tagVector2.getComponentTag().toDynamoString();
					previousPivot = tagVector1.getEndIndex();
				}else if(tagVector1.getStartIndex() < previousPivot){
					placeHolderScript = placeHolderScript + '\n' + tagVector2.getComponentTag().toDynamoString();
					previousPivot = tagVector1.getEndIndex();
				}
			}
		}
		// Text after the last consumed position is copied once; with no tags the loop never runs
		// and the whole script is kept.
		placeHolderScript = placeHolderScript + dunaScript.substring(previousPivot);
		this.dunaScript = placeHolderScript;
	}
	
	/**
	 * Builds the hidden input that lists a form's bound child ids. For form_id_3 it gets id
	 * form_id_3.formCompIDStrList and a value such as form_id_3.name,form_id_3.age, so it must be
	 * called only after that form's children have been walked.
	 */
	private ComponentTag createFormManifestComponent(String parentFormID){
		ComponentTag component = new ComponentTag();
		component.setComponentName("inputHidden");
		TagAttribute attribute = new TagAttribute();
		attribute.setAttributeName("id");
		attribute.setAttributeValue(parentFormID + '.' + "formCompIDStrList");
		component.getAttributeList().add(attribute);
		
		attribute = new TagAttribute();
		attribute.setAttributeName("type");
		attribute.setAttributeValue("hidden");
		component.getAttributeList().add(attribute);
		
		attribute = new TagAttribute();
		attribute.setAttributeName("value");
		attribute.setAttributeValue(getElementIDStrList());
		component.getAttributeList().add(attribute);
		
		return component;
	}

	public Map<String, List<TagAttribute>> getComponentLinkMap() {
		return componentLinkMap;
	}

	/**
	 * Replacing the map discards every registration made so far; later processing adds to the new
	 * map.
	 */
	public void setComponentLinkMap(Map<String, List<TagAttribute>> componentLinkMap) {
		this.componentLinkMap = componentLinkMap;
	}

	public String getDunaScript() {
		return dunaScript;
	}

	public void setDunaScript(String dunaScript) {
		this.dunaScript = dunaScript;
	}

	public String getElementIDStrList() {
		return elementIDStrList;
	}

	/**
	 * Set this before a child walk with a non-null parent id, or that walk fails on a null list.
	 */
	public void setElementIDStrList(String elementIDStrList) {
		this.elementIDStrList = elementIDStrList;
	}
}
