package com.dalrotia.ocg.standard.business.ranking.impl;

import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Order;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.IFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal informations used by the formula evaluation process.
 *
 */
public class CriterionInfo {

    /**
     * Index i holds the value for the object at position i of the list being ranked.
     */
    private float[] m_criterionRawValues;

    private float[] m_criterioNnormalisedValues;

    private int m_index;

    /**
     * The infinite starting values let the first added value become both min and max. With no
     * values at all, initialize receives +infinity and -infinity.
     */
    private float m_min = Float.POSITIVE_INFINITY;

    private float m_max = Float.NEGATIVE_INFINITY;

    private Order m_order = Order.LESS_IS_BETTER;

    private IFunction m_function;

    private boolean m_isNormalised = false;

    private IFormula m_formulaElement;

    /**
     * 
     * @param criteroinValuesSize
     *            number of objects to rank
     * @param formulaElement
     *            the formula element this information belongs to
     * @param order
     *            the order of the criterion
     */
    public CriterionInfo(final int criteroinValuesSize, final IFormula formulaElement, final Order order) {
        m_criterionRawValues = new float[criteroinValuesSize];
        m_criterioNnormalisedValues = new float[criteroinValuesSize];
        m_formulaElement = formulaElement;
        m_order = order;
    }

    /**
     * Gets the raw criterion value at the given index.
     * The criterion value at the given index is the criterion value of the
     * object of rank index.
     * 
     * @param index
     *            the index of the criterion value
     * @return the raw criterion value at the given index.
     */
    public float getCriterionRawValue(final int index) {
        return m_criterionRawValues[index];
    }

    public float getCriterionNormalisedValue(final int index) {
        return m_criterioNnormalisedValues[index];
    }

    public int getCriterionValuesSize() {
        return m_criterionRawValues.length;
    }

    /**
     * Callers must add exactly one value per object. An extra value throws
     * ArrayIndexOutOfBoundsException; missing values stay 0 and are still normalized.
     */
    public void addCriterionValue(final float criterionValue) {
        m_criterionRawValues[m_index] = criterionValue;
        m_index++;
        updateMinMax(criterionValue);
    }

    private void updateMinMax(final float criterionValue) {
        // Comparisons with NaN are false, so a NaN value never changes min or max.
        if (criterionValue > m_max) {
            m_max = criterionValue;
        }
        if (criterionValue < m_min) {
            m_min = criterionValue;
        }
    }

    public void setOrder(final Order order) {
        m_order = order;
    }

    /**
     * Without a function isNormalised stays false and the normalized array keeps its zeros, so
     * readers must check isNormalised first.
     */
    public void normalizeValues() {
        m_function = m_formulaElement.getNormalizationFunction();

        if (m_function != null) {
            m_function.initialize(m_min, m_max);

            // Covers the whole array, including slots never filled by addCriterionValue.
            for (int i = 0; i < m_criterionRawValues.length; i++) {
                final float normalisedValue = m_function.compute(m_criterionRawValues[i]);
                m_criterioNnormalisedValues[i] = normalisedValue;
            }

            m_isNormalised = true;
        }
    }

    /**
     * Uses exact float equality with the minimum, so every tie is returned. Only filled slots are
     * scanned.
     */
    public List<Integer> getIndexesOfLowest() {
        final List<Integer> lowest = new ArrayList<Integer>();

        for (int i = 0; i < m_index; i++) {
            if (m_criterionRawValues[i] == m_min) {
                lowest.add(i);
            }
        }

        return lowest;
    }

    /**
     * @return the min value
     */
    public double getMin() {
        // The float min is widened to double.
        return m_min;
    }

    /**
     * @return the max value
     */
    public double getMax() {
        return m_max;
    }

    /**
     * @return the function
     */
    public IFunction getFunction() {
        return m_function;
    }

    /**
     * @return true if normalised
     */
    public boolean isNormalised() {
        return m_isNormalised;
    }

    /**
     * @return the formula element.
     */
    public IFormula getFormulaElement() {
        return m_formulaElement;
    }

}
