package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * validateForPurchaseConditions returns true or throws; it never returns false. Its checks apply
 * only to flows with the mini rules faring feature.
 */
public class FaringForPurchaseConditionsValidator {

    /**
     * Validates faring for purchase conditions search
     * @param fareRequest
     * @param fareContext
     * @return true if the search is valid
     * @throws FareFunctionalException if site (or region or agency for example) not authorized to make a such request
     */
    public static boolean validateForPurchaseConditions(DataMap fareRequest, FareContext fareContext) 
    throws FareFunctionalException {
        // default behavior is to consider search valid
        boolean faringValid = true;
         
        // Boolean.TRUE.equals treats an unset (null) setting as false, so only an explicit true
        // triggers each check. Award flow and published-miles pricing both need mini rules enabled
        // for award. The first failing check throws.
        if ( fareContext.getFlowSignature() != null &&
                        fareContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_FARING_FOR_MINI_RULES)) {
            
            // Mini Rules can be displayed only if this is allowed on the site
            if (Boolean.TRUE.equals(fareContext.settings().isAwardFlow()) &&
            		!Boolean.TRUE.equals(fareContext.settings().isMiniRulesEnabledForAward()) ) {
           		throw new FareInvalidConfigException(FareNotesMessages.MR_RESTRICTED_AWARD_SITE, 
           			"Mini Rules in award flow is disabled on the site",
           			new EventLogItem(7,"INVALID CONFIG"));            			
            }
            
            if (Boolean.TRUE.equals(fareContext.settings().isPricingWithPublishedMiles()) &&
            		!Boolean.TRUE.equals(fareContext.settings().isMiniRulesEnabledForAward()) ) {
           		throw new FareInvalidConfigException(FareNotesMessages.MR_RESTRICTED_AWARD_SITE, 
           			"Pricing With Published Miles for Mini Rules : querying Mini Rules in awrd flow is disabled on the site",
           					new EventLogItem(7,"INVALID CONFIG"));        
            }
            
            // invalid for Old Modify Flow (Rebook) Flow
            if (Boolean.TRUE.equals(fareContext.settings().isADCFlexPricerRebookingFlow())) {
            	throw new FareInvalidConfigException(FareNotesMessages.MR_RESTRICTED_OLD_MODIFY_FLOW, 
           			"Repricing in Old Modify Flow for Mini Rules : querying Mini Rules in Old Modify Flow is prohibited",
           					new EventLogItem(7,"INVALID CONFIG"));        	
            }
        }

        return faringValid;
    }
}
