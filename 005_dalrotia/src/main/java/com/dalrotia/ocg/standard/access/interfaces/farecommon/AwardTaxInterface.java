package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.TaxInterface;

/**
 * This interface is used by all the entities which want to implement an award
 * tax.
 */
public interface AwardTaxInterface extends TaxInterface {

    /**
     * Returns the category.
     * @return the category
     */
    String getCategory();

    /**
     * Returns the number of types.
     * @return the number of types
     */
    int getTypeNumber();

    /**
     * Returns the list of types at index index.
     * @param index the index
     * @return the list of types associated to the index.
     */
    String getAwardTaxTypes(int index);

    /**
     * Returns the countryCode.
     * @return the countryCode
     */
    String getCountryCode();

    /**
     * Get tax rate e.g. 7.5
     * @return String
     */
    String getTaxRate();
}
