package com.dalrotia.ocg.standard.business.mgdspricer.settings;

import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.mgdspricer.Constants;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerSiteSettings;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Helper class providing market-related information. Reads the
 * "NO_SL_XP_MARKET_RULES" global list to get the algorithm to be executed on a
 * given market. See the static constants below for the column structure. <br>
 *
 */
public final class MarketSpecificSettings implements Constants {

    /**
     * Global List name
     */
    static final String MKT_RULES_GLOBAL_LIST = "NO_SL_XP_MARKET_RULES";

    /**
     * Number of columns in the GL table
     */
    private static final int NB_COLUMNS = 5;

    /**
     * Origin country index in an array derived from the TABLE GL which contains
     * algorithm rules.
     */
    private static final int INDEX_ORIG_COUNTRY = 0;

    /**
     * Destination country index in an array derived from the TABLE GL which
     * contains algorithm rules.
     */
    private static final int INDEX_DEST_COUNTRY = 1;

    /**
     * POS index in an array derived from the TABLE GL which contains algorithm
     * rules.
     */
    private static final int INDEX_POS = 2;

    /**
     * Connectivity type index in an array derived from the TABLE GL which
     * contains algorithm rules.
     */
    private static final int INDEX_CONNECTIVITY = 3;

    /**
     * ShoppingAlgorithm index in an array derived from the TABLE GL which
     * contains algorithm rules
     */
    private static final int INDEX_ALGORITHM = 4;

    /**
     * Wildcard string used to match everything
     */
    private static final String ANY = "*";

    /**
     * Constant referring to direct connectivity (a single element).
     */
    private static final String CONNECTIVITY_DIRECT = "D";

    /**
     * Constant referring to direct or connecting connectivity.
     */
    private static final String CONNECTIVITY_CONNECTING = "C";

    /**
     * To keep the parsing of the TABLE GL once and fast.
     */
    private String[][] m_mktSettings;

    /**
     * The backup algorithm
     */
    private ShoppingAlgorithm m_backupAlgorithm;

    /**
     * C-tor
     * 
     * @param context
     *        PSS context
     */
    public MarketSpecificSettings(MgdsPricerBusinessContext context) {
        MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) context.settings();

        // read backup algorithm from the site settings
        String backupAlgorithm = settings.getBackupAlgorithm();
        // getAlgorithmFromName returns null for a null or unknown name, so the backup algorithm
        // can be null and getBackupAlgorithm then returns null.
        m_backupAlgorithm = ShoppingAlgorithm.getAlgorithmFromName(backupAlgorithm);

        // fares db - read the xp market rules list
        DataList settingsGL = FareDatabaseHandler.getList(context.getSiteContext(), MKT_RULES_GLOBAL_LIST);

