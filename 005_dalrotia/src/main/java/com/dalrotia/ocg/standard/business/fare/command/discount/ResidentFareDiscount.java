/*
 * Applies resident discounts to each traveller of a traveller group, using one shared singleton
 * instance. For each traveller it may first send a plain fare discount request through
 * genericProcess for a child or infant type. If the traveller has a resident discount, it then
 * sends a resident discount command built by the context's command factory. Failures of that
 * command are mapped to FareDiscountException or FareBackendException and stop the loop. SUCCESS
 * is returned only when all travellers were handled without a thrown exception.
 */
package com.dalrotia.ocg.standard.business.fare.command.discount;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareDiscountException;
import com.dalrotia.ocg.standard.business.fare.discount.request.ResidentFareDiscountRequestImpl;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDiscountUtils;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * This class provides the ability to apply the Resident discounts.
 * 
 */
public class ResidentFareDiscount extends AbstractCommand implements DiscountInterface
{

    /**
     * Default logger to be used by the class.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(ResidentFareDiscount.class);

    /**
     * Singleton instance of this class.
     */
    private final static ResidentFareDiscount m_instance = new ResidentFareDiscount();

    /**
     * Constructor.
     */
    private ResidentFareDiscount()
    {
        // Private constructor - Singleton design pattern.
    }

    /**
     * This method returns the singleton instance of this class
     * 
     * @return The Singleton instance of this class.
     */
    public static ResidentFareDiscount getInstanceOf()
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

        final TravellerGroup travellerGroup = (TravellerGroup) entity;

        final Iterator iter = travellerGroup.iterator();
        while (iter.hasNext())
        {
            Traveller traveller = (Traveller) iter.next();

            final boolean travellerHasResidentDiscount = traveller.hasResidentDiscount();
            final boolean travellerHasDiscountCredentials = traveller.hasDiscountCredentials();
            final boolean travellerHasDiscount = traveller.hasDiscount();

            // Depends only on the group, so every traveller in the loop gets the same value.
            final boolean infantDiscountRequested = ((travellerGroup.isFamilyFareRequested())
                                               || (travellerGroup.isResidentDiscountRequested())
                                               || (travellerGroup.isFamiliaNumerosaDiscountRequested()));
            // The type is read only if the three flags above pass, because && stops early; a null
            // type would then throw a NullPointerException.
            final String travellerType = traveller.getType(); 
            // Children, and infants without a family or resident discount request, get a plain fare discount
            if (!travellerHasDiscountCredentials && travellerHasResidentDiscount && !travellerHasDiscount
                  && (travellerType.equalsIgnoreCase("CHD")
                  || travellerType.equalsIgnoreCase("INF") && !infantDiscountRequested))
             {
                // Because && binds tighter than ||, a CHD traveller always qualifies, but an INF
                // traveller qualifies only if the group asked for none of the family, resident or
                // familia numerosa discounts. For example, an INF in a family fare group gets no
                // plain request.
                final CreateFareDiscountRequest createFDRequest =
                                new CreateFareDiscountRequest(travellerType);
                final TravellerGroupFareDiscountRequestFiller filler =
                                TravellerGroupFareDiscountRequestFiller.getInstanceOf();
                // Any exception from genericProcess leaves the method before the resident step for
                // this traveller.
                super.genericProcess(fareContext, travellerGroup, createFDRequest, filler,
                                new EventLogItem(7, "FARE DISCOUNT CMD"));
              }


            // This step is separate from the one above, so a CHD traveller with a resident
            // discount can get both a plain and a resident request.
            if (traveller.hasResidentDiscount())
            {
                int tatooRefNum = -1;

                // A missing pass reference is filled from the passenger reference as a decimal
                // string, for example 3 becomes "3". This is written into the traveller's resident
                // discount, and an existing value is kept.
                if (((traveller.getResidentDiscount()).getPassTatooRefNumber()) == null)
                {
                    tatooRefNum = traveller.getPassengerTatooReferenceNumber();

                    (traveller.getResidentDiscount()).setPassTatooRefNumber(Integer.toString(tatooRefNum));
                }

                final FareDiscountRequest discountRequest = new ResidentFareDiscountRequestImpl(
                                traveller.getResidentDiscount(), traveller.getType(), null);

                // A new command is obtained from the factory for each traveller.
                final FareDiscountCommand resFareDiscCmd = fareContext.getFareCommandFactory()
                                .newFareDiscountCommand();

                FareDiscountResponse response = null;
                try
                {
                    response = resFareDiscCmd.execute(discountRequest,
                                    fareContext.getVerbHandler());
                }
                catch (FunctionalException fe)
                {
                    // A functional failure becomes a FareDiscountException with event log item 7.
                    throw new FareDiscountException(
                                    "Functional exception returned while calling Resident discount command",
                                    fe, new EventLogItem(7,
                                                    "RESIDENT DISCOUNT CMD"));
                }
                catch (TechnicalException te)
                {
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger
                                        .error(
                                                        "Problem sending command in ResidentFareDiscount.process()",
                                                        te);
                    }

                    // Invalid input is checked first, so a failure that is both invalid input and
                    // blocking raises FareDiscountException.
                    if (FareDiscountUtils.isExceptionInputInvalid(te))
                    {
                        throw new FareDiscountException(
                                        "Functional exception returned while calling Resident discount command",
                                        te, new EventLogItem(7,
                                                        "RESIDENT DISCOUNT CMD"));
                    }
                    else if (FareDiscountUtils.isExceptionBlocking(te))
                    {
                        // A technical failure that is neither invalid input nor blocking is only
                        // logged, and the loop goes on to the next traveller.
                        throw new FareBackendException("ResidentFareDiscount.process()", te,
                                        new EventLogItem(7,
                                                        "RESIDENT DISCOUNT CMD"));
                    }
                }
                catch (CommandException ce)
                {
                    // Any other command failure becomes a FareBackendException and ends the loop.
                    throw new FareBackendException("ResidentFareDiscount.process()", ce, new EventLogItem(
                                    7, "RESIDENT DISCOUNT CMD"));
                }
            }   
        }

        // Reached only when no traveller's requests threw an exception out of the loop.
        return CommandStatus.SUCCESS;
    }

}
