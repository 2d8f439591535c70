/*
 * Runs a subclass's cryptic scenarios against an API v2 server: testScenarios creates a
 * CrypticCommandImpl and passes it to scenarios, which the subclass implements.
 */
package com.dalrotia.ocg.standard.access.test;

import com.dalrotia.ocg.standard.access.cryptic.CrypticCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util.APIv2TestCase;

/**
 * Base of the cryptic command tests run on an API v2 server: the scenarios of the subclass are
 * played with a cryptic command on the verb handler of the server.
 */
public abstract class AbstractSAPAPIv2TstCase extends APIv2TestCase
{
    /** @param name the name of the test */
    public AbstractSAPAPIv2TstCase(String name) throws Exception
    {
        // The name goes to APIv2TestCase unchanged.
        super(name);
    }

    /**
     * Plays the scenarios.
     * @param command the cryptic command to send the entries with
     * @throws Exception if a scenario fails
     */
    protected abstract void scenarios(CrypticCommand command) throws Exception;

    /** Plays the scenarios with a cryptic command. */
    public void testScenarios() throws Exception
    {
        // A new command is created on each run, so no command state carries over between runs. Any
        // exception from scenarios propagates and fails the test.
        scenarios(new CrypticCommandImpl());
    }
}
