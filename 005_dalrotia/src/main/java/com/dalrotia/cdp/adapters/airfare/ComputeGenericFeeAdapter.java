/*
 * Builds a ticketing-fee computation request from the priced recommendations of a travel search,
 * then adds the fees that come back to those recommendations' fares. adaptRequest reads the
 * travellers, pricing scheme and currency from the availability input. It adds one fee-parameter
 * group per recommendation whose provider is TS, plus a second group for infants when any
 * traveller resolves to INF, and fillFeeParameters fills each group. The passenger counts and
 * pricing scheme reference are kept in instance fields that fillFeeParameters and fillInFeeInfo
 * read again, so adaptRequest must run on the same instance before adaptResponse, and a later
 * adaptRequest call overwrites them. adaptResponse maps each returned group back to its
 * recommendation through the index value built in the request, records provider errors, and
 * otherwise adds the scaled fee to the fare.
 */
package com.dalrotia.cdp.adapters.airfare;

import amadeus.grammars.ServiceFee_CDP.structures.composites.ApplicationErrorDetail;
import amadeus.grammars.ServiceFee_CDP.structures.composites.AttributeInformation;
import amadeus.grammars.ServiceFee_CDP.structures.composites.CodedAttributeInformation;
import amadeus.grammars.ServiceFee_CDP.structures.composites.MonetaryInformationComposite;
import amadeus.grammars.ServiceFee_CDP.structures.composites.ReferencingDetails;
import amadeus.grammars.ServiceFee_CDP.structures.composites.SelectionDetailsInformation;
import amadeus.grammars.ServiceFee_CDP.structures.groups.ErrorInformationGroup;
import amadeus.grammars.ServiceFee_CDP.structures.groups.Feevariable;
import amadeus.grammars.ServiceFee_CDP.structures.groups.Inputfeeparameters;
import amadeus.grammars.ServiceFee_CDP.structures.groups.Outputfeeparameters;
import amadeus.grammars.ServiceFee_CDP.structures.groups.Outputfeeresult;
import amadeus.grammars.ServiceFee_CDP.structures.messages.GenericFeeComputeRequest;
import amadeus.grammars.ServiceFee_CDP.structures.messages.GenericFeeComputeResponse;
import amadeus.grammars.ServiceFee_CDP.structures.segments.AdditionalBusinessSourceInformation;
import amadeus.grammars.ServiceFee_CDP.structures.segments.ApplicationErrorInformation;
import amadeus.grammars.ServiceFee_CDP.structures.segments.Attribute;
import amadeus.grammars.ServiceFee_CDP.structures.segments.CodedAttribute;
import amadeus.grammars.ServiceFee_CDP.structures.segments.FreeTextInformation;
import amadeus.grammars.ServiceFee_CDP.structures.segments.MonetaryInformation;
import amadeus.grammars.ServiceFee_CDP.structures.segments.ReferenceInformation;
import amadeus.grammars.ServiceFee_CDP.structures.segments.SelectionDetails;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.Fare;
import com.dalrotia.cdp.domain.airfare.Flight;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.PaxDetail;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.services.ejb.airfare.SearchHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds per-request state between adaptRequest and adaptResponse, so one instance should not be
 * shared by interleaved requests.
 */
public class ComputeGenericFeeAdapter {

    /**
     * Count of travellers whose resolved default passenger type code is not INF; it divides fare
     * amounts in the request and multiplies the adult fee in the response.
     */
    private int nbRequestedNonInfants = 0;

    /**
     * Total traveller count from the input; minus the non-infant count it gives the number of
     * infants whose fee is added in fillInFeeInfo.
     */
    private int nbRequestedPassengers = 0;

    /**
     * Pricing scheme reference of the first request; it is sent as the PSR criterion, and
     * fillFeeParameters throws when it is null or empty.
     */
    private String tfpIndicator;

    /**
     * Attribute type of the per-leg criteria, whose description is the departure airport followed
     * by the arrival airport.
     */
    private final static String AIRPORT_CODE_PAIR_ATTRIBUTE = "ARP";

    /**
     * Attribute type of the first criterion of each fee group, carrying tfpIndicator.
     */
    private final static String PSR_ATTRIBUTE = "PSR";

