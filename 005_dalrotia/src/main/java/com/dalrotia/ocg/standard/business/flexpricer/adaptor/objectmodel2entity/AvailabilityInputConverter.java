package com.dalrotia.ocg.standard.business.flexpricer.adaptor.objectmodel2entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TripDuration;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PreferenceType;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.AirPricingAdaptor;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.PricingInputConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.TravellerListConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExcludedElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.IncludedElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PreferenceElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinTypeIdSolver;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts an availability input into entity layer objects.
 */
public class AvailabilityInputConverter {

   /** Logger for this class. */
   private static Logger s_logger = LoggerFactory.getLogger(PricingInputConverter.class);

   /**
    * Add airline preferences into a request options.
    * 
    * @param pres 
    *           Preferences.
    * @param requestOptions 
    *           Request options.
    */
   private static void addAirlinePreferences(AvailabilityPreference pres, RequestOptions requestOptions,
      FlexPricerContext flexPricerContext) {
         // A null iterator means "no suppliers in the input", and initializePreferences then loads
         // the elements from DB. An empty input list therefore never yields an empty preference.
         Iterator includedSupplierIterator = null;

         if (!pres.isIncludedSuppliersEmpty()) {
            includedSupplierIterator = pres.getIncludedSuppliersIterator();
         }

         IncludedElements includedElements = new IncludedElements();
         initializePreferences(includedElements, includedSupplierIterator, flexPricerContext);

         Iterator excludedSupplierIterator = null;

         if (!pres.isExcludedSuppliersEmpty()) {
            excludedSupplierIterator = pres.getExcludedSuppliersIterator();
         }

         ExcludedElements excludedElements = new ExcludedElements();
         initializePreferences(excludedElements, excludedSupplierIterator, flexPricerContext);

         if (excludedElements.getAirlineCount() > 0) {
            // Whenever the excluded list ends up with at least one airline, the included list also
            // gets a "YY" entry. The check runs after initializePreferences, so exclusions loaded
            // from DB trigger it too.
            includedElements.addAirline("YY");
         }

         requestOptions.setIncludedElements(includedElements);
         requestOptions.setExcludedElements(excludedElements);
   }

   /**
    * Add commercial fare family sets into panels.
    * 
    * @param entityBuilder 
    *           Entity directory to fill.
    * @param cfs 
    *           Sets to add.
    * @param adapterContext
    *           Context that contain mapping between ObjectModel process and Entity process 
    * @throws IllegalStateException
    *           not supposed to happen
    * @throws FareFunctionalException
    *           not supposed to happen
    */
   private static void addCommercialFareFamilies(EntityBuilder entityBuilder, Iterator cfs, AdapterContext adapterContext)
      throws IllegalStateException, FareFunctionalException {
      CommercialFareFamilySet commercialFareFamilySet = new CommercialFareFamilySet();

      while(cfs.hasNext()){
         FareSelectionGrouping fareSelection = (FareSelectionGrouping) cfs.next();

         // Groupings of type CONTENT are rejected with an IllegalStateException. Every other type
         // is resolved by its reference code through the decode cache.
         if(fareSelection.getType().equals(PreferenceType.CONTENT)){
            throw new IllegalStateException("Preference type = CONTENT is used in the "
               + "case of CommercialFareFamily, class which is now deprecated.");
         }else{
            String fareFamilyRef =  fareSelection.getReferenceCode();
            commercialFareFamilySet.addCommercialFareFamily(adapterContext.getEntityDecodeCache().getFullCommercialFareFamily(fareFamilyRef));
         }
      }

      commercialFareFamilySet.setPanelType("A");

      // The single set is passed both inside a one-element list and on its own.
      final List calendarCFFSets = new ArrayList();
      calendarCFFSets.add(commercialFareFamilySet);
      entityBuilder.addListCFFSetOnAllPanels(calendarCFFSets, commercialFareFamilySet);
   }

   /**
    * Add a simple display preference in a fareShopper.
    * 
    * @param fareShopper 
    *           where the preference will be set.
    * @param displayPreferenceIn              
    *           Preference information to extract and add.
    */
   private static void addDisplayPreference(FareShopper fareShopper, DisplayPreference displayPreferenceIn) {
      if (displayPreferenceIn != null) {
         com.dalrotia.ocg.standard.business.farecommon.entity.DisplayPreference displayPreferenceTmp = null;

         // Only the first preferred currency is used, and an empty code counts as absent.
         String code = displayPreferenceIn.isPreferredCurrencyCodesEmpty() ? null : displayPreferenceIn
            .getPreferredCurrencyCodeAt(0);

         if (code != null && code.length() > 0) {
            // The fare shopper's display preference is created, or reused, only when a currency is
            // present.
            displayPreferenceTmp = getDisplayPreference(fareShopper);
            displayPreferenceTmp.setPreferredCurrencyCode(code);
         }

         if (displayPreferenceTmp != null) {
            fareShopper.setDisplayPreference(displayPreferenceTmp);
         }
      }
   }

