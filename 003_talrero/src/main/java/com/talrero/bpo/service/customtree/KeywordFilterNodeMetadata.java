/*
 * Holds the settings of a keyword filter node in a custom tree: a name, a keywords string and
 * three flags for how the keywords are combined and matched. The constants give the element name
 * returned by getXmlNodeName and one attribute name for each field. No matching is done in this
 * class; it stores the settings for other code to apply.
 */
package com.talrero.bpo.service.customtree;

import java.io.Serializable;

/**
 * Representation of a non-aftifact filter.
 */
public class KeywordFilterNodeMetadata implements INodeMetadata,Serializable {

    private static final long serialVersionUID = -663304475947778891L;
    public static final String XML_NODE_NAME = "kpiKeywordFilter";
    public static final String XML_NAME_ATTR = "name";
    public static final String XML_KEYWORDS_ATTR = "keywords";
    public static final String XML_OR_CONDITION_ATTR = "orCondition";
    public static final String XML_NOT_CONDITION_ATTR = "notCondition";
    public static final String XML_IS_REGEX_ATTR = "isRegex";
    
    private String name;
    private String keywords;
    private boolean orCondition;
    private boolean notCondition;
    private boolean isRegex;
    
    public KeywordFilterNodeMetadata() {
        // No name or keywords, and all three flags false.
        this(null, null, false, false, false);
    }
    
    public KeywordFilterNodeMetadata(String name, String keywords, boolean orCondition, boolean notCondition, boolean isRegex) {
        this.name = name;
        this.keywords = keywords;
        this.orCondition = orCondition;
        this.notCondition = notCondition;
        this.isRegex = isRegex;
    }
    
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return name;
    }
    
    /**
     * Kept as one string; it is not split, trimmed or checked here.
     */
    public String getKeywords() {
        return keywords;
    }
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    public boolean isOrCondition() {
        return orCondition;
    }
    public void setOrCondition(boolean orCondition) {
        this.orCondition = orCondition;
    }
    public boolean isNotCondition() {
        return notCondition;
    }
    public void setNotCondition(boolean notCondition) {
        this.notCondition = notCondition;
    }
    /**
     * The field isRegex is exposed through isRegex and setRegex, so bean tools see it as the
     * property regex.
     */
    public boolean isRegex() {
        return isRegex;
    }
    public void setRegex(boolean isRegex) {
        this.isRegex = isRegex;
    }
    
    public String getXmlNodeName(){
        return XML_NODE_NAME;
    }
}
