/*
 * Builds the ticket data of a PNR for the value pricer. It holds one instance for each ticket
 * association mode, and the boolean passed to getInstanceOf picks between them. For each ticket,
 * it records fare partitions and fare types on the PnrTickets, but only when markups and discounts
 * come from rules.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils;
import com.dalrotia.ocg.standard.business.farecommon.filler.PnrTicketsCommonPricingRequestFiller;

public class PnrTicketsValuePricerRequestFiller extends PnrTicketsCommonPricingRequestFiller
{
  /**
   * Both instances are built when the class loads. True selects the first one, false the second.
   */
  private static final PnrTicketsValuePricerRequestFiller m_instance_nta = new PnrTicketsValuePricerRequestFiller(true);
  private static final PnrTicketsValuePricerRequestFiller m_instance_ota = new PnrTicketsValuePricerRequestFiller(false);

  private PnrTicketsValuePricerRequestFiller(boolean useNewTicketAssociation)
  {
    super(useNewTicketAssociation);
  }

  public static PnrTicketsValuePricerRequestFiller getInstanceOf(boolean useNewTicketAssociation)
  {
    if (useNewTicketAssociation)
      return m_instance_nta;
    else
      return m_instance_ota;
  }

  @Override
  protected String getCurrentTravellerType(TripListResponse response)
  {
    String travellerType;
    // The traveller type is read at element 0, segment 0 of the current traveller and
    // recommendation, from the infant or the passenger accessor.
    if (response.isCurrentTravellerAnInfant())
    {
      travellerType = response.getInfantType(response.getCurrentTravellerIndex(), response.getCurrentRecommendationIndex(), 0, 0);
    }
    else
    {
      travellerType = response.getPassengerType(response.getCurrentTravellerIndex(), response.getCurrentRecommendationIndex(), 0, 0);
    }

    return travellerType;
  }

  @Override
  protected void ticketExtraProcess(FareContext fareContext, PnrTickets pnrTickets, Ticket ticket)
  {
    // When markups and discounts do not come from rules, the tickets gain neither partitions nor
    // fare types.
    if(fareContext.settings().isMarkupAndDiscountFromRules())
    {
      pnrTickets.addFarePartitionsSet(ticket.getFarePartitionsSet());

      String apiFareType = ticket.getFareType();
      // The ticket's fare type passes through FareTypeUtils.getFareType before it is added.
      pnrTickets.addFareType(FareTypeUtils.getFareType(apiFareType));
    }
  }
}
