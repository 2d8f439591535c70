/*
 * Holds the result of converting a fare to miles: lower- and upper-bound MilesOption values, miles
 * split into base fare and taxes, and cash amounts left unconverted (total, reusable, refundable,
 * taxes, without taxes) plus a converted cash amount. Apart from isAllInclusive, which checks
 * whether the unconverted cash and taxes are both effectively zero, every member is a plain
 * accessor over independent fields. Equality delegates to MilesOption.equals for the miles fields
 * and compares the unconverted cash and taxes as floats within a small tolerance, so amounts
 * differing only past the fourth decimal place count as equal.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.math.BigDecimal;

public class ConvertedMiles extends Entity
{
	/**
	 * default serial version UID required to serialised class instance
	 */
    private static final long serialVersionUID = -5702000884091702932L;
    
    /**
     * Two unconverted amounts match in equals when their float values differ by less than this;
     * for example 1.00002 and 1.00005 (difference 0.00003) match, while 1.0 and 1.001 do not.
     */
    private static final float EQUALITY_TOLERANCE = 0.0001f;

    public ConvertedMiles()
    {
    }

    private MilesOption m_LowerBoundMiles;

    private MilesOption m_ConvertedCashMiles;

    private BigDecimal m_NonConvertedCashAmount = null;

    private BigDecimal m_NonConvertedCashReusableAmount = null;

    private BigDecimal m_NonConvertedCashRefundableAmount = null;

    private BigDecimal m_NonConvertedTaxesAmount = null;

    private MilesOption m_ConvertedCashMilesBaseFareAmount;

    private MilesOption m_ConvertedCashMilesTaxesAmount;

    private BigDecimal m_NonConvertedAmountWithoutTaxes = null;

    private BigDecimal m_ConvertedCashAmount = null;

    public MilesOption getLowerBoundMiles()
    {
        return m_LowerBoundMiles;
    }

    public void setLowerBoundMiles(MilesOption lowerBoundMiles)
    {
        m_LowerBoundMiles = lowerBoundMiles;
    }

    public BigDecimal getConvertedCashAmount()
    {
        return m_ConvertedCashAmount;
    }

    public void setConvertedCashAmount(BigDecimal convertedCashAmount)
    {
        m_ConvertedCashAmount = convertedCashAmount;
    }

    public BigDecimal getNonConvertedAmountWithoutTaxes()
    {
        return m_NonConvertedAmountWithoutTaxes;
    }

    public void setNonConvertedAmountWithoutTaxes(
            BigDecimal nonConvertedAmountWithoutTaxes)
    {
        m_NonConvertedAmountWithoutTaxes = nonConvertedAmountWithoutTaxes;
    }

    public BigDecimal getNonConvertedCashAmount()
    {
        return m_NonConvertedCashAmount;
    }

    public void setNonConvertedCashAmount(BigDecimal nonConvertedCashAmount)
    {
        m_NonConvertedCashAmount = nonConvertedCashAmount;
    }

    public BigDecimal getNonConvertedCashReusableAmount()
    {
        return m_NonConvertedCashReusableAmount;
    }

    public void setNonConvertedCashReusableAmount(
            BigDecimal reusableAmountNonConvertedCashAmount)
    {
        m_NonConvertedCashReusableAmount = reusableAmountNonConvertedCashAmount;
    }

    public BigDecimal getNonConvertedCashRefundableAmount()
    {
        return m_NonConvertedCashRefundableAmount;
    }

    public void setNonConvertedCashRefundableAmount(
            BigDecimal refundableAmountNonConvertedCashAmount)
    {
        m_NonConvertedCashRefundableAmount = refundableAmountNonConvertedCashAmount;
    }

    public BigDecimal getNonConvertedTaxesAmount()
    {
        return m_NonConvertedTaxesAmount;
    }

    public void setNonConvertedTaxesAmount(BigDecimal nonConvertedTaxesAmount)
    {
        m_NonConvertedTaxesAmount = nonConvertedTaxesAmount;
    }

    public MilesOption getConvertedCashMilesBaseFareAmount()
    {
        return m_ConvertedCashMilesBaseFareAmount;
    }

    public void setConvertedCashMilesBaseFareAmount(
            MilesOption convertedCashMilesBaseFareAmount)
    {
        m_ConvertedCashMilesBaseFareAmount = convertedCashMilesBaseFareAmount;
    }

    public MilesOption getConvertedCashMilesTaxesAmount()
    {
        return m_ConvertedCashMilesTaxesAmount;
    }

    public void setConvertedCashMilesTaxesAmount(
            MilesOption convertedCashMilesTaxesAmount)
    {
        m_ConvertedCashMilesTaxesAmount = convertedCashMilesTaxesAmount;
    }

    /**
     * True only when an unconverted cash amount is set and both it and the unconverted taxes are
     * below 0.0001 once read as floats; a negative amount also passes. Example: cash 0 with taxes
     * unset gives true, cash 0 with taxes 5 gives false, and unset cash gives false whatever the
     * taxes.
     */
    public boolean isAllInclusive()
    {
        BigDecimal cashAmount = getNonConvertedCashAmount();
        BigDecimal taxesAmount = getNonConvertedTaxesAmount();
        // An unset tax amount counts as zero, so in that case only the cash amount decides the
        // result.
        taxesAmount = (taxesAmount == null) ? new BigDecimal(0.0) : taxesAmount;

        return cashAmount != null && taxesAmount != null
                && cashAmount.floatValue() < 0.0001f
                && taxesAmount.floatValue() < 0.0001f;
    }

    /**
     * There is no separate field for the upper bound; it is the converted cash miles, so
     * setConvertedCashMiles is what sets it.
     */
    public MilesOption getUpperBoundMiles()
    {
        return getConvertedCashMiles();
    }

    public MilesOption getConvertedCashMiles()
    {
        return m_ConvertedCashMiles;
    }

    public void setConvertedCashMiles(MilesOption convertedCashMiles)
    {
        m_ConvertedCashMiles = convertedCashMiles;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean equal = false;
        // Any argument that is not a ConvertedMiles, including null, yields false.
        if (other instanceof ConvertedMiles)
        {
            ConvertedMiles otherMiles = (ConvertedMiles) other;

            BigDecimal amount = otherMiles.getNonConvertedCashAmount();
            BigDecimal taxes = otherMiles.getNonConvertedTaxesAmount();
            BigDecimal myAmount = getNonConvertedCashAmount(), myTax = getNonConvertedTaxesAmount();

            // Only the four MilesOption fields and the unconverted cash and taxes amounts are
            // compared; the reusable, refundable, without-taxes and converted cash amounts are
            // ignored. A null on one side matches only a null on the other.
            equal = ((otherMiles.getLowerBoundMiles() == null) ? getLowerBoundMiles() == null
                    : otherMiles.getLowerBoundMiles().equals(
                            getLowerBoundMiles()))

                    && ((otherMiles.getConvertedCashMiles() == null) ? getConvertedCashMiles() == null
                            : otherMiles.getConvertedCashMiles().equals(
                                    getConvertedCashMiles()))

                    && ((otherMiles.getConvertedCashMilesBaseFareAmount() == null) ? getConvertedCashMilesBaseFareAmount() == null
                            : otherMiles.getConvertedCashMilesBaseFareAmount()
                                    .equals(getConvertedCashMilesBaseFareAmount()))

                    && ((otherMiles.getConvertedCashMilesTaxesAmount() == null) ? getConvertedCashMilesTaxesAmount() == null
                            : otherMiles.getConvertedCashMilesTaxesAmount()
                                    .equals(getConvertedCashMilesTaxesAmount()))

                    && ((amount == null) ? myAmount == null : (myAmount != null && Math.abs(amount
                            .floatValue()
                            - myAmount.floatValue()) < EQUALITY_TOLERANCE))

                    && ((taxes == null) ? myTax == null : (myTax != null && Math.abs(taxes
                            .floatValue()
                            - myTax.floatValue()) < EQUALITY_TOLERANCE));
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        BigDecimal amount = getNonConvertedCashAmount();
        float nonConvertedCashAmount = (amount == null) ? 0 : amount
                .floatValue();
        // Combines the lower bound's quantity and the unconverted cash amount, each taken as 0
        // when unset, then truncates to int; e.g. quantity 1000 and cash 12.5 give 5000 + 287.5 =
        // 5287.5, hashed as 5287.
        return (int) (5 * ((m_LowerBoundMiles == null) ? 0 : m_LowerBoundMiles
                .getQuantity()) + 23.0f * nonConvertedCashAmount);
    }
}
