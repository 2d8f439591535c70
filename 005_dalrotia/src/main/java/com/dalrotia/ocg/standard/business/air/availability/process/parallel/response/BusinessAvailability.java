package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Result of one availability: its flights, search data, profiles and policy rules. Setters keep
 * the given references. genereOutput puts each non-null field under its own key.
 */
public class BusinessAvailability
{
    private DataMap searchData;
    private DataList listFlights;

    private DataList m_listProfiles;

    private DataList m_listPolicyRules;

    /**
     * Get the listProfiles.
     * 
     * @return Returns the listProfiles.
     */
    public DataList getListProfiles() 
    {
        return m_listProfiles;
    }

    /**
     * Set the listProfiles.
     * 
     * @param listProfiles
     *            The listProfiles to set.
     */
    public void setListProfiles( DataList listProfiles ) 
    {
        this.m_listProfiles = listProfiles;
    }
    
    /**
     * Get the listPolicyRules.
     * 
     * @return Returns the listPolicyRules.
     */
    public DataList getListPolicyRules() 
    {
        return m_listPolicyRules;
    }

    /**
     * Set the listPolicyRules.
     * 
     * @param listPolicyRules
     *            The listPolicyRules to set.
     */
    public void setListPolicyRules( DataList listPolicyRules ) 
    {
        this.m_listPolicyRules = listPolicyRules;
    }
    
    public DataList getListFlights()
    {
        return listFlights;
    }

    public DataMap getSearchData()
    {
        return searchData;
    }

    public void setListFlights( DataList listFlights )
    {
        this.listFlights = listFlights;
    }

    public void setSearchData( DataMap searchData )
    {
        this.searchData = searchData;
    }
}
