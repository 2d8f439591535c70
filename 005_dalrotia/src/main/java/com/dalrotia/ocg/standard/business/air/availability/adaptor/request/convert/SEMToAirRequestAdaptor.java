/*
 * Converts an air availability request into one or more DataMap requests for a pricing engine,
 * reading site parameters through the SiteContext. adaptSingleAvailability and
 * adaptMultipleAvailability store the site context, reload the site values with
 * initValuesFromSite, and then call doMapping once per request. doMapping fills a new DataMap in a
 * fixed order: fixed defaults, per-bound destinations, global preferences, travellers, then the
 * frequent flyer card. The member fields carry state between these steps: m_cabinInRequest is
 * reset at the start of each mapping, set while bounds are mapped, and read by later steps.
 * addBiasAvailInfo relies on the traveller list that mapTravellers has already built. Subclasses
 * must supply adjustDepartureTime, which is applied to every bound's departure date.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.convert;

import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.air.rules.AirPolicyRulesApplication;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedClassOfService;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSupplierDetails;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.rules.RuleApplyToEnum;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedTimeHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.RequestedElementPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackendAccessMethodEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackupStrategyEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SortingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SupplierBiasingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.util.RequestedElementSetHelper;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains helper methods to convert OCG-SEM requests to Pricing
 * Engine (DataMap) requests. It also provides a common entry point for the
 * conversion, which is available through the public methods, defined below.
 * Notes:
 * <ul>
 * <li>SITE parameters are loaded into this object as member variables</li>
 * </ul>
 */
public abstract class SEMToAirRequestAdaptor
{
   
    /**
     * Shared by all instances; used only for the warning logged when a bound's preferences cannot
     * be matched.
     */
    private static Logger s_logger = LoggerFactory.getLogger(SEMToAirRequestAdaptor.class);
    /**
     * Loaded from SITE_MAX_AIR_MOVE_DOWN, or 10 when the parameter is absent; written as
     * MAXIMUM_MOVE_DOWN_COUNT both at top level and in every destination map.
     */
    private Integer m_maxMoveDown;
    /**
     * Loaded from SITE_MAX_PARALLEL_REQ, or 16 when absent; caps how many DataMaps
     * adaptMultipleAvailability builds.
     */
    private Integer m_maxParallelRequests;
    /**
     * Reset to false at the start of each doMapping and set to true by addCabins when a bound gets
     * a recognised cabin. mapDestinations and mapGlobalPreferences read it, so both must run after
     * the bounds have been mapped.
     */
    private boolean m_cabinInRequest;
    /**
     * When true, mapGlobalPreferences adds a single TicketLessAccessFilter entry to
     * LIST_FLIGHT_FILTER.
     */
    private boolean m_filterTicketLessAccess;
    /**
     * Copied as-is into USE_NUMBER_OF_TRAVELLERS by mapTravellers.
     */
    private boolean m_useNumberOfTravellers;
    /**
     * Written as CREATE_CABIN; mapDestinations combines it with m_cabinInRequest.
     */
    private boolean m_createCabin;
    /**
     * Written as SHUTTLE_FLIGHTS by addDataNotComingFromSEM.
     */
    private boolean m_shuttleFlightsNeeded;
    /**
     * Becomes true when addBiasAvailInfo maps a frequent flyer card; within this class it is only
     * cleared through the setter.
     */
    private boolean m_availBiasedByTierLevel;
    /**
     * Assigned by adaptSingleAvailability. Subclasses can read it through this protected field.
     */
    protected AirAvailabilityConverterContext m_converterContext;
    /**
     * Assigned by both entry points before any site lookup, because every parameter read in this
     * class goes through it.
     */
    private SiteContext m_siteContext;
    
    /**
     * Reports whether a frequent flyer card with its tier level was added to a mapped request.
     */
    public boolean isAvailBiasedByTierLevel()
    {
        return m_availBiasedByTierLevel;
    }
    
    /**
     * Called by addBiasAvailInfo with true after it adds a card.
     */
    public void setAvailBiasedByTierLevel(boolean availBiasedByPriorityCode)
    {
        m_availBiasedByTierLevel = availBiasedByPriorityCode;
    }
    
    /**
     * Converts an OCG-SEM request into an {@link DataMap} object which has
     * similar attribute names to the input request, but makes sure that the
     * data types are acceptable to Business1 services, and that the value that
     * they hold is also acceptable to Business1 services.
     * 
     * This is the 'normal' conversion, in which an unique XML request is
     * converted into an unique DataMap request.
     * 
     * @param converterContext
     * @param siteContext
     *            The "site context" to use for parsing the incoming request.
     * @return A DataMap containing the same information as the incoming SEM
     *         request, but with the attribute names changed to values expected
     *         by Business1 methods.
     */
    public DataMap adaptSingleAvailability(final AirAvailabilityConverterContext converterContext, final SiteContext siteContext)
    {
        // The site context must be stored before initValuesFromSite, which reads every parameter
        // from it.
        m_siteContext = siteContext;
        m_converterContext = converterContext;
        
        // Reloading on each call overwrites any values left in the fields by an earlier request
        // that used another site.
        initValuesFromSite();
        
        // get input
        AvailabilityInput input = m_converterContext.getAvailabilityRequest().getOriginalRequest();  
        
        // The core's elements are copied into a new list in input order, and that list is recorded
        // on the context as the original origin/destinations.
        CoreAvailabilityInput core = input.getCommon();
        List<RequestedElement> origReqElements = new ArrayList<RequestedElement>();
        for (int i = 0; i < core.getElementsSize(); i++)
        {
            origReqElements.add(core.getElementAt(i));
        }
        m_converterContext.setOriginalOriginDestinations(origReqElements);
        // Only the first ProductPreference of the input is used for the mapping; the core keeps
        // all its elements, so they all end up in one DataMap.
        return doMapping(core, input.getRequestAt(0), converterContext);
    }
    
