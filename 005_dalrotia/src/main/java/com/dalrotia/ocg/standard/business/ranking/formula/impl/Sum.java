package com.dalrotia.ocg.standard.business.ranking.formula.impl;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;

import java.util.List;

/**
 * A weighted sum.
 * The sum elements contain each their own weight and can be any {@link IFormula} object.
 * 
 *
 */
public class Sum extends AbstractFormula {

    
    /**
     * Null until set. ExecutionPlan iterates this list, so planning a Sum without elements throws
     * a NullPointerException.
     */
    private List<Pair<IFormula, Float>> elements;
    
    /**
     * @return return the elements as pair of formulas and corresponding weights.
     */
    public List<Pair<IFormula, Float>> getElements() {
        return elements;
    }

    /**
     * @param elements the elements of the sum
     */
    public void setElements(final List<Pair<IFormula, Float>> elements) {
        // The list is stored as given, not copied.
        this.elements = elements;
    }

}
