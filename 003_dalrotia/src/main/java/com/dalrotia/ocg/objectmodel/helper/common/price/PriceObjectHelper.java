package com.dalrotia.ocg.objectmodel.helper.common.price;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.price.ApplicationLevelEnum;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;

import java.math.BigDecimal;

/**
 * The helper class to create <code>Price</code> related objects. 
 */
public abstract class PriceObjectHelper {

    /**
     * Creates a new <code>FeeValue</code> object.
     *
     * @param amountItem the amount that the fee value will have.
     * @return created <code>FeeValue</code> object with the given amount.
     */
    public static FeeValue createFeeValue(final PriceAmount amountItem) {
        // Stores the given PriceAmount itself, with no percent or valuation.
        final FeeValue feeValue = new FeeValue();
        feeValue.setAmount(amountItem);
        return feeValue;
    }

    /**
     * Creates a new <code>FeeValue</code> object.
     *
     * @param absolutePercentage the percent value that the fee value will have.
     * @param absoluteEvaluation the valuation value that the fee value will have.
     * @return created <code>FeeValue</code> object with the given percentage and valuation.
     */
    public static FeeValue createFeeValue(final Float absolutePercentage, final PriceAmount absoluteEvaluation) {
        // Sets percent and valuation but no amount, unlike the single-argument overload.
        final FeeValue feeValue = new FeeValue();
        feeValue.setPercent(absolutePercentage);
        feeValue.setValuation(absoluteEvaluation);
        return feeValue;
    }
    
    /**
     * Creates a new <code>PriceAmount</code> object.
     *
     * @param baseAmount the base amount that the price amount will have.
     * @param currencyCd the currency that the price amount will have.
     * @return created <code>PriceAmount</code> object with the given baseAmount and currencyCd.
     */
    public static PriceAmount createPriceAmount(final Float baseAmount, final CodeDescriptor currencyCd) {
        // Total taxes stay unset. Use createPriceAmountWithTotalTaxes to fill them.
        final PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount(baseAmount);
        priceAmount.setCurrency(currencyCd);
        return priceAmount;
    }    

    /**
     * Creates a new <code>PriceAmount</code> object.
     *
     * @param baseAmount the base amount that the price amount will have.
     * @param totalTaxes the total taxes that the price amount will have. 
     * @param currencyCd the currency that the price amount will have.
     * @return created <code>PriceAmount</code> object with the given baseAmount, 
     * totalTaxes and currencyCd.
     */
    public static PriceAmount createPriceAmountWithTotalTaxes(final Float baseAmount, final Float totalTaxes, final CodeDescriptor currencyCd) {
        final PriceAmount priceAmount = createPriceAmount(baseAmount, currencyCd);
        priceAmount.setTotalTaxes(totalTaxes);
        return priceAmount;
    }

    /**
     * Creates a new <code>PriceAmount</code> object.
     *
     * @param baseAmount the base amount that the price amount will have.
     * @param totalTaxes the total taxes that the price amount will have. 
     * @param currencyCd the currency that the price amount will have.
     * @return created <code>PriceAmount</code> object with the given baseAmount, 
     * totalTaxes and currencyCd.
     */
    public static PriceAmount createPriceAmountWithTotalTaxes(
            final Double baseAmount, final Double totalTaxes, final CodeDescriptor currencyCd) {
        // Each Double is narrowed to a Float, so 123.45d becomes the nearest float to 123.45. Null
        // values stay null.
        return createPriceAmountWithTotalTaxes((baseAmount!=null?new Float(baseAmount.floatValue()):null),
                (totalTaxes!=null?new Float(totalTaxes.floatValue()):null), currencyCd);        
    }

    
    /**
     * Creates a new <code>Price</code> object.
     *
     * @param priceAmount the price amount that the price will have
     * @return created <code>Price</code> object with the given amount.
     */
    public static Price createPrice(final PriceAmount priceAmount) {
        final Price price = new Price();
        price.setAmount(priceAmount);
        return price;
    }
    
    /**
     * Creates a new <code>Fee</code> object.
     *
     * @param feeType type of the fee that this value belongs to
     * @param feeApplicationLevel application level of this fee
     * @param aFeeValue fee value that this fee will have
     * @return created <code>Fee</code> object.
     */
    public static Fee createFee(final CodeDescriptor feeType, 
            final ApplicationLevelEnum feeApplicationLevel,
            final FeeValue aFeeValue) {
        // Fee and ApplicableFee go through updateFeeInfo, so both get type, level and value set
        // the same way.
        final Fee fee = new Fee();
        updateFeeInfo(fee, feeType, feeApplicationLevel, aFeeValue);
        return fee;
    }
    
    /**
     * Creates a new <code>ApplicableFee</code> object.
     *
     * @param feeType type of the fee that this value belongs to
     * @param feeApplicationLevel application level of this fee
     * @param aFeeValue fee value that this fee will have
     * @return created <code>ApplicableFee</code> object.
     */
    public static ApplicableFee createApplicableFee(final CodeDescriptor feeType, 
            final ApplicationLevelEnum feeApplicationLevel,
            final FeeValue aFeeValue, final ApplicableFeeAdditionalInfo applicableFeeAdditionalInfo) {
        // Additional info is set after the common fields and may be null.
        final ApplicableFee applicableFee = new ApplicableFee();
        updateFeeInfo(applicableFee, feeType, feeApplicationLevel, aFeeValue);
        applicableFee.setAdditionalInfo(applicableFeeAdditionalInfo);
        return applicableFee;
    }
    
    /**
     * Sets the given fee's values with supplied values.
     * 
     * @param fee - fee to be set
     * @param feeType - fee type to be set
     * @param feeApplicationLevel - fee application level to be set
     * @param aFeeValue - fee value to be set
     */
    private static void updateFeeInfo(final Fee fee, 
            final CodeDescriptor feeType, 
            final ApplicationLevelEnum feeApplicationLevel, 
            final FeeValue aFeeValue) {
        // The fee must not be null. Because every caller passes a new fee, addValue leaves exactly
        // one value.
        fee.setType(feeType);
        fee.setApplicationLevel(feeApplicationLevel);
        fee.addValue(aFeeValue);
    }

    /**
     * Creates a new <code>Tax</code> object.
     * 
     * @param taxCode
     *            the tax code that the tax will have
     * @param taxSubCode
     *            the tax sub code that the tax will have
     * @param taxValue
     *            the value that the tax will have
     * @param taxStatus
     *            the status that the tax will have
     * @return created <code>Tax</code> object with given values.
     */
    public static Tax createTax(final CodeDescriptor taxCode, final CodeDescriptor taxSubCode, 
            final BigDecimal taxValue, final Integer taxStatus) {
        // The tax amount gets a value but no currency.
        final Tax tax = new Tax();
        tax.setCode(taxCode);
        tax.setSubCode(taxSubCode);
        final MonetaryAmount amount = new MonetaryAmount();
        amount.setValue(taxValue);
        tax.setAmount(amount);
        tax.setStatus(taxStatus);
        return tax;
    }
    
    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper.createTax(CodeDescriptor, CodeDescriptor, BigDecimal, Integer)
     */
    public static Tax createTax(final CodeDescriptor taxIdentifier, 
            final BigDecimal taxValue,final Integer taxStatus) {
        // Builds a tax with no sub code.
        return createTax(taxIdentifier, null, taxValue, taxStatus);
    }
    
    
}
