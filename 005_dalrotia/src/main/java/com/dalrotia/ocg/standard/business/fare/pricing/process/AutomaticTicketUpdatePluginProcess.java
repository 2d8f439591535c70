/*
 * Runs an automatic ticket update for each pricing request and collects one
 * AutomaticTicketUpdateResponse per request. Each request is mapped by TicketChangerSEMtoDM to a
 * DataMap and run through ProcessAutomaticTicketUpdate with an Amadeus verb handler. The resulting
 * trip list, or the ticket document mappers, are turned into response objects. The constructor
 * flag picks the mode: in name-update mode every ticket document mapper is copied to the response;
 * otherwise only the first ticket of the first trip is copied. Responses collect in m_responses,
 * and the anonymous ResponseBuilder reads that list only when buildResponse runs, so only
 * responses added by earlier processRequest calls reach the output.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.middleware.SourceSystemPathHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketDocument;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateResponse;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.fare.validation.AutomaticTicketUpdateInputValidator;
import com.dalrotia.ocg.standard.business.fare.validation.AutomaticTicketUpdateValidationErrors;
import com.dalrotia.ocg.standard.business.fare.validation.AutomaticTicketUpdateValidationFactory;
import com.dalrotia.ocg.standard.business.fare.validation.AutomaticTicketUpdateValidationFeatures;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ATUBusinessResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocumentMapper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.journey.SegmentRetriever;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket.TicketFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.traveller.TravellerRetriever;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorListAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.AutomaticTicketUpdateServiceResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.pnrpricing.ProcessPnrPricingInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.ProcessAutomaticTicketUpdate;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.adaptor.TicketChangerSEMtoDM;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AutomaticTicketUpdatePluginProcess extends
		com.dalrotia.ocg.standard.business.fare.Process {

	/** contains the responses */
	private List<AutomaticTicketUpdateResponse> m_responses = new LinkedList<AutomaticTicketUpdateResponse>();

	/** diff between simple and name update */
	private boolean isNameUpdate = false;
	
	/**
	 * Constructor
	 */
	public AutomaticTicketUpdatePluginProcess(boolean isNameUpdate) {
		// The flag is passed to the adaptor in processRequest and also chooses which branch of
		// fill runs.
		this.isNameUpdate = isNameUpdate;
	}

	/**
	 * method to build the response object which need to be filled
	 * 
	 * @param input
	 * @param errors
	 * @param decoder
	 * @param siteContext
	 * @return
	 */
	@Override
	protected ResponseBuilder createResponseBuilder(Input input,
			ErrorList errors, DecodeCache decoder, SiteContext siteContext) {
		// The anonymous builder reads the enclosing instance's m_responses, so the process and its
		// builder share that list.
		return new ResponseBuilder(input, errors, decoder) {
			@Override
			public ServiceResponse buildResponse() {
				AutomaticTicketUpdateOutput output = new AutomaticTicketUpdateOutput();
				output.setInput((AutomaticTicketUpdateInput) m_globalInput);

				// m_responses is a LinkedList, so responses appear in the output in the order
				// processRequest added them.
				Iterator it = AutomaticTicketUpdatePluginProcess.this.m_responses.iterator();
				while (it.hasNext()) {
					output.addTicketUpdateResponse((AutomaticTicketUpdateResponse) it
							.next());
				}
				return new AutomaticTicketUpdateServiceResponseImpl(output,
						m_errors);
			}
		};
	}

	/**
	 * Method to get the decoder
	 * 
	 * @return
	 */
	@Override
	protected DecodingInterface getDecoder(DecodeCache decodeCache) {
		// No decoder is supplied for this process.
		return null;
	}

	/**
	 * Method to get the rootValidator for the automatic ticket update plugin
	 * process
	 * 
	 * @return
	 */
	@Override
	protected EntityValidatorInterface getRootValidator() {
		// Input validation uses the automatic ticket update validator, with the factory, features
		// and error set pushed in initValidationContext.
		return new AutomaticTicketUpdateInputValidator();
	}

	/**
	 * Method to init the validation context class
	 * 
	 * @param context
	 * @param siteContext
	 */
	@Override
	protected void initValidationContext(ValidationContext context,
			SiteContext siteContext) {
		// push automatic ticket update context ...
		context.pushContext(new AutomaticTicketUpdateValidationFactory(),
				new AutomaticTicketUpdateValidationFeatures(null, siteContext),
				new AutomaticTicketUpdateValidationErrors());

	}

	/**
	 * Method to process the automatic ticket update
	 * 
	 * @param request
	 * @param responseBuilder
	 * @param commandCtx
	 * @throws ApiException
	 * @throws RemoteException
	 * @throws CommandException
	 */
	@Override
	protected void processRequest(Object request,
			ResponseBuilder responseBuilder, CommandContext commandCtx)
			throws ApiException, RemoteException, CommandException {
		// The request is one element of the list built by splitIntoSubRequests, which holds only
		// PricingRequest objects.
		PricingRequest req = (PricingRequest) request;

		// use the TicketChangerSEMtoDM adaptor to get the DM input
		TicketChangerSEMtoDM tcsm = new TicketChangerSEMtoDM(
				(BookedItineraryRepricingInput) responseBuilder.getGlobalInput(), isNameUpdate);

		// map the request to the DM input
		DataMap dmInput = tcsm.map(req);
		// A new business process object is created for each sub-request, so no state carries over
		// between requests through it.
		ProcessPnrPricingInterface automaticTicketUpdateProcess = new ProcessAutomaticTicketUpdate();

		// get the verb handler to use to call the process
		VerbHandler vh = commandCtx
				.getVerbHandler("AmadeusVerbHandler",
						AmadeusVerbHandler.getSiteParameters());

		// run the DM process
		TripListBusinessResponseInterface tripListBusinessResponse = automaticTicketUpdateProcess
				.process(vh, dmInput, null, commandCtx.getSiteContext());

		// create the response
		AutomaticTicketUpdateResponse response = new AutomaticTicketUpdateResponse();
		// The request id links this response back to the pricing request it was built from.
		response.setRequestId(req.getId());
		if (isNameUpdate) {
			// In name-update mode the business response is cast to ATUBusinessResponseInterface to
			// reach its ticket document mappers.
			fill(response, ((ATUBusinessResponseInterface)tripListBusinessResponse).getTicketDocumentMappers(), tripListBusinessResponse.getTripList(),
					req, commandCtx);
		} else {
			fill(response, null, tripListBusinessResponse.getTripList(),
					req, commandCtx);
		}

		// The response is stored even when the business process reported errors, so every
		// processed request yields a response entry.
		m_responses.add(response);
		
		// Errors are converted from the standard list format and added to the builder's global
		// list, not attached to this particular response.
		responseBuilder.addErrors(ErrorListAdaptor
				.convertFromStandardErrorList(tripListBusinessResponse
						.getErrorList()));
	}

	/**
	 * Method to fill the response from trip list
	 * 
	 * @param tripList
	 * @param response
	 */
	private void fill(AutomaticTicketUpdateResponse response, List<TicketDocumentMapper> ticketDocMappers, TripList tripList,
			final PricingRequest request, CommandContext cmdCtx) {
		// A source system path is built from two fixed codes and handed to the FillContext that
		// the ticket fillers use.
		SourceSystemPath sourceSystemPath = SourceSystemPathHelper
				.createSourceSystemPath(new String[] { "AIR_FARE_SHOPPER",
						"1A" });

		// This FillContext resolves backend ids against the travellers and segments of the current
		// request instead of a shared lookup.
		FillContext ctx = new FillContext(cmdCtx.getDecodeCache(),
				sourceSystemPath, cmdCtx.getSiteContext()) {
			@Override
			public TravellerRetriever getTravellerRetriever(){
				return new TravellerRetriever(){
					@Override
					public Traveller getTraveller(String backendID, String PTC) {
						// Linear scan over the request's travellers that returns the first one
						// whose provider backend id equals backendID; the PTC argument is not
						// used, and null is returned when nothing matches.
						Iterator it = request.getTravellersIterator();
						while (it.hasNext()) {
							Traveller t = (Traveller) it.next();
							if (t.getProviderContext()
									.getBackendId().equals(backendID)) {
								return t;
							}
						}
						return null;
					}
					};
			}

			@Override
			public SegmentRetriever getSegmentRetriever() {
				return new SegmentRetriever() {
					@Override
					public Segment getSegment(String backendID) {
						// Same lookup for segments: returns the Segment wrapped by the first
						// ServiceSegmentInfo whose backend id matches, or null.
						Iterator it = request.getSegmentsIterator();
						while (it.hasNext()) {
							ServiceSegmentInfo seg = (ServiceSegmentInfo) it
									.next();
							if (seg.getProviderContext()
									.getBackendId().equals(backendID)) {
								return seg.getSegment();
							}
						}
						return null;
					}

					@Override
					public Boolean getFullyProviderSupported(String backendID) {
						// Provider support is decided by FareUtil from the request and the
						// segment's backend id.
						return FareUtil.getFullyProviderSupported(request,
								backendID);
					}
				};
			}
		};

		// The two modes fill different parts of the response: ticket document mappers in
		// name-update mode, ticketing data otherwise.
		if (isNameUpdate) {
			// fill the ticket document mapper
			fillTicketDocumentMapper(response, ticketDocMappers, ctx);
		} else {
				// Only the first trip, its first PnrTickets and that group's first ticket are
				// used; if any of these is empty, no ticketing data is set.
				if (tripList.getNumberOfTrips() > 0) {
					Trip trip = tripList.getFirstTrip();
					PnrTickets pnrTickets = (trip.getNumberOfPnrTickets() > 0 ? trip
							.getPnrTicketsAt(0) : null);
					if (pnrTickets != null
							&& pnrTickets.getNumberOfTickets() > 0) {
						Ticket ticket = new Ticket();
						TicketFiller.fill(ticket, pnrTickets.getTicketAt(0),
								null, ctx);
						response.setTicketingData(ticket);
					}
				}
		}
	}

	/**
	 * Method to fill the ticketDocumentMapper
	 * 
	 * @param response
	 * @param ticketDocMappers
	 */
	private void fillTicketDocumentMapper(
			AutomaticTicketUpdateResponse response,
			List<TicketDocumentMapper> ticketDocMappers, FillContext ctx) {

		// nothing to fill when no mappers are returned
		if (ticketDocMappers != null) {
			// create and fill all the mapper one by one from the input
			// ticketDocMappers
			Iterator<TicketDocumentMapper> itr = ticketDocMappers.iterator();
			// These variables are declared once and reassigned on every loop pass.
			TicketDocumentMapper ticketDocumentMapper;
			com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.TicketDocumentMapper semTicketDocMapper;
			TicketDocument ticketDocument;
			com.dalrotia.ocg.standard.business.farecommon.entity.Traveller traveller;
			ProviderContext travellerProviderContext;

			while (itr.hasNext()) {
				ticketDocumentMapper = itr.next();

				semTicketDocMapper = new com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.TicketDocumentMapper();

				// create ticketdocument and fill it
				ticketDocument = new TicketDocument();
				// The document number is the backend id of the mapper's document.
				ticketDocument.setDocumentNumber(ticketDocumentMapper
						.getDocument().getBackendId());

				// Without a TST the document keeps only its number and gets no ticket or traveller
				// provider context.
				if(ticketDocumentMapper.getTst() != null){
					// create ticket and fill it
					Ticket ticket = new Ticket();
					TicketFiller.fill(ticket, ticketDocumentMapper.getTst(), null,
							ctx);
					semTicketDocMapper.setTicket(ticket);
					
					// add traveller providerContext to ticketDocumentMapper
					traveller = (com.dalrotia.ocg.standard.business.farecommon.entity.Traveller) ((ArrayList) ticketDocumentMapper.getTst().getTravellerGroup().getTravellers()).get(0);

					// The first traveller of the TST's traveller group supplies the backend id:
					// its number from getPassengerTatooReferenceNumber is written as a decimal
					// string, so 3 becomes "3".
					travellerProviderContext = new ProviderContext();
					travellerProviderContext.setBackendId(Integer
						.toString(traveller.getPassengerTatooReferenceNumber()));
	
					ticketDocument
					.setTravellerProviderContext(travellerProviderContext);
				}
				// The document is set whether or not a TST was present.
				semTicketDocMapper.setDocument(ticketDocument);

				// One response mapper is added for each input mapper, in the input order.
				response.addTicketDocumentMapper(semTicketDocMapper);
			}
		}

	}

	/**
	 * Method to update the input for specific processing
	 * 
	 * @param input
	 * @param siteContext
	 * @return
	 */
	@Override
	protected Input update(Input input, SiteContext siteContext) {
		// No request-specific change is made to the input.
		return input;
	}

	/**
	 * Method to split the input into one sub request per pricing request
	 * 
	 * @param input
	 * @param siteContext
	 * @return
	 */
	@Override
	protected List<Object> splitIntoSubRequests(Input input,
			SiteContext siteContext) {
		// Each PricingRequest becomes its own sub-request, in the input order; an input with no
		// pricing requests yields an empty list.
		AutomaticTicketUpdateInput in = (AutomaticTicketUpdateInput) input;
		List<Object> requests = new ArrayList<Object>(in
				.getPricingRequestsSize());
		for (Iterator<PricingRequest> it = in.getPricingRequestsIterator(); it
				.hasNext();) {
			requests.add(it.next());
		}
		return requests;
	}

}
