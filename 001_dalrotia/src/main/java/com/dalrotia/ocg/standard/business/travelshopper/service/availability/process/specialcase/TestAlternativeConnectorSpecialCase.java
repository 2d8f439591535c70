package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Some Test cases about the behavior of an AlternativeConnectorSpecialCase instance
 */
public class TestAlternativeConnectorSpecialCase extends ExtendedTestCase {

    /**
     * Declared as CommandOrchestrator so the tests use only setInitialCommands and
     * getNextStepCommands from that type.
     */
    private CommandOrchestrator m_orchestrator;

    /*****************************************************************************************************************/
    /* Protected methods, test initialization and finalization                                                       */
    /*****************************************************************************************************************/

    public TestAlternativeConnectorSpecialCase() {
    }

    /**
     * Init method, called before each test case execution
     * 
     * @throws Exception if a problem occurs.
     * 
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // A fresh instance is needed for each test because the orchestrator keeps the initial
        // commands, and whatever state they drive, across successive getNextStepCommands calls.
        m_orchestrator = new AlternativeConnectorSpecialCase();
    }

    /**
     * Destroy method, called after each test case execution
     * 
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#tearDown()
     */
    @Override
    public void tearDown() {
        m_orchestrator = null;
    }

    /*****************************************************************************************************************/
    /* Test getNextStepCommands method:                                                                              */
    /*****************************************************************************************************************/

