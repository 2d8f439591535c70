package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheConcurrentCall;

/**
 * A FareCache update call made to be processed by a
 * {@link FareCacheUpdateReceiver}.
 */
public class FareCacheUpdateConcurrentCall extends FareCacheConcurrentCall {
    
    /**
     * Static, so it is already set when the base constructor calls getReceiverName(). Pairs this
     * call with FareCacheUpdateReceiver, which casts every message to FareCacheWriteMessage.
     */
    private final static String FARE_CACHE_UPDATE_RECEIVER = FareCacheUpdateReceiver.class.getName();
    
    /**
     * Constructor
     * 
     * @param message
     *            the message to be received by the
     *            {@link FareCacheUpdateReceiver}
     */
    public FareCacheUpdateConcurrentCall(FareCacheWriteMessage message) {
        super(message);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheConcurrentCall#getReceiverName()
     */
    @Override
    protected String getReceiverName() {
        return FARE_CACHE_UPDATE_RECEIVER;    
    }
}
