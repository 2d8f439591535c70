package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.masterpricer.AbstractProcessMasterPricer;

/**
 * Service that updates the fare selection according to the fare commands site settings.
 */
public class FareSelectionUpdateService {

  /** The s_instance. */
  private static final FareSelectionUpdateService s_instance = new FareSelectionUpdateService();

  /**
   * Instantiates a new fare selection update service.
   */
  private FareSelectionUpdateService() {
    // nothing to do
  }

  /**
   * Get instance of fare selection update service.
   * 
   * @return FareSelectionUpdateService
   */
  public static FareSelectionUpdateService getInstanceOf() {
    // The same stateless instance is shared by every caller.
    return s_instance;
  }

  /**
   * Take into account site settings for fare commands and modify input.
   * 
   * @param fareSelection the input to be updated
   * @param updateServiceContext update service context
   * @return the complete fareSelection
   * @throws FareFunctionalException will be thrown on a functional error
   * @throws FareTechnicalException will be thrown on a technical error
   */
  public FareSelection update(FareSelection fareSelection,
      AbstractFareDrivenUpdateServiceContext updateServiceContext)
      throws FareFunctionalException, FareTechnicalException {
    FareSelection updatedFareSelection;
    // If no fareSelection provided create a new one
    updatedFareSelection = fareSelection == null ? new FareSelection() : fareSelection;

    // Site settings are applied only when the selection has neither rate types nor corporate
    // rates. Any value given by the caller keeps the whole selection as it is.
    if (isFareSelectionToUpdateWithSiteSettings(updatedFareSelection)) {
      // a provided fare selection is shallow cloned so that the input is not modified
      updatedFareSelection =
          (fareSelection != null) ? (FareSelection) fareSelection.shallowClone()
              : updatedFareSelection;
      FareCommandsCommon fareCommandsSiteSettings =
          updateServiceContext.getFareCommandsSiteSettings();
      initializeFareSelection(updatedFareSelection, fareCommandsSiteSettings);
    }
    return updatedFareSelection;
  }

  /**
   * Checks if rate types and corporate rates of the fare selection are empty
   * 
   * @param fareSelection instance of fare selection to test
   * @return <code>true</code> if fare selection is to update with configuration in settings,
   *         <code>false</code> otherwise.
   */
  static boolean isFareSelectionToUpdateWithSiteSettings(FareSelection fareSelection) {
    // Rate restrictions play no part in this check.
    return fareSelection.isRateTypesEmpty() && fareSelection.isCorporateRatesEmpty();
  }

  /**
   * Initialize rate types, rate restrictions and corporate rates of passed in fare selection.
   * 
   * @param fareSelection fare selection to update
   * @param fareCommandsSiteSettings site settings instance
   * @throws FareFunctionalException if the corporate numbers in the site settings are invalid
   */
  static void initializeFareSelection(FareSelection fareSelection,
      FareCommandsCommon fareCommandsSiteSettings) throws FareFunctionalException {
    // The order is rate types, then rate restrictions, then corporate rates. Only the corporate
    // step can throw.
    initializeFareSelectionRateTypes(fareSelection, fareCommandsSiteSettings);
    initializeFareSelectionRateRestrictions(fareSelection, fareCommandsSiteSettings);
    initializeFareSelectionCorporateRates(fareSelection, fareCommandsSiteSettings);
  }

  /**
   * Initialize rate types.
   * 
   * @param fareSelection the fare selection
   * @param fareCommandsSiteSettings the site settings
   */
  private static void initializeFareSelectionRateTypes(FareSelection fareSelection,
      FareCommandsCommon fareCommandsSiteSettings) {
    // Each enabled fare kind adds one rate type, in the order PUBLIC, UNIFARE, NEGOCIATED. None
    // enabled adds none.
    if (fareCommandsSiteSettings.isPublishedFare()) {
      fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
    }
    if (fareCommandsSiteSettings.isUniFare()) {
      fareSelection.addRateType(RequestedRateTypeEnum.UNIFARE);
    }

    if (fareCommandsSiteSettings.isNegoFare()) {
      fareSelection.addRateType(RequestedRateTypeEnum.NEGOCIATED);
    }
  }

