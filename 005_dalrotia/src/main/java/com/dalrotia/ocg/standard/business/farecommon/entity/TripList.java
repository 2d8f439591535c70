package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousHashSet;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class inherits from DayProposal and is used to represent :
 * _ A set of trips related to one and only one searched itinerary
 * _ Contains also all the input/output data for shopping, reservation and pricing components.
 * 
 * For example, in case of shopping, TripList represents a set of returned ordered trips by the shopping component, or even the 
 * the set of input paramaters to be sent to the shopping component.
 */
public class TripList extends DayProposal
{
    private static final String PARTIAL_FXP_FLAG = "*";
    private static final String FXP = "FXP";

  private static final long serialVersionUID = 3912561224657068737L;

  // logger
  private static final Logger s_logger = LoggerFactory.getLogger(TripList.class);
  
  // list of alternative returned trips or shopping input/output data
  protected List<Trip> m_trips = new ArrayList<Trip>();
  protected List<Trip> m_tripElements = new ArrayList<Trip>(); //list of trip elements
  protected List m_listPricingSolution = null;
    
  protected TravellerGroup m_travellerGroup = null;

  // Itinerary based on which there is a shopping in the case of regular entry
  // or an itinerary that has to be reproduced
  protected Itinerary m_requestedItinerary = null; 
  
  protected DataList m_listFareHostCommandDataList = null;
  /**
   * Transient, so the itinerary to update is not kept across serialization.
   */
  private transient Itinerary m_itineraryToUpdate = null;
  
  // The input price (total price) provided by the user.
  protected transient double m_priceToBeat = 0; 
  
  protected transient boolean m_directNonStop = false;
  
  // Maximum connection times in minutes used in trip matching algorithm.
  protected transient Integer m_iMaxDomCnxTime;
  protected transient Integer m_iMaxDomGateway;
  protected transient Integer m_iMaxIntnlGateway;
  
  // Flight time or price
  protected transient char m_arrangeBy = ' ';
  
  /** Flag to indicate Saturne discount is requested or not */
  protected transient boolean m_saturneDiscountRequested = false;
  
  /** Flag to indicate Saturne fare or normal fare */
  protected transient boolean m_saturneFare = false;
 
  protected transient boolean m_allowVPMgdsMultiCabin = false;

  /**
   * Starts at -1 until setNumberPnrsInTrip is called.
   */
  protected transient int m_numberPnrsInTrip = -1;
  
  protected transient HomogenousSet m_airlinesHomogenousSet = null;
  
  protected transient HomogenousSet m_fareTypeHomogenousSet = null;
  
  // Process input data, also holding the Saturne discount card and the
  // list of compliant rules.
  protected DataMap m_processInputDataMap;
  
  // input for the restricted subscriber lookup
  protected transient DataMap m_restrictedLookupDM;
  
  // Fare command id resolved from the cabin type.
  protected Integer m_fareCommand = null;
  
  // Regular ticketing specific attributes.
  // options could be ticketing, plating fare, delegation ...
  private transient FareOptions m_fareOptions;
  private FareOptions m_fareBackupOptions;
  
  // List of segments specifying the various characteristics related to the
  // selling of these segments: segment ID (article number or something else)
  // associated booking status and any other business rules associated with 
  // the selling of that segment.
  private List m_segmentSellOptions;
  
  // Implementation of the fare commands and options used on the website.
  protected FareCommandsCommon m_fareCommandsAndOptions = null;
  
  DataList m_listResidentDiscount = null;

  /* List of DataMap each containing a discount card number as well
   * as a mapping for associating a discount card number with an 
   * ID indicating individual/ collective reduction, plusieurs/autres discount card types
   * Indeed,  missing any of these criterias will invalidate discount count application */
  public DataList m_listDiscountCredentials = null;
  
  //List of PTC discount codes which are using under staff reduction.
  DataList m_listPtcDiscountCodes = null;

  // List of returned fares related to the pricing request for this TriList.
  protected List m_listReturnedFares = null;
  
  //Used to compare with pricing solution list.
  protected List m_alternateTripElements = null;
  
  protected Trip m_requestedRecommendation = null;
  
  // Information related to currency exchange for example when the user 
  // specifies that the requested price currency is a currency different 
  // from the currency used in the fare element.
  private transient ExchangeRate m_exchangeRate = null;
  
  // list of price information
  protected List m_listPriceInfo; 
  
  // Fees, applicable at Trip level
  protected List m_listApplicableFee = null;
  
  // AirInfo applied globally in the case of a search.
  protected AirInfo m_airInfo = null;

  private Trip m_oldTrip;
  
  private Search m_search;
  
  /**
   * Starts at -1 until setExpressFeeAmount is called.
   */
  private float m_expressFeeAmount = -1;
  
  private String m_expressFeeCurrency = null;
  
  private Integer m_typeOfFareAir;
  
  private String m_community;
  
  private String m_language;
  
  protected List m_listRedemptions = null;

  private PnrInfo m_pnrInfo; 
  
  private TripList m_bookedTripList = null;

  private Boolean m_revalidationIndicator;
  
  private String m_crypticPricingCommand;
 
  private int[] m_numberOfSegmentsPerElementArray;

  // Global pricing option applied to the tickets of the trips, e.g. NONRFD.
  protected String m_globalIndicatorPricingOption = null;

  private String m_ticketDesignator = null;
    
  private ElementActionGroup m_elementActionGroup;