   /**
    * Add trip duration information to the search.
    * 
    * @param tripDuration 
    *           Information to add.
    * @param retourneTarget 
    *           entity parameter to fill.
    */
   private static void addTripDuration(TripDuration tripDuration, Search retourneTarget) {
      if (tripDuration != null) {
         retourneTarget.setTripDuration((int) tripDuration.getDuration());

         byte rangePlus = tripDuration.getRangePlus();
         byte rangeMinus = tripDuration.getRangeMinus();

         String qualifier = null;
         int range = 0;

         // Only rangePlus is stored when it is non-zero, even if rangeMinus is set too; the
         // qualifier just records that both were given. For example, plus 3 and minus 2 give ("C",
         // 3), plus 3 alone gives ("P", 3), and minus 2 alone gives ("M", 2).
         if(rangePlus != 0){
            range = rangePlus;

            if(rangeMinus != 0){
               qualifier = "C";
            }else{
               qualifier = "P";
            }
         } else if(rangeMinus != 0){
            qualifier = "M";
            range = rangeMinus;
         }

         // When both ranges are zero, no duration range is created and only the plain duration is
         // set.
         if(range != 0){
            retourneTarget.createDurationRange(qualifier, range);
         }
      }
   }

   /**
    * Build destinations and locations, from a list of air availaibility inputs and for a list of travellers.
    * 
    * @param entityBuilder 
    *           Entity directory to fill.
    * @param destinations 
    *           Array of destinations to add.
    * @param locations 
    *           Array of locations to add.
    * @param requestedElementIterator 
    *           Iterator of requested elements needed to get locations and destinations.
    * @param travellerGroup 
    *           Group of travellers
    */
   private static void buildDestinationsAndLocations(EntityBuilder entityBuilder, Destination[] destinations,
      Location[] locations, Iterator requestedElementIterator, TravellerGroup travellerGroup) {

         int idx = 0;
         while(requestedElementIterator.hasNext()){
            RequestedTransportationElement requestedElement = (RequestedTransportationElement) requestedElementIterator.next();
            RequestedDate dateTime = requestedElement.getDate();

            // The anytime flag is handed over as the string "true" or "false".
            entityBuilder.initDestinationAndLocation(ConversionUtils.getFromLocation(requestedElement),
               ConversionUtils.getToLocation(requestedElement), ConversionUtils.getDateAndTime(dateTime), null,
               ConversionUtils.getDateRange(dateTime), RequestedDateHelper
               .getTimeWindow(dateTime), new Boolean(RequestedDateHelper.isAnytime(dateTime)).toString(),
               null, null, null, null, null, destinations, locations, idx, travellerGroup);
            // The index follows iteration order, so slot i of both arrays belongs to the i-th
            // requested element.
            idx++;
         }
   }

   /**
    * Convert the pricing mode of product preferences into a pricing mode for entity layer.
    * 
    * @param pref 
    *           to convert.
    * @return
    *           Corresponding pricing mode that entity layer can understand.
    */
   private static String convertPricingMode(ProductPreference pref) {
      // Full-trip mode is checked first, so it wins if both modes hold. When neither mode applies,
      // the search gets a null pricing type.
      if (ProductPreferenceHelper.isFullTripPricingMode(pref)) {
         return "I";
      } else if (ProductPreferenceHelper.isOneWayCombinablePricingMode(pref)) {
         return "C";
      } else {
         return null;
      }
   }

