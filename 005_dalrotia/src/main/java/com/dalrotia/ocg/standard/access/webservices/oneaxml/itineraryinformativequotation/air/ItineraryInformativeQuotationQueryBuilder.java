/*
 * Turns an itinerary informative quotation request into a new QuoteItinerary query object, filling
 * each section with fixed qualifier codes and values read from the request. The public builder
 * runs the whole flow in a set order: the fixed message function, the requested segments, the
 * pricing and ticketing options, corporate fares, traveller groups, currency conversion, taxes,
 * fees and the miles-and-cash option. Each helper either returns a section, or null when the
 * request has nothing for it so that the caller attaches only non-null results, or writes straight
 * into the query object passed to it. No fields are held, so each call works only on objects it
 * creates itself. One order matters: the award options must run after the public and negotiated
 * fare indicators are attached, because they extend that same indicator holder.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.itineraryinformativequotation.air;

import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.CompanyIdentification;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.CompanyIdentificationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ConversionRateDetailsType80711C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ConversionRateType75659S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.CorporateFareIdentifiers;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.CorporateFareInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.DataTypeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.DiscountPenaltyInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.DummySegmentTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FareInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FareQualifierDetailsType47653S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FareTypeGroupingInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FormOfPayment;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FormOfPaymentDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FrequentTravellerIdentificationCode;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FrequentTravellerIdentificationType194580C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.Location;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.LocationDetailsTypeI78952C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.LocationDetailsTypeI79779C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.LocationType80563C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.MessageActionDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.MessageFunctionBusinessDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.MonetaryInformationDetailsType80721C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.MonetaryInformationType48845S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.OriginAndDestinationDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.PricingTicketingDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.PricingTicketingInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ProductDateTime;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ProductDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ProductInformationType141350S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ProductTypeDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.FeeOptionsEncapInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.FeeOptionsEncapInfo.FeeOptionInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.FeeOptionsEncapInfo.FeeOptionInfo.FeeDetailsInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.PassengerInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.PassengerInfo.Passenger;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.PricingTktOption;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.RequestedSegmentInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.TaxOptionsInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SegmentRepetitionControl;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SegmentRepetitionControlDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SelectionDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SelectionDetailsInformationType104784C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SelectionDetailsInformationType209575C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SelectionDetailsType66936S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SpecificDataInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SpecificTravellerDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SpecificTravellerTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.TaxDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.TaxDetailsType63548S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.TravelProductInformationType63553S;
import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ConnectionTypeEnum;
import com.dalrotia.ocg.standard.access.common.helpers.TravellerTypeDispatcher;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusGlobalRoutingIndicatorMapper;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * This class is used to build the <code>QuoteItinerary</code> JAXB objects from the data found in an itinerary informative quotation request.
 * All methods within that class are {@code static}.
 */
public class ItineraryInformativeQuotationQueryBuilder {

