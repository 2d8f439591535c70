/*
 * Serves as both the factory and the sector group validator. It reads the given number of sectors
 * from the iterator and flags each null sector, or each sector equal to one already seen, with the
 * journey error for a repeated city pair at that sector's index. Every sector is checked, so one
 * call can report several errors.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The sector validator of an automatic ticket update: every sector is given once.
 */
public class AtuSectorGroupValidationFactoryImpl implements AtuSectorGroupValidationFactory, EntityGroupValidatorInterface
{
    private static final AtuSectorGroupValidationFactoryImpl s_instance = new AtuSectorGroupValidationFactoryImpl();

    /** @return the shared instance */
    public static AtuSectorGroupValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getAutomaticTicketUpdateSectorGroupValidator()
    {
        return this;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        Set<Object> sectors = new HashSet<Object>();
        boolean success = true;
        // Exactly size items are read, so an iterator holding fewer makes next() throw
        // NoSuchElementException.
        for (int index = 0; index < size; index++)
        {
            Object sector = iterator.next();
            // Set.add returns false for a repeat under equals and hashCode: for the sectors A, B,
            // A only index 2 is flagged.
            if (sector == null || !sectors.add(sector))
            {
                validationContext.appendToEntityPath(groupTag, index);
                // The context's errors must be journey validation errors, or this cast fails.
                validationContext.addError(((JourneyValidationErrors) validationContext.getValidationErrors())
                    .getSameCityPairTwice());
                validationContext.backToParentEntityPath();
                success = false;
            }
        }
        return success;
    }
}
