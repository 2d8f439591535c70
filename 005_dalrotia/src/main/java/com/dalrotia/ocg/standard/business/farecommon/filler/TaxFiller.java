package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxDetail;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;

/**
 * A specific filler, implementing the tax filling logic
 */
public class TaxFiller {
  /**
   * Private constructor, the class only has static methods
   */
  private TaxFiller() {
  }

  /**
   * Main external method of the class: fill a Tax by creating a new one
   * @param taxDetail: the access to read
   * @param context  : the context
   * @return the filled Tax object
   */
  public static Tax fill(TaxDetail taxDetail, FareContext context) {
    // Create the new tax
    Tax tax = new Tax();
    fillTax(tax, taxDetail, context);
    return tax;
  }
  
  /**
   * Main method of the class: fill a Tax
   * @param tax      : the tax to fill
   * @param taxDetail: the access to read
   * @param context  : the context
   */
  public static void fillTax(Tax tax, TaxDetail taxDetail, FareContext context) {
    // A null tax or detail leaves the tax unchanged; context is only needed for non-exempted
    // taxes.
    if (null == taxDetail || null == tax)
      return;
    // Fill the tax
    tax.setCode(taxDetail.getCode());
    // Exempted taxes get status "E" and no value or currency; only status "S" taxes carry them.
    if (taxDetail.isExempted()) {
      tax.setStatus("E");
    } else {
      tax.setStatus("S");
      // A value that is not numeric throws NumberFormatException.
      tax.setValue(Double.valueOf(taxDetail.getValue()));
      tax.setCurrency(context.getDecodeCache().getCurrency(
          taxDetail.getCurrency()));
    }
  }
}
