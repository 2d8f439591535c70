package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * Connection.
 *
 * To indicate which airlane are part of the search or belong to the search,
 * two fields can be used : it can be excluded or included.
 */
public class Connection extends RequestDataMap {
    /**
     * Constructor.
     */
    public Connection() {
        super("Connection");
    }

    /**
     * Constructor.
     *
     * @param p_arrayIncludeAirline
     *            The list of included airlnes.
     * @param p_arrayExcludeAirline
     *            The list of excluded airlines.
     */
    public Connection(String[] p_arrayIncludeAirline, String[] p_arrayExcludeAirline) {
        super("Connection");

        // Both lists may be null. Unlike Airline, this class keeps no empty flag.
        setIncludeConnection(p_arrayIncludeAirline);
        setExcludeConnection(p_arrayExcludeAirline);
    }

    /**
     * Set the included airlnes which provide allowable conncetions.
     *
     * @param p_arrayIncludeAirline
     *            The list of included airlines.
     */
    public void setIncludeConnection(String[] p_arrayIncludeAirline) {
        if (p_arrayIncludeAirline != null) {
            for (int loop = 0; loop < p_arrayIncludeAirline.length; loop++) {
                // Null entries are skipped, and the others are added under Include in array order.
                // The exclude side follows the same rule under Exclude.
                if (p_arrayIncludeAirline[loop] != null) {
                    m_query.add("Include", p_arrayIncludeAirline[loop]);
                }
            }
        }
    }

    /**
     * Set the excluded airlines for connections.
     *
     * @param p_arrayExcludeAirline
     *            The list of excluded airlines.
     */
    public void setExcludeConnection(String[] p_arrayExcludeAirline) {
        if (p_arrayExcludeAirline != null) {
            for (int loop = 0; loop < p_arrayExcludeAirline.length; loop++) {
                if (p_arrayExcludeAirline[loop] != null) {
                    m_query.add("Exclude", p_arrayExcludeAirline[loop]);
                }
            }
        }
    }
}
