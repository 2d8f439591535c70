package com.dalrotia.ocg.standard.business.farecommon.comparator;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.Comparator;

/**
 * Comparator used for comparison of 2 amount objects
 */
public class AmountComparator implements Comparator<Amount> {

  /**
   * Singleton instance
   */
  private static AmountComparator instance = new AmountComparator();

  /**
   * Protected so ATCAmountComparator can extend it while callers use getInstanceOf.
   */
  protected AmountComparator() {
  }

  /**
   * get Singleton instance
   * 
   * @return AmountComparator instance
   */
  public static AmountComparator getInstanceOf() {
    return instance;
  }

  /**
   * {@inheritDoc}
   * 
   * @return 0 if Amount1.Amount equals Amount2.Amount and Amount1.Tax equals Amount2.Tax<br>
   *         -1 otherwise
   * @see java.util.Comparator#compare(T, T)
   */
  @Override
  public int compare(final Amount pAmount1, final Amount pAmount2) {
    // Returns -1 whichever amount is larger. Only a result of 0 means anything: both amount and
    // tax are equal according to FareTools.compareFloat.
    if (FareTools.compareFloat(pAmount1.getAmount(), pAmount2.getAmount())
        && FareTools.compareFloat(pAmount1.getTax(), pAmount2.getTax())) {
      return 0;
    }
    return -1;
  }
}
