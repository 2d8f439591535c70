package com.dalrotia.jcp.services.interfaces.policy;

/**
 * A frequent flyer account of a traveller of a PNR.
 */
public interface FrequentFlyerAccountInfo {
}
