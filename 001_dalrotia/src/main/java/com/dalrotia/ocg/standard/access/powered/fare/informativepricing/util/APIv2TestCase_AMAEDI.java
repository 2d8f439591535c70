/*
 * Points the base test case at the AMAEDI backend by overriding the server, port, corporate,
 * office, user and password getters with the fields below. The NBCS getters are not overridden, so
 * the configuration sends the base defaults for access, product and subproduct. The office ID is
 * the one setting that can change.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util;

public class APIv2TestCase_AMAEDI extends APIv2TestCase {
    public APIv2TestCase_AMAEDI(String name) throws Exception {
        super(name);
    }

    protected final String APIV2_SERVER = "203.0.113.10";

    protected final String APIV2_SERVER_PORT = "20002";

    protected final String CORPORATE_ID = "AMAEDI";

    // this might be overriden by the exact UnitTest class
    protected String officeID = "NYCP02001";

    protected final String APIV2_SERVER_USER_ID = "guest";

    protected final String APIV2_SERVER_PWD = "<PASSWORD>";

    protected final String APIV2_NB_CNX_RETRIES = "0";

    protected final String NBCS_ACCESS = "002";

    protected final String NBCS_PRODUCT = "005";

    protected final String APIV2_POOL_ENABLED = "FALSE";

    protected final String NBCS_SUBPRODUCT = "000";

    protected final String RECORD_REPLAY_MODE = "NORMAL";

    @Override
    protected String getApiv2ServerName() {
        return APIV2_SERVER;
    }

    @Override
    protected String getApiv2ServerPort() {
        return APIV2_SERVER_PORT;
    }

    @Override
    protected String getCorporateID() {
        return CORPORATE_ID;
    }

    @Override
    protected String getOfficeId() {
        return officeID;
    }

    @Override
    protected String getUserID() {
        return APIV2_SERVER_USER_ID;
    }

    @Override
    protected String getPassord() {
        return APIV2_SERVER_PWD;
    }

    /**
     * Call this before setUp, since setUp reads getOfficeId once to build the handler. A later
     * call does not change that handler.
     */
    protected void setOfficeId(String officeID) {
        // overwrite the office ID returned by getOfficeId
        this.officeID = officeID;
    }
}