  // latest outputs of pricing commands
  private List m_recentPricingCommandOutputs = new ArrayList();
  
  //Travel sponsor info for provisional reservation 
  private TravelSponsorInfo m_travelSponsorInfo;
  
  // Unit in which the CO2 emissions are expressed.
  private String m_co2_unit = null;
  
  private List< PromotionInformation > m_listPromotionInfo = null;
  
  private Filter m_filter;
  
  /**
   * Used to validate the check in name update request.
   */
  private boolean m_nameUpdate = false;
  
  /* This attribute will store the pricing source last visited*/
  private String m_pricingSource = null;
  
  /* This Holds the List of ElementUpdate */
  private transient DataList m_listElementUpdate = null;
  
  /**
   * @return the List of ElementUpdate
   */
  public DataList getListElementUpdate() 
  {
    return m_listElementUpdate;
  }
  
  /**
   * Setter for List of ElementUpdate
   * @param listElementUpdate
   */
  public void setListElementUpdate( DataList listElementUpdate ) 
  {
    this.m_listElementUpdate = listElementUpdate;
  }


    
      public String getCo2_unit()
    {
        return m_co2_unit;
    }

    public void setCo2_unit(String co2Unit)
    {
        m_co2_unit = co2Unit;
    }
    
    public void setFilter(Filter filter)
    {
            this.m_filter = filter;
    }

    public Filter getFilter()
    {
            return this.m_filter;
    }

 

	  public TripList()
  {
    super();
    createListPriceInfo( 2 );
  }

  /**
   * A positive size gives an ArrayList with that initial capacity. Zero or a negative size gives a
   * LinkedList. The constructor uses 2.
   */
  public void createListPriceInfo( int size )
  {
    if (size > 0) {
      m_listPriceInfo = new ArrayList( size );
    } else {
      m_listPriceInfo = new LinkedList();
    }
  }
  
  /**
   * @param pricingSource, PricingSource is used to update pricing source for trip
   */
  public void setPricingSource( String pricingSource )
  {
    this.m_pricingSource = pricingSource;
  }
  
  /**
   * @return the pricingSource
   */
  public String getPricingSource() 
  {
    return m_pricingSource;
  }
  
  /**
   * Replaces any existing price info list with an empty LinkedList, dropping earlier entries.
   */
  public void createListPriceInfo()
  {
    m_listPriceInfo = new LinkedList();
  }

  /**
   * Cast to PriceInfo, so only PriceInfo objects may be added to this list.
   */
  public PriceInfo getPriceInfoAt(int index)
  {
    return (PriceInfo)m_listPriceInfo.get( index );
  }

  public void addPriceInfo(PriceInfo priceInfo)
  {
    m_listPriceInfo.add( priceInfo );    
  }

  public Iterator<PriceInfo> priceInfoIterator()
  {
    return m_listPriceInfo.iterator(); 
  }

  public boolean hasPriceInfo()
  {
    return m_listPriceInfo != null && ! m_listPriceInfo.isEmpty();  
  }
  
  // this object is used by pricing process to get
  // the implementation of fare commands and options
  // that are used on the website
  public FareCommandsCommon getFareCommandsImplementation()
  {
    return m_fareCommandsAndOptions;
  }
  
  public void setFareCommandsImplementation( FareCommandsCommon fareCommandsAndOptions )
  {
    m_fareCommandsAndOptions = fareCommandsAndOptions;
  }
  
  /**
   * Resolves the fare command id for the requested cabin of the
   * requested itinerary.
   */
  public Integer determineVPFareCommand()
  {
    s_logger.info( "determineVPFareCommand" );
    
    // get cabin and restricted indicator
    String requestedCabin = getRequestedItinerary().getRequestedCabin();
    boolean isRestricted = getRequestedItinerary().isRequestedRestricted();
    
    // restricted economy is resolved as cabin R
    if( requestedCabin.equalsIgnoreCase( "E" )   &&
        isRestricted )
    {
      requestedCabin = "R";
    }
    
    // Unlike determinePriceFareCommand, the result is returned, not stored in m_fareCommand. It
    // requires the requested itinerary and the fare command implementation to be set.
    return m_fareCommandsAndOptions.resolveCabinTypeId( requestedCabin, 
                                                        isRestricted,
                                                        false,
                                                        true
                                                      );
    
  }
    
  /**
   * Resolves and stores the fare command id for the sold cabin of the
   * requested itinerary, using the site parameters.
   */
  public void determinePriceFareCommand(ParameterContext ctx)
  {
    s_logger.info( "determinePriceFareCommand(SiteContext siteContext)" );
    
    // Uses the sold cabin rather than the requested cabin, and applies no E to R mapping. The two
    // site parameters are passed to the cabin resolution instead.
    String soldCabin = getRequestedItinerary().getSoldCabin();
    boolean isRestricted = getRequestedItinerary().isRequestedRestricted();
    boolean isMixedCabinUnique = 
        FareDatabaseHandler.getBooleanParameter( ctx, "SITE_MIXED_CABIN_UNIQUE" );
    boolean isRestrictedEcoAnIndependentCabinClass = 
        FareDatabaseHandler.isRestrictedEcoAnIndependentCabinClass(ctx);
    
    // Overwrites any fare command set earlier through setFareCommand.
    m_fareCommand = 
      m_fareCommandsAndOptions.resolveCabinTypeId( soldCabin, 
                                                   isRestricted,
                                                   isRestrictedEcoAnIndependentCabinClass,
                                                   isMixedCabinUnique 
                                                 );
       
  }
  
