/*
 * Runs the decoding steps inherited from AbstractDecoding for mini rules in a fixed order:
 * traveller types, equipments, suppliers, locations, then currencies, each against the given site
 * context, with the decode cache and 0 passed to the base constructor.
 */
package com.dalrotia.ocg.standard.business.minirules.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Decodes traveller types, equipments, suppliers, locations and currencies for mini rules.
 */
public class MiniRulesDecoder extends AbstractDecoding {

  public MiniRulesDecoder(DecodeCache pool) {
    super(pool, 0);
  }

  @Override
  public void decode(SiteContext context) {
    decodeTravellerTypes(context);
    decodeEquipments(context);
    decodeSuppliers(context);
    decodeLocations(context);
    decodeCurrencies(context);
  }

}
