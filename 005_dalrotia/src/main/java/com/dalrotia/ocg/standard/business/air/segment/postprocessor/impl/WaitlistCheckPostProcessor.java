package com.dalrotia.ocg.standard.business.air.segment.postprocessor.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.PostProcessor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Sets RBD status to "L" when the traveller count exceeds the numeric seat availability. This
 * applies only when the request allows waitlisting and the site enables it.
 */
public class WaitlistCheckPostProcessor implements PostProcessor<DataMap>
{
    private static final int UNKNOWN = -1;

    private DataMap m_request;

    public WaitlistCheckPostProcessor(DataMap request)
    {
	m_request = request;
    }

    /**
     * Check availability status for each flight and add status "L" if the availability is lower than the number of traveler
     */
    @Override
    public void postProcess(DataMap response, SiteContext siteContext)
    {
        boolean isMorePaxThanSeat = FareDatabaseHandler.getBooleanParameter(siteContext,
		"SITE_WL_MORE_PAX_VS_SEAT");

	boolean isWaitlistAllowed = false;
	if (m_request.isThere("ALLOW_WAITLIST"))
	{
	    isWaitlistAllowed = m_request.getBool("ALLOW_WAITLIST");
	}

        boolean isCSWaitlistAlgorithmEnabled = FareDatabaseHandler.getBooleanParameter(siteContext,
                "SITE_ENABLE_CS_WAITLIST");

	// We count the number of traveler.
	int nrTravellers = getNumberOfTravellers(m_request);

        // Check Status of the flight list based on the status of the itinerary
	if (isWaitlistAllowed && (isMorePaxThanSeat || isCSWaitlistAlgorithmEnabled))
	{
	    checkStatus(nrTravellers, response, isCSWaitlistAlgorithmEnabled);
	}
    }

    /**
     * For each cabin, check the availability status of the first RBD. If the numeric availability
     * status is lower than the number of travellers, change the availability status to 'L'
     * and mark the cabin as waitlisted.
     */
    void checkStatus(int nrPassengers, DataMap segment, boolean isCSWaitlistAlgorithmEnabled)
    {	
        DataList listCabin = segment.getAsDataList("LIST_CABIN");
        DataList listRBD;
        DataMap RBD;

        if (listCabin == null)
	{
	    // No cabin list: the RBD list is read from the segment itself
            listRBD = segment.getAsDataList("LIST_RBD");
	    if (listRBD != null)
	    {
		// Precondition: the RBD list is non-empty.
		RBD = (DataMap) listRBD.get(0);
		String status = RBD.getString("STATUS");

		if (("L").equals(status)
		        || (NumberUtils.isNumber(status) && nrPassengers > Integer.parseInt(status)))
		{
		    RBD.put("STATUS", "L");
		}
	    }
	}
        else
        {
            DataMap cabin = null;
            for (int iListCabin = 0; iListCabin < listCabin.getElementCount(); iListCabin++)
            {
                cabin = (DataMap) listCabin.get(iListCabin);
                listRBD = cabin.getAsDataList("LIST_RBD");
		if (listRBD != null)
		{
                RBD = (DataMap) listRBD.get(0);
                // Only the first value of the RBD list is checked
                String status = RBD.getString("STATUS");

                // Example: 3 travellers with status "2" become "L" and WAITLISTED when CS is off,
                // and stay unchanged when it is on. An existing "L" is always copied onto the
                // cabin.
                if (("L").equals(status)
                        || (!isCSWaitlistAlgorithmEnabled
                                && (NumberUtils.isNumber(status) && nrPassengers > Integer.parseInt(status))))
                {
                    status = "L";
                    RBD.put("STATUS", status);
                    cabin.put("STATUS", status);
                    cabin.put("WAITLISTED", Boolean.TRUE);
                }
            }
        }
	}
    }

    /**
     * Uses the size of LIST_TRAVELLER. Falls back to TRAVELLER_COUNT only when
     * USE_NUMBER_OF_TRAVELLERS is true, and otherwise returns UNKNOWN (-1).
     */
    public static int getNumberOfTravellers(DataMap request)
    {
        DataList listTravellers = request.getAsDataList("LIST_TRAVELLER");
        int nbTravellers = UNKNOWN;
        if (null != listTravellers)
        {
            nbTravellers = listTravellers.getElementCount();
        }
        else if (request.getBool("USE_NUMBER_OF_TRAVELLERS"))
        {
            nbTravellers = request.getInteger("TRAVELLER_COUNT");
        }

        return nbTravellers;
    }
}
