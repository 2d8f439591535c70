/*
 * Maps domain inputs for repricing, reissue confirmation and rebooking onto structured query
 * messages, and maps the matching replies back into domain responses. All methods are static, and
 * the logger is the only shared state. The request builders fill override attributes, ticket and
 * coupon numbers, segment and passenger selections, discounts and city overrides, and attach each
 * optional list only when it has entries. The reply adapters give an application error priority;
 * otherwise they read the first fare list, add passenger and segment data from the active PNR,
 * copy amounts by type qualifier and derive a status text. The lower-booking-class adapter can
 * also build an ATCRebookRequest, which adaptRequest(ATCRebookRequest) later turns into an
 * ApiRebookRequest.
 */
package com.dalrotia.cdp.adapters.airfare;

import amadeus.grammars.Ticketing_CDP.structures.composites.AdditionalFareQualifierDetails;
import amadeus.grammars.Ticketing_CDP.structures.composites.BaggageDetails;
import amadeus.grammars.Ticketing_CDP.structures.composites.CodedAttributeInformation;
import amadeus.grammars.Ticketing_CDP.structures.composites.CompanyIdentification;
import amadeus.grammars.Ticketing_CDP.structures.composites.CouponInformationComposite;
import amadeus.grammars.Ticketing_CDP.structures.composites.DiscountPenaltyMonetaryInformation;
import amadeus.grammars.Ticketing_CDP.structures.composites.Location;
import amadeus.grammars.Ticketing_CDP.structures.composites.MonetaryInformationComposite;
import amadeus.grammars.Ticketing_CDP.structures.composites.ProductDateTime;
import amadeus.grammars.Ticketing_CDP.structures.composites.ProductIdentificationDetails;
import amadeus.grammars.Ticketing_CDP.structures.composites.ReferencingDetails;
import amadeus.grammars.Ticketing_CDP.structures.composites.SelectionDetailsInformation;
import amadeus.grammars.Ticketing_CDP.structures.composites.StructuredDateTimeInformationComposite;
import amadeus.grammars.Ticketing_CDP.structures.composites.TicketNumberDetailsComposite;
import amadeus.grammars.Ticketing_CDP.structures.groups.ApiRebookRequest_itineraryInfo;
import amadeus.grammars.Ticketing_CDP.structures.groups.ApiRebookRequest_originDestinationDetails;
import amadeus.grammars.Ticketing_CDP.structures.groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_paperInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo;
import amadeus.grammars.Ticketing_CDP.structures.groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_paperInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo;
import amadeus.grammars.Ticketing_CDP.structures.groups.ConfirmationFromPnrRepricingQueryReply_applicationError;
import amadeus.grammars.Ticketing_CDP.structures.groups.ConfirmationFromPnrRepricingQueryReply_tstInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrCurrentBookingClassReply_applicationError;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrCurrentBookingClassReply_automaticReissueInfo;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrCurrentBookingClassReply_fareList;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrCurrentBookingClassReply_firstDpiGroup;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrCurrentBookingClassReply_secondDpiGroup;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrCurrentBookingClassReply_segmentInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrCurrentBookingClassReply_warningInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrLowerBookingClassesReply_applicationError;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrLowerBookingClassesReply_automaticReissueInfo;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrLowerBookingClassesReply_fareList;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrLowerBookingClassesReply_firstDpiGroup;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrLowerBookingClassesReply_secondDpiGroup;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrLowerBookingClassesReply_segmentInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.PriceFromPnrLowerBookingClassesReply_warningInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_paperInformation;
import amadeus.grammars.Ticketing_CDP.structures.groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo;
import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookRequest;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.ConfirmationFromPnrRepricingQueryReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.PriceFromPnrCurrentBookingClassReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.PriceFromPnrLowerBookingClassesReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.TicketingAutomaticReissueConfirmedPricingQueryQuery;
import amadeus.grammars.Ticketing_CDP.structures.segments.CodedAttribute;
import amadeus.grammars.Ticketing_CDP.structures.segments.ConnectionDetails;
import amadeus.grammars.Ticketing_CDP.structures.segments.CouponInformation;
import amadeus.grammars.Ticketing_CDP.structures.segments.DiscountAndPenaltyInformation;
import amadeus.grammars.Ticketing_CDP.structures.segments.DummySegment;
import amadeus.grammars.Ticketing_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.Ticketing_CDP.structures.segments.MonetaryInformation;
import amadeus.grammars.Ticketing_CDP.structures.segments.OriginAndDestinationDetails;
import amadeus.grammars.Ticketing_CDP.structures.segments.RelatedProductInformation;
import amadeus.grammars.Ticketing_CDP.structures.segments.StructuredDateTimeInformation;
import amadeus.grammars.Ticketing_CDP.structures.segments.TicketNumberDetails;
import amadeus.grammars.Ticketing_CDP.structures.segments.TravelProductInformation;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.ATCCabinInfo;
import com.dalrotia.cdp.domain.airfare.ATCCommonResponse;
import com.dalrotia.cdp.domain.airfare.ATCConfirmationResponse;
import com.dalrotia.cdp.domain.airfare.ATCError;
import com.dalrotia.cdp.domain.airfare.ATCFareList;
import com.dalrotia.cdp.domain.airfare.ATCPassenger;
import com.dalrotia.cdp.domain.airfare.ATCRebookRequest;
import com.dalrotia.cdp.domain.airfare.ATCSearchRequest;
import com.dalrotia.cdp.domain.airfare.ATCSegmentReference;
import com.dalrotia.cdp.domain.airfare.ATCSegments;
import com.dalrotia.cdp.domain.airfare.ATCTicket;
import com.dalrotia.cdp.domain.pnr2.Passenger;
import com.dalrotia.cdp.domain.pnr2.Pnr;
import com.dalrotia.cdp.domain.pnr2.Segment;
import com.dalrotia.cdp.services.ejb.pnr.PNR;
import com.dalrotia.cdp.services.ejb.pnr.PNRServicesFactory;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Holds only static converters and string constants. Callers use the class name directly, and no
 * instance is ever created.
 */
public final class ATCAdapter {

    /**
     * Status names that getATCStatus can return and store as the status message. When no rule in
     * getATCStatus matches, the empty string is stored instead.
     */
    private static final String REISSUE_ONLY = "ReissueOnly";
    private static final String REISSUE_WITH_ONLY_REFUND = "ReissueWithOnlyRefund";
    private static final String REISSUE_WITH_PENALTY_AND_REFUND = "ReissueWithPenaltyAndRefund";
    private static final String REISSUE_WITH_UPGRADE_MODIFICATION = "ReissueWithUpgradeModification";
    private static final String REISSUE_WITH_ROUTING_MODIFICATION = "ReissueWithRoutingModification";
    private static final String REVALIDATION_WITH_PENALTY = "RevalidationWithPenalty";
    private static final String REVALIDATION_WITHOUT_PENALTY = "RevalidationWithoutPenalty";

    /**
     * Written into both non-refundable amounts before the reply is scanned. Those amounts
     * therefore read as 0.00 when no NTA entry or no positive NEQ entry is found.
     */
    private static final String ZERO_VALUED_STRING = "0.00";
    private static final String NON_REFUNDABLE_TAX_QUALIFIER = "NTA";
    private static final String NON_REFUNDABLE_AMOUNT_QUALIFIER = "NEQ";

    /**
     * FXZ tags the rebook selection details. The two status codes mark the two itinerary entries
     * that buildRebookRequest creates for each changed segment: OX for the booked class and NN for
     * the newly priced class.
     */
    private static final String REBOOK_REFERENCE_INDICATOR = "FXZ";
    private static final String NEW_FLIGHT_STATUS_CODE = "NN";
    private static final String FLIGHT_CANCEL_STATUS_CODE = "OX";

    /**
     * Separators used when warnings, endorsement text and reissue descriptions are joined into the
     * single other-information text of the fare list.
     */
    private static final String ADD_NEW_LINE = "\n";
    private static final String NON_BREAKING_SPACE = " ";
    private static final String PAX_TYPE_ADULT = "ADT";

    /**
     * Cabin selection types read by fillCabinInformations. Each one decides how the requested
     * cabin codes become CAB override attributes; any other value adds no cabin attribute.
     */
    private static final String PREFERRED_ALTERNATIVE_CABIN_CLASS_SELECTION = "PAC";
    private static final String PREFERRED_CABIN_CLASS_SELECTION = "PC";
    private static final String STRICT_CABIN_SELECTION = "C";

    private static final String CODE_ELECTRONIC_TKT = "ET";
    private static final String TIME_FORMAT_HH_MM = "HH:mm";
    private static final String TYPE_INFANT = "(Infant)";
    private static final String REG_EXP_REVAL = "REVAL";
    private static final String INFO_LAST_TICKET_DATE = "LAST TICKET DATE ";

    /**
     * SimpleDateFormat patterns. PNR times arrive as HHmm and leave as HH:mm. PNR dates are read
     * as ddMMyy and reply dates as ddMMyyyy, then written as ddMMM or, for the last ticket date,
     * ddMMMyy.
     */
    private static final String TIME_FORMAT_HHMM = "HHmm";
    private static final String FORMAT_DATE_DDMMYY = "ddMMyy";
    private static final String DATE_FORMAT_DDMMM = "ddMMM";

    private static final String BAGGAGE_PC_TYPE = "PC";
    private static final String BAGGAGE_WEIGHT_IND = "N";
    private static final String NVA_INDICATOR = "A";

    private static final String SEGMENT_CONNECTION_X = "X";

    /**
     * Type qualifiers matched case-insensitively against monetary entries in the reply. Each one
     * selects which amount and currency pair of ATCFareList an entry fills. TST also identifies
     * the fare reference whose unique reference becomes the rebook option information.
     */
    private static final String OLD_TAX_INDICATOR = "ITA";
    private static final String RESIDUAL_AMOUNT_INDICATOR = "RES";
    private static final String TAX_DIFFERENCE_INDICATOR = "BTO";
    private static final String BALANCE_TAX_INDICATOR = "BTA";
    private static final String GRAND_TOTAL_INDICATOR = "BGT";
    private static final String FARE_BALANCE_REISSUE_IND = "BEQ";
    private static final String TST_ADDITIONAL_AMT_IND = "TST";
    private static final String TOTAL_ADDITIONAL_AMT_IND = "TAC";
    private static final String NEW_TAX_PAYMENT_IND = "RTA";
    private static final String OLD_BASE_FARE_INDICATOR = "IBA";
    private static final String PAYMENT_INFORMATION = "PAY";
    private static final String ENDORSEMENT_RESTRICTION = "END";

    /**
     * B marks the new base fare in the fare data and the NVB date in the validity information. LT
     * marks the business semantic of a last-ticket date.
     */
    private static final String BASE_FARE_INDICATOR = "B";
    private static final String LAST_TICKET_INDICATOR = "LT";
    private static final String DATE_FORMAT_DDMMMYY = "ddMMMyy";
    private static final String DATE_FORMAT_DDMMYYYY = "ddMMyyyy";

    /**
     * PT and ET decide how the ticket numbers are written. RP, RU and RW become fare override
     * attributes, and NOP is sent when none of those three applies.
     */
    private static final String PAPER_TICKET_INDICATOR = "PT";
    private static final String PUBLIC_FARE = "RP";
    private static final String UNIFARES = "RU";
    private static final String CORPORATE = "RW";
    private static final String NO_SELECTED_OPTIONS = "NOP";

    /**
     * Indicator written to the reprice type of the current-booking-class query only; the
     * lowest-fare query never sets it.
     */
    private static final String VOLUNTARY_REPRICING = "V";

    /**
     * A passenger type of INF maps to reference qualifier PI and any other type maps to PA. S
     * marks segment references, both in outgoing selections and in reply references.
     */
    private static final String PAX_TYPE_INFANT = "INF";
    private static final String INFANT_INDICATOR = "PI";
    private static final String ADULT_INDICATOR = "PA";
    private static final String SEGMENT_INDICATOR = "S";

    private static final String CABIN_INDICATOR = "CAB";

    /**
     * Override attribute types for the paper/electronic ticket choice, followed by the qualifier
     * names for discount entries and for the selling-city and ticketing-city overrides.
     */
    private static final String PAPER_TICKET = "PAT";
    private static final String ELECTRONIC_TICKET = "ETK";
    private static final String PAPER_ELECTRONIC_TICKET = "EP";
    private static final String DISC_PENAL_INFOQUALIFIER = "701";
    private static final String SELLINGCITY_QUALIFIER = "162";
    private static final String TICKETINGCITY_QUALIFIER = "91";
    /**
     * Used only at trace level. Date parse failures and PNR lookup failures therefore leave no log
     * entry unless tracing is enabled.
     */
    private static Logger log = LoggerFactory.getLogger(ATCAdapter.class.getName());

    /**
     * Blocks instantiation, since every member of the class is static.
     */
    private ATCAdapter() {
    }

    /** Converts input model to corresponding RS request object
     * @param rebookRequest
     * @return ApiRebookRequest
     */
    public static ApiRebookRequest adaptRequest(ATCRebookRequest rebookRequest) {
        // A new message is created on each call. The getInit accessors used below return child
        // structures that the setters then fill in place.
        ApiRebookRequest objRequest = new ApiRebookRequest();

        //Init Selection Details
        SelectionDetailsInformation selectionDetails = objRequest.getInitBestPricerRecommendation()
            .getInitSelectionDetails();
        // When the rebook request came from adaptATCResponse, the option information holds the
        // unique reference copied there from a TST fare reference. It stays unset when the fare
        // reference had another type.
        selectionDetails.setOption(REBOOK_REFERENCE_INDICATOR);
        selectionDetails.setOptionInformation(rebookRequest.getBestPricerOptionInformation());

        //Init originDestinationDetails
        ATCRebookRequest.OriginDestinationDetailsArray orgDestDetails = rebookRequest
            .getOriginDestinationDetailsArray();
        // Copies every origin/destination pair, together with its itinerary entries, into the
        // message at the same indexes as in the source.
        getOriginDestinationDetailsArray(orgDestDetails, objRequest);
        return objRequest;
    }

