/*
 * Accepts a rate code field only if its value is in a fixed list built once when the class loads.
 * Presence, membership and error reporting are all delegated to DataCheckTools.checkInList.
 */
package com.dalrotia.ocg.standard.business.converter.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.DataCheckTools;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class RateCodeCheck
  extends DataFieldCheck
{
  protected Integer m_errorBadValue;
  /**
   * Public and shared by every instance. The ALL entry also triggers the Cryptic-only rule in
   * ResponseTypeCheck.
   */
  public static final List rateCodesList = createRateCodesList();

  public RateCodeCheck(String tag, boolean mandatory, int errorBadValue)
  {
    super(tag, mandatory);
    m_errorBadValue = Integer.valueOf(errorBadValue);
  }

  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    return DataCheckTools.checkInList(dataMap, m_tag, null, m_mandatory, getClass().getName(), rateCodesList, m_errorBadValue.intValue(), errorList);
  }

  /**
   * The order of entries has no effect on membership.
   */
  private static List createRateCodesList()
  {
    List codes = new ArrayList();

    codes.add("ALL");
    codes.add("BBR");
    codes.add("BSR");
    codes.add("ICH");

    return codes;
  }
}
