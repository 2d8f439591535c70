/*
 * Executes a single Value Pricer request inside the concurrent framework. process unpacks the
 * ConcurrentVPRequest and obtains a VerbHandler from its API parameters and GDS type. It then runs
 * the ValuePricerRequest with that handler and wraps the resulting access response through
 * Factory.createResponse. preProcess and postProcess do nothing.
 */
package com.dalrotia.ocg.standard.business.valuepricer.command;

import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *  Class that implements <code>Receiver</code>.
 *  The role of this class is to execute the command concurrently.
 */
public class ConcurrentVPReceiver implements Receiver
{

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
     */
    public void preProcess()
    {   
        
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
     */
    public void postProcess()
    {
        
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Receiver#process()
     */
    public Response process(Request request)
    {
        // This cast sits outside the try block, so a wrong payload type propagates to the caller
        // instead of being logged.
        ValuePricerRequest vpRequest = (ValuePricerRequest) request.getRequest();
        // Stays null when any step fails, so callers receive null rather than an exception.
        Response response = null;
        VerbHandler verbHandler = null;
        
        try
        {
            // The request must be a ConcurrentVPRequest; these casts run inside the try, so a
            // mismatch is logged as an unexpected exception.
            FareCommandFactoryInterface fareCommandFactoryInterface = ((ConcurrentVPRequest) request).getFareCommandFactoryInterface();
            DataMap configurationDataMap = ((ConcurrentVPRequest) request).getAPIParam();
            String gdsType = ((ConcurrentVPRequest) request).getGDSType();
            
            // The handler is acquired here and must be released in the finally block, whatever the
            // outcome.
            verbHandler = VerbHandlerFactory.getHandler(configurationDataMap, gdsType);
            com.dalrotia.ocg.standard.access.Response accessResponse = vpRequest.execute( fareCommandFactoryInterface, verbHandler );
            response = Factory.createResponse(accessResponse, request);
        }
        catch (FatalException e)
        {
            // Failures are logged and swallowed; the method then returns a null response.
            Log.error(this, "Fatal exception on parallel execution ", e);
        }
        catch (Exception ee)
        {
            Log.error(this, "Unexpected Exception ", ee);
        }
        finally 
        {
            // The handler is still null when getHandler or an earlier cast threw, so there is
            // nothing to release.
            if (verbHandler != null)
            {
                verbHandler.release();
            }
        }
        
        return response;
        
    }

}
