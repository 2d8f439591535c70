package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * This class allows to perform checks about a cabin.
 * </p>
 */
final class Cabin {
    /**
     * Set that will store the rbds in this cabin.
     */
    public Set m_rbdsInCabin = new HashSet(20);

    /**
     * Datamap that will be used to build the outgoing document.
     */
    public DataMap m_dmCabin = null;

    /**
     * Reference to a DataList that will refer to the DATAMAPS refering to several RBDs.
     */
    private DataList m_rbdList = null;

    /**
     * Cabin type of this class.
     */
    public String m_strCabinType;

    /**
     * Internal value allowing to define the status of this cabin.
     */
    public String m_strCabinStatus = null;

    /**
     * String identifier to retrieve the seat availability.
     */
    public static final String HAS_SEAT = "123456789";

    /** Constant indicating if there is seat .*/
    public static final String AVAILABLE = "A";

    /** Constant meaning waiting. */
    public static final String ON_REQUEST = "R";

    /** Constant meaning on list. */
    public static final String WAIT_LISTED = "L";

    /** Constant meaning cancelled. */
    public static final String CANCELLED = "X";

    /** Constant meaning closed. */
    public static final String CLOSED = "C";

    /** Constant meaning sold. */
    public static final String SOLD = "S";

    /** Constant representing the fact that the rbd is full. */
    public static final String FULL = "N";

    /** Constant representing the fact that the flight has departed. */
    public static final String DEPARTED = "-";

    /**
     * String array that will contain the 26 letters from A to Z.
     */
    private final static String[] s_rbdLetters;

    static {
        s_rbdLetters = new String[26];
        char letter = 'A';

        for (int nI = 0; nI < s_rbdLetters.length; nI++, letter++) {
            s_rbdLetters[nI] = String.valueOf(letter);
        }
    }

    /**
     * Constructor filling in the m_strCabinType attribute.
     * 
     * @param strCabinType
     *            cabin type.
     */
    public Cabin(String strCabinType) {
        m_strCabinType = strCabinType;
    }

    /**
     * Writes the status of this cabin.
     */
    public void putStatus() {
        if (m_strCabinStatus != null) {
            m_dmCabin.put("STATUS", m_strCabinStatus);
        }
    }

