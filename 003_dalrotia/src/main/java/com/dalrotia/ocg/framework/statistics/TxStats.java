/*
 * Measures wall-clock time from creation or the last reset. getElapsedTime can be read many times
 * without changing the start.
 */
package com.dalrotia.ocg.framework.statistics;

/**
 * The statistics of a transaction: when it started.
 */
public class TxStats
{
    private long m_start = System.currentTimeMillis();

    /**
     * Starts the transaction again from now.
     */
    public void reset()
    {
        m_start = System.currentTimeMillis();
    }

    /**
     * @return the milliseconds since the transaction started
     */
    public long getElapsedTime()
    {
        // Based on the system clock, so a clock change can make the result jump or turn negative.
        return System.currentTimeMillis() - m_start;
    }
}
