package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Sender;

/**
 * This class handles creation of {@link Sender} instances.
 * 
 */
public abstract class SenderFactory {

  /**
   * This will return a {@link Sender} instance.
   * 
   * @param namespace The namespace of the {@link Sender} instance to return.
   * @return The expected {@link Sender} instance.
   * @throws FatalException This will be raised is the {@link Sender} instance can't be created.
   * @see com.dalrotia.ocg.util.concurrent.Factory#getSenderInstance(String namespace)
   */
  public static Sender getSenderInstance(String namespace) throws FatalException {
    // The sequential namespace, matched ignoring case, gets a new SequentialSender on every call.
    // Any other namespace goes to the framework Factory.
    if ("TravelShopperSequential".equalsIgnoreCase(namespace)) {
      return new SequentialSender();
    }
    return Factory.getSenderInstance(namespace);
  }
}
