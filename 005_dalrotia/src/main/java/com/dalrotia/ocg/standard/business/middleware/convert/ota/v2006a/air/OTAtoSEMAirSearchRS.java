/*
 * Turns an OTA low fare search reply into one detailed panel of a provider availability output.
 * convert walks the priced itineraries in order, and each becomes a fare driven proposal with one
 * pricing (price, breakdown per traveller type, source path) and a solution with one group per
 * origin destination option. getBoundDirection sorts the options into bounds, and getElement
 * shares identical flight sequences within a bound, so the panel's bound groups hold each distinct
 * element once while proposals point at the same instances. m_lastElementId is never reset, so
 * element ids continue from the previous convert on the same instance.
 */
package com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.middleware.TargetSystemPathHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS;
import com.dalrotia.ocg.otamodel.air.common.PricedItinerary;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirItineraryPricingInfo;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.Fare;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.PTC_FareBreakdown;
import com.dalrotia.ocg.otamodel.common.TPA_Extension;
import com.dalrotia.ocg.otamodel.common.location.Airport;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts an OTA low fare search reply into the provider availability output: one detailed panel
 * whose element groups hold the flights of each bound, and whose single tab holds one fare driven
 * proposal per priced itinerary (its price, its price for each traveller type and the flights it
 * takes on each bound). The codes (suppliers, airports, equipments, currencies) come from the decode
 * cache, decoded afterwards.
 * Subclasses adapt the conversion to a provider through the protected hooks.
 */
public abstract class OTAtoSEMAirSearchRS
{
    /** Format of the OTA date times. */
    private static final String OTA_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    /** Format of the OTA date times without seconds. */
    private static final String OTA_DATE_TIME_NO_SECONDS = "yyyy-MM-dd'T'HH:mm";

    /** The cache of the codes to decode. */
    protected DecodeCache m_decodeCache;

    /** The site. */
    protected SiteContext m_siteContext;

    /** The core availability input of the request. */
    protected CoreAvailabilityInput m_core;

    /** The product preference of the request. */
    protected ProductPreference m_productPreference;

    /** The internal id given to the last element created. */
    private int m_lastElementId;

    /**
     * @param decodeCache the cache of the codes to decode
     * @param siteContext the site
     * @param core the core availability input of the request
     * @param productPreference the product preference of the request
     */
    public OTAtoSEMAirSearchRS(final DecodeCache decodeCache, final SiteContext siteContext,
        final CoreAvailabilityInput core, final ProductPreference productPreference)
    {
        m_decodeCache = decodeCache;
        m_siteContext = siteContext;
        m_core = core;
        m_productPreference = productPreference;
    }

