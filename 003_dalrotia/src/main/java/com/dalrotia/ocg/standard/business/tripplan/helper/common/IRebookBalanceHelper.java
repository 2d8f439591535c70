/*
 * Declares a price-with-tax contract under its own type name, with no extra members.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface IRebookBalanceHelper extends IPriceWithTaxHelper {
}
