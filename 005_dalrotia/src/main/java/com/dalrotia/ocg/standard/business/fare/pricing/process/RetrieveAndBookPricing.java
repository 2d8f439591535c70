/*
 * Turns a book-pricing input into an ordered list of work items and then either prices or books
 * each one. splitIntoSubRequests gives every pricing request an ID. It then groups requests that
 * can be priced together into PricingToProcess items, or splits award requests per passenger, and
 * pairs each pricing with a FaresToBookAfterSinglePricing item holding the fares to book.
 * processRequest dispatches on item type. A pricing item stores its priced proposals in the shared
 * _ResponseBuilder, and the booking item that follows matches the requested proposals against
 * them. For best pricer requests the booking step rebooks segments, then creates the TST through
 * BookPricingCommand and reverses the rebooking on failure. _ResponseBuilder keeps per-request
 * responses and error lists in two index-aligned lists that every error helper walks in step.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.AirBookingCommandFactory;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.IAirBookingAccessService;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairelement.AirElement;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.AirSegment;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentRequest;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentResponse;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingRequest;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing.CreateTstFromPricingResponseImpl;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings.PricingPreferenceHelper;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.pricing.command.BookPricingCommand;
import com.dalrotia.ocg.standard.business.fare.pricing.command.BookedItineraryPricingCommand;
import com.dalrotia.ocg.standard.business.fare.pricing.command.BookedItineraryPricingHelperFactory;
import com.dalrotia.ocg.standard.business.fare.pricing.process.request.impl.AirElementImpl;
import com.dalrotia.ocg.standard.business.fare.pricing.process.request.impl.AirSegmentImpl;
import com.dalrotia.ocg.standard.business.fare.pricing.process.request.impl.RebookAirSegmentRequestImpl;
import com.dalrotia.ocg.standard.business.fare.pricing.service.FareComparator;
import com.dalrotia.ocg.standard.business.fare.pricing.service.FareRetriever;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.middleware.util.Triple;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * RetrieveAndBook pricing process
 * 
 */
public class RetrieveAndBookPricing extends com.dalrotia.ocg.standard.business.fare.Process
{

	// private attributes
	// ///////////////////////////////////

	private static final Logger s_logger = LoggerFactory.getLogger(RetrieveAndBookPricing.class);

	/** whether the fares are booked directly from the input proposals, without a prior pricing **/
	private boolean m_isDirectBooking = false;

	/** Skip confirmation flag */
	private boolean m_skipConfirmation = false;

	// constructor
	// ////////////////////////////////////

	public RetrieveAndBookPricing()
	{
		super();
	}

	/**
	 * Leaves the validation context unchanged; no site-specific validation setup is done for this
	 * process.
	 */
	protected void initValidationContext(ValidationContext validationContext, SiteContext siteContext)
	{
	}

	/**
	 * Returns null, so this process supplies no root entity validator.
	 */
	protected EntityValidatorInterface getRootValidator()
	{
		return null;
	}

	/**
	 * directBooking makes splitIntoSubRequests leave out the pricing items, so the input proposals
	 * are booked as given; skipConfirmation decides whether a rebooking request is handled as a
	 * confirmation or as a rebook-only run (see isFXRConfirmation and isFXRRebooking).
	 */
	public RetrieveAndBookPricing(boolean directBooking, boolean skipConfirmation)
	{
		super();
		m_isDirectBooking = directBooking;
		m_skipConfirmation = skipConfirmation;
	}

	// Internal classes
	// //////////////////////////////////////

	/**
	 * Simply represent a pricing request and the correlation id from a pricing request
	 */
	private class PricingToProcess
	{
		/** Pricing request */
		PricingRequest m_request;

		/** ID of associated requests */
		List<Integer> m_requestIDs;

		/** Correlation id from the pricing request **/
		String m_correlationId;

		/** List of booking segment customer info **/
		private List<BookingSegmentCustomerInfo> m_bookingSegmentCustomerInfos;

		/**
		 * Constructor of PricingToProcess
		 * 
		 * @param req
		 *            pricing request -- cannot be null
		 * @param correlationID
		 *            correlation id copied from the proposal
		 * @param itBookingSegmentCustomerInfos
		 *            iterator on list of BookingSegmentCustomerInfos
		 */
		PricingToProcess(PricingRequest req, String correlationID,
				Iterator<BookingSegmentCustomerInfo> itBookingSegmentCustomerInfos)
		{
			m_request = req;
			// The first ID is this request's own. Requests bundled later append their IDs here,
			// and responses and pricing errors are fanned out to every ID in this list.
			m_requestIDs = new LinkedList<Integer>();
			m_requestIDs.add(req.getId());
			m_correlationId = correlationID;
			// Copies the iterator's contents so the backend-ID lookup can scan the list as often
			// as needed; each instance receives its own fresh iterator from the input.
			m_bookingSegmentCustomerInfos = new LinkedList<BookingSegmentCustomerInfo>();
			while (itBookingSegmentCustomerInfos.hasNext())
			{
				m_bookingSegmentCustomerInfos.add(itBookingSegmentCustomerInfos.next());
			}
		}

		/**
		 * retrieve the matching BookingSegmentCustomerInfo given by the reference of the ServiceSegmentInfo
		 * 
		 * @param serviceSegmentInfo
		 *            The corresponding segment info
		 * @return Matching booking segment info
		 */
		BookingSegmentCustomerInfo getBookingSegmentCustomerInfo(ServiceSegmentInfo serviceSegmentInfo)
		{

			// Linear scan comparing provider-context backend IDs; the first matching entry is
			// returned and null if none matches.
			for (BookingSegmentCustomerInfo bookingSegmentCustomerInfo : m_bookingSegmentCustomerInfos)
			{

				if (bookingSegmentCustomerInfo.getProviderContext().getBackendId()
						.equals(serviceSegmentInfo.getProviderContext().getBackendId()))
				{
					return bookingSegmentCustomerInfo;
				}

			}

			return null;
		}

		/**
		 * Do the given pricing request an the one for which the current intance of PricingToProcess was instanciated
		 * could be processed in the same single pricing? The correlation ids and the basic parameters from the pricing
		 * request are compared.
		 * 
		 * @param pricingRequest
		 * @param correlationId
		 * @return
		 */

		boolean canBeBundledWith(PricingRequest pricingRequest, String correlationId)
		{
			// Bundling needs matching correlation state: both IDs non-null and equal, or both null
			// and requests equal apart from travellers, ID and customer options. A null/non-null
			// mix never bundles. Example: stored "X" against incoming null gives false, and stored
			// null against incoming null falls through to areSamePricingRequests.
			if (m_correlationId != null)
			{
				if (correlationId == null)
				{
					return false;
				}
				return m_correlationId.equals(correlationId);
			}
			else
			{
				if (correlationId != null)
				{
					return false;
				}

				return areSamePricingRequests(m_request, pricingRequest);
			}
		}

		/**
		 * Is this a best pricer request?
		 * 
		 * @return
		 */

		boolean isBestPricerRequest()
		{

			boolean isBestPricerRequest = false;

			// A missing request yields false rather than failing.
			if (m_request != null)
			{
				isBestPricerRequest = PricingPreferenceHelper.isBestPricerRequest(m_request.getPricingPreference());
			}

			return isBestPricerRequest;
		}

