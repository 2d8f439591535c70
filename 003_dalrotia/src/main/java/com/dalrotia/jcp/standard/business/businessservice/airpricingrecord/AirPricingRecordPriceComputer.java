package com.dalrotia.jcp.standard.business.businessservice.airpricingrecord;

import com.dalrotia.jcp.objectmodel.airpricingrecord.AirPricingRecord;
import com.dalrotia.jcp.objectmodel.airpricingrecord.IssuingIndicator;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordAmount;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordAmountType;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordFee;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordTax;
import com.dalrotia.jcp.objectmodel.airpricingrecord.TaxPaymentIndicator;
import com.dalrotia.jcp.standard.business.businessservice.airpricingrecord.data.AmountCurrency;
import com.dalrotia.ocg.standard.util.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Utility class used for price calculation.
 *
 */
public class AirPricingRecordPriceComputer {

    private static final String NZ = "NZ";
    private static final String UO = "UO";

    /**
     * Compute the Grand Total Price for the given list of PricingRecord.
     * @param listTST is an array of PricingRecord
     * @return the Grand Total Price in the appropriate AmountCurrency field 
     */
    public static AmountCurrency getGrandTotalPrice(AirPricingRecord[] listTST) {

        // Cleared when two records disagree on currency. The method then returns null instead of a
        // partial sum.
        boolean ok = true;
        BigDecimal amount = BigDecimal.ZERO;
        AmountCurrency toReturn = null;
        // Set by the first record that has a currency. Every later currency is compared to it
        // ignoring case.
        String currency = null;
        for (int i = 0; i < listTST.length; i++) {
            PricingRecordAmount recordAmount = getGrandTotal(listTST[i]);
            // The grand total is preferred, and the fare-and-taxes total is the fallback when a
            // record has none. Null records yield null here and are skipped.
            if (recordAmount == null) {
                recordAmount = getTotal(listTST[i]);
            }

            // Records with no amount, or with an amount that has no currency, add nothing and do
            // not fix the currency.
            if (recordAmount != null && recordAmount.getCurrency() != null) {
                if (currency == null) {
                    currency = recordAmount.getCurrency();
                } else if (!currency.equalsIgnoreCase(recordAmount.getCurrency())) {
                    ok = false;
                    break;
                }
                if (recordAmount.getAmount() != null) {
                    BigDecimal tstAmout = recordAmount.getAmount();
                    // take the number of pax into account
                    BigDecimal nbPax = new BigDecimal(listTST[i].getPassengersSize());
                    // Amounts are per passenger, so each is scaled: 120.50 for 3 passengers adds
                    // 361.50.
                    BigDecimal amountToAdd = tstAmout.multiply(nbPax);
                    amount = amount.add(amountToAdd);
                }
            }
        }

        // An empty array, or one where no record has a priced amount, gives zero with a null
        // currency rather than null.
        if (ok) {
            toReturn = new AmountCurrency();
            toReturn.setAmount(amount);
            toReturn.setCurrencyCode(currency);
        }

        return toReturn;

    }

    /**
     * Compute the Total Miles Cost On the list of all PricingRecord.
     * <br/>
     * If none of the PricingRecord has a total miles cost, the method will return null,
     * otherwise the Integer returned is the total miles
     * for all PricingRecord multiplied by the pax number.
     *  
     * @param listTST is an array of PricingRecord
     * @return the total miles cost, or null
     */
    public static Integer getTotalMiles(AirPricingRecord[] listTST) {

        int total = 0;
        boolean haveMiles = false;

        for (int i = 0; i < listTST.length; i++) {

            // Null entries and records without a miles cost are skipped.
            if (listTST[i] != null && listTST[i].getTotalMilesCost() != null) {
                // take the number of pax into account
                int nbpax = listTST[i].getPassengersSize();
                // Each record counts miles times passengers, in int arithmetic: 2 passengers at
                // 15000 add 30000.
                total += (nbpax * listTST[i].getTotalMilesCost().intValue());
                haveMiles = true;
            }
        }

        // Null rather than zero when no record carries miles, so callers can tell no miles from a
        // zero cost.
        return haveMiles ? Integer.valueOf(total) : null;
    }

