/*
 * Fetches a fare calculation by numeric id. process builds a fare context with the inherited
 * createFareContext and executes the fare calculation command on that context's verb handler. It
 * releases the handler unless the constructor flag was false, fills a FareCalculation from the
 * response, then runs FareCalculationDecoding over the context's decode cache.
 */
package com.dalrotia.ocg.standard.business.farecommon.process.farecalc;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.fare.FareCalculationCommandImpl;
import com.dalrotia.ocg.standard.access.implementation.fare.FareCalculationRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareCalculationFiller;
import com.dalrotia.ocg.standard.business.farecommon.process.AbstractSubsequentTransactionProcess;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;

public class FareCalculationProcess extends AbstractSubsequentTransactionProcess 
{
    public FareCalculationProcess()   
    {
      super();
    }
	
	/**
	 * Passing false leaves the verb handler open after the command runs; the no-argument
	 * constructor keeps the inherited default of true.
	 */
	public FareCalculationProcess(boolean releaseVerbHandler) 
	{ 
	  m_releaseVerbHandler = releaseVerbHandler;
	}
	
	
    public FareCalculation process(int id,SiteContext siteContext) throws RemoteException, ApiException, CommandException
    {
		// The flow signature carries the fare calculation transaction id; a verb handler or decode
		// cache already set through initContext is reused instead of creating a new one.
		FareContext ctx = createFareContext(FlowSignature.TRANSACTION_FARECALCULATION, siteContext); 
		FareCalculationCommand cmd = new FareCalculationCommandImpl();
		FareCalculationRequest request = new FareCalculationRequestImpl(id);		
        FareCalculationResponse response =  null ; 
		
		try 
		{
		  response = 	cmd.execute(request,ctx.getVerbHandler());	 	
		}
		finally
		{
			// Sits in finally so the handler is released even when execute throws, before the
			// exception leaves process.
			if (m_releaseVerbHandler && ctx!=null)
			{
			     ctx.releaseVerbHandler();    
			}
		}		
		
        FareCalculation farecalc = null ; 
		// A null response leaves farecalc null, but decoding below still runs and null is
		// returned.
		if (response!=null)
		{			
		   farecalc = FareCalculationFiller.getInstance().fill(response, ctx);
		}
				
        // Decoding runs whether or not a response arrived, on the same decode cache the context
        // was built with.
        FareCalculationDecoding decoder = new FareCalculationDecoding(ctx.getDecodeCache());
        decoder.decode(siteContext);
					
		return farecalc;
    }

}
