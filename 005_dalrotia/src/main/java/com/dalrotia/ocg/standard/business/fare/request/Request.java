package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

import java.io.Serializable;

/**
	Request definition.
*/
public abstract class Request implements Serializable
{
	/**
	    Executes the request.
	    @param p_fareContext Fare context.
	    @return Request's response.   
	*/
	public abstract Response execute( FareContext p_fareContext )
		throws FareTechnicalException, FareFunctionalException, CommandException;
}
