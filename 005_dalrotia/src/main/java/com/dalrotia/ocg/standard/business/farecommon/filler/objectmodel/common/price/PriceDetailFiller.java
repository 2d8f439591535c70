/*
 * Converts pricing data, read either from a PriceInterface view or from a Ticket entity, into a
 * PriceDetail object. Each overload creates the target only when the source first yields a value
 * to store, so a null target with an empty source gives back null. Monetary amounts go through
 * MonetaryAmountFiller, taxes through TaxFiller, fees through FeeFiller and miles-and-cash amounts
 * through MilesAndCashAmountsFiller. Fare amounts, taxes, fees and exchange rates are added
 * through add methods, so a target that is passed in receives them on top of what it already
 * holds.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.price.ComplexExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.QualifiedPrice;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.FeeInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.PriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.TaxInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

/**
 * This class is used to build and fill PriceDetail objects.
 * 
 */
public class PriceDetailFiller {


    /**
     * Fill a PriceDetail instance.
     * 
     * @param target
     *            the object to fill
     * @param source
     *            source containing values
     * @param ctx
     *            fill context
     */
    public static PriceDetail fill(PriceDetail target, PriceInterface source, FillContext ctx) {

        // Every block below repeats the same lazy creation. A later block may be the first to
        // create the target if the earlier source values are null.
        if (source.getBaseFare() != null) {
            if (target == null) {
                target = new PriceDetail();
            }
            
            QualifiedPrice fareAmount = new QualifiedPrice();
            MonetaryAmountFiller.fill(fareAmount, source.getBaseFare(), ctx);
            // The three base fares are built the same way and differ only in their PriceTypeEnum:
            // NATIVE, then LOCAL, then SELLING.
            fareAmount.setType(PriceTypeEnum.NATIVE);
            target.addFareAmount(fareAmount);
        }
        
        if (source.getBaseFareInLocalCurrency() != null) {
            if (target == null) target = new PriceDetail();
            
            QualifiedPrice fareAmount = new QualifiedPrice();
            MonetaryAmountFiller.fill(fareAmount, source.getBaseFareInLocalCurrency(), ctx);
            fareAmount.setType(PriceTypeEnum.LOCAL);
            target.addFareAmount(fareAmount);
        }
        
        if (source.getBaseFareInSellingCurrency() != null) {
            if (target == null) target = new PriceDetail();
            
            QualifiedPrice fareAmount = new QualifiedPrice();
            MonetaryAmountFiller.fill(fareAmount, source.getBaseFareInSellingCurrency(), ctx);
            fareAmount.setType(PriceTypeEnum.SELLING);
            target.addFareAmount(fareAmount);
        }
        
        if (source.getTotalFareIncludingTaxesAndFees() != null) {
            if (target == null) target = new PriceDetail();
            // The total including taxes and fees is filled onto the PriceDetail itself rather than
            // into a separate QualifiedPrice.
            MonetaryAmountFiller.fill(target, source.getTotalFareIncludingTaxesAndFees(), ctx);
        }

        if (source.getNumberOfTaxes() > 0) {
            if (target == null) {
                target = new PriceDetail();
            }
            // The tax count is read again on each pass. Taxes are added in source index order, and
            // each gets a newly built Tax.
            for (int i = 0; i < source.getNumberOfTaxes(); i++) {
                TaxInterface taxSource = source.getTax(i);
                Tax taxTarget=TaxFiller.fill(null, taxSource, ctx);
                target.addTaxe(taxTarget);
            }
        }
        if (source.getMilesAmount() != null) {
            if (target == null) {
                target = new PriceDetail();
            }
            target.setMilesAmount(source.getMilesAmount());
        }

        if (source.getNumberOfFees() > 0) {
            if (target == null) {
                target = new PriceDetail();
            }
            // Fees are indexed on two levels. Fee i has getNumberOfSubTypeFees(i) subtypes, each
            // read with getFee(i, j), and all of them are flattened into one list. For example,
            // fees with 2 and 0 subtypes add two Fee objects, and the fee with none adds nothing.
            for (int i = 0; i < source.getNumberOfFees(); i++) {
                // Number of feeSubtype belonging to the fee
                if (source.getNumberOfSubTypeFees(i) > 0) {
                    for (int j = 0; j < source.getNumberOfSubTypeFees(i); j++) {
                        FeeInterface feeSource = source.getFee(i, j);
                        Fee fee = FeeFiller.fill(null, feeSource, ctx);
                        target.addFee(fee);
                    }
                }
            }
        }
        if (source.getMilesAndCashAmounts() != null) {
            if (target == null) {
                target = new PriceDetail();
            }
            MilesAndCashAmounts macAmounts = MilesAndCashAmountsFiller.fill(null, source.getMilesAndCashAmounts(), ctx);
            target.setMilesAndCashAmounts(macAmounts);
        }


        // SELLING AND BANK SELLING RATE
            // Number of rates
        int numBankSellingRates = source.getNumberBankSellingRates();
        if (numBankSellingRates > 0) {

            ExchangeRate rate = null; // rate (single or complex) to store
            if(target ==null) target = new PriceDetail();

            // A single bank selling rate becomes a plain ExchangeRate. Two or more become a
            // ComplexExchangeRate that runs from the first rate's source currency to the last
            // rate's target currency and holds every step as a path entry. For example, EUR to USD
            // then USD to JPY gives an outer EUR to JPY rate with two BSR steps.
            if (numBankSellingRates == 1) { // If only 1 BSR then use simpleRate
                rate = new ExchangeRate();
                String code = source.getBankSellingRateFromCurrency(0);
                if (code != null) {
                    rate.setFromCurrency(ctx.getDecoder().getCurrency(code));
                }
                code = source.getBankSellingRateToCurrency(0);
                if (code != null) {
                    rate.setToCurrency(ctx.getDecoder().getCurrency(code));
                }
                // getBankSellingRate(0) is dereferenced directly, so a null value throws
                // NullPointerException. Its double value is stored as a Float, which can lose
                // precision.
                rate.setRate(new Float(source.getBankSellingRate(0).doubleValue()));
            } else
            {
                // Create complex Rate
                rate = new ComplexExchangeRate();
                String code = source.getBankSellingRateFromCurrency(0);
                if (code != null) {
                    rate.setFromCurrency(ctx.getDecoder().getCurrency(code));
                }
                // The outer target currency is taken from the last rate (index
                // numBankSellingRates-1), not the first.
                code = source.getBankSellingRateToCurrency(numBankSellingRates-1);
                if (code != null) {
                    rate.setToCurrency(ctx.getDecoder().getCurrency(code));
                }

                for (int i = 0; i < numBankSellingRates; i++) {
                    ExchangeRate intermediate = new ExchangeRate();
                    intermediate.setType("BSR");
                    intermediate.setRate(new Float(source.getBankSellingRate(i).doubleValue()));
                    // Intermediate currency codes go to the decoder without the null checks
                    // applied to the outer currencies.
                    intermediate.setFromCurrency(ctx.getDecoder().getCurrency(source.getBankSellingRateFromCurrency(i)));
                    intermediate.setToCurrency(ctx.getDecoder().getCurrency(source.getBankSellingRateToCurrency(i)));

                    // Add the intermediate rate to the complex rate
                    ((ComplexExchangeRate) rate).addExchangeRatePath(intermediate);
                }
            }
            // Add exchange rate into Price detail
            rate.setType("BSR");
            // The outer rate is also typed BSR, as is each intermediate step inside a complex
            // rate.
            target.addExchangeRate(rate);
        }
        return target;
    }

