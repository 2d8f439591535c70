package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.math.BigDecimal;

/**
 * Miles information
 */
public class Miles extends Entity implements CurrencyConvertibleInterface {

	private static final long serialVersionUID = 8629927351355654154L;

	/** Award miles extrapolated. */
	private final AwardMiles m_AwardMiles;
	/** The converted miles */
	private final ConvertedMiles m_ConvertedMiles;

	/**
	 * Constructor
	 */
	public Miles() {
		// Both parts are created here and the fields are final, so every delegating getter and
		// setter can call through them without a null check.
		m_AwardMiles = new AwardMiles();
		m_ConvertedMiles = new ConvertedMiles();
	}

	/**
	 * Returns the awards miles or <tt>null</tt> if not available.
	 * 
	 * @return the awards miles or <tt>null</tt> if not available.
	 * @see AwardMiles#getMilesTaxExclusive()
	 */
	public MilesOption getMilesTaxExclusive() {
		return getAwardMiles().getMilesTaxExclusive();
	}

	/**
	 * Sets the awards miles.
	 * 
	 * @param milesTaxExclusive
	 *            the awards miles or <tt>null</tt>.
	 * 
	 * @see AwardMiles#setMilesTaxExclusive(MilesOption)
	 */
	public void setMilesTaxExclusive(final MilesOption milesTaxExclusive) {
		getAwardMiles().setMilesTaxExclusive(milesTaxExclusive);
	}

	/**
	 * Returns the awards miles tax inclusive or <tt>null</tt> if not available.
	 * 
	 * @return the awards miles tax inclusive or <tt>null</tt> if not available.
	 * @see AwardMiles#getMilesTaxInclusive()
	 */
	public MilesOption getMilesTaxInclusive() {
		return getAwardMiles().getMilesTaxInclusive();
	}

	/**
	 * Sets the awards miles tax inclusive.
	 * 
	 * @param milesTaxInclusive
	 *            the awards miles or <tt>null</tt> if not available
	 * @see AwardMiles#setMilesTaxInclusive(MilesOption)
	 */
	public void setMilesTaxInclusive(final MilesOption milesTaxInclusive) {
		getAwardMiles().setMilesTaxInclusive(milesTaxInclusive);
	}

	/**
	 * Returns the lower bound of converted miles.
	 * 
	 * @return the lower bound of converted miles.
	 * @see ConvertedMiles#getLowerBoundMiles()
	 */
	public MilesOption getLowerBoundMiles() {
		return getConvertedMiles().getLowerBoundMiles();
	}

	/**
	 * Sets the lower bound of converted miles
	 * 
	 * @param lowerBoundMiles
	 *            the lower bound of converted miles.
	 * 
	 * @see ConvertedMiles#setLowerBoundMiles(MilesOption)
	 */
	public void setLowerBoundMiles(final MilesOption lowerBoundMiles) {
		getConvertedMiles().setLowerBoundMiles(lowerBoundMiles);
	}

	/**
	 * Returns the amount of converted cached miles.
	 * 
	 * @return the amount of converted cached miles.
	 * @see ConvertedMiles#getConvertedCashMiles()
	 */
	public MilesOption getConvertedCashMiles() {
		return getConvertedMiles().getConvertedCashMiles();
	}

	/**
	 * Sets the amount of converted cash miles.
	 * 
	 * @param convertedCashMiles
	 *            the amount of converted cached miles.
	 * @see ConvertedMiles#setConvertedCashMiles(MilesOption)
	 */
	public void setConvertedCashMiles(final MilesOption convertedCashMiles) {
		getConvertedMiles().setConvertedCashMiles(convertedCashMiles);
	}

	/**
	 * Returns the amount of non converted cash.
	 * 
	 * @return the amount of non converted cash.
	 * @see ConvertedMiles#getNonConvertedCashAmount()
	 */
	public float getNonConvertedCashAmount() {
		final BigDecimal nonConvertedCashAmount = getConvertedMiles().getNonConvertedCashAmount();
		// A missing amount reads as 0, so a caller cannot tell an unset amount from a real zero.
		// The same holds for the other float getters.
		return nonConvertedCashAmount == null ? 0f : nonConvertedCashAmount.floatValue();
	}

	/**
	 * Sets the amount of non converted cash.
	 * 
	 * @param nonConvertedCashAmount
	 *            the amount of non converted cash.
	 * @see ConvertedMiles#setNonConvertedCashAmount(BigDecimal)
	 */
	public void setNonConvertedCashAmount(final float nonConvertedCashAmount) {
		// new BigDecimal(float) widens the float to double and keeps its exact binary value, so
		// 0.1f is stored as 0.100000001490116119384765625. floatValue turns it back into 0.1f.
		// After any call to this setter the amount is never null again.
		getConvertedMiles().setNonConvertedCashAmount(new BigDecimal(nonConvertedCashAmount));
	}

