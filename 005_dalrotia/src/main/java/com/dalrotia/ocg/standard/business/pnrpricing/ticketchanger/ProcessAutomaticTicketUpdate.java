/*
 * Runs automatic ticket update requests through two entry points, both built on helpers inherited
 * from the ticket changer PNR pricing base. The data map entry point writes a disruption flow
 * signature into the request, builds a fare context through the verb handler and validates the
 * input. It then reprices the trip list through processCommands and price, which use
 * InvoluntaryPnrReprice, turns the trip list into a data map and applies currency conversion. The
 * trip list entry point writes a flow signature with feature codes, sends the PNR info and
 * requested itinerary to AutomaticTicketUpdateBusinessProcess, fills the trip list from its
 * response and wraps the result in a business response. Both entry points record failures as user
 * messages instead of throwing, and both call setFareContext before the steps that read
 * getFareContext.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.check.SoldCabinException;
import com.dalrotia.ocg.standard.business.fare.command.discount.CheckSaturneFareDiscountApplication;
import com.dalrotia.ocg.standard.business.fare.command.price.InvoluntaryPnrReprice;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.AutomaticTicketUpdateBusinessProcess;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ATUBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.BusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocumentMapper;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.process.BusinessProcess;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.pnrpricing.ProcessPnrPricing;
import com.dalrotia.ocg.standard.business.pnrpricing.currency.PnrPricingCurrencyConversion;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.context.AutomaticTicketUpdateContextBuilder;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler.AutomaticTicketUpdateFiller;
import com.dalrotia.ocg.standard.business.pnrpricing.todictionary.TripListPnrInvoluntaryPricingDataMapBuilder;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * ProcesssAutomaticTicketUpdate manages an Automatic Ticket Update.
 * 
 * The entry points of this class are two process(...). The first one
 * reprices the PNR and returns the result as a data map. The second one
 * runs the automatic ticket update business process on a trip list and
 * returns a business response.
 */
public class ProcessAutomaticTicketUpdate extends ProcessTicketChangerPnrPricing
{
	private static final Logger s_logger = LoggerFactory.getLogger(ProcessAutomaticTicketUpdate.class);

	/**
	 * Automatic Ticket Update invokes specific involuntary Pricing
	 * @param request
	 * @param tripList
	 * @throws FareBaseException
	 */
	@Override
	protected void price(DataMap request, TripList tripList) throws FareBaseException
	{
    // Repricing for this flow goes through InvoluntaryPnrReprice built on the current fare
    // context, so setFareContext must have run before price is called.
    Pricing pricingImpl = new InvoluntaryPnrReprice(getFareContext());
    pricingImpl.globalPricing(request, tripList);
	}
	
	/**
	 * Not supported without a verb handler.
	 * @param request
	 * @param siteContext
	 * @return always null
	 */
	public DataMap process(DataMap request, SiteContext siteContext)
	{
		return null;
	}
	
	/**
	 * Runs the automatic ticket update involuntary repricing of the PNR.
	 * 
	 * @param verbHandler
	 * @param request
	 *            updated itinerary
	 * @param siteContext
	 * @return the pricing response with its messages and status
	 */
	@Override
	public DataMap process(VerbHandler verbHandler, DataMap request, SiteContext siteContext)
	{
		// Stays null only until the branches below fill it: each branch of the try and both catch
		// blocks assign it.
		DataMap pricingResponse = null;
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("process");
		}
		
		// The disruption signature carries no feature list, and it replaces any FLOW_SIGNATURE
		// already on the request before the request is passed to initializeFlowSignature.
		addAutomaticTicketUpdateFlowSignatureDisruption(request);
		FlowSignature flowSignature = initializeFlowSignature(request);

		initialSetup(request, siteContext);
		TripList theTripList = null;
		
    // Avoid NPE and provide a better error message
    if (verbHandler == null)
    {
    	// This early return also skips the discount warnings and the output logging that follow
    	// the try block.
    	return getBusinessErrorMessageAndStatusAsDataMap(siteContext, "VerbHandler is null");
    }
		
		// CREATION_MODE defaults to 0 when absent and is passed unchanged to the context builder.
		int creationMode = 0;
		Integer mode = request.getInteger("CREATION_MODE");
		if (mode != null)
		{
			creationMode = mode.intValue();
		}

		// Resolves to the override at the end of this class, which builds an
		// AutomaticTicketUpdateContextBuilder.
		ContextBuilderInterface pnrPricingContextBuilder = createContextBuilder(siteContext, creationMode, flowSignature);

