package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheConcurrentCall;

/**
 * A FareCache delete or list delete call made to
 * be processed by a {@link FareCacheDeleteReceiver}.
 */
public class FareCacheDeleteConcurrentCall extends FareCacheConcurrentCall {
    /**
     * Static, so it is already set when the base constructor calls getReceiverName(); this
     * receiver class name is the destination of every request.
     */
    private final static String FARE_CACHE_DELETE_RECEIVER = FareCacheDeleteReceiver.class.getName();

    /**
     * Constructor
     * @param message
     */
    public FareCacheDeleteConcurrentCall(FareCacheDeleteMessage message) {
        super(message);
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheConcurrentCall#getReceiverName()
     */
    @Override
    protected String getReceiverName() {
        return FARE_CACHE_DELETE_RECEIVER;
    }    
}
