package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.QueryBuilderUtil;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * provide the elements of fareOptions tag for a FlexPricer xml request.
 */
public class FlexPricerOptionsQuery implements RequestElementBuilder {

    /** the parent object of this class. */
    protected AbstractFlexPricerAvailabilityRequest request = null;

    /** protected empty default constructor. */
    protected FlexPricerOptionsQuery() {
        // Leaves request null, so any add method would throw a NullPointerException on first
        // access; a subclass using this constructor must set request before writing.
        super();
    }

    /**
     * constructor.
     * 
     * @param req
     *            the abstract request object.
     */
    public FlexPricerOptionsQuery(AbstractFlexPricerAvailabilityRequest req) {
        // The request reference is stored, so every write reads the request at call time and sees
        // changes made after construction.
        this.request = req;
    }

    /**
     * add rtc tag to the xml query.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addAdvancedCategoriesRTC(XMLWriter out) throws IOException {
        // Only advanced categories type 1 writes the RTC fee here; type 2 is written as the FCP
        // priceType instead, and any other value writes nothing in this method.
        if (this.request.hasAdvancedCategoriesType() && request.getAdvancedCategoriesType() == 1) {
            String dateStr = null;
            if (this.request.hasOtherBoundDate()) {
                // SimpleDateFormat is not thread-safe, so a new one is made on each call. The date
                // uses the default time zone and comes out as six digits: day, month, two-digit
                // year.
                SimpleDateFormat formatter = new SimpleDateFormat("ddMMyy");
                dateStr = formatter.format(this.request.getOtherBoundDate());
            }
            else {
                // With no other bound date, "0" is sent as the fee number, so the RTC feeId still
                // carries both of its elements.
                dateStr = "0";
            }
            out.openTag("feeId");
            out.addElement("feeType", "RTC");
            out.addElement("feeIdNumber", dateStr);
            out.closeTag("feeId");
        }
    }

    /**
     * write the priceType tag for AdvancedCategoriesTypeFCP tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void addAdvancedCategoriesTagFCP(XMLWriter out) throws IOException {
        if (this.request.hasAdvancedCategoriesType() && request.getAdvancedCategoriesType() == 2) {
            out.addElement("priceType", "FCP");
        }
    }

    /**
     * Add the conversionRate to the XML message.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addConversionRate(XMLWriter out) throws IOException {
        // With zero or fewer currencies no conversionRate wrapper is written at all. Otherwise
        // each currency gets its own conversionRateDetail, in request index order.
        int num = request.getNumberOfConversionCurrencies();
        if (num > 0) {
            out.openTag("conversionRate");
            for (int i = 0; i < num; i++) {
                out.openTag("conversionRateDetail");
                out.addElement("currency", request.getConversionCurrency(i));
                out.closeTag("conversionRateDetail");
            }
            out.closeTag("conversionRate");
        }
    }

    /**
     * Add the corporate tree to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addCorporate(XMLWriter out) throws IOException {
        // A single corporateId holds every code, under one qualifier taken from the request.
        int numOfCorporate = request.getNumberOfCorporates();
        if (numOfCorporate > 0) {
            out.openTag("corporate");
            out.openTag("corporateId");

            String qualifier = this.request.getCorporateQualifier();
            out.addElement("corporateQualifier", qualifier);

            // Duplicates are matched on the code as received and case-sensitively, before any
            // C-to-D mapping below.
            List<String> listCorporateCodeSent = new ArrayList<String>();
            for (int corporateIndex = 0; corporateIndex < numOfCorporate; corporateIndex++) {
                String identity = this.request.getCorporateCode(corporateIndex);
                // each corporate code is sent only once
                if (!listCorporateCodeSent.contains(identity)) {
                    listCorporateCodeSent.add(identity);
                    // the corporate code C is sent as D
                    if ("C".equalsIgnoreCase(identity)) {
                        // The match ignores case, so a lower-case c is also sent as D.
                        identity = "D";
                    }
                    out.addElement("identity", identity);
                }
            }
            out.closeTag("corporateId");
            out.closeTag("corporate");
        }
    }

    /**
     * Add the corporate ID to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addCorporateId(XMLWriter out) throws IOException {
        // No corporateId is written without a connection-parameter corporate ID; when there is
        // one, the ARC and ERSP numbers are always written together.
        boolean hasCorporateId = this.request.hasConnectionParameterCorporateId();
        if (!hasCorporateId) {
            return;
        }
        out.openTag("corporateId");
        out.addElement("arcNumber", this.request.getConnectionParameterARCNumber());
        out.addElement("erspNumber", this.request.getConnectionParameterERSPNumber());
        out.closeTag("corporateId");
    }

    /**
     * Add the fareOption tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    public void addFareOptions(XMLWriter out) throws IOException {
        // Nothing is written unless the request reports fare options, whatever the other flags
        // say. The call order below is the child order inside fareOptions.
        if (this.request.hasFareOptions()) {
            out.openTag("fareOptions");
            addPricingTickInfo(out);
            addCorporate(out);
            addPriceScheme(out);
            addFeeOptions(out);
            addConversionRate(out);
            addFrequentFlyerInfo(out);
            addMonetaryCabinInfo(out);
            out.closeTag("fareOptions");
        }
    }

    /**
     * Write the multi PTC tag to the XML stream.
     * 
     * @param out
     *            the XMLWriter where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    private void writeMultiPTC(XMLWriter out) throws IOException {
        if (request.isMultiPTCRequest()) {
            out.addElement("priceType", "PSB");
        }
    }

    /**
     * Add the feeIdDescription tree to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addFeeOptions(XMLWriter out) throws IOException {
        // The wrapper opens if either condition holds. Each child then checks its own condition,
        // so the NPS and RTC feeIds appear independently, with NPS first.
        if (request.getNoSplitOption() != null || request.hasAdvancedCategoriesType()) {
            out.openTag("feeIdDescription");
            addPNRSplitOption(out);
            addAdvancedCategoriesRTC(out);
            out.closeTag("feeIdDescription");
        }
    }

    /**
     * Add the frequentTravellerInfo tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addFrequentFlyerInfo(XMLWriter out) throws IOException {
        // Either branch writes only when mileage accrual, miles and cash or target partner flights
        // is on. With traveller info, the award airline, reference, tier level and tier
        // description are sent. Without it, the miles publishing carrier is sent with "0" for
        // number and tier level and no tier description.
        if (request.hasFrequentTravellerInfo()) {
            if (request.isMileageAccrual() || request.isMilesAndCash() || request.isTargetPartnerFlights()) {
                out.openTag("frequentTravellerInfo");
                out.openTag("frequentTravellerDetails");
                out.addElement("carrier", this.request.getAwardProgramAirline());
                out.addElement("number", this.request.getCustomerReference());
                out.addElement("tierLevel", this.request.getTierLevel());
                out.addElement("tierDescription", this.request.getTierDescription());
                out.closeTag("frequentTravellerDetails");
                out.closeTag("frequentTravellerInfo");
            }
        } else {
            if (request.isMileageAccrual() || request.isMilesAndCash() || request.isTargetPartnerFlights()) {
                out.openTag("frequentTravellerInfo");
                out.openTag("frequentTravellerDetails");
                out.addElement("carrier", this.request.getMilesPublishingCarrier());
                out.addElement("number", "0");
                out.addElement("tierLevel", "0");
                out.closeTag("frequentTravellerDetails");
                out.closeTag("frequentTravellerInfo");
            }
        }
    }

    /**
     * Add the monetaryCabinInfo tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    public void addMonetaryCabinInfo(XMLWriter out) throws IOException {
        // There is one moneyAndCabinInfo per entry, and each carries the same request-wide amount
        // type. One cabin gives its miles amount and designator. Two cabins give one amount for
        // the pair and both designators. Any other count leaves only amountType.
        if (request.hasMoneyCabinInfo()) {
            out.openTag("monetaryCabinInfo");
            for (int i = 0; i < request.getNumberOfMoneyCabinInfo(); i++) {
                out.openTag("moneyAndCabinInfo");
                String cabin = request.getCabin(i, 0);
                out.addElement("amountType", request.getAmountType());
                if (request.getNumberOfCabins(i) == 1) {
                    out.addElement("amount", request.getMilesAmount(cabin));
                    out.addElement("cabinClassDesignator", cabin);
                } else if (request.getNumberOfCabins(i) == 2) {
                    out.addElement("amount", request.getMilesAmount(request.getCabin(i, 0), request.getCabin(i, 1)));
                    out.addElement("cabinClassDesignator", request.getCabin(i, 0));
                    out.addElement("cabinClassDesignator", request.getCabin(i, 1));
                }
                out.closeTag("moneyAndCabinInfo");
            }
            out.closeTag("monetaryCabinInfo");
        }
    }

    /**
     * add the pnrSplitOption to the feeID.
     * 
     * @param out
     *            the OutputStream where data are written
     * @throws IOException
     *             is case of any I/O exception
     */
    protected void addPNRSplitOption(XMLWriter out) throws IOException {
        // Null means no preference and writes no feeId. TRUE gives feeIdNumber 1 and FALSE gives
        // 0.
        if (request.getNoSplitOption() != null) {
            out.openTag("feeId");
            out.addElement("feeType", "NPS");
            out.addElement("feeIdNumber", Boolean.TRUE.equals(request.getNoSplitOption()) ? 1 : 0);
            out.closeTag("feeId");
        }
    }