  @Deprecated
  public DataMap getProcessInputDataMap()
  {
    return m_processInputDataMap;
  }

  @Deprecated
  public void setProcessInputDataMap(DataMap processInputDataMap)
  {
    m_processInputDataMap = processInputDataMap;
  }

  public DataMap getRestrictedLookupDM()
  {
    return m_restrictedLookupDM;
  }

  public void setRestrictedLookupDM(DataMap restrictedLookupDM)
  {
    m_restrictedLookupDM = restrictedLookupDM;
  }
  
  public String getCommunity() {
    return m_community;
  }

  public String getLanguage() {
    return m_language;
  }
  
  public void setCommunity(String community) {
    m_community = community;
  }
  
  public void setLanguage(String language) {
    m_language = language;
  } 

  public double getPriceToBeat() {
    return m_priceToBeat;
  }
  
  public void setPriceToBeat(double priceToBeat) {
    m_priceToBeat = priceToBeat;
  }

  public Trip getOldTrip() {
    return m_oldTrip;
  }
  
  public void setOldTrip(Trip oldTrip) {
    m_oldTrip = oldTrip;
  }

  public Search getSearch() {
    return m_search;
  }
  
  public void setSearch(Search search) {
    m_search = search;
  }
  
  public PnrInfo getPnrInfo() {
    return m_pnrInfo;
  }
  
  public void setPnrInfo(PnrInfo pnrInfo) {
    m_pnrInfo = pnrInfo;
  }
  
  public void setBookedTripList(TripList bookedTripList)
  {
    m_bookedTripList = bookedTripList;
  }
  
  public TripList getBookedTripList()
  {
    return m_bookedTripList;
  }
  
  public Integer getTypeOfFareAir() {
    return m_typeOfFareAir;
  }
  
  public void setTypeOfFareAir(Integer typeOfFareAir) {
    m_typeOfFareAir = typeOfFareAir;
  }
  
  public Itinerary getRequestedItinerary()
  {
    return m_requestedItinerary;
  }
  
  public Itinerary getItineraryToUpdate()
  {
    return m_itineraryToUpdate;
  }
  
  public Trip getRequestedRecommendation()
  {
    return m_requestedRecommendation;
  }
  
  public boolean isDirectNonStop()
  {
    return m_directNonStop;
  }
  
  public void setIsDirectNonStop(boolean isdirectNonStop)
  {
    m_directNonStop = isdirectNonStop;
  }
  
  public Integer getMaximumDomesticConnectionDuration() {
    return m_iMaxDomCnxTime;
  }
  
  public Integer getMaximumDomesticGatewayCnxDuration() {
    return m_iMaxDomGateway;
  }
  
  public Integer getMaximumInternationalGatewayCnxDuration() {
    return m_iMaxIntnlGateway;
  }

  public void setConnectionMaxDuration(Integer iMaxDomesticCnx,
                                       Integer iMaxDomesticGateway,
                                       Integer iMaxInternationalGateway) {
    m_iMaxDomCnxTime = iMaxDomesticCnx;
    m_iMaxDomGateway = iMaxDomesticGateway;
    m_iMaxIntnlGateway = iMaxInternationalGateway;
  }
  
  public char getArrangeBy() {
    return m_arrangeBy;
  }
  
  public void setArrangeBy(char arrangeBy) {
    m_arrangeBy = arrangeBy;
  }

  /**
   * Pricing solutions take precedence over the shopping trips. m_trips is consulted only when no
   * pricing solution has been added.
   */
  public Trip getFirstTrip() {
    if (m_listPricingSolution != null && m_listPricingSolution.size() > 0) {
      return (Trip)m_listPricingSolution.get( 0 );
    }
    
    if (m_trips.size() > 0) {
      return m_trips.get( 0 );
    }

    return null;
  }
  
  /**
   * Uses the same precedence as getFirstTrip, so an index counts into the pricing solutions
   * whenever at least one exists.
   */
  public Trip getTripAt(int tripIndex)
  {
    if( m_listPricingSolution != null && m_listPricingSolution.size() > 0 )
    {
      return (Trip) m_listPricingSolution.get( tripIndex );
    }
    
    if( m_trips.size() > 0 )
    {
      return m_trips.get( tripIndex );
    }

    return null;
  } 
  
  /**
   * Clears m_trips only. Pricing solutions added with addPricingSolution stay in place.
   */
  public void clearTrips()
  {
    m_trips.clear();
  }
  
  /**
   * A non-null pricing solution list decides the count even when it is empty. In that case this
   * returns 0 although m_trips may hold trips, and getTripAt would still read from m_trips.
   */
  public int getNumberOfTrips()
  {
    if( m_listPricingSolution != null )
    {
      return m_listPricingSolution.size();
    }
    return m_trips.size();
  }
  
  /**
   * Follows getNumberOfTrips, so an empty non-null pricing solution list reports no trip whatever
   * m_trips holds.
   */
  public boolean hasTrip() {
    if(m_listPricingSolution != null) {
      return m_listPricingSolution.size() != 0;
    }
    return (m_trips != null && !m_trips.isEmpty() );
  }

  /**
   * Acts on m_trips only, never on the pricing solutions that getTripAt may be reading.
   */
  public Trip remove(int index)
  {
    return m_trips.remove( index );
  }

  /**
   * Iterates m_trips only, not the pricing solutions counted by getNumberOfTrips.
   */
  public Iterator<Trip> tripIterator()
  {
    return m_trips.iterator();
  }

