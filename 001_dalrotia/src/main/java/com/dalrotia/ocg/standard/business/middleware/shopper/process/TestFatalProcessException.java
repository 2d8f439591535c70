/*
 * Checks that FatalProcessException.createMessage joins the messages of the collected exceptions
 * into one text, in collection order, after a fixed prefix.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Collection;

public class TestFatalProcessException extends ExtendedTestCase {
    private Collection<Exception> m_exceptions;

    /**
     * Expected text is the prefix followed by the two messages from setUp, separated by a
     * semicolon with a space on each side.
     */
    private static final String MESSAGE = "Some provider connector processes have failed: NullPointerException ; "
            + "ClassCastException";

    @Override
    public void setUp() throws Exception {
        super.setUp();
        Exception e = new Exception("NullPointerException");
        Exception e2 = new Exception("ClassCastException");
        // An ArrayList keeps insertion order, which the expected message depends on.
        m_exceptions = new ArrayList<Exception>();
        m_exceptions.add(e);
        m_exceptions.add(e2);
    }

    public void testCreateMessage() {
        // Execute
        String result = FatalProcessException.createMessage(m_exceptions);

        // Assert
        assertNotNull(result);
        assertFalse(result.isEmpty());
        assertEquals(MESSAGE, result);

    }

}
