/*
 * Obtains the parser implementation from ObjectFactoryService by its interface type.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

public class OTHSParserDelegatorFactory {
  public static ITPTPCParserDelegatorService getTPTPCParserDelegatorService() {
    return ObjectFactoryService
        .instance(ITPTPCParserDelegatorService.class);
  }
}
