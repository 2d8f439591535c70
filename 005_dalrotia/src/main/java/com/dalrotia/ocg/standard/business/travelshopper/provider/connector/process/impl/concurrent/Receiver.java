package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ExceptionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Result;

/**
 * Serves both framework paths: process() for synchronous senders, and init, runStep and release
 * for asynchronous processes.
 */
public class Receiver implements com.dalrotia.ocg.util.concurrent.Receiver,
    com.dalrotia.ocg.util.concurrent.asyncprocessing.Process {

  /**
   * Request set by {@link #init(com.dalrotia.ocg.util.concurrent.Request)}.
   */
  private com.dalrotia.ocg.util.concurrent.Request m_request;

  /**
   * Does nothing.
   * 
   * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
   */
  public void preProcess() {
    return;
  }

  /**
   * This will execute provider call and send the response in return. {@link #init(com.dalrotia.ocg.util.concurrent.Request)}
   * and {@link #runStep() runStep} are not used in this method.
   * 
   * @param request Request packet to process.
   * @return {@link Response}
   * @see com.dalrotia.ocg.util.concurrent.Receiver#process(com.dalrotia.ocg.util.concurrent.Request)
   */
  public com.dalrotia.ocg.util.concurrent.Response process(com.dalrotia.ocg.util.concurrent.Request request) {
    Object req = request.getRequest();
    Response response;
    try {
      // A null payload, a payload that is not a ProcessorRequest, or any Exception from process()
      // becomes an ExceptionResponse instead of propagating. Throwables that are not Exceptions
      // still propagate.
      if (req instanceof ProcessorRequest) {
        response = encapsulateResponse(request, ((ProcessorRequest) req).process());
      } else {
        if (req == null) {
          throw new NullPointerException("Embedded request is null !");
        } else {
          throw new Exception("Invalid request type: " + req.getClass().getName());
        }
      }
    } catch (Exception t) {
      response = encapsulateResponse(request, new ExceptionResponse(t));
    }
    // Every returned response points back to its request, which desencapsulateResponse and
    // ResponseProcess read.
    response.setRequest(request);
    return response;
  }

  /**
   * Encapsulate the response in a serializable object implementing the {@link com.dalrotia.ocg.util.concurrent.Response}
   * interface.
   * 
   * @param request processor request object
   * @param response processor response object return from the provider connector response.
   * @return {@link com.dalrotia.ocg.util.concurrent.Response} containing the provider connector response.
   */
  private Response encapsulateResponse(com.dalrotia.ocg.util.concurrent.Request request, ProcessorResponse response) {
    Response r = new Response();
    r.setRequest(request);
    r.setResponse(response);
    return r;
  }

  /**
   * Does nothing.
   * 
   * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
   */
  public void postProcess() {
    return;
  }

  /**
   * Asynchronous Process POJI : initialize the process.
   */
  public void init(com.dalrotia.ocg.util.concurrent.Request setupParam) throws FatalException {
    // runStep uses the request stored here, so it must be called after init and before release.
    m_request = setupParam;
  }

  /**
   * Asynchronous Process POJI : release the process.
   */
  public void release() throws FatalException {
    m_request = null;
  }

  /**
   * Asynchronous Process POJI : Run a step of the process.
   */
  public Result runStep() throws FatalException {
    // The cast holds because process always returns this package's Response, which also implements
    // Result.
    return (Response) process(m_request);
  }
}
