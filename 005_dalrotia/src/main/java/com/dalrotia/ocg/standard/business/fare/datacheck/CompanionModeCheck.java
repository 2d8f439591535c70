/*
 * Validates the COMPANION_MODE field: when it is present, its value must match, ignoring case, the
 * first entry of a row in the site's SITE_ALLOWED_COMPANION_MODE list, and LIST_TRAVELLER must
 * then hold exactly one traveller whose TRAVELLER_TYPE CODE is CMP. A missing field passes. A
 * missing traveller list returns false without a message. Every other failure, and any exception,
 * adds the m_errorInvalidCompanionMode user message and returns false.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * CompanionModeCheck.
 * Checks if there is only one companion is checked.
 */
public class CompanionModeCheck extends DataFieldCheck {

    /**
     * Site context list key; each row is a DataList whose index 0 holds an allowed mode code.
     */
    private static final String  FARE_COMAPANION_MODE  = "SITE_ALLOWED_COMPANION_MODE";
    private static final String COMPANION_TAG = "CMP";

    private Integer   m_errorInvalidCompanionMode       = DatacheckErrors.ERROR_COMPANION_MODE_NOT_DEFINED;

    public CompanionModeCheck() {
        super("COMPANION_MODE");
    }

    public CompanionModeCheck(boolean mandatory) {
        super("COMPANION_MODE", mandatory);
    }

//  Child classes may override this method to customize behaviour.
   @Override
   public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx,
         DataMap outputDataMap) {
      boolean ret = false;
      try {
         // An absent field counts as valid, so a request without a companion mode never raises a
         // message.
         if (!dataMap.isThere(getTag())) {
            return true;
         }
         String companyMode = dataMap.getString(m_tag);

  //Get as list from SiteContext
         DataList companionModeList = ctx.getList(FARE_COMAPANION_MODE);

         if (companionModeList != null) {
            // The scan stops at the first matching row with exactly one companion. A matching row
            // with a different count leaves ret false, and the scan goes on to the next row.
            for (int index = 0; index < companionModeList.getElementCount()
                  && !ret; index++) {
               DataList dl = (DataList) companionModeList.getAt(index);
               boolean codeCheck = dl.getStringAt(0).equalsIgnoreCase(
                     companyMode);
               if (codeCheck) {

    /*
     * Traveler mode to be checked only when the COMPANION_MODE is set
     * to companion
     */

                  DataList travellerList = dataMap.getAsDataList("LIST_TRAVELLER");
                  // This path returns false but records no user message.
                  if (travellerList == null) {
                     return ret;
                  }
                  int numberOfTravellers = travellerList.getElementCount();
                  int companionNumber = 0;
                  // Counts exact CMP codes, for example ADT, CMP, CMP gives 2 and fails the
                  // single-companion rule.
                  for (int i = 0; i < numberOfTravellers; i++) {
                     DataMap aTraveller = travellerList.getDataMapAt(i);
                     DataMap travellerType = aTraveller.getDataMap("TRAVELLER_TYPE");
                     String travellerTypeCode = travellerType.getString("CODE");
                     if (travellerTypeCode.equals(COMPANION_TAG)) {
                        companionNumber++;
                     }
                  }

//                Only 1 companion is allowed here
                  if(companionNumber == 1){
                     ret = true;
                  }else{
                     ret = false;
                  }
               }
            }
         }
         // Reached with ret false when the site list is null, no row matches, or the companion
         // count is not 1.
         if (!ret) {
             ListMessageHandler.addUserMessage(m_errorInvalidCompanionMode,
                   "CompanionModeCheck : Companion Mode not allowed for this site", errorList);
           }
         return ret;

           } catch (Exception e) {
              // ret is still false whenever an exception reaches here, because it only becomes
              // true after the last call that can throw.
              ListMessageHandler.addUserMessage(m_errorInvalidCompanionMode,
                    "CompanionModeCheck : Exception thrown", errorList);
           }

           // By default raise error
           return ret;
}

}
