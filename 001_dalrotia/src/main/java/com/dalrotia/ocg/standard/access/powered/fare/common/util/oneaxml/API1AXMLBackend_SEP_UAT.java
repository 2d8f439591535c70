/*
 * Concrete backend with the same shape as the other fixed backend. Its final fields give the
 * server, SAP, from value, trusted mode and user values, while the office id is taken from the
 * constructor argument. APIv2 values come from the wrapped backend.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.oneaxml;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend;

public class API1AXMLBackend_SEP_UAT extends API1AXMLBackend
{
    protected final String    SI_SERVER_IP  = "203.0.113.10";
    protected final String    SI_SERVER_PORT = "18006";
    protected final String    SI_SAP         = "1ASIXARDU";
    protected final String    SI_1AXML_FROM  = "SEP_JCP"; 

    protected final String    SI_TRUSTED_MODE = "true";

    protected final String    LSS_USER_ID = "login";
    protected final String    LSS_USER_PWD = "password";

    /**
     * The constructor always replaces this initializer, so getOfficeId returns the argument,
     * including null if null was passed.
     */
    protected String          officeID       = "NCE1A0950";

    public API1AXMLBackend_SEP_UAT(final APIv2Backend apiV2Backend, final String officeID)
    {
	// Passes the APIv2 backend up, so every APIv2 getter forwards to it.
	super(apiV2Backend);
	this.officeID = officeID;
    }

    @Override
    public String getOfficeId()
    {
	return this.officeID;
    }

    @Override
    public String getSi1aXmlFrom()
    {
	return this.SI_1AXML_FROM;
    }

    @Override
    public String getSiSap()
    {
	return this.SI_SAP;
    }

    @Override
    public String getSiServerIp()
    {
	return this.SI_SERVER_IP;
    }

    @Override
    public String getSiServerPort()
    {
	return this.SI_SERVER_PORT;
    }
    @Override
    public String getSiTrustedMode()
    {
	return this.SI_TRUSTED_MODE;
    }

    @Override
    public String getLssUserID()
    {
	return LSS_USER_ID;
    }

    @Override
    public String getLssPassword()
    {
	return LSS_USER_PWD;
    }
}
