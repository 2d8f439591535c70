/*
 * Checks one requested transportation element. Both ends must give at least one location. When a
 * date is present, the flow's features must allow its kind (departure or arrival), and the
 * factory's date validator then checks the date under the "date" path. A missing date is an error
 * only when the features make it mandatory, and in that case the date checks are skipped. Each
 * error is recorded at the path segment that caused it, and every append is followed by a step
 * back so the context's path returns to the element. validateNotSameFromToLocation is a separate
 * protected check that validate does not call.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates one requested transportation element: its origin, its destination and its date.
 */
public class RequestedTransportationElementValidator extends AbstractJourneyValidator
        implements EntityValidatorInterface
{
    /**
     * One shared instance with no fields of its own; all per-call state lives in the
     * ValidationContext passed in.
     */
    private static final RequestedTransportationElementValidator s_instance =
        new RequestedTransportationElementValidator();

    /** Instances are the default one and the flows' subclasses. */
    protected RequestedTransportationElementValidator()
    {
    }

    /** @return the shared instance */
    public static RequestedTransportationElementValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // The cast throws ClassCastException if the caller passes another kind of entity.
        RequestedTransportationElement element = (RequestedTransportationElement) entity;
        // Origin and destination are checked first and their outcome is kept, so their errors are
        // reported even when the date checks fail too.
        boolean success = validateFromTo(element, validationContext);
        if (element.getDate() == null)
        {
            // Without a date nothing else can be checked; the result is the from/to outcome, made
            // false only when the features require a date.
            if (getFeatures(validationContext).isRequestedTransportationElementDateMandatory())
            {
                validationContext.addError(getErrors(validationContext).getRequestedDateMissing());
                success = false;
            }
            return success;
        }
        // The flag picks both the feature and the error: a departure date needs
        // isAllowedDepartureDate, an arrival date needs isAllowedArrivalDate.
        boolean departure = element.getIsDepartureDate();
        if (departure ? !getFeatures(validationContext).isAllowedDepartureDate()
            : !getFeatures(validationContext).isAllowedArrivalDate())
        {
            validationContext.addError(departure ? getErrors(validationContext).getDepartureDateNotAllowed()
                : getErrors(validationContext).getArrivalDateNotAllowed());
            success = false;
        }
        // The date validator reports relative to "date", so the path is pushed before the call and
        // popped after it; the &= keeps an earlier failure even when the date itself is valid.
        validationContext.appendToEntityPath("date");
        success &= getFactory(validationContext).getRequestedDateValidator().validate(element.getDate(),
            validationContext);
        validationContext.backToParentEntityPath();
        return success;
    }

    /**
     * Checks that the origin and the destination are given.
     * @param destination the element
     * @param validationContext the context
     * @return whether both are given
     */
    protected boolean validateFromTo(RequestedTransportationElement destination, ValidationContext validationContext)
    {
        // Both ends are checked independently, so an element missing both gets two errors.
        boolean success = true;
        if (isEmpty(destination.getFrom()))
        {
            // Each error is recorded under its own segment, and the path is then restored so later
            // errors land on the element again.
            validationContext.appendToEntityPath("from");
            validationContext.addError(getErrors(validationContext).getDepartureLocationMissing());
            validationContext.backToParentEntityPath();
            success = false;
        }
        if (isEmpty(destination.getTo()))
        {
            validationContext.appendToEntityPath("to");
            validationContext.addError(getErrors(validationContext).getArrivalLocationMissing());
            validationContext.backToParentEntityPath();
            success = false;
        }
        return success;
    }

    /**
     * Checks that the origin and the destination are not the same single location.
     * @param destination the element
     * @param validationContext the context
     * @return whether they differ
     */
    protected boolean validateNotSameFromToLocation(RequestedTransportationElement destination,
            ValidationContext validationContext)
    {
        // Only a single coded location on each side is compared. Several locations, or a missing
        // inner location, make singleCode return null and the check pass. Example: from ABC alone
        // to ABC alone gives sameLocation; from ABC to ABC plus XYZ passes.
        String from = singleCode(destination.getFrom());
        if (from == null || !from.equals(singleCode(destination.getTo())))
        {
            return true;
        }
        // The error is reported under the destination path, using the arrival side's error ids.
        validationContext.appendToEntityPath("to");
        validationContext.addError(getErrors(validationContext).getArrivalLocationErrors().getSameLocation());
        validationContext.backToParentEntityPath();
        return false;
    }

    /**
     * Null and a location with no entries both count as missing.
     */
    private static boolean isEmpty(RequestedLocation location)
    {
        return location == null || location.isLocationsEmpty();
    }

    /**
     * Gives the code of the only location, or null when there is not exactly one location or that
     * location has no inner location.
     */
    private static String singleCode(RequestedLocation location)
    {
        if (location == null || location.getLocationsSize() != 1)
        {
            return null;
        }
        Location loc = location.getLocationAt(0);
        return loc.getLocation() != null ? loc.getLocation().getCode() : null;
    }
}