    /**
     * Constructs the API request from OTA data
     *
     * @param fromRequest the ota request to use
     * @param providerFeatures provider features variable
     * @return the resulting api request to be forwarded to the API Proxy layer
     */
    public static QuoteItinerary buildAPIQuoteItineraryRequest(ItineraryInformativeQuotationRequest fromRequest,
            ItineraryInformativeQuotationProviderFeatures providerFeatures) {
        QuoteItinerary apiRequest = new QuoteItinerary();

        // MessageActionDetails
        MessageActionDetails messageActionDetails = new MessageActionDetails();
        MessageFunctionBusinessDetails messageFunctionBusinessDetails = new MessageFunctionBusinessDetails();
        // The message function is a fixed code sent on every query, whatever the request contains.
        messageFunctionBusinessDetails.setMessageFunction("741");
        messageActionDetails.setMessageFunctionDetails(messageFunctionBusinessDetails);
        apiRequest.setMessageActionDetails(messageActionDetails);
        // RequestedSegmentInfo
          QuoteItinerary.RequestedSegmentInfo reqSegInfo = getFlightSegmentInfo(fromRequest, providerFeatures);
          // All requested segments go into the single RequestedSegmentInfo built by
          // getFlightSegmentInfo. Inserting at index 0 of the new query's list places this group
          // first.
          apiRequest.getRequestedSegmentInfos().add(0, reqSegInfo);

        // PricingTktOptions
        PricingTktOption pricingOptions = new PricingTktOption();
        // pricingTicketingDetails gathers the optional overrides, the indicators, the ticketing
        // date and the award data from several blocks below. It is attached to pricingOptions only
        // after all of them have had their chance to write into it.
        PricingTicketingDetails pricingTicketingDetails = new PricingTicketingDetails();

        // RequestTypeInfo
        String pointOfTicketing = fromRequest.getPOT();
        // The point-of-ticketing override is sent only when the city is present.
        // StringUtils.isNotEmpty treats both null and empty strings as absent, so neither produces
        // a location element.
        if (StringUtils.isNotEmpty(pointOfTicketing)) {
            LocationDetailsTypeI79779C otherLocationDetails = new LocationDetailsTypeI79779C();
            otherLocationDetails.setPointOfTicketingOverrideCity(pointOfTicketing);
            pricingTicketingDetails.setOtherLocationDetails(otherLocationDetails);
        }

        String pointOfSale = fromRequest.getPOS();
        // The point-of-sale override follows the same rule but goes into its own location element,
        // separate from the ticketing one, so either or both may be sent.
        if (StringUtils.isNotEmpty(pointOfSale)) {
            LocationDetailsTypeI78952C locationDetails = new LocationDetailsTypeI78952C();
            locationDetails.setPointOfSaleOverrideCity(pointOfSale);
            pricingTicketingDetails.setLocationDetails(locationDetails);
        }

        // Indicators are added in a fixed order, public first and then negotiated. A request
        // asking for both fare kinds gives the indicator list RP, RU.
        PricingTicketingInformation pricingTicketingInformation = new PricingTicketingInformation();
        if (fromRequest.isPublicFareRequested()) {
            pricingTicketingInformation.getIndicators().add("RP");
        }
        if (fromRequest.isNegotiatedPrivateFareRequested()) {
            pricingTicketingInformation.getIndicators().add("RU");
        }
        // The indicator holder is attached only when at least one indicator was added. Otherwise
        // the price ticket details stay unset unless fillAwardOptions creates a holder later.
        if (pricingTicketingInformation.sizeIndicators() > 0) {
            pricingTicketingDetails.setPriceTicketDetails(pricingTicketingInformation);
        }

        // corporate fares options
        CorporateFareInformation corporateInfos = getCorporateFareOptions(fromRequest);
        // getCorporateFareOptions returns null when the request has no corporate IDs, so the
        // corporate section is left out rather than sent empty.
        if (corporateInfos != null) {
            apiRequest.setCorporateFareInfo(corporateInfos);
        }

        // Adds one PassengerInfo per traveller group directly to apiRequest. It does not touch the
        // pricing details, so where it runs in this sequence does not change the other sections.
        fillInTravellerDetails(fromRequest, apiRequest);

        Date tktDate = fromRequest.getTicketingDate();
        if (tktDate != null) {
            ProductDateTime dateAndTimeDetails = new ProductDateTime();
            // A new SimpleDateFormat renders the ticketing date as two-digit day, month and year
            // with no separators, using the JVM default time zone. The result is stored in the
            // departure date field of this date element.
            dateAndTimeDetails.setDepartureDate(new SimpleDateFormat("ddMMyy").format(tktDate));
            pricingTicketingDetails.setProductDateTimeDetails(dateAndTimeDetails);
        }

        // Fare restrictions are attached to pricingOptions itself, not to pricingTicketingDetails.
        // A null result means the request listed no restrictions.
        FareQualifierDetailsType47653S fareQualif = getFareRestrictionsInfo(fromRequest);
        if (fareQualif != null) {
             pricingOptions.setFareQualifierDetails(fareQualif);
        }

        // This call must stay after the indicator block. fillAwardOptions reads back the holder
        // attached there and adds MFF to it, so with public fares requested the list becomes RP,
        // MFF. If it ran earlier, the indicator block could replace the holder and MFF would be
        // lost.
        if (fromRequest.isPricingWithPublishedMiles()) {
            fillAwardOptions(fromRequest, pricingTicketingDetails);
        }

        pricingOptions.setPricingTicketingDetails(pricingTicketingDetails);

        // Only one pricing option is ever built. It is wrapped in a new list and handed to the
        // query through its setter.
        List<PricingTktOption> pricingTktOptionsList = new ArrayList<>();
         pricingTktOptionsList.add(pricingOptions);
        apiRequest.setPricingTktOptions(pricingTktOptionsList);

        // currency conversion / selection
        String currencyConversion = fromRequest.getConversionCurrency(0);
        String currencySelection = fromRequest.getCurrencySelection(0);
        // The conversion-rate element is created only when at least one currency is present. The
        // FC detail is always added before the FS detail, so a request with both yields FC then
        // FS.
        if ((currencyConversion != null) || (currencySelection != null)) {
            ConversionRateType75659S conversionRateInfo = new ConversionRateType75659S();

            if (currencyConversion != null) {
                ConversionRateDetailsType80711C conversionRateDetailsType = new ConversionRateDetailsType80711C();
                    conversionRateDetailsType.setConversion("FC");
                    conversionRateDetailsType.setCurrency(currencyConversion);
                    conversionRateInfo.addConversionRateDetail(conversionRateDetailsType);
            }
            if (currencySelection != null) {
                ConversionRateDetailsType80711C conversionRateDetailsType = new ConversionRateDetailsType80711C();
                    conversionRateDetailsType.setConversion("FS");
                    conversionRateDetailsType.setCurrency(currencySelection);
                    conversionRateInfo.addConversionRateDetail(conversionRateDetailsType);
            }
            apiRequest.setConversionRate(conversionRateInfo);
        }

        //  tax options
        fillInTaxesAndSurchargesInfo(fromRequest, apiRequest);
           // fees including OB Fees
            fillInOBFeesInfo(fromRequest, apiRequest);
        // fillOptionInfo returns null unless the pricing type is miles and cash, so the option
        // list is extended only in that case.
        SelectionDetails optionInfo = fillOptionInfo(fromRequest);
        if (optionInfo != null) {
             apiRequest.addOptionInfo(optionInfo);
         }
        return apiRequest;
    }

    /**
     * Builds the miles-and-cash selection as one detail with option MC and option information "1".
     * For any other pricing type, and for a null one, the result is null and the caller adds
     * nothing.
     */
    private static SelectionDetails fillOptionInfo(ItineraryInformativeQuotationRequest fromRequest) {
        SelectionDetails selectionDetails = null;
        if (PricingTypeRequestElement.MILESANDCASH.equals(fromRequest.getPricingType())) {
            selectionDetails = new SelectionDetails();
            SelectionDetailsInformationType209575C detailsInformationType = new SelectionDetailsInformationType209575C();
            detailsInformationType.setOption("MC");
            detailsInformationType.setOptionInformation("1");
             selectionDetails.addSelectionDetail(detailsInformationType);
        }
        return selectionDetails;
    }

    /**
     * Marks the pricing details for award pricing. It appends MFF to the existing indicator
     * holder, or to a new holder when neither public nor negotiated fares were requested. It then
     * names the award publishing carrier as the marketing company, copying the value as it is.
     */
    private static void fillAwardOptions(ItineraryInformativeQuotationRequest fromRequest, PricingTicketingDetails pricingTicketingDetails) {
        PricingTicketingInformation pricingTicketingInformation = pricingTicketingDetails.getPriceTicketDetails();
        if (pricingTicketingInformation == null) {
            pricingTicketingInformation = new PricingTicketingInformation();
        }
        // Setting the holder again is needed only when a new holder was created above. When the
        // holder already existed, this stores the same object again.
        pricingTicketingInformation.addIndicator("MFF");
        pricingTicketingDetails.setPriceTicketDetails(pricingTicketingInformation);
        CompanyIdentificationTypeI companyDetail = new CompanyIdentificationTypeI();
        companyDetail.setMarketingCompany(fromRequest.getAwardPublishingCarrier());
        pricingTicketingDetails.setCompanyDetails(companyDetail);
    }

