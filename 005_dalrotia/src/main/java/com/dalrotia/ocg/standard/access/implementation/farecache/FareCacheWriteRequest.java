package com.dalrotia.ocg.standard.access.implementation.farecache;

import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content;

public class FareCacheWriteRequest extends AbstractFareCacheRequest implements AffinityProviderRequest {

    private Content m_fareCacheContent;

    /**
     * Default constructor.
     */
    public FareCacheWriteRequest() {
        super();
    }

    /**
     * Constructor for a write input.
     * 
     * @param fareCacheContent The content
     */
    public FareCacheWriteRequest(Content fareCacheContent) {
        super();
        // Goes through the setter, so a subclass overriding setContent also sees the value passed
        // to the constructor.
        setContent(fareCacheContent);
    }

    /**
     * Get the fare cache content.
     * 
     * @return the Content
     */
    public Content getContent() {
        return m_fareCacheContent;
    }

    /**
     * Set the fare cache content for an input of a writing call.
     * 
     * @param fareCacheContent The content to set
     */
    public void setContent(Content fareCacheContent) {
        m_fareCacheContent = fareCacheContent;
    }

    /**
     * {@inheritDoc}
     */
    public Object getRequestObject() {
        // The content object is the payload; it is null after the default constructor until
        // setContent is called.
        return m_fareCacheContent;
    }
}
