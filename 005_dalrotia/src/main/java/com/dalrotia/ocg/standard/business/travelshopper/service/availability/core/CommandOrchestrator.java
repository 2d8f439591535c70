package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core;

import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;

import java.util.Collection;

/**
 * Splits the availability processing into successive steps of commands.
 */
public interface CommandOrchestrator
{
   /**
    * Called once per orchestrated processAvailability, before the first getNextStepCommands call,
    * which then receives null as the previous step responses.
    */
   void setInitialCommands(Collection<ProcessorCommand> commands);

   /**
    * Returns the next step commands to be processed.
    * If commands for all steps are processed, returns null or an empty list.
    */
   Collection<ProcessorCommand> getNextStepCommands(Collection<CommandResponse> previousStepCommandResponses, Configuration configuration);
   
   /**
    * Indicates if this orchestrator is able to go on with the next steps even if some of them
    * failed the validation.
    */
   boolean canHandleValidationFailure();
}