    /**
     * Fills in the optional builder the data related to charge OB Fees info details
     *
     * @param fromRequest the ota request to use
     * @param apiRequest the api request to fill
     */
    private static void fillInOBFeesInfo(ItineraryInformativeQuotationRequest fromRequest, QuoteItinerary apiRequest) {
        // No fee section is built unless the request carries a global fee option. Every group
        // built below uses the OB carrier fee type produced by getOBFeeTypeInfo.
        if (fromRequest.hasFeeGlobalOption()) {
            FeeOptionsEncapInfo feeOptionsEncapInfo = new FeeOptionsEncapInfo();
            // The container is attached before any groups exist. If no group is added, it is
            // removed again at the end, so the query never keeps an empty fee container.
            apiRequest.setFeeOptionsEncapInfo(feeOptionsEncapInfo);
            // The emptiness check at the end reads this same list, so every group must be added
            // through it.
            List<FeeOptionInfo> feeOptionsInfo = feeOptionsEncapInfo.getFeeOptionInfos();
            // A global exemption replaces the three per-category exemption lists. It produces a
            // single group whose fee type carries option information EX and no fee details. The
            // included-fee lists further down are processed in both cases.
            if (fromRequest.isFeeGlobalOptionExempt()){
                FeeOptionInfo feeOptionInfoGroup = new FeeOptionInfo();
                SelectionDetailsType66936S feeTypeInfo = getOBFeeTypeInfo(); // filling fee type info
                //adding search filters
                feeTypeInfo.getCarrierFeeDetails().setOptionInformation("EX");
                feeOptionInfoGroup.setFeeTypeInfo(feeTypeInfo);
                feeOptionsInfo.add(feeOptionInfoGroup);
            } else {

                // Per-category exemptions are used only when there is no global exemption. Each
                // non-empty category becomes its own group with one FEX detail per listed subtype,
                // in request order. For example, two ticketing subtypes and one on-request subtype
                // give two groups, holding two and one details.
                if (fromRequest.getNumberOfExemptedAirlineTicketingFees() > 0) {
                    FeeOptionInfo feeOptionInfoGroup = new FeeOptionInfo();
                    feeOptionInfoGroup.setFeeTypeInfo(getOBFeeTypeInfo());
                    int nbExemptedAirlineTicketingFees = fromRequest.getNumberOfExemptedAirlineTicketingFees();
                    for (int exemptedFeeIndex = 0; exemptedFeeIndex < nbExemptedAirlineTicketingFees; exemptedFeeIndex ++) {
                        String feeTypeCode = fromRequest.getExemptedAirlineTicketingFeeSubType(exemptedFeeIndex);
                        FeeDetailsInfo feeDetailsInfo = getFeeDetailsInfo(feeTypeCode, "FEX");
                        feeOptionInfoGroup.getFeeDetailsInfos().add(feeDetailsInfo);
                    }
                    feeOptionsInfo.add(feeOptionInfoGroup);
                }

                // On-request fee exemptions follow the same pattern but always form a group
                // separate from the ticketing fee exemptions.
                if (fromRequest.getNumberOfExemptedAirlineOnRequestFees() > 0) {
                    FeeOptionInfo feeOptionInfoGroup = new FeeOptionInfo();
                    feeOptionInfoGroup.setFeeTypeInfo(getOBFeeTypeInfo());
                    int nbExemptedAirlineOnRequestFees = fromRequest.getNumberOfExemptedAirlineOnRequestFees();
                    for (int exemptedFeeIndex = 0; exemptedFeeIndex < nbExemptedAirlineOnRequestFees; exemptedFeeIndex ++) {
                        String feeTypeCode = fromRequest.getExemptedAirlineOnRequestFeeSubType(exemptedFeeIndex);
                        FeeDetailsInfo feeDetailsInfo = getFeeDetailsInfo(feeTypeCode, "FEX");
                        feeOptionInfoGroup.getFeeDetailsInfos().add(feeDetailsInfo);
                    }
                    feeOptionsInfo.add(feeOptionInfoGroup);
                }
                // Form-of-payment fee exemptions form the third possible exemption group. Like the
                // other two, they carry no amounts.
                if (fromRequest.getNumberOfExemptedFormOfPaymentFees() > 0) {
                    FeeOptionInfo feeOptionInfoGroup = new FeeOptionInfo();
                    feeOptionInfoGroup.setFeeTypeInfo(getOBFeeTypeInfo());
                    int nbExemptedFormOfPaymentFees = fromRequest.getNumberOfExemptedFormOfPaymentFees();
                    for (int exemptedFeeIndex = 0; exemptedFeeIndex < nbExemptedFormOfPaymentFees; exemptedFeeIndex ++) {
                        String feeTypeCode = fromRequest.getExemptedFormOfPaymentFeeSubType(exemptedFeeIndex);
                        FeeDetailsInfo feeDetailsInfo = getFeeDetailsInfo(feeTypeCode, "FEX");
                        feeOptionInfoGroup.getFeeDetailsInfos().add(feeDetailsInfo);
                    }
                    feeOptionsInfo.add(feeOptionInfoGroup);
                }
            }
            // Included fees use the FIN processing type. They are added after any exemption
            // groups, whether or not an exemption was requested.
            if (fromRequest.getNumberOfIncludedAirlineTicketingFees() > 0) {
                FeeOptionInfo feeOptionInfoGroup = new FeeOptionInfo();
                feeOptionInfoGroup.setFeeTypeInfo(getOBFeeTypeInfo());
                int nbIncludedOBFees = fromRequest.getNumberOfIncludedAirlineTicketingFees();
                for (int includedFeeIndex = 0; includedFeeIndex < nbIncludedOBFees; includedFeeIndex ++) {
                    String feeTypeCode = fromRequest.getIncludedAirlineTicketingFeeSubType(includedFeeIndex);
                    FeeDetailsInfo feeDetailsInfo = getFeeDetailsInfo(feeTypeCode, "FIN");
                    feeOptionInfoGroup.getFeeDetailsInfos().add(feeDetailsInfo);
                }
                feeOptionsInfo.add(feeOptionInfoGroup);
            }

            // Included on-request fees get their own FIN group, built the same way as the
            // ticketing one.
            if (fromRequest.getNumberOfIncludedAirlineOnRequestFees() > 0) {
                FeeOptionInfo feeOptionInfoGroup = new FeeOptionInfo();
                feeOptionInfoGroup.setFeeTypeInfo(getOBFeeTypeInfo());
                int nbIncludedOBFees = fromRequest.getNumberOfIncludedAirlineOnRequestFees();
                for (int includedFeeIndex = 0; includedFeeIndex < nbIncludedOBFees; includedFeeIndex ++) {
                    String feeTypeCode = fromRequest.getIncludedAirlineOnRequestFeeSubType(includedFeeIndex);
                    FeeDetailsInfo feeDetailsInfo = getFeeDetailsInfo(feeTypeCode, "FIN");
                    feeOptionInfoGroup.getFeeDetailsInfos().add(feeDetailsInfo);
                }
                feeOptionsInfo.add(feeOptionInfoGroup);
            }

           // Included form-of-payment fees are split per entry on the card BIN. Entries without a
           // BIN become fee groups. Entries with a BIN become card payment details in a separate
           // form-of-payment section instead.
           if (fromRequest.getNumberOfIncludedFormOfPaymentFees() > 0) {
                FormOfPayment fopInfo = new FormOfPayment();
                List<FormOfPaymentDetails> fopDetailsList = fopInfo.getFormOfPaymentDetails();
                int nbIncludedFOPFees = fromRequest.getNumberOfIncludedFormOfPaymentFees();
                for (int includedFeeIndex = 0; includedFeeIndex < nbIncludedFOPFees; includedFeeIndex ++) {
                    // Unlike the other categories, each BIN-less entry gets a group of its own
                    // holding a single FIN detail. Three such entries therefore yield three
                    // groups, not one group with three details.
                    if (fromRequest.getCreditCardBinNumber(includedFeeIndex) == null) {
                        FeeOptionInfo feeOptionInfoGroup = new FeeOptionInfo();
                        feeOptionInfoGroup.setFeeTypeInfo(getOBFeeTypeInfo());
                        String feeTypeCode = fromRequest.getIncludedFormOfPaymentFeeSubType(includedFeeIndex);
                        FeeDetailsInfo feeDetailsInfo = getFeeDetailsInfo(feeTypeCode, "FIN");
                        // When a transaction amount is given, it is attached to the fee as a
                        // monetary detail with qualifier C. The text comes from Double.toString,
                        // so 12.5 gives "12.5" and 12 gives "12.0".
                        Double feeAmount = fromRequest.getIncludedFormOfPaymentTransactionAmount(includedFeeIndex);
                        if (feeAmount != null) {
                            MonetaryInformationType48845S monetaryInformationType = new MonetaryInformationType48845S();
                            MonetaryInformationDetailsType80721C monetaryInformationDetailsType = new MonetaryInformationDetailsType80721C();
                            monetaryInformationDetailsType.setAmount(feeAmount.toString());
                            monetaryInformationDetailsType.setTypeQualifier("C");
                            monetaryInformationType.addMonetaryDetail(monetaryInformationDetailsType);
                            feeDetailsInfo.setAssociatedAmountsInfo(monetaryInformationType);
                        }
                        feeOptionInfoGroup.getFeeDetailsInfos().add(feeDetailsInfo);
                        feeOptionsInfo.add(feeOptionInfoGroup);
                    } else {
                        FormOfPaymentDetails fopDetails = new FormOfPaymentDetails();
                        // An entry with a BIN is sent as a CC form of payment, with the BIN placed
                        // in the card number field. It adds no fee group.
                        fopDetails.setType("CC");
                        String ccNumber = fromRequest.getCreditCardBinNumber(includedFeeIndex);
                        fopDetails.setCreditCardNumber(ccNumber);
                        Double ccAmount = fromRequest.getIncludedFormOfPaymentTransactionAmount(includedFeeIndex);
                        if (ccAmount != null) {
                            // The charged amount is set only when the request supplies one,
                            // converted from the Double to a Float.
                            fopDetails.setChargedAmount(new Float(ccAmount.doubleValue()));
                        }
                        fopDetailsList.add(fopDetails);
                    }
                }
                // The payment section is attached only if at least one entry had a BIN. Otherwise
                // the FormOfPayment built above is discarded.
                if (fopDetailsList.size() > 0){
                    apiRequest.setFormOfPaymentInfo(fopInfo);
                }
            }
            // A global fee option that yields no group, for example no exemption and no listed
            // fees, removes the container set at the start. The marker element is set only when at
            // least one group exists.
            if (feeOptionsInfo.size() == 0){
                apiRequest.setFeeOptionsEncapInfo(null);
            } else {
                feeOptionsEncapInfo.setMarkerFeeOptions(new DummySegmentTypeI());
            }
        }
    }

