/*
 * Abstract base that builds the pricing output DataMap of a Trip. build first gets every
 * trip-level field from buildWithoutListItinerary. It then either copies the input itinerary list
 * or builds the itinerary and adds its cabins. Last it adds the ticket designator and, when the
 * tickets carry fare family descriptions, a DICTIONARY. Subclasses can override the protected
 * hooks that choose the PNR tickets builder and build the dictionary.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.jcp.business.fare.fareoutputdata.Dictionary;
import com.dalrotia.jcp.business.fare.fareoutputdata.IDictionary;
import com.dalrotia.jcp.business.farefamilydescription.IFareFamilyDesc;
import com.dalrotia.jcp.framework.lean.api.infrastructure.JCPContextProvider;
import com.dalrotia.jcp.framework.service.conversion.BeanToDataMap;
import com.dalrotia.ocg.standard.business.fare.todictionary.PnrTicketsFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.fare.todictionary.PnrTicketsFaringWithFareClassDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramConverter;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.OnHoldInformationDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Build DataMap with data from Trip.
 * <br/>
 * <br/>
 * 
 */
public abstract class TripDataMapBuilder implements DataMapBuilderInterface<Trip> {

  protected TripDataMapBuilder() {
    super();
    // Empty constructor
  }

  @Override
  public DataMap build(Trip trip, DataMapBuilderContext context) {

    final DataMap tripFare = buildWithoutListItinerary(trip, context);
    
    // The input itinerary list is copied when the settings ask for a copy, except in an ATC flow
    // whose initial product is FlexPricer. For example, an ATC flow that started from FlexPricer
    // always takes the else branch and rebuilds the itinerary.
    if (context.settings().needToDoACopyOfListItineraryFromInput() && 
      (!context.settings().isATCFlow() || 
      !context.getFlowSignature().getInitialProduct().equals(FlowSignature.INITIAL_PRODUCT_FLEXPRICER))) {
      tripFare.put("LIST_ITINERARY", trip.getItineraryDataListForCopy());
    }
    else {
      final Itinerary itinerary = trip.getItinerary();
      final ItineraryDataMapBuilder itineraryDataMapBuilder = ItineraryDataMapBuilder.getInstanceOf();

      // putAll must run first, because it brings in the LIST_ITINERARY that addListCabin reads on
      // the next line.
      tripFare.putAll(itineraryDataMapBuilder.build(itinerary, context));
      DataMapBuilderUtilities.addListCabin(tripFare.getDataList("LIST_ITINERARY"), trip, context);
    }

    // Add ticket designator of the trip
    final String ticketDesignator = trip.getTicketDesignator();
    // A null or empty designator is skipped. buildWithoutListItinerary has already written the
    // same value under this key.
    if (ticketDesignator!=null && ticketDesignator.length()!=0) {
      tripFare.put("TICKET_DESIGNATOR", trip.getTicketDesignator());
    }
    
    DataMap dictionaryMap = buildDictionaryWithFareFamilyDescription(trip, context);
    // generateDictionaryDataMap returns null when no description was found, so DICTIONARY then
    // stays absent.
    if(dictionaryMap!=null) {
      tripFare.add("DICTIONARY", dictionaryMap);
    }
    
    return tripFare;
  }