    /**
     * Checks that this RBD belongs to this cabin and is status is high enough to be used for the booking of a travellerNumber
     * travellers.
     * 
     * @param strRbd
     *            rbd to be checked
     * @param dmRbd
     *            rbd datamap
     * @param iTravellerNumber
     *            number of travellers
     * @param showDepartedFlights
     *            if the departed flights must be shown
     * @return true if the cabin has been matched, false if it has not beeen matched
     */
    public boolean checkCabin(String strRbd, DataMap dmRbd, int iTravellerNumber, boolean showDepartedFlights) {
        // An RBD outside this cabin is not matched and nothing is recorded.
        if (m_rbdsInCabin.contains(strRbd) == false) {
            return false;
        }

        String strRbdStatus = dmRbd.getString("STATUS");
        boolean bHasStatus = RbdToCabinCheck.hasStatus(strRbdStatus);
        if (strRbdStatus == null) {
            strRbdStatus = DEPARTED;
        }

        // Counts as matched, but nothing is added to the cabin.
        if (!bHasStatus && !showDepartedFlights) {
            // no status
            if (Log.getLogLevel(this) <= 20000) {
                Log.info(this, "No status for RBD '" + strRbd + "'");
            }

            return true;
        }

        // Init the cabin datamap
        if (m_dmCabin == null) {
            // if the datamap that will hold the information concerning this
            // cabin has never been initialised, initialise it now:
            // create the rbd's list
            m_dmCabin = new DataMap();

            m_rbdList = new DataList();

            m_dmCabin.put("LIST_RBD", m_rbdList);

            m_dmCabin.put("CABIN", m_strCabinType);
        }

        // Write the rbd
        m_rbdList.add(dmRbd);

        // If the rbd is available, there are sufficient seats available for the
        // number of travellers.
        if (strRbdStatus.equals(AVAILABLE)) {
            // "A" becomes the traveller count, so it passes the seat test below. Example: 3
            // travellers gives "3", index 2, and 2 + 1 >= 3. Only counts 1 to 9 are found in
            // HAS_SEAT.
            strRbdStatus = Integer.valueOf(iTravellerNumber).toString();
        }

        // A status of 0 corresponds to WAIT_LISTED.
        if (strRbdStatus.equals("0")) {
            strRbdStatus = WAIT_LISTED;
        }

        if (m_strCabinStatus == null || m_strCabinStatus.length() == 0) {
            // no status
            int iCurrBreak = HAS_SEAT.indexOf(strRbdStatus);
            if (((iCurrBreak + 1) >= iTravellerNumber) || strRbdStatus.equals(ON_REQUEST) || strRbdStatus.equals(WAIT_LISTED)
                    || strRbdStatus.equals(CANCELLED)) {
                // if the rbd is one of the possible letters, the status
                // affected is equal to it
                m_strCabinStatus = strRbdStatus;
                return true;
            } else if (iCurrBreak >= 0 || strRbdStatus.equals(CLOSED) || strRbdStatus.equals(SOLD)) {
                // else we check that the seat is available or if the rbd is
                // closed or sold
                m_strCabinStatus = FULL;
                return true;
            } else if (bHasStatus && !strRbdStatus.equals(DEPARTED)) {
                // Any other status except departed drops the cabin map built so far, including
                // this RBD. The next matching RBD creates a new one.
                m_dmCabin = null;
                return true;
            } else {
                // The flight is departed.
                m_strCabinStatus = DEPARTED;
                return true;
            }
        } else {
            // A higher index means more seats, so the cabin keeps the status with the most seats
            // among those with enough room.
            int iCurrBreak = HAS_SEAT.indexOf(m_strCabinStatus);
            int iNewBreak = HAS_SEAT.indexOf(strRbdStatus);

            // There is an existing status
            if ((iNewBreak + 1) >= iTravellerNumber) {
                // Current rbd has sufficient space
                if (iCurrBreak < iNewBreak) {
                    m_strCabinStatus = strRbdStatus;
                }
                return true;
            }

            // Insufficient space
            if (iNewBreak > 0) {
                // rbd is available but there are not enough available seats
                // (backup the result)
                if (Log.getLogLevel(this) <= 20000) {
                    Log.info(this, "Rbd available but too many travellers " + iNewBreak + ", " + iTravellerNumber);
                }
            }

            // On request is preferred over wait listed.
            if (m_strCabinStatus.equals(WAIT_LISTED) && strRbdStatus.equals(ON_REQUEST)) {
                m_strCabinStatus = strRbdStatus;
                return true;
            } else if (!m_strCabinStatus.equals(ON_REQUEST) && !m_strCabinStatus.equals(WAIT_LISTED) && iCurrBreak < 0
                    && (strRbdStatus.equals(ON_REQUEST) || strRbdStatus.equals(WAIT_LISTED) || strRbdStatus.equals(CANCELLED))) {
                // Our cabin has no seat and is neither on request nor wait listed,
                // the new rbd is on request, wait listed or cancelled
                m_strCabinStatus = strRbdStatus;
                return true;
            }

            // Let's take the latest break (rbd above) but we are still at
            // insufficient space
            if (iCurrBreak < iNewBreak) {
                m_strCabinStatus = FULL;
                return true;
            }

            // Once the RBD belongs to the cabin, the result is always true whatever the status.
            return true;
        }
    }

    /**
     * Returns true if the cabin is cancelled or has no status.
     */
    public boolean isCancelled() {

        // Only "X" in either case counts as cancelled here. A cabin that never received a status
        // is also treated as cancelled.
        if (m_strCabinStatus != null) {
            return m_strCabinStatus.equalsIgnoreCase("X");
        } else {
            if (Log.isDebugEnabled(this)) {
                Log.debug(this, "No Cabin status for cabin [" + m_strCabinType + "]");
            }

            return true;
        }
    }
}