    /**
     * Returns a new OB fee-type selection on each call. The exemption branch depends on this,
     * because it changes the returned carrier details in place.
     */
    private static SelectionDetailsType66936S getOBFeeTypeInfo() {
        SelectionDetailsType66936S feeTypeInfo = new SelectionDetailsType66936S();
        SelectionDetailsInformationType104784C carrierDetails = new SelectionDetailsInformationType104784C();
        carrierDetails.setType("OB");
        feeTypeInfo.setCarrierFeeDetails(carrierDetails);
        return feeTypeInfo;
    }

    /**
     * Builds one fee detail. The fee subtype code becomes the data type, and feeProcessingInfoType
     * becomes the carrier fee detail type: FEX for the exempted lists and FIN for the included
     * ones.
     */
    private static FeeDetailsInfo getFeeDetailsInfo(String feeTypeCode, String feeProcessingInfoType) {
        FeeDetailsInfo feeDetailsInfo = new FeeDetailsInfo();
        SpecificDataInformation specificDataInformation = new SpecificDataInformation();
        DataTypeInformation dataTypeInformation = new DataTypeInformation();
        dataTypeInformation.setType(feeTypeCode);
        specificDataInformation.setDataTypeInformation(dataTypeInformation);
        feeDetailsInfo.setFeeInfo(specificDataInformation);
        SelectionDetailsType66936S selectionDetailsType = new SelectionDetailsType66936S();
        SelectionDetailsInformationType104784C selectionDetailsInformationType = new SelectionDetailsInformationType104784C();
        selectionDetailsInformationType.setType(feeProcessingInfoType);
        selectionDetailsType.setCarrierFeeDetails(selectionDetailsInformationType);
        feeDetailsInfo.setFeeProcessingInfo(selectionDetailsType);
        return feeDetailsInfo;
    }

