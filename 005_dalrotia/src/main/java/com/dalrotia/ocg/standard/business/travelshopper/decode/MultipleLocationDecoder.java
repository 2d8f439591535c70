package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;

import java.util.Iterator;

/**
 * Decoder for multiple locations.
 * <p>
 *
 */
public class MultipleLocationDecoder implements MultipleDecoder {
    private static Logger s_logger = LoggerFactory.getLogger(MultipleLocationDecoder.class);

    /**
     * The instance is created eagerly and holds no state, so one object serves all callers.
     */
    private static final MultipleLocationDecoder instance = new MultipleLocationDecoder();

    /**
     * Static getter for the MultipleLocationDecoder singleton
     *
     * @return an instance of the MultipleLocationDecoder
     */
    public static final MultipleLocationDecoder getInstance() {
        return instance;
    }

    private MultipleLocationDecoder() {
    }

    public void decode(Iterator it, Configuration cfg) {
        while (it.hasNext()) {
            Location loc = (Location) it.next();
            // A location without its own descriptor takes the city descriptor and type "C". If the
            // city is also null, the location stays null.
            if (loc.getLocation() == null) {
                if (loc.getCity() != null) {
                    loc.setLocation(loc.getCity());
                }
                CodeDescriptor type = new CodeDescriptor();
                type.setCode("C");
                loc.setLocationType(type);
            }
            // A location that already has a country counts as decoded and is skipped. So is one
            // without a code. Only code type "IATA" goes to the database.
            if (loc.getCountry() != null || loc.getLocation() == null) {
                continue;
            }
            String code = loc.getLocation().getCode();
            if (code == null) {
                continue;
            }
            try {
                if ("IATA".equals(loc.getCodeType())) {
                    IATALocationDecoder.decode(loc, cfg);
                }
            } catch (Exception e) {
                /**
                 * AS FAR AS LOCATION DECODING CAN BE CONSIDERED AS ISOLATE INFORMATION, EXCEPTION IS CAUGHT
                 * AND IGNORED AND NOT THROWN OUT (LOGGED) IF AN ERROR OCCURS
                 */
                if (s_logger.isWarnEnabled()) {
                    s_logger.warn("An error occured when decoding a location in output", e);
                }
            }
        }
    }
}
