package com.dalrotia.ocg.standard.business.extensions.validator;

import java.io.Serializable;

/**
 * Carries the tag, value and context of an element during validation.
 */
public class ValidatorParameter implements Serializable {

    private String tag;
    /**
     * Because the class is Serializable, value and the other Object fields must hold serializable
     * objects for serialization to succeed.
     */
    private Object value;
    private Integer maxOccurs;
    private Integer minOccurs;
    private String suffix; //TODO Evaluate using suffixRoot instead ...
    private String suffixRoot;
    private Object owner;
    private Object output;
    private Object outputOwner;
    private Object convertedOwner;
    private Object convertedObject;
    private String convertedTag;
    private Boolean usingResult;
    /**
     * Links to the enclosing element's parameter. getPath walks this chain up to its root.
     */
    private ValidatorParameter ownerParameter;

    public ValidatorParameter() {
    }

    /**
     * value is stored as an Object, and setValue accepts any object, not only a String.
     */
    public ValidatorParameter(String tag, String value, ValidatorParameter ownerParameter) {
        this.tag = tag;
        this.value = value;
        this.ownerParameter = ownerParameter;
    }

    public String getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Prints only tag and value. All other fields are left out.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[tag=").append(getTag());
        sb.append(",value=").append(getValue());
        return sb.append(']').toString();
    }

    public Object getConvertedObject() {
        return convertedObject;
    }

    public Object getConvertedOwner() {
        return convertedOwner;
    }

    public String getConvertedTag() {
        return convertedTag;
    }

    public Integer getMaxOccurs() {
        return maxOccurs;
    }

    public Object getOutput() {
        return output;
    }

    public Object getOutputOwner() {
        return outputOwner;
    }

    public Object getOwner() {
        return owner;
    }

    public void setConvertedObject(Object convertedObject) {
        this.convertedObject = convertedObject;
    }

    public void setConvertedTag(String convertedTag) {
        this.convertedTag = convertedTag;
    }

    public void setConvertedOwner(Object convertedOwner) {
        this.convertedOwner = convertedOwner;
    }

    public void setMaxOccurs(Integer maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    public void setOutput(Object output) {
        this.output = output;
    }

    public void setOutputOwner(Object outputOwner) {
        this.outputOwner = outputOwner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public Boolean getUsingResult() {
        return usingResult;
    }

    public void setUsingResult(Boolean usingResult) {
        this.usingResult = usingResult;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public ValidatorParameter getOwnerParameter() {
        return ownerParameter;
    }

    public void setOwnerParameter(ValidatorParameter ownerParameter) {
        this.ownerParameter = ownerParameter;
    }

    public Integer getMinOccurs() {
        return minOccurs;
    }

    public void setMinOccurs(Integer minOccurs) {
        this.minOccurs = minOccurs;
    }

    public String getSuffixRoot() {
        return suffixRoot;
    }

    public void setSuffixRoot(String suffixRoot) {
        this.suffixRoot = suffixRoot;
    }

    /**
     * This method returns the path of this parameter object for the getParentPath method
     * 
     * @return the path of this parameter object for the getParentPath method
     * @see getParentPath
     */
    public String getPath() {
        // An owner with tag "a" and a child with tag "b" gives "/a/b" for the child.
        return getParentPath();
    }

    /**
     * This method returns the path of the owner followed by <b>"/"</b> and this tag.
     * If the tag is not set, the path of the owner is returned unchanged.
     * Without an owner parameter the result is <b>"/tag"</b>, or an empty string if
     * no tag is set.
     * </br>
     * This parent path method is done in a recursive way!
     * 
     * @return parent path
     * @see getOwnerParameter, getTag
     */
    private String getParentPath() {
        // Recursion follows ownerParameter up to the root. A cycle in the chain would overflow the
        // stack.
        if (ownerParameter != null) {
            String pfx = ownerParameter.getParentPath();
            if (tag != null) {
                return pfx + "/" + tag;
            } else {
                // A null tag adds no segment. Root "a", a middle element with no tag and leaf "c"
                // give "/a/c".
                return pfx;
            }
        } else {
            if (tag != null) {
                return "/" + tag;
            } else {
                // A root without a tag adds nothing, so a child "b" under it yields "/b".
                return "";
            }
        }
    }
}
