/*
 * Adapts a fare notes pricing strategy to the purchase conditions pricing flow, so purchase
 * conditions rules can be retrieved against a pricing context built by that strategy. The caller
 * calls preparePricingContextCreation first, then createPricingContext, then updateRulesRetriever,
 * and getErrors and closeConfiguration last. Preparation stores the fare context and, for faring
 * strategies, tags the flow signature inside the adapted strategy's fare request map. getErrors
 * later reads those tags back to add mini-rules info messages. For mini-rules retrieval, the input
 * is built from request proposals, fare IDs or priced tickets, depending on the adapted strategy's
 * concrete class.
 */
package com.dalrotia.ocg.standard.business.purchaseconditions.strategy;

import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetType;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.TicketConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.TravellerConverter;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Person;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorDescContainer;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.standard.business.farenotes.data.DummyFareNotes;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareNotesContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareSessionContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FaringContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.JoinSessionContextPricingStrategy;
import com.dalrotia.ocg.standard.business.minirules.process.MiniRulesRetriever;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.ResponseConversionContext;
import com.dalrotia.ocg.standard.business.minirules.util.TravellerConversionContext;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsType;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PurchaseConditionsPricingContextStrategy;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.pnr.PricingContextInitializerFareNotes;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.RulesRetriever;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Iterator;
import java.util.List;

/**
 * Every call except getFareContext and the static helpers is forwarded to, or depends on, the
 * adapted strategy.
 */
public class FaringContextStrategy implements PurchaseConditionsPricingContextStrategy {
	private FareNotesContextPricingStrategy m_adaptedStrategy;
	/**
	 * Stays null when the one-argument constructor is used; the flow-signature update then never
	 * adds the mini-rules faring feature.
	 */
	private PurchaseConditionsRequest m_request;
	/**
	 * Set only by preparePricingContextCreation, so getFareContext returns null before that call.
	 */
	private FareContext m_fareContext;
	
	public FaringContextStrategy(PurchaseConditionsRequest request, FareNotesContextPricingStrategy adaptedStrategy){
		this(adaptedStrategy);
		m_request = request;
	}
	
	public FaringContextStrategy(FareNotesContextPricingStrategy adaptedStrategy){
		m_adaptedStrategy = adaptedStrategy;
	}
	
	@Override
	public boolean createPricingContext() throws BaseException, CommandException {
		return m_adaptedStrategy.price();
	}
	
	@Override
	public PricingContextInitializer preparePricingContextCreation() throws Exception {
		// The adapted strategy's configuration supplies the site context and verb handler the
		// initializer needs, so it must come before the initializer is built.
		m_fareContext = m_adaptedStrategy.prepareConfiguration();
		
		PNRRetrieveResponse retrieveResponse = null;
		
		PricingContextInitializerFareNotes initializer = new PricingContextInitializerFareNotes(
				m_request,
				retrieveResponse,
				m_fareContext.getSiteContext(),
				m_fareContext.getVerbHandler()
		);
		
		initializer.setFareContext(m_fareContext);
		
			
		//Special case : if we have passed thru FareNotes, then we must call preparePricing() to fill the internal "TypesOfPassengers"
		//Object within the adapted strategy.
		//special case : as we have the info of a fake pnr, a dummy, empty object will be sent
		//to this method
		m_adaptedStrategy.preparePricing(DummyFareNotes.getInstance());
		
		// Only faring strategies expose a fare request map, so only they get their flow signature
		// updated here.
		if( m_adaptedStrategy instanceof FaringContextPricingStrategy ){
			updateFaringContextPricingStrategy((FaringContextPricingStrategy)m_adaptedStrategy);
		}
		
		return initializer;
	
	}
	
	@Override
	public void updateRulesRetriever(RulesRetriever rulesRetriever) throws BaseException {
		// A fare notes retriever is handed straight to the adapted strategy; a mini-rules
		// retriever also needs its input built.
		if(rulesRetriever instanceof FareNotes){
			m_adaptedStrategy.updatePostContextPricing( (FareNotes) rulesRetriever);
		}
		else if(rulesRetriever instanceof MiniRulesRetriever){
			
			//Special case : if we have passed thru FareNotes, then we must call updatePostContextPricing() to fill the internal "TypesOfPassengers"
			//Object within the adapted strategy.
			//special case : as we have the info of a fake object, a dummy, empty object will be sent
			//to this method
			m_adaptedStrategy.updatePostContextPricing( DummyFareNotes.getInstance() );
			
			MiniRulesRetriever miniRulesRetriever = ((MiniRulesRetriever) rulesRetriever);
			MiniRulesInput input;
			
			// The concrete strategy class decides the input source: the request's pricing
			// proposals for a join session, the strategy's fare IDs for a fare session, and
			// otherwise the tickets priced after the pricing context was created.
			if( m_adaptedStrategy instanceof JoinSessionContextPricingStrategy ){
				input = getMiniRulesInput();
			}
			else if( m_adaptedStrategy instanceof FareSessionContextPricingStrategy ){
				input = getMiniRulesInput(m_adaptedStrategy.getFareIDList());
			}
			else{
				TripList tripList = m_adaptedStrategy.getPostContextPricingTripList();
				input = getMiniRulesInput(tripList, miniRulesRetriever.getContext());
			}
			
			miniRulesRetriever.setMiniRulesInput(input);				
		}
	}
	
