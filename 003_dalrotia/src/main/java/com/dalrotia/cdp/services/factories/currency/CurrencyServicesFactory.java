package com.dalrotia.cdp.services.factories.currency;

import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorFactory;
import com.dalrotia.cdp.services.ejb.currency.Currency;

/**
 * Factory to get currency services.
 * 
 */
public final class CurrencyServicesFactory {

    /**
     * Constructor.
     */
    private CurrencyServicesFactory() {
    }


    /**
     * This method returns an EJB Currency instance.
     * 
     * @return currency instance
     * @throws ServiceLocatorException
     *             exception
     */
    public static Currency getCurrency() throws ServiceLocatorException {

        // Looks up the bean registered under the name "Currency"; if that name resolves to another
        // type, the cast throws ClassCastException.
        return (Currency) ServiceLocatorFactory.getInstance().getEJB("Currency");
    }
}
