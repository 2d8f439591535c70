package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.ocg.util.concurrent.asyncprocessing.Result;

import java.io.Serializable;

/**
 * Serves both as a synchronous framework Response and as an asynchronous Result; each instance
 * stands for exactly one finished result.
 */
public class Response implements com.dalrotia.ocg.util.concurrent.Response, Result {

  /*** Unique ID used for (de)serialization. */
  private static final long serialVersionUID = 7425652331029851150L;

  /**
   * Instance of {@link com.dalrotia.ocg.util.concurrent.Request} which generated this response.
   */
  private com.dalrotia.ocg.util.concurrent.Request m_request;

  /**
   * Actual response we encapsulates.
   */
  private Serializable m_response;

  /**
   * @see com.dalrotia.ocg.util.concurrent.Response#setResponse(Serializable)
   */
  public void setResponse(Serializable obj) {
    m_response = obj;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Response#getResponse()
   */
  public Object getResponse() {
    return m_response;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Response#setRequest(com.dalrotia.ocg.util.concurrent.Request)
   */
  public void setRequest(com.dalrotia.ocg.util.concurrent.Request req) {
    m_request = req;
  }

  /**
   * @see com.dalrotia.ocg.util.concurrent.Response#getRequest()
   */
  public com.dalrotia.ocg.util.concurrent.Request getRequest() {
    return m_request;
  }

  /**
   * @see Comparable#compareTo(Object)
   */
  public int compareTo(Object o) {
    // All instances compare equal, so sorting by this ordering never reorders them relative to
    // each other.
    return 0;
  }

  /**
   * Same as {@link #getResponse()} with proper cast.
   */
  public Serializable getResult() {
    return (Serializable) getResponse();
  }

  /**
   * Always result number 0 and always finished, and the setters for both do nothing, so each
   * response is one complete result.
   */
  public int getResultNumber() {
    return 0;
  }

  public boolean isFinished() {
    return true;
  }

  /**
   * This will do nothing
   * 
   * @see com.dalrotia.ocg.util.concurrent.asyncprocessing.Result#setFinished()
   */
  public void setFinished() {
  }

  public void setResult(Serializable result) {
    setResponse(result);
  }

  /**
   * This will do nothing
   * 
   * @param order
   */
  public void setResultNumber(int order) {
  }

}
