package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface is used a way to express the simple roundtrip
 */
public interface EasyRoundTripRequestElement {

    /**
     * Indicates whether the service must be considered as easy round trip
     * @return <code>true</code> if the request must be considered as easy round trip
     */
    boolean isEasyRoundTrip();

}
