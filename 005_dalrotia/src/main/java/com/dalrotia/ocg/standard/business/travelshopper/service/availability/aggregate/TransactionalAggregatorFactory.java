package com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;

import java.io.Serializable;

/**
 * Abstract factory for creating a {@link TransactionalAggregator}
 */
public interface TransactionalAggregatorFactory extends Serializable {
	
	/**
	 * Create an instance of {@link TransactionalAggregator}
	 * @param previousAggregator the previous aggregator if the current one is a noop or null, null otherwise 
	 * @param req the availability request to process
	 * @return the created aggregator
	 */
	TransactionalAggregator create(TransactionalAggregator previousAggregator, AvailabilityInput req);
}
