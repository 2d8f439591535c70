package com.dalrotia.ocg.standard.business.ranking.formula.impl;

import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.IFunction;

/**
 * base implementation for {@link IFormula}
 * 
 *
 */
public class AbstractFormula implements IFormula {

    /**
     * Defaults to false, so a formula is left out of the ranking results unless export is
     * requested.
     */
    private boolean m_isExportNeeded;
    
    /**
     * The normalization function to apply to the result of the computation of this
     * formula.
     */
    private IFunction normalizationFunction;
    /**
     * The name of this formula used to uniquely identify
     * the formula in the context of a formula.
     */
    private String name;

    /**
     * Sets the value of the normalization function.
     * 
     * @param normalizationFunction
     *            the function to normalize the values of this formula.
     */
    public void setNormalizationFunction(final IFunction normalizationFunction) {
        // May stay null. CriterionInfo then skips normalization and readers fall back to raw
        // values.
        this.normalizationFunction = normalizationFunction;
    }

    /**
     * Gets the normalization function.
     * 
     * @return the normalization function if set, null otherwise.
     */
    public IFunction getNormalizationFunction() {
        return normalizationFunction;
    }

    /**
     * Sets the value of the name that identify this formula.
     * 
     * @param name
     *            the name that uniquely identify this formula in an
     *            expression form.
     */
    public void setName(final String name) {
        // The name is the key under which ranking stores this formula's values. If two formulas
        // share a name, the one computed later replaces the earlier entry, and sums read whichever
        // entry is stored.
        this.name = name;
    }

    /**
     * Gives the name of this formula.
     * 
     * @return the name of this formula.
     */
    public String getName() {
        return name;
    }

    /**
     * @return true is the result of this formula should be made available on the outside of the service.
     */
    public boolean isExportNeeded() {
        return m_isExportNeeded;
    }

    /**
     * Indicates that the result of this formula should be made available
     * on the outside of the service.
     * 
     * @param isExportNeeded
     *            true is the result of this formula should be made available
     *            on the outside of the service.
     */
    public void setExportNeeded(final boolean isExportNeeded) {
        m_isExportNeeded = isExportNeeded;
    }

}
