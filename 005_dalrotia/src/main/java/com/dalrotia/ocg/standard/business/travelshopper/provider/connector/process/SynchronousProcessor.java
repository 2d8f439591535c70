package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.util.Collection;
import java.util.List;

/**
 * Implementations are created by ProcessorFactory through Class.newInstance, so they need an
 * accessible no-argument constructor. The factory creates a new instance on each call.
 * Per-processor state that must survive between send calls belongs in the ProcessorContext.
 */
public interface SynchronousProcessor
{
    /**
     * Receive provider requests and send them to providers.
     *
     * @param requests the list of provider request.
     * @param responseProcessor the response processor. Each response should be evaluated.
     * @param isFinal tells whether this will be the final call to this method.
     * @param context context information dedicted to the processor.
     * @return provider responses.
     * @throws ProcessException
     * @exclude
     */
    public List<Pair<ProcessorRequest, ProcessorResponse>> send(Collection<ProcessorRequest> requests,
            ResponseProcessor responseProcessor, boolean isFinal, ProcessorContext context) throws ProcessException;

    /**
     * Release resources held in the processor context.
     * @param context data to clean persistent data hold by last
     * synchronous send call.
     * @see #send(Collection, ResponseProcessor, boolean, ProcessorContext)
     * @exclude
     */
    public void release(ProcessorContext context);
}
