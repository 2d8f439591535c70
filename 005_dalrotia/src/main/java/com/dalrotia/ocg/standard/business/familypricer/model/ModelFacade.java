/*
 * Builds a fare-family pricing model from one fare input DataMap. Trips come from
 * LIST_RECOMMENDATION, travellers from LIST_TRAVELLER, and the requested family and price-to-reach
 * targets for each bound come from LIST_DESTINATION. The constructor fixes the call order: trips
 * and travellers are built first, then trips are grouped by the segment signature of their first
 * element, and price-to-reach entries are linked to travellers. addFareComponents takes priced RBD
 * maps, indexed like the grouped TripLists, and gives each trip a sold fare family and its
 * amounts. toDictionary then splits the trips that have a sold family into outbound and inbound
 * response DataMaps by begin city.
 */
package com.dalrotia.ocg.standard.business.familypricer.model;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.business.familypricer.FareInput;
import com.dalrotia.ocg.standard.business.familypricer.ListMessageDataMap;
import com.dalrotia.ocg.standard.business.familypricer.init.TravellerGroupFamilyPricerInitImpl;
import com.dalrotia.ocg.standard.business.familypricer.init.TripListFamilyPricerInitImpl;
import com.dalrotia.ocg.standard.business.familypricer.pricer.FareComponents;
import com.dalrotia.ocg.standard.business.familypricer.todictionary.TripFamilyPricerDataMapBuilder;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TripPriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FareFamilyDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ModelFacade
{
	/**
	 * Kept after construction because toDictionary and the begin/end city methods read
	 * LIST_RECOMMENDATION from it again; toDictionary pairs trip i of m_tripListAvail with
	 * recommendation i of this list.
	 */
	private DataMap           m_input;
	// outbound dataMap for this trips
	protected DataMap         m_outBoundResponse;
	// inbound dataMap for this trips
	protected DataMap         m_inBoundResponse;
	private FareContext       m_fareContext;
	/**
	 * Index 0 is the outbound bound and index 1 the inbound bound; slot 1 is set only when slot 0
	 * is non-null and a second destination exists.
	 */
	private String[]          m_requestedFareFamily = { null, null };
	/**
	 * Lists of PriceToReachXRef, one list per bound; the constructor always creates slot 0,
	 * possibly empty, while slot 1 stays null without a second destination.
	 */
	private ArrayList[]       m_listPriceToReach    = { null, null };
	private String            m_requestedCabin;
	/**
	 * Set when the first destination has no FARE_FAMILY; toDictionary then reports
	 * m_requestedCabin as the requested code for both bounds and adds no upsell message.
	 */
	private boolean           m_isCabinRequested    = false;
	private TripList          m_tripListAvail;
	private TravellerGroup    m_travellers;
	/**
	 * Maps a segment signature String to the TripList of trips sharing it; getTripListAt indexes
	 * this map by its HashMap iteration order, which is unspecified, and the FareComponents
	 * indexes are matched against that order.
	 */
	private HashMap           m_groupedTripListMap;
	/**
	 * Departure city of the first recommendation; a trip or TripList starting there counts as
	 * outbound, and any other begin city counts as inbound.
	 */
	private String            m_requestedBeginCityCode;
	private String            m_requestedEndCityCode;
	
	/**
	 * One price target for one traveller: the traveller id and type from the input, plus the
	 * Traveller object, which stays null until resolveTravellerIds finds a match for the id.
	 */
	public class PriceToReachXRef
	{
		String      m_type         = null;
		Float       m_amount       = null;
		int         m_travellerId  = -1;
		Traveller   m_traveller    = null;
		
		public PriceToReachXRef(int travellerId, String type, Float amount)
		{
			m_travellerId = travellerId;
			m_type = type;
			m_amount = amount;
		}
		
		public int getTravellerId()
		{
			return m_travellerId;
		}
		
		public String getType()
		{
			return m_type;
		}
		
		public Float getAmount()
		{
			return m_amount;
		}
		
		public Traveller getTraveller()
		{
			return m_traveller;
		}
		
		public void setTraveller(Traveller traveller)
		{
			m_traveller = traveller;
		}
		
		public boolean isInfant()
		{
			// Case-insensitive match on "INF"; a null type would throw here, so every entry needs
			// a TRAVELLER_TYPE.
			return m_type.equalsIgnoreCase("INF");
		}
		
	}
	
	/**
	 * Reads only the first LIST_DESTINATION entry unconditionally, so the list needs at least one
	 * entry; a second entry is read only in fare-family mode.
	 */
	public ModelFacade(FareContext fareContext, FareInput fareInput) throws ModelFacadeException
	{
		Log.info(this, "ModelFacade(FareContext fareContext, FareInput fareInput)");
		
		m_input = fareInput.getFareInputDataMap();
		
		DataList listDestination = m_input.getDataList("LIST_DESTINATION");
		DataMap destination = listDestination.getDataMapAt(0);
		m_requestedFareFamily[0] = destination.getString("FARE_FAMILY");
		m_listPriceToReach[0] = new ArrayList();
		storePricesToReach(m_listPriceToReach[0], destination.getDataList("LIST_PRICE_TO_REACH"));
		// A fare family on the first destination selects fare-family mode; without one, cabin mode
		// is used and any second destination is ignored.
		if (m_requestedFareFamily[0] != null)
		{
			if (listDestination.size() > 1)
			{
				destination = listDestination.getDataMapAt(1);
				m_requestedFareFamily[1] = destination.getString("FARE_FAMILY");
				m_listPriceToReach[1] = new ArrayList();
				storePricesToReach(m_listPriceToReach[1], destination.getDataList("LIST_PRICE_TO_REACH"));
			}
		}
		else
		{
			m_isCabinRequested = true;
		}
		
		m_requestedCabin = m_input.getString("CABIN");
		
		m_fareContext = fareContext;
		
		m_outBoundResponse = new DataMap();
		m_inBoundResponse = new DataMap();		
		
		// Must run before groupByCityPairs and resolveTravellerIds, which read m_tripListAvail and
		// m_travellers built here.
		createModel();
		
		groupByCityPairs();
		
		resolveTravellerIds(0);
		
		// Returns at once when no inbound price-to-reach list was created.
		resolveTravellerIds(1);
        
        // Both codes come from the first recommendation and are cached for the bound checks done
        // later.
        m_requestedBeginCityCode=determineRequestedBeginCityCode();
        m_requestedEndCityCode=determineRequestedEndCityCode();
		
	}
	
	
	/**
	 * Flattens the input: a LIST_PRICE_TO_REACH entry of type ADT with amount 300 and travellers 1
	 * and 2 adds two items, (1, ADT, 300) and (2, ADT, 300). A null reachList leaves the container
	 * empty.
	 */
	private void storePricesToReach(ArrayList container, DataList reachList)
	{
		Log.info(this, "storePricesToReach(ArrayList container, DataList reachList)");
		
		if (reachList != null)
		{
			Iterator reachIter = reachList.iterator();
			while (reachIter.hasNext())
			{
				DataMap reachMap = (DataMap) reachIter.next();
				String type = reachMap.getString("TRAVELLER_TYPE");
				Float amount = reachMap.getFloat("PRICE_TO_REACH");
				DataList paxList = reachMap.getDataList("LIST_TRAVELLER");
				Iterator paxIter = paxList.iterator();
				while (paxIter.hasNext())
				{
					DataMap paxMap = (DataMap) paxIter.next();
					int paxId = paxMap.getInteger("TRAVELLER_ID");
					PriceToReachXRef reachItem = new PriceToReachXRef(paxId, type, amount);
					container.add(reachItem);
				}
			}
		}
	}
	
	/**
	 * Indexes non-infant travellers by id, then links each price-to-reach item of the bound to the
	 * matching traveller.
	 */
	private void resolveTravellerIds(int boundIdx)
	{
		Log.info(this, "resolveTravellerIds(int boundIdx)");
		
		if (m_listPriceToReach[boundIdx] == null) return;
		
		HashMap hash = new HashMap();
		Iterator travellerIter = m_travellers.nonInfantIterator();
		while (travellerIter.hasNext())
		{
			NonInfant nonInfant = (NonInfant) travellerIter.next();
			hash.put(nonInfant.getTravellerId(), nonInfant);
		}
		
		Iterator priceToReachIter = m_listPriceToReach[boundIdx].iterator();
		while (priceToReachIter.hasNext())
		{
			PriceToReachXRef priceToReachItem = (PriceToReachXRef)priceToReachIter.next();
			// Infant items carry the id of their accompanying non-infant, so the lookup always
			// goes through the non-infant map.
			Traveller travellerRef = (NonInfant) hash.get(Integer.valueOf(priceToReachItem.getTravellerId()));
			// An id with no matching non-infant leaves the item's traveller null.
			if ( travellerRef != null )
			{
				if ( !priceToReachItem.isInfant())
				{
					priceToReachItem.setTraveller(travellerRef);
				}
				else
					priceToReachItem.setTraveller(((NonInfant) travellerRef).getInfant());
			}
		}
	}
	
	/**
	 * Trips are built before travellers, and each step wraps its FareBaseException into a
	 * ModelFacadeException that keeps the cause.
	 */
	private void createModel() throws ModelFacadeException
	{
		Log.info(this, "createModel()");
		createTripListAvail();
		createTravellerGroup();
	}
	
	private void createTripListAvail() throws ModelFacadeException
	{
		Log.info(this, "createTripListAvail()");
		DataList listRecommendation = m_input.getDataList("LIST_RECOMMENDATION");
		InitInterface tripListInitImpl = new TripListFamilyPricerInitImpl(listRecommendation);
		m_tripListAvail = new TripList();
		try
		{
			m_tripListAvail.init(tripListInitImpl, m_fareContext);
		}
		catch (FareBaseException fe)
		{
			throw new ModelFacadeException("FareBaseException in createTripListAvail() when initializing TripList ", fe);
		}
		
	}
	
	private void createTravellerGroup() throws ModelFacadeException
	{
		Log.info(this, "createTravellerGroup()");
		DataList listTraveller = m_input.getDataList("LIST_TRAVELLER");
		InitInterface travellerGroupInitImpl = new TravellerGroupFamilyPricerInitImpl(listTraveller);
		m_travellers = new TravellerGroup();
		try
		{
			m_travellers.init(travellerGroupInitImpl, m_fareContext);
		}
		catch (FareBaseException fe)
		{
			throw new ModelFacadeException("FareBaseException in createTravellerGroup() when initializing TravellerGroup ",
					fe);
		}
		
	}
	
	public TravellerGroup getTravellerGroup()
	{
		return m_travellers;
	}
	
	
	/**
	 * Only the first input cabin of the first segment of the first element is used, so RBD and
	 * fare-family lookups for a trip depend on that cabin alone.
	 */
	private Cabin getInputCabin(Trip trip)
	{
		return trip.getItinerary().getElement(0).getSegment(0).getInputCabinAt(0);
	}
	
	/**
	 * Trips whose first element has the same segment signature share one TripList; signatures A,
	 * B, A give two groups: A holding trips 0 and 2, and B holding trip 1.
	 */
	private void groupByCityPairs()
	{
		Log.info(this, "groupByCityPairs()");
		m_groupedTripListMap = new HashMap();
		for (int tripIndex = 0; tripIndex < m_tripListAvail.getNumberOfTrips(); tripIndex++)
		{
			Trip currentTrip = m_tripListAvail.getTripAt(tripIndex);
			Element currentElement = currentTrip.getItinerary().getElement(0);
			String currentSignature = currentElement.getSegmentSignature();
			if (m_groupedTripListMap.containsKey(currentSignature))
			{
				// Get the tripList and add a currentTrip
				TripList group = (TripList) m_groupedTripListMap.get(currentSignature);
				group.addTrip(currentTrip);
			}
			else
			{
				// Create tripList with the current trip
				TripList newTripList = new TripList();
				newTripList.addTrip(currentTrip);
				m_groupedTripListMap.put(currentSignature, newTripList);
			}
		}
	}
	
	/**
	 * The bound is chosen from the departure city of the first trip's first element, compared
	 * case-insensitively; any other city selects the inbound list, which may be null.
	 */
	public ArrayList getListPriceToReach(TripList tripList)
	{
		Itinerary itinerary = tripList.getTripAt(0).getItinerary();
		String beginCityCode = itinerary.getElement(0).getDeparture().getCity();
		if (beginCityCode.equalsIgnoreCase(m_requestedBeginCityCode))
			return m_listPriceToReach[0];
		else
			return m_listPriceToReach[1];
	}
	
	/**
	 * Same bound choice as getListPriceToReach, but a missing list counts as zero entries.
	 */
	public int getNumberOfPricesToReach(TripList tripList)
	{
		Itinerary itinerary = tripList.getTripAt(0).getItinerary();
		String beginCityCode = itinerary.getElement(0).getDeparture().getCity();
		if (beginCityCode.equalsIgnoreCase(m_requestedBeginCityCode))
		{
			if(m_listPriceToReach[0]==null)
				return 0;
			return m_listPriceToReach[0].size();
		}
		else
		{
			if(m_listPriceToReach[1]==null)
				return 0;
			return m_listPriceToReach[1].size();
		}
	}
	
	/**
	 * The index must be below getNumberOfPricesToReach for the same TripList.
	 */
	public PriceToReachXRef getPriceToReachAt(TripList tripList, int index)
	{
		return (PriceToReachXRef)getListPriceToReach(tripList).get(index);
	}
	
	/**
	 * Walks the map values until the count reaches itineraryIndex; an index past the end returns
	 * the last TripList, and an empty map returns null.
	 */
	public TripList getTripListAt(int itineraryIndex)
	{
		TripList tripList = null;
		Iterator tripListIterator = m_groupedTripListMap.values().iterator();
		int tripListIndex = 0;
		while (tripListIterator.hasNext())
		{
			tripList = (TripList) tripListIterator.next();
			if (tripListIndex == itineraryIndex) break;
			tripListIndex++;
		}
		return tripList;
	}
	
	public int getNumberOfTripList()
	{
		return m_groupedTripListMap.size();
	}
	
	/**
	 * The shared traveller group is updated from the response and attached to the trip before the
	 * trip itself is updated and its amount computed.
	 */
	private void updateFromResponse(TripListResponse response, Trip trip) throws ModelFacadeException
	{
		Log.info(this, "updateFromResponse(TripListResponse response, Trip trip)");
		try
		{
			TravellerGroupPriceRequestFiller filler = TravellerGroupPriceRequestFiller.getInstanceOf();
			filler.updateFromResponse(m_fareContext, response, m_travellers);
			trip.setTravellerGroup(m_travellers);
			TripPriceRequestFiller fillerT = TripPriceRequestFiller.getInstanceOf();
			fillerT.updateFromResponse(m_fareContext, response, trip);
			trip.determineTripAmount(m_fareContext);
		}
		catch (FareBaseException fe)
		{
			Throwable initialException = fe;
			// When an initial exception is present, it becomes the cause instead of the wrapper,
			// so callers see the underlying failure.
			if (fe.hasInitialException()) initialException = fe.getInitialException();
			
			throw new ModelFacadeException("FareBaseException is ModelFacade.updateFromResponse ", initialException);
		}
	}
	
	/**
	 * Returns the first class of service, in input cabin order, whose RBD code is a key of
	 * pricedRbdMap. With cabin RBDs Y, B, M and map keys M and B, it returns B; with no match it
	 * returns null.
	 */
	private ClassOfService determineSoldRbdForTrip(Trip trip, Map pricedRbdMap)
	{
		Log.info(this, "determineSoldRbdForTrip(Trip trip, Map pricedRbdMap)");
		// we collect the interesting Rbd
		Cabin cabin = getInputCabin(trip);
		for (int rbdIndex = 0; rbdIndex < cabin.getNumberOfClassOfService(); rbdIndex++)
		{
			ClassOfService rbd = cabin.getClassOfServiceAt(rbdIndex);
			String rbdCode = rbd.getRbdCode();
			if (pricedRbdMap.containsKey(rbdCode))

			{
				return rbd;
			}
		}
		return null;
	}
	
	/**
	 * Returns true as soon as any TripList has a non-empty priced map, even if none of its trips
	 * has a matching RBD.
	 */
	public boolean addFareComponents(FareComponents fareComponents) throws ModelFacadeException
	// return true if a fare assign returns a price
	{
		Log.info(this, "addFareComponents(FareComponents fareComponents)");
		
		boolean fareFound = false;
		
		int numberOfTripList = fareComponents.getNumberOfTripList();
		for (int tripListIndex = 0; tripListIndex < numberOfTripList; tripListIndex++)
		{
			
			Map pricedRbdMap = fareComponents.getRbdMap(tripListIndex);
			if ((pricedRbdMap != null) && (pricedRbdMap.size() > 0))
			{
				
				fareFound = true;
				
				// if the pricedRbd is not empty, we must link each
				// recommendation contained inside this m_tripList[tripListIndex]
				// with a unique fare family
				TripList tripList = getTripListAt(tripListIndex);
				
				for (int tripIndex = 0; tripIndex < tripList.getNumberOfTrips(); tripIndex++)
				{
					
					Trip currentTrip = tripList.getTripAt(tripIndex);
					ClassOfService rbdForTrip = determineSoldRbdForTrip(currentTrip, pricedRbdMap);
					// for this specific recommendation, we should have only one
					// rbd sold
					if (rbdForTrip != null)
					{
						String soldRbdCode = rbdForTrip.getRbdCode();
						Cabin theCabin = getInputCabin(currentTrip);
						// The family code is taken from the cabin's family for the sold RBD, but
						// the new sold FareFamily holds only that single RBD.
						FareFamily fareFamilyForTrip = theCabin.getFareFamily(soldRbdCode);
						String familyCode = fareFamilyForTrip.getFareFamilyCode();
						FareFamily soldFareFamily = new FareFamily(familyCode);
						soldFareFamily.addRbd(rbdForTrip);
						currentTrip.setSoldFareFamily(soldFareFamily);
						
						// The map value keyed by the sold RBD code is the pricing response used to
						// update this trip and the travellers.
						PriceItineraryResponse response = (PriceItineraryResponse) pricedRbdMap.get(soldRbdCode);
						PriceItineraryTripResponse tripListResponse = new PriceItineraryTripResponse(response);
						updateFromResponse(tripListResponse, currentTrip);
					}
					else
					{
						Log.info(this, "No RBD sold for this recommendation");
					}
				}
			}
		}
		
		return fareFound;
	}
	
	/**
	 * Rewrites the input DataList in place: for every segment of every element, the first cabin's
	 * LIST_FARE_FAMILY is replaced by the entries built from the sold family, and toDictionary
	 * then puts this same list into the output.
	 */
	private void updateListCabin(DataList listItinerary, FareFamily soldFareFamily,
			DataMapBuilderContext dataMapBuilderContext)
	{
		Log.info(this, "updateListCabin(DataList listItinerary, FareFamily soldFareFamily)");
		for (int elementIndex = 0; elementIndex < listItinerary.getElementCount(); elementIndex++)
		{
			DataMap element = listItinerary.getDataMapAt(elementIndex);
			DataList listSegment = element.getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
			for (int segmentIndex = 0; segmentIndex < listSegment.getElementCount(); segmentIndex++)
			{
				DataMap theSegment = listSegment.getDataMapAt(segmentIndex);
				DataList listCabin = theSegment.getDataList("LIST_CABIN");
				// get the first cabin
				DataMap cabinDataMap = listCabin.getDataMapAt(0);
				cabinDataMap.remove("LIST_FARE_FAMILY");
				DataMapBuilderInterface fareFamilyDataMapBuilder = FareFamilyDataMapBuilder.getInstanceOf();
				// soldFareFamily
				DataMap soldFareFamilyDM = fareFamilyDataMapBuilder.build(soldFareFamily, dataMapBuilderContext);
				cabinDataMap.putAll(soldFareFamilyDM);
				
				// ====================================================================================================================================
				// let's determine if the Family Code and the Cabin must be
				// displayed
				// ====================================================================================================================================
				boolean displaySubCabin = true;
				if (m_isCabinRequested && (!displaySubCabin))
				// if requested by Cabin and if not displaying SubCabin
				{
					DataMap fareFamilyDataMap = cabinDataMap.getDataMap("FARE_FAMILY");
					fareFamilyDataMap.put("CODE", cabinDataMap.getString("CABIN"));
				}
			}
		}
	}
	
	
	/**
	 * Reads LOCATION_CODE from B_LOCATION of the first segment of the first itinerary.
	 */
	public String getBeginLocationCode(DataMap recommendation)
	{
		DataList listItinerary = recommendation.getDataList("LIST_ITINERARY");
		DataMap itinerary = listItinerary.getDataMapAt(0);
		DataMap element = itinerary.getDataMap("ELEMENT");
		DataList listSegment = element.getDataList("LIST_SEGMENT");
		
		DataMap segment = listSegment.getDataMapAt(0);
		DataMap bLocation = segment.getDataMap("B_LOCATION");
		
		return bLocation.getString("LOCATION_CODE");

	}
	
	/**
	 * Same path as getBeginLocationCode, but returns CITY_CODE.
	 */
	public String getBeginCityCode(DataMap recommendation)
	{
		DataList listItinerary = recommendation.getDataList("LIST_ITINERARY");
		DataMap itinerary = listItinerary.getDataMapAt(0);
		DataMap element = itinerary.getDataMap("ELEMENT");
		DataList listSegment = element.getDataList("LIST_SEGMENT");
		
		DataMap segment = listSegment.getDataMapAt(0);
		DataMap bLocation = segment.getDataMap("B_LOCATION");
		
		return bLocation.getString("CITY_CODE");
		
	}
	
    /**
     * Uses the last segment of the last itinerary and reads its E_LOCATION city.
     */
    public String getEndCityCode(DataMap recommendation)
    {
    		DataList listItinerary = recommendation.getDataList("LIST_ITINERARY");
    		DataMap itinerary = listItinerary.getDataMapAt(listItinerary.size()-1);
    		DataMap element = itinerary.getDataMap("ELEMENT");
    		DataList listSegment = element.getDataList("LIST_SEGMENT");
    		
    		DataMap segment = listSegment.getDataMapAt(listSegment.size()-1);
    		DataMap eLocation = segment.getDataMap("E_LOCATION");
    		
    		return eLocation.getString("CITY_CODE");
    }

	public String getRequestedEndCityCode()
	{
		return m_requestedEndCityCode;
	}
	
	public DataMap getOutboundResponse()
	{
		return m_outBoundResponse;
	}
	
	public DataMap getInboundResponse()
	{
		return m_inBoundResponse;
	}
	
	/**
	 * Computed from the input on each call, unlike the begin city code, which is cached by the
	 * constructor.
	 */
	public String getRequestedBeginLocationCode()
	{
		DataList listRecommendationInput = m_input.getDataList("LIST_RECOMMENDATION");
		return getBeginLocationCode(listRecommendationInput.getDataMapAt(0));
	}

	
	public String getRequestedBeginCityCode()
	{
		return m_requestedBeginCityCode;
	}
	
	/**
	 * Called by the constructor to fill m_requestedBeginCityCode; a later call re-reads the input
	 * without updating the cache.
	 */
	public String determineRequestedBeginCityCode()
	{
		DataList listRecommendationInput = m_input.getDataList("LIST_RECOMMENDATION");
		return getBeginCityCode(listRecommendationInput.getDataMapAt(0));
	}

	public String determineRequestedEndCityCode()
	{
		DataList listRecommendationInput = m_input.getDataList("LIST_RECOMMENDATION");
		return getEndCityCode(listRecommendationInput.getDataMapAt(0));
	}

	/**
	 * Only trips with a sold fare family are output, so this must follow addFareComponents; unsold
	 * trips are dropped and logged.
	 */
	public void toDictionary(DataMapBuilderContext dataMapBuilderContext)
	{
		Log.info(this, "toDictionary()");
        
		// we consider that all the trips have found an upsell Family Fare
		boolean foundUpsellForOutbound = true;
		boolean foundUpsellForInbound = true;
		
		DataMap outboundFareFamily = new DataMap();
		DataMap inboundFareFamily = new DataMap();
		
		// In cabin mode both bounds share one DataMap instance holding the cabin code.
		if (m_isCabinRequested)
		{
			outboundFareFamily.put("CODE", m_requestedCabin);
			inboundFareFamily = outboundFareFamily;
		}
		else
		{
			outboundFareFamily.put("CODE", m_requestedFareFamily[0]);
			inboundFareFamily.put("CODE", m_requestedFareFamily[1]);
		}
		
		m_outBoundResponse.put("REQUESTED_FARE_FAMILY", outboundFareFamily);
		m_inBoundResponse.put("REQUESTED_FARE_FAMILY", inboundFareFamily);
		
		DataList listRecommendationInput = m_input.getDataList("LIST_RECOMMENDATION");
		
		DataList outBoundListRecommendation = new DataList();
		DataList inBoundListRecommendation = new DataList();

		String requestedBeginCityCode = getRequestedBeginCityCode();
        
		for (int indexTrip = 0; indexTrip < m_tripListAvail.getNumberOfTrips(); indexTrip++)
		{
			// get the current trip
			Trip currentTrip = m_tripListAvail.getTripAt(indexTrip);

			// get the fare family sold on the currentTrip
			FareFamily soldFareFamily = currentTrip.getSoldFareFamily();
			if (soldFareFamily != null)
			{
				DataMapBuilderInterface tripFamilyPricerDataMapBuilder = TripFamilyPricerDataMapBuilder
						.getInstanceOf();
				// convert the trip to a dataMap using the specific tripFamilyPricerDataMapBuilder
				DataMap tripDataMap = tripFamilyPricerDataMapBuilder.build(currentTrip, dataMapBuilderContext);
				
				// retrieve the current list itinerary of the original
				// recommendation
				DataMap currentRecommendation = listRecommendationInput.getDataMapAt(indexTrip);
				DataList currentListItinerary = currentRecommendation.getDataList("LIST_ITINERARY");
				
				// update the current list itinerary with the new sold Fare
				// Family
				updateListCabin(currentListItinerary, soldFareFamily, dataMapBuilderContext);
				
				// add it to the trip dataMap
				tripDataMap.put("LIST_ITINERARY", currentListItinerary);
				
				FareFamily currentSoldFareFamily = currentTrip.getSoldFareFamily();
				
				String beginCityCode = getBeginCityCode(currentRecommendation);
				
				// Uses a case-sensitive equals here, while getListPriceToReach compares
				// case-insensitively.
				if ((beginCityCode.equals(requestedBeginCityCode)))
				{
					if (currentSoldFareFamily != null)
					{
						String currentSoldFareFamilyCode = currentSoldFareFamily.getFareFamilyCode();
						// A trip that sold exactly the requested family clears the flag; in cabin
						// mode the requested family is null, and equalsIgnoreCase(null) returns
						// false, so the flag stays set.
						if (currentSoldFareFamilyCode.equalsIgnoreCase(m_requestedFareFamily[0]))
							foundUpsellForOutbound = false;
					}
					outBoundListRecommendation.add(tripDataMap);
				}
				else
				{
				
					if (currentSoldFareFamily != null)
					{
						String currentSoldFareFamilyCode = currentSoldFareFamily.getFareFamilyCode();
						if (currentSoldFareFamilyCode.equalsIgnoreCase(m_requestedFareFamily[1]))
							foundUpsellForInbound = false;
					}
					inBoundListRecommendation.add(tripDataMap);
				}
			}// end if
			else
				Log.info(this, "No fare family sold for recommendation #" + indexTrip + " => removed ");
		}
		
		// outboundResponse contains the outbound recommendations
		// inboundResponse contains the inbound recommendations
		m_outBoundResponse.put("LIST_RECOMMENDATION", outBoundListRecommendation);
		if (!m_isCabinRequested && foundUpsellForOutbound)
		{
			// In fare-family mode, a message is added to the bound's response when no trip in that
			// bound sold the requested family.
			m_outBoundResponse.putAll(new ListMessageDataMap(m_fareContext.getSiteContext(), 5004).getDataMap());
		}
		m_inBoundResponse.put("LIST_RECOMMENDATION", inBoundListRecommendation);
		if (!m_isCabinRequested && foundUpsellForInbound)
		{
			m_inBoundResponse.putAll(new ListMessageDataMap(m_fareContext.getSiteContext(), 5004).getDataMap());
		}

	}
	
	
	public boolean getPassengerFamilyFareIndicator(int ticketImageIndex, int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		// TODO to be implemented
		return false;
	}
	
	
	/**
	 * The set comes from the traveller group using the site context; a null result is turned into
	 * a ModelFacadeException instead of being returned.
	 */
	public Set getDiscountedTravellerTypeSet() throws ModelFacadeException
	{
		Set travellerTypeSet = m_travellers.getDiscountedTravellerTypeSet(m_fareContext.getSiteContext());
		
		if (travellerTypeSet == null)
		{
			throw new ModelFacadeException("The traveller type set for the discounted travellers is null.");
		}
		else
		{
			return travellerTypeSet;
		}
	}
}