    /**
     * @param otaResponse the OTA low fare search reply, may be null
     * @return the provider availability output, without panel when the reply is null
     */
    public ProviderAvailabilityOutput convert(final OTA_AirLowFareSearchRS otaResponse)
    {
        final ProviderAvailabilityOutput output = new ProviderAvailabilityOutput();
        // A null reply gives an output with no panel at all, not an empty panel.
        if (otaResponse == null)
        {
            return output;
        }
        // Every itinerary feeds this one panel and its one tab. The panel is added only after the
        // loop, even when the reply has no priced itineraries; in that case the tab is empty.
        final Panel panel = new Panel();
        panel.setType(PanelTypeEnum.DETAILED);
        final DayProposal tab = new DayProposal();

        // The bounds in order of first appearance, with the flights already proposed on each.
        final List<String> directions = new ArrayList<String>();
        // Parallel to directions: entry n maps flight keys to the elements already created for
        // bound n, and panel element n is the group of that bound. The three lists always share
        // indexes.
        final List<Map<String, AvailabilityElementInfo>> boundElements = new ArrayList<Map<String, AvailabilityElementInfo>>();

        for (int i = 0; i < otaResponse.getPricedItinerariesSize(); i++)
        {
            final PricedItinerary pricedItinerary = otaResponse.getPricedItineraryAt(i);
            // The pricing and the solution are attached first and filled later through the same
            // references.
            final FareDrivenAvailabilityProposal proposal = new FareDrivenAvailabilityProposal();
            final PricingSolution pricing = new PricingSolution();
            final CombiningAvailabilitySolution solution = new CombiningAvailabilitySolution();
            proposal.addPricing(pricing);
            proposal.setSolution(solution);
            // Pricing ids are 1-based positions in the reply: the third priced itinerary gets id
            // 3, whatever its sequence number.
            pricing.setInternalId(Integer.valueOf(i + 1));
            if (pricedItinerary.getSequenceNumber() != null)
            {
                // the number the provider knows the itinerary by, asked again for its purchase conditions
                PricingSolutionHelper.setBackendId(pricing, pricedItinerary.getSequenceNumber().toString());
            }

            // Without pricing info the pricing gets no price or breakdown, but the proposal is
            // still added to the tab.
            if (pricedItinerary.getAirItineraryPricingInfo() != null)
            {
                pricing.setPrice(convertPrice(pricedItinerary.getAirItineraryPricingInfo().getItinTotalFare()));
                pricing.addPricingBreakdown(convertBreakdown(pricedItinerary.getAirItineraryPricingInfo(),
                    pricedItinerary.getAirItinerary()));
            }
            // This hook by default takes the first target system of the preference; a null return
            // leaves the pricing without a source.
            final SourceSystemPath source = createSourceSystemPath(pricedItinerary, m_productPreference);
            if (source != null)
            {
                PricingSolutionHelper.setSource(pricing, source);
            }

            final AirItinerary itinerary = pricedItinerary.getAirItinerary();
            // A null itinerary gives zero groups, so the proposal's solution stays empty.
            final ProposedElementGroup[] groups = new ProposedElementGroup[itinerary == null ? 0
                : itinerary.getOriginDestinationOptionsSize()];
            for (int j = 0; j < groups.length; j++)
            {
                final OriginDestinationOption option = itinerary.getOriginDestinationOptionsAt(j);
                final String direction = getBoundDirection(option);
                // Example: options with refs 1, 2, 1 in the first itinerary and 2, 1 in the next
                // give bound 0 for "1" and bound 1 for "2" throughout, because the first itinerary
                // saw "1" first.
                int bound = directions.indexOf(direction);
                if (bound == -1)
                {
                    bound = directions.size();
                    directions.add(direction);
                    boundElements.add(new HashMap<String, AvailabilityElementInfo>());
                    // A new bound gets its empty panel group at the same index it takes in
                    // directions; panel elements are added only here, which keeps
                    // getElementAt(bound) aligned.
                    panel.addElement(new ProposedElementGroup());
                }
                final ProposedElementGroup group = new ProposedElementGroup();
                // The group of this proposal holds one element, the same instance the bound group
                // of the panel holds, so equal flights across proposals share one element id.
                group.addProposedElement(getElement(option, boundElements.get(bound), panel.getElementAt(bound)));
                groups[j] = group;
            }
            // Groups are added in option order, so solution element j is the j-th option of the
            // itinerary, not the j-th bound.
            for (int j = 0; j < groups.length; j++)
            {
                solution.addElement(groups[j]);
            }
            tab.addProposal(proposal);
        }
        panel.addTab(tab);
        output.addPanel(panel);
        return output;
    }

    /**
     * Gives the key of the bound an origin destination option belongs to: options of the same key
     * are proposed for the same bound, the bounds being ordered by first appearance.
     *
     * @param origDestOpt the origin destination option
     * @return its reference number
     */
    protected String getBoundDirection(final OriginDestinationOption origDestOpt)
    {
        // The default key is the option's RefNum as text, so options sharing a RefNum fall into
        // one bound; subclasses can override this to group by another key.
        return String.valueOf(origDestOpt.getRefNum());
    }

    /**
     * @param otaFeeCode the code of a fee in the reply
     * @return the code of the fee type in the output: the same code
     */
    protected String mapFeeCode(final String otaFeeCode)
    {
        // Identity mapping; convertPrice passes the result to CodeDescriptorFactory to type each
        // fee.
        return otaFeeCode;
    }

    /**
     * Adds to the price the content of the extension of the fare. Nothing is defined by OTA.
     *
     * @param semPrice the price of the proposal
     * @param otaFareTpaExtension the extension of the fare, may be null
     */
    protected void handleTpaExtension(final Price semPrice, final TPA_Extension otaFareTpaExtension)
    {
        // no extension is defined by OTA
    }

