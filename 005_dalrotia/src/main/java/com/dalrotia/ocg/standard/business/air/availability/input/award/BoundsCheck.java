package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;

/**
 * Rule engine used to check a Bounds input.
 * 
 * 
 */
public class BoundsCheck extends DataFieldCheck
{

  /**
   * Tag name of the first integer that represents the minimum bound.
   */
  private String m_strMinBoundTag;

  /**
   * Tag name of the second integer that represents the maximum bound.
   */
  private String m_strMaxBoundTag;

  /**
   * Tag name of the departure date.
   */
  private String m_strBDateTag;

  /**
   * Constructor.
   * 
   * @param strMinBoundTag
   *          Tag name of the first integer that represents the minimum bound.
   * @param strMaxBoundTag
   *          Tag name of the second integer that represents the maximum bound.
   * @param strBDateTag
   *          Tag name of the departure date.
   */
  public BoundsCheck(String strMinBoundTag, String strMaxBoundTag, String strBDateTag)
  {
    m_strMinBoundTag = strMinBoundTag;
    m_strMaxBoundTag = strMaxBoundTag;
    m_strBDateTag = strBDateTag;
  }

  /**
   * Checks the data.
   * 
   * @param dataMap
   *          the DataMap that holds the bounds info.
   * @param errorList
   *          the error list to populate in case of error.
   * @param ctx
   *          the site context parameter to use.
   * @param outputDataMap
   *          the DataMap which will accept output data.
   * @return true if the check is ok, false otherwise.
   */
  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    // Values are read from outputDataMap, which also receives the adjusted bounds below. A field
    // of the wrong type is logged and, like a missing one, leads to 10150 naming all three tags.
    // Once one read throws, the later ones stay null.
    Integer minBound = null;
    Integer maxBound = null;
    Date bDate = null;
    try
    {
      minBound = outputDataMap.getInteger(m_strMinBoundTag);
      maxBound = outputDataMap.getInteger(m_strMaxBoundTag);
      bDate = outputDataMap.getDate(m_strBDateTag);
    }
    catch (ClassCastException cce)
    {
      Log.info(this, "Input data has unexpected type", cce);
    }

    if ((minBound == null) || (maxBound == null) || (bDate == null))
    {
      DataList dlFields = new DataList();
      dlFields.add(m_strMinBoundTag);
      dlFields.add(m_strMaxBoundTag);
      dlFields.add(m_strBDateTag);
      errorList.add(10150, dlFields, true);
      return false;
    }

    if (minBound.intValue() < 0)
    {
      errorList.add(10150, null, m_strMinBoundTag, true);
      return false;
    }

    if (maxBound.intValue() < 0)
    {
      errorList.add(10150, null, m_strMaxBoundTag, true);
      return false;
    }

    // The window around the departure date may cover at most 91 days: 45 + 46 passes, while 46 +
    // 46 = 92 is rejected.
    if ((minBound.intValue() + maxBound.intValue()) >= 92)
    {
      DataList dlFields = new DataList();
      dlFields.add(m_strMinBoundTag);
      dlFields.add(m_strMaxBoundTag);
      errorList.add(10151, dlFields, true);
      return false;
    }

    String strMinAvailDateSpan = readStringSiteParameter("SITE_MIN_AVAIL_DATE_SPAN", ctx);
    String strMaxAirDateSpan = readStringSiteParameter("SITE_MAX_AIR_DATE_SPAN", ctx);
    // A failed read yields an empty string, not null. So this returns false, adding no error, only
    // when the context itself gives null.
    if ((strMinAvailDateSpan == null) || (strMaxAirDateSpan == null))
    {
      return false;
    }
    // Both limits are measured from the current GMT minute, shifted by the min avail span and the
    // max air span.
    Date nowGMT = getNowGMT();
    Date minDateGMT = getAdjustedDate(ctx, nowGMT, strMinAvailDateSpan);
    Date maxDateGMT = getAdjustedDate(ctx, nowGMT, strMaxAirDateSpan);

