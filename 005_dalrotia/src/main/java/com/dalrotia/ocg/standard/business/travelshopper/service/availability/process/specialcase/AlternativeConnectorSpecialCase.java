/*
 * Orchestrates availability commands in rounds, so that a command whose connector fails is retried
 * on the alternative target system declared in its preferences. setInitialCommands must be called
 * first: it resets the step counter and indexes the commands by ID. The first getNextStepCommands
 * call returns them all. Each later call reads the error handlers of the previous responses,
 * rebuilds every failed command against its alternative connector, drops those with no
 * alternative, and adds back the initial commands that did not fail; a null return means there is
 * nothing to retry. The input is never changed, and the object acts as its own orchestrator.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.util.AvailabilityServiceUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class AlternativeConnectorSpecialCase implements SpecialCase,
        CommandOrchestrator {

    private static final Logger logger = LoggerFactory
            .getLogger(AlternativeConnectorSpecialCase.class);

    /**
     * This special case is its own orchestrator
     */
    public CommandOrchestrator getOrchestrator() {
        return this;
    }

    /**
     * Counts getNextStepCommands calls since the last setInitialCommands; 0 marks the initial
     * round, and the counter is shared by all calls on this instance.
     */
    private int m_step = 0;

    /**
     * Holds the initial commands keyed by ID and stays null until setInitialCommands runs, so
     * calling getNextStepCommands first throws NullPointerException. Later rounds look up failed
     * IDs here, and the entries are never replaced, although updateConnectorCommand rewrites the
     * request inside their AvailabilityCommand.
     */
    private Map m_initialCommandMap = null;

    public AvailabilityInput updateInitialInput(AvailabilityInput input,
            Configuration config) {
        // no change in the input
        return input;
    }

    /**
     * Each call starts a new round from scratch; a later command with the same ID overwrites an
     * earlier one in the map.
     */
    public void setInitialCommands(Collection commands) {
        m_step = 0;
        m_initialCommandMap = new HashMap();
        for (Iterator it = commands.iterator(); it.hasNext();) {
            ConnectorCommand command = (ConnectorCommand) it.next();
            m_initialCommandMap.put(command.getID(), command);
        }
    }

    /**
     * On step 0 this returns the live values view of m_initialCommandMap, not a copy.
     */
    public Collection getNextStepCommands(Collection previousResponses,
            Configuration config) {
        Collection nextStepCommands = null;
        if (m_step == 0) {
            // First call : return all initial commands
            nextStepCommands = m_initialCommandMap.values();
        } else {
            // Replace each failed command by a command to its alternative
            // connector, if any; return null if there is no replacement at all

            Set failedCommandIds = new HashSet();
            // Replacement commands are added first, and the initial commands that did not fail
            // follow in HashMap iteration order.
            nextStepCommands = new LinkedList();
            for (Iterator itCommandResponse = previousResponses.iterator(); itCommandResponse
                    .hasNext();) {
                CommandResponse previousResponse = (CommandResponse) itCommandResponse
                        .next();
                // Null responses and responses with an empty error handler are skipped; only the
                // keys of the error handler are read, as failed command IDs.
                if (previousResponse != null
                        && !previousResponse.getErrorHandler().isEmpty()) {
                    for (Iterator itError = previousResponse.getErrorHandler()
                            .keySet().iterator(); itError.hasNext();) {
                        // The cast assumes the error handler is keyed by Byte command IDs that
                        // match keys of m_initialCommandMap.
                        Byte failedCommandId = (Byte) itError.next();
                        ConnectorCommand updatedConnectorCommand = updateConnectorCommand(failedCommandId);
                        if (updatedConnectorCommand != null) {
                            nextStepCommands.add(updatedConnectorCommand);
                        }
                        // Recorded even when no replacement exists, so the failed command is
                        // excluded below rather than sent again unchanged.
                        failedCommandIds.add(failedCommandId);
                    }
                }
            }
            // Example: initial commands 1, 2 and 3, errors reported for 2 and 3, and only 2 has an
            // alternative: the list becomes [alt 2], failed is {2, 3}, then 1 is added, giving
            // [alt 2, 1]. If neither 2 nor 3 had an alternative, the result is null and command 1
            // is not returned.
            if (nextStepCommands.isEmpty()) {
                nextStepCommands = null;
            } else {
                addNonFailingCommandsToNextStepCommands(failedCommandIds,
                        nextStepCommands);
            }
        }
        // Incremented on every call, including calls that return null.
        m_step++;
        return nextStepCommands;
    }

    public boolean canHandleValidationFailure() {
        return true;
    }

    /**
     * Adds the initial commands that did not fail to the next step commands.
     * Failed commands are skipped: they have already been replaced or dropped.
     */
    private void addNonFailingCommandsToNextStepCommands(Set failedCommandIds,
            Collection nextStepCommands) {
        for (Iterator itConnectorCommand = m_initialCommandMap.values()
                .iterator(); itConnectorCommand.hasNext();) {
            ConnectorCommand connectorCommand = (ConnectorCommand) itConnectorCommand
                    .next();
            if (!failedCommandIds.contains(connectorCommand.getID())) {
                nextStepCommands.add(connectorCommand);
            }
        }
    }

    /**
     * 
     * @param failedCommandId
     * @return Return null if no replacement command
     */
    private ConnectorCommand updateConnectorCommand(Byte failedCommandId) {
        ConnectorCommand newConnectorCommand = null;
        boolean noAlternativeTargetSystem = false;
        // failedCommandId must be a key of m_initialCommandMap, or connectorCommand is null and
        // getCommand throws NullPointerException; the casts also require an AvailabilityCommand
        // carrying a middleware AvailabilityInput.
        ConnectorCommand connectorCommand = (ConnectorCommand) m_initialCommandMap
                .get(failedCommandId);
        String newConnectorID = null;
        AvailabilityCommand availabilityCommand = (AvailabilityCommand) connectorCommand
                .getCommand();
        com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput connectorInput = (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput) availabilityCommand
                .getRequest();

        // A fresh input shares the common part of the original, and only its preferences are
        // rebuilt.
        com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput newConnectorInput = new com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput();

        newConnectorInput.setCommon(connectorInput.getCommon());
        
        for (Iterator itPref = connectorInput.getRequestsIterator(); itPref
                .hasNext();) {
            ProductPreference preference = (ProductPreference) itPref.next();

            // Altered preference
            ProductPreference newPreference = null;
            try {
                // If a preference cannot be cloned, the loop stops and the command is marked as
                // having no replacement, so it is dropped.
                newPreference = (ProductPreference) preference.clone();
            } catch (CloneNotSupportedException exception) {
                noAlternativeTargetSystem = true;
                break;
            }
            // Keep the same product type
            newPreference.clearTargetSystems();

            // Take the alternative of the first target system
            TargetSystemPath alternativeTargetSystem = (TargetSystemPath) preference
                    .getTargetSystemAt(0).getAlternativeTargetSystem();

            // Only the first target system's alternative is consulted; any preference without an
            // alternative stops the loop and drops the whole command, even if earlier preferences
            // had one.
            if (alternativeTargetSystem == null) {
                noAlternativeTargetSystem = true;
                break;
            }
            // After the loop, the flag is true only when a break occurred.
            noAlternativeTargetSystem = false;
            // Take the first system of the alternative path
            String alternativeConnectorID = alternativeTargetSystem
                    .getSystemAt(0);

            // Example: alternatives starting with systems "x" and "X" agree, because case is
            // ignored, and "x" is used; "x" followed by "y" throws IllegalArgumentException, which
            // getNextStepCommands does not catch.
            if (newConnectorID == null) {
                newConnectorID = alternativeConnectorID;
            } else if (!alternativeConnectorID.equalsIgnoreCase(newConnectorID)) {
                // all preferences of a command must fall back to the same
                // alternative connector
                throw new IllegalArgumentException();
            }
            newPreference.addTargetSystem(alternativeTargetSystem);

            newConnectorInput.addRequest(newPreference);
        }
        if (!noAlternativeTargetSystem) {
            // The same AvailabilityCommand object is reused; it is shared with the initial command
            // held in m_initialCommandMap, which therefore also sees the rewritten request.
            availabilityCommand.setRequest(newConnectorInput);
            // Connector command that corresponds to the initial command and to
            // the alternative connector
            newConnectorCommand = new ConnectorCommand(failedCommandId
                    .byteValue(), newConnectorID, AvailabilityServiceUtil
                    .getAvailabilityService(newConnectorID),
                    availabilityCommand);
        } else {
            // No replacement: the failed command is dropped
            newConnectorCommand = null;
        }
        // Null tells getNextStepCommands to drop the failed command; a non-null result keeps the
        // failed ID, so errors from it later map back to the same initial entry.
        return newConnectorCommand;
    }
}
