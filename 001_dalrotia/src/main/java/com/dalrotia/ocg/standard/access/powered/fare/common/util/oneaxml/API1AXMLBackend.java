/*
 * Describes one backend's connection settings on top of an APIv2 backend. Concrete subclasses
 * supply the office id, server address and port, user, password, SAP, from value and trusted mode.
 * Every APIv2 getter forwards to the APIv2Backend wrapped at construction. Both configuration
 * methods let the parent add its entries first, then add the SITE_* keys, one into a new DataMap
 * and the other as MockSiteContext parameters, with SITE_SESSION_1AXML_ENABLE set to true in both.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.oneaxml;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class API1AXMLBackend extends APIv2Backend
{

    /**
     * Wrapped backend that answers every APIv2 getter below. The constructor stores the argument
     * as given, so a null backend only fails, with a NullPointerException, when one of those
     * getters is first called.
     */
    private APIv2Backend m_apiV2Backend = null;

    public API1AXMLBackend(APIv2Backend apiV2Backend)
    {
	super();
	m_apiV2Backend = apiV2Backend;
    }

    public abstract String getSiServerIp();

    public abstract String getSiServerPort();

    @Override
    abstract public String getOfficeId();

    abstract public String getSiSap();

    abstract public String getLssUserID();

    abstract public String getLssPassword();

    abstract public String getSi1aXmlFrom();

    abstract public String getSiTrustedMode();

    @Override
    public DataMap createVerbHandlerConfigurationDataMap()
    {
	// Starts from the parent's map, so the APIv2 entries and the SITE_* entries added below travel
	// together in one DataMap.
	final DataMap configurationDataMap = super.createVerbHandlerConfigurationDataMap();

	configurationDataMap.put("SITE_OFFICE_ID", this.getOfficeId());
	configurationDataMap.put("SITE_SI_SERVER_IP", this.getSiServerIp());
	configurationDataMap.put("SITE_SI_SERVER_PORT", this.getSiServerPort());
	configurationDataMap.put("SITE_SI_USER", this.getLssUserID());
	configurationDataMap.put("SITE_SI_PASSWORD", this.getLssPassword());
	configurationDataMap.put("SITE_SI_SAP", this.getSiSap());
	configurationDataMap.put("SITE_SI_1AXML_FROM", this.getSi1aXmlFrom());
	// The only value stored as a Boolean instead of a String. The context method below sets the
	// same key and value, and the two methods have to list the same keys to keep the map and the
	// context in step.
	configurationDataMap.put("SITE_SESSION_1AXML_ENABLE", true);
	configurationDataMap.put("SITE_SI_TRUSTED_MODE", this.getSiTrustedMode());
	return configurationDataMap;
    }

    @Override
    public void updateVerbHandlerConfigurationDataMapInContext(final MockSiteContext siteContext)
    {
	// Parent parameters go in first, as in the map method, before the SITE_* parameters of this
	// backend.
	super.updateVerbHandlerConfigurationDataMapInContext(siteContext);
	siteContext.putParameter("SITE_OFFICE_ID", this.getOfficeId());
	siteContext.putParameter("SITE_SI_SERVER_IP", this.getSiServerIp());
	siteContext.putParameter("SITE_SI_SERVER_PORT", this.getSiServerPort());
	siteContext.putParameter("SITE_SI_USER", this.getLssUserID());
	siteContext.putParameter("SITE_SI_PASSWORD", this.getLssPassword());
	siteContext.putParameter("SITE_SI_SAP", this.getSiSap());
	siteContext.putParameter("SITE_SI_1AXML_FROM", this.getSi1aXmlFrom());
	siteContext.putParameter("SITE_SESSION_1AXML_ENABLE", true);
	siteContext.putParameter("SITE_SI_TRUSTED_MODE", this.getSiTrustedMode());
    }

    @Override
    public String getApiv2ServerName()
    {
	// From here on each getter forwards to m_apiV2Backend. APIv2 server, corporate id, NBCS,
	// credentials and pool values therefore come from the wrapped backend, not from subclass
	// fields.
	return m_apiV2Backend.getApiv2ServerName();
    }

    @Override
    public String getApiv2ServerPort()
    {
	return m_apiV2Backend.getApiv2ServerPort();
    }

    @Override
    public String getCorporateID()
    {
	return m_apiV2Backend.getCorporateID();
    }

    @Override
    public String getNbcsAccess()
    {
	return m_apiV2Backend.getNbcsAccess();
    }

    @Override
    public String getNbcsProduct()
    {
	return m_apiV2Backend.getNbcsProduct();
    }

    @Override
    public String getNbcsSubProduct()
    {
	return m_apiV2Backend.getNbcsSubProduct();
    }

    @Override
    public String getPassord()
    {
	return m_apiV2Backend.getPassord();
    }

    @Override
    public String getPoolEnabledFlag()
    {
	return m_apiV2Backend.getPoolEnabledFlag();
    }

    @Override
    public String getUserID()
    {
	return m_apiV2Backend.getUserID();
    }

}
