package com.dalrotia.ocg.util.concurrent;

import java.io.Serializable;

/**
 * A request sent by a {@link Sender}: a payload and the class name of the {@link Receiver} that processes it.
 */
public interface Request extends Serializable
{
    /**
     * @param obj the payload of the request
     */
    public void setRequest(Serializable obj);

    /**
     * @return the payload of the request
     */
    public Object getRequest();

    /**
     * @param destination fully qualified class name of the receiver processing this request
     */
    public void setDestination(String destination);

    /**
     * @return fully qualified class name of the receiver processing this request
     */
    public String getDestination();

    /**
     * @return the priority of the request
     */
    public int getPriority();
}