    /**
     * @param pricedItinerary the priced itinerary
     * @param productPreference the product preference of the request
     * @return the source of the pricing: the first target system of the preference, null if none
     */
    protected SourceSystemPath createSourceSystemPath(final PricedItinerary pricedItinerary,
        final ProductPreference productPreference)
    {
        if (productPreference != null && productPreference.getTargetSystemsSize() > 0)
        {
            // Only the first target system counts; any others in the preference are ignored.
            return TargetSystemPathHelper.convertToSourceSystemPath((TargetSystemPath) productPreference.getTargetSystemAt(0));
        }
        return null;
    }

    /**
     * @return the element of the bound taking the flights of the option, created and added to the
     *         group of the bound the first time
     */
    private AvailabilityElementInfo getElement(final OriginDestinationOption option,
        final Map<String, AvailabilityElementInfo> elements, final ProposedElementGroup boundGroup)
    {
        // The key of a flight sequence adds, for each segment, the marketing airline code, the
        // flight number, '/', the departure date time text and ';'. Two segments give, for
        // example, "XX123/2006-01-01T08:00:00;XX456/2006-01-01T12:00:00;". A missing airline
        // appends the text "null". Arrival time and operating carrier are not part of the key.
        final StringBuilder key = new StringBuilder();
        for (int i = 0; i < option.getFlightSegmentsSize(); i++)
        {
            final FlightSegment flight = option.getFlightSegmentAt(i);
            key.append(flight.getMarketingAirline() == null ? null : flight.getMarketingAirline().getCode())
                .append(flight.getFlightNumber()).append('/').append(flight.getDepartureDateTime()).append(';');
        }
        // The lookup is per bound, so the same flights on two different bounds make two elements.
        AvailabilityElementInfo elementInfo = elements.get(key.toString());
        if (elementInfo == null)
        {
            elementInfo = new AvailabilityElementInfo();
            // Ids come from the counter of the instance, pre-incremented, so the first element
            // ever created gets 1.
            elementInfo.setInternalId(Integer.valueOf(++m_lastElementId));
            final Element element = new Element();
            elementInfo.setElement(element);
            for (int i = 0; i < option.getFlightSegmentsSize(); i++)
            {
                final TransportationSegment segment = convertSegment(option.getFlightSegmentAt(i));
                final AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();
                segmentInfo.setSegment(segment);
                elementInfo.addSegment(segmentInfo);
                // Each converted segment is stored twice as the same object: wrapped in a segment
                // info of the element info, and plain in the element.
                element.addSegment(segment);
            }
            elements.put(key.toString(), elementInfo);
            // The element joins the bound group only when it is created, so each distinct flight
            // sequence appears once per bound.
            boundGroup.addProposedElement(elementInfo);
        }
        return elementInfo;
    }

    /**
     * Builds one air segment. Supplier, equipment and airport codes go to the decode cache, and
     * the objects it returns are set on the segment.
     */
    private TransportationSegment convertSegment(final FlightSegment flight)
    {
        final TransportationSegment segment = new TransportationSegment();
        segment.setType(SegmentTypeEnum.AIR);
        if (flight.getMarketingAirline() != null)
        {
            segment.setMarketingSupplier(m_decodeCache.getSupplier(flight.getMarketingAirline().getCode(),
                DecodeCache.PRODUCT_TYPE_AIR));
        }
        // The operating supplier needs a non-null code, while the marketing supplier is looked up
        // whenever the airline object exists, even with a null code.
        if (flight.getOperatingAirline() != null && flight.getOperatingAirline().getCode() != null)
        {
            segment.setOperatingSupplier(m_decodeCache.getOperatingSupplier(flight.getOperatingAirline().getCode(),
                flight.getOperatingAirline().getCompanyShortName(), DecodeCache.PRODUCT_TYPE_AIR));
        }
        segment.setTransportNumber(flight.getFlightNumber());
        segment.setStartDate(parseDate(flight.getDepartureDateTime()));
        segment.setEndDate(parseDate(flight.getArrivalDateTime()));
        segment.setFrom(convertAirport(flight.getDepartureAirport()));
        segment.setTo(convertAirport(flight.getArrivalAirport()));
        // Only the first equipment of the flight is kept.
        if (flight.getEquipmentSize() > 0)
        {
            segment.setEquipment(m_decodeCache.getEquipment(flight.getEquipmentAt(0).getEquipType(),
                DecodeCache.PRODUCT_TYPE_AIR));
        }
        return segment;
    }

