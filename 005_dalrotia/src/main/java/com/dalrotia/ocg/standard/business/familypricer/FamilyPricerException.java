/*
 * Checked error of the family pricer services, thrown for example when the delegate cannot create
 * the bean.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class FamilyPricerException extends BaseException {

    public FamilyPricerException() {
    }

    public FamilyPricerException(String msg) {
        super(msg);
    }

    public FamilyPricerException(String msg, Throwable ex) {
        super(msg, ex);
    }

}
