package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Rule engine used to check a cabin.
 * 
 *      
 */
public class CabinCheck extends DataFieldCheck
{
  /**
   * One error number and type serve every failure: a missing mandatory cabin, an unknown code, and
   * a cabin the site does not allow.
   */
  private int m_iErrorInvalidCabin;

  private String m_strErrorType;

  /**
   * Constructor.
   */
  public CabinCheck(boolean bMandatory, String strTag, int iErrorInvalidCabin, String strErrorType)
  {
    super(strTag, bMandatory);
    m_iErrorInvalidCabin = iErrorInvalidCabin;
    m_strErrorType = strErrorType;
  }

  /**
   * Checks the data.
   */
  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    String strCabin = dataMap.getString(getTag());

    // Emptiness is tested before trimming, so a blank-only value is not treated as absent. It
    // trims to empty and then fails as an unknown cabin.
    if ((null == strCabin) || (strCabin.length() == 0))
    {
      if (isMandatory())
      {
        // Cabin is mandatory and not present
        errorList.add(m_iErrorInvalidCabin, m_strErrorType, null, "CABIN", true);
        return false;
      }
      // Cabin is optional and not present in input
      return true;
    }
    
    strCabin = strCabin.trim();
    // Codes are case-sensitive, so f or b are rejected.
    if (!strCabin.equals("F") && !strCabin.equals("B") && !strCabin.equals("E"))
    {
      // unknown cabin
      errorList.add(m_iErrorInvalidCabin, m_strErrorType, null, "CABIN", true);    
      return false;
    }
    
    if (getAllowedCabins(ctx).indexOf(strCabin) == -1)
    {
      // site does not support given cabin
      errorList.add(m_iErrorInvalidCabin, m_strErrorType, null, "CABIN", true);    
      return false;      
    }

    return true;    
  }

  /**
   * Retrieves a String representing the allowed cabins. F means First, B means Business, E means Economy. Any
   * combinations of these letters is possible, and the order is unimportant. In case an error occurs while reading the
   * context, or if the context return empty result, the String "FBE" is returned.
   * 
   * @param ctx
   *        the site context to use.
   * @return the allowed cabins.
   */
  private String getAllowedCabins(SiteContext ctx)
  {
    StringBuffer allowedCabins = new StringBuffer();

    // A failed flag read keeps the letters already appended: SITE_ALLOW_FIRST true followed by a
    // failure on SITE_ALLOW_BUS leaves only F.
    try
    {
      if (ctx.getBooleanParameter("SITE_ALLOW_FIRST"))
      {
        allowedCabins.append("F");
      }
      if (ctx.getBooleanParameter("SITE_ALLOW_BUS"))
      {
        allowedCabins.append("B");
      }
      if (ctx.getBooleanParameter("SITE_ALLOW_ECO"))
      {
        allowedCabins.append("E");
      }
    }
    catch (RemoteException re)
    {
      Log.warning(this, "Problem while accessing site context:" + re.toString(), re);
    }
    catch (KeyNotFoundException knfe)
    {

      Log.warning(this, "Problem while retrieving in site context Boolean called \"" + knfe.getKey() + "\": "
          + knfe.toString(), knfe);
    }

    // Also reached when all three flags are false, so a site disabling every cabin accepts all
    // three.
    if (allowedCabins.length() == 0)
    {
      return ("FBE");
    }
    return allowedCabins.toString();
  }
  
}
