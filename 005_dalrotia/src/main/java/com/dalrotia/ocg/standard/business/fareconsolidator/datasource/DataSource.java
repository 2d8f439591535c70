package com.dalrotia.ocg.standard.business.fareconsolidator.datasource;

import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;
import com.dalrotia.ocg.standard.business.fareconsolidator.context.FareConsolidatorContext;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Represents the connection to a booking system.
 */
public interface DataSource {

    /**
     * Gets the <code>VerbHandler</code> to be used for the API calls.
     * @return The <code>VerbHandler</code> to be used for the API calls.
     */
    VerbHandler getVerbHandler();

    /**
     * Gets the context associated with the <code>DataSource</code>.
     * @return The context associated with the <code>DataSource</code>.
     */
    FareConsolidatorContext getContext();

    /**
     * Gets the search API command.
     * @return The search API command.
     */
    FareConsolidatorApiCommand getSearchCommand();

    /**
     * Gets the login API command.
     * @return The login API command.
     */
    FareConsolidatorApiCommand getLoginCommand();

    /**
     * Gets the book API command.
     * @return The book API command.
     */
    FareConsolidatorApiCommand getBookCommand();

    /**
     * Gets the purchaseCondition API command.
     * @return The purchaseCondition API command.
     */
    FareConsolidatorApiCommand getPurchaseConditionCommand();
}
