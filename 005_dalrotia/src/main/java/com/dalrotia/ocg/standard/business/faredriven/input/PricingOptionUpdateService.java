/*
 * Builds the pricing option sent on fare calls. Helper services recompute the fare selection, the
 * point of sale and of ticketing, and the price scheme reference. When any of these comes back as
 * a different instance, or a split, tax or surcharge setting exists, a shallow clone (or the
 * freshly created instance) receives the new values, then the split flag and the withhold options.
 * The pricing customer option is updated last, on whichever instance is returned. An invalid site
 * price scheme reference adds a warning to the context error list instead of throwing.
 */
package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.WithholdOptionEnum;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

/**
 * This class updates the PricingOption required for fare calls with the fare selection,
 * point of sale, point of ticketing, price scheme reference, split and withhold options
 * taken from the update service context.
 */
public class PricingOptionUpdateService {

    /** My single instance. */
    private static final PricingOptionUpdateService s_instance = new PricingOptionUpdateService();

    /** Constructor. */
    private PricingOptionUpdateService() {
        // nothing to do
    }

    /**
     * @return the single instance of PricingOptionUpdateService
     */
    public static PricingOptionUpdateService getInstanceOf() {
        // The service holds no state, so one shared instance serves all callers.
        return s_instance;
    }

    /**
     * Update the given PricingOption with the data of the update service context.
     * If the given PricingOption is null, a new one is created.
     * 
     * @param pricingOption PricingOption to update
     * @param updateServiceContext updateServiceContext the context for the update
     * 
     * @return new <code>PricingOption</code>
     * @throws FareFunctionalException
     * @throws FareTechnicalException
     */
    public PricingOption update(PricingOption pricingOption, final AbstractFareDrivenUpdateServiceContext updateServiceContext) throws FareFunctionalException, FareTechnicalException {
        // Records whether the instance was created here, so it can be changed in place instead of
        // cloned.
        boolean initialized = false;
        if (pricingOption == null) {
            pricingOption = new PricingOption();
            initialized = true;
        }

        // The current values are kept so the helpers' results can be compared by reference to
        // detect changes.
        final FareSelection fareSelection = pricingOption.getFareSelection();
        final String pointOfSale = pricingOption.getPointOfSale();
        final String pointOfTicketing = pricingOption.getPointOfTicketing();
        final String priceSchemeReference = pricingOption.getPriceSchemeReference();

        final FareSelectionUpdateService fareSelectionUpdateService = FareSelectionUpdateService.getInstanceOf();
        final FareSelection newFareSelection = fareSelectionUpdateService.update(fareSelection, updateServiceContext);

        final SiteContext siteContext = updateServiceContext.getSiteContext();
        final String departureCity = updateServiceContext.getJourneyOrigin();

        // One solver input serves both lookups, combining the site context, the current values and
        // the journey origin.
        final PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput = new PointOfSaleOrTicketingSolver.POSPOTsolverInput(siteContext, pointOfSale, pointOfTicketing, departureCity);
        final String newPointOfSale = PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput);
        final String newPointOfTicketing = PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput);

        final String newPriceSchemeReference = updatePriceSchemeReference(priceSchemeReference, updateServiceContext);

        final FareCommandsCommon fareOptions = updateServiceContext.getFareCommandsSiteSettings();

        final PricingOption tmpPricingOption;

        // Reference equality detects whether any helper produced a different value. Any site
        // no-split, context split, tax or surcharge setting forces the update branch even when all
        // four values are the same instances.
        if ((newFareSelection == fareSelection) && (newPointOfSale == pointOfSale) && (newPointOfTicketing == pointOfTicketing)
                && (newPriceSchemeReference == priceSchemeReference) && (fareOptions.getNoSplitOption() == null) && (updateServiceContext.getSplitPNROption() == null)
                && (fareOptions.getTaxesRequirements() == null) && (fareOptions.getSurchargesRequirements() == null)) {
            tmpPricingOption = pricingOption;
        }
        else {
            final PricingOption newPricingOption;
            if (initialized) {
                newPricingOption = pricingOption;
            }
            else {
                // A given instance is not modified in this branch; a shallow clone receives the
                // new values.
                newPricingOption = (PricingOption) pricingOption.shallowClone();
            }

            newPricingOption.setFareSelection(newFareSelection);
            newPricingOption.setPointOfSale(newPointOfSale);
            newPricingOption.setPointOfTicketing(newPointOfTicketing);
            newPricingOption.setPriceSchemeReference(newPriceSchemeReference);

            // Runs after the setters so the split and withhold settings are layered onto the
            // updated instance.
            defineNoSplitOption(updateServiceContext, fareOptions, newPricingOption);

            defineWithholdTaxesSurchargesOptions(fareOptions, newPricingOption);
            tmpPricingOption = newPricingOption;
        }

        // Runs on both branches; in the unchanged branch the customer option is set on the given
        // instance itself.
        final PricingCustomerOption newPricingCustomerOption = PricingCustomerOptionUpdateService.getInstance().update(tmpPricingOption.getPricingCustomerOption(), updateServiceContext);
        tmpPricingOption.setPricingCustomerOption(newPricingCustomerOption);

        return tmpPricingOption;
    }

    // the split option of the context takes precedence over the site no-split option
    private void defineNoSplitOption(final AbstractFareDrivenUpdateServiceContext updateServiceContext, final FareCommandsCommon fareOptions, final PricingOption newPricingOption) {
        // Only the exact values SPLIT and NOSPLIT are recognised. Any other value, including null,
        // falls back to the inverted site setting: a site no-split of TRUE gives a breakdown split
        // of FALSE. If neither is set, the flag is left as it was.
        final String mpSplitOption = updateServiceContext.getSplitPNROption();
        if ("SPLIT".equals(mpSplitOption)) {
            newPricingOption.setAllowPricingSolutionBreakdownSplit(Boolean.TRUE);
        }
        else if ("NOSPLIT".equals(mpSplitOption)) {
            newPricingOption.setAllowPricingSolutionBreakdownSplit(Boolean.FALSE);
        }
        else if (fareOptions.getNoSplitOption() != null) {
            newPricingOption.setAllowPricingSolutionBreakdownSplit(new Boolean(!fareOptions.getNoSplitOption().booleanValue()));
        }
    }

    private void defineWithholdTaxesSurchargesOptions(final FareCommandsCommon fareOptions, final PricingOption newPricingOption) {
        final String taxesRequirements = fareOptions.getTaxesRequirements();
        final String surchargesRequirements = fareOptions.getSurchargesRequirements();
        // Matching ignores case, so 'withhold' or 'Exempt' both add TAX; surcharges are withheld
        // only for WITHHOLD.
        if ("EXEMPT".equalsIgnoreCase(taxesRequirements) || "WITHHOLD".equalsIgnoreCase(taxesRequirements)) {
            newPricingOption.addWithholdOption(WithholdOptionEnum.TAX);
        }
        if ("WITHHOLD".equalsIgnoreCase(surchargesRequirements)) {
            newPricingOption.addWithholdOption(WithholdOptionEnum.SURCHARGE);
        }
    }

    /**
     * If no price scheme reference is given and the site uses one, returns the site price scheme reference
     * when it has at most 8 digits; otherwise a warning is added to the error list.
     * 
     * @param priceSchemeReference the input price scheme reference
     * @param updateServiceContext the context for the update
     * @return the price scheme reference to use
     */
    private String updatePriceSchemeReference(final String priceSchemeReference, final AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        // The site reference is consulted only when the input has none and the site uses one; a
        // non-empty input reference is returned as is.
        if (((priceSchemeReference == null) || (priceSchemeReference.length() == 0)) && updateServiceContext.isPriceSchemeReferenceUsed()) {
            final String sitePriceSchemeReference = updateServiceContext.getPriceSchemeReference();
            boolean validationSuccess = true;
            // Accepts at most 8 decimal digits: '12345678' passes, '123456789' fails on length,
            // and '12A' fails at 'A', where the scan stops.
            if (sitePriceSchemeReference.length() <= 8) {
                final String validChars = "0123456789";
                for (int i = 0; i < sitePriceSchemeReference.length(); i++) {
                    final char aChar = sitePriceSchemeReference.charAt(i);
                    boolean validChar = validChars.indexOf(aChar) != -1;
                    if (!validChar) {
                        validationSuccess = false;
                        break;
                    }
                }
            }
            else {
                validationSuccess = false;
            }

            if (validationSuccess) {
                return sitePriceSchemeReference;
            }
            else {
                // On failure the warning is recorded and the input reference (null or empty) is
                // returned, so the update continues without a scheme reference.
                final com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(
                        ListMessageHandler.getUserErrorCode(FareDrivenMessages.NO_FEE_RETURNED).intValue(), "W");
                final SubError subError = new SubError(1700, 0);
                error.setSubError(subError);
                updateServiceContext.getErrorList().add(error, true);
            }
        }

        return priceSchemeReference;
    }
}
