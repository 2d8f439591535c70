/*
 * Adapts one segment DataMap from a fare search output to the SegmentInfo interface, reading the
 * map again on every call instead of copying values out. The constructor stores the segment map
 * and a flag saying whether the segment closes its bound, and caches the first entry of
 * LIST_CABIN. Cabin and class of service read from that cached cabin entry. Dates and times are
 * formatted from B_DATE and E_DATE, and locations come from the B_LOCATION and E_LOCATION
 * sub-maps. Companies and flight number try a primary key and fall back to a second one.
 */
package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.SegmentInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SegmentInfoImpl implements SegmentInfo {

    /**
     * a separator string
     */
    private static final String SEP = "/";

    /**
     * Segment map that every getter reads from.
     */
    private DataMap m_dmSegment;
    /**
     * Set by the caller; only getConnectionIndicator uses it.
     */
    private boolean m_isLastSegmentForBound;
    /**
     * First cabin of LIST_CABIN, or null when the segment has no such list, in which case getCabin
     * and getClassOfService return null.
     */
    private DataMap m_dmCabin;

    public SegmentInfoImpl(DataMap dmSegment, boolean lastSegmentFromElement) {
        m_dmSegment = dmSegment;
        m_isLastSegmentForBound = lastSegmentFromElement;
        DataList dlListCabin = m_dmSegment.getAsDataList("LIST_CABIN");
        if (dlListCabin != null) {
            // Only the first cabin is kept, so a segment listing several cabins reports the first
            // one alone.
            m_dmCabin = dlListCabin.getDataMapAt(0);
        }
    }

    @Override
    public int getSegmentId() {
        return m_dmSegment.getInteger("SEGMENT_ID");
    }

    public String getStringSegmentId() {
        // Stays null when SEGMENT_ID is absent; an id of 12 gives "12".
        String strSegmentId = null;
        if (m_dmSegment.getInteger("SEGMENT_ID") != null) strSegmentId = (m_dmSegment.getInteger("SEGMENT_ID")).toString();
        return strSegmentId;

    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getDepartureDate()
     */
    public String getDepartureDate() {
        String formDepartureDate = null;
        // Only a java.util.Date value is formatted; a missing key or a value of any other type
        // leaves the result null.
        Object objBDate = m_dmSegment.get("B_DATE");
        if (objBDate instanceof Date) {
            Date departureDate = (Date) objBDate;
            // Formats in the JVM default time zone; a departure on 5 March 2024 at 14:30 gives
            // "050324". A new SimpleDateFormat per call avoids sharing one, since the class is not
            // thread-safe.
            formDepartureDate = new SimpleDateFormat("ddMMyy").format(departureDate);
        }
        return formDepartureDate;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getArrivalDate()
     */
    public String getArrivalDate() {
        String formArrivalDate = null;
        Object objADate = m_dmSegment.get("E_DATE");
        if (objADate instanceof Date) {
            Date arrivalDate = (Date) objADate;
            // Same ddMMyy pattern as the departure date, applied to E_DATE.
            formArrivalDate = new SimpleDateFormat("ddMMyy").format(arrivalDate);
        }
        return formArrivalDate;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getDepartureTime()
     */
    public String getDepartureTime() {
        String formDepartureTime = null;
        Object objBDate = m_dmSegment.get("B_DATE");
        if (objBDate instanceof Date) {
            Date departureDate = (Date) objBDate;
            // Reuses B_DATE with only hours and minutes, so 14:30 gives "1430"; the date part is
            // read separately by getDepartureDate.
            formDepartureTime = new SimpleDateFormat("HHmm").format(departureDate);
        }
        return formDepartureTime;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getArrivalTime()
     */
    public String getArrivalTime() {
        String formArrivalTime = null;
        Object objEDate = m_dmSegment.get("E_DATE");
        if (objEDate instanceof Date) {
            Date arrivalDate = (Date) objEDate;
            // Same HHmm pattern as the departure time, applied to E_DATE.
            formArrivalTime = new SimpleDateFormat("HHmm").format(arrivalDate);
        }
        return formArrivalTime;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getDepartureLocationId()
     */
    public String getDepartureLocationId() {
        // Location values are read by path into the B_LOCATION sub-map; the arrival getters below
        // read the E_LOCATION sub-map with the same keys.
        return m_dmSegment.getStringByXPath("B_LOCATION/LOCATION_CODE");
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getDeparatureCityCode()
     */
    public String getDeparatureCityCode() {
        return m_dmSegment.getStringByXPath("B_LOCATION/CITY_CODE");
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getDepartureCountryCode()
     */
    public String getDepartureCountryCode() {
        return m_dmSegment.getStringByXPath("B_LOCATION/COUNTRY_CODE");
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getArrivalLocationId()
     */
    public String getArrivalLocationId() {
        return m_dmSegment.getStringByXPath("E_LOCATION/LOCATION_CODE");
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getArrivalCityCode()
     */
    public String getArrivalCityCode() {
        return m_dmSegment.getStringByXPath("E_LOCATION/CITY_CODE");
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getArrivalCountryCode()
     */
    public String getArrivalCountryCode() {
        return m_dmSegment.getStringByXPath("E_LOCATION/COUNTRY_CODE");
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getMarketingCompany()
     */
    public String getMarketingCompany() {
        // AIRLINE/CODE is preferred; SUPPLIER/CODE is read only when the airline code is null.
        String marketingCompany = m_dmSegment.getStringByXPath("AIRLINE/CODE");
        if (marketingCompany == null) {
            marketingCompany = m_dmSegment.getStringByXPath("SUPPLIER/CODE");
        }
        return marketingCompany;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getOperatingCompany()
     */
    public String getOperatingCompany() {
        // OTHER_AIRLINE/CODE is preferred, with OTHER_SUPPLIER/CODE as the fallback.
        String operatingCompany = m_dmSegment.getStringByXPath("OTHER_AIRLINE/CODE");
        if (operatingCompany == null) {
            operatingCompany = m_dmSegment.getStringByXPath("OTHER_SUPPLIER/CODE");
        }
        return operatingCompany;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getOtherCompany()
     */
    public String getOtherCompany() {
        String marketingCompany = getMarketingCompany();
        String operatingCompany = getOperatingCompany();
        String otherCompany = null;
        // Returns the marketing company only when there is no operating company or the two match
        // ignoring case. Marketing "AF" with operating "af" gives "AF", while operating "KL" gives
        // null.
        if ((operatingCompany == null) || (operatingCompany.equalsIgnoreCase(marketingCompany))) {
            otherCompany = marketingCompany;
        }
        return otherCompany;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getFlightNumber()
     */
    public String getFlightNumber() {
        // FLIGHT_NUMBER is preferred; CARRIER_NUMBER is used only when it is null.
        String flightNumber = m_dmSegment.getString("FLIGHT_NUMBER");
        if (flightNumber == null) {
            flightNumber = m_dmSegment.getString("CARRIER_NUMBER");
        }
        return flightNumber;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getIataAricraftType()
     */
    public String getIataAricraftType() {
        return m_dmSegment.getStringByXPath("EQUIPMENT/CODE");
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getClassOfService()
     */
    public String getClassOfService() {
        String rbd = null;

        if (m_dmCabin != null) {
            // The booking class is the RBD of the first LIST_RBD entry within the cached first
            // cabin.
            DataList dlListRBD = m_dmCabin.getAsDataList("LIST_RBD");
            if (dlListRBD != null) {
                rbd = dlListRBD.getDataMapAt(0).getString("RBD");
            }
        }

        return rbd;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getCabin()
     */
    public String getCabin() {
        String cabin = null;

        if (m_dmCabin != null) {
            cabin = m_dmCabin.getString("CABIN");
        }
        return cabin;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.jcp.services.interfaces.policy.SegmentInfo#getConnectionIndicator()
     */
    public String getConnectionIndicator() {
        String connectionIndicator;

        // A segment that ends its bound gets "V"; any other segment gets "X", meaning it connects
        // to a following segment.
        if (m_isLastSegmentForBound) {
            connectionIndicator = "V";
        } else {
            connectionIndicator = "X";
        }

        return connectionIndicator;
    }
}
