package com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.IDManager;

import java.io.Serializable;
import java.util.List;

/**
 * Abstract {@link Aggregator} specialization that is transaction-aware, in the sense that
 * it can listen to transaction events being held in the progress of an availability processing.
 * Its Unit Of Work scope can therefore go beyond the simple aggregation of a single 
 * result, including :
 * <ul>
 * <li>a new result being aggregated,</li>
 * <li>an update of an existing result, as a secondary source reference takes over the primary</li>
 * </ul>
 */
public abstract class TransactionalAggregator extends Aggregator {
	
	/**
	 * Events listening method, called when the aggregator can start storing its Unit Of Work
	 * for instance, when the aggregator initializes its data structure
	 */
	public abstract void startTransaction();

	/**
	 * Events listening method, called when the aggregator can finish its Unit Of Work, for instance
	 * when the aggregator performs its harvesting of aggregated proposals
	 */
	public abstract void closeTransaction();
	
	/**
	 * Events listening method, called when a multi-panel request is being processed
	 * @param req the {@link AvailabilityInput}
	 */
	public abstract void startRequest(AvailabilityInput req);
	
	/**
	 * Aggregates a new bunch of connector availability - both availability proposals and errors
	 * @param availabilityResponse a response received from the middleware, back from the connectors
	 * @param responseContext the context of this availabity response
	 * @param intermediateResponse flag set when the availability response comes from an intermediate(not final) response                           
	 * @throws AggregationException in case a failure occurs during the aggregation step
	 */
	public abstract void aggregateNewResults(ProviderAvailabilityResponse availabilityResponse,
			ResponseContext responseContext, boolean intermediateResponse) throws AggregationException;
	
	
	/**
     * Set properly the ID manager (The ID manager can not be shared)
     * @param idManager id manager to use for creating IDs in a unique way
     */
    public abstract void setIDManager(IDManager idManager);

	
	/**
     * Evaluates whether there is a need to poll created low fare or cluster references 
     * @return true if some references were created for which response are expected, false otherwise
     */
    public abstract boolean isPollingNeeded();
    
    
    /**
     * Process a connector failure
     * @param connectorFailure 
     *      Connector failure details
     */
    public abstract void processConnectorFailure(String connectorFailure);

	/**
	 * Bucket for all the required information about the response being processed. Consists in the
	 * result ID, the {@link AvailabilityTransactionReference}, the {@link ProductTypeEnum}, the main
	 * currency, the exchange rates and a boolean indicating if the response comes from the cache.
	 */
	public static class ResponseContext implements Serializable {
		
		/** 
		 * Result ID related to an Optimizer request's tab and panel. It is here
		 * used to link proposals and low fare identifiers.
		 */
		private int m_resultID;
		
		/** 
		 * The availability transaction reference of the response being processed.
		 * It therefore contains the travel shopper transaction reference, which 
		 * identifies the TS availability transaction.
		 */
		private AvailabilityTransactionReference m_TSTransRef;
		
		/**
		 * Enumeration about the product type of the response, which
		 * equals either {@link ProductTypeEnum.FLIGHT} or the product type
		 * of the panel the response relates to in the case of high-order products
		 */
		private ProductTypeEnum m_productType;
		
		/**
		 * The main currency for the TS
		 */
		private CodeDescriptor m_mainCurrency;
		
		/**
		 * List of the exchange rates for the main currency against the primary currencies
		 */
		private List m_exchangeRates;
		
		/** Boolean indicating whether the response is from the cache, default to false */
		private boolean m_fromCache;
	
		/**
		 * Another constructor with cache flag
		 * @param resultID cf. {@link ResponseContext#m_resultID}
		 * @param TSTransRef cf. {@link ResponseContext#m_TSTransRef}
		 * @param productType cf. {@link ResponseContext#m_productType}
		 * @param mainCurrency cf {@link ResponseContext#m_mainCurrency}
		 * @param exchangeRates cf {@link ResponseContext#m_exchangeRates}
		 * @param fromCache cf {@link ResponseContext#m_fromCache} 
		 */
		public ResponseContext(int resultID, AvailabilityTransactionReference TSTransRef, 
				ProductTypeEnum productType, CodeDescriptor mainCurrency, List exchangeRates, boolean fromCache) {
			
			// All values, the exchange rate list included, are stored by reference, so later
			// changes by the caller to that list are visible through this context.
			this.m_resultID = resultID;
			this.m_TSTransRef = TSTransRef;
			this.m_productType = productType;
			this.m_mainCurrency = mainCurrency;
			this.m_exchangeRates = exchangeRates;
			this.m_fromCache = fromCache;
		}
	
		/**
		 * Constructor. Calls the constructor with cache flag to false
		 * @param resultID cf. {@link ResponseContext#m_resultID}
		 * @param TSTransRef cf. {@link ResponseContext#m_TSTransRef}
		 * @param productType cf. {@link ResponseContext#m_productType}
		 * @param mainCurrency cf {@link ResponseContext#m_mainCurrency}
		 * @param exchangeRates cf {@link ResponseContext#m_exchangeRates} 
		 */
		public ResponseContext(int resultID, AvailabilityTransactionReference TSTransRef, 
				ProductTypeEnum productType, CodeDescriptor mainCurrency, List exchangeRates) {
			
			// Contexts built without the cache flag are treated as not coming from the cache.
			this(resultID, TSTransRef, productType, mainCurrency, exchangeRates, false);
		}
		
		/**
		 * {@link ResponseContext#m_resultID} Accessor
		 * @return {@link ResponseContext#m_resultID}
		 */
		public int getResultID() {
			return m_resultID;
		}
		/**
		 * {@link ResponseContext#m_TSTransRef} Accessor
		 * @return {@link ResponseContext#m_TSTransRef}
		 */
		public AvailabilityTransactionReference getTSTransRef() {
			return m_TSTransRef;
		}
		/**
		 * {@link ResponseContext#m_productType} Accessor
		 * @return {@link ResponseContext#m_productType}
		 */
		public ProductTypeEnum getProductType() {
			return m_productType;
		}
	
	
		/**
		 * {@link ResponseContext#m_mainCurrency} getter.
		 * @return {@link ResponseContext#m_mainCurrency}
		 */
		public CodeDescriptor getMainCurrency() {
			return m_mainCurrency;
		}
	
	
		/**
		 * {@link ResponseContext#m_exchangeRates} getter.
		 * @return {@link ResponseContext#m_exchangeRates}
		 */
		public List getExchangeRates() {
			// Returns the stored list itself rather than a copy, so changes made through it affect
			// this context.
			return m_exchangeRates;
		}
		
		/**
		 * Returns a collection of {@link ProductAvailability} entity with only the
		 * productType attribute set corresponding to the product type of the response context
		 * This collection is used as a grouping context for the standalone product results.
		 * @return a collection with a ProductAvailability entity with the product type being set
		 */
		public List getInitialGroupingContext() {
			// Each call builds a new ProductAvailability carrying only the product type, so
			// callers never share one grouping context instance.
			ProductAvailability product = new ProductAvailability();
			product.setProductType(m_productType);
			return CollectionsUtil.singleElementList(product);
		}	
		
		/**
		 * Accessor
		 * @return true if and only if the response comes from the cache, false otherwise
		 */
		public boolean isFromCache() {
			return m_fromCache;
		}

	}
}
