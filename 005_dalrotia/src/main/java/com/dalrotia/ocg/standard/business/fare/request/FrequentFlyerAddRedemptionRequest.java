/*
 * Adds a frequent flyer redemption entry for each non-infant traveller by calling the services'
 * createFQTR once per traveller with the shared award account number, company code and record
 * locator. The service is looked up on the first execute unless one was supplied beforehand
 * through the package-level setter. After each call, error 1332 in the fare context's error list
 * is logged and removed, so the loop goes on and that error does not stay in the context. Execute
 * always returns null.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Iterator;
import java.util.List;

public class FrequentFlyerAddRedemptionRequest extends Request
{
	private static final long serialVersionUID = -4208974959208333098L;

	private String m_awardAccountNumber;
	private String m_awardAccountCompanyCode;
	private List<Traveller> m_nonInfantTravellerList;
	private String m_recordLocator;
	private IFrequentFlyerServices m_ffServices;

	@Override
	public Response execute(FareContext fareContext) throws FareTechnicalException ,FareFunctionalException , CommandException
	{
		// The lookup runs only when no service is set, so a service supplied through
		// setFrequentFlyerServices is kept and used.
		if (m_ffServices == null)
		{
			m_ffServices = ObjectFactoryService.instance(IFrequentFlyerServices.class);
		}

		Traveller tmpTraveller;

		// With a null list no createFQTR call is made at all; an empty list gives the same result.
		if (null != m_nonInfantTravellerList)
		{
			for (Iterator<Traveller> iter = m_nonInfantTravellerList.iterator(); iter.hasNext();)
			{
				tmpTraveller = iter.next();

				// The traveller's tatoo reference number is passed as text, so 3 becomes "3"; the
				// three null arguments go through unchanged.
				m_ffServices.createFQTR(
						/* Last name */		tmpTraveller.getLastName(), 
						/* First name */	tmpTraveller.getFirstName(), 
						/* FF Number */		m_awardAccountNumber, 
						/* Company Code */	m_awardAccountCompanyCode, 
						/* Tatoo Nb */		Integer.toString(tmpTraveller.getPassengerTatooReferenceNumber()),
						/* Verb Handler  */	fareContext.getVerbHandler(),
						/* Site Context */	fareContext.getSiteContext(),
						/* Err List */		fareContext.getErrorList(),
						null, null, null,
						m_recordLocator);
				
				// A failed FQTR does not block the flow: the error is logged and removed from the list
				if( fareContext.getErrorList()!=null ){
					// Only error 1332 is handled here; any other error that createFQTR adds stays
					// in the list for the caller to see.
					if(  fareContext.getErrorList().getError(1332)!=null ){
						FunctionalLogger.log(this, 
								6, 
								"Faring", -1, 
								"Error creating Frequent Flyer Redemption. This error is non-blocking for the flow. Details-" +
								" FF Num: "+m_awardAccountNumber+
								", Last Name/First Name: "+tmpTraveller.getLastName()+"/"+tmpTraveller.getFirstName()+
								", REC_LOC: "+m_recordLocator+", Award Company Code: "+m_awardAccountCompanyCode+
								", passenger Tatto: "+tmpTraveller.getPassengerTatooReferenceNumber());
						fareContext.getErrorList().remove(1332);
					}	
				}
			}
		}

		// No response is built, so callers get null whether or not any traveller was processed.
		return null;
	}

	/**
	 * Package-level, so only code in this package can supply a service and skip the lookup.
	 */
	void setFrequentFlyerServices(IFrequentFlyerServices ffServices)
	{
		m_ffServices = ffServices;
	}

	/**
	 * @param awardAccountNumber
	 *            The m_awardAccountNumber to set.
	 */
	public void setAwardAccountNumber(String awardAccountNumber)
	{
		m_awardAccountNumber = awardAccountNumber;
	}

	/**
	 * @param awardAccountCompanyCode
	 *            The m_awardAccountCompanyCode to set.
	 */
	public void setAwardAccountCompanyCode(String awardAccountCompanyCode)
	{
		m_awardAccountCompanyCode = awardAccountCompanyCode;
	}

	/**
	 * @param nonInfantTravellerList
	 *            The m_nonInfantTravellerList to set.
	 */
	public void setNonInfantTravellerList(List<Traveller> nonInfantTravellerList)
	{
		m_nonInfantTravellerList = nonInfantTravellerList;
	}

	/**
	 * @param recordLocator
	 *            The m_recordLocator to set.
	 */
	public void setRecordLocator(String recordLocator)
	{
		m_recordLocator = recordLocator;
	}
}