    /**
     * Converts an OCG-SEM request into multiple DataMaps. The requested
     * origin/destinations are distributed round-robin over at most
     * SITE_MAX_PARALLEL_REQ requests, each mapped into its own DataMap.
     * 
     * @param converterContext
     * @param siteContext
     *            The "site context" to use for parsing the incoming request.
     * @return A DataList of DataMaps containing the same information as the
     *         incoming SEM request, but with the attribute names changed to
     *         values expected by Business1 methods.
     */
    public DataList adaptMultipleAvailability(final AirAvailabilityConverterContext converterContext, final SiteContext siteContext)
    {
        // Unlike the single conversion, this path stores only the site context and passes
        // converterContext directly to doMapping.
        m_siteContext = siteContext;
        initValuesFromSite();
        DataList requests = new DataList();
        AvailabilityInput input = converterContext.getAvailabilityRequest().getOriginalRequest();
        ProductPreference productPref = input.getRequestAt(0);
        CoreAvailabilityInput core = input.getCommon();
        
        RequestedElementSet reqElemSet = null;
        
        // When the first product preference carries an element set, that set decides which bounds
        // are split and in what order; otherwise the core's elements are used.
        if (productPref.getRequestedElementSetsSize() > 0)
        {
            reqElemSet = productPref.getRequestedElementSetAt(0);
        }
        
        // Counts the bounds to distribute, taken from the element set when present and from the
        // core otherwise.
        int numOrigDest = (reqElemSet != null) ? reqElemSet.getElementsSize() : core.getElementsSize();
        int maxNumParalRequests = m_maxParallelRequests;
        
        // The number of requests is the smaller of the bound count and the site cap. For example,
        // 5 bounds with a cap of 16 give 5 requests; 20 bounds with a cap of 16 give 16 requests.
        int numRequests = (numOrigDest > maxNumParalRequests) ? maxNumParalRequests : numOrigDest;
        ArrayList[] requestContainer = new ArrayList[numRequests];
        
        /**
         * it will contain all origDest that should be requested In the same order as return by the input
         */
        List origDestsInOriginalOrder = new ArrayList();
        // Every bound is added to this list in input order by the loop below, whichever request it
        // ends up in.
        converterContext.setOriginalOriginDestinations(origDestsInOriginalOrder);
        
        // Populate the array
        int j = 0;
        // Round-robin distribution: i walks the bounds and j the requests. With 20 bounds and 16
        // requests, bounds 0–15 go to requests 0–15, then j wraps and bounds 16–19 go to requests
        // 0–3, so requests 0–3 carry two bounds each.
        for (int i = 0; i < numOrigDest;)
        {
            // Wraps j back to the first request once every request has received a bound in this
            // round.
            if (j >= requestContainer.length)
            {
                j = 0;
            }
            // Each request list is created the first time a bound is assigned to it.
            if (requestContainer[j] == null)
            {
                requestContainer[j] = new ArrayList();
            }
            
            RequestedElement reqElement = null;
            
            // Entries in the element set are preference wrappers, so the bound itself is taken
            // from getElement(). This is also the instance that mapDestinations later matches by
            // identity.
            if (reqElemSet != null)
            {
                RequestedElementPreference reqElemPreference = reqElemSet.getElementAt(i);
                reqElement = reqElemPreference.getElement();
            }
            else
            {
                reqElement = core.getElementAt(i);
            }
            
            origDestsInOriginalOrder.add(reqElement);
            requestContainer[j].add(reqElement);
            i++;
            j++;
        }
        
        // One clone is reused for every request: its element list is cleared and refilled each
        // time. doMapping reads it straight away and writes into a new DataMap on each call.
        CoreAvailabilityInput core2 = (CoreAvailabilityInput) core.shallowClone();
        
        // Computed once over the whole element set. When every element is informative, all
        // elements are kept; otherwise informative elements are left out of the requests.
        boolean hasExclusivelyInformativeElements = RequestedElementSetHelper.hasExclusivelyInformativeElements(reqElemSet);
        
        for (int i = 0; i < numRequests; i++)
        {
            core2.clearElements();
            
            for (int m = 0; m < requestContainer[i].size(); m++)
            {
                // The cast requires every requested element to be a
                // RequestedTransportationElement.
                RequestedTransportationElement reqTransElem = (RequestedTransportationElement) requestContainer[i].get(m);
                
                addElementToCore(productPref, core2, hasExclusivelyInformativeElements, reqTransElem);
            }
            
            // A request whose bounds were all skipped as informative stays empty and produces no
            // DataMap, so the returned list can hold fewer than numRequests entries.
            if (!core2.isElementsEmpty())
            {
                DataMap reqTemp = doMapping(core2, productPref, converterContext);
                requests.add(reqTemp);
            }
        }
        
        return requests;
    }
    
    /**
     * Adds the current element to the core input, skipping informative
     * elements unless all elements are informative
     * 
     * @param productPref
     * @param core2
     * @param hasExclusivelyInformativeElements
     * @param reqTransElem
     */
    private void addElementToCore(ProductPreference productPref, CoreAvailabilityInput core2, boolean hasExclusivelyInformativeElements,
        RequestedTransportationElement reqTransElem)
    {
        // When at least one element is not informative, each informative element is dropped. When
        // all of them are informative, every element is added so that no request is left without
        // bounds.
        if (!hasExclusivelyInformativeElements)
        {
            // not informative element -> add
            if (!isInformativeElement(productPref, reqTransElem))
            {
                core2.addElement(reqTransElem);
            }
        }
        else
        // add every element
        {
            core2.addElement(reqTransElem);
        }
    }
    
    /**
     * An element counts as informative only when its bound preference has a contextual preference
     * whose informative flag is Boolean.TRUE; a null flag counts as not informative.
     */
    private boolean isInformativeElement(ProductPreference productPref, RequestedTransportationElement reqTransElem)
    {
        ContextualAvailabilityPreference contextualPreference = getContextualAvailabilityPreference(reqTransElem, productPref);
        
        return (contextualPreference != null && Boolean.TRUE.equals(contextualPreference.getInformative()));
    }
    
    /**
     * Looks up the bound-level preference for the element through RequestedElementPreferenceHelper
     * and returns its contextual preference, or null when the element has no bound preference.
     */
    protected ContextualAvailabilityPreference getContextualAvailabilityPreference(RequestedTransportationElement transportationElement,
        ProductPreference prodPref)
    {
        ContextualAvailabilityPreference contextualPreference = null;
        TransportationAvailabilityPreference boundPreference = RequestedElementPreferenceHelper.getElementPreference(
            transportationElement, prodPref);
        if (boundPreference != null)
        {
            contextualPreference = boundPreference.getContextualPreference();
        }
        return contextualPreference;
    }
    
    /**
     * Builds LIST_TRAVELLER with children first, in input order, then the adults. Infants get no
     * entry of their own; instead they set HAS_INFANT on the first adults. For example, ADT, INF,
     * CHD, ADT(with identity) gives [CHD, ADT with HAS_INFANT, ADT logged in].
     */
    protected void mapTravellers(final CoreAvailabilityInput core, final DataMap dmOut)
    {
        // Use number of paxes
        dmOut.put("USE_NUMBER_OF_TRAVELLERS", m_useNumberOfTravellers);
        
        DataList listTraveller = new DataList();
        dmOut.put("LIST_TRAVELLER", listTraveller);
        
        int numInfants = 0;
        int numAdults = 0;
        DataMap loggedInTravellerDM = null;
        PersonName loggedInTravellerName = null;
        Integer loggedInADTIndex = null;
        
        // First pass: count infants, save logged in traveler and index if one
        // exist, put corresponding children in the DataList
        for (int i = 0; i < core.getTravellersSize(); i++)
        {
            Traveller semTraveller = core.getTravellerAt(i);
            // A traveller whose type code is null is skipped entirely and appears in no count.
            String semTravellerType = semTraveller.getType().getCode();
            
            if (semTravellerType != null)
            {
                if (semTravellerType.equals("CHD"))
                {
                    DataMap childTraveller = createTravellerType("CHD");
                    listTraveller.add(childTraveller);
                    // A child's DataMap already exists at this point, so a child with an identity
                    // is captured directly as the logged-in entry.
                    if (semTraveller.getIdentity() != null)
                    {
                        loggedInTravellerDM = childTraveller;
                        loggedInTravellerName = semTraveller.getIdentity().getName();
                    }
                }
                else if (semTravellerType.equals("INF"))
                {
                    // Infants are only counted here; the adult loop below attaches them.
                    numInfants++;
                }
                else
                {
                    // Any type code other than CHD or INF is counted as an adult.
                    numAdults++;
                    if (semTraveller.getIdentity() != null)
                    {
                        loggedInTravellerName = semTraveller.getIdentity().getName();
                        // Records the adult's 1-based position among adults, because adult
                        // DataMaps are only created in the second pass. If several travellers have
                        // an identity, the last one seen supplies the name.
                        loggedInADTIndex = numAdults;
                    }
                    
                }
            }
        }
        
        // 2nd pass: create an adult entry for each adult. If we created the
        // logged-in traveller, save it.
        for (int i = 0; i < numAdults; i++)
        {
            DataMap adultTraveller = createTravellerType("ADT");
            // The stored position is 1-based, hence i + 1; with loggedInADTIndex 2 the second
            // adult map, i = 1, becomes the logged-in entry.
            if (loggedInADTIndex != null && i + 1 == loggedInADTIndex)
            {
                loggedInTravellerDM = adultTraveller;
            }
            
            // Add accompanying infants
            if (numInfants > 0)
            {
                // Each infant is attached to one adult in order: with 2 infants and 3 adults, only
                // the first two adults get HAS_INFANT.
                adultTraveller.put("HAS_INFANT", true);
                numInfants--;
                
            }
            listTraveller.add(adultTraveller);
        }
        
        // Update logged in traveler if possible
        updateTraveller(loggedInTravellerDM, loggedInTravellerName, listTraveller);
    }
    
