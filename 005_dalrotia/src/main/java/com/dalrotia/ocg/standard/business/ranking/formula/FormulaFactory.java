package com.dalrotia.ocg.standard.business.ranking.formula;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Criterion;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Order;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Sum;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.IFunction;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.LinearFunction;

import java.util.Arrays;

/**
 * Helper methods to build ranking formulas.
 */
public class FormulaFactory {

    /**
     * Creates and returns a criterion.
     */
    public static IFormula crit(final String name, final Order order, final IFunction normalizationFunction,
            final boolean isExportNeeded) {
        // The name must be unique in the whole formula, because ranking stores computed values by
        // name and asks the configuration for the computator under that name.
        final Criterion crit = new Criterion();

        crit.setName(name);
        // A null function is allowed; the criterion's raw values are then used wherever it is
        // read.
        crit.setNormalizationFunction(normalizationFunction);
        crit.setOrder(order);
        crit.setExportNeeded(isExportNeeded);

        return crit;
    }

    /**
     * Creates and returns a sum.
     * 
     * @param name              name of the sum for identifying 
     * @param normalizationFunction    how to normalize the values
     * @param isExportNeeded            should be included in the result?
     * @param elements                an array of weighted formulas
     * @return a Sum
     */
    public static IFormula sum(final String name, final IFunction normalizationFunction, final boolean isExportNeeded,
            final Pair<IFormula, Float>... elements) {
        final Sum sum = new Sum();

        sum.setName(name);
        sum.setNormalizationFunction(normalizationFunction);
        // Arrays.asList wraps the varargs array without copying it, so the list is fixed-size and
        // later writes to the array show through.
        sum.setElements(Arrays.asList(elements));
        sum.setExportNeeded(isExportNeeded);

        return sum;
    }

    /**
     * Creates and returns a non-exported sum with a LinearFunction(MORE_IS_BETTER).
     * 
     * @param name name of the sum for identifying 
     * @param elements an array of weighted formulas
     * 
     * @return a Sum
     */
    public static IFormula sum(final String name, final Pair<IFormula, Float>... elements) {
        // Convenience sums are normalized linearly with MORE_IS_BETTER and are not exported. This
        // matches the ranking service, which always treats sums as MORE_IS_BETTER.
        return sum(name, new LinearFunction(Order.MORE_IS_BETTER), false, elements);
    }

    /**
     * Creates and returns a exported sum with a LinearFunction(MORE_IS_BETTER).
     * 
     * @param name name of the sum for identifying 
     * @param elements an array of weighted formulas
     * 
     * @return a Sum
     */
    public static IFormula exportSum(final String name, final Pair<IFormula, Float>... elements) {
        return sum(name, new LinearFunction(Order.MORE_IS_BETTER), true, elements);
    }
    
    /**
     * Creates a pair between a formula and a weight.
     * 
     * @param element
     *            the element to be weighted
     * @param weight
     *            its weight
     * @return the weighted formula (pair)
     */
    public static Pair<IFormula, Float> weight(final IFormula element, final float weight) {
        // The weight is boxed to Float. During evaluation it is multiplied by the element's
        // normalized value, or by its raw value when the element has no normalization function.
        return new Pair<IFormula, Float>(element, weight);
    }

    /**
     * Creates a criterion and returns a pair between this criterion and a weight.
     * 
     * @param name
     *            the name of the criterion
     * @param weight
     *            the weight of the criterion
     * @param order
     *            the order of the criterion
     * @param normalizationFunction
     *            the normalization function
     * @param isExportNeeded
     *            should be included in the result?
     * @return the weighted criterion
     */
    public static Pair<IFormula, Float> wCrit(final String name, final float weight, final Order order,
            final IFunction normalizationFunction, final boolean isExportNeeded) {
        return weight(crit(name, order, normalizationFunction, isExportNeeded), weight);
    }

    /**
     * Creates a criterion and returns a pair between this criterion and a weight.
     * 
     * @param name
     *            the name of the criterion
     * @param weight
     *            the weight of the criterion
     * @param normalizationFunction
     *            the normalization function
     * @return the weighted criterion
     */
    public static Pair<IFormula, Float> wCrit(final String name, final float weight,
            final IFunction normalizationFunction) {
        // Short form defaults to LESS_IS_BETTER and no export. The order given to the
        // normalization function is separate and must be chosen by the caller.
        return wCrit(name, weight, Order.LESS_IS_BETTER, normalizationFunction, false);
    }

    /**
     * Creates an exported criterion and returns a pair between this criterion and a weight.
     * 
     * @param name
     *            the name of the criterion
     * @param weight
     *            the weight of the criterion
     * @param normalizationFunction
     *            the normalization function
     * @return the weighted criterion
     */
    public static Pair<IFormula, Float> exportWCrit(final String name, final float weight,
            final IFunction normalizationFunction) {
        // Same defaults as wCrit, except the criterion value is copied into every RankingResult.
        return wCrit(name, weight, Order.LESS_IS_BETTER, normalizationFunction, true);
    }

}
