package com.dalrotia.ocg.standard.business.profileservices.utils;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Returns a raw List, so callers must cast the elements, which the method doc describes as
 * HashMaps.
 */
public interface IExternalService {

  /**
   * method to abstract the travelb2cmediation external service 
   * implementation.
   * @param dmIn a data map which container the input parameter.
   * @return a list of HashMaps (one for each boundSSR retrieved).
   */
  public List getListBoundSSRAssociated(DataMap dmIn);
}