		/**
		 * Is this a Fare Rebooking Response Request? If so, We are going to confirm the previous booked rebooking
		 * segment
		 * 
		 * @return
		 */
		private boolean isFXRConfirmation()
		{
			// For a rebooking preference exactly one of isFXRConfirmation and isFXRRebooking is
			// true, chosen by m_skipConfirmation; for any other preference both are false.
			boolean isFXRConfirmation = false;
			if (m_request != null)
			{
				isFXRConfirmation = PricingPreferenceHelper.isRebookingRequest(m_request.getPricingPreference());
			}
			// If skip confirmation is on, no confirmation is needed.
			return isFXRConfirmation && !m_skipConfirmation;
		}

		/**
		 * Is this a Fare Rebooking Rebook Request? If so, We are going to Fare Rebook the segments and not do the
		 * booking
		 * 
		 * @return
		 */
		private boolean isFXRRebooking()
		{
			// True only for a rebooking preference with skip confirmation on; the booking step
			// then rebooks segments and reports their tattoo numbers but creates no TST.
			boolean isFXRRebooking = false;
			if (m_request != null)
			{
				isFXRRebooking = PricingPreferenceHelper.isRebookingRequest(m_request.getPricingPreference());
			}
			return isFXRRebooking && m_skipConfirmation;
		}
	}

	/**
	 * Pairs a requested proposal with its pricing request, the request ID that locates its
	 * response slot, and the travellers to book on the matched fare.
	 */
	private class FareToBook
	{
		PricingProposal propal;

		PricingRequest associatedPricingRequest;

		Integer requestID;

		FareToBook(PricingProposal proposal, PricingRequest associatedPricingRequest)
		{
			propal = proposal;
			this.associatedPricingRequest = associatedPricingRequest;
			// The ID is read once here, so splitIntoSubRequests must assign IDs before any
			// FareToBook is built.
			requestID = associatedPricingRequest.getId();

			Iterator<Traveller> it = associatedPricingRequest.getTravellersIterator();
			while (it.hasNext())
			{
				travellers.add(it.next());
			}
		}

		/**
		 * Instance field initializers run before the constructor body, so this list already exists
		 * when the constructor fills it.
		 */
		List<Traveller> travellers = new LinkedList<Traveller>();

		/**
		 * Builds the checks FareRetriever uses to match the requested proposal among the freshly
		 * priced ones. It adds one amount check chosen by request kind, then traveller, segment
		 * pricing info and tour code checks, plus a fare family check for upsell requests.
		 */
		FareComparator getFareComparator()
		{
			List<FareComparator.Check> checks = null;

			// Award is tested before miles-and-cash, so a request that is both gets the miles-only
			// amount check.
			if (PricingPreferenceHelper.isAwardRequest(associatedPricingRequest))
			{
				checks = new ArrayList<FareComparator.Check>(3);
				checks.add(FareComparator.TravellerPricingSolutionMilesAmountPerTravellerCheck.getInstance());
			}
			else if (PricingPreferenceHelper.isMilesAndCash(associatedPricingRequest))
			{
				checks = new ArrayList<FareComparator.Check>(3);
				checks.add(FareComparator.TravellerPricingSolutionMilesAndCashAmountPerTravellerCheck.getInstance());
			}
			else
			{
				checks = new ArrayList<FareComparator.Check>(3);

				checks.add(FareComparator.TravellerPricingSolutionAmountWithTaxesAndCurrencyPerTravellerCheck
						.getInstance());
			}
			checks.add(FareComparator.TravellerPricingSolutionTravellersCheck.getInstance());
			checks.add(FareComparator.TicketSegmentsPricingInfo.getInstance());
			checks.add(FareComparator.TicketTourCodeCheck.getInstance());

			// Upsell adds a fifth check beyond the initial capacity of 3, which ArrayList grows to
			// hold.
			if (PricingPreferenceHelper.isUpsellPricingRequest(associatedPricingRequest.getPricingPreference()))
			{
				checks.add(FareComparator.FareFamilyCheck.getInstance());
			}

			return new FareComparator(checks);
		}
	}

	/**
	 * Booking work item for one pricing. It holds the FareToBook entries whose request IDs belong
	 * to the linked pricing, and that pricing's correlation ID and preference steer the booking
	 * step.
	 */
	private class FaresToBookAfterSinglePricing
	{

		FaresToBookAfterSinglePricing(PricingToProcess linkedPricingToProcess)
		{
			// Rejected early because the booking step reads the correlation ID and pricing
			// preference through this link.
			if (linkedPricingToProcess == null)
			{
				throw new IllegalArgumentException(
						"FaresToBookAfterSinglePricing constructor requires a non null PricingToProcess argument");
			}
			this.linkedPricingToProcess = linkedPricingToProcess;
		}

		List fares = new LinkedList();

		PricingToProcess linkedPricingToProcess;
	}

	// Processing interface
	// ///////////////////////////////////////

