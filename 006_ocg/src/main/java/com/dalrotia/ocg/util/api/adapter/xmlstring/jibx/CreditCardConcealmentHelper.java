/*
 * Gives JiBX bindings a static hook that routes a credit card value through
 * ConcealmentHelper.creditCardConcealment. The value stored in the bound object is therefore
 * already the concealed form, with no clear copy kept here.
 */
package com.dalrotia.ocg.util.api.adapter.xmlstring.jibx;

import com.dalrotia.cdp.domain.ConcealmentHelper;

/**
 * Conceals credit card data while JiBX binds a reply, so that the bound objects never hold it in clear.
 */
public final class CreditCardConcealmentHelper
{
    private CreditCardConcealmentHelper()
    {
    }

    /**
     * Conceals a credit card value with the default rule: all but the last four characters become X, see
     * {@link ConcealmentHelper#creditCardConcealment(String)}.
     *
     * @param value the value, not null
     * @return the concealed value
     */
    public static String DefaultCreditCard(String value)
    {
        return ConcealmentHelper.creditCardConcealment(value);
    }
}
