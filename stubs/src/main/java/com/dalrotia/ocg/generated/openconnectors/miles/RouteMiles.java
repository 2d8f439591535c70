// Stand-in for the award miles of each route held by the open connector and NG miles services behind their web services.
package com.dalrotia.ocg.generated.openconnectors.miles;

/**
 * The small data set that the stand-ins of the two miles services share: the award miles of one
 * adult in economy on each route (either way, between cities or airports), the share of those
 * miles that each cabin or fare family and each traveller type costs.
 */
public final class RouteMiles
{
    /** Routes: two cities or airports, the miles of one adult in economy. */
    private static final String[][] ROUTES = {
        { "NCE", "PAR", "7500" }, { "NCE", "CDG", "7500" }, { "NCE", "ORY", "7500" },
        { "PAR", "LON", "9000" }, { "CDG", "LHR", "9000" }, { "NCE", "LON", "12500" }, { "NCE", "LHR", "12500" } };

    /** Percent of the economy miles in each cabin or fare family; any other costs the economy miles. */
    private static final String[][] PARTITIONS = {
        { "N", "150" }, { "W", "150" }, { "FLEX", "150" }, { "B", "200" }, { "C", "200" }, { "J", "200" }, { "F", "300" } };

    /** Percent of an adult's miles for each traveller type; any other costs an adult's. */
    private static final String[][] TRAVELLERS = { { "CHD", "75" }, { "INF", "10" } };

    private RouteMiles()
    {
    }

    /**
     * @param from a city or airport
     * @param to a city or airport
     * @param partition the cabin or fare family, null for economy
     * @param travellerType the traveller type, null for an adult
     * @return the miles of one traveller of the type on the route in the cabin or fare family, -1
     *         if the route has none
     */
    public static int miles(String from, String to, String partition, String travellerType)
    {
        for (String[] route : ROUTES)
        {
            if ((route[0].equals(from) && route[1].equals(to)) || (route[0].equals(to) && route[1].equals(from)))
            {
                return Integer.parseInt(route[2]) * percent(PARTITIONS, partition) / 100
                    * percent(TRAVELLERS, travellerType) / 100;
            }
        }
        return -1;
    }

    private static int percent(String[][] table, String key)
    {
        for (String[] row : table)
        {
            if (row[0].equals(key))
            {
                return Integer.parseInt(row[1]);
            }
        }
        return 100;
    }
}
