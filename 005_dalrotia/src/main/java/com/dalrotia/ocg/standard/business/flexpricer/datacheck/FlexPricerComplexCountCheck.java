package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.Error;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.ComplexCountCheck;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Check that not too many surface segments, same city pairs or different cities are specified.
 */
public class FlexPricerComplexCountCheck extends ComplexCountCheck
{
   /**
    * This state carries over between doCheck calls, so one instance must see the segments of a
    * single request in position order.
    */
   private String m_previousArrival = null;
   private int m_surfaceSegmentCount = 0;
   private int m_maximumSurfaceSegment = 0;

   DataList m_departureLocations = null;
   DataList m_arrivalLocations = null;

   /**
    * Holds departure+arrival codes of the accepted segments after the first one. The first pair is
    * kept separately in m_firstCityPair.
    */
   Set m_setOfCityPairs = new HashSet();
   String m_firstCityPair = "";
   
   private boolean m_bSameCityPairAsIn1stSegAllowed = false;
   private boolean m_bSameCityPairAsInSegmentsAllowed = false;
   private int m_nSameCityPairAsIn1stSegSubError = FlexPricerMessages.ERROR_COMPLEX_SAME_CITY_PAIR_AS_IN_1ST_SEG;
   private int m_nSameCityPairAsInSegmentsSubError = FlexPricerMessages.ERROR_COMPLEX_SAME_CITY_PAIR_IN_SEGMENTS;
   
   protected boolean m_checkSurfaceSegmentCount = true;   

   public FlexPricerComplexCountCheck(DataList departureLocations, DataList arrivalLocations, DataMap input, SiteContext ctx)
   {
      super(departureLocations, arrivalLocations, input);
      // Called after the base constructor so that the parameter names and error codes set here
      // replace the base ones.
      initFlexPricerParameters(ctx, input); // overload parameters
      
      this.m_departureLocations = departureLocations;
      this.m_arrivalLocations = arrivalLocations;
   }

   /**
    * Store flex pricer parameters and disable counters for complex departure and destination count check
    * when not covered by flex pricer (ie : negative flows)
    *
    * @param ctx      site context
    * @param input    user input
    */
   private void initFlexPricerParameters(SiteContext ctx, DataMap input)
   {
      // Flexpricer parameters :
      m_maximumSameDateCityPairsParameter = "SITE_FP_MAX_CITY_FOR_DATE";
      m_tooManySameDateCityPairsError = 7121;

      m_maximumDifferentCitiesParameter = "SITE_FP_MAX_NUM_DIFF_CITY";
      m_tooManyDifferentCitiesError = 7120;

      m_maximumNumberOfDestinationsParameter = "SITE_FP_MAX_NUM_DEST";
      m_tooManyDestinationsError = 7119;

      m_sameCityPairTwiceError = 7123;

      // The surface segment limit comes from a site parameter. The count may reach this value, and
      // only exceeding it fails.
      m_maximumSurfaceSegment = FareDatabaseHandler.getIntegerParameter(ctx, "SITE_FP_MAX_NUM_SURFACE");
      
      
      m_bSameCityPairAsIn1stSegAllowed = FareDatabaseHandler.getBooleanParameter(ctx, "SITE_FP_CPLX_DUP_1ST_SEG");
      m_bSameCityPairAsInSegmentsAllowed = FareDatabaseHandler.getBooleanParameter(ctx, "SITE_FP_CPLX_SAME_CY_PAR");

      // Check if input is positive or negative :
      if(!this.isFlexpricerDualFlow(input))
      {
         String requestType = input.getString("PRICING_TYPE");
         if(requestType.equals("C"))
         {
            // positive flow
            this.m_checkSameDateCityPairCount = true;
            this.m_checkRequestedSegmentCityCount = true;
            this.m_checkSurfaceSegmentCount = true;
         }
         else
         {
            // negative flow -> should not be checked
            this.m_checkSameDateCityPairCount = false;
            this.m_checkRequestedSegmentCityCount = false;
            this.m_checkSurfaceSegmentCount = false;
         }
      }

   }

   /**
    * Check if this input corresponds to a dual flow (ie. with and without FQT solving).
    * @param inputDataMap input data
    * @return true if input is dual flow, false otherwise
    */
   private boolean isFlexpricerDualFlow(DataMap inputDataMap)
   {
      //2:BOTH FQT and NON-FQT
      return inputDataMap != null
         && inputDataMap.get("DISPLAY_TYPE") != null //$NON-NLS-1$
         && 2 == inputDataMap.getInteger("DISPLAY_TYPE").intValue(); //$NON-NLS-1$
   }

