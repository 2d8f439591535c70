package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ILocationHelper;

import java.util.Date;

/**
 * Read view of an air element that groups one or more segments; hasOnlyStatuses checks the status
 * codes of those segments.
 */
@SuppressWarnings("javadoc")
public interface IAirElementHelper {

	public IAirSegmentHelper[] getListAirSegmentHelper();

	public Integer getElementID();

	public boolean isFlown();

	public boolean isShuttle();

	public ICodeNameHelper getElementFareFamilyHelper();

	public String getCabinCode();

	public Date getDepartureDate();

	public ILocationHelper getDepartureLocationHelper();

	public ILocationHelper getArrivalLocationHelper();

	public Integer[] getDisruptionReplacement();

    /**
     * @param statuses
     * @return true if all of the segments have the same status, and in the 'status' list
     */
    boolean hasOnlyStatuses(String[] statuses);

}
