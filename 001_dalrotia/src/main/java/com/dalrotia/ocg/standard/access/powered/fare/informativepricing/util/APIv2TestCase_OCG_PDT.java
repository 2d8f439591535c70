/*
 * Points the base test case at the OCG_PDT backend. The getters below return these fields for
 * server, port, corporate ID, office, user, password and all three NBCS codes. The pool flag and
 * retry count still come from the base class, and the office ID is the one field a test may
 * change.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util;

public class APIv2TestCase_OCG_PDT extends APIv2TestCase {
    public APIv2TestCase_OCG_PDT(String name) throws Exception {
        super(name);
    }

    protected final String APIV2_SERVER = "203.0.113.10";

    protected final String APIV2_SERVER_PORT = "20002";

    protected final String CORPORATE_ID = "OCGPDT";

    // this might be overriden by the exact UnitTest class
    protected String officeID = "mucww28aa";

    protected final String APIV2_SERVER_USER_ID = "guest";

    protected final String APIV2_SERVER_PWD = "<PASSWORD>";

    protected final String APIV2_NB_CNX_RETRIES = "0";

    protected final String NBCS_ACCESS = "003";

    protected final String NBCS_PRODUCT = "000";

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
     * The NBCS values returned here equal the base defaults of 003, 000 and 000, so the
     * configuration sent for those keys is the same either way.
     */
    @Override
    protected String getNbcsAccess() {
        return NBCS_ACCESS;
    }

    @Override
    protected String getNbcsSubProduct() {
        return NBCS_SUBPRODUCT;
    }

    @Override
    protected String getNbcsProduct() {
        return NBCS_PRODUCT;
    }

    /**
     * This takes effect only if called before setUp reads getOfficeId.
     */
    protected void setOfficeId(String officeID) {
        // overwrite the office ID returned by getOfficeId
        this.officeID = officeID;
    }
}
