package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Represents a price which provides amount absorbed in fee information.
 * 
 */
public class Balance extends AbstractBalance {

	private static final long serialVersionUID = 6032442198958728736L;

	/**
	 * Amount absorbed in fee.
	 */
	protected transient float m_amountAbsorbedInFee = 0.0f;

	/**
     * {@inheritDoc}.
     */
	@Override
	public Entity createConvertedInstance(ExchangeRate rate) {
		Balance convertedBalance = new Balance();
		// Only the absorbed amount is scaled here, e.g. 10.0 at rate 1.5 gives 15.0. The inherited
		// values are converted by addConvertedValues.
		convertedBalance.setAmountAbsorbedInFee(m_amountAbsorbedInFee * rate.getExchangeRate());
		
		addConvertedValues(convertedBalance, rate);

		return convertedBalance;
	}

	/**
	 * Gets the amount that was absorbed in surcharges/commission fees, just an indicative amount.
	 * 
	 * @return the amount that was absorbed in surcharges/commission fees, just an indicative amount
	 */
	public float getAmountAbsorbedInFee() {
		return m_amountAbsorbedInFee;
	}

	/**
	 * Sets the amount that was absorbed in surcharges/commission fees, just an indicative amount.
	 * 
	 * @param amount a real amount absorbed in surcharges/commission fees.
	 */
	public void setAmountAbsorbedInFee(float amount) {
		m_amountAbsorbedInFee = amount;
	}

    /**
     * Sums values of a given Balance object with current one.
     * @param balance Object containing values to sum
     */
    public void sum(Balance balance)
    {
        if (balance != null)
        {
            // A null balance is ignored. Only amount and retained amount are added;
            // amountAbsorbedInFee stays as it was.
            m_amount += balance.getAmount();
            Float retainedAmount = balance.getRetainedAmount();
            // A null retained amount on either side is treated as absent rather than zero. Null
            // plus 5 gives 5, 5 plus null keeps 5, and 3 plus 5 gives 8.
            if (retainedAmount != null)
            {
                if (m_retainedAmount != null)
                {
                    m_retainedAmount += retainedAmount;
                }
                else {
                    m_retainedAmount = retainedAmount;
                }
            }
        }
    }

    /**
     * Sums values of a given Balance object with current one.
     * @param balance Object containing values to sum
     */
    @Override
    public void sum(AbstractBalance balance)
    {
    	// Null is not an instance of Balance, so a null passed as AbstractBalance throws here,
    	// while sum(Balance) ignores null.
    	if(balance instanceof Balance) {
        	sum((Balance)balance);
    	} else {
    		throw new IllegalArgumentException("Balance.sum() must be only used with a Balance parameter");
    	}
    }

}