    /**
     * Fills in the optional builder the data related to charge taxes and surcharges info details
     *
     * @param fromRequest the ota request to use
     * @param apiRequest the api request to fill
     */
    private static void fillInTaxesAndSurchargesInfo(ItineraryInformativeQuotationRequest fromRequest, QuoteItinerary apiRequest) {
        // taxesList is filled in a fixed order: included country taxes, other included taxes, the
        // global exemption, the exempted list, the global withholding, withheld country taxes,
        // other withheld taxes, and finally the surcharge withholding.
        List<TaxOptionsInfo> taxesList = apiRequest.getTaxOptionsInfos();
        // Every tax section depends on the global tax option. The surcharge check at the end does
        // not.
        if (fromRequest.hasTaxGlobalOption()) {
            int nbIncludedTaxes = fromRequest.getNumberOfIncludedTaxes();
            if (nbIncludedTaxes > 0) {
                // Both groups are created only on first use, so a category with no matching tax
                // produces no empty group.
                TaxOptionsInfo countryTaxInfo = null;
                TaxOptionsInfo taxTaxInfo = null;
                // -- not exempted
                for (int includedTaxIdx = 0; includedTaxIdx < nbIncludedTaxes; includedTaxIdx++) {
                    TaxTypeEnum taxType = fromRequest.getIncludedTaxType(includedTaxIdx);
                    String taxCode = fromRequest.getIncludedTaxCode(includedTaxIdx);
                    Double taxAmount = fromRequest.getIncludedTaxAmount(includedTaxIdx);
                    Double taxPercentage = fromRequest.getIncludedTaxPercentage(includedTaxIdx);
                    TaxDetails taxDetails = getTaxDetails(taxType, taxCode, taxAmount, taxPercentage);
                    // Only COUNTRY_TAX goes to the AC group. Any other type, including a null
                    // type, goes to the 700 group.
                    if (taxType != null && taxType.equals(TaxTypeEnum.COUNTRY_TAX)) {
                        if (countryTaxInfo == null) {
                            countryTaxInfo = getTaxInfo("AC");
                        }
                        countryTaxInfo.getTaxProcessingInfo().addTaxDetail(taxDetails);
                    } else {
                        if (taxTaxInfo == null) {
                            taxTaxInfo = getTaxInfo("700");
                        }
                        taxTaxInfo.getTaxProcessingInfo().addTaxDetail(taxDetails);
                    }
                }
                // The country group is always added before the other group, whatever order the
                // taxes arrived in. For example, a list of a non-country tax followed by a country
                // tax gives AC first, then 700.
                if (countryTaxInfo != null) {
                    taxesList.add(countryTaxInfo);
                }
                if (taxTaxInfo != null) {
                    taxesList.add(taxTaxInfo);
                }
            }
            // A global exemption adds an E group with no tax details. If exempted taxes are also
            // listed, a second E group holding them follows it.
            if (fromRequest.isTaxGlobalOptionExempt()) {
                TaxOptionsInfo taxInfo = getTaxInfo("E");
                taxesList.add(taxInfo);
            }
            int nbExemptedTaxes = fromRequest.getNumberOfExemptedTaxes();
            if (nbExemptedTaxes > 0) {
                // All exempted taxes share one E group regardless of type, unlike the included and
                // withheld taxes, which are split by country or other.
                TaxOptionsInfo taxInfo = getTaxInfo("E");
                for (int exemptedTaxIdx = 0; exemptedTaxIdx < nbExemptedTaxes; exemptedTaxIdx++) {
                    TaxTypeEnum taxType = fromRequest.getExemptedTaxType(exemptedTaxIdx);
                    String taxCode = fromRequest.getExemptedTaxCode(exemptedTaxIdx);
                    Double taxAmount = fromRequest.getExemptedTaxAmount(exemptedTaxIdx);
                    Double taxPercentage = fromRequest.getExemptedTaxPercentage(exemptedTaxIdx);
                    TaxDetails taxDetails = getTaxDetails(taxType, taxCode, taxAmount, taxPercentage);
                    taxInfo.getTaxProcessingInfo().getTaxDetails().add(taxDetails);
                }
                taxesList.add(taxInfo);
            }
            // A global withholding adds a bare W group. Listed withheld taxes that are not country
            // taxes go into a separate W group after it.
            if (fromRequest.isTaxGlobalOptionWithhold()) {
                TaxOptionsInfo taxInfo = getTaxInfo("W");
                taxesList.add(taxInfo);
            }
            int nbWithholdTaxes = fromRequest.getNumberOfWithheldTaxes();
            if (nbWithholdTaxes > 0) {
                TaxOptionsInfo countryTaxInfo = null;
                TaxOptionsInfo taxTaxInfo = null;
                for (int withholdTaxIdx = 0; withholdTaxIdx < nbWithholdTaxes; withholdTaxIdx++) {
                    TaxTypeEnum taxType = fromRequest.getWithheldTaxType(withholdTaxIdx);
                    String taxCode = fromRequest.getWithheldTaxCode(withholdTaxIdx);
                    Double taxAmount = fromRequest.getWithheldTaxAmount(withholdTaxIdx);
                    Double taxPercentage = fromRequest.getWithheldTaxPercentage(withholdTaxIdx);
                    TaxDetails taxDetails = getTaxDetails(taxType, taxCode, taxAmount, taxPercentage);

                    // Withheld country taxes go to the WC group. All others, including a null
                    // type, go to the W group; both groups are created on first use.
                    if (taxType != null && taxType.equals(TaxTypeEnum.COUNTRY_TAX)) {
                        if (countryTaxInfo == null) {
                            countryTaxInfo = getTaxInfo("WC");
                        }
                        countryTaxInfo.getTaxProcessingInfo().getTaxDetails().add(taxDetails);
                    } else {
                        if (taxTaxInfo == null) {
                            taxTaxInfo = getTaxInfo("W");
                        }
                        taxTaxInfo.getTaxProcessingInfo().getTaxDetails().add(taxDetails);

                    }
                }
                if (countryTaxInfo != null) {
                    taxesList.add(countryTaxInfo);
                }
                if (taxTaxInfo != null) {
                    taxesList.add(taxTaxInfo);
                }
            }
        }

        // The WQ group is added whenever both surcharge flags are set, even when the request has
        // no global tax option.
        if (fromRequest.hasSurchargeGlobalOption() && fromRequest.isSurchargeWithhold()) {
            taxesList.add(getTaxInfo("WQ"));
        }
    }

