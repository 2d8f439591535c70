package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Class that describes the factory that return the right implementation of the
 * FareCommandsInterface.
 * 
 */
public class FareCommandsFactory {
    /**
     * Empty constructor.
     */
    private FareCommandsFactory() {
    }

    /**
     * This function returns the right implementation of the
     * FareCommandsInterface. Look for several flags in the pricing input to
     * detect if it's call with options on backend or if it's called with price
     * by input options (by input fare options global list for OCG).
     * 
     * @param pricingInput
     *            DataMap containing the incoming XML call that is used to
     *            determine which implementation will run.
     * @param fareContext 
     *            contains site Context
     * @return The right implementation of the FareCommandsInterface.
     */
    public static FareCommandsCommon getFareCommandsImplementation(DataMap pricingInput,  FareContext fareContext) {
        Log.info(FareCommandsFactory.class, "getFareCommandsImplementation(DataMap pricingInput)");
        // The first three flags test only that the key is present, not its value. The fourth needs
        // the IS_PRICE_BY_INPUT flag to be present and true.
        return getFareCommandsImplementation(pricingInput.isThere("PRICE_BY_INPUT"),
                pricingInput.isThere("LIST_PRICE_BY_INPUT"), pricingInput.isThere("LIST_RULE_COMPLIANT"),
                checkPricingByOptionsSupported(pricingInput),fareContext);
    }

    /**
     * Gets the right implementation of the FareCommandsInterface.
     * 
     * @param hasPriceByInput
     *            the info if the pricing input is PBI
     * @param hasListPriceByInput
     *            the info if the pricing input is LPBI
     * @param hasListRuleCompliant
     *            the info if the pricing input is PBAO(legacy)
     * @param hasListPricingOptions
     *            the info if the pricing input is PBAO
     * @param fCtx
     *            the fare context
     * @return The right implementation of the FareCommandsInterface.
     */
    public static FareCommandsCommon getFareCommandsImplementation(boolean hasPriceByInput,
            boolean hasListPriceByInput, boolean hasListRuleCompliant, boolean hasListPricingOptions,
            FareContext fCtx) {

        // if priced with options
        if (hasPriceByInput || hasListPriceByInput || hasListRuleCompliant || hasListPricingOptions) {
            // Any one flag is enough to select price by input, whatever the backend setting is.
            return new FareCommandsAndOptionsByInput();
        } else {
            // faring process must be differentiated if the new pricing by
            // backend options feature is used
            if (fCtx.settings()!=null && fCtx.settings().isPricingByBackendPicingOptions()) {
                return new FareCommandsAndOptionsBackend();
            } else {
                FareCommandsCommon commands = new FareCommandsAndOptions(fCtx.settings() != null && fCtx.settings().isFareWithBackupRequired());
                // Ticketless access pricing is accepted only through the price by input
                // implementation. This path throws instead of returning commands that cannot serve
                // it.
                if (! commands.isTicketlessAccessPricing()) {
                return commands;
                }else{
                throw new UnsupportedOperationException("Can only support TLA from pricing by input");
            }
        }
    }

    }

    /**
     * Gets the right implementation of the FareCommandsInterface.
     * 
     * @param hasPriceByInput
     *            the info if the pricing input is PBI
     * @param hasListPriceByInput
     *            the info if the pricing input is LPBI
     * @param hasListRuleCompliant
     *            the info if the pricing input is PBAO(legacy)
     * @param fareContext
     *            the fare context
     * @return The right implementation of the FareCommandsInterface.
     */
    public static FareCommandsCommon getFareCommandsImplementation(boolean hasPriceByInput,
            boolean hasListPriceByInput, boolean hasListRuleCompliant, FareContext fareContext) {
        // Calling with three flags is the same as passing false for the list of pricing options.
        return getFareCommandsImplementation(hasPriceByInput, hasListPriceByInput, hasListRuleCompliant, false,fareContext);
    }

    /**
     * Check if the pricing with options in supported in the pricing input.
     * 
     * @param dmIn
     *            the pricing input
     * @return true if pricing by options can be performed with the data in the
     *         pricing input.
     */
    private static boolean checkPricingByOptionsSupported(DataMap dmIn) {
        boolean pricingByOptionsSupported = false;
        // get list pricing options
        DataList dlListPricingOptions = dmIn.getDataList("LIST_PRICING_OPTIONS");

        // set pricing hasListPricingOptions depending on if flag
        // "IS_PRICE_BY_INPUT" is received in
        // LIST_PRICING_OPTIONS
        if ((dlListPricingOptions != null) && (dlListPricingOptions.size() > 0)
                && dlListPricingOptions.getFirstDataMap().isThere("IS_PRICE_BY_INPUT")
                && dlListPricingOptions.getFirstDataMap().getBoolean("IS_PRICE_BY_INPUT")) {
            pricingByOptionsSupported = true;
        }
        return pricingByOptionsSupported;
    }

}
