package com.dalrotia.ocg.standard.business.fareconsolidator.datasource;

import com.dalrotia.ocg.standard.business.fareconsolidator.context.FareConsolidatorContext;
import com.dalrotia.ocg.util.api.ApiException;

/**
 * Factory responsible to return a <code>DataSource</code> based on the provided <code>FareConsolidatorContext</code>.
 */
public class DataSourceFactory {

    /**
     * The name of the Consolidator Shopper OTA compatible web service.
     */
    public static final String CONSOLIDATOR_SHOPPER = "ConsolidatorShopperOTA";

    /**
     * Static method to create a <code>DataSource</code>.
     * @param context The context to be used for gathering information to identify the connection to be used and to
     *            create the right <code>VerbHandler</code>.
     * @return A <code>DataSource</code> based on the provided parameters.
     * @throws DataSourceException DataSourceException will be thrown when any incorrect value provided.
     */
    public static DataSource getDataSource(FareConsolidatorContext context) throws DataSourceException {
        // The target system must equal CONSOLIDATOR_SHOPPER exactly, case included. Any other name
        // is rejected with a DataSourceException naming that system.
        String targetSystem = context.getTargetSystem();

        DataSource dataSource = null;

        try {
            if (targetSystem.equals(CONSOLIDATOR_SHOPPER)) {
                dataSource = new ConsolidatorShopperDataSource(context);
            } else {
                throw new DataSourceException(targetSystem + " is not supported by FareConsolidator");
            }
        } catch (ApiException ex) {
            // The ApiException from the data source constructor is replaced by a
            // DataSourceException with a fixed message, so callers only ever see
            // DataSourceException.
            throw new DataSourceException("Could not create the verb handler");
        }
        return dataSource;
    }
}
