package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;

import java.util.Iterator;

/**
 * 'Multiple' decoder for traveller types
 * <p>
 * 
 */
public class MultipleTravellerTypeDecoder implements MultipleDecoder {
    private TravellerTypeDecoder decoder = null;

    /**
     * Constructor with the providing {@link Configuration} object
     * <p>
     * 
     * @param cfg the current configuration
     * @throws ConfigurationException
     */
    public MultipleTravellerTypeDecoder(Configuration cfg) throws ConfigurationException {
        // One TravellerTypeDecoder, and so one decoding table, is built here and reused for every
        // call. The cfg passed to decode is not used.
        decoder = new TravellerTypeDecoder(cfg);
    }

    /**
     * Decoding each element contained in provided iterator
     * <p>
     * 
     */
    public void decode(Iterator it, Configuration cfg) {
        while (it.hasNext()) {
            // Each element must be a CodeDescriptor. Elements that already carry a name are left
            // unchanged.
            decoder.decode((CodeDescriptor)it.next());
        }
    }
}
