/*
 * Sends one fare discount request for each discounted traveller type in a traveller group, using
 * one shared singleton instance. The process method casts the entity to a TravellerGroup and asks
 * it for its discounted type set, which depends on the site context. For each type it builds a
 * CreateFareDiscountRequest carrying only that type. That request, the shared filler and event log
 * item 7 go to the inherited genericProcess.
 */
package com.dalrotia.ocg.standard.business.fare.command.discount;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashSet;
import java.util.Iterator;

/**
 * This class provides with the ability to apply fare discount to Travellers.
 * 
 */
public class FareDiscount extends AbstractCommand implements DiscountInterface
{
    
    /**
     * Singleton instance of this class.
     */
    private final static FareDiscount m_instance = new FareDiscount();

    /**
     * Constructor.
     */
    private FareDiscount()
    {
       // Private constructor - Singleton design pattern.
    }

    /**
     * This method returns the singleton instance of this class.
     * 
     * @return The Singleton instance of this class.
     */
    public static FareDiscount getInstanceOf()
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
       
        // A ClassCastException is thrown here if the entity is not a TravellerGroup.
        final TravellerGroup travellerGroup = (TravellerGroup) entity;

        // Process a command for each discounted traveller type
        final HashSet  types = travellerGroup.getDiscountedTravellerTypeSet(fareContext.getSiteContext());
        
        // No type is filtered out, so a set {ADT, CHD} gives two requests, and an empty set gives
        // none but still returns SUCCESS.
        final Iterator typesIterator = types.iterator();
        while(typesIterator.hasNext())
        {
            final String type = (String) typesIterator.next();
            
            // The request holds only the type; the filler fills in the rest from the traveller
            // group.
            final CreateFareDiscountRequest createFDRequest = new CreateFareDiscountRequest(type);
            final TravellerGroupFareDiscountRequestFiller filler = TravellerGroupFareDiscountRequestFiller.getInstanceOf();
            // An exception here stops the loop, and types not yet reached get no request.
            super.genericProcess(fareContext,
                                 travellerGroup,
                                 createFDRequest,
                                 filler,
                                 new EventLogItem(7, "FARE DISCOUNT CMD"));
        }
        
        return CommandStatus.SUCCESS;
    }
   
}
