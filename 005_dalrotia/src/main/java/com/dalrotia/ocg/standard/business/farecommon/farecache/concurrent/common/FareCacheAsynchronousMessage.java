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
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * The command pattern base class for asynchronous FareCache Server messages
 * (append and delete requests).
 * 
 * 
 */
public abstract class FareCacheAsynchronousMessage implements Serializable {

    /** serialVersionUID for serialization */
    private final static long serialVersionUID = 1L;

    /** the DataMap for the API */
    private final DataMap m_apiParameters;

    /** Set the default logger */
    private static final Logger s_logger = LoggerFactory.getLogger(FareCacheMsgReceiver.class);

    
    /**
     * Constructor 
     * 
     * @param apiParameters the API parameters for calls to the API layer
     * used when instantiating a VerbHandler. 
     */
    protected FareCacheAsynchronousMessage(DataMap apiParameters) {
        // The parameters travel with the message because both sendFareCache() and the receiver
        // build their VerbHandler from getApiParameters().
        m_apiParameters = apiParameters;
    }
    
    /**
     * @return a DataMap used for calls to the APIs
     */
    public DataMap getApiParameters() {
        return m_apiParameters;
    }

    /**
     * Should return a concrete implementation of an AffinityProviderRequest
     * 
     * @return a concrete implementation of an AffinityProviderRequest
     */
    protected abstract AffinityProviderRequest getFareCacheRequest();
   
    /**
     * Should return a concrete implementation of an AffinityProviderCommand 
     * 
     * @return a concrete implementation of an AffinityProviderCommand
     */
    protected abstract AffinityProviderCommand getFareCacheCommand();

    /**
     * The method performing the action on the FareCache server (send append, 
     * send delete). Errors are only logged.
     */
    public void sendFareCache() {
        // Built outside the try, so an exception from getFareCacheRequest() reaches the caller
        // instead of being logged.
        AffinityProviderRequest fcRequest = getFareCacheRequest();
        // Stays null until creation succeeds, so the finally block releases only a handler that
        // exists.
        VerbHandler vh = null;
        try {
            vh = AffinityCommandFactory.newVerbHandler(
                    AffinityProviderType.FARE_CACHE, getApiParameters());
            AffinityProviderCommand command = getFareCacheCommand();
            command.execute(fcRequest, vh);
        } catch (FareInvalidConfigException e) {
            s_logger.error("Invalid FareCache server configuration", e);
        } catch (TechnicalException te) {
            // Only the message is logged, without the stack trace. None of the three caught
            // exceptions is rethrown, so the caller cannot detect a failed send.
            s_logger.error("Unable to send FareCache asynchronous message "
                    + te.getMessage());
        } catch (FunctionalException fe) {
            s_logger.error("A functional exception occurred", fe);
        } finally {
            if (vh != null) {
                // Released on every path once created, including after a caught exception.
                vh.release();
                vh = null;
            }
        }
    }

}