        // A missing or empty list leaves m_mktSettings null, and every later lookup in
        // getAlgorithm then throws MgdsShopperException.
        if ((settingsGL != null) && !settingsGL.isEmpty()) {
            // One row per list entry, always NB_COLUMNS wide. Cells are copied by the INDEX_
            // constants, so those constants must follow the column order of the list.
            m_mktSettings = new String[settingsGL.size()][NB_COLUMNS];

            for (int i = 0; i < settingsGL.size(); i++) {
                DataList element = settingsGL.getDataListAt(i);
                m_mktSettings[i][INDEX_ORIG_COUNTRY] = element.getStringAt(INDEX_ORIG_COUNTRY);
                m_mktSettings[i][INDEX_DEST_COUNTRY] = element.getStringAt(INDEX_DEST_COUNTRY);
                m_mktSettings[i][INDEX_POS] = element.getStringAt(INDEX_POS);
                m_mktSettings[i][INDEX_CONNECTIVITY] = element.getStringAt(INDEX_CONNECTIVITY);
                m_mktSettings[i][INDEX_ALGORITHM] = element.getStringAt(INDEX_ALGORITHM);
            }
        }
    }

    /**
     * Returns the algorithm configured for the market of the given locations,
     * the POS and the connectivity.<br>
     * 
     * @param departureLocation
     *        the departure location of the AvailabilityElementInfo.
     * @param destinationLocation
     *        the destination location of the AvailabilityElementInfo.
     * @param pos
     *        the POS of the incoming message.
     * @param directFlight
     *        if the connectivity of the AvailabilityElementInfo has
     *        been identified as direct or not.
     * @return a {@link ShoppingAlgorithm} on which we think the
     *         AvailabilityElementInfo should be computed
     * @throws MgdsShopperException
     *         thrown in case of no matching algorithm.
     */
    public ShoppingAlgorithm getShoppingAlgorithm(
    Location departureLocation,
    Location destinationLocation,
    String pos,
    boolean directFlight) throws MgdsShopperException {

        // Rules are keyed on country codes only, so every airport pair between the same two
        // countries gets the same rule.
        String departureCountryCode = departureLocation.getCountry().getCode();
        String destinationCountryCode = destinationLocation.getCountry().getCode();
        // The direct flag selects the "D" rows and any other value selects the "C" rows. A row
        // whose connectivity is "*" serves both.
        if (directFlight) {
            return getAlgorithm(departureCountryCode, destinationCountryCode, pos, CONNECTIVITY_DIRECT);
        } else {
            return getAlgorithm(departureCountryCode, destinationCountryCode, pos, CONNECTIVITY_CONNECTING);
        }
    }

    /**
     * This method checks for the requested connectivity in the stored
     * m_mktSettings matrix, and return the stored algorithm if found.
     * 
     * @param departureCountry
     *        the origin country.
     * @param destinationCountry
     *        the destination country.
     * @param pos
     *        the POS of the incoming message.
     * @param connectivity
     *        the connectivity type of the incoming
     *        AvailabilityElementInfo.
     * @return the retrieved ShoppingAlgorithm.
     * @throws MgdsShopperException
     *         thrown in case of no matching algorithm.
     */
    private ShoppingAlgorithm getAlgorithm(
    String departureCountry,
    String destinationCountry,
    String pos,
    String connectivity) throws MgdsShopperException {
        ShoppingAlgorithm result = null;

        if (m_mktSettings != null) {
            // Rows are scanned in list order and the first match wins, so specific rows must come
            // before wildcard rows. For example, a row FR,DE,*,*,FDO listed before FR,DE,NCE,D,PRO
            // hides the second row for every POS.
            for (int i = 0; i < m_mktSettings.length; i++) {
                // Country codes must match exactly, ignoring case. Only the POS and connectivity
                // columns accept the "*" wildcard.
                if (departureCountry.equalsIgnoreCase(m_mktSettings[i][INDEX_ORIG_COUNTRY])
                && destinationCountry.equalsIgnoreCase(m_mktSettings[i][INDEX_DEST_COUNTRY])
                && (m_mktSettings[i][INDEX_POS].equalsIgnoreCase(pos) || m_mktSettings[i][INDEX_POS]
                    .equalsIgnoreCase(ANY))
                && (m_mktSettings[i][INDEX_CONNECTIVITY].equals(ANY) || m_mktSettings[i][INDEX_CONNECTIVITY]
                    .equalsIgnoreCase(connectivity))) {
                    // A matching row whose algorithm name is not recognised still ends the scan
                    // and yields null instead of an exception.
                    result = ShoppingAlgorithm.getAlgorithmFromName(m_mktSettings[i][INDEX_ALGORITHM]);
                    return result;
                }
            }
        }

        // Reached when no row matches or when no rules were loaded. No backup algorithm is applied
        // here.
        throw new MgdsShopperException();
    }

    /**
     * Can be null when the site setting names no known algorithm.
     */
    public ShoppingAlgorithm getBackupAlgorithm() {
        return m_backupAlgorithm;
    }
}