    /**
     * Walks the two-level source structure. The i-th origin/destination item goes to index i of
     * the message, and its j-th itinerary entry goes to index j beneath it, so source order is
     * kept. An empty source array adds no groups.
     */
    private static void getOriginDestinationDetailsArray(
        final ATCRebookRequest.OriginDestinationDetailsArray orgDestDetails,
        final ApiRebookRequest objRequest) {
        ApiRebookRequest_originDestinationDetails objOrgDest = null;
        final int size = orgDestDetails.getSize();
        for (int i = 0; i < size; i++) {
            final ATCRebookRequest.OriginDestinationDetailsArray.OriginDestinationDetails atcOrgDstDetails = orgDestDetails
                .getItem(i);
            objOrgDest = objRequest.getInitOriginDestinationDetails(i);
            final OriginAndDestinationDetails originDestDetails = objOrgDest.getInitOriginDestination();
            originDestDetails.setOrigin(atcOrgDstDetails.getOrigin());
            originDestDetails.setDestination(atcOrgDstDetails.getDestination());
            final ATCRebookRequest.OriginDestinationDetailsArray.OriginDestinationDetails.ItineraryInfoArray atcItinInfoArray = atcOrgDstDetails
                .getItineraryInfoArray();
            final int arrSize = atcItinInfoArray.getSize();
            for (int j = 0; j < arrSize; j++) {
                final ATCRebookRequest.OriginDestinationDetailsArray.OriginDestinationDetails.ItineraryInfoArray.ItineraryInfo itinInfo = atcItinInfoArray
                    .getItem(j);
                final ApiRebookRequest_itineraryInfo objItinInfo = objOrgDest.getInitItineraryInfo(j);
                setFlightDetails(itinInfo, objItinInfo);

            }
        }
    }

    private static void setFlightDetails(
        final ATCRebookRequest.OriginDestinationDetailsArray.OriginDestinationDetails.ItineraryInfoArray.ItineraryInfo itinInfo,
        final ApiRebookRequest_itineraryInfo objItinInfo) {
        // Copies one itinerary entry field by field, with no format conversion: dates, times,
        // board and off points, marketing carrier, flight number and booking class.
        final TravelProductInformation flightDetails = objItinInfo.getInitFlightDetails();
        final ProductDateTime flightDate = flightDetails.getInitFlightDate();
        //FlightDate
        flightDate.setDepartureDate(itinInfo.getDepartureDate());
        flightDate.setDepartureTime(itinInfo.getDepartureTime());
        flightDate.setArrivalDate(itinInfo.getArrivalDate());
        flightDate.setArrivalTime(itinInfo.getArrivalTime());
        //BoardPoint
        Location location = flightDetails.getInitBoardPointDetails();
        location.setTrueLocationId(itinInfo.getBoardPointLocationId());
        //offPoint
        location = flightDetails.getInitOffpointDetails();
        location.setTrueLocationId(itinInfo.getOffPointLocationId());
        //company Identification
        final CompanyIdentification companyIdentification = flightDetails.getInitCompanyDetails();
        companyIdentification.setMarketingCompany(itinInfo.getMktCompany());
        //ProductIdentification
        final ProductIdentificationDetails productIdentificationDetails = flightDetails
            .getInitFlightIdentification();
        productIdentificationDetails.setFlightNumber(itinInfo.getFlightNumber());
        productIdentificationDetails.setBookingClass(itinInfo.getBookingClass());
        //RelatedProductInformation
        final RelatedProductInformation relatedProductInformation = objItinInfo.getInitRelatedFlightInfo();
        // Only slot 0 of the status code list is written, so each itinerary entry carries a single
        // status, such as OX or NN for pairs built by buildRebookRequest.
        relatedProductInformation.setInitStatusCode(0, itinInfo.getStatusCode());
        relatedProductInformation.setQuantity(itinInfo.getQuantity());
    }

    /**
     * @param srcTicketInfo
     * @return
     */
    public static TicketingAutomaticReissueConfirmedPricingQueryQuery adaptConfirmRequest(
        final ATCTicket srcTicketInfo) {
        // Only ticket index 0 is filled, so one source ticket always yields exactly one ticketInfo
        // group in the confirmation query.
        final TicketingAutomaticReissueConfirmedPricingQueryQuery objATCRequest = new TicketingAutomaticReissueConfirmedPricingQueryQuery();
        final TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo dstTicketInfo = objATCRequest
            .getInitTicketInfo(0);
        TicketNumberDetails ticketNumberDetails = dstTicketInfo.getInitPaperticketDetailsFirstCoupon();
        // Writes the company code plus ticket number, with the ticket type, into the first-coupon
        // details. For ET and PT tickets the branches below rewrite this slot; for any other type
        // it is the only ticket data sent.
        fillTicketNumberDetails(ticketNumberDetails, srcTicketInfo);
        String firstTktToXchange;
        String lastTktToXchange;
        final String strCompanyCode = srcTicketInfo.getCompanyCode();
        final String ticketNumber = srcTicketInfo.getTicketNumber();
        final String strTicketType = srcTicketInfo.getTicketType();
        // The full ticket number is the company code directly followed by the ticket number, with
        // no separator.
        final String strTicketNumber = strCompanyCode + ticketNumber;
        // Drops the last two characters so that a conjunctive range suffix can replace them. The
        // combined number needs at least two characters, or substring throws. Example: company 123
        // and ticket 4567890123 give 1234567890123 and prefix 12345678901. Suffixes 23 and 24 then
        // give 1234567890123 and 1234567890124.
        final String shorttkt = strTicketNumber.substring(0, (strTicketNumber.length() - 2));
        // The type is compared ignoring case, and equalsIgnoreCase is called on it, so a null
        // ticket type throws here. A type that is neither ET nor PT skips both branches.
        if (strTicketType.equalsIgnoreCase(CODE_ELECTRONIC_TKT)) {
            fillCouponDetails(ticketNumberDetails, strTicketNumber, strTicketType);
        } else if (strTicketType.equalsIgnoreCase(PAPER_TICKET_INDICATOR)) {

            String strFirstConjTkt = "";
            String strLastConjTkt = "";
            firstTktToXchange = "";
            lastTktToXchange = "";
            final String strFirstTicketRange = srcTicketInfo.getFirstTicket();
            final String strLastTicketRange = srcTicketInfo.getLastTicket();
            String strFirstCouponRange = "";
            String strLastCouponRange = "";
            boolean isConjunctiveTicket = false;

            // check if ticket is conjunctive ticket
            if (StringUtils.isNotEmpty(strFirstTicketRange) && StringUtils.isNotEmpty(strLastTicketRange)) {
                isConjunctiveTicket = true;
            }

            // A single ticket is both the first and last ticket to exchange, and also both ends of
            // the ticket range.
            if (!isConjunctiveTicket) {
                lastTktToXchange = strTicketNumber;
                firstTktToXchange = strTicketNumber;
                strLastConjTkt = strTicketNumber;
                strFirstConjTkt = strTicketNumber;

            } else {
                // The range start keeps the full original number, while the first coupon slot uses
                // the prefix plus the first suffix. The two match only when the first suffix
                // equals the original last two characters.
                firstTktToXchange = shorttkt + strFirstTicketRange;
                lastTktToXchange = shorttkt + strLastTicketRange;
                strFirstConjTkt = strTicketNumber;
                strLastConjTkt = lastTktToXchange;
            }
            // Coupon numbers come from the coupon arrays. See getLastCouponRange for which array
            // supplies the last coupon in each case.
            strFirstCouponRange = getFirstCouponRange(srcTicketInfo);
            strLastCouponRange = getLastCouponRange(srcTicketInfo, isConjunctiveTicket);
            fillCouponDetails(ticketNumberDetails, firstTktToXchange, strTicketType);
            fillFirstCouponInfo(dstTicketInfo, strFirstCouponRange);
            final TicketingAutomaticReissueConfirmedPricingQueryQuery_paperInformation paperInformation = dstTicketInfo
                .getInitPaperInformation();

            // Adds an empty DummySegment to the paper information. Only the confirmation query
            // does this; the two reprice queries omit it.
            paperInformation.setPaperInformationDummy(new DummySegment());
            // Switches ticketNumberDetails to the last-coupon slot. The first-coupon slot keeps
            // the first ticket number already written.
            ticketNumberDetails = paperInformation.getInitPaperticketDetailsLastCoupon();

            fillCouponDetails(ticketNumberDetails, lastTktToXchange, strTicketType);
            fillLastCouponInfo(strLastCouponRange, paperInformation);

            // The ticket range holds the first and last ticket numbers of the exchange, both
            // tagged with the same ticket type as the coupons.
            TicketNumberDetailsComposite initDocumentDetails = paperInformation.getInitTicketRange()
                .getInitPaperticketDetailsfirst().getInitDocumentDetails();
            initDocumentDetails.setNumber(strFirstConjTkt);
            initDocumentDetails.setType(strTicketType);

            initDocumentDetails = paperInformation.getInitTicketRange().getInitPaperticketDetailsLast()
                .getInitDocumentDetails();
            initDocumentDetails.setNumber(strLastConjTkt);
            initDocumentDetails.setType(strTicketType);

        }
        return objATCRequest;
    }

    /**
     * @param objATCResponse
     * @return
     */
    public static ATCConfirmationResponse adaptConfirmationResponse(
        final ConfirmationFromPnrRepricingQueryReply objATCResponse) {
        // An application error takes priority, and the TST data is then not read at all. When the
        // reply has neither, the response comes back with no error and no TST reference.
        final ATCConfirmationResponse confirmResponse = new ATCConfirmationResponse();
        final ConfirmationFromPnrRepricingQueryReply_applicationError appError = objATCResponse
            .getApplicationError();
        final ConfirmationFromPnrRepricingQueryReply_tstInformation[] tstInfo = objATCResponse
            .getTstInformation();
        if (appError != null) {
            final ATCError error = new ATCError();
            // Only the first free-text line of the error text is kept. The code comes from the
            // nested application error detail.
            error.setErrorText(appError.getErrorText().getFreeText()[0]);
            error.setErrorCode(appError.getApplicationErrorInfo().getApplicationErrorDetail()
                .getApplicationErrorCode());
            confirmResponse.setATCError(error);
        } else if (tstInfo != null) {
            // Only the first TST entry is read. Its reference type, unique reference and ID
            // sequence number form the confirmation.
            final ItemReferencesAndVersions tstReference = tstInfo[0].getTstReference();
            confirmResponse.setTSTReferenceType(tstReference.getReferenceType());
            confirmResponse.setTSTUniqueReference(tstReference.getUniqueReference());
            confirmResponse.setTSTIdSequenceNumber(tstReference.getIDDescription().getIDSequenceNumber());
        }
        return confirmResponse;
    }

    private static void fillFirstCouponInfo(
        final TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo dstTicketInfo,
        final String strFirstCouponRange) {
        // Builds a fresh coupon segment holding one coupon number and attaches it as the first
        // coupon of the confirmation-query ticket. The number is empty when the ticket has no
        // first-ticket coupons.
        final CouponInformation couponInformation = new CouponInformation();
        final CouponInformationComposite dstFirstCouponInfo = couponInformation.getInitCouponDetails();
        dstFirstCouponInfo.setCpnNumber(strFirstCouponRange);
        if (couponInformation != null) {
            dstTicketInfo.setCouponInfoFirst(couponInformation);
        }
    }

    private static void fillLastCouponInfo(final String strLastCouponRange,
        final TicketingAutomaticReissueConfirmedPricingQueryQuery_paperInformation dstPaperInformation) {
        // Last-coupon counterpart for the confirmation query. The segment is attached under the
        // paper information instead of the ticket info.
        final CouponInformation couponInformation = new CouponInformation();
        final CouponInformationComposite dstFirstCouponInfo = couponInformation.getInitCouponDetails();
        dstFirstCouponInfo.setCpnNumber(strLastCouponRange);
        if (couponInformation != null) {
            dstPaperInformation.setPapercouponInfoLast(couponInformation);
        }
    }

    /**
     * @param ticketNumberDetails
     * @param strTicketNumber
     * @param strTicketType
     */
    private static void fillCouponDetails(final TicketNumberDetails ticketNumberDetails,
        final String strTicketNumber, final String strTicketType) {
        // Number and type are written to the same document details object, so calling this again
        // on the same slot overwrites both.
        ticketNumberDetails.getInitDocumentDetails().setNumber(strTicketNumber);
        ticketNumberDetails.getInitDocumentDetails().setType(strTicketType);
    }

    /**
     * @param dstTicketInfo
     * @param strFirstCouponRange
     */
    private static void fillFirstCouponInfo(
        final AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo dstTicketInfo,
        final String strFirstCouponRange) {
        // Same steps as the confirmation-query version, but typed for the current-booking-class
        // query's ticket info.
        final CouponInformation couponInformation = new CouponInformation();
        final CouponInformationComposite dstFirstCouponInfo = couponInformation.getInitCouponDetails();
        dstFirstCouponInfo.setCpnNumber(strFirstCouponRange);
        if (couponInformation != null) {
            dstTicketInfo.setCouponInfoFirst(couponInformation);
        }
    }

    /**
     * @param strLastCouponRange
     * @param dstPaperInformation
     */
    private static void fillLastCouponInfo(final String strLastCouponRange,
        final AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_paperInformation dstPaperInformation) {
        // Last-coupon counterpart for the current-booking-class query, attached to its paper
        // information group.
        final CouponInformation couponInformation = new CouponInformation();
        final CouponInformationComposite dstFirstCouponInfo = couponInformation.getInitCouponDetails();
        dstFirstCouponInfo.setCpnNumber(strLastCouponRange);
        if (couponInformation != null) {
            dstPaperInformation.setPapercouponInfoLast(couponInformation);
        }
    }

    /**
     * @param srcTicketInfo
     * @return
     */
    private static String getFirstCouponRange(final ATCTicket srcTicketInfo) {
        // Returns the coupon number of the first item, or an empty string when there are no
        // first-ticket coupons. The array itself must be non-null.
        String firstTicketCoupon = "";
        ATCTicket.ArrayOfFirstTicketCoupon firstCoupons = srcTicketInfo.getArrayOfFirstTicketCoupon();
        int size = firstCoupons.getSize();
        if (size > 0) {
            firstTicketCoupon = firstCoupons.getItem(0).getCouponNumber();
        }
        return firstTicketCoupon;

    }

    /**
     * @param srcTicketInfo
     * @return
     */
    private static String getLastCouponRange(final ATCTicket srcTicketInfo, final boolean boolConjTkt) {
        // Conjunctive tickets take the last coupon of the last-ticket array; single tickets take
        // the last coupon of the first-ticket array. Example: a single ticket with coupons 1, 2
        // and 3 gives a first coupon of 1 and a last coupon of 3, and an empty array gives an
        // empty string.
        String lastTicketCoupon = "";

        if (boolConjTkt) {
            ATCTicket.ArrayOfLastTicketCoupon lastCoupons = srcTicketInfo.getArrayOfLastTicketCoupon();
            int size = lastCoupons.getSize();
            if (size > 0) {
                lastTicketCoupon = lastCoupons.getItem(size - 1).getCouponNumber();
            }
        } else {
            ATCTicket.ArrayOfFirstTicketCoupon firstCoupons = srcTicketInfo.getArrayOfFirstTicketCoupon();
            int size = firstCoupons.getSize();
            if (size > 0) {
                lastTicketCoupon = firstCoupons.getItem(size - 1).getCouponNumber();
            }
        }
        return lastTicketCoupon;

    }

