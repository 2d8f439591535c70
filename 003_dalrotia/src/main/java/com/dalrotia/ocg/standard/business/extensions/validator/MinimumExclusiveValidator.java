package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * Accepts values strictly above the minimum value.
 */
public class MinimumExclusiveValidator extends ComparisonValidator {

    protected boolean validateComparison(int result) {
        // Only a positive result passes, so a value equal to the minimum (result 0) fails.
        return result > 0;
    }

}
