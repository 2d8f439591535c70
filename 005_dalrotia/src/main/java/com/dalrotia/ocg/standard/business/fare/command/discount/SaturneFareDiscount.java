package com.dalrotia.ocg.standard.business.fare.command.discount;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TripListSaturneFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateSaturneFareDiscountRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class provides the ability to apply the Saturne discounts.
 * 
 */
public class SaturneFareDiscount implements DiscountInterface
{
    /**
     * Singleton instance of this class.
     */
    private final static SaturneFareDiscount m_instance = new SaturneFareDiscount();

    /**
     * Constructor.
     */
    private SaturneFareDiscount()
    {
       // Private constructor - Singleton design pattern.
    }

    /**
     * This method returns the singleton instance of this class.
     * 
     * @return The Singleton instance of this class.
     */
    public static SaturneFareDiscount getInstanceOf()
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
       
        // The entity must be a TripList; any other type fails with a ClassCastException.
        final TripList tripList = (TripList) entity;
        
        // If saturne discount is requested, fill and send the discount request for the trip list
        if(tripList.isSaturneDiscountRequested())
        {
            // This class does not extend AbstractCommand, so it fills and executes the request
            // itself instead of going through genericProcess.
            final CreateSaturneFareDiscountRequest createSaturneFDRequest = new CreateSaturneFareDiscountRequest();
            final TripListSaturneFareDiscountRequestFiller filler = TripListSaturneFareDiscountRequestFiller.getInstanceOf();
            // The request must be filled from the trip list before it is executed.
            filler.fillRequest(fareContext, createSaturneFDRequest, tripList);
            Response response;
            try
            {
                response = createSaturneFDRequest.execute(fareContext);
                // The trip list is updated only after a successful execute.
                filler.updateFromResponse(fareContext, response, tripList);
            }
            catch (CommandException e)
            {
                // A failed discount is only logged as a warning. The trip list is left unchanged
                // and SUCCESS is still returned.
                Log.warning(this,"addSaturneFareDiscount() - Discount adding failed");
            }

        }
        
        return CommandStatus.SUCCESS;
    }
    

}
