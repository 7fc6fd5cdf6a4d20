package com.talrero.bpo.common.service.mon;

public class PipelineField {
    /** Key that pipeline field has */
    private String key = null;

    /** Value that pipeline field has */
    private String value = null;

    /** Set of childs for Complex type pipeline fields */
    private PipelineField[] children = null;

    /** Type of the pipeline field */
    private int type = 0;
    
    /** Constant Simple */
    public static int TYPE_SIMPLE = 0;

    /** Constant Complex */
    public static int TYPE_COMPLEX = 1;

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key
     *            the key to set
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the children
     */
    public PipelineField[] getChildren() {
        return children;
    }

    /**
     * @param children
     *            the children to set
     */
    public void setChildren(PipelineField[] children) {
        this.children = children;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * A simple field writes an empty children tag followed by type, key and value. A null key or
     * value is appended as the text "null". A complex field must have children set, or a null
     * array throws NullPointerException. All its children go inside one <i> element, with empty
     * key and value tags. Any other type value yields an empty buffer.
     */
    public StringBuffer toXML() {
        StringBuffer out = new StringBuffer();

        if (type == TYPE_SIMPLE) {
            out.append("<children/>");
            out.append("<type>" + TYPE_SIMPLE + "</type>");
            out.append("<key>" + escapeXml(getKey()) + "</key>");
            out.append("<value>" + escapeXml(getValue()) + "</value>");
        } else if (type == TYPE_COMPLEX) {
            out.append("<children><i>");
            for (int i = 0; i < children.length; i++)
                out.append(children[i].toXML());
            out.append("</i></children>");
            out.append("<type>" + TYPE_COMPLEX + "</type>");
            out.append("<key/>");
            out.append("<value/>");
        }

        return out;
    }

    private static String escapeXml(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public String toString() {
        // For example, a simple field with key "a" and value "b" gives
        // "<Result><children/><type>0</type><key>a</key><value>b</value></Result>".
        return "<Result>" + this.toXML().toString() + "</Result>";
    }
}
