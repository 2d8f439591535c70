// Stand-in for the generated client port of the EBMS award miles web service: it answers in-process from its small award chart.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

/**
 * The port of the EBMS service at an address. The standard award of a journey costs, in each
 * cabin, the award of its route in the chart for each ticket (the member's and adults' in full,
 * children's at half, infants' at a tenth), twice for a return journey; the chart has no award for
 * a cabin mix (-1). The award price of flights is the sum of the awards of each flight in the
 * cabin of its class for each ticket. A route the chart has no award for gives the error code 14.
 */
public class EbmsServiceSoap
{
    /** Award chart: two cities or airports, one way, then the award in economy, premium economy, business, first. */
    private static final String[][] AWARDS = {
        { "PAR", "NCE", "250", "750", "1250", "2500" }, { "CDG", "NCE", "250", "750", "1250", "2500" },
        { "ORY", "NCE", "250", "750", "1250", "2500" }, { "PAR", "LON", "300", "900", "1500", "3000" },
        { "CDG", "LHR", "300", "900", "1500", "3000" } };

    /** The cabins of the chart's columns, and the classes of service booked in each. */
    private static final String[][] CABINS = { { "M", "YBMHKLQTVX" }, { "W", "WPE" }, { "C", "CJDIZ" }, { "F", "FA" } };

    private static final String SUCCESS = "00";

    private static final String NO_ROUTE = "14";

    private static final String NO_AWARD = "-1";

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
        int[] cabins = new int[CABINS.length];
        GetStandardAwardNormalResponse response = new GetStandardAwardNormalResponse();
        for (int c = 0; c < CABINS.length; c++)
        {
            cabins[c] = miles(request.getInOrigin(), request.getInDestination(), c, request.getInMemberTicket(),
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
        response.setOutTotalCostForJourneyInEconomyBusinessClass(NO_AWARD);
        response.setOutTotalCostForJourneyInEconomyClassEconomyExtraClass(NO_AWARD);
        response.setOutTotalCostForJourneyInEconomyExtraBusinessClass(NO_AWARD);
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
            int miles = miles(from[s], request.getInFlightArrival().getString(s), cabin(request.getInFlightClass().getString(s)),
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

    /** @return the column of the cabin in which the class of service is booked, economy for any other */
    private static int cabin(String classOfService)
    {
        for (int c = 0; c < CABINS.length; c++)
        {
            if (classOfService != null && classOfService.length() == 1 && CABINS[c][1].contains(classOfService))
            {
                return c;
            }
        }
        return 0;
    }

    /** @return the award of the tickets on the route in the cabin of the column, -1 if the chart has none */
    private static int miles(String from, String to, int cabin, String member, String adults, String children,
            String infants)
    {
        for (String[] award : AWARDS)
        {
            if ((award[0].equals(from) && award[1].equals(to)) || (award[0].equals(to) && award[1].equals(from)))
            {
                int adult = Integer.parseInt(award[2 + cabin]);
                return adult * (count(member) + count(adults)) + adult / 2 * count(children) + adult / 10 * count(infants);
            }
        }
        return -1;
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
