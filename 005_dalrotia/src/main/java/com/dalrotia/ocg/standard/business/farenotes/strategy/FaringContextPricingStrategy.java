package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.ProcessFareDispatcher;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareIdHelper;
import com.dalrotia.ocg.standard.business.farenotes.entity.GroupingCriteria;
import com.dalrotia.ocg.standard.objectmodel.farecommon.FareObjectModelInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a {@link FareNotes} using the Faring business.
 * @see AbstractFareNotesContextPricingStrategy
 */
public class FaringContextPricingStrategy extends AbstractFareNotesContextPricingStrategy
{
	/**
	 * Logger for current class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(FaringContextPricingStrategy.class);

	/**
	 * The built fare request based on the data received in the input request.
	 */
	private DataMap m_fareRequest = null;

	/**
	 * Faring response
	 */
	private FareBeanResponseInterface m_fareBeanResponse = null;

	/**
	 * Constructor.
	 * @param request the element request which triggers FareNotes creation,
	 *            never <code>null</code>
	 * @param siteContext the current CAP of the request, never <code>null</code>
	 */
	public FaringContextPricingStrategy(DataMap request, SiteContext siteContext)
	{
		super(request, siteContext);
	}

	/**
	 * Constructor.
	 * @param request the element request which triggers FareNotes creation,
	 *            never <code>null</code>
	 * @param siteContext the current CAP of the request, never <code>null</code>
	 * @param isStatelessMode <code>true</code> if stateless mode is used,false
	 *            otherwise
	 */
	public FaringContextPricingStrategy(DataMap request, SiteContext siteContext, boolean isStatelessMode)
	{
		super(request, siteContext, isStatelessMode);
	}

	/** {@inheritDoc} */
	@Override
	protected Logger getLogger()
	{
		return s_logger;
	}

	@Override
	public void preparePricing(FareNotes fareNotes)
	{
		// Later steps read getInputRequest() again (LIST_TRAVELLER in the cryptic builder), so the
		// edits for the fare request are made on a clone rather than on the input itself.
		DataMap fareRequest = (DataMap) getInputRequest().clone();
		fareRequest.remove("LIST_CATEGORY");
		fareRequest.put("VERB_HANDLER", getVerbHandler());

		// This must run before FLOW_SIGNATURE is overwritten below, because createFlowSignature
		// reads any flow signature already in the request.
		FlowSignature faringFlowSignature = createFlowSignature(fareRequest);

		// put flow signature in the request
		fareRequest.put("FLOW_SIGNATURE", faringFlowSignature.toDataMap());

		// sets our new fare request obj
		setFareRequest(fareRequest);
	}

	/**
	 * Creates the flow signature to use for faring
	 * @param fareRequest Treated request.
	 * @return new created {@link FlowSignature}
	 */
	protected FlowSignature createFlowSignature(DataMap fareRequest)
	{
		// default values
		Integer initialProduct = null;
		// A null value means the request did not give that value.
		Integer bookingType = null;
		// first retrieve flow signature if any inside fare request.
		DataMap dmflowSignature = fareRequest.getDataMap("FLOW_SIGNATURE");
		// When a FLOW_SIGNATURE map is present, a top-level INITIAL_PRODUCT is ignored even if the
		// map lacks one. BOOKING_TYPE is only ever read from the map.
		if (dmflowSignature != null)
		{
			if (dmflowSignature.containsKey("INITIAL_PRODUCT"))
			{
				initialProduct = dmflowSignature.getInteger("INITIAL_PRODUCT");
			}

			if (dmflowSignature.containsKey("BOOKING_TYPE"))
			{
				bookingType = dmflowSignature.getInteger("BOOKING_TYPE");
			}
		}
		else if (fareRequest.containsKey("INITIAL_PRODUCT"))
		{
			initialProduct = fareRequest.getInteger("INITIAL_PRODUCT");
		}

		// Define feature flow signature
		FlowSignature faringFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, null, initialProduct,
			bookingType, null);

