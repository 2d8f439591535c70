package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This maximum inclusive validator interface validates the value which is inclusive for the maximum value.
 */
public class MaximumInclusiveValidator extends ComparisonValidator {

    /**
     * This method validates if the comparison value is smaller or equal to the originall size. 
     * The value originally have to be smaller or equal to the maximum value.
     * 
     * @param result of the comparason value
     * @return true or false if the comparison value is smaller or equal to the originall size
     */
    protected boolean validateComparison(int result) {
        // Zero passes as well, unlike MaximumExclusiveValidator, so a value equal to the maximum
        // itself is accepted.
        return result <= 0;
    }

}
