/*
 * Declares the local EJB view used to run segment standalone availability on a DataMap.
 */
package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;

public interface SegmentStandaloneAvailabilityLocal extends EJBLocalObject {

    DataMap processAvailability(DataMap input);

}
