/*
 * Sends a batch of ServiceRequests synchronously through a concurrent-framework Sender and returns
 * their responses in the order of the requests. Each request is wrapped for the Receiver, and the
 * Sender runs them with a ResponseProcess that passes each response through the callback chain.
 * The returned responses are then matched back to request positions by equality. A configured
 * concurrent namespace is used for parallel batches of more than one request, otherwise the
 * sequential one, and framework exceptions are mapped to FatalProcessException or
 * ErraticProcessException.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ErraticProcessException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.FatalProcessException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ProcessException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorContext;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.SynchronousProcessor;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceFailureResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Connector processor, implemented using the amadeus
 * Concurrent Framework API.
 *
 */
public class ConcurrentFrameworkProcessor extends ConcurrentFrameworkAbstractProcessor
    implements SynchronousProcessor
{
    private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFrameworkProcessor.class);

    /**
     * This stays null unless init() finds the property; while it is null, parallel sending is
     * never chosen.
     */
    private String concurrentNamespace = null;
    /**
     * This default is the namespace for which SenderFactory returns its own SequentialSender
     * instead of a framework sender.
     */
    private String sequentialNamespace = SenderFactory.DEFAULT_SEQUENTIAL_SENDER_NAMESPACE;
   
    private static final String CONCURRENT_NAMESPACE = "concurrent_namespace";
    private static final String SEQUENTIAL_NAMESPACE = "sequential_namespace";

    public ConcurrentFrameworkProcessor()
    {
    }

    public List send(List requests, ShopperProcessorCallBack callback, boolean parallel, ShopperProcessorContext ctx)
        throws ProcessException
    {
        try
        {
            String namespace = getConcurrentFrameworkNamespace(parallel, requests);
            Sender sender = SenderFactory.getSenderInstance(namespace);
            sender.open();

            ResponseProcess responseProcess = new ResponseProcess(callback);

            List concurrentRequests = new ArrayList(requests.size());

            Iterator it = requests.iterator();
            while (it.hasNext())
            {
                concurrentRequests.add(encapsulateReceiver((ServiceRequest) it.next()));
            }

            if (s_logger.isInfoEnabled())
            {
                s_logger.info(
                    "Shopper Framework Processor: send "
                        + concurrentRequests.size()
                        + " synchronous requests.");
            }

            // The timeout is passed as -1; SequentialSender ignores this value.
            List responses = sender.execute(concurrentRequests, responseProcess, -1);

            if (s_logger.isInfoEnabled())
            {
                s_logger.info("Shopper Framework Processor: " + responses.size() + " synchronous responses received.");
            }

            // The array is sized to the request list, so the slot of any request with no matching
            // response stays null in the returned list.
            ServiceResponse[] finalResponses = new ServiceResponse[requests.size()];
            for (Iterator it1 = responses.iterator(); it1.hasNext();)
            {
                com.dalrotia.ocg.util.concurrent.Response concurrentResponse =
                    (com.dalrotia.ocg.util.concurrent.Response) it1.next();
                Pair requestResponse = desencapsulateResponse(concurrentResponse);

                // Match the response with the request that generated it
                for (int i = 0; i < finalResponses.length; i++)
                {
                    // Filled slots are skipped so that equal requests each get their own response:
                    // the first matching response fills slot 0 and the next fills slot 1.
                    if (finalResponses[i] != null)
                    {
                        continue;
                    }

                    ServiceRequest req = (ServiceRequest) requests.get(i);
                    // Matching relies on ServiceRequest.equals against the request carried back in
                    // the response, not on the order in which the Sender returns responses.
                    if (req.equals(requestResponse.getOne()))
                    {
                        ServiceResponse resp = ((ServiceResponse) requestResponse.getSecond());
                        finalResponses[i] = resp;
                        if (resp instanceof ServiceFailureResponse)
                        {
                            // The original request is attached to a failure response; Receiver
                            // builds failures for non-ServiceRequest input with a null request.
                            finalResponses[i].setRequest(req);
                        }
                        break;
                    }
                }
            }

            // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
            // or remove entries.
            return Arrays.asList(finalResponses);
        }
        catch (FatalException e)
        {
            throw new FatalProcessException("A fatal error occured within the concurrent framework", e);
        }
        catch (TimeOutException e)
        {
            // Timeouts and load limits map to ErraticProcessException, which keeps them apart from
            // framework failures mapped to FatalProcessException.
            throw new ErraticProcessException("A timeout has been raised by the concurrent framework", e);
        }
        catch (MaximumLoadException e)
        {
            throw new ErraticProcessException("A maximum load error occured within the concurrent framework", e);
        }
    }

    /**
     * Retrieves the namespace to be used to get the appropriate concurrent framework sender,
     * according to the parallel and the mono-requests constraint.
     */
    private String getConcurrentFrameworkNamespace(boolean parallel, Collection requests)
    {
        String namespace;
        
        // For example, parallel=true with 3 requests and a configured concurrent namespace selects
        // the concurrent namespace; a single request, parallel=false or no configured namespace
        // falls back to the sequential one.
        if (requests.size() > 1 && parallel && concurrentNamespace != null)
        {
            namespace = concurrentNamespace;
        }
        else
        {
            namespace = sequentialNamespace;
        }
        
        return namespace;
    }

    public void init(ConfigurationNode config)
    {
        // Each property replaces its default only when it is set in the configuration node.
        if (config.isPropertySet(CONCURRENT_NAMESPACE))
        {
            concurrentNamespace = config.getStringProperty(CONCURRENT_NAMESPACE);
        }
        if (config.isPropertySet(SEQUENTIAL_NAMESPACE))
        {
            sequentialNamespace = config.getStringProperty(SEQUENTIAL_NAMESPACE);
        }
    }
    
    public void release(ShopperProcessorContext context)
    {
    }
}
