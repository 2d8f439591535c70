/*
 * Decodes one segment's cabin list into availability display strings, which it writes back into
 * the same segment map. The five status strings and two merge flags come from the site context on
 * the first doCheck and stay in instance fields for later calls. Each LIST_CABIN entry's code
 * picks a cabin tag and its seat status picks one of the five strings. Tags left unset get the
 * not-available string. Then, if the site flags say so, restricted economy merges into economy and
 * new economy into business, keeping the better status.
 */
package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * This class decodes the information of a segment.
 */
public class SegmentDecodeCheck extends DataFieldCheck
{

    /**
     * Parallel to CABIN_TAG, so index i of a code gives index i of its tag; doCheck relies on this
     * order when it uses indexes 1 to 4.
     */
    private static final String[] CABIN_CODE =
    { "F", "B", "N", "E", "R" };

    private static final String[] CABIN_TAG =
    { "AVAILABILITY_FIRST", "AVAILABILITY_BUSINESS",
            "AVAILABILITY_NEW_ECONOMY", "AVAILABILITY_ECONOMY",
            "AVAILABILITY_ECONOMY_RESTRICTED" };

    private String m_statusYes = "";

    private String m_statusNA = "";

    private String m_statusNo = "";

    private String m_statusOnRequest = "";

    private String m_statusWaitingList = "";

    /**
     * Site flag: when true, the restricted economy status is merged into economy and restricted is
     * then shown as not available.
     */
    private boolean m_bRestrictedIsEco;

    private boolean m_bNewEcoIsBusiness;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataMap dmSegment, ErrorList errorList,
            SiteContext ctx, DataMap outputDataMap)
    {
        // retrieve resources and parameters

        getSiteContextData(ctx);
        // A segment without LIST_CABIN skips the loop, so every tag gets the not-available string.
        DataList cabinList = dmSegment.getDataList("LIST_CABIN");

        for (int i = 0; cabinList != null && i < cabinList.getElementCount(); i++) {
            DataMap currentCabin = cabinList.getDataMapAt(i);
            // A null entry ends the loop, and any later cabins in the list are ignored.
            if (currentCabin == null) {
                break;
            }
            // A later cabin with the same tag overwrites an earlier one, and an unknown code
            // writes to the restricted economy tag.
            dmSegment.put(fromCabinCodeToCabinTag(currentCabin.getString("CABIN")),
                    getAvailabilityStatus(currentCabin.getString("STATUS")));
        }

        for (int i = 0; i < CABIN_TAG.length; i++) {
            if (!dmSegment.isThere(CABIN_TAG[i])) {
                dmSegment.put(CABIN_TAG[i], m_statusNA);
            }
        }
        // merge restricted buckets into economy
        if (m_bRestrictedIsEco) {
            // These statuses are always present here because the loop above filled every missing
            // tag.
            String str_EcoStatus = dmSegment.getString(CABIN_TAG[3]);
            String str_REcoStatus = dmSegment.getString(CABIN_TAG[4]);

            // Example: economy "No" and restricted "Waiting list" give economy "Waiting list", and
            // restricted becomes "Not available".
            dmSegment.put(CABIN_TAG[3], resolveDualStatus(str_EcoStatus,
                    str_REcoStatus));
            dmSegment.put(CABIN_TAG[4], m_statusNA);
        }
        // merge new economy buckets into business
        if (m_bNewEcoIsBusiness) {
            String str_BizStatus = dmSegment.getString(CABIN_TAG[1]);
            String str_NEcoStatus = dmSegment.getString(CABIN_TAG[2]);

            dmSegment.put(CABIN_TAG[1],
                    resolveDualStatus(str_BizStatus, str_NEcoStatus));
            dmSegment.put(CABIN_TAG[2], m_statusNA);
        }
        return true;
    }

    private String resolveDualStatus(String status1, String status2)
    {
        // choose the best of two status

        if (status1.equals(m_statusYes) || status2.equals(m_statusYes)) {
            return m_statusYes;
        }
        else if (status1.equals(m_statusWaitingList)
                || status2.equals(m_statusWaitingList)) {
            return m_statusWaitingList;
        }
        else if (status1.equals(m_statusOnRequest)
                || status2.equals(m_statusOnRequest)) {
            return m_statusOnRequest;
        }
        else if (status1.equals(m_statusNo) || status2.equals(m_statusNo)) {
            return m_statusNo;
        }
        return m_statusNA;
    }

    private String getAvailabilityStatus(String cabinStatus)
    {
        String cabinAvailabilityStatus = m_statusNA;
        // A single digit from 1 to 9 means seats remain; a null STATUS would throw here, since
        // indexOf does not accept null.
        if ("123456789".indexOf(cabinStatus) >= 0) {
            // a good number of seat
            cabinAvailabilityStatus = m_statusYes;
        }
        else if (cabinStatus.equalsIgnoreCase("R")) {
            // no seat but possible request
            cabinAvailabilityStatus = m_statusOnRequest;
        }
        else if (cabinStatus.equals("-")) {
            // no flight or no operating
            cabinAvailabilityStatus = m_statusNA;
        }
        else if (cabinStatus.equals("0") || cabinStatus.equals("L")) {
            // waiting list
            cabinAvailabilityStatus = m_statusWaitingList;
        }
        else { // any other code: no seat
            cabinAvailabilityStatus = m_statusNo;
        }
        return cabinAvailabilityStatus;
    }

    private void getSiteContextData(SiteContext ctx)
    {
        // retrieve resources and parameters once

        if (m_statusYes.length() == 0) {
            try {
                // If one resource is missing, the rest of this block is skipped and later strings
                // keep their earlier values, but the flags are still read below.
                try {
                    m_statusYes = ctx.getResource(5100);
                    m_statusNA = ctx.getResource(5101);
                    m_statusNo = ctx.getResource(5102);
                    m_statusOnRequest = ctx.getResource(5109);
                    m_statusWaitingList = ctx.getResource(5114);
                }
                catch (IdNotFoundException infe) {
                    Log.warning(this, "Unable to retrieve in site context"
                            + " resource #" + infe.getId(), infe);
                }
                // get parameters

                try {
                    m_bRestrictedIsEco = ctx
                            .getBooleanParameter("SITE_RESTRICTED_IS_ECO");
                    m_bNewEcoIsBusiness = ctx
                            .getBooleanParameter("SITE_NEW_ECO_IS_BUSINESS");
                }
                catch (KeyNotFoundException knfe) {
                    Log.info(this, "Unable to get database parameter "
                            + knfe.getKey(), knfe);
                }
            }
            catch (RemoteException re) {
                Log.warning(this, "Problem while accessing to site context: "
                        + re.toString(), re);
            }
        }
    }

    /**
     * Codes are matched exactly, so a lower-case code does not match.
     */
    private String fromCabinCodeToCabinTag(String strCabinCode)
    {
        for (int i = 0; i < CABIN_CODE.length; i++) {
            if (CABIN_CODE[i].equals(strCabinCode)) {
                return CABIN_TAG[i];
            }
        }
        Log.warning(this, "Unknown cabin code : " + strCabinCode);
        return CABIN_TAG[4];
    }
}
