package com.dalrotia.ocg.standard.business.familypricer.context;

/**
 * Thrown if a specified provider is not supported.
 * 
 */

public class UnsupportedProviderException
    extends Exception {

  /**
   * Throw an UnsupportedProviderException.
   * 
   * @param provider
   */
  public UnsupportedProviderException(String provider) {
    super(provider);
  }

  /**
   * Returns the provider.
   * 
   * @return the provider.
   */
  public String getProvider() {
    // The provider is kept only as the message, so this returns exactly what was passed, including
    // null.
    return getMessage();
  }
}
