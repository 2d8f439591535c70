/*
 * Base class of the price commands that runs one pricing end to end. A pricing mode in a subclass
 * fills a PriceRequest and calls a performPricingProcess overload; every overload reaches the
 * private one, which picks the strategy, fills the request and calls sendPricing. sendPricing
 * prepares the fare commands, runs the strategy and turns a no-fare reply into an exception. A
 * NoFareException whose fare commands need a backup leads to one more sendPricing with the backup
 * command. m_pricingStrategy carries the current strategy between these steps.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.InformativePricingStrategyInterface;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.NoFareException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.factory.PricingStrategyFactory;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * The pricing flow shared by the price commands: fill the price request, solve its fare commands
 * and options, send it through the pricing strategy chosen by the subclass, and fill the trip list
 * from the response. A no-fare answer to the main command is priced again with the backup command
 * when the solved commands ask for one.
 * <p>
 * Each subclass implements the pricing modes it supports; the others throw
 * UnsupportedOperationException.
 */
public abstract class CommonPricing implements Pricing {

	private static final Logger s_logger = LoggerFactory.getLogger(CommonPricing.class);

	/** Text of the backend answer refusing a pricing on part of the segments. */
	private static final String NO_PARTIAL_PRICING_ALLOWED = "NO PARTIAL PRICING ALLOWED";

	/** Code of the no-fare message of a pricing response (message type 0). */
	private static final int NO_FARE_MESSAGE_CODE = 2;

	/** The fare commands and options of the pricing. */
	protected FareCommandsCommon m_fareCommandImplementation;

	/** The fare context of the process. */
	protected FareContext m_fareContext;

	/** The context of the dictionary builders, null for the PNR pricing. */
	protected DataMapBuilderContext m_dataMapBuilderContext;

	/** The dictionary input of the pricing, set by the pricing modes that need it. */
	protected DataMap m_inputDM;

	/** Chooses the pricing strategy of each pricing. */
	protected PricingStrategyFactory m_pricingStrategyFactory = new PricingStrategyFactory();

	/** The strategy of the pricing in progress. */
	protected PricingStrategyInterface m_pricingStrategy;

	/**
	 * @param fareCommandImplementation the fare commands and options
	 * @param fareContext the fare context
	 * @param dataMapBuilderContext the context of the dictionary builders
	 */
	public CommonPricing(FareCommandsCommon fareCommandImplementation, FareContext fareContext,
			DataMapBuilderContext dataMapBuilderContext) {
		// The fare commands are kept as given. overrideFareCommandOpenSegment later changes the
		// fare command on this same object, so the change lasts for later pricings made through
		// it.
		m_fareCommandImplementation = fareCommandImplementation;
		m_fareContext = fareContext;
		m_dataMapBuilderContext = dataMapBuilderContext;
	}

	/**
	 * @param fareCommandImplementation the fare commands and options
	 * @param fareContext the fare context
	 */
	public CommonPricing(FareCommandsCommon fareCommandImplementation, FareContext fareContext) {
		this(fareCommandImplementation, fareContext, null);
	}

	/**
	 * Complete pricing prices the whole trip list, as the global pricing does.
	 */
	@Override
	public void completePricing(DataMap inputDM, TripList tripList) throws FareBaseException {
		// A subclass that supports global pricing also gets complete pricing; any other subclass
		// gets UnsupportedOperationException from globalPricing.
		globalPricing(inputDM, tripList);
	}

	@Override
	public void globalPricing(DataMap inputDM, TripList tripList) throws FareBaseException {
		// The message names the concrete class, so the log shows which pricing refused the mode.
		throw new UnsupportedOperationException("No global pricing with " + getClass().getName());
	}

	@Override
	public void partialPricing(DataMap inputDM, TripList tripList, int requestedPricingIndex, List listRequestedSegment)
			throws FareBaseException {
		throw new UnsupportedOperationException("No partial pricing with " + getClass().getName());
	}

	@Override
	public void partialPricing(DataMap inputDM, TripList tripList, List listRequestedSegment) throws FareBaseException {
		throw new UnsupportedOperationException("No partial pricing with " + getClass().getName());
	}

	@Override
	public void splitPricingPerSegment(DataMap inputDM, TripList tripList, List listListAirSegmentDisplayNumber,
			List listValidatingCarriers) throws FareBaseException {
		throw new UnsupportedOperationException("No split pricing per segment with " + getClass().getName());
	}

	@Override
	public void splitPricingPerPassenger(DataMap inputDM, TripList tripList) throws FareBaseException {
		throw new UnsupportedOperationException("No split pricing per passenger with " + getClass().getName());
	}

	@Override
	public void multiplePricing(DataMap inputDM, TripList tripList) throws FareBaseException {
		throw new UnsupportedOperationException("No multiple pricing with " + getClass().getName());
	}