   @Override
   public boolean doCheck( DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
   {
      boolean success = super.doCheck(dataList, position, errorList, ctx, outputDataMap);


      if(m_checkSurfaceSegmentCount)
      {
         // &= keeps a base-class failure, while the surface check still runs and still updates the
         // previous arrival.
         success &= checkSurfaceSegmentCount(position, errorList);
      }

      Log.info(this, "doCheck() returns " + success);
      return success;
   }


   private boolean checkSurfaceSegmentCount(int position, ErrorList errorList)
   {
      // Only the first city of each location list is compared.
      String currentArrival = m_arrivalLocations.getDataMapAt(0).getString("CITY_CODE");
      if (m_previousArrival != null)
      {
         String currentDeparture = m_departureLocations.getDataMapAt(0).getString("CITY_CODE");

         // A surface segment is a departure differing from the previous arrival, ignoring case.
         // With a limit of 1, the segments A-B, C-D, E-F count 2 at E-F and raise error 7122.
         if(!m_previousArrival.equalsIgnoreCase(currentDeparture))
         {
            m_surfaceSegmentCount++;

            if(m_surfaceSegmentCount > m_maximumSurfaceSegment)
            {
               // create error
               DataMap dmParam = new DataMap();
               dmParam.put("LIMIT", Integer.toString(m_maximumSurfaceSegment));

               DataList dlFieldsToHighlight = new DataList();
               dlFieldsToHighlight.add("B_LOCATION");
               dlFieldsToHighlight.add("E_LOCATION");
               errorList.add(7122, dmParam, dlFieldsToHighlight, true);
               // Returning here leaves m_previousArrival at the earlier segment, so the next
               // segment is compared against it.
               return false;
            }
         }
      }
      m_previousArrival = currentArrival;
      return true;
   }



 
   
   
   
   
   //***********************************************************************************
   //
   //  Methods for same city pair check.
   //
   //***********************************************************************************
   
   
   
   
   
   /**
    * Check against every city pairs in solutions
    *
    * @param position segement position
    * @param ctx site context
    * @param errorList error list
    * @return true if success
    */
   @Override
   protected boolean checkSameCityPair(int position, SiteContext ctx, ErrorList errorList)
   {
      String departureCity = m_departureLocations.getDataMapAt(0).getString("CITY_CODE");
      String arrivalCity  = m_arrivalLocations.getDataMapAt(0).getString("CITY_CODE");

      // The codes are joined without a separator, for example "PAR" + "NYC" gives "PARNYC".
      String pair = departureCity + arrivalCity;

      // Position 0 never fails. It only records the first pair, which is not put in the set.
      if(position == 0)
      {
         m_firstCityPair = pair;

         return true; // first city pair
      }
      
      boolean bEqualsFirstCityPair = m_firstCityPair.equals(pair);
      
      // check if the same as first city pair is allowed
      if (!m_bSameCityPairAsIn1stSegAllowed && bEqualsFirstCityPair)
      {
         createSameCityPairError(errorList, 7123, m_nSameCityPairAsIn1stSegSubError, departureCity, arrivalCity);
         return false;
      }

      // check if same city pair is not allowed in segments (also against first city pair).
      if(!m_bSameCityPairAsInSegmentsAllowed && (bEqualsFirstCityPair || m_setOfCityPairs.contains(pair)))
      {
         createSameCityPairError(errorList, 7123, m_nSameCityPairAsInSegmentsSubError, departureCity, arrivalCity);
         return false;
      }

      // A pair is stored only after it passes both rules.
      m_setOfCityPairs.add(pair);
      return true;
   }
   
   
   
   
   

   /**
    * Generate error message
    *
    * @param errorList the error list
    * @param errorNumber error number (main error)
    * @param suberrorNumber sub-error number
    * @param departureCity departure city
    * @param arrivalCity arrival city
    */
   protected void createSameCityPairError(ErrorList errorList, int errorNumber, int suberrorNumber, String departureCity, String arrivalCity)
   {
      DataList locationsDataList = new DataList();
      locationsDataList.add("B_LOCATION");
      locationsDataList.add("E_LOCATION");
      
      Error duplicateSegmentError = new Error(errorNumber, "E", null, locationsDataList);
      // A sub-error is attached only for a positive number. Zero or less yields the main error
      // alone.
      if ( suberrorNumber > 0 )
      {
         duplicateSegmentError.setSubError( suberrorNumber, 0 );
      }
      
      errorList.add(duplicateSegmentError, true);
   }

}