   /**
    * Creates a FareShopper from an AvailabilityInput.
    * 
    * @param fareShopper 
    *           Previous to reuse might be null for new fare shopper.
    * @param availabilityInput 
    *           To be read.
    * @param entityBuilder 
    *           Entity directory to fill.
    * @param adapterContext
    *           Context that contain mapping between ObjectModel process and Entity process 
    * @return
    *           Result fareShopper.
    * @throws FareFunctionalException
    *           not supposed to happen.
    * @throws FareBaseException
    *           not supposed to happen.
    */
   public static FareShopper createFareShopper(FareShopper fareShopper, AvailabilityInput availabilityInput,
      EntityBuilder entityBuilder, AdapterContext adapterContext) throws FareFunctionalException, FareBaseException {
         FareShopper result = fareShopper;
         CoreAvailabilityInput common = availabilityInput.getCommon();
         // Only the first product preference is read here and in the other methods; any later
         // requests are ignored.
         ProductPreference pp = availabilityInput.getRequestAt(0);

         Iterator travellersIterator = common.getTravellersIterator();

         TravellerGroup travellerGroup;
         // With no previous fare shopper, a new traveller group is built from the input. Otherwise
         // the existing group is kept, and only its associations with the input travellers are
         // recorded in the adapter context.
         if(null == fareShopper){
            result = new FareShopper();
            travellerGroup = TravellerListConverter.createTravellerGroup(travellersIterator, adapterContext);
         } else{
            travellerGroup = result.getTravellerGroup();
            fillTravellersMap(common, travellerGroup, adapterContext);
         }
         result.setTravellerGroup(travellerGroup);

         int nbElements = common.getElementsSize();

         Destination[] destinations = new Destination[nbElements];
         // Each requested element contributes one destination and two locations, its from and to
         // points. For example, 2 elements give 2 destinations and 4 locations.
         Location[] locations = new Location[2 * nbElements];

         Iterator elementstIterator = common.getElementsIterator();

         buildDestinationsAndLocations(entityBuilder, destinations, locations, elementstIterator, result
            .getTravellerGroup());

         Search search = createSearch(availabilityInput, adapterContext);

         result.setItinerarySearchData(search);

         entityBuilder.buildPanels(result, search, destinations, locations, null);

         // The fare family sets are added after buildPanels has run on the same builder, because
         // they are attached on all panels.
         if(pp.getPricingOption() instanceof FareSelectionGroupingPreference){
            addCommercialFareFamilies(entityBuilder, ((FareSelectionGroupingPreference) pp.getPricingOption())
               .getFareSelectionGroupingsIterator(), adapterContext);
         }

         addDisplayPreference(result, availabilityInput.getRequestAt(0).getDisplayPreference());

         return result;
   }

   /**
    * Creates request options from an availabilityInput and the entity search that will be used to compute the response.
    * 
    * @param availabilityInput 
    *           that contains information.
    * @param search 
    *           input of entity layer computed previously.
    * @param flexPricerContext 
    *           needed to obtain pointOfSale and pointOfPricing from DB.
    * @return
    *           a requestOptions instance.
    * @throws FareTechnicalException
    *           when accessing DB.
    * @throws FareFunctionalException
    *           not supposed to happen.
    */
   public static RequestOptions createRequestOptions(AvailabilityInput availabilityInput,
      Search search, FlexPricerContext flexPricerContext)
      throws FareTechnicalException, FareFunctionalException {
         return createRequestOptions(null, availabilityInput, search, flexPricerContext);
   }

   /**
    * Creates request options as above, whose fare command prices the travellers of the fare shopper.
    * 
    * @param availabilityInput 
    *           that contains information.
    * @param search 
    *           input of entity layer computed previously.
    * @param travellerGroup 
    *           travellers of the fare shopper computed previously.
    * @param flexPricerContext 
    *           needed to obtain pointOfSale and pointOfPricing from DB.
    * @return
    *           a requestOptions instance.
    * @throws FareTechnicalException
    *           when accessing DB.
    * @throws FareFunctionalException
    *           not supposed to happen.
    */
   public static RequestOptions createRequestOptions(AvailabilityInput availabilityInput,
      Search search, TravellerGroup travellerGroup, FlexPricerContext flexPricerContext)
      throws FareTechnicalException, FareFunctionalException {
         return createRequestOptions(null, availabilityInput, search, travellerGroup, flexPricerContext);
   }
   
   /**
    * @param requestOptionsFactory
    *           factory used to make request options instance.
    * @param availabilityInput 
    *           that contains information.
    * @param search 
    *           input of entity layer computed previously.
    * @param flexPricerContext 
    *           needed to obtain pointOfSale and pointOfPricing from DB.
    * @return
    *           a requestOptions instance.
    * @throws FareTechnicalException
    *           when accessing DB.
    * @throws FareFunctionalException
    *           not supposed to happen.
    */
   static RequestOptions createRequestOptions(RequestOptionsFactory requestOptionsFactory, AvailabilityInput availabilityInput,
      Search search, FlexPricerContext flexPricerContext)
      throws FareTechnicalException, FareFunctionalException {
         return createRequestOptions(requestOptionsFactory, availabilityInput, search, null, flexPricerContext);
   }

