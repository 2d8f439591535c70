package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.WitholdTaxSurchargesRequestElement;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * Class that deals with only TaxInfo data compound in a query.
 */
public class TaxInfoQuery implements RequestElementBuilder {
    /** Keep the information about the request. */
    private CommonFareDrivenRequest request;
    /**
     * Constructor of the class.
     * 
     * @param mpr CommonFareDrivenRequest which contains required information
     */
    public TaxInfoQuery(final CommonFareDrivenRequest mpr) {
        this.request = mpr;
    }
    /**
     * Adds the <a href="#taxInfo">&lt;taxInfo&gt;</a>.
     *  
     * @see #addTaxInfo
     * @param xml XMLWriter where protocol tags will be added
     * @throws IOException  if some error happens
     */
    public void addRequestElementXML(final XMLWriter xml) throws IOException {
        addTaxInfo(xml);
    }

    /**
     * Gathers some profile data and add it to the XMLWriter.
     * 
     * @param xml with the request
     * @throws IOException if some error happens
     */
    protected void addTaxInfo(final XMLWriter xml) throws IOException {
        // CommonFareDrivenRequest is used through its WitholdTaxSurchargesRequestElement view.
        // Only the surcharge getter is needed here.
        WitholdTaxSurchargesRequestElement actualRequest = this.request;

        String surcharge = actualRequest.getWithholdTaxSurcharge();

        // A null, empty or "-1" surcharge writes nothing, so no empty taxInfo element is ever
        // sent.
        if (QueryBuilderUtil.notSupportedValue(surcharge)) {
            return;
        }

        // taxInfo wraps exactly one withholdTaxSurcharge child, written as the raw string.
        xml.openTag(RequestTags.taxInfo);// Start <taxInfo>

        xml.addElement(RequestTags.withholdTaxSurcharge, surcharge); // <withholdTaxSurcharge>

        xml.closeTag(RequestTags.taxInfo); // Close <taxInfo>

    }

}
