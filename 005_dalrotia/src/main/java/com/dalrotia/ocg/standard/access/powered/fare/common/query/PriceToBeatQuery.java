package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * Class that deals with only Price To Beat data compound in a query.
 */
public class PriceToBeatQuery implements RequestElementBuilder {

    /** Keep the information about the request. */
    private CommonFareDrivenRequest request;
    /**
     * Constructor of the class.
     * 
     * @param mpr CommonFareDrivenRequest which contains required information
     */
    public PriceToBeatQuery(final CommonFareDrivenRequest mpr) {
        this.request = mpr;
    }

    /**
     * @param xml XMLWriter where protocol tags will be added
     * @throws IOException  if some error happens
     * Adds the <a href="#priceToBeat">&lt;priceToBeat&gt;</a>
     * for a given request, only if there is a price to beat
     * and its amount is supported, and all the elements that come inside.
     * @see #addPriceToBeat
     */
    public void addRequestElementXML(final XMLWriter xml) throws IOException {
        addPriceToBeat(xml);
    }
    /**
     * Gathers some profile data and add it to the XMLWriter.
     * Adds the <a href="#priceToBeat">&lt;priceToBeat&gt;</a>
     * for a given request, only if there is a price to beat
     * and its amount is supported, and all the elements that come inside.
     * @param xml with the request
     * @throws IOException if some error happens
     */
    public void addPriceToBeat(final XMLWriter xml) throws IOException {
        // A count below 1 means no price to beat, so the method returns before anything is written
        // and no empty priceToBeat element appears.
        int numberOfPriceToBeat = this.request.getNumberOfPriceToBeat();
        if (numberOfPriceToBeat < 1) {
            return;
        }

        String price = this.request.getPricetoBeat();

        // A null, empty or "-1" price is also treated as absent, even when the count is positive.
        if (QueryBuilderUtil.notSupportedValue(price)) {
            return;
        }

        // The nesting is priceToBeat, then moneyInfo, then amount. Tags close in reverse order, so
        // each closeTag must match the innermost open tag.
        xml.openTag(RequestTags.priceToBeat);

        xml.openTag(RequestTags.moneyInfo); //  Inside priceToBeat <moneyInfo>

        // The price string is written exactly as received, with no parsing or formatting.
        xml.addElement(RequestTags.amount, price); // price Overall value
        xml.closeTag(RequestTags.moneyInfo); //     End of <moneyInfo>

        xml.closeTag(RequestTags.priceToBeat);// Close <priceToBeat>.
    }

}
