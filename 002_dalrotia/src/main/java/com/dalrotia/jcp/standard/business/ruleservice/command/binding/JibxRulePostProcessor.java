/*
 * Adjusts a car rule after it has been unmarshalled from XML. When the rule's loyalty-preference
 * RPH matches the RPH of a customer loyalty entry, that entry's membership ID is added as a
 * special code of type CD to every vendor in the car vendor list, and the entry is removed from
 * the customer info. jibxPostProcessing is the public entry point and only delegates to
 * processCarCustLoyaltyCard.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.CarRule;
import com.dalrotia.jcp.objectmodel.ruleservice.CarVendor;
import com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList;
import com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty;
import com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo;
import com.dalrotia.jcp.objectmodel.ruleservice.SpecialCode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public class JibxRulePostProcessor 
{
    private static Logger s_logger = LoggerFactory.getLogger(JibxRulePostProcessor.class);

    // perform post processing activities on car rule after unmarshall
    public static void jibxPostProcessing(CarRule carRule)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("Perform jibxPostProcessing on car rule after unmarshall");

        processCarCustLoyaltyCard(carRule);
    }

    // for car, transfer CustLoyalty to SpecialCodeList if rph are matching 
    private static void processCarCustLoyaltyCard(CarRule carRule)
    {
        // A null rule, a missing RPH or missing customer info returns early and leaves the rule
        // untouched.
        if (carRule == null || carRule.getLoyaltyPrefRPH() == null || carRule.getCustomerInfo() == null)
            return;

        CustomerInfo custInfo = carRule.getCustomerInfo();

        boolean hasFoundFOP = false;
        // The loop stops after the first match; for example, an RPH of 2 against entries with RPH
        // 1, 2 and 2 handles only the second entry. Removing the entry inside the loop shifts no
        // index that is read again, because the loop ends right after.
        for (int i = 0; i < custInfo.getCustLoyaltiesSize() && !hasFoundFOP; i++) {
            CustLoyalty nxt = custInfo.getCustLoyaltyAt(i);
            if (nxt != null && nxt.getRph() != null) {
                String rphStr = nxt.getRph();
                if (carRule.getLoyaltyPrefRPH().equals(rphStr)) {
                    hasFoundFOP = true;
                    CarVendorList vendorList = carRule.getCarVendorList();
                    for (int j = 0; j < vendorList.size(); j++) {
                        CarVendor vendor = vendorList.getCarVendor(j);
                        // Each vendor gets its own SpecialCode instance carrying the same
                        // membership ID.
                        SpecialCode newCode = new SpecialCode();
                        newCode.setCodeType("CD");
                        newCode.setCodeValue(nxt.getMembershipId());
                        vendor.getSpecialCodeList().add(newCode);
                    }
                    custInfo.removeCustLoyalty(nxt);
                }
            }
        }
        // When nothing matches, the method only logs a warning and the rule is unchanged.
        if (!hasFoundFOP && s_logger.isWarnEnabled()) {
            s_logger.warn("No CustLoyalty found for Car Loyalty card with RPH=" + carRule.getLoyaltyPrefRPH());
        }
    }
}
