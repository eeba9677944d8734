/*
 * Holds the fixed catalogue of known annotations and checks parsed annotations against it. The
 * single shared bean fills its list once, with four entries. Each entry has a name with a leading
 * '@', an AnnotationType and its allowed attribute names. isValidated looks an entry up through
 * findSystemAnnotation, then checks each of the annotation's attributes against that entry.
 */
package com.pelbevo.projects.ulticoreparser.beans;

import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationAttribute;
import com.pelbevo.projects.ulticoreparser.dataobjects.AnnotationType;
import com.pelbevo.projects.ulticoreparser.dataobjects.SystemAnnotation;
import com.pelbevo.projects.ulticoreparser.dataobjects.SystemAnnotationAttribute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SystemAnnotationBean {
    
    private List<SystemAnnotation> systemAnnotationList;
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static SystemAnnotationBean instance ;
    

    private SystemAnnotationBean() {
        // The list is filled here, so any bean from getInstance already holds the four entries.
        populateSystemAnnotations();
    }
    
    public static SystemAnnotationBean getInstance(){
        if(instance == null){
            instance = new SystemAnnotationBean();
        }
        return instance ;
    }
    
    /**
     * Each name keeps its leading '@', because findSystemAnnotation drops the first character
     * before comparing.
     */
    private void populateSystemAnnotations(){
        systemAnnotationList = new ArrayList<SystemAnnotation>();
        SystemAnnotation annote = new SystemAnnotation();
        annote.setAnnotationName("@BeanScope");
        annote.setAnnotationType(AnnotationType.CLASS);
        annote.getAttributeList().add(new SystemAnnotationAttribute("Scope"));
        getSystemAnnotationList().add(annote);
        
        // Populate @Table annotation
        annote = new SystemAnnotation();
        annote.setAnnotationName("@Table");
        annote.setAnnotationType(AnnotationType.CLASS);
        annote.getAttributeList().add(new SystemAnnotationAttribute("name"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("SQLStyle"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("connectionName"));
        getSystemAnnotationList().add(annote);
        
        // Populate @SequenceTable annotation
        annote = new SystemAnnotation();
        annote.setAnnotationName("@SequenceTable");
        annote.setAnnotationType(AnnotationType.CLASS);
        annote.getAttributeList().add(new SystemAnnotationAttribute("name"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("connectionName"));
        getSystemAnnotationList().add(annote);
        
        // Populate @Column annotation
        annote = new SystemAnnotation();
        annote.setAnnotationName("@Column");
        annote.setAnnotationType(AnnotationType.FIELD);
        annote.getAttributeList().add(new SystemAnnotationAttribute("name"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("datatype"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("constraint"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("sequenceField"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("encrypt"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("sysDate"));
        annote.getAttributeList().add(new SystemAnnotationAttribute("encrypt"));
        getSystemAnnotationList().add(annote);
    }
    
    /**
     * Returns false when the name is unknown. Returns true when the name is known and each
     * attribute name appears in the entry's list, so an annotation with no attributes passes on
     * its name alone. For example, Column with name and datatype passes, while Table with datatype
     * fails.
     */
    public boolean isValidated(Annotation annote){
        boolean validated = false;
        AnnotationAttribute annoteAttrib;
        SystemAnnotation sysAnnote = findSystemAnnotation(annote.getAnnotationName());
        
        if(sysAnnote == null){
            return validated;
        } else{
            validated = true;
        }
        
        for(Iterator iterator = annote.getAttributeList().iterator() ; iterator.hasNext() ; ){
            annoteAttrib = (AnnotationAttribute)iterator.next();
            // contains compares with equals, so a match depends on how SystemAnnotationAttribute
            // defines equality for two objects built from the same name.
            if(!sysAnnote.getAttributeList().contains(new SystemAnnotationAttribute(annoteAttrib.getAttributeName()))){
                validated = false ;
                break ;
            }
        }
        return validated ;
    }
    
    /**
     * Method to find the system annotation whose name, without the leading '@', matches the given name.
     */
    public SystemAnnotation findSystemAnnotation(String annotationName){
        SystemAnnotation annote = null;
        
        for(SystemAnnotation sysAnnote : getSystemAnnotationList()){
            // "Table" finds "@Table", but "@Table" finds nothing; the first match in list order
            // wins.
            if(sysAnnote.getAnnotationName().substring(1).equals(annotationName)){
                annote = sysAnnote ;
                break;
            }
        }
        return annote ;
    }

    public List<SystemAnnotation> getSystemAnnotationList() {
        return systemAnnotationList;
    }
 
    /**
     * Replaces the whole catalogue; lookups and checks read through getSystemAnnotationList, so
     * they use the new list.
     */
    public void setSystemAnnotationList(List<SystemAnnotation> systemAnnotationList) {
        this.systemAnnotationList = systemAnnotationList;
    }
}
