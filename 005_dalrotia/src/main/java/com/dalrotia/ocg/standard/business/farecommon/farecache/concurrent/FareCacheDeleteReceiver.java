/*
 * Supplies the two hooks that FareCacheMsgReceiver.process needs to run a FareCache delete: the
 * delete command and a FareCacheDeleteRequest built from the message's StandaloneItem.
 * FareCacheDeleteConcurrentCall addresses its requests to this class by its fully qualified name,
 * so moving or renaming it changes that destination string. The base class does the VerbHandler
 * setup, the execution, the error logging and the release.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent;

import com.dalrotia.ocg.standard.access.implementation.farecache.FareCacheDeleteRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.business.farecommon.farecache.AffinityCommandFactory;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheMsgReceiver;

/**
 * A message Receiver for FareCache delete calls
 */
public class FareCacheDeleteReceiver extends FareCacheMsgReceiver {
            
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheMsgReceiver#getFareCacheCommand()
     */
    @Override
    protected AffinityProviderCommand getFareCacheCommand() {
        // Matches FareCacheDeleteMessage.getFareCacheCommand, so the same delete command runs
        // whether the message is sent through sendFareCache or through this receiver.
        return AffinityCommandFactory.newFareCacheDeleteCommand();
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheMsgReceiver#getFareCacheRequest(com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage)
     */
    @Override
    protected AffinityProviderRequest getFareCacheRequest(FareCacheAsynchronousMessage msg) {
        // Every message routed here must be a FareCacheDeleteMessage. Any other type throws
        // ClassCastException, which process does not catch.
        FareCacheDeleteMessage deleteMsg = (FareCacheDeleteMessage)msg;
        return new FareCacheDeleteRequest(deleteMsg.getItem());
    }
}
