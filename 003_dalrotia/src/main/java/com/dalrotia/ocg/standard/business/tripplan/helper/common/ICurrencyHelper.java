/*
 * Declares a currency element with a mutable code and name that can also be exported as a DataMap,
 * on the common element contract.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface ICurrencyHelper extends IAbstractElementHelper {
    public String getCode();
    public DataMap getDataMap();
    public void setCode(String code);
    String getName();
    void setName(String name);
}