    private static void fillFirstCouponInfo(
        final AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo dstTicketInfo,
        final String strFirstCouponRange) {
        // Same steps as the other first-coupon overloads, but typed for the lowest-fare query's
        // ticket info.
        final CouponInformation couponInformation = new CouponInformation();
        final CouponInformationComposite dstFirstCouponInfo = couponInformation.getInitCouponDetails();
        dstFirstCouponInfo.setCpnNumber(strFirstCouponRange);
        if (couponInformation != null) {
            dstTicketInfo.setCouponInfoFirst(couponInformation);
        }
    }

    /**
     * Convert input model to corresponding RS AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery request object
     * Process input Override informations and pass to RS request
     * Process Selected Items (Selected Segment / Selected Passenger) Information
     * Process Ticket details from Input model.
     * Process discount input options from input model
     * @param objRepriceInput
     * @return AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery
     */
    public static AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery adaptRequest(
        final ATCSearchRequest objRepriceInput) {
        // Fills the override attributes first, then the ticket at index 0, then segment and
        // passenger selections, discounts and city overrides. Each optional list is attached only
        // when it has entries. Unlike adaptATCRequest, no reprice type indicator is set.
        final AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery objATCRequest = new AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery();
        //OverRiderInfo
        final CodedAttributeInformation[] dstOverrideInfo = fillOverrideInfo(objRepriceInput);
        objATCRequest.getInitOriginalPricingOptionsGroup().getInitOverrideInformation()
            .setAttributeDetails(dstOverrideInfo);

        final AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo dstTicketInfo = objATCRequest
            .getInitTicketInfo(0);
        //ticketDetails
        TicketNumberDetails ticketNumberDetails = dstTicketInfo.getInitPaperticketDetailsFirstCoupon();

        // The ticket is read from the search request and must be present. The ET/PT handling below
        // follows the same rules as in adaptConfirmRequest, except that no DummySegment is added.
        final ATCTicket srcTicketInfo = objRepriceInput.getATCTicket();
        String firstTktToXchange;
        String lastTktToXchange;
        final String strCompanyCode = srcTicketInfo.getCompanyCode();
        final String ticketNumber = srcTicketInfo.getTicketNumber();
        final String strTicketType = srcTicketInfo.getTicketType();
        final String strTicketNumber = strCompanyCode + ticketNumber;
        // Same two-character prefix as in adaptConfirmRequest, used only when the paper ticket
        // turns out to be conjunctive.
        final String shorttkt = strTicketNumber.substring(0, (strTicketNumber.length() - 2));
        if (strTicketType.equalsIgnoreCase(CODE_ELECTRONIC_TKT)) {
            fillCouponDetails(ticketNumberDetails, strTicketNumber, strTicketType);
        } else if (strTicketType.equalsIgnoreCase(PAPER_TICKET_INDICATOR)) {
            String strFirstConjTkt = "";
            String strLastConjTkt = "";
            firstTktToXchange = "";
            lastTktToXchange = "";
            final String strFirstTicketRange = srcTicketInfo.getFirstTicket();
            final String strLastTicketRange = srcTicketInfo.getLastTicket();
            String strFirstCouponRange = "";
            String strLastCouponRange = "";
            boolean isConjunctiveTicket = false;

            // check if ticket is conjunctive ticket
            if (StringUtils.isNotEmpty(strFirstTicketRange) && StringUtils.isNotEmpty(strLastTicketRange)) {
                isConjunctiveTicket = true;
            }

            if (!isConjunctiveTicket) {
                lastTktToXchange = strTicketNumber;
                firstTktToXchange = strTicketNumber;
                strLastConjTkt = strTicketNumber;
                strFirstConjTkt = strTicketNumber;

            } else {
                firstTktToXchange = shorttkt + strFirstTicketRange;
                lastTktToXchange = shorttkt + strLastTicketRange;
                strFirstConjTkt = strTicketNumber;
                strLastConjTkt = lastTktToXchange;
            }
            strFirstCouponRange = getFirstCouponRange(srcTicketInfo);
            strLastCouponRange = getLastCouponRange(srcTicketInfo, isConjunctiveTicket);
            fillCouponDetails(ticketNumberDetails, firstTktToXchange, strTicketType);
            fillFirstCouponInfo(dstTicketInfo, strFirstCouponRange);

            // The last-coupon ticket details, the last coupon number and both ends of the ticket
            // range all go under the paper information of ticket index 0.
            ticketNumberDetails = dstTicketInfo.getInitPaperInformation().getInitPaperticketDetailsLastCoupon();
            fillCouponDetails(ticketNumberDetails, lastTktToXchange, strTicketType);
            final AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_paperInformation dstPaperInformation = dstTicketInfo
                .getInitPaperInformation();
            fillLastCouponInfo(strLastCouponRange, dstPaperInformation);
            TicketNumberDetailsComposite initDocumentDetails = dstPaperInformation.getInitTicketRange()
                .getInitPaperticketDetailsfirst().getInitDocumentDetails();
            initDocumentDetails.setNumber(strFirstConjTkt);
            initDocumentDetails.setType(strTicketType);

            initDocumentDetails = dstPaperInformation.getInitTicketRange().getInitPaperticketDetailsLast()
                .getInitDocumentDetails();
            initDocumentDetails.setNumber(strLastConjTkt);
            initDocumentDetails.setType(strTicketType);

        }

        // process selected Segment information and send to RS Request message
        ReferencingDetails[] refDetails = null;
        // One segment reference per requested segment. When no segment was selected, the result is
        // empty and no segment selection group is created.
        refDetails = fillSegmentInfomation(objRepriceInput);
        if (refDetails.length > 0) {
            objATCRequest.getInitPasSegmentSelection().setReferenceDetails(refDetails);
        }

        // process selected Passenger information and send to RS Request message
        refDetails = fillPassengerInfomation(objRepriceInput);
        if (refDetails.length > 0) {
            dstTicketInfo.getInitPassengerSelection().setReferenceDetails(refDetails);
        }

        // get discount information from input model
        AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation[] discInfo = null;
        // getDiscountArrayBestPricer returns zero or one group, and that group holds every
        // discount code of the single input passenger.
        discInfo = getDiscountArrayBestPricer(objRepriceInput);
        if (discInfo.length > 0) {
            objATCRequest.getInitOriginalPricingOptionsGroup().setDiscountInformation(discInfo);
        }
        Location[] objCityDetail = null;
        // Additional Input options
        objCityDetail = fillMoreInputOptions(objRepriceInput);
        if (objCityDetail.length > 0) {
            objATCRequest.getInitOriginalPricingOptionsGroup().getInitCityOverride().setCityDetail(objCityDetail);
        }
        return objATCRequest;

    }

    /**
     * @param strLastCouponRange
     * @param dstPaperInformation
     */
    private static void fillLastCouponInfo(final String strLastCouponRange,
        final AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_paperInformation dstPaperInformation) {
        // Last-coupon counterpart for the lowest-fare query, attached under its paper information
        // group.
        final CouponInformation couponInformation = new CouponInformation();
        final CouponInformationComposite dstFirstCouponInfo = couponInformation.getInitCouponDetails();
        dstFirstCouponInfo.setCpnNumber(strLastCouponRange);
        if (couponInformation != null) {
            dstPaperInformation.setPapercouponInfoLast(couponInformation);
        }
    }

    /**
     * @param objRepriceInput
     * @return
     */
    private static AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation[] getDiscountArrayBestPricer(
        final ATCSearchRequest objRepriceInput) {

        // Builds at most one discount group for the request's passenger. Each discount code
        // becomes its own entry at its index under DISC_PENAL_INFOQUALIFIER, and the group then
        // references the passenger tattoo with PA or PI. An empty array is returned when the
        // passenger, the code array or the codes are missing.
        final ArrayList arrayList = new ArrayList();
        AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation objDiscountInfo = null;
        final ATCPassenger objATCPassenger = objRepriceInput.getATCPassenger();

        if (objATCPassenger != null) {
            final String strPsgTattoo = objATCPassenger.getPassengerTattoo();

            final String psgType = objATCPassenger.getPassengerType();
            String refQualifier = ADULT_INDICATOR;
            // The passenger type must be non-null here, even when no discount codes follow,
            // because equalsIgnoreCase is called on it.
            if (psgType.equalsIgnoreCase(PAX_TYPE_INFANT)) {
                refQualifier = INFANT_INDICATOR;
            }
            final ATCPassenger.ArrayOfDiscountCode objDiscountCode = objRepriceInput.getATCPassenger()
                .getArrayOfDiscountCode();
            if (objDiscountCode != null) {
                final int disSize = objDiscountCode.getSize();
                if (disSize > 0) {
                    objDiscountInfo = new AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation();
                    for (int j = 0; j < disSize; j++) {
                        final ATCPassenger.ArrayOfDiscountCode.DiscountCode objCode = objDiscountCode.getItem(j);
                        final String strCode = objCode.getCode();
                        final DiscountAndPenaltyInformation objDisPenInfo = objDiscountInfo
                            .getInitPenDisInformation();
                        // The qualifier is set again on every pass of the loop. Its value never
                        // changes, so one pass would give the same result.
                        objDisPenInfo.setInfoQualifier(DISC_PENAL_INFOQUALIFIER);
                        final DiscountPenaltyMonetaryInformation discountPenaltyMonetaryInformation = objDiscountInfo
                            .getInitPenDisInformation().getInitPenDisData(j);
                        discountPenaltyMonetaryInformation.setDiscountCode(strCode);

                    }
                }
                // objDiscountInfo is non-null only when at least one code was processed, so a
                // passenger without codes adds no discount group.
                if (objDiscountInfo != null) {
                    final ReferencingDetails referencingDetails = objDiscountInfo.getInitReferenceQualifier()
                        .getInitRefDetails(0);
                    referencingDetails.setRefNumber(strPsgTattoo);
                    referencingDetails.setRefQualifier(refQualifier);
                    arrayList.add(objDiscountInfo);
                }
            }
        }
        // toArray with a typed, pre-sized array gives the concrete array type the message setter
        // expects. The cast is needed because the list is a raw ArrayList.
        final AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation[] result = new AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation[arrayList
            .size()];
        return (AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation[]) arrayList
            .toArray(result);
    }

    /**
     * @param ticketNumberDetails
     * @param srcTicketInfo
     */
    private static void fillTicketNumberDetails(final TicketNumberDetails ticketNumberDetails,
        final ATCTicket srcTicketInfo) {
        // Used only by adaptConfirmRequest, to pre-fill the first-coupon slot before the
        // ticket-type branches run.
        final String strCompanyCode = srcTicketInfo.getCompanyCode();
        final String ticketNumber = srcTicketInfo.getTicketNumber();
        final String strTicketType = srcTicketInfo.getTicketType();
        final String strTicketNumber = strCompanyCode + ticketNumber;
        fillCouponDetails(ticketNumberDetails, strTicketNumber, strTicketType);
    }

    /**
     * Convert input model to corresponding RS request object
     * Process input Override informations and pass to RS request
     * Process Selected Items (Selected Segment / Selected Passenger) Information
     * Process Ticket details from Input model.
     * Process discount input options from input model
     * Process selling city and ticketing city overrides
     * @param objRepriceInput
     * @return AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery
     */
    public static AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery adaptATCRequest(
        final ATCSearchRequest objRepriceInput) {
        // Same structure as the lowest-fare adaptRequest, but it fills the reissue pricing options
        // group of the current-booking-class query instead of the original pricing options group.
        final AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery objATCRequest = new AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery();
        //OverRiderInfo
        final CodedAttributeInformation[] dstOverrideInfo = fillOverrideInfo(objRepriceInput);
        objATCRequest.getInitReissuelPricingOptionsGroup().getInitOverrideInformation()
            .setAttributeDetails(dstOverrideInfo);

        final AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo dstTicketInfo = objATCRequest
            .getInitTicketInfo(0);
        //ticketDetails
        TicketNumberDetails ticketNumberDetails = dstTicketInfo.getInitPaperticketDetailsFirstCoupon();

        // The ticket must be present. The ticket-number and coupon handling below repeats the
        // ET/PT rules of adaptConfirmRequest, without the DummySegment.
        final ATCTicket srcTicketInfo = objRepriceInput.getATCTicket();
        String firstTktToXchange;
        String lastTktToXchange;
        final String strCompanyCode = srcTicketInfo.getCompanyCode();
        final String ticketNumber = srcTicketInfo.getTicketNumber();
        final String strTicketType = srcTicketInfo.getTicketType();
        final String strTicketNumber = strCompanyCode + ticketNumber;
        final String shorttkt = strTicketNumber.substring(0, (strTicketNumber.length() - 2));
        if (strTicketType.equalsIgnoreCase(CODE_ELECTRONIC_TKT)) {
            fillCouponDetails(ticketNumberDetails, strTicketNumber, strTicketType);
        } else if (strTicketType.equalsIgnoreCase(PAPER_TICKET_INDICATOR)) {

            String strFirstConjTkt = "";
            String strLastConjTkt = "";
            firstTktToXchange = "";
            lastTktToXchange = "";
            final String strFirstTicketRange = srcTicketInfo.getFirstTicket();
            final String strLastTicketRange = srcTicketInfo.getLastTicket();
            String strFirstCouponRange = "";
            String strLastCouponRange = "";
            boolean isConjunctiveTicket = false;

            // check if ticket is conjunctive ticket
            if (StringUtils.isNotEmpty(strFirstTicketRange) && StringUtils.isNotEmpty(strLastTicketRange)) {
                isConjunctiveTicket = true;
            }

            if (!isConjunctiveTicket) {
                lastTktToXchange = strTicketNumber;
                firstTktToXchange = strTicketNumber;
                strLastConjTkt = strTicketNumber;
                strFirstConjTkt = strTicketNumber;

            } else {
                firstTktToXchange = shorttkt + strFirstTicketRange;
                lastTktToXchange = shorttkt + strLastTicketRange;
                strFirstConjTkt = strTicketNumber;
                strLastConjTkt = lastTktToXchange;
            }
            strFirstCouponRange = getFirstCouponRange(srcTicketInfo);
            strLastCouponRange = getLastCouponRange(srcTicketInfo, isConjunctiveTicket);
            fillCouponDetails(ticketNumberDetails, firstTktToXchange, strTicketType);
            fillFirstCouponInfo(dstTicketInfo, strFirstCouponRange);

            ticketNumberDetails = dstTicketInfo.getInitPaperInformation().getInitPaperticketDetailsLastCoupon();
            fillCouponDetails(ticketNumberDetails, lastTktToXchange, strTicketType);
            final AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_paperInformation dstPaperInformation = dstTicketInfo
                .getInitPaperInformation();
            fillLastCouponInfo(strLastCouponRange, dstPaperInformation);
            TicketNumberDetailsComposite initDocumentDetails = dstPaperInformation.getInitTicketRange()
                .getInitPaperticketDetailsfirst().getInitDocumentDetails();
            initDocumentDetails.setNumber(strFirstConjTkt);
            initDocumentDetails.setType(strTicketType);

            initDocumentDetails = dstPaperInformation.getInitTicketRange().getInitPaperticketDetailsLast()
                .getInitDocumentDetails();
            initDocumentDetails.setNumber(strLastConjTkt);
            initDocumentDetails.setType(strTicketType);

        }
        // The voluntary indicator V is set on every current-booking-class query, after the ticket
        // data and whatever the ticket type.
        objATCRequest.getInitTypeReprice().getInitStatusDetails().setIndicator(VOLUNTARY_REPRICING);

        // process selected Segment information and send to RS Request message
        ReferencingDetails[] refDetails = null;
        refDetails = fillSegmentInfomation(objRepriceInput);
        if (refDetails.length > 0) {
            objATCRequest.getInitPasSegmentSelection().setReferenceDetails(refDetails);
        }

        // process selected Passenger information and send to RS Request message
        refDetails = fillPassengerInfomation(objRepriceInput);
        if (refDetails.length > 0) {
            dstTicketInfo.getInitPassengerSelection().setReferenceDetails(refDetails);
        }

        // get discount information from input model
        AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation[] discInfo = null;
        // getDiscountArray yields zero or one group, like the lowest-fare version, but it requires
        // a non-null discount code array whenever a passenger is present.
        discInfo = getDiscountArray(objRepriceInput);
        if (discInfo.length > 0) {
            objATCRequest.getInitReissuelPricingOptionsGroup().setDiscountInformation(discInfo);
        }
        Location[] objCityDetail = null;
        // Additional Input options
        objCityDetail = fillMoreInputOptions(objRepriceInput);
        if (objCityDetail.length > 0) {
            objATCRequest.getInitReissuelPricingOptionsGroup().getInitCityOverride().setCityDetail(objCityDetail);
        }
        return objATCRequest;

    }

