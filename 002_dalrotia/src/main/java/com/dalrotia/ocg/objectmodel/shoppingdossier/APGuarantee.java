/*
 * Guarantee variant that stores an office identifier and reports its type through the fixed TYPE
 * constant.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class APGuarantee extends Guarantee implements Serializable
{
    public APGuarantee()
    {
        super();
    }

    public final static String TYPE = "APGuarantee";

    private String officeID;

    public String getOfficeID()
    {
        return officeID;
    }

    public void setOfficeID(String officeID)
    {
        this.officeID=officeID;
    }

    /**
     * Returns the constant, not a stored field, so every instance reports the same type.
     */
    public String getGuaranteeType()
    {
        return TYPE;
    }
}
