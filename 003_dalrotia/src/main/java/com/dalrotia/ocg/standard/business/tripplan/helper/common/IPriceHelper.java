/*
 * Declares a priced element with a Float amount, an Integer miles amount and the currency helper
 * for the amount.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IPriceHelper extends IAbstractElementHelper {
    public Float getAmount();

    public Integer getMilesAmount();

    public ICurrencyHelper getCurrencyHelper();

}
