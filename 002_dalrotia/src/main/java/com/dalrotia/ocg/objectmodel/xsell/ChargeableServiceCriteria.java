/*
 * Marks a search criteria type with no fields of its own, adding only a toString that shows the
 * inherited filter type and type.
 */
package com.dalrotia.ocg.objectmodel.xsell;

public class ChargeableServiceCriteria extends SearchCriteria {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "ChargeableServiceCriteria [getFilterType()=" + getFilterType() + ", getType()=" + getType() + "]";
    }
}
