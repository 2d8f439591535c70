package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.TripCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Rule engine used to check award calendar availability inputs.
 *      
 */
public class AwardCalendarAvailabilityInputCheck extends DataMapCheck
{
  /**
   * Constructor.
   */
  public AwardCalendarAvailabilityInputCheck()
  {
    /* CABIN check : optional and allowed on front office */
    addCheck(new CabinCheck(false, "CABIN", 10040, "E"));

    /* Destinations are mandatory */
    addCheck(new DataListCheck("LIST_DESTINATION", new DestinationCheck(), true, true, 0, 0));
  }
  
  /**
   * Checks the data.
   * 
   * @param dmRequest
   *        the input to be checked.
   * @param errorList
   *        the error list to be filled.
   * @param ctx
   *        the site context to be used.
   * @param outputDataMap
   *        the DataMap to be filled in with merged data.
   * @return true if everything OK, false otherwise.
   */
  @Override
  public boolean doCheck(DataMap dmRequest, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    /* TRIP_TYPE is mandatory and must have a known value */
    String strTripType = dmRequest.getString("TRIP_TYPE");
    // Trip type is validated first and returns at once, so a bad TRIP_TYPE reports only 7102.
    if (!checkTripType(strTripType))
    {
      /* Error */
      errorList.add(7102, "TRIP_TYPE");
      return false;
    }

    /* Destinations must be present in input */
    DataList dlDestinations = dmRequest.getAsDataList("LIST_DESTINATION");
    // An absent or empty destination list is rejected with 64132 before any trip-type handling.
    if ((null == dlDestinations) || (dlDestinations.getElementCount() == 0))
    {
      errorList.add(64132, 
          "LIST_DESTINATION");    
      return false;
    }

    /* Remove useless destinations */
    DataMapCheck dataCheck = null;
    // checkTripType has already rejected null, so one of the branches always builds dataCheck.
    // TripCheck runs before this class's cabin and destination checks, and they are skipped if it
    // fails.
    if (strTripType != null)    
    {
      // Only R and O trim the list; M keeps every leg.
      if (strTripType.equalsIgnoreCase("R"))
      {
        // We know the trip type is Round Trip
        if (dlDestinations.getElementCount() < 2)
        {
          errorList.add(64132, 
              "LIST_DESTINATION");
          return false;
        }
        
        // Legs beyond the second are dropped, leaving exactly two for a round trip.
        while (dlDestinations.getElementCount() > 2)
        {
          dlDestinations.removeElementAt(2);
        }
        dataCheck = new TripCheck(dmRequest, true, false);
      }    
      else if (strTripType.equalsIgnoreCase("O"))
      {
        // A one-way trip keeps only the first leg.
        while (dlDestinations.getElementCount() > 1)
        {
          dlDestinations.removeElementAt(1);
        }
        dataCheck = new TripCheck(dmRequest, false, false);        
      }
      else
      {
        // We know the trip type is Multi Destinations
        dataCheck = new TripCheck(dmRequest, false, false);          
      }
    }

    // Check the data 
    return (null != dataCheck && dataCheck.doCheck(dmRequest, errorList, ctx, outputDataMap) &&
        super.doCheck(dmRequest, errorList, ctx, outputDataMap));
  }

  /**
   * Private method used to do a business check on the TripType field.
   * 
   * @param strTripType
   *        the field to be checked.
   * @return true if everything is OK, false otherwise.
   */
  private boolean checkTripType(String strTripType)
  {
    if (strTripType == null)
    {
      return false;
    }
    
    // Accepts O, R and M in any case.
    if (!strTripType.equalsIgnoreCase("O") && !strTripType.equalsIgnoreCase("R") && 
        !strTripType.equalsIgnoreCase("M"))
    {
      return false;
    }

    return true;
  }
}
