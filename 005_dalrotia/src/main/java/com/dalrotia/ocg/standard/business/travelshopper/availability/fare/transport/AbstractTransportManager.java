package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;

/**
 * Abstract for TransportManager.
 * 
 */
public abstract class AbstractTransportManager
{

    /**
     * Left null here; only subclasses assign it.
     */
    protected DataMap  m_searchOutput;

    /** status of task */
    protected String   m_status;

    /** General Msg list */
    protected DataList m_listMsg;

    /**
     * Starts as an empty map, so getLowFareSearchCurrency returns non-null until the setter
     * replaces it.
     */
    protected DataMap  m_lowFareSearchCurrency = new DataMap();

    /**
     * Implements this method to process a criteria.
     * 
     * @param searchInput
     * @param requestType
     * @param siteContext
     * @param dictionaryList
     * @param testOptions
     * @throws TravelShopperException
     */
    public abstract DataMap process(DataMap searchInput, String requestType, SiteContext siteContext,
            DictionaryList dictionaryList, HashMap testOptions) throws TravelShopperException;

    /**
     * Implements this method to sort recommendations.
     * 
     * @param recommendations
     */
    public abstract void sortRecommendation(DataList recommendations);

    /**
     * Sets status
     * 
     * @param st
     */
    public void setStatus(String st)
    {
        m_status = st;
    }

    /**
     * Returns status.
     */
    public String getStatus()
    {
        return m_status;
    }

    /**
     * Sets listmsg
     * 
     * @param dlListMsg
     */
    public void setlistMsg(DataList dlListMsg)
    {
        // Stores the caller's list itself, so later changes by either side are shared.
        m_listMsg = dlListMsg;
    }

    /**
     * Returns listmsg.
     */
    public DataList getlistMsg()
    {
        return m_listMsg;
    }

    /**
     * Returns AvailableCurrencies
     */
    public DataMap getLowFareSearchCurrency()
    {
        return m_lowFareSearchCurrency;
    }

    /**
     * Sets AvailableCurrencies
     * 
     * @param fareSearchCurrency
     */
    public void setLowFareSearchCurrency(DataMap fareSearchCurrency)
    {
        m_lowFareSearchCurrency = fareSearchCurrency;
    }
}
