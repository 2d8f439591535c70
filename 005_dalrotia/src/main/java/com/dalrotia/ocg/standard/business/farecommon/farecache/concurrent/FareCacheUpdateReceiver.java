/*
 * Supplies the two hooks that FareCacheMsgReceiver.process needs to run a FareCache write: the
 * write command and a FareCacheWriteRequest built from the message's Content.
 * FareCacheUpdateConcurrentCall addresses its requests to this class by its fully qualified name,
 * so moving or renaming it changes that destination string. The base class does the VerbHandler
 * setup, the execution, the error logging and the release.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent;

import com.dalrotia.ocg.standard.access.implementation.farecache.FareCacheWriteRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.business.farecommon.farecache.AffinityCommandFactory;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheMsgReceiver;

/**
 * A message Receiver for FareCache update calls
 */
public class FareCacheUpdateReceiver extends FareCacheMsgReceiver {
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheMsgReceiver#getFareCacheCommand()
     */
    @Override
    protected AffinityProviderCommand getFareCacheCommand() {
        // Matches FareCacheWriteMessage.getFareCacheCommand, so a write runs the same command on
        // either path.
        return AffinityCommandFactory.newFareCacheWriteCommand();
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheMsgReceiver#getFareCacheRequest(com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.common.FareCacheAsynchronousMessage)
     */
    @Override
    protected AffinityProviderRequest getFareCacheRequest(FareCacheAsynchronousMessage msg) {
        // Every message routed here must be a FareCacheWriteMessage. Any other type throws
        // ClassCastException, which process does not catch.
        FareCacheWriteMessage writeMsg = (FareCacheWriteMessage)msg;
        return new FareCacheWriteRequest(writeMsg.getContent());
    }
}
