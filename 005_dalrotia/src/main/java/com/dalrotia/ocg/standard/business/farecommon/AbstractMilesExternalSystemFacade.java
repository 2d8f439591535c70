package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class does the following functionality: Facilitates the creation of
 * verbHandler/provides the OCMilesCalculatorVerbHandler.
 */
public abstract class AbstractMilesExternalSystemFacade {

    /**
     * site parameters of the calling request
     */
    private DataMap m_siteParameters = null;

    /**
     * external IDs of the calling request
     */
    private String[] m_externalIDs = null;

    /**
     * The Open Connectors miles calculator VerbHandler when the MilesCalculator
     * was the starting point.
     */
    private OCMilesCalculatorVerbHandler m_ExternalVerbHandler;

    /**
     * Constructor
     * 
     * @param siteParameters
     * @param externalIds
     */
    protected AbstractMilesExternalSystemFacade(DataMap siteParameters, String[] externalIds) {
        // Only this constructor sets the site parameters and external IDs. The verb handler stays
        // null, so isExternalVerbHandler() returns false.
        m_siteParameters = siteParameters;
        m_externalIDs = externalIds;
    }

    /**
     * Constructor for MilesCalculator usage.
     * 
     * @param externalVerbHandler
     */
    protected AbstractMilesExternalSystemFacade(OCMilesCalculatorVerbHandler externalVerbHandler) {
        // Site parameters and external IDs stay null here, so getSiteParameters() and
        // externalIDs() return null for a facade built this way.
        m_ExternalVerbHandler = externalVerbHandler;
    }

    /**
     * Returns the request site parameters
     * 
     * @return DataMap
     */
    protected DataMap getSiteParameters() {
        return m_siteParameters;
    }

    /**
     * Returns external IDs
     * 
     * @return String[]
     */
    protected String[] externalIDs() {
        return m_externalIDs;
    }

    /**
     * True if the infrastructure is external
     * 
     * @return boolean
     */
    protected boolean isExternalVerbHandler() {
        // Only the verb-handler constructor sets this field, so this tells which constructor built
        // the facade.
        return m_ExternalVerbHandler != null;
    }

    /**
     * Return the VerbHandler (one shot)
     * 
     * @return OCMilesCalculatorVerbHandler
     */
    protected OCMilesCalculatorVerbHandler getExternalVerbHandler() {
        return m_ExternalVerbHandler;
    }

    /**
     * Creates Verb Handler
     * 
     * @return VerbHandler
     * @throws FareSystemException
     */
    protected abstract VerbHandler createVerbHandler() throws FareSystemException;
}