  public AirInfo getAirInfo() {    
    return m_airInfo;
  }
  
  public void addRedemption(Redemption redemption) {
    if (m_listRedemptions == null) {
      m_listRedemptions = new ArrayList();
    }
    m_listRedemptions.add( redemption );    
  }
  
  /**
   * The list is created only by addRedemption, so check hasRedemptions first.
   */
  public Redemption getRedemptionAt(int redemptionIndex)
  {
    return (Redemption)m_listRedemptions.get( redemptionIndex );
  }

  public int getNumberOfRedemptions()
  {
    return hasRedemptions() ? m_listRedemptions.size() : 0; 
  }
  
  public boolean hasRedemptions() {
    return (m_listRedemptions != null && m_listRedemptions.size() > 0);  
  }
  
  /**
   * Valid only after at least one addRedemption.
   */
  public Iterator redemptionIterator()
  {
    return m_listRedemptions.iterator();
  }
  
  public Trip getTripElementAt(int tripIndex)
  {
    return m_tripElements.get( tripIndex );
  }
  
  /**
   * @param elementId, The element Id which we want to retrieve.
   * @return The Trip having this element id.
   */
  public Trip getTripElementByItemId(int elementId)
  {
	    Trip tripElement = null;
	    
	    int tripElementIndex = getTripElementIndexFromItemId(elementId);
	    
	    if ( tripElementIndex >= 0)
	    {
	      tripElement = getTripElementAt(tripElementIndex);
	    }
	    return tripElement;
  }
  
  /**
   * Finds the position of the trip element whose item id equals elementId, or -1 if none of the
   * compared elements has it. The search starts at index elementId - 1, so id 3 is tried first at
   * index 2.
   */
  public int getTripElementIndexFromItemId( int elementId )
  {    
    // force start index at zero, if elementId is zero or less
    int startIndex = elementId - 1;
    
    if( startIndex < 0 )
    {
      startIndex = 0;
    }
    
    int modulus = m_tripElements.size();
    int elementIndexFound = -1;
    
    boolean completedLoopOrElementFound = false;
    
    // search from the start index, wrapping around the list end
    int tripElementIndex = startIndex;
   
    Trip tripElement = null;
    
    while( !completedLoopOrElementFound )
    {    
      // search for the given element
      tripElement = m_tripElements.get( tripElementIndex );
      
      // if id's match, found. Stop!
      if( tripElement != null && tripElement.getItemId() == elementId ) 
      {
        elementIndexFound = tripElementIndex;
        completedLoopOrElementFound = true;
      }
      else
      {
        // A miss ends the loop once the next index would wrap back to startIndex, so every slot
        // is compared exactly once.
        completedLoopOrElementFound = ( tripElementIndex + 1 ) % modulus == startIndex;
      }      
      tripElementIndex++;
      // Wraps back to 0 after the last slot, e.g. with 4 elements index 3 moves on to index 0.
      tripElementIndex %= modulus;
    }// end while not completed loop nor found.
    
    return elementIndexFound;
  }
  
  public int getNumberOfTripElements()
  {
    return m_tripElements.size();
  }
  
  public boolean hasTripElements()
  {
      return m_tripElements.size() > 0;
  }
  
  /**
   * Returns the live list, so changes by the caller affect this trip list, null slots included.
   */
  public List<Trip> getListTripElement()
  {
    return m_tripElements;
  }
  
  public void clearListTripElement()
  {
    m_tripElements.clear();
  }
  
  public AlternateTrip getAlternateTripElementAt(int tripIndex)
  {
    return (AlternateTrip) m_alternateTripElements.get( tripIndex );
  }
  
  public int getNumberOfAlternateTripElements()
  {
   return m_alternateTripElements != null ? m_alternateTripElements.size() : 0;
  }
  
  public boolean hasAlternateTripElements() {
     return m_alternateTripElements != null && m_alternateTripElements.size() > 0;
  }
  
  public DataList getFareHostCommandDataList() {
    return m_listFareHostCommandDataList;
  }  
  
  public boolean allowVPMgdsMultiCabin() {
    return m_allowVPMgdsMultiCabin;
  }
  
  public void setAllowVPMgdsMultiCabin(boolean allowVPMgdsMultiCabin) {
    m_allowVPMgdsMultiCabin = allowVPMgdsMultiCabin;  
  }

  public TravellerGroup getTravellerGroup() {
    return m_travellerGroup;
  }

  public Integer getFareCommand() {
    return m_fareCommand;
  }

  public void setFareCommand(Integer fareCommand) {
    m_fareCommand = fareCommand;
  }
  
  public FareOptions getFareOptions() {
    return m_fareOptions;
  }
  
  /**
   * @param createIfMissing - If true, then create and return an 
   * instance of FareOptions if there no such instance; if false
   *  then return the actual instance of fareOptions whether 
   *  it's null or not
   */
  public FareOptions getFareOptions(boolean createIfMissing) {
    // Once m_fareOptions is set, it is returned as is even if the traveller group later holds a
    // different instance.
    if (createIfMissing && m_fareOptions == null) {
      if (getTravellerGroup() != null && getTravellerGroup().getFareOptions() != null) {
        m_fareOptions = getTravellerGroup().getFareOptions();
      } else {
        m_fareOptions = new FareOptions();
        if (getTravellerGroup() != null) {
          getTravellerGroup().setFareOptions(m_fareOptions);
        }
      }
    }
    return m_fareOptions;
  }
  