    /**
     * Convert to API tax details
     *
     * @param taxType the tax type
     * @param code the tax code
     * @param amount the tax amount
     * @param percentage the tax percentage
     * @return the resulting tax details
     */
    private static TaxDetails getTaxDetails(TaxTypeEnum taxType, String code, Double amount, Double percentage) {
        TaxDetails taxDetails = new TaxDetails();
        // The tax code goes into the country code field for every tax type. Rate and qualifier
        // come from the amount first and the percentage second.
        taxDetails.setCountryCode(code);
        if (amount != null) {
            // Drop a zero fractional part (e.g. 5.0 is sent as 5)
            String amnt = amount.toString();
            if(amnt.contains(".")){
                String rightStr = amnt.substring(amnt.indexOf(".")+1);
                // Only a fraction made entirely of zeros is trimmed. 12.0 is sent as "12", while
                // 12.5 and 12.05 keep their fractions.
                if(rightStr.equals("0") || rightStr.equals("00")){
                    taxDetails.setRate(amnt.substring(0, amnt.indexOf(".")));
                } else{
                    taxDetails.setRate(amnt);
                }
            } else{
                taxDetails.setRate(amnt);
            }
            // When both an amount and a percentage are present, only the amount is sent, with
            // qualifier A.
            taxDetails.setTaxAmountOrPercentageQual("A");
        } else if (percentage != null) {
            // Percentages are not trimmed, so 10.0 is sent as "10.0" with qualifier P. When
            // neither value is present, the detail carries only the code.
            taxDetails.setRate(percentage.toString());
            taxDetails.setTaxAmountOrPercentageQual("P");
        }
        return taxDetails;
    }

    /**
     * Return a taxes info object to fill with value and qualifiers
     *
     * @param taxQualifier the tax qualifier to use
     * @return the resulting taxes info object to full
     */
    private static TaxOptionsInfo getTaxInfo(String taxQualifier) {
        // Each call returns a new group with the given category and no details. Callers add
        // details through getTaxProcessingInfo on the returned group.
        TaxDetailsType63548S taxDetailsType = new TaxDetailsType63548S();
        taxDetailsType.setTaxCategory(taxQualifier);
        TaxOptionsInfo taxOptionsInfo = new TaxOptionsInfo();
        taxOptionsInfo.setTaxProcessingInfo(taxDetailsType);
        return taxOptionsInfo;
    }

    /**
     * Fills in the optional builder the data related to the travellers
     *
     * @param fromRequest the ota request to use
     * @param apiRequest the api request to fill
     */
   private static void fillInTravellerDetails(ItineraryInformativeQuotationRequest fromRequest, QuoteItinerary apiRequest) {
        // The dispatcher groups the travellers, and the cast requires its result to be a HashMap.
        // Each map value is a list read by position: element 0 is the PTC code, element 1 the
        // zero-based traveller indexes as Integer, and element 2 the discount codes.
        HashMap travellerPerPtcMap = (HashMap) TravellerTypeDispatcher.dispatchTravellerByTravellerType(fromRequest, fromRequest);
         // HashMap iteration order is unspecified, so passenger groups reach the query in no
         // guaranteed order.
         Set<Entry> ptcList = travellerPerPtcMap.entrySet();

        // For all PTC contains in specific data information, fill in pasenger info object infromation
        for (Entry<String, List> currentPtcIndexes : ptcList) {
            List currentPtcTravellerIndexesAndDiscountsList = currentPtcIndexes.getValue();
            List currentTravellerIdxList = (List) currentPtcTravellerIndexesAndDiscountsList.get(1);

            PassengerInfo paxInfo = new PassengerInfo();
            SegmentRepetitionControl segmentRepetitionControl = new SegmentRepetitionControl();
            SegmentRepetitionControlDetails segmentRepetitionControlDetails = new SegmentRepetitionControlDetails();

            int nbCurrentPtcAndDiscountsTravellers = currentTravellerIdxList.size();
            // The passenger count sent for the group is the number of traveller indexes it holds.
            segmentRepetitionControlDetails.setNumberOfPAx(nbCurrentPtcAndDiscountsTravellers);
            segmentRepetitionControl.addSegmentControlDetail(segmentRepetitionControlDetails);
            paxInfo.setSegmentRepetitionControl(segmentRepetitionControl);

            List<SpecificTravellerDetailsTypeI> travellerList = new ArrayList<>();
            SpecificTravellerTypeI specTravDetails = new SpecificTravellerTypeI();
            int nbTravellersIdx = currentTravellerIdxList.size();
            for (int travellerIdx = 0; travellerIdx < nbTravellersIdx; travellerIdx++) {
                SpecificTravellerDetailsTypeI travellerDetails = new SpecificTravellerDetailsTypeI();
                // References are one-based. A group holding indexes 0 and 2 sends references "1"
                // and "3".
                travellerDetails.setReferenceNumber(String.valueOf((((Integer) currentTravellerIdxList.get(travellerIdx)) + 1)));
                travellerList.add(travellerDetails);
            }

             Passenger currentPax = new Passenger();

             String currentPtc = (String) currentPtcTravellerIndexesAndDiscountsList.get(0);
             //fill in PTC values
             boolean hasPtc = (currentPtc != null);
             if (hasPtc) {
                 FareInformation fareInformation = new FareInformation();
                 fareInformation.setValueQualifier(currentPtc);
                 currentPax.setFareInfo(fareInformation);
             }

             //fill in discounts
             List discountList = new ArrayList();
             List retrievedDiscountList = (List) currentPtcTravellerIndexesAndDiscountsList.get(2);
             int nbDiscounts = retrievedDiscountList.size();
             for (int discountIdx = 0; discountIdx < nbDiscounts ; discountIdx++) {
                 String discountCode = (String)retrievedDiscountList.get(discountIdx);
                 // the residence discount is suffixed with the discount country
                 if (discountCode.equals("RES")) {
                     discountCode = discountCode + fromRequest.getDiscountCountry();
                 }
                 // Inserting at discountIdx during an in-order loop appends, so the codes keep
                 // their retrieved order.
                 discountList.add(discountIdx,discountCode);
             }

             if (discountList.size() > 0) {
                 FareTypeGroupingInformation fareTypeGroupingInformation = new FareTypeGroupingInformation();
                 fareTypeGroupingInformation.setDiscountCodes(discountList);
                 // Creating a bare FareInformation here lets a group that has no PTC still send
                 // its discounts.
                 if (currentPax.getFareInfo() == null) {
                     currentPax.setFareInfo(new FareInformation());
                 }
                 currentPax.getFareInfo().setFareTypeGrouping(fareTypeGroupingInformation);
             }

             // Each group carries a single Passenger element whatever its size. The count and the
             // reference list convey how many travellers share it.
             paxInfo.getPassengers().add(currentPax);
             specTravDetails.setTravellerDetails(travellerList);
             paxInfo.setSpecificTravellerDetails(specTravDetails);
             // In miles-and-cash pricing, every group gets a frequent flyer entry naming the award
             // publishing carrier.
             if (PricingTypeRequestElement.MILESANDCASH.equals(fromRequest.getPricingType())) {
                 //add frequent traveller detail code.
                FrequentTravellerIdentificationCode frequentTravellerIdentificationCode = new FrequentTravellerIdentificationCode();
                FrequentTravellerIdentificationType194580C frequentTravellerIdentificationType = new FrequentTravellerIdentificationType194580C();
                frequentTravellerIdentificationType.setFrequentTravellerCompany(fromRequest.getAwardPublishingCarrier());
                frequentTravellerIdentificationCode.setFrequentTravellerDetails(frequentTravellerIdentificationType);
                PassengerInfo.FrequentFlyerInfo frequentFlyerInfo = new PassengerInfo.FrequentFlyerInfo();
                frequentFlyerInfo.setFrequentTravellerInfo(frequentTravellerIdentificationCode);
                paxInfo.addFrequentFlyerInfo(frequentFlyerInfo);
             }

            apiRequest.getPassengerInfos().add(paxInfo);
        }
    }

