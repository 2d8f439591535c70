package com.dalrotia.ocg.standard.business.travelshopper;

import java.util.Collection;

/**
 * The purpose of this class is to provide strict access to fields from the
 * {@link TravelShopperDataFieldPathException} to some testing classes that are in less restricted packages.
 * This is only for testing purpose.
 */
public class TravelShopperErrorExceptionAdaptor {

  /**
   * Exposes getErrorFields to test classes in other packages. The collection is returned as the
   * exception gives it.
   */
  public static Collection<String> getErrorFields(TravelShopperDataFieldPathException exception) {
    return exception.getErrorFields();
  }

}
