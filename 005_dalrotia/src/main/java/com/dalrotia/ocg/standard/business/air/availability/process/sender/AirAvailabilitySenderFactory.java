package com.dalrotia.ocg.standard.business.air.availability.process.sender;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent.SenderFactory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Sender;

/**
 * <p>
 * Factory returning the Sender used by the air availability process.
 * </p>
 */
public class AirAvailabilitySenderFactory {
    /** Logger instance* */
    private static Logger s_logger = LoggerFactory.getLogger(AirAvailabilitySenderFactory.class);

    /**
     * <p>
     * Do not instantiate this class directly.
     * </p>
     */
    private AirAvailabilitySenderFactory() {
    };

    /**
     * <p>
     * Returns an instance of sender initialized with the corresponding
     * namespace.
     * </p>
     * 
     * @param namespace
     *            namespace of Sender
     * @param receiverClassName
     *            receiver class name used by the sequential sender
     * @return an initialized Sender
     */
    public static Sender getSenderInstance(String namespace,
            String receiverClassName) throws FatalException {
        // Check for "@SequentialSender" pattern in namespace
        if ("@SequentialSender".equals(namespace)) {
            // If pattern is found then create instance of
            // AirAvailabilitySequentialSender, passing it the receiver class name
            return new AirAvailabilitySequentialSender(receiverClassName);
        }
        // Otherwise use standard way of obtaining Sender instance
        return SenderFactory.getSenderInstance(namespace);
    }

}