    /**
     * Logger name is prefixed so its output goes with the transaction-ID log category.
     */
    private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + ComputeGenericFeeAdapter.class.getName());

    // Fee index suffixes per pax type
    private final static String PTC_ADT_IDX = "1";

    /**
     * Appended to the recommendation id for the infant fee group; fillInFeeInfo matches it to
     * scale the returned fee by the infant count.
     */
    private final static String PTC_INF_IDX = "2";

    private final static String TICKET_TYPE_ELECTRONIC = "E";

    private final static String TICKET_TYPE_PAPER = "P";

    /**
     * Returns null when no recommendation has provider TS, so callers must handle a missing
     * request. The counters are reset here before the traveller loop because the instance fields
     * keep values from any earlier call.
     */
    public GenericFeeComputeRequest adaptRequest(CommonResponse objDsSrc,
        AvailabilityInput input, CSConnectorContext ctx) throws Exception {
        GenericFeeComputeRequest objJAPITarget = new GenericFeeComputeRequest();
        // Only the first request's first preferred currency is used; it becomes the CUR option
        // below.
        String officeCurrency =
            input.getRequestAt(0).getDisplayPreference()
                .getPreferredCurrencyCodeAt(0);

        // Read here but only checked in fillFeeParameters, so a missing value throws only if at
        // least one TS recommendation exists.
        tfpIndicator =
            input.getRequestAt(0).getPricingOption().getPriceSchemeReference();

        nbRequestedPassengers = input.getCommon().getTravellersSize();
        // Reset so that a second call on the same instance does not add to the previous count.
        nbRequestedNonInfants = 0;
        Iterator iterPaxes = input.getCommon().getTravellersIterator();

        // site context is set as "GB"
        SiteContext site =
            SearchHelper.getSiteContext(ctx.isPracticeTraining(), "GB");

        // the default pax type code is resolved once per traveller type
        // code and the result is saved
        HashMap defaultPTCHash = new HashMap();

        // Each traveller is classed as infant or not by its resolved default passenger type code,
        // not by its traveller type code directly. For example, two adults and one infant give
        // nbRequestedPassengers 3 and nbRequestedNonInfants 2.
        while (iterPaxes.hasNext()) {
            Traveller trav = (Traveller) iterPaxes.next();
            // for each travel type, get the default pax type code, for example,
            // ADT
            String defaultPTC =
                (String) defaultPTCHash.get(trav.getType().getCode());

            // A cache miss calls the resolver once per traveller type code; later travellers of
            // the same type reuse the stored code.
            if (defaultPTC == null) {
                // for each traveler type, we retrieve only one pax type code
                // while there may be multiple pax type codes.
                defaultPTC =
                    ApiPassengerTypeResolver.getDefaultPaxTypeCode(trav
                        .getType().getCode(), site);
                // fall back to ADT when no code is resolved
                if (defaultPTC == null) {
                    // A traveller whose type resolves to no code is counted as a non-infant
                    // through this default.
                    defaultPTC = "ADT";
                }
                // save the result
                defaultPTCHash.put(trav.getType().getCode(), defaultPTC);
            }

            // Only an exact, case-sensitive INF is treated as an infant; any other code, including
            // the ADT fallback, counts toward non-infants.
            if (!defaultPTC.equals("INF")) {
                nbRequestedNonInfants++;
            }
        }

        // Client Information Segment
        AdditionalBusinessSourceInformation srcObjClient =
            objJAPITarget.getInitClient();
        // The fixed source qualifier FQ is sent in the client segment on every request.
        srcObjClient.getInitSourceType().setSourceQualifier1("FQ");

        // Calculate Options Segment
        SelectionDetails srcObjCalculateOptions =
            objJAPITarget.getInitCalculateOptions();
        SelectionDetailsInformation srcObjSelectionDetails =
            srcObjCalculateOptions.getInitSelectionDetails();
        // The main selection is FEE with TKFE_T; the three further selections below go at
        // positions 0, 1 and 2, and the last of them carries the office currency read above.
        srcObjSelectionDetails.setOption("FEE");
        srcObjSelectionDetails.setOptionInformation("TKFE_T");

        SelectionDetailsInformation srcObjOtherSelectionDetails =
            new SelectionDetailsInformation();
        srcObjOtherSelectionDetails.setOption("RET");
        srcObjOtherSelectionDetails.setOptionInformation("RES");
        srcObjCalculateOptions.setInitOtherSelectionDetails(0,
            srcObjOtherSelectionDetails);

        srcObjOtherSelectionDetails = new SelectionDetailsInformation();
        srcObjOtherSelectionDetails.setOption("SEC");
        srcObjOtherSelectionDetails.setOptionInformation("SEC1");
        srcObjCalculateOptions.setInitOtherSelectionDetails(1,
            srcObjOtherSelectionDetails);

        srcObjOtherSelectionDetails = new SelectionDetailsInformation();
        srcObjOtherSelectionDetails.setOption("CUR");
        srcObjOtherSelectionDetails.setOptionInformation(officeCurrency);
        srcObjCalculateOptions.setInitOtherSelectionDetails(2,
            srcObjOtherSelectionDetails);

        CommonResponse.Recommendations objArrayRecommendations =
            objDsSrc.getRecommendations();
        int intNbRecommendations = objArrayRecommendations.getSize();

        int intIndexFeeParameters = 0;
        int nbNonGDSProcessed = 0;

        // Recommendations are visited in list order, and TS is matched ignoring case here, while
        // adaptResponse matches it exactly when applying fees.
        for (int intI = 0; intI < intNbRecommendations; intI++) {
            Recommendation objDsRecommendation =
                objArrayRecommendations.getItem(intI);

            // only looking in non GDS recommendations
            if (objDsRecommendation.getProvider().equalsIgnoreCase("TS")) {
                // Counts TS recommendations only, so the null return below depends on this count
                // and not on the total number of recommendations.
                nbNonGDSProcessed++;

                // Fee Parameters Segment
                Inputfeeparameters srcObjFeeParameters =
                    new Inputfeeparameters();

                fillFeeParameters(srcObjFeeParameters, objDsRecommendation,
                    false);

                objJAPITarget.setInitFeeParameters(intIndexFeeParameters,
                    srcObjFeeParameters);

                intIndexFeeParameters++;

                // The infant group is added only when at least one traveller resolved to INF. For
                // example, with 2 TS recommendations and an infant present, the groups sit at
                // indexes 0 to 3, in the order adult then infant for each recommendation.
                if (nbRequestedNonInfants < nbRequestedPassengers) {
                    srcObjFeeParameters = new Inputfeeparameters();
                    fillFeeParameters(srcObjFeeParameters, objDsRecommendation,
                        true);

                    objJAPITarget.setInitFeeParameters(intIndexFeeParameters,
                        srcObjFeeParameters);

                    intIndexFeeParameters++;
                }
            }
        }

        // Without TS recommendations nothing fee-related was added, so no request is returned.
        if (nbNonGDSProcessed == 0)
            return null;

        return objJAPITarget;
    }

    /**
     * Fills one fee group with a fee index, the PSR and per-leg airport-pair criteria, and seven
     * fee variables. Only the first pax detail of the fare is read, and the flights and legs must
     * not be empty because the first leg of the first flight is read directly.
     */
    private void fillFeeParameters(Inputfeeparameters srcObjFeeParameters,
        Recommendation objDsRecommendation, boolean isInfant)
        throws
            Exception {
        Fare objDsFare = objDsRecommendation.getFare();

        Recommendation.Flights objArrayFlights =
            objDsRecommendation.getFlights();

        PaxDetail objCurrentPaxDetail = objDsFare.getPaxDetails().getItem(0);

        int intIndexVariables;
        // The recommendation id is joined with a one-character suffix, so for id 12 the adult
        // index is "121" and the infant index "122"; adaptResponse splits the last character off
        // again to recover both parts.
        String strRecommendationId =
            objDsRecommendation.getRecommendationId().toString();

        ReferenceInformation srcObjFeeIndex = new ReferenceInformation();
        ReferencingDetails srcObjReferenceDetails = new ReferencingDetails();

        srcObjReferenceDetails.setType("IDX");

        if (isInfant)
            srcObjReferenceDetails.setValue(strRecommendationId + PTC_INF_IDX);
        else
            srcObjReferenceDetails.setValue(strRecommendationId + PTC_ADT_IDX);
        srcObjFeeIndex.setReferenceDetails(srcObjReferenceDetails);

        // set criteria details
        int nbFlights = objDsRecommendation.getFlights().getSize();

        int segmentsLength = 0;

        // The criteria array is sized from the total leg count over all flights. For example,
        // flights of 2 legs and 1 leg give 3 legs, so 4 criteria including the PSR entry.
        for (int i = 0; i < nbFlights; i++) {
            segmentsLength +=
                objDsRecommendation.getFlights().getItem(i).getLegs().getSize();
        }

        // one criteria for PSR, plus one airport-code-pair criteria per leg
        CodedAttribute[] srcArrayCriteria =
            new CodedAttribute[segmentsLength + 1];
        CodedAttribute srcObjCriteria = new CodedAttribute();

        CodedAttributeInformation srcObjAttributeDetails =
            new CodedAttributeInformation();
        srcObjAttributeDetails.setAttributeType(PSR_ATTRIBUTE);
        // Throws when the pricing scheme reference is missing, which aborts the whole adaptRequest
        // call.
        if (tfpIndicator == null || tfpIndicator.length() == 0) {
            throw new Exception("TFP indicator null value");
        }
        srcObjAttributeDetails.setAttributeDescription(tfpIndicator);

        srcObjCriteria.setAttributeDetails(srcObjAttributeDetails);
        // The PSR criterion always takes slot 0, so the airport-pair criteria start at slot 1 and
        // fill exactly the remaining slots counted above.
        srcArrayCriteria[0] = srcObjCriteria;

        int internalCount = 1;

        for (int j = 0; j < nbFlights; j++) {
            int currentLegsSize =
                objDsRecommendation.getFlights().getItem(j).getLegs().getSize();

            for (int k = 0; k < currentLegsSize; k++) {
                CodedAttribute srcItinCriteria = new CodedAttribute();
                CodedAttributeInformation srcItinAttributeDetails =
                    new CodedAttributeInformation();
                srcItinAttributeDetails
                    .setAttributeType(AIRPORT_CODE_PAIR_ATTRIBUTE);
                // The two airport codes are joined with no separator, so a leg from LHR to CDG
                // gives LHRCDG.
                srcItinAttributeDetails.setAttributeDescription(objDsRecommendation
                    .getFlights().getItem(j).getLegs().getItem(k)
                    .getDeparture().getAirport()
                    + objDsRecommendation
                        .getFlights().getItem(j).getLegs().getItem(k)
                        .getArrival().getAirport());

                srcItinCriteria.setAttributeDetails(srcItinAttributeDetails);
                srcArrayCriteria[internalCount] = srcItinCriteria;
                internalCount++;
            }
        }
        srcObjFeeParameters.setCriteria(srcArrayCriteria);

        srcObjFeeParameters.setFeeIndex(srcObjFeeIndex);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Src objFeeIndex.index value= "
                + srcObjFeeIndex.getReferenceDetails().getType()
                + srcObjFeeIndex.getReferenceDetails().getValue());
            s_logger.debug("Recom id is: "
                + objDsRecommendation.getRecommendationId().toString());
            s_logger.debug("REf details value: "
                + srcObjReferenceDetails.getInitValue());
        }

        // Fee Parameters Variables
        Feevariable[] srcArrayVariables = new Feevariable[7];

        // The seven variables are built in a fixed order: itinerary, carrier, cabin, ticket type,
        // fare type, fare amount and fare amount with taxes; the array has room for exactly these
        // seven.
        Feevariable srcObjVariables = null;
        Attribute srcObjVariablesValue;
        AttributeInformation srcObjCriteriaDetails;
        CodedAttribute srcObjVariableType;
        CodedAttributeInformation srcObjVariableTypeDetails;

        // Fee Parameters Variables Itinerary
        intIndexVariables = 0;

        srcObjVariables = new Feevariable();
        srcObjVariablesValue = srcObjVariables.getInitVariablesValue();
        srcObjVariablesValue.setCriteriaSetType("A");

        srcObjCriteriaDetails = srcObjVariablesValue.getInitCriteriaDetails();
        srcObjCriteriaDetails.setAttributeType("ITIN");
        srcObjCriteriaDetails.setAttributeDescription("I");

        srcObjVariableType = srcObjVariables.getInitVariableType();
        srcObjVariableTypeDetails = srcObjVariableType.getInitAttributeDetails();
        srcObjVariableTypeDetails.setAttributeType("STR");

        srcArrayVariables[intIndexVariables] = srcObjVariables;
        intIndexVariables++;

        // Fee Parameters Variables Resp. airline
        srcObjVariables = new Feevariable();
        srcObjVariablesValue = srcObjVariables.getInitVariablesValue();
        srcObjVariablesValue.setCriteriaSetType("A");

        srcObjCriteriaDetails = srcObjVariablesValue.getInitCriteriaDetails();
        srcObjCriteriaDetails.setAttributeType("VDCA");
        // The carrier value is the marketing carrier of the first leg of the first flight only.
        srcObjCriteriaDetails.setAttributeDescription(objArrayFlights.getItem(0)
            .getLegs().getItem(0).getMktCarrier());

        srcObjVariableType = srcObjVariables.getInitVariableType();
        srcObjVariableTypeDetails = srcObjVariableType.getInitAttributeDetails();
        srcObjVariableTypeDetails.setAttributeType("STR");

        srcArrayVariables[intIndexVariables] = srcObjVariables;
        intIndexVariables++;

        // Fee Parameters Variables Cabin Booked
        srcObjVariables = new Feevariable();
        srcObjVariablesValue = srcObjVariables.getInitVariablesValue();
        srcObjVariablesValue.setCriteriaSetType("A");

        srcObjCriteriaDetails = srcObjVariablesValue.getInitCriteriaDetails();
        srcObjCriteriaDetails.setAttributeType("BKCB");
        String strCabin = objDsFare.getServiceClass();
        // Service classes Y, W and M, in any case, are sent as E; any other class is sent
        // unchanged.
        if (strCabin.equalsIgnoreCase("Y") || strCabin.equalsIgnoreCase("W")
            || strCabin.equalsIgnoreCase("M"))
            srcObjCriteriaDetails.setAttributeDescription("E");
        else
            srcObjCriteriaDetails.setAttributeDescription(strCabin);

        srcObjVariableType = srcObjVariables.getInitVariableType();
        srcObjVariableTypeDetails = srcObjVariableType.getInitAttributeDetails();
        srcObjVariableTypeDetails.setAttributeType("STR");

        srcArrayVariables[intIndexVariables] = srcObjVariables;
        intIndexVariables++;

        // Fee Parameters Variables Ticket Type
        srcObjVariables = new Feevariable();
        srcObjVariablesValue = srcObjVariables.getInitVariablesValue();
        srcObjVariablesValue.setCriteriaSetType("A");

        srcObjCriteriaDetails = srcObjVariablesValue.getInitCriteriaDetails();
        srcObjCriteriaDetails.setAttributeType("TKTP");
        int intSize = objArrayFlights.getSize();
        // Starts as electronic and switches to paper if any leg of any flight has ticket type P,
        // ignoring case; so one paper leg makes the whole recommendation P.
        boolean boolETicketType = true;

        for (int intK = 0; intK < intSize; intK++) {
            Flight objCurrentFlight = objArrayFlights.getItem(intK);
            int intLegsSize = objCurrentFlight.getLegs().getSize();
            for (int intL = 0; intL < intLegsSize; intL++) {
                Leg objCurrentLeg = objCurrentFlight.getLegs().getItem(intL);
                if (objCurrentLeg.getTicketType().equalsIgnoreCase("P"))
                    boolETicketType = false;
            }
        }
        if (boolETicketType)
            srcObjCriteriaDetails.setAttributeDescription("E");
        else
            srcObjCriteriaDetails.setAttributeDescription("P");

        srcObjVariableType = srcObjVariables.getInitVariableType();
        srcObjVariableTypeDetails = srcObjVariableType.getInitAttributeDetails();
        srcObjVariableTypeDetails.setAttributeType("STR");

        srcArrayVariables[intIndexVariables] = srcObjVariables;
        intIndexVariables++;

        // Fee Parameters Variables Fare Type
        srcObjVariables = new Feevariable();
        srcObjVariablesValue = srcObjVariables.getInitVariablesValue();
        srcObjVariablesValue.setCriteriaSetType("A");

        srcObjCriteriaDetails = srcObjVariablesValue.getInitCriteriaDetails();
        srcObjCriteriaDetails.setAttributeType("FRTP");
        String strFareType =
            objDsRecommendation.getLegsIndicators().getItem(0).getFareType();
        // Only the fare type of the first legs indicator is read: RP maps to P, LC maps to X, and
        // every other value maps to N.
        if (strFareType.compareTo("RP") == 0)
            srcObjCriteriaDetails.setAttributeDescription("P");
        else if (strFareType.compareTo("LC") == 0)
            srcObjCriteriaDetails.setAttributeDescription("X");
        else
            srcObjCriteriaDetails.setAttributeDescription("N");

        srcObjVariableType = srcObjVariables.getInitVariableType();
        srcObjVariableTypeDetails = srcObjVariableType.getInitAttributeDetails();
        srcObjVariableTypeDetails.setAttributeType("STR");

        srcArrayVariables[intIndexVariables] = srcObjVariables;
        intIndexVariables++;

        // Fee Parameters Variables Fare Amount
        srcObjVariables = new Feevariable();
        srcObjVariablesValue = srcObjVariables.getInitVariablesValue();
        srcObjVariablesValue.setCriteriaSetType("A");

        // This pattern prints no leading zero for values below one, so 0.5 becomes ".50", while
        // larger values print two decimals, such as 150.00.
        DecimalFormat df1 = new DecimalFormat("#########.00");
        srcObjCriteriaDetails = srcObjVariablesValue.getInitCriteriaDetails();
        srcObjCriteriaDetails.setAttributeType("FRAM");
        // The first pax detail's fare amount is split evenly over the non-infants. For example,
        // 300.00 for 2 non-infants gives 150.00, and 100.00 for 3 gives 33.33. The infant group
        // sends "0" without decimals.
        if (isInfant)
            srcObjCriteriaDetails.setAttributeDescription(String.valueOf(0));
        else
            srcObjCriteriaDetails
                .setAttributeDescription(String.valueOf(df1
                    .format(roundDouble(
                        objCurrentPaxDetail.getFareAmount().doubleValue()
                            / nbRequestedNonInfants, 2))));

        srcObjVariableType = srcObjVariables.getInitVariableType();
        srcObjVariableTypeDetails = srcObjVariableType.getInitAttributeDetails();
        srcObjVariableTypeDetails.setAttributeType("MON");
        srcObjVariableTypeDetails.setAttributeDescription(objDsFare
            .getProviderFareCurrency());

        srcArrayVariables[intIndexVariables] = srcObjVariables;
        intIndexVariables++;

        // Fee Parameters Variables Fare Amount include taxes
        srcObjVariables = new Feevariable();
        srcObjVariablesValue = srcObjVariables.getInitVariablesValue();
        srcObjVariablesValue.setCriteriaSetType("A");

        srcObjCriteriaDetails = srcObjVariablesValue.getInitCriteriaDetails();
        srcObjCriteriaDetails.setAttributeType("FRAT");
        if (isInfant)
            srcObjCriteriaDetails.setAttributeDescription(String.valueOf(0));
        else {
            // The fare and the taxes are added before the division, so 300.00 plus 60.00 for 2
            // non-infants gives 180.00.
            double totalAmount =
                objCurrentPaxDetail.getFareAmount()
                    + objCurrentPaxDetail.getTaxesAmount();
            srcObjCriteriaDetails
                .setAttributeDescription(String.valueOf(df1.format(roundDouble(
                    totalAmount / nbRequestedNonInfants, 2))));
        }
        srcObjVariableType = srcObjVariables.getInitVariableType();
        srcObjVariableTypeDetails = srcObjVariableType.getInitAttributeDetails();
        srcObjVariableTypeDetails.setAttributeType("MON");
        srcObjVariableTypeDetails.setAttributeDescription(objDsFare
            .getProviderFareCurrency());
        // This last write fills slot 6, the final slot, so the index is not increased after it.
        srcArrayVariables[intIndexVariables] = srcObjVariables;

        srcObjFeeParameters.setVariables(srcArrayVariables);
    }

    // Rounds a double to the given number of decimal places
    public static final double roundDouble(double d, int places) {
        // Scales by 10^places, rounds half up with Math.round, then scales back. For example,
        // 150.456 with 2 places becomes 15045.6, then 15046, then 150.46.
        return Math.round(d * Math.pow(10, (double) places))
            / Math.pow(10, (double) places);
    }

    /**
     * Updates the target in place and returns it. A general message turns the whole response into
     * a single error; otherwise each fee group is mapped back to a recommendation. The passenger
     * counts from the preceding adaptRequest call must still be set on this instance.
     */
    public CommonResponse adaptResponse(GenericFeeComputeResponse objSrc,
        CommonResponse objDsTarget) throws Exception {
        CommonResponse.Recommendations objArrayRecommendations =
            objDsTarget.getRecommendations();
        ErrorList objDsErrorList = objDsTarget.getErrorList();
        com.dalrotia.cdp.domain.errors.Error objDsError;
        ErrorList.List errorListList;
        String strIndexFeeMapping;
        int intIndexFeeParameters;
        Outputfeeparameters[] srcArrayFeeParameters;
        int intNbFeeParamter;
        Outputfeeparameters srcObjFeeParameters;
        ErrorInformationGroup srcObjGeneralMessage =
            objSrc.getGeneralMessage();
        // A general message means no fee groups are read at all; its code and free text become one
        // error with internal code 017 and type WEC.
        if (srcObjGeneralMessage != null) {
            // Retrieve WEC message
            ApplicationErrorInformation srcObjMessageCode =
                srcObjGeneralMessage.getInitMessageCode();
            ApplicationErrorDetail srcObjErrorDetails =
                srcObjMessageCode.getInitErrorDetails();

            FreeTextInformation srcObjMessageText =
                srcObjGeneralMessage.getInitMessageText();
            String[] strProviderDesc = new String[1];
            strProviderDesc[0] = srcObjMessageText.getInitFreeText();
            String strProviderCode = srcObjErrorDetails.getInitErrorCode();
            String strProviderType = "WEC";
            // 017:Error with Ticketing Fee
            objDsError =
                ErrorAdapter.adaptError("017", strProviderType, strProviderCode,
                    strProviderDesc);
            errorListList = objDsErrorList.getList();
            // Setting the item at the current size appends the error after any errors already in
            // the list.
            errorListList.setItem(errorListList.getSize(), objDsError);
        } else {
            intIndexFeeParameters = 0;
            srcArrayFeeParameters = objSrc.getInitFeeParameters();
            intNbFeeParamter = srcArrayFeeParameters.length;
            srcObjFeeParameters = null;
            int nbErrorAdded = 0;

            // Each returned group is processed independently, so a calculation error in one group
            // does not stop fees from being applied for the others.
            for (; intIndexFeeParameters < intNbFeeParamter; intIndexFeeParameters++) {
                srcObjFeeParameters =
                    srcArrayFeeParameters[intIndexFeeParameters];
                strIndexFeeMapping =
                    srcObjFeeParameters.getFeeIndex().getReferenceDetails()
                        .getInitValue();
                int intIndexFeeMappingLength = strIndexFeeMapping.length();
                String strLastFeeMappingElt;
                Recommendation objDsCurrentRecom;
                Fare objDsFare;

                // A one-character index has no recommendation part, so it is taken as the suffix
                // alone and applied to the first recommendation.
                if (intIndexFeeMappingLength == 1) {
                    strLastFeeMappingElt = strIndexFeeMapping;
                    objDsCurrentRecom = objArrayRecommendations.getItem(0);
                    objDsFare = objDsCurrentRecom.getFare();
                } else {
                    int intIndexFeeMappingLengthMinusOne =
                        intIndexFeeMappingLength - 1;
                    strLastFeeMappingElt =
                        strIndexFeeMapping.substring(
                            intIndexFeeMappingLengthMinusOne,
                            intIndexFeeMappingLength);
                    // The characters before the suffix are parsed as an integer and used as a
                    // position in the recommendations list. For example, "122" gives position 12
                    // and suffix "2". This only finds the right recommendation when recommendation
                    // ids equal their list positions, and a non-numeric prefix throws
                    // NumberFormatException.
                    int intRecomId =
                        Integer.parseInt(strIndexFeeMapping.substring(0,
                            intIndexFeeMappingLength - 1));
                    objDsCurrentRecom = objArrayRecommendations.getItem(intRecomId);
                    objDsFare = objDsCurrentRecom.getFare();
                }

                ErrorInformationGroup srcObjCalculationError =
                    srcObjFeeParameters.getCalculationError();
                // Catch WEC errors from TGFCRR
                if (srcObjCalculationError != null) {
                    // Only the first calculation error in the response is recorded, with code 017
                    // and type WEC; later failing groups are skipped without adding an error.
                    if (nbErrorAdded == 0) {
                        ApplicationErrorInformation srcObjCalculationMessageCode =
                            srcObjCalculationError.getInitMessageCode();
                        ApplicationErrorDetail srcObjCalculationErrorDetails =
                            srcObjCalculationMessageCode.getErrorDetails();
                        String[] strProviderDesc = new String[1];
                        strProviderDesc[0] =
                            srcObjCalculationError.getInitMessageText()
                                .getInitFreeText();
                        String strProviderCode =
                            srcObjCalculationErrorDetails.getInitErrorCode();
                        String strProviderType = "WEC";

                        if (s_logger.isTraceEnabled()) {
                        	s_logger.trace("Error getting from Ticketing Fee : TGFCRR msg: " + strProviderDesc[0]);
                        }

                        // 017:Error with Ticketing Fee
                        objDsError =
                            ErrorAdapter.adaptError("017", strProviderType,
                                strProviderCode, strProviderDesc);
                        errorListList = objDsErrorList.getList();
                        errorListList.setItem(errorListList.getSize(),
                            objDsError);

                        nbErrorAdded++;
                    }

                } else {
                    // fees are only added to non GDS recommendations
                    if (objDsCurrentRecom.getProvider().equals("TS")) {
                        // Receives the suffix so that the fee is scaled by the adult or the infant
                        // count; this match on TS is case-sensitive.
                        fillInFeeInfo(objDsFare, srcObjFeeParameters,
                            strLastFeeMappingElt);
                    }
                }
            }

        }

        // Written back even though the same list object was changed in place above.
        objDsTarget.setErrorList(objDsErrorList);

        return objDsTarget;
    }

    // fill in fee information
    private void fillInFeeInfo(Fare objDsFare,
        Outputfeeparameters srcObjFeeParameters, String strLastFeeMappingElt) {
        // Adds to any fee already on the fare, so the adult and infant groups of one
        // recommendation add up into one total.
        double dblCurrentfeeAmount = 0;
        Outputfeeresult[] srcArrayResultFees =
            srcObjFeeParameters.getInitResultFees();
        // Only the first result fee of the group is read.
        Outputfeeresult srcObjResultFees = srcArrayResultFees[0];
        MonetaryInformation srcObjFeeAmount =
            srcObjResultFees.getInitFeeAmount();
        MonetaryInformationComposite srcObjMonetaryDetails =
            srcObjFeeAmount.getInitMonetaryDetails();
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("TypeQualifier:"
                + srcObjMonetaryDetails.getInitTypeQualifier());
            s_logger.debug("Amount:" + srcObjMonetaryDetails.getInitAmount());
            s_logger.debug("Currency:"
                + srcObjMonetaryDetails.getInitCurrency());
        }

        // A missing fee is treated as zero, so the first group applied to a fare starts from
        // nothing.
        if (objDsFare.getFeeAmount() == null)
            dblCurrentfeeAmount = 0;
        else
            dblCurrentfeeAmount = objDsFare.getFeeAmount().doubleValue();

        // The currency is taken from the response only while the accumulated fee is zero, so the
        // first group applied sets the currency for the fare.
        if (dblCurrentfeeAmount == Double.parseDouble("0"))
            objDsFare.setFeeCurrency(srcObjMonetaryDetails.getInitCurrency());

        // The returned amount is a per-person fee multiplied by the head count of its group. For
        // example, a fee of 10.00 with 2 non-infants adds 20.00, then an infant fee of 5.00 with 3
        // passengers adds 5.00, for a total of 25.00. A suffix other than 1 or 2 leaves the fare
        // unchanged.
        if (strLastFeeMappingElt.compareTo(PTC_ADT_IDX) == 0) {
            double amount =
                Double.parseDouble(srcObjMonetaryDetails.getInitAmount())
                    * nbRequestedNonInfants;
            objDsFare.setFeeAmount(new Double(dblCurrentfeeAmount + amount));
        } else if (strLastFeeMappingElt.compareTo(PTC_INF_IDX) == 0) {
            // The infant count is derived as total travellers minus non-infants, both taken from
            // the earlier adaptRequest call; a non-numeric amount makes parseDouble throw.
            double amount =
                Double.parseDouble(srcObjMonetaryDetails.getInitAmount())
                    * (nbRequestedPassengers - nbRequestedNonInfants);
            objDsFare.setFeeAmount(new Double(dblCurrentfeeAmount + amount));
        }
    }
}
