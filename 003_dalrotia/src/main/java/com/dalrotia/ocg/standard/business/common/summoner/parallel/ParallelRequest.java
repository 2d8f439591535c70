package com.dalrotia.ocg.standard.business.common.summoner.parallel;

import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingProvider;
import com.dalrotia.ocg.standard.business.common.summoner.Query;

import java.io.Serializable;

/**
 * Wrapper to call parallel execution
 * 
 * 
 */
final class ParallelRequest implements Serializable
{
    /**
     * Position of the provider in the providers array, reused as the slot for its answer.
     */
    private int m_index;

    /**
     * Sub-context for this index, so each provider runs with its own context.
     */
    private ProcessingContext m_context;

    private Query m_request;

    /**
     * Being Serializable, this wrapper can only be serialized if the context, query and provider
     * are serializable too.
     */
    private ProcessingProvider m_processProvider;


    /**
     * @param index the index for result.
     * @param context the context
     * @param request the request
     * @param provider the provider to be called
     */
    public ParallelRequest (int index, ProcessingContext context,
            Query request, ProcessingProvider provider)
    {
        m_index = index;
        m_context = context;
        m_request = request;
        m_processProvider = provider;
    }


    /**
     * @return the context
     */
    public ProcessingContext getContext ()
    {
        return m_context;
    }


    /**
     * @return the processProvider
     */
    public ProcessingProvider getProcessProvider ()
    {
        return m_processProvider;
    }


    /**
     * @return the request
     */
    public Query getRequest ()
    {
        return m_request;
    }


    /**
     * @return the index
     */
    public int getIndex ()
    {
        return m_index;
    }
}
