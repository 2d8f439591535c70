package com.dalrotia.ocg.standard.business.familypricer.factory;

/**
 * This type of exceptions are thrown 
 * when the current implementation of a provider 
 * do not display this functionnality
 *
 */
public class UnsupportedProviderException extends Exception {


    /**
     * Constructor for UnsupportedProviderException.
     */
    public UnsupportedProviderException(String provider) {
        // The provider name is kept as the exception message, which getProvider() returns.
        super(provider);
    }

    /**
     * Return the name of the provider
     * 
     * @return provider the name of the provider
     */
    public String getProvider() {
        return getMessage();
    }
}