    /**
     * Create the required corporate fare info object
     *
     * @param fromRequest the ota request to use
     * @return the resulting Corporate fare object
     */
    private static CorporateFareInformation getCorporateFareOptions(ItineraryInformativeQuotationRequest fromRequest) {
        CorporateFareInformation corporateFareInfo = null;

        int nbCorporateIds = fromRequest.getNumberOfCorporateIDs();
        // Any positive count builds the section with qualifier RU. Each ID is upper-cased, and a
        // null ID is kept as a null entry, so list positions match request positions.
        if (nbCorporateIds > 0) {
            corporateFareInfo = new CorporateFareInformation();
            CorporateFareIdentifiers corporateFareIds = new CorporateFareIdentifiers();
            corporateFareIds.setFareQualifier("RU");
            List<String> identifiers = new ArrayList<>(3);
            for (int i = 0; i < nbCorporateIds; i++) {
                String corpoID = fromRequest.getCorporateID(i);
                if (corpoID != null) {
                    corpoID = corpoID.toUpperCase();
                }
                // The list starts with capacity 3 but grows as needed, so any number of IDs is
                // kept.
                identifiers.add(corpoID);
            }

            corporateFareIds.setIdentifyNumbers(identifiers);

            corporateFareInfo.setCorporateFareIdentifiers(corporateFareIds);
        }
        return corporateFareInfo;
    }


    /**
     * Constructs the API Fare options (pricing and restriction) object.
     *
     * @param fromRequest the ota request to use
     * @return the resulting API fare options object
     */
    private static FareQualifierDetailsType47653S getFareRestrictionsInfo(ItineraryInformativeQuotationRequest fromRequest) {
        FareQualifierDetailsType47653S fareQualif = null;

        int nbRestrictions = fromRequest.getNumberOfFareRestrictions();
        // fareQualif stays null for a zero or negative count. The loop below then runs no times,
        // so the null is never dereferenced.
        if (nbRestrictions > 0) {
            fareQualif = new FareQualifierDetailsType47653S();
        }

        for (int restrictionIndex = 0; restrictionIndex < nbRestrictions; restrictionIndex++) {
            // Every restriction index gets a discount entry, even when the mapper returns null.
            // That entry then carries no qualifier, which keeps the list index equal to the
            // request index.
            DiscountPenaltyInformation discountDetails = new DiscountPenaltyInformation();

            String currentRestriction = AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(fromRequest.getFareRestriction(restrictionIndex));
            if (currentRestriction != null) {
                discountDetails.setFareQualifier(currentRestriction);
                // A qualification amount takes precedence over a percentage. Whichever is used is
                // converted to a Float, and an unqualified restriction sends only its qualifier.
                if (fromRequest.isFareRestrictionQualified(restrictionIndex)) {
                    Double amount = fromRequest.getFareRestrictionQualificationAmount(restrictionIndex);
                    Double percentage = fromRequest.getFareRestrictionQualificationPercentage(restrictionIndex);

                    if (amount != null) {
                        discountDetails.setAmount(new Float(amount.floatValue()));
                    } else if (percentage != null) {
                        discountDetails.setPercentage(new Float(percentage.floatValue()));
                    }
                }
            }

            // Inserting at restrictionIndex during an in-order loop appends, so entries follow
            // request order.
            fareQualif.getDiscountDetails().add(restrictionIndex, discountDetails);
        }
        return fareQualif;
    }


