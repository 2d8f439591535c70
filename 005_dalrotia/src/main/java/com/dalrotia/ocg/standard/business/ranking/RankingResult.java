package com.dalrotia.ocg.standard.business.ranking;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This object is used to represent the result of the ranking of one object.
 * 
 * It contains the global ranking value, and a list of criterion ranking values.
 * 
 */
public class RankingResult {

    /**
     * The ranking value.
     */
    private float value;

    /**
     * The list of all the criterion ranking values.
     */
    private List<CriterionRankingResult> criterionRankingResults = new ArrayList<CriterionRankingResult>();

    /**
     * An empty result has value 0 and no criterion results until the ranking fills them in.
     */
    public RankingResult() {
        // nothing to do
    }

    /**
     * @param criterionRankingResult
     *            CriterionRankingResult
     */
    public void addCriterionRankingResult(
            final CriterionRankingResult criterionRankingResult) {
        // Results are kept in insertion order, and duplicates are allowed.
        criterionRankingResults.add(criterionRankingResult);
    }

    /**
     * @param criterionRankingResult
     *            CriterionRankingResult
     * @return true if removed successfully
     */
    public boolean removeCriterionRankingResult(
            final CriterionRankingResult criterionRankingResult) {
        // Uses equals on the list, so only the first matching entry is removed.
        return criterionRankingResults.remove(criterionRankingResult);
    }

    /**
     * @return the iterator through the criterion ranking results.
     */
    public Iterator<CriterionRankingResult> getCriterionRankingIterator() {
        // The iterator walks the live list, so removing through it changes this result.
        return criterionRankingResults.iterator();
    }

    /**
     * @return true if no CriterionRankingResult in the list
     */
    public boolean isCriterionRankingResultsEmpty() {
        return criterionRankingResults.isEmpty();
    }

    /**
     * Gives the value of the ranking.
     * 
     * @return the value
     */
    public float getValue() {
        return value;
    }

    /**
     * @param value
     *            set the value of the ranking
     */
    public void setValue(final float value) {
        this.value = value;
    }

}