   /**
    * Creates the request options; without a factory, their fare command prices the given travellers.
    */
   private static RequestOptions createRequestOptions(RequestOptionsFactory requestOptionsFactory,
      AvailabilityInput availabilityInput, Search search, TravellerGroup travellerGroup, FlexPricerContext flexPricerContext)
      throws FareTechnicalException, FareFunctionalException {
         // The fare command is derived from the search, so the search from createFareShopper must
         // already be built.
         int fareCommand = CabinTypeIdSolver.solve(search, flexPricerContext.getSiteContext());

         PricingOption pricingOptions = availabilityInput.getRequestAt(0).getPricingOption();

         DataMap tmpMapOptions = new DataMap();
         // This map receives the fare command plus the tags of the single wrapped pricing option.
         // Only the default request options consume it.
         tmpMapOptions.put("FARE_COMMAND", Integer.valueOf(fareCommand));

         java.util.ArrayList pcandoList = new java.util.ArrayList();
         PricingCommandAndOption pcando = new PricingCommandAndOption();
         pcando.setPricingOption(pricingOptions);
         pcandoList.add(pcando);
         
         AirPricingAdaptor.addPricingOptionTags(pcandoList.iterator(), tmpMapOptions);

         // When a factory is given, its instance is used as is: the fare command, the map and the
         // pricing option are not applied to it. Airline preferences are still added in both
         // cases.
         RequestOptions requestOptions = requestOptionsFactory==null? makeDefaultRequestOptions(
            search, flexPricerContext, fareCommand, pricingOptions, tmpMapOptions, travellerGroup)
            : requestOptionsFactory.createRequestOptions();

         // The availability preference must be a GlobalTransportationAvailabilityPreference, or
         // the cast throws ClassCastException.
         addAirlinePreferences((GlobalTransportationAvailabilityPreference) availabilityInput
            .getRequestAt(0).getAvailabilityPreference(), requestOptions, flexPricerContext);

         return requestOptions;
   }

   /**
    * Use availability input to create Search instance.
    * 
    * @param availabilityInput 
    *           to read from.
    * @param adapterContext
    *           Context that contain mapping between ObjectModel process and Entity process 
    * @return
    *           Search instance.
    */
   private static Search createSearch(AvailabilityInput availabilityInput, AdapterContext adapterContext) {
      Search search = new Search();

      CoreAvailabilityInput commonInfo = availabilityInput.getCommon();
      ProductPreference pp = availabilityInput.getRequestAt(0);
      search.setTripType(commonInfo.getTripType().toString());
      search.setPricingType(convertPricingMode( pp ));
      int displayType = ConversionUtils.getDisplayType(pp.getDisplayPreference());
      search.setDisplayType(Integer.toString(displayType));

      addTripDuration(commonInfo.getTripDuration(), search);

      // The same cast applies here as in createRequestOptions.
      GlobalTransportationAvailabilityPreference glptap = ((GlobalTransportationAvailabilityPreference) pp.getAvailabilityPreference());
      Integer maxConnections = glptap.getMaxConnections();

      // A null max connection count leaves the direct flag unset. A value of 0 requests direct
      // non-stop, and any other value turns it off.
      if (maxConnections != null) {
         //Gestion des vols diretcs
         search.setDirectNonStop(maxConnections.intValue() == 0);
      }

      // Calendar and upsell panel grouping are always switched on for availability searches.
      search.setGroupCalendarPanels(true);

      //Ajout d'un UpSell
      search.setGroupUpsellPanels(true);        

      return search;
   }
   