	/**
	 * Wraps every pricing proposal from the request unchanged as an FRN target; a null list yields
	 * an input whose single element has no targets.
	 */
	private MiniRulesInput getMiniRulesInput(){
		MiniRulesInput input = new MiniRulesInput();
		FareNotesRequestElement fareNotesRequestElem = initMiniRulesInput(input);	
		List<PricingProposal> listPricingProp = m_request.getListPricingProposal();
		if(listPricingProp != null){
			for (PricingProposal pricingProp : listPricingProp) {
				addPricingProposal(fareNotesRequestElem, pricingProp, FareNotesTargetType.FRN);
			}
		}
		
		return input;
		
	}
	
	/**
	 * Walks trip, then PNR tickets, then ticket, and adds one FRN target per ticket. For example,
	 * 2 trips holding 1 PNR tickets group of 3 tickets each give 6 targets in one element.
	 */
	private MiniRulesInput getMiniRulesInput(TripList tripList, MiniRulesContext context){
		
		MiniRulesInput input = new MiniRulesInput();
		FareNotesRequestElement fareNotesRequestElem = initMiniRulesInput(input);

		for(int indexTrip=0 ; indexTrip<tripList.getNumberOfTrips( ) ; indexTrip++ ) {
			Trip trip = tripList.getTripAt(indexTrip);
			for(int indexPnrTickets=0 ; indexPnrTickets<trip.getNumberOfPnrTickets(  ) ; indexPnrTickets++ ) {
				PnrTickets pnrTickets = trip.getPnrTicketsAt(indexPnrTickets);
				for(int indexTicket=0 ; indexTicket<pnrTickets.getNumberOfTickets(  ) ; indexTicket++ ) {
					Ticket ticket = pnrTickets.getTicketAt(indexTicket);
					// Converts the entity ticket into the object-model ticket that serves as the
					// pricing proposal, formatting amounts with two decimals.
					com.dalrotia.ocg.objectmodel.common.ticket.Ticket semTicket = TicketConverter.convertTicket(ticket, new CurrencyFormat("0.00"));
					//here is the part where we have to post process it in order to cope with specific
					//situations like the nameChanges one
					postProcessTicket(ticket, semTicket, context);
					// Each ticket is adjusted before it is added, so the traveller conversion
					// settings are recorded while the target is built.
					addPricingProposal(fareNotesRequestElem, semTicket, FareNotesTargetType.FRN);
				}
			}
		}
		
		return input;
	}
	
	/**
	 * Every mini-rules input built here has type FRN and exactly one request element, which
	 * collects all targeted fares.
	 */
	public FareNotesRequestElement initMiniRulesInput(MiniRulesInput input){
		input.setType(FareNotesTargetType.FRN);
		
		FareNotesRequestElement fareNotesRequestElem = new FareNotesRequestElement();
		input.addElement(fareNotesRequestElem);
		
		return fareNotesRequestElem;
	}
	
	/**
	 * Fare IDs are turned into minimal air fares; a null list gives an element with no targets.
	 */
	private MiniRulesInput getMiniRulesInput(List<FareID> fareIds){
		MiniRulesInput input = new MiniRulesInput();
		FareNotesRequestElement fareNotesRequestElem = initMiniRulesInput(input);
		
		if (fareIds != null){
			for (FareID fareId : fareIds) {
				PricingProposal pricingProposal = getPricingProposal(fareId);
				// getPricingProposal always returns a new AirFare, so this check never skips an
				// entry in practice.
				if(pricingProposal != null){
					addPricingProposal(fareNotesRequestElem, pricingProposal, FareNotesTargetType.FRN);
				}	
			}
		}
		
		return input;
	}

	public FareContext getFareContext() {
		return m_fareContext;
	}

	@Override
	public void closeConfiguration() {
		m_adaptedStrategy.closeConfiguration();
	}
	