    /**
     * Update logged-in traveler if possible
     * 
     * @param loggedInTravellerDM
     * @param personName
     * @param listTraveller
     */
    protected void updateTraveller(DataMap loggedInTravellerDM, PersonName personName, DataList listTraveller)
    {
        // The logged-in traveller is moved and named only when SITE_SD_AVAIL_BY_FF_INFO is set and
        // a traveller with an identity was found.
        boolean availSDByFFInfo = DatabaseHandlerWrapper.getBooleanParameter(m_siteContext, "SITE_SD_AVAIL_BY_FF_INFO");
        
        if (availSDByFFInfo && loggedInTravellerDM != null)
        {
            // Removing the entry and reinserting it at index 0 puts the logged-in traveller first,
            // which is where addBiasAvailInfo looks.
            listTraveller.remove(loggedInTravellerDM);
            listTraveller.add(0, loggedInTravellerDM);
            loggedInTravellerDM.put("LAST_NAME", personName.getLastName());
            loggedInTravellerDM.put("FIRST_NAME", personName.getFirstName());
            // addBiasAvailInfo builds a one-card LIST_FREQUENT_FLYER_DISCOUNT_CARD, so index 0
            // points at that card. The presence of this key is also what allows the card to be
            // added.
            loggedInTravellerDM.put("FREQUENT_FLYER_DISCOUNT_CARD_INDEX", Integer.valueOf(0));
        }
    }
    
    /**
     * Initialize global values retrieved from SITE
     */
    private void initValuesFromSite()
    {
        
        // The integer parameters get built-in defaults when absent; the boolean ones are taken
        // directly from the site lookup.
        m_maxMoveDown = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_MAX_AIR_MOVE_DOWN");
        if (m_maxMoveDown == null)
        {
            m_maxMoveDown = 10;
        }
        
        m_maxParallelRequests = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_MAX_PARALLEL_REQ");
        if (m_maxParallelRequests == null)
        {
            m_maxParallelRequests = 16;
        }
        
        m_filterTicketLessAccess = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_AVAIL_FILTER_TLA");
        m_useNumberOfTravellers = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_USE_PAXNUM_OPTION");
        m_createCabin = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_CREAT_CABIN_FROM_RBD");
        m_shuttleFlightsNeeded = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_DISPLAY_SHUTTLE");
        
    }
    
    /**
     * Maps the incoming request to a DataMap. It performs all the mapping
     * inside the methods that it calls.
     * 
     * @param core
     * @param preferences
     * @return A mapped DataMap request
     */
    private DataMap doMapping(final CoreAvailabilityInput core, ProductPreference preferences,
        final AirAvailabilityConverterContext converterContext)
    {
        DataMap dmOut = new DataMap();
        // The flag must start false for each request; otherwise a cabin found in an earlier
        // request would leak into this one.
        m_cabinInRequest = false;
        // The fixed defaults are written first, so later steps can overwrite keys such as
        // MAXIMUM_MOVE_DOWN_COUNT or DEFAULT_CABIN.
        addDataNotComingFromSEM(dmOut, converterContext);
        // Must run before mapGlobalPreferences, because mapping bound cabins here sets
        // m_cabinInRequest, which mapGlobalPreferences reads.
        mapDestinations(core, preferences, dmOut);
        mapGlobalPreferences(core, preferences, dmOut);
        // Must run before mapFFDiscountCard, which reads the first entry of LIST_TRAVELLER.
        mapTravellers(core, dmOut);
        mapFFDiscountCard(preferences, dmOut);
        return dmOut;
    }
    
    /**
     * Only the first award account option is considered, and only when its account is an
     * AirAwardAccount; any missing level in the chain leaves the request without a card.
     */
    protected void mapFFDiscountCard(ProductPreference productPref, DataMap dmOut)
    {
        // retrieve the FFDiscount Information from pax
        if (productPref != null)
        {
            PricingOption pricingOption = productPref.getPricingOption();
            if (pricingOption != null)
            {
                PricingCustomerSegmentOptions pricingCustomerSegmentOptions = pricingOption.getPricingCustomerSegmentOptions();
                if (pricingCustomerSegmentOptions != null)
                {
                    AwardAccountCustomerSegmentOption awardAccountCustomerSegmentOption = pricingCustomerSegmentOptions.getAwardAccountOptionAt(0);
                    if (awardAccountCustomerSegmentOption != null
                        && awardAccountCustomerSegmentOption.getAwardAccount() instanceof AirAwardAccount)
                    {
                        AirAwardAccount airAwardAccount = (AirAwardAccount) awardAccountCustomerSegmentOption.getAwardAccount();
                        addBiasAvailInfo(airAwardAccount, dmOut);
                    }
                }
                
            }
        }
    }
    
