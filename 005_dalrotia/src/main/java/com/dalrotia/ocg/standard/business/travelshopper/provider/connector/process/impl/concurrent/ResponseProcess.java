package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ResponseProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;

/**
 * Implementation of the {@link com.dalrotia.ocg.util.concurrent.ProcessResponse ProcessResponse} interface. It is used
 * as a wrapper for a {@link ResponseProcessor} intended to process a specific subtype of
 * {@link com.dalrotia.ocg.util.concurrent.Response Response}.
 * 
 */
public class ResponseProcess implements ProcessResponse {

  /**
   * {@link ResponseProcessor} instance.
   */
  private ResponseProcessor m_processor;

  /**
   * Class constructor.
   * 
   * @param processor
   */
  public ResponseProcess(ResponseProcessor processor) {
    this.m_processor = processor;
  }

  /**
   * Will delegate the processing to the {@link ResponseProcessor} embedded in this class' instance.
   * 
   * @see com.dalrotia.ocg.util.concurrent.ProcessResponse#process(com.dalrotia.ocg.util.concurrent.Response)
   */
  public void process(com.dalrotia.ocg.util.concurrent.Response response) {
    // Only this package's Response is handled; any other type is reported through
    // AssertionFailedHandler and left unchanged.
    if (response instanceof Response) {
      com.dalrotia.ocg.util.concurrent.Request concurrentFrameworkRequest = response.getRequest();
      // The payload must be a ProcessorRequest, as built by encapsulateReceiver; any other type
      // throws ClassCastException.
      ProcessorRequest req = (ProcessorRequest) concurrentFrameworkRequest.getRequest();
      Object resp = response.getResponse();
      // Replaces the raw payload in place with the processor's result, which
      // desencapsulateResponse later returns to the caller.
      response.setResponse(m_processor.processResponse(req, resp));
    } else {
      AssertionFailedHandler.shouldNeverHappen(this);
    }
  }
}
