package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * FareShopperPreProcessor.java<br>
 * Pre-processing hook applied to a FareShopper
 * 
 */
public interface FareShopperPreProcessor 
{
  /**
   * Filters the fare shopper before pre-processing.
   * @param fs the fare shopper
   * @param context the flex pricer context
   * @return boolean
   */
  boolean filter(FareShopper fs, FlexPricerContext context) ;

  /**
   * Technical and functional failures are thrown as separate exception types.
   */
  void preProcessFareShopper(FareShopper fs, FlexPricerContext context) throws FareTechnicalException, FareFunctionalException;
}
