// Stand-in for the generated client port of the EBMS award miles web service: it answers in-process from RouteMiles.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

import com.dalrotia.ocg.generated.openconnectors.miles.RouteMiles;

/**
 * The port of the EBMS service at an address. The standard award of a journey costs, in each
 * cabin, the miles of its route ({@link RouteMiles}) for each ticket (the member's, adults',
 * children's, infants'), twice for a return journey; a cabin mix costs the mean of its two cabins.
 * The award price of flights is the sum of the miles of each flight in its class for each ticket.
 * A route the data set has no miles for gives the error code 14.
 */
public class EbmsServiceSoap
{
    private static final String SUCCESS = "00";

    private static final String NO_ROUTE = "14";

    private final String m_address;

    /** @param address the address of the service */
    public EbmsServiceSoap(String address)
    {
        m_address = address;
    }

    /**
     * @param request the journey, its tickets and the kind of award
     * @return the total cost of the journey in each cabin and cabin mix
     */
    public GetStandardAwardNormalResponse getStandardAwardNormal(GetStandardAwardNormal request)
    {
        int[] cabins = new int[4];
        String[] codes = { "M", "W", "C", "F" };
        GetStandardAwardNormalResponse response = new GetStandardAwardNormalResponse();
        for (int c = 0; c < codes.length; c++)
        {
            cabins[c] = miles(request.getInOrigin(), request.getInDestination(), codes[c], request.getInMemberTicket(),
                request.getPCTicket(), request.getChildTicket(), request.getInfantTicket());
            if (cabins[c] < 0)
            {
                response.setOutErrorCode(NO_ROUTE);
                return response;
            }
            cabins[c] *= "Y".equals(request.getPriceAsOneWayAward()) ? 1 : 2;
        }
        response.setOutErrorCode(SUCCESS);
        response.setOutTotalCostForJourneyInEconomyClass(String.valueOf(cabins[0]));
        response.setOutTotalCostForJourneyInEconomyExtraClass(String.valueOf(cabins[1]));
        response.setOutTotalCostForJourneyInBusinessClass(String.valueOf(cabins[2]));
        response.setOutTotalCostForJourneyInFirstClass(String.valueOf(cabins[3]));
        response.setOutTotalCostForJourneyInEconomyBusinessClass(String.valueOf((cabins[0] + cabins[2]) / 2));
        response.setOutTotalCostForJourneyInEconomyClassEconomyExtraClass(String.valueOf((cabins[0] + cabins[1]) / 2));
        response.setOutTotalCostForJourneyInEconomyExtraBusinessClass(String.valueOf((cabins[1] + cabins[2]) / 2));
        return response;
    }

    /**
     * @param request the flights (parallel arrays, one entry per segment) and the tickets
     * @return the award price of the flights
     */
    public PriceFlightAwardResponse priceFlightAward(PriceFlightAward request)
    {
        PriceFlightAwardResponse response = new PriceFlightAwardResponse();
        String[] from = request.getInFlightDeparture().getString();
        int total = 0;
        for (int s = 0; s < from.length; s++)
        {
            int miles = miles(from[s], request.getInFlightArrival().getString(s), request.getInFlightClass().getString(s),
                request.getInMemberTicket(), request.getInPCTicket(), request.getInChildTicket(), request.getInInfantTicket());
            if (miles < 0)
            {
                response.setOutErrorCode(NO_ROUTE);
                return response;
            }
            total += miles;
        }
        ArrayOfString price = new ArrayOfString();
        price.setString(new String[] { String.valueOf(total) });
        response.setOutErrorCode(SUCCESS);
        response.setOutTotalPrice(price);
        response.setOutPriceWithNoDiscount(price);
        return response;
    }

    /** @return the miles of the tickets on the route in the cabin, -1 if the route has none */
    private static int miles(String from, String to, String cabin, String member, String adults, String children,
            String infants)
    {
        int adult = RouteMiles.miles(from, to, cabin, "ADT");
        if (adult < 0)
        {
            return -1;
        }
        return adult * (count(member) + count(adults)) + RouteMiles.miles(from, to, cabin, "CHD") * count(children)
            + RouteMiles.miles(from, to, cabin, "INF") * count(infants);
    }

    private static int count(String tickets)
    {
        return tickets == null || tickets.length() == 0 ? 0 : Integer.parseInt(tickets);
    }

    public String toString()
    {
        return "EBMS service at " + m_address;
    }
}