  @Deprecated
  public void setFareOptions(FareOptions fareOptions) {
    m_fareOptions = fareOptions;
  }

  public FareOptions getFareBackupOptions() {
    return m_fareBackupOptions;
  }
  
  public void setFareBackupOptions(FareOptions fareBackupOptions) {
    m_fareBackupOptions = fareBackupOptions;
  }
  
  public String getGlobalIndicatorPricingOption()
  {
    return m_globalIndicatorPricingOption;
  }
  
  public void setGlobalIndicatorPricingOption( String globalIndicatorPricingOption )
  {
    this.m_globalIndicatorPricingOption = globalIndicatorPricingOption;
  }
  
  /**
   * Updates all the trips, and their tickets, with the global
   * pricing option of this trip list.
   */
  public void updateTripsWithGlobalIndicatorPricingOption()
  {
    // Goes through getTripAt, so pricing solutions are updated instead of the shopping trips
    // whenever any exist. The same holds for the other updateTripsWith methods below.
    int nbTrips = getNumberOfTrips();
    Trip theTrip = null;
    // Each trip receives the option before its PNR tickets are updated, since the ticket update
    // runs on the trip.
    for( int i=0; i<nbTrips; i++ )
    {
      theTrip = getTripAt( i );
      theTrip.setGlobalIndicatorPricingOption( getGlobalIndicatorPricingOption() );
      theTrip.updatePnrTicketsWithGlobalIndicatorPricingOption();
    }
  }
  
  /**
   * @return - True if Saturne discount is requested; otherwise False
   */
  public boolean isSaturneDiscountRequested()
  { 
    return m_saturneDiscountRequested;
  }
  
  /**
   * @return - True if Saturne fare is chosen; otherwise False
   */
  public boolean getSaturneFare()
  { 
    return m_saturneFare;
  }
  
  public void setSaturneFare(boolean saturneFare)
  {
    this.m_saturneFare = saturneFare;
  }
  
  public void setSaturneRequestIndicator(boolean saturneRequest) {
    m_saturneDiscountRequested = saturneRequest;
  }
  
  /**
   * @return - a reference to the DataMap representing the info related to 
   *           the retrieved Saturne discount card. E.g.: company and number.
   */
  public DataMap getSaturneDiscountCard()
  {    
    // no applied rule known yet: the card info is at the top level of the
    // process input data
    if(getAirInfo() == null)
    {
      return m_processInputDataMap.getDataMap( "SATURNE_DISCOUNT_CARD" );
    }
    else
    {
      // take the card info of the applied rule
      DataList listRule = m_processInputDataMap.getAsDataList( "LIST_RULE_COMPLIANT" );   
      // The rule index must be a valid position in LIST_RULE_COMPLIANT.
      DataMap ruleDataMap = listRule.getDataMapAt(getAirInfo().getRuleIndex());
      return ruleDataMap.getDataMap( "SATURNE_DISCOUNT_CARD" );
     
    }
  }

  /** 
   * @return - the company of the applied saturne discount card
   */
  public String getSaturneCompany()
  {
    DataMap saturneData = getSaturneDiscountCard();
    if(saturneData != null)
    {
      return saturneData.getString( "COMPANY" );  
    }
    else
    {
      return null;
    }
  }
  
  /** 
   * @return - the number of the applied saturne discount card
   */
  public String getSaturneNumber()
  {
    DataMap saturneData = getSaturneDiscountCard();
    if(saturneData != null)
    {
      return saturneData.getString( "NUMBER" );  
    }
    else
    {
      return null;
    }
  }
  
  
  /** 
   * Updates all the trips with the saturne 
   * discount card data and flag determined for the given
   * itinerary.
   */
  public void updateTripsWithSaturneData()
  {
    int nbTrips = getNumberOfTrips();
    Trip theTrip = null;
    for( int i=0; i<nbTrips; i++ )
    {
      // The card is looked up again for every trip, so all trips get the card of the currently
      // applied rule.
      theTrip = getTripAt( i );
      theTrip.setSaturneDiscountCard( getSaturneDiscountCard() );
      theTrip.setSaturneDiscountRequested( isSaturneDiscountRequested() );
      theTrip.setSaturneFare( getSaturneFare() );
      theTrip.updatePnrTicketsWithSaturneData();
    }
  }
  
  /**
   * Sets the list of resident discounts applied to the trips.
   */
  public void setListResidentDiscount( DataList listResidentDiscount ) 
  {
    this.m_listResidentDiscount = listResidentDiscount;
  }
  
  public void updateTripsWithResidentDiscountData()
  {
    int nbTrips = getNumberOfTrips();
    Trip theTrip = null;
    for( int i=0; i<nbTrips; i++ )
    {
      theTrip = getTripAt( i );
      theTrip.setListResidentDiscount( m_listResidentDiscount );  
      theTrip.updatePnrTicketsWithResidentDiscountData();
    }
  }
  
  /**
   * Sets the list of discount credentials applied to the trips.
   */
  public void setListDiscountCredentials( DataList listDiscountCredentials ) 
  {
    this.m_listDiscountCredentials = listDiscountCredentials;
  }

  public DataList getListDiscountCredentials()
  {
    return m_listDiscountCredentials;
  }
  
  public void setListPTCDiscountCodes( DataList listPtcDiscounts) 
  {
    this.m_listPtcDiscountCodes = listPtcDiscounts;
  }
  
