/*
 * Sends an e-ticket fare discount request for the adult traveller type of a traveller group, using
 * one shared singleton instance. The process method casts the entity to a TravellerGroup and does
 * nothing unless its discount list is non-null. It then walks the group's e-ticket traveller type
 * set and, for each type equal to "ADT" ignoring case, builds a request tagged "ET" with that
 * type. That request, the shared filler and event log item 7 go to the inherited genericProcess,
 * and SUCCESS is returned once the loop ends.
 */
package com.dalrotia.ocg.standard.business.fare.command.discount;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupETicketFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateETicketFareDiscountRequest;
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
public class ETicketFareDiscount extends AbstractCommand implements DiscountInterface
{
    
    
    /**
     * Singleton instance of this class.
     */
    private final static ETicketFareDiscount m_instance = new ETicketFareDiscount();

    /**
     * Constructor.
     */
    private ETicketFareDiscount()
    {
       // Private constructor - Singleton design pattern.
    }

    /**
     * This method returns the singleton instance of this class.
     * 
     * @return The Singleton instance of this class.
     */
    public static ETicketFareDiscount getInstanceOf()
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

        // Only null is checked: an empty but non-null discount list still lets adult requests be
        // sent.
        if(travellerGroup.getListDiscount() != null)
        {
            final HashSet  types;
                        
            // If this set is null, the iterator call below throws a NullPointerException.
            types = travellerGroup.getETicketTravellerTypeSet();
            
            final Iterator typesIterator = types.iterator();
            while(typesIterator.hasNext())
            {
                final String type = (String) typesIterator.next();
                
                // Matching ignores case, so a set holding both "ADT" and "adt" sends two requests,
                // while {ADT, CHD} sends one.
                if(type != null && type.equalsIgnoreCase("ADT"))
                {
                    //Process a command for each adult traveller type
                    final CreateETicketFareDiscountRequest createETicketFDRequest = new CreateETicketFareDiscountRequest("ET",type);
                    final TravellerGroupETicketFareDiscountRequestFiller filler = TravellerGroupETicketFareDiscountRequestFiller.getInstanceOf();
                    // Any exception from genericProcess leaves the loop, and no request is sent
                    // for the types still to come.
                    super.genericProcess(fareContext,
                            travellerGroup,
                            createETicketFDRequest,
                            filler,
                            new EventLogItem(7, "ETICKET DISCOUNT CMD"));
                }
            }
        }
        
        // SUCCESS is returned whether zero or several requests were sent.
        return CommandStatus.SUCCESS;
    }

        
}
