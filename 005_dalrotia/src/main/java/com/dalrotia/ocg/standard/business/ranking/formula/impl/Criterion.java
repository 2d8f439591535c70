/*
 * Formula leaf that adds to AbstractFormula only the direction in which its value is optimised.
 * The order stays null until setOrder is called, and nothing here requires that it be set.
 */
package com.dalrotia.ocg.standard.business.ranking.formula.impl;

/**
 * A criterion: a leaf of the formula, whose values are computed for each ranked object by the
 * computator configured under its name.
 * 
 */
public class Criterion extends AbstractFormula {

    /**
     * Tells whether the criterion value is to be minimized or maximized.
     */
    private Order order;

    /**
     * @return whether the criterion value is to be minimized or maximized
     */
    public Order getOrder() {
        return order;
    }

    /**
     * @param order
     *            whether the criterion value is to be minimized or maximized
     */
    public void setOrder(final Order order) {
        this.order = order;
    }
}
