package com.dalrotia.ocg.standard.access.implementation.farecache;

import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.StandaloneItem;

public class FareCacheDeleteRequest extends AbstractFareCacheRequest implements AffinityProviderRequest {

    private StandaloneItem m_itemToDelete;

    /**
     * Default constructor.
     */
    public FareCacheDeleteRequest() {
        super();
    }

    /**
     * Constructor with the item to delete.
     * 
     * @param item The input of the delete
     */
    public FareCacheDeleteRequest(StandaloneItem item) {
        super();
        // Goes through the setter, so a subclass overriding setItemToDelete also sees the value
        // passed to the constructor.
        setItemToDelete(item);
    }

    /**
     * Get the item to delete of a fare Cache.
     * 
     * @return The item to delete
     */
    public StandaloneItem getItemToDelete() {
        return m_itemToDelete;
    }

    /**
     * Set the item to delete.
     * 
     * @param item the item to set
     */
    public void setItemToDelete(StandaloneItem item) {
        m_itemToDelete = item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getRequestObject() {
        // The standalone item itself is the payload; it is null when neither the constructor nor
        // the setter supplied one.
        return m_itemToDelete;
    }
}
