/*
 * Runs FareCache append and delete messages that arrive through the concurrent Sender/Receiver
 * framework. FareCacheConcurrentCall wraps a FareCacheAsynchronousMessage in a FareCacheRequest
 * addressed to a subclass by name. process unwraps it, asks the subclass for the request and the
 * command, obtains a VerbHandler for the FARE_CACHE provider using the message's API parameters,
 * and executes the command. It then releases the handler in every case. The checked failures are
 * only logged and process returns an EmptyResponse, so no result or error reaches the sender.
 * preProcess and postProcess do nothing.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderType;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.farecache.AffinityCommandFactory;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.concurrent.EmptyResponse;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * Receiver for FareCache asynchronous message (append and delete). Sublcasses
 * should override {@link #getFareCacheRequest(FareCacheAsynchronousMessage)}
 * and {@link #getFareCacheCommand()}.
 * 
 *
 */
public abstract class FareCacheMsgReceiver implements Receiver {

    /** Set the default logger */
    private static final Logger s_logger = LoggerFactory.getLogger(FareCacheMsgReceiver.class);
    
    /** no op */
    public FareCacheMsgReceiver() {
        super();
    }

    /**
     * Obtain a concrete implementation of an AffinityProviderRequest 
     * 
     * @param msg the message to provide to the AffinityProviderRequest
     * @return an AffinityProviderRequest
     */
    protected abstract AffinityProviderRequest getFareCacheRequest(FareCacheAsynchronousMessage msg);

    /**
     * Obtain a concrete implementation of an AffinityProviderCommand
     * 
     * @return a command 
     */
    protected abstract AffinityProviderCommand getFareCacheCommand();

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
     */
    public void preProcess() {
        // no op
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Receiver#process(com.dalrotia.ocg.util.concurrent.Request)
     */
    public Response process(Request rq) {
        s_logger.info("process()");
        // Both casts require a FareCacheRequest whose payload is a FareCacheAsynchronousMessage.
        // FareCacheRequest.setRequest already refuses any other payload.
        FareCacheRequest message = (FareCacheRequest) rq;
        FareCacheAsynchronousMessage msg = (FareCacheAsynchronousMessage) message.getRequest();
        // This runs before the try block, so a runtime failure in the subclass hook, such as its
        // cast, leaves process uncaught instead of being logged.
        AffinityProviderRequest fcRequest = getFareCacheRequest(msg);
        VerbHandler vh = null;
        try {
            // If this call throws, vh stays null, which is why the finally block checks it before
            // releasing.
            vh = AffinityCommandFactory.newVerbHandler(AffinityProviderType.FARE_CACHE,
                    msg.getApiParameters());
            AffinityProviderCommand command = getFareCacheCommand();
            command.execute(fcRequest, vh);
        } catch (FareInvalidConfigException e) {
            s_logger.error("Invalid FareCache server configuration", e);

        } catch (FunctionalException e) {
            // Functional errors are reported through FunctionalLogger with this receiver as the
            // source, while configuration and technical errors go to s_logger.
            FunctionalLogger.log(this, 30, "FlexPricer", 0, e.getMessage());
        } catch (TechnicalException te) {
            // Only the exception message is logged here, without the stack trace that the
            // configuration branch records.
            s_logger.error("Unable to send FareCache asynchronous message "
                    + te.getMessage());
        } finally {
            // Releasing in finally returns the handler even when execute throws.
            if (vh != null) {
                vh.release();
                vh = null;
            }
        }

        return new EmptyResponse();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
     */
    public void postProcess() {
        // no op
    }

}
