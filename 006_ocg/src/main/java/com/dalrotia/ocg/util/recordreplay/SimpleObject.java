/*
 * Holds one recorded call: its request, its response and its start and end times. Subclasses name
 * the kind of call through getType. Every held value is Serializable, so a whole snapshot can be
 * serialized.
 */
package com.dalrotia.ocg.util.recordreplay;

import java.io.Serializable;

/**
 * Snapshot of a recorded call: its request, its response and when it ran.
 */
public abstract class SimpleObject implements Serializable
{
    /**
     * A fixed id keeps snapshots that are already stored readable after the class is compiled
     * again.
     */
    private static final long serialVersionUID = 1L;

    protected Serializable m_request;
    protected Serializable m_response;
    /**
     * The setters store the times as given, with no unit or order check against the end time.
     */
    protected long m_startTime;
    protected long m_endTime;

    public void setRequest(Serializable request)
    {
        m_request = request;
    }

    public void setResponse(Serializable response)
    {
        m_response = response;
    }

    public Serializable getResponse()
    {
        return m_response;
    }

    public void setStartTime(long startTime)
    {
        m_startTime = startTime;
    }

    public void setEndTime(long endTime)
    {
        m_endTime = endTime;
    }

    /**
     * @return the kind of call recorded, e.g. "HOST"
     */
    public abstract String getType();
}