    /**
     * Add the journeyOriginPoint tag to the XML stream.
     * 
     * @param out
     *            the XML stream.
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addPointOfJourneyOrigin(XMLWriter out) throws IOException {
        String pointOfOrigin = request.getJourneyOriginPointCountry();
        // The tag is written only when QueryBuilderUtil does not flag the country as unsupported.
        if (!QueryBuilderUtil.notSupportedValue(pointOfOrigin)) {
            out.openTag("journeyOriginPoint");
            out.addElement("locationId", pointOfOrigin);
            out.closeTag("journeyOriginPoint");
        }
    }

    /**
     * add the priceSchema tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addPriceScheme(XMLWriter out) throws IOException {
        // All four price scheme fields are written together, or none of them.
        if (this.request.hasFareOptionsTicketingPriceScheme()) {
            out.openTag("ticketingPriceScheme");
            out.addElement("referenceNumber", this.request.getTicketingPriceSchemeReferenceNumber());
            out.addElement("name", this.request.getTicketingPriceSchemeName());
            out.addElement("status", this.request.getTicketingPriceSchemeStatus());
            out.addElement("description", this.request.getTicketingPriceSchemeDescription());
            out.closeTag("ticketingPriceScheme");
        }
    }

    /**
     * Add the pricingTicketing tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addPricingTicketing(XMLWriter out) throws IOException {
        // The priceType elements go through a separate writer built on out's underlying writer and
        // named for the parent tag. closeParent must run after the last priceType and before the
        // next sibling is written through out.
        XMLWriterOptionalParentTag optionalWriter = new XMLWriterOptionalParentTag(out.getWriter(), "pricingTicketing");
        writePriceTypeElements(optionalWriter);
        optionalWriter.closeParent();
    }

    /**
     * Add the pricingTickInfo tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addPricingTickInfo(XMLWriter out) throws IOException {
        // The block opens for pricing ticketing info or for any non-null journey origin country.
        // The country itself can still be skipped below if it is unsupported. The call order fixes
        // the child order.
        if (request.hasPricingTicketingInfo() || request.getJourneyOriginPointCountry() != null) {
            out.openTag("pricingTickInfo");
            addPricingTicketing(out);
            addTicketingDate(out);
            addSellingPoint(out);
            addTicketingPoint(out);
            addPointOfJourneyOrigin(out);
            addCorporateId(out);
            out.closeTag("pricingTickInfo");
        }
    }

    /**
     * Add the fareOptions tag to the query.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    @Override
    public void addRequestElementXML(XMLWriter out) throws IOException {
        // This builder adds the fareOptions tree and nothing else.
        addFareOptions(out);
    }

    /**
     * Add the sellingPoint tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addSellingPoint(XMLWriter out) throws IOException {
        String locationId = this.request.getSellingPointLocationId();
        String country = this.request.getSellingPointCountry();

        // Both elements are written once either value is usable; the other value is passed as it
        // stands.
        if (!QueryBuilderUtil.notSupportedValue(locationId) || !QueryBuilderUtil.notSupportedValue(country)) {
            out.openTag("sellingPoint");
            out.addElement("locationId", locationId);
            out.addElement("country", country);
            out.closeTag("sellingPoint");
        }
    }

    /**
     * Add a ticketingDate element to the XML query.
     * 
     * @param out
     *            the OutputStream where data are written
     * @throws IOException
     *             is case of any I/O exception
     */
    protected void addTicketingDate(XMLWriter out) throws IOException {
        String date = this.request.getTicketingDate_2();

        // An unsupported date writes nothing, not an empty ticketingDate.
        if (QueryBuilderUtil.notSupportedValue(date)) {
            return;
        }

        out.openTag("ticketingDate");
        out.addElement("date", this.request.getTicketingDate_2());
        out.closeTag("ticketingDate");
    }

