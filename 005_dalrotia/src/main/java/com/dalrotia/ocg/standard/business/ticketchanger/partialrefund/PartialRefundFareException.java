/*
 * A FareFunctionalException for partial refund pricing that always attaches the same event log
 * item, built from 7 and "CANCEL_ONE_BOUND", whatever the error id or message.
 */
package com.dalrotia.ocg.standard.business.ticketchanger.partialrefund;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

public class PartialRefundFareException extends FareFunctionalException {

    private static final long serialVersionUID = 1L;

    public PartialRefundFareException(Integer errorId, String message) {
        super(errorId, message, new EventLogItem(
                7,
                "CANCEL_ONE_BOUND"));
    }
}