	protected List<Object> splitIntoSubRequests(Input input, SiteContext context)
	{
		// Works in three passes: assign request IDs, build pricings and fares, then pair each
		// pricing with its fares into the ordered work list.
		BookPricingInput in = (BookPricingInput) input;

		// IDs already taken, used to choose the lowest free non-negative integer for a request
		// without an ID.
		List<Integer> ids = new ArrayList<Integer>(in.getRequestsSize());

		{
			Iterator<BookPricingRequest> it = in.getRequestsIterator();
			while (it.hasNext())
			{
				BookPricingRequest req = it.next();
				PricingRequest preq = req.getPricingRequest();

				Integer id = preq.getId();

				if (id != null)
				{
					ids.add(id);
					continue;
				}

				// Picks the smallest integer not yet in ids. Example: for requests with IDs [0,
				// null, 2, null], the first null gets 1 and the second gets 3, since 0, 1 and 2
				// are taken by then.
				for (int i = 0;; i++)
				{
					if (ids.contains(i))
					{
						continue;
					}

					id = i;
					break;
				}

				ids.add(id);
				// Written back into the request so FareToBook and PricingToProcess, built in the
				// next pass, read the same ID.
				preq.setId(id);
			}
		}

		// Both lists grow together; in the last pass each fare is moved into the booking item of
		// the pricing whose ID list holds its request ID.
		List<PricingToProcess> pricings = new LinkedList<PricingToProcess>();
		List<FareToBook> fares = new LinkedList<FareToBook>();

		{

			Iterator<BookPricingRequest> it = in.getRequestsIterator();
			while (it.hasNext())
			{

				BookPricingRequest req = it.next();
				PricingRequest preq = req.getPricingRequest();
				PricingProposal propal = (PricingProposal) req.getPricingProposal();

				// Unsplit requests are bundled into an earlier compatible pricing when one exists;
				// split requests yield one pricing per traveller.
				if (!doSplitPricingRequest(preq, context))
				{

					FareToBook sameFare = null;

					// deduplicate fares

					if (sameFare != null)
					{

						Iterator itPricing = pricings.iterator();
						while (itPricing.hasNext())
						{
							PricingToProcess pricing = (PricingToProcess) itPricing.next();

							if (pricing.m_requestIDs.contains(sameFare.requestID))
							{
								mergeTravellers(preq, pricing.m_request);
								mergePricingCustomerOptions(preq, pricing.m_request);

								break;
							}
						}

						Iterator<Traveller> itTraveller = preq.getTravellersIterator();
						while (itTraveller.hasNext())
						{

							sameFare.travellers.add(itTraveller.next());
						}

						continue;
					}
					else
					{
						// normal processing
						fares.add(new FareToBook(propal, preq));

						// The first existing pricing that canBeBundledWith this request and its
						// proposal's correlation ID is chosen.
						PricingToProcess samePricing = null;

						{
							Iterator itPricing = pricings.iterator();
							while (itPricing.hasNext())
							{
								PricingToProcess pricing = (PricingToProcess) itPricing.next();

								if (pricing.canBeBundledWith(preq, propal.getCorrelationId()))
								{
									samePricing = pricing;

									break;
								}
							}
						}

						if (samePricing != null)
						{
							// bundle in the same pricing
							samePricing.m_requestIDs.add(preq.getId());

							// The first request of a bundle is the one actually priced, so it is
							// changed in place to carry every bundled traveller and customer
							// discount.
							mergeTravellers(preq, samePricing.m_request);
							mergePricingCustomerOptions(preq, samePricing.m_request);

							continue;

						}
						else
						{

							// No compatible pricing exists, so this request opens a new one with
							// its own correlation ID and a fresh copy of the input's booking
							// segment customer infos.
							pricings.add(new PricingToProcess(preq, propal.getCorrelationId(), in
									.getBookingSegmentCustomerInfosIterator()));

							continue;

						}
					}

				}
				else
				{

					// Split path: each traveller gets a new pricing request with all original
					// segments, its own share of the options and proposal, and a new ID. Responses
					// are then keyed by these per-traveller IDs.
					if (preq.getTravellersSize() > 1)
					{
						Iterator<Traveller> ItTravellers = preq.getTravellersIterator();
						while (ItTravellers.hasNext())
						{

							Traveller traveller = ItTravellers.next();

							PricingRequest pReqSplitted = new PricingRequest();

							pReqSplitted.addTraveller(traveller);
							Iterator ItSegments = preq.getSegmentsIterator();
							while (ItSegments.hasNext())
							{
								pReqSplitted.addSegment((ServiceSegmentInfo) ItSegments.next());
							}

							splitTravellerOptions(traveller, preq, pReqSplitted);

							// Null when the proposal is not a TravellerPricingSolution or does not
							// contain this traveller; the correlation ID below then falls back to
							// null.
							PricingProposal unitPricingProposal = splitTravellerProposal(traveller, propal);

							// A new request without an ID takes the lowest free integer; e.g. with
							// ids {0, 1} recorded, two travellers get 2 and 3.
							Integer id = pReqSplitted.getId();
							if (id != null)
							{
								ids.add(id);
							}
							else
							{

								for (int i = 0;; i++)
								{
									if (ids.contains(i))
									{
										continue;
									}
									id = i;
									break;
								}
								ids.add(id);
								pReqSplitted.setId(id);

							}

							fares.add(new FareToBook(unitPricingProposal, pReqSplitted));
							// Each per-traveller request is priced on its own, with no bundling
							// check.
							pricings.add(new PricingToProcess(pReqSplitted,
									(unitPricingProposal != null ? unitPricingProposal.getCorrelationId() : null),
									in.getBookingSegmentCustomerInfosIterator()));

						}
					}
					else if (preq.getTravellersSize() == 1)
					{
						fares.add(new FareToBook(propal, preq));
						pricings.add(new PricingToProcess(preq, propal.getCorrelationId(), in
								.getBookingSegmentCustomerInfosIterator()));
					}
				}

			}

		}

		// Resulting order: for each pricing, its PricingToProcess (left out in direct booking) is
		// followed at once by its booking item. The booking step therefore reads the proposals
		// stored by the pricing just before it.
		List requests = new LinkedList();

		{

			Iterator itPricing = pricings.iterator();
			while (itPricing.hasNext())
			{
				PricingToProcess pricing = (PricingToProcess) itPricing.next();
				if (!m_isDirectBooking)
				{
					requests.add(pricing);
				}

				FaresToBookAfterSinglePricing book = new FaresToBookAfterSinglePricing(pricing);

				Iterator itFare = fares.iterator();
				while (itFare.hasNext())
				{
					FareToBook fare = (FareToBook) itFare.next();

					// Removing a matched fare keeps it in only one booking item, the first pricing
					// whose IDs contain its request ID.
					if (pricing.m_requestIDs.contains(fare.requestID))
					{
						book.fares.add(fare);
						itFare.remove();
					}
				}

				// always add requests for booking
				requests.add(book);
			}

		}

		return requests;
	}

	/**
	 * Appends every traveller of src to dst; no duplicate check is made.
	 */
	private static void mergeTravellers(PricingRequest src, PricingRequest dst)
	{
		Iterator itTraveller = src.getTravellersIterator();
		while (itTraveller.hasNext())
		{
			dst.addTraveller((Traveller) itTraveller.next());
		}
	}

	/**
	 * Copies customer discounts from the first command-and-option of src into the first
	 * command-and-option of dst. Missing preference, option and customer-option containers on dst
	 * are created first. Other option entries and customer documents are not merged, and nothing
	 * happens when src has no discounts.
	 */
	private static void mergePricingCustomerOptions(PricingRequest src, PricingRequest dst)
	{
		if (src.getPricingPreference() == null || src.getPricingPreference().isPricingCommandAndOptionListEmpty())
		{
			return;

		}
		else
		{
			PricingCommandAndOption srcPricingCommandAndOption = src.getPricingPreference().getPricingCommandAndOptionAt(
					0);
			if (srcPricingCommandAndOption == null || srcPricingCommandAndOption.getPricingOption() == null
					|| srcPricingCommandAndOption.getPricingOption().getPricingCustomerOption() == null
					|| srcPricingCommandAndOption.getPricingOption().getPricingCustomerOption()
							.isCustomerDiscountsEmpty())
			{
				return;
			}
			else
			{
				Iterator itCustomerDiscounts = srcPricingCommandAndOption.getPricingOption()
						.getPricingCustomerOption().getCustomerDiscountsIterator();

				if (dst.getPricingPreference() == null)
				{
					dst.setPricingPreference(new PricingPreference());
				}

				if (dst.getPricingPreference().isPricingCommandAndOptionListEmpty())
				{
					dst.getPricingPreference().addPricingCommandAndOption(new PricingCommandAndOption());

				}

				if (dst.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption() == null)
				{
					dst.getPricingPreference().getPricingCommandAndOptionAt(0).setPricingOption(new PricingOption());
				}
				if (dst.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
						.getPricingCustomerOption() == null)
				{
					dst.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
							.setPricingCustomerOption(new PricingCustomerOption());

				}
				while (itCustomerDiscounts.hasNext())
				{
					dst.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
							.getPricingCustomerOption().addCustomerDiscount((CustomerDiscount) itCustomerDiscounts.next());
				}
			}
		}

	}

	/**
	 * Compares stripped copies of both requests, so requests that differ only in travellers, ID or
	 * customer options count as the same; the result rests on PricingRequest.equals.
	 */
	private static boolean areSamePricingRequests(PricingRequest r1, PricingRequest r2)
	{
		r1 = removeTravellersOptions(r1);
		r2 = removeTravellersOptions(r2);

		return r1.equals(r2);
	}

	/**
	 * Produces a comparison key: a clone of the request with travellers, ID and per-traveller
	 * customer options removed.
	 */
	private static PricingRequest removeTravellersOptions(PricingRequest r)
	{
		r = (PricingRequest) r.shallowClone();
		r.clearTravellers();
		r.setId(null);
		r.setPricingPreference(removeTravellersOptions(r.getPricingPreference()));
		return r;
	}

