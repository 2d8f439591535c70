/*
 * Holds one priced fare recommendation from a MasterPricer reply. It is filled in one of two ways:
 * all at once from a DataMap, or field by field by the parser handlers in this package. The
 * DataMap constructor reads each sub-element by key and uses buildArray to turn repeated ones into
 * arrays. The no-argument constructor leaves every field unset so that RecommendationHandler's
 * child handlers can fill them in.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractRecommendation;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.ItemNumber;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MiniRule;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Contains an air fare recommended as answer of MasterPricer
 */
public class Recommendation extends AbstractRecommendation
{
  PaxFareProduct[] paxFareProduct  = null;

  Recommendation (DataMap dm)
  {
    // A null map leaves every field at its default, so the object stays empty instead of failing.
    if (null != dm)
    {
      itemNumber      = new ItemNumber (dm.getDataMap ("itemNumber"));
      fareFamilyRef   = new Ref (dm.getDataMap ("fareFamilyRef"));

      warningMessage  = (InteractiveMessage[]) buildArray (dm, "warningMessage", InteractiveMessage.class);
      priceInfo       = new MonetaryInformation (dm.getDataMap ("recPriceInfo"));
      miniRule        = (MiniRule[]) buildArray (dm, "miniRule", MiniRule.class);
      segmentFlightRef = (Ref[]) buildArray (dm, "segmentFlightRef", Ref.class);
      paxFareProduct = (PaxFareProduct[]) buildArray (dm, "paxFareProduct", PaxFareProduct.class);
    }
  }

  Recommendation ()
  {
  }

  /**
   * Returns the number of Pax Fare Product
   * @return int The number of Pax Fare Product
   */
  public int getNumberOfPaxFareProduct()
  {
    // An unset array counts as zero products.
    return paxFareProduct == null ? 0 : paxFareProduct.length;
  }
}
