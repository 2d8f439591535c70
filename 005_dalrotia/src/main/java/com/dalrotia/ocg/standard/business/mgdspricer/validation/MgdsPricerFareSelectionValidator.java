package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenFareSelectionValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * The MgdsPricerFareSelectionValidator provides validation for the fare
 * selection settings
 * 
 */
public class MgdsPricerFareSelectionValidator extends
        FareDrivenFareSelectionValidator implements EntityValidatorInterface {

    /** Corporate rate limit */
    public static final int MAX_CORPORATE_RATE_NUMBER = 6;

    /** Minimum number */
    public static final int MIN_CORPORATE_RATE_NUMBER = 0;

    /** Corporate rate format */
    public static final String CORPORATE_RATE_FORMAT = "\\w{2,8}";

    /**
     * Validates the fare selection
     * <ol>
     * <li>If the number of corporate rates is acceptable</li>
     * <li>The correctness of corporate rates entered</li>
     * <li>The corporate rate type</li>
     * </ol>
     * 
     * @param fareSelection
     *            the fareSelection contains fare selection settings
     * @param validationContext
     *            context needed to hold information about validation to proceed
     * @return true if validation succeeds
     */
    protected boolean validateRateCodes(FareSelection fareSelection,
            ValidationContext validationContext) {
        boolean validRateCodes = true;

        // More than six corporate rates fails. Zero rates passes, because the loop below then has
        // nothing to check.
        if (fareSelection.getCorporateRatesSize() > MAX_CORPORATE_RATE_NUMBER) {
            validRateCodes = false;
            validationContext
                    .addErrorFromSubErrorId(CommonMessages.ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED);
        }

        /**
         * Check if the corporateRates are of valid length and content type
         */

        if (validRateCodes) {
            // Skipped when the count already failed, so a request reports at most one of the two
            // errors.
            Iterator rateCodeIter = fareSelection.getCorporateRatesIterator();
            while (rateCodeIter.hasNext()) {
                CorporateRate rateCode = (CorporateRate) rateCodeIter.next();
                // The code must be 2 to 8 word characters (letters, digits, underscore) and
                // matches tests the whole string: "AB" and "ABC12345" pass, "A" and "AB-1" fail. A
                // missing type or code also fails.
                if (rateCode.getType() == null
                        || rateCode.getCode() == null
                        || !(rateCode.getCode().matches(CORPORATE_RATE_FORMAT))) {
                    validRateCodes = false;
                    validationContext.addError(26066); // invalid corporate rate
                    // Stops at the first bad rate, so only one 26066 error is added however many
                    // rates are invalid.
                    return (validRateCodes);
                }
            }
        }
        return validRateCodes;
    }
}
