/*
 * Retrieves a PNR by record locator through a fare retrieve command, with the instance itself
 * serving as the request the command reads. It can run from a FareContext, using that context's
 * command factory, or from a bare VerbHandler, building its own FareCommandFactoryImpl. In both
 * paths the command is created with type 2, the same value getRetrieveType reports, and no
 * retrieve service or request date is supplied.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryImpl;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.Date;

/**
    <p>Request to retrieve the PNR in the default model or on request dependant on the flow of the communication session</p>
  */

public class RetrieveRequestImpl extends Request implements RetrieveRequestInterface
{

	private static final Logger s_logger = LoggerFactory.getLogger(RetrieveRequestImpl.class);
	
	/**
	 * Null until setRecordLocator is called; the command reads it back through getRecordLocator.
	 */
	private String m_recordLocator;

	@Override
	public String getRecordLocator()
	{
		return m_recordLocator;
	}
	public void setRecordLocator( String recordLocator )
	{
		m_recordLocator = recordLocator;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveRequestInterface#getRetrieveType()
	 */
	@Override
	public int getRetrieveType()
	{
		return 2;
	}



	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveRequestInterface#getRetrieveService()
	 */
	@Override
	public String getRetrieveService()
	{
		return null;
	}

	public Date getRequestDate()
	{
		return null;
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.Request#execute(com.dalrotia.ocg.standard.business.fare.FareContext)
	 */
	@Override
	public Response execute(FareContext fareContext)
	throws CommandException
	{
		s_logger.info("execute(FareContext)");
		// The type passed here is kept equal to getRetrieveType's value, as it is in the overload
		// below.
		RetrieveCommand l_command = fareContext.getFareCommandFactory().newRetrieveCommand(2);
		return l_command.execute(this, fareContext.getVerbHandler());
	}


	/**
	 * @see {@link #execute(FareContext)}
	 * @param verbHandler the verb handler to use for executing the request.
	 */
	public Response execute(VerbHandler verbHandler)
			throws CommandException
	{
		s_logger.info("execute(VerbHandler)");
		// A fresh factory is built on each call, since this overload has no fare context to take
		// one from.
		FareCommandFactoryImpl l_fareCommandFactoryImpl = new FareCommandFactoryImpl();
		RetrieveCommand l_command = l_fareCommandFactoryImpl.newRetrieveCommand(2);
		return l_command.execute(this, verbHandler);
	}

}
