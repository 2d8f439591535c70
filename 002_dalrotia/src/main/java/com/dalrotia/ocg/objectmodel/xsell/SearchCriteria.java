/*
 * Holds two free-form strings, the type of product searched and the filter type, both null until
 * set. It serializes through Serializable with a fixed serialVersionUID and is concrete, so it can
 * be used as is or extended.
 */
package com.dalrotia.ocg.objectmodel.xsell;

import java.io.Serializable;

/**
 * Base of the cross-sell search criteria (car, hotel, insurance, ...): the product type searched
 * and the filter applied to it.
 */
public class SearchCriteria implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * filterType
     */
    private String filterType;

    /**
     * type
     */
    private String type;

    /**
     * @return Returns the filterType.
     */
    public String getFilterType() {
        return filterType;
    }

    /**
     * @param filterType The filterType to set.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * @return Returns the type.
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }
}
