package com.dalrotia.ocg.standard.access.powered.fare.masterpricer;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.parser.MasterPricerHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Master pricer command implementation for fares that also copies the request id into the response.
 */
public class MasterPricerParserCommandFaresImpl extends MasterPricerCommandFaresImpl
{
    /**
     * Executes the request and returns appropriate response.
     *
     * @param a_request command's request. 
     * @param a_vh Verb overrider - can be <CODE>null</CODE>
     *
     * @return response
     *
     * @exception TechnicalException when error occurs.
     */
    public  MasterPricerResponse execute(MasterPricerRequest a_request, VerbHandler a_vh)
    throws TechnicalException, FunctionalException
    {
        // These are the same steps as the parent execute; the only addition is the request id copy
        // below. A change to the parent flow has to be repeated here.
        MasterPricerHandler l_handlerDispatcher = new MasterPricerHandler( getVerbReplyTag() );
        executeRequest(a_request, a_vh, l_handlerDispatcher);
           
        MasterPricerAPIResponseImpl l_response = new MasterPricerAPIResponseImpl
        (
            getVerbReplyTag(),
            l_handlerDispatcher.getTechnicalDataMap()
        ); 

        l_response.setErrorMessage(l_handlerDispatcher.getErrorMessage());
        l_response.setResponse(l_handlerDispatcher.getMasterPricerParsedAPIResponse());
        // This echoes the caller's request id so the response can be matched to its request.
        // a_request must not be null, since it is used both here and in executeRequest.
        l_response.setRequestId(a_request.getRequestId());

        return l_response;
    }
	            	
}