    /**
     * @param objRepriceInput
     * @return
     */
    private static CodedAttributeInformation[] fillOverrideInfo(final ATCSearchRequest objRepriceInput) {
        // Builds the override attributes in a fixed order: RP, RU, RW with the corporate code, or
        // NOP when none of those applies; then the cabin attributes; then one ticket-kind
        // attribute. Example: a public fare, corporate code ABC12, cabin type C with M and Y, and
        // both ticket flags give RP, RW ABC12, CAB MY, EP.
        final ArrayList arrayList = new ArrayList();

        final boolean srcPublic = objRepriceInput.getPublicFare();
        final boolean srcUnifares = objRepriceInput.getUnifares();
        final String srcCorporate = objRepriceInput.getCorporate();
        CodedAttributeInformation codedAttributeInformation = null;
        if (srcPublic) {
            codedAttributeInformation = new CodedAttributeInformation();
            codedAttributeInformation.setAttributeType(PUBLIC_FARE);
            arrayList.add(codedAttributeInformation);
        }
        if (srcUnifares) {
            codedAttributeInformation = new CodedAttributeInformation();
            codedAttributeInformation.setAttributeType(UNIFARES);
            arrayList.add(codedAttributeInformation);
        }
        if (!StringUtils.isEmpty(srcCorporate)) {
            codedAttributeInformation = new CodedAttributeInformation();
            codedAttributeInformation.setAttributeType(CORPORATE);
            codedAttributeInformation.setAttributeDescription(srcCorporate);
            arrayList.add(codedAttributeInformation);
        }
        // NOP is added only when none of the public fare, unifares or corporate options applies,
        // so the list never lacks a fare option entry.
        if ((!srcPublic) && (!srcUnifares) && (StringUtils.isEmpty(srcCorporate))) {
            codedAttributeInformation = new CodedAttributeInformation();
            codedAttributeInformation.setAttributeType(NO_SELECTED_OPTIONS);
            arrayList.add(codedAttributeInformation);
        }
        // Cabin informations
        fillCabinInformations(objRepriceInput, arrayList);
        final boolean boolPtkt = objRepriceInput.getPaperTicket();
        final boolean boolEtkt = objRepriceInput.getElectronicTicket();
        // Adds at most one ticket-kind attribute: PAT for paper only, ETK for electronic only, and
        // EP for both. With neither flag set, nothing is added.
        if ((boolPtkt) || (boolEtkt)) {
            codedAttributeInformation = new CodedAttributeInformation();

            if ((boolPtkt) && !(boolEtkt)) {
                codedAttributeInformation.setAttributeType(PAPER_TICKET);
            } else if (!(boolPtkt) && (boolEtkt)) {
                codedAttributeInformation.setAttributeType(ELECTRONIC_TICKET);
            } else if ((boolPtkt) && (boolEtkt)) {
                codedAttributeInformation.setAttributeType(PAPER_ELECTRONIC_TICKET);
            }
            arrayList.add(codedAttributeInformation);
        }
        final CodedAttributeInformation[] result = new CodedAttributeInformation[arrayList.size()];
        return (CodedAttributeInformation[]) arrayList.toArray(result);
    }

    /**
     * @param objRepriceInput
     * @param arrayList
     */
    private static void fillCabinInformations(final ATCSearchRequest objRepriceInput, final ArrayList arrayList) {
        // The cabin info and its cabin array must be non-null. An empty array adds nothing.
        // Example with codes M and Y: type C gives CAB MY, type PC gives CAB M and CAB Y, and type
        // PAC gives CAB MY followed by CAB +.
        final ATCCabinInfo.ArrayOfCabin objCabin = objRepriceInput.getATCCabinInfo().getArrayOfCabin();
        final int cabinSize = objCabin.getSize();
        if (cabinSize > 0) {
            String cabinCode = "";
            final String cabinType = objRepriceInput.getATCCabinInfo().getCabinType();
            String cabinDescription = "";

            // The cabin type is compared ignoring case and must be non-null whenever at least one
            // cabin code is present.
            if (cabinType.equalsIgnoreCase(STRICT_CABIN_SELECTION)) {
                cabinDescription = joinCabin(objCabin, cabinSize, cabinDescription);
                addCabin(arrayList, cabinDescription);
            } else if (cabinType.equalsIgnoreCase(PREFERRED_CABIN_CLASS_SELECTION)) {
                for (int j = 0; j < cabinSize; j++) {
                    cabinCode = objCabin.getItem(j).getCode();
                    addCabin(arrayList, cabinCode);
                }
            } else if (cabinType.equalsIgnoreCase(PREFERRED_ALTERNATIVE_CABIN_CLASS_SELECTION)) {
                cabinDescription = joinCabin(objCabin, cabinSize, cabinDescription);
                // This loop always adds exactly two attributes: first the joined codes, then a
                // plus sign as the second description.
                for (int j = 0; j < 2; j++) {
                    if (j == 0) {
                        addCabin(arrayList, cabinDescription);
                    } else {
                        cabinDescription = "+";
                        addCabin(arrayList, cabinDescription);
                    }
                }

            }
        }

    }

    private static String joinCabin(final ATCCabinInfo.ArrayOfCabin objCabin, final int cabinSize,
        final String cabinDescription) {
        // Appends each cabin code, in order, to the given start string with no separator. Callers
        // pass an empty string, so codes M and Y give MY.
        final StringBuilder builder = new StringBuilder(cabinDescription);
        for (int j = 0; j < cabinSize; j++) {
            final ATCCabinInfo.ArrayOfCabin.Cabin cabin = objCabin.getItem(j);
            builder.append(cabin.getCode());
        }
        return builder.toString();
    }

    /**
     * @param arrayList
     * @param cabinCode
     */
    private static void addCabin(final ArrayList arrayList, final String cabinCode) {
        // Every cabin attribute uses type CAB; only its description differs, holding a code, a
        // joined set of codes, or a plus sign.
        final CodedAttributeInformation codedAttributeInformation = new CodedAttributeInformation();
        codedAttributeInformation.setAttributeType(CABIN_INDICATOR);
        codedAttributeInformation.setAttributeDescription(cabinCode);
        arrayList.add(codedAttributeInformation);
    }

    /**
     * @param objRepriceInput
     * @return
     */
    private static Location[] fillMoreInputOptions(final ATCSearchRequest objRepriceInput) {
        // Both city getters must return non-null values, because equalsIgnoreCase is called on
        // them. An empty string skips that city. The result is empty, or holds the selling city,
        // the ticketing city, or both in that order.
        final ArrayList arrayList = new ArrayList();
        final String strSellingCity = objRepriceInput.getSellingCity();
        if (!(strSellingCity.equalsIgnoreCase(""))) {
            final Location loc = new Location();
            loc.setCityCode(strSellingCity);
            loc.setCityQualifier(SELLINGCITY_QUALIFIER);
            arrayList.add(loc);
        }
        final String strTicketingCity = objRepriceInput.getTicketingCity();
        if (!(strTicketingCity.equalsIgnoreCase(""))) {
            final Location loc = new Location();
            loc.setCityCode(strTicketingCity);
            loc.setCityQualifier(TICKETINGCITY_QUALIFIER);
            arrayList.add(loc);
        }
        final Location[] result = new Location[arrayList.size()];
        return (Location[]) arrayList.toArray(result);
    }

    /**
     * @param objRepriceInput
     * @return
     */
    private static AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation[] getDiscountArray(
        final ATCSearchRequest objRepriceInput) {
        // Same result shape as getDiscountArrayBestPricer. Here each entry is created separately
        // and stored at its index, and the passenger reference is stored at slot 0 of the
        // reference qualifier.
        final ArrayList arrayList = new ArrayList();
        final ATCPassenger objATCPassenger = objRepriceInput.getATCPassenger();
        AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation objDiscountInfo = null;

        if (objATCPassenger != null) {
            final String strPsgTattoo = objATCPassenger.getPassengerTattoo();

            final String psgType = objATCPassenger.getPassengerType();
            String refQualifier = ADULT_INDICATOR;
            if (psgType.equalsIgnoreCase(PAX_TYPE_INFANT)) {
                refQualifier = INFANT_INDICATOR;
            }
            final ATCPassenger.ArrayOfDiscountCode objDiscountCode = objRepriceInput.getATCPassenger()
                .getArrayOfDiscountCode();
            // The discount code array is dereferenced without a null check whenever a passenger is
            // present.
            final int disSize = objDiscountCode.getSize();
            if (disSize > 0) {
                objDiscountInfo = new AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation();
                for (int j = 0; j < disSize; j++) {
                    final ATCPassenger.ArrayOfDiscountCode.DiscountCode objCode = objDiscountCode.getItem(j);
                    final String strCode = objCode.getCode();
                    final DiscountAndPenaltyInformation objDisPenInfo = objDiscountInfo
                        .getInitPenDisInformation();
                    objDisPenInfo.setInfoQualifier(DISC_PENAL_INFOQUALIFIER);
                    final DiscountPenaltyMonetaryInformation discountPenaltyMonetaryInformation = new DiscountPenaltyMonetaryInformation();
                    discountPenaltyMonetaryInformation.setDiscountCode(strCode);
                    objDisPenInfo.setInitPenDisData(j, discountPenaltyMonetaryInformation);

                }
            }
            // A group is added only when at least one code exists. It references the passenger
            // tattoo with PI for infants and PA otherwise.
            if (objDiscountInfo != null) {
                final ReferencingDetails referencingDetails = new ReferencingDetails();
                referencingDetails.setRefNumber(strPsgTattoo);
                referencingDetails.setRefQualifier(refQualifier);
                objDiscountInfo.getInitReferenceQualifier().setInitRefDetails(0, referencingDetails);
                arrayList.add(objDiscountInfo);
            }
        }
        final AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation[] result = new AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation[arrayList
            .size()];
        return (AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation[]) arrayList
            .toArray(result);
    }

    /**
     * @param objRepriceInput
     * @return
     */
    private static ReferencingDetails[] fillSegmentInfomation(final ATCSearchRequest objRepriceInput) {
        // Returns one reference of type S per requested segment, carrying the segment tattoo, in
        // input order. It returns an empty array when the segments or their array are null.
        final ArrayList arrayList = new ArrayList();

        final ATCSegments objATCSegment = objRepriceInput.getATCSegments();
        if (objATCSegment != null) {
            final ATCSegments.ArrayOfSegment allSegments = objATCSegment.getArrayOfSegment();
            if (allSegments != null) {
                final int segSize = allSegments.getSize();
                for (int j = 0; j < segSize; j++) {
                    final ReferencingDetails refDetails = new ReferencingDetails();
                    final ATCSegments.ArrayOfSegment.Segment objSegment = allSegments.getItem(j);
                    final String strSegTattoo = objSegment.getSegmentTattoo();
                    refDetails.setType(SEGMENT_INDICATOR);
                    refDetails.setValue(strSegTattoo);
                    arrayList.add(refDetails);
                }
            }
        }
        final ReferencingDetails[] result = new ReferencingDetails[arrayList.size()];
        return (ReferencingDetails[]) arrayList.toArray(result);
    }

    /**
     * @param objRepriceInput
     * @return
     */
    private static ReferencingDetails[] fillPassengerInfomation(final ATCSearchRequest objRepriceInput) {
        // Returns one reference when the passenger has a non-empty tattoo, typed PI for infants
        // and PA otherwise. Otherwise it returns an empty array, even if discounts still refer to
        // that passenger.
        final ArrayList arrayList = new ArrayList();
        final ATCPassenger objATCPassenger = objRepriceInput.getATCPassenger();
        if (objATCPassenger != null) {
            final String strPsgTattoo = objATCPassenger.getPassengerTattoo();

            // Check if passenger tattoo is not empty
            if (StringUtils.isNotEmpty(strPsgTattoo)) {
                final String strPsgType = objATCPassenger.getPassengerType();

                String strType = "";
                final ReferencingDetails refDetails = new ReferencingDetails();
                // Set reference type according to passenger type
                if (strPsgType.equalsIgnoreCase(PAX_TYPE_INFANT)) {
                    strType = INFANT_INDICATOR;
                } else {
                    strType = ADULT_INDICATOR;
                }
                refDetails.setType(strType);
                refDetails.setValue(strPsgTattoo);
                arrayList.add(refDetails);
            }
        }
        final ReferencingDetails[] result = new ReferencingDetails[arrayList.size()];
        return (ReferencingDetails[]) arrayList.toArray(result);
    }

