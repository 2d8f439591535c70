package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;

/**
 * 'Simple' (classical) traveller type decoder
 * <p>
 * 
 */
public class TravellerTypeDecoder extends ConfigurationTableDecoder {
    /**
     * Default constructor. With the providing
     * {@link Configuration}
     * <p>
     * 
     * @param cfg the current configuration
     * @throws ConfigurationException
     */
    public TravellerTypeDecoder(Configuration cfg)
            throws ConfigurationException {
        super(cfg);
    }

    /**
     * This is called from the base constructor before this object's fields are set, so it reads
     * only from cfg. A failure here aborts construction.
     */
    protected Configuration.DecodingTable getDecodingTable(Configuration cfg)
            throws ConfigurationException {
        return cfg.getTravellerTypeDecodingTable();
    }
}
