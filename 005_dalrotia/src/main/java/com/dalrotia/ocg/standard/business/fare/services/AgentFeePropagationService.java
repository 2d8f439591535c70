package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;

import java.util.Iterator;

public class AgentFeePropagationService implements BusinessPostProcessingService {

	public void postProcess(FareContext context, TripList tripList) throws FareBaseException {

        // Each AGENT FEE is propagated upper. That means if an AGENT FEE is defined at ticket level, a copy
        // of it is propagated at PNR level and another copy at Trip level. If an AGENT FEE is defined at PNR level,
        // a copy of it is created at Trip level

        Fee agentFeeTrip = null;
        // These accumulators are shared across loop levels. Each is set to null once its content
        // has been pushed one level up, so nothing carries over to the next PNR or trip.
        Fee agentFeePNR = null;
        Fee agentFeeTicket = null;

        for (int iTrip=0; iTrip<tripList.getNumberOfTrips(); iTrip++)
        {
            Trip trip = tripList.getTripAt(iTrip);
            if (trip!=null)
            {
                for (int iPNRTicket=0; iPNRTicket<trip.getNumberOfPnrTickets(); iPNRTicket++)
                {
                    PnrTickets PNRTicket = trip.getPnrTicketsAt(iPNRTicket);
                    if (PNRTicket!=null)
                    {
                        for (int iTicket=0; iTicket<PNRTicket.getNumberOfTickets(); iTicket++)
                        {
                            Ticket ticket = PNRTicket.getTicketAt(iTicket);
                            if (ticket!=null)
                            {
                                // Check first if the ticket contains any agent fees
                                Amount ticketAmount = ticket.getAmount();
                                if (ticketAmount!=null)
                                {
                                    // This is set only when the ticket has an amount. It is reset
                                    // after each use so a ticket with a null amount cannot reuse
                                    // the previous ticket's fee.
                                    agentFeeTicket = ticketAmount.getFee(13);
                                }

                                // If ticket has AGENT FEE(s), propagate them by adding them at PNR level (*)
                                if (agentFeeTicket!=null)
                                {
                                    // Create the AGENT fee at PNR level if not created previously
                                    if (agentFeePNR==null)
                                    {
                                        agentFeePNR = new Fee(13);
                                    }

                                    // Only the first value of each ticket's Fee(13) goes up to PNR
                                    // level. With tickets holding 10 and 15, the PNR fee gets both
                                    // values.
                                    agentFeePNR.addValue(agentFeeTicket.getFirstValue());

                                    // Reset ticket AGENT FEE
                                    agentFeeTicket = null;
                                }
                            }
                        }

                        // We have finished going through all tickets in the current PNR.

                        // Check if there are any AGENT FEE(s) created at (*)
                        if (agentFeePNR!=null)
                        {
                            // The PNR contains at least one AGENT FEE

                            // Propagate AGENT FEE(s) at PNR level.
                            Amount PNRTicketAmount = PNRTicket.getAmount();
                            // If the PNR has no amount, the fee is not attached to the PNR but its
                            // values still reach the trip fee below.
                            if (PNRTicketAmount!=null)
                            {
                                PNRTicketAmount.addFee(agentFeePNR);
                            }

                            // Propagate AGENT FEE(s) at trip level.
                            if (agentFeeTrip == null)
                            {
                                // Not created previously ==> create it now
                                agentFeeTrip = new Fee(13);
                            }
                            // Add each value of the current PNR AGENT FEE to the trip AGENT FEE
                            Iterator<?> i = agentFeePNR.valueIterator();

                            // The trip fee gathers the values of every PNR in the trip. With PNR
                            // fees of {10, 15} and {5}, the trip fee receives 10, 15 and 5.
                            while(i.hasNext())
                            {
                            	ValueDescriptor value = (ValueDescriptor) i.next();
	                            agentFeeTrip.addValue(value);
                            }

							// Reset PNR Agent Fee

                            agentFeePNR = null;
                        }
                    }
                }
                // We have finished going through all PNR of current trip

                // Check if there are any AGENT FEE(s) created at trip level
                if (agentFeeTrip!=null)
                {
                    // The trip contains at least one AGENT FEE. Propagate Agent Fee(s) at Trip level.
                    Amount tripAmount = trip.getAmount();
                    if (tripAmount!=null)
                    {
                        tripAmount.addFee(agentFeeTrip);
                    }

                    // Reset for next trip
                    agentFeeTrip = null;
                }
            }
        }
	}
}