  public void updateTripsWithDiscountCredentials()
  {
    int nbTrips = getNumberOfTrips();
    Trip theTrip = null;
    for( int i=0; i<nbTrips; i++ )
    {
      theTrip = getTripAt( i );
      theTrip.setListDiscountCredentials( m_listDiscountCredentials );
      theTrip.updatePnrTicketsWithDiscountCredentials();
    }
  }
  
  public void updateTripsWithPTCDiscounts()
  {
    int nbTrips = getNumberOfTrips();
    Trip theTrip = null;
    for (int i = 0; i < nbTrips; i++)
    {
      theTrip = getTripAt(i);
      theTrip.setListPTCDiscountCodes(m_listPtcDiscountCodes);
      theTrip.updatePnrTicketsWithPTCDiscountCodes();
    }
  }
  
  public void updateTripsWithDiscountCredentials( int tripIndex )
  {
    int nbTrips = getNumberOfTrips();
    Trip theTrip = null;
    // An index at or beyond the trip count is ignored, with no trip updated.
    if( tripIndex < nbTrips )
    {
      theTrip = getTripAt( tripIndex );
      theTrip.setListDiscountCredentials( m_listDiscountCredentials );
      theTrip.updatePnrTicketsWithDiscountCredentials();
    }
  }

  
  /**
   * Sorts list container of return recommendations.
   * @param comparator sorting criteria.     
   */
  @Override
  public void sortRecommendations( Comparator comparator ) {
    // Sorts m_trips only. Pricing solutions are sorted through sortPricingSolutions.
    Collections.sort( m_trips, comparator );
  }
  
  /**
   * @param requestedItinerary the requested itinerary.
   */
  public void setRequestedItinerary(Itinerary requestedItinerary) {
    m_requestedItinerary = requestedItinerary;
  }
  
  public void setItineraryToUpdate(Itinerary itineraryToUpdate) {
    m_itineraryToUpdate = itineraryToUpdate;
  }
  
  public void setRequestedRecommendation(Trip requestedRecommendation) {
    m_requestedRecommendation = requestedRecommendation;
  }
  

  /**
   * Sets travellers information.
   * @param travellers Traveller information.
   */
  public void setTravellerGroup(TravellerGroup travellers) {
    m_travellerGroup = travellers;
  }
  
  public void setAirInfo(AirInfo airInfo) {
    m_airInfo = airInfo;
  }

  /**
   * Every call appends at most one entry, and the list is never cleared here, so commands
   * accumulate across responses.
   */
  public void setFareHostCommandDataList( TripListResponse response ) {
    
    if( s_logger.isInfoEnabled() ) {
      s_logger.info( "setFareHostCommandDataList" );
    }
    
    if( m_listFareHostCommandDataList == null ) {
      m_listFareHostCommandDataList = new DataList();
    }
    
    if( response != null && 
        response.getNumberOfCrypticCommands() > 0 ) 
    {
      // Only the first cryptic command of the response is recorded.
      String crypticCommand = response.getCrypticCommand( 0 );
      
      if( crypticCommand != null )
      {
        DataMap fareHostCommand = new DataMap();      
       
        // Flag FXP commands priced with PTC per segment with the partial FXP star.
        if( crypticCommand.contains(FXP) &&
            m_fareOptions != null &&
            m_fareOptions.isPricingWithPTCPerSegmentRequested() )
        {
          crypticCommand = PARTIAL_FXP_FLAG + crypticCommand;
        }
        
        fareHostCommand.put( "FARE_HOST_COMMAND", crypticCommand );
        m_listFareHostCommandDataList.add( fareHostCommand );
        
      }
    
    }
  }
  
  public void setNumberPnrsInTrip( 
          int numberOfPnrsInTrip ) 
  {
    m_numberPnrsInTrip = numberOfPnrsInTrip;
  }
  
  public int getNumberPnrsInTrip()
  {
    return m_numberPnrsInTrip;
  }
   
  /**
   * @param aTrip contains itinerary information.  
   */
  public void addTrip(Trip aTrip) {
    m_trips.add( aTrip );    
  }
  
  public boolean containsTrip(Trip aTrip) {
    // Matching relies on Trip equality as seen by List.contains.
    return m_trips != null ? m_trips.contains( aTrip ) : false;    
  }  
  
  /**
   * Inserts and shifts later entries right, unlike addTripElement, which overwrites a slot. The
   * index must lie between 0 and the current size inclusive.
   */
  public void addAlternateTripElement( int index, AlternateTrip aTrip )
  {
    if( m_alternateTripElements == null ) {
      m_alternateTripElements = new ArrayList (2);
    }      
    m_alternateTripElements.add( index, aTrip );
  } 
  
  /**
   * When index is not yet a valid slot, one null slot per element of the chosen requested
   * itinerary is appended first. Starting empty with a 3-element itinerary gives slots 0 to 2; set
   * then replaces the slot rather than inserting.
   */
  public void addTripElement( int index, 
                              Trip aTrip,
                              boolean useBookedTripList ) {
    // grow the list with null slots when the index is out of range
    if( index >= m_tripElements.size()  )
    {
      initializeTripElements( useBookedTripList );
    }
    
    m_tripElements.set( index, aTrip );    
  }
  
