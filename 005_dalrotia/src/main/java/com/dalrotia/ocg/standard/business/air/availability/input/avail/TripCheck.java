package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.AllowedCabinCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.DirectAccessAirlineCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.ExcludedRouteCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.FlightPreferencesCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.TravellerCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.apache.commons.lang.StringUtils;

/**
 * Verifies the overall trip, destination information.
 */

public class TripCheck extends DataMapCheck
{

  /**
   * Indicates if we are looking at a perfect round trip or not.
   */
  private boolean m_perfectRoundTrip;

  /**
   * Indicates if we need a round trip info or not.
   */
  private boolean m_bRoundTrip;

  /**
   * Default Constructor. If the isRoundTrip flag is set to true, it checks if the
   * OTA DataMap received represents a perfect round trip or not. If it is, the
   * 'm_perfectRoundTrip' flag is set to true and the Check does not expect any
   * 'return' destination data from the input. It is kept for later treatment.
   * 
   * @param dmInput
   *          the OTA request.
   * @param bRoundTrip
   *          indicates whether the trip is a round-trip or not.
   * @param bAppendAvailability
   *          indicates if we should append the availability data or not.
   */
  public TripCheck(DataMap dmInput, boolean bRoundTrip, boolean bAppendAvailability)
  {
    // Kept for doCheck, which falls back to a city-code comparison when a round trip is not a
    // perfect one.
    m_bRoundTrip = bRoundTrip;

    // Computed once and shared by every destination check below. It is an empty list when no
    // traveller references a card.
    DataList dlDiscountCardsUsed = getListDiscountCardsUsed(dmInput);

    if(bRoundTrip)
    {
      m_perfectRoundTrip = isAPerfectRoundTrip(dmInput);
      // If the 2 destinations represent a perfect round trip, then we don't
      // expect any checks on the inbound part.
      addCheck(new DataListCheck("LIST_DESTINATION", new OnwardDestinationCheck(
          dlDiscountCardsUsed), true, true, 10003,
          10003));

      // Both destination checks walk the same LIST_DESTINATION list. The return check receives
      // false for a perfect round trip, because doCheck later fills the inbound leg from the
      // onward one.
      addCheck(new DataListCheck("LIST_DESTINATION", new ReturnDestinationCheck(
          !m_perfectRoundTrip, dlDiscountCardsUsed), true, true, 10003,
          10003));
    }
    else
    {
      addCheck(new DataListCheck("LIST_DESTINATION", new DepartureDestinationCheck(
          dmInput, dlDiscountCardsUsed, bAppendAvailability), true, true, 10003,
          10003));
    }

    addCheck(new DataListCheck("LIST_FLIGHT_PREFERENCE", new FlightPreferencesCheck(
        dmInput, true)));

    addCheck(new DirectAccessAirlineCheck("AIRLINE_BIAS"));

    addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerCheck()));

    // Runs for every trip type, after the destination checks.
    addCheck(new DataListCheck("LIST_DESTINATION", new ExcludedRouteCheck(dmInput),
        true, true, 10003, 10003));

    addCheck(new POCOverrideCheck());

    addCheck(new DataListCheck("LIST_BOOKED_ELEMENT", new BookedElementCheck(), false,
        true, 10003, 10003));

    addCheck(new DataListCheck("LIST_LINK_SEGMENT", new LinkSegmentCheck(), false,
        true, 10003, 10003));
  }

  /**
   * Determines if the OTA DataMap received represents a perfect round trip or
   * not. It is considered so if the outbound locations exactly match the
   * inbound ones, either reciprocaly or if no inbound location is used.
   * 
   * @param itineraryDM
   *          the onward to be checked.
   * @return a boolean indicating if the DataMap is a perfect round trip or not.
   */
  public static boolean isAPerfectRoundTrip(DataMap itineraryDM)
  {
    boolean areLocationsSymmetrical;
    boolean noInboundLocations;

    // Comparison ignores case and accepts nulls. StringUtils.equalsIgnoreCase treats two nulls as
    // equal, so two legs that both lack locations count as symmetrical. Example: PAR to NYC
    // followed by nyc to par is symmetrical.
    areLocationsSymmetrical = StringUtils.equalsIgnoreCase(itineraryDM
        .getStringByXPath("LIST_DESTINATION[0]/B_LOCATION"), itineraryDM
        .getStringByXPath("LIST_DESTINATION[1]/E_LOCATION"))
        && StringUtils.equalsIgnoreCase(itineraryDM
            .getStringByXPath("LIST_DESTINATION[1]/B_LOCATION"),
            itineraryDM.getStringByXPath("LIST_DESTINATION[0]/E_LOCATION"));

    // A second leg with neither B_LOCATION nor E_LOCATION is treated as a return to be mirrored
    // from the first leg.
    DataList dlDestinations = itineraryDM.getDataList("LIST_DESTINATION");
    noInboundLocations = (null != dlDestinations) && (dlDestinations.getElementCount() > 1)
        && !dlDestinations.getDataMapAt(1).isThere("B_LOCATION")
        && !dlDestinations.getDataMapAt(1).isThere("E_LOCATION");

    return (areLocationsSymmetrical || noInboundLocations);
  }

  /**
   * Checks the DataMap received.
   * 
   * @param dataMap
   *          the input to be checked
   * @param errorList
   *          the error list to be filled in case of error.
   * @param ctx
   *          the current site context.
   * @param outputDataMap
   *          the DataMap which will accept modified data.
   * 
   * @return true if the check is good, false otherwise.
   * 
   */
  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    boolean bReturnValue;

    // Registered checks run first. The mirroring and round-trip tests below apply only when all of
    // them passed.
    bReturnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap);

    // For a perfect round trip, the return leg in outputDataMap is overwritten with the onward leg
    // reversed: each onward E_* key becomes the return B_* key, and the reverse. A key absent on
    // the onward leg leaves the return value untouched. Example: onward B_LOCATION PAR and
    // E_LOCATION NYC give return B_LOCATION NYC and E_LOCATION PAR.
    if(bReturnValue && m_perfectRoundTrip && dataMap.isThere("LIST_DESTINATION"))
    {
      DataList destinationList = outputDataMap.getAsDataList("LIST_DESTINATION");
      if(null != destinationList)
      {
        // Both legs are needed; with a single leg nothing is mirrored.
        if(destinationList.getElementCount() > 1)
        {
          DataMap onwardDestination = destinationList.getDataMapAt(0);
          DataMap returnDestination = destinationList.getDataMapAt(1);

          if(onwardDestination.isThere("LIST_E_LOCATION"))
          {
            returnDestination.put("LIST_B_LOCATION",
                onwardDestination.get("LIST_E_LOCATION"));
          }
          if(onwardDestination.isThere("LIST_B_LOCATION"))
          {
            returnDestination.put("LIST_E_LOCATION",
                onwardDestination.get("LIST_B_LOCATION"));
          }
          if(onwardDestination.isThere("E_LOCATION"))
          {
            returnDestination.put("B_LOCATION",
                onwardDestination.get("E_LOCATION"));
          }
          if(onwardDestination.isThere("B_LOCATION"))
          {
            returnDestination.put("E_LOCATION",
                onwardDestination.get("B_LOCATION"));
          }
          if(onwardDestination.isThere("E_LOCATION_CODE"))
          {
            returnDestination.put("B_LOCATION_CODE",
                onwardDestination.get("E_LOCATION_CODE"));
          }
          if(onwardDestination.isThere("B_LOCATION_CODE"))
          {
            returnDestination.put("E_LOCATION_CODE",
                onwardDestination.get("B_LOCATION_CODE"));
          }
        }
      }
    }
    else
    {
      // In case this isn't a perfect round trip, and the input is a round trip, we need to check manually that
      // all destinations are fine
      if(bReturnValue && m_bRoundTrip)
      {
        // A multi-leg list, or legs whose city codes are not crossed, gives error 7102.
        if(!isARoundTrip(outputDataMap.getDataList("LIST_DESTINATION")))
        {
          errorList.add(7102, "E",
              "LIST_DESTINATION");
          bReturnValue = false;
        }
      }
    }
    // Award rules are evaluated on the raw input, and only after every trip check succeeded.
    if(bReturnValue && dataMap.getBool("AWARD_AVAILABILITY"))
    {
      bReturnValue = checkAwardInput(dataMap, errorList, ctx) && bReturnValue;
    }
    return bReturnValue;
  }

  /**
   * Returns a DataList containing the discount card used.
   * 
   * @param dmIn
   *          the incoming dataMap.
   * @return a DataList containing the discount card used.
   */
  public static DataList getListDiscountCardsUsed(DataMap dmIn)
  {
    // Never returns null; the list stays empty when either the card list or the traveller list is
    // missing.
    DataList dlDiscountCardsUsed = new DataList();

    DataList dlDiscountCards = dmIn.getAsDataList("LIST_DISCOUNT_CARD");
    if(dlDiscountCards != null)
    {
      DataList dlTravellers = dmIn.getAsDataList("LIST_TRAVELLER");
      if(dlTravellers != null)
      {
        for(int i = 0; i < dlTravellers.getElementCount(); i++)
        {
          DataMap dmTraveller = dlTravellers.getDataMapAt(i);
          Integer intDiscountCodeIndex = dmTraveller.getInteger("DISCOUNT_CARD_INDEX");
          // Missing, negative or out-of-range indexes are skipped silently. Travellers sharing an
          // index add the same card again: indexes 1, 5, 1 over two cards give card 1 twice.
          if((intDiscountCodeIndex != null) && (intDiscountCodeIndex >= 0)
              && (intDiscountCodeIndex < dlDiscountCards.getElementCount()))
          {
            dlDiscountCardsUsed.add(dlDiscountCards.getDataMapAt(intDiscountCodeIndex));
          }
        }
      }
    }
    return dlDiscountCardsUsed;
  }

  /**
   * Private method which checks if the DataList given represent a round trip or not.
   * 
   * @param rtItineraryDL
   *          The DataList of DataMap representing all the destinations.
   * @return True if it represents a valid round trip, false otherwise.
   */
  private static boolean isARoundTrip(DataList rtItineraryDL)
  {

    // Requires exactly two legs. Only the first entry of each LIST_B_LOCATION and LIST_E_LOCATION
    // is compared, by CITY_CODE and ignoring case.
    return (rtItineraryDL.getElementCount() == 2) &&
      rtItineraryDL.getDataMapAt(0).getStringByXPath("LIST_B_LOCATION[0]/CITY_CODE")
          .equalsIgnoreCase(
              rtItineraryDL.getDataMapAt(1)
                  .getStringByXPath("LIST_E_LOCATION[0]/CITY_CODE"))

          && rtItineraryDL.getDataMapAt(1).getStringByXPath("LIST_B_LOCATION[0]/CITY_CODE")
              .equalsIgnoreCase(
                  rtItineraryDL.getDataMapAt(0).getStringByXPath(
                      "LIST_E_LOCATION[0]/CITY_CODE"));
  }

  /**
   * Verifies that award availability input is correct.
   * 
   * @param dmIn
   *          the incoming DataMap.
   * @param errorList
   *          the error List to use in case of error.
   * @param ctx
   *          the current site context.
   * @return true if the input is correct, false otherwise.
   */
  private boolean checkAwardInput(DataMap dmIn, ErrorList errorList, SiteContext ctx)
  {
    // Every rule below runs even after a failure, so all award input problems are reported in one
    // pass.
    boolean bResult = true;

    if(!dmIn.isThere("LIST_TRAVELLER"))
    {
      /* No traveller specified, we cannot check the award availability */
      errorList.add(10157, null, true);
      bResult = false;
    }

    DataList dlFFCards = dmIn.getDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
    if(null == dlFFCards || dlFFCards.getElementCount() == 0)
    {
      /* No FF card specified, we cannot check the award availability */
      errorList.add(10157, null, true);
      bResult = false;
    }
    else
    {
      // Only the first frequent flyer card is examined. A blank or whitespace-only number or
      // company gives 10157; a blank tier level gives 10158.
      DataMap dmFFCard = dlFFCards.getFirstDataMap();
      String strCardNumber = dmFFCard.getString("NUMBER");
      String strCompany = dmFFCard.getString("COMPANY");
      String strTierLevel = dmFFCard.getString("TIER_LEVEL");

      if((null == strCardNumber) || (strCardNumber.trim().length() == 0) || (null == strCompany)
          || (strCompany.trim().length() == 0))
      {
        errorList.add(10157, null, true);
        bResult = false;
      }
      if((null == strTierLevel) || (strTierLevel.trim().length() == 0))
      {
        errorList.add(10158, null, true);
        bResult = false;
      }
    }

    AllowedCabinCheck cabinCheck = new AllowedCabinCheck();
    // The request level is checked as well as each destination.
    boolean bAllRequestedCabinsValid = cabinCheck.doCheck(dmIn, errorList, ctx, null);
    DataList dlDestinations = dmIn.getDataList("LIST_DESTINATION");
    if(null != dlDestinations)
    {
      for(int i = 0; i < dlDestinations.getElementCount(); i++)
      {
        // doCheck sits before the &&, so every destination is checked and reports its errors even
        // after an earlier one failed.
        bAllRequestedCabinsValid = cabinCheck.doCheck(dlDestinations.getDataMapAt(i), errorList, ctx, null) && bAllRequestedCabinsValid;
      }
    }
    if(bAllRequestedCabinsValid)
    {
      /* It's a valid request : check that the cabin is defined */
      boolean bAllRequestedCabinsDefined = true;
      String strCabin = dmIn.getString("CABIN");

      // A cabin at request level covers all legs. Otherwise every destination must carry a
      // non-blank CABIN, and the loop stops at the first one without it. With no request cabin and
      // no destination list, the cabin counts as defined.
      if(((null == strCabin) || (strCabin.trim().length() == 0)) && (null != dlDestinations))
      {
        for(int i = 0; (i<dlDestinations.getElementCount() && bAllRequestedCabinsDefined); i++)
        {
          strCabin = dlDestinations.getDataMapAt(i).getString("CABIN");
          bAllRequestedCabinsDefined = (null != strCabin) && (strCabin.trim().length() != 0);
        }
      }

      if(!bAllRequestedCabinsDefined)
      {
        errorList.add(64132, null, "CABIN", true);
        bResult = false;
      }
    }
    else
    {
      // Invalid cabins fail the award check without adding the 64132 error.
      bResult = false;
    }
    
    return (bResult);
  }
}