    /**
     * A null airport gives a null location; the terminal text is copied as it is.
     */
    private TerminalLocation convertAirport(final Airport airport)
    {
        if (airport == null)
        {
            return null;
        }
        final TerminalLocation location = new TerminalLocation();
        location.setLocation(m_decodeCache.getAirportLocation(airport.getLocationCode()));
        location.setTerminal(airport.getTerminal());
        return location;
    }

    /**
     * Seconds are optional: "2006-03-01T08:30:00" matches the first format and "2006-03-01T08:30"
     * only the second. Trailing text such as a zone offset is ignored by DateFormat.parse, and the
     * default time zone applies. Anything else throws IllegalArgumentException, which convert does
     * not catch. A new formatter is made on each call, so no formatter state is shared.
     */
    private static Date parseDate(final String dateTime)
    {
        if (dateTime == null)
        {
            return null;
        }
        try
        {
            return new SimpleDateFormat(OTA_DATE_TIME).parse(dateTime);
        }
        catch (ParseException e)
        {
            try
            {
                return new SimpleDateFormat(OTA_DATE_TIME_NO_SECONDS).parse(dateTime);
            }
            catch (ParseException e2)
            {
                throw new IllegalArgumentException("Invalid OTA date time: " + dateTime, e2);
            }
        }
    }

    /**
     * @return the pricing of each traveller type of the reply: its price per traveller, for the
     *         travellers of that type in the request, and the booking class of each flight
     */
    private PNRTicketGroup convertBreakdown(final AirItineraryPricingInfo pricingInfo, final AirItinerary itinerary)
    {
        final PNRTicketGroup group = new PNRTicketGroup();
        for (int i = 0; i < pricingInfo.getPtcFareBreakdownSize(); i++)
        {
            final PTC_FareBreakdown breakdown = pricingInfo.getPtcFareBreakdownAt(i);
            final Ticket ticket = new Ticket();
            // The decoded traveller type of the breakdown is used as both the requested and the
            // priced type.
            final CodeDescriptor type = m_decodeCache.getTravellerType(breakdown.getPassengerTypeQuantity().getCode());
            ticket.setRequestedTravellerType(type);
            ticket.setPricedTravellerType(type);
            ticket.setPricePerTraveller(convertPrice(breakdown.getPassengerFare()));
            // Every ticket gets the fare segments of the whole itinerary, the same for each
            // traveller type.
            addFareSegmentInfos(ticket, itinerary);
            // Attaches every request traveller whose type code equals the code of the breakdown; a
            // type that no request traveller has gives a ticket without travellers.
            for (int t = 0; t < m_core.getTravellersSize(); t++)
            {
                if (type.getCode().equals(m_core.getTravellerAt(t).getType().getCode()))
                {
                    ticket.addTraveller(m_core.getTravellerAt(t));
                }
            }
            group.addTravellerPricing(ticket);
        }
        return group;
    }

    /**
     * Adds to the ticket a fare segment of each flight of the itinerary, in order, with the booking
     * class of the flight and, as its posting level, the seats held for the party; its pricing
     * names no fare basis nor fare type.
     */
    private static void addFareSegmentInfos(final Ticket ticket, final AirItinerary itinerary)
    {
        // A null itinerary adds no fare segments. Segments are added across the options in order,
        // so options of 2 and 1 flights give the ticket 3 fare segments.
        for (int j = 0; itinerary != null && j < itinerary.getOriginDestinationOptionsSize(); j++)
        {
            final OriginDestinationOption option = itinerary.getOriginDestinationOptionsAt(j);
            for (int k = 0; k < option.getFlightSegmentsSize(); k++)
            {
                final FlightSegment flight = option.getFlightSegmentAt(k);
                final AirProductClass productClass = new AirProductClass();
                // the reply names no cabin: the cabin asked stands for it
                productClass.setCabin(new CodeDescriptor());
                // Without an RBD code the product class has only the empty cabin and no class of
                // service.
                if (flight.getRbdCode() != null)
                {
                    final ClassOfService classOfService = new ClassOfService();
                    classOfService.setRbdCode(flight.getRbdCode());
                    if (flight.getNumberInParty() != null)
                    {
                        // byteValue keeps the low eight bits: a party of 9 stays 9, and a party of
                        // 200 becomes -56.
                        classOfService.setPostingLevel(flight.getNumberInParty().byteValue());
                    }
                    productClass.addClassOfService(classOfService);
                }
                final TransportationTicketSegmentInfo segmentInfo = new TransportationTicketSegmentInfo();
                segmentInfo.setTargetedProductClass(productClass);
                final TicketFareSegmentInfo fareSegment = new TicketFareSegmentInfo();
                fareSegment.setSegmentInfo(segmentInfo);
                // Each fare segment carries an empty pricing info object rather than none.
                fareSegment.setPricingInfo(new AirFareSegmentPricingInfo());
                ticket.addFareSegmentInfo(fareSegment);
            }
        }
    }

