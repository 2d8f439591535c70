package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.init.FamiliaNumerosaInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Discount credential for Large Family ("Familia Numerosa") Eticket request.
 *
 *
 */
public class FamiliaNumerosaDiscountCredentials extends DiscountCredentials {
    /** Large family certificate number. */
    private String m_largeFamilyCertNumber = null;

    /** Tag name for large family certificate number. */
    private static final String TAG_LARGE_FAMILY_CERT_NUM = "LARGE_FAMILY_CERT_NUM";

    /**
     * Construct without any arguments.
     */
    public FamiliaNumerosaDiscountCredentials() {
        super();
    }

    /**
     * Constructs an instance with a {@link DataMap} that will be used to
     * perform the initialization.
     *
     * @param dataMap DataMap for initialization.
     * @throws FareBaseException if any error occurs in fare process
     */
    public FamiliaNumerosaDiscountCredentials(final DataMap dataMap)
            throws FareBaseException {
        super(dataMap);
    }

    /**
     * Initialize this object with data from a {@link DataMap}.
     *
     * @param dataMap DataMap for initialization.
     * @throws FareBaseException if any error occurs in fare process
     */
    @Override
    public void initialize(final DataMap dataMap) throws FareBaseException {
        // Common credential fields are set first, then the large family certificate number from
        // the same map.
        super.initialize(dataMap);
        // Initialized with no FareContext, so FamiliaNumerosaInitImpl has to work from the data
        // map alone.
        final InitInterface initImpl = new FamiliaNumerosaInitImpl(dataMap);
        // init from the data map
        init(initImpl, null);
    }

    /**
     * @return large family certificate number
     */
    public String getLargeFamilyCertNumber() {
        // Null until set through initialization or the setter below.
        return m_largeFamilyCertNumber;
    }

    /**
     * Set large family certificate number.
     *
     * @param largeFamilyCertNumber large family certificate number
     */
    public void setLargeFailyCertNumber(final String largeFamilyCertNumber) {
        m_largeFamilyCertNumber = largeFamilyCertNumber;
    }
}
