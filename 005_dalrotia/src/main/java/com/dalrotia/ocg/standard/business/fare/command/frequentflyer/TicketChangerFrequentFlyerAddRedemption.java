/*
 * Ticket-changer counterpart of the redemption command. process creates a fresh
 * TicketChangerFrequentFlyerAddRedemptionRequest on each call, pairs it with the shared filler for
 * that request type and passes both to genericProcess under the same event log label as the plain
 * redemption command.
 */
package com.dalrotia.ocg.standard.business.fare.command.frequentflyer;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TicketChangerFrequentFlyerAddRedemptionRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.TicketChangerFrequentFlyerAddRedemptionRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class TicketChangerFrequentFlyerAddRedemption extends AbstractCommand
{

   private static final TicketChangerFrequentFlyerAddRedemption m_instance = new TicketChangerFrequentFlyerAddRedemption ();


   public static TicketChangerFrequentFlyerAddRedemption getInstance ()
   {
      return m_instance;
   }


   public CommandStatus process (FareContext fareContext, Entity entity) throws FareBaseException
   {
      // A new request object per call keeps request data off the shared singleton, so repeated or
      // concurrent calls do not see each other's values.
      TicketChangerFrequentFlyerAddRedemptionRequest ffrRequest = new TicketChangerFrequentFlyerAddRedemptionRequest ();
      TicketChangerFrequentFlyerAddRedemptionRequestFiller ffrRequestFiller = TicketChangerFrequentFlyerAddRedemptionRequestFiller
            .getInstance ();
      super.genericProcess (fareContext, entity, ffrRequest, ffrRequestFiller, new EventLogItem (
            7, "FREQUENT FLYER REDEMPTION CMD"));
      // SUCCESS is the only value returned; failures surface as exceptions from genericProcess.
      return CommandStatus.SUCCESS;
   }
}