	/**
	 * @param tripList the trip list to price
	 * @param listTraveller the travellers to price, null for all
	 * @param isPartialPricing true when only part of the segments are priced
	 * @return the pricing strategy of the request
	 * @throws FareFunctionalException when no strategy fits the flow
	 */
	protected abstract PricingStrategyInterface getPricingStrategyInterface(TripList tripList, List<Traveller> listTraveller,
			boolean isPartialPricing) throws FareFunctionalException;

	/**
	 * Prices the whole trip list.
	 */
	protected void performPricingProcess(TripList tripList, PriceRequest priceRequest, RequestFiller priceFiller)
			throws FareBaseException {
		// -1 and null mean no segment selection and all travellers. The two false flags mean the
		// main command goes first and no post-processing is forced.
		performPricingProcess(tripList, priceRequest, priceFiller, null, -1, null, false, false);
	}

	/**
	 * Prices the requested segments of the trip list (all of them when the list is null).
	 */
	protected void performPricingProcess(TripList tripList, PriceRequest priceRequest, RequestFiller priceFiller,
			List listRequestedSegment, int requestedSegmentIndex) throws FareBaseException {
		// A null segment list keeps the pricing global; a non-null one makes the strategy choice
		// treat it as partial.
		performPricingProcess(tripList, priceRequest, priceFiller, listRequestedSegment, requestedSegmentIndex, null,
				false, false);
	}

	/**
	 * Prices the trip list for the requested travellers.
	 */
	protected void performPricingProcess(TripList tripList, PriceRequest priceRequest, RequestFiller priceFiller,
			List<Traveller> listRequestedTravellers) throws FareBaseException {
		// Segment index -1 and null segments keep the pricing global, limited to the listed
		// travellers.
		performPricingProcess(tripList, priceRequest, priceFiller, null, -1, listRequestedTravellers, false, false);
	}

	/**
	 * Prices the requested segments of the trip list.
	 *
	 * @param isBackupCommand true to price with the backup command straight away
	 * @param forcePostProcess true to have the strategy post-process the pricing in every case
	 */
	protected void performPricingProcess(TripList tripList, PriceRequest priceRequest, RequestFiller priceFiller,
			List listRequestedSegment, int requestedSegmentIndex, boolean isBackupCommand, boolean forcePostProcess)
			throws FareBaseException {
		// With isBackupCommand true the first send already uses the backup command, and its
		// failure goes straight to handleDefinitivePricingErrors.
		performPricingProcess(tripList, priceRequest, priceFiller, listRequestedSegment, requestedSegmentIndex, null,
				isBackupCommand, forcePostProcess);
	}

	private void performPricingProcess(TripList tripList, PriceRequest priceRequest, RequestFiller priceFiller,
			List listRequestedSegment, int requestedSegmentIndex, List<Traveller> listRequestedTravellers,
			boolean isBackupCommand, boolean forcePostProcess) throws FareBaseException {
		s_logger.info("performPricingProcess");
		// The strategy is chosen before the try, so an exception here skips the finally and
		// finishPricing is never called.
		m_pricingStrategy = getPricingStrategyInterface(tripList, listRequestedTravellers, listRequestedSegment != null);
		// A dictionary input set by a pricing mode takes precedence over the one kept on the trip
		// list.
		FareFactory fareFactory = new FareFactory(m_inputDM != null ? m_inputDM : tripList.getProcessInputDataMap(),
				m_fareContext);
		try {
			// The request is filled once; a backup send reuses the same filled request and only
			// re-solves its fare commands.
			priceFiller.fillRequest(m_fareContext, priceRequest, tripList);
			Response response;
			try {
				response = sendPricing(tripList, priceRequest, priceFiller, fareFactory, listRequestedSegment,
						requestedSegmentIndex, isBackupCommand);
			} catch (FareBaseException fareBaseException) {
				// The backup runs only when this send was not already the backup and the hook
				// orders it. By default the hook orders it for a NoFareException whose solved
				// commands require a backup. A refused partial pricing throws
				// FareFunctionalException, so by default it never gets a backup.
				if (isBackupCommand
						|| !handleStandardPricingExceptionAndOrderBackup(tripList, fareBaseException, priceRequest)) {
					throw fareBaseException;
				}
				s_logger.info("No fare with the main command: pricing with the backup command");
				// This runs before the second send, so a subclass can adjust the trip list for the
				// backup pricing.
				preprocessTripListBeforeBackupPricing(priceRequest, tripList);
				response = sendPricing(tripList, priceRequest, priceFiller, fareFactory, listRequestedSegment,
						requestedSegmentIndex, true);
			}
			// Only trip list responses carry the host commands that are stored on the trip list.
			if (response instanceof TripListResponse) {
				tripList.setFareHostCommandDataList((TripListResponse) response);
			}
			// The fake flow only builds the commands: its response holds no pricing to read.
			if (!m_fareContext.settings().isFakePricingFlow()) {
				// The response is read into the trip list before the strategy post-processes it.
				priceFiller.updateFromResponse(m_fareContext, response, tripList);
				postProcessPricing(tripList, priceRequest, response, forcePostProcess);
			}
		} catch (FareBaseException fareBaseException) {
			// Errors from the fill, the backup send, the response update or post-processing all
			// end up here. The default rethrows; an override that returns normally ends the
			// pricing without an exception.
			handleDefinitivePricingErrors(m_fareContext, fareBaseException);
		} finally {
			// finishPricing runs after success and after failure alike, once the try has been
			// entered.
			m_pricingStrategy.finishPricing(m_fareContext, tripList);
		}
	}

