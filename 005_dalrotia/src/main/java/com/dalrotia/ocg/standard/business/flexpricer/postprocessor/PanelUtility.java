/*
 * Collects the distinct fare family codes used by all recommendations in every day proposal of a
 * panel. They go into a HashSet, so a code used by many recommendations appears once.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import java.util.HashSet;
import java.util.Set;

/**
 * This Class is panel utility.
 * 
 *
 */
class PanelUtility {
	
	/**
	 * Gets all different fare families used in a panel.
	 * 
	 * @param p Panel
	 * @return Set of fare families
	 */
	public static Set<String> getFareFamilies(Panel p) {        
        Set<String> ffCS = new HashSet<String>();
        for (DayProposal dayProposal : p.dayProposals()) {
        	for (Recommendation recommendation : dayProposal.recommendations()) {
        		// Recommendations with per-bound fare families add the codes at bound indexes 0
        		// and 1 only, and addFareFamily skips a null bound. Other recommendations add
        		// their single fare family code.
        		if(recommendation.hasBoundFareFamilies())
        		{
        			addFareFamily( ffCS, recommendation.getBoundFareFamilyAt( 0 ) );
                    addFareFamily( ffCS, recommendation.getBoundFareFamilyAt( 1 ) );
        		}
        		else
        		{
        			ffCS.add(recommendation.getFareFamily().getCodeDescriptor().getCode());
        		}
        	}
        }
        return ffCS;
    }

    private static void addFareFamily(Set<String> ffCS, FareFamilyCS ff) {
        if (ff != null) ffCS.add(ff.getCodeDescriptor().getCode());
    }
}