	/**
	 * Each target pairs one proposal with the target type; several targets share the single
	 * request element.
	 */
	private void addPricingProposal(FareNotesRequestElement fareNotesRequestElem, PricingProposal pricingProposal, FareNotesTargetType targetType){
		FareNotesTargetPricingProposal fareNotesPropal = new FareNotesTargetPricingProposal();
		fareNotesPropal.setPricingProposal(pricingProposal);
		fareNotesPropal.setType(targetType);
		fareNotesRequestElem.addTargetedFare(fareNotesPropal);
	}
	
	/**
	 * Builds an air fare holding only the backend fare index and, when passenger types exist, one
	 * priced traveller type. For example, a fare index of 4 becomes backend ID "4".
	 */
	private PricingProposal getPricingProposal(FareID fareId){
		PricingProposal proposal = new AirFare();
		//BackendFareId
		Integer id = fareId.getFareIDindex();
		if (id != null){
			ProviderContext providerContext = new ProviderContext();
			providerContext.setBackendId(id.toString());
			proposal.setProviderContext(providerContext);
		}
		
		//PricedTravellerType
		
		//the pricedTravellerType can be null
		//In this case we arbitrary select the first one
		if (fareId.getNumberOfPassengerType() > 0){
			CodeDescriptor femCd = fareId.getPricedTravellerTypeCD();
			if (femCd == null) {
				//the corresponding segment has no associated pricedTravellerType, so we pick the first one
				femCd = fareId.getPassengerTypeCDAt(0);
			}
			AirFareTripPricingInfo tripPricingInfo = new AirFareTripPricingInfo();
			// Converts the entity code descriptor into the object-model one using its code and
			// name.
			com.dalrotia.ocg.objectmodel.common.CodeDescriptor semCd = CodeDescriptorFactory.getCodeDescriptor(femCd.getCode(), femCd.getName());
			tripPricingInfo.setPricedTravellerType(semCd);
			proposal.setPricingInfo(tripPricingInfo);
		}
		
		return proposal;
	}
	
	public FareNotesContextPricingStrategy getAdaptedStrategy() {
		return m_adaptedStrategy;
	}
	
	/**
	 * Reads the fare request map of the adapted strategy and updates its flow signature in place.
	 */
	private void updateFaringContextPricingStrategy(FaringContextPricingStrategy adaptedStrategy) {

		if (adaptedStrategy != null) {
			DataMap dmAdaptedRequest = adaptedStrategy.getFareRequest();
			updateFaringContextPricingStrategyFlow(dmAdaptedRequest);
		}

	}
	
	/**
	 * Features are added to a FlowSignature rebuilt from the stored map, and the result is written
	 * back under the same key; without that put, the features would be lost.
	 */
	private void updateFaringContextPricingStrategyFlow(DataMap dmAdaptedRequest) {
		if (dmAdaptedRequest != null) {
			if (dmAdaptedRequest.isThere("FLOW_SIGNATURE")) {
				DataMap flowSignatureMap = dmAdaptedRequest.getDataMap("FLOW_SIGNATURE");

				if (flowSignatureMap != null) {

					FlowSignature flowSignature = new FlowSignature(flowSignatureMap);

					// The faring-for-mini-rules feature is added only when the request is a
					// mini-rules request. getErrors relies on it before adding any backup info
					// message.
					if (m_request != null && (PurchaseConditionsType.MINI_RULES.equals(m_request.getRequestType()))) {
						flowSignature.addFeature(FlowSignature.FEATURE_FARING_FOR_MINI_RULES);
					}

					// flag to know if FareNotes output engine has added the backup message
					Boolean backup = dmAdaptedRequest.getBoolean("BACKUP_TO_FULL_RULES");

					// A missing flag adds neither backup feature, so getErrors then adds no info
					// message.
					if (backup != null) {

						if (backup) {
							// a backup message have to be added
							flowSignature.addFeature(FlowSignature.FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE);
						} else {
							// no backup message have to be added
							flowSignature.addFeature(FlowSignature.FEATURE_MINI_RULES_NO_FULL_BACKUP);
						}

					}

					dmAdaptedRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
				}
			}

		}
	}
	
