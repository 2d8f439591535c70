/*
 * Reads a PNR by record locator and turns it into either a trip plan or a companion-eligibility
 * status. The constructor takes RECORD_LOCATOR from the input map and builds a site context helper
 * and a verb handler for the current GDS. retrieve() fetches the PNR and caches it in
 * m_retrieveResponse; both public methods call it first, so they share one retrieval per instance.
 * Failures in the constructor and in retrieve are logged, not thrown, so fields may stay null and
 * are passed on as null to the services.
 */
package com.dalrotia.jcp.business.frompnr;

import com.dalrotia.jcp.framework.lean.api.infrastructure.JCPContextProvider;
import com.dalrotia.jcp.standard.access.interfaces.pnr.IPNRAccessService;
import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.jcp.standard.business.pnr.IAirBookingBusinessService;
import com.dalrotia.jcp.standard.business.pnr.IPNRBusinessService;
import com.dalrotia.jcp.standard.business.tripplan.LocalTripPlan;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContextHelper;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.profile.manager.ProfileHandle;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.AirProductHelper;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * 
 * This class represents the service bean from enabling fetching information from PNR.
 * 
 */
public class FromPNRService
{

	private static Logger s_logger = LoggerFactory.getLogger(FromPNRService.class);
	private String m_recordLocator = null;
	private PNRRetrieveResponse m_retrieveResponse = null;
	private Context m_context = null;
	private VerbHandler m_verbHandler = null;
	private SiteContextHelper m_siteContextHelper = null;
	private DataMap m_input = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param dmIn
	 */

	public FromPNRService(Context context, DataMap dmIn)
	{
		
			// Each checked exception is only logged and construction still completes. A failure
			// after the record locator is read leaves the site context helper or the verb handler
			// null.
			try
			{
				m_input = dmIn;
				m_context = context;
				m_recordLocator = m_input.getString("RECORD_LOCATOR");
				m_siteContextHelper = new SiteContextHelper(m_input, m_context.getSiteContext());
				// The GDS chosen here decides which verb handler is built; the GDS itself is not
				// stored.
				String gds = GDSTool.getCurrentGdsNoPass(m_siteContextHelper);
				m_verbHandler = GDSTool.newVerbHandler(m_siteContextHelper, gds);
			}
			catch (TechnicalException e)
			{

				if (s_logger.isErrorEnabled())
				{
					s_logger.error(e.toString(), e);
				}

			}
			catch (RemoteException e)
			{

				if (s_logger.isErrorEnabled())
				{
					s_logger.error(e.toString(), e);
				}

			}
			catch (FinderException e)
			{

				if (s_logger.isErrorEnabled())
				{
					s_logger.error(e.toString(), e);
				}

			}
			catch (NamingException e)
			{

				if (s_logger.isErrorEnabled())
				{
					s_logger.error(e.toString(), e);
				}

			}
	}

	/**
	 * 
	 * This method retrieves the PNR.
	 */

	private void retrieve()
	{
		try
		{
			// The PNR is fetched at most once per instance, so a second call to getLocalTripPlan
			// or isCompanionAllowed reuses the cached response. If a fetch failed, the field stays
			// null and the next call tries again.
			if (m_retrieveResponse == null)
			{
				IPNRAccessService pnrAccessService = ObjectFactoryService.instance(IPNRAccessService.class);
				m_retrieveResponse = pnrAccessService.retrieve(m_recordLocator, m_verbHandler);
			}
		}
		catch (TechnicalException e)
		{

			if (s_logger.isErrorEnabled())
			{
				s_logger.error(e.toString(), e);
			}

		}
		catch (CommandException e1)
		{

			if (s_logger.isErrorEnabled())
			{
				s_logger.error(e1.toString(), e1);
			}

		}
	}

	/**
	 * 
	 * This method gets the trip plan from the PNR.
	 */

	public LocalTripPlan getLocalTripPlan()
	{
		retrieve();
		LocalTripPlan localTripPlan = new LocalTripPlan();

		// The air booking service comes from the current context's beans, whereas
		// isCompanionAllowed gets its service from ObjectFactoryService.
		IAirBookingBusinessService airBookingBusinessService = JCPContextProvider.getCurrentContext()
				.getBean(IAirBookingBusinessService.class);

		// Builds one air product from the cached response and adds it as the only item in a fresh
		// trip plan. m_retrieveResponse is still null here if retrieval failed.
		AirProductHelper helper = airBookingBusinessService.buildAirProduct(m_retrieveResponse, m_verbHandler, m_siteContextHelper);
		localTripPlan.add(helper);

		return localTripPlan;

	}

	/**
	 * 
	 * This method find out whether a COMPANION is allowed in the PNR.
	 */

	public IPNRBusinessService.CompanionEligibilityStatus isCompanionAllowed()
	{
		// This OK default is always overwritten by the service result below.
		IPNRBusinessService.CompanionEligibilityStatus companionAllowed = IPNRBusinessService.CompanionEligibilityStatus.OK;
		retrieve();
		IPNRBusinessService pnrBusinessService = ObjectFactoryService.instance(IPNRBusinessService.class);
		// The context's profile handle is cast to ProfileHandle, so any other type throws
		// ClassCastException. A fresh DataMap and ErrorList are passed in, so whatever the service
		// writes into them is not kept.
		companionAllowed = pnrBusinessService.isCompanionAllowed((ProfileHandle) m_context.getProfileHandle(), m_retrieveResponse,
				m_verbHandler, m_siteContextHelper, m_input, new DataMap(), new ErrorList());
		return companionAllowed;

	}

}
