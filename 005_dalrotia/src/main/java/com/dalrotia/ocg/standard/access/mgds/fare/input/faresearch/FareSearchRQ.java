package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.fare.input.PricingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.SaleInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TicketingInfo;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This demand is a fare search request.
 */
public class FareSearchRQ extends RequestDataMap {
    /**
     * Constructor.
     */
    public FareSearchRQ() {
        super("FareSearchRQ");
    }

    /**
     * Set sale informations.
     *
     * @param p_saleInfo
     *            The sale informations.
     */
    public void setSaleInfo(SaleInfo p_saleInfo) {
        if (p_saleInfo != null) {
            // Merges the wrapped getRQDataMap() form, unlike addOriginDestination, which adds the
            // inner getDataMap(). Ticketing and pricing info are merged the same way.
            m_query.putAll(p_saleInfo.getRQDataMap());
        }
    }

    /**
     * Set ticketing informations.
     *
     * @param p_ticketingInfo
     *            The ticketing informations.
     */
    public void setTicketingInfo(TicketingInfo p_ticketingInfo) {
        if (p_ticketingInfo != null) {
            m_query.putAll(p_ticketingInfo.getRQDataMap());
        }
    }

    /**
     * Traveler informations.
     *
     * Set the passenger's status used to search fares.<br/>
     * Generates the following behaviour.
     * <pre>
     *    &lt;TravelerInfo Type="p_szTravelerType"&gt;p_nbTraveler&lt;/TravelerInfo&gt;
     * </pre>
     *
     * @param p_szTravelerType
     *            The passenger's status used to search fares.
     *            If three are many differents type, please call many times the method.
     * @param p_nbTraveler
     *            Number of traveler.
     */
    public void addTraveller(String p_szTravelerType, int p_nbTraveler) {
        // A null type skips the entry entirely. The count is sent as given, so 0 becomes "0".
        if (p_szTravelerType != null) {
            // The count goes in as the element value, and the Type attribute is added right after
            // it, matching the javadoc. For example, addInfant(1) gives value "1" with Type "INF".
            // Keep the two calls in this order.
            m_query.add("TravelerInfo", Integer.valueOf(p_nbTraveler).toString());
            m_query.addAttribute("TravelerInfo", "Type", p_szTravelerType);
        }
    }

    /**
     * Add infants.
     *
     * @param p_nbTraveler
     *            Number of infants.
     */
    public void addInfant(int p_nbTraveler) {
        // There is no guard here: the count is always added, under the fixed type INF.
        m_query.add("TravelerInfo", Integer.valueOf(p_nbTraveler).toString());
        m_query.addAttribute("TravelerInfo", "Type", "INF");
    }

    /**
     * Travel characteristics.
     *
     * @param p_originDestination
     *            OriginDestination.
     */
    public void addOriginDestination(OriginDestination p_originDestination) {
        if (p_originDestination != null) {
            m_query.add("OriginDestination", p_originDestination.getDataMap());
        }
    }

    /**
     * The pricing informations.
     *
     * @param p_pricingInfo
     *            The pricing informations.
     */
    public void setPricingInfo(PricingInfo p_pricingInfo) {
        if (p_pricingInfo != null) {
            m_query.putAll(p_pricingInfo.getRQDataMap());
            // Runs after the merge, so PricingInfo writes its attributes onto this request's data
            // map once it already holds the pricing values.
            p_pricingInfo.setAttributes(getDataMap());
        }
    }

    /**
     * Optional. The number of fares requested.
     *
     * @param p_szNumberOfOptionsRequested
     *            Optional. The number of fares requested.
     */
    public void setNumberOfOptionsRequested(String p_szNumberOfOptionsRequested) {
        // There is no null check: null is passed to put like any other value.
        m_query.put("NumberOfOptionsRequested", p_szNumberOfOptionsRequested);
    }

    /**
     * Set the connection filters, stored under Preferences/Filters.
     *
     * @param p_iMaxDomesticCnx
     *            The maximum number of domestic connections.
     * @param p_iMaxDomesticGateway
     *            The maximum number of domestic gateways.
     * @param p_iMaxInternationalGateway
     *            The maximum number of international gateways.
     */
    public void setConnectionFilters(Integer p_iMaxDomesticCnx, Integer p_iMaxDomesticGateway,
            Integer p_iMaxInternationalGateway) {
        // When all three values are null nothing is written, and any existing Preferences entry
        // stays.
        if (p_iMaxDomesticCnx != null || p_iMaxDomesticGateway != null || p_iMaxInternationalGateway != null) {
            DataMap dmPreferences = new DataMap();
            DataMap dmFilters = new DataMap();

            if (p_iMaxDomesticCnx != null) {
                dmFilters.put("MaximumDomesticConnection", p_iMaxDomesticCnx);
            }
            if (p_iMaxDomesticGateway != null) {
                dmFilters.put("MaximumDomesticGateway", p_iMaxDomesticGateway);
            }
            if (p_iMaxInternationalGateway != null) {
                dmFilters.put("MaximumInternationalGateway", p_iMaxInternationalGateway);
            }
            // Otherwise a new Preferences map holding only Filters is written. For example, (2,
            // null, 1) gives MaximumDomesticConnection 2 and MaximumInternationalGateway 1.
            dmPreferences.put("Filters", dmFilters);
            m_query.put("Preferences", dmPreferences);
        }

    }

}
