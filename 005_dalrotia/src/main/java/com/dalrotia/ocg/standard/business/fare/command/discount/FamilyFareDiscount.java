package com.dalrotia.ocg.standard.business.fare.command.discount;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupFamilyFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateFamilyFareDiscountRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class provides with the ability to apply fare discount to Travellers.
 *
 */
public class FamilyFareDiscount extends AbstractCommand implements DiscountInterface
{
    /**
     * Singleton instance of this class.
     */
    private final static FamilyFareDiscount m_instance = new FamilyFareDiscount();

    /**
     * Constructor.
     */
    private FamilyFareDiscount()
    {
       // Private constructor - Singleton design pattern.
    }

    /**
     * This method returns the singleton instance of this class.
     * 
     * @return The Singleton instance of this class.
     */
    public static FamilyFareDiscount getInstanceOf()
    {
        return m_instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {
        Log.info(this, "process(FareContext fareContext, Entity entity)");
       
        // The entity must be a TravellerGroup; any other type fails with a ClassCastException.
        final TravellerGroup travellerGroup = (TravellerGroup) entity;
        
        /*
         * If family fare, set family fare discount.
         */
            if(travellerGroup.isFamilyFareRequested())
            {
                // The request carries the group's non-infant count taken at this moment. It is
                // built fresh on each call because this singleton instance is shared.
                final CreateFamilyFareDiscountRequest createFamilyFDRequest = new CreateFamilyFareDiscountRequest("PF",travellerGroup.getNumberOfNonInfants());
                final TravellerGroupFamilyFareDiscountRequestFiller filler = TravellerGroupFamilyFareDiscountRequestFiller.getInstanceOf();
                super.genericProcess(fareContext,
                        travellerGroup,
                        createFamilyFDRequest,
                        filler,
                        new EventLogItem(7, "FAMILY FARE DISCOUNT CMD"));
            }
        
        // Always SUCCESS; a failure from genericProcess surfaces only as a thrown
        // FareBaseException.
        return CommandStatus.SUCCESS;
    }

}
