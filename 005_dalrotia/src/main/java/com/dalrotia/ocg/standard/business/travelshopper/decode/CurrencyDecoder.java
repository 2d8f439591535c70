package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;

/**
 * Decoder for currencies
 * <p>
 * 
 */
public class CurrencyDecoder extends ConfigurationTableDecoder implements ICurrencyDecoder {
	/**
	 * Default constructor. With the providing
	 * {@link Configuration}
	 * <p>
	 * 
	 * @param cfg the current configuration
	 * @throws ConfigurationException
	 */
	public CurrencyDecoder(Configuration cfg) throws ConfigurationException {
		super(cfg);
	}

    /**
     * This is called from the base constructor before any field of this class is set, so it must
     * read only from cfg.
     */
    protected Configuration.DecodingTable getDecodingTable(Configuration cfg) throws ConfigurationException {
        return cfg.getCurrencyDecodingTable();
    }
}
