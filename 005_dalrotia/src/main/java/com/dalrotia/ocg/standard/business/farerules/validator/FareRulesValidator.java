/*
 * Checks a fare rules request before the service runs it: the site context and a new error list
 * are stored, the site parameter must enable fare rules, and a subclass then validates each
 * request element. Both checks add their failures to the same error list that the returned result
 * holds, so the result object is identical on success and failure and only the gathered errors
 * differ. The abstract response validators below write to a list supplied by the caller instead.
 */
package com.dalrotia.ocg.standard.business.farerules.validator;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.AirFareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.fare.farerules.FareRulesService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.List;

/**
 * Validator for Fare Rules service.
 */
public abstract class FareRulesValidator implements
        FareRulesService.PreProcessor {

    /** site context used in order to determine if fare rules are enabled or not. */
    protected SiteContext siteContext;

    /** the errorList to fill, in case of validation failed. */
    protected ErrorList errorList;

    /**
     * Both fields are overwritten on every call, so two calls running at once on one instance
     * would share them.
     */
    @Override
    public PreProcessorResult preprocessFareRules(final FareNotesInput input,
            final SiteContext siteContext) throws BaseException {

        this.siteContext = siteContext;
        this.errorList = new ErrorList();
        boolean isValidated = false;
        // The result wraps the errorList reference before any check runs, so errors added
        // afterwards still show in it.
        PreProcessorResult result = new PreProcessorResult(input, errorList);

        // Elements are checked only when fare rules are enabled, so a disabled site reports just
        // error 26300.
        isValidated = validateFareRulesAllowed();

        if (!isValidated) {

            return result;
        }

        isValidated = validateElements(input);

        if (!isValidated) {

            return result;
        }

        return result;
    }

    /**
     * Checks if fare rules feature is enabled.
     * 
     * @return <code>true</code> if it is
     */
    protected boolean validateFareRulesAllowed() {
        Boolean fareRulesEnabled = FareDatabaseHandler.getBooleanParameter(
                siteContext, "SITE_FAR_NOT_ENABLED");
        // A missing parameter (null) counts as disabled, the same as FALSE.
        if (fareRulesEnabled != null && fareRulesEnabled.equals(Boolean.TRUE)) {
            return true;
        }
        // else
        errorList.add(26300);
        return false;
    }

    /**
     * Validates the input.
     * 
     * @param input
     *            the input
     * @return <code>true</code> if the input validated
     */
    protected abstract boolean validateElements(FareNotesInput input);

    public abstract boolean validateFareResponse(AirFareNotesPreference reqPref,
            Fare resFare, ErrorList validationErrors);

    public abstract boolean validateFareResponse(final List categories,
            boolean completeFareRules, Fare resFare, ErrorList validationErrors);

    public abstract boolean validateFareComponentResponse(
            final Integer reqComponentIdx, AirFareNotesPreference reqPref,
            Fare resFare, ErrorList validationErrors);

    public abstract boolean validateFareComponentResponse(
            final Integer reqComponentIdx, final List categories,
            final boolean completeFareRules, final Fare resComponent,
            final ErrorList validationErrors);

}
