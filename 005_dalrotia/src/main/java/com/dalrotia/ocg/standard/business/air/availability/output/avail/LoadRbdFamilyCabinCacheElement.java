package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;

/**
 * Loads all relationships defined between Rbd - Cabin - and Fare Family.
 */
final class LoadRbdFamilyCabinCacheElement {

    /** Constant indicating the position of the Airline code in the array of DataList. */
    private final static int POSITION_AIRLINE_CODE = 0;

    /** Constant indicating the position of the Cabin Code in the array of DataList. */
    private final static int POSITION_CABIN = 1;

    /** Constant indicating the position of the Family Code in the array of DataList. */
    private final static int POSITION_FAMILY = 2;

    /** Constant indicating the position of the Rbd Code in the array of DataList. */
    private final static int POSITION_RBD = 3;

    /** Hashmap containing the objects Rbd - Cabin - Family */
    HashMap m_RbdFamilyCabin = null;

    /**
     * @param sCabinRef
     *            The cabin
     * @param ctx
     *            The site parameter
     */
    public LoadRbdFamilyCabinCacheElement(String sCabinRef, SiteContext ctx) {
        // Keyed by RBD code only, so this holds at most one entry per RBD.
        m_RbdFamilyCabin = new HashMap(26);
        try {
            // Picks the list of RBD - Family - Cabin of the site
            DataList dlFareFamilyRbd = ctx.getList("SITE_SITE_CABIN_FAMILY_RBD");

            // Iterate through the entries and keep those of the requested cabin
            for (int i = 0; i < dlFareFamilyRbd.getElementCount(); i++) {
                // Each row holds airline, cabin, family and RBD at fixed positions. The airline is
                // not read, so a later row with the same RBD replaces the earlier one.
                DataList dlCabinFamilyRbd = dlFareFamilyRbd.getDataListAt(i);

                String sCabin = dlCabinFamilyRbd.getStringAt(POSITION_CABIN);

                // The cabin is compared case-insensitively, but the row's own spelling is stored.
                if (sCabin.equalsIgnoreCase(sCabinRef)) {
                    String sFamily = dlCabinFamilyRbd.getStringAt(POSITION_FAMILY);
                    String sRBD = dlCabinFamilyRbd.getStringAt(POSITION_RBD);
                    m_RbdFamilyCabin.put(sRBD, new ObjRbdFamilyCabin(sRBD, sFamily, sCabin));
                }
            }
        } catch (Exception exception) {
            // Any failure keeps the rows loaded before it.
            Log.warning(this, "Can not process Rbd to Fare Family to Cabin conversion (Database access). Cabin[" + sCabinRef + "]",
                    exception);
        }

        // An empty cache makes every lookup return null, so CabinFamily rejects every RBD.
        if (m_RbdFamilyCabin.isEmpty()) {
            Log.warning(this, "Cabin/Family/Rbd cache is empty. Cabin[" + sCabinRef + "]");
        }
    }

    /**
     * Provides the family cabin object given a rbd code
     * 
     * @param sRBD
     *            the rbd code
     * @return the provided family cabin object given a rbd code
     */
    public ObjRbdFamilyCabin getFamilyCabinFromRBD(String sRBD) {
        // The lookup is case-sensitive and returns null for an unknown RBD.
        return (ObjRbdFamilyCabin) m_RbdFamilyCabin.get(sRBD);
    }
}
