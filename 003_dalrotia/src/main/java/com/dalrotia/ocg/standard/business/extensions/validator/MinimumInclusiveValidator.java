package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * Accepts values greater than or equal to the minimum value.
 */
public class MinimumInclusiveValidator extends ComparisonValidator {

    protected boolean validateComparison(int result) {
        // Zero passes as well, so the minimum value itself is accepted.
        return result >= 0;
    }

}