    /**
     * Returns the PricingRecordAmount of a PricingRecord for a certain PricingRecordAmountType.
     * 
     * @param  record the PricingRecord
     * @param  type the PricingRecordAmountType which amount is wanted
     * @return the PricingRecordAmount which match the given type, or null
     */
    public static PricingRecordAmount getAmountOfType(AirPricingRecord record, PricingRecordAmountType type) {

        PricingRecordAmount recordAmount = null;
        if (record != null) {
            Iterator listPrices = record.getPricesIterator();
            while (listPrices.hasNext()) {
                PricingRecordAmount pricingRecordAmount = (PricingRecordAmount) listPrices.next();
                // Only the first price of the type is returned. A null type never matches, so null
                // is returned.
                if ((type != null) && (type.equals(pricingRecordAmount.getType()))) {
                    recordAmount = pricingRecordAmount;
                    break;
                }
            }
        }
        return recordAmount;
    }

    /**
     * Returns the total amount of the PricingRecord. The total amount is the fare with the taxes included.
     * This price is typically indicated on the "TOTAL" field of the PricingRecord.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the total amount of this PricingRecord, or null
     */
    public static PricingRecordAmount getTotal(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.FARE_AND_TAXES);
    }

    /**
     * Returns the base fare of the PricingRecord. It doesn't include taxes and fees.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the base fare of this PricingRecord, or null
     */
    public static PricingRecordAmount getBaseFare(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.BASE_FARE);
    }

    /**
     * Returns the net fare of the PricingRecord. It doesn't include taxes and fees.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the net fare of this PricingRecord, or null
     */
    public static PricingRecordAmount getNetFare(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.NET_FARE);
    }

    /**
     * Returns the non converted amount of the PricingRecord. It doesn't include taxes and fees.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the non converted amount of this PricingRecord, or null
     */
    public static PricingRecordAmount getNonConvertedAmount(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.NON_CONVERTED_AMOUNT);
    }

    /**
     * Returns the grand total of the PricingRecord. The grand total is the total paid by the client.
     * This price is linked with the form of payment.
     * This price is typically indicated on the "GRAND TOTAL" field of the PricingRecord.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the total amount of this TST, or null
     */
    public static PricingRecordAmount getGrandTotal(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.GRAND_TOTAL);
    }

    /**
     * Returns true if one of the prices is of type NO FARE, FREE, AWARD or CHARTER.
     * @param record the TST 
     * @return true if has a no amount type
     */
    public static boolean hasANoAmountType(AirPricingRecord record) {
        boolean isANoAmountType = false;
        // The record must not be null here, unlike in the getters built on getAmountOfType.
        Iterator iter = record.getPricesIterator();
        while (iter.hasNext()) {
            PricingRecordAmount pricingRecordAmount = (PricingRecordAmount) iter.next();
            if (isANoAmountType(pricingRecordAmount.getType())) {
                isANoAmountType = true;
                break;
            }
        }
        return isANoAmountType;
    }

    /**
     * Returns true if the type is NO FARE/FREE/AWARD/CHARTER.
     * @param pricingRecordAmount the type of the amount of the TST
     * @return flag true if the amount type is a non commercial one
     */
    public static boolean isANoAmountType(PricingRecordAmountType pricingRecordAmount) {

        boolean isANoAmountType = false;
        // A null type matches none of the constants and yields false.
        isANoAmountType |= PricingRecordAmountType.BASE_FARE_NOFARE.equals(pricingRecordAmount);
        isANoAmountType |= PricingRecordAmountType.BASE_FARE_FREE.equals(pricingRecordAmount);

        isANoAmountType |= PricingRecordAmountType.BASE_FARE_AWARD.equals(pricingRecordAmount);
        isANoAmountType |= PricingRecordAmountType.BASE_FARE_CHARTER.equals(pricingRecordAmount);

        return isANoAmountType;
    }

    /**
     * Sets the total and grand total prices of a first issue TST.
     * If no currency can be found, these prices are removed.
     * @param record the TST
     */
    public static void setTotalsInFirstIssue(AirPricingRecord record) {      
        // Only first-issue records (plain, IT or BT) are recomputed; any other record is left
        // unchanged.
        if (IssuingIndicator.FIRST_ISSUE.equals(record.getIssueIndicator())
            || IssuingIndicator.IT_FIRST_ISSUE.equals(record.getIssueIndicator()) 
            || IssuingIndicator.BT_FIRST_ISSUE.equals(record.getIssueIndicator())) {
            String currency = null;
            BigDecimal base = BigDecimal.ZERO;
            BigDecimal taxTotal = BigDecimal.ZERO;
            BigDecimal feeTotal = BigDecimal.ZERO;
            // The fare and its currency come from the equivalent fare first, then from the base
            // fare.
            if (getEquivFare(record) != null && getEquivFare(record).getAmount() != null) {
                currency = getEquivFare(record).getCurrency();
                base = getEquivFare(record).getAmount();
            } else if (getBaseFare(record) != null && getBaseFare(record).getAmount() != null) {
                currency = getBaseFare(record).getCurrency();
                base = getBaseFare(record).getAmount();
            } else if (hasANoAmountType(record) && record.getTaxesSize() > 0) {
                currency = record.getTaxeAt(0).getCurrency();
            } 

            // Without a currency the totals cannot be priced, so the existing total and grand
            // total are dropped and nothing is added.
            if (currency == null) {
                record.removePrice(getGrandTotal(record));
                record.removePrice(getTotal(record));
                return;
            }

            // Existing totals are reused and overwritten; missing ones are created and added to
            // the record.
            PricingRecordAmount grandTotal = getGrandTotal(record);
            PricingRecordAmount total = getTotal(record);

            if (grandTotal == null) {
                grandTotal = new PricingRecordAmount();
                record.addPrice(grandTotal);
            } 
            if (total == null) {
                total = new PricingRecordAmount();
                record.addPrice(total);
            }

            grandTotal.setCurrency(currency);
            total.setCurrency(currency);
            grandTotal.setType(PricingRecordAmountType.GRAND_TOTAL);
            total.setType(PricingRecordAmountType.FARE_AND_TAXES);
            // Taxes that are paid, paid with credit or to pay are summed. Mixed tax currencies
            // give null, and the tax part then stays zero.
            PricingRecordAmount taxes = sumTaxes(record);
            PricingRecordAmount fee = calculateFeeTotal(record);

            if (taxes != null) {
                taxTotal = taxes.getAmount(); 
            }
            // Fees in mixed currencies, or fees that are all exempted, add nothing to the grand
            // total.
            if (fee != null && !fee.getExempted()) {
                feeTotal = fee.getAmount();
            }

            // TOT = FARE + TAX and GRT = TOT + FEE
            BigDecimal totalAmount = taxTotal.add(base);
            total.setAmount(totalAmount);

            BigDecimal grandTotalAmount = totalAmount.add(feeTotal);
            grandTotal.setAmount(grandTotalAmount);
        }
    }

    /**
     * Returns the amount of all the taxes paid in a PricingRecord.
     * If there is no taxes paid in the PricingRecord, a zero amount is returned.
     * If the taxes paid are not in the same currency, null is returned.
     * All taxes paid and to pay are include, the following are exclude:
     * <ul>
     * <li>taxes exempted,</li>
     * <li>taxes previously paid.</li>
     * </ul>
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the total taxes paid, or null
     */
    public static PricingRecordAmount getTaxes(AirPricingRecord record) {
        // A stored total-taxes price wins over one computed from the tax lines. When none is
        // stored, the tax iterator is read, so the record must not be null.
        PricingRecordAmount recordAmount = getAmountOfType(record, PricingRecordAmountType.TOTAL_TAXES);
        if (recordAmount == null) {
            ArrayList computedTaxes = getTaxStatusPartOfPrice();
            recordAmount = sumTaxes(record.getTaxesIterator(), computedTaxes);
            if (recordAmount != null) {
                recordAmount.setType(PricingRecordAmountType.TOTAL_TAXES);
            }
        }
        return recordAmount;
    }

    /**
     * Returns the sum of all the fees on a PricingRecord.
     * If any fees has a currency which is not the same as the currency on the first fee, null is returned.
     * If at least one fee is present and all the fees are exempted,
     *  a PricingRecordAmount having a flag PricingRecordAmount.EXEMPTED equal to True is return.
     * If only some fees are exempted, they will be ignored in the calculation.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the sum of the fees, null if not calculable or a PricingRecordAmount.EXEMPTED equal to True
     * (see JavaDoc above).
     */
    public static PricingRecordAmount getFees(AirPricingRecord record) {
        // A stored total-fees price wins; the fee lines are summed only when there is none.
        PricingRecordAmount recordAmount = getAmountOfType(record, PricingRecordAmountType.TOTAL_FEES);
        if (recordAmount == null) {
            recordAmount = calculateFeeTotal(record);
        }
        return recordAmount;
    }

    /**
     * Returns the sum of all the fees on a PricingRecord.
     * If any fees has a currency which is not the same as the currency on the first fee, null is returned.
     * If at least one fee is present and all the fees are exempted,
     *  a PricingRecordAmount having a flag PricingRecordAmount.EXEMPTED equal to True is return.
     * If only some fees are exempted, they will be ignored in the calculation.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the sum of the fees, null if not calculable or a PricingRecordAmount.EXEMPTED equal to True
     * (see JavaDoc above).
     */
    private static PricingRecordAmount calculateFeeTotal(AirPricingRecord record) {
        PricingRecordAmount recordAmount = null;
        boolean bCalculable = true;
        BigDecimal totalFeeAmount = BigDecimal.ZERO;
        String feeCurrency = null; // Currency will be affected by fees
        // content
        boolean bAllFeesExempted = true;
        Iterator it = record.getFeesIterator();
        while (it.hasNext()) {
            PricingRecordFee recordFee = (PricingRecordFee) it.next();

            // Null and exempted fees are ignored. One non-exempted fee is enough to clear the
            // all-exempted flag.
            if (recordFee != null && !recordFee.getExempted()) {
                bAllFeesExempted = false;

                // The first non-exempted fee that carries a currency fixes it. Earlier
                // non-exempted fees without a currency are skipped, and so are their amounts.
                if (feeCurrency == null) {
                    feeCurrency = recordFee.getCurrency();
                }
                if (feeCurrency == null) {
                    continue;
                }
                // Once the currency is known, a fee in another currency, or with no currency,
                // makes the sum not calculable, and the method returns null.
                if (!feeCurrency.equalsIgnoreCase(recordFee.getCurrency())) {
                    bCalculable = false;
                    break;
                } 
                if (recordFee.getAmount() != null) {
                    totalFeeAmount = totalFeeAmount.add(recordFee.getAmount());
                }
            }
        }

        // if fee amounts calculable
        if (bCalculable) {
            recordAmount = new PricingRecordAmount();
            recordAmount.setType(PricingRecordAmountType.TOTAL_FEES);
            recordAmount.setCurrency(feeCurrency);

            // if all fees are exempted
            if (record.getFeesSize() > 0 && bAllFeesExempted) {
                recordAmount.setExempted(true);
            } else {
                recordAmount.setAmount(totalFeeAmount);

            }
        }
        return recordAmount;
    }

    /**
     * Returns the equivalent fare amount of the PricingRecord. This amount is the price shown on the PricingRecord.
     * This price is typically indicated on the "EQUIV FARE" field of the PricingRecord.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the equivalent fare of this PricingRecord, or null
     */
    public static PricingRecordAmount getEquivFare(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.EQUIVALENT_FARE);
    }

    /**
     * Returns the amount of GST taxes paid in a PricingRecord.
     * If there is no GST taxes paid in the PricingRecord, a zero amount is returned.
     * If the GST taxes paid are not in the same currency, null is returned.
     * All GST taxes paid and to pay are include, the following are exclude:
     * <ul>
     * <li>GST taxes exempted,</li>
     * <li>GST taxes previously paid.</li>
     * </ul>
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the BigDecimal which is the GST taxes paid, or null
     */
    public static BigDecimal getGSTAmount(AirPricingRecord record) {

        BigDecimal result = null;
        ArrayList computedTaxes = getTaxStatusPartOfPrice();
        // Mode 2 sums only the GST taxes among those paid, paid with credit or to pay.
        PricingRecordAmount price = sumTaxMode(record.getTaxesIterator(), computedTaxes, 2);
        if (price != null) {
            result = price.getAmount();
        }
        return result;
    }

    /**
     * Returns the amount of other taxes paid in a PricingRecord.
     * If there is no other taxes paid in the PricingRecord, a zero amount is returned.
     * If the other taxes paid are not in the same currency, null is returned.
     * All taxes except GST taxes and paid and to pay are include, the following are exclude:
     * <ul>
     * <li>taxes exempted,</li>
     * <li>GST taxes,</li>
     * <li>taxes previously paid.</li>
     * </ul>
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the BigDecimal which is the other taxes paid, or null
     */
    public static BigDecimal getOtherAmount(AirPricingRecord record) {

        BigDecimal result = null;
        ArrayList computedTaxes = getTaxStatusPartOfPrice();
        // Mode 1 skips the GST taxes. When every counted tax shares one currency, this result plus
        // getGSTAmount equals the mode 0 total.
        PricingRecordAmount price = sumTaxMode(record.getTaxesIterator(), computedTaxes, 1);
        if (price != null) {
            result = price.getAmount();
        }
        return result;
    }

    /**
     * Returns the amount of all the taxes to be paid in a PricingRecord.
     * If there is no taxes to be paid in the PricingRecord, a zero amount is returned.
     * If the taxes to be paid are not in the same currency, null is returned.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the total taxes to be paid, or null
     */
    public static PricingRecordAmount getTaxesToBePaid(AirPricingRecord record) {
        PricingRecordAmount recordAmount = getAmountOfType(record, PricingRecordAmountType.TAXES_TO_PAY);
        if (recordAmount == null) {
            // Only taxes still to be paid count here, unlike getTaxes, which also counts paid
            // ones.
            ArrayList computedTaxes = new ArrayList();
            computedTaxes.add(TaxPaymentIndicator.TO_PAY);
            recordAmount = sumTaxes(record.getTaxesIterator(), computedTaxes);
            if (recordAmount != null) {
                recordAmount.setType(PricingRecordAmountType.TAXES_TO_PAY);
            }
        }
        return recordAmount;
    }

    /**
     * Returns the tax payment indicators taken into account in the price.
     * @return the possible values of 'Part Of Equiv Fare Paid' indicator for a tax which is considered 
     *         for grand total calculation.
     */
    public static ArrayList getTaxStatusPartOfPrice() {
        // A new list is built on every call, so callers may add to it without affecting others.
        ArrayList computedTaxes = new ArrayList();
        computedTaxes.add(TaxPaymentIndicator.PAID);
        computedTaxes.add(TaxPaymentIndicator.PAID_WITH_CREDIT);
        computedTaxes.add(TaxPaymentIndicator.TO_PAY);
        return computedTaxes;
    }

    /**
     * Checks if a tax is a GST tax.
     * @param tax
     *            the pricingRecordTax element to check
     * @return true is the tax is a GST tax, false otherwise
     */
    private static boolean isGST(PricingRecordTax tax) {
        // Only the UO and NZ designators count, and only when the tax has an amount. A designated
        // tax without an amount falls among the other taxes, where it adds nothing.
        if (tax.getDesignator() != null 
            && (tax.getDesignator().equals(UO) || tax.getDesignator().equals(NZ)) 
            && tax.getAmount() != null) {
            return true;
        }
        return false;
    }

    /**
     * A method used to calculate the amount of all taxes present in the pricingRecord list.
     * 
     * @param  listTaxes a list of PricingRecordTax
     * @param computedTypeList the types of tax to be calulated
     * @return a price of type total tax
     */
    public static PricingRecordAmount sumTaxes(Iterator listTaxes, ArrayList computedTypeList) {
        return sumTaxMode(listTaxes, computedTypeList, 0);
    }

    /**
     * A method used to calculate the amount of all taxes present in the pricingRecord list.
     * 
     * @param  record the PricingRecord, typically TST
     * @return a price of type total tax
     */
    public static PricingRecordAmount sumTaxes(AirPricingRecord record) {
        return sumTaxMode(record.getTaxesIterator(), getTaxStatusPartOfPrice(), 0);
    }

    /**
     * A method used to calculate the amount of taxes present in the pricingRecord list according to the current mode.
     * 
     * @param  listTaxes a list of PricingRecordTax
     * @param computedTypeList the types of tax to be calulated
     * @param mode the calculation mode (0: calcul total taxes, 1: calcul total Other taxes, 2: calcul GST taxes)
     * @return a price of type total tax
     */
    private static PricingRecordAmount sumTaxMode(Iterator listTaxes, 
                                                  ArrayList computedTypeList, 
                                                  int mode) {
        boolean ok = true;
        BigDecimal amount = BigDecimal.ZERO;
        // Created before the loop so that it holds the first tax currency seen. An empty or fully
        // filtered iterator yields zero with a null currency.
        PricingRecordAmount recordAmount = new PricingRecordAmount(); // Currency will be affected by tax content
        while (listTaxes.hasNext()) {
            PricingRecordTax recordTax = (PricingRecordTax) listTaxes.next();
            // Exempted taxes, and payment indicators outside the given list, are skipped before
            // any mode check.
            if (recordTax != null 
                && !recordTax.getExempted() 
                && computedTypeList.contains(recordTax.getPaymentIndicator())) {

                //gst is not computed
                if ((mode == 1)
                    && isGST(recordTax)) {
                    continue;
                }
                //we only compute gst
                if ((mode == 2)
                    && !isGST(recordTax)) {
                    continue;
                }

                // A tax met before any currency is known, and carrying none itself, is skipped
                // along with its amount.
                if (recordAmount.getCurrency() == null) {
                    recordAmount.setCurrency(recordTax.getCurrency());
                }
                if (recordAmount.getCurrency() == null) {
                    continue;
                } 
                // A differing currency aborts the whole sum, which is then returned as null.
                if (recordTax.getCurrency() == null
                    || !recordAmount.getCurrency().toUpperCase().equalsIgnoreCase(recordTax.getCurrency().toUpperCase())) {
                    ok = false;
                    break;
                } 
                // A tax with a currency but no amount still fixes the currency.
                if (recordTax.getAmount() != null) {
                    amount = amount.add(recordTax.getAmount());
                }
            }
        }
        if (ok) {
            recordAmount.setAmount(amount);
        } else {
            recordAmount = null;
        }

        return recordAmount;
    }

    /**
     * Return true if the TST  has a NetRemit Value.
     * 
     * @param pricingRecord the TST concerned
     * @return true if the tst recorded has a NetRemit value else false.
     */
    public static boolean hasNetRemit(AirPricingRecord pricingRecord) {
        boolean result = false;
        // Any stored net fare counts, even one without an amount.
        if (getNetFare(pricingRecord) != null) {
            result = true;
        }
        return result;
    }

    /**
     * Return true if the TST is a IT or BT fare.
     * @param pricingRecord the TST concerned
     * @return true if the tst recorded is a iT or bt fare else false.
     */
    public static boolean hasItOrBtFare(AirPricingRecord pricingRecord) {
        boolean result = false;
        // Both first issues and reissues of IT and BT fares count.
        if (IssuingIndicator.BT_FIRST_ISSUE.equals(pricingRecord.getIssueIndicator()) 
            || IssuingIndicator.BT_REISSUE.equals(pricingRecord.getIssueIndicator())
            || IssuingIndicator.IT_FIRST_ISSUE.equals(pricingRecord.getIssueIndicator()) 
            || IssuingIndicator.IT_REISSUE.equals(pricingRecord.getIssueIndicator())) {
            result = true;
        }
        return result;
    }

    /**
     * Sum the amount of amount1 and amount2.
     * If one of the amount is null, exempted or has a zero amount, return the other amount.
     * Otherwise return the sum of amount1 and amount2, or null if their currencies differ.
     * @param amount1 the first PricingRecordAmount
     * @param amount2 the second PricingRecordAmount
     * @return the sum of the two PricingRecordAmount (the converted amount must be in same currency)
     */
    public static PricingRecordAmount sumPricingRecordAmounts(PricingRecordAmount amount1, 
                                                              PricingRecordAmount amount2) {
        PricingRecordAmount sum = null;
        // Null, exempted or zero amounts count as absent, and the other argument is returned as
        // the same object, not a copy. When both are absent, amount2 is returned, which may be
        // null.
        if (amount1 == null || amount1.getExempted() || BigDecimalUtil.equals(amount1.getAmount(), BigDecimal.ZERO)) {
            sum = amount2;
        } else if (amount2 == null || amount2.getExempted() || BigDecimalUtil.equals(amount2.getAmount(), 
                                                                                     BigDecimal.ZERO)) {
            sum = amount1;
        } else if (amount1.getCurrency().toUpperCase().equalsIgnoreCase(amount2.getCurrency().toUpperCase())) {
            sum = new PricingRecordAmount();
            sum.setCurrency(amount1.getCurrency().toUpperCase());
            BigDecimal amountSum = amount1.getAmount().add(amount2.getAmount());
            sum.setAmount(amountSum);
        }
        return sum;
    }

    /**
     * Returns the published fare amount of the PricingRecord.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the published fare of this PricingRecord, or null
     */
    public static PricingRecordAmount getPublishedFare(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.PUBLISHED_FARE);
    }

    /**
     * Returns the non converted trip value of the PricingRecord.
     * 
     * @param  record the PricingRecord, typically a TST
     * @return the PricingRecordAmount which is the non converted trip value of this PricingRecord, or null
     */
    public static PricingRecordAmount getNonConvertedTripValue(AirPricingRecord record) {
        return getAmountOfType(record, PricingRecordAmountType.NON_CONVERTED_TRIP_VALUE);
    }
}
