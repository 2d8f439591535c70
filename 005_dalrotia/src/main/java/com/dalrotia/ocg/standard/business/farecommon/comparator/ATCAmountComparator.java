/*
 * Checks two Amount objects for equality on amount and tax (through the base comparator), then on
 * non-reusable value, refund, rebook and total-collect balances. compare gives 0 when every check
 * matches and -1 otherwise, never a positive value. Each balance check is null-aware: both sides
 * null counts as equal, and exactly one null counts as different. Callers share one instance from
 * getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.farecommon.comparator;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

/**
 * Comparator used for comparison of 2 Amount objects including their balances
 */
public class ATCAmountComparator extends AmountComparator {

  /**
   * Singleton instance
   */
  private static ATCAmountComparator instance = new ATCAmountComparator();

  /**
   * Protected so that subclasses can extend this comparator; other callers use the shared
   * instance.
   */
  protected ATCAmountComparator() {
    super();
  }

  /**
   * @return Singleton instance for the ATCAmountComparator
   */
  public static ATCAmountComparator getInstanceOf() {
    return instance;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dalrotia.ocg.standard.business.farecommon.comparator.AmountComparator#compare(com.dalrotia.ocg.standard.business.farecommon.entity.Amount,
   *      com.dalrotia.ocg.standard.business.farecommon.entity.Amount)
   */
  @Override
  public int compare(final Amount pAmount1, final Amount pAmount2) {
    // Balance checks run only after the base amount and tax match, and the && chain stops at the
    // first balance that differs.
    if (super.compare(pAmount1, pAmount2) == 0) {
      if (compareNonReusableValues(pAmount1, pAmount2) && compareRefundBalance(pAmount1, pAmount2)
          && compareRebookBalance(pAmount1, pAmount2) && compareTotalCollectBalance(pAmount1, pAmount2)) {
        return 0;
      } else {
        // Returns -1 whichever side differs, so the result does not say which amount is larger.
        return -1;
      }
    } else {
      return -1;
    }
  }

  /**
   * @param pAmount1
   * @param pAmount2
   * @return true is both Nonreusable Value ar same
   */
  public boolean compareNonReusableValues(final Amount pAmount1, final Amount pAmount2) {
    boolean isSame = false;
    // Example: both values null gives true, one null and one set gives false, and two set values
    // give the result of FareTools.compareFloat.
    if ((pAmount1.getNonReusableValue() == null) && (pAmount2.getNonReusableValue() == null)) {
      isSame = true;
    } else if ((pAmount1.getNonReusableValue() != null) && (pAmount2.getNonReusableValue() != null)) {
      if (FareTools.compareFloat(pAmount1.getNonReusableValue(), pAmount2.getNonReusableValue())) {
        isSame = true;
      }
    }
    return isSame;
  }

  /**
   * @param pTicketAmount
   * @param pAmount
   * @return true if both refund balance is same
   */
  private boolean compareRefundBalance(final Amount pTicketAmount, final Amount pAmount) {
    boolean isSame = false;

    if ((pAmount.getRefundBalance() == null) && (pTicketAmount.getRefundBalance() == null)) {
      isSame = true;
    } else if ((pAmount.getRefundBalance() != null) && (pTicketAmount.getRefundBalance() != null)) {
      // compare passes its first Amount as pTicketAmount, so the ticket refund balance belongs to
      // pAmount1.
      final AbstractBalance refundBalance = pAmount.getRefundBalance();
      final AbstractBalance ticketRefundBalance = pTicketAmount.getRefundBalance();

      // A refund balance matches only when its amount, refundable amount and reusable amount all
      // match.
      if (FareTools.compareFloat(ticketRefundBalance.getAmount(), refundBalance.getAmount())
          && FareTools.compareFloat(ticketRefundBalance.getRefundableAmount(), refundBalance.getRefundableAmount())
          && FareTools.compareFloat(ticketRefundBalance.getReusableAmount(), refundBalance.getReusableAmount())) {
        isSame = true;
      }
    }
    return isSame;
  }

  /**
   * @param pAmount1
   * @param pAmount2
   * @return true id both rebook balance is same
   */
  public boolean compareRebookBalance(final Amount pAmount1, final Amount pAmount2) {
    boolean isSame = false;
    if ((pAmount1.getRebookBalance() == null) && (pAmount2.getRebookBalance() == null)) {
      isSame = true;
    } else if ((pAmount1.getRebookBalance() != null) && (pAmount2.getRebookBalance() != null)) {
      // Only the rebook balance amount is compared, unlike the three-field refund check.
      if (FareTools.compareFloat(pAmount1.getRebookBalance().getAmount(), pAmount2.getRebookBalance().getAmount())) {
        isSame = true;
      }
    }
    return isSame;
  }

  /**
   * @param pAmount1
   * @param pAmount2
   * @return true is both collect balance is same
   */
  public boolean compareTotalCollectBalance(final Amount pAmount1, final Amount pAmount2) {
    boolean isSame = false;

    if ((pAmount1.getTotalCollectBalance() == null) && (pAmount2.getTotalCollectBalance() == null)) {
      isSame = true;
    } else if ((pAmount1.getTotalCollectBalance() != null) && (pAmount2.getTotalCollectBalance() != null)) {
      // Only the total-collect balance amount is compared.
      if (FareTools.compareFloat(pAmount1.getTotalCollectBalance().getAmount(), pAmount2.getTotalCollectBalance()
          .getAmount())) {
        isSame = true;
      }
    }
    return isSame;
  }
}
