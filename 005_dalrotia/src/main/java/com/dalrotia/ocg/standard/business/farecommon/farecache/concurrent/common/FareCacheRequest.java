package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common;

import com.dalrotia.ocg.util.concurrent.Request;

import java.io.Serializable;

/**
 * A Request appropriate for use by a Sender to call a FareCacheMsgReceiver.
 * 
 *
 */
public class FareCacheRequest implements Request {

    /**
     * Not final: both fields can be replaced after construction through setMessage(), setRequest()
     * and setDestination().
     */
    private FareCacheAsynchronousMessage m_message;
    private String m_messageReceiver;

    
    /**
     * Constructor - set the name of the Receiver which will process the
     * request, and the request object itself.
     * 
     * @param destination
     *            the name of the receiver
     * @param fcMessage the message to be sent to the receiver
     */
    public FareCacheRequest(String destination, FareCacheAsynchronousMessage fcMessage) {
        m_messageReceiver = destination;
        m_message = fcMessage;
    }

    /**
     * Method to set an object as the message to be sent to the receiver
     * 
     * @param fcMessage
     *            the message to be sent to the receiver
     */
    public void setMessage(FareCacheAsynchronousMessage fcMessage) {
        // Unlike setRequest(), this takes the message type directly, so no runtime check is
        // needed.
        m_message = fcMessage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Request#setRequest(java.io.Serializable)
     */
    public void setRequest(Serializable obj) {
        // A null argument fails the instanceof test and also throws, so setRequest never stores
        // null; setMessage() and the constructor do accept null.
        if (obj instanceof FareCacheAsynchronousMessage) {
            m_message = (FareCacheAsynchronousMessage) obj;
        } else {
            throw new ClassCastException(
                    "Expecting FareCacheAsynhcronous Message");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Request#getRequest()
     */
    public Object getRequest() {
        return m_message;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Request#setDestination(java.lang.String)
     */
    public void setDestination(String destination) {
        m_messageReceiver = destination;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Request#getDestination()
     */
    public String getDestination() {
        return m_messageReceiver;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Request#getPriority()
     */
    public int getPriority() {
        // Every FareCache request reports the same priority, 0, so none is favoured over another.
        return 0;
    }

}
