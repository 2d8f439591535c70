package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;

import java.io.Serializable;

/**
 * Implementation of {@link com.dalrotia.ocg.util.concurrent.Request Request} for the Concurrent Framework.
 */
public class Request implements com.dalrotia.ocg.util.concurrent.Request {

  /*** Unique ID associated to the serialized object. */
  private static final long serialVersionUID = 2792709614864636603L;

  /*** Destination of the request. */
  private String m_destination;

  /*** Encapsulated request. */
  private ProcessorRequest m_request;

  /**
   * Constructor with parameters.
   * 
   * @param destination <code>String</code> containing the destination Receiver implementation.
   * @param request request to encapsulate. It must be an instance of {@link ProcessorRequest ProcessorRequest}.
   */
  public Request(String destination, ProcessorRequest request) {
    m_destination = destination;
    m_request = request;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Request#setRequest(Serializable)
   */
  public void setRequest(Serializable obj) {
    // Values that are not a ProcessorRequest, including null, are ignored and the current request
    // is kept.
    if (obj instanceof ProcessorRequest) {
      this.setRequest((ProcessorRequest) obj);
    }
  }

  /**
   * Same as {@link #setRequest(Serializable) setRequest(Serializable)} but with a more restrictive parameter.
   * 
   * @param request {@link ProcessorRequest}
   */
  private void setRequest(ProcessorRequest request) {
    m_request = request;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Request#getRequest()
   */
  public Object getRequest() {
    return m_request;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Request#setDestination(String)
   */
  public void setDestination(String destination) {
    m_destination = destination;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Request#getDestination()
   */
  public String getDestination() {
    return m_destination;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Request#getPriority()
   */
  public int getPriority() {
    // Fixed priority: every request from this class has the same priority, 1.
    return 1;
  }

}
