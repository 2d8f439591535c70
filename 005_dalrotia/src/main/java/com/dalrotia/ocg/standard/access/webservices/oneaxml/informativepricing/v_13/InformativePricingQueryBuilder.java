/*
 * Turns one pricing request into the InformativePricingWithoutPNR query that the command
 * serialises. Travellers come from the outer request and are grouped by passenger type.
 * Itineraries, point of sale and ticketing, fare options, corporate numbers and the currency
 * selection come from its common informative pricing request; conversion currencies come from the
 * outer request again. Each part is added only when the request gives it, except the message
 * action and the single pricing option, which are always present.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.v_13;

import com.dalrotia.jcp.access.oneaxml.fare.informativepricing.query.InformativePricingWithoutPNR;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.CompanyIdentification;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ConversionRateDetailsType80711C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ConversionRateType75659S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.CorporateFareIdentifiers;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.CorporateFareInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.FareInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.Location;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.LocationDetailsTypeI78952C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.LocationDetailsTypeI79779C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.LocationType80563C;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.MessageActionDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.MessageFunctionBusinessDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.OriginAndDestinationDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.PricingTicketingDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.PricingTicketingInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ProductDateTime;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ProductDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.ProductInformationType141350S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.PassengerInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.PricingTktOption;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary.RequestedSegmentInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SegmentRepetitionControl;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SegmentRepetitionControlDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SpecificTravellerDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.SpecificTravellerTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.TravelProductInformationType63553S;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingRequest;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the informative pricing query: one passenger group per passenger type, with its number
 * of travellers and the reference (tattoo) of each, one requested segment group per itinerary,
 * and the fare type, point of sale and ticketing, corporate and currency options.
 */
final class InformativePricingQueryBuilder {

    private InformativePricingQueryBuilder() {
    }

    /**
     * @param request
     *            the request to price
     * @return the query
     */
    static InformativePricingWithoutPNR buildQuery(FareInformativePricingRequest request) {
        InformativePricingRequestCommonInterface pricingRequest = request.getInformativePricingRequest();
        InformativePricingWithoutPNR query = new InformativePricingWithoutPNR();
        MessageActionDetails messageActionDetails = new MessageActionDetails();
        MessageFunctionBusinessDetails messageFunction = new MessageFunctionBusinessDetails();
        // Every query carries this same fixed message function code.
        messageFunction.setMessageFunction("741");
        messageActionDetails.setMessageFunctionDetails(messageFunction);
        query.setMessageActionDetails(messageActionDetails);

        // A LinkedHashMap keeps passenger types in the order they first appear, so passenger
        // groups follow the travellers' order. For example, travellers ADT ref 1, CHD ref 2 and
        // ADT ref 3 give ADT with 1 and 3, then CHD with 2. A null type is a valid key here, so
        // travellers without a type share one group.
        Map<String, List<String>> referencesPerType = new LinkedHashMap<String, List<String>>();
        for (int i = 0; i < request.getNumberOfTravellers(); i++) {
            referencesPerType.computeIfAbsent(request.getTravellerType(i), ptc -> new ArrayList<String>())
                    .add(String.valueOf(request.getTravellerRef(i)));
        }
        for (Map.Entry<String, List<String>> type : referencesPerType.entrySet()) {
            query.getPassengerInfos().add(buildPassengerInfo(type.getKey(), type.getValue()));
        }
        RequestedItinerary[] itineraries = pricingRequest.getGroupOfItinerariesRequest();
        // Without itineraries, the query has no requested segment groups; otherwise each itinerary
        // gives exactly one group, in array order.
        if (itineraries != null) {
            for (RequestedItinerary itinerary : itineraries) {
                query.getRequestedSegmentInfos().add(buildSegmentInfo(itinerary));
            }
        }
        // The pricing option list always holds exactly one option, even when that option carries
        // no detail.
        query.setPricingTktOptions(Collections.singletonList(buildPricingOption(pricingRequest)));

        // All corporate numbers go into one identifier list under the same fare qualifier, in the
        // request's order.
        if (pricingRequest.getNumberOfCorporateNumber() > 0) {
            CorporateFareIdentifiers corporateFareIds = new CorporateFareIdentifiers();
            corporateFareIds.setFareQualifier("RU");
            List<String> identifiers = new ArrayList<String>();
            for (int i = 0; i < pricingRequest.getNumberOfCorporateNumber(); i++) {
                identifiers.add(pricingRequest.getCorporateNumber(i));
            }
            corporateFareIds.setIdentifyNumbers(identifiers);
            CorporateFareInformation corporateFareInfo = new CorporateFareInformation();
            corporateFareInfo.setCorporateFareIdentifiers(corporateFareIds);
            query.setCorporateFareInfo(corporateFareInfo);
        }

        // Only the first conversion currency is sent; any further ones are ignored. The currency
        // block is added only when a conversion or a selection currency exists, and addCurrency
        // skips whichever of the two is null.
        String conversion = request.getNumberOfConversionCurrencies() > 0 ? request.getConversionCurrency(0) : null;
        String selection = pricingRequest.getCurrencySelectionCode();
        if (conversion != null || selection != null) {
            ConversionRateType75659S conversionRate = new ConversionRateType75659S();
            addCurrency(conversionRate, "FC", conversion);
            addCurrency(conversionRate, "FS", selection);
            query.setConversionRate(conversionRate);
        }
        return query;
    }