    /**
     * @return the price of the total fare: base amount, taxes and fees
     */
    private Price convertPrice(final Fare totalFare)
    {
        final Price price = new Price();
        // A missing fare gives an empty Price with no amount, so there is no base, tax or fee.
        if (totalFare == null)
        {
            return price;
        }
        final PriceAmount amount = new PriceAmount();
        // The currency of the amount comes only from the base fare. With no base fare the amount
        // has neither base nor currency, though taxes are still listed.
        if (totalFare.getBaseFare() != null)
        {
            amount.setBaseAmount(totalFare.getBaseFare().getAmount());
            amount.setCurrency(getCurrency(totalFare.getBaseFare().getCurrencyCode()));
        }
        // Taxes are summed as floats: 10.5 and 4.25 give totalTaxes 14.75. A tax with no amount
        // still gets a detail entry but adds 0, and tax currencies are not compared with the base
        // currency.
        float totalTaxes = 0;
        for (int i = 0; i < totalFare.getAirTaxSize(); i++)
        {
            final AirTax otaTax = totalFare.getAirTaxAt(i);
            final Tax tax = new Tax();
            tax.setCode(CodeDescriptorFactory.getCodeDescriptor(otaTax.getTaxCode(), otaTax.getTaxName()));
            tax.setAmount(getMonetaryAmount(otaTax.getTaxAmount(), otaTax.getCurrencyCode()));
            amount.addTaxDetail(tax);
            totalTaxes += otaTax.getTaxAmount() == null ? 0 : otaTax.getTaxAmount().floatValue();
        }
        amount.setTotalTaxes(Float.valueOf(totalTaxes));
        price.setAmount(amount);

        for (int i = 0; i < totalFare.getAirFeeSize(); i++)
        {
            final AirFee otaFee = totalFare.getAirFeeAt(i);
            final Fee fee = new Fee();
            // Each fee gets a single value holding its amount and currency, and its type code
            // passes through mapFeeCode first. Fee amounts are not added to totalTaxes or to the
            // base amount.
            fee.setType(CodeDescriptorFactory.getCodeDescriptor(mapFeeCode(otaFee.getFeeCode())));
            final PriceAmount feeAmount = new PriceAmount();
            feeAmount.setBaseAmount(otaFee.getFeeAmount());
            feeAmount.setCurrency(getCurrency(otaFee.getCurrencyCode()));
            final FeeValue value = new FeeValue();
            value.setAmount(feeAmount);
            fee.addValue(value);
            price.addFee(fee);
        }
        // The hook runs last, after the taxes and fees are in place, so an override sees the
        // filled price.
        handleTpaExtension(price, totalFare.getTpaExtension());
        return price;
    }

    private CodeDescriptor getCurrency(final String currencyCode)
    {
        // A null code never reaches the decode cache and gives a null currency.
        return currencyCode == null ? null : m_decodeCache.getCurrency(currencyCode);
    }

    private MonetaryAmount getMonetaryAmount(final Float value, final String currencyCode)
    {
        final MonetaryAmount amount = new MonetaryAmount();
        if (value != null)
        {
            // Going through Float.toString keeps the short decimal form: 12.3f becomes 12.3, not
            // the long binary expansion that new BigDecimal(float) would give.
            amount.setValue(new BigDecimal(value.toString()));
        }
        amount.setCurrency(getCurrency(currencyCode));
        return amount;
    }
}
