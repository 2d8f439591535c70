/*
 * Validates the identity card number under m_tag according to the discount and PAX_CATEGORY. For
 * SPANISH_RESIDENT, category TR uses FareDiscountTools' foreigner check and every other category
 * uses the Spanish ID check. For FAMILIA_NUMEROSA, passengers who are not MR need a valid Spanish
 * ID. For MR, the card must be absent; when a date of birth is given, that rule decides the result
 * directly. Messages use error codes chosen by DiscountCheckingTools.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class IdentityCardNumberCheck extends DataFieldCheck {

    private Integer             m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
    private Integer             m_errorFareDiscountIdCardNotAllowed = DatacheckErrors.ERROR_FARE_DISCOUNT_ID_CARD_NOT_ALLOWED;

    public IdentityCardNumberCheck(boolean mandatory) {
        super("ID_CARD_NUM", mandatory);
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // Starts false, so a null or unrecognised discount name ends in the invalid-card message.
        boolean  isValid = false;

        try{
            String discountName = dataMap.getString("DISCOUNT_NAME");
            String cardNumber = dataMap.getString(m_tag);
            String paxCategory = dataMap.getString("PAX_CATEGORY");
            String dateOfBirthStr = dataMap.getString("DATE_OF_BIRTH");
            
            if (discountName != null)
            {
                if (discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
                {
                    // A null PAX_CATEGORY throws here and falls into the generic catch, failing
                    // the check.
                    if (paxCategory.equals("TR"))
                        isValid = FareDiscountTools.checkForeignerSpanishIDCard(cardNumber);
                    else
                        isValid = FareDiscountTools.checkSpanishIDCard(cardNumber);
                }
                else if (discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
                {
                    if (!paxCategory.equalsIgnoreCase("MR"))
                        isValid = FareDiscountTools.checkSpanishIDCard(cardNumber);
                    else
                    {
                        // Tests whether the ID_CARD_NUM key is present in the map, using the
                        // literal name rather than m_tag.
                        if (!dataMap.isThere("ID_CARD_NUM")) 
                            isValid = true;
                        else
                        {
                            // An MR passenger without a date of birth who has the key gets this
                            // message, and then a second one from the isValid test further down.
                            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "IdentityCardCheck : Exception thrown", errorList);
                            isValid = false;
                        }    
                    }
                    // For an MR passenger with a date of birth, this returns directly and
                    // overrides the earlier outcome. A non-null card fails with the
                    // ID-card-not-allowed code, and a null card passes.
                    if ((paxCategory.equalsIgnoreCase("MR")) && (dateOfBirthStr != null))
                    {
                        if (cardNumber != null)
                        {
                            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorFareDiscountIdCardNotAllowed), "IdentityCardCheck: id card present while date of birth provided for minor.", errorList);
                            return false;
                        }
                        else
                        {
                            return true;
                        }    
                    }
                }
            }    
            
            // Reached by every path that did not return above. Any false result adds the generic
            // invalid-card message.
            if (!isValid)
                ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "IdentityCardCheck: invalid id card number for the selected discount code.", errorList);
            
        }catch (NumberFormatException ne) {
            // A NumberFormatException raised by the FareDiscountTools validators is reported as a
            // card that is not a number.
            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "IdentityCardCheck: id card not a number.", errorList);
            isValid = false;
        } catch (Exception e) {
            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "IdentityCardCheck : Exception thrown", errorList);
            isValid = false; 
        }
    
        return isValid;
    }
    
    
}
