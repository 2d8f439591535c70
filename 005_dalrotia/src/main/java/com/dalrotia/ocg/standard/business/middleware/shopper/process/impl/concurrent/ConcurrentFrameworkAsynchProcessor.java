/*
 * Starts service requests as asynchronous jobs and polls them later, keeping the pending jobs in
 * the context's asynchronous slot as a HashMap from Token to the AsynchronousRequest that started
 * it. send() wraps each request's embedded ServiceRequest for the Receiver, starts it and returns
 * one AsynchronousResponse per token. check() takes those tokens, hands finished results to the
 * callback chain and drops them from the map, and release() cancels whatever tokens remain. Each
 * call opens its own AsyncProcessor on the "async_processing" namespace and closes it before
 * returning, so no processor is held between calls; check() reads the map that send() creates on
 * the same context.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.AsynchronousProcessor;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ProcessException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorContext;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.AsynchronousResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncFactory;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncProcessor;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Processor for dispatching asynchronous requests and retrieving asynchronous
 * responses.
 * 
 * Asynchronous processing is implemented with Asynchronous Processing APIs
 * available in amadeus Concurrent Framework.
 *
 */
public class ConcurrentFrameworkAsynchProcessor extends ConcurrentFrameworkAbstractProcessor
    implements AsynchronousProcessor
{
    private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFrameworkAsynchProcessor.class);

    public void init(ConfigurationNode node)
    {
    }

    public List send(List requests, ShopperProcessorCallBack callback, ShopperProcessorContext context)
        throws ProcessException
    {
        AsyncProcessor processor;
        try
        {
            // A new processor is created and opened on every call; a FatalException here becomes a
            // ProcessException before any request is started.
            processor = AsyncFactory.createProcessor(getNamespace());
            processor.open();
        }
        catch (FatalException e)
        {
            throw new ProcessException("Unable to initialize an asynchronous processor.", e);
        }

        LinkedList result = new LinkedList();

        // The map is created lazily and stored back in the context, so successive send() calls on
        // the same context add to one shared token/request map.
        HashMap tokensRequests = (HashMap) context.getAsynchronousData();
        if (tokensRequests == null)
        {
            tokensRequests = new HashMap();
            context.setAsynchronousData(tokensRequests);
        }

        Iterator it = requests.iterator();
        while (it.hasNext())
        {
            AsynchronousRequest req = (AsynchronousRequest) it.next();
            // Only the embedded ServiceRequest travels to the Receiver; the AsynchronousRequest
            // wrapper stays in the map so check() can recover it by token.
            com.dalrotia.ocg.util.concurrent.Request r = encapsulateReceiver(req.getEmbeddedRequest());

            Token token;
            try
            {
                if (s_logger.isInfoEnabled())
                {
                    s_logger.info("Shopper Framework Processor: start asynchronous request");
                }
                token = processor.startProcess(r);
                // Results follow the order of the input requests, with one AsynchronousResponse
                // for each request that was started.
                result.add(new AsynchronousResponse(token));
                tokensRequests.put(token, req);
            }
            catch (FatalException e)
            {
                // On a failed start the processor is closed before the exception is rethrown; a
                // failure while closing is only logged, so the start error is the one that
                // propagates. Requests started before the failure stay recorded in the map.
                try
                {
                    processor.close();
                }
                catch (FatalException e2)
                {
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("Unable to close the asynchronous processor.", e2);
                    }
                }
                throw new ProcessException("An error occured when processing a connector request.", e);
            }
        }

        try
        {
            // A close failure here is reported as ProcessException even though every token has
            // already been recorded in the map.
            processor.close();
        }
        catch (FatalException e)
        {
            throw new ProcessException("An error occured when closing the asynchronous processor.", e);
        }

        return result;
    }

    public List check(List tokens, ShopperProcessorCallBack callback, ShopperProcessorContext context)
        throws ProcessException
    {
        AsyncProcessor processor;
        try
        {
            processor = AsyncFactory.createProcessor(getNamespace());
            processor.open();
        }
        catch (FatalException e)
        {
            throw new ProcessException("Unable to initialize an asynchronous processor.", e);
        }

        LinkedList responses = new LinkedList();

        // check() does not create the map; it relies on the one that send() stored in the context.
        HashMap tokensRequests = (HashMap) context.getAsynchronousData();

        Iterator it = tokens.iterator();
        while (it.hasNext())
        {
            Token token = (Token) it.next();
            AsynchronousRequest req = (AsynchronousRequest) tokensRequests.get(token);

            try
            {
                if (s_logger.isInfoEnabled())
                {
                    s_logger.info("Shopper Framework Processor: check asynchronous request");
                }

                // The output list has one entry per input token, in the same order: the
                // ServiceResponse for a finished token and null for one still running. For
                // example, tokens [t1, t2] with only t2 done give [null, resp2].
                if (processor.hasResult(token))
                {
                    // Only the first result of a request is used.
                    Serializable response = processor.getFirstResult(token).getResult();
                    // The response is paired with the embedded ServiceRequest, while the callback
                    // chain receives the AsynchronousRequest wrapper itself.
                    ServiceResponse resp = new ServiceResponse(req.getEmbeddedRequest(), response);
                    callback.processResponse(req, resp);
                    responses.add(resp);
                    // Once removed, the token is neither checked again nor cancelled by release();
                    // unfinished tokens stay in the map for a later check().
                    tokensRequests.remove(token);
                }
                else
                {
                    responses.add(null);
                }
            }
            catch (FatalException e)
            {
                // As in send(), the processor is closed on failure and a close error is only
                // logged, so the retrieval error is the one thrown.
                try
                {
                    processor.close();
                }
                catch (FatalException e2)
                {
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("Unable to close the asynchronous processor.", e2);
                    }
                }
                throw new ProcessException("Error retrieving asynchronous response.", e);
            }
        }

        try
        {
            processor.close();
        }
        catch (FatalException e)
        {
            throw new ProcessException("An error occured when closing the asynchronous processor.", e);
        }
        
        return responses;
    }
    
    /**
     * @return the asynchronous processing namespace
     */
    private String getNamespace()
    {
        return "async_processing";
    }

    public void release(ShopperProcessorContext context)
    {
        // Pending tokens are the keys of the token/request map stored by send()
        HashMap tokens = (HashMap) context.getAsynchronousData();
        // There is nothing to cancel when send() never ran on this context or when check() has
        // already collected every token.
        if (tokens != null && tokens.size() != 0)
        {
            AsyncProcessor processor;
            try
            {
                processor = AsyncFactory.createProcessor(getNamespace());
                processor.open();
            }
            catch (FatalException e)
            {
                if (s_logger.isErrorEnabled())
                {
                    s_logger.error(
                        "While trying to release resources for the asynchronous processor, an error occured when initializing the asynchronous processor.",
                        e);
                }
                // If the processor cannot be opened, the map is left in the context with its
                // tokens still recorded.
                return;
            }

            Iterator it = tokens.keySet().iterator();
            while (it.hasNext())
            {
                Token token = (Token) it.next();

                if (s_logger.isInfoEnabled())
                {
                    s_logger.info("Shopper Framework Processor: cancelling an asynchronous request.");
                }

                try
                {
                    // A cancel failure on one token is logged and the loop goes on to cancel the
                    // remaining tokens.
                    processor.postCancel(token);
                }
                catch (FatalException e)
                {
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("An error occured when cancelling an asynchronous request.", e);
                    }
                }
            }
            try
            {
                processor.close();
            }
            catch (FatalException e)
            {
                if (s_logger.isErrorEnabled())
                {
                    s_logger.error("Unable to close the asynchronous processor.", e);
                }
            }
            // The map is dropped only after cancellation has been tried for every token, so a
            // later send() starts a fresh map.
            context.setAsynchronousData(null);
        }
    }
}
