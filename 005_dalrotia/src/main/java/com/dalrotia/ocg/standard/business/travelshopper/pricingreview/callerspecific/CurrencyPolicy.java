package com.dalrotia.ocg.standard.business.travelshopper.pricingreview.callerspecific;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CurrencyDecoder;

/**
 * Common API for defining parameters which are specially requiered by the implementation of CurrencyPolicy.
 */
public abstract class CurrencyPolicy
  extends com.dalrotia.ocg.standard.business.travelshopper.util.callerspecific.CurrencyPolicy
{
  /** Current Target Pricing Currency.*/
  protected CodeDescriptor      m_globalCurrency;

  public CurrencyPolicy(CurrencyDecoder decoder, SiteContext siteContext)
  {
    super(decoder, siteContext);
  }

  /**
   * Caches the current target pricing currency.
   */
  public void setCurrentCurrencyParameters(CodeDescriptor globalCurrency)
  {
    // Until this is called, m_globalCurrency is null, and AeRECurrencyPolicy.convertPrice(Price,
    // ProductTypeEnum) then passes a null default currency.
    m_globalCurrency = globalCurrency;
  } // public void setCurrentCurrencyParameters(globalCurrency)
} //public abstract class CurrencyPolicy