	/**
	 * Solves the fare commands for the main or the backup command and sends the request.
	 */
	private Response sendPricing(TripList tripList, PriceRequest priceRequest, RequestFiller priceFiller,
			FareFactory fareFactory, List listRequestedSegment, int requestedSegmentIndex, boolean isBackupCommand)
			throws FareBaseException {
		// The order matters: the commands are solved first, then the open-segment fallback and the
		// resident discount adjust them, and only then does the strategy send.
		initializePriceRequestFareCommandsAndOptions(tripList, priceRequest, isBackupCommand);
		overrideFareCommandOpenSegment(tripList.getRequestedItinerary());
		overridePriceRequestResidentDiscount(priceRequest, tripList, isBackupCommand);
		Response response = m_pricingStrategy.execute(m_fareContext, fareFactory, tripList, priceFiller, priceRequest,
				listRequestedSegment, requestedSegmentIndex);
		// Type 0 with code 2 marks no fare. handleNoFareError always throws, so the exception
		// reaches the backup decision in the caller.
		if (response instanceof TripListResponse && response.hasMessage(0, NO_FARE_MESSAGE_CODE)) {
			handleNoFareError((TripListResponse) response, m_fareContext.getErrorList());
		}
		return response;
	}

	/**
	 * Prepares the fare commands and options of the request before they are solved; the
	 * subclasses solve them.
	 *
	 * @param tripList the trip list to price
	 * @param priceRequest the price request
	 * @param isBackupCommand true for the backup command
	 */
	protected void initializePriceRequestFareCommandsAndOptions(TripList tripList, PriceRequest priceRequest,
			boolean isBackupCommand) throws FareFunctionalException, FareTechnicalException {
		// The base step only links the trip list to the request; an override that skips it leaves
		// the request without its trip list.
		priceRequest.setTripList(tripList);
	}

	/**
	 * Applies the resident discount of the site to the fare commands when the request is a
	 * resident one.
	 */
	protected void overridePriceRequestResidentDiscount(PriceRequest priceRequest, TripList tripList,
			boolean isBackupCommand) {
		// This runs on both the main and the backup send; the flag tells the fare commands whether
		// the request is a resident one.
		priceRequest.getFareCommandImplementation().overrideResidentDiscount(
				isResidentDiscountRequest(tripList, priceRequest), m_fareContext.getSiteContext(), tripList);
	}

	/**
	 * @return true when the travellers ask for a resident discount
	 */
	protected boolean isResidentDiscountRequest(TripList tripList, PriceRequest priceRequest) {
		// A trip list with no traveller group is not a resident request.
		return tripList.getTravellerGroup() != null && tripList.getTravellerGroup().isResidentDiscountRequested();
	}

	/**
	 * Falls back from the best price command (1) to the default command (0) when the itinerary has
	 * an open segment and the site does not allow best pricing on open segments
	 * (SITE_BEST_PRICE_OPENSEG, false when missing).
	 *
	 * @param itinerary the itinerary to price
	 */
	protected void overrideFareCommandOpenSegment(Itinerary itinerary) {
		// The fallback applies only when the current command is 1 and there is an itinerary.
		if (m_fareCommandImplementation.getFareCommand() != 1 || itinerary == null) {
			return;
		}
		Boolean allowed;
		try {
			// A missing or unreadable parameter counts as not allowed.
			allowed = m_fareContext.getSiteContext().getBooleanParameter("SITE_BEST_PRICE_OPENSEG");
		} catch (Exception e) {
			allowed = null;
		}
		if (Boolean.TRUE.equals(allowed)) {
			return;
		}
		for (int i = 0; i < itinerary.size(); i++) {
			Element element = itinerary.getElement(i);
			for (int j = 0; j < element.getNumberOfSegments(); j++) {
				// The first segment whose isShuttleFlight() is TRUE sets command 0 and ends the
				// scan; a null flag is skipped.
				if (Boolean.TRUE.equals(element.getSegment(j).isShuttleFlight())) {
					m_fareCommandImplementation.setFareCommand(0);
					return;
				}
			}
		}
	}