	/**
	 * Rebuilds the option list from stripped copies of each command-and-option; a null preference
	 * stays null.
	 */
	private static PricingPreference removeTravellersOptions(PricingPreference p)
	{
		if (p == null)
		{
			return null;
		}

		p = (PricingPreference) p.shallowClone();

		// Stripped entries are gathered in a side list first because the clone's list is cleared
		// before they are added back.
		List options = new ArrayList(p.getPricingCommandAndOptionListSize());

		Iterator it = p.getPricingCommandAndOptionListIterator();
		while (it.hasNext())
		{
			options.add(removeTravellersOptions((PricingCommandAndOption) it.next()));
		}

		p.clearPricingCommandAndOptionList();

		it = options.iterator();
		while (it.hasNext())
		{
			p.addPricingCommandAndOption((PricingCommandAndOption) it.next());
		}

		return p;
	}

	private static PricingCommandAndOption removeTravellersOptions(PricingCommandAndOption p)
	{

		p = (PricingCommandAndOption) p.shallowClone();
		p.setPricingOption(removeTravellersOptions(p.getPricingOption()));
		return p;
	}

	/**
	 * Drops the customer option, which holds the per-traveller discounts and documents; a null
	 * option stays null.
	 */
	private static PricingOption removeTravellersOptions(PricingOption p)
	{
		if (p == null)
		{
			return null;
		}

		p = (PricingOption) p.shallowClone();
		p.setPricingCustomerOption(null);
		return p;
	}

	/**
	 * Splits per passenger only when the site parameter SITE_SPLIT_PRICIN_PER_PAX is TRUE and the
	 * request is an award request; a missing or false parameter means no split.
	 */
	private boolean doSplitPricingRequest(PricingRequest pricingRequest, SiteContext siteContext)
	{
		boolean split = false;

		Boolean allowSplitPricingRequests = FareDatabaseHandler.getBooleanParameter(siteContext,
				"SITE_SPLIT_PRICIN_PER_PAX");
		if (Boolean.TRUE.equals(allowSplitPricingRequests))
		{
			if (PricingPreferenceHelper.isAwardRequest(pricingRequest))
			{
				split = true;
			}
		}
		return split;
	}

	/**
	 * Removes through the iterator every entry not equal to traveller, leaving only that
	 * traveller. Entries are cast to TravellerWrapperForObjectModel, so the collection must hold
	 * that type.
	 */
	private static void removeUnrequiredTravellers(Iterator travellersIterator, Traveller traveller)
	{

		while (travellersIterator.hasNext())
		{
			if (!((TravellerWrapperForObjectModel) travellersIterator.next()).equals(traveller))
			{
				travellersIterator.remove();
			}
		}

	}

