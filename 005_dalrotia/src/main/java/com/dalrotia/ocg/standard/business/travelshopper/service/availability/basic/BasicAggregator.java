package com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.DefaultAvailabilityProposalNavigator;
import com.dalrotia.ocg.objectmodel.helper.travelshopper.TravelShopperProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.AggregationException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.AvailabilityProposalGroupingAlteringAgent;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.Dispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.DispatcherFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.ProposalNavigationHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.FactorizerInterceptor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.TemplateAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalSplitter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BasicAggregator extends TemplateAggregator{

	private static final long serialVersionUID = 1L;
	private static final String FLOW_TYPE_STANDARD ="STANDARD";

	public static final class Factory implements TransactionalAggregatorFactory{
		private static final long serialVersionUID = 2501512514963290270L;
		private AvailabilityProposalModellerFactory m_modellerFactory;
		private DispatcherFactory m_dispatcherFactory;
		
		public Factory(AvailabilityProposalModellerFactory modellerFacory,
				  		DispatcherFactory dispatcherFactory){
			super();
		m_modellerFactory = modellerFacory;
		m_dispatcherFactory = dispatcherFactory;
		}
		public TransactionalAggregator create(TransactionalAggregator previousAggregator,
											AvailabilityInput input){
			Dictionary dico = null;
			Map additionalDico = null;
			// Dictionaries carry over only from a TemplateAggregator. Otherwise this aggregator
			// starts with null ones.
			if(previousAggregator instanceof TemplateAggregator){
				dico = ((TemplateAggregator)previousAggregator).getDictionary();
				additionalDico = ((TemplateAggregator)previousAggregator).getAdditionalDico();
			}
			return new BasicAggregator(input,dico,additionalDico,m_modellerFactory, m_dispatcherFactory);
		}
	}

private AvailabilityProposalModeller m_modeller = null;
	
	//members
	private AvailabilityProposalModellerFactory m_modellerFactory = null;
	
	public BasicAggregator(AvailabilityInput input,
							Dictionary dico,
							Map additionalDico,	
							AvailabilityProposalModellerFactory modellerFactory,
							DispatcherFactory dispatcherFactory){
		super(input,dico,additionalDico);
		m_modellerFactory = modellerFactory;
		m_dispatcherFactory = dispatcherFactory;
	}
	
	/**
	 * One modeller serves as both splitter and dispatcher input until _finalizeAggregationStep
	 * resets it.
	 */
	private AvailabilityProposalModeller getModeller(){
		if(m_modeller == null)
			m_modeller = m_modellerFactory.create();
		return m_modeller;
	}
	Dispatcher m_dispatcher = null;
	private DispatcherFactory m_dispatcherFactory = null;
	Map<ProductTypeEnum, ProductErrors> m_errorsByProduct = new HashMap<ProductTypeEnum, ProductErrors>();
	/**
	 * Either field may stay null. A product may have only general errors or only nested errors.
	 */
	private class ProductErrors{
		ErrorList errors;
		Map<ErrorBindable, ErrorList> nestedErrors;
	}
 
	protected AvailabilityProposalSplitter getSplitter(TransactionalAggregator.ResponseContext context){
		return getModeller();
	}
	
	/**
	 * The context is ignored, so every response shares one dispatcher per step.
	 */
	protected Dispatcher getDispatcher(TransactionalAggregator.ResponseContext context) {
		if (m_dispatcher == null) {
			m_dispatcher = m_dispatcherFactory.create(getModeller());
		}
		return m_dispatcher;
	}	
	
	@Override
	public void aggregateGeneralErrors(ErrorList errors, ProductTypeEnum productType) throws AggregationException {
		// Null or empty lists create no product entry.
		if (errors!=null && errors.getElementCount()!=0) {
			ProductErrors productErrors = m_errorsByProduct.get(productType);
			if(productErrors==null) {
				productErrors = new ProductErrors();
				m_errorsByProduct.put(productType, productErrors);
			}
			if(productErrors.errors==null)
				productErrors.errors = new ErrorList();
			productErrors.errors.add(errors, true);
		}

		
	}
	
	@Override
	public void aggregateNestedErrors(Map<ErrorBindable,ErrorList> nestedErrors, ProductTypeEnum productType) {
		if (nestedErrors!=null && nestedErrors.size()!=0) {
			if(m_errorsByProduct==null){
				m_errorsByProduct = new HashMap<ProductTypeEnum, ProductErrors>();
			}
			ProductErrors productErrors = m_errorsByProduct.get(productType);
			if(productErrors==null) {
				productErrors = new ProductErrors();
				m_errorsByProduct.put(productType, productErrors);
			}
			if(productErrors.nestedErrors!=null && productErrors.nestedErrors.size()!=0) {
				// Keys already present are overwritten by the newer error list for the same
				// ErrorBindable.
				productErrors.nestedErrors.putAll(nestedErrors);
			} else {
				// The caller's map itself is stored, so later putAll calls for this product write
				// into that map.
				productErrors.nestedErrors = nestedErrors;
			}
			
			
		}
	}
	

	
	@Override
	protected void putProposalGroupings(AvailabilityOutput output) {
		if (m_dispatcher == null) {
			return;
		}
		// Every element must be a ProductAvailability. Groups are added in the collection's order.
		Collection productGroups = m_dispatcher.getGroupsBuilt(null);
		if (productGroups!=null) {
			Iterator itProductGroup = productGroups.iterator();
			while (itProductGroup.hasNext()) {
				ProductAvailability productGroup = (ProductAvailability) itProductGroup.next();
				output.addProposalGrouping(productGroup);
			}
		}		
	}
	
	public void aggregateNewResults(ProviderAvailabilityResponse response, TransactionalAggregator.ResponseContext context, boolean fromCache) throws AggregationException {
		ErrorList errors = response.getErrorList();
		if(errors!=null && errors.getElementCount()>0){
			ProductErrors productErrors = m_errorsByProduct.get(context.getProductType());
			if(productErrors==null) {
				productErrors = new ProductErrors();
				m_errorsByProduct.put(context.getProductType(), productErrors);
			}
			if(productErrors.errors==null)
				productErrors.errors = new ErrorList();
			Iterator it = errors.iterator();
			// Provider errors are copied one at a time. Every element must be an Error.
			while(it.hasNext())
				productErrors.errors.add((Error)it.next(),true);
		}
		// Errors are recorded before delegating, so they are kept even if super throws.
		super.aggregateNewResults(response, context, fromCache);
	}
	
	public void aggregateNewResults(ProviderAvailabilityResponse response) throws AggregationException {
		
	}
	
	public void aggregateAvailabilityProposals(Collection contextualAvailabilityProposals, AvailabilityProposalGroupingAlteringAgent alteringAgent)
	throws AggregationException{
		// Each proposal passes through the interceptor before its group is dispatched.
		FactorizerInterceptor proposalInterceptor = new FactorizerInterceptor(m_dico,m_additionalDico, m_idManager, null);
		Dispatcher dispatcher = getDispatcher(null);
		// The altering agent is registered before any dispatch, so it applies to every group
		// below.
		dispatcher.acceptAlteringAgent(null, alteringAgent);
		if (contextualAvailabilityProposals!=null) {
			Iterator it = contextualAvailabilityProposals.iterator();
			while (it.hasNext()) {
				ProposalNavigationHelper.ProposalsFound pf = (ProposalNavigationHelper.ProposalsFound) it.next();
				try{
					Iterator itProposals = pf.getProposals().iterator();
					while (itProposals.hasNext()) {
						AvailabilityProposal proposal = (AvailabilityProposal) itProposals.next();
						proposalInterceptor.intercept(proposal);
					}
					dispatcher.dispatch(pf.getContext(), pf.getProposals(), null);
				} catch(Exception e) {
					// Groups dispatched before the failure stay in the dispatcher.
					throw new AggregationException("Unable to aggregate the short listed availability proposals: an error occured when dispatching the previously selected recommendations", e);
				}
			}
		}
		
		
	}

	protected boolean wantDuplicateResultsFromCache() {
		return true;
	}
	
	protected void _finalizeAggregationStep(com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput response, Configuration cfg){
		
		//filter or add errors at the aggregation level
		boolean isWarningFromBusinessToBeDisplayed = cfg.isWarningFromBusinessToBeDisplayed();
		boolean isErrorAggregationActivated = cfg.isErrorAggregationActivated();
		
		manageErrors(response,isWarningFromBusinessToBeDisplayed, isErrorAggregationActivated);
		
		//clear everything for next request
		m_errorsByProduct.clear();
		m_dispatcher = null;
		m_modeller = null;
	}
	
	/**
	 * flag indicating if at least one recommendation was found in the current aggregation step
	 */
	private boolean m_currentStepRecoFound = false;
	/**
	 * flag indicating if at least one recommendation was found in any aggregation step so far
	 */
	private boolean m_allStepRecoFound = false;

	void manageErrors(com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput response,boolean isWarningFromBusinessToBeDisplayed, boolean isErrorAggregationActivated){
		boolean currentStepRecoFoundForWebFare = false;		
		// Web fare and standard air recommendations are checked separately. Each one sets the
		// all-steps flag on its own.
		Iterator itWebfareReco = new DefaultAvailabilityProposalNavigator(new TravelShopperProposalGroupingNavigator(new ProductTypeEnum[]{ProductTypeEnum.WEBFARES})).getProposalIterator(response.getAvailabilityOutput());
		if(itWebfareReco.hasNext()){
			currentStepRecoFoundForWebFare = true;
			// m_allStepRecoFound is set here and never cleared in this class, so once any step
			// finds a recommendation it stays true for every later step.
			m_allStepRecoFound = true;
		}
		boolean currentStepRecoFoundForStandardAir = false;
		Iterator itStandardAirReco = new DefaultAvailabilityProposalNavigator(new TravelShopperProposalGroupingNavigator(new ProductTypeEnum[]{ProductTypeEnum.STANDARD_AIR})).getProposalIterator(response.getAvailabilityOutput());
		if(itStandardAirReco.hasNext()){
			currentStepRecoFoundForStandardAir = true;
			m_allStepRecoFound = true;
		}
		m_currentStepRecoFound = currentStepRecoFoundForStandardAir || currentStepRecoFoundForWebFare;
		if(m_errorsByProduct!=null){
			// A web fare error is built only if web fares were requested, this step found none and
			// no polling is pending.
			if (isWebfareRequested(response) && !currentStepRecoFoundForWebFare && !isPollingNeeded()) {
				try {
					ErrorList errorListWebFare = new ErrorList();
					if (IsthereB2BLoginWarning(m_errorsByProduct)) {
						String B2BWarning = "W";
						errorListWebFare.add(7663, B2BWarning);
					} else {
						// Example: step one returns web fares, step two requests web fares but
						// finds none, so 66311 is added with "W". If no step ever found a
						// recommendation, it is added with "E".
						String errorOrWarning = m_allStepRecoFound ? "W" : "E";
						errorListWebFare.add(66311, errorOrWarning);
					}
					// This is stored under WEBFARES in m_errorsByProduct before the loop below.
					// 66311 and 7663 are availability errors, so it then goes through
					// manageAvailabilityError like provider errors.
					aggregateGeneralErrors(errorListWebFare, ProductTypeEnum.WEBFARES);
				} catch (AggregationException exception) {
					//the error above could not be aggregated ==> add a generic error instead
					response.getErrorList().add(9102);
				}
			}					
			// This includes the web fare error just added above.
			Iterator it_errors = m_errorsByProduct.values().iterator();
			while (it_errors.hasNext()) {
				ProductErrors productErrors = (ProductErrors) it_errors.next();
				manageNestedError(productErrors, response);
				if(productErrors.errors!=null){
					Iterator it_err = productErrors.errors.iterator();
					while(it_err.hasNext()){
						Error err = (Error) it_err.next();
						if(isAvailabilityError(err)){
							manageAvailabilityError(err, m_allStepRecoFound, isWarningFromBusinessToBeDisplayed, isErrorAggregationActivated, response);
						} else {
							// Errors that are not availability errors are copied to the response
							// unchanged, whatever the configuration.
							response.getErrorList().add(err, true);
						}
					}
					
				}
			}
		}
	}
	
	
	/**
	 * Only the first product whose error list is non-null is checked, in HashMap iteration order.
	 * A 7663 held by any other product is not seen.
	 */
	private static boolean IsthereB2BLoginWarning(Map m_errorsByProduct) {
		boolean result = false;
		// we check the first product error list found for a B2B login warning
		Iterator it_errors = m_errorsByProduct.values().iterator();
		while (it_errors.hasNext()) {
			ProductErrors productErrors = (ProductErrors) it_errors.next();
			if (productErrors.errors != null) {
				result = productErrors.errors.isThere(7663);
				break;
			}
		}

		return result;
	}
	
	/**
	 * Returns false when the output, the search data or the request iterator is null.
	 */
	private static boolean isWebfareRequested(com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput response){
		boolean found = false;
		AvailabilityOutput output = response.getAvailabilityOutput();
		if(output!=null){
			AvailabilityInput input = output.getSearchData();
			if(input!=null){
				Iterator itProductPreference = input.getRequestsIterator();
				ProductPreference currentProductPreference;
				while(itProductPreference!=null && itProductPreference.hasNext() ){
					currentProductPreference = (ProductPreference)itProductPreference.next();
					if( ProductTypeEnum.WEBFARES.equals( currentProductPreference.getProductType())){
						found = true;
						break;
					}
				}
			}
		}
		return found;
	}
	/**
	 * determine whether the error in parameter is an availability one 
	 * and thus should be either kept or restated depending on the context
	 * @param err an error
	 * @return true  if err is an availability error
	 */
	private boolean isAvailabilityError(Error err) {
		// Only these ids go through manageAvailabilityError. All other ids are passed through as
		// they are.
		switch (err.getErrorId()) {
		case 7663:
		case 66002:
		case 66311:
			return true;
		default:
			return false;
		}
	}
	
	private static void manageNestedError(ProductErrors productErrors, com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput response){		
		if(productErrors.nestedErrors!=null && productErrors.nestedErrors.size()>0){			
			Iterator<Map.Entry<ErrorBindable,ErrorList>> nestedErrorsEntrys = productErrors.nestedErrors.entrySet().iterator();
			while(nestedErrorsEntrys.hasNext()){
				Map.Entry<ErrorBindable,ErrorList> nestedErrorsEntry = nestedErrorsEntrys.next();
				response.addNestedErrors(nestedErrorsEntry.getKey(), nestedErrorsEntry.getValue());
			}
		}
	}
	
	/**
	 * Propagate the error err to the response context if necessary, depending on the configuration retrieved in request context
	 * and on whether a least one recommendation has been found or not  
	 * @param err an error stemming from a record
	 * @param isAtLeastOneRecoFound true if at least one recommendation was found
	 * @param isWarningFromBusinessToBeDisplayed true if warning from the provider should be restated, false otherwise
	 * @param isErrorAggregationActivated true if one should aggregate the error into a new error with id 66311, 
	 * 									false if the error itself has to be restated as an error
	 * @param response the response receiving the errors
	 */
	private void manageAvailabilityError(Error err, boolean isAtLeastOneRecoFound, boolean isWarningFromBusinessToBeDisplayed, boolean isErrorAggregationActivated, com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput response){
		ErrorList globalErrorList = response.getErrorList();
		if(err!=null){
			// 7663 is always handled as a warning, whatever the recommendation, polling and
			// display settings.
			if(isAtLeastOneRecoFound || isPollingNeeded() || err.getErrorId()==7663){
				//Display warning from business only if retrieved from the configuration
				if(isWarningFromBusinessToBeDisplayed || err.getErrorId()==7663){
					// Warnings are matched by id and type "W". A second one with the same id only
					// adds its sub errors to the existing warning.
					Error globalWarning = globalErrorList.getError(err.getErrorId(), "W");
					if(globalWarning==null){
						//No similar warning currently here; can safely add the error
						//Override error type
						err.overrideErrorType("W");
						globalErrorList.add(err, true);		
					} else {
						//A similar warning already exists; just update the global error list
						//Copy all of the suberrors from the current error into the global warning
						copySubErrors(err, globalWarning);
					}
				} else {
					//The error is not to be displayed as such; keep it as a retained original error
					response.addRetainedOriginalError(err, true);
				}
			} else {
				// If polling is still needed and nothing was found, the error is dropped. It is
				// neither retained nor added.
				if(!isPollingNeeded()){
					//If no reco was found in the whole request and the request is not a polling one, display error
					if (isErrorAggregationActivated) {
						//Aggregation desired; add an aggregated error (66311) in the global error list;
						//Set the error as originalError into the response separated list
						response.addRetainedOriginalError(err, true);
						// A new 66311 is built for every availability error that reaches this
						// branch. The original error is kept only in the retained list.
						Error globalError = new Error(66311, "E");
						response.getErrorList().add(globalError, true);
					} else {
						//No aggregation desired; override the error type and add it to response
						err.overrideErrorType("E");
						response.getErrorList().add(err, true);
					}
				}
			}
			
		}
				
	}
	/**
	 * Transfer the suberorlist from errorSource to errorDest.<br/>
	 * If the suberorlist of errorSource is not null, then the method adds all of its subErrors into the suberrorlist of 
	 * errorDest. The sub error of errorSource is then set on errorDest.<br/> 
	 * The main error of errorSource is not copied in this method.
	 * @param errorSource
	 * @param errorDest
	 */
	private static void copySubErrors(Error errorSource, Error errorDest){
		List  subErrorList = errorSource.getSubErrorList();
		if (subErrorList !=null && !subErrorList.isEmpty()){
			Iterator itSubErrorList = subErrorList.iterator();
			while(itSubErrorList.hasNext()){
				errorDest.addSubError((SubError) itSubErrorList.next());
			}
		}
		// The destination's single sub error is replaced by the source's, even when that is null.
		// The sub error list entries above are appended.
		errorDest.setSubError(errorSource.getSubError());
	}
	@Override
	protected String getFlowType() {
		return FLOW_TYPE_STANDARD;
	}	
}