  /**
   * Appends one null slot to the trip elements list for each element
   * of the requested itinerary.
   * 
   * @param bUseBookedTripList True to use the requested itinerary of the
   *                           booked trip list, False to use this one
   */
  public void initializeTripElements( boolean bUseBookedTripList )
  {
    int iOriginalItineraryNumber = 0;
    
    // The booked trip list and its requested itinerary must be set when bUseBookedTripList is
    // true. Otherwise this trip list's own requested itinerary must be set.
    if( bUseBookedTripList )
    {
      iOriginalItineraryNumber = m_bookedTripList.getRequestedItinerary().getNumberOfElements();
    }
    else
    {
      iOriginalItineraryNumber = m_requestedItinerary.getNumberOfElements();
    }
    
    // Appends without clearing, so a second call on a 3-slot list for a 3-element itinerary leaves
    // 6 slots.
    while( iOriginalItineraryNumber > 0 )
    {
      m_tripElements.add( null );
      iOriginalItineraryNumber--;
    }
  }
  
  /**
   * Initialize the trip elements list using the requested itinerary
   * of this trip list.
   */
  public void initializeTripElements()
  {
    this.initializeTripElements( false );
  }
  
 
  /**
   * @param aTrip contains itinerary information.  
   */
  public void addTripElement( int index, Trip aTrip ) {
    // use the requested itinerary of this trip list
    this.addTripElement( index, aTrip, false );    
  }
  
  /**
   * @param aTrip contains itinerary information.  
   */
  public void addPricingSolution(Trip aTrip) {
    // The pricing solution list is created on first use, and from then on it takes precedence over
    // m_trips in getTripAt and getFirstTrip.
    if(m_listPricingSolution == null) {
      m_listPricingSolution = new ArrayList();
    }
    m_listPricingSolution.add( aTrip );    
  }
  
  /**
   * Format all the trips of this list.
   * 
   * @param visitor Visitor used to format the Day Proposal.
   */
  public void format(VisitorInterface visitor) {
    // The visitor sees this list before its trips. Only m_trips are formatted, not the pricing
    // solutions.
    visitor.visit( this );    
    int numberOfTrips = m_trips.size();
    
    // Format each trip object in the list
    for(int tripIndex = 0; tripIndex < numberOfTrips; tripIndex++) {
      Trip trip = m_trips.get( tripIndex );
      trip.format( visitor );
    }
  }
  
  /**
   * True while the price to beat is still its default of 0, i.e. no total price was supplied.
   */
  public boolean isValuePricerPremium()
  {
    return m_priceToBeat == 0;
  }
  
  public void addApplicableFee(ApplicableFee fee) {
    if (m_listApplicableFee == null) {
      m_listApplicableFee = new ArrayList();
    }
    m_listApplicableFee.add( fee );    
  }
  
  public ApplicableFee getApplicableFeeAt(int index)
  {
    // Requires at least one addApplicableFee, and the index must be within the list.
    return (ApplicableFee)m_listApplicableFee.get( index );
  }

  public boolean hasApplicableFee() {
    return m_listApplicableFee != null && !m_listApplicableFee.isEmpty();  
  }
  
  /**
   * Unlike the other iterators here, this one returns an empty iterator when no fee was ever
   * added.
   */
  public Iterator applicableFeeIterator() {
    return (m_listApplicableFee != null) ? m_listApplicableFee.iterator() : 
      Collections.EMPTY_LIST.iterator();
  }
    
  public HomogenousSet getAirlinesHomogenousSet() {
    return m_airlinesHomogenousSet;
  }
  
  /**
   * Creates a new, empty homogenous set of airlines.
   */
  public HomogenousSet createAirlinesHomogenousSet() {
    
     // Each call replaces the previous airline set with a new, empty one.
     m_airlinesHomogenousSet = new HomogenousHashSet( "*" );
   
    return m_airlinesHomogenousSet;
  }
  
  public HomogenousSet getFareTypeHomogenousSet() {
    return m_fareTypeHomogenousSet;
  }
  
  /**
   * Creates a new, empty homogenous set of fare types.
   */
  public HomogenousSet createFareTypeHomogenousSet() {    
    // Each call replaces the previous fare type set with a new, empty one.
    m_fareTypeHomogenousSet = new HomogenousHashSet( "*" );   
    return m_fareTypeHomogenousSet;
  }
  
  public void setExchangeRate(ExchangeRate er) {
    m_exchangeRate = er;
  }
  
  public ExchangeRate getExchangeRate() {
    return m_exchangeRate;
  }

  public float getExpressFeeAmount() {
    return m_expressFeeAmount;
  }

  public void setExpressFeeAmount(float feeAmount) {
    m_expressFeeAmount = feeAmount;
  }
  
  public String getExpressFeeCurrency() {
    return m_expressFeeCurrency;
  }

  public void setExpressFeeCurrency(String feeCurrency) {
    m_expressFeeCurrency = feeCurrency;
  }
  
  public void addFareElement(FareElement fareElement) {
    if (m_listReturnedFares == null) {
      m_listReturnedFares = new ArrayList();
    }
    m_listReturnedFares.add( fareElement );    
  }
  
  public void removeFareElement(FareElement fareElement) {
    if( m_listReturnedFares != null ) {
      // Removes the first entry equal to fareElement; nothing happens when no fare was ever added.
      m_listReturnedFares.remove( fareElement );
    }
  }
  
  /**
   * The list is created only by addFareElement, so check hasReturnedFares first.
   */
  public Iterator returnedFaresIterator() {
    return m_listReturnedFares.iterator();        
  }  

  public boolean hasReturnedFares() {
    return m_listReturnedFares != null && !m_listReturnedFares.isEmpty();  
  }

