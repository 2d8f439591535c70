package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common;

import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * This is the base class for calling a {@link FareCacheMsgReceiver}. To ease
 * creation of specific calls
 * ({@link com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.FareCacheUpdateConcurrentCall}),
 * implementations of this class should override the {@link #getReceiverName()}
 * method, to return the name of the receiver intended to process the request. 
 */
public abstract class FareCacheConcurrentCall {
    /**
     * The namespace used to locate the Sender
     */
    public static final String FARECAHE_NAMESPACE = "FareCache";
    
    /**
     * Obtain the name of the receiver which will process this request
     * 
     * @return the name of the receiver which will process this request
     */
    protected abstract String getReceiverName();
        
    /**
     * the list containing the FareCacheRequest object to send to the
     * receiver.
     */
    private List m_requests = null;
    
    /**
     * Constructor
     * 
     * @param message
     *            the message to send to the receiver
     */
    protected FareCacheConcurrentCall(FareCacheAsynchronousMessage message) {
        // Always holds exactly one request; executeQueries() sends this same list again on every
        // call.
        m_requests = new LinkedList();
        // getReceiverName() runs inside this constructor, before subclass instance fields are set,
        // so implementations must return a value that does not depend on instance state, such as a
        // static constant.
        m_requests.add(new FareCacheRequest(getReceiverName(), message));
    }
    
    /**
     * Executes the call to the receiver
     * 
     * @throws FatalException
     *             if there is an unrecoverable error
     * @throws MaximumLoadException
     *             if the receiver is too heavily loaded to receive any more
     *             calls
     */    
    public void executeQueries() throws FatalException, MaximumLoadException {
        // The sender is looked up by namespace and always closed afterwards
        Sender sender = null;
        try {
            sender = Factory.getSenderInstance(FARECAHE_NAMESPACE);
            sender.open();
            sender.execute(m_requests);
        } finally {
            if (sender != null) {
                // Reached even when open() or execute() throws; if the factory lookup throws,
                // sender stays null and nothing is closed. FatalException and MaximumLoadException
                // still propagate.
                sender.close();
            }
        }
    }
}
