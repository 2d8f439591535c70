// Stand-in for the web-service locator of the open connector miles calculator: its port answers in-process from RouteMiles.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Calendar;

/**
 * Locator of the miles calculator service. Its port computes the miles of each bound (the sum of
 * its segments for a trip) from {@link RouteMiles}, per fare partition asked (the wildcard for a
 * trip) and per traveller type, and totals them for all travellers; when the data set has no
 * miles for a route of the request, the answer holds no itinerary miles, and the miles of a trip
 * are refused with the service's fault.
 */
public class MilesCalculatorLocator
{
    private static final String WILDCARD = "[*]";

    /** Code of the fault of a trip that has a route without miles. */
    private static final int NO_MILES = 14;

    /**
     * @param address the address of the service
     * @return the port of the service at the address
     */
    public MilesCalculator getMilesCalculator(final String address)
    {
        // The address is ignored in this stub, and every call is answered in-process from
        // RouteMiles, unlike a web-service locator, whose port sends each call to the service at
        // that address.
        return new MilesCalculator()
        {
            public TotalMilesInfo getTripMiles(BoundWithSegments[] bound, TravellerTypeCount[] travellerTypesCount,
                    String frequentFlyerID, String officeID, Calendar pnrCreationDate, String[] promotionCodeID,
                    String[] externalIDs) throws _MilesProcessingException
            {
                String[][] routes = new String[bound.length][];
                for (int b = 0; b < bound.length; b++)
                {
                    Segment[] segments = bound[b].getSegment();
                    routes[b] = new String[segments.length * 2];
                    for (int s = 0; s < segments.length; s++)
                    {
                        routes[b][2 * s] = segments[s].getDepartureAirport();
                        routes[b][2 * s + 1] = segments[s].getArrivalAirport();
                    }
                }
                TotalMilesInfo trip = total(new String[] { WILDCARD }, routes, travellerTypesCount);
                if (trip.getItineraryMilesInfo().length == 0)
                {
                    throw new _MilesProcessingException(NO_MILES, "NO MILES FOR THE ROUTES OF THE TRIP");
                }
                return trip;
            }

            public TotalMilesInfo getMinimumMilesForFareFamily(String[] farePartition, Bound[] bound,
                    TravellerTypeCount[] travellerTypesCount, String frequentFlyerID, String[] externalIDs)
            {
                return total(farePartition, routes(bound), travellerTypesCount);
            }

            public TotalMilesInfo getMinimumMilesForCabin(String[] farePartition, Bound[] bound,
                    TravellerTypeCount[] travellerTypesCount, String frequentFlyerID, String[] externalIDs)
            {
                return total(farePartition, routes(bound), travellerTypesCount);
            }
        };
    }

    private static String[][] routes(Bound[] bound)
    {
        String[][] routes = new String[bound.length][];
        for (int b = 0; b < bound.length; b++)
        {
            routes[b] = new String[] { bound[b].getDepartureAirport(), bound[b].getArrivalAirport() };
        }
        return routes;
    }

    /** @return the miles of the bounds (each a list of city pairs) per partition, bound and traveller type */
    private static TotalMilesInfo total(String[] partitions, String[][] routes, TravellerTypeCount[] counts)
    {
        ItineraryMiles[] itineraries = new ItineraryMiles[partitions.length];
        for (int p = 0; p < partitions.length; p++)
        {
            MilesPerTravellerType[] trip = detail(counts);
            MilesPerBound[] bounds = new MilesPerBound[routes.length];
            int total = 0;
            for (int b = 0; b < routes.length; b++)
            {
                MilesPerTravellerType[] detail = detail(counts);
                int boundTotal = 0;
                for (int t = 0; t < counts.length; t++)
                {
                    int miles = 0;
                    for (int s = 0; s < routes[b].length; s += 2)
                    {
                        int leg = RouteMiles.miles(routes[b][s], routes[b][s + 1], partitions[p], counts[t].getTravellerType());
                        if (leg < 0)
                        {
                            return total(new String[0], routes, counts);
                        }
                        miles += leg;
                    }
                    detail[t].setCostTaxExclusiveWithoutDiscount(miles);
                    detail[t].setCostTaxExclusiveWithDiscount(Integer.valueOf(miles));
                    trip[t].setCostTaxExclusiveWithoutDiscount(trip[t].getCostTaxExclusiveWithoutDiscount() + miles);
                    trip[t].setCostTaxExclusiveWithDiscount(Integer.valueOf(trip[t].getCostTaxExclusiveWithoutDiscount()));
                    boundTotal += miles * counts[t].getTravellerCount();
                }
                MilesPerFarePartition partition = new MilesPerFarePartition();
                partition.setFarePartition(partitions[p]);
                partition.setTotalMiles(Integer.valueOf(boundTotal));
                partition.setMilesDetail(detail);
                bounds[b] = new MilesPerBound();
                bounds[b].setMilesInfo(new MilesPerFarePartition[] { partition });
                total += boundTotal;
            }
            itineraries[p] = new ItineraryMiles();
            itineraries[p].setFarePartition(partitions[p]);
            itineraries[p].setTotalMiles(total);
            itineraries[p].setMilesPerTravellerType(trip);
            itineraries[p].setMilesInfoPerBound(bounds);
        }
        TotalMilesInfo info = new TotalMilesInfo();
        info.setItineraryMilesInfo(itineraries);
        info.setRedemptionRemarks(new String[0]);
        info.setPromotionCode(new StructurePromotionCode[0]);
        return info;
    }

    private static MilesPerTravellerType[] detail(TravellerTypeCount[] counts)
    {
        MilesPerTravellerType[] detail = new MilesPerTravellerType[counts.length];
        for (int t = 0; t < counts.length; t++)
        {
            detail[t] = new MilesPerTravellerType();
            detail[t].setTravellerType(counts[t].getTravellerType());
        }
        return detail;
    }
}
