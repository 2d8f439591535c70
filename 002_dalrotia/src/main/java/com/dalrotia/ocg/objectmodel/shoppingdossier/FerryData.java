package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Ferry data product object. */
public class FerryData extends ProductData implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "FERRY";

    /**
     * Ferry class code, a free string, null until set.
     */
    private String classCode;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getType() {
        // Returns FERRY, distinct from the FerryBooking and FerryOffer type names.
        return TYPE;
    }

    /**
     * Returns the class code of the ferry.
     * 
     * @return the class code of the ferry
     */
    public String getClassCode() {
        return classCode;
    }

    /**
     * Sets the class code of the ferry.
     * 
     * @param _classCode
     *            class code of the ferry
     */
    public void setClassCode(String _classCode) {
        this.classCode = _classCode;
    }

}