	/**
	 * Builds a single-traveller clone of a TravellerPricingSolution proposal and replaces its
	 * repricing info with the per-traveller one. It returns null for a null or other type of
	 * proposal, or when the traveller is absent.
	 */
	private static PricingProposal splitTravellerProposal(Traveller traveller, PricingProposal src)
	{
		if ((src != null) && (src instanceof TravellerPricingSolution))
		{
			TravellerPricingSolution prcPrp = (TravellerPricingSolution) src.shallowClone();
			if (!prcPrp.containsTraveller(traveller))
			{
				return null;
			}
			else
			{
				removeUnrequiredTravellers(prcPrp.getTravellersIterator(), traveller);
				prcPrp.setRepricingInfo(prcPrp.getRepricingInfoPerTraveller());
				return prcPrp;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gives dest a cloned preference whose command-and-option entries each carry a cloned option
	 * narrowed to one traveller. Customer documents, discounts and award account segment options
	 * that do not name the traveller are removed, and those that do keep only that traveller. dest
	 * is left untouched when src has no options.
	 */
	private static void splitTravellerOptions(Traveller traveller, PricingRequest src, PricingRequest dest)
	{
		if (src.getPricingPreference() == null || src.getPricingPreference().isPricingCommandAndOptionListEmpty())
		{
			return;
		}
		else
		{
			PricingOption prcOpt = null;
			PricingPreference destPreference = (PricingPreference) src.getPricingPreference().shallowClone();
			destPreference.clearPricingCommandAndOptionList();
			dest.setPricingPreference(destPreference);
			// Lets get every option and split them
			Iterator ItPricingOptions = src.getPricingPreference().getPricingCommandAndOptionListIterator();
			while (ItPricingOptions.hasNext())
			{
				PricingCommandAndOption srcPCAO = (PricingCommandAndOption) ItPricingOptions.next();
				prcOpt = (PricingOption) srcPCAO.getPricingOption().shallowClone();

				// Split the PricingCustomerOption if it exists
				PricingCustomerOption pricingCustomerOption = prcOpt.getPricingCustomerOption();
				// Documents and discounts naming the traveller are narrowed to that traveller; the
				// others are removed from the cloned option's lists.
				if (pricingCustomerOption != null)
				{
					Iterator ItPCO = pricingCustomerOption.getCustomerDocumentsIterator();
					while (ItPCO.hasNext())
					{
						CustomerDocument cusDoc = (CustomerDocument) ItPCO.next();
						if (cusDoc.containsCustomer(traveller))
						{
							removeUnrequiredTravellers(cusDoc.getCustomersIterator(), traveller);
						}
						else
						{
							ItPCO.remove();
						}
					}

					Iterator ItDiscount = pricingCustomerOption.getCustomerDiscountsIterator();
					while (ItDiscount.hasNext())
					{
						CustomerDiscount cusDiscount = (CustomerDiscount) ItDiscount.next();
						if (cusDiscount.containsCustomer(traveller))
						{
							removeUnrequiredTravellers(cusDiscount.getCustomersIterator(), traveller);
						}
						else
						{
							ItDiscount.remove();
						}
					}
				}

				// Split the CustomerSegmentAssociation if it exist
				PricingCustomerSegmentOptions pricingCustomerSegmentOptions = prcOpt
						.getPricingCustomerSegmentOptions();
				if (pricingCustomerSegmentOptions != null)
				{
					// Award account options follow the same rule, judged by their customer segment
					// association.
					Iterator ItCustomerSegmentOption = pricingCustomerSegmentOptions.getAwardAccountOptionsIterator();
					while (ItCustomerSegmentOption.hasNext())
					{
						AwardAccountCustomerSegmentOption tmpACSO = (AwardAccountCustomerSegmentOption) ItCustomerSegmentOption
								.next();
						if (tmpACSO.getCustomerSegmentAssociation().containsCustomer(traveller))
						{
							removeUnrequiredTravellers(tmpACSO.getCustomerSegmentAssociation().getCustomersIterator(),
									traveller);
						}
						else
						{
							ItCustomerSegmentOption.remove();
						}
					}
				}

				// The cloned command-and-option keeps the source's other fields but points at the
				// narrowed option.
				PricingCommandAndOption tmpPCAO = (PricingCommandAndOption) srcPCAO.shallowClone();
				tmpPCAO.setPricingOption(prcOpt);
				dest.getPricingPreference().addPricingCommandAndOption(tmpPCAO);

			}
		}
	}

	protected void processRequest(Object requestObj, ResponseBuilder responseBuilder, CommandContext commandCtx)
			throws ApiException, RemoteException, CommandException
	{
		// switch on type of pricing request
		if (requestObj instanceof PricingToProcess)
		{
			processRequestPricing(requestObj, responseBuilder, commandCtx);
		}
		else if (requestObj instanceof FaresToBookAfterSinglePricing)
		{
			// do bookings
			processRequestBooking(requestObj, responseBuilder, commandCtx);
		}
		else
		{
			((_ResponseBuilder) responseBuilder).addError(Errors.SYSTEM_ERROR);

			if (s_logger.isErrorEnabled())
			{
				s_logger.error("Unexpected request object type in RetrieveAndBookPricing#process: "
						+ (requestObj != null ? requestObj.getClass().getName() : "null"));
			}
		}
	}

	/**
	 * Processing for pricing requests (single request)
	 * 
	 * @param requestObj
	 * @param responseBuilder
	 * @param commandCtx
	 * @throws ApiException
	 * @throws CommandException
	 * @throws RemoteException
	 */
	private void processRequestPricing(Object requestObj, ResponseBuilder responseBuilder, CommandContext commandCtx)
			throws ApiException, CommandException, RemoteException
	{

		// Prices the bundled request, stores the proposal set on the builder for the booking item
		// that follows, and opens a response slot for each bundled request ID.
		PricingToProcess req = (PricingToProcess) requestObj;
		BookedItineraryPricingCommand pricingCommand = null;
		pricingCommand = BookedItineraryPricingHelperFactory.getInstanceOfBookedItineraryPricingCommand(req.m_request, commandCtx);
		ErrorList pricingErrors = null;
		// Without a command nothing is priced and no pricing errors are recorded, but response
		// slots are still created below.
		if (pricingCommand != null)
		{
			Response accessResponse = pricingCommand.execute(getVerbHandler(pricingCommand, commandCtx));
			PricingProposalSet propals = new PricingProposalSet();
			// The new proposal set replaces any set stored earlier, so a booking item only sees
			// the set from the pricing just before it.
			BookedItineraryPricing._ResponseBuilder.fill(propals, (PriceBookedItineraryResponse) accessResponse, req.m_request, commandCtx.getDecodeCache());
			((_ResponseBuilder) responseBuilder).m_lastRetrievedPropals = propals;

			// For best pricer requests, the input booking segments are marked against the new
			// proposals to show which need rebooking.
			if (PricingPreferenceHelper.isBestPricerRequest(req.m_request.getPricingPreference()))
			{
				((_ResponseBuilder) responseBuilder).markRebookingNeededStatus();
			}

			// Access errors are translated through s_errorMapping; a null result means there were
			// none.
			ErrorList err = ErrorBuilder
					.buildErrorList(accessResponse, s_errorMapping, new ErrorBuilder.FareGenericErrorsProvider(), null);

			if (err != null)
			{
				pricingErrors = err;
			}
		}

		// Slots must exist before errors are attached, because addErrors finds a slot by request
		// ID.
		initializeResponseAndErrors(req, responseBuilder);

		// The same pricing errors are added to every request bundled into this pricing.
		if (pricingErrors != null)
		{
			Iterator itID = req.m_requestIDs.iterator();
			while (itID.hasNext())
			{
				((_ResponseBuilder) responseBuilder).addErrors((Integer) itID.next(), pricingErrors);
			}
		}
	}

	/**
	 * Appends one response and one empty error list per request ID; m_responses and m_errorLists
	 * stay index-aligned, which every _ResponseBuilder lookup relies on.
	 */
	private void initializeResponseAndErrors(PricingToProcess req, ResponseBuilder responseBuilder)
	{
		Iterator itID = req.m_requestIDs.iterator();
		while (itID.hasNext())
		{
			Integer requestID = (Integer) itID.next();

			com.dalrotia.ocg.objectmodel.common.response.Response response = new com.dalrotia.ocg.objectmodel.common.response.Response();
			ErrorList errors = new ErrorList();
			response.setRequestId(requestID);
			((_ResponseBuilder) responseBuilder).m_responses.add(response);
			((_ResponseBuilder) responseBuilder).m_errorLists.add(errors);
		}
	}

	private void processRequestBooking(Object requestObj, ResponseBuilder responseBuilder, CommandContext commandCtx)
			throws ApiException, CommandException, RemoteException
	{
		// Resolves the proposals to book, rebooks segments first for best pricer requests, creates
		// the TST unless in rebook-only mode, and swaps C and B status codes to reverse the
		// rebooking if either step fails.
		FaresToBookAfterSinglePricing fares = (FaresToBookAfterSinglePricing) requestObj;
		// Keys are proposals compared by identity, and values are the traveller lists to book on
		// each.
		Map farePaxAssociations = new IdentityHashMap();
		// bookings

		boolean allFaresRetrieved = true;
		// Direct booking has no prior pricing, so input proposals are used as is and response
		// slots are created here, not in processRequestPricing.
		if (m_isDirectBooking == true)
		{
			buildCommandStructureFromPricingInput(fares, responseBuilder, farePaxAssociations);
		}
		else
		{
			allFaresRetrieved = getFareFromFareRetrieveReport(fares, responseBuilder, farePaxAssociations);
		}

		// Correlated fares are booked together or not at all: if any was not retrieved, each fare
		// gets the linked-failure error unless it already has one, and nothing is booked.
		if (fares.linkedPricingToProcess.m_correlationId != null && !allFaresRetrieved)
		{
			Iterator it = fares.fares.iterator();
			while (it.hasNext())
			{
				((_ResponseBuilder) responseBuilder).addErrorIfNotYetError(((FareToBook) it.next()).requestID,
						Errors.FARE_CANNOT_BE_BOOKED_SINCE_AT_LEAST_ONE_OF_LINKED_FARE_CONFIRMATION_FAILED);
			}
		}
		else if (!farePaxAssociations.isEmpty())
		{
			RebookAirSegmentResponse rebookAirSegmentResponse = null;
			List<AirElement> elementsForRebook = new ArrayList<AirElement>();
			boolean rebookSuccessfulWhenNeeded = true;
			boolean confirmationSuccessful = true;
			// Rebooking runs for best pricer requests unless in confirmation mode; the rebook
			// elements collected are kept for a possible rollback.
			if (fares.linkedPricingToProcess.isBestPricerRequest() && !fares.linkedPricingToProcess.isFXRConfirmation())
			{
				rebookAirSegmentResponse = processRebooking(fares, responseBuilder, commandCtx, elementsForRebook);
				rebookSuccessfulWhenNeeded = preformSegmentRebooking(fares, responseBuilder, commandCtx,
						elementsForRebook, rebookAirSegmentResponse);
				// In rebook-only mode the tattoo numbers of the rebooked segments are reported in
				// place of a booking.
				if (fares.linkedPricingToProcess.isFXRRebooking() && rebookAirSegmentResponse != null)
				{
					List<AirSegment> RebookedSegmentList = rebookAirSegmentResponse.getListRebookedAirSegment();
					for (int i = 0; i < RebookedSegmentList.size(); i++)
					{
						AirSegment rebookedSegment = RebookedSegmentList.get(i);
						((_ResponseBuilder) responseBuilder).reBookedSegmentList.add(rebookedSegment.getTattooNumber());
					}
				}

			}
			// The TST is created only after a successful rebooking, or when none was needed, and
			// never in rebook-only mode.
			if (rebookSuccessfulWhenNeeded && !fares.linkedPricingToProcess.isFXRRebooking())
			{
				// Each map entry becomes a Pair of proposal and traveller list for the booking
				// command.
				List farePaxAssociation = new ArrayList(farePaxAssociations.size());
				Iterator it = farePaxAssociations.entrySet().iterator();
				while (it.hasNext())
				{
					Map.Entry entry = (Map.Entry) it.next();
					farePaxAssociation.add(new Pair(entry.getKey(), entry.getValue()));
				}

				boolean isUsell = PricingPreferenceHelper.isUpsellPricingRequest(fares.linkedPricingToProcess.m_request
						.getPricingPreference());

				BookPricingCommand bookCommand = new BookPricingCommand(isUsell, farePaxAssociation, commandCtx);

				Response accessResponse = bookCommand.execute(getVerbHandler(bookCommand, commandCtx));

				// TST references are collected only when the access response is of this concrete
				// type.
				if (accessResponse instanceof CreateTstFromPricingResponseImpl)
				{
					int size = ((CreateTstFromPricingResponseImpl) accessResponse).getNumberOfTSTs();
					for (int i = 0; i < size; i++)
					{
						((_ResponseBuilder) responseBuilder).tstList
								.add(((CreateTstFromPricingResponseImpl) accessResponse).getTSTUniqueReferenceID(i));
					}
				}

				ErrorList err = ErrorBuilder.buildErrorList(accessResponse, s_errorMapping,
						new ErrorBuilder.DefaultGenericErrorsProvider(), null);

				// Booking errors cannot be tied to one fare, so every fare in the item receives
				// them, and confirmationSuccessful drives the rollback below.
				if (err != null)
				{
					confirmationSuccessful = false;

					// push the booking errors everywhere since we can't discriminate on what failed

					Iterator itFare = fares.fares.iterator();
					while (itFare.hasNext())
					{
						FareToBook fare = (FareToBook) itFare.next();
						((_ResponseBuilder) responseBuilder).addErrors(fare.requestID, err);
					}
				}

			}

			// Rollback applies only to best pricer requests that got a rebooking response and
			// whose rebooking or booking then failed.
			if ((!confirmationSuccessful || !rebookSuccessfulWhenNeeded)
					&& fares.linkedPricingToProcess.isBestPricerRequest() && rebookAirSegmentResponse != null)
			{
				List<AirSegment> listRebookAirSegment = rebookAirSegmentResponse.getListRebookedAirSegment();
				if (listRebookAirSegment != null && !listRebookAirSegment.isEmpty())
				{
					List<AirElement> listRebookAirElementToRollback = new ArrayList<AirElement>();
					Iterator<AirElement> itRebookAirElement = elementsForRebook.iterator();
					while (itRebookAirElement.hasNext())
					{
						AirElement rebookedAirElement = itRebookAirElement.next();
						// Only elements whose segments were all rebooked without error are
						// reversed. Swapping the codes cancels the new class and rebooks the old
						// one. Example: the pair [old C, new B] becomes [old B, new C].
						if (eligibleForRollback(rebookedAirElement, rebookAirSegmentResponse))
						{
							// swap cancel and book status codes to undo the rebooking
							for (AirSegment segmentForRollback : rebookedAirElement.getListAirSegments())
							{
								if ("C".equals(segmentForRollback.getStatusCode()))
								{
									segmentForRollback.setStatusCode("B");
								}
								else
								{
									if ("B".equals(segmentForRollback.getStatusCode()))
									{
										segmentForRollback.setStatusCode("C");
									}
								}
							}
							listRebookAirElementToRollback.add(rebookedAirElement);
						}
					}
					if (listRebookAirElementToRollback.size() > 0)
					{
						// The rollback is sent without a best pricer recommendation ID.
						rebookAirSegmentResponse = rebook(listRebookAirElementToRollback, null, commandCtx);
					}
					// When no element was eligible this re-reads the original rebooking response.
					// The first segment with errors reports rollback failure to each fare not yet
					// in error and ends the booking step.
					Iterator<AirSegment> itSeg = rebookAirSegmentResponse.getListRebookedAirSegment().iterator();
					while (itSeg.hasNext())
					{
						AirSegment seg = itSeg.next();

						if (rebookAirSegmentResponse.hasErrors(seg))
						{
							rebookSuccessfulWhenNeeded = false;
							Iterator it = fares.fares.iterator();
							while (it.hasNext())
							{
								FareToBook fare = (FareToBook) it.next();
								((_ResponseBuilder) responseBuilder).addErrorIfNotYetError(fare.requestID,
										Errors.SEGMENT_REBOOKING_ROLLBACK_FAILED);
							}
							return;
						}
					}
				}
			}

		}
	}

	/**
	 * Returns false at the first segment with errors, after giving each fare the rebooking-failed
	 * error unless it already has one. A null response means nothing needed rebooking and counts
	 * as success.
	 */
	private boolean preformSegmentRebooking(FaresToBookAfterSinglePricing fares, ResponseBuilder responseBuilder,
			CommandContext commandCtx, List<AirElement> elementsForRebook,
			RebookAirSegmentResponse rebookAirSegmentResponse)
	{
		boolean rebookSuccessfulWhenNeeded = true;
		if (rebookAirSegmentResponse != null)
		{
			List<AirSegment> listRebookAirSegment = rebookAirSegmentResponse.getListRebookedAirSegment();
			Iterator<AirSegment> itSeg = listRebookAirSegment.iterator();
			while (itSeg.hasNext())
			{

				if (rebookAirSegmentResponse.hasErrors(itSeg.next()))
				{
					rebookSuccessfulWhenNeeded = false;
					Iterator it = fares.fares.iterator();
					while (it.hasNext())
					{
						FareToBook fare = (FareToBook) it.next();
						((_ResponseBuilder) responseBuilder).addErrorIfNotYetError(fare.requestID,
								Errors.SEGMENT_REBOOKING_FAILED);
					}

					break;
				}
			}
		}
		return rebookSuccessfulWhenNeeded;
	}

	/**
	 * Looks up each requested proposal among those stored by the preceding pricing, using the
	 * fare's own comparator. A match is written into the fare's response slot and grouped with the
	 * fare's travellers; a miss gets the no-longer-available error.
	 */
	private boolean getFareFromFareRetrieveReport(FaresToBookAfterSinglePricing fares, ResponseBuilder responseBuilder,
			Map farePaxAssociations)
	{
		boolean allFaresRetrieved = true;
		Iterator it = fares.fares.iterator();
		while (it.hasNext())
		{

			FareToBook fare = (FareToBook) it.next();

			FareRetriever.Report retrieveReport = FareRetriever.retrieve(
					((_ResponseBuilder) responseBuilder).m_lastRetrievedPropals, fare.propal, fare.getFareComparator());

			// Only a report carrying a proposal counts as a match.
			if ((retrieveReport != null) && (retrieveReport == null || retrieveReport.getPricingProposal() != null))
			{
				((_ResponseBuilder) responseBuilder).getResponse(fare.requestID).setResponse(
						retrieveReport.getPricingProposal());

				// associate the fare and the passengers to book
				List farePaxAssociation = (List) farePaxAssociations.get(retrieveReport.getPricingProposal());
				// Fares matching the same proposal object share one list, so that proposal is
				// booked once for all their travellers.
				if (farePaxAssociation == null)
				{
					farePaxAssociation = new LinkedList();
					farePaxAssociations.put(retrieveReport.getPricingProposal(), farePaxAssociation);
				}

				farePaxAssociation.addAll(fare.travellers);
			}
			else
			{
				((_ResponseBuilder) responseBuilder).addError(fare.requestID, Errors.FARE_NO_LONGER_AVAILABLE);
				// One miss makes the result false, which blocks booking for correlated fares but
				// not for uncorrelated ones.
				allFaresRetrieved = false;
			}
		}

		return allFaresRetrieved;

	}

	/**
	 * Direct booking path: opens a response slot per fare holding its input proposal and maps that
	 * proposal to the fare's traveller list.
	 */
	private void buildCommandStructureFromPricingInput(FaresToBookAfterSinglePricing fares,
			ResponseBuilder responseBuilder, Map farePaxAssociations)
	{
		Iterator it;
		it = fares.fares.iterator();
		while (it.hasNext())
		{
			FareToBook fareToBook = (FareToBook) it.next();
			// create a reference to the Response obj
			com.dalrotia.ocg.objectmodel.common.response.Response response = new com.dalrotia.ocg.objectmodel.common.response.Response();
			ErrorList errors = new ErrorList();
			response.setRequestId(fareToBook.requestID);
			response.setResponse(fareToBook.propal);
			((_ResponseBuilder) responseBuilder).m_responses.add(response);
			((_ResponseBuilder) responseBuilder).m_errorLists.add(errors);
			farePaxAssociations.put(fareToBook.propal, fareToBook.travellers);

		}
	}

	/**
	 * An element is eligible only if each of its segments is in the rebooked list and has no
	 * errors; an element with no segments is eligible.
	 */
	private boolean eligibleForRollback(AirElement rebookedAirSegment,
			RebookAirSegmentResponse rebookAirSegmentResponse)
	{
		List<AirSegment> rebookedSegments = rebookAirSegmentResponse.getListRebookedAirSegment();
		for (AirSegment eligibleSegment : rebookedAirSegment.getListAirSegments())
		{
			if (!rebookedSegments.contains(eligibleSegment))
			{
				return false;
			}
			if (rebookAirSegmentResponse.hasErrors(eligibleSegment))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Rebooks the segments of the first retrieved ticket that are flagged for rebooking.
	 */
	private RebookAirSegmentResponse processRebooking(FaresToBookAfterSinglePricing fares,
			ResponseBuilder responseBuilder, CommandContext commandCtx, List<AirElement> rebookAirElements)
			throws CommandException, RemoteException, ApiException
	{
		// Only the first fare's response is examined, and only if it is a Ticket. Segments flagged
		// for rebooking that carry air pricing info become [cancel old, book new] pairs, sent in
		// one rebook call with the ticket's backend ID as the recommendation ID.
		RebookAirSegmentResponse rebookAirSegmentResponse = null;
		// The list is non-empty here, because the caller only gets this far when at least one fare
		// was mapped to a proposal.
		FareToBook firstFareToBook = (FareToBook) fares.fares.get(0);
		PricingProposal firstPricingProposal = (PricingProposal) ((_ResponseBuilder) responseBuilder)
				.getResponse(firstFareToBook.requestID).getResponse();
		if (firstPricingProposal instanceof Ticket)
		{
			Ticket ticket = (Ticket) firstPricingProposal;
			Iterator<TicketFareSegmentInfo> itTicketFareSegmentInfos = ticket.getFareSegmentInfosIterator();
			while (itTicketFareSegmentInfos.hasNext())
			{
				TicketFareSegmentInfo ticketFareSegmentInfo = itTicketFareSegmentInfos.next();

				TicketSegmentInfo ticketSegmentInfo = ticketFareSegmentInfo.getSegmentInfo();

				if (ticketSegmentInfo != null && ticketSegmentInfo.getRebooking()
						&& ticketFareSegmentInfo.getPricingInfo() instanceof AirFareSegmentPricingInfo)
				{
					// The booking segment is found by matching the ticket segment's backend ID.
					List<AirSegment> replacementPair = getAirSegmentsPair(
							(AirFareSegmentPricingInfo) ticketFareSegmentInfo.getPricingInfo(),
							fares.linkedPricingToProcess.getBookingSegmentCustomerInfo(ticketSegmentInfo));

					rebookAirElements.add(new AirElementImpl(replacementPair));
				}
			}

			// With nothing flagged no rebook call is made and null is returned, which the caller
			// treats as success.
			if (rebookAirElements.size() > 0)
			{
				rebookAirSegmentResponse = rebook(rebookAirElements, ticket.getProviderContext().getBackendId(),
						commandCtx);
			}
		}
		return rebookAirSegmentResponse;
	}

	/**
	 * Creates the AirSegments for a given AirFareSegmentPricingInfo, and returns the list. Up on having the AirSegments
	 * you will send your request to Backend for service.
	 * 
	 * @param airFareSegmentPricingInfo
	 * @return
	 */
	private List<AirSegment> getAirSegmentsPair(AirFareSegmentPricingInfo airFareSegmentPricingInfo,
			BookingSegmentCustomerInfo bookingSegmentCustomerInfo)
	{
		// The old segment keeps its current booked class and is marked C; the new one takes the
		// priced class code and is marked B.
		AirSegment oldAirSegment = getAirSegment(bookingSegmentCustomerInfo);

		// Rebooking status code C (Cancel)
		oldAirSegment.setStatusCode("C");

		AirSegment newAirSegment = getAirSegment(bookingSegmentCustomerInfo, airFareSegmentPricingInfo.getRbdCode());

		// Rebooking status code B (Book)
		newAirSegment.setStatusCode("B");

		List<AirSegment> ret = new ArrayList<AirSegment>();

		ret.add(oldAirSegment);
		ret.add(newAirSegment);

		return ret;
	}

	/**
	 * Builds a rebook request from the elements, adds the recommendation ID when given, and runs
	 * it through the verb handler fetched for the command context.
	 */
	private RebookAirSegmentResponse rebook(List<AirElement> rebookAirElements, String bestPricerRecommendationId,
			CommandContext commandCtx) throws CommandException, RemoteException, ApiException
	{
		IAirBookingAccessService airBookingAccessService = ObjectFactoryService
				.instance(IAirBookingAccessService.class);
		AirBookingCommandFactory airBookingCmdFactory = airBookingAccessService
				.getAirBookingAccessCommandfactory("1A");
		RebookAirSegmentCommand rebookAirSegmentCommand = airBookingCmdFactory.newRebookAirSegmentCommand();
		RebookAirSegmentRequest rebookAirSegmentRequest = new RebookAirSegmentRequestImpl();
		((RebookAirSegmentRequestImpl) rebookAirSegmentRequest).addListAirElement(rebookAirElements);

		if (bestPricerRecommendationId != null)
		{
			((RebookAirSegmentRequestImpl) rebookAirSegmentRequest)
					.setBestPricerRecommendationId(bestPricerRecommendationId);
		}

		return rebookAirSegmentCommand
				.execute(rebookAirSegmentRequest, getAmadeusVerbHandler(commandCtx));
	}

	/**
	 * Asks the command context for a verb handler of the named type, configured with the site
	 * parameters.
	 */
	static VerbHandler getAmadeusVerbHandler(CommandContext commandCtx) throws RemoteException, ApiException
	{
		String[] parameters = AmadeusVerbHandler.getSiteParameters();
		String type = "AmadeusVerbHandler";
		return commandCtx.getVerbHandler(type, parameters);
	}

	/**
	 * Copies flight identity (departure date, origin and destination codes, marketing carrier,
	 * flight number) from the booked transportation segment and sets the given class. The backend
	 * ID becomes the tattoo number and the customer booking count the seat count; e.g. three
	 * customer bookings request three seats. Integer.valueOf throws NumberFormatException for a
	 * non-numeric backend ID.
	 */
	static AirSegment getAirSegment(BookingSegmentCustomerInfo bookingSegmentCustomerInfo, String RBD)
	{
		AirSegment airSegment;
		AirSegmentImpl airSegmentImpl = new AirSegmentImpl();

		TransportationSegment transportationSegment = (TransportationSegment) bookingSegmentCustomerInfo.getSegment();

		airSegmentImpl.setDepartureDate(transportationSegment.getStartDate());
		airSegmentImpl.setDepartureLocation(transportationSegment.getFrom().getLocation().getLocation().getCode());
		airSegmentImpl.setArrivalLocation(transportationSegment.getTo().getLocation().getLocation().getCode());
		airSegmentImpl.setAirlineCode(transportationSegment.getMarketingSupplier().getCode());
		airSegmentImpl.setFlightNumber(transportationSegment.getTransportNumber());

		airSegmentImpl.setBookingClass(RBD);

		airSegmentImpl.setTattooNumber(Integer.valueOf(bookingSegmentCustomerInfo.getProviderContext().getBackendId()));
		airSegmentImpl.setNumberOfSeats(bookingSegmentCustomerInfo.getCustomerBookingsSize());
		airSegment = airSegmentImpl;
		return airSegment;
	}

	static AirSegment getAirSegment(BookingSegmentCustomerInfo bookingSegmentCustomerInfo)
	{
		String rbd = null;
		// Uses the currently booked class code when the booking class is a BookingClass; otherwise
		// the class is left null.
		if ((bookingSegmentCustomerInfo.getBookingClass() != null)
				&& ((Object) bookingSegmentCustomerInfo.getBookingClass() instanceof BookingClass))
		{
			rbd = ((BookingClass) (Object) bookingSegmentCustomerInfo.getBookingClass()).getRbdCode();
		}
		return getAirSegment(bookingSegmentCustomerInfo, rbd);
	}

	// Errors management
	// ////////////////////////////////

	private interface Errors
	{
		// Unique system error
		int SYSTEM_ERROR = 9102;
		int SEGMENT_OVERLAP = 17910;
		int FARE_NO_LONGER_AVAILABLE = 26117;
		int FARE_CANNOT_BE_BOOKED_SINCE_AT_LEAST_ONE_OF_LINKED_FARE_CONFIRMATION_FAILED = 26121;
		int SEGMENT_REBOOKING_ROLLBACK_FAILED = 26120;
		int SEGMENT_REBOOKING_FAILED = 26119;
		int CERTIFICATE_NUMBER_ALREADY_USED = 21754;

	}

	/**
	 * Maps access-layer fare errors to a triple of this process's error number, the code "E" and
	 * null; pricing and booking error lists are built through it.
	 */
	private static Map s_errorMapping = new HashMap();

	static
	{
		s_errorMapping.put(AccessGenericFareError.TST_SEGMENT_OVERLAP, new Triple(Errors.SEGMENT_OVERLAP, "E", null));
		s_errorMapping.put(AccessGenericFareError.CERTIFICATE_NUMBER_ALREADY_USED, new Triple(
				Errors.CERTIFICATE_NUMBER_ALREADY_USED, "E", null));
	}

	protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder,
			SiteContext siteContext)
	{
		// The process-specific builder gives the processing methods their shared state across work
		// items.
		return new _ResponseBuilder(input, errors, decoder);
	}

	/**
	 * Holds the last priced proposal set, per-request responses and error lists in two parallel
	 * lists, TST references and rebooked segment tattoos, and assembles them into the service
	 * response.
	 */
	private class _ResponseBuilder extends ResponseBuilder
	{
		private PricingProposalSet m_lastRetrievedPropals = null;

		private List m_responses = new LinkedList();

		private List m_errorLists = new LinkedList();

		private List<Integer> tstList = new ArrayList<Integer>();

		private List<Integer> reBookedSegmentList = new ArrayList<Integer>();

		private _ResponseBuilder(Input input, ErrorList errors, DecodeCache decoder)
		{
			super(input, errors, decoder);
		}

		/**
		 * Walks responses and error lists in step; a request's errors are nested only when its
		 * list is non-empty. TST references are added in the order they were collected.
		 */
		public ServiceResponse buildResponse()
		{
			BookPricingOutput output = new BookPricingOutput();
			output.setInput((BookPricingInput) m_globalInput);

			BookPricingResponseImpl response = new BookPricingResponseImpl(output, m_errors);

			Iterator itErr = m_errorLists.iterator();
			Iterator itResp = m_responses.iterator();
			while (itResp.hasNext())
			{
				ErrorList err = (ErrorList) itErr.next();
				com.dalrotia.ocg.objectmodel.common.response.Response resp = (com.dalrotia.ocg.objectmodel.common.response.Response) itResp
						.next();

				output.addResponse(resp);

				if (err.getElementCount() > 0)
				{
					response.addNestedErrors(resp, err);
				}
			}

			response.setRebookeSegmentId(reBookedSegmentList);

			for (int i = 0; i < tstList.size(); i++)
				output.addTstAt(i, tstList.get(i));

			return response;
		}

		/**
		 * Returns the first slot with the given request ID, or null when none exists.
		 */
		private com.dalrotia.ocg.objectmodel.common.response.Response getResponse(Integer requestID)
		{
			Iterator it = m_responses.iterator();
			while (it.hasNext())
			{
				com.dalrotia.ocg.objectmodel.common.response.Response response = (com.dalrotia.ocg.objectmodel.common.response.Response) it
						.next();
				if (response.getRequestId().equals(requestID))
					return response;
			}

			return null;
		}

		/**
		 * Adds to the error list at the same position as the matching response; with no matching
		 * response the error is dropped.
		 */
		private void addError(Integer requestID, int errorNumber)
		{
			Iterator itResp, itErr;
			itResp = m_responses.iterator();
			itErr = m_errorLists.iterator();
			while (itResp.hasNext())
			{
				com.dalrotia.ocg.objectmodel.common.response.Response response = (com.dalrotia.ocg.objectmodel.common.response.Response) itResp
						.next();
				ErrorList errors = (ErrorList) itErr.next();
				if (response.getRequestId().equals(requestID))
				{
					errors.add(errorNumber);
					break;
				}
			}
		}

		/**
		 * Keeps only the first error per request, so an error already recorded is never followed
		 * by a later one.
		 */
		private void addErrorIfNotYetError(Integer requestID, int errorNumber)
		{
			Iterator itResp, itErr;
			itResp = m_responses.iterator();
			itErr = m_errorLists.iterator();
			while (itResp.hasNext())
			{
				com.dalrotia.ocg.objectmodel.common.response.Response response = (com.dalrotia.ocg.objectmodel.common.response.Response) itResp
						.next();
				ErrorList errors = (ErrorList) itErr.next();
				if (response.getRequestId().equals(requestID))
				{
					if (errors != null && errors.getElementCount() == 0)
					{
						errors.add(errorNumber);
					}
					break;
				}
			}
		}

		/**
		 * Merges a whole error list into the matching request's list; with no matching response
		 * nothing is added.
		 */
		private void addErrors(Integer requestID, ErrorList errorsToAdd)
		{
			Iterator itResp, itErr;
			itResp = m_responses.iterator();
			itErr = m_errorLists.iterator();
			while (itResp.hasNext())
			{
				com.dalrotia.ocg.objectmodel.common.response.Response response = (com.dalrotia.ocg.objectmodel.common.response.Response) itResp
						.next();
				ErrorList errors = (ErrorList) itErr.next();
				if (response.getRequestId().equals(requestID))
				{
					errors.add(errorsToAdd, true);
					break;
				}
			}
		}

		/**
		 * Needs m_lastRetrievedPropals, so it is called only after a pricing has stored its
		 * proposals.
		 */
		private void markRebookingNeededStatus()
		{
			BookPricingInput bookPricingInput = (BookPricingInput) m_globalInput;
			BookedItineraryPricing._ResponseBuilder.markRebookingNeededStatus(bookPricingInput
					.getBookingSegmentCustomerInfosIterator(), m_lastRetrievedPropals.getPricingProposalsIterator());
		}

	}

	@Override
	protected DecodingInterface getDecoder(DecodeCache decodeCache)
	{	
		// No decoder is supplied for this process.
		return null;
	}

	@Override
	protected Input update(Input inputInit, SiteContext siteContext)
	{		
		// The input is passed through unchanged.
		return inputInit;
	}
	
	
}
