package com.dalrotia.ocg.objectmodel.helper.common.price;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.OBFee;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.QualifiedPrice;
import com.dalrotia.ocg.objectmodel.common.price.Tax;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * These totals are instance methods, so callers need an instance. The builders are static.
 */
public class PriceDetailHelper {
    public QualifiedPrice calculateTotalFareIncludingTaxesInSellingCurrency(
            final PriceDetail pd) {
        return calculateTotalFareIncludingTaxesInSellingCurrency(pd
                .getFareAmountsIterator(), pd.getTaxDetailsIterator());
    }

    /**
     * Calculates the total fare including taxes from the given fare amounts
     * and taxes.
     * 
     * 
     * @return <code>QualifiedPrice</code> comprising info about the total fare
     *         including taxes. Returns null if no
     *         <code>QualifiedPrice</code> of type <code>PriceTypeEnum.SELLING</code> is found.
     *         
     */
    public QualifiedPrice calculateTotalFareIncludingTaxesInSellingCurrency(
            final Iterator fareAmounts, final Iterator taxes) {
        // Only the first fare of type SELLING is used, and later fares are never read. Without
        // one, the method returns null and the taxes iterator is left untouched.
        QualifiedPrice fareAmount;
        QualifiedPrice baseAmount = null;
        while (fareAmounts.hasNext()) {
            fareAmount = (QualifiedPrice) fareAmounts.next();
            if (PriceTypeEnum.SELLING.equals(fareAmount.getType())) {
                baseAmount = fareAmount;
                break;
            }
        }
        if (baseAmount == null) {
            return null;
        }
        // All taxes are added to the base with no currency check, and the result takes the selling
        // fare's currency. For example, 100.00 + 12.50 + 7.25 gives 119.75.
        BigDecimal total = baseAmount.getValue();
        Tax tax;
        while (taxes.hasNext()) {
            tax = (Tax) taxes.next();
            total = total.add(tax.getAmount().getValue());
        }
        final QualifiedPrice totalAmount = new QualifiedPrice();
        totalAmount.setCurrency(baseAmount.getCurrency());
        totalAmount.setValue(total);
        return totalAmount;
    }

    /**
     * Creates and returns a new instance of {@link PriceDetail} with the given
     * base amount, tax amount, fee and miles.
     * 
     * @param baseAmount
     *            fare amount
     * @param taxAmount
     *            total tax amount
     * @param feeAmount
     *            fee amount, may be null
     * @param milesAmount
     *            miles amount
     * @param currencyCd
     *            currency of the amounts
     * @param feeType
     *            type of the fee
     * @param feeStatus
     *            state of the fee, may be null
     * @return {@link PriceDetail}
     */
    public static PriceDetail createPriceDetailWithAmountTaxAndFees(
            final BigDecimal baseAmount, final BigDecimal taxAmount,
            final BigDecimal feeAmount, final Integer milesAmount,
            final CodeDescriptor currencyCd, final CodeDescriptor feeType,
            final OBFeeStateEnum feeStatus) {
        // The fare amount and total taxes are always set, even when their values are null.
        final PriceDetail pd = new PriceDetail();
        final QualifiedPrice fareAmount = createFareAmount(baseAmount,
                currencyCd);
        pd.addFareAmount(fareAmount);
        pd.setMilesAmount(milesAmount);
        final MonetaryAmount tax = createTaxAmount(taxAmount, currencyCd);
        pd.setTotalTaxes(tax);
        final Fee fee = createFeeAmount(feeAmount, currencyCd, feeType,
                feeStatus);
        // A fee is added only when an amount or a status was given.
        if (fee != null) {
            pd.addFee(fee);
        }
        return pd;
    }

    /**
     * Creates and returns a new instance of {@link PriceDetail} with the given
     * base amount, tax amount, fee, miles and miles and cash amounts.
     * 
     * @param baseAmount
     *            fare amount
     * @param taxAmount
     *            total tax amount
     * @param feeAmount
     *            fee amount, may be null
     * @param milesAmount
     *            miles amount
     * @param currencyCd
     *            currency of the amounts
     * @param feeType
     *            type of the fee
     * @param feeStatus
     *            state of the fee, may be null
     * @param milesAndCashAmounts
     *            miles and cash amounts
     * @return {@link PriceDetail}
     */
    public static PriceDetail createPriceDetail(final BigDecimal baseAmount,
            final BigDecimal taxAmount, final BigDecimal feeAmount,
            final Integer milesAmount, final CodeDescriptor currencyCd,
            final CodeDescriptor feeType, final OBFeeStateEnum feeStatus,
            final MilesAndCashAmounts milesAndCashAmounts) {
        // Same as createPriceDetailWithAmountTaxAndFees, plus the miles and cash amounts, which
        // may be null.
        final PriceDetail pd = PriceDetailHelper
                .createPriceDetailWithAmountTaxAndFees(baseAmount, taxAmount,
                        feeAmount, milesAmount, currencyCd, feeType, feeStatus);
        pd.setMilesAndCashAmounts(milesAndCashAmounts);
        return pd;
    }

    public static QualifiedPrice createFareAmount(final BigDecimal amount,
            final CodeDescriptor currencyCd) {
        final QualifiedPrice totalAmount = new QualifiedPrice();
        totalAmount.setCurrency(currencyCd);
        totalAmount.setValue(amount);
        return totalAmount;
    }

    public static MonetaryAmount createTaxAmount(final BigDecimal amount,
            final CodeDescriptor currencyCd) {
        final MonetaryAmount taxAmount = new MonetaryAmount();
        // Rebuilding from toString gives a separate BigDecimal with the same value and scale, so
        // the tax does not share the caller's instance.
        taxAmount.setValue(amount != null ? new BigDecimal(amount.toString())
                : null);
        taxAmount.setCurrency(currencyCd);
        return taxAmount;
    }

    /**
     * Returns null when neither an amount nor a status is given.
     */
    public static Fee createFeeAmount(final BigDecimal amount,
            final CodeDescriptor currencyCd, final CodeDescriptor feeType,
            final OBFeeStateEnum feeStatus) {
        OBFee fee = null;
        // Returns null when both the amount and the status are null. Otherwise an OBFee is
        // returned.
        if (amount != null || feeStatus != null) {
            fee = new OBFee();
        }
        if (amount != null) {
            final PriceAmount priceAmount = new PriceAmount();
            // The fee amount is kept as a Float built from BigDecimal.floatValue().
            priceAmount.setBaseAmount(amount != null ? Float.valueOf(amount
                    .floatValue()) : null);
            priceAmount.setCurrency(currencyCd);
            final FeeValue feeValue = new FeeValue();
            feeValue.setAmount(priceAmount);
            fee.addValue(feeValue);
            fee.setType(feeType);
        }
        // The type is set in both branches, so a fee with only a status still carries its type.
        if (feeStatus != null) {
            fee.setState(feeStatus);
            fee.setType(feeType);
        }
        return fee;
    }

}