    // The same Calendar is reused: first bDate minus minBound days, then bDate plus maxBound days.
    // Example: B_DATE on the 10th with bounds 3 and 4 spans the 7th to the 14th.
    Calendar c = Calendar.getInstance();
    c.setTime(bDate);
    c.add(Calendar.DAY_OF_YEAR, (-minBound.intValue()));
    Date dateMinBound = c.getTime();
    c.setTime(bDate);
    c.add(Calendar.DAY_OF_YEAR, maxBound);
    Date dateMaxBound = c.getTime();
    int iMinDiff = Integer.parseInt(DateServices.getDiffDayBetweenTwoDate(minDateGMT, dateMinBound));
    // A negative difference shrinks the minimum bound: minBound 5 with a difference of -2 stores
    // 3. The key is MIN_BOUND whatever tag was configured, which matches DestinationCheck.
    if (iMinDiff < 0)
    {
      minBound = minBound.intValue() + iMinDiff;
      outputDataMap.put("MIN_BOUND", minBound);
    }
    
    int iMaxDiff = Integer.parseInt(DateServices.getDiffDayBetweenTwoDate(dateMaxBound, maxDateGMT));    
    // Same clamp on the far end, stored under MAX_BOUND.
    if (iMaxDiff < 0)
    {
      maxBound = maxBound.intValue() + iMaxDiff;
      outputDataMap.put("MAX_BOUND", maxBound);
    }
    
    return true;
  }

  /**
   * Method used to return a date based on a reference date and a given value.
   * @param ctx the site context.
   * @param ref the reference date.
   * @param value the value of the shift. Must be of the form Y/M/D/W/H/N [0-9]+
   * example : Y3 would return the date + 3 years
   * 
   * @return the adjusted date.
   */
  private Date getAdjustedDate(SiteContext ctx, Date ref, String value)
  {
    // value is one letter followed by an integer: D3 adds 3 days, M-1 subtracts a month. Any other
    // letter leaves the date unchanged, and a non-numeric rest throws NumberFormatException.
    Calendar c = Calendar.getInstance();
    int intValue = Integer.parseInt(value.substring(1));
    c.setTime(ref);
    if (value.startsWith("Y"))
    {
      c.add(Calendar.YEAR, intValue);
    }
    else if (value.startsWith("M"))
    {
      c.add(Calendar.MONTH, intValue);
    }
    else if (value.startsWith("H"))
    {
      c.add(Calendar.HOUR, intValue);
    }
    else if (value.startsWith("D"))
    {
      c.add(Calendar.DAY_OF_YEAR, intValue);
    }
    else if (value.startsWith("W"))
    {
      c.add(Calendar.WEEK_OF_YEAR, intValue);
    }
    else if (value.startsWith("N"))
    {
      c.add(Calendar.MINUTE, intValue);
    }

    return c.getTime();
  }

  /**
   * Returns the current GMT date, truncated to the minute.
   * 
   * @return the current GMT date.
   */
  public Date getNowGMT()
  {
    // Shifts local time back by the zone and DST offsets so the Date's local fields show GMT wall
    // time. Example: at UTC+1 with DST active, 14:37:52 becomes 12:37:00.
    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    c.add(Calendar.MILLISECOND,
        -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)));
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTime();
  }

  /**
   * Method used to read parameters in the site context.
   * @param parameterName
   *        the name of the parameter to get in the site context.
   * @param ctx
   *        the site context. 
   * @return the parameter value, or an empty String if it could not be read.
   */
  private String readStringSiteParameter(String parameterName, SiteContext ctx)
  {
    // Stays empty when the key is missing or the context cannot be reached; both cases are only
    // logged.
    String returnedValue = "";

    try
    {
      returnedValue = ctx.getStringParameter(parameterName);
    }
    catch (KeyNotFoundException e)
    {
      StringBuilder sb = new StringBuilder(parameterName);
      sb.append("was not found in the site context!");
      Log.error(this, sb.toString(), e);
    }
    catch (RemoteException e)
    {
      Log.error(this, "Exception accessing site context", e);
    }
    return returnedValue;
  }

}