    /**
     * Will check and add required FFDiscount information
     * 
     * @param airAwardAccount
     * @param dmOut
     */
    protected void addBiasAvailInfo(AirAwardAccount airAwardAccount, DataMap dmOut)
    {
        // Adds a one-card frequent flyer list only when the company code and the account number
        // are both non-empty and the first traveller carries the keys set by updateTraveller.
        DataMap ffDiscountCardDM = new DataMap();
        DataList ffDiscountCardDL = new DataList();
        
        String companyAccountCode = airAwardAccount.getCompany().getCode();
        String accountNumber = airAwardAccount.getAccountNumber();
        // The tier level code is passed through unchecked as TIER_LEVEL.
        String priorityCode = airAwardAccount.getTierLevel().getCode();
        
        if (companyAccountCode != null && !companyAccountCode.isEmpty() && accountNumber != null && !accountNumber.isEmpty())
        {
            // The card is only added when the first traveller was set up as
            // the logged-in traveller
            DataMap travellerDM = dmOut.getDataList("LIST_TRAVELLER").getDataMapAt(0);
            // These keys are set only by updateTraveller, so no card is added unless the site flag
            // was on and a logged-in traveller was moved to the front.
            if (travellerDM.isThere("LAST_NAME") && travellerDM.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"))
            {
                ffDiscountCardDM.put("COMPANY", companyAccountCode);
                ffDiscountCardDM.put("NUMBER", accountNumber);
                ffDiscountCardDM.put("TIER_LEVEL", priorityCode);
                // Marks this adaptor as having biased availability by tier level; the flag stays
                // set for later requests handled by this instance.
                setAvailBiasedByTierLevel(true);
                ffDiscountCardDL.add(ffDiscountCardDM);
                dmOut.put("LIST_FREQUENT_FLYER_DISCOUNT_CARD", ffDiscountCardDL);
            }
        }
    }
    
    /**
     * Builds the nested form TRAVELLER_TYPE -> {CODE: travellerType} that the traveller entries
     * use.
     */
    private static DataMap createTravellerType(final String travellerType)
    {
        DataMap travellerTypeDm = new DataMap();
        DataMap code = new DataMap();
        code.put("CODE", travellerType);
        travellerTypeDm.put("TRAVELLER_TYPE", code);
        return travellerTypeDm;
    }
    
    /**
     * Maps all the global preferences found in the incoming specification
     * 
     * @param core
     * @param prodPrefs
     * @param destinationDm
     */
    protected void mapGlobalPreferences(CoreAvailabilityInput core, final ProductPreference prodPrefs, final DataMap destinationDm)
    {
        // FLIGHTS_NEEDED is written only when a maximum result count was requested.
        Integer maxResults = prodPrefs.getMaxResults();
        if (maxResults != null)
        {
            destinationDm.put("FLIGHTS_NEEDED", maxResults);
        }
        
        DisplayPreference displayPref = prodPrefs.getDisplayPreference();
        if (displayPref != null)
        {
            SortingOption sortingOption = displayPref.getSortingOption();
            
            if (sortingOption != null)
            {
                // Only the first journey sort criterion is looked at. Values other than the four
                // listed leave ARRANGE_BY unset.
                String sortingOptionStr = null;
                if (sortingOption.getJourneySortCriteriaSize() > 0)
                {
                    sortingOptionStr = sortingOption.getJourneySortCriteriaAt(0);
                }
                if (sortingOptionStr != null)
                {
                    if (sortingOptionStr.equals("NEUTRAL"))
                    {
                        destinationDm.put("ARRANGE_BY", "N");
                    }
                    else if (sortingOptionStr.equals("BY_DEPARTURE_TIME"))
                    {
                        destinationDm.put("ARRANGE_BY", "D");
                    }
                    else if (sortingOptionStr.equals("BY_ARRIVAL_TIME"))
                    {
                        destinationDm.put("ARRANGE_BY", "A");
                    }
                    else if (sortingOptionStr.equals("BY_ELAPSED_TIME"))
                    {
                        destinationDm.put("ARRANGE_BY", "E");
                    }
                }
            }
        }
        
        BackendAccessMethodEnum backendAccessType = prodPrefs.getBackendAccessMethod();
        // Direct access is requested only for the DIRECT backend method, and only the first
        // included supplier with a non-empty code is used.
        if (backendAccessType != null && backendAccessType.equals(BackendAccessMethodEnum.DIRECT))
        {
            AvailabilityPreference availPref = (AvailabilityPreference) prodPrefs.getAvailabilityPreference();
            if (availPref != null)
            {
                if (availPref.getIncludedSuppliersSize() > 0)
                {
                    CodeDescriptor airline = availPref.getIncludedSupplierAt(0);
                    String airlineCode = airline.getCode();
                    if (airlineCode != null && !airlineCode.equals(""))
                    {
                        // This AIRLINE_BIAS is at request level; mapSupplierBiasing writes its
                        // AIRLINE_BIAS into each destination map instead.
                        destinationDm.put("AIRLINE_BIAS", airlineCode);
                        destinationDm.put("DIRECT_ACCESS", true);
                    }
                }
            }
        }
        
        BackupStrategyEnum backupStrategy = prodPrefs.getBackupStrategy();
        if (backupStrategy != null)
        {
            // Other backup strategies write nothing.
            if (backupStrategy.equals(BackupStrategyEnum.SEVEN_DAY_SEARCH))
            {
                destinationDm.put("SEVEN_DAY_SEARCH", true);
            }
        }
        
        AvailabilityPreference availPref = (AvailabilityPreference) prodPrefs.getAvailabilityPreference();
        if (availPref != null)
        {
            // setup the allow waitlist flag
            
            if (availPref.getIncludeWaitlist() != null)
            {
                // Request-level waitlist flag; mapAvailabilityPreferences can override it per
                // bound in the destination map.
                destinationDm.put("ALLOW_WAITLIST", availPref.getIncludeWaitlist());
            }
        }
        // Waitlist result ordering algorithm
        Boolean useCSWaitlistAlghorithm = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENABLE_CS_WAITLIST");
        // Written only when the site lookup returns a value, so an absent parameter leaves
        // ENABLE_CS_WAITLIST out of the request.
        if (useCSWaitlistAlghorithm != null)
        {
            destinationDm.put("ENABLE_CS_WAITLIST", useCSWaitlistAlghorithm);
        }
        // Check Site parameter for Search Suppliers by details using FF
        // Information
        Boolean availSDByFFInfo = DatabaseHandlerWrapper.getBooleanParameter(m_siteContext, "SITE_SD_AVAIL_BY_FF_INFO");
        // The same site parameter also decides in updateTraveller whether the logged-in traveller
        // is moved to the front.
        if (availSDByFFInfo != null)
        {
            destinationDm.put("SD_AVAIL_BY_FF_INFO", availSDByFFInfo);
        }
        
        // A cabin was requested: optionally expand the cabin request
        if (m_cabinInRequest)
        {
            // Read only when some bound of this request mapped a cabin. The comparison ignores
            // case, and any value other than RECOMMENDED leaves EXPAND_CABIN_REQUEST unset.
            String expandCabinRequest = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_CABIN_QUALIFIER");
            
            if (expandCabinRequest != null && expandCabinRequest.equalsIgnoreCase("RECOMMENDED"))
            {
                destinationDm.put("EXPAND_CABIN_REQUEST", "700");
            }
        }
        
        if (m_filterTicketLessAccess)
        {
            // The filter list holds a single entry, of type TicketLessAccessFilter.
            DataList dl = new DataList();
            DataMap dm = new DataMap();
            dm.put("FILTER_TYPE", "TicketLessAccessFilter");
            dl.add(dm);
            destinationDm.put("LIST_FLIGHT_FILTER", dl);
        }
        
        // create cabin from RBD
        destinationDm.put("CREATE_CABIN", m_createCabin);
        
        // Check for Schedule
        if (SearchTypeEnum.SCHEDULE.equals(prodPrefs.getSearchType()))
        {
            // SCHEDULE is always written, true only for the SCHEDULE search type and false for
            // every other type, including null.
            destinationDm.put("SCHEDULE", true);
        }
        else
        {
            destinationDm.put("SCHEDULE", false);
        }
        
        // Like the guarded reads above, this is written only when an availability preference is
        // present.
        if (availPref != null)
        {
            // The value is put as returned, even if the preference holds no group availability
            // value.
            destinationDm.put("GROUP_AVAILABILITY", availPref.getGroupAvailability());
        }
        // Policy data is mapped last and goes into its own nested POLICY_INFORMATION map.
        mapPolicyInformation(prodPrefs, destinationDm);
    }
    
    /**
     * Map the policy information from the request
     * 
     * @param prodPrefs
     * @param dmOut
     */
    private void mapPolicyInformation(ProductPreference prodPrefs, DataMap dmOut)
    {
        // The instanceof check is also false for null rules, so requests without rules get no
        // policy block.
        if (prodPrefs.getRules() instanceof AirPolicyRulesApplication)
        {
            AirPolicyRulesApplication policyRulesApplication = (AirPolicyRulesApplication) prodPrefs.getRules();
            RuleApplyToEnum applicationType = policyRulesApplication.getApplicationType();
            
            // POLICY_INFORMATION is created only when an application type is present;
            // TRIP_CATEGORY and the profile are optional inside it.
            if (applicationType != null)
            {
                DataMap policyInfo = new DataMap();
                dmOut.put("POLICY_INFORMATION", policyInfo);
                
                policyInfo.put("APPLICATION_TYPE", applicationType.toString());
                
                String tripCategory = policyRulesApplication.getTripCategory();
                if (tripCategory != null)
                {
                    policyInfo.put("TRIP_CATEGORY", tripCategory);
                }
                
                // A null source profile leaves POLICY_INFORMATION without PROFILE_INFORMATION.
                mapProfileInformation(policyRulesApplication.getSourceProfile(), policyInfo);
            }
        }
    }
    
    /**
     * Map the profile information
     * 
     * @param sourceProfile
     * @param dmOut
     */
    private void mapProfileInformation(Profile sourceProfile, DataMap dmOut)
    {
        // The profile's unique id and type are read without checks, so a non-null profile must
        // carry both.
        if (sourceProfile != null)
        {
            DataMap profile = new DataMap();
            dmOut.put("PROFILE_INFORMATION", profile);
            
            String recordLocator = sourceProfile.getUniqueId().getId();
            profile.put("RECORD_LOCATOR", recordLocator);
            String profileType = sourceProfile.getType().name();
            profile.put("PROFILE_TYPE", profileType);
        }
    }
    
    /**
     * Maps all the destinations found in the incoming specification to the
     * corresponding DataMap structure
     * 
     * @param core
     * @param prodPref
     * @param dmOut
     */
    private void mapDestinations(CoreAvailabilityInput core, ProductPreference prodPref, DataMap dmOut)
    {
        
        // Builds one destination map per core element, in the core's order. TRIP_TYPE is always O,
        // whatever the number of bounds.
        int numBounds = core.getElementsSize();
        
        dmOut.put("TRIP_TYPE", "O");
        
        DataList dl = new DataList(numBounds);
        dmOut.put("LIST_DESTINATION", dl);
        Date earliestPossibleDepartureDate;
        Date latestPossibleDepartureDate;
        
        // The date spans are read once and applied to every bound.
        String minTimeSpan = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
        String maxTimeSpan = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_MAX_AIR_DATE_SPAN");
        
        LocalToGMTDateService localToGMTDateService = new LocalToGMTDateService(true);
        earliestPossibleDepartureDate = null;
        latestPossibleDepartureDate = null;
        
        for (int i = 0; i < numBounds; i++)
        {
            RequestedTransportationElement semBound = (RequestedTransportationElement) core.getElementAt(i);
            DataMap destinationDm = new DataMap();
            dl.add(destinationDm);
            RequestedLocation from = semBound.getFrom();
            RequestedLocation to = semBound.getTo();
            // Only the first location of each side of the bound is mapped.
            Location fromLocation = from.getLocationAt(0);
            Location toLocation = to.getLocationAt(0);
            
            DataMap decodedLoc = createDecodedLocation(fromLocation);
            // createDecodedLocation always returns a map, but the map is empty when the location
            // has no city, country, location, type or state. In that case no list entry is added.
            if ((decodedLoc != null) && !decodedLoc.isEmpty())
            {
                // add is used for a list-valued key, while put sets the single B_LOCATION code
                // next to it.
                destinationDm.add("LIST_B_LOCATION", decodedLoc);
                
                if (decodedLoc.containsKey("LOCATION_CODE"))
                {
                    destinationDm.put("B_LOCATION", decodedLoc.getString("LOCATION_CODE"));
                }
            }
            
            decodedLoc = createDecodedLocation(toLocation);
            if ((decodedLoc != null) && !decodedLoc.isEmpty())
            {
                destinationDm.add("LIST_E_LOCATION", decodedLoc);
                
                if (decodedLoc.containsKey("LOCATION_CODE"))
                {
                    destinationDm.put("E_LOCATION", decodedLoc.getString("LOCATION_CODE"));
                }
            }
            
            Byte boundId = semBound.getId();
            
            // The bound id is used when set. Otherwise the bound's identity hash code stands in,
            // so that each bound still gets a reference value.
            Integer boundRef = (boundId != null) ? boundId.intValue() : Integer.valueOf(System.identityHashCode(semBound)).intValue();
            
            destinationDm.put("REQUESTED_BOUND_REF", boundRef);
            
            CodeDescriptor semFromLocationCode = fromLocation.getLocation();
            String bLocationCode = semFromLocationCode.getCode();
            // Each bound's allowed departure window is computed from the current time at its
            // departure location, then shifted by the site's minimum and maximum spans through
            // DateTimeUtils.
            Date departureDateGmt = localToGMTDateService.getNowInCity(bLocationCode);
            earliestPossibleDepartureDate = DateTimeUtils.adjustDateWithDateSpan(departureDateGmt, minTimeSpan);
            latestPossibleDepartureDate = DateTimeUtils.adjustDateWithDateSpan(departureDateGmt, maxTimeSpan);
            
            destinationDm.put("MIN_B_DATE", earliestPossibleDepartureDate);
            destinationDm.put("MAX_B_DATE", latestPossibleDepartureDate);
            
            // Writes B_DATE, plus B_ANY_TIME and B_TIME_WINDOW when they apply.
            convertTime(semBound.getDate(), destinationDm);
            
            mapDateRange(semBound.getDate().getDateInfo(), destinationDm);
            
            boolean foundPrefs = false;
            // Bound preferences are matched by object identity (==), so the element inside each
            // RequestedElementPreference must be the same instance as the one in the core.
            // adaptMultipleAvailability keeps this true by filling its cloned core with the set's
            // own instances.
            findPrefs: if (!prodPref.isRequestedElementSetsEmpty())
            {
                RequestedElementSet reqElementSet = prodPref.getRequestedElementSetAt(0);
                
                for (Iterator<RequestedElementPreference> it = reqElementSet.getElementsIterator(); it.hasNext();)
                {
                    RequestedElementPreference reqElementPref = it.next();
                    RequestedElement reqElement = reqElementPref.getElement();
                    if (semBound == reqElement)
                    {
                        foundPrefs = true;
                        mapAvailabilityPreferences(destinationDm, (AvailabilityPreference) reqElementPref.getAvailabilityPreference(),
                            (AvailabilityPreference) prodPref.getAvailabilityPreference());
                        // The labelled break leaves both the loop and the enclosing block as soon
                        // as the matching preference has been mapped.
                        break findPrefs;
                    }
                }
            }
            
            // A bound without matching preferences is still mapped, just without flight, cabin or
            // supplier preferences; only a warning is logged.
            if (!foundPrefs && s_logger.isWarnEnabled())
            {
                s_logger.warn(
                    "There's one bound for which we could not find the corresponding preferences. This might indicate that inside the RequestedElementPreference for this bound, its RequestedElement instance has changed, and no longer references the same instance as the one located in the core input. The problem bound is : "
                        + EntityToXML.toXML(semBound, "debugInfo"));
            }
            // Repeats the site move-down limit in every destination map.
            destinationDm.put("MAXIMUM_MOVE_DOWN_COUNT", m_maxMoveDown);
            
        }
        // True when the site asks for cabins to be created from booking classes, or when any bound
        // in this request mapped a cabin.
        dmOut.put("CREATE_CABIN", m_createCabin || m_cabinInRequest);
        
    }
    
    /**
     * Maps only a one-sided date range, and only when a lookup strategy is set. For example, plus
     * 3 and minus 0 gives PLUS_DATE_RANGE 3; plus 2 and minus 2 writes nothing.
     */
    protected void mapDateRange(RequestedDateInfo dateInfo, DataMap destinationDm)
    {
        // only a one-sided range (plus or minus) is mapped
        if (dateInfo.getLookupStrategy() != null)
        {
            if (dateInfo.getRangePlus() > 0 && dateInfo.getRangeMinus() == 0)
            {
                // plusDateRange: count of + days from the initial date
                destinationDm.put("LOOKUP_STRATEGY", dateInfo.getLookupStrategy());
                destinationDm.put("PLUS_DATE_RANGE", Integer.valueOf(dateInfo.getRangePlus()));
            }
            else if (dateInfo.getRangeMinus() > 0 && dateInfo.getRangePlus() == 0)
            {
                destinationDm.put("LOOKUP_STRATEGY", dateInfo.getLookupStrategy());
                destinationDm.put("MINUS_DATE_RANGE", Integer.valueOf(dateInfo.getRangeMinus()));
            }
        }
    }
    
    /**
     * Copies each available part of the location (code and name) into a flat map. IS_CITY is set
     * only when the location type code is C.
     */
    private DataMap createDecodedLocation(Location fromLocation)
    {
        CodeDescriptor city = fromLocation.getCity();
        DataMap dm = new DataMap();
        if (city != null)
        {
            dm.put("CITY_CODE", city.getCode());
            dm.put("CITY_NAME", city.getName());
        }
        
        CodeDescriptor country = fromLocation.getCountry();
        if (country != null)
        {
            dm.put("COUNTRY_CODE", country.getCode());
            dm.put("COUNTRY_NAME", country.getName());
        }
        
        CodeDescriptor location = fromLocation.getLocation();
        if (location != null)
        {
            dm.put("LOCATION_CODE", location.getCode());
            dm.put("LOCATION_NAME", location.getName());
        }
            
        CodeDescriptor locationType = fromLocation.getLocationType();
        if ((locationType != null) && ("C".equals(locationType.getCode())))
        {
            dm.put("IS_CITY", true);
        }
            
        CodeDescriptor state = fromLocation.getState();
        if (state != null)
        {
            dm.put("STATE_CODE", state.getCode());
            dm.put("STATE_NAME", state.getName());
        }
        
        return dm;
    }
    
    /**
     * Starts from the requested date. The hour and minute are replaced only for a
     * RequestedTimeInfo that carries a time; otherwise the date keeps its own time of day.
     */
    private void convertTime(RequestedDate requestedDate, DataMap destinationDm)
    {
        RequestedDateInfo dateInfo = requestedDate.getDateInfo();
        RequestedTime requestedTime = requestedDate.getTimeInfo();
        
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(2);
        
        byte timeWindow = 0;
        // Calendar.getInstance uses the default time zone and locale, so the hour and minute are
        // set in that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateInfo.getDate());
        
        if (requestedTime instanceof RequestedTimeInfo)
        {
            RequestedTimeInfo timeInfo = (RequestedTimeInfo) requestedTime;
            timeWindow = timeInfo.getTimeWindow();
            Time time = timeInfo.getTime();
            if (time != null)
            {
                calendar.set(Calendar.HOUR_OF_DAY, time.getHour());
                calendar.set(Calendar.MINUTE, time.getMinute());
            }
        }
        
        // The subclass hook runs after the requested time is applied and before B_DATE is stored,
        // so whatever it changes ends up in B_DATE.
        adjustDepartureTime(calendar);
        
        destinationDm.put("B_DATE", calendar.getTime());
        
        // The any-time check uses the original requested time, not the adjusted calendar.
        if (RequestedTimeHelper.isAnyTimeRequested(requestedTime))
        {
            destinationDm.put("B_ANY_TIME", Boolean.TRUE);
        }
        
        // A zero window means no window was requested, and B_TIME_WINDOW is then left out.
        if (timeWindow != 0)
        {
            destinationDm.put("B_TIME_WINDOW", Integer.valueOf(timeWindow));
        }
    }
    
    /**
     * Lets a subclass adjust each bound's departure date and time in place before it is written as
     * B_DATE.
     */
    protected abstract void adjustDepartureTime(Calendar calendar);
    
    /**
     * This method is used to map the availability preferences found inside the
     * bound requests. Note: in case where there are globally specified
     * preferences and boundAvailabilityPref is null, it uses the globally
     * specified preferences.
     * 
     * @param dm
     * @param boundAvailabilityPreference
     * @param globalAvailabilityPreference
     */
    private void mapAvailabilityPreferences(DataMap dm, AvailabilityPreference boundAvailabilityPreference,
        AvailabilityPreference globalAvailabilityPreference)
    {
        
        // With neither a bound nor a global preference nothing is mapped. After this check at
        // least one of the two is non-null, which every later choice between them relies on.
        if (boundAvailabilityPreference == null && globalAvailabilityPreference == null)
        {
            return;
        }
        DataList flightPreference = new DataList();
        AvailabilityPreference currentAvailabilityPreference = null;
        
        // Use Cabin OR RBD Logic
        // Check condition where cabin or RBD is not present
        // Set the flag
        
        boolean hasBoundRbd = (boundAvailabilityPreference == null) ? false
            : (boundAvailabilityPreference.getClassOfServicesSize() > 0) ? true : false;
        // These four flags drive the choice between booking classes (RBD) and cabins; bound-level
        // data takes priority over global data.
        boolean hasBoundCabin = (boundAvailabilityPreference == null) ? false : (boundAvailabilityPreference.getClassListSize() > 0) ? true : false;
        boolean hasGlobalRbd = (globalAvailabilityPreference == null) ? false : (globalAvailabilityPreference.getClassOfServicesSize() > 0) ? true
            : false;
        boolean hasGlobalCabin = (globalAvailabilityPreference == null) ? false : (globalAvailabilityPreference.getClassListSize() > 0) ? true : false;
        
        // if Request contains bound level or Global level RBD
        if (hasBoundRbd || (hasGlobalRbd && !hasBoundCabin))
        {
            // Operators bind as (bound has RBDs) or (global is null). When the global preference
            // is null, this branch is reached only through bound RBDs, so the chosen preference is
            // never null.
            if ((boundAvailabilityPreference != null) && (boundAvailabilityPreference.getClassOfServicesSize() > 0) || globalAvailabilityPreference == null)
            {
                currentAvailabilityPreference = boundAvailabilityPreference;
            }
            else
            {
                currentAvailabilityPreference = globalAvailabilityPreference;
                
            }
            
            // Check for RBD's at global or Bound Preference levels.
            int numRbd = currentAvailabilityPreference.getClassOfServicesSize();
            if (numRbd > 0)
            {
                for (int i = 0; i < numRbd; i++)
                {
                    DataMap airlineRbdDm = new DataMap();
                    RequestedClassOfService reqClassOfService = currentAvailabilityPreference.getClassOfServiceAt(i);
                    // Only BookingClass entries produce an RBD entry; other classes of service are
                    // skipped.
                    if ((reqClassOfService != null) && reqClassOfService instanceof BookingClass)
                    {
                        airlineRbdDm.put("RBD", ((BookingClass) reqClassOfService).getRbdCode());
                        flightPreference.add(airlineRbdDm);
                    }
                }
            }
        }
        
        // Check for included suppliers at global or Bound Preference levels.
        
        if ((boundAvailabilityPreference != null) && (boundAvailabilityPreference.getIncludedSuppliersSize() > 0) || globalAvailabilityPreference == null)
        {
            // Bound suppliers win when present. Because both preferences cannot be null here, the
            // chosen one is always non-null.
            currentAvailabilityPreference = boundAvailabilityPreference;
        }
        else
        {
            currentAvailabilityPreference = globalAvailabilityPreference;
        }
        // Between one and six included suppliers are mapped; a list of seven or more maps no
        // included suppliers at all.
        if ((currentAvailabilityPreference.getIncludedSuppliersSize() > 0) && (currentAvailabilityPreference.getIncludedSuppliersSize() <= 6))
        {
            for (Iterator<CodeDescriptor> it = currentAvailabilityPreference.getIncludedSuppliersIterator(); it.hasNext();)
            {
                CodeDescriptor airline = it.next();
                String airlineCode = airline.getCode();
                // Suppliers with an empty or null code are skipped.
                if (airlineCode == null || airlineCode.equals(""))
                {
                    continue;
                }
                DataMap airlineDm = null;
                boolean hasFlightNumber = false;
                
                // Add Flight numbers to including suppliers list
                for (Iterator<TransportationSupplierDetails> it2 = currentAvailabilityPreference.getSupplierDetailsIterator(); it2.hasNext();)
                {
                    // Supplier details are matched to the airline with equals. Each flight number
                    // gives its own entry: supplier XX with flights 100 and 200 gives two entries,
                    // AIRLINE XX with FLIGHT_NUMBER 100 and AIRLINE XX with FLIGHT_NUMBER 200.
                    TransportationSupplierDetails supplierDetails = it2.next();
                    CodeDescriptor supplierForThisDetail = supplierDetails.getSupplier();
                    int numFlightNumbers = supplierDetails.getNumberSize();
                    
                    if (supplierForThisDetail == null || !supplierForThisDetail.equals(airline) || !(numFlightNumbers > 0))
                    {
                        continue;
                    }
                    hasFlightNumber = true;
                    for (int i = 0; i < numFlightNumbers; i++)
                    {
                        airlineDm = new DataMap();
                        airlineDm.put("AIRLINE", airlineCode);
                        airlineDm.put("FLIGHT_NUMBER", supplierDetails.getNumberAt(i));
                        flightPreference.add(airlineDm);
                    }
                }
                // A supplier with no matching flight numbers still gets one entry holding just its
                // airline code.
                if (!hasFlightNumber)
                {
                    airlineDm = new DataMap();
                    airlineDm.put("AIRLINE", airlineCode);
                    flightPreference.add(airlineDm);
                }
            }
        }
        
        // The list is written only when it has entries; mapIncludedSuppliersAlliance creates it
        // later if it needs to.
        if (flightPreference.size() > 0)
        {
            dm.put("LIST_FLIGHT_PREFERENCE", flightPreference);
        }
        
        // Check for IncludedSuppliersAlliance at global or Bound Preference
        // levels.
        // Priority is given to Bound level preference
        if (boundAvailabilityPreference == null || !(boundAvailabilityPreference.getIncludedSuppliersAlliance() != null))
        {
            // The bound alliance is used when set; otherwise the global preference is used, which
            // may be null and is handled in mapIncludedSuppliersAlliance.
            currentAvailabilityPreference = globalAvailabilityPreference;
        }
        else
        {
            currentAvailabilityPreference = boundAvailabilityPreference;
        }
        
        // Runs after LIST_FLIGHT_PREFERENCE is written, so the alliance is appended to the same
        // list and counts toward its six-entry limit.
        mapIncludedSuppliersAlliance(dm, currentAvailabilityPreference);
        
        // Check for Excluded suppliers at global or Bound Preference levels.
        // Priority is given to Bound level preference
        
        currentAvailabilityPreference = (null != boundAvailabilityPreference && boundAvailabilityPreference.getExcludedSuppliersSize() > 0)
            || globalAvailabilityPreference == null ? boundAvailabilityPreference : globalAvailabilityPreference;
        
        // The same one-to-six rule as for included suppliers applies, but excluded suppliers are
        // written as plain code strings rather than maps.
        if ((currentAvailabilityPreference.getExcludedSuppliersSize() > 0) && (currentAvailabilityPreference.getExcludedSuppliersSize() <= 6))
        {
            DataList flightPref = new DataList();
            for (Iterator<CodeDescriptor> it = currentAvailabilityPreference.getExcludedSuppliersIterator(); it.hasNext();)
            {
                CodeDescriptor airline = it.next();
                String airlineCode = airline.getCode();
                if (airlineCode != null && !airlineCode.equals(""))
                {
                    flightPref.add(airlineCode);
                }
            }
            if (flightPref.size() > 0)
            {
                dm.put("EXCLUDED_AIRLINES_LIST", flightPref);
            }
        }
        // cabin preferences
        if (hasBoundCabin || (hasGlobalCabin && !hasBoundRbd))
        {
            // Mirrors the RBD rule: a bound cabin is always used, while a global cabin is used
            // only when the bound has no RBDs.
            addCabins(boundAvailabilityPreference, globalAvailabilityPreference, dm);
        }
        // Via locations come only from the bound preference, and only for a
        // TransportationElementAvailabilityPreference. Entries without a location code holder are
        // skipped.
        if (boundAvailabilityPreference instanceof TransportationElementAvailabilityPreference)
        {
            TransportationElementAvailabilityPreference transportationElemPref = (TransportationElementAvailabilityPreference) boundAvailabilityPreference;
            int numInclLocations = transportationElemPref.getIncludedLocationsSize();
            
            if (numInclLocations > 0)
            {
                DataList connectionLocations = new DataList(numInclLocations);
                for (int i = 0; i < numInclLocations; i++)
                {
                    Location includedLocation = transportationElemPref.getIncludedLocationAt(i);
                    CodeDescriptor location = includedLocation.getLocation();
                    if (location != null)
                    {
                        connectionLocations.add(location.getCode());
                    }
                }
                dm.put("LIST_VIA_LOCATION", connectionLocations);
            }
        }
        // Direct/non-stop if requested at either Global or Bound level
        if (isDirectNonStop(boundAvailabilityPreference) || isDirectNonStop(globalAvailabilityPreference))
        {
            // Either the direct or the non-stop flag, at either level, sets this single key.
            dm.put("DIRECT_NON_STOP", true);
        }
        
        // The bound biasing preference wins when set; otherwise the global one is passed on,
        // possibly null.
        if (boundAvailabilityPreference == null || !(boundAvailabilityPreference.getSupplierBiasingPreference() != null))
        {
            currentAvailabilityPreference = globalAvailabilityPreference;
            
        }
        else
        {
            currentAvailabilityPreference = boundAvailabilityPreference;
        }
        
        mapSupplierBiasing(dm, currentAvailabilityPreference);
        
        // A bound-level waitlist flag is written into this destination map, next to the
        // request-level flag set in mapGlobalPreferences.
        if (boundAvailabilityPreference != null)
        {
            if (boundAvailabilityPreference.getIncludeWaitlist() != null)
            {
                dm.put("ALLOW_WAITLIST", boundAvailabilityPreference.getIncludeWaitlist());
            }
        }
        
        // Contextual data is mapped last, using the same bound-over-global priority.
        mapContextualData(dm, boundAvailabilityPreference, globalAvailabilityPreference);
    }
    
    /**
     * Uses the bound preference's contextual data when present and returns right after; the global
     * contextual data is used only when the bound has none.
     */
    private void mapContextualData(DataMap dm, AvailabilityPreference firstPrioPref, AvailabilityPreference secondPrioPref)
    {
        TransportationAvailabilityPreference pref = null;
        
        // First priority to bound-level preferences
        if (firstPrioPref instanceof TransportationAvailabilityPreference)
        {
            pref = (TransportationAvailabilityPreference) firstPrioPref;
            ContextualAvailabilityPreference contextualPref = pref.getContextualPreference();
            
            if (contextualPref != null)
            {
                // A null booking-file-context flag is written as false, never omitted.
                dm.put("BOOKING_FILE_CONTEXT", Boolean.TRUE.equals(contextualPref.getBookingFileContext()));
                
                String bookingFileId = contextualPref.getBookingFileId();
                if (bookingFileId != null)
                {
                    dm.put("REC_LOC", bookingFileId);
                }
                
                return; // Bound level - If proper preference found - stop
            }
        }
        
        // Second - consider global preferences
        if (secondPrioPref instanceof TransportationAvailabilityPreference)
        {
            pref = (TransportationAvailabilityPreference) secondPrioPref;
            ContextualAvailabilityPreference contextualPref = pref.getContextualPreference();
            
            if (contextualPref != null)
            // Global level - use preference even if it is Available in Bound
            // level but not set
            {
                dm.put("BOOKING_FILE_CONTEXT", Boolean.TRUE.equals(contextualPref.getBookingFileContext()));
                
                String bookingFileId = contextualPref.getBookingFileId();
                if (bookingFileId != null)
                {
                    dm.put("REC_LOC", bookingFileId);
                }
            }
        }
    }
    
    /**
     * True when the preference is a TransportationAvailabilityPreference and either its direct or
     * its non-stop flag is Boolean true. Null flags and other preference types count as false.
     */
    private boolean isDirectNonStop(AvailabilityPreference availPref)
    {
        if ((availPref != null) && (availPref instanceof TransportationAvailabilityPreference))
        {
            TransportationAvailabilityPreference transAvailPref = (TransportationAvailabilityPreference) availPref;
            Boolean direct = transAvailPref.getDirect();
            Boolean nonStop = transAvailPref.getNonStop();
            return ((direct != null) && direct) || ((nonStop != null) && nonStop);
        }
        
        return false;
    }
    
    private void addDataNotComingFromSEM(final DataMap dmOut, final AirAvailabilityConverterContext converterContext)
    {
        // Validation is skipped unless the context forces it with exactly Boolean.TRUE; a null
        // flag also writes NO_VALIDATION.
        if (!Boolean.TRUE.equals(converterContext.isForceInputValidation()))
        {
            dmOut.put("NO_VALIDATION", true);
        }
        dmOut.put("REDEMPTION_AVAILABILITY", false);
        dmOut.put("ENGINE_RBD_FILTERING", false);
        dmOut.put("AWARD_AVAILABILITY", false);
        dmOut.put("FORCE_RBD", false);
        // E is the code that addCabins uses for economy; a mapped bound cabin sets CABIN in the
        // destination map.
        dmOut.put("DEFAULT_CABIN", "E");
        // Also written in each destination map by mapDestinations.
        dmOut.put("MAXIMUM_MOVE_DOWN_COUNT", m_maxMoveDown);
        dmOut.put("SHUTTLE_FLIGHTS", m_shuttleFlightsNeeded);
    }
    
    /**
     * Adds the requested cabin. The bound preference cabin list is used if
     * present, else the global cabin preference. Only the first cabin [0] of
     * the chosen preference is mapped.
     * 
     * @param boundAvailabilityPreference
     * @param globalAvailabilityPreference
     * @param dmOut
     */
    protected void addCabins(AvailabilityPreference boundAvailabilityPreference, AvailabilityPreference globalAvailabilityPreference,
        DataMap dmOut)
    {
        // Picks the bound preference when its class list is non-empty, else the global one. If
        // neither has classes, nothing is written.
        AvailabilityPreference availPreference = null;
        
        if (boundAvailabilityPreference != null && !boundAvailabilityPreference.isClassListEmpty())
        {
            availPreference = boundAvailabilityPreference;
        }
        
        if (availPreference == null && globalAvailabilityPreference != null && !globalAvailabilityPreference.isClassListEmpty())
        {
            availPreference = globalAvailabilityPreference;
        }
        
        if (availPreference != null && !availPreference.isClassListEmpty())
        {
            // Only the first requested class is mapped, and it is cast to RequestedCabin.
            RequestedCabin cabin = (RequestedCabin) availPreference.getClassAt(0);
            // The empty string marks a cabin with no code mapping. Such a cabin writes nothing and
            // leaves m_cabinInRequest unchanged.
            String cabinCode = "";
            AirCabin semCabin = cabin.getAirCabin();
            if (AirCabin.ECONOMY.equals(semCabin))
            {
                cabinCode = "E";
            }
            else if (AirCabin.ECONOMY_RESTRICTED.equals(semCabin))
            {
                cabinCode = "R";
            }
            else if (AirCabin.ECONOMY_PREMIUM.equals(semCabin))
            {
                cabinCode = "N";
            }
            else if (AirCabin.BUSINESS.equals(semCabin))
            {
                cabinCode = "B";
            }
            else if (AirCabin.FIRST.equals(semCabin))
            {
                cabinCode = "F";
            }
            
            if (!cabinCode.equals(""))
            {
                dmOut.put("CABIN_FILTERING", true);
                dmOut.put("CABIN", cabinCode);
                // Lets the later request-level steps know that a cabin was requested for at least
                // one bound.
                m_cabinInRequest = true;
            }
        }
    }
    
    /**
     * 
     * @param dataMap
     * @param availabilityPreference
     */
    protected void mapIncludedSuppliersAlliance(DataMap dataMap, AvailabilityPreference availabilityPreference)
    {
        CodeDescriptor includedAirlinesAlliance = null;
        
        // Adds an alliance entry only when the chosen preference names an alliance; a null
        // preference is tolerated.
        if ((availabilityPreference != null) && ((includedAirlinesAlliance = availabilityPreference.getIncludedSuppliersAlliance()) != null))
        {
            DataList listFlightPreferenceDL = dataMap.getDataList("LIST_FLIGHT_PREFERENCE");
            if (listFlightPreferenceDL == null)
            {
                listFlightPreferenceDL = new DataList();
                dataMap.put("LIST_FLIGHT_PREFERENCE", listFlightPreferenceDL);
            }
            
            // The alliance entry is added only while the list holds fewer than six entries. With
            // six included-airline entries already present, the alliance is dropped.
            if (listFlightPreferenceDL.size() < 6) // same limit as included
                                                   // suppliers
            {
                DataMap airlinesAllianceDM = new DataMap();
                listFlightPreferenceDL.add(airlinesAllianceDM);
                airlinesAllianceDM.put("AIRLINE", includedAirlinesAlliance.getCode());
            }
        }
    }
    
    /**
     * 
     * @param dataMap
     * @param availabilityPreference
     */
    protected void mapSupplierBiasing(DataMap dataMap, AvailabilityPreference availabilityPreference)
    {
        SupplierBiasingPreference supplierBiasingPreference = null;
        
        // Only one bias value is written, in priority order: neutral (fixed code 1A), then the
        // supplier code, then the alliance code. A preference with none of these writes nothing.
        if ((availabilityPreference != null) && ((supplierBiasingPreference = availabilityPreference.getSupplierBiasingPreference()) != null))
        {
            // Airline Bias requirements . We can Biased Air availability result
            // on supplier,SuppplierAlliance or Neutral(1A)
            String airlineBias = null;
            
            if ((supplierBiasingPreference.getNeutral() != null) && supplierBiasingPreference.getNeutral())
            {
                airlineBias = "1A";
            }
            else if (supplierBiasingPreference.getSupplier() != null)
            {
                airlineBias = supplierBiasingPreference.getSupplier().getCode();
            }
            else if (supplierBiasingPreference.getSuppliersAlliance() != null)
            {
                airlineBias = supplierBiasingPreference.getSuppliersAlliance().getCode();
            }
            
            if (airlineBias != null)
            {
                dataMap.put("AIRLINE_BIAS", airlineBias);
            }
        }
    }
    
    /**
     * @return the siteContext
     */
    protected SiteContext getSiteContext()
    {
        // Gives subclasses the site context stored by the last entry point call.
        return m_siteContext;
    }
    
    /**
     * @param siteContext
     *            the siteContext to set
     */
    protected void setSiteContext(SiteContext siteContext)
    {
        // Both entry points overwrite this value at the start of each conversion.
        m_siteContext = siteContext;
    }
}