    /**
     * Add the ticketingPoint tag to the XML stream.
     * 
     * @param out
     *            the OutputStream where data is written
     * @throws IOException
     *             in case of output stream exception
     */
    protected void addTicketingPoint(XMLWriter out) throws IOException {
        String locationId = this.request.getTicketingPointLocationId();
        String country = this.request.getTicketingPointCountry();

        // This follows the same rule as sellingPoint: both elements are written once either value
        // is usable.
        if (!QueryBuilderUtil.notSupportedValue(locationId) || !QueryBuilderUtil.notSupportedValue(country)) {
            out.openTag("ticketingPoint");
            out.addElement("locationId", locationId);
            out.addElement("country", country);
            out.closeTag("ticketingPoint");
        }
    }

    /**
     * write the priceType tag for CFFCombinability tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeCFFCombinability(XMLWriter out) throws IOException {
        if (this.request.isFareFamiliesCombinedOnlyWithinSameCff()) {
            out.addElement("priceType", "CFF");
        }
    }

    /**
     * write the CFD tag for CFF distribution.
     * 
     * @param out
     *            the output stream where data are written
     * @throws IOException
     *             is case of any I/O exception
     */
    private void writeCFFDistribution(XMLWriter out) throws IOException {
        if (this.request.isCFFDistribution()) {
            out.addElement("priceType", "CFD");
        }
    }

