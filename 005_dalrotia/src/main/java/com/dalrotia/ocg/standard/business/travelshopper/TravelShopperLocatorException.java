/*
 * Subclass of the base TravelShopper exception; both constructors pass the message, and optionally
 * a cause, unchanged to it.
 */
package com.dalrotia.ocg.standard.business.travelshopper;

public class TravelShopperLocatorException extends TravelShopperException {

    private static final long serialVersionUID = 5041340531841432542L;

    public TravelShopperLocatorException(String message) {
        super(message);
    }

    public TravelShopperLocatorException(String message, Throwable ex) {
        super(message, ex);
    }

}
