/*
 * Base JUnit 3 case that gives subclasses a remote FlightInfo bean and a SiteContext for site DB7
 * and language GB. setUp puts the site and language in the request map, looks up the bean's home
 * through the naming context, creates the bean and then locates the SiteContext. It has no test
 * methods of its own.
 */
package com.dalrotia.ocg.standard.business.flightinfo;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import junit.framework.TestCase;

public class TestClient extends TestCase
{
	public static final String SITE = "DB7";
	public static final String LANGUAGE = "GB";

	protected FlightInfo m_flightInfo;
	protected SiteContext m_siteContext;

	public SiteContext getSiteContext()
	{
		return m_siteContext;
	}

	public TestClient(String name) throws Exception
	{
		super(name);
	}

	/**
	 * JUnit 3 creates one instance per test, so each test gets new request, reply and error
	 * objects.
	 */
	protected DataMap m_dmRequest = new DataMap();
	protected DataMap m_dmReply = new DataMap();

	protected ErrorList m_errorList = new ErrorList();

	@Override
	protected void setUp() throws Exception
	{
		m_dmRequest.put("SITE", SITE);
		m_dmRequest.put("LANGUAGE", LANGUAGE);

		System.out.println("FlightInfo standard test: Initialisation");	

		Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
		// PortableRemoteObject.narrow is used instead of a plain cast because the lookup may
		// return a remote stub.
		FlightInfoHome home = (FlightInfoHome) PortableRemoteObject.narrow(ctx.lookup("com.dalrotia.ocg.standard.business.flightinfo.FlightInfo"), FlightInfoHome.class);
		m_flightInfo = (FlightInfo) PortableRemoteObject.narrow(home.create(), FlightInfo.class);
		System.out.println("FlightInfo standard test: Initialisation -> FlightInfo bean OK");

		// The key is built from the same constants as the request map, so the context matches the
		// site and language sent.
		SiteLangPK key = new SiteLangPK(SITE, LANGUAGE);
		m_siteContext = (SiteContext) ServiceLocator.locateService("SiteContext", key);
		System.out.println("FlightInfo standard test: Initialisation -> SiteContext bean OK");
	}

}
