package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * validation for QuoteUpgradeCPPrice request
 */
public class UpgradeQuotationInputValidator extends AwardQuotationInputValidator
        implements EntityValidatorInterface {

}