		try
		{
			FareContext fareContext = pnrPricingContextBuilder.createFareContext(verbHandler);
			this.setDataMapBuilderContext(pnrPricingContextBuilder.createDataMapBuilderContext());
			
			// The fare context is stored before initializeTripList, pricing and the response
			// steps, which read it through getFareContext.
			this.setFareContext(fareContext);
			
			if (!checkInput(fareContext, request))
			{
				// Failed input yields only the messages and status from the fare context's error
				// list, with no trip list data.
				pricingResponse = ListMessageHandler.computeListMessageWithStatus(fareContext.getErrorList(), this.m_siteContext);
			}
			else
			{
				// Create trip list
				theTripList = new TripList();
		
				// Init trip list with context from request data map
				initializeTripList(request, theTripList, getFareContext());

				// The null factory, bound and fee manager are ignored by the processCommands
				// override below, which only prices and runs the Saturne discount check.
				processCommands(request, theTripList, null, null, null);

				applyPostProcessingServices(theTripList);
				
				// Messages and status are computed first, and the data map built from the trip
				// list is then merged into that same map.
				pricingResponse = ListMessageHandler.computeListMessageWithStatus(getFareContext().getErrorList(), getFareContext().getSiteContext());

				decode();
				
				updateDataMapBuilderContext(theTripList);
	
				DataMapBuilderInterface dataMapBuilder = TripListPnrInvoluntaryPricingDataMapBuilder.getInstanceOf();
				pricingResponse.putAll(dataMapBuilder.build(theTripList, this.getDataMapBuilderContext()));
				
				PnrPricingCurrencyConversion conversionService = PnrPricingCurrencyConversion.getInstance();
				// Currency conversion returns either a new map or null; null keeps the unconverted
				// response.
				DataMap newPricingEjbOutputDataMap = conversionService.process(request, pricingResponse, siteContext);
				
				if (newPricingEjbOutputDataMap != null)
				{
					pricingResponse = newPricingEjbOutputDataMap;
				}

			}

		} catch (FareBaseException fareBaseException)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error("FareBaseException in process method", fareBaseException);
			}
			// A fresh ErrorList is used, so the response holds only the exception's message and
			// not the messages already collected in the fare context.
			ErrorList errorList = new ErrorList();
			ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
			pricingResponse = ListMessageHandler.computeListMessageWithStatus(errorList, this.m_siteContext);
			
		} 
		catch (Exception exception)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error("Runtime exception in process method", exception);
			}
			ErrorList errorList = new ErrorList();
			// Any other exception is reported as a generic BUSINESS_ERROR message, and its details
			// go only to the log.
			ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", errorList);
			pricingResponse = ListMessageHandler.computeListMessageWithStatus(errorList, this.m_siteContext);
		}
		
		// A new builder context replaces the one updated from the trip list, whichever way the try
		// block ended.
		this.setDataMapBuilderContext(pnrPricingContextBuilder.createDataMapBuilderContext());
		
		// Warn that the requested resident discount must be justified at check-in
		if (request.isThere("FARE_CONTEXT") && request.getDataMap("FARE_CONTEXT").isThere("LIST_DISCOUNT_CREDENTIALS")
	  		  && this.getFareContext().settings().getDisplayResidentDiscountWarning(ProcessPnrPricing.class, this.getSiteContext()))
		  {
			ErrorList errorList = getFareContext().getErrorList();
			DataMap errorMsgParams = null;
			// Only the first credential's DISCOUNT_LABEL is used; a null or empty label leaves the
			// message without the REQUESTED_DISCOUNT parameter.
			String discountLabel = request.getDataMap("FARE_CONTEXT").getAsDataList("LIST_DISCOUNT_CREDENTIALS").getFirstDataMap().getString("DISCOUNT_LABEL");
			if (discountLabel != null && discountLabel.length() > 0)
			{
				errorMsgParams = new DataMap();
				errorMsgParams.put("REQUESTED_DISCOUNT", discountLabel);
			}	
			ListMessageHandler.addUserMessage(FareMessages.WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED, "Warning: At check-in, you will have to show that you are entitled to use the " + discountLabel + " discount." , errorList, new Exception(), errorMsgParams);
			// The warning goes into the fare context's error list, and that list is then written
			// into the response map.
			ListMessageHandler.addListMessageToDataMap(pricingResponse, errorList, this.m_siteContext);
		}
		
		// Flag that the discount eligibility was not checked
		if (theTripList != null 
		      && theTripList.getListDiscountCredentials() != null 
		      && this.getFareContext().settings().getDisplayResidentDiscountWarning(ProcessPnrPricing.class, this.getSiteContext()))
	    {				
			// The code is added to the fare context's error list after the response map was
			// already built from that list.
			this.getFareContext().getErrorList().add(15499);
	    }
		
		logDataMapOutput(pricingResponse);
		
		return pricingResponse;
	}

	/**
	 * Perform ATC PNR involuntary pricing by calling the pricing method - for ATC only pricing is needed
	 */
	@Override
	protected void processCommands(DataMap pricingRequest, TripList tripList,
			FareFactory factory, Integer singleModifiedBound, MarkupDiscountManager feeManager)
			throws FareBaseException, SoldCabinException, InvalidMarkupDiscountException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("processCommands(DataMap fareRequest, FareFactory factory, Integer singleModifiedBound, MarkupDiscountManager feeManager");
		}

		// Pricing always runs, and the Saturne discount check follows only when the trip list
		// reports that discount as requested.
		price(pricingRequest, tripList);
		
		if (tripList.isSaturneDiscountRequested())
		{
			CheckSaturneFareDiscountApplication checkSaturne = new CheckSaturneFareDiscountApplication();
			checkSaturne.process(this.getFareContext(), tripList);
		}
	}
	
	/**
	 * Calls automatic ticket update.
	 * @param verbHandler
	 * @param automaticTicketUpdateRequest
	 * @param tripList
	 * @param siteContext
	 * @return an ATU business response for a name update, otherwise a trip list business response
	 */
	@Override
	public TripListBusinessResponseInterface process(VerbHandler verbHandler, DataMap automaticTicketUpdateRequest, TripList tripList, SiteContext siteContext)
	{
		// A null trip list is replaced by an empty one, so every response built below wraps a
		// non-null trip list.
		if (tripList == null)
			tripList = new TripList();
		
		this.setSiteContext(siteContext);
		// Unlike the data map entry point, this signature lists the automatic ticket update and
		// ticket changer features, and the creation mode is fixed at 0.
		addAutomaticTicketUpdateFlowSignature(automaticTicketUpdateRequest);
		FlowSignature flowSignature = initializeFlowSignature(automaticTicketUpdateRequest);
		
		ContextBuilderInterface automaticTicketUpdateContextBuilder = createContextBuilder(siteContext, 0, flowSignature);
		BusinessResponse automaticTicketUpdateResponse = null;
		// Holds the messages when a failure happens before any fare context is set.
		ErrorList fallbackErrorList = new ErrorList();
        try
        {
      	  this.setFareContext(automaticTicketUpdateContextBuilder.createFareContext(verbHandler));

      	  initializeTripList(automaticTicketUpdateRequest, tripList, this.getFareContext());
          // The business request is built from the trip list only after initializeTripList has run
          // on it with this request and fare context.
          AutomaticTicketUpdateBusinessRequest automaticTicketUpdateBusinessRequest = new AutomaticTicketUpdateBusinessRequestImpl(
                  tripList.getPnrInfo(), tripList.getRequestedItinerary(), tripList.isNameUpdate());
          
        
          BusinessProcess businessProcess = new AutomaticTicketUpdateBusinessProcess();
          automaticTicketUpdateResponse = businessProcess.processRequest(automaticTicketUpdateBusinessRequest,
                  this.getFareContext());
          
          AutomaticTicketUpdateFiller filler = new AutomaticTicketUpdateFiller();
          // The filler copies the business response into the trip list before post-processing and
          // decoding run on it.
          filler.updateFromResponse(tripList, automaticTicketUpdateResponse);
          applyPostProcessingServices(tripList);
          
          decode();
        }
        catch (FareFunctionalException fareFunctionalException)
        {
            // Functional exceptions are recorded as user messages without error logging, while the
            // other two cases also log.
            ListMessageHandler.addUserMessageFromException(this.getErrorList(fallbackErrorList), fareFunctionalException);
        }
        catch (FareBaseException fareBaseException)
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("FareBaseException in process method", fareBaseException);
            }
            ListMessageHandler.addUserMessageFromException(this.getErrorList(fallbackErrorList), fareBaseException);
        }
        catch (Exception exception)
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("Runtime exception in process method", exception);
            }
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", this.getErrorList(fallbackErrorList));

        }
		
        TripListBusinessResponseInterface response = null;
        
        // The branch reads IS_NAME_UPDATE from the request, not from the trip list; an absent flag
        // counts as false.
        if (   automaticTicketUpdateRequest.getBoolean("IS_NAME_UPDATE")!= null 
            && automaticTicketUpdateRequest.getBoolean("IS_NAME_UPDATE"))
            
        {
	        // If an exception left the business response null, getTicketDocumentMapper returns an
	        // empty list.
	        List<TicketDocumentMapper> ticketDocumentMappers = this.getTicketDocumentMapper(tripList, automaticTicketUpdateResponse);
	        response = new ATUBusinessResponse(ticketDocumentMappers, tripList, this.getErrorList(fallbackErrorList));
        }
        else
        {
        	response = new TripListBusinessResponse(tripList, this.getErrorList(fallbackErrorList));
        }
		return response;
	}

	/**
	 * Maps each document provider context of the response to the ticket of the first trip at the same index.
	 * @param tripList
	 * @param businessResponse
	 * @return the ticket document mappers
	 */
	private List<TicketDocumentMapper> getTicketDocumentMapper(
			TripList tripList, BusinessResponse businessResponse)
	{
		AutomaticTicketUpdateBusinessResponse automaticTicketUpdateBusinessResponse = (AutomaticTicketUpdateBusinessResponse)businessResponse;
		// get the ticket provider context and tst - map them
		List<TicketDocumentMapper> ticketDocMappers = new ArrayList<TicketDocumentMapper>();

		if (null != automaticTicketUpdateBusinessResponse)
		{
			int numOfDocTSTMappers = automaticTicketUpdateBusinessResponse
					.getNumberOfDocumentTSTMappers();
			
			for (int i = 0; i < numOfDocTSTMappers; i++)
			{
				AutomaticTicketUpdateBusinessResponse.DocumentTSTMapper documentTSTMapper = automaticTicketUpdateBusinessResponse
						.getDocumentTSTMapper(i);

				ProviderContext providerContext = documentTSTMapper
						.getDocumentProviderContext();

				TicketDocumentMapper ticketDocumentMapper = new TicketDocumentMapper();
				ticketDocumentMapper.setDocument(providerContext);
				// Tickets come from the first PNR tickets of the first trip, and mapper i gets
				// ticket i only while i is below that count: with three mappers and two tickets,
				// the third mapper has no TST.
				int numberOfTickets = tripList.getTripAt(0).getPnrTicketsAt(0).getNumberOfTickets();
				if(numberOfTickets !=0 && i < numberOfTickets){
          ticketDocumentMapper.setTst(tripList.getTripAt(0).getPnrTicketsAt(0).getTicketAt(i));
				}
				ticketDocMappers.add(ticketDocumentMapper);
			}
		}
		return ticketDocMappers;
	}
	
	/**
	 * Adds the Flow signature to the input datamap. The flow signature contains
	 * the booking type, initial product and the feature of the request. This
	 * is for Automatic Ticket Update
	 * @param dmInput input datamap
	 */
	private void addAutomaticTicketUpdateFlowSignature(DataMap dmInput)
	{
		// Marks a rebooking of a schedule product with a commit transaction, and lists two feature
		// codes in order: automatic ticket update, then ticket changer. The result replaces any
		// FLOW_SIGNATURE already on the input.
		DataMap dmFlowSignature = new DataMap();
		dmFlowSignature.put("BOOKING_TYPE", FlowSignature.BOOKING_TYPE_REBOOKING);
		dmFlowSignature.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);

		/*
		 * Feature
		 */
		DataList listFeature = new DataList();
		DataMap dmCode = null;
		dmFlowSignature.put("LIST_FEATURE", listFeature);
		dmCode = new DataMap();
		dmCode.put("CODE", FlowSignature.FEATURE_AUTOMATIC_TICKET_UPDATE);
		listFeature.add(dmCode);

		dmCode = new DataMap();
		dmCode.put("CODE", FlowSignature.FEATURE_TICKET_CHANGER);
		listFeature.add(dmCode);
		
		dmFlowSignature.put("TRANSACTION", FlowSignature.TRANSACTION_COMMIT);
		dmInput.put("FLOW_SIGNATURE", dmFlowSignature);
	}
	
	/**
	 * Adds the Flow signature to the input datamap. This
	 * is for Automatic Ticket Update by Disruption process
	 * @param dmInput input datamap
	 */
	private void addAutomaticTicketUpdateFlowSignatureDisruption(DataMap dmInput)
	{
		// Uses the same booking type, initial product and transaction as the other signature, but
		// has no LIST_FEATURE.
		DataMap dmFlowSignature = new DataMap();
		dmFlowSignature.put("BOOKING_TYPE", FlowSignature.BOOKING_TYPE_REBOOKING);
		dmFlowSignature.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		dmFlowSignature.put("TRANSACTION", FlowSignature.TRANSACTION_COMMIT);
		dmInput.put("FLOW_SIGNATURE", dmFlowSignature);
	}

	/**
	 * Both process methods call this, so each fare context created here comes from an
	 * AutomaticTicketUpdateContextBuilder.
	 */
	@Override
	protected ContextBuilderInterface createContextBuilder(
			SiteContext siteContext, int creationMode, FlowSignature flowSignature)
	{
		return new AutomaticTicketUpdateContextBuilder(siteContext, creationMode, flowSignature);
	}
  
}
