// Stand-in for the reservation system's FlexPricer upsell (1A XML Fare_FlexPricerUpsell and
// Fare_FlexPricerUpsellByCityPair, and the find more flights PoweredUpsell_SearchMoreFlights; the
// host is not rebuilt): it reads the requested city pair, date, commercial fare families and
// passengers, and answers with the flights of the schedule that AvailabilityStandIn holds, priced
// with the fare of each family that the small fare table below holds.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_FlexPricerUpsell (or ByCityPair) query of one requested segment: each flight of the city pair
 * on the requested date is a flight proposal, and each requested commercial fare family whose
 * booking class has seats left on some flights is a recommendation for those flights, priced per
 * passenger; a city pair without flights or fares gets the error of the reply.
 */
public class FlexPricerStandIn
{
    /**
     * Per city pair, the fare of each commercial fare family: family, booking class, cabin, fare
     * basis, fare amount and taxes per passenger, in euros.
     */
    private static final Map<String, String[][]> FARES = new HashMap<String, String[][]>();

    static
    {
        FARES.put("NCEPAR", new String[][] {
            {"LIGHT", "M", "M", "MLIGHT", "120.00", "35.50"},
            {"FLEX", "Y", "M", "YFLEX", "250.00", "35.50"}});
        FARES.put("PARNCE", new String[][] {
            {"LIGHT", "M", "M", "MLIGHT", "115.00", "32.10"},
            {"FLEX", "Y", "M", "YFLEX", "240.00", "32.10"}});
    }

    /**
     * @param envelope the SOAP envelope of the query
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        // the reply of the upsell by itinerary or by city pair
        String operation = query.substring(1, query.indexOf('>'));
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + reply(query, operation + "Reply")
            + "</soap:Body></soap:Envelope>";
    }

    /**
     * Answers the find more flights query (PoweredUpsell_SearchMoreFlights, sent without SOAP
     * envelope) as the upsell: the flights of the city pair of the requested segment, priced with
     * each requested commercial fare family.
     *
     * @param query the XML of the query
     * @return the XML of the reply
     */
    public static String searchMoreFlights(String query)
    {
        return reply(query, "PoweredUpsell_SearchMoreFlightsReply");
    }

