package com.dalrotia.ocg.standard.business.farecommon.farecache.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Enumeration;

/**
 * <br>
 * DB : GL List <br>
 * List's internal name : SL_SITE_FARE_CACHE_OFFICE_ID <br>
 * Elements order : <br>
 * &nbsp;&nbsp;Index 0 : Site Code <br>
 * &nbsp;&nbsp;Index 1 : Office ID, or * for the default <br>
 * &nbsp;&nbsp;Index 2 : Group ID for this office <br>
 * The aggregated ID is the site code followed by the group ID. A record matching
 * the site office is preferred over the default one; among several matching
 * records the last one is taken.
 */
public abstract class FareCacheIDHelper extends FareDatabaseHandler { 
    
    public final static String GL_SITE_FARE_CACHE_OFFICE_ID = 
        "SL_SITE_FARE_CACHE_OFFICE_ID";
    
    public static final int FARE_CACHE_SITECODE_POSITION = 0;
    
    public static final int FARE_CACHE_OFFICE_ID_POSITION = 1;

    public static final int FARE_CACHE_GROUP_ID_POSITION = 2;
    
    public static final String DEFAULT_OFFICE = "*";

    
    /**
     * Returns null when the list is missing or empty, or when no record matches the office or the
     * default.
     */
    public static String getAggregateID(SiteContext siteContext) {
    	String aggregatedID = null;
    	String defaultAggregatedID = null; // by default, * case
    	
    	String officeID = getStringParameter(siteContext, "SITE_OFFICE_ID");
    	DataList globalList =
    			getList(siteContext, GL_SITE_FARE_CACHE_OFFICE_ID);
    	if ((globalList != null) && (globalList.isEmpty() == false)) {
    		Enumeration e = globalList.elements();
    		DataList record = null;
    		while (e.hasMoreElements()) {
    			record = (DataList)e.nextElement();
    			String currentSiteCode = record.getStringAt(FARE_CACHE_SITECODE_POSITION);
    			String currentOffice = record.getStringAt(FARE_CACHE_OFFICE_ID_POSITION);
    			// The record office must be non-null. If officeID is null, only default records
    			// can match.
    			if (currentOffice.equals(officeID)) {
					// Site code "S1" with group "G2" gives "S1G2". A later match overwrites an
					// earlier one.
					aggregatedID =
						currentSiteCode +
						record.getStringAt(FARE_CACHE_GROUP_ID_POSITION);					
    			} else if (currentOffice.equals(DEFAULT_OFFICE)) {
					defaultAggregatedID = currentSiteCode +
					    record.getStringAt(FARE_CACHE_GROUP_ID_POSITION);
				}
    		}
    	}
    	// An office-specific match wins wherever the default record sits in the list.
    	if ((aggregatedID == null) && (defaultAggregatedID != null)) {
    		aggregatedID = defaultAggregatedID;
    	}
    	return aggregatedID;
    }
}