    private static PassengerInfo buildPassengerInfo(String ptc, List<String> references) {
        PassengerInfo paxInfo = new PassengerInfo();
        SegmentRepetitionControlDetails controlDetails = new SegmentRepetitionControlDetails();
        // The passenger count is the number of references, so it always agrees with the traveller
        // details built below.
        controlDetails.setNumberOfPAx(references.size());
        SegmentRepetitionControl control = new SegmentRepetitionControl();
        control.addSegmentControlDetail(controlDetails);
        paxInfo.setSegmentRepetitionControl(control);

        List<SpecificTravellerDetailsTypeI> travellerDetails = new ArrayList<SpecificTravellerDetailsTypeI>();
        // One traveller detail per reference, in the order the travellers came.
        for (String reference : references) {
            SpecificTravellerDetailsTypeI details = new SpecificTravellerDetailsTypeI();
            details.setReferenceNumber(reference);
            travellerDetails.add(details);
        }
        SpecificTravellerTypeI traveller = new SpecificTravellerTypeI();
        traveller.setTravellerDetails(travellerDetails);
        paxInfo.setSpecificTravellerDetails(traveller);

        PassengerInfo.Passenger passenger = new PassengerInfo.Passenger();
        // Without a type, the passenger entry is still added, only without fare information.
        if (ptc != null) {
            FareInformation fareInfo = new FareInformation();
            fareInfo.setValueQualifier(ptc);
            passenger.setFareInfo(fareInfo);
        }
        paxInfo.getPassengers().add(passenger);
        return paxInfo;
    }

