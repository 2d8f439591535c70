package com.dalrotia.ocg.standard.business.fareconsolidator.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Decodes the request to replace the entries defined by the decodeTypeList by their decoded value.
 */
public class FareConsolidatorDecoder extends AbstractDecoding {

    /**
     * The Logger to use.
     */
    private static Logger s_logger = LoggerFactory.getLogger(FareConsolidatorDecoder.class);

    /**
     * Initializes the decoding.
     * @param decodeCache The <code>DecodeCache</code> to be used for decoding the entries.
     */
    public FareConsolidatorDecoder(DecodeCache decodeCache) {
        super(decodeCache, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decode(SiteContext siteContext) {
        // System.currentTimeMillis is wall-clock time, so the logged duration can be skewed if the
        // system clock changes while decoding runs.
        long start = System.currentTimeMillis();

        // The timing covers all five decoding steps together. Only the total is logged, and only
        // when debug logging is enabled.
        decodeProductClasses(siteContext);
        decodeLocations(siteContext);
        decodeEquipments(siteContext);
        decodeSuppliers(siteContext);
        decodeTravellerTypes(siteContext);

        long stop = System.currentTimeMillis();
        long timeToDecode = stop - start;
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("The decoding process took " + timeToDecode + " ms for FareConsolidator");
        }
    }

}
