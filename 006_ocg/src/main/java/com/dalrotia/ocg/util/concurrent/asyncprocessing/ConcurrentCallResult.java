/*
 * Serializable bean that pairs the number of requests launched in a parallel call with the
 * responses collected for them.
 */
package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import java.io.Serializable;

/**
 * Result of a set of requests run in parallel: the number of requests launched and their responses.
 */
public class ConcurrentCallResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the object is built with the no-argument constructor, until it is set.
     */
    private int m_nbOfParallelTaskLaunched;
    /**
     * Null until setResult is called. Its type is left open, so readers must cast it.
     */
    private Serializable m_result;

    public ConcurrentCallResult()
    {
    }

    /**
     * @param nbOfParallelTaskLaunched the number of requests launched
     */
    public ConcurrentCallResult(int nbOfParallelTaskLaunched)
    {
        m_nbOfParallelTaskLaunched = nbOfParallelTaskLaunched;
    }

    public int getNbOfParallelTaskLaunched()
    {
        return m_nbOfParallelTaskLaunched;
    }

    public void setNbOfParallelTaskLaunched(int nbOfParallelTaskLaunched)
    {
        m_nbOfParallelTaskLaunched = nbOfParallelTaskLaunched;
    }

    /**
     * @return the responses, usually a list
     */
    public Serializable getResult()
    {
        return m_result;
    }

    public void setResult(Serializable result)
    {
        m_result = result;
    }
}
