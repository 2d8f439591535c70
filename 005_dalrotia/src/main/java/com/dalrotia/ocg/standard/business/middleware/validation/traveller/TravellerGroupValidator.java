/*
 * Checks the travellers of a request in a fixed order, and any stage can end the check: the head
 * count against the maximum, each traveller through the flow's traveller validator, the number of
 * distinct type codes, then the links between travellers. Links are checked only when every
 * traveller passed and the features turn link checks on. Each infant, spouse or companion is then
 * checked at its own index path. One set, shared across all infants, records which travellers
 * already take an infant.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Validates the travellers of a request: their number, the number of their types, each of them
 * and, when the site asks for it, their links: an infant goes with one traveller who may take
 * one, and nobody takes two; a spouse or a companion is linked to one traveller.
 */
public class TravellerGroupValidator extends AbstractTravellerValidator implements EntityGroupValidatorInterface
{
    /** The type code of an infant. */
    protected static final String INFANT = "INF";

    /** The type code of a spouse. */
    protected static final String SPOUSE = "SPS";

    /** The type code of a companion. */
    protected static final String COMPANION = "CMP";

    private static final TravellerGroupValidator s_instance = new TravellerGroupValidator();

    /** @return the shared instance */
    public static TravellerGroupValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator travellerIter, int nbTravellers, String travellerGroupTag,
            ValidationContext validationContext)
    {
        TravellerValidationFeatures features = getFeatures(validationContext);
        TravellerValidationErrors errors = getErrors(validationContext);
        // Uses the count passed in, before any traveller is read. With a maximum of 9 and 10
        // travellers, the error is added at the group's current path and no traveller is
        // validated.
        if (nbTravellers > features.getMaxNumberOfTravellers())
        {
            validationContext.addError(errors.getTooManyTravellers());
            return false;
        }
        List<Traveller> travellers = new ArrayList<Traveller>();
        Set<String> types = new HashSet<String>();
        boolean success = true;
        int counter = 0;
        // The loop follows the iterator, not nbTravellers, and keeps going after a failure so that
        // every traveller reports its errors.
        while (travellerIter.hasNext())
        {
            Traveller traveller = (Traveller) travellerIter.next();
            travellers.add(traveller);
            // Null type codes share one set entry, so they count as a single type.
            types.add(getTypeCode(traveller));
            validationContext.appendToEntityPath(travellerGroupTag, counter++);
            success &= getFactory(validationContext).getTravellerValidator().validate(traveller, validationContext);
            validationContext.backToParentEntityPath();
        }
        // Checked after the loop, so the traveller errors come first. ADT, CHD and INF make 3
        // types, which fail a maximum of 2 and return false even if every traveller passed.
        if (types.size() > features.getMaxNumberOfTravellerTypes())
        {
            validationContext.addError(errors.getTooManyTravellerTypes());
            return false;
        }
        // Link checks need valid travellers, so they are skipped after any failure or when the
        // features do not validate associations.
        if (!success || !features.isTravellerAssociationValidated())
        {
            return success;
        }
        Set infantAccompaniedByNotAllowedType = new HashSet();
        for (int i = 0; i < travellers.size(); i++)
        {
            Traveller traveller = travellers.get(i);
            String type = getTypeCode(traveller);
            // Link errors are added at this traveller's own index path.
            validationContext.appendToEntityPath(travellerGroupTag, i);
            if (INFANT.equals(type))
            {
                success &= checkInfantLink(traveller, infantAccompaniedByNotAllowedType, validationContext);
            }
            else if (SPOUSE.equals(type))
            {
                success &= checkSpouseLink(traveller, validationContext);
            }
            else if (COMPANION.equals(type))
            {
                success &= checkCompanionLink(traveller, validationContext);
            }
            validationContext.backToParentEntityPath();
        }
        return success;
    }

    /**
     * An infant has one parent link to a traveller who may take an infant and takes no other.
     * @param traveller the infant
     * @param infantAccompaniedByNotAllowedType the travellers already taking an infant
     * @param validationContext the context
     * @return whether the link is valid
     */
    protected boolean checkInfantLink(Traveller traveller, Set infantAccompaniedByNotAllowedType,
            ValidationContext validationContext)
    {
        TravellerValidationErrors errors = getErrors(validationContext);
        List<TravellerLink> links = getLinks(traveller, TravellerLink.TYPE_PARENT);
        // A missing parent link, or one with no linked traveller, is reported as an infant alone.
        // This is tested before the link count, so two links whose first has no traveller still
        // give this error.
        if (links.isEmpty() || links.get(0).getLinkedTraveller() == null)
        {
            validationContext.addError(errors.getInfantAlone());
            return false;
        }
        if (links.size() > 1)
        {
            validationContext.addError(errors.getTooManyLinks());
            return false;
        }
        Traveller adult = links.get(0).getLinkedTraveller();
        // The accompanying traveller's type code, which may be null, is judged by the features.
        if (!getFeatures(validationContext).isAllowedToTravelWithInfant(getTypeCode(adult)))
        {
            validationContext.addError(errors.getInfantAccompaniedByNotAllowedType());
            return false;
        }
        // The set is shared across all infants of the call: if two infants are linked to the same
        // adult, the second fails with the too many links error.
        if (!infantAccompaniedByNotAllowedType.add(adult))
        {
            validationContext.addError(errors.getTooManyLinks());
            return false;
        }
        return true;
    }

    /**
     * @param traveller the spouse
     * @param validationContext the context
     * @return whether it has one spouse link to a traveller
     */
    protected boolean checkSpouseLink(Traveller traveller, ValidationContext validationContext)
    {
        return checkSingleLink(traveller, TravellerLink.TYPE_SPOUSE, validationContext);
    }

    /**
     * @param traveller the companion
     * @param validationContext the context
     * @return whether it has one companion link to a traveller
     */
    protected boolean checkCompanionLink(Traveller traveller, ValidationContext validationContext)
    {
        return checkSingleLink(traveller, TravellerLink.TYPE_COMPANION, validationContext);
    }

    private boolean checkSingleLink(Traveller traveller, int linkType, ValidationContext validationContext)
    {
        List<TravellerLink> links = getLinks(traveller, linkType);
        // Same order as for infants, but with the accompanying link error. Only the link is
        // checked, not the type of the linked traveller.
        if (links.isEmpty() || links.get(0).getLinkedTraveller() == null)
        {
            validationContext.addError(getErrors(validationContext).getInvalidAccompanyingLink());
            return false;
        }
        if (links.size() > 1)
        {
            validationContext.addError(getErrors(validationContext).getTooManyLinks());
            return false;
        }
        return true;
    }

    private static List<TravellerLink> getLinks(Traveller traveller, int linkType)
    {
        List<TravellerLink> links = new ArrayList<TravellerLink>();
        for (Iterator it = traveller.getTravellerLinksIterator(); it.hasNext();)
        {
            TravellerLink link = (TravellerLink) it.next();
            // Links are kept in their original order, so get(0) in the callers is the first link
            // of that type.
            if (link.getType() == linkType)
            {
                links.add(link);
            }
        }
        return links;
    }
}
