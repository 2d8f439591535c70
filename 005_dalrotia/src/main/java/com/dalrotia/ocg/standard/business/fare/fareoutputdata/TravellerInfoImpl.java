package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.FrequentFlyerAccountInfo;
import com.dalrotia.jcp.services.interfaces.policy.TravellerInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Traveller view built from search output. The frequent flyer list is null until
 * setFrequentFlyerList is called.
 */
public class TravellerInfoImpl implements TravellerInfo {

    private List<FrequentFlyerAccountInfo> m_frequentFlyerAccountInfo;

    private Integer m_travellerId;
    /**
     * PTC of corresponding traveler (possible value can be: ADT,CHD,YTH,INF...)
     */
    private String m_travellerType;

    /**
     * PTC of corresponding traveler used to price
     */
    private String m_pricedTravellerType;

    /**
     * Constructor
     * 
     * @param dmTraveller : the traveller part of the fare search output
     * @param travellerType : the traveller PTC
     * @param travellerIndex : traveller unique ID to be used if no identifier provided in search output
     */
    public TravellerInfoImpl(DataMap dmTraveller, String travellerType, int travellerIndex) {
        // With a null dmTraveller every field stays null, and travellerType and travellerIndex are
        // ignored.
        if (dmTraveller != null) {
            m_travellerId = dmTraveller.getInteger("TRAVELLER_ID");
            // Id precedence: TRAVELLER_ID, then REFERENCE, then the caller's travellerIndex.
            if (m_travellerId == null) {
                m_travellerId = dmTraveller.getInteger("REFERENCE");
            }
            // if no traveller id provided, set a default one
            if (m_travellerId == null) {
                m_travellerId = travellerIndex;
            }

            m_travellerType = travellerType;
            // the PTC actually used to price this traveller, if given in the search output
            m_pricedTravellerType = dmTraveller.getString("PRICED_TRAVELLER_TYPE");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfo#getTravellerId()
     */
    @Override
    public Integer getTravellerId() {
        return m_travellerId;
    }

    public String getStringTravellerId() {
        return (m_travellerId == null ? null : m_travellerId.toString());
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfo#getTravellerType()
     */
    public String getTravellerType() {
        return m_travellerType;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfo#getFrequentFlyerList()
     */
    public List<FrequentFlyerAccountInfo> getFrequentFlyerList() {
        return m_frequentFlyerAccountInfo;
    }

    /**
     * The list is stored as given, and the getter returns that same list.
     */
    public void setFrequentFlyerList(List<FrequentFlyerAccountInfo> ffList) {
        m_frequentFlyerAccountInfo = ffList;

    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfo#getListPTCDiscount()
     */
    public List<String> getListPTCDiscount() {
        List<String> listPTCDiscount = null;
        // Null when no priced type was given or it equals the traveller type ignoring case, so
        // "adt" and "ADT" count as equal. Otherwise a new one-element list is built on each call.
        if ((m_pricedTravellerType != null) && (!m_pricedTravellerType.equalsIgnoreCase(m_travellerType))) {
            // If priced traveller type is different from the traveller type, set the list,
            // otherwise it stays null
            listPTCDiscount = new ArrayList<String>();
            listPTCDiscount.add(m_pricedTravellerType);
        }
        return listPTCDiscount;
    }
}
