package com.dalrotia.ocg.standard.business.familypricer.context;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.factory.ConfigurationMismatchException;
import com.dalrotia.ocg.util.api.ApiException;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Thrown if the pricer context cannot be created.
 * 
 * @see UnsupportedProviderException
 */
public class PricerContextException extends Exception {

  /**
   * Logger instance.
   */
  private static Logger s_logger = LoggerFactory.getLogger(PricerContextException.class);

  /**
   * Nested exception object.
   */
  protected Exception m_exception;

  /**
   * Instantiate an <code>PricerContextException</code> object.
   * 
   * @param unsupportedProviderException
   *          specified unsupported provider.
   */
  public PricerContextException(UnsupportedProviderException unsupportedProviderException) {
    // The message is the provider code, which is null when a null provider was rejected.
    super(unsupportedProviderException.getProvider());
    // The cause is kept in m_exception rather than passed to super, so getCause() stays null; the
    // printStackTrace overloads print the wrapped exception instead. Each constructor dereferences
    // its argument first, so m_exception is never null.
    m_exception = unsupportedProviderException;
  }

  /**
   * Instantiate an <code>PricerContextException</code> object.
   * 
   * @param apiException
   *          entry point exception.
   */
  public PricerContextException(ApiException apiException) {
    super(apiException.getMessage());
    m_exception = apiException;
  }

  /**
   * Instantiate an <code>PricerContextException</code> object.
   * 
   * @param classNotFoundException
   *          class not found exception.
   */
  public PricerContextException(ClassNotFoundException classNotFoundException) {
    super(classNotFoundException.getMessage());
    m_exception = classNotFoundException;
  }

  /**
   * Instantiate an <code>PricerContextException</code> object.
   * 
   * @param configurationMismatchException
   *          system configuration error.
   */
  public PricerContextException(ConfigurationMismatchException configurationMismatchException) {
    super(configurationMismatchException.getMessage());
    m_exception = configurationMismatchException;
  }

  /**
   * Use the logger to display the nested exception.
   * 
   * @see java.lang.Throwable#printStackTrace()
   */
  public void printStackTrace() {
    // Goes to the logger, not standard error, and prints nothing when error logging is disabled.
    if (s_logger.isErrorEnabled()) {
      s_logger.error("PricerContext Exception", m_exception);
    }
  }

  /**
   * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
   */
  public void printStackTrace(PrintStream s) {
    // Only the wrapped exception's trace is written; this exception's own frames are not.
    m_exception.printStackTrace(s);
  }

  /**
   * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
   */
  public void printStackTrace(PrintWriter s) {
    m_exception.printStackTrace(s);
  }
}