  public FareElement getReturnedFareAt(int index) {
    return (FareElement) m_listReturnedFares.get( index );
  }  
  
  public Boolean getRevalidationIndicator() {
    return m_revalidationIndicator;
  }
  
  public void setRevalidationIndicator( Boolean indicator ) {
    m_revalidationIndicator = indicator;    
  }
  
  public void setCrypticPricingCommand( String pricingCommand ) {
    m_crypticPricingCommand = pricingCommand;    
  }
   
  /**
   * Sorts list containing pricing solutions.
   * 
   * @param comparator the comparator that represents the order between two 
   * Trip objects to be sorted.
   */
  public void sortPricingSolutions( Comparator comparator )
  {
    if( m_listPricingSolution != null )
    {
      Collections.sort( m_listPricingSolution, comparator );
    }    
  }
  
  public int[] getNumberOfSegmentsPerElementArray() {
    return m_numberOfSegmentsPerElementArray;
  }
  
  public void setNumberOfSegmentsPerElementArray( int[] numbersArray ) {
    m_numberOfSegmentsPerElementArray = numbersArray;    
  }
  
  public String getTicketDesignator() {
    return m_ticketDesignator;
  }
  
  /**
   * @param ticketDesignator
   */
  public void setTicketDesignator( String ticketDesignator ) {
    m_ticketDesignator = ticketDesignator;
  }
    
  public ElementActionGroup getElementActionGroup()
  {
    return m_elementActionGroup;
  }

  public void setElementActionGroup( ElementActionGroup elementActionGroup )
  {
    m_elementActionGroup = elementActionGroup;
  }

  public List getRecentPricingCommandOutputs() {
    // Returns the live list; callers add outputs directly to it.
    return m_recentPricingCommandOutputs;    
  }
  
  public void addSegmentSellOption(SegmentSellOption segmentSellOption) {
    if (m_segmentSellOptions == null) {
      m_segmentSellOptions = new ArrayList();
    }
    m_segmentSellOptions.add( segmentSellOption );    
  }

  /**
   * @return true if travel sponsor information is set
   */
  public boolean hasTravelSponsorInfo()
  {
    return ( m_travelSponsorInfo != null );
  }

  /**
   * @return the number of segment sell options
   */
  public int getNumberOfSegmentSellOptions()
  {
    return (m_segmentSellOptions == null ? 0 : m_segmentSellOptions.size());
  }
  
  /**
   * @return boolean status as to whether there are segment sell options
   */
  public boolean hasSegmentSellOptions()
  {
    return (m_segmentSellOptions == null ? false : ! m_segmentSellOptions.isEmpty());
  }
  
  /**
   * Returns an instance of travel sponsor information.
   * 
   * @return travelSponsorInfo
   */
  public TravelSponsorInfo getTravelSponsorInfo()
  {
    return m_travelSponsorInfo;
  }
  
  /**
   * Sets an instance of travel sponsor information.
   * 
   * @param travelSponsor The travel sponsor information.
   */
  public void setTravelSponsorInfo(TravelSponsorInfo travelSponsor)
  {
    m_travelSponsorInfo = travelSponsor;
  }
  
  /**
   * @param segmentSellOption
   */
  public void removeSegmentSellOption(SegmentSellOption segmentSellOption) {
    if (m_segmentSellOptions != null) {
      m_segmentSellOptions.remove( segmentSellOption );    
    }
  }

  /**
   * The list is created only by addSegmentSellOption, so check hasSegmentSellOptions first.
   */
  public Iterator getSegmentSellOptionIterator() {
    return m_segmentSellOptions.iterator();    
  }
  
  public boolean hasExternalMilesRetrievalSystemFailed()
  {
    // Only the first redemption's connector status is checked, so at least one redemption must
    // exist.
    Redemption redemptionInfo = getRedemptionAt( 0 );
    
    return "KO".equals( 
            redemptionInfo.getAdditionalInformation().getOpenConnectorStatus() );
  }
  
  /**
   * Set Promotional Information list object.
   */
  public void setListPromotionInformation( List< PromotionInformation > listPromoInfo )
  {
    // Replaces the whole list; later calls to addPromotionInformation append to this list.
    m_listPromotionInfo = listPromoInfo;
  }
  
  /**
   * Requires a list set through setListPromotionInformation or addPromotionInformation.
   */
  public Iterator getPromotionInformationIterator() {
    return m_listPromotionInfo.iterator();
  }
  
  public int getListPromotionInformationSize()
  {
    // Requires the same initialized list as the iterator above.
    return m_listPromotionInfo.size();
  }
  
  public void addPromotionInformation( PromotionInformation promotionInfo )
  {
    if ( m_listPromotionInfo == null )
    {
      m_listPromotionInfo = new ArrayList< PromotionInformation >();
    }
    
    m_listPromotionInfo.add( promotionInfo );

  }
  
  public boolean hasPromotionInformation()
  {
    boolean hasPromoInfo = false;
    
    if (  m_listPromotionInfo !=  null &&  m_listPromotionInfo.size() > 0 )
    {
      hasPromoInfo = ! m_listPromotionInfo.isEmpty();
    }
    
    return hasPromoInfo;
  }

/**
 * @return the  m_nameUpdate
 */
public boolean isNameUpdate()
{
  return m_nameUpdate;
}

/**
 * @param nameUpdate the  m_nameUpdate to set
 */
public void setNameUpdate( boolean nameUpdate )
{
  this.m_nameUpdate = nameUpdate;
}
  
}