    /**
     * write the priceType the RDI tag for cross border tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected void writeCrossBorder(XMLWriter out) throws IOException {
        if (this.request.hasItineraryCrossBorder()) {
            out.addElement("priceType", "RDI");
        }
    }

    /**
     * write the priceType the CUC tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeCuc(XMLWriter out) throws IOException {
        if (this.request.isCuc()) {
            out.addElement("priceType", "CUC");
        }
    }

    /**
     * Write the priceType the ERT tag for easy round trip tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeEasyRoundTrip(XMLWriter out) throws IOException {
        if (this.request.isEasyRoundTrip()) {
            out.addElement("priceType", "ERT");
        }
    }

    /**
     * Write the FFD tag for FF distribution.
     * 
     * @param out
     *            the output stream where data are written
     * @throws IOException
     *             is case of any I/O exception
     */
    private void writeFFDistribution(XMLWriter out) throws IOException {
        if (this.request.isFFDistribution()) {
            out.addElement("priceType", "FFD");
        }
    }

    /**
     * write the priceType the PTC tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeForcedPTC(XMLWriter out) throws IOException {
        if (request.isForcedPTC()) {
            out.addElement("priceType", "PTC");
        }
    }

    /**
     * write the NSD tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeInhibitSliceAndDice(XMLWriter out) throws IOException {
        // Boolean.TRUE.equals treats a null result as false, so NSD is written only for an
        // explicit TRUE.
        if (Boolean.TRUE.equals(this.request.isSliceAndDiceInhibited())) {
            out.addElement("priceType", "NSD");
        }
    }

    /**
     * write the priceType tag for MA tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeMileageAccrual(XMLWriter out) throws IOException {
        if (this.request.isMileageAccrual()) {
            out.addElement("priceType", "MA");
        }
    }

    /**
     * write the priceType tag for MilescConversion Cash tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeMilesConversion(XMLWriter out) throws IOException {
        if (this.request.isMilesAndCash()) {
            out.addElement("priceType", "MC");
        }
    }

    /**
     * write the priceType tag for OneWayDisplay tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeOnewayDisplay(XMLWriter out) throws IOException {
        if (this.request.isOneWayDisplay()) {
            out.addElement("priceType", "OWD");
        }
    }

    /**
     * write the priceType tag for Target Partner Flights tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writePFPTargetPartnerFlights(XMLWriter out) throws IOException {
        if (this.request.isTargetPartnerFlights()) {
            out.addElement("priceType", "PFP");
        }
    }

    /**
     * write the priceType tag for PriceToReach tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    private void writePriceToReach(XMLWriter out) throws IOException {
        if (this.request.isFareQuotePriceToReach()) {
            out.addElement("priceType", "PTR");
        }
    }

    /**
     * write the priceType tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected void writePriceTypeElements(XMLWriter out) throws IOException {
        // With combination fare families, FFS comes first and the fare types are sent verbatim.
        // Unlike writeTypeOfFares, there is no RN or RC mapping and RW is not dropped for a
        // missing corporate code.
        if (this.request.isCombinationFareFamiliesUsed()) {
            out.addElement("priceType", "FFS");
            for (int i = 0; i < request.getNumberOfTypeOfFares(); i++) { // fill the list: priceType/identity
                out.addElement("priceType", request.getTypeOfFare(i));
            }
        } else {
            writeTypeOfFares(out);
        }
        // The order of the calls below is the order of the priceType elements in the output.
        writeCuc(out);
        writeEasyRoundTrip(out);
        writeRJS(out);

        // addAdvancedCategoriesTagFCP checks the same flag itself and writes only for type 2.
        if (this.request.hasAdvancedCategoriesType()) {
            addAdvancedCategoriesTagFCP(out);
        }

        writePriceToReach(out);
        writeSeparateTaxes(out);
        writeTicketabilityPrecheck(out);
        writeXLC(out);
        writeInhibitSliceAndDice(out);
        writeMilesConversion(out);
        writeCFFDistribution(out);
        writeFFDistribution(out);
        writeOnewayDisplay(out);
        writeCFFCombinability(out);
        writePFPTargetPartnerFlights(out);
        writeServiceLevel(out);
        writeForcedPTC(out);

        // RED follows ECC and ECT each in turn, so it is written twice when both award-class
        // options are on.
        if (this.request.getCalendarDisplayNADates()) {
            out.addElement("priceType", "ECC");
            if (this.request.useAwardClassesForSoldOutOnCalendar()) {
                out.addElement("priceType", "RED");
            }
        }

        if (this.request.isAllowDisplaySoldoutFlightsOnUpsell()) {
            out.addElement("priceType", "ECT");
            if (this.request.useAwardClassesForSoldOutOnUpsell()) {
                out.addElement("priceType", "RED");
            }
        }

        writeMileageAccrual(out);

        writeCrossBorder(out);

        writeMultiPTC(out);
    }

    /**
     * write the priceType the RJS tag.
     * 
     * @param out
     *            the XMLWriter.
     * @throws IOException
     *             in case unexpected I/O exception.
     */
    protected final void writeRJS(XMLWriter out) throws IOException {
        // A single RJS is written when either the CPD sort or the CPD rank is requested.
        if (this.request.isSortFlightsCPD() || this.request.isShowCPDRank()) {
            out.addElement("priceType", "RJS");
        }
    }