    /**
     * @param pnrSegments
     * @param segInfo
     * @param objCommonResponse
     */
    private static void buildRebookRequest(final Pnr.Segments pnrSegments,
        final PriceFromPnrLowerBookingClassesReply_segmentInformation[] segInfo,
        final ATCCommonResponse objCommonResponse) {
        // Compares each priced segment with the PNR segment that has the same tattoo. For each
        // segment whose class changed, it adds one origin/destination entry with a cancel/rebook
        // itinerary pair. The rebook request is stored on the response only when at least one
        // segment changed.
        final int segInfoSize = segInfo.length;
        final ATCRebookRequest atcRebookRequest = new ATCRebookRequest();
        final ATCRebookRequest.OriginDestinationDetailsArray orgDestDetailsArray = atcRebookRequest
            .getOriginDestinationDetailsArray();
        final ArrayList orgDestDetailsArrayList = new ArrayList();
        //get pnr segment
        for (int i = 0; i < segInfoSize; i++) {
            // Only the first reference of each segment is used, and its number is treated as the
            // PNR segment tattoo. A segment with no matching PNR segment is skipped.
            final String segRefNumber = segInfo[i].getSegmentReference().getRefDetails()[0].getRefNumber();
            final Segment objSegment = getSegment(pnrSegments, segRefNumber);
            if (objSegment != null) {
                final String pnrSegClass = objSegment.getClassOfService();
                //atc response
                final ProductIdentificationDetails segmentDetail = segInfo[i].getSegDetails().getSegmentDetail();
                final String atcSegClass = segmentDetail.getClassOfService();
                // A segment is rebooked only when the class priced in the reply differs, ignoring
                // case, from the class booked in the PNR.
                if (!(atcSegClass.equalsIgnoreCase(pnrSegClass))) {
                    final ATCRebookRequest.OriginDestinationDetailsArray.OriginDestinationDetails orgDestDetails = orgDestDetailsArray.new OriginDestinationDetails();
                    orgDestDetails.setOrigin(objSegment.getFrom());
                    orgDestDetails.setDestination(objSegment.getTo());

                    final ATCRebookRequest.OriginDestinationDetailsArray.OriginDestinationDetails.ItineraryInfoArray itinInfoArray = orgDestDetails
                        .getItineraryInfoArray();
                    final ArrayList itinArray = new ArrayList();
                    //for flight
                    for (int j = 0; j < 2; j++) {
                        final ATCRebookRequest.OriginDestinationDetailsArray.OriginDestinationDetails.ItineraryInfoArray.ItineraryInfo itinInfo = itinInfoArray.new ItineraryInfo();
                        itinInfo.setDepartureDate(objSegment.getDate());
                        itinInfo.setDepartureTime(objSegment.getTime());
                        itinInfo.setBoardPointLocationId(objSegment.getFrom());
                        itinInfo.setOffPointLocationId(objSegment.getTo());
                        itinInfo.setMktCompany(objSegment.getCarrier());
                        itinInfo.setFlightNumber(objSegment.getFlight());
                        itinInfo.setQuantity("01");
                        if (j == 0) {
                            itinInfo.setBookingClass(pnrSegClass);
                            itinInfo.setStatusCode(FLIGHT_CANCEL_STATUS_CODE);
                        } else {
                            itinInfo.setBookingClass(atcSegClass);
                            itinInfo.setStatusCode(NEW_FLIGHT_STATUS_CODE);
                        }
                        itinArray.add(itinInfo);
                    }
                    orgDestDetails.getItineraryInfoArray().setList(itinArray);
                    orgDestDetailsArrayList.add(orgDestDetails);
                }
            }
        }
        // When no class changed, no rebook request is attached. The later step that sets the
        // rebook option information then finds none and does nothing.
        if (orgDestDetailsArrayList.size() > 0) {
            atcRebookRequest.getOriginDestinationDetailsArray().setList(orgDestDetailsArrayList);
            objCommonResponse.setATCRebookRequest(atcRebookRequest);
        }
    }

