package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent;

import com.dalrotia.ocg.standard.access.implementation.farecache.FareCacheDeleteRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.business.farecommon.farecache.AffinityCommandFactory;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.StandaloneItem;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The FareCache asynchronous message for FareCacheDelete calls
 * 
 */
public class FareCacheDeleteMessage extends FareCacheAsynchronousMessage {

    /** serialVersionUID for serialization */
    private static final long serialVersionUID = 1L;

    /** The item to delete */
    private final StandaloneItem m_item;

    /**
     * Constructor to instantiate a FareCacheDelete Message
     * 
     * @param item
     *            the item to delete
     */
    public FareCacheDeleteMessage(StandaloneItem item, DataMap apiParameters) {
        super(apiParameters);
        // Held by reference with no null check; a null item is passed on unchanged to
        // FareCacheDeleteRequest.
        m_item = item;
    }

    /**
     * @return the item to delete/ list to delete
     */
    public StandaloneItem getItem() {
        return m_item;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage#getFareCacheCommand
     */
    @Override
    protected AffinityProviderCommand getFareCacheCommand() {
        // Same command as FareCacheDeleteReceiver builds for this message, so sending through
        // sendFareCache() and going through the receiver perform the same delete.
        return AffinityCommandFactory.newFareCacheDeleteCommand();
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage#getFareCacheRequest
     */
    @Override
    protected AffinityProviderRequest getFareCacheRequest() {
        // A new request is built from m_item on every call, so each send path gets its own request
        // object.
        return new FareCacheDeleteRequest(m_item);
    }

}
