/*
 * Checks that turning on conversion per bound in AwardMilesCatalogRetriever halves, rounding up,
 * the tax-exclusive PNR award miles found in panel 0's catalog. A fake retriever lets the test
 * switch getConversionPerBoundActivation and makes createFacade return a fake facade whose
 * per-panel calculation builds results locally. FakeEBMSPointCalculator creates a fixed award
 * response with one cost per cabin and returns it for two panels. The facade converts each result
 * using a single adult traveller. The same two-panel, two-destination shopper is preprocessed once
 * without and once with the option, and the catalogs left on the search are compared.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.access.implementation.ebms.sar.StandardAwardNormalResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EBMSExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EBMSPointCalculator;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EBMSPointCalculatorParameter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EbmsTotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestAwardMilesConversionPerBound extends ExtendedTestCase {

    /**
     * Runs preprocessing twice on one shopper and requires the second result to be the first
     * divided by two, rounded up.
     */
    public void testConversionPerBound() throws FareTechnicalException, FareFunctionalException {
        FakeAwardMilesCatalogRetriever retriever = new FakeAwardMilesCatalogRetriever(new RequestOptions());
        FareShopper fs = setupFareShopper();
        MockFlexPricerContext context = new MockFlexPricerContext("AAAA", "GB");

        // without conversion per bound
        retriever.preProcessFareShopper(fs, context);
        // Turned on only after the first run, so the first catalog reflects the default of false.
        retriever.setConversionPerBoundOption(true);
        // Read before the second run, which stores its own catalog on the same Search and would
        // otherwise hide this one.
        MilesCostCatalog milesCatalogWithoutConversionPerBound = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();

        // with conversion per bound
        retriever.preProcessFareShopper(fs, context);
        MilesCostCatalog milesCatalogWithConversionPerBound = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
        
        int numberOfMilesWithoutConversion = getNumberOfMiles(milesCatalogWithoutConversionPerBound);
        int numberOfMilesWithConversion = getNumberOfMiles(milesCatalogWithConversionPerBound);

        boolean testResult = false;
        // Expected value is n/2 rounded up in integer arithmetic: for example, 3000 without
        // conversion must give 1500 with it, and 3001 must give 1500 + 1 = 1501.
        if(numberOfMilesWithConversion == (numberOfMilesWithoutConversion / 2) + (numberOfMilesWithoutConversion % 2)){
           testResult = true;
        }
        assertTrue("conversion per bound operation was not executed properly", testResult);
    }

    /**
     * Walks the partitions in the order getFarePartitions returns them and takes the PNR's
     * tax-exclusive award miles from the first partition whose cost is defined. Returns 0 when the
     * catalog has no per-partition costs or no partition has a defined cost.
     */
    private int getNumberOfMiles(MilesCostCatalog milesCatalogWithoutConversionPerBound) {
        if(milesCatalogWithoutConversionPerBound.hasItineraryCostPerFarePartition()){
           FarePartition[] farePartitions = milesCatalogWithoutConversionPerBound.getFarePartitions();
           for (FarePartition farePartition : farePartitions) {
              ItineraryMilesCost itineraryMilesCost=milesCatalogWithoutConversionPerBound.getItineraryMilesCostForFarePartition(farePartition);
              if(itineraryMilesCost.isMilesCostDefined()){
                 TravellerMilesCatalog travellerMilesCatalog = itineraryMilesCost.getTravellerMilesCatalog();
                 Miles miles = travellerMilesCatalog.getPNRMiles();
                 AwardMiles awardMiles = miles.getAwardMiles();
                 MilesOption milesOption= awardMiles.getMilesTaxExclusive();
                 return milesOption.getQuantity();
              }               
           }           
        }
        return 0;
    }

    /**
     * Builds a shopper with two destinations, both with blank locations dated now, and two panels.
     */
    private FareShopper setupFareShopper() {
        FareShopper fs = new FareShopper();
        fs.createListPanel();
        Panel panel = new Panel();
        fs.addPanel(panel);
        TravellerGroup travellerGroup = new TravellerGroup();
        fs.setTravellerGroup(travellerGroup);

        Search search = new Search();
        search.setPricingType("I");
        search.createDestination();

        Destination destination = new Destination();
        destination.setFrom(new Location());
        destination.setTo(new Location());
        destination.setDepartureDate(new Date());
        search.addDestination(0, destination);
        Destination destination2 = new Destination();
        destination2.setFrom(new Location());
        destination2.setTo(new Location());
        destination2.setDepartureDate(new Date());
        search.addDestination(1, destination2);

        panel.setSearchInfo(search);

        // The second panel receives the very same Search instance, so both panels read and write
        // one set of search data, including the miles cost catalog.
        Panel panel2 = new Panel();
        fs.addPanel(panel2);
        panel2.setSearchInfo(search);

        return fs;
    }
    

    
    /**
     * Retriever whose conversion-per-bound switch is set directly by the test instead of being
     * read from the context, and whose facade is the fake below.
     */
    private static class FakeAwardMilesCatalogRetriever extends
    AwardMilesCatalogRetriever {
        
         /**
          * False until setConversionPerBoundOption is called, which gives the first preprocessing
          * run its baseline.
          */
         private boolean m_isConversionPerBoundActivated = false;
         
         public FakeAwardMilesCatalogRetriever(RequestOptions options) {
             super(options);
         }
         
         /**
          * Hands all arguments on to the fake facade, which passes them to the
          * FlexMilesExternalSystemFacade constructor.
          */
         protected IFlexMilesFacadePerPanel createFacade(FareShopper fareShopper, DataMap dmap,
                 String systemID, String[] externalIds) {
             return new FakeFlexMilesExternalSystemFacade(dmap, 
                     fareShopper, systemID, externalIds);
         }
         
         
         @Override
         protected boolean getConversionPerBoundActivation(FlexPricerContext flexPricerContext){
             return m_isConversionPerBoundActivated;
         }
         
         public void setConversionPerBoundOption(boolean isConversionPerBoundActivated){
             m_isConversionPerBoundActivated= isConversionPerBoundActivated;
         }
         
    }
    
    /**
     * Real facade subclass that replaces only the per-panel calculation, so the other facade
     * methods, such as isSupportCombination, keep the behaviour of the parent class.
     */
    private static class FakeFlexMilesExternalSystemFacade extends FlexMilesExternalSystemFacade{
        
        public FakeFlexMilesExternalSystemFacade(DataMap siteParameters,
                FareShopper fs, String systemID, String[] externalIds) {
            super(siteParameters, fs, systemID, externalIds);
        }
       
        /**
         * Ignores farePartitions. It builds one catalog per miles info returned by the fake
         * calculator, which gives two catalogs here, each converted with the same one-adult
         * traveller count and kept in panel order.
         */
        @Override
        public MilesCostCatalog[] calculateMinimumMilesCostPerPanel(String[] farePartitions)
      	      throws FareSystemException, FareFunctionalException, MilesExternalSystemTechnicalException{
             ExternalSystemTravellerTypeCount[] nbTravellersPerType = fakeNbTravellersPerType();
             FakeEBMSPointCalculator milesRetrieverService = createMilesRetrieverService();
             ExternalSystemTotalMilesInfo[] milesInfo = milesRetrieverService.fakeExecuteGetMinimumMilesPerPanel();
             MilesCostCatalog[] milesCostCatalogs = new MilesCostCatalog[milesInfo.length];
             for(int i=0; i<milesInfo.length; i++){
                 milesCostCatalogs[i]=fakeConvertOCTotalMilesInfo(milesInfo[i], nbTravellersPerType);
             }	   
             return milesCostCatalogs;
         }
   
   
         /**
          * Uses only the itinerary miles of the info and the traveller counts to build the catalog
          * through ExternalSystemTotalMilesInfoConverter.
          */
         private MilesCostCatalog fakeConvertOCTotalMilesInfo(ExternalSystemTotalMilesInfo exSysMilesInfo,
                 ExternalSystemTravellerTypeCount[] nbTravellersPerType){
                 ExternalSystemTotalMilesInfoConverter converter = new ExternalSystemTotalMilesInfoConverter();
                 return converter.createItineraryMilesCost(exSysMilesInfo.getItineraryMiles(),nbTravellersPerType);
         }
         
         public FakeEBMSPointCalculator createMilesRetrieverService() {
             List<String> pricingTypesList = new ArrayList<String>();
             pricingTypesList.add("I");
             pricingTypesList.add("I");
             EBMSPointCalculatorParameter param = new EBMSPointCalculatorParameter("fake partner ID", false,
                     isSupportCombination());
             return new FakeEBMSPointCalculator(param,pricingTypesList);
         }
         
         /**
          * Puts a single ADT count of 1 into a TreeMap and turns each entry, in key order, into an
          * ExternalSystemTravellerTypeCount; with one entry the array has length 1.
          */
         private ExternalSystemTravellerTypeCount[] fakeNbTravellersPerType(){
             TreeMap travellerTypeCountMap = new TreeMap();
             travellerTypeCountMap.put("ADT", new Integer(1));
             ExternalSystemTravellerTypeCount[] travellerTypeCounts= new ExternalSystemTravellerTypeCount[travellerTypeCountMap.size()];
             int i =0;
             for (Iterator it = travellerTypeCountMap.entrySet().iterator(); it.hasNext();) {
                 Map.Entry e = (Map.Entry) it.next();
                 travellerTypeCounts[i++]=new EBMSExternalSystemEntityFactory().createTravellerTypeCount((String)e.getKey(),(Integer)e.getValue());
             }
             return travellerTypeCounts;
         }
    }
    
    /**
     * Calculator that adds fakeExecuteGetMinimumMilesPerPanel to build results from a locally made
     * response; its constructor passes null as the first argument to the parent.
     */
    private static class FakeEBMSPointCalculator extends EBMSPointCalculator{
        
        public FakeEBMSPointCalculator(EBMSPointCalculatorParameter parameterObject, List<String> panelPricingTypes) {
            super(null, parameterObject, panelPricingTypes);
        }
        public ExternalSystemTotalMilesInfo[] fakeExecuteGetMinimumMilesPerPanel(){
            // Two slots, one per panel; both hold the same converted object, so both panel
            // catalogs come from identical miles.
            ExternalSystemTotalMilesInfo[] result = new ExternalSystemTotalMilesInfo[2];            
            EbmsStandardAwardNormalResponse response = createResponse();
            EbmsTotalMilesInfo ebmsMilesInfo = new EbmsTotalMilesInfo(response);
            ExternalSystemTotalMilesInfo milesInfo = ebmsMilesInfo.toPBIExternalSystemTotalMilesInfo(true);
            result[0]= milesInfo;
            result[1]= milesInfo;
            return result;
        }
        
        private EbmsStandardAwardNormalResponse createResponse(){
          
           // Fixed costs for four cabins; only the cost strings reach the response constructor, in
           // the order economy, premium economy, business, first.
           CabinCost ECONOMY = new CabinCost("M", 2000);
            CabinCost PREMIUM_ECONOMY = new CabinCost("W", 6000);
            CabinCost BUSINESS = new CabinCost("C", 10000);
            CabinCost FIRST = new CabinCost("F", 20000);
              
            StandardAwardNormalResponseImpl impl = null;
            // The constructor declares reflective exceptions; if one occurs it is printed, impl
            // stays null, and null is returned through the cast.
            try {
                impl = new StandardAwardNormalResponseImpl(ECONOMY.getMilesCostAsString(),
                        PREMIUM_ECONOMY.getMilesCostAsString(), BUSINESS.getMilesCostAsString(),
                        FIRST.getMilesCostAsString(), null, null, null);
            }catch (IllegalAccessException exception) {
                exception.printStackTrace();
              } catch (InvocationTargetException exception) {
                exception.printStackTrace();
              }
            return (EbmsStandardAwardNormalResponse) impl;
        }
   }
    
   /**
    * Pairs a cabin code with a miles cost; getMilesCostAsString gives the decimal text of the int,
    * for example 6000 becomes "6000".
    */
   private static class CabinCost {
       private CabinCost(String cabin, int milesCost) {
           this.cabin=cabin;
           this.milesCost=milesCost;
       }
   
       private String cabin;
       private int milesCost;
   
       public String getCabin() {
           return cabin;
       }             
       
       public int getMilesCost() {
           return milesCost;
       }

       public String getMilesCostAsString() {
           return milesCost+"";
       }
   }
}
