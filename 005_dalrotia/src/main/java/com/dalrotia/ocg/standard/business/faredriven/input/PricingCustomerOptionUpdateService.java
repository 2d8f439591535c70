/*
 * Adds PTC discount codes for all travellers to a pricing customer option when the site's fare
 * options define any. update reads the fare options from the context's fare command site settings
 * and passes the option, the context's travellers and those options to PTCTools; with no codes,
 * the given option is returned as is.
 */
package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;

public class PricingCustomerOptionUpdateService {
  private static final Logger s_logger =
      LoggerFactory.getLogger(PricingCustomerOptionUpdateService.class);

  private static PricingCustomerOptionUpdateService s_instance =
      new PricingCustomerOptionUpdateService();

  public static PricingCustomerOptionUpdateService getInstance() {
    return s_instance;
  }

  public PricingCustomerOption update(PricingCustomerOption pricingCustomerOption,
      AbstractFareDrivenUpdateServiceContext updateServiceContext) throws FareTechnicalException,
      FareFunctionalException {
    s_logger.info("PricingCustomerOption update service");

    PricingCustomerOption result = pricingCustomerOption;

    FareOptions fareOptions =
        updateServiceContext.getFareCommandsSiteSettings().getFareOptions();
    if (PTCTools.getNumberPtcDiscountCodes(fareOptions, true) > 0) {
      // An option is created only when there are codes to set, so a null input with no configured
      // codes returns null.
      if (result == null) {
        result = new PricingCustomerOption();
      }

      PTCTools.setAllTravellersSamePTCDiscountCodes(result,
          updateServiceContext.getTravellers(), fareOptions);
    }

    return result;
  }

}
