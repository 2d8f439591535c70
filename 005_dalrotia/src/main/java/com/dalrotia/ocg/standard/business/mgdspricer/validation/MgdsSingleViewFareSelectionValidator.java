package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * The MgdsSingleViewFareSelectionValidator provides validation for the single
 * view fare selection settings
 * 
 */
public class MgdsSingleViewFareSelectionValidator extends
        MgdsPricerFareSelectionValidator implements EntityValidatorInterface {

    /** Max corporate rates count */
    public static final int MAX_CORPORATE_RATES_NUMBER = 1;

    /** Min corporate rates count */
    public static final int MIN_CORPORATE_RATES_NUMBER = 0;

    /** Format for a corporate rate */
    public static final String CORPORATE_RATES_FORMAT = "\\w{3,8}";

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
    @Override
    protected boolean validateRateCodes(FareSelection fareSelection,
            ValidationContext validationContext) {
        boolean validRateCodes = true;

        // At most one corporate rate is allowed; two or more fail with the same error the regular
        // validator uses.
        if (fareSelection.getCorporateRatesSize() > MAX_CORPORATE_RATES_NUMBER) {
            validRateCodes = false;
            validationContext
                    .addErrorFromSubErrorId(CommonMessages.ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED);
        }

        /**
         * Check if the corporateRates are of valid length and content type
         */

        if (validRateCodes) {
            // Skipped after a count failure, so only one error is reported.
            Iterator<?> rateCodeIter = fareSelection
                    .getCorporateRatesIterator();
            while (rateCodeIter.hasNext()) {
                CorporateRate rateCode = (CorporateRate) rateCodeIter.next();
                // Codes need 3 to 8 word characters, one more than the parent's minimum, so "AB"
                // fails here even though the parent accepts it.
                if (rateCode.getType() == null
                        || rateCode.getCode() == null
                        || !(rateCode.getCode().matches(CORPORATE_RATES_FORMAT))) {
                    validRateCodes = false;
                    validationContext
                            .addError(26066); // invalid corporate rate
                    // Returns at the first invalid rate, so a single 26066 error is added.
                    return (validRateCodes);
                }
            }
        }
        return validRateCodes;
    }
}