		// Subclasses can override this to add other features. The returned instance is the one
		// used.
		faringFlowSignature = addFlowSignatureFeatures(faringFlowSignature);

		return faringFlowSignature;
	}

	/** {@inheritDoc} */
	@Override
	public void updatePostContextPricing(FareNotes fareNotes)
	{
		// create and add fareid for FNP
		boolean isFareIDbuilt = false;
		// price() must have run first; before that m_fareBeanResponse is null.
		DataMap fareResponseDM = m_fareBeanResponse.toDataMap(getSiteContext());
		if (fareResponseDM.containsKey("LIST_FARE_HOST_COMMAND"))
		{
			DataList fareHostCommandDL = fareResponseDM.getAsDataList("LIST_FARE_HOST_COMMAND");
			// Only the first entry that has a FARE_HOST_COMMAND key decides the builder, because
			// both branches break. A null command goes to the cryptic builder.
			for (int i = 0; i < fareHostCommandDL.getElementCount(); i++)
			{
				DataMap fareHostCommandDM = fareHostCommandDL.getDataMapAt(i);
				if (fareHostCommandDM != null && fareHostCommandDM.containsKey("FARE_HOST_COMMAND"))
				{
					String fareHostCommand = fareHostCommandDM.getString("FARE_HOST_COMMAND");
					if (fareHostCommand != null && fareHostCommand.startsWith("TIPNRQ"))
					{
						buildFareIdsFromTIPNRQPricingResponse();
						isFareIDbuilt = true;
						break;
					}
					else
					{
						buildFareIdsFromCrypticPricingResponse(getInputRequest());
						isFareIDbuilt = true;
						break;
					}
				}
			}
		}
		// we build faridlist
		FlowSignature fsFareRequest = new FlowSignature(m_fareRequest.getDataMap("FLOW_SIGNATURE"));
		// The ticket changer feature takes precedence: the ATC builder clears the list, which
		// drops any ids built in the loop above.
		if (fsFareRequest.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER))
		{
			buildFareIdsFromATCPricingResponse();
		}
		else if (!isFareIDbuilt)
		{
			buildFareIdsFromCrypticPricingResponse(getInputRequest());
		}
		fareNotes.setListFareID(getFareIDList());
	}

	/**
	 * Called by {@link FaringContextPricingStrategy#updatePostContextPricing(FareNotes)}
	 * <p>
	 * Adds one fare id per requested traveller, then one infant fare id per
	 * traveller having an infant.
	 * @param input a non null element request which triggers fareNote creation
	 */
	protected void buildFareIdsFromCrypticPricingResponse(DataMap input)
	{
		// This does not clear the list, so ids are appended to any already present. Numbering
		// starts at 1; all travellers come first, then one INF per traveller with an infant.
		// Example: ADT with infant, ADT, CHD gives ADT 1, ADT 2, CHD 3, INF 4.
		DecodeCache decodeCache = getFareContext().getDecodeCache();

		DataList listTravellers = input.getDataList("LIST_TRAVELLER");
		if (listTravellers != null)
		{
			int numberOfInfant = 0;
			Iterator<DataMap> iter = listTravellers.iterator();
			int fareComponentIDindex = 1; // index at 1 seems sufficient
			while (iter.hasNext())
			{
				DataMap traveller = iter.next();
				// Every traveller must carry REQUESTED_TRAVELLER_TYPE, or the next line throws a
				// NullPointerException.
				DataMap requestedTravellerTypeDM = traveller.getDataMap("REQUESTED_TRAVELLER_TYPE");
				String travellerTypeCode = requestedTravellerTypeDM.getString("CODE");
				String travellerTypeName = requestedTravellerTypeDM.getString("NAME");
				CodeDescriptor travellerTypeCd = decodeCache.getPTC(travellerTypeCode);
				// A null or empty name leaves the descriptor as returned by getPTC.
				if (travellerTypeName != null && !"".equals(travellerTypeName))
				{
					travellerTypeCd.decode(travellerTypeName);
				}
				addFareID(travellerTypeCd, fareComponentIDindex++);
				// check if traveller has an infant
				if (traveller.getBool("HAS_INFANT"))
				{
					numberOfInfant++;
				}
			}
			for (; numberOfInfant > 0; numberOfInfant--)
			{
				// add an infant fare id
				CodeDescriptor travellerTypeInfant = decodeCache.getPTC("INF");
				addFareID(travellerTypeInfant, fareComponentIDindex++);
			}
		}
	}

	/**
	 * Called by {@link FaringContextPricingStrategy#updatePostContextPricing(FareNotes)}
	 * <p>
	 * extract traveller type of each travellers and positions them
	 */
	protected void buildFareIdsFromTIPNRQPricingResponse()
	{
		// clean list
		getFareIDList().clear();

		// The cast assumes the bean response is a TripList; anything else throws
		// ClassCastException.
		TripList tripList = (TripList) getFareBeanResponse().getBeanResponse();
		// Calling helper
		FareIdHelper.buildFareIdsFromTicketImagePricingResponse(tripList, getFareIDList());
	}

	/**
	 * Called by {@link FaringContextPricingStrategy#updatePostContextPricing(FareNotes)}
	 * <p>
	 * extract traveller type of each travellers and positions them
	 */
	protected void buildFareIdsFromATCPricingResponse()
	{
		// clean list
		getFareIDList().clear();

		// loop on result
		int currentFareID = 0;
		TripList tripList = (TripList) getFareBeanResponse().getBeanResponse();
		// One id per ticket across all trips and PNR tickets, numbered consecutively from 1.
		// Example: trips with 2 and 1 tickets give ids 1, 2, 3.
		for (int indexTrip = 0; indexTrip < tripList.getNumberOfTrips(); indexTrip++)
		{
			Trip trip = tripList.getTripAt(indexTrip);
			for (int indexPnrTickets = 0; indexPnrTickets < trip.getNumberOfPnrTickets(); indexPnrTickets++)
			{
				PnrTickets pnrTickets = trip.getPnrTicketsAt(indexPnrTickets);
				for (int indexTicket = 0; indexTicket < pnrTickets.getNumberOfTickets(); indexTicket++)
				{
					Ticket ticket = pnrTickets.getTicketAt(indexTicket);
					CodeDescriptor travellerType = ticket.getTravellerTypeAttribute();

					// add result data to fareid List
					currentFareID++;

					addFareID(travellerType, currentFareID);
				}
			}
		}
	}

	/**
	 * Returns the ticket image of the first traveller of the ticket, plus one.
	 * @param ticket input Ticket to traverse to get travellerInfos object
	 * @param travellerType traveller type of the ticket (not used)
	 * @return integer for TicketImage
	 */
	static int getTicketImage(Ticket ticket, CodeDescriptor travellerType)
	{
		// This initial value is always overwritten before return.
		int ticketImage = -2; // initialized at -2 for visual
								// differentiation
		Traveller travellerForTheTicket = null;
		int numberOfTravellerInfo = ticket.getNumberOfTravellerInfos();
		// With no traveller infos, the first traveller matching the ticket signature is used.
		// Iterator.next() throws NoSuchElementException if none matches.
		if (numberOfTravellerInfo <= 0)
		{
			// update travellerInfo data
			String ticketSignature = ticket.getTicketSignature();
			Iterator<Traveller> ticketSignatureIterator =
				ticket.getTravellerGroup().ticketSignatureIterator(ticketSignature);
			travellerForTheTicket = ticketSignatureIterator.next(); // there should
			// be only one
		}
		else
		{
			Ticket.TravellerInfoIterator itTravellerInfo = ticket.travellerInfoIterator();
			// Only the first traveller info is used.
			while (itTravellerInfo.hasNext())
			{
				TravellerInfo travellerInfo = itTravellerInfo.next();
				travellerForTheTicket = travellerInfo.getTraveller();
				break;
			}
		}

		ticketImage = getTicketImage(travellerForTheTicket);
		// The traveller's index plus one: an index of 2 returns 3.
		ticketImage++;

		return ticketImage;

	}

	/**
	 * @param traveller this must be a nunInfant or an Infant traveller.
	 * @return the overall image no. for this traveller
	 */
	static int getTicketImage(Traveller traveller)
	{
		int ticketImage = 0;
		// Any traveller that is not a NonInfant is cast to Infant, so other Traveller subtypes
		// throw ClassCastException.
		if (traveller instanceof NonInfant)
		{
			NonInfant nonInfant = (NonInfant) traveller;
			ticketImage = nonInfant.getTicketImageIndex();
		}
		else
		{
			Infant infant = (Infant) traveller;
			ticketImage = infant.getTicketImageIndex();
		}
		return ticketImage;
	}

	/** {@inheritDoc} */
	@Override
	public boolean price() throws FareBaseException, CommandException
	{

		// preparePricing must have set m_fareRequest before this call.
		m_fareBeanResponse = new ProcessFareDispatcher().process(m_fareRequest, getSiteContext());

		// The response is kept even when unsuccessful, so getErrors() can still return its error
		// list.
		return m_fareBeanResponse.isSuccess();
	}

	/**
	 * Changes the fare request associated to this builder
	 * @param fareRequest fare request to build this fare note, should NOT be
	 *            <code>null</code>
	 */
	protected void setFareRequest(DataMap fareRequest)
	{
		m_fareRequest = fareRequest;
	}

	/**
	 * Update the flow signature
	 * @param flowSignature never <code>null</code>
	 * @return the flowSignature updated with the new features
	 */
	protected FlowSignature addFlowSignatureFeatures(FlowSignature flowSignature)
	{
		// This mutates and returns the same instance.
		flowSignature.addFeature(FlowSignature.FEATURE_FARING_FOR_FARE_CONDITION);
		return flowSignature;
	}

	/**
	 * Returns the fare response from the faring.
	 * @return the faring response
	 */
	protected FareBeanResponseInterface getFareBeanResponse()
	{
		return m_fareBeanResponse;
	}

	@Override
	public List<FareID> getFareIDList(GroupingCriteria grouping)
	{
		if (grouping == null)
		{
			// Null is rejected. Any grouping other than TICKET_IMAGE yields the empty list below.
			throw new IllegalArgumentException("Unsupported grouping provided to the method");
		}

		// Collections.emptyList() is immutable, so callers cannot add to the result.
		List<FareID> fareIds = Collections.emptyList();

		if (GroupingCriteria.TICKET_IMAGE.equals(grouping))
		{
			TripList tripList = (TripList) getFareBeanResponse().getBeanResponse();
			fareIds = FareIdHelper.buildFareIdsFromTicketImagePricingResponse(tripList);
		}

		return fareIds;
	}

	@Override
	public TripList getPostContextPricingTripList()
	{
		TripList tripList = null;
		// This returns null before price() has run, or when the response is not a TripList; it
		// does not cast as getFareIDList does.
		if (m_fareBeanResponse != null)
		{
			FareObjectModelInterface pricingResponse = m_fareBeanResponse.getBeanResponse();
			if (pricingResponse instanceof TripList)
			{
				tripList = (TripList) pricingResponse;
			}
		}
		return tripList;
	}

	/**
	 * Getter for field fareRequest
	 * @return fareRequest
	 */
	public DataMap getFareRequest()
	{
		return m_fareRequest;
	}

	public ErrorList getErrors()
	{
		// This is null until price() has run.
		if (m_fareBeanResponse != null)
		{
			return m_fareBeanResponse.getErrorList();
		}
		return null;
	}
}