   /**
    * Associates the non infants of the traveller group (and their infants) with the matching travellers of the input.
    * 
    * @param commonInfo
    *           input holding the travellers.
    * @param travellerGroup
    *           group of entity travellers.
    * @param adapterContext
    *           Context that receives the traveller associations.
    */
   private static void fillTravellersMap(CoreAvailabilityInput commonInfo, TravellerGroup travellerGroup, AdapterContext adapterContext 
      ) {
      // The travellers are copied so that each matched one can be removed. Without that, one input
      // traveller could be associated with two non-infants of the same type.
      List tmpListTraveller = new ArrayList();
      for(Iterator travellerIterator = commonInfo.getTravellersIterator(); travellerIterator.hasNext();){
         tmpListTraveller.add(travellerIterator.next());
      }
      for(Iterator nonInfantIterator = travellerGroup.nonInfantIterator(); nonInfantIterator.hasNext();){
         NonInfant aNonInfant = (NonInfant) nonInfantIterator.next();
         for(Iterator travellerIterator = tmpListTraveller.iterator(); travellerIterator.hasNext();){
            Traveller aNonInfantTypeObjectModel = (Traveller) travellerIterator.next();
            // Types are matched on the code, ignoring case. The first suitable input traveller
            // wins because of the break, and a non-infant with no match gets no association.
            if(aNonInfant.getType().equalsIgnoreCase(aNonInfantTypeObjectModel.getType().getCode())){
               // The infant is looked up in the full input list, not in the shrinking copy.
               Traveller tmpAttachedInfant = TravellerObjectHelper.getInfant(aNonInfantTypeObjectModel, commonInfo.getTravellersIterator());
               // A non-infant with an infant only pairs with an input traveller that has an
               // attached infant, and one without an infant only pairs with an input traveller
               // that has none.
               if(aNonInfant.hasInfant()){
                  if(tmpAttachedInfant != null){
                     adapterContext.addTravellerAssociation( aNonInfant, aNonInfantTypeObjectModel);
                     adapterContext.addTravellerAssociation( aNonInfant.getInfant(), tmpAttachedInfant);
                     tmpListTraveller.remove(aNonInfantTypeObjectModel);
                     tmpListTraveller.remove(tmpAttachedInfant);
                     break;
                  }
               }else{
                  if(tmpAttachedInfant == null){
                     adapterContext.addTravellerAssociation( aNonInfant, aNonInfantTypeObjectModel);
                     tmpListTraveller.remove(aNonInfantTypeObjectModel);
                     break;
                  }
               }                  
            }                  
         }                
      }
   }

   /**
    * Gets (and create if it does not exist) fareShopper's displayPreference object.
    * 
    * @param fareShopper 
    *           to read and result to build.
    * @return
    *           Display preference Object.
    */
   private static com.dalrotia.ocg.standard.business.farecommon.entity.DisplayPreference getDisplayPreference(
      FareShopper fareShopper) {
         com.dalrotia.ocg.standard.business.farecommon.entity.DisplayPreference result = fareShopper.getDisplayPreference();

         // The new object is stored on the fare shopper at once, so later calls return the same
         // instance.
         if (result == null) {
            result = new com.dalrotia.ocg.standard.business.farecommon.entity.DisplayPreference();
            fareShopper.setDisplayPreference(result);
         }

         return result;
   }

   /**
    * Initialize a preference element from DB or from an iterator.
    * 
    * @param elementPreference 
    *           to build.
    * @param it 
    *           iterator of preference elements.
    * @param flexPricerContext 
    *           needed to access DB.
    */
   private static void initializePreferences(PreferenceElements elementPreference, Iterator it,
      FlexPricerContext flexPricerContext) {
         // A non-null iterator takes precedence and DB is not read. Each element must be a
         // CodeDescriptor, and only its code is kept.
         if (it != null) {
            while(it.hasNext()){
               CodeDescriptor aDescriptor = ((CodeDescriptor) it.next());
               elementPreference.addAirline(aDescriptor.getCode());
            }
         } else {
            elementPreference.initializeFromDB(flexPricerContext);
         }
   }

   /**
    * @param search     
    *           Search coming from AIR Availability
    * @param flexPricerContext     
    *           Context used
    * @param fareCommand     
    *           Value of the fare command
    * @param pricingOptions     
    *           Pricing options instances referenced by DataMap of PricingCommandAndOption
    * @param tmpMapOptions     
    *           Default Map of options
    * @param travellerGroup
    *           Travellers of the fare command
    * @return
    *           Request options.
    * @throws FareTechnicalException
    *            Specifics Exceptions on FareTechnicalException
    * @throws FareFunctionalException
    *            Specifics Exceptions on FareFunctionalException              
    */
   private static RequestOptions makeDefaultRequestOptions(Search search, FlexPricerContext flexPricerContext, int fareCommand,
      PricingOption pricingOptions, DataMap tmpMapOptions, TravellerGroup travellerGroup)
      throws FareTechnicalException, FareFunctionalException {

         RequestOptions requestOptions = new RequestOptions();
         
         // A null pricing option yields a null point of sale and a null point of ticketing.
         requestOptions.commonInit(search,
            fareCommand, new FareCommandInImpl(tmpMapOptions, 0, travellerGroup), false, false, false,
            pricingOptions == null ? null : pricingOptions.getPointOfSale(),
            pricingOptions == null ? null : pricingOptions.getPointOfTicketing(),
            flexPricerContext);

         return requestOptions;
   }

   /**
    * Avoid instanciation.
    */
   private AvailabilityInputConverter(){
   }
}
