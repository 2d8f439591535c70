/*
 * Submits a frequent flyer redemption addition. Each process call builds a new request, takes the
 * shared filler and hands both to the inherited genericProcess, together with the entity and a
 * labelled event log item.
 */
package com.dalrotia.ocg.standard.business.fare.command.frequentflyer;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.FrequentFlyerAddRedemptionRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.FrequentFlyerAddRedemptionRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class FrequentFlyerAddRedemption extends AbstractCommand
{

   /**
    * Single shared instance, created when the class loads. process keeps no state on it, so one
    * object can serve every call.
    */
   private static final FrequentFlyerAddRedemption instance = new FrequentFlyerAddRedemption ();


   public static FrequentFlyerAddRedemption getInstance ()
   {
      return instance;
   }


   public CommandStatus process (FareContext fareContext, Entity entity) throws FareBaseException
   {
      FrequentFlyerAddRedemptionRequest ffrRequest = new FrequentFlyerAddRedemptionRequest ();
      FrequentFlyerAddRedemptionRequestFiller ffrRequestFiller = FrequentFlyerAddRedemptionRequestFiller.getInstance ();
      super.genericProcess (fareContext, entity, ffrRequest, ffrRequestFiller, new EventLogItem (7,
            "FREQUENT FLYER REDEMPTION CMD"));
      // Reached only when genericProcess returns normally; any FareBaseException it throws
      // propagates to the caller instead.
      return CommandStatus.SUCCESS;
   }
}