	/**
	 * Decides whether a failed pricing is priced again with the backup command: only a no-fare
	 * answer, when the solved fare commands require a backup.
	 *
	 * @return true when the backup pricing is ordered, false when the exception is not handled
	 * @throws FareBaseException in subclasses that handle the exception otherwise
	 */
	protected boolean handleStandardPricingExceptionAndOrderBackup(TripList tripList, FareBaseException baseExc,
			PriceRequest priceRequest) throws FareBaseException {
		// Other exception types, and no-fare answers that need no backup, are not handled here,
		// and the caller rethrows them.
		return baseExc instanceof NoFareException && priceRequest.getFareCommandImplementation().isBackupRequired();
	}

	/**
	 * Prepares the trip list for the backup pricing; nothing to do by default.
	 */
	protected void preprocessTripListBeforeBackupPricing(PriceRequest priceRequest, TripList tripList) {
	}

	/**
	 * Reports a pricing that failed for good.
	 *
	 * @throws FareBaseException always, the given one by default
	 */
	protected void handleDefinitivePricingErrors(FareContext context, FareBaseException fbe) throws FareBaseException {
		// The exception is rethrown unchanged and leaves performPricingProcess after finishPricing
		// has run.
		throw fbe;
	}

	/**
	 * Lets an informative pricing strategy post-process a successful pricing.
	 */
	protected void postProcessPricing(TripList tripList, PriceRequest priceRequest, Response response,
			boolean forcePostProcess) throws FareBaseException {
		// Other strategies get no post-processing call, even when forcePostProcess is true.
		if (m_pricingStrategy instanceof InformativePricingStrategyInterface) {
			((InformativePricingStrategyInterface) m_pricingStrategy).postProcessPricing(m_fareContext, tripList,
					forcePostProcess);
		}
	}

	/**
	 * Turns a no-fare response into an exception. A refused partial pricing is also added to the
	 * error list.
	 *
	 * @param tripListResponse the pricing response
	 * @param errorList the error list of the process
	 * @throws FareBaseException always
	 */
	protected void handleNoFareError(TripListResponse tripListResponse, ErrorList errorList) throws FareBaseException {
		String text = getNoFareText(tripListResponse);
		// The refusal is matched as a substring, so a message text containing NO PARTIAL PRICING
		// ALLOWED among other words still matches.
		if (text != null && text.contains(NO_PARTIAL_PRICING_ALLOWED)) {
			// Only this case adds a user message before throwing; the general case only throws.
			ListMessageHandler.addUserMessage(FareMessages.ERROR_NO_PARTIAL_PRICING_ALLOWED, text, errorList);
			throw new FareFunctionalException(FareMessages.ERROR_NO_PARTIAL_PRICING_ALLOWED, text,
					getNoFareEventLogItem(tripListResponse));
		}
		throw generateGeneralNoFareException(tripListResponse);
	}

	/**
	 * @param tripListResponse the pricing response
	 * @return the no-fare exception of the response, without validating carrier when the response
	 *         says so
	 */
	protected FareBaseException generateGeneralNoFareException(TripListResponse tripListResponse) {
		// Picks the more specific error when the response carries a type-0 message with that
		// error's code, and the plain no-fare error otherwise.
		Integer errorId = tripListResponse.hasMessage(0, FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER.intValue())
				? FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER : FareMessages.NO_FARE_FOUND;
		return new NoFareException(errorId, getNoFareText(tripListResponse), null,
				getNoFareEventLogItem(tripListResponse));
	}

	/**
	 * @return the text of the first message of type 0, else of the first message
	 */
	private String getNoFareText(TripListResponse tripListResponse) {
		Message[] messages = tripListResponse.getMessagesStatus(0);
		// Falls back to the response's status message when there is no type-0 message; gives null
		// when neither exists.
		Message message = messages != null && messages.length > 0 ? messages[0] : tripListResponse.getMessageStatus();
		return message != null ? message.getMessage() : null;
	}

	/**
	 * @return the event log item naming the command that got no fare: the backup command when it
	 *         was sent, else the main one
	 */
	private EventLogItem getNoFareEventLogItem(TripListResponse tripListResponse) {
		String command = null;
		// Once the backup has been sent it sits at cryptic index 1, while the main command is at
		// 0.
		if (tripListResponse.isBackupSent()) {
			command = tripListResponse.getCrypticCommand(1);
		} else if (tripListResponse.getNumberOfCrypticCommands() > 0) {
			command = tripListResponse.getCrypticCommand(0);
		}
		// A fixed label is used when no command text is available.
		return new EventLogItem(EventLogItem.MODULE_FARE, command != null ? command : "PRICING CMD");
	}
}
