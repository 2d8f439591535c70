package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Contains saved MID (Middle Office) items. */
public class MIDOfficeElement extends Item implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "MidOfficeElement";

    /**
     * Free string, unrelated to getItemType and getMidType.
     */
    private String elementTypeTops;

    /**
     * Returns the type of MID element.
     * 
     * @return the type of MID element
     */
    public String getElementTypeTops() {
        return elementTypeTops;
    }

    /**
     * Sets the type of MID element.
     * 
     * @param _elementTypeTops
     *            type of MID element
     */
    public void setElementTypeTops(String _elementTypeTops) {
        this.elementTypeTops = _elementTypeTops;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getItemType() {
        // TYPE reads MidOfficeElement, which differs in case from the class name; compare against
        // the constant.
        return TYPE;
    }

    /**
     * @return the MID type, null at this level
     */
    public String getMidType() {
        // Null for a plain element.
        return null;
    }

}