    /**
     * Fill a PriceDetail instance.
     * 
     * @param target
     *            the object to fill
     * @param source
     *            source containing values
     * @param ctx
     *            fill context
     */
    public static PriceDetail fill(PriceDetail target, Ticket source, FillContext ctx) {
        // The Ticket overload records the local amount as a LOCAL fare amount, using its
        // amount-without-tax value and its own currency.
        if (source.getLocalAmount() != null) {
            if (target == null)
                target = new PriceDetail();
            QualifiedPrice fareAmount = new QualifiedPrice();
            MonetaryAmountFiller.fill(fareAmount, new java.math.BigDecimal(source.getLocalAmount().getAmountWithoutTax()),
                    source.getLocalAmount().getCurrencyAttribute(), ctx);
            fareAmount.setType(PriceTypeEnum.LOCAL);
            target.addFareAmount(fareAmount);
        }
        Amount sourceAmount = source.getAmount();
        if (sourceAmount != null) {
            if (target == null) {
                target = new PriceDetail();
            }
            // The ticket total fills the PriceDetail itself. The tax total is a separate
            // MonetaryAmount, and both use the Amount's currency.
            MonetaryAmountFiller.fill(target, new java.math.BigDecimal(sourceAmount.getAmount()),
                    sourceAmount.getCurrencyAttribute(), ctx);
            target.setTotalTaxes(MonetaryAmountFiller.fill(null, new java.math.BigDecimal(sourceAmount.getTax()),
                    sourceAmount.getCurrencyAttribute(), ctx));
            // now for the taxes
            Amount.TaxIterator it = sourceAmount.getTaxIterator();
            while (it.hasNext()) {
                com.dalrotia.ocg.standard.business.farecommon.entity.Tax tax = it.next();
                CodeDescriptor taxCurrency = null;
                // A tax with no currency of its own falls back to the Amount's currency, so every
                // Tax gets a currency when the Amount has one.
                if (tax.getCurrency() != null)
                    taxCurrency = tax.getCurrency();
                else
                    taxCurrency = sourceAmount.getCurrencyAttribute();
                Tax taxTarget = TaxFiller.fill(null, new java.math.BigDecimal(tax.getValue()), tax, taxCurrency, ctx);
                target.addTaxe(taxTarget);
            }
            // reissue amounts from converted miles
            Miles miles = sourceAmount.getMiles();
            if (miles != null) {
                ConvertedMiles convertedMiles = miles.getConvertedMiles();
                if (convertedMiles != null) {
                    // getCurrencyAttribute() is dereferenced here without a check, so the
                    // converted-miles path needs the Amount to carry a currency.
                    String currency = sourceAmount.getCurrencyAttribute().getCode();
                    MilesAndCashAmounts reissueAmounts = MilesAndCashAmountsFiller.fill(null, convertedMiles, currency);
                    target.setMilesAndCashAmounts(reissueAmounts);
                }
            }
        }
        // The result is null only when the ticket has neither a local amount nor an amount and no
        // target was passed in.
        return target;
    }

}