    /**
     * Test when there is no alternative connector system with two preferences, without an error
     */
    public void testGetNextStepCommandsNoAlternativeTargetSystem() {

        final String firstConnectorID = "STARPRICER";

        // Each inner array is one preference's connector chain. Index 0 is never read:
        // buildInitialCommands always uses firstConnectorID as the head, so every chain must start
        // with it.
        String[][] systemChains = {{firstConnectorID}, {firstConnectorID}};

        boolean simulateAValidationFailure = false;

        Collection nextStepCommands = setInitialCommandsAndDoFirstGetNextStepCommands(firstConnectorID, systemChains);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));

        Collection previousCommandResponses = buildCommandResponses(nextStepCommands, simulateAValidationFailure);

        // With no error and no alternative connector, null is expected, meaning there is no
        // further step.
        nextStepCommands = m_orchestrator.getNextStepCommands(previousCommandResponses, null);
        assertNull(nextStepCommands);

    }

    /**
     * Test when all prefs have the same chain of connector, with an error, and the last connector has been tried.
     */
    public void testGetNextStepCommandsPreferencesWithSameAlternativeTargetSystems1() {

        final String firstConnectorID = "STARPRICER";
        final String lastConnectorID  = "MASTERPRICER";

        // Both preferences fall back to the same connector, so a single retry command can serve
        // them both.
        String[][] systemChains = {{firstConnectorID, lastConnectorID}, {firstConnectorID, lastConnectorID}};

        boolean simulateAValidationFailure = true;

        Collection nextStepCommands = setInitialCommandsAndDoFirstGetNextStepCommands(firstConnectorID, systemChains);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));
        List initialConnectorCommandIDs = getAllCommandIDs(nextStepCommands);

        Collection previousCommandResponses = buildCommandResponses(nextStepCommands, simulateAValidationFailure);

        nextStepCommands = m_orchestrator.getNextStepCommands(previousCommandResponses, null);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));

        List connectorCommandIDs = getAllCommandIDs(nextStepCommands);
        // The retry must reuse exactly the initial command IDs. Checking both the size and
        // containsAll rejects an added command as well as a missing one.
        assertTrue((connectorCommandIDs.size() == initialConnectorCommandIDs.size())
                        && (connectorCommandIDs.containsAll(initialConnectorCommandIDs)));
        // checkConnectorID is only called with the last connector of a chain, because it also
        // asserts that no further alternative remains.
        checkConnectorID(lastConnectorID, nextStepCommands);

    }

    /**
     * Test when all prefs have different chain of connectors, with an error, and at least, the last connector has been
     * tried.
     */
    public void testGetNextStepCommandsPreferencesWithDifferentAlternativeTargetSystems1() {

        final String firstConnectorID = "STARPRICER";

        // The chains diverge at the first fallback (MASTERPRICER vs FLEXPRICER), so the failure
        // round is expected to end in IllegalArgumentException.
        String[][] systemChains = {{firstConnectorID, "MASTERPRICER"}, {firstConnectorID, "FLEXPRICER"}};

        boolean simulateAValidationFailure = true;

        boolean outcome = false;
        Collection nextStepCommands = setInitialCommandsAndDoFirstGetNextStepCommands(firstConnectorID, systemChains);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));

        Collection previousCommandResponses = buildCommandResponses(nextStepCommands, simulateAValidationFailure);

        try {
            m_orchestrator.getNextStepCommands(previousCommandResponses, null);
        } catch (Exception e) {
            outcome = (e instanceof IllegalArgumentException);
        }
        assertTrue(outcome);

    }

    /**
     * Test when all prefs have the same chain of connector, with an error, and the last connector has NOT been tried.
     */
    public void testGetNextStepCommandsPreferencesWithSameAlternativeTargetSystems2() {

        final String firstConnectorID = "STARPRICER";
        final String lastConnectorID = "FLEXPRICER";

        // A three-connector chain needs two failing rounds: the first moves to MASTERPRICER and
        // the second to FLEXPRICER.
        String[][] systemChains = {{firstConnectorID, "MASTERPRICER", lastConnectorID},
                {firstConnectorID, "MASTERPRICER", lastConnectorID}};

        boolean simulateAValidationFailure = true;

        Collection nextStepCommands = setInitialCommandsAndDoFirstGetNextStepCommands(firstConnectorID, systemChains);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));
        List initialConnectorCommandIDs = getAllCommandIDs(nextStepCommands);

        Collection previousCommandResponses = buildCommandResponses(nextStepCommands, simulateAValidationFailure);

        nextStepCommands = m_orchestrator.getNextStepCommands(previousCommandResponses, null);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));

        // The second round fails as well, this time on the MASTERPRICER commands.
        previousCommandResponses = buildCommandResponses(nextStepCommands, simulateAValidationFailure);

        nextStepCommands = m_orchestrator.getNextStepCommands(previousCommandResponses, null);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));

        List connectorCommandIDs = getAllCommandIDs(nextStepCommands);
        // Command IDs must survive two successive retries unchanged.
        assertTrue((connectorCommandIDs.size() == initialConnectorCommandIDs.size())
                        && (connectorCommandIDs.containsAll(initialConnectorCommandIDs)));
        checkConnectorID(lastConnectorID, nextStepCommands);

    }

    /**
     * Test when all prefs have different chain of connector, with an error, and the last connector has NOT been tried.
     */
    public void testGetNextStepCommandsPreferencesWithDifferentAlternativeTargetSystems2() {

        final String firstConnectorID = "STARPRICER";

        // Both chains share MASTERPRICER, so the first retry succeeds. They only diverge at the
        // third system, so the exception is expected on the second retry.
        String[][] systemChains = {{firstConnectorID, "MASTERPRICER", "FLEXPRICER"},
                {firstConnectorID, "MASTERPRICER", "VALUEPRICER"},};

        boolean simulateAValidationFailure = true;

        boolean outcome = false;
        Collection nextStepCommands = setInitialCommandsAndDoFirstGetNextStepCommands(firstConnectorID, systemChains);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));

        Collection previousCommandResponses = buildCommandResponses(nextStepCommands, simulateAValidationFailure);

        nextStepCommands = m_orchestrator.getNextStepCommands(previousCommandResponses, null);
        assertTrue((nextStepCommands != null) && (!nextStepCommands.isEmpty()));

        previousCommandResponses = buildCommandResponses(nextStepCommands, simulateAValidationFailure);

        try {
            m_orchestrator.getNextStepCommands(previousCommandResponses, null);
        } catch (Exception e) {
            outcome = (e instanceof IllegalArgumentException);
        }
        assertTrue(outcome);

    }

    /*****************************************************************************************************************/
    /* Private functions, test implementation                                                                        */
    /*****************************************************************************************************************/

    /**
     * Set the Initial commands in the Orchestrator, do a first getNextStepCommands call and return the result
     * 
     * @param firstConnectorID The ID of the wanted first Connector
     * @param systemChains The chain of systems for each pref
     * @return The result of the getNextStepCommands call
     */
    private Collection setInitialCommandsAndDoFirstGetNextStepCommands(String firstConnectorID,
                                                                       String[][] systemChains) {
        // init
        Collection initialCommands = buildInitialCommands(firstConnectorID, systemChains);
        m_orchestrator.setInitialCommands(initialCommands);

        // test first getNextStepCommands Call
        return m_orchestrator.getNextStepCommands(null, null);
    }

    /**
     * Create a list of commands for the each chain of connectors given in parameters
     * 
     * @param firstConnectorID The first Connector ID expected for all connectors of all chains
     * @param systemChains The chain of connector for each pref
     * @return The list of connector Commands
     */
    private Collection buildInitialCommands(String firstConnectorID, String[][] systemChains) {

        Collection result = new ArrayList();

        AvailabilityInput connectorInput = new AvailabilityInput();

        // A single command with ID 0. It is a byte because command IDs are boxed as Byte for the
        // error handler and getAllCommandIDs.
        byte commandID = 0;

        // Every preference is added to the same AvailabilityInput, so one connector command
        // carries all of them.
        for (int prefIndex = 0; prefIndex < systemChains.length; prefIndex++) {

            ProductPreference preference = new ProductPreference();
            connectorInput.addRequest(preference);

            TargetSystemPath targetSystemPath = new TargetSystemPath();
            // The path holds only the first system. The remaining systems of the chain hang off it
            // as nested alternatives.
            targetSystemPath.addSystem(firstConnectorID);
            preference.addTargetSystem(targetSystemPath);

            TargetSystemPath previousTargetSystemPath = targetSystemPath;

            // The loop starts at 1 because position 0 has already been filled with
            // firstConnectorID.
            for (int systemIndex = 1; systemIndex < systemChains[prefIndex].length; systemIndex++) {
                TargetSystemPath nextTargetSystemPath = new TargetSystemPath();
                nextTargetSystemPath.addSystem(systemChains[prefIndex][systemIndex]);

                previousTargetSystemPath.setAlternativeTargetSystem(nextTargetSystemPath);

                // The tail moves forward so the next system attaches to the last one. For example
                // {STARPRICER, MASTERPRICER, FLEXPRICER} builds STARPRICER -> MASTERPRICER ->
                // FLEXPRICER.
                previousTargetSystemPath = nextTargetSystemPath;
            }

        }
        // Built once, after the loop, so there is exactly one initial command whatever the number
        // of preferences.
        ConnectorCommand connectorCommand = new ConnectorCommand(commandID,
                                                                 firstConnectorID,
                                                                 null,
                                                                 new AvailabilityCommand(connectorInput, null));

        result.add(connectorCommand);

        return result;
    }

    /**
     * Create a list of connector command response for the list of connector command given in parameters. An Error can be
     * set for all commands
     * 
     * @param commands The list of connector command for which a response will be build
     * @param withErrors if true, the builded responses will have an Error
     * @return The list of command responses
     */
    private Collection buildCommandResponses(Collection commands, boolean withErrors) {

        Collection result = new ArrayList();

        Iterator itCommands = commands.iterator();

        while (itCommands.hasNext()) {
            ConnectorCommand command = (ConnectorCommand) itCommands.next();
            CommandResponse commandResponse = new CommandResponse(command, null, null);
            if (withErrors) {
                ErrorList errorList = new ErrorList();
                // The error is registered under the command's own ID, boxed as a Byte, so every
                // returned response carries an error for its command.
                errorList.add(new com.dalrotia.ocg.standard.business.middleware.error.Error(), true);

                commandResponse.getErrorHandler().put(new Byte(command.getID()), errorList);
            }
            result.add(commandResponse);
        }

        return result;

    }

    /**
     * Return the list of all commands ID present in the commands list
     * 
     * @param connectorCommands The list of connector commands from which we want get all ID
     * @return the list of all commands ID
     */
    private List getAllCommandIDs(Collection connectorCommands) {

        List result = new ArrayList();
        Iterator itConnectorCommand = connectorCommands.iterator();

        while (itConnectorCommand.hasNext()) {
            ConnectorCommand nextStepCommand = (ConnectorCommand) itConnectorCommand.next();
            // IDs are boxed as Byte so that containsAll compares them by value through equals.
            result.add(new Byte(nextStepCommand.getID()));
        }

        return result;
    }

    /**
     * Check if with the expetedConnectorID was used to execute and target the commands given in parameters
     * 
     * @param expectedConnectorID The system ID expected
     * @param commands The list of commands to check
     */
    private void checkConnectorID(String expectedConnectorID, Collection commands) {

        Iterator itNextStepCommands = commands.iterator();
        while (itNextStepCommands.hasNext()) {
            ConnectorCommand nextStepCommand = (ConnectorCommand) itNextStepCommands.next();

            assertEquals(nextStepCommand.getProviderConnectorID(), expectedConnectorID);

            AvailabilityInput connectorInput = (AvailabilityInput) nextStepCommand.getCommand().getRequest();
            Iterator itPref = connectorInput.getRequestsIterator();

            while (itPref.hasNext()) {
                ProductPreference preference = (ProductPreference) itPref.next();

                // Only the first target system of each preference is inspected. After the switch
                // it must name the expected connector and carry no alternative.
                TargetSystemPath targetSystemPath = (TargetSystemPath) preference.getTargetSystemAt(0);
                assertEquals(targetSystemPath.getSystemAt(0), expectedConnectorID);

                assertNull(targetSystemPath.getAlternativeTargetSystem());
            }

        }

    }
}
