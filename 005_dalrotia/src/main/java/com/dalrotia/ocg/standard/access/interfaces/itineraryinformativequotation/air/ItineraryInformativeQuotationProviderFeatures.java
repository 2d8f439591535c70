/*
 * Exposes a default carrier and a flag telling whether defaulting to it applies.
 */
package com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air;

public interface ItineraryInformativeQuotationProviderFeatures
{
    public String getDefaultCarrier();

    public boolean isDefaultedToCarrier();
}
