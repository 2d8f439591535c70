/*
 * Declares a factory that supplies concurrent-framework Receiver instances.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

/**
 *
 * Factory for Receiver instances.
 * 
 */
public interface ReceiverFactory
{
    public com.dalrotia.ocg.util.concurrent.Receiver getReceiverInstance();
}
