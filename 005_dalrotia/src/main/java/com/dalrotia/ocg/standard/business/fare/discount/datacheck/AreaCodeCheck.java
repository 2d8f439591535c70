/*
 * Checks that the area code in a discount request belongs to the codes allowed for the chosen
 * discount. It reads DISCOUNT_NAME, DISCOUNT_CODE and the value under m_tag from the same DataMap.
 * doCheck hands the code to one of two private lookups: the SPANISH_RESIDENT lookup searches the
 * zip lists of every extended territory derived from the discount code, and the FAMILIA_NUMEROSA
 * lookup searches one region list. Any other or null discount name leaves the result false. Every
 * failure, including an exception, adds one user message whose error code comes from
 * DiscountCheckingTools.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDiscountUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

public class AreaCodeCheck extends DataFieldCheck {

    private Integer             m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
    /**
     * Upper bound on the input length: a longer area code is rejected before any lookup is made.
     */
    private short               m_zipLength = 6;
    

    public AreaCodeCheck(boolean mandatory) {
        super("AREA_CODE", mandatory);
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // Starts false, so a discount name matching neither branch ends in the error message
        // below.
        boolean  isValid = false;

        try{
            String discountName = dataMap.getString("DISCOUNT_NAME");
            String areaCode = dataMap.getString(m_tag);
            String discountCode = dataMap.getString("DISCOUNT_CODE");
            
            if (discountName != null)
            {
                if (discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
                    isValid = checkSpanishResidentAreaCode(areaCode,discountCode,ctx);
                else if (discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
                    isValid = checkFamiliaNumerosaAreaCode(areaCode,ctx);
            }    
            
            // One message covers a failed lookup, a null discount name and an unrecognised one
            // alike.
            if (!isValid)
                ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "AreaCodeCheck: invalid area code for the selected discount code.", errorList);
            
        }catch (Exception e) {
            // A failure inside the lookups is reported with the same error code as an invalid area
            // code, and false is returned.
            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "AreaCodeCheck : Exception thrown", errorList);
            isValid = false;
        }
    
        return isValid;
    }
    
    private boolean checkSpanishResidentAreaCode(String areaCode,String discountCode,SiteContext siteContext)
    {
         boolean isValid = false;
         // A null discount code, a null area code or a code longer than m_zipLength returns false
         // without querying any list.
         if (discountCode!= null && areaCode!= null && areaCode.length() <= m_zipLength) {
             List extendedTerritoryCodes = FareDiscountUtils.getSpanishExtendedTerritoryCodes(discountCode, siteContext);
             Iterator exTerIterator = extendedTerritoryCodes.iterator();
             // The !isValid test ends the outer loop once a match is found, because the break
             // below only leaves the inner for loop.
             while (exTerIterator.hasNext() && !isValid) {
                 DataList areaCodes = FareDiscountTools.getSpanishZipCodesByTerritory((String) exTerIterator.next(), siteContext);
                 for (int i = 0; i < areaCodes.size(); i++) {
                     // Compared case-insensitively against the stored code after it is left-padded
                     // to six characters with '0'.
                     if (areaCode.equalsIgnoreCase(FareDiscountTools.leftPad(areaCodes.getStringAt(i),6,'0'))) {
                         isValid = true;
                         break;
                     }
                 }
             }

         }
         return isValid;
        
    }
    private boolean checkFamiliaNumerosaAreaCode(String areaCode,SiteContext siteContext)
    {
        boolean isValid = false;
        if (areaCode != null  && areaCode.length() <= m_zipLength )
        {
            // One region list serves every discount code, so the code is not passed in here.
            DataList areaCodes = FareDiscountTools.getFamiliaNumerosaRegionCodes(siteContext);
            for (int i = 0; i < areaCodes.size(); i++) {
                 if (areaCode.equalsIgnoreCase(FareDiscountTools.leftPad(areaCodes.getStringAt(i),6,'0')))
                 {
                     isValid = true;
                     break;
                 }
            }
             
        }
        return isValid;
    }    
   
}