  /**
   * Used to get the trip data map without the list of itineraries
   *
   * @param entity
   * @param context
   * @return DataMap
   */
  public DataMap buildWithoutListItinerary(Trip entity, DataMapBuilderContext context) {

    final Trip trip = entity;
    final DataMap tripFare = new DataMap();

    // Add list of PnrTickets
    final DataList listPNR = new DataList();
    // The builder is chosen once per trip from isFareClassNeeded and is shared by all of its PNRs.
    final DataMapBuilderInterface<PnrTickets> pnrTicketsDataMapBuilder =
        getPnrTicketsDataMapBuilder(trip, context);
    Recommendation.PnrTicketsIterator iter = trip.pnrTicketsIterator();
    while (iter.hasNext()) {
      final PnrTickets pnrTickets = iter.next();
      final DataMap pnrTicketsDataMap = pnrTicketsDataMapBuilder.build(pnrTickets, context);
      // The trip-level price-by-input fills only PNR maps that lack one. When the trip has none
      // either, the key stays absent.
      if(!pnrTicketsDataMap.isThere("PRICE_BY_INPUT")){
        final DataMap priceByInput = trip.getPriceByInput();
        if(priceByInput!=null){
          pnrTicketsDataMap.put("PRICE_BY_INPUT", priceByInput);
        }
      }
      listPNR.add(pnrTicketsDataMap);
    }

    final int fareId = trip.getFareId();
    // -1 means unset. Ids are written as strings, so 42 becomes "42".
    if (fareId != -1) {
      tripFare.put("FARE_ID", Integer.toString(fareId));
    }
    final int passCorporateId = trip.getPassCorporateId();
    if (passCorporateId != -1) {
      tripFare.put("PASS_CORPORATE_ID", Integer.toString(passCorporateId));
    }
    final int priceByInputId = trip.getPriceByInputId();
    if (priceByInputId != -1) {
    tripFare.put("PRICE_BY_INPUT_ID", Integer.toString(priceByInputId));
    }
    // Unlike the fields around it, this value and the ticketing time limits below are written
    // without a null check.
    tripFare.put("PRICE_BY_INPUT", trip.getPriceByInput());      
    tripFare.put("LIST_PNR", listPNR);
    tripFare.put("TICKETING_TIME_LIMIT", trip.getTicketingTimeLimit());
    if (trip.getPendingTimeLimit() != null) {
      tripFare.put("PENDING_TIME_LIMIT", trip.getPendingTimeLimit());
    }
    tripFare.put("TICKETING_TIME_LIMIT_GDS", trip.getTicketingTimeLimitGDS());

    final String ValidatingCarrier = trip.getValidatingCarrier();
    if (ValidatingCarrier != null) {
      tripFare.put("VALIDATING_CARRIER", ValidatingCarrier);
    }
    
    final Boolean eligibleForOnHold = trip.getTripEligibleForOnHold();
    // The on-hold block is written whenever the eligibility flag is known, including when it is
    // false. It holds the flag, the time limit and the per-city limits.
    if (eligibleForOnHold != null) {
      
      final DataMap onHoldInfoDataMap = new DataMap();
      onHoldInfoDataMap.put("IS_TRIP_ELIGIBLE", eligibleForOnHold);
      onHoldInfoDataMap.put("ON_HOLD_TIME_LIMIT", trip.getOnHoldTimeLimit());
      final OnHoldInformationDataMapBuilder ohidmb = OnHoldInformationDataMapBuilder.getInstance();
      final DataList onHoldInformationDataList = ohidmb.buildOnHoldInformationList(trip.getOnHoldInformation(), context);
      onHoldInfoDataMap.put("LIST_ON_HOLD_CITIES_TIME_LIMIT", onHoldInformationDataList);
      
      tripFare.put("ON_HOLD_INFORMATION", onHoldInfoDataMap);
    }
    
    final TicketType ticketType = trip.getTicketType();
    if (ticketType != null) {
      final DataMap ticketTypeDataMap = TicketTypeDataMapBuilder.getInstanceOf().build(ticketType, context);
      tripFare.put("TICKET_TYPE", ticketTypeDataMap);
    }

    if (trip.getFareCategory() != null) {
      tripFare.put("FARE_CATEGORY", trip.getFareCategory());
    }

    if (trip.getListFareFlag() != null) {
      String fareFlagCode = null;
      final DataList fareFlagList = new DataList();
      // Each element is cast to String and wrapped in its own map under CODE.
      for (Iterator i = trip.getListFareFlag().iterator(); i.hasNext();) {
        final DataMap fareFlagMap = new DataMap();
        fareFlagCode = (String) i.next();
        fareFlagMap.put("CODE", fareFlagCode);
        fareFlagList.add(fareFlagMap);
      }
      tripFare.put("LIST_FARE_FLAG", fareFlagList);
    }

    // Applicable fees are listed only when the trip reports some, through the applicable fee
    // builder.
    if (trip.hasApplicableFee()) {
      final FeeDataMapBuilder applicableFeeDataMapBuilder = ApplicableFeeDataMapBuilder.getInstance();
      final DataList applicableFeeDataList = applicableFeeDataMapBuilder.buildListFee(trip.applicableFeeIterator(), context);
      tripFare.put("LIST_APPLICABLE_FEE", applicableFeeDataList);
    }    

    final Boolean revalIndicator = trip.getRevalidationIndicator();
    if (revalIndicator != null) {
      tripFare.put("REVALIDATION_INDICATOR", revalIndicator);
    }

    final String ticketDesignator = trip.getTicketDesignator();
    if (ticketDesignator!=null && ticketDesignator.length()!=0) {
      tripFare.put("TICKET_DESIGNATOR", trip.getTicketDesignator());
    }

    // The resulting fare family, when present, is always rendered by the FlexPricer fare family
    // builder.
    final FareFamilyCS fareFamily = trip.getResultingFareFamily();
    if (fareFamily != null) {
      final DataMapBuilderInterface<FareFamilyCS> fareFamilyBuilder =
          FlexPricerFareFamilyDataMapBuilder.getInstanceOf();
      final DataMap fareFamilyCSFaringDM = fareFamilyBuilder.build(fareFamily, context);
      tripFare.put("RESULTING_FARE_FAMILY", fareFamilyCSFaringDM);
    }
    
    final ServiceLevel serviceLevel = trip.getServiceLevel();
    // The short name comes from the trip's own service level. The dictionary lists every level
    // from serviceLevelIterator and is left out when that iterator is null.
    if (serviceLevel != null) {
    	tripFare.put("SERVICE_LEVEL_SHORT_NAME", serviceLevel.getServiceLevelShortName());
    	final DataMapBuilderInterface<ServiceLevel> serviceLevelBuilder = ServiceLevelDataMapBuilder.getInstanceOf();
    	DataMap slDictionary = new DataMap();
    	DataList serviceLevelList = new DataList();
    	if (trip.serviceLevelIterator() != null) {
    	    for (Iterator slIterator = trip.serviceLevelIterator(); slIterator.hasNext();) {
    	      final ServiceLevel sl = (ServiceLevel) slIterator.next();
    	      final DataMap serviceLevelDM = serviceLevelBuilder.build(sl, context);
    	      serviceLevelList.add(serviceLevelDM);
    	    }    	    
    	    slDictionary.put("LIST_SERVICE_LEVEL", serviceLevelList);
    	    tripFare.put("SERVICE_LEVEL_DICTIONARY", slDictionary);
    	}    	
    }
    
    // List pricing command results
    ListPricingCommandDataMapBuilder.buildListPricingCommandOutputs(tripFare, trip, context);
    
    // A null CO2 value leaves CO2_VALUE out.
    if (trip.getCO2Value() != null) {
      tripFare.put("CO2_VALUE", trip.getCO2Value());
    }
    
    if(trip.hasApplicableFarePrograms()){
      //fill in the dl with datamaps corresponding to the programs
      final DataList fareProgramDL = new DataList();
      // Programs are converted in index order, from 0 to getNumberOfApplicableFarePrograms() - 1.
      tripFare.put("LIST_APPLICABLE_FARE_PROGRAM", fareProgramDL);
      for(int i=0; i<trip.getNumberOfApplicableFarePrograms(); i++){
        fareProgramDL.add(FareProgramConverter.SEM2DataMap(trip.getApplicableFareProgramAt(i)));
      }
    }
    
    return tripFare;
  }

