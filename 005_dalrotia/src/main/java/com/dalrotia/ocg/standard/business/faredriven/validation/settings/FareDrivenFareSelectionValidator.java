/*
 * Validates a whole fare selection in four independent passes: rate types, rate restrictions,
 * suppliers and corporate rates. Each pass adds at most one error code. The middleware fare
 * selection validator follows when fare classes, prime booking codes or a global direction
 * indicator override are present. Every pass runs even after an earlier one fails, so one request
 * can report several codes at once. The fare driven fare selection factory hands out the shared
 * instance.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.validation.FareSelectionValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Validates a fare selection of a fare driven request: its rate types (no unifare together with
 * negotiated fares), its rate restrictions (those a fare driven search supports), its suppliers
 * (known airlines), its corporate rates (with a code), and its fare classes and prime booking
 * codes as the middleware checks them.
 */
public class FareDrivenFareSelectionValidator implements EntityValidatorInterface
{
    /** The error of an invalid fare selection. */
    public static final int ERROR_INVALID_FARE_SELECTION = 10003;

    /** The error of an invalid supplier. */
    public static final int ERROR_INVALID_SUPPLIER = 10015;

    /** The error of an invalid corporate rate. */
    public static final int ERROR_INVALID_CORPORATE_RATE = 26066;

    /** The rate restrictions a fare driven search supports. */
    private static final List SUPPORTED_RATE_RESTRICTIONS = Arrays.asList(new RateRestrictionEnum[] {
        RateRestrictionEnum.NO_RESTRICTION, RateRestrictionEnum.NO_ADVANCE_PURCHASE, RateRestrictionEnum.NO_PENALTY,
        RateRestrictionEnum.REFUNDABILITY, RateRestrictionEnum.FORCE_PTC});

    private static final FareDrivenFareSelectionValidator s_instance = new FareDrivenFareSelectionValidator();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenFareSelectionValidator()
    {
    }

    /** @return the shared instance */
    public static FareDrivenFareSelectionValidator getInstance()
    {
        return s_instance;
    }

    /**
     * @param validationContext the context
     * @return the fare driven pricing features of the current flow
     */
    protected FareDrivenPricingSettingsValidationFeatures getFeatures(ValidationContext validationContext)
    {
        // Expects the flow to have set FareDrivenPricingSettingsValidationFeatures as the current
        // features; any other features make the cast throw ClassCastException.
        return (FareDrivenPricingSettingsValidationFeatures) validationContext.getValidationFeatures();
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        FareSelection fareSelection = (FareSelection) entity;
        // Chained with &= rather than &&, so a failed rate type check still lets the restriction,
        // supplier and rate code checks run and add their own errors.
        boolean success = validateRateTypes(fareSelection, validationContext);
        success &= validateRateRestrictions(fareSelection, validationContext);
        success &= validateSuppliers(fareSelection, validationContext);
        success &= validateRateCodes(fareSelection, validationContext);
        // The middleware checks are skipped when the selection gives no fare class, no prime
        // booking code and no override, so such a selection is judged only by the four passes
        // above.
        if (fareSelection.getFareCodesSize() > 0 || fareSelection.getPrimeBookingCodesSize() > 0
            || fareSelection.getGlobalDirectionIndicatorOverride() != null)
        {
            // Its errors and result combine with those above in the same way.
            success &= FareSelectionValidator.getInstance().validate(fareSelection, validationContext);
        }
        return success;
    }

    /**
     * @param fareSelection the fare selection
     * @param validationContext the context
     * @return whether every rate type is given and unifare is not asked with negotiated fares
     */
    protected boolean validateRateTypes(FareSelection fareSelection, ValidationContext validationContext)
    {
        boolean unifare = false;
        boolean negotiated = false;
        boolean success = true;
        // The loop visits every rate type without stopping, recording any null and whether unifare
        // and negotiated each appear anywhere in the list.
        for (Iterator it = fareSelection.getRateTypesIterator(); it.hasNext();)
        {
            Object rateType = it.next();
            success &= rateType != null;
            unifare |= RequestedRateTypeEnum.UNIFARE.equals(rateType);
            negotiated |= RequestedRateTypeEnum.NEGOCIATED.equals(rateType);
        }
        // One error covers either fault: UNIFARE with NEGOCIATED fails, and UNIFARE with a null
        // fails, while UNIFARE alone or an empty list passes.
        if (!success || (unifare && negotiated))
        {
            validationContext.addError(ERROR_INVALID_FARE_SELECTION);
            return false;
        }
        return true;
    }

    /**
     * @param fareSelection the fare selection
     * @param validationContext the context
     * @return whether every rate restriction is supported
     */
    protected boolean validateRateRestrictions(FareSelection fareSelection, ValidationContext validationContext)
    {
        for (Iterator it = fareSelection.getRateRestrictionsIterator(); it.hasNext();)
        {
            // The first unsupported restriction ends the loop with one error. For example,
            // FORCE_PTC passes, while any value outside the five listed, null included, fails.
            if (!SUPPORTED_RATE_RESTRICTIONS.contains(it.next()))
            {
                validationContext.addError(ERROR_INVALID_FARE_SELECTION);
                return false;
            }
        }
        return true;
    }

    /**
     * @param fareSelection the fare selection
     * @param validationContext the context
     * @return whether every supplier is a known airline
     */
    protected boolean validateSuppliers(FareSelection fareSelection, ValidationContext validationContext)
    {
        for (Iterator it = fareSelection.getSuppliersIterator(); it.hasNext();)
        {
            // Each supplier is cast to String and checked with SupplierValidateUtil; the first
            // unknown code stops the loop with ERROR_INVALID_SUPPLIER.
            if (!SupplierValidateUtil.isValidSupplier((String) it.next()))
            {
                validationContext.addError(ERROR_INVALID_SUPPLIER);
                return false;
            }
        }
        return true;
    }

    /**
     * @param fareSelection the fare selection
     * @param validationContext the context
     * @return whether every corporate rate gives a code
     */
    protected boolean validateRateCodes(FareSelection fareSelection, ValidationContext validationContext)
    {
        for (Iterator it = fareSelection.getCorporateRatesIterator(); it.hasNext();)
        {
            // Only the presence of a code is tested here, not its value; the first corporate rate
            // without one stops the loop.
            if (((CorporateRate) it.next()).getCode() == null)
            {
                validationContext.addError(ERROR_INVALID_CORPORATE_RATE);
                return false;
            }
        }
        return true;
    }
}
