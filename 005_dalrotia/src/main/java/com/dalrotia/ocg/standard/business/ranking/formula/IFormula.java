package com.dalrotia.ocg.standard.business.ranking.formula;

import com.dalrotia.ocg.standard.business.ranking.impl.normalization.IFunction;

/**
 * Represents a ranking formula / model.
 * The formula is most of the times nested set of sums (weights) and criteria (terminals).
 * For example:
 * 0.1*crit1+0.9*(0.3*crit3+0.7*(0.1*crit4+0.9*crit5))
 * this is represented as nested {@link Sum}<t>s</t> and t{@link Criterion}<t>s</t> with weights on each sum element
 * <code>
 *          Sum(crit1_0.1 ,
 *              Sum(crit3_0.3 ,
 *                  Sum(crit4_0.1 ,
 *                      crit5_0.9)
 *                  _0.7)
 *              _0.9)
 *                  
 * </code>
 * 
 * Criterion can be normalized or not. The formula in this case looks like : 
 * <code>
 *   Sum(crit1_0.1(IF1) ,
 *      Sum(crit3_0.3(IF3) ,
 *          Sum(crit4_0.1(IF4) ,
 *              crit5_0.9(IF5))
 *          _0.7)
 *      _0.9)
 *      (IF0)
 * </code>
 * each of the elements has is own normalization function IFx
 * 
 * Criterion are leafs of the formula tree.
 * A {@link Sum} can contain multiple formulas (e.g sums or criterion).
 * 
 *
 */
public interface IFormula {
    /**
     * 
     * @return the {@link IFunction} that will be used to normalize the 
     * result of the current formula.
     */
    IFunction getNormalizationFunction();
    
    /**
     * @return true if the formula must appear in the final result.
     */
    boolean isExportNeeded();

    /**
     * @return the name of the current formula
     */
    String getName();
}
