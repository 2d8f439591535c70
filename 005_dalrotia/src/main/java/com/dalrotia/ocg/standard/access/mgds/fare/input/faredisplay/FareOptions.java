package com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay;

import com.dalrotia.ocg.standard.access.mgds.fare.input.PrivateFares;

/**
 * This section is used to allow the user to configure the search.
 */
public class FareOptions extends com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.Arrival {
    /**
    * Allows to search fares for a specific airlane.
    *
    * @param p_szAirlineCode
    *            AirlineCode.
    */
    public void setAirlineCode(String p_szAirlineCode) {
        // The airline code is upper-cased. BookingCode and Cabin below are passed as given.
        if (null != p_szAirlineCode) {
            this.m_query.put("AirlineCode", p_szAirlineCode.toUpperCase());
        }
    }

    /**
     * Allows to state if private fares shall be used or not.
     *
     * @param p_privateFares
     *            The private fares settings.
     */
    public void addPrivateFares(PrivateFares p_privateFares) {
        if (null != p_privateFares) {
            // Null settings add nothing.
            this.m_query.add("PrivateFares", p_privateFares.getDataMap());
        }
    }

    /**
     * Add the corporate code which identifies the company corporate agreement to be used to search or for use with
     * the fare traffic restriction.
     *
     * @param p_szCorporateCode
     *            The corporate code.
     * @param  p_szOffice
     *            The office, set as attribute of the first corporate code.
     */
    public void addCorporateCode(String p_szCorporateCode, String p_szOffice) {
        if (null != p_szCorporateCode) {
            // An office without a corporate code is dropped, since the office is only written
            // inside this branch.
            this.m_query.add("CorporateCode", p_szCorporateCode);
            if (p_szOffice != null) {
                // Index 0 puts the office on the first CorporateCode entry, even when this call
                // added a later one.
                this.m_query.addAttributeAt("CorporateCode", "Office", p_szOffice,
                    0);
            }
        }
    }

    /**
     * If 'C' then fared are searched including taxes.
     *
     * @param p_szTaxInclude
     *            If 'C' then fared are searched including taxes.
     */
    public void setTaxInclude(String p_szTaxInclude) {
        if (null != p_szTaxInclude) {
            // Upper-cased, so "c" is sent as "C", the value the javadoc names.
            this.m_query.put("TaxInclude", p_szTaxInclude.toUpperCase());
        }
    }

    /**
     * Fares can be filtered according to their restrictions.
     *
     * @param p_restrictions
     *            This option may be searched by the minimum/maximum stay, the advance purchase and the penalty.
     */
    public void addRestrictions(com.dalrotia.ocg.standard.access.mgds.fare.input.Restrictions p_restrictions) {
        if (null != p_restrictions) {
            this.m_query.add("Restrictions", p_restrictions.getDataMap());
        }
    }

    /**
     * Add traveler information.
     *
     * @param p_travel The number of passengers, the age and other information for traffic restriction.
     *            This is used for sale restriction.
     */
    public void addTravelerInfo(TravelerInfo p_travel) {
        // p_travel must not be null, because getDataMap() is called on it directly.
        this.m_query.add("TravelerInfo", p_travel.getDataMap());
    }

    /**
     * Select the fare with the booking code.
     *
     * @param p_szBookingCode
     *            The booking code to use when looking for a fare.
     */
    public void setBookingCode(String p_szBookingCode) {
        if (null != p_szBookingCode) {
            // Uses add, with no upper-casing. setCabin below follows the same rule.
            this.m_query.add("BookingCode", p_szBookingCode);
        }
    }

    /**
     * Select a particular cabin for the travel.
     *
     * @param p_szCabinCode
     *            The cabin code is an alphabetic field which indicates the cabin to be used for the journey.
     */
    public void setCabin(String p_szCabinCode) {
        if (null != p_szCabinCode) {
            this.m_query.add("Cabin", p_szCabinCode);
        }
    }
}
