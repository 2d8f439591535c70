package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Builds one LIST_CABIN entry for the selected cabin and fare family from the segment's RBDs, or
 * sets BOOKABLE to false when no cabin map results.
 */
public class RbdToFareFamilyCabinCheck implements SimpleDataChecking
{

  /**
   * A cache element that will be used to grab a map which matches RBD and
   * cabins
   */
  private LoadRbdFamilyCabinCacheElement m_AirlineCacheElement = null;

  /**
   * Reference to the data map which contains the original input data
   */
  protected DataMap m_input;

  /**
   * Reference to the data map which contains the global preferences
   */
  protected DataMap m_globalPreferences;

  /**
   * The selected cabin
   */
  private String m_sSelectedCabin = null;

  /**
   * The selected fare family
   */
  private String m_sSelectedFamily = null;

  /**
   * Indicates whether the availability request was a fare driven up sell.
   */
  private boolean m_bUpPrice = false;

  /**
   * Constructs an instance of RbdToFareFamilyCabinCheck
   * @param input
   *          The input data map
   * @param globalPreferences
   *          The global preferences data map
   */
  public RbdToFareFamilyCabinCheck(DataMap input, DataMap globalPreferences)
  {
    m_input = input;
    m_globalPreferences = globalPreferences;
    // Cabin, fare family and up-sell flag are read once from the input and global preferences, and
    // stay fixed for every segment this instance checks.
    m_sSelectedCabin = Services.getString(m_input, m_globalPreferences,
        "CABIN");
    m_sSelectedFamily = Services.getString(m_input, m_globalPreferences,
        "FARE_FAMILY");
    m_bUpPrice = Services.getBoolean(m_input, m_globalPreferences,
        "FARE_DRIVEN_UP_SELL");
  }

  
  /**
   * @see SimpleDataChecking#doCheck(DataMap, ErrorList, SiteContext, DataMap)
   */

  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx,
      DataMap outputDataMap)
  {
    // Runtime failures are logged and swallowed, so the data map may be left partly updated. The
    // check still returns true.
    try
    {

      // looks in input or global preferences if LIST_TRAVELLER is
      // available to get the travellerNumber
      int travellerNumber = 1;
      // Defaults to one traveller, and the input list takes precedence over the global preferences
      // list. An empty list gives zero.
      if (m_input.isThere("LIST_TRAVELLER"))
      {
        travellerNumber = m_input.getAsDataList("LIST_TRAVELLER")
          .getElementCount();
      }
      else if (m_globalPreferences.isThere("LIST_TRAVELLER"))
      {
        travellerNumber = m_globalPreferences.getAsDataList("LIST_TRAVELLER")
          .getElementCount();
      }
      if (Log.getLogLevel(this) <= 10000)
      {
        Log.debug(this, "travellerNumber = " + travellerNumber);
      }

      // Lazily creates the cache element
      if (m_AirlineCacheElement == null)
      {
        // Built with the cabin and context of the first call, then reused for every later call,
        // even if a later context differs.
        m_AirlineCacheElement = new LoadRbdFamilyCabinCacheElement(
          m_sSelectedCabin, ctx);
      }

      // Resulting data to create and add in the data map
      CabinFamily cabinFamily = new CabinFamily(m_sSelectedCabin,
        m_sSelectedFamily, m_AirlineCacheElement, m_bUpPrice);

      // acquires the LIST_RBD from data map.
      DataList rbdList = null;
      if (!dataMap.isThere("LIST_RBD"))
      {
        // Some implementations of CS do not return LIST_RBD in avail
        if (dataMap.isThere("LIST_CABIN"))
        {
          // Flattens the RBDs of every cabin. It stops at the first cabin without LIST_RBD and
          // keeps the RBDs already gathered.
          DataList cabinList = dataMap.getAsDataList("LIST_CABIN");
          rbdList = new DataList();
          for (int i = 0; i < cabinList.getElementCount(); i++)
          {
            if (!cabinList.getDataMapAt(i).isThere("LIST_RBD"))
            {
              Log.warning(this,
                "Error while decoding LIST_RBD. LIST_CABIN has unexpected structure.");
              break;
            }

            rbdList.addAll(cabinList.getDataMapAt(i).getAsDataList(
              "LIST_RBD"));
          }
        }
      }
      else
      {
        rbdList = dataMap.getAsDataList("LIST_RBD");
      }

      DataList cabinList = new DataList();

      if (rbdList != null && rbdList.getElementCount() > 0)
      {
        // Walks from last to first, so the first RBD is handled last. It is the only position that
        // can set SHUTTLE.
        for (int i = rbdList.getElementCount() - 1; i >= 0; i--)
        {
          DataMap rbdMap = rbdList.getDataMapAt(i);
          String rbdCode = rbdMap.getString("RBD");
          String status = rbdMap.getString("STATUS");

          // Check if is continuous shuttle (rbd=E and status=spaces)
          if (rbdCode != null && "E".equalsIgnoreCase(rbdCode)
              && !this.hasStatus(status))
          {
            // only flagged for the first item of the list
            if (i == 0)
            {
              dataMap.put("SHUTTLE", Boolean.TRUE);
            }
          }
          else
          {
            String airlineCode = dataMap.getString("/AIRLINE/CODE");
            if (!cabinFamily.checkCabin(airlineCode, rbdCode, rbdMap,
              travellerNumber))
            {
              if (Log.getLogLevel(this) <= 20000)
              {
                Log.info(this, "Rbd [" + rbdCode
                    + "] not is not elligible for airline [" + airlineCode + "]");
              }
            }
          }

        } // for
      }
      else
      {
        Log
          .warning(this,
            "Error while retreving LIST_RBD. LIST_RDB not returned by Central System.");
      }

      // create the LIST_CABIN and adds to data list
      if (cabinFamily.m_dmCabinMap != null)
      {
        cabinFamily.putStatus();
        cabinList.add(cabinFamily.m_dmCabinMap);

        dataMap.put("LIST_CABIN", cabinList);
        // After this, the segment carries only the calculated LIST_CABIN.
        dataMap.remove("LIST_RBD");
      }
      else
      {
        dataMap.put("BOOKABLE", Boolean.FALSE);
      }
    }
    catch (RuntimeException e)
    {
      // catch any runtime exception / fatal errors
      Log.warning(this, "Unexpected RuntimeException in Fare Family Cabin check: " + e.toString(), e);
    }

    // returns always true
    return true;
  }

  /*
   * @see SimpleDataChecking#startCheck()
   */
  public void startCheck()
  {
  }

  /*
   * @see SimpleDataChecking#endCheck()
   */
  public void endCheck()
  {

  }

  /**
   * Determine whether the shuttle contains information about the status of
   * seats of if the seats are available (just rbd check will be done)
   * @param status
   *          the status retrieved.
   * @return true if status is informed, false in other case
   */
  private boolean hasStatus(String status)
  {
    // A null, empty or whitespace-only status counts as no status.
    return (status != null)
        && !((status.trim().length() == 0) || status.equalsIgnoreCase(" "));
  }

}
