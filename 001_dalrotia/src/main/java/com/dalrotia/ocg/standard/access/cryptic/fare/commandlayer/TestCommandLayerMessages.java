package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

import junit.framework.TestCase;

public class TestCommandLayerMessages extends TestCase {

    /**
     * A host error line alone makes the response a failure, as LOCAL and ERROR lines do.
     */
    public void testGetResponseCodeHostError() {
        CommandLayerMessages messages = new CommandLayerMessages();
        messages.addMessages(Messages.HOST_ERROR, "1234", "CHECK FLIGHT NUMBER");
        assertEquals(Messages.FAILURE, messages.getResponseCode());
    }
}
