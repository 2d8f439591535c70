/*
 * Logs unexpected-condition errors through one static logger, and each entry point skips the work
 * when error logging is off. Callers pass a throwable, an object whose class shows where the
 * failure happened, or both.
 */
package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public abstract class AssertionFailedHandler {

    private static Logger s_logger
        = LoggerFactory.getLogger(AssertionFailedHandler.class);

    private static final String SHOULD_NEVER_HAPPEN
        = "A TravelShopper assertion failed! "
            + "This is a quite unexpected error that has to be carefully "
            + "investigated!";

    public static final void shouldNeverHappen(Object ob, Throwable ex) {
        if (s_logger.isErrorEnabled()) {
            s_logger.error(getErrorMessage(ob), ex);
        }
    }

    public static final void shouldNeverHappen(Throwable ex) {
        // Passing null gives the bare message with no class prefix.
        shouldNeverHappen(null, ex);
    }

    public static final void shouldNeverHappen(Object ob) {
        if (s_logger.isErrorEnabled()) {
            s_logger.error(getErrorMessage(ob));
        }
    }

    private static final String getErrorMessage(Object ob) {
        if (ob == null) {
            return SHOULD_NEVER_HAPPEN;
        }
        else {
            // Uses the runtime class, so a subclass instance reports the subclass name.
            return "In class '" + ob.getClass().getName() + "': "
                + SHOULD_NEVER_HAPPEN;
        }
    }
}
