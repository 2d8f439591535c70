package com.dalrotia.ocg.standard.business.fare.farestaticrules;

/**
 * Collects some technical values
 * 
 */
public interface Constants {

    /**
     * World code
     */
    String WORLD_CODE = "WO";

    /**
     * The separator used by the database between elements in LONG field
     */
    String DATABASE_COMMA_SEPARATOR = ",";

    /**
     * The separator used by the database between elements in LONG field
     */
    String DATABASE_COMMUNITY_SEPARATOR = " ";

    /**
     * a success transaction status
     */
    String TX_STATUS_SUCCESS = "SUCCESS";

    /**
     * a failed transaction status
     */
    String TX_STATUS_FAIL = "FAIL";

}