	/**
	 * Returns the amount of non converted taxes.
	 * 
	 * @return the amount of non converted taxes.
	 * @see ConvertedMiles#getNonConvertedTaxesAmount()
	 */
	public float getNonConvertedTaxesAmount() {
		final BigDecimal nonConvertedTaxesAmount = getConvertedMiles().getNonConvertedTaxesAmount();
		return nonConvertedTaxesAmount == null ? 0f : nonConvertedTaxesAmount.floatValue();
	}

	/**
	 * Sets the amount of non converted taxes.
	 * 
	 * @param nonConvertedTaxesAmount
	 *            of non converted taxes.
	 * @see ConvertedMiles#setNonConvertedTaxesAmount(BigDecimal)
	 */
	public void setNonConvertedTaxesAmount(final float nonConvertedTaxesAmount) {
		// Same float-to-BigDecimal conversion as setNonConvertedCashAmount. The stored value is
		// the exact binary value, not the decimal the caller wrote.
		getConvertedMiles().setNonConvertedTaxesAmount(new BigDecimal(nonConvertedTaxesAmount));
	}

	/**
	 * Returns the amount of non converted amount without taxes (Fare Only).
	 * 
	 * @return the amount of non converted amount without taxes (Fare Only).
	 * @see ConvertedMiles#getNonConvertedAmountWithoutTaxes()
	 */
	public float getNonConvertedAmountWithoutTaxes() {
		final BigDecimal nonConvertedAmountWithoutTaxes = getConvertedMiles().getNonConvertedAmountWithoutTaxes();
		return nonConvertedAmountWithoutTaxes == null ? 0f : nonConvertedAmountWithoutTaxes.floatValue();
	}

	/**
	 * Sets the amount of non converted amount without taxes (Fare Only).
	 * 
	 * @param nonConvertedAmountWithoutTaxes
	 *            the amount of non converted amount without taxes (Fare Only).
	 * @see ConvertedMiles#setNonConvertedAmountWithoutTaxes(BigDecimal)
	 */
	public void setNonConvertedAmountWithoutTaxes(final float nonConvertedAmountWithoutTaxes) {
		// Same conversion as the other float setters. Passing 0 stores an explicit zero instead of
		// leaving the amount unset.
		getConvertedMiles().setNonConvertedAmountWithoutTaxes(new BigDecimal(nonConvertedAmountWithoutTaxes));
	}

	/**
	 * Returns the converted cash amount of miles
	 * 
	 * @return the converted cash amount of miles
	 * @see ConvertedMiles#getConvertedCashAmount()
	 */
	public float getConvertedCashAmount() {
		final BigDecimal convertedCashAmount = getConvertedMiles().getConvertedCashAmount();
		return convertedCashAmount == null ? 0f : convertedCashAmount.floatValue();
	}

	/**
	 * Sets the amount of converted cash
	 * 
	 * @param convertedCashAmount
	 *            the amount of converted cash
	 * @see ConvertedMiles#setConvertedCashAmount(BigDecimal)
	 */
	public void setConvertedCashAmount(final float convertedCashAmount) {
		// Same conversion as the other float setters. The getter reads null and zero alike as 0.
		getConvertedMiles().setConvertedCashAmount(new BigDecimal(convertedCashAmount));
	}

	/**
	 * Returns the converted cash in miles of the fare (amount without taxes).
	 * 
	 * @return the converted cash in miles of the fare.
	 * @see ConvertedMiles#getConvertedCashMilesBaseFareAmount()
	 */
	public MilesOption getConvertedCashMilesBaseFareAmount() {
		return getConvertedMiles().getConvertedCashMilesBaseFareAmount();
	}

	/**
	 * Sets the cash in miles of the fare (amount without taxes).
	 * 
	 * @param convertedCashMilesBaseFareAmount
	 *            the cash in miles of the fare.
	 * @see ConvertedMiles#setConvertedCashMilesBaseFareAmount(MilesOption)
	 */
	public void setConvertedCashMilesBaseFareAmount(final MilesOption convertedCashMilesBaseFareAmount) {
		getConvertedMiles().setConvertedCashMilesBaseFareAmount(convertedCashMilesBaseFareAmount);
	}

	/**
	 * Returns the converted cash in miles of the taxes amount.
	 * 
	 * @return the converted cash in miles of the taxes amount.
	 * @see ConvertedMiles#getConvertedCashMilesTaxesAmount()
	 */
	public MilesOption getConvertedCashMilesTaxesAmount() {
		return getConvertedMiles().getConvertedCashMilesTaxesAmount();
	}

