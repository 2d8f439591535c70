package com.dalrotia.ocg.standard.business.farerules.validator;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.AirFareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesCategoryPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

import java.util.Iterator;
import java.util.List;

/**
 * Air Fare rules service-specific validator.
 */
public class AirFareRulesValidator extends FareRulesValidator {

    /**
     * Stops at the first element whose preference is rejected, so later elements are not checked.
     * At most one error is added to errorList per call.
     */
    @Override
    protected boolean validateElements(FareNotesInput input) {
        Iterator iter = input.getElementsIterator();

        while (iter.hasNext()) {
            FareNotesRequestElement requestElem = (FareNotesRequestElement) iter
                    .next();
            if (!validateFareNotesRequestElement(requestElem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Validates the input by fare preference.
     * 
     * @param requestElem
     *            the input to validate
     * @return true if validation was successful
     */
    protected boolean validateFareNotesRequestElement(
            FareNotesRequestElement requestElem) {

        if (!validateAirPreference(requestElem.getPreference())) {
            return false;
        }

        // else
        return true;
    }

    /**
     * @param preference
     *            Preference(s) to validate
     * @return <code>true</code> if validation was successful
     */
    public boolean validateAirPreference(FareNotesPreference preference) {

        // One error, 26301 with sub-error 26306, is built up front and reused by every rejection
        // below, so all input failures look the same to the caller.
        SubError subError = new SubError(
                26306,
                0,
                "Malformed FareRulesService input: Null or invalid air preference.");
        Error error = new Error(
                26301, subError);

        // Preference is null or not an Air preference
        if (!(preference instanceof AirFareNotesPreference)) {

            errorList.add(error, true);
            return false;
        }

        AirFareNotesPreference airPref = (AirFareNotesPreference) preference;

        FareNotesCategoryPreferenceEnum categoryPref = airPref
                .getCategoryPreference();

        // Category Preference is not set
        if (categoryPref == null) {

            errorList.add(error, true);
            return false;

        } else {

            // CATEGORY_LIST needs at least one category, and every other preference needs none.
            // For example, ALL_CATEGORY with two categories is rejected, and so is CATEGORY_LIST
            // with zero.
            boolean catPref = categoryPref
                    .equals(FareNotesCategoryPreferenceEnum.CATEGORY_LIST);
            boolean catEmpty = airPref.isCategoriesEmpty();

            // Category Preference is set to CATEGORY_LIST and no category
            // is set
            if (catPref && catEmpty) {

                errorList.add(error, true);
                return false;

                // ELSE category pref is incoherent with specific categories
            } else if (!catPref && !catEmpty) {

                errorList.add(error, true);
                return false;
            }
        }

        // else preference is OK.
        return true;
    }

    /**
     * Validates the FareResponse for a specific component.
     * 
     * @param reqPref
     *            the fare notes preferences
     * @param resFare
     *            the fare to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return boolean <code>true</code> if the validation was successful.
     */
    @Override
    public boolean validateFareResponse(AirFareNotesPreference reqPref,
            Fare resFare, ErrorList validationErrors) {

        // valide Fare structure
        boolean isStructOk = validateFareStructure(resFare, validationErrors);
        if (!isStructOk) {
            return false;
        }
        // The cast and getFareCalculation rely on the structure check above, which confirmed an
        // AirFare with a non-empty component list. With more than one component only the structure
        // is checked, because the content checks read component 0 alone.
        if (((AirFare) resFare).getFareCalculation().getFareComponentsSize() > 1) {
            // Nothing more to check on multi compo
            return true;
        }
        // valide fare content depending on pref
        return validateFareByPref(reqPref, resFare,
                validationErrors);
    }

    /**
     * Validates the FareResponse response, particularly when the multi
     * components feature is used: no validation on content, only on
     * structure.
     * 
     * @param resFare
     *            the fare response to validate
     * @param categories
     *            the list of requested categories
     * @param completeFareRules
     *            if the fare rules were requested on all categories
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the input fare was valid
     */
    @Override
    public boolean validateFareResponse(List categories,
            boolean completeFareRules, Fare resFare,
            ErrorList validationErrors) {

        boolean result = true;

        // valide Fare structure
        result = validateFareStructure(resFare, validationErrors);

        if (result) {

            // Same split as the preference overload. Since the structure check rejects an empty
            // list, "<= 1" here means exactly one component.
            if (((AirFare) resFare).getFareCalculation()
                    .getFareComponentsSize() <= 1) {
                // valider fare content depending on pref
                result = validateFareByPref(categories, completeFareRules,
                        resFare, validationErrors);
            }
        }
        return result;
    }

    /**
     * Validates the FareResponse for a specific component.
     * 
     * @param reqPref
     *            the fare notes preference
     * @param resFare
     *            the fare to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the input fare was valid
     */
    private boolean validateFareByPref(AirFareNotesPreference reqPref,
            Fare resFare, ErrorList validationErrors) {

        AirFare resAirFare = (AirFare) resFare;

        FareCalculation resFareCalc = resAirFare.getFareCalculation();
        // Only the first component is examined. Callers reach this with exactly one component.
        FareComponent compo = resFareCalc.getFareComponentAt(0);
        FareNotesCategoryPreferenceEnum prefType = reqPref
                .getCategoryPreference();

        if (prefType.equals(FareNotesCategoryPreferenceEnum.ALL_CATEGORY_TITLE)) {
            return validateFareBySummaryPref(compo, validationErrors);
        } else if (prefType.equals(FareNotesCategoryPreferenceEnum.ALL_CATEGORY)) {
            return validateFareByGetAllPref(compo, validationErrors);
        } else if (prefType
                .equals(FareNotesCategoryPreferenceEnum.CATEGORY_LIST)) {
            return validateFareByCatListPref(reqPref, compo, validationErrors);
        }
        // Any other preference value is accepted without content checks.
        return true;
    }

    /**
     * Validates the FareResponse for a specific component.
     * 
     * @param resFare
     *            the fare to validate
     * @param categories
     *            the categories
     * @param completeFareRules
     *            if fare rules are requested on all categories
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the input fare was valid
     */
    private boolean validateFareByPref(final List categories,
            final boolean completeFareRules, final Fare resFare,
            final ErrorList validationErrors) {

        boolean result = true;

        AirFare resAirFare = (AirFare) resFare;

        FareCalculation resFareCalc = resAirFare.getFareCalculation();
        FareComponent compo = resFareCalc.getFareComponentAt(0);

        // completeFareRules wins over the category list. With no categories, whether null or
        // empty, the response is checked as a summary.
        if (completeFareRules) {
            result = validateFareByGetAllPref(compo, validationErrors);
        } else {
            if (categories != null && categories.size() > 0) {
                result = validateFareByCatListPref(categories, compo,
                        validationErrors);
            } else {
                result = validateFareBySummaryPref(compo, validationErrors);
            }
        }
        return result;
    }

    /**
     * Validates the FareResponse for a specific component of a given
     * FareNotesPreference.
     * 
     * @param reqPref
     *            the fare notes preference
     * @param compo
     *            the fare component to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the validation was successful
     */
    private boolean validateFareByCatListPref(AirFareNotesPreference reqPref,
            FareComponent compo, ErrorList validationErrors) {
        return validateFareByCatListPref(reqPref.getCategoriesSize(), compo,
                validationErrors);
    }

    /**
     * Validates the FareResponse for a specific component of a given
     * FareNotesPreference.
     * 
     * @param categorySize
     *            the number of requested categories
     * @param compo
     *            the fare component to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the validation was successful
     */
    private boolean validateFareByCatListPref(final int categorySize,
            final FareComponent compo, final ErrorList validationErrors) {

        // Only the count is compared, not which categories came back. For example, 3 requested and
        // 3 notes returned passes even if the categories differ, while 3 requested and 2 returned
        // adds 26302.
        int resCatNb = compo.getFareNotesSize();
        // Tester le nombre de cat eg au nombre de category en entree
        if (categorySize == resCatNb) {
            return true;
        }
        // else
        SubError subError = new SubError(
                26306,
                0,
                "Malformed Fare Rules response: bad nb of categories ");
        Error error = new Error(
                26302, subError);
        validationErrors.add(error, true);
        return false;
    }

    /**
     * Validates the FareResponse for a specific component of a given
     * FareNotesPreference.
     * 
     * @param categories
     *            the list of requested categories
     * @param compo
     *            the fare component to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the validation was successful
     */
    private boolean validateFareByCatListPref(final List categories,
            final FareComponent compo, final ErrorList validationErrors) {
        // categories must not be null here. The only caller passes a non-empty list.
        return validateFareByCatListPref(categories.size(), compo,
                validationErrors);
    }

    /**
     * Validates the FareResponse for a specific component of a given
     * FareNotesPreference for all categories.
     * 
     * @param compo
     *            the fare component to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the validation was successful
     */
    private boolean validateFareByGetAllPref(FareComponent compo,
            ErrorList validationErrors) {
        int subNb = 26306;
        int subType = 0;
        StringBuilder subMsg = new StringBuilder(
                "Malformed Fare Rules response: All categories requested but ");
        // Every failure shares one Error and one message builder. Each failure appends its reason
        // and returns at once, so the text is completed only once, e.g. "...All categories
        // requested but less than 2 categories".
        Error error = new Error(26301);

        // Min 2 cat
        if (compo.getFareNotesSize() < 2) {
            subMsg.append("less than 2 categories");
            error.setSubError(new SubError(subNb, subType, subMsg.toString()));
            validationErrors.add(error, true);
            return false;
        }

        Iterator iter = compo.getFareNotesIterator();

        // Only a null category is rejected. A note may have content or not.
        while (iter.hasNext()) {
            AirStandardizedFareNote fNote = (AirStandardizedFareNote) iter
                    .next();
            // cat non null
            if (fNote.getCategory() == null) {
                subMsg.append("null category");
                error.setSubError(new SubError(subNb, subType, subMsg
                        .toString()));
                validationErrors.add(error, true);
                return false;

            }
        }
        // else ok
        return true;
    }

    /**
     * Validates the FareResponse for a specific component of a given
     * FareNotesPreference for a summary.
     * 
     * @param compo
     *            the fare component to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the validation was successful
     */
    private boolean validateFareBySummaryPref(FareComponent compo,
            ErrorList validationErrors) {
        int subNb = 26306;
        int subType = 0;
        StringBuilder subMsg = new StringBuilder(
                "Malformed Fare Rules response: Summary requested but ");
        Error error = new Error(26301);

        // Min 2 cat
        if (compo.getFareNotesSize() < 2) {
            subMsg.append("less than 2 categories");
            error.setSubError(new SubError(subNb, subType, subMsg.toString()));
            validationErrors.add(error, true);
            return false;
        }

        Iterator iter = compo.getFareNotesIterator();

        // A summary must list categories without text. The null-category check runs first for each
        // note; then any note with non-null content fails with "content not null".
        while (iter.hasNext()) {
            AirStandardizedFareNote fNote = (AirStandardizedFareNote) iter
                    .next();
            // cat non null
            if (fNote.getCategory() == null) {
                subMsg.append("null category");
                error.setSubError(new SubError(subNb, subType, subMsg
                        .toString()));
                validationErrors.add(error, true);
                return false;

            }
            // else ne pas avoir getText
            else if (fNote.getContent() != null) {
                subMsg.append("content not null");
                error.setSubError(new SubError(subNb, subType, subMsg
                        .toString()));
                validationErrors.add(error, true);
                return false;
            }
        }
        // else ok
        return true;
    }

    /**
     * Validates the FareResponse structure.
     * 
     * @param resFare
     *            the fare to validate
     * @param validationErrors
     *            the error list to store potential errors found during
     *            validation
     * @return <code>true</code> if the validation was successful
     */
    private boolean validateFareStructure(Fare resFare,
            ErrorList validationErrors) {
        SubError subError = new SubError(
                26306,
                0,
                "Malformed Fare Rules response: bad structure.");
        // One error, 26301, covers every structural failure: a fare that is not an AirFare (null
        // included, since instanceof is false for null), a missing FareCalculation, or an empty
        // component list.
        Error error = new Error(
                26301, subError);

        // Fare is not an instance of AirFare
        if (!(resFare instanceof AirFare)) {
            validationErrors.add(error, true);
            return false;
        }

        AirFare resAirFare = (AirFare) resFare;

        // AirFare is null.
        if (resAirFare == null) {
            validationErrors.add(error, true);
            return false;
        }

        FareCalculation resFareCalc = resAirFare.getFareCalculation();

        // FareCalculation is not set or Fare component list is empty
        if (resFareCalc == null || resFareCalc.isFareComponentsEmpty()) {
            validationErrors.add(error, true);
            return false;
        }

        // Everything is fine
        return true;
    }

    /**
     * The order matters. The structure check comes first so the cast and the getFareCalculation
     * calls below never meet a non-AirFare or a missing calculation. Then the component index is
     * checked, then the content.
     */
    @Override
    public boolean validateFareComponentResponse(final Integer reqComponentIdx,
            final AirFareNotesPreference reqPref, final Fare resComponent,
            final ErrorList validationErrors) {

        // valide Fare structure
        boolean isStructOk = validateFareStructure(resComponent,
                validationErrors);
        if (!isStructOk) {
            return false;
        }
        // valide fare compo index and size
        boolean isCompoOk = validateFareCompo(reqComponentIdx,
                (AirFare) resComponent, validationErrors);
        if (!isCompoOk) {
            return false;
        }
        // valide fare content depending on pref
        return validateFareByPref(reqPref, resComponent,
                validationErrors);
    }

    /**
     * Same order as the preference overload. Each step runs only if the previous one passed, so at
     * most one error is added.
     */
    @Override
    public boolean validateFareComponentResponse(final Integer reqComponentIdx,
            final List categories, final boolean completeFareRules,
            final Fare resComponent, final ErrorList validationErrors) {

        boolean result = true;

        // valide Fare structure
        result = validateFareStructure(resComponent, validationErrors);

        if (result) {
            // valide fare compo index and size
            result = validateFareCompo(reqComponentIdx,
                    (AirFare) resComponent, validationErrors);

            if (result) {
                // valider fare content depending on pref
                result = validateFareByPref(categories, completeFareRules,
                        resComponent, validationErrors);
            }
        }
        return result;
    }

    /**
     * Checks that the response holds exactly one component, with the
     * requested index.
     */
    private boolean validateFareCompo(final Integer reqComponentIdx,
            final AirFare resComponent, final ErrorList validationErrors) {

        // The error number depends on the failure: a wrong count gives 26304, and the right count
        // with a wrong index gives 26301.
        int nbCompo = resComponent.getFareCalculation().getFareComponentsSize();
        if (nbCompo == 1) {
            Integer resCompoIdx = resComponent.getFareCalculation()
                    .getFareComponentAt(0).getFareComponentIndex();
            // Integer.equals compares values, so the requested index 2 matches a component index 2
            // even when they are separate objects. A null reqComponentIdx throws here.
            if (reqComponentIdx.equals(resCompoIdx)) {
                return true;
            }
            // else
            SubError subError = new SubError(
                    26306,
                    0,
                    "Malformed Fare Rules response: bad component ID.");
            Error error = new Error(
                    26301, subError);
            validationErrors.add(error, true);
            return false;
        }
        // else
        SubError subError = new SubError(
                26306,
                0,
                "Malformed Fare Rules response: bad nb of component.");
        Error error = new Error(
                26304,
                subError);
        validationErrors.add(error, true);
        return false;
    }

}
