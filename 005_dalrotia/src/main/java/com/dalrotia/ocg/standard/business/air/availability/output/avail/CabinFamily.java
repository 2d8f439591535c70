package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>
 * This class allows to checks some cabins with the associated fare families.
 * </p>
 */
final class CabinFamily {
    /**
     * Datamap that will be used to build the outgoing document.
     */
    public DataMap m_dmCabinMap = null;

    /**
     * Cabin type of this class.
     */
    public String m_sCabinType;

    /**
     * Fare family selected by the TTS. This value can be null if there is no filtering on that family.
     */
    public String m_sFamily;

    /**
     * Flag set once an RBD of the selected family (or any RBD when there is no selected family) has been met.
     */
    public boolean m_bStartCollectRBD;

    /**
     * Flag to detect if if the tts selected family exists in the current cabin in the current loop.
     */
    public boolean m_bSelectedFamilyFound;

    /**
     * Internal value allowing to define the status of this cabin.
     */
    public String m_sCabinStatus = null;

    /**
     * String identifier to retrieve the seat availability.
     */
    public static final String HAS_SEAT = "123456789";

    /** Object that link RBD - Family - Cabin */
    private LoadRbdFamilyCabinCacheElement m_AirlineCacheElement;

    /**
     * Internal flags to parametrize the checks.
     */
    private boolean m_bUpPrice = false;

    /**
     * Constructor filling in the parameters attribute.
     * 
     * @param sCabinType
     *            cabin type.
     * @param sFamily
     *            fare family (could be null)
     * @param AirlineCacheElement
     *            RBD to Cabin Family element.
     * @param bUpPrice
     *            flag to detect if we up price or not.
     */
    public CabinFamily(String sCabinType, String sFamily, LoadRbdFamilyCabinCacheElement AirlineCacheElement, boolean bUpPrice) {
        m_sCabinType = sCabinType;
        // An empty family is treated like null, meaning no family filtering.
        if ((sFamily != null) && (sFamily.length() > 0)) {
            m_sFamily = sFamily;
        } else {
            m_sFamily = null;
        }
        m_AirlineCacheElement = AirlineCacheElement;
        m_bStartCollectRBD = false;
        // Without a selected family, it counts as found from the start.
        m_bSelectedFamilyFound = (m_sFamily == null);
        m_bUpPrice = bUpPrice;
    }

    /**
     * Writes the status of this cabin in the outgoing document.
     */
    public void putStatus() {
        if (m_sCabinStatus != null) {
            m_dmCabinMap.put("STATUS", m_sCabinStatus);
        }
    }

