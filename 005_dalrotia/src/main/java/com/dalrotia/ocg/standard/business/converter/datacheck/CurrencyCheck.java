/*
 * Validates a currency field that may be given as a currency code, a location or a country. The
 * field's inputType attribute picks the matching check, which is built anew on each call. That
 * check's result and errors are returned as they are.
 */
package com.dalrotia.ocg.standard.business.converter.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.CurrencyCodeCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CurrencyCheck
  extends DataFieldCheck
{
  /**
   * One error code for each input type. Each code is passed only to the check chosen for that
   * type.
   */
  protected int m_errorBadValueCurrency;
  protected int m_errorBadValueLocation;
  protected int m_errorBadValueCountry;

  public CurrencyCheck(String tag, boolean mandatory, int errorBadValueCurrency, int errorBadValueLocation, int errorBadValueCountry)
  {
    super(tag, mandatory);

    m_errorBadValueCurrency = errorBadValueCurrency;
    m_errorBadValueLocation = errorBadValueLocation;
    m_errorBadValueCountry = errorBadValueCountry;
  }

  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    String currencyInputType = dataMap.getAttribute(m_tag, "inputType");
    // The reported field is the tag plus "/" and the input type, e.g. CURRENCY_FROM/Country.
    // Without the attribute it is just the tag.
    StringBuilder errorFieldTag = new StringBuilder();
    errorFieldTag.append(m_tag);
    if (currencyInputType != null) {
      errorFieldTag.append("/").append(currencyInputType);
    }
    // the input type attribute selects which kind of value the currency is given as
    SimpleDataChecking checker;
    // Matching ignores case. A missing or unknown value, e.g. "Code", falls through to the
    // currency code check.
    if ("Location".equalsIgnoreCase(currencyInputType))
      checker = new CityCheck(m_tag, errorFieldTag.toString(), m_mandatory, m_errorBadValueLocation);
    else if ("Country".equalsIgnoreCase(currencyInputType))
      checker = new CountryCodeCheck(m_tag, errorFieldTag.toString(), m_mandatory, m_errorBadValueCountry);
    else {
      checker = new CurrencyCodeCheck(m_tag, errorFieldTag.toString(), m_mandatory, m_errorBadValueCurrency, true);
    }
    return checker.doCheck(dataMap, errorList, ctx, outputDataMap);
  }
}
