/*
 * Turns a booked itinerary pricing request into a Fare_PricePNRWithBookingClass query, and turns
 * the reply into a pricing response. buildRequest gets an empty query from newQuery, which the
 * 07.3 subclass replaces, and then fills in order the override options, the per-passenger discount
 * groups, the validating carrier and the currency. On the reply side, getReplyClass names the
 * class the adapter parses into, and buildResponse casts the parsed object to that class and wraps
 * it. The class has no fields, so nothing carries over between calls.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12;

import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.DiscountInformation;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.PricePNRWithBookingClass;
import com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.reply.PricePNRWithBookingClassReply;
import com.dalrotia.ocg.standard.access.interfaces.fare.DiscountInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.ExpandedParameterRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.PricingOptionsOverrideRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.TravellerOptionsRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.PriceBookedItineraryJIBXService;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

/**
 * Fare_PricePNRWithBookingClass 12.4: the query carries the pricing options, one discount group
 * per passenger and the validating carrier and currency asked for. The fare family of the
 * itinerary (that the upsell prices in) is the pricing option "FF", the family's name its
 * description.
 */
public class PriceBookedItineraryWithBookingClassJIBXServiceImpl implements PriceBookedItineraryJIBXService {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object buildRequest(PriceBookedItineraryRequest request) {
        // newQuery is called instead of the constructor so that a subclass can supply its own
        // message class and still reuse all the filling below.
        final PricePNRWithBookingClass query = newQuery();
        query.setOverrideInformation(buildOverrideInformation(request));
        fillDiscountInformations(query, request);
        query.setValidatingCarrier(request.getValidatingCarrier());
        // Only the first conversion currency is sent. With two currencies, index 0 goes in and
        // index 1 is dropped; with none, no currency override is set.
        if (request.getNumberOfConversionCurrencies() > 0) {
            query.setCurrencyOverride(request.getConversionCurrency(0));
        }
        return query;
    }

    /**
     * @return an empty query of this message version
     */
    protected PricePNRWithBookingClass newQuery() {
        return new PricePNRWithBookingClass();
    }

    /**
     * The pricing options: the fare types ("RP" public, "RU" negotiated or private, "RW" with each
     * corporate number), "FBA" with the fare basis forced on the itinerary, "FF" with its fare
     * family, the expanded parameters of the request, and "NOP" unless a TST is to be stored.
     */
    CodedAttribute buildOverrideInformation(PriceBookedItineraryRequest request) {
        // Attributes are appended in a fixed order: fare types, then FBA, FF and the expanded
        // parameters, with NOP last. For example, a request for public and corporate fares with
        // IDs X and Y, no fare basis, no family, no override and no TST to store yields RP, RW X,
        // RW Y, NOP.
        final CodedAttribute overrideInformation = new CodedAttribute();
        if (request.isPublicFareRequested()) {
            addAttribute(overrideInformation, "RP", null);
        }
        if (request.isNegotiatedPrivateFareRequested()) {
            addAttribute(overrideInformation, "RU", null);
        }
        if (request.isCorporateFareRequested()) {
            // Corporate IDs are sent only when corporate fares are asked for, and each ID becomes
            // its own RW attribute in request order.
            for (int i = 0; i < request.getNumberOfCorporateIDs(); i++) {
                addAttribute(overrideInformation, "RW", request.getCorporateID(i));
            }
        }
        if (request.getFareBasisCode() != null) {
            addAttribute(overrideInformation, "FBA", request.getFareBasisCode());
        }
        if (request.getFareFamilyName() != null) {
            addAttribute(overrideInformation, "FF", request.getFareFamilyName());
        }
        final PricingOptionsOverrideRequest pricingOptionsOverride = request.getPricingOptionsOverride();
        if (pricingOptionsOverride != null) {
            // fillRequest runs on the override, and on each parameter, before their values are
            // read.
            pricingOptionsOverride.fillRequest();
            for (ExpandedParameterRequest parameter : pricingOptionsOverride.getExpandedParameters()) {
                parameter.fillRequest();
                addAttribute(overrideInformation, parameter.getAttribute(), parameter.getAttributeDescription());
            }
        }
        // NOP is added whenever the TST indicator is false; it is left out only when the request
        // asks for a TST.
        if (!request.getTSTIndicator()) {
            addAttribute(overrideInformation, "NOP", null);
        }
        return overrideInformation;
    }

    /**
     * Adds one discount group per passenger of the request that has discounts.
     */
    protected void fillDiscountInformations(PricePNRWithBookingClass query, PriceBookedItineraryRequest request) {
        // With no traveller options, the query gets no discount group.
        if (request.getTravellerOptions() == null) {
            return;
        }
        for (TravellerOptionsRequest travellerOptions : request.getTravellerOptions()) {
            travellerOptions.fillRequest();
            // The check runs after fillRequest, so a traveller whose list is still empty adds no
            // group at all rather than an empty one.
            if (travellerOptions.getDiscountInformations().isEmpty()) {
                continue;
            }
            final DiscountInformation discountInformation = new DiscountInformation();
            discountInformation.setDiscountRefQualifier(travellerOptions.getDiscountQualifier());
            // Every discount code of one passenger goes into that passenger's single group as a
            // fare qualifier, in request order.
            for (DiscountInformationRequest discount : travellerOptions.getDiscountInformations()) {
                discount.fillRequest();
                discountInformation.addFareQualifier(discount.getDiscountCode());
            }
            // The reference qualifier and number from the traveller options tie the group to its
            // passenger.
            discountInformation.setRefQualifier(travellerOptions.getReferenceQualifier());
            discountInformation.setRefNumber(travellerOptions.getRefNumber());
            query.addDiscountInformation(discountInformation);
        }
    }

    /**
     * Wraps one attribute and its description and appends it to the override group. The
     * description is null for the plain flags RP, RU and NOP.
     */
    private static void addAttribute(CodedAttribute overrideInformation, String attribute, String description) {
        final CodedAttributeInformation item = new CodedAttributeInformation();
        item.setAttribute(attribute);
        item.setAttributeDescription(description);
        overrideInformation.addAttributeDetail(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getReplyClass() {
        // buildResponse casts the parsed reply to this class, so the adapter must parse into it.
        return PricePNRWithBookingClassReply.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PriceBookedItineraryResponse buildResponse(JIBXToXMLStringAdapter xmlStrAdapter) throws ApiException {
        // Each call builds a new response, with its own correlation id, from the reply the adapter
        // has parsed.
        return new PriceBookedItineraryWithBookingClassResponseImpl(
                (PricePNRWithBookingClassReply) xmlStrAdapter.getResponseAsXmlObject());
    }
}