    /**
     * Checks that this RBD belongs to this cabin and is status is high enough to be used for the booking of a travellerNumber travellers.
     * 
     * @param sAirLine
     *            airline code
     * @param sRbd
     *            RBD/Booking class to be checked
     * @param rbdMap
     *            RBD datamap
     * @param iTravellerNumber
     *            number of travellers
     * @return true if the cabin has been matched, false if it has not beeen matched
     */
    public boolean checkCabin(String sAirLine, String sRbd, DataMap rbdMap, int iTravellerNumber) {
        // RBDs unknown to the cache for this cabin are always rejected.
        ObjRbdFamilyCabin rbdFamilyCabin = m_AirlineCacheElement.getFamilyCabinFromRBD(sRbd);
        if (rbdFamilyCabin != null) {
            // Once an RBD of the selected family is met, collecting stays on for every later RBD.
            // RBDs offered before it are rejected, so the call order matters.
            if ((m_sFamily == null) || rbdFamilyCabin.m_sFamily.equalsIgnoreCase(m_sFamily)) {
                m_bStartCollectRBD = true;
            }
            if (!m_bStartCollectRBD) {
                if (Log.getLogLevel(this) <= 20000) {
                    Log.info(this, "RBD is not elligible because is below the family requested : Airline : [" + sAirLine + "] Family["
                            + rbdFamilyCabin.m_sFamily + "]" + " RBD[" + sRbd + "]");
                }
                return false;
            } else if (!m_bUpPrice && (m_sFamily != null) && !rbdFamilyCabin.m_sFamily.equalsIgnoreCase(m_sFamily)) {
                if (Log.getLogLevel(this) <= 20000) {
                    Log.info(this, "RBD is not in the Fare Family requested : [" + m_sFamily + "]. Return by CS: Family["
                            + rbdFamilyCabin.m_sFamily + "]" + " RBD[" + sRbd + "]");
                }
                return false;
            }
            // We have a Rbd checked which has to be used, so lets find it's status
            String sRbdStatus = rbdMap.getString("STATUS");

            if (isStatusValid(sRbdStatus, iTravellerNumber)) {
                DataList rbdList = null;
                DataList dlFamilies = null;
                DataMap dmFamily = null;

                // The family counts as found only when one of its RBDs also passes the status
                // check.
                if ((m_sFamily != null) && !m_bSelectedFamilyFound) {
                    m_bSelectedFamilyFound = rbdFamilyCabin.m_sFamily.equalsIgnoreCase(m_sFamily);
                }

                // Init the cabin datamap
                if (m_dmCabinMap == null) {
                    // if the datamap that will hold the information concerning
                    // this cabin has never been initialised, initialise it now:
                    // create the rbd's list

                    m_dmCabinMap = new DataMap();
                    dlFamilies = new DataList();
                    m_dmCabinMap.put("LIST_FARE_FAMILY", dlFamilies);
                    m_dmCabinMap.put("CABIN", rbdFamilyCabin.m_sCabin);
                    // Create the family
                    dmFamily = new DataMap();
                    m_sCabinStatus = sRbdStatus;
                    dmFamily.put("STATUS", sRbdStatus);
                    dmFamily.put("FARE_FAMILY", rbdFamilyCabin.m_sFamily);
                    dlFamilies.add(dmFamily);

                    // Create the rbd list
                    rbdList = new DataList();
                    rbdList.add(rbdMap);
                    dmFamily.put("LIST_RBD", rbdList);
                } else { // Cabin Datamap already exists
                    dlFamilies = m_dmCabinMap.getAsDataList("LIST_FARE_FAMILY");
                    // If LIST_FARE_FAMILY is missing, the RBD is not stored but the method still
                    // returns true.
                    if (dlFamilies != null) {
                        for (int i = 0; i < dlFamilies.getElementCount(); i++) {
                            dmFamily = dlFamilies.getDataMapAt(i);
                            String sFamily = dmFamily.getString("FARE_FAMILY");
                            if ((sFamily != null) && sFamily.equalsIgnoreCase(rbdFamilyCabin.m_sFamily)) {
                                rbdList = dmFamily.getAsDataList("LIST_RBD");
                                String sFamilyStatus = dmFamily.getString("STATUS");
                                // The family status moves up to the higher seat count. Example:
                                // "2" (index 1) is replaced by "5" (index 4).
                                if (HAS_SEAT.indexOf(sRbdStatus) > HAS_SEAT.indexOf(sFamilyStatus)) {
                                    dmFamily.put("STATUS", sRbdStatus);
                                }
                                break;
                            }
                        }
                        // No family entry with this name was found, so a new one is appended.
                        if (rbdList == null) {
                            // Create the family
                            dmFamily = new DataMap();
                            dmFamily.put("STATUS", sRbdStatus);
                            dmFamily.put("FARE_FAMILY", rbdFamilyCabin.m_sFamily);
                            dmFamily.put("STATUS", sRbdStatus);
                            dlFamilies.add(dmFamily);

                            // Create the rbd list
                            rbdList = new DataList();
                            dmFamily.put("LIST_RBD", rbdList);
                        }

                        // Add the rbd
                        if (HAS_SEAT.indexOf(sRbdStatus) > HAS_SEAT.indexOf(m_sCabinStatus)) {
                            m_sCabinStatus = sRbdStatus;
                        }

                        rbdList.add(rbdMap);
                    } // Ends if dlFamilies != NULL
                }
            } else {
                if (Log.getLogLevel(this) <= 20000) {
                    Log.info(this, "RBD [" + sRbd + "] not open or without enough space for Airline [" + sAirLine + "]");
                }
                return false;
            }
        } else {
            if (Log.getLogLevel(this) <= 20000) {
                Log.info(this, "No Family for RBD [" + sRbd + "] for Airline [" + sAirLine + "]");
            }
            return false;
        }
        return true;
    }

    /**
     * Check if the Availability Rbd is open and with enough space for the current traveller number.
     * 
     * @param sRbdStatus
     *            status of the rbd
     * @param iTravellerNumber
     *            number of travellers
     * @return true if the status is valid, false otherwise
     */
    private boolean isStatusValid(String sRbdStatus, int iTravellerNumber) {
        // Blank statuses are rejected. Example: "3" suits 3 travellers (2 + 1 >= 3) but not 4.
        // Non-digit statuses give 0 and fail for any count of one or more.
        return ((sRbdStatus != null)
                    && (sRbdStatus.trim().length() != 0)
                    && ((HAS_SEAT.indexOf(sRbdStatus) + 1) >= iTravellerNumber));
    }

    /**
     * Accessor on the m_bSelectedFamilyFound field.
     * @return true if there is a family for a given cabin.
     */
    public boolean isThereSelectedFamily() {
        return m_bSelectedFamilyFound;
    }
}
