package com.dalrotia.ocg.standard.business.fareconsolidator.input;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

/**
 * This class is a specialized Input
 **/
public class FareConsolidatorSearchInput implements FareConsolidatorInput
{
    /**
     * Keeps track of the data required in the buildClientRequest method
     **/
    private CoreAvailabilityInput m_common;
    /**
     * Values are stored exactly as passed, without null or empty checks.
     */
    private ProductPreference m_productPreference;
    private String m_transactionId;
    private String m_version;

    /**
     * Constructs a new FareConsolidatorSearchInput
     *
     * @param common
     *            the common availability input
     * @param productPreference
     *            the product preference
     * @param transactionId
     *            the transaction id
     * @param version
     *            the version
     **/
    public FareConsolidatorSearchInput(CoreAvailabilityInput common, 
                                       ProductPreference productPreference,
                                       String transactionId,
                                       String version)
    {
        m_common = common;
        m_productPreference = productPreference;
        // ProcessSearchRequest passes the id returned by the login step, and builds this input
        // only when that id is non-null and non-empty.
        m_transactionId = transactionId;
        // ProcessSearchRequest always passes "1.0" here.
        m_version = version;
    } 

    /**
     * Returns the common input
     * 
     * @return the common input
     **/
    public CoreAvailabilityInput getCommonInput()
    {
        return m_common;
    }

    /**
     * Returns the m_productPreference
     * 
     * @return the m_productPreference
     **/
    public ProductPreference getProductPreference()
    {
        return m_productPreference;
    }

    /**
     * Returns the m_transactionId
     *
     * @return the m_transactionId
     **/
    public String getTransactionId()
    {
        return m_transactionId;
    }

    /**
     * Returns the getVersion
     * 
     * @return m_version
     **/
    public String getVersion()
    {
        return m_version;
    }
}
