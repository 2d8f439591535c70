package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * Accepts values strictly below the maximum value.
 */
public class MaximumExclusiveValidator extends ComparisonValidator {

    protected boolean validateComparison(int result) {
        // Only a negative result passes, so a value equal to the maximum (result 0) is rejected.
        return result < 0;
    }

}
