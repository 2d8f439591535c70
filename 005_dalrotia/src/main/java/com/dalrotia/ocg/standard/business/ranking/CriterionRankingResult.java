/*
 * Immutable pair of a criterion name and its float value for one ranked object. Both fields are
 * final and set only by the constructor, so a result can be shared freely once built; nothing
 * checks the name for null.
 */
package com.dalrotia.ocg.standard.business.ranking;

/**
 * The ranking value of one object for one exported criterion (or sum) of the formula.
 * 
 */
public class CriterionRankingResult {

    /**
     * The name of the criterion.
     */
    private final String name;

    /**
     * The value of the criterion: normalised if the criterion has a normalization function, raw
     * otherwise.
     */
    private final float value;

    /**
     * @param name
     *            the name of the criterion
     * @param value
     *            the value of the criterion for the ranked object
     */
    public CriterionRankingResult(final String name, final float value) {
        this.name = name;
        this.value = value;
    }

    /**
     * @return the name of the criterion
     */
    public String getName() {
        return name;
    }

    /**
     * @return the value of the criterion for the ranked object
     */
    public float getValue() {
        return value;
    }
}
