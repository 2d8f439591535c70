package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * Perform the decoding of a DataList of Cabin containing the code of each
 * cabin into a name and add it into the same DataList.
 * 
 */
public class DecodeCabin {
    // Log instance.
    private static Logger s_logger = LoggerFactory
            .getLogger(DecodeCabin.class);

    /**
     * decode the list of cabins contained in the dataList listCabin and adds
     * there names into that same DataList.
     * 
     * @param listCabin
     *            a datalist of cabin
     */
    public void decode(DataList listCabin, SiteContext ctx) {
        int sizeListCabin = listCabin.size();
        // cabinName is reread from each entry before the check, so one cabin's name never carries
        // over to the next.
        String cabinName = null;
        for (int indexCabin = 0; indexCabin < sizeListCabin; indexCabin++) {
            DataMap cabin = listCabin.getDataMapAt(indexCabin);

            // Get the cabin code.
            String cabinCode = cabin.getString("CODE");

            // Get the cabin name.
            cabinName = cabin.getString("NAME");
            // Only entries without a NAME are looked up, so decoding the same list again does no
            // extra database calls.
            if (cabinName == null) {

                // Get the cabin name from the database.
                try {
                    cabinName = FareDatabaseHandler.getCabinName(cabinCode,
                            ctx);
                } catch (KeyNotFoundException keyNotFoundException) {
                    // Lookup failures are only logged. The entry stays without a NAME and the loop
                    // moves on to the next cabin.
                    s_logger.warn("KeyNotFoundException raised when accessing database parameters with cabin " + cabinCode);
                } catch (RemoteException remoteException) {
                    s_logger.warn("RemoteException raised when accessing database parameters with cabin " + cabinCode);
                }
                // NAME is written only when a name was found, so a failed lookup leaves the key
                // absent rather than null.
                if (cabinName != null) {
                    cabin.put("NAME", cabinName);
                }
            }
        }
    }
}