    private static String reply(String query, String tag)
    {
        String origin = Xml.textInside(query, "departurePoint");
        String destination = Xml.textInside(query, "arrivalPointDetails");
        String date = Xml.textInside(query, "date");
        String[][] flights = AvailabilityStandIn.flights(origin, destination);
        String[][] fares = FARES.get(origin + destination);
        List<String> families = all(query, "commercialFamily");
        List<String> travellers = all(query, "ref");
        String ptc = Xml.textInside(query, "ptc");
        StringBuilder sb = new StringBuilder("<" + tag + ">");
        if (flights == null || fares == null)
        {
            return sb.append("<errorMessage><applicationError><applicationErrorDetail><error>931</error>")
                .append("</applicationErrorDetail></applicationError><errorMessageText><description>NO ITINERARY FOUND FOR ")
                .append("REQUESTED SEGMENT 1</description></errorMessageText></errorMessage></").append(tag).append(">").toString();
        }
        sb.append("<replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo></status></replyStatus>")
            .append("<conversionRate><conversionRateDetail><currency>EUR</currency></conversionRateDetail></conversionRate>");
        List<String[]> offered = new ArrayList<String[]>();
        for (String[] fare : fares)
        {
            if (families.contains(fare[0]))
            {
                offered.add(fare);
                sb.append("<familyInformation><refNumber>").append(offered.size()).append("</refNumber><fareFamilyname>")
                    .append(fare[0]).append("</fareFamilyname><hierarchy>").append(offered.size())
                    .append("</hierarchy><commercialFamily>").append(fare[0]).append("</commercialFamily></familyInformation>");
            }
        }
        sb.append("<flightIndex><requestedSegmentRef><segRef>").append(Xml.textInside(query, "segRef"))
            .append("</segRef></requestedSegmentRef>");
        for (int f = 0; f < flights.length; f++)
        {
            String[] flight = flights[f];
            sb.append("<groupOfFlights><propFlightGrDetail><flightProposal><ref>").append(f + 1)
                .append("</ref></flightProposal><flightProposal><ref>").append(elapsed(flight[3], flight[5]))
                .append("</ref><unitQualifier>EFT</unitQualifier></flightProposal><flightProposal><ref>").append(flight[0])
                .append("</ref><unitQualifier>MCX</unitQualifier></flightProposal></propFlightGrDetail>")
                .append("<flightDetails><flightInformation><productDateTime><dateOfDeparture>").append(date)
                .append("</dateOfDeparture><timeOfDeparture>").append(flight[3]).append("</timeOfDeparture><dateOfArrival>")
                .append(date).append("</dateOfArrival><timeOfArrival>").append(flight[5]).append("</timeOfArrival></productDateTime>")
                .append("<location><locationId>").append(flight[2]).append("</locationId></location><location><locationId>")
                .append(flight[4]).append("</locationId></location><companyId><marketingCarrier>").append(flight[0])
                .append("</marketingCarrier><operatingCarrier>").append(flight[0]).append("</operatingCarrier></companyId><flightNumber>").append(flight[1])
                .append("</flightNumber><productDetail><equipmentType>").append(flight[6])
                .append("</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing>")
                .append("</addProductDetail></flightInformation></flightDetails></groupOfFlights>");
        }
        sb.append("</flightIndex>");
        int item = 0;
        for (int family = 0; family < offered.size(); family++)
        {
            String[] fare = offered.get(family);
            StringBuilder refs = new StringBuilder();
            String seats = null;
            for (int f = 0; f < flights.length; f++)
            {
                int left = AvailabilityStandIn.seats(flights[f], fare[1]);
                if (left > 0)
                {
                    seats = seats == null ? String.valueOf(left) : seats;
                    refs.append("<segmentFlightRef><referencingDetail><refNumber>").append(f + 1)
                        .append("</refNumber><refQualifier>S</refQualifier></referencingDetail></segmentFlightRef>");
                }
            }
            if (refs.length() == 0)
            {
                continue;
            }
            BigDecimal amount = new BigDecimal(fare[4]);
            BigDecimal taxes = new BigDecimal(fare[5]);
            BigDecimal total = amount.add(taxes);
            BigDecimal passengers = new BigDecimal(travellers.size());
            sb.append("<recommendation><itemNumber><itemNumberId><number>").append(++item)
                .append("</number></itemNumberId></itemNumber><recPriceInfo><monetaryDetail><amount>")
                .append(total.multiply(passengers)).append("</amount></monetaryDetail><monetaryDetail><amount>")
                .append(taxes.multiply(passengers)).append("</amount></monetaryDetail></recPriceInfo>").append(refs)
                .append("<paxFareProduct><paxFareDetail><paxFareNum>1</paxFareNum><totalFareAmount>").append(total)
                .append("</totalFareAmount><totalTaxAmount>").append(taxes).append("</totalTaxAmount></paxFareDetail>")
                .append("<paxReference><ptc>").append(ptc).append("</ptc>");
            for (String traveller : travellers)
            {
                sb.append("<traveller><ref>").append(traveller).append("</ref></traveller>");
            }
            sb.append("</paxReference><fare><pricingMessage><freeTextQualification><textSubjectQualifier>PEN")
                .append("</textSubjectQualifier></freeTextQualification><description>TICKETS ARE NON REFUNDABLE</description>")
                .append("</pricingMessage></fare><fareDetails><segmentRef><segRef>").append(Xml.textInside(query, "segRef"))
                .append("</segRef></segmentRef><groupOfFares>")
                .append("<productInformation><cabinProduct><rbd>").append(fare[1]).append("</rbd><cabin>").append(fare[2])
                .append("</cabin><avlStatus>").append(seats).append("</avlStatus></cabinProduct><fareProductDetail><fareBasis>")
                .append(fare[3]).append("</fareBasis><passengerType>").append(ptc)
                .append("</passengerType><fareType>RP</fareType></fareProductDetail><breakPoint>Y</breakPoint>")
                .append("</productInformation><fareFamiliesRef><referencingDetail><refNumber>").append(family + 1)
                .append("</refNumber><refQualifier>F</refQualifier></referencingDetail></fareFamiliesRef></groupOfFares>")
                .append("</fareDetails></paxFareProduct>")
                .append("<fareFamilyRef><referencingDetail><refNumber>").append(family + 1)
                .append("</refNumber><refQualifier>F</refQualifier></referencingDetail></fareFamilyRef></recommendation>");
        }
        return sb.append("</").append(tag).append(">").toString();
    }

    /** @return the elapsed time (HHmm) between two HHmm times of the same day */
    static String elapsed(String departure, String arrival)
    {
        int minutes = Integer.parseInt(arrival.substring(0, 2)) * 60 + Integer.parseInt(arrival.substring(2))
            - Integer.parseInt(departure.substring(0, 2)) * 60 - Integer.parseInt(departure.substring(2));
        return String.format("%02d%02d", minutes / 60, minutes % 60);
    }

    /** @return the texts of every element of the name */
    private static List<String> all(String xml, String name)
    {
        List<String> found = new ArrayList<String>();
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)<").matcher(xml);
        while (matcher.find())
        {
            found.add(matcher.group(1));
        }
        return found;
    }
}
