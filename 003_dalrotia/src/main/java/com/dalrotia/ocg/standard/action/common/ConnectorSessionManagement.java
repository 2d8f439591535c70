/*
 * Copies the logged-in user's DCX ID, agent sign, initials, duty code and office ID from the
 * context's global info into TransactionContext properties, then into site-parameter overrides.
 * The work happens in preprocess; postprocess does nothing. Callers share one instance through
 * getInstance, because the constructor is private.
 */
package com.dalrotia.ocg.standard.action.common;

import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UMUser;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.services.ApplicationService;
import com.dalrotia.ocg.framework.services.FatalServiceException;
import com.dalrotia.ocg.framework.services.ServiceException;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacade;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;

import java.rmi.RemoteException;

import javax.ejb.FinderException;
import javax.naming.NamingException;

public class ConnectorSessionManagement extends ApplicationService
{

	private static final Logger s_logger = LoggerFactory.getLogger(ConnectorSessionManagement.class);
	/**
	 * Created eagerly when the class loads. It is the only instance, since nothing else can call
	 * the private constructor.
	 */
	private static final ConnectorSessionManagement s_singleton = new ConnectorSessionManagement();

	private static final String OFFICE_ID = "OFFICE_ID";
	private static final String AGENT_SIGN = "AGENT_SIGN";
	private static final String AGENT_DUTY_CODE = "AGENT_DUTY_CODE";
	private static final String AGENT_INITIALS = "AGENT_INITIALS";
	
	public static ConnectorSessionManagement getInstance()
	{
		return s_singleton;
	}

	public void postprocess(Context context) throws ServiceException,FatalServiceException
	{
		return;
	}

	public void preprocess(Context context) throws ServiceException, FatalServiceException
	{
		// If nothing is stored under "UMUserKey", preprocess returns without setting any property
		// or override.
		UMUser umUser = (UMUser) context.retrieveGlobalInfo("UMUserKey");
		if(umUser != null){
		
			// These properties are set before the override facade is requested. A failure in the
			// try block below therefore leaves them set.
			TransactionContext.setProperty("SI_JOIN_ID", umUser.getDCXID());
			TransactionContext.setProperty(AGENT_SIGN, umUser.getLoginDetails().getAgentSign());
			TransactionContext.setProperty(AGENT_INITIALS, umUser.getLoginDetails().getAgentInitials());
			TransactionContext.setProperty(AGENT_DUTY_CODE, umUser.getLoginDetails().getDutyCode());
			TransactionContext.setProperty(OFFICE_ID,umUser.getOfficeID());
			
			try{
				// The same login values are written again under two site-parameter naming schemes,
				// SITE_APIV2_* and SITE_SI_ORG_*, plus two office-id keys. Code reading either
				// scheme gets this user's values.
				OverrideFacade m_contextFacade =context.getOverrideFacade(true);

				// This overrides the default site constants
				m_contextFacade.overrideParameter("SITE_APIV2_AGENT_SIGN", umUser.getLoginDetails().getAgentSign());
				m_contextFacade.overrideParameter("SITE_APIV2_AGENT_INITIALS", umUser.getLoginDetails().getAgentInitials());
				m_contextFacade.overrideParameter("SITE_APIV2_DUTY_CODE", umUser.getLoginDetails().getDutyCode());
				m_contextFacade.overrideParameter("SITE_AMADEUS_OFFICE_ID", umUser.getOfficeID());
				m_contextFacade.overrideParameter("SITE_SI_ORG_SIGN", umUser.getLoginDetails().getAgentSign());
				m_contextFacade.overrideParameter("SITE_SI_ORG_AGENT_INIT", umUser.getLoginDetails().getAgentInitials());
				m_contextFacade.overrideParameter("SITE_SI_ORG_DUTY", umUser.getLoginDetails().getDutyCode());
				m_contextFacade.overrideParameter("SITE_OFFICE_ID", umUser.getOfficeID());				
				
			}catch (RemoteException e) {			
				// Lookup failures are only logged, and preprocess still returns normally.
				// Overrides applied before the failing call stay in effect, and the later ones are
				// skipped.
				s_logger.error("Override facade " +e);
			}catch (NamingException e) {
				s_logger.error("Override facade " +e);
			} catch (FinderException e) {
				s_logger.error("Override facade " +e);
			} 	
		}		
	}

	private ConnectorSessionManagement()
	{
		// Registers this service under the name "ConnectorSessionManagement".
		super("ConnectorSessionManagement");
	}


}
