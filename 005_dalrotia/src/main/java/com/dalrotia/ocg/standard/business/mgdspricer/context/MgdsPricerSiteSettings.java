package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.Constants;
import com.dalrotia.ocg.standard.business.mgdspricer.Parameters;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

/**
 * Specific module settings
 */
public class MgdsPricerSiteSettings extends FareDrivenSiteSettings implements Parameters, Constants {
    /**
     * All values are read once in the constructor. A site parameter change is seen only by newly
     * built settings.
     */
    private String m_shoppingAlgo       = null;
    private String m_processOrder       = null;
    private String m_backupAlgo         = null;
    private Integer m_maxOWPricings     = null;
    private Integer m_maxRTPricings     = null;
    private Integer             m_maxFlights            = null;

    /**
     * Constructor.
     *
     * @param ctx the site context
     * @param settings the settings
     */
    public MgdsPricerSiteSettings(final SiteContext ctx, final Settings settings) {
        super(settings);

        m_shoppingAlgo  = FareDatabaseHandler.getStringParameter(ctx , "SITE_XP_ALGORITHM");
        m_processOrder  = FareDatabaseHandler.getStringParameter(ctx , "SITE_XP_PROCESSING_ORDER");
        m_backupAlgo    = FareDatabaseHandler.getStringParameter(ctx , "SITE_XP_BACKUP_ALGORITHM");

        m_maxFlights    = FareDatabaseHandler.getIntegerParameter(ctx , "SITE_XP_MAX_FLIGHTS");
        m_maxOWPricings = FareDatabaseHandler.getIntegerParameter(ctx , "SITE_XP_OW_MAX_PRICINGS");
        m_maxRTPricings = FareDatabaseHandler.getIntegerParameter(ctx , "SITE_XP_RT_MAX_PRICINGS");
    }

    /**
     * Gets the Single View shopping algorithm
     * @return the algorithm to use
     * @throws FareInvalidConfigException Thrown if the algorithm does not exists
     */
    public ShoppingAlgorithm getSingleViewShoppingAlgorithm() throws FareInvalidConfigException {

        // An unknown algorithm name makes this throw FareInvalidConfigException rather than return
        // null.
        return ShoppingAlgorithm.getAlgorithmFromName(m_shoppingAlgo) ;
    }

    /**
     * Gets the pricing prioritisation
     * @return the configured pricing prioritisation
     */
    public String getPricingPrioritization() {
        return m_processOrder;
    }

    /**
     * Gets the backup pricing algo
     * @return the backup algorithm to use
     */
    public String getBackupAlgorithm() {
        return m_backupAlgo;
    }

    /**
     * Is any prioratization necessary
     * @return true if prioratization is necessary, false otherwise
     */
    public Boolean isPrioratizationRequired() {
        // Both an unset order and "ANY" mean no prioritization. The result is never null.
        return ( (( null != m_processOrder ) && !m_processOrder.equals( "ANY" )) );
    }

    /**
     * Gets the max flights allowed to be displayed
     * @return the configured maximum number of flights
     */
    public Integer getMaxFlightsAllowed() {
        return m_maxFlights;
    }

    /**
     * Gets the max OW pricings allowed during the solution search
     * @return the configured maximum number of one way pricings
     */
    public Integer getMaxOWPricingsAllowed() {
        return m_maxOWPricings;
    }

    /**
     * Gets the max RT pricings allowed during the solution search
     * @return the configured maximum number of round trip pricings
     */
    public Integer getMaxRTPricingsAllowed() {
        return m_maxRTPricings;
    }
}
