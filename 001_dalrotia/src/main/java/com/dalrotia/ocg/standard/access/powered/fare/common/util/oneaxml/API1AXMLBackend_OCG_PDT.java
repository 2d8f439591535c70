/*
 * Concrete backend whose settings are fixed string fields returned by the overridden getters. The
 * exception is the office id, which comes from the constructor. APIv2 values still come from the
 * backend passed to the parent constructor.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.oneaxml;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend;

public class API1AXMLBackend_OCG_PDT extends API1AXMLBackend
{
    protected final String    SI_SERVER_IP  = "203.0.113.10";
    protected final String    SI_SERVER_PORT = "18006";
    protected final String    SI_SAP         = "1ASIXJCP";
    protected final String    SI_1AXML_FROM  = "SEP_JCP"; 
    protected final String    SI_TRUSTED_MODE = "true";

    protected final String    LSS_USER_ID = "login";
    protected final String    LSS_USER_PWD = "password";

    /**
     * The initializer runs before the constructor body, which always overwrites it. Its literal is
     * never returned, and a null argument makes getOfficeId return null.
     */
    protected String          officeID       = "NCE1A0950";

    public API1AXMLBackend_OCG_PDT(APIv2Backend apiV2Backend, String officeID)
    {
	// The parent must receive the APIv2 backend, because all APIv2 getters delegate to it.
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
