package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * The airline defines the set of validating carriers.
 * The airline can be included or excluded.
 */
public class Airline extends RequestDataMap {
    /**
     * True while no airline list has been set.
     */
    private boolean       m_bIsEmpty     = true;

    /**
     * Constructor.
     */
    public Airline() {
        super("Airline");
    }

    /**
     * Constructor.
     *
     * To indicate which airlines are part of the search or belong to the search,
     * two fields can be used.
     * Indeed, it can be included or excluded.
     *
     * @param p_arrayIncludeAirline
     *            The list of included airlines.
     * @param p_arrayExcludeAirline
     *            The list of excluded airlines.
     */
    public Airline(String[] p_arrayIncludeAirline, String[] p_arrayExcludeAirline) {
        super("Airline");

        // Either array may be null. That side is then left out and does not change IsEmpty().
        setIncludeAirline(p_arrayIncludeAirline);
        setExcludeAirline(p_arrayExcludeAirline);
    }

    /**
     * Set the included airlnes.
     *
     * @param p_arrayIncludeAirline
     *            The list of included airlines.
     */
    public void setIncludeAirline(String[] p_arrayIncludeAirline) {
        if (p_arrayIncludeAirline != null) {
            // IsEmpty() turns false once any non-null array arrives, even a zero-length one or one
            // with only null entries. It therefore reflects calls made, not entries added.
            m_bIsEmpty = false;
            for (int loop = 0; loop < p_arrayIncludeAirline.length; loop++) {
                // Null entries are skipped, and the others are added under Include in array order,
                // one per element.
                if (p_arrayIncludeAirline[loop] != null) {
                    m_query.add("Include", p_arrayIncludeAirline[loop]);
                }
            }
        }
    }

    /**
     * Set the excluded airlines.
     *
     * @param p_arrayExcludeAirline
     *            The list of excluded airlines.
     */
    public void setExcludeAirline(String[] p_arrayExcludeAirline) {
        if (p_arrayExcludeAirline != null) {
            m_bIsEmpty = false;
            for (int loop = 0; loop < p_arrayExcludeAirline.length; loop++) {
                if (p_arrayExcludeAirline[loop] != null) {
                    m_query.add("Exclude", p_arrayExcludeAirline[loop]);
                }
            }
        }
    }

    /**
     * @return Is empty?
     */
    public boolean IsEmpty() {
        return m_bIsEmpty;
    }

}
