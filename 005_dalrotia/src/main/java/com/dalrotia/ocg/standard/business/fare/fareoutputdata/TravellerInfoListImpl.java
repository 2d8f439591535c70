/*
 * Wraps a list of TravellerInfo objects for index-based access. The size is recorded once in the
 * constructor, and index lookups return null past that size instead of reading the list.
 */
package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.TravellerInfo;
import com.dalrotia.jcp.services.interfaces.policy.TravellerInfoList;

import java.util.ArrayList;
import java.util.List;

public class TravellerInfoListImpl implements TravellerInfoList {

    private int m_nbTravellers;

    private List<TravellerInfo> m_listTravellerInfo;

    public TravellerInfoListImpl(ArrayList<TravellerInfo> listTravellerInfo) {
        m_listTravellerInfo = listTravellerInfo;
        // The count is fixed here, so elements added to the passed list later are never reachable
        // through the index getters.
        m_nbTravellers = m_listTravellerInfo.size();

    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfoList#getTravellerInfo()
     */
    public TravellerInfo getTravellerInfo(int index) {
        TravellerInfo traveller = null;
        // Only the upper bound is checked: with two travellers, index 2 returns null.
        if (index < m_nbTravellers) {
            traveller = m_listTravellerInfo.get(index);
        }
        return traveller;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfoList#size()
     */
    public int size() {
        return m_nbTravellers;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfoList#getTravellerId()
     */
    public Integer getTravellerId(int index) {
        Integer travellerId = null;
        if (index < m_nbTravellers) {
            // Uses the same bound check as getTravellerInfo and returns the id that the stored
            // TravellerInfo reports.
            travellerId = m_listTravellerInfo.get(index).getTravellerId();
        }
        return travellerId;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.jcp.services.interfaces.policy.TravellerInfoList#getTravellers()
     */
    public List<TravellerInfo> getTravellers() {
        // Returns the stored list itself, so changes made by a caller are seen by this object.
        return m_listTravellerInfo;
    }

}
