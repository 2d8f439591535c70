/*
 * Turns one pricing request DataMap into the state of a TripList, filling its fare options, trips,
 * fees, search settings, PTC discounts and sponsor and award data. The public init sets the CO2
 * unit, point of sale and ticketing, and the fare commands implementation.
 * commonInitForFaringPricing is the larger pass and calls the PTC, redemption and award helpers in
 * a fixed order. Those helpers share one FareOptions object: getFareOptions and initFareOptions
 * attach the traveller group's instance to the trip list, so a write through either holder is seen
 * by both. PTC discounts are tried from LIST_TRAVELLER_INFO, then LIST_PTC_DISCOUNT, then
 * LIST_TRAVELLER, and each source that runs stamps a numeric source code on every traveller. The
 * class also hands its InfantsOnDomItineraryValidator base a flat iterator over the requested
 * itinerary's segments.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.init.ItineraryFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AirInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.PnrInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.InfantsOnDomItineraryValidator;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * This class describes the init of TripList
 *
 */
public class TripListInitImpl extends InfantsOnDomItineraryValidator<TripList> implements InitInterface<TripList>
{
    /** The Logger Object **/
    private static final Logger s_logger = LoggerFactory.getLogger(TripListInitImpl.class);

    /**
     * The input DataMap
     */
    protected DataMap m_input;

    /**
     * Constructor of this class
     * @param fareInput = inputDataMap
     */
    public TripListInitImpl(DataMap fareInput)
    {
        // Every method below reads its request keys from this one map rather than from its
        // arguments, so one initializer instance belongs to one request.
        m_input = fareInput;
    }

    /**
     * This method sets the CO2 unit, the point of sale / ticketing and the fare commands implementation
     * @param fareContext
     * @param tripList
     * @throws FareBaseException
     */
    @Override
    public void init(FareContext fareContext, TripList tripList) throws FareBaseException
    {
        // The three steps do not use each other's results. The point of sale step reads element 0
        // of the requested itinerary, so the trip list must already hold a requested itinerary
        // with at least one element before init is called.
        addCO2EmissionUnit(tripList);
        initializePointOfSaleOrTicketing(fareContext.getSiteContext(), tripList);
        tripList.setFareCommandsImplementation(FareCommandsFactory.getFareCommandsImplementation(m_input, fareContext));
    }
    
    
    /**
     * This method is used to handle CO2 emission unit component
     * @param tripList
     */
    private void addCO2EmissionUnit(TripList tripList)
    {
        // CO2_UNIT is copied only when the key is present, so an absent key leaves whatever unit
        // the trip list already carried.
        if (m_input.isThere("CO2_UNIT"))
        {
            String co2_unit = m_input.getString("CO2_UNIT");
            tripList.setCo2_unit(co2_unit);
        }
    }
    
