package com.dalrotia.ocg.standard.business.fare.taxinformation;

import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of Tax Information request.
 */
public class TaxInformationRequestImpl implements TaxInformationRequest {
    /** Location code. */
    private String m_locationCode = null;

    /** Tax code. */
    private String m_taxCode = null;

    /** Country code. */
    private String m_countryCode = null;

    /** Function type code. */
    private String m_functionTypeCode = null;

    /**
     * Constructor.
     *
     * @param input
     *            Datamap
     */
    public TaxInformationRequestImpl(final DataMap input) {

        // The same keys the validator checks are read here without checking them again, so the
        // input must already have passed validation and contain REQUEST.
        final DataMap request = input.getDataMap("REQUEST");

        // LOCATION is a nested map whose own LOCATION entry holds the code. Without that map the
        // location stays null.
        if (request.getDataMap("LOCATION") != null) {
            m_locationCode = request.getDataMap("LOCATION").getString(
                    "LOCATION");
        }
        m_taxCode = request.getString("TAX_CODE");
        m_countryCode = request.getString("COUNTRY_CODE");
        m_functionTypeCode = request.getString("FUNCTION_TYPE");


    }

    /**
     * Get location code field.
     *
     * @return String
     */
    @Override
    public String getLocationCode() {
        return m_locationCode;
    }

    /**
     * Get tax code field.
     *
     * @return String
     */
    @Override
    public String getTaxCode() {
        return m_taxCode;
    }

    /**
     * Get country code field.
     *
     * @return String
     */
    @Override
    public String getCountryCode() {
        return m_countryCode;
    }

    /**
     * Get function type code field.
     *
     * @return String
     */
    @Override
    public String getFunctionTypeCode() {
        return m_functionTypeCode;
    }

}
