/*
 * Writes the Master Pricer fareOptions part of a fare request into an XMLWriter, reading every
 * value from the wrapped fare-driven request. addFareOptions is the entry point, reached directly
 * or through addRequestElementXML, and it calls the section writers in a fixed sequence that sets
 * the order of the child elements. Each section writer checks the request first and writes nothing
 * when its data is absent, and when hasFareOptions is false no fareOptions element is written at
 * all. Two fare type codes are renamed on the way out, and the inherited pointOfJourneyOrigin
 * section is overridden to emit nothing.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.QueryBuilderUtil;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * <p>
 * Specific builder elements for MasterPricer when we have to build the fareOptions request element. This class is dedicated for master pricer request
 * management.
 * </p>
 * 
 */
public class MasterPricerFareOptionsQuery extends CommonFareOptionsQuery implements RequestElementBuilder {

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#CommonFareOptionsQuery(com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest)
     */
    public MasterPricerFareOptionsQuery(CommonFareDrivenRequest mpr) {
        super(mpr);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder#addRequestElementXML(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    public void addRequestElementXML(XMLWriter writer) throws IOException {
        // Entry point used when this object sits in a builder array; it writes exactly what
        // addFareOptions writes, so both build paths produce the same element.
        addFareOptions(writer);
    }

    /**
     * 
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addFareOptions(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    public void addFareOptions(XMLWriter writer) throws IOException {
        // Generate the fareOptions only if we have some fareOptions in our
        // request.
        if (this.request.hasFareOptions()) {
            // The open and close calls must pair around the section writers. Each writer may emit
            // nothing, so fareOptions can end up with no children when hasFareOptions is true but
            // every section check fails.
            writer.openTag("fareOptions");
            // This call order fixes the child order: pricingTickInfo, corporate data,
            // ticketingPriceScheme, PNR split option, then conversionRate. Moving a call moves its
            // element.
            addPricingTickInfo(writer);
            addCorporate(writer);
            addTicketingPriceScheme(writer);
            addPNRSplitOption(writer);
            addConversionRate(writer);
            writer.closeTag("fareOptions");
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addPricingTickInfo(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addPricingTickInfo(XMLWriter writer) throws IOException {
        // This method generates the following request element :
        /*
         * <pricingTickInfo>
         *     <pricingTicketing>
         *     </pricingTicketing>
         *     <sellingPoint>
         *     </sellingPoint>
         *     <ticketingPoint>
         *     </ticketingPoint>
         * </pricingTickInfo>
         */
        if (this.request.hasPricingTicketingInfo()) {
            // Children are written as pricingTicketing, sellingPoint, then ticketingPoint. Each
            // may write nothing, so the wrapper can be empty even with hasPricingTicketingInfo
            // true. pricingTicketing, and so its CUC marker, is reached only through this guard.
            writer.openTag("pricingTickInfo");

            addPricingTicketing(writer);
            addSellingPoint(writer);
            addTicketingPoint(writer);

            writer.closeTag("pricingTickInfo");
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addPricingTicketing(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addPricingTicketing(XMLWriter writer) throws IOException {
        // This method generates the following request element :
        /*
         * <pricingTicketing>
         *     <priceType></priceType>
         * </pricingTicketing>
         */
        int numberOfPriceTypes = this.request.getNumberOfTypeOfFares();
        // The section is skipped only when all three sources are empty: no fare types, no
        // conversion currencies and a null precheck flag. A false precheck still counts as present
        // and yields TAN.
        if (numberOfPriceTypes < 1 && this.request.getNumberOfConversionCurrencies() < 1
                && this.request.hasTicketabilityPrecheck() == null)
            return;
        writer.openTag("pricingTicketing");
        // Fare types are written in request order, one priceType each. RN and RC are matched
        // without regard to case and sent as RU and RW, and any other code goes through unchanged.
        // Example: types [rn, PUB] give priceType RU then PUB.
        for (int priceTypeIndex = 0; priceTypeIndex < numberOfPriceTypes; priceTypeIndex++) {
            String element = this.request.getTypeOfFare(priceTypeIndex);
            if ("RN".equalsIgnoreCase(element))
                element = "RU";
            if ("RC".equalsIgnoreCase(element))
                element = "RW";
            writer.addElement("priceType", element);
        }
        // The precheck flag is a Boolean with three states: null adds nothing, true adds TAC and
        // false adds TAN, always after the fare types.
        if (this.request.hasTicketabilityPrecheck() != null) {
            if (this.request.hasTicketabilityPrecheck().booleanValue())
                writer.addElement("priceType", "TAC");
            else
                writer.addElement("priceType", "TAN");
        }
        // CUC marks that conversion currencies are requested; addConversionRate writes the
        // currencies themselves later. Full example: types [RC], precheck true and two currencies
        // give RW, TAC, CUC.
        if (this.request.getNumberOfConversionCurrencies() > 0)
            writer.addElement("priceType", "CUC");
        writer.closeTag("pricingTicketing");
    }

    /**
     * 
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addPointOfJourneyOrigin(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addPointOfJourneyOrigin(XMLWriter writer) {
        // pointOfJourneyOrigin not supported by MasterPricer
    }

    /**
     * 
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addTicketingDate(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addTicketingDate(XMLWriter writer) throws IOException {
        // The date comes from getTicketingDate_2. When QueryBuilderUtil marks it as not supported,
        // the whole ticketingDate element is left out rather than written empty.
        if (QueryBuilderUtil.notSupportedValue(this.request.getTicketingDate_2())) {
            return;
        }
        writer.openTag("ticketingDate");
        writer.addElement("date", this.request.getTicketingDate_2());
        writer.closeTag("ticketingDate");
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addSellingPoint(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addSellingPoint(XMLWriter writer) throws IOException {
        // This method generates the following request element :
        /*
         * <sellingPoint>
         *     <locationId></locationId>
         *     <country></country>
         * </sellingPoint>
         */
        String locationId = this.request.getSellingPointLocationId();
        String country = this.request.getSellingPointCountry();

        // The element is skipped only when both values are unsupported. If just one passes, both
        // addElement calls still run, so the output for the other value depends on how
        // XMLWriter.addElement treats it.
        if (QueryBuilderUtil.notSupportedValue(locationId) && QueryBuilderUtil.notSupportedValue(country))
            return;
        writer.openTag("sellingPoint");
        writer.addElement("locationId", locationId);
        writer.addElement("country", country);
        writer.closeTag("sellingPoint");
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addTicketingPoint(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addTicketingPoint(XMLWriter writer) throws IOException {
        // This method generates the following request element :
        /*
         * <ticketingPoint>
         *     <locationId></locationId>
         *     <country></country>
         * </ticketingPoint>
         */
        String locationId = this.request.getTicketingPointLocationId();
        String country = this.request.getTicketingPointCountry();

        // The same rule applies as for sellingPoint: one supported value among location and
        // country is enough for the element to be written, and both children are attempted.
        if (QueryBuilderUtil.notSupportedValue(locationId) && QueryBuilderUtil.notSupportedValue(country))
            return;
        writer.openTag("ticketingPoint");
        writer.addElement("locationId", locationId);
        writer.addElement("country", country);
        writer.closeTag("ticketingPoint");
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addCorporateId(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addCorporateId(XMLWriter writer) throws IOException {
        // This method generates the following request element :
        /*
         * <corporateId>
         *     <arcNumber></arcNumber>
         *     <erspNumber></erspNumber>
         *     <iataNumber></iataNumber>
         * </corporateId>
         */
        if (this.request.hasConnectionParameterCorporateId()) {
            // The three agency numbers are written in a fixed order, arcNumber, erspNumber,
            // iataNumber, whenever hasConnectionParameterCorporateId is true. None of them is
            // checked on its own here.
            writer.openTag("corporateId");
            writer.addElement("arcNumber", this.request.getConnectionParameterARCNumber());
            writer.addElement("erspNumber", this.request.getConnectionParameterERSPNumber());
            writer.addElement("iataNumber", this.request.getConnectionParameterIATANumber());
            writer.closeTag("corporateId");
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery#addConversionRate(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
     */
    protected void addConversionRate(XMLWriter writer) throws IOException {
        // This method generates the following request element :
        /*
         * <conversionRate>
         *     <conversionRateDetail>
         *         <currency></currency>
         *     </conversionRateDetail>
         * </conversionRate>
         */
        int numberOfCurrencies = this.request.getNumberOfConversionCurrencies();
        // A count of zero or less writes nothing. Otherwise each currency gets its own
        // conversionRateDetail, in index order. Example: two currencies give two detail blocks,
        // each holding one currency, in request order.
        if (numberOfCurrencies < 1)
            return;
        writer.openTag("conversionRate");
        for (int currencyIndex = 0; currencyIndex < numberOfCurrencies; currencyIndex++) {
            writer.openTag("conversionRateDetail");
            writer.addElement("currency", this.request.getConversionCurrency(currencyIndex));
            writer.closeTag("conversionRateDetail");
        }
        writer.closeTag("conversionRate");
    }

    /**
     * <p>
     * Writes the ticketingPriceScheme element when the request has one.
     * </p>
     * 
     * @param writer
     * @throws IOException
     */
    void addTicketingPriceScheme(XMLWriter writer) throws IOException {
        // Tag names come from MasterPricerRequestTags. The four children are written as
        // referenceNumber, name, status, description whenever the request reports a scheme,
        // without checking each value. The method has package access, so only classes in this
        // package can call it directly.
        if (this.request.hasFareOptionsTicketingPriceScheme()) {
            writer.openTag(MasterPricerRequestTags.ticketingPriceScheme);
            writer.addElement(MasterPricerRequestTags.referenceNumber, this.request.getTicketingPriceSchemeReferenceNumber());
            writer.addElement(MasterPricerRequestTags.name, this.request.getTicketingPriceSchemeName());
            writer.addElement(MasterPricerRequestTags.status, this.request.getTicketingPriceSchemeStatus());
            writer.addElement(MasterPricerRequestTags.description, this.request.getTicketingPriceSchemeDescription());
            writer.closeTag(MasterPricerRequestTags.ticketingPriceScheme);
        }
    }

}
