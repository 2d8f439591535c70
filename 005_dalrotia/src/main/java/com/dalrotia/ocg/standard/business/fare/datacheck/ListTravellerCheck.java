/*
 * Validates a request's traveller list. It allows at most nine travellers and collects the
 * distinct traveller type codes, counting a traveller's infant as its own "INF" code. It then
 * compares that count with a site parameter. The collected set stays on the instance after
 * doCheck, and ListPTCCheck reads it through getTravellerTypeCodes to merge with discount PTCs, so
 * ListPTCCheck only sees these codes after this doCheck has run.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;

/**
 * This class is used to check the datamap related to Traveller Only 
 * <ul>
 * <li>Defines [HashSet] travellerTypeCodes  and method "getTravellerTypeCodes" to access it </li>
 * </ul>
 * 
 *
 */
public class ListTravellerCheck extends DataMapCheck {

   /**
    * Null unless the latest doCheck call gets past the traveller count check. A call that
    * returns early leaves it null.
    */
   private HashSet travellerTypeCodes = null;

   public HashSet getTravellerTypeCodes() {
      return travellerTypeCodes;
   }

   public ListTravellerCheck() {

   }

   public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

      int numberTraveller = 0;
      int numberTravellerType = 0;
      // Cleared first so that a reused instance never hands out codes left over from an earlier
      // request.
      travellerTypeCodes = null;
      
      try {
         DataList listTravellerDL = dataMap.getDataList("LIST_TRAVELLER");
         if (listTravellerDL == null) {
            // A request with no traveller list is not an error, and the code set stays null.
            return true;
         }
         numberTraveller = listTravellerDL.size();

         if (numberTraveller > 9) {
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_TRAVELLER_NUMBER, "ListTravellerCheck : Traveller number > 9",
                  errorList);
            return false;
         }

         // build the number of traveller types
         travellerTypeCodes  = new HashSet();
         for (int position = 0; position < numberTraveller; position++) {
            DataMap travellerDM = listTravellerDL.getDataMapAt(position);
            // A traveller without TRAVELLER_TYPE adds nothing, not even INF for its infant, and
            // repeated codes collapse: ADT, ADT with infant and CHD give {ADT, INF, CHD}, a count
            // of three.
            if (travellerDM.isThere("TRAVELLER_TYPE")) {
               DataMap travellerTypeDM = travellerDM.getDataMap("TRAVELLER_TYPE");
               if (travellerTypeDM.isThere("CODE")) {
                  String travellerCode = travellerTypeDM.getString("CODE");
                  travellerTypeCodes.add(travellerCode);
               }
               if (travellerDM.isThere("HAS_INFANT") && travellerDM.getBoolean("HAS_INFANT")) {
                  travellerTypeCodes.add("INF");
               }
            }
         }
         // If this parameter is unset, unboxing it in the comparison throws, and the catch below
         // turns that into ERROR_BAD_PARAMETER_ID with a false result.
         Integer maxPTC = ctx.getIntegerParameter("SITE_MAX_PTCS_NUMBER");
         numberTravellerType = travellerTypeCodes.size();
         if (numberTravellerType > maxPTC) {
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_TRAVELLER_TYPE_NUMBER,
                  "ListTravellerCheck : Traveller Types number > 6", errorList);
            return false;
         } else {
            return true;
         }
      } catch (Exception e) {
         ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_PARAMETER_ID, "ListTravellerCheck : Exception thrown", errorList);
         return false;
      }

   }
}
