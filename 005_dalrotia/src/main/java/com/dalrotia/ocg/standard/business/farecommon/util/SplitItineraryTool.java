/*
 * Maps a split criteria identifier onto one Split implementation and runs that implementation's
 * split on the itinerary. splitItineraryForPricing asks getSplitInstance for the strategy and
 * passes the itinerary straight through. Only some strategies receive the SiteContext. A null or
 * unknown identifier yields no strategy, and the caller then gets null rather than a list, so
 * callers must check for null.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.util.split.Split;
import com.dalrotia.ocg.standard.business.farecommon.util.split.SplitByBound;
import com.dalrotia.ocg.standard.business.farecommon.util.split.SplitByBoundIfMultiCarrier;
import com.dalrotia.ocg.standard.business.farecommon.util.split.SplitByCarrier;
import com.dalrotia.ocg.standard.business.farecommon.util.split.SplitBySystem;
import com.dalrotia.ocg.standard.business.farecommon.util.split.SplitBySystemThenCarrier;
import com.dalrotia.ocg.standard.business.farecommon.util.split.SplitGlobal;
import com.dalrotia.ocg.standard.business.farecommon.util.split.SplitPartial;

import java.util.List;

/**
 * This class contains static functions to trigger split of itineraries.
 *
 */
public class SplitItineraryTool 
{
    /**
     * Trigger split method calls.
     * Returns the result of the split, or null when the splitCriteriaId is not recognized.
     */
	public static List splitItineraryForPricing (String splitCriteriaId, Itinerary itinerary, SiteContext siteContext) 
	{
        Split split = getSplitInstance(splitCriteriaId, siteContext);
        if(split != null){
            return split.split(itinerary);
        }
        // This is reached for a null or unrecognised criteria id, and the itinerary is not
        // touched.
        return null;
	}
    
    /**
     * Returns an instance of a Split class based on the passed splitCriteriaId.
     */
	static Split getSplitInstance (String splitCriteriaId, SiteContext siteContext)
	{
        // Each call builds a new instance, so no split object is shared between calls.
        if(null != splitCriteriaId){
            // Matching is exact and case-sensitive, so for example split_by_bound finds no
            // strategy and falls through to null.
            if("GLOBAL_SPLIT".equals(splitCriteriaId)){
                return new SplitGlobal(siteContext);
            }
            else if("PARTIAL_SPLIT".equals(splitCriteriaId)){
                return new SplitPartial(siteContext);
            }
            else if("SPLIT_BY_CARRIER".equals(splitCriteriaId)){
                // SplitByCarrier, SplitByBound and SplitByBoundIfMultiCarrier are built without
                // the SiteContext, which is ignored for them.
                return new SplitByCarrier();
            }
            else if("SPLIT_BY_SYSTEM".equals(splitCriteriaId)){
                return new SplitBySystem(siteContext);
            }
            else if("SPLIT_BY_BOUND".equals(splitCriteriaId)){
                return new SplitByBound();
            }
            else if("SPLIT_BY_SYSTEM_THEN_CARRIER".equals(splitCriteriaId)){
                return new SplitBySystemThenCarrier(siteContext);
            }
            else if("SPLIT_BY_BOUND_IF_MULTICARRIER".equals(splitCriteriaId)){
                return new SplitByBoundIfMultiCarrier();
            }
            // else splitCriteriaId not recognized
        }
        // else no split criteria
        return null;
	}
}
