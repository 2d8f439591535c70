package com.dalrotia.ocg.standard.business.tripplan.helper.air;

/**
 * Base of the air products a trip plan holds: the air booking services build them (from a
 * retrieved PNR, for instance) and the trip plan reads them through IAirProductHelper.
 */
public abstract class AirProductHelper implements IAirProductHelper {
}
