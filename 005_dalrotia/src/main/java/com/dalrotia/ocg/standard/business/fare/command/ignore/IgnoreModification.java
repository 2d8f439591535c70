/*
 * Runs an ignore-modification request. process logs entry at debug level, builds a fresh
 * IgnoreModificationRequest, gets the shared filler and delegates to genericProcess with an IGNORE
 * CMD event log item.
 */
package com.dalrotia.ocg.standard.business.fare.command.ignore;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.IgnoreModificationRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.IgnoreModificationRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class IgnoreModification extends AbstractCommand
{

   private static final Logger s_logger = LoggerFactory.getLogger (IgnoreModification.class);

   private static final IgnoreModification m_instance = new IgnoreModification ();


   /**
    * The private constructor makes m_instance, reached through getInstanceOf, the only instance of
    * this command.
    */
   private IgnoreModification ()
   {
   }


   public static IgnoreModification getInstanceOf ()
   {
      return m_instance;
   }


   public CommandStatus process (FareContext fareContext, Entity entity) throws FareBaseException
   {
      s_logger.debug ("process(FareContext fareContext, Entity entity)");
      // Created per call rather than held on the singleton, so no request state carries over
      // between calls.
      IgnoreModificationRequest ignoreRequest = new IgnoreModificationRequest ();
      IgnoreModificationRequestFiller ignoreRequestFiller = IgnoreModificationRequestFiller.getInstanceOf ();
      super.genericProcess (fareContext, entity, ignoreRequest, ignoreRequestFiller, new EventLogItem (7,
            "IGNORE CMD"));
      // Returned only if genericProcess completes without throwing; a FareBaseException from it
      // propagates unchanged.
      return CommandStatus.SUCCESS;
   }
}
