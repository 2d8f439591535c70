/*
 * Builds the fareOptions XML fragment of a pricing request from one CommonFareDrivenRequest, which
 * the constructor sets and which is the only state shared by every method. addRequestElementXML
 * hands off to addFareOptions, which writes sub-blocks in a fixed order: pricing ticketing info,
 * corporate codes, price scheme, fee ids, conversion currencies, frequent traveller info and
 * monetary cabin info. Each helper decides for itself whether to write anything, often by testing
 * with instanceof whether the request also implements an optional request interface. The request
 * can therefore add elements just by implementing more of those interfaces. Most flags become
 * priceType code elements, all written inside the pricingTicketing block.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AdditionalTaxesRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.EasyRoundTripRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.JourneyOriginRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.AdvancedCategoriesInformationElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FareFamiliesRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MileageAccrualRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MonetaryCabinInfoRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.OneWayDisplayRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.ServiceLevelRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.farecommon.request.AbstractFareDrivenAvailRequest;
import com.dalrotia.ocg.standard.business.masterpricer.request.MasterPricerAPIRequestImpl;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonFareOptionsQuery implements RequestElementBuilder {

    /**
     * Every value written comes from this request; it is final, so one builder always serializes
     * the same request object.
     */
    protected final CommonFareDrivenRequest request;

    /**
     * No null check is made, so a null request only fails later, with a NullPointerException at
     * the first request call in addFareOptions.
     */
    public CommonFareOptionsQuery(CommonFareDrivenRequest req){
        this.request = req;
    }

    /**
     * Add fareOptions part XML of the request.
     *
     * @param writer
     *            the XML writer
     * @throws IOException
     *             on stream error
     */
    @Override
    public void addRequestElementXML(XMLWriter writer) throws IOException {
        // Entry point of RequestElementBuilder; all the work is done in addFareOptions so
        // subclasses can call or override it directly.
        addFareOptions(writer);
    }

    public void addFareOptions(XMLWriter writer) throws IOException{
        // Added based on request characteristics
        if (request.hasFareOptions()) {
            // When hasFareOptions is false the whole block is skipped, even if corporate codes,
            // currencies or other data are present. The call order below fixes the order of the
            // child elements in the XML.
            writer.openTag("fareOptions");

            // Adding Pricing Ticketing Info
            addPricingTickInfo(writer);

            // Adding Id details of Corporate
            addCorporate(writer);

            // Adding Price Scheme
            addPriceScheme(writer);

            // Adding Option related to master pricer
            addFeeOptions(writer);

            // Adding Conversion details
            addConversionRate(writer);

            // Add user Info for target partner flights
            addFrequentFlyerInfo(writer);

            // Add Miles and Cabin info for target partner flights
            addMonetaryCabinInfo(writer);

            writer.closeTag("fareOptions");
        }
    }

    /**
     * Writes frequentTravellerInfo for FlexPricer and MasterPricer requests only; any other
     * request type returns without writing.
     */
    protected void addFrequentFlyerInfo(XMLWriter writer) throws IOException {
        if (!(request instanceof FlexPricerRequest)
                && !(request instanceof MasterPricerRequest)) {
            return;
        }
        // The FlexPricer branch is tested first, so a request that implements both interfaces is
        // handled only as a FlexPricer request.
        if (request instanceof FlexPricerRequest) {
            FlexPricerRequest req = (FlexPricerRequest) request;
            // Both FlexPricer cases need mileage accrual, miles and cash, or target partner
            // flights. If traveller info is present but none of these flags is set, nothing is
            // written.
            if (req.hasFrequentTravellerInfo()) {
                if (req.isMileageAccrual() || req.isMilesAndCash()
                        || req.isTargetPartnerFlights()) {
                    writer.openTag("frequentTravellerInfo");
                    writer.openTag("frequentTravellerDetails");
                    // With traveller info, the award programme airline and customer reference
                    // identify the member, and the tier level and description are sent as well.
                    writer.addElement("carrier", req.getAwardProgramAirline());
                    writer.addElement("number", req.getCustomerReference());
                    writer.addElement("tierLevel", req.getTierLevel());
                    writer.addElement("tierDescription",
                            req.getTierDescription());
                    writer.closeTag("frequentTravellerDetails");
                    writer.closeTag("frequentTravellerInfo");
                }
            } else if (req.isMileageAccrual() || req.isMilesAndCash()
                    || req.isTargetPartnerFlights()) {
                writer.openTag("frequentTravellerInfo");
                writer.openTag("frequentTravellerDetails");
                // Without traveller info, the miles publishing carrier is sent with "0" as number
                // and tier level, and no tier description element.
                writer.addElement("carrier", req.getMilesPublishingCarrier());
                writer.addElement("number", "0");
                writer.addElement("tierLevel", "0");
                writer.closeTag("frequentTravellerDetails");
                writer.closeTag("frequentTravellerInfo");
            }
        } else if (request instanceof MasterPricerRequest) {
            MasterPricerRequest masterPricerRequest = (MasterPricerRequest) request;
            // Needs both biasing options and a corporate recognition reference. One
            // frequentTravellerInfo wrapper is written for the whole request.
            if (masterPricerRequest.hasBiasingOptions() && masterPricerRequest.hasCorporateRecognitionReference()) {
                writer.openTag("frequentTravellerInfo");
                // One frequentTravellerDetails is written per carrier code of each recognition.
                // For example, two recognitions with carriers {X, Y} and {Z} give three details,
                // and the first two carry the same recognition id.
                for (CorporateRecognition corporateRecognition : masterPricerRequest.getCorporateRecognitionIdentifier()) {
                    Iterator<String> iterator = corporateRecognition.getCarrierCodesIterator();
                    while (iterator.hasNext()) {
                        writer.openTag("frequentTravellerDetails");
                        String carrierCode = iterator.next();
                        writer.addElement("carrier", carrierCode);
                        writer.addElement("number", corporateRecognition.getCorporateRecogId());
                        // type 2 means that a corporate recognition id should be used
                        writer.addElement("type", "2");
                        writer.closeTag("frequentTravellerDetails");
                    }
                }
                writer.closeTag("frequentTravellerInfo");
            }
        }
    }

    /**
     * Writes one moneyAndCabinInfo per money cabin entry, only for requests that implement
     * MonetaryCabinInfoRequestElement and have money cabin info.
     */
    public void addMonetaryCabinInfo(XMLWriter writer) throws IOException {

        if (!(request instanceof MonetaryCabinInfoRequestElement)) {
            return;
        }

        MonetaryCabinInfoRequestElement mciReq = (MonetaryCabinInfoRequestElement) request;

        if (mciReq.hasMoneyCabinInfo()) {
            writer.openTag("monetaryCabinInfo");
            for (int i = 0; i < mciReq.getNumberOfMoneyCabinInfo(); i++) {
                writer.openTag("moneyAndCabinInfo");
                // The first cabin of entry i is read before its cabin count is known, but it is
                // only used by the single-cabin branch below.
                String cabin = mciReq.getCabin(i, 0);
                // The amount type comes from the request, not from entry i, so every entry repeats
                // the same value.
                writer.addElement("amountType", mciReq.getAmountType());

                // One cabin gives one amount and one designator. Two cabins give a single amount
                // from the two-cabin lookup followed by both designators. Any other count leaves
                // the entry with only amountType.
                if (mciReq.getNumberOfCabins(i) == 1) {
                    writer.addElement("amount", mciReq.getMilesAmount(cabin));
                    writer.addElement("cabinClassDesignator", cabin);
                } else if (mciReq.getNumberOfCabins(i) == 2) {
                    writer.addElement(
                            "amount",
                            mciReq.getMilesAmount(mciReq.getCabin(i, 0),
                                    mciReq.getCabin(i, 1)));
                    writer.addElement("cabinClassDesignator",
                            mciReq.getCabin(i, 0));
                    writer.addElement("cabinClassDesignator",
                            mciReq.getCabin(i, 1));
                }
                writer.closeTag("moneyAndCabinInfo");
            }
            writer.closeTag("monetaryCabinInfo");
        }

    }

    /**
     * feeIdDescription is opened when any of three conditions holds: a no-split option is set, an
     * advanced categories type exists, or the fare family distribution flag is non-null. Each
     * helper then applies its own check, and the RTC helper also requires type 1, so the wrapper
     * can be written with no RTC fee inside.
     */
    protected void addFeeOptions(XMLWriter writer) throws IOException {
        if (request.getNoSplitOption() != null || (request instanceof AdvancedCategoriesInformationElement
                        && ((AdvancedCategoriesInformationElement) request).hasAdvancedCategoriesType())
                || (request instanceof MasterPricerAPIRequestImpl
                    && ((MasterPricerAPIRequestImpl) request).isFareFamilyForDistributionRequestWithServices() != null) ) {
            writer.openTag("feeIdDescription");
            addPNRSplitOption(writer);
            addAdvancedCategoriesRTC(writer);
            addFareFamilyForDistributionOption(writer);
            writer.closeTag("feeIdDescription");
        }
    }

    /**
     * The flag is a Boolean with three states. A null value writes nothing, FALSE gives FFI fee
     * number 2, and TRUE gives 3.
     */
    private void addFareFamilyForDistributionOption(XMLWriter writer)
            throws IOException {
        if (request instanceof MasterPricerAPIRequestImpl && ((MasterPricerAPIRequestImpl) request).isFareFamilyForDistributionRequestWithServices() != null) {
            writer.openTag("feeId");
            writer.addElement("feeType", "FFI");
            writer.addElement("feeIdNumber",
                    Boolean.FALSE.equals(((MasterPricerAPIRequestImpl) request).isFareFamilyForDistributionRequestWithServices()) ? 2 : 3);// 2 NO FF RS request, 3 FF RS request
            writer.closeTag("feeId");
        }
    }

    /**
     * When the flag is set, all four scheme fields are written together, whatever their values.
     */
    protected void addPriceScheme(XMLWriter writer) throws IOException {
        if (request.hasFareOptionsTicketingPriceScheme()) {
            writer.openTag("ticketingPriceScheme");
            writer.addElement("referenceNumber", request.getTicketingPriceSchemeReferenceNumber());
            writer.addElement("name", request.getTicketingPriceSchemeName());
            writer.addElement("status", request.getTicketingPriceSchemeStatus());
            writer.addElement("description", request.getTicketingPriceSchemeDescription());
            writer.closeTag("ticketingPriceScheme");
        }
    }

    /**
     * Add corporate list XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addCorporate(XMLWriter writer) throws IOException {
        // The qualifier is written once for all codes. Codes are de-duplicated by exact string
        // match, and "C" in any case is then sent as "D". For example, codes A, A, c produce the
        // identities A and D.
        int numOfCorporate = request.getNumberOfCorporates();
        String corporateQual;
        String identity;
        List<String> listCorporateCodeSent = new ArrayList<>();

        if (numOfCorporate > 0) {
            writer.openTag("corporate");
            writer.openTag("corporateId");
            corporateQual = request.getCorporateQualifier();
            writer.addElement("corporateQualifier", corporateQual);

            for (int corporateIndex = 0; corporateIndex < numOfCorporate; corporateIndex++) {
                identity = request.getCorporateCode(corporateIndex);
                // The duplicate check uses the code before it is rewritten, so "C" and "D" in the
                // same request each produce a "D" identity.
                if (!listCorporateCodeSent.contains(identity)) {
                    listCorporateCodeSent.add(identity);

                    if ("C".equalsIgnoreCase(identity)) {
                      identity = "D";
                    }

                    writer.addElement("identity", identity);
                }
            }

            writer.closeTag("corporateId");
            writer.closeTag("corporate");
        }
    }

    /**
     * Add pricing ticketing info XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addPricingTickInfo(XMLWriter writer) throws IOException {
        // && binds tighter than ||, so the block is also opened when there is no pricing ticketing
        // info but the request has a non-null journey origin country.
        if (request.hasPricingTicketingInfo()
                || request instanceof JourneyOriginRequestElement && ((JourneyOriginRequestElement) request).getJourneyOriginPointCountry() != null) {
            writer.openTag("pricingTickInfo");
            // The six helpers run in this order and fix the order of the children of
            // pricingTickInfo. Each one skips its own element when it has no data.
            addPricingTicketing(writer);
            addTicketingDate(writer);
            addSellingPoint(writer);
            addTicketingPoint(writer);
            addPointOfJourneyOrigin(writer);
            addCorporateId(writer);
            writer.closeTag("pricingTickInfo");
        }
    }

    /**
     * Add pricing ticketing XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addPricingTicketing(XMLWriter writer) throws IOException {
        // The wrapper writes to the same underlying stream and is given "pricingTicketing" as its
        // parent tag name. closeParent is called once every priceType has been written through it.
        XMLWriterOptionalParentTag optionalWriter = new XMLWriterOptionalParentTag(writer.getWriter(), "pricingTicketing");
        writePriceTypeElements(optionalWriter);
        optionalWriter.closeParent();
    }

    /**
     * Method to write all the different price type elements if they are defined
     * in the query object
     */
    protected void writePriceTypeElements(XMLWriter writer) throws IOException {
        //
        // Start of special handling for CFF Distribution scenario
        //
        if (request instanceof FareDrivenRequest
                && ((FareDrivenRequest) request).isCombinationFareFamiliesUsed()) {
            // In the combination fare families case, FFS comes first, followed by each type of
            // fare as stored, with none of the RN/RC rewriting or RW suppression done by
            // writeTypeOfFares. The cast assumes such a request is an
            // AbstractFareDrivenAvailRequest; otherwise it throws ClassCastException.
            writer.addElement("priceType", "FFS");
            for (int i = 0; i < ((AbstractFareDrivenAvailRequest) request)
                    .getNumberOfTypeOfFares(); i++) {
                writer.addElement("priceType",
                        ((AbstractFareDrivenAvailRequest) request)
                                .getTypeOfFare(i));
            }
        } else {
            // Adding Type Of Fare to priceType Element
            writeTypeOfFares(writer);
        }
        // end of special handling for CFF
        writeCuc(writer);
        // Adding Easy Round Trip to priceType Element
        if (request instanceof EasyRoundTripRequestElement && ((EasyRoundTripRequestElement) request).isEasyRoundTrip()) {
            writeEasyRoundTrip(writer);
        }
        if (request instanceof AdvancedCategoriesInformationElement
                && ((AdvancedCategoriesInformationElement) request).hasAdvancedCategoriesType()) {
            addAdvancedCategoriesTagFCP(writer);
        }
        // The priceType codes appear in the XML in the order these calls are made.
        writePriceToReach(writer);
        writeSeparateTaxes(writer);
        writeTicketabilityPrecheck(writer);
        writeXLC(writer);
        writeInhibitSliceAndDice(writer);
        writeMilesConversion(writer);
        writeCFFDistribution(writer);
        writeFFDistribution(writer);
        writeOnewayDisplay(writer);
        writeCFFCombinability(writer);
        writePFPTargetPartnerFlights(writer);
        writeServiceLevel(writer);
        writeForcedPTC(writer);
        // ECC is written for calendar display of non-available dates, with RED after it when award
        // classes are used for sold-out calendar days.
        if (request.getCalendarDisplayNADates()) {
            writer.addElement("priceType", "ECC");
            if (request.useAwardClassesForSoldOutOnCalendar()) {
                // write RED
                writer.addElement("priceType", "RED");
            }
        }
        // ECT follows the same pattern for upsell. If both award-class flags are true, RED is
        // written twice.
        if (request.isAllowDisplaySoldoutFlightsOnUpsell()) {
            writer.addElement("priceType", "ECT");
            if (request.useAwardClassesForSoldOutOnUpsell()) {
                // write RED
                writer.addElement("priceType", "RED");
            }
        }
        writeMileageAccrual(writer);
        writeCrossBorder(writer);
    }

    private void writeCFFDistribution(XMLWriter writer) throws IOException {
        if (getRequest() instanceof FlexPricerRequest
                && ((FlexPricerRequest) getRequest()).isCFFDistribution()) {
            writer.addElement("priceType", "CFD");
        }
    }

    /**
     * Method to write miles conversion.
     *
     * @param writer
     *            query writer
     */
    protected final void writeMilesConversion(XMLWriter writer)
            throws IOException {
        // Only FlexPricer requests can enable miles and cash here, through isMilesAndCash.
        if (isMilesAndCash()) {
            writer.addElement("priceType", "MC");
        }
    }

    private void writeFFDistribution(XMLWriter writer) throws IOException {
        if (getRequest() instanceof FlexPricerRequest
                && ((FlexPricerRequest) getRequest()).isFFDistribution()) {
            writer.addElement("priceType", "FFD");
        }
    }

    /**
     * @return true if miles & cash is enabled in query
     */
    private boolean isMilesAndCash() {
        // Returns false for any request that is not a FlexPricerRequest, without calling the flag
        // getter.
        return getRequest() instanceof FlexPricerRequest
                && ((FlexPricerRequest) getRequest()).isMilesAndCash();
    }

    /**
     * Method to write inhibit slice and dice.
     *
     * @param writer
     *            query writer
     */
    protected final void writeInhibitSliceAndDice(XMLWriter writer)
            throws IOException {
        // Boolean.TRUE.equals treats a null flag as false, so NSD is written only for an explicit
        // true.
        if (Boolean.TRUE.equals(request.isSliceAndDiceInhibited())) {
            writer.addElement("priceType", "NSD");
        }
    }

    /**
     * Method to write XLC.
     *
     * @param writer
     *            query writer
     */
    private void writeXLC(XMLWriter writer) throws IOException {
        // As with NSD, XLC is written only for an explicit true and a null value writes nothing.
        if (Boolean.TRUE.equals(request.excludesLowCostCarrier())) {
            writer.addElement("priceType", "XLC");
        }
    }

    /**
     * <p>
     * Method to write optional Ticketability precheck field.
     * </p>
     *
     * @param writer query writer
     * @throws java.io.IOException
     *             on stream error
     */
    protected final void writeTicketabilityPrecheck(XMLWriter writer)
            throws IOException {
        // The null check comes first because unboxing a null Boolean throws NullPointerException.
        // null writes nothing, true writes TAC and false writes TAN.
        if (request.hasTicketabilityPrecheck() != null) {
            if (request.hasTicketabilityPrecheck()) {
                writer.addElement("priceType", "TAC");
            } else {
                writer.addElement("priceType", "TAN");
            }
        }
    }

    /**
     * Method to write optional separate taxes field.
     *
     * @param writer
     *            query writer
     */
    protected final void writeSeparateTaxes(XMLWriter writer)
            throws IOException {
        // The cast assumes FareDrivenRequest and TicketChangerRequest requests also implement
        // AdditionalTaxesRequestElement. Otherwise ClassCastException is thrown. UST and YQR are
        // independent, so both can be written.
        if (request instanceof FareDrivenRequest
                || request instanceof TicketChangerRequest) {
            if (((AdditionalTaxesRequestElement) request).isRequestUST()) {
                writer.addElement("priceType", "UST");
            }
            if (((AdditionalTaxesRequestElement) request).isRequestYQR()) {
                writer.addElement("priceType", "YQR");
            }
        }
    }

    /**
     * Method to write price to reach.
     *
     * @param writer query writer
     *
     */
    private void writePriceToReach(XMLWriter writer) throws IOException {
        // PTR requires a FareDrivenRequest with fare quote price to reach enabled.
        if (request instanceof FareDrivenRequest && ((FareDrivenRequest) request).isFareQuotePriceToReach()) {
            writer.addElement("priceType", "PTR");
        }
    }

    /**
     * Method to write easy round trip.
     *
     * @param writer
     *            query writer
     */
    protected final void writeEasyRoundTrip(XMLWriter writer) throws IOException {
        // Repeats the caller's check, so the method also works when called on its own.
        if (request instanceof EasyRoundTripRequestElement
                && ((EasyRoundTripRequestElement) request).isEasyRoundTrip()) {
            writer.addElement("priceType", "ERT");
        }
    }

    /**
     * Method ot write CUC.
     *
     * @param writer
     *            query writer
     */
    protected final void writeCuc(XMLWriter writer) throws IOException {
        // CUC is written only for FareDrivenRequest requests whose isCuc flag is true.
        if (request instanceof FareDrivenRequest
                && ((FareDrivenRequest) request).isCuc()) {
            writer.addElement("priceType", "CUC");
        }
    }

    /**
     * Add types of fare XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected final void writeTypeOfFares(XMLWriter writer) throws IOException {
        // Writes one priceType per type of fare, in index order, with some codes rewritten or
        // dropped as below.
        int num = request.getNumberOfTypeOfFares();
        String typeOfFare;
        for (int i=0;i<num;i++) {
            typeOfFare = request.getTypeOfFare(i);
            boolean isCorporateFareTypeWithNoCorporateCode = false;
            // RN and RC are matched in any case and sent as RU and RW. Only an exact "RW" input is
            // dropped when there are no corporate codes. For example, with zero corporates, RN and
            // RW give just RU, while RC still gives RW.
            if ("RN".equalsIgnoreCase(typeOfFare)) {
                typeOfFare = "RU";
            } else if ("RC".equalsIgnoreCase(typeOfFare)) {
                typeOfFare = "RW";
            } else if ("RW".equals(typeOfFare)) {
                isCorporateFareTypeWithNoCorporateCode = request.getNumberOfCorporates()==0;
            }
            if (!isCorporateFareTypeWithNoCorporateCode) {
                writer.addElement("priceType", typeOfFare);
            }
        }
    }

    /**
     * Add ticketing date XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addTicketingDate(XMLWriter writer) throws IOException {
        // The date element is skipped when QueryBuilderUtil.notSupportedValue reports the
        // request's ticketing date as unsupported.
        if (QueryBuilderUtil.notSupportedValue(request.getTicketingDate_2())) {
            return;
        }
        writer.openTag("ticketingDate");
        // The date string is written as the request returns it, with no formatting here.
        writer.addElement("date", request.getTicketingDate_2());
        writer.closeTag("ticketingDate");

    }

    /**
     * Add PNR split option.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addPNRSplitOption(XMLWriter writer) throws IOException {
        // The NPS fee number is 1 for TRUE and 0 for FALSE. A null option writes no fee at all.
        if (request.getNoSplitOption() != null) {
            writer.openTag("feeId");
            writer.addElement("feeType", "NPS");
            writer.addElement("feeIdNumber", Boolean.TRUE.equals(request.getNoSplitOption()) ? 1 : 0);
            writer.closeTag("feeId");
        }
    }

    /**
     * Add conversion rate XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addConversionRate(XMLWriter writer) throws IOException {

        // Writes one conversionRateDetail per conversion currency, in index order. A count of zero
        // or less writes nothing.
        int num = request.getNumberOfConversionCurrencies();

        if (num > 0) {
            writer.openTag("conversionRate");

            for (int i = 0; i < num; i ++) {
                writer.openTag("conversionRateDetail");
                writer.addElement("currency", request.getConversionCurrency(i));
                writer.closeTag("conversionRateDetail");
            }
            writer.closeTag("conversionRate");
        }
    }

    /**
     * Add selling point XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addSellingPoint(XMLWriter writer) throws IOException {
        String locationId = request.getSellingPointLocationId();
        String country = request.getSellingPointCountry();

        // The element is skipped only when both values are unsupported. If just one is usable, the
        // other is still passed to addElement as it is.
        if (QueryBuilderUtil.notSupportedValue(locationId) && QueryBuilderUtil.notSupportedValue(country)) {
            return;
        }
        writer.openTag("sellingPoint");
        writer.addElement("locationId", locationId);
        writer.addElement("country", country);
        writer.closeTag("sellingPoint");
    }

    /**
     * Add ticketing point XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addTicketingPoint(XMLWriter writer) throws IOException {
        String locationId = request.getTicketingPointLocationId();
        String country = request.getTicketingPointCountry();

        // The same rule as the selling point: both location id and country are written unless both
        // are unsupported.
        if (QueryBuilderUtil.notSupportedValue(locationId) && QueryBuilderUtil.notSupportedValue(country)) {
            return;
        }
        writer.openTag("ticketingPoint");
        writer.addElement("locationId", locationId);
        writer.addElement("country", country);
        writer.closeTag("ticketingPoint");
    }

    /**
     * Add point of journey origin.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addPointOfJourneyOrigin(XMLWriter writer) throws IOException {

        // Only the country of the journey origin is available, and it is written as the locationId
        // child.
        if (request instanceof JourneyOriginRequestElement) {
            String pointOfOrigin = ((JourneyOriginRequestElement) getRequest()).getJourneyOriginPointCountry();
            // This is a stricter test than the null check in addPricingTickInfo. A non-null but
            // unsupported country opens pricingTickInfo without writing journeyOriginPoint.
            if (!QueryBuilderUtil.notSupportedValue(pointOfOrigin)) {

                writer.openTag("journeyOriginPoint");
                writer.addElement("locationId", pointOfOrigin);
                writer.closeTag("journeyOriginPoint");
            }
        }
    }

    /**
     * Add corporate ID XML part of the request.
     *
     * @param writer
     *            an XML writer
     * @throws IOException
     *             on stream error
     */
    protected void addCorporateId(XMLWriter writer) throws IOException {
        // The ARC and ERSP numbers are written together whenever the connection parameters hold a
        // corporate id.
        boolean hasCorporateId = request.hasConnectionParameterCorporateId();
        if (!hasCorporateId) {
            return;
        }
        writer.openTag("corporateId");
        writer.addElement("arcNumber", request.getConnectionParameterARCNumber());
        writer.addElement("erspNumber", request.getConnectionParameterERSPNumber());
        writer.closeTag("corporateId");
    }

    /**
     * Several helpers read the request through this non-final getter, so a subclass override
     * changes what those helpers see.
     */
    protected CommonFareDrivenRequest getRequest() {
        return request;
    }


    /**
     * SLM is written when the request implements ServiceLevelRequestElement and asks for the
     * service level.
     */
    protected final void writeServiceLevel(XMLWriter writer) throws IOException {
        if (getRequest() instanceof ServiceLevelRequestElement
                && ((ServiceLevelRequestElement) getRequest()).isRequestServiceLevel()) {
            writer.addElement("priceType", "SLM");
        }
    }

    /**
     * PTC is written only for FlexPricer requests with forced passenger type codes.
     */
    protected final void writeForcedPTC(XMLWriter writer) throws IOException {
        if (getRequest() instanceof FlexPricerRequest
                && ((FlexPricerRequest) getRequest()).isForcedPTC()) {
            writer.addElement("priceType", "PTC");
        }
    }

    /**
     * CFF is written when fare families may only be combined within the same combination fare
     * family.
     */
    protected final void writeCFFCombinability(XMLWriter writer)
            throws IOException {
        if (getRequest() instanceof FareFamiliesRequestElement
                && ((FareFamiliesRequestElement) getRequest())
                        .isFareFamiliesCombinedOnlyWithinSameCff()) {
            writer.addElement("priceType", "CFF");
        }
    }

    // PFP feature
    protected final void writePFPTargetPartnerFlights(XMLWriter writer)
            throws IOException {
        // PFP uses the target partner flights flag of FareFamiliesRequestElement, not the
        // FlexPricer flag of the same name read in addFrequentFlyerInfo.
        if (getRequest() instanceof FareFamiliesRequestElement
                && ((FareFamiliesRequestElement) getRequest())
                        .isTargetPartnerFlights()) {
            writer.addElement("priceType", "PFP");
        }
    }

    /**
     * Method to write one way display.
     *
     * @param writer
     *            query writer
     */
    protected final void writeOnewayDisplay(XMLWriter writer)
            throws IOException {
        // OWD is written for requests that implement OneWayDisplayRequestElement and ask for
        // one-way display.
        if (getRequest() instanceof OneWayDisplayRequestElement
                && ((OneWayDisplayRequestElement) getRequest()).isOneWayDisplay()) {
            writer.addElement("priceType", "OWD");
        }
    }

    /**
     * Method to write mileage accrual.
     *
     * @param writer
     *            query writer
     */
    protected final void writeMileageAccrual(XMLWriter writer)
            throws IOException {
        // MA is based on MileageAccrualRequestElement, while the frequent traveller block checks
        // the FlexPricer mileage accrual flag.
        if (getRequest() instanceof MileageAccrualRequestElement
                && ((MileageAccrualRequestElement) getRequest()).isMileageAccrual()) {
            writer.addElement("priceType", "MA");
        }
    }

    /**
     * Method to write RDI flag when request contains cross border itineraries.
     *
     * @param writer
     *            query writer
     */
    protected void writeCrossBorder(XMLWriter writer) throws IOException {
        // RDI is written, after every other priceType, when the itinerary crosses a border.
        if (request.hasItineraryCrossBorder()) {
            writer.addElement("priceType", "RDI");
        }
    }

    protected void addAdvancedCategoriesRTC(XMLWriter writer)
            throws IOException {
        // Advanced categories type 1 gives an RTC fee here. Type 2 gives the FCP priceType in
        // addAdvancedCategoriesTagFCP instead.
        if (request instanceof AdvancedCategoriesInformationElement) {
            AdvancedCategoriesInformationElement element = (AdvancedCategoriesInformationElement) request;
            if (element.hasAdvancedCategoriesType()
                    && element.getAdvancedCategoriesType() == 1) {
                String dateStr;
                if (element.hasOtherBoundDate()) {
                    // A new formatter is created on each call, so no SimpleDateFormat is shared.
                    // The date is formatted as two-digit day, month and year in the default time
                    // zone.
                    dateStr = new SimpleDateFormat("ddMMyy").format(element
                            .getOtherBoundDate());
                } else {
                    // if no other bound date is provided, use 0
                    dateStr = "0";
                }

                writer.openTag("feeId");
                writer.addElement("feeType", "RTC");
                writer.addElement("feeIdNumber", dateStr);
                writer.closeTag("feeId");
            }
        }
    }

    /**
     * FCP is written among the priceType codes when the advanced categories type is 2.
     */
    protected final void addAdvancedCategoriesTagFCP(XMLWriter writer) throws IOException {
        if (request instanceof AdvancedCategoriesInformationElement) {
            AdvancedCategoriesInformationElement element = (AdvancedCategoriesInformationElement) request;
            if (element.hasAdvancedCategoriesType() && element.getAdvancedCategoriesType() == 2) {
                writer.addElement("priceType", "FCP");
            }
        }
    }

}