    private static RequestedSegmentInfo buildSegmentInfo(RequestedItinerary itinerary) {
        List<RequestedSegment> segments = new ArrayList<RequestedSegment>();
        // Segments of all elements are flattened in element order, and each element's segments
        // keep their array order.
        for (RequestedElement element : itinerary.getElements()) {
            Collections.addAll(segments, element.getSegments());
        }
        RequestedSegmentInfo segmentInfo = new RequestedSegmentInfo();
        // Origin and destination span the whole itinerary: the first segment's departure and the
        // last segment's arrival. For example, segments AAA to BBB and BBB to CCC give AAA to CCC.
        // An itinerary with no segments gets neither, and an empty flight list.
        if (!segments.isEmpty()) {
            OriginAndDestinationDetailsTypeI originAndDestination = new OriginAndDestinationDetailsTypeI();
            originAndDestination.setOrigin(segments.get(0).getDepartureLocationCode());
            originAndDestination.setDestination(segments.get(segments.size() - 1).getArrivalLocationCode());
            segmentInfo.setOriginAndDestinationDetails(originAndDestination);
        }
        for (RequestedSegment segment : segments) {
            TravelProductInformationType63553S product = new TravelProductInformationType63553S();
            LocationType80563C boardPoint = new LocationType80563C();
            // Board and off points are always set, even when the request gives no code; date,
            // carrier and booking class are added only when given.
            boardPoint.setDepartureCity(segment.getDepartureLocationCode());
            product.setBoardPointDetails(boardPoint);
            Location offPoint = new Location();
            offPoint.setArrivalCity(segment.getArrivalLocationCode());
            product.setOffpointDetails(offPoint);
            if (segment.getDepartureDate() != null) {
                ProductDateTime date = new ProductDateTime();
                date.setDepartureDate(segment.getDepartureDate());
                product.setFlightDate(date);
            }
            if (segment.getMarketingCarrierCode() != null) {
                CompanyIdentification airline = new CompanyIdentification();
                airline.setMarketingCompany(segment.getMarketingCarrierCode());
                product.setCompanyDetails(airline);
            }
            RequestedSegmentInfo.FlightSegmentInfo flightSegmentInfo = new RequestedSegmentInfo.FlightSegmentInfo();
            flightSegmentInfo.setTravelProductInfo(product);
            // The booking class goes into its own product info, added only for a segment that has
            // a class.
            if (segment.getClassOfService() != null) {
                ProductDetails bookingClass = new ProductDetails();
                bookingClass.setDesignator(segment.getClassOfService());
                ProductInformationType141350S productInfo = new ProductInformationType141350S();
                productInfo.addBookingClassDetail(bookingClass);
                flightSegmentInfo.addProductInfo(productInfo);
            }
            segmentInfo.getFlightSegmentInfos().add(flightSegmentInfo);
        }
        return segmentInfo;
    }

    private static PricingTktOption buildPricingOption(InformativePricingRequestCommonInterface pricingRequest) {
        PricingTicketingDetails details = new PricingTicketingDetails();
        // Point of sale and point of ticketing overrides are independent; each is sent only when
        // the request names a city.
        if (pricingRequest.getPOS() != null) {
            LocationDetailsTypeI78952C pointOfSale = new LocationDetailsTypeI78952C();
            pointOfSale.setPointOfSaleOverrideCity(pricingRequest.getPOS());
            details.setLocationDetails(pointOfSale);
        }
        if (pricingRequest.getPOT() != null) {
            LocationDetailsTypeI79779C pointOfTicketing = new LocationDetailsTypeI79779C();
            pointOfTicketing.setPointOfTicketingOverrideCity(pricingRequest.getPOT());
            details.setOtherLocationDetails(pointOfTicketing);
        }
        PricingTicketingInformation indicators = new PricingTicketingInformation();
        if (pricingRequest.isPublishedFares()) {
            indicators.addIndicator("RP");
        }
        // Negotiated fares and unifare both map to the one "RU" indicator, which is added once
        // even when both are asked.
        if (pricingRequest.isNegotiatedFares() || pricingRequest.isUnifare()) {
            indicators.addIndicator("RU");
        }
        if (pricingRequest.priceOnlyPassengerTypeCode()) {
            indicators.addIndicator("PTC");
        }
        // The indicator block is attached only when it holds at least one indicator, so no empty
        // block is sent.
        if (indicators.sizeIndicators() > 0) {
            details.setPriceTicketDetails(indicators);
        }
        PricingTktOption option = new PricingTktOption();
        // The ticketing details are attached even when they hold neither location nor indicators.
        option.setPricingTicketingDetails(details);
        return option;
    }

    /**
     * The second argument is the qualifier of the entry, the third the currency code. A null
     * currency adds nothing, which lets the caller pass both values unchecked.
     */
    private static void addCurrency(ConversionRateType75659S conversionRate, String conversion, String currency) {
        if (currency != null) {
            ConversionRateDetailsType80711C details = new ConversionRateDetailsType80711C();
            details.setConversion(conversion);
            details.setCurrency(currency);
            conversionRate.addConversionRateDetail(details);
        }
    }
}
