/*
 * Shared conversions for the concurrent-framework processors: a processor request is wrapped in a
 * framework Request addressed to the Receiver class by its fully qualified name, and a framework
 * response is turned back into a Pair of the embedded processor request and its response.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;

public abstract class ConcurrentFrameworkAbstractProcessor {
  /**
   * Receiver fully qualified class name.
   */
  private final static String receiverName = "com.dalrotia.ocg.standard.business.travelshopper.provider.connector"
      + ".process.impl.concurrent.Receiver";

  protected com.dalrotia.ocg.util.concurrent.Request encapsulateReceiver(ProcessorRequest request) {
    return new Request(receiverName, request);
  }

  protected Pair desencapsulateResponse(com.dalrotia.ocg.util.concurrent.Response response) {
    return new Pair(response.getRequest().getRequest(), response.getResponse());
  }
}
