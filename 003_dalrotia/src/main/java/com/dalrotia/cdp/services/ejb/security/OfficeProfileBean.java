package com.dalrotia.cdp.services.ejb.security;

import com.dalrotia.cdp.adapters.security.OfficeProfileAdapter;
import com.dalrotia.cdp.adapters.security.OfficeProfileAdapter2;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse_2;
import com.dalrotia.cdp.services.CommonSessionBeanCore;

/**
 * OfficeProfileBean is the Session EJB that fetches Office Profile details
 */
public class OfficeProfileBean extends CommonSessionBeanCore
{
	/**
	 * Fetches Office Profile details for the given office.
	 * @param cSConnectorContext Provides information about the context of the request
	 * @param aOfficeID the Office ID
	 * @return OfficeProfileResponse. Returned object containing the OfficeProfile information
	 * @throws Exception if it failed
	 */
	public OfficeProfileResponse getOfficeProfile(CSConnectorContext cSConnectorContext, String aOfficeID) throws Exception
	{
		 //sets the transaction id on the current thread
		 setCurrentTrxId(cSConnectorContext);
		 OfficeProfileAdapter officeProfileAdapter = new OfficeProfileAdapter(aOfficeID);
		 // Set before adapt() so that it applies to this call; any failure then reaches the caller
		 // through the throws Exception clause.
		 officeProfileAdapter.setManageConnectorException(false);
		 // The cast assumes adapt() returns an OfficeProfileResponse; any other type throws
		 // ClassCastException.
		 return (OfficeProfileResponse)officeProfileAdapter.adapt(cSConnectorContext);
	}
	
	/**
	 * Fetches Office Profile details for the given office.
	 * @param cSConnectorContext Provides information about the context of the request
	 * @param aOfficeID the Office ID
	 * @return OfficeProfileResponse_2. Returned object containing the OfficeProfile information more one level struct
	 * @throws Exception if it failed
	 */
	public OfficeProfileResponse_2 getOfficeProfile2(CSConnectorContext cSConnectorContext, String aOfficeID) throws Exception
	{
		 // Set the transaction id first so that the work in adapt() runs on this thread under the
		 // caller's id.
		 setCurrentTrxId(cSConnectorContext);
		 OfficeProfileAdapter2 officeProfileAdapter = new OfficeProfileAdapter2(aOfficeID);
		 officeProfileAdapter.setManageConnectorException(false);
		 // The cast assumes adapt() returns an OfficeProfileResponse_2; any other type throws
		 // ClassCastException.
		 return (OfficeProfileResponse_2)officeProfileAdapter.adapt(cSConnectorContext);
	}

}
