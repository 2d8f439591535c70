/*
 * Aggregates every request element an itinerary informative quotation uses, without adding
 * methods, so ItineraryInformativeQuotationCommand.execute receives them all through one type. The
 * elements fall into three groups. The requested-segment group covers stopover, fare break point,
 * global direction indicator, booking class and included carrier. The itinerary-wide group covers
 * global direction indicator, booking class and included carrier. The fare options cover discount,
 * fare type, conversion and selection currency, tax, surcharge, restrictions, point of sale and
 * ticketing, ticketing date, airline and card fees, award and pricing type. Traveller identity and
 * the base Request type complete it.
 */
package com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentSimpleRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TravellerIdentityRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AirlineFeeOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.CreditCardFormOfPaymentFeeOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.DiscountRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareConversionCurrencyRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareRestrictionsRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareSelectionCurrencyRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PointOfSalePointOfTicketingRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.SurchargeOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.TaxOptionDetailedRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.TicketingDateRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary.ItineraryBookingClassRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary.ItineraryGlobalDirectionIndicatorRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary.ItineraryIncludedCarrierRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentBookingClassRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentFareBreakPointRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentGlobalDirectionIndicatorRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentIncludedCarrierRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentStopoverRequestElement;

/**
 * Booking class, global direction indicator and included carrier each appear both per requested
 * segment and per itinerary, so an implementation supplies both forms. If two inherited interfaces
 * declare the same method signature, Java needs only one implementation of it. Same-named methods
 * with clashing return types would stop this type from compiling.
 */
public interface ItineraryInformativeQuotationRequest extends RequestedSegmentSimpleRequestElement,
        RequestedSegmentStopoverRequestElement, RequestedSegmentFareBreakPointRequestElement,
        RequestedSegmentGlobalDirectionIndicatorRequestElement, RequestedSegmentBookingClassRequestElement,
        RequestedSegmentIncludedCarrierRequestElement, ItineraryGlobalDirectionIndicatorRequestElement,
        ItineraryBookingClassRequestElement, ItineraryIncludedCarrierRequestElement,
        TravellerIdentityRequestElement, DiscountRequestElement, FareTypeRequestElement,
        FareConversionCurrencyRequestElement, FareSelectionCurrencyRequestElement, TaxOptionDetailedRequestElement,
        SurchargeOptionRequestElement, FareRestrictionsRequestElement, PointOfSalePointOfTicketingRequestElement,
        TicketingDateRequestElement, AirlineFeeOptionRequestElement,
        CreditCardFormOfPaymentFeeOptionRequestElement, AwardOptionRequestElement, PricingTypeRequestElement,
        Request

{
}
