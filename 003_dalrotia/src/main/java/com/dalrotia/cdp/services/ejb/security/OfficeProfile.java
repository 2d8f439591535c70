/*
 * Remote interface of the office profile session bean; both methods take the request context and
 * an office ID and differ only in the response type they return.
 */
package com.dalrotia.cdp.services.ejb.security;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse_2;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface OfficeProfile extends EJBObject 
{
	public OfficeProfileResponse getOfficeProfile(CSConnectorContext cSConnectorContext , String aOfficeID)
	  throws Exception, RemoteException;
	
	public OfficeProfileResponse_2 getOfficeProfile2(CSConnectorContext cSConnectorContext , String aOfficeID)
	  throws Exception, RemoteException;
}