  /**
   * Initialize rate restrictions.
   * 
   * @param fareSelection the fare selection
   * @param fareCommandsSiteSettings the site settings
   */
  private static void initializeFareSelectionRateRestrictions(FareSelection fareSelection,
      FareCommandsCommon fareCommandsSiteSettings) {
    for (int resIndex = 0; resIndex < fareCommandsSiteSettings.getNumberOfRestrictions(); resIndex++) {
      int expandedParameterId = fareCommandsSiteSettings.getRestriction(resIndex);
      RateRestrictionEnum matchingRestriction =
          PricingOptionHelper.getRateRestrictionEnumFromIntValue(expandedParameterId);
      // An unknown restriction id is logged and skipped, and the remaining restrictions are still
      // added.
      if (matchingRestriction != null) {
        fareSelection.addRateRestriction(matchingRestriction);
      } else {
        FareFunctionalLogger.log(FareSelectionUpdateService.class,
            AbstractProcessMasterPricer.s_masterPricerBasicFlowSignature,
            11, "FARE COMMAND AND OPTIONS", -1,
            "RateRestrictionEnum instance could not be retrieved from expanded parameter id '"
                + expandedParameterId + "'");
      }
    } // end for
  }

  /**
   * Initialize corporate rates.
   * 
   * @param fareSelection the fare selection
   * @param fareCommandsSiteSettings the site settings
   * @throws FareFunctionalException the fare functional exception
   */
  private static void initializeFareSelectionCorporateRates(FareSelection fareSelection,
      FareCommandsCommon fareCommandsSiteSettings) throws FareFunctionalException {
    // at most 6 corporate numbers are supported
    if (fareCommandsSiteSettings.getNumberOfCorporateNumber() > 6) {
      // The count is checked before the corporate fare type, so more than 6 numbers fails even
      // when the type is 0.
      throw new FareFunctionalException(CommonMessages.INVALID_CONFIG,
          "Too many corporate numbers specified (maximum is 6)",
          new EventLogItem(11, "FARE COMMAND AND OPTIONS"));
    }

    int corporateFareTypeInt = fareCommandsSiteSettings.getTypeOfCorporateFare();
    // A type of 0 means no corporate fare, and any configured numbers are then ignored.
    if (corporateFareTypeInt == 0) {
      // no corporate fare type set: nothing to do
      return;
    }

    CorporateRateTypeEnum corporateRateTypeEnum =
        PricingOptionHelper.getCorporateRateTypeEnumFromIntValue(corporateFareTypeInt);
    for (int corparateCodeIndex = 0; corparateCodeIndex < fareCommandsSiteSettings
        .getNumberOfCorporateNumber(); corparateCodeIndex++) {
      String corporateCode = fareCommandsSiteSettings.getCorporateNumber(corparateCodeIndex);
      // matches tests the whole string. "123456" passes, while "12345", "1234567" and "12a456"
      // fail and reject the configuration.
      if (corporateCode.matches("\\d{6}") == false) {
        // the corporate code is invalid:
        throw new FareFunctionalException(CommonMessages.INVALID_CONFIG, corporateCode
            + " is not a valid corporate number: must be a 6 digits number", new EventLogItem(
            11, "FARE COMMAND AND OPTIONS"));
      }

      CorporateRate corporateRateCode =
          PricingOptionHelper.createCorporateRate(corporateRateTypeEnum, corporateCode);
      // Rates are added in the order of the configured numbers. A failure part way leaves the
      // earlier rates already added.
      fareSelection.addCorporateRate(corporateRateCode);
    } // end of corporate numbers loop
  }
}
