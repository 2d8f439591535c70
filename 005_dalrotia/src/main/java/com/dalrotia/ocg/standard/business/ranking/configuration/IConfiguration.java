package com.dalrotia.ocg.standard.business.ranking.configuration;

import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;

/**
 * This interface must be implemented by the consumer of the ranking API.
 * 
 *
 * @param <T> the type of objects to be ranked
 */
public interface IConfiguration<T> {

    /**
     * Returns the ranking formula.
     * @return the {@link IFormula} used for the ranking.
     */
    public IFormula getFormula();
    
    /**
     * Returns the <code>ICriterionValueComputator<T></code> corresponding to the 
     * input criterion name.
     *
     * @param criterionName the criterion identifier
     * @return the required computator
     */
    public ICriterionValueComputator<T> getCriterionComputator(String criterionName);
    
    /**
     * Whether the cheapest object should be recommended first as best.
     * @return    true when the "hack the cheapest" config is activated.
     */
    @Deprecated
    boolean isCheapestRecoMostValuableOne();
    
    /**
     * Applications might need to implement their own way of logging.
     * @return the {@link ILogger} of this instance.
     */
    public ILogger<T> getLogger();

    /**
     * Limits the number of results returned by the RankingService.
     * If value set to zero, there is no maximum expected.
     * @return int
     */
    int getMaxRecommendations();
}