  protected DataMapBuilderInterface<PnrTickets> getPnrTicketsDataMapBuilder(Trip trip,
      DataMapBuilderContext context) {
    DataMapBuilderInterface<PnrTickets> pnrTicketsDataMapBuilder;
    // The fare-class variant is used whenever isFareClassNeeded holds. Otherwise the plain faring
    // builder is used.
    if (isFareClassNeeded(trip, context)) {
      pnrTicketsDataMapBuilder = PnrTicketsFaringWithFareClassDataMapBuilder.getInstanceOf();
    }
    else {
      pnrTicketsDataMapBuilder = PnrTicketsFaringDataMapBuilder.getInstanceOf();
    }
    return pnrTicketsDataMapBuilder;
  }

  /**
   * Tells whether the fare class has to be output with the PNR tickets.
   * 
   * @param trip
   * @param context
   * @return
   */
  protected boolean isFareClassNeeded(Trip trip, DataMapBuilderContext context) {
    // True when pricing or faring is done by fare class, or when fare programs are activated and
    // the trip has applicable ones.
    return context.settings().isPricingByFareClass() ||
        context.settings().isFaringByFareClass() ||
        (context.settings().isFareProgramActivated() && trip.hasApplicableFarePrograms());
  }
  
  protected DataMap buildDictionaryWithFareFamilyDescription(Trip trip,
      DataMapBuilderContext context) {
    
    DataMap dictionaryMap = null;
      
   // The LinkedHashMap keeps the first description seen for each id, in PNR, then ticket, then
   // list order. A later description with the same id is ignored, so an id found on three tickets
   // appears once.
   Map<String, IFareFamilyDesc> ffMap = new LinkedHashMap();
      
    Recommendation.PnrTicketsIterator itPnrTickets = trip.pnrTicketsIterator();
    while(itPnrTickets.hasNext()) {
      PnrTickets pnrTickets = itPnrTickets.next();
      PnrTickets.TicketIterator itTicket = pnrTickets.ticketIterator();
      while(itTicket.hasNext()) {
        for(FareFamilyDescription ffd : itTicket.next().getListFareFamilyDescription()) {
          if (!ffMap.containsKey(ffd.getId())) {
            ffMap.put(ffd.getId(), ffd);
          }
        }
      }
    }
      
    dictionaryMap = generateDictionaryDataMap(ffMap.values());
      
    return dictionaryMap;
  }
  
  public static DataMap generateDictionaryDataMap(Collection<IFareFamilyDesc> listIFareFamilyDesc) {
    DataMap dictionaryMap = null;
    // A null or empty collection yields null rather than an empty dictionary.
    if (CollectionUtils.isNotEmpty(listIFareFamilyDesc)) {
      Dictionary dictionary = new Dictionary();
      dictionary.setListFareFamilyDesc(new ArrayList(listIFareFamilyDesc));
      
      // The converter bean is fetched from the current context on every call and set to jcp naming
      // before it converts.
      BeanToDataMap converter = JCPContextProvider.getCurrentContext().getBean(BeanToDataMap.class);
      converter.configure().jcpNaming();
      
      // The conversion goes through the IDictionary interface type.
      dictionaryMap = converter.convert(dictionary, IDictionary.class);
    }
    return dictionaryMap;
  }
}