    /**
     * Constructs the API Itinerary object from an OTA Itinerary request.
     *
     * @param fromRequest the ota request to use as source
     * @param providerFeatures the provider features, used to default the carrier
     * @return the resulting API Itinerary object
     */
       private static QuoteItinerary.RequestedSegmentInfo getFlightSegmentInfo(ItineraryInformativeQuotationRequest fromRequest,
             ItineraryInformativeQuotationProviderFeatures providerFeatures) {
           QuoteItinerary.RequestedSegmentInfo reqSegInfo = new QuoteItinerary.RequestedSegmentInfo();

           int nbRequestedSegments = fromRequest.getNumberOfRequestedSegments();
           // fill up itinerary movement type
           String itineraryMvtType = AmadeusGlobalRoutingIndicatorMapper.getGlobalDirectionIndicatorFromEnum(fromRequest
                   .getItineraryGlobalDirectionIndicator());
           boolean hasItineraryBookingClassesInfo = (fromRequest.getNumberOfItineraryBookingClasses() > 0);

           OriginAndDestinationDetailsTypeI originAndDestinationDetailsTypeI = new OriginAndDestinationDetailsTypeI();
           // The overall origin is the first segment's departure and the destination the last
           // segment's arrival. For example, segments A-B, B-C, C-D give origin A and destination
           // D.
           originAndDestinationDetailsTypeI.setOrigin(fromRequest.getRequestedSegmentDepartureLocationCode(0));
           originAndDestinationDetailsTypeI.setDestination(fromRequest.getRequestedSegmentArrivalLocationCode(nbRequestedSegments - 1));
           reqSegInfo.setOriginAndDestinationDetails(originAndDestinationDetailsTypeI);
           // Each requested segment becomes one FlightSegmentInfo, carrying its board and off
           // points, optional date, airline, flight type, movement and booking class.
           for (int i = 0; i < nbRequestedSegments; i++) {
               RequestedSegmentInfo.FlightSegmentInfo segInfo = new RequestedSegmentInfo.FlightSegmentInfo();
               TravelProductInformationType63553S travelProductInformationType =  new TravelProductInformationType63553S();
               LocationType80563C origin = new LocationType80563C();
               origin.setDepartureCity(fromRequest.getRequestedSegmentDepartureLocationCode(i));
               travelProductInformationType.setBoardPointDetails(origin);
              Location arrival = new Location();
              arrival.setArrivalCity(fromRequest.getRequestedSegmentArrivalLocationCode(i));
               travelProductInformationType.setOffpointDetails(arrival);

               Date currentSegmentDate = fromRequest.getRequestedSegmentDate(i);
               if (currentSegmentDate != null) {
                   ProductDateTime dateInfo = new ProductDateTime();
                   // The date uses the same two-digit day, month and year format as the ticketing
                   // date. It is read from the request again rather than taken from
                   // currentSegmentDate.
                   dateInfo.setDepartureDate(new SimpleDateFormat("ddMMyy").format(fromRequest.getRequestedSegmentDate(i)));
                   travelProductInformationType.setFlightDate(dateInfo);
               }

               // we try to add an airline information, in a specific order:
               // - for the considered segment
               // - at the itinerary level
               String airline = getMarketingAirline(fromRequest, i);
               // The provider's default carrier is used only when getMarketingAirline found none
               // and the provider is set to default to a carrier. With null providerFeatures, no
               // default applies.
               if ((airline == null) && (providerFeatures != null) && providerFeatures.isDefaultedToCarrier()) {
                   airline = providerFeatures.getDefaultCarrier();
               }

               if (airline != null) {
                   CompanyIdentification airlineInfo = new CompanyIdentification();
                   airlineInfo.setMarketingCompany(airline);
                   travelProductInformationType.setCompanyDetails(airlineInfo);
               }

               ProductTypeDetails flightDetails = null;

               // A fare break point sets connection indicator U with breakpoint indicator BM.
               if (fromRequest.hasRequestedSegmentFareBreakPoint(i)) {
                   flightDetails = new ProductTypeDetails();
                   flightDetails.setConnectionIndicator("U");
                   flightDetails.setBreakpointIndicator("BM");
               }

               // Connections on the current segment?
               if (fromRequest.hasRequestedSegmentStopover(i)) {
                   // A stopover flag reuses the break-point details when present. The connection
                   // indicator becomes V for STOPOVER or T for TRANSFER; any other connection type
                   // keeps what was set before, which is U or nothing.
                   flightDetails = (flightDetails == null) ? new ProductTypeDetails() : flightDetails;

                   if (fromRequest.getRequestedSegmentConnectionType(i).equals(ConnectionTypeEnum.STOPOVER)) {
                       flightDetails.setConnectionIndicator("V");
                   } else if (fromRequest.getRequestedSegmentConnectionType(i).equals(ConnectionTypeEnum.TRANSFER)) {
                       flightDetails.setConnectionIndicator("T");
                   }
               }

               // Flight type details are attached only when a break point or a stopover created
               // them.
               if (flightDetails != null) {
                   travelProductInformationType.setFlightTypeDetails(flightDetails);
               }

               segInfo.setTravelProductInfo(travelProductInformationType);

               // movement TPA
               String currentSegmentMvtType = AmadeusGlobalRoutingIndicatorMapper
                       .getGlobalDirectionIndicatorFromEnum(fromRequest.getRequestedSegmentGlobalDirectionIndicator(i));
               // A segment-level direction takes precedence over the itinerary-level one. When
               // both map to null, no movement qualifier is added for the segment.
               String mvtType = (currentSegmentMvtType != null) ? currentSegmentMvtType : itineraryMvtType;
               if (mvtType != null) {
                   FareQualifierDetailsType47653S fareQualifDetails= new FareQualifierDetailsType47653S();
                   fareQualifDetails.setMovement(mvtType);
                   segInfo.getFareQualifierDetails().add(fareQualifDetails);
               }

               // booking classes: both at segment and itinerary levels
               String bkgClass = null;
               // Only the segment's first booking class is used, falling back to the itinerary's
               // first class. With neither present, no product info is added.
               if (fromRequest.getNumberOfRequestedSegmentBookingClasses(i) > 0) {
                   bkgClass = fromRequest.getRequestedSegmentBookingClass(i, 0);
               }
               if ((bkgClass == null) && hasItineraryBookingClassesInfo) {
                   bkgClass = fromRequest.getItineraryBookingClass(0);
               }
               if (bkgClass != null) {
                   ProductInformationType141350S productInformationType = new ProductInformationType141350S();
                   ProductDetails bkgClassDetails= new ProductDetails();
                   bkgClassDetails.setDesignator(bkgClass);
                   productInformationType.addBookingClassDetail(bkgClassDetails);
                   segInfo.addProductInfo(productInformationType);
               }
               // Inserting at i during an in-order loop appends, so segments keep request order.
               reqSegInfo.getFlightSegmentInfos().add(i,segInfo);
           }
           return reqSegInfo;
       }

    /**
     * Gets a marketing airline to restrict fares on (only 1 per coupon is comprehended):
     * - first tries to get and send the marketing airline for the current segment
     * - if failed, tries to get and send the marketing airline at the itinerary level
     * - if failed, tries to get and send the "award publishing carrier"
     * - if failed, no marketing airline restriction is sent
     *
     * @param fromRequest the original request
     * @param segmentIndex the index of the segment under construction
     * @return the marketing airline to retrict fare search on or {@code null} if none found
     */
    private static String getMarketingAirline(ItineraryInformativeQuotationRequest fromRequest, int segmentIndex) {
        String airline = null;
        // Only index 0 of each carrier list is read, so further included carriers for a segment or
        // for the itinerary are never sent.
        if (fromRequest.getNumberOfRequestedSegmentIncludedCarriers(segmentIndex) > 0) {
            airline = fromRequest.getRequestedSegmentIncludedCarrier(segmentIndex, 0);
        }
        if ((airline == null) && (fromRequest.getNumberOfItineraryIncludedCarriers() > 0)) {
            airline = fromRequest.getItineraryIncludedCarrier(0);
        }
        if ((airline == null) && (fromRequest.getAwardPublishingCarrier() != null)) {
            airline = fromRequest.getAwardPublishingCarrier();
        }
        return airline;
    }

 }
