package com.dalrotia.ocg.standard.business.poc;

/**
 * An update of the availability preferences computed by the POC determination
 * (see {@link POCUpdate}).
 *
 */
public interface AvailabilityPreferenceUpdate {
}
