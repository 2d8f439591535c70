/*
 * Guarantee variant that holds a single IATA code string and reports its guarantee type through
 * the fixed TYPE constant.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class BSGuarantee extends Guarantee implements Serializable
{
    public BSGuarantee()
    {
        super();
    }


    public final static String TYPE = "BSGuarantee";


    private String iATACode;


    public String getIATACode()
    {
        return iATACode;
    }


    /**
     * Stores the code as given; no format or length check is made.
     */
    public void setIATACode(String code)
    {
        this.iATACode=code;
    }

    public String getGuaranteeType()
    {
        return TYPE;
    }
}
