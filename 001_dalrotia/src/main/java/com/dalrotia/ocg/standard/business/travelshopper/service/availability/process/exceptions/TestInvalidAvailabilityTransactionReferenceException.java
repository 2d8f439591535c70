/*
 * Checks the message built by the static
 * InvalidAvailabilityTransactionReferenceException.getFullMessage for a reference with request ID
 * 1 and preference ID 0. Each test attaches a different kind of system and compares the result
 * with a fixed string. A TargetSystemPath gives one "(System ...)" group per added system. A
 * ServiceProvider gives a single group with service and backend. A TargetSystemPathDefinition
 * gives a single "(Target ...)" group.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.ServiceProvider;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPathDefinition;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test the InvalidAvailabilityTransactionReferenceException class
 */
public class TestInvalidAvailabilityTransactionReferenceException extends ExtendedTestCase {

    /**
     * The two systems appear in the order they were added, each in its own parenthesised group,
     * separated by ", ".
     */
    private static final String EXPECTED_RESULT  = "Invalid request reference: Request ID '1', Preference ID '0', System: (System 'MASTERPRICER'), (System 'WEBFARES')";
    /**
     * A ServiceProvider renders its service and its backend together inside one group.
     */
    private static final String EXPECTED_RESULT2 = "Invalid request reference: Request ID '1', Preference ID '0', System: (Service 'MASTERPRICER', Backend 'PDT')";
    /**
     * Only the target system is rendered, in a "Target" group.
     */
    private static final String EXPECTED_RESULT3 = "Invalid request reference: Request ID '1', Preference ID '0', System: (Target 'MASTERPRICER')";

    /*****************************************************************************************************************/
    /* Tests on getFullMessage methods                                                                               */
    /*****************************************************************************************************************/

    public void testGetFullMessageInstanceOfTargetSystemPath() {
        AvailabilityTransactionReference pref = new AvailabilityTransactionReference();
        // The preference ID is set first, yet the expected message places the request ID before
        // it.
        pref.setPreferenceID(0);
        pref.setRequestID(1);
        TargetSystemPath path = new TargetSystemPath();
        // The order of addSystem calls fixes the group order in EXPECTED_RESULT, so swapping these
        // two lines breaks the assertion.
        path.addSystem("MASTERPRICER");
        path.addSystem("WEBFARES");
        pref.setSystem(path);

        String res = InvalidAvailabilityTransactionReferenceException.getFullMessage(pref);
        // The not-null and non-empty checks run before the exact comparison with the expected
        // string.
        assertNotNull(res);
        assertFalse(res.isEmpty());
        assertEquals(EXPECTED_RESULT, res);
    }

    public void testGetFullMessageInstanceOfServiceProvider() {
        AvailabilityTransactionReference pref = new AvailabilityTransactionReference();
        pref.setPreferenceID(0);
        pref.setRequestID(1);
        ServiceProvider path = new ServiceProvider();
        path.setService("MASTERPRICER");
        path.setBackend("PDT");
        pref.setSystem(path);

        String res = InvalidAvailabilityTransactionReferenceException.getFullMessage(pref);
        assertNotNull(res);
        assertFalse(res.isEmpty());
        assertEquals(EXPECTED_RESULT2, res);
    }

    public void testGetFullMessageInstanceOfTargetSystemPathDefinition() {
        AvailabilityTransactionReference pref = new AvailabilityTransactionReference();
        pref.setPreferenceID(0);
        pref.setRequestID(1);
        TargetSystemPathDefinition path = new TargetSystemPathDefinition();
        path.setTargetSystem("MASTERPRICER");
        pref.setSystem(path);

        String res = InvalidAvailabilityTransactionReferenceException.getFullMessage(pref);
        assertNotNull(res);
        assertFalse(res.isEmpty());
        assertEquals(EXPECTED_RESULT3, res);
    }

}
