package com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: GlobalAmountInit</p>
 * <p/>
 * <p>Description: initialize global amount from set of partial amount (each partial amount e.g. for
 * multi itineraries one per leg and one for international rt). <br>
 * Singleton class</p>
 */
public class GlobalAmountInit implements GlobalInit {
  /**
   * Class instance
   */
  private static GlobalAmountInit m_instance = new GlobalAmountInit();

  /**
   * Private Constructor
   */
  private GlobalAmountInit() {
    super();
  }

  /**
   * Get the instance of the class.
   *
   * @return the unique instance of this class.
   */
  public static GlobalAmountInit getInstanceOf() {
    return m_instance;
  }

  /**
   * This method performs the initialization.
   *
   * @param fareContext             the fareContext to access internal caches
   * @param globalAmountEntity      the global entity instance that will be initialized (target of the
   *                                initGlobalEntity method)
   * @param listPartialAmount       the list of partial amount to process (correspond to each leg of
   *                                the itinerary)
   * @param internationalRtAmountEntity the initialized amount that derive from the rebook process (computed from pricing) that
   *                                will be used here to process international round trip specificity.
   *                                Could be null if no rebook process.
   */
  @Override
  public void initGlobalEntity(FareContext fareContext, Entity globalAmountEntity, List listPartialAmount, Entity internationalRtAmountEntity) {
    Log.info(this, "initGlobalEntity(FareContext fareContext, Entity globalAmountEntity, List listPartialAmount, Entity internationalRtAmountEntity)");

    Amount globalAmount = (Amount) globalAmountEntity;
    Amount internationalRtTripAmount = null;
    if (internationalRtAmountEntity != null) {
      internationalRtTripAmount = (Amount) internationalRtAmountEntity;
    }

    Iterator partialAmountIterator = listPartialAmount.iterator();
    Amount partialAmount = null;
    // Amounts here include tax. getAmount is the total and getTax is its tax part, as the round
    // trip branch shows by subtracting one from the other.
    float totalAmount = 0;
    float totalTax = 0;
    while (partialAmountIterator.hasNext()) {
      partialAmount = (Amount) partialAmountIterator.next();
      totalAmount += partialAmount.getAmount();
      totalTax += partialAmount.getTax();

      // detailed taxes are kept only if no international round trip.

        if (internationalRtTripAmount == null) {
          // When a round trip entity is given, partial tax details are skipped here. Only the
          // round trip details are added further down, so the details match the round trip tax
          // that replaces the summed tax.
          if (partialAmount.hasTaxDetail()) {
            Amount.TaxIterator taxDetailsIter = partialAmount.getTaxIterator();
            while (taxDetailsIter.hasNext()) {
              Tax tax = taxDetailsIter.next();

              // need to fill currency attribute, as it is on the enclosing amount
              if (tax.getCurrency() == null)
                tax.setCurrency(partialAmount.getCurrencyAttribute());

              globalAmount.addTaxDetail(tax);
            }
          }
        }
      }
    // The list must hold at least one element, or next() throws NoSuchElementException. The sums
    // above add values without conversion, so all partials are expected in this first currency.
    String currency = ((Amount) listPartialAmount.iterator().next()).getCurrency(); // get currency from first partial amount...


      if (internationalRtTripAmount == null) {
        globalAmount.setAmount(totalAmount);
        globalAmount.setTax(totalTax);
      } else {
        float rtTax = internationalRtTripAmount.getTax();
        globalAmount.setTax(rtTax);
          // Keeps the summed base fare and replaces only the tax. Example: partials 100 (tax 20)
          // and 150 (tax 30) give a base fare of 200, and a round trip tax of 40 gives amount 240
          // and tax 40. Without a round trip the result is 250 with tax 50.
          float baseFare = totalAmount - totalTax;
          globalAmount.setAmount(baseFare + rtTax);

          // fill tax detail with the one from international round trip.
          if (internationalRtTripAmount.hasTaxDetail()) {
            Amount.TaxIterator rtTaxIterator = internationalRtTripAmount.getTaxIterator();
            while (rtTaxIterator.hasNext()) {
              Tax tax = rtTaxIterator.next();
              globalAmount.addTaxDetail(tax);
            }
          }
        }


      CodeDescriptor currencyCD = fareContext.getDecodeCache().getCurrency(currency);
      globalAmount.setCurrencyAttribute(currencyCD);
    }
}
