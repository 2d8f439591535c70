package com.dalrotia.ocg.standard.business.ranking.formula.impl;

/**
 * Enumeration specifying a way to interpret the result of a criterion value.
 * Thus way, we kno if the criterion value is to be maximized or minimized.
 * 
*/
public enum Order {
    /**
     * The criterion value should be minimized.
     */
    LESS_IS_BETTER,
    /**
     * The criterion value should be maximized.
     */
    MORE_IS_BETTER

}
