/*
 * Stores the monetary information parsed from a recPriceInfo element in the priceInfo field of the
 * Recommendation that the parent handler is building, once the element completes.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MONHandler;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;

class RecPriceInfoHandler extends MONHandler
{
  public RecPriceInfoHandler ()
  {
    super ("recPriceInfo");
  }

  public void complete ()
  {
    Recommendation reco;
    reco           = (Recommendation) m_father.responseElement ();
    reco.priceInfo = (MonetaryInformation) currentResponseElement ();
  }
}
