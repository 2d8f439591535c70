/*
 * Mutable Result whose natural order is its result number, so a list of these sorts by that
 * number.
 */
package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import java.io.Serializable;

/**
 * Plain {@link Result}.
 */
public class ResultImpl implements Result
{
    private static final long serialVersionUID = 1L;

    private Serializable m_result;
    /**
     * Defaults to 0 until setResultNumber is called; nothing here assigns it automatically.
     */
    private int m_resultNumber;
    private boolean m_finished;

    public Serializable getResult()
    {
        return m_result;
    }

    public void setResult(Serializable result)
    {
        m_result = result;
    }

    public int getResultNumber()
    {
        return m_resultNumber;
    }

    public void setResultNumber(int order)
    {
        m_resultNumber = order;
    }

    public boolean isFinished()
    {
        return m_finished;
    }

    public void setFinished()
    {
        m_finished = true;
    }

    public int compareTo(Object o)
    {
        // Integer.compare avoids the overflow that a subtraction could hit. Comparing with an
        // object that is not a Result throws ClassCastException.
        return Integer.compare(m_resultNumber, ((Result) o).getResultNumber());
    }
}