    /**
     * write the priceType tag for RequestUST tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeSeparateTaxes(XMLWriter out) throws IOException {
        // UST and YQR are independent: both, either or neither may be written, with UST first.
        if (this.request.isRequestUST()) {
            out.addElement("priceType", "UST");
        }
        if (this.request.isRequestYQR()) {
            out.addElement("priceType", "YQR");
        }
    }

    /**
     * write the priceType tag for a request of Service Levels Multiplier.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeServiceLevel(XMLWriter out) throws IOException {
        if (this.request.isRequestServiceLevel()) {
            out.addElement("priceType", "SLM");
        }
    }

    /**
     * write the priceType value for TAC or TAN tag.
     * 
     * @param out
     *            the XMLWriter.
     * @throws IOException
     *             problem when writing to out stream.
     */
    protected final void writeTicketabilityPrecheck(XMLWriter out) throws IOException {
        // This is tri-state: null writes nothing, TRUE gives TAC and FALSE gives TAN. The null
        // check must come first because the next line unboxes the value.
        if (this.request.hasTicketabilityPrecheck() != null) {
            if (this.request.hasTicketabilityPrecheck()) {
                out.addElement("priceType", "TAC");
            } else {
                out.addElement("priceType", "TAN");
            }
        }
    }

    /**
     * write the priceType tag for TypeOfFares tag.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    protected final void writeTypeOfFares(XMLWriter out) throws IOException {
        // RN and RC are matched ignoring case: RN goes out as RU and RC as RW. Only a literal
        // upper-case RW is dropped when the request has no corporate codes; an RC mapped to RW is
        // always sent. For example, RN, RC, RW with no corporates writes RU, RW.
        int num = request.getNumberOfTypeOfFares();
        for (int i = 0; i < num; i++) { // fill the list: priceType/identity
            String typeOfFare = request.getTypeOfFare(i);
            boolean isCorporateFareTypeWithNoCorporateCode = false;
            if ("RN".equalsIgnoreCase(typeOfFare)) {
                typeOfFare = "RU";
            } else if ("RC".equalsIgnoreCase(typeOfFare)) {
                typeOfFare = "RW";
            } else if ("RW".equals(typeOfFare)) {
                // RW is not sent when no corporate code is given
                isCorporateFareTypeWithNoCorporateCode = (request.getNumberOfCorporates() == 0);
            }
            if (!isCorporateFareTypeWithNoCorporateCode) {
                out.addElement("priceType", typeOfFare);
            }
        }
    }

    /**
     * write the priceType tag for a request of low cost carrier flights exclusion.
     * 
     * @param out
     *            the output stream.
     * @throws IOException
     *             in case of problem while writing on the stream.
     */
    private void writeXLC(XMLWriter out) throws IOException {
        // A null result counts as false, so XLC is written only for an explicit TRUE.
        if (Boolean.TRUE.equals(this.request.excludesLowCostCarrier())) {
            out.addElement("priceType", "XLC");
        }
    }
}