    /**
     * @param objATCResponse
     * @param oContext
     * @return
     */
    public static ATCCommonResponse adaptATCResponse(final PriceFromPnrLowerBookingClassesReply objATCResponse,
        final CSConnectorContext oContext) {
        // Returns an error-only response when the reply has an application error. Otherwise it
        // fills the fare list from the first fare-list entry, and returns an empty response when
        // there is no fare list.
        final ATCCommonResponse objCommonResponse = new ATCCommonResponse();
        final ATCFareList objFareListResponse = objCommonResponse.getATCFareList();
        final PriceFromPnrLowerBookingClassesReply_applicationError appError = objATCResponse
            .getApplicationError();
        final PriceFromPnrLowerBookingClassesReply_fareList[] aFareList = objATCResponse.getFareList();
        if (appError != null) {
            final ATCError error = new ATCError();
            error.setErrorText(appError.getErrorText().getErrorFreeText());
            error.setErrorCode(appError.getApplicationErrorInfo().getApplicationErrorDetail()
                .getApplicationErrorCode());
            objCommonResponse.setATCError(error);
        } else if (aFareList != null) {
            //Last Ticket Date
            final PriceFromPnrLowerBookingClassesReply_fareList fareList = aFareList[0];
            final StructuredDateTimeInformation lastTktDate = fareList.getLastTktDate();
            if (lastTktDate != null) {
                final String strLastTkt = lastTktDate.getBusinessSemantic();
                // Set only when the business semantic is LT. The text becomes LAST TICKET DATE
                // followed by the upper-cased ddMMMyy date. If parsing fails, getLastTicketDate
                // returns an empty string and only the prefix is stored.
                if (strLastTkt.equalsIgnoreCase(LAST_TICKET_INDICATOR)) {
                    final String lastTicketDateText = getLastTicketDate(lastTktDate);
                    objFareListResponse.setLastTicketDate(INFO_LAST_TICKET_DATE
                        + lastTicketDateText.toUpperCase());
                }
            }

            //New base Fare amount

            final MonetaryInformationComposite[] monetaryInformationComposite = fareList.getFareDataInformation()
                .getFareDataSupInformation();
            setNewBaseFareInformation(objFareListResponse, monetaryInformationComposite);
            Pnr objPnr = null;
            // A PNR lookup failure is caught and logged only at trace level. The passenger and
            // segment steps are then skipped, while amounts and status are still filled.
            try {
                objPnr = getActivePnr(oContext);
            } catch (final Exception e) {
                if (log.isTraceEnabled()) {
                    log.trace("Error occured while retrieving PNR" + e);
                }
            }
            //Passenger Details from PNR
            if (objPnr != null) {
                final ReferencingDetails[] refDetails = fareList.getPaxSegReference().getRefDetails();
                // Stores the PNR passenger that matches the passenger references of the fare. When
                // several match, the last one wins.
                fillPassengerDetails(objFareListResponse, objPnr, refDetails);
            }
            // Segment Details from PNR
            if (objPnr != null) {
                final Pnr.Segments segment = objPnr.getSegments();
                final PriceFromPnrLowerBookingClassesReply_segmentInformation[] segInfo = fareList
                    .getSegmentInformation();

                // segInfo must be non-null. Only a non-empty array fills segment references and
                // can lead to a rebook request.
                if (segInfo.length > 0) {
                    final ATCSegmentReference[] segmentArray = getSegmentArray(segInfo, segment);
                    final ATCFareList.SegmentReference segments = objFareListResponse.getSegmentReference();
                    final int size = segmentArray.length;
                    for (int i = 0; i < size; i++) {
                        // Segment references are stored at the indexes of the filtered array,
                        // which holds only S-qualified segments, so gaps in segInfo are closed.
                        segments.setItem(i, segmentArray[i]);
                    }
                    // Must run before the fare reference check below, because the option
                    // information is written into the rebook request that this call may create.
                    buildRebookRequest(segment, segInfo, objCommonResponse);
                    final ItemReferencesAndVersions fareReference = fareList.getFareReference();
                    // Only a fare reference of type TST supplies the option information, and only
                    // when a rebook request exists.
                    if (fareReference.getReferenceType().equalsIgnoreCase(TST_ADDITIONAL_AMT_IND)) {

                        final ATCRebookRequest rebookRequest = objCommonResponse.getATCRebookRequest();
                        if (rebookRequest != null) {
                            rebookRequest.setBestPricerOptionInformation(fareReference
                                .getUniqueReference());
                        }

                    }
                }
            }
            String strEndorsementPaymentInfo = "";
            final CodedAttribute[] otherPriceInfo = fareList.getOtherPricingInfo();
            // Keeps the endorsement or payment description, whichever appears last, with a newline
            // appended.
            strEndorsementPaymentInfo = fillEndorsementRestrictionPaymentInfo(objFareListResponse, otherPriceInfo,
                strEndorsementPaymentInfo);

            final StringBuilder warningInfo = new StringBuilder("");

            final PriceFromPnrLowerBookingClassesReply_warningInformation[] warningInformation = fareList
                .getWarningInformation();
            if (warningInformation != null) {
                final int size = warningInformation.length;
                for (int i = 0; i < size; i++) {
                    final String errorText = warningInformation[i].getWarningText().getErrorFreeText();
                    // Each warning text is followed by a newline and the NON_BREAKING_SPACE
                    // constant, so that constant follows the final warning too.
                    warningInfo.append(errorText).append(ADD_NEW_LINE).append(NON_BREAKING_SPACE);
                }
            }
            MonetaryInformationComposite monetaryInformation = null;

            final PriceFromPnrLowerBookingClassesReply_automaticReissueInfo automaticReissueInfo = fareList
                .getAutomaticReissueInfo();
            // All reissue amounts, the other-information text and the status are filled only when
            // automatic reissue info is present. Without it, the endorsement and warning text
            // built above is not stored.
            if (automaticReissueInfo != null) {
                //forAutomaticReissueInfo
                final MonetaryInformation baseFareInfo = automaticReissueInfo.getBaseFareInfo();
                fillOldBaseFareDetails(objFareListResponse, baseFareInfo);

                //forFirstDPIgroup
                final PriceFromPnrLowerBookingClassesReply_firstDpiGroup firstDpiGroup = automaticReissueInfo
                    .getFirstDpiGroup();
                final DiscountPenaltyMonetaryInformation[] penDisData = firstDpiGroup.getReIssuePenalty()
                    .getPenDisData();
                // Must run before getBestBuyReissueStatus, which parses the penalty amount stored
                // by this call.
                fillPenaltyInformations(objFareListResponse, penDisData);
                monetaryInformation = firstDpiGroup.getReissueInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillTotalAdditionalCollectionReissueInfo(objFareListResponse, monetaryInformation);
                }
                MonetaryInformationComposite[] otherMonetaryDetails = firstDpiGroup.getReissueInfo()
                    .getOtherMonetaryDetails();
                if (otherMonetaryDetails != null) {
                    fillOtherMonetaryDetails(objFareListResponse, otherMonetaryDetails);
                }
                final MonetaryInformation reissueBalanceInfo = firstDpiGroup.getReissueBalanceInfo();
                if (reissueBalanceInfo != null) {
                    fillReissueBalanceInformations(objFareListResponse, reissueBalanceInfo);
                }
                //forSecondDPIgroup
                final PriceFromPnrLowerBookingClassesReply_secondDpiGroup secondDpiGroup = automaticReissueInfo
                    .getSecondDpiGroup();

                monetaryInformation = secondDpiGroup.getResidualValueInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillResidualInfo(objFareListResponse, monetaryInformation);
                }
                monetaryInformation = secondDpiGroup.getOldTaxInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillOldTaxInformations(objFareListResponse, monetaryInformation);
                }
                otherMonetaryDetails = secondDpiGroup.getOldTaxInfo().getOtherMonetaryDetails();
                // The default is set before scanning, so a missing or unmatched NTA entry still
                // leaves 0.00 rather than an earlier value.
                objFareListResponse.setNonRefundableTaxAmount(new String(ZERO_VALUED_STRING));
                if (otherMonetaryDetails != null) {
                    fillNonRefundableTaxInfo(objFareListResponse, otherMonetaryDetails);
                }
                monetaryInformation = secondDpiGroup.getIssueBalanceInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillTaxBalanceInformations(objFareListResponse, monetaryInformation);
                }
                otherMonetaryDetails = secondDpiGroup.getIssueBalanceInfo().getOtherMonetaryDetails();
                // The default is set before scanning, because fillIssueBalanceInformations
                // overwrites it only for a positive NEQ amount.
                objFareListResponse.setNonRefundableAmount(new String(ZERO_VALUED_STRING));

                if (otherMonetaryDetails != null) {
                    fillIssueBalanceInformations(objFareListResponse, otherMonetaryDetails);
                }
                String reissueAttributeDescription = "";
                final CodedAttribute codedAttribute = automaticReissueInfo.getReissueAttributes();
                // Also sets the revalidation indicator on the fare list when a REVAL attribute is
                // present.
                reissueAttributeDescription = getReissueAttributeDescription(objFareListResponse,
                    reissueAttributeDescription, codedAttribute);

                setOtherInformations(objFareListResponse, strEndorsementPaymentInfo, warningInfo.toString(),
                    reissueAttributeDescription);
                // Runs last, after the penalty and reissue amounts are stored, and derives the
                // status message from them.
                getBestBuyReissueStatus(fareList, objFareListResponse);
            }
        }

        return objCommonResponse;
    }

    /**
     * @param segInfo
     * @param pnrSegments
     * @return
     */
    private static ATCSegmentReference[] getSegmentArray(
        final PriceFromPnrLowerBookingClassesReply_segmentInformation[] segInfo, final Pnr.Segments pnrSegments) {

        // Builds one ATCSegmentReference for each priced segment whose first reference is S. Reply
        // data (connection, class, fare basis, validity dates, baggage) is merged with PNR data
        // (route, flight, date, time, line number, tattoo).
        final ArrayList segmentArrayList = new ArrayList();
        final int segInfoLength = segInfo.length;
        for (int i = 0; i < segInfoLength; i++) {
            final PriceFromPnrLowerBookingClassesReply_segmentInformation itemSegInfo = segInfo[i];
            final String refQualifier = itemSegInfo.getSegmentReference().getRefDetails()[0].getRefQualifier();
            final String refNumber = itemSegInfo.getSegmentReference().getRefDetails()[0].getRefNumber();
            // Entries whose first reference is not S are dropped, so the result can be shorter
            // than segInfo.
            if (refQualifier.equalsIgnoreCase(SEGMENT_INDICATOR)) {
                final ATCSegmentReference segmentReference = new ATCSegmentReference();

                // Segment Connection Details
                final ConnectionDetails connection = itemSegInfo.getConnexInformation();
                fillSegmentConnectionDetails(segmentReference, connection);

                // Segment Details
                final TravelProductInformation segDetails = itemSegInfo.getSegDetails();
                segmentReference.setClassOfService(segDetails.getSegmentDetail().getClassOfService());

                // Get Segment Details From Pnr for corresponding SR
                fillSegmentDetails(pnrSegments, refNumber, segmentReference);

                // Fare Basis Informations
                final AdditionalFareQualifierDetails addFareQualifierDetails = itemSegInfo.getFareQualifier()
                    .getFareBasisDetails();
                fillFareBasisInfomations(segmentReference, addFareQualifierDetails);

                // Validity dates (NVA / NVB)
                final StructuredDateTimeInformation[] validityInformation = itemSegInfo
                    .getValidityInformation();
                fillSegmentValidityInformations(segmentReference, validityInformation);

                // Baggage allowance details info
                final BaggageDetails baggage = itemSegInfo.getBagAllowanceInformation().getBagAllowanceDetails();
                fillBaggageDetails(segmentReference, baggage);

                segmentArrayList.add(segmentReference);
            }
        }
        final ATCSegmentReference[] result = new ATCSegmentReference[segmentArrayList.size()];
        return (ATCSegmentReference[]) segmentArrayList.toArray(result);
    }

    /**
     * @param segmentReference
     * @param baggage
     */
    private static void fillBaggageDetails(final ATCSegmentReference segmentReference, final BaggageDetails baggage) {
        // Baggage type N stores PC as the baggage text. Any other type stores the baggage weight
        // value as returned. The type must be non-null.
        final String bagType = baggage.getBaggageType();
        if (bagType.equalsIgnoreCase(BAGGAGE_WEIGHT_IND)) {
            segmentReference.setBaggage(BAGGAGE_PC_TYPE);
        } else {
            segmentReference.setBaggage(baggage.getBaggageWeight());
        }
    }

    /**
     * @param segmentReference
     * @param validityInformation
     */
    private static void fillSegmentValidityInformations(final ATCSegmentReference segmentReference,
        final StructuredDateTimeInformation[] validityInformation) {
        // For each validity entry, the day, month and year strings are joined as ddMMyyyy and
        // stored as upper-cased ddMMM: as NVA for semantic A and as NVB for semantic B. Other
        // semantics are ignored, and the last matching entry wins.
        if (validityInformation.length > 0) {
            for (int j = 0; j < validityInformation.length; j++) {
                final String businessSemantic = validityInformation[j].getBusinessSemantic();
                final String strYear = validityInformation[j].getDateTime().getYear();
                final String strMnth = validityInformation[j].getDateTime().getMonth();
                final String strDay = validityInformation[j].getDateTime().getDay();
                if (businessSemantic.equalsIgnoreCase(NVA_INDICATOR)) {
                    segmentReference.setNVA(getDateDDMMM(strDay + strMnth + strYear, DATE_FORMAT_DDMMYYYY));
                }
                if (businessSemantic.equalsIgnoreCase(BASE_FARE_INDICATOR)) {
                    segmentReference.setNVB(getDateDDMMM(strDay + strMnth + strYear, DATE_FORMAT_DDMMYYYY));
                }
            }
        }
    }

    /**
     * @param segmentReference
     * @param addFareQualifierDetails
     */
    private static void fillFareBasisInfomations(final ATCSegmentReference segmentReference,
        final AdditionalFareQualifierDetails addFareQualifierDetails) {
        // Copies the four fare basis fields unchanged from the fare qualifier of the reply.
        segmentReference.setPrimaryCode(addFareQualifierDetails.getPrimaryCode());
        segmentReference.setFareBasisCode(addFareQualifierDetails.getFareBasisCode());
        segmentReference.setTicketDesignator(addFareQualifierDetails.getTicketDesignator());
        segmentReference.setDiscountTktDesignator(addFareQualifierDetails.getDiscTktDesignator());

    }

    /**
     * @param segmentReference
     * @param connection
     */
    private static void fillSegmentConnectionDetails(final ATCSegmentReference segmentReference,
        final ConnectionDetails connection) {
        // Only connection type X is copied. Any other type leaves the connection type unset, and
        // the type must be non-null.
        final String connexType = connection.getConnecDetails().getConnexType();
        if (connexType.equalsIgnoreCase(SEGMENT_CONNECTION_X)) {
            segmentReference.setConnectionType(connexType);
        }
    }

    /**
     * @param pnrSegments
     * @param refNumber
     * @param segmentReference
     */
    private static void fillSegmentDetails(final Pnr.Segments pnrSegments, final String refNumber,
        final ATCSegmentReference segmentReference) {
        // When no PNR segment has this tattoo, the reference keeps only the data taken from the
        // reply.
        final Segment objSegment = getSegment(pnrSegments, refNumber);
        if (objSegment != null) {
            segmentReference.setFrom(objSegment.getFrom());
            segmentReference.setTo(objSegment.getTo());
            segmentReference.setCarrier(objSegment.getCarrier());
            segmentReference.setFlight(objSegment.getFlight());
            // The PNR date is read as ddMMyy and stored as ddMMM, and the time is read as HHmm and
            // stored as HH:mm. The line number and tattoo are stored as decimal strings.
            segmentReference.setDate(getDateDDMMM(objSegment.getDate(), FORMAT_DATE_DDMMYY));
            segmentReference.setTime(getFormattedTime(objSegment.getTime(), TIME_FORMAT_HHMM));
            segmentReference.setSegmentLineNumber(String.valueOf(objSegment.getSegmentNum().intValue()));
            segmentReference.setSegmentTattooNumber(String.valueOf(objSegment.getTattoo().intValue()));
        }
    }

    /**
     * Formating time from input time to HH:mm pattern
     * @param strTime
     * @param inputFormat
     * @return
     */
    private static String getFormattedTime(final String strTime, final String inputFormat) {
        // Example: 0930 read with HHmm becomes 09:30. If parsing fails, an empty string is
        // returned and the error is logged only at trace level.
        String formattedDate = "";

        try {
            final Date d = new SimpleDateFormat(inputFormat).parse(strTime);
            formattedDate = new SimpleDateFormat(TIME_FORMAT_HH_MM).format(d);
        } catch (final ParseException e) {
            if (log.isTraceEnabled()) {
                log.trace("Error occured while formatting date" + e);
            }
        }
        return formattedDate.toUpperCase();
    }

    /**
     * Formating date from input date to ddMMM pattern
     * @param strDate
     * @param inputFormat
     * @return
     */
    private static String getDateDDMMM(final String strDate, final String inputFormat) {
        // Parses with the given pattern and reformats as ddMMM, upper-cased so that the month
        // abbreviation appears in capitals. If parsing fails, an empty string is returned.
        String formattedDate = "";

        try {
            final Date d = new SimpleDateFormat(inputFormat).parse(strDate);
            formattedDate = new SimpleDateFormat(DATE_FORMAT_DDMMM).format(d);
        } catch (final ParseException e) {
            if (log.isTraceEnabled()) {
                log.trace("Error occured while formatting date" + e);
            }
        }
        return formattedDate.toUpperCase();
    }

    /**
     * Check if the current input passenger is valid
     * @param psg
     * @param elemTattoo
     * @param refQualifier
     * @return
     */
    private static boolean getPassenger(final Passenger psg, final String elemTattoo, final String refQualifier) {
        // True when the passenger's tattoo text equals elemTattoo and its type equals the mapped
        // type, both compared ignoring case. An empty mapped type matches only passengers whose
        // type is empty.
        boolean bFound = false;
        if ((psg.getTattoo().toString().equalsIgnoreCase(elemTattoo))
            && (psg.getType().equalsIgnoreCase(refQualifier))) {
            if (!bFound) {
                bFound = true;
            }
        }
        return bFound;
    }

    /**
     * Get active pnr
     * @return
     * @throws Exception
     */
    private static Pnr getActivePnr(final CSConnectorContext oContext) throws Exception {
        // Each call fetches the PNR for the context through the PNR service factory and marks it
        // as reference before returning. Exceptions propagate, and both callers catch them.
        final PNR pnrBean = PNRServicesFactory.getPNR();
        final Pnr objPnrBean = pnrBean.get2(oContext);
        objPnrBean.useAsReference();
        return objPnrBean;
    }

    /**
     * Get segment from ArrayOfSegment, by matching input segment tattoo
     * @param segs
     * @param segTattoo
     * @return
     */
    private static Segment getSegment(final Pnr.Segments segs, final String segTattoo) {
        // Linear search that compares each segment's tattoo text with segTattoo, ignoring case. It
        // returns the first match, or null when there is no match or segs is null.
        Segment objSegment = null;

        if (segs != null) {
            for (int i = 0; i < segs.getSize(); i++) {
                objSegment = segs.getItem(i);
                if (objSegment.getTattoo().toString().equalsIgnoreCase(segTattoo)) {
                    return objSegment;
                }
            }
        }
        return null;
    }

    /**
     * Process auto reissue information and return it as the common response
     * @param objATCResponse
     * @param oContext
     * @return
     */
    public static ATCCommonResponse adaptATCResponse(final PriceFromPnrCurrentBookingClassReply objATCResponse,
        final CSConnectorContext oContext) {
        // Same flow as the lower-booking-class adapter, except that no rebook request is built and
        // the status comes from getInformativePricingReissueStatus.
        final ATCCommonResponse objCommonResponse = new ATCCommonResponse();
        final ATCFareList objFareListResponse = objCommonResponse.getATCFareList();
        final PriceFromPnrCurrentBookingClassReply_applicationError appError = objATCResponse
            .getApplicationError();
        final PriceFromPnrCurrentBookingClassReply_fareList[] aFareList = objATCResponse.getFareList();
        if (appError != null) {
            final ATCError error = new ATCError();
            error.setErrorText(appError.getErrorText().getErrorFreeText());
            error.setErrorCode(appError.getApplicationErrorInfo().getApplicationErrorDetail()
                .getApplicationErrorCode());
            objCommonResponse.setATCError(error);
        } else if (aFareList != null) {
            //Last Ticket Date
            final PriceFromPnrCurrentBookingClassReply_fareList fareList = aFareList[0];
            final StructuredDateTimeInformation lastTktDate = fareList.getLastTktDate();
            if (lastTktDate != null) {
                final String strLastTkt = lastTktDate.getBusinessSemantic();
                if (strLastTkt.equalsIgnoreCase(LAST_TICKET_INDICATOR)) {
                    final String lastTicketDateText = getLastTicketDate(lastTktDate);
                    objFareListResponse.setLastTicketDate(INFO_LAST_TICKET_DATE
                        + lastTicketDateText.toUpperCase());
                }
            }

            //New base Fare amount
            MonetaryInformationComposite[] otherMonetaryDetails;
            final MonetaryInformationComposite[] monetaryInformationComposite = fareList.getFareDataInformation()
                .getFareDataSupInformation();
            setNewBaseFareInformation(objFareListResponse, monetaryInformationComposite);
            Pnr objPnr = null;
            try {
                objPnr = getActivePnr(oContext);
            } catch (final Exception e) {
                if (log.isTraceEnabled()) {
                    log.trace("Error occured while retrieving PNR" + e);
                }
            }
            //Passenger Details from PNR
            if (objPnr != null) {
                final ReferencingDetails[] refDetails = fareList.getPaxSegReference().getRefDetails();
                fillPassengerDetails(objFareListResponse, objPnr, refDetails);
            }
            // Segment Details from PNR
            if (objPnr != null) {
                final Pnr.Segments segment = objPnr.getSegments();
                final PriceFromPnrCurrentBookingClassReply_segmentInformation[] segInfo = fareList
                    .getSegmentInformation();
                // Only the segment references are filled here, with no class comparison against
                // the PNR.
                if (segInfo.length > 0) {
                    final ATCSegmentReference[] segmentArray = getSegmentArray(segInfo, segment);
                    final ATCFareList.SegmentReference segments = objFareListResponse.getSegmentReference();
                    final int size = segmentArray.length;
                    for (int i = 0; i < size; i++) {
                        segments.setItem(i, segmentArray[i]);
                    }
                }
            }
            String strEndorsementPaymentInfo = "";
            final CodedAttribute[] otherPriceInfo = fareList.getOtherPricingInfo();
            strEndorsementPaymentInfo = fillEndorsementRestrictionPaymentInfo(objFareListResponse, otherPriceInfo,
                strEndorsementPaymentInfo);

            final StringBuilder warningInfo = new StringBuilder("");

            final PriceFromPnrCurrentBookingClassReply_warningInformation[] warningInformation = fareList
                .getWarningInformation();
            if (warningInformation != null) {
                final int size = warningInformation.length;
                for (int i = 0; i < size; i++) {
                    final String errorText = warningInformation[i].getWarningText().getErrorFreeText();
                    warningInfo.append(errorText).append(ADD_NEW_LINE).append(NON_BREAKING_SPACE);
                }
            }
            MonetaryInformationComposite monetaryInformation = null;

            final PriceFromPnrCurrentBookingClassReply_automaticReissueInfo automaticReissueInfo = fareList
                .getAutomaticReissueInfo();
            if (automaticReissueInfo != null) {
                //forAutomaticReissueInfo
                final MonetaryInformation baseFareInfo = automaticReissueInfo.getBaseFareInfo();
                fillOldBaseFareDetails(objFareListResponse, baseFareInfo);

                //forFirstDPIgroup
                final PriceFromPnrCurrentBookingClassReply_firstDpiGroup firstDpiGroup = automaticReissueInfo
                    .getFirstDpiGroup();
                final DiscountPenaltyMonetaryInformation[] penDisData = firstDpiGroup.getReIssuePenalty()
                    .getPenDisData();
                fillPenaltyInformations(objFareListResponse, penDisData);
                monetaryInformation = firstDpiGroup.getReissueInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillTotalAdditionalCollectionReissueInfo(objFareListResponse, monetaryInformation);
                }
                otherMonetaryDetails = firstDpiGroup.getReissueInfo().getOtherMonetaryDetails();
                if (otherMonetaryDetails != null) {
                    fillOtherMonetaryDetails(objFareListResponse, otherMonetaryDetails);
                }

                final MonetaryInformation reissueBalanceInfo = firstDpiGroup.getReissueBalanceInfo();
                if (reissueBalanceInfo != null) {
                    fillReissueBalanceInformations(objFareListResponse, reissueBalanceInfo);
                }
                //forSecondDPIgroup
                final PriceFromPnrCurrentBookingClassReply_secondDpiGroup secondDpiGroup = automaticReissueInfo
                    .getSecondDpiGroup();
                monetaryInformation = secondDpiGroup.getResidualValueInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillResidualInfo(objFareListResponse, monetaryInformation);
                }
                monetaryInformation = secondDpiGroup.getOldTaxInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillOldTaxInformations(objFareListResponse, monetaryInformation);
                }
                otherMonetaryDetails = secondDpiGroup.getOldTaxInfo().getOtherMonetaryDetails();
                objFareListResponse.setNonRefundableTaxAmount(new String(ZERO_VALUED_STRING));
                if (otherMonetaryDetails != null) {
                    fillNonRefundableTaxInfo(objFareListResponse, otherMonetaryDetails);
                }
                monetaryInformation = secondDpiGroup.getIssueBalanceInfo().getMonetaryDetails();
                if (monetaryInformation != null) {
                    fillTaxBalanceInformations(objFareListResponse, monetaryInformation);
                }
                otherMonetaryDetails = secondDpiGroup.getIssueBalanceInfo().getOtherMonetaryDetails();
                objFareListResponse.setNonRefundableAmount(new String(ZERO_VALUED_STRING));

                if (otherMonetaryDetails != null) {
                    fillIssueBalanceInformations(objFareListResponse, otherMonetaryDetails);
                }
                String reissueAttributeDescription = "";
                final CodedAttribute codedAttribute = automaticReissueInfo.getReissueAttributes();
                reissueAttributeDescription = getReissueAttributeDescription(objFareListResponse,
                    reissueAttributeDescription, codedAttribute);

                setOtherInformations(objFareListResponse, strEndorsementPaymentInfo, warningInfo.toString(),
                    reissueAttributeDescription);
                // Runs after fillPenaltyInformations has stored the penalty amount that the status
                // rules parse.
                getInformativePricingReissueStatus(fareList, objFareListResponse);

            }
        }

        return objCommonResponse;
    }

    /**
     * @param objFareListResponse
     * @param otherMonetaryDetails
     */
    private static void fillNonRefundableTaxInfo(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite[] otherMonetaryDetails) {
        // Stores the amount and currency of NTA entries. When several match, the last one wins. A
        // non-NTA-only array keeps the 0.00 default.
        final int size = otherMonetaryDetails.length;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final MonetaryInformationComposite itemMonetaryInformationComposite = otherMonetaryDetails[i];
                final String typeQualifier = itemMonetaryInformationComposite.getTypeQualifier();
                if (typeQualifier.equalsIgnoreCase(NON_REFUNDABLE_TAX_QUALIFIER)) {
                    final String amount = itemMonetaryInformationComposite.getAmount();
                    objFareListResponse.setNonRefundableTaxAmount(amount);
                    objFareListResponse.setNonRefundableTaxOriginalCurrency(itemMonetaryInformationComposite
                        .getCurrency());
                }
            }
        }
    }

    /**
     * @param fareList
     * @param objFareListResponse
     */
    private static void getBestBuyReissueStatus(
        final PriceFromPnrLowerBookingClassesReply_fareList fareList, final ATCFareList objFareListResponse) {
        // Derives the status for the lower-booking-class reply from three inputs: the REVAL
        // attribute, the BTO amount in the reissue balance and the TAC amount in the reissue info.
        // It then stores the result as the status message.
        final PriceFromPnrLowerBookingClassesReply_automaticReissueInfo automaticReissueInfo = fareList
            .getAutomaticReissueInfo();
        boolean isRevalidation = false;
        String returnValue;
        final CodedAttribute codedAttribute = automaticReissueInfo.getReissueAttributes();
        isRevalidation = isReissueOrRevalidation(isRevalidation, codedAttribute);
        final PriceFromPnrLowerBookingClassesReply_firstDpiGroup firstDpiGroup = automaticReissueInfo
            .getFirstDpiGroup();
        final MonetaryInformation reissueBalanceInfo = firstDpiGroup.getReissueBalanceInfo();
        final double btoAmount = getBTOAmount(reissueBalanceInfo);

        final MonetaryInformationComposite monetaryInformation = firstDpiGroup.getReissueInfo()
            .getMonetaryDetails();

        returnValue = getATCStatus(objFareListResponse, isRevalidation, btoAmount, monetaryInformation);
        objFareListResponse.setATCStatusMessage(returnValue);

    }

    /**
     * @param fareList
     * @param objFareListResponse
     */
    private static void getInformativePricingReissueStatus(
        final PriceFromPnrCurrentBookingClassReply_fareList fareList, final ATCFareList objFareListResponse) {
        // Same derivation as getBestBuyReissueStatus, read from the current-booking-class reply
        // types.
        final PriceFromPnrCurrentBookingClassReply_automaticReissueInfo automaticReissueInfo = fareList
            .getAutomaticReissueInfo();
        boolean isRevalidation = false;
        String returnValue;
        final CodedAttribute codedAttribute = automaticReissueInfo.getReissueAttributes();
        isRevalidation = isReissueOrRevalidation(isRevalidation, codedAttribute);
        final PriceFromPnrCurrentBookingClassReply_firstDpiGroup firstDpiGroup = automaticReissueInfo
            .getFirstDpiGroup();
        final MonetaryInformation reissueBalanceInfo = firstDpiGroup.getReissueBalanceInfo();
        final double btoAmount = getBTOAmount(reissueBalanceInfo);

        final MonetaryInformationComposite monetaryInformation = firstDpiGroup.getReissueInfo()
            .getMonetaryDetails();

        returnValue = getATCStatus(objFareListResponse, isRevalidation, btoAmount, monetaryInformation);
        objFareListResponse.setATCStatusMessage(returnValue);

    }

    /**
     * @param objFareListResponse
     * @param isRevalidation
     * @param btoAmount
     * @param monetaryInformation
     * @return
     */
    private static String getATCStatus(final ATCFareList objFareListResponse,
        final boolean isRevalidation, final double btoAmount,
        final MonetaryInformationComposite monetaryInformation) {
        // Derives the status from the TAC, penalty and BTO amounts, setting the penalty and refund
        // indicators as it goes. It returns an empty string when no rule matches, for example a
        // reissue with zero BTO, zero TAC and a positive penalty.
        double penAmount = 0;
        double tacAmount = 0;
        String returnValue;
        // A missing reissue info amount, or a qualifier other than TAC, leaves the additional
        // collection amount at zero.
        final String typeQualifier = monetaryInformation != null ? monetaryInformation.getTypeQualifier() : "";
        if (typeQualifier.equalsIgnoreCase(TOTAL_ADDITIONAL_AMT_IND)) {
            tacAmount = Double.valueOf(monetaryInformation.getAmount());
        }
        // The penalty amount must already be stored as a parseable number; fillPenaltyInformations
        // sets it from the reply before this runs.
        penAmount = Double.valueOf(objFareListResponse.getPenaltyAmount());
        returnValue = "";

        // Revalidation has two outcomes. All three amounts at zero gives the status without
        // penalty and penalty indicator false. Positive TAC and penalty gives the status with
        // penalty and indicator true. Any other mix returns an empty string.
        if (isRevalidation) {

            if (tacAmount == 0 && penAmount == 0 && btoAmount == 0) {
                objFareListResponse.setPenaltyIndicator(Boolean.FALSE);
                returnValue = REVALIDATION_WITHOUT_PENALTY;
            } else if (tacAmount > 0 && penAmount > 0) {
                objFareListResponse.setPenaltyIndicator(Boolean.TRUE);
                returnValue = REVALIDATION_WITH_PENALTY;
            }

        } else {

            // Zero BTO: zero TAC with zero penalty gives ReissueOnly, and positive TAC with a
            // positive penalty gives the routing-modification status.
            if (btoAmount == 0) {
                if (tacAmount == 0) {
                    if (penAmount == 0) {
                        returnValue = REISSUE_ONLY;
                    }
                } else if (tacAmount > 0 && penAmount > 0) {
                    objFareListResponse.setPenaltyIndicator(Boolean.TRUE);
                    returnValue = REISSUE_WITH_ROUTING_MODIFICATION;
                }
            } else if (btoAmount > 0) {
                if (tacAmount > 0) {
                    // Example: TAC 120, BTO 80 and penalty 50 give the routing-modification status
                    // with the penalty indicator. TAC 80, BTO 80 and penalty 0 give the upgrade
                    // status, which needs an exact match of the two amounts.
                    if (Math.abs(tacAmount - btoAmount) > 0.00001 && penAmount > 0) {
                        objFareListResponse.setPenaltyIndicator(Boolean.TRUE);
                        returnValue = REISSUE_WITH_ROUTING_MODIFICATION;
                    } else if (tacAmount == btoAmount && penAmount == 0) {
                        returnValue = REISSUE_WITH_UPGRADE_MODIFICATION;
                    }
                }
            } else if (btoAmount < 0) {
                // Any negative BTO sets the refund indicator, even if no status is chosen
                // afterwards. Positive TAC with a positive penalty adds the penalty status, and
                // zero TAC with zero penalty gives the refund-only status.
                objFareListResponse.setRefundIndicator(Boolean.TRUE);
                if (tacAmount > 0) {
                    if (Math.abs(tacAmount - btoAmount) > 0.00001 && penAmount > 0) {
                        objFareListResponse.setPenaltyIndicator(Boolean.TRUE);
                        returnValue = REISSUE_WITH_PENALTY_AND_REFUND;
                    }
                } else if (tacAmount == 0 && penAmount == 0) {
                    returnValue = REISSUE_WITH_ONLY_REFUND;
                }
            }

        }
        return returnValue;
    }

    /**
     * @param reissueBalanceInfo
     * @return
     */
    private static double getBTOAmount(final MonetaryInformation reissueBalanceInfo) {
        // Returns the amount of the last BTO entry in the other monetary details, or zero when
        // there is no balance info or no BTO entry. The amount text must parse as a double.
        double btoAmount;
        btoAmount = 0;
        if (reissueBalanceInfo != null) {

            final MonetaryInformationComposite[] otherMonetaryDetails = reissueBalanceInfo
                .getOtherMonetaryDetails();
            final int size = otherMonetaryDetails.length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    final MonetaryInformationComposite itemMonetaryInformationComposite = otherMonetaryDetails[i];
                    final String typeQualifier = itemMonetaryInformationComposite.getTypeQualifier();
                    if (typeQualifier.equalsIgnoreCase(TAX_DIFFERENCE_INDICATOR)) {
                        btoAmount = Double.valueOf(itemMonetaryInformationComposite.getAmount());
                    }
                }
            }
        }
        return btoAmount;
    }

    /**
     * @param isRevalidation
     * @param codedAttribute
     */
    private static boolean isReissueOrRevalidation(boolean isRevalidation, final CodedAttribute codedAttribute) {
        // Returns the incoming flag, or true when any attribute type is REVAL, ignoring case. The
        // flag is never reset to false here.
        if (codedAttribute != null) {
            final CodedAttributeInformation[] reissueAttributeDetails = codedAttribute.getAttributeDetails();
            final int size = reissueAttributeDetails.length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    final String attributeType = reissueAttributeDetails[i].getAttributeType();
                    if (attributeType.equalsIgnoreCase(REG_EXP_REVAL)) {
                        isRevalidation = true;
                    }
                }
            }
        }
        return isRevalidation;
    }

    /**
     * @param objFareListResponse
     * @param strEndorsementPaymentInfo
     * @param warningInfo
     * @param reissueAttributeDescription
     */
    private static void setOtherInformations(final ATCFareList objFareListResponse,
        final String strEndorsementPaymentInfo, final String warningInfo,
        final String reissueAttributeDescription) {
        // Joins the endorsement text and the warnings directly. A non-empty reissue description is
        // added after a NON_BREAKING_SPACE separator. Example: END text A, warning W and
        // description D give A, newline, W, newline, separator, separator, D.
        String otherInformation = strEndorsementPaymentInfo + warningInfo;

        if (StringUtils.isNotEmpty(reissueAttributeDescription)) {
            otherInformation = otherInformation + NON_BREAKING_SPACE + reissueAttributeDescription;
        }

        objFareListResponse.setOtherInformation(otherInformation);
    }

    /**
     * Retrieve all the Reissue Attribute Informations
     * Check if reissue/revalidation and set the indicators accordingly
     * Reissue Attribute description is returned to main method, from there it will be appended to
     * other informations
     * @param objFareListResponse
     * @param reissueAttributeDescription
     * @param codedAttribute
     * @return
     */
    private static String getReissueAttributeDescription(final ATCFareList objFareListResponse,
        String reissueAttributeDescription, final CodedAttribute codedAttribute) {
        // Sets the revalidation indicator when any REVAL attribute is present. It also
        // concatenates every attribute description except 1, with no separators. Null or empty
        // attributes return the incoming description unchanged.
        if (codedAttribute != null) {
            final StringBuffer reissueAttributeDescriptionBuffer = new StringBuffer(reissueAttributeDescription);
            final CodedAttributeInformation[] reissueAttributeDetails = codedAttribute.getAttributeDetails();
            final int size = reissueAttributeDetails.length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    final String attributeType = reissueAttributeDetails[i].getAttributeType();

                    if (attributeType.equalsIgnoreCase(REG_EXP_REVAL)) {
                        objFareListResponse.setRevalidationIndicator(Boolean.TRUE);

                    }
                    final String attributeDescription = reissueAttributeDetails[i].getAttributeDescription();
                    if (!attributeDescription.equalsIgnoreCase("1")) {
                        reissueAttributeDescriptionBuffer.append(attributeDescription);
                    }
                }
                reissueAttributeDescription = reissueAttributeDescriptionBuffer.toString();
            }
        }
        return reissueAttributeDescription;
    }

    /**
     * @param objFareListResponse
     * @param otherPriceInfo
     * @param strEndorsementPaymentInfo
     * @return
     */
    private static String fillEndorsementRestrictionPaymentInfo(final ATCFareList objFareListResponse,
        final CodedAttribute[] otherPriceInfo, String strEndorsementPaymentInfo) {
        // Each END or PAY attribute replaces the previous value, so the result is the description
        // of the last such attribute, with a newline added. The description passed in is returned
        // when there is no match.
        final int size = otherPriceInfo.length;
        for (int i = 0; i < size; i++) {
            final CodedAttributeInformation[] codedAttributeInfo = otherPriceInfo[i].getAttributeDetails();
            final int len = codedAttributeInfo.length;
            if (len > 0) {
                for (int j = 0; j < len; j++) {
                    final StringBuilder attribType = new StringBuilder(codedAttributeInfo[j].getAttributeType());
                    final StringBuilder attributeDescription = new StringBuilder(codedAttributeInfo[j]
                        .getAttributeDescription());

                    if (attribType.toString().equalsIgnoreCase(ENDORSEMENT_RESTRICTION)) {
                        strEndorsementPaymentInfo = attributeDescription.append(ADD_NEW_LINE).toString();
                    }
                    if (attribType.toString().equalsIgnoreCase(PAYMENT_INFORMATION)) {
                        strEndorsementPaymentInfo = attributeDescription.append(ADD_NEW_LINE).toString();
                    }
                }
            }
        }
        return strEndorsementPaymentInfo;
    }

    /**
     * @param objFareListResponse
     * @param otherMonetaryDetails
     */
    private static void fillIssueBalanceInformations(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite[] otherMonetaryDetails) {
        // BTO entries set the original ticket-difference amount and currency. NEQ entries replace
        // the 0.00 default only when their amount parses to more than zero. Every amount must
        // parse, because Double.valueOf runs for each NEQ entry.
        final int size = otherMonetaryDetails.length;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final MonetaryInformationComposite itemMonetaryInformationComposite = otherMonetaryDetails[i];
                final String typeQualifier = itemMonetaryInformationComposite.getTypeQualifier();
                final String amount = itemMonetaryInformationComposite.getAmount();
                if (typeQualifier.equalsIgnoreCase(TAX_DIFFERENCE_INDICATOR)) {
                    objFareListResponse.setTicketDifferenceOriginalAmount(amount);
                    objFareListResponse.setTicketDifferenceOriginalCurrency(itemMonetaryInformationComposite
                        .getCurrency());

                }
                if (typeQualifier.equalsIgnoreCase(NON_REFUNDABLE_AMOUNT_QUALIFIER)) {
                    final double dblAmount = Double.valueOf(amount);
                    if (dblAmount > 0) {
                        objFareListResponse.setNonRefundableAmount(amount);
                        objFareListResponse.setNonRefundableOriginalCurrency(itemMonetaryInformationComposite
                            .getCurrency());
                    }
                }
            }
        }
    }

    /**
     * @param objFareListResponse
     * @param monetaryInformation
     */
    private static void fillTaxBalanceInformations(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite monetaryInformation) {
        // Stores the original tax balance only when the single entry is qualified BTA; any other
        // qualifier leaves those fields unchanged.
        final String typeQualifier = monetaryInformation.getTypeQualifier();
        if (typeQualifier.equalsIgnoreCase(BALANCE_TAX_INDICATOR)) {
            objFareListResponse.setTaxBalanceOriginalAmount(monetaryInformation.getAmount());
            objFareListResponse.setTaxBalanceOriginalCurrency(monetaryInformation.getCurrency());
        }
    }

    /**
     * @param objFareListResponse
     * @param monetaryInformation
     */
    private static void fillOldTaxInformations(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite monetaryInformation) {
        // Stores the original old-tax amount and currency only when the entry is qualified ITA.
        final String typeQualifier = monetaryInformation.getTypeQualifier();
        if (typeQualifier.equalsIgnoreCase(OLD_TAX_INDICATOR)) {
            objFareListResponse.setOldTaxOriginalAmount(monetaryInformation.getAmount());
            objFareListResponse.setOldTaxOriginalCurrency(monetaryInformation.getCurrency());
        }
    }

    /**
     * @param objFareListResponse
     * @param monetaryInformation
     */
    private static void fillResidualInfo(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite monetaryInformation) {
        // Stores the residual value amount and currency only when the entry is qualified RES.
        final String typeQualifier = monetaryInformation.getTypeQualifier();
        if (typeQualifier.equalsIgnoreCase(RESIDUAL_AMOUNT_INDICATOR)) {
            objFareListResponse.setResidualValueReissueAmount(monetaryInformation.getAmount());
            objFareListResponse.setResidualValueReissueCurrency(monetaryInformation.getCurrency());
        }
    }

    /**
     * @param objFareListResponse
     * @param reissueBalanceInfo
     */
    private static void fillReissueBalanceInformations(final ATCFareList objFareListResponse,
        final MonetaryInformation reissueBalanceInfo) {
        //forReissueBalanceInfo
        MonetaryInformationComposite[] otherMonetaryDetails;
        // The main entry fills the fare balance when it is qualified BEQ. The other entries fill
        // the grand total (BGT), the tax balance (BTA) and the ticket difference (BTO) of the
        // reissue. For each qualifier, the last entry wins.
        final MonetaryInformationComposite monetaryInformation = reissueBalanceInfo.getMonetaryDetails();
        String typeQualifier = monetaryInformation.getTypeQualifier();
        if (typeQualifier.equalsIgnoreCase(FARE_BALANCE_REISSUE_IND)) {
            objFareListResponse.setFareBalanceReissueAmount(monetaryInformation.getAmount());
            objFareListResponse.setFareBalanceReissueCurrency(monetaryInformation.getCurrency());
        }

        otherMonetaryDetails = reissueBalanceInfo.getOtherMonetaryDetails();
        final int size = otherMonetaryDetails.length;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final MonetaryInformationComposite itemMonetaryInformationComposite = otherMonetaryDetails[i];
                typeQualifier = itemMonetaryInformationComposite.getTypeQualifier();
                if (typeQualifier.equalsIgnoreCase(GRAND_TOTAL_INDICATOR)) {
                    objFareListResponse.setGrandTotalReissueAmount(itemMonetaryInformationComposite
                        .getAmount());
                    objFareListResponse.setGrandTotalReissueCurrency(itemMonetaryInformationComposite
                        .getCurrency());
                }
                if (typeQualifier.equalsIgnoreCase(BALANCE_TAX_INDICATOR)) {
                    objFareListResponse.setTaxBalanceReissueAmount(itemMonetaryInformationComposite
                        .getAmount());
                    objFareListResponse.setTaxBalanceReissueCurrency(itemMonetaryInformationComposite
                        .getCurrency());

                }
                if (typeQualifier.equalsIgnoreCase(TAX_DIFFERENCE_INDICATOR)) {
                    objFareListResponse.setTicketDifferenceReissueAmount(itemMonetaryInformationComposite
                        .getAmount());
                    objFareListResponse.setTicketDifferenceReissueCurrency(itemMonetaryInformationComposite
                        .getCurrency());

                }
            }
        }
    }

    /**
     * @param objFareListResponse
     * @param otherMonetaryDetails
     */
    private static void fillOtherMonetaryDetails(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite[] otherMonetaryDetails) {
        // RTA entries fill the new tax payment, and TST entries fill the TST additional collection
        // amount and currency. Later entries overwrite earlier ones.
        final int size = otherMonetaryDetails.length;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final MonetaryInformationComposite itemMonetaryInformationComposite = otherMonetaryDetails[i];
                final String typeQualifier = itemMonetaryInformationComposite.getTypeQualifier();
                if (typeQualifier.equalsIgnoreCase(NEW_TAX_PAYMENT_IND)) {
                    objFareListResponse.setNewTaxPaymentAmount(itemMonetaryInformationComposite.getAmount());
                    objFareListResponse.setNewTaxPaymentCurrency(itemMonetaryInformationComposite
                        .getCurrency());

                }
                if (typeQualifier.equalsIgnoreCase(TST_ADDITIONAL_AMT_IND)) {
                    objFareListResponse
                        .setTSTAdditionalCollectionReissueAmount(itemMonetaryInformationComposite
                            .getAmount());
                    objFareListResponse
                        .setTSTAdditionalCollectionReissueCurrency(itemMonetaryInformationComposite
                            .getCurrency());

                }
            }
        }
    }

    /**
     * @param objFareListResponse
     * @param monetaryInformation
     */
    private static void fillTotalAdditionalCollectionReissueInfo(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite monetaryInformation) {
        // Stores the total additional collection only when the entry is qualified TAC, the same
        // qualifier that getATCStatus reads for its TAC amount.
        final String typeQualifier = monetaryInformation.getTypeQualifier();
        if (typeQualifier.equalsIgnoreCase(TOTAL_ADDITIONAL_AMT_IND)) {
            objFareListResponse.setTotalAdditionalCollectionReissueAmount(monetaryInformation.getAmount());
            objFareListResponse.setTotalAdditionalCollectionReissueCurrency(monetaryInformation.getCurrency());
        }
    }

    /**
     * @param objFareListResponse
     * @param penDisData
     */
    private static void fillPenaltyInformations(final ATCFareList objFareListResponse,
        final DiscountPenaltyMonetaryInformation[] penDisData) {
        // Copies each penalty entry in turn, so only the last entry's amount and currency remain.
        // An empty array leaves the penalty amount unset.
        final int size = penDisData.length;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                objFareListResponse.setPenaltyCurrency(penDisData[i].getPenaltyCurrency());
                objFareListResponse.setPenaltyAmount(penDisData[i].getPenaltyAmount());
            }
        }
    }

    /**
     * @param objFareListResponse
     * @param baseFareInfo
     */
    private static void fillOldBaseFareDetails(final ATCFareList objFareListResponse,
        final MonetaryInformation baseFareInfo) {
        // Stores the old base fare only when its qualifier is IBA. The base fare info and its
        // monetary details must be non-null.
        final MonetaryInformationComposite monetaryInformation = baseFareInfo.getMonetaryDetails();
        final String typeQualifier = monetaryInformation.getTypeQualifier();
        if (typeQualifier.equalsIgnoreCase(OLD_BASE_FARE_INDICATOR)) {
            objFareListResponse.setOldBaseFareCurrency(monetaryInformation.getCurrency());
            objFareListResponse.setOldBaseFareAmount(monetaryInformation.getAmount());
        }

    }

    /**
     * Get the Passenger Details from PNR
     * 
     * @param objFareListResponse
     * @param objPnr
     * @param refDetails
     */
    private static void fillPassengerDetails(final ATCFareList objFareListResponse, final Pnr objPnr,
        final ReferencingDetails[] refDetails) {
        // Skips segment references. It maps PA to ADT and PI to INF, and stores the name, first
        // name and type of each matching PNR passenger, so the last match wins. Infants get
        // (Infant) appended to the first name, for example ANNA becomes ANNA(Infant).
        for (int j = 0; j < refDetails.length; j++) {
            final String refQualifier = refDetails[j].getRefQualifier();
            final String elemTattoo = refDetails[j].getRefNumber();
            // Check for only Passenger and not Segments
            if (!(refQualifier.equalsIgnoreCase(SEGMENT_INDICATOR))) {
                final Pnr.Passengers passengers = objPnr.getPassengers();
                final int psgSize = passengers.getSize();
                String psgType = "";
                if (refQualifier.equalsIgnoreCase(ADULT_INDICATOR)) {
                    psgType = PAX_TYPE_ADULT;
                } else if (refQualifier.equalsIgnoreCase(INFANT_INDICATOR)) {
                    psgType = PAX_TYPE_INFANT;
                }
                for (int i = 0; i < psgSize; i++) {
                    final Passenger item = passengers.getItem(i);
                    // Get Passenger details (From PNR) for corresponding PAX Tattoo
                    if (getPassenger(item, elemTattoo, psgType)) {
                        String firstName = item.getFirstName();
                        objFareListResponse.setLastName(item.getName());

                        // Check If Infant and append Type - (Infant)
                        if (refQualifier.equalsIgnoreCase(INFANT_INDICATOR)) {
                            firstName = firstName + TYPE_INFANT;
                        }
                        objFareListResponse.setFirstName(firstName);
                        objFareListResponse.setPassengerType(item.getType());
                    }
                }
            }
        }
    }

    /**
     * @param objFareListResponse
     * @param monetaryInformationComposite
     */
    private static void setNewBaseFareInformation(final ATCFareList objFareListResponse,
        final MonetaryInformationComposite[] monetaryInformationComposite) {
        // Stores currency and amount from each fare-data entry qualified B. When several qualify,
        // the last one wins.
        for (int i = 0; i < monetaryInformationComposite.length; i++) {
            final MonetaryInformationComposite itemMonetaryInformationComposite = monetaryInformationComposite[i];
            final String fareDataQualifier = itemMonetaryInformationComposite.getFareDataQualifier();
            if (fareDataQualifier.equalsIgnoreCase(BASE_FARE_INDICATOR)) {
                objFareListResponse.setNewBaseFareCurrency(itemMonetaryInformationComposite.getFareCurrency());
                objFareListResponse.setNewBaseFareAmount(itemMonetaryInformationComposite.getFareAmount());
            }
        }
    }

    /**
     * Convert given input composite Date To needed date Format
     * 
     * @param lastTktDate
     * @return
     */
    private static String getLastTicketDate(final StructuredDateTimeInformation lastTktDate) {
        // Joins the day, month and year strings in that order and parses them as ddMMyyyy, then
        // formats the result as ddMMMyy. It returns an empty string on a parse failure. The caller
        // upper-cases the result.
        final StructuredDateTimeInformationComposite dateTime = lastTktDate.getDateTime();
        final String strYear = dateTime.getYear();
        final String strMnth = dateTime.getMonth();
        final String strDay = dateTime.getDay();
        String formattedDate = "";

        final String strDate = strDay + strMnth + strYear;

        try {
            final Date d = new SimpleDateFormat(DATE_FORMAT_DDMMYYYY).parse(strDate);
            formattedDate = new SimpleDateFormat(DATE_FORMAT_DDMMMYY).format(d);

        } catch (final ParseException e) {
            if (log.isTraceEnabled()) {
                log.trace("Error occured while formatting date" + e);
            }
        }
        return formattedDate;

    }

    /**
     * @param segInfo
     * @param pnrSegments
     * @return
     */
    private static ATCSegmentReference[] getSegmentArray(
        final PriceFromPnrCurrentBookingClassReply_segmentInformation[] segInfo, final Pnr.Segments pnrSegments) {

        // Current-booking-class counterpart of the other getSegmentArray. It uses the same S
        // filter, the same first-reference rule, and the same merge of reply and PNR data.
        final ArrayList segmentArrayList = new ArrayList();
        final int segInfoLength = segInfo.length;
        for (int i = 0; i < segInfoLength; i++) {
            final PriceFromPnrCurrentBookingClassReply_segmentInformation itemSegInfo = segInfo[i];
            final String refQualifier = itemSegInfo.getSegmentReference().getRefDetails()[0].getRefQualifier();
            final String refNumber = itemSegInfo.getSegmentReference().getRefDetails()[0].getRefNumber();
            if (refQualifier.equalsIgnoreCase(SEGMENT_INDICATOR)) {
                final ATCSegmentReference segmentReference = new ATCSegmentReference();

                // Segment Connection Details
                final ConnectionDetails connection = itemSegInfo.getConnexInformation();
                fillSegmentConnectionDetails(segmentReference, connection);

                // Segment Details
                final TravelProductInformation segDetails = itemSegInfo.getSegDetails();
                segmentReference.setClassOfService(segDetails.getSegmentDetail().getClassOfService());

                // Get Segment Details From Pnr for corresponding SR
                fillSegmentDetails(pnrSegments, refNumber, segmentReference);

                // Fare Basis Informations
                final AdditionalFareQualifierDetails addFareQualifierDetails = itemSegInfo.getFareQualifier()
                    .getFareBasisDetails();
                fillFareBasisInfomations(segmentReference, addFareQualifierDetails);

                // Validity dates (NVA / NVB)
                final StructuredDateTimeInformation[] validityInformation = itemSegInfo
                    .getValidityInformation();
                fillSegmentValidityInformations(segmentReference, validityInformation);

                // Baggage allowance details info
                final BaggageDetails baggage = itemSegInfo.getBagAllowanceInformation().getBagAllowanceDetails();
                fillBaggageDetails(segmentReference, baggage);

                segmentArrayList.add(segmentReference);
            }
        }
        final ATCSegmentReference[] result = new ATCSegmentReference[segmentArrayList.size()];
        return (ATCSegmentReference[]) segmentArrayList.toArray(result);
    }
}
