/*
 * Single flag asking for one-way display; FlexPricerRequest declares the same method without
 * extending this type.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public interface OneWayDisplayRequestElement {
    boolean isOneWayDisplay();
}
