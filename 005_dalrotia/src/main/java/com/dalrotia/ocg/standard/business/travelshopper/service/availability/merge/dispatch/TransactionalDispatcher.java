package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;

/**
 * Defines a dispatcher capable of handling context dependancies.
 */
public interface TransactionalDispatcher extends Dispatcher {

    /**
     * Sets the response context for the transaction about to be dispatched.
     * @param context a non-<code>null</code> context.
     */
    void setContext(TransactionalAggregator.ResponseContext context);

}
