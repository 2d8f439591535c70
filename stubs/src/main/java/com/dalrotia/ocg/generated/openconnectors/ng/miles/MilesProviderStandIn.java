// Stand-in for the port of the NG miles provider web service: it answers in-process from RouteMiles.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.WebServiceException;

import com.dalrotia.ocg.generated.openconnectors.miles.RouteMiles;

/**
 * The miles provider port, found by its interface. It computes the miles of each bound (the sum
 * of its segments for a trip) from {@link RouteMiles}, per fare partition asked (the wildcard for
 * a trip) and per traveller type, and totals them for all travellers; when the data set has no
 * miles for a route of the request, the answer holds no itinerary miles, and the miles of a trip
 * fail as a call to the service does.
 */
public class MilesProviderStandIn implements MilesProvider
{
    private static final String WILDCARD = "[*]";

    public GetTripMilesResponse getTripMiles(GetTripMiles parameters)
    {
        List<String[]> routes = new ArrayList<String[]>();
        for (BoundWithSegments bound : parameters.getIn0().getBound())
        {
            String[] route = new String[bound.getSegment().size() * 2];
            for (int s = 0; s < bound.getSegment().size(); s++)
            {
                route[2 * s] = bound.getSegment().get(s).getDepartureAirport();
                route[2 * s + 1] = bound.getSegment().get(s).getArrivalAirport();
            }
            routes.add(route);
        }
        List<String> wildcard = new ArrayList<String>();
        wildcard.add(WILDCARD);
        TotalMilesInfo trip = total(wildcard, routes, parameters.getIn0().getTravellerTypesCount());
        if (trip.getItineraryMilesInfo().isEmpty())
        {
            throw new WebServiceException("NO MILES FOR THE ROUTES OF THE TRIP");
        }
        GetTripMilesResponse response = new GetTripMilesResponse();
        response.setGetTripMilesReturn(trip);
        return response;
    }

    public GetMinimumMilesForCabinResponse getMinimumMilesForCabin(GetMinimumMilesForCabin parameters)
    {
        GetMinimumMilesForCabinResponse response = new GetMinimumMilesForCabinResponse();
        response.setGetMinimumMilesForCabinReturn(minimum(parameters.getIn0()));
        return response;
    }

    public GetMinimumMilesForFareFamilyResponse getMinimumMilesForFareFamily(GetMinimumMilesForFareFamily parameters)
    {
        GetMinimumMilesForFareFamilyResponse response = new GetMinimumMilesForFareFamilyResponse();
        response.setGetMinimumMilesForFareFamilyReturn(minimum(parameters.getIn0()));
        return response;
    }

    public NoopResponse noop(Noop parameters)
    {
        return new NoopResponse();
    }

    private static TotalMilesInfo minimum(MinimumMilesRequest request)
    {
        List<String[]> routes = new ArrayList<String[]>();
        for (Bound bound : request.getBound())
        {
            routes.add(new String[] { bound.getDepartureAirport(), bound.getArrivalAirport() });
        }
        return total(request.getFarePartition(), routes, request.getTravellerTypesCount());
    }

    /** @return the miles of the bounds (each a list of city pairs) per partition, bound and traveller type */
    private static TotalMilesInfo total(List<String> partitions, List<String[]> routes, List<TravellerTypeCount> counts)
    {
        TotalMilesInfo info = new TotalMilesInfo();
        for (String partition : partitions)
        {
            ItineraryMiles itinerary = new ItineraryMiles();
            itinerary.setFarePartition(partition);
            int[] trip = new int[counts.size()];
            int total = 0;
            for (String[] route : routes)
            {
                MilesPerFarePartition boundMiles = new MilesPerFarePartition();
                boundMiles.setFarePartition(partition);
                int boundTotal = 0;
                for (int t = 0; t < counts.size(); t++)
                {
                    int miles = 0;
                    for (int s = 0; s < route.length; s += 2)
                    {
                        int leg = RouteMiles.miles(route[s], route[s + 1], partition, counts.get(t).getTravellerType());
                        if (leg < 0)
                        {
                            return new TotalMilesInfo();
                        }
                        miles += leg;
                    }
                    boundMiles.getMilesDetail().add(detail(counts.get(t).getTravellerType(), miles));
                    trip[t] += miles;
                    boundTotal += miles * counts.get(t).getTravellerCount();
                }
                boundMiles.setTotalMiles(Integer.valueOf(boundTotal));
                MilesPerBound bound = new MilesPerBound();
                bound.getMilesInfo().add(boundMiles);
                itinerary.getMilesInfoPerBound().add(bound);
                total += boundTotal;
            }
            for (int t = 0; t < counts.size(); t++)
            {
                itinerary.getMilesPerTravellerType().add(detail(counts.get(t).getTravellerType(), trip[t]));
            }
            itinerary.setTotalMiles(total);
            info.getItineraryMilesInfo().add(itinerary);
        }
        return info;
    }

    private static MilesPerTravellerType detail(String travellerType, int miles)
    {
        MilesPerTravellerType detail = new MilesPerTravellerType();
        detail.setTravellerType(travellerType);
        detail.setCostTaxExclusiveWithoutDiscount(Integer.valueOf(miles));
        detail.setCostTaxExclusiveWithDiscount(Integer.valueOf(miles));
        return detail;
    }
}
