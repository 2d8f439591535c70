package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent;

import com.dalrotia.ocg.standard.access.implementation.farecache.FareCacheWriteRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.business.farecommon.farecache.AffinityCommandFactory;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The FareCache asynchronous message for FareCacheWrite Appends
 * 
 */
public class FareCacheWriteMessage extends FareCacheAsynchronousMessage {

    /** serialVersionUID for serialization */
    private static final long serialVersionUID = 1L;

    /** The content to write */
    private final Content m_content;

    /**
     * Constructor to instantiate a FareCacheWrite Message
     * 
     * @param content
     *            the content to write
     */
    public FareCacheWriteMessage(Content content, DataMap apiParameters) {
        super(apiParameters);
        // Held by reference with no null check; a null content is passed on unchanged to
        // FareCacheWriteRequest.
        m_content = content;
    }

    /**
     * @return the content to write
     */
    public Content getContent() {
        return m_content;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage#getFareCacheCommand
     */
    @Override
    protected AffinityProviderCommand getFareCacheCommand() {
        // Same command and request as FareCacheUpdateReceiver builds, so sending through
        // sendFareCache() and going through the receiver write the same content.
        return AffinityCommandFactory.newFareCacheWriteCommand();
    }
        
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage#getFareCacheRequest
     */
    @Override
    protected AffinityProviderRequest getFareCacheRequest() {
        // A new request is built on every call, so each send path gets its own request object.
        return new FareCacheWriteRequest(m_content);
    }

}