	/**
	 * Sets the converted cash in miles of the taxes amount.
	 * 
	 * @param convertedCashMilesTaxesAmount
	 *            the converted cash in miles of the taxes amount.
	 * @see ConvertedMiles#setConvertedCashMilesTaxesAmount(MilesOption)
	 */
	public void setConvertedCashMilesTaxesAmount(final MilesOption convertedCashMilesTaxesAmount) {
		getConvertedMiles().setConvertedCashMilesTaxesAmount(convertedCashMilesTaxesAmount);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.entity.
	 * CurrencyConvertibleInterface
	 * #createConvertedInstance(com.dalrotia.ocg.standard
	 * .business.farecommon.entity.ExchangeRate)
	 */
	@Override
	public Entity createConvertedInstance(final ExchangeRate rate) {
		// Only the fields set below are carried to the new instance. Miles quantities and the
		// repricing award information pass over unchanged. The cash amounts are multiplied by the
		// rate; the fare-only and converted cash amounts only when they are set.
		Miles convertedMiles = new Miles();
		convertedMiles.setConvertedCashMiles(this.getConvertedCashMiles());

		if (getLowerBoundMiles() != null) {
			convertedMiles.setLowerBoundMiles(this.getLowerBoundMiles());
		}
		convertedMiles.setMilesTaxExclusive(this.getMilesTaxExclusive());
		convertedMiles.setMilesTaxInclusive(this.getMilesTaxInclusive());
		convertedMiles.getAwardMiles().setRepricingAwardInfo(getAwardMiles().getRepricingAwardInfo());
		convertedMiles.setConvertedCashMilesBaseFareAmount(this.getConvertedCashMilesBaseFareAmount());
		convertedMiles.setConvertedCashMilesTaxesAmount(this.getConvertedCashMilesTaxesAmount());

		// An unset amount reads as 0, so it converts to an explicit zero rather than staying
		// unset. For example, 100 at a rate of 1.5 stores 150.
		convertedMiles.setNonConvertedCashAmount(this.getNonConvertedCashAmount() * rate.getExchangeRate());

		convertedMiles.setNonConvertedTaxesAmount(this.getNonConvertedTaxesAmount() * rate.getExchangeRate());
		if (getConvertedMiles().getNonConvertedAmountWithoutTaxes() != null) {
			convertedMiles.setNonConvertedAmountWithoutTaxes(this.getNonConvertedAmountWithoutTaxes() * rate.getExchangeRate());
		}
		if (getConvertedMiles().getConvertedCashAmount() != null) {
			convertedMiles.setConvertedCashAmount(this.getConvertedCashAmount() * rate.getExchangeRate());
		}
		return convertedMiles;
	}

	/**
	 * Returns <tt>true</tt> if the awards miles tax exclusive or inclusive is
	 * available.
	 * 
	 * @return <tt>true</tt> if the awards miles tax exclusive or inclusive is
	 *         available
	 */
	public boolean hasAwardMiles() {
		// True when either award value is present. Both being null is the only case that yields
		// false.
		return getAwardMiles().getMilesTaxExclusive() != null || getAwardMiles().getMilesTaxInclusive() != null;
	}

	/**
	 * Checks if the Converted Miles are present
	 * 
	 * @return true is present, false otherwise.
	 */
	public boolean hasConvertedCash() {
		return getConvertedCashMiles() != null;
	}

	/**
	 * Returns <tt>true</tt> if this miles information shows an all inclusive
	 * miles.
	 * 
	 * @return <tt>true</tt> if this miles information shows an all inclusive
	 *         miles.
	 * @see ConvertedMiles#isAllInclusive()
	 */
	public boolean isAllInclusive() {
		return getConvertedMiles().isAllInclusive();
	}

	/**
	 * Checks if the Converted Cash MilesBase Fare Data is present
	 * 
	 * @return true is present, false otherwise.
	 */
	public boolean hasConvertedCashMilesBaseFareAmount() {
		return getConvertedCashMilesBaseFareAmount() != null;
	}

	/**
	 * Checks if the Converted Cash Miles Taxes Amount is present
	 * 
	 * @return true is present, false otherwise.
	 */
	public boolean hasConvertedCashMilesTaxesAmount() {
		return getConvertedCashMilesTaxesAmount() != null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object other) {
		// Equality and hashCode both depend only on the two parts. They stay consistent as long as
		// AwardMiles and ConvertedMiles keep their own equals and hashCode consistent.
		if (other instanceof Miles) {
			Miles otherMiles = (Miles) other;
			return otherMiles.getAwardMiles().equals(getAwardMiles())
					&& otherMiles.getConvertedMiles().equals(getConvertedMiles());
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// For example, part hashes 3 and 4 give 5 * 3 + 2 * 4 = 23. Overflow only wraps the int,
		// which still gives a valid hash.
		return 5 * getAwardMiles().hashCode() + 2 * getConvertedMiles().hashCode();
	}

	/**
	 * Returns the internal miles award miles information
	 * 
	 * @return the internal miles award miles information
	 */
	public AwardMiles getAwardMiles() {
		// Returns the internal object itself, so changes made through it change this Miles and its
		// equality.
		return m_AwardMiles;
	}

	/**
	 * Returns the internal miles converted miles information
	 * 
	 * @return the internal miles converted miles information
	 */
	public ConvertedMiles getConvertedMiles() {
		return m_ConvertedMiles;
	}
}