	/**
	 * Returns null when the adapted strategy is not a faring strategy; otherwise it returns that
	 * strategy's error list, extended with one info message when the flow signature carries the
	 * mini-rules feature.
	 */
	@Override
	public ErrorList getErrors() {
		if (m_adaptedStrategy instanceof FaringContextPricingStrategy) {
			ErrorList errorList = ((FaringContextPricingStrategy) m_adaptedStrategy).getErrors();

			DataMap dmAdaptedRequest = ((FaringContextPricingStrategy) m_adaptedStrategy).getFareRequest();
			if (dmAdaptedRequest != null) {
				if (dmAdaptedRequest.isThere("FLOW_SIGNATURE")) {
					DataMap flowSignatureMap = dmAdaptedRequest.getDataMap("FLOW_SIGNATURE");

					if (flowSignatureMap != null) {
						FlowSignature flowSignature = new FlowSignature(flowSignatureMap);

						if (flowSignature.containsFeature(FlowSignature.FEATURE_FARING_FOR_MINI_RULES)) {
							addInformationMessageBackup(errorList, flowSignature);
						}
					}
				}

			}

			return errorList;
		} else {
			return null;
		}
	}
	
	/**
	 * At most one message is added. Available full rules take precedence if both features are
	 * present, and nothing is added if neither is.
	 */
	public static void addInformationMessageBackup(ErrorList errorList, FlowSignature flowSignature) {
		if (flowSignature.containsFeature(FlowSignature.FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE)) {
			// add an info message : the full farenote rules are available for
			// these fares
			addErrorWithSuberror(errorList, FareNotesMessages.MR_INFO_FULL_RULES_AVAILABLE, FareNotesMessages.MR_INFO_FULL_RULES_AVAILABLE, "I",
					0, null);
		} else if (flowSignature.containsFeature(FlowSignature.FEATURE_MINI_RULES_NO_FULL_BACKUP)) {
			// add an info message : the full farenote rules are forbidden for
			// these fares
			addErrorWithSuberror(errorList, FareNotesMessages.MR_INFO_FULL_RULES_FORBIDDEN, FareNotesMessages.MR_INFO_FULL_RULES_FORBIDDEN, "I",
					0, null);
		}
	}
	
	/**
	 * The error takes its user code from the descriptor registered under errorId and carries
	 * exactly one sub-error built from the given sub-error ID, type and message.
	 */
	public static void addErrorWithSuberror(ErrorList errorList, Integer errorId, int suberrorId, String errorType, int subErrorType, String message) {
		ErrorDescContainer mnrError = ErrorsHashMap.getErrorDescriptor(errorId);
		com.dalrotia.ocg.framework.error.Error error = new com.dalrotia.ocg.framework.error.Error(mnrError.getUserErrorCode().intValue(), errorType);
		SubError subError = new SubError(suberrorId, subErrorType, message);
		error.setSubError(subError);
		errorList.add(error, true);		
	}
	
	/**
	 * Matches each traveller of the entity ticket against the converted ticket's travellers. For
	 * each match, it disables first-name or last-name conversion in a conversion context shared
	 * through the response conversion context's map.
	 */
	private void postProcessTicket(Ticket ticket, com.dalrotia.ocg.objectmodel.common.ticket.Ticket semTicket, MiniRulesContext context){
		ResponseConversionContext conversionContext = context.getResponseConversionContext();
		
		Ticket.TravellerIterator travellers = ticket.travellerIterator();
		while(travellers.hasNext( ) ) {
			Traveller traveller = travellers.next();

			// The inner iterator is recreated for each entity traveller, so every pair of
			// travellers is compared.
			Iterator semTravellers = semTicket.getTravellersIterator();
			while(semTravellers.hasNext()){
				com.dalrotia.ocg.objectmodel.common.traveller.Traveller semTraveller = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller)semTravellers.next();
				//the concerned traveller has been found
				if( TravellerConverter.compare( traveller, semTraveller) == 0 ){
					
					//the traveller conversion is shared by every ticket of the traveller set as key
					TravellerConversionContext travelelrConversion = conversionContext.getTravellerConversions().get(semTraveller);
					if( travelelrConversion == null ){
						travelelrConversion = new TravellerConversionContext();
						conversionContext.getTravellerConversions().put(semTraveller,travelelrConversion);
					}
					
					//two conditions :
					//-if one part of the name is FAKE, then the traveller has a fake name, the other part has a valid one so we can not convert it from its value to an emtpy one
					//-if one part of the name is VALUE, then the traveller is surely the one with cancelled name change
					
					if( traveller.getTraits().isEnabled(Person.Traits.FAKE_LAST_NAME) ){
						// Disable calls only switch features off, so once one ticket marks a name
						// as fake, no later ticket re-enables its conversion for that traveller.
						travelelrConversion.disable(TravellerConversionContext.FEATURE.CONVERT_LAST_NAME);
					}
					
					if( traveller.getTraits().isEnabled(Person.Traits.FAKE_FIRST_NAME) ){
						travelelrConversion.disable(TravellerConversionContext.FEATURE.CONVERT_FIRST_NAME);
					}
				}
			}
		}
	}
}
