package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;

/**
 * Decoder using a {@link Configuration.DecodingTable}
 * <p>
 * 
 */
public abstract class ConfigurationTableDecoder {
    private Configuration.DecodingTable table;

    /**
     * Constructor. Let the subclasses be responsible for getting themselves the right decoding table
     * from the configuration object
     * <p>
     * 
     * @param cfg
     *            the current configuration
     * @throws ConfigurationException
     */
    public ConfigurationTableDecoder(Configuration cfg) throws ConfigurationException {
    	// The subclass hook runs from this constructor, before any subclass field is set, so
    	// getDecodingTable must rely only on cfg. A ConfigurationException stops the construction.
    	table = getDecodingTable(cfg);
    }
    
    /**
     * Decode the given code descriptor by looking up the decoding table
     * and filling in the name
     * <p>
     * 
     * @param cd the code descriptor to decode
     */
    public final void decode(CodeDescriptor cd) {
        // A descriptor that already has a non-empty name is kept as is. Only a null or empty name
        // is looked up, so decoding the same descriptor twice does one lookup.
        if (cd.getName() != null && (cd.getName().length() > 0)) {
            return;
        }
        decode(cd, table);
    }

    private final void decode(CodeDescriptor cd, Configuration.DecodingTable table) {
    	cd.setName(table.decode(cd.getCode()));
    }
    
    /**
     * Subclasses must implement this providing the real decoding table to be used
     * (eg. currencies, traveller types...)
     * <p>
     * 
     * @param cfg the current configuration, from which the table will be retrieved
     * @return the decoding table to be used by this decoder
     * @throws ConfigurationException
     */
    protected abstract Configuration.DecodingTable getDecodingTable(Configuration cfg) throws ConfigurationException;
}
