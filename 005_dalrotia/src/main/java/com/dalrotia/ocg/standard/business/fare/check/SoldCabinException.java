package com.dalrotia.ocg.standard.business.fare.check;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * This exception is raised if a problem occurs while computing or checking the
 * sold cabin with the upsell/downsell parameters.
 */
public class SoldCabinException extends FareFunctionalException {
    private static final String DEFAULT_MESSAGE = "Problem occured while computing the sold cabin (using upsell/downsell parameters)";
    /**
     * Shared instance reused by every exception built without an explicit log item.
     */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(7, "UPSELL DOWNSELL");

    /**
	 * Constructor with default message
	 */
	public SoldCabinException() {
        this(DEFAULT_EVENT_LOG_ITEM);
	}

    /**
	 * Constructor with default message and custom EventLogItem
	 */
	public SoldCabinException(EventLogItem eventLogItem) {
        this(DEFAULT_MESSAGE, eventLogItem);
	}

    /**
	 * Constructor with custom message and default EventLogItem
	 */
	public SoldCabinException(String message) {
        this(message,DEFAULT_EVENT_LOG_ITEM);
	}

    /**
	 * Constructor with default message and custom EventLogItem and a causing
	 * exception
	 */
	public SoldCabinException(Throwable t, EventLogItem eventLogItem) {
        this(DEFAULT_MESSAGE, t, eventLogItem);
	}

    /**
	 * Constructor with custom message and custom EventLogItem
	 */
	public SoldCabinException(String message, EventLogItem eventLogItem) {
        // Every constructor ends here or in the overload below, so the message key is always
        // NO_SEATS_IN_CLASS whatever text is passed.
        super(FareMessages.NO_SEATS_IN_CLASS, message, eventLogItem);
	}

    /**
	 * Constructor with custom message and custom EventLogItem and a causing
	 * exception
	 */
	public SoldCabinException(String message, Throwable t, EventLogItem eventLogItem) {
        super(FareMessages.NO_SEATS_IN_CLASS, message, t, eventLogItem);
	}
}