    /**
     * Initialize the POS and POT
     * @param siteContext
     * @param tripList
     */
    private void initializePointOfSaleOrTicketing(SiteContext siteContext, TripList tripList)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("initializePointOfSaleOrTicketing(FareContext fareContext, TripList tripList)");
        }
        // The departure location of the first itinerary element is the only itinerary data given
        // to the solver; together with the site context and the whole request map it forms one
        // input object that both solvers below share.
        String departureCity = tripList.getRequestedItinerary().getElement(0).getDeparture().getLocation();

        // Get Point of sale
        PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput = new PointOfSaleOrTicketingSolver.POSPOTsolverInput(siteContext,
                m_input, departureCity);

        FareOptions fareOptions = tripList.getFareOptions(true);

        // Point of sale and point of ticketing are resolved separately from the same solver input
        // and are both stored in the fare options obtained through the overload that takes true.
        fareOptions.setPointOfSale(PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));

        fareOptions.setPointOfTicketing(PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));
    }

    /**
     * Initialize RedemptionOptions
     * @param tripList
     * @param context 
     * @throws FareBaseException 
     */
    private void initializeRedemptionOptions(TripList tripList, FareContext context) throws FareBaseException
    {
        // The redemption option list comes from the first LIST_PRICING_OPTIONS entry and is null
        // when that entry or its LIST_REDEMPTION_OPTIONS key is missing. The initializer merges it
        // with the site's redemption configuration, and the resulting set is stored on the fare
        // options before the miles publishing carrier is set from the site context.
        FareOptions fareOptions = tripList.getFareOptions(true);
        DataList listRedemptionOptions = getListRedemptionOptions();

        RedemptionOptionsInitializer initializer = new RedemptionOptionsInitializer();
        Set<RedemptionOption> options =
                initializer.getRedemptionOptions(null,
                        context.settings().getFareRedemptionOptionsConfig(),
                        listRedemptionOptions);
        fareOptions.setRedemptionOptions(options);

        // set the miles publishing carrier based on site
        fareOptions.initializeMilesPublishingCarrier(context.getSiteContext());
    }

    /**
     * Initialize Fare Response Type
     */
    protected void initFareResponseType(TripList tripList)
    {
        // Only the two exact enum names are recognised, using case-sensitive equals. Any other
        // value or an absent key leaves the response type unchanged. For example,
        // "AUTOMATED_FARE_BASIS" sets that enum value, but "automated_fare_basis" changes nothing.
        FareOptions fareOptions = tripList.getFareOptions(true);

        if (m_input.isThere("FARE_RESPONSE_TYPE"))
        {
            String pricingResponseType = m_input.getAttribute("FARE_RESPONSE_TYPE");
            if (pricingResponseType.equals(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS.name()))
            {
                fareOptions.setPricingResponseType(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS);
            }
            else if (pricingResponseType.equals(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS.name()))
            {
                fareOptions.setPricingResponseType(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS);
            }
        }
    }
    
   /**
    * This method sets the pseudo city value (aka PSR) in the fare options when SFM is used by the site
    * @param siteContext
    * @param tripList
    */
    protected void initializePSRinFareOptions(SiteContext siteContext, TripList tripList)
    {
       // Nothing happens unless the site parameter SITE_USE_SFM is true. When it is, SITE_SFM_PSR
       // goes into the trip list's existing fare options, or into a new FareOptions when there are
       // none. A new object here is set only on the trip list and not on the traveller group,
       // unlike the objects made by initFareOptions.
       if ( FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_SFM") )
       {
          String psr = FareDatabaseHandler.getStringParameter(siteContext, "SITE_SFM_PSR");
          FareOptions fareOptions = tripList.getFareOptions();
          
          if (fareOptions == null)
          {
             fareOptions = new FareOptions(); 
          }
          
          fareOptions.setPSR(psr);
          
          tripList.setFareOptions(fareOptions);
       }
    }
    
    /**
     * Returns true only for the four listed codes, compared without regard to case, and false for
     * null. For example, "1g" gives true and "1B" gives false. The result decides whether
     * TYPE_OF_FARE is copied from price-by-input entries onto trips.
     */
    protected static boolean isSettingTypeOfFareAirOkForGDS(String gDS)
    {
       return 
              (
                gDS != null
             && 
                (    gDS.equalsIgnoreCase("1A")
                  || gDS.equalsIgnoreCase("1V")
                  || gDS.equalsIgnoreCase("1W")
                  || gDS.equalsIgnoreCase("1G")   
                )
              );
    }

    /**
     * This method performs all the init parts which are common to Multiple faring and Live Pricing.
     * 
     * @param fareContext
     * @param tripList
     * @throws FareBaseException
     */
    protected void commonInitForFaringPricing(FareContext fareContext, TripList tripList) throws FareBaseException
    {
        // Later steps rely on earlier ones. The requested recommendation is built before any
        // fare-class flag is set, the search is filled before PTC discounts are read, and the
        // award tier is written into the FareOptions that initializePtcDiscounts returns. That
        // object is null when the trip list has no fare options and no traveller group.
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("commonInitForFaringPricing()");
        }

        // Store every tripList Specific values
        tripList.setProcessInputDataMap(m_input);
        // TICKET_DESIGNATOR is read without a presence check, unlike NUMBER_OF_PNRS_IN_TRIP below,
        // which is applied only when it is provided.
        tripList.setTicketDesignator(m_input.getString("TICKET_DESIGNATOR"));

        // initialize the PseudoCity
        initializePSRinFareOptions(fareContext.getSiteContext(), tripList);
        
        // This first sets the indicator from the top-level SATURNE_DISCOUNT_CARD map. When an
        // AirInfo exists, the price-by-input branch below overwrites it from the selected
        // rule-compliant entry.
        tripList.setSaturneRequestIndicator(m_input.getDataMap("SATURNE_DISCOUNT_CARD") != null);
        
        // FARE_COMMAND is passed on as whatever Integer the map returns, with no null check.
        tripList.setFareCommand( m_input.getInteger("FARE_COMMAND") );

        // Set Number of Pnrs in Trip, only when it is provided
        Integer numberPnrsInTrip = m_input.getInteger("NUMBER_OF_PNRS_IN_TRIP");
        if (numberPnrsInTrip != null) 
        {
            tripList.setNumberPnrsInTrip(numberPnrsInTrip);
        }

        // Process the list of applicable fees
        if (m_input.isThere("LIST_FEE"))
        {
            // Fee entries that OBFeeHelper recognises are skipped. The first entry that is not
            // recognised becomes the only ApplicableFee, with passenger group type applicability
            // fixed at 1, and the break then ends the loop. For example, with a list [OB fee, X,
            // Y] only X is added.
            DataList feeDL = m_input.getDataList("LIST_FEE");
            
            for (int feeIdx = 0; feeIdx < feeDL.size(); feeIdx++)
            {
                // Retrieve each Fee object
                DataMap feeDM = feeDL.getDataMapAt(feeIdx);
                
                // skip Airline Fee
                if (OBFeeHelper.isOBFee(feeDM)){
                    continue;
                }

                FeeInitImpl feeInitImpl = new FeeInitImpl(feeDM);
                ApplicableFee fee = new ApplicableFee();
                feeInitImpl.init(fareContext, fee);
                fee.setPassengerGroupTypeApplicability(1);
                tripList.addApplicableFee(fee);
                
                break; // consider only one fee
            }
            
        }

        // Create and add the corresponding Trip
        if (m_input.isThere("LIST_FARE_CLASS") || m_input.containsKey("/LIST_PRICING_OPTIONS/LIST_FARE_CLASS") || m_input.isThere("LIST_PNR")
                || m_input.isThere("LIST_TRAVELLER_TYPE"))
        {
            // The requested recommendation is built when any of the four keys is present. Faring
            // by fare class is then required only when the fare class list is given, either at the
            // top level or under the pricing options path.
            createRequestedRecommendation(tripList, fareContext);
            
            // Faring by fare class. If LIST_FARE_CLASS is present it is mandatory to publish fare ticket with the specified fare class
            if (m_input.isThere("LIST_FARE_CLASS") || m_input.containsKey("/LIST_PRICING_OPTIONS/LIST_FARE_CLASS"))
            {
                getFareOptions(tripList).setFaringByFareClassNeeded(true);
            }
        }
            
        // Process the LIST_PRICE_BY_INPUT DataList
        if (!m_input.isThere("LIST_SPLIT_CRITERIA"))
        {
            // Price-by-input trips are built only when no LIST_SPLIT_CRITERIA is given and either
            // LIST_PRICE_BY_INPUT or LIST_RULE_COMPLIANT is present.
            if (m_input.isThere("LIST_PRICE_BY_INPUT") ||
                m_input.isThere("LIST_RULE_COMPLIANT"))
            {
                SiteContext siteContext = fareContext.getSiteContext();

                //The GDS is determined but considering the pass that is going to be used
                String gDS = GDSTool.getPassConnectedGDS(siteContext);
                if (gDS == null) 
                {
                    gDS = GDSTool.getCurrentGDS(siteContext);
                }

                DataList listPriceByInput = null;
            
                // With an AirInfo, the price-by-input entries come from the LIST_RULE_COMPLIANT
                // entry at the AirInfo's rule index, and that entry also decides the Saturne
                // indicator. Without an AirInfo, they come from the top-level LIST_PRICE_BY_INPUT.
                AirInfo airInfo = tripList.getAirInfo();
                //When an airInfo is present, price by input values come from the matching rule compliant entry
                if ( airInfo != null )
                {
                    DataList listRule = m_input.getAsDataList("LIST_RULE_COMPLIANT");
                    DataMap ruleDataMap = listRule.getDataMapAt(airInfo.getRuleIndex());
                    tripList.setSaturneRequestIndicator(ruleDataMap.getDataMap("SATURNE_DISCOUNT_CARD") != null);
                    listPriceByInput = ruleDataMap.getAsDataList("LIST_PRICE_BY_INPUT");
                }
                //In all others cases, price by input values are in list by price by input
                else
                {
                    listPriceByInput = m_input.getAsDataList("LIST_PRICE_BY_INPUT");
                }

                // The GDS check is evaluated once and then reused for every entry in the loop.
                boolean isSettingTypeOfFareAirOkForGDS = isSettingTypeOfFareAirOkForGDS(gDS);
                               
                // Browse the LIST_PRICE_BY_INPUT DataList
                Iterator priceByInputIndex = listPriceByInput != null ? listPriceByInput.iterator() : Collections.emptyIterator();
                while (priceByInputIndex.hasNext())
                {
                    DataMap priceByInput = (DataMap)priceByInputIndex.next();
    
                    // Each price-by-input entry yields exactly one Trip. Its optional integer and
                    // boolean fields are copied only when present, so absent keys leave the Trip's
                    // own defaults.
                    Trip aTrip = new Trip();
                    
                    Integer fareId = priceByInput.getInteger("FARE_ID");
                    if (fareId != null) {
                        aTrip.setFareId(fareId);
                    }
                    
                    Integer passCorporateId = priceByInput.getInteger("PASS_CORPORATE_ID");
                    if (passCorporateId != null) {
                        aTrip.setPassCorporateId(passCorporateId);
                    }

                    
                    if ( isSettingTypeOfFareAirOkForGDS )
                    {
                        Integer typeOfFare = priceByInput.getInteger("TYPE_OF_FARE");
                        if (typeOfFare != null) {
                            aTrip.setTypeOfFare(typeOfFare);
                        }
                    }
                   
                    Integer priceByInputId = priceByInput.getInteger("PRICE_BY_INPUT_ID");
                    if (priceByInputId != null) {
                        aTrip.setPriceByInputId(priceByInputId);
                    }

                    Boolean usePTCDiscount = priceByInput.getBoolean("USE_PTC_DISCOUNT");
                    if (usePTCDiscount != null) {
                        aTrip.setUsePTCDiscount(usePTCDiscount);
                    }

                    // The whole entry map is kept on the trip as well, so code downstream can read
                    // keys that are not copied into fields here.
                    aTrip.setPriceByInput(priceByInput);

                    // Initialize fareByBound from the first occurrence only
                    DataList fareByBoundList = priceByInput.getAsDataList("LIST_FARE_BY_BOUND");

                    if (fareByBoundList != null) 
                    { 
                        // Only the first string of LIST_FARE_BY_BOUND is used, and any further
                        // entries are ignored.
                        String fareByBound = fareByBoundList.getStringAt(0);
                        aTrip.setFareByBound(fareByBound);
                    }
                    
                    // A fare parameter whose PARAMETER_ID is 17 or 0 marks the trip refundable;
                    // other ids are ignored. Nothing in this loop sets the flag back to false, so
                    // one matching parameter anywhere in the list is enough.
                    DataList listFareParameter = priceByInput.getAsDataList("LIST_FARE_PARAMETER");
                    if (listFareParameter != null)
                    {                    
                        Iterator iterator = listFareParameter.iterator();
                        while (iterator.hasNext())
                        {
                            DataMap fareParameter = (DataMap)iterator.next();
                            
                            if (fareParameter.getInteger("PARAMETER_ID").intValue() == 17)
                            {
                                aTrip.setIsRefundable(true);
                            }
                            else
                            {
                                if (fareParameter.getInteger("PARAMETER_ID").intValue() == 0)
                                {
                                    aTrip.setIsRefundable(true);
                                }
                            }
                        }     
                    }
                    
                    // Add the Itinerary from the list of itineraries
                    if ( airInfo == null && !fareContext.settings().isRebookFlow() )
                    {
                        // Itinerary needs a specific init
                        Itinerary itinerary = new Itinerary();
                        // A fresh itinerary is built from the whole request map for each trip, but
                        // only when there is no AirInfo and the flow is not a rebook flow. In
                        // every other case the shared AirInfo is attached instead, and in a rebook
                        // flow without an AirInfo that value is null.
                        InitInterface<Itinerary> itineraryInitImpl = new ItineraryFaringInitImpl(m_input);
                        itinerary.init(itineraryInitImpl, fareContext);
                        
                        // Add the itinerary
                        aTrip.setItinerary(itinerary);
                    }
                    // Set The AirInfo
                    else
                    {
                        aTrip.setAirInfo(airInfo);
                    }
                    
                    // Trips are appended in the order of the input entries.
                    tripList.addTrip(aTrip);
                }
            }
        }
            
        // Process BOOKED_TRIP DataMap
        if (m_input.isThere("BOOKED_TRIP"))
        {
            DataMap bookedTrip = m_input.getDataMap("BOOKED_TRIP");
            // PNR info is built only when BOOKED_TRIP holds a PNR_INFO map that has a
            // LIST_DOCUMENT key. The traveller group is passed to the initializer, so it must
            // already be set on the trip list at this point.
            if (bookedTrip.isThere("PNR_INFO") && bookedTrip.getDataMap("PNR_INFO").isThere("LIST_DOCUMENT"))
            {
                PnrInfo pnrInfoEntity = new PnrInfo();
                InitInterface<PnrInfo> pnrInfoInitImpl = new PnrInfoInitImpl(bookedTrip.getDataMap("PNR_INFO"), tripList.getTravellerGroup());
                pnrInfoEntity.init(pnrInfoInitImpl, fareContext);
                tripList.setPnrInfo(pnrInfoEntity);
            }
        }
       
        // Initialize the Search
        Search search = tripList.getSearch();
        // An existing Search is reused, so earlier values survive unless one of the pricing types
        // below is non-null.
        if (search == null)
        {
            search  = new Search();
            tripList.setSearch(search);
        }

        String pricingType = m_input.getString("PRICING_TYPE");
        String backupPricingType = m_input.getString("BACKUP_PRICING_TYPE");

        // if pricing type is not found - it may reside in OD parameters themself
        // just read it from the first od
        if (pricingType == null)
        {
            // Fallback example: when PRICING_TYPE is missing at the top level but
            // LIST_ITINERARY[0].ELEMENT.PRICING_TYPE is "X", the search gets "X". Only the first
            // itinerary is looked at, and BACKUP_PRICING_TYPE has no such fallback.
            DataList listItinerary = m_input.getAsDataList("LIST_ITINERARY");
            if (listItinerary != null && listItinerary.size() > 0)
            {
                DataMap dmItinerary = listItinerary.getDataMapAt(0);

                if (dmItinerary != null && !dmItinerary.isEmpty())
                {
                    DataMap dmElement = dmItinerary.getDataMap("ELEMENT");

                    if (dmElement != null && dmElement.isThere("PRICING_TYPE"))
                    {
                        pricingType = dmElement.getString("PRICING_TYPE");
                    }
                }
            }
        }
          
    	if (pricingType != null)
    		search.setPricingType(pricingType);
    	if (backupPricingType != null)
    		search.setBackupPricingType(backupPricingType);
    	
    	boolean priceByInput = false;
        boolean hasPricingOptionsInList = false;

        // hasPricingOptionsInList becomes true only when the list exists and its first entry is a
        // non-null map. priceByInput is true only when that entry's IS_PRICE_BY_INPUT is true.
        // Both flags steer which PTC discount sources are read.
        DataList listPricingOptions = m_input.getDataList("LIST_PRICING_OPTIONS");
    	
      DataMap pricingOptions = null;
        
      if (listPricingOptions != null)
      {
          pricingOptions = listPricingOptions.getFirstDataMap();
          if (pricingOptions != null)
          {
              hasPricingOptionsInList = true;
              if (pricingOptions.getBool("IS_PRICE_BY_INPUT"))
              {
                  priceByInput = true;
              }
          }
      }

      // Initialize Ptc discounts (split by pricing with PTC per segment, and specific traveller or specific ptc)
      FareOptions fareOptions = initializePtcDiscounts(fareContext, tripList, priceByInput, hasPricingOptionsInList, pricingOptions);
      
      // Initialize ForceLowestPricingSolution
      if (m_input.isThere("FORCE_LOWEST_PRICING_SOLUTION"))
      {  
         // The force-lowest flag is applied only when the key exists and gives a non-null Boolean.
         Boolean forceLowestPricingSolution = m_input.getBoolean("FORCE_LOWEST_PRICING_SOLUTION");
         if (forceLowestPricingSolution != null)
         {
             fareOptions.setForceLowestPricingSolution(forceLowestPricingSolution);
         }
      }

       // Process TravelSponsor
       // Abonne process
       if (FareFactory.isAbonneProcess(m_input, fareContext.getSiteContext()))
       {
           // Only one sponsor initializer runs. The Abonne check takes precedence over the
           // BilletPrime site check, which takes precedence over an explicit TRAVEL_SPONSOR key.
           // In the first two branches the result is set on both the trip list and its traveller
           // group.
           TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();
           TravelSponsorInfoAbonneInitImpl initializer = new TravelSponsorInfoAbonneInitImpl(m_input);
           initializer.init(fareContext, travelSponsorInfo);

           tripList.setTravelSponsorInfo(travelSponsorInfo);
           tripList.getTravellerGroup().setTravelSponsorInfo(travelSponsorInfo);
       }
       // BilletPrime site
       else if (FareFactory.isBilletPrimeSite(fareContext.getSiteContext()))
       {
           TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();
           TravelSponsorInfoBilletPrimeInitImpl initializer = new TravelSponsorInfoBilletPrimeInitImpl(m_input);
           initializer.init(fareContext, travelSponsorInfo);
          
           tripList.setTravelSponsorInfo(travelSponsorInfo);
           tripList.getTravellerGroup().setTravelSponsorInfo(travelSponsorInfo);
       }
       else if(m_input.isThere("TRAVEL_SPONSOR"))
       {
           // In this branch the trip list is handed to TravelSponsorInfoInitImpl, and this method
           // itself does not store the resulting info on the trip list or the traveller group.
           TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();
           TravelSponsorInfoInitImpl travelSponsorInitializer = new TravelSponsorInfoInitImpl(m_input, tripList);
           travelSponsorInfo.init(travelSponsorInitializer, fareContext);
       }
       
       // Redemption options are rebuilt from the pricing options and the site configuration, and
       // then the award tier is taken from TRAVEL_SPONSOR when present.
       initializeRedemptionOptions(tripList, fareContext);

       initializeAwardOptions(fareOptions);
    }

    /**
     * PTC discounts initialisation.
     * 
     * @param fareContext
     * @param tripList
     * @param priceByInput
     * @param hasPricingOptionsInList
     * @param pricingOptions
     * @return The FareOptions where PTC discounts has been set.
     * @throws FareBaseException
     */
    protected FareOptions initializePtcDiscounts(FareContext fareContext, TripList tripList, boolean priceByInput, boolean hasPricingOptionsInList, DataMap pricingOptions) throws FareBaseException {

        // This may lazily attach the traveller group's FareOptions to the trip list. It returns
        // null when neither holder exists, and the discount blocks below are then skipped.
        FareOptions fareOptions = getFareOptions(tripList);

        // Process pricing with PTC on each segment
        if (hasPricingOptionsInList) {
            if (tripList.getTravellerGroup() != null && tripList.getRequestedItinerary() != null && fareOptions != null) {
                // Per-segment customer discount options are processed only when the pricing
                // options list had a first entry, the traveller group, the requested itinerary and
                // the fare options all exist, and the fare options already carry a per-segment
                // list.
                List<PricingCustomerSegmentOption> pricingCustomerSegmentOptions = fareOptions.getDiscountPerCustomerPerSegmentList();
                if (pricingCustomerSegmentOptions != null) {
                    DiscountCustomerSegmentOptionInitImpl discountCustomerSegmentOptionInitImpl =
                            new DiscountCustomerSegmentOptionInitImpl(tripList.getTravellerGroup().getTravellers(), tripList.getRequestedItinerary(), pricingOptions);
                    discountCustomerSegmentOptionInitImpl.init(fareContext, pricingCustomerSegmentOptions);
                }
            }
        }

        // Process Traveller info and discounts.
        if (fareOptions != null && !fareOptions.isPricingWithPTCPerSegmentRequested()) {

            // We consider that there are four ways to pass discounts, try in order :
            // 1- Try to read "LIST_TRAVELLER_INFO" from pricingOptions if one is
            // provided
            // 2- If not found try to read from the request itself.
            // 3- If no valid traveller info is found yet, try PTC.
            // 4- If no valid PTC, try traveller specific data

            {
                // The pricing options entry is read first. The request-level LIST_TRAVELLER_INFO
                // is read only when that gave nothing and price-by-input is off, so in
                // price-by-input mode a missing list in the pricing options means no traveller
                // info at all.
                DataList listTravellerInformation = null;

                if (hasPricingOptionsInList) {
                    listTravellerInformation = pricingOptions.getDataList("LIST_TRAVELLER_INFO");
                }
                if (listTravellerInformation == null && !priceByInput) {
                    listTravellerInformation = m_input.getAsDataList("LIST_TRAVELLER_INFO");
                }

                initPTCFromListTravellerInfo(fareContext, tripList, listTravellerInformation);

                // Initialise PTC info from the global list of PTC codes passed for
                // all passengers
                // If relevant PTC data has been passed from "LIST_TRAVELLER_INFO",
                // we leave it as is, and don't try to interpret other data.
                if ((!hasPricingOptionsInList || !priceByInput) && PTCTools.getNumberPtcDiscountCodes(tripList.getFareOptions(), true) == 0) {

                    // 3 - Process global list of PTC
                    DataList listPTCDiscount = m_input.getAsDataList("LIST_PTC_DISCOUNT");
                    initPTCFromListPTCDiscountCode(fareContext, tripList, listPTCDiscount);

                    // 4 - Process global list of Traveller
                    if (PTCTools.getNumberPtcDiscountCodes(tripList.getFareOptions(), true) == 0) {
                        DataList dlListTraveller = m_input.getAsDataList("LIST_TRAVELLER");
                        initPTCFromListTraveller(fareContext, tripList, dlListTraveller);
                    }
                }
            }
        }

        // Manual Override Fare Amount
        initManualOverrideFareAmount(tripList);

        // ForcePTC
        initForcePTC(tripList, pricingOptions, priceByInput);

        // The returned object is the one fetched at the start, so it is null when the trip list
        // had neither fare options nor a traveller group.
        return fareOptions;
    }
    
    /**
     * The requested Trip is initialised from the whole request and the trip list, then stored as
     * the requested recommendation rather than added to the list of trips.
     */
    protected void createRequestedRecommendation(TripList tripList, FareContext fareContext)throws FareBaseException
    {
       // create the requested Trip
       InitInterface<Trip> tripInitImpl = new TripInitImpl(m_input,tripList);
       Trip trip = new Trip();
       trip.init(tripInitImpl,fareContext);
       tripList.setRequestedRecommendation(trip);  
    }

    /**
     * FORCE_PTC in the pricing options takes precedence. The top-level key is read only when that
     * value is missing and price-by-input is off. For example, pricing options without FORCE_PTC,
     * priceByInput false and a top-level true give true, while the same case with priceByInput
     * true leaves the flag untouched.
     */
    private void initForcePTC(TripList tripList, DataMap pricingOptions, boolean priceByInput)
    {
        Boolean forcePTC = pricingOptions != null ? pricingOptions.getBoolean("FORCE_PTC") : null;
        if (forcePTC != null)
        {
            getFareOptions(tripList).setForcePTC(forcePTC);
        }
        if (forcePTC == null && !priceByInput)
        {
            forcePTC = m_input.getBoolean("FORCE_PTC");
            if (forcePTC != null)
            {
                getFareOptions(tripList).setForcePTC(forcePTC);
            }
        }
    }
    
    /**
     * Copies SITE into the trip list's community and LANGUAGE into its language, each read without
     * a presence check.
     */
    protected void initMultipleFaring(TripList tripList)
    {
       String site =  m_input.getString("SITE");
       tripList.setCommunity(site);

       String language = m_input.getString("LANGUAGE");
       tripList.setLanguage(language);
    }

    /**
     * Update the PricedPaxOnly indicator
     * 
     * @param fareContext
     * @param tripList
     * @throws FareBaseException
     */
    public void updatePricedPaxOnlyIndicator(FareContext fareContext, TripList tripList) throws FareBaseException
    {
       // The && chain is evaluated left to right, so the purely domestic itinerary check runs only
       // when the site and the flow allow pricing passengers only and an infant type is found. The
       // result goes to the fare commands implementation already stored on the trip list, such as
       // the one init sets.
       FareCommandsCommon fareCommandsAndOptions = tripList.getFareCommandsImplementation();
       
        boolean priceOnlyPax = 
               isPricePaxOnlyAllowedForSite(fareContext.getSiteContext())
            && isPricePaxOnlyAllowedForFlow(fareContext.getFlowSignature())
            && foundInfantsType(tripList.getTravellerGroup()) != null
            && isPurelyDomesticItinerary(tripList, fareContext);
        
        fareCommandsAndOptions.setPriceOnlyPaxOnDomesticItinerary(priceOnlyPax);
    }

    /**
     * Collects the segments of every element of the requested itinerary, in element order, into a
     * new list and skips null segments. The iterator runs over that list, so later changes to the
     * itinerary do not affect an iteration already in progress.
     */
    @Override
    protected Iterator getSegmentsIterartor(TripList tripList)
    {
        List<Segment> collectedSegments = new ArrayList<>();

        Itinerary itinerary = tripList.getRequestedItinerary();
        
        Iterator elements = itinerary.elementIterator();
        
        while (elements.hasNext())
        {
            Element element = (Element)elements.next();

            Element.SegmentIterator segments = element.segmentIterator();

            while (segments.hasNext())
            {
                Segment segment = segments.next();
                
                if (segment != null)
                {
                    collectedSegments.add(segment);
                }
            }
        }
        
        return collectedSegments.iterator();
    }



    /**
     * This method returns the fare options of the trip list, initializing them if needed
     * @param tripList
     * @return the {@link FareOptions}, or null when there is no traveller group
     */
    protected FareOptions getFareOptions(TripList tripList)
    {
        // Returns the trip list's own fare options when they are set; otherwise it defers to
        // initFareOptions, which can still return null.
        return  tripList.getFareOptions() != null ? tripList.getFareOptions() : initFareOptions(tripList);
    }

    /**
     * Lazy init fare options
     * @param tripList
     * @return the {@link FareOptions}
     */
    public static FareOptions initFareOptions(TripList tripList)
    {
        // Without a traveller group it returns null and leaves the trip list unchanged, so a later
        // call tries again. Otherwise the group's FareOptions is reused, or created and stored on
        // the group, and then set on the trip list, so both point to one instance.
        if (tripList.getTravellerGroup() == null)
        {
            return null;
        }
        FareOptions fareOptions = tripList.getTravellerGroup().getFareOptions();

        if (fareOptions == null)
        {
            fareOptions = new FareOptions();
            tripList.getTravellerGroup().setFareOptions(fareOptions);
        }
        tripList.setFareOptions(fareOptions);
        return fareOptions;
    }

    /**
     * Stamps the same PTC discount source code on every traveller returned by the group's
     * iterator; a null group is ignored. Callers pass 2 for LIST_TRAVELLER_INFO, 4 for
     * LIST_PTC_DISCOUNT and 3 for LIST_TRAVELLER.
     */
    private static void setPTCSource(TravellerGroup travellerGroup, int ptcSource)
    {
        if (travellerGroup == null)
        {
            return;
        }
        Iterator travellerIterator = travellerGroup.iterator();
        while(travellerIterator.hasNext()){
            Traveller traveller = (Traveller)travellerIterator.next();
            traveller.setPTCDiscountSource(ptcSource);
        }
    }

    /**
     * Implements <code>LIST_TRAVELLER_INFO</code> initialisation<br>
     * 
     * Update discounts for each traveller.<br>
     * 
     * @param fareContext
     * @param tripList
     * @param listTravellerInformation <br>
     *            Contains data coming from the request.
     */
    protected void initPTCFromListTravellerInfo(FareContext fareContext, TripList tripList, DataList listTravellerInformation)
    {
        // This needs a FareOptions. When getFareOptions returns null, the method returns at once:
        // no discounts are added, no source code is set, and nothing is written back to the
        // traveller group.
        FareOptions fareOptions = getFareOptions(tripList);

        // FareOptions object is required to process PTC.
        if (fareOptions == null)
        {
            return;
        }

        TravellerGroup travellerGroup = tripList.getTravellerGroup();

        // At this line we have a valid fare options ref,
        // and the discount info belong to the traveler
        // controle and set up the fare options travel discount info
        if (listTravellerInformation != null)
        {
            // Update discount for each Traveller (Set Discounts and set PTCs)
            for (Iterator iterTravellerInformation = listTravellerInformation.iterator(); iterTravellerInformation.hasNext();)
            {
                DataMap travellerInformationDM = (DataMap)(iterTravellerInformation.next());

                DataMap discountInformationDM = null;
                DataMap ptcDiscountInformationDM = null;
                TravellerDiscountInfo travellerDiscountInfo = null;

                // Traveller object required
                Traveller traveller = null;
                // Entries without TRAVELLER_ID are skipped. IS_INFANT defaults to false, so an
                // entry names an infant only when that key is present and true.
                if (travellerInformationDM != null && travellerInformationDM.containsKey("TRAVELLER_ID"))
                {
                    int travellerId = travellerInformationDM.getInteger("TRAVELLER_ID");
                    boolean isInfant = travellerInformationDM.containsKey("IS_INFANT") ? travellerInformationDM.getBool("IS_INFANT") : false;

                    // The search stops at the first traveller whose id matches and resolves to a
                    // non-null traveller. When an infant id matches a NonInfant that has no
                    // infant, the error is logged and the search goes on with the next traveller.
                    for (Iterator<Traveller> travellerIterator = getTravellerIterator(travellerGroup, isInfant); traveller == null && travellerIterator.hasNext();)
                    {
                        Traveller trvl = travellerIterator.next();
                        if (trvl.getTravellerId() == travellerId)
                        {
                            // In the infant case the id is matched against the adult, and the
                            // adult's infant is the one that receives the discount. When the group
                            // has no non-infants, the infant iterator is searched and the matching
                            // traveller is used directly.
                            if(isInfant && trvl instanceof NonInfant)
                            {
                                traveller = ((NonInfant) trvl).getInfant();
                            }
                            else
                            {
                                traveller = trvl;
                            }
                            
                            // If traveller exists
                            if (traveller != null)
                            {
                                // if there is discount information
                                if ((discountInformationDM = travellerInformationDM.getDataMap("DISCOUNT_INFO")) != null
                                        // if there is ptc discount information for this discount
                                        && (ptcDiscountInformationDM = discountInformationDM.getDataMap("PTC_INFO")) != null)
                                {
                                    //  Read IS_CUMULATIVE_DISCOUNT attribute
                                    boolean isCumulativeDiscount =  ptcDiscountInformationDM.containsKey("IS_CUMULATIVE_DISCOUNT") ? ptcDiscountInformationDM.getBool("IS_CUMULATIVE_DISCOUNT") : false;
                                    
                                    DataList ptcDL = ptcDiscountInformationDM.getAsDataList("LIST_PTC");
                                    
                                    // if there is something to process
                                    if (ptcDL != null && ptcDL.size() != 0)
                                    {
                                        //All discounts will be added to this PTCDiscountInfo
                                        PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo(traveller.getType());
                                        // Each matched entry yields one PTCDiscountInfo typed with
                                        // the traveller's type, holding one Discount per LIST_PTC
                                        // item that has a CODE; items without a CODE are skipped.
                                        // The info is added even when every item lacked a CODE, as
                                        // long as LIST_PTC itself is non-empty.
                                        ptcDiscountInfo.setIsCumulativeDiscount(isCumulativeDiscount);
                                        Iterator iterPTCDiscount = ptcDL.iterator();
                                        while (iterPTCDiscount.hasNext())
                                        {
                                            DataMap ptcDM = (DataMap)iterPTCDiscount.next();
                                            String ptcCode = null;
                                            if (ptcDM != null && (ptcCode = ptcDM.getString("CODE")) != null)
                                            {
                                                String ptcName = ptcDM.getString("NAME");

                                                CodeDescriptor ptcType = new CodeDescriptor(ptcCode);
                                                ptcType.setName(ptcName);
                                                // Instantiate a new object.
                                                Discount discount = new Discount(ptcType);
                                                // nothing to do for the discount amount
                                                ptcDiscountInfo.addDiscount(discount);
                                            }

                                        } // end of while (iterPTCDiscount.hasNext())
                                        travellerDiscountInfo = new TravellerDiscountInfo(traveller);
                                        travellerDiscountInfo.addDiscountInfo(ptcDiscountInfo);
                                        fareOptions.addTravellerDiscountInfo(travellerDiscountInfo);
                                    } // end of if (ptcDL != null && ptcDL.size() !=
                                      // 0)
                                } // end of if ((discountInformationDM =


                            } 
                            else if (s_logger.isErrorEnabled())
                            {
                                s_logger.error("LIST_TRAVELLER_INFO: No traveller found for this traveller id = " + travellerId);
                            }
                        } // end of if (trvl.getTravellerId() == travellerId)
                    } // end for each traveller
                } // end of if (travellerInformationDM != null &&
                  // travellerInformationDM.containsKey("TRAVELLER_ID"))
            }
            // Source code 2 is set on all travellers whenever the list is non-null, even when no
            // entry matched a traveller.
            setPTCSource(travellerGroup, 2);
        }

        // The fare options are written back to the traveller group, so the group and the trip list
        // stay linked to the same object.
        if (tripList.getTravellerGroup() != null)
        {
            tripList.getTravellerGroup().setFareOptions(fareOptions);
        }
    }

    /**
     * Gets the iterator of non-infant or infant travellers depending on given flag
     *
     * @param travellerGroup
     * @param isInfant flag for infant check
     * @return the iterator of travellers
     */
    private Iterator<Traveller> getTravellerIterator(TravellerGroup travellerGroup, boolean isInfant)
    {
        // When an infant entry is given and the group has no non-infant travellers, infants are
        // searched directly. In every other case non-infants are searched, and an infant is then
        // reached through its adult.
        Iterator<Traveller> travellerIt = null;
        if(isInfant && !travellerGroup.nonInfantIterator().hasNext())
        {
            travellerIt = travellerGroup.infantIterator();
        }
        else
        {
            travellerIt = travellerGroup.nonInfantIterator();
        }
        return travellerIt;
    }

    /**
     * Implements <code>LIST_PTC_DISCOUNT</code> initialisation<br>
     * 
     * Update discounts having same ptc to all travellers.<br>
     * 
     * @param fareContext
     * @param tripList
     * @param listPTCDiscount <br>
     *            &lt;LIST_PTC_DISCOUNT&gt; tag is optional. Contains data coming
     *            from the request.
     */
    protected void initPTCFromListPTCDiscountCode(FareContext fareContext, TripList tripList, DataList listPTCDiscount)
    {
        FareOptions fareOptions = getFareOptions(tripList);

        // FareOptions object is required to process PTC.
        if (fareOptions == null)
        {
            return;
        }

        // At this line we have a valid fare options ref,
        // and the discount info belong to the traveler
        // controle and set up the fare options travel discount info
        if (listPTCDiscount != null)
        {

            // Null codes are dropped and order is kept. For example, ["A", null, "B"] gives ["A",
            // "B"]. The initial capacity is at least 1, so an empty input list still creates a
            // usable list.
            List<String> tempPTCList =  new ArrayList<>(listPTCDiscount.size() > 0 ? listPTCDiscount.size() : 1);

            // for each ptc
            for (int i = 0; i < listPTCDiscount.size(); i++)
            {
                String ptcCode = listPTCDiscount.getStringAt(i);
                if (ptcCode != null)
                {
                    tempPTCList.add(ptcCode);
                }
            }

            // The same code list is applied to every traveller, so LIST_PTC_DISCOUNT cannot give
            // different travellers different codes. Source code 4 follows whenever the list is
            // non-null, even when it was empty.
            PTCTools.setAllTravellersSamePtcDiscountCodes(tripList, tempPTCList, true, false);

            setPTCSource(tripList.getTravellerGroup(), 4);
        }
    }

    /**
     * 
     * Implements <code>LIST_TRAVELLER</code> discount initialisation
     * 
     * @param fareContext
     * @param tripList
     * @param listTraveller <br>
     *            Contains data coming from the request.<br>
     */
    protected void initPTCFromListTraveller(FareContext fareContext, TripList tripList, DataList listTraveller)
    {
        // This needs a FareOptions and a non-empty traveller collection, and returns early
        // otherwise. When it returns early, no source code is set.
        FareOptions fareOptions = getFareOptions(tripList);

        boolean ptcUsed = false;

        // FareOptions object is required to process PTC.
        if (fareOptions == null)
        {
            return;
        }

        if (listTraveller != null)
        {
            Collection travellerCollection = tripList.getTravellerGroup() != null ? tripList.getTravellerGroup().getTravellers() : null;

            if (travellerCollection == null || travellerCollection.isEmpty())
            {
                return;
            }

            Iterator iterTraveller = travellerCollection.iterator();
            Iterator iterTravellerDM = listTraveller.iterator();

            // Update discount for each Traveller (Set Discounts and set PTCs)
            while (iterTravellerDM.hasNext() && iterTraveller.hasNext())
            {

                DataMap travellerDM = (DataMap)(iterTravellerDM.next());

                if (travellerDM == null)
                {
                    continue;
                }
                Traveller traveller = null;
                if (travellerDM.containsKey("TRAVELLER_ID"))
                {
                    int travellerId = travellerDM.getInteger("TRAVELLER_ID");

                    Traveller searchedTraveller = tripList.getTravellerGroup().getTravellerById(travellerId);

                    if (searchedTraveller != null)
                    {
                        traveller = searchedTraveller;
                    }
                    else
                    {
                        traveller = (Traveller)iterTraveller.next();
                        traveller.setTravellerId(travellerId);
                    }
                }
                else
                {
                    traveller = (Traveller)iterTraveller.next();
                }

                // hasInfant is true only when the INFANT key is present and its map is not empty.
                boolean hasInfant =
                        travellerDM.containsKey("INFANT") ? !travellerDM.getDataMap("INFANT").isEmpty()
                                                         : false;

                DataList listPTC = travellerDM.getAsDataList("LIST_PTC_DISCOUNT");

                if (listPTC != null)
                {

                    // The source code 3 marker is set as soon as any entry carries
                    // LIST_PTC_DISCOUNT, even when its traveller type or codes turn out unusable.
                    ptcUsed = true;

                    DataMap travellerTypeDM = travellerDM.getDataMap("TRAVELLER_TYPE");

                    if (travellerTypeDM != null && travellerTypeDM.containsKey("CODE"))
                    {
                        // Get the traveller type code
                        PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo(travellerTypeDM.getString("CODE"));

                        // The infant info is typed "INF" and receives the same Discount instances
                        // as the adult's info, so the two share those objects.
                        PTCDiscountInfo ptcDiscountInfoInfant = new PTCDiscountInfo("INF");

                        Iterator iterPTC = listPTC.iterator();
                        while (iterPTC.hasNext())
                        {
                            DataMap ptcDM = (DataMap)iterPTC.next();

                            if (ptcDM != null)
                            {
                                String ptcCode = ptcDM.getString("CODE");
                                String ptcName = ptcDM.getString("NAME");

                                if (ptcCode != null && ptcCode.length() > 0)
                                {
                                    CodeDescriptor ptcType = new CodeDescriptor(ptcCode);
                                    ptcType.setName(ptcName);

                                    // Instantiate a new object.
                                    Discount discount = new Discount(ptcType);

                                    ptcDiscountInfo.addDiscount(discount);

                                    ptcDiscountInfoInfant.addDiscount(discount);
                                }
                            }

                        } // end of while (iterPTC.hasNext())

                        // if not empty
                        if (ptcDiscountInfo.getDiscounts() != null && !ptcDiscountInfo.getDiscounts().isEmpty())
                        {

                            TravellerDiscountInfo travellerDiscountInfo = new TravellerDiscountInfo(traveller);

                            travellerDiscountInfo.addDiscountInfo(ptcDiscountInfo);

                            // Add Discount Info to FareOptions
                            fareOptions.addTravellerDiscountInfo(travellerDiscountInfo);
                            
                            // Add infant to FareOptions
                            Traveller infant = null;
                            // The infant is either the NonInfant's own infant or the traveller
                            // itself when that traveller is an Infant.
                            if (hasInfant)
                            {
                                if(traveller instanceof NonInfant)
                                {
                                    infant = ((NonInfant) traveller).getInfant();
                                } 
                                else if(traveller instanceof Infant)
                                {
                                    infant = traveller;
                                }
                                TravellerDiscountInfo travellerDiscountInfoInfant = new TravellerDiscountInfo(infant);
                                travellerDiscountInfoInfant.addDiscountInfo(ptcDiscountInfoInfant);

                                fareOptions.addTravellerDiscountInfo(travellerDiscountInfoInfant);
                            }
                        }

                    } // if (travellerTypeDM != null &&
                      // travellerTypeDM.containsKey("CODE"))
                }  // if (listPTC != null)
            } // while (iterTravellerDM.hasNext() &&
              // iterTraveller.hasNext())
        } // if (listTraveller != null)

        if (ptcUsed)
        {
            setPTCSource(tripList.getTravellerGroup(), 3);
        }
    }
    
    /**
     * This method set the indicator for convert2miles option for accruals
     * 
     * @param fareOptions
     */
    void setConvertToMiles(FareOptions fareOptions)
    {
        // The value is trimmed and upper-cased before the check. For example, " true " adds
        // CONVERSION, "false" adds nothing, and "yes" throws IllegalArgumentException. An absent
        // key changes nothing.
        String ctm = m_input.getString("CONVERT_TO_MILES");
        if (ctm != null)
        {
            ctm = ctm.toUpperCase().trim();
            if (!(ctm.equals("TRUE") || ctm.equals("FALSE")))
            {
                throw new IllegalArgumentException("CONVERT_TO_MILES must be either TRUE or FALSE");
            }

            if (ctm.equals("TRUE"))
            {
                fareOptions.addRedemptionOption(RedemptionOption.CONVERSION);
            }
        }
    }

    /**
     * This method initialize Redemption Options based on received DataList
     * @param fareOptions 
     * @param listRedemptionOptions 
     */
    void setRedemptionOptions(FareOptions fareOptions, DataList listRedemptionOptions)
    {
        // Each CODE is trimmed and upper-cased and then compared with the names of ACCRUAL and
        // CONVERSION. Unknown codes are ignored, and an empty or null list adds nothing.
        if (CollectionUtils.isNotEmpty(listRedemptionOptions))
        {
            for (int i = 0; i < listRedemptionOptions.size(); i++)
            {
                DataMap redemptionOption = listRedemptionOptions.getDataMapAt(i);
                String redemptionCode = redemptionOption.getString("CODE").trim().toUpperCase();
                if (redemptionCode.equals(RedemptionOption.ACCRUAL.getName()))
                {
                    fareOptions.addRedemptionOption(RedemptionOption.ACCRUAL);
                }
                else if (redemptionCode.equals(RedemptionOption.CONVERSION.getName()))
                {
                    fareOptions.addRedemptionOption(RedemptionOption.CONVERSION);
                }
            }
        }
    }

    /**
     * Retrieve the list of Redemption Options
     * @return DataList
     */
    protected DataList getListRedemptionOptions()
    {
        // Only the first entry of LIST_PRICING_OPTIONS is inspected. The method returns null when
        // the list, that entry or its LIST_REDEMPTION_OPTIONS key is missing.
        DataList listPricingOptions = m_input.getDataList("LIST_PRICING_OPTIONS");

        DataMap pricingOptions = null;

        if (listPricingOptions != null)
        {
            pricingOptions = listPricingOptions.getFirstDataMap();
            if (pricingOptions != null && pricingOptions.isThere("LIST_REDEMPTION_OPTIONS"))
            {
                return pricingOptions.getAsDataList("LIST_REDEMPTION_OPTIONS");
            }
        }
        return null;
    }

    /**
     * This method initialize Manual Fare Amount Override received in the
     * LIST_PRICING_OPTIONS
     * 
     * @param tripList
     * 
     */
    protected void initManualOverrideFareAmount(TripList tripList)
    {
        // Only the first pricing options entry counts, and nothing is done unless
        // PRICE_AMOUNT_OVERRRIDE_VALUE is present there. The currency is applied whenever its key
        // is present, even when the amount reads as null.
        DataList listPricingOptions = m_input.getDataList("LIST_PRICING_OPTIONS");

        DataMap pricingOptions = null;

        if (listPricingOptions != null)
        {
            pricingOptions = listPricingOptions.getFirstDataMap();
            if (pricingOptions != null && pricingOptions.isThere("PRICE_AMOUNT_OVERRRIDE_VALUE"))
            {
                Float manualOverrideFareAmount = pricingOptions.getFloat("PRICE_AMOUNT_OVERRRIDE_VALUE");
                FareOptions fareOptions = tripList.getFareOptions(true);
                if (manualOverrideFareAmount != null)
                {
                    fareOptions.setManualOverrideFareAmount(manualOverrideFareAmount);
                }

                // Update the currency code
                if (pricingOptions.isThere("TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY"))
                {
                    String manualOverrideCurrency = pricingOptions.getString("TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY");
                    fareOptions.setManualOverrideCurrencyCode(manualOverrideCurrency);
                }
            }
        }
    }

    /**
     * This method returns the last FARE_HOST_COMMAND
     * @return a String
     */
    protected String getLastFareHostCommand()
    {
        // Returns the FARE_HOST_COMMAND of the first entry in LIST_ORIGINAL_FARE_HOST_COMMAND, or
        // null when the list or that entry is missing.
        DataList listOriginalFareHostCommand = m_input.getDataList("LIST_ORIGINAL_FARE_HOST_COMMAND");
        String lastFareHostCommand = null;

        if (listOriginalFareHostCommand != null)
        {
            DataMap originalFareHostCommand = listOriginalFareHostCommand.getFirstDataMap();
            if (originalFareHostCommand != null)
            {
                lastFareHostCommand = originalFareHostCommand.getString("FARE_HOST_COMMAND");
            }
        }
        return lastFareHostCommand;
    }

    private void initializeAwardOptions(FareOptions fareOptions)
    {
        // The award tier is set only when the full path TRAVEL_SPONSOR, AWARD_ACCOUNT,
        // AWARD_ACCOUNT_LEVEL exists; any missing level leaves the fare options unchanged.
        if (m_input.isThere("TRAVEL_SPONSOR"))
        {
            DataMap travelSponsorDM = m_input.getDataMap("TRAVEL_SPONSOR");
            if (travelSponsorDM.isThere("AWARD_ACCOUNT"))
            {
                DataMap awardAccountDM = travelSponsorDM.getDataMap("AWARD_ACCOUNT");
                if (awardAccountDM.isThere("AWARD_ACCOUNT_LEVEL"))
                {
                    String tierLevel = awardAccountDM.getString("AWARD_ACCOUNT_LEVEL");
                    fareOptions.setAwardTierLevel(tierLevel);
                }               
            }
        }
    }
}
