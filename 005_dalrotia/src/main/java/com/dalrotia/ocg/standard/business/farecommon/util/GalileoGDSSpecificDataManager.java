/*
 * Supplies the multi-airport stored procedure name used when the factory is given code "1G".
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

public class GalileoGDSSpecificDataManager implements GDSSpecificDataManager {

    /**
     * @see GDSSpecificDataManager#getMultiAirportStoredProc()
     */
    @Override
    public String getMultiAirportStoredProc() {
        return "NO_SL_MULTI_AIRPORT_CITY";
    }

}
