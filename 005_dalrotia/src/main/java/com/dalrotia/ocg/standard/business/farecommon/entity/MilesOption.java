package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * The <tt>MilesOption</tt> provide details of miles including possible promotions components.
 */
public class MilesOption extends Entity {

	private static final long serialVersionUID = -4611879384772649539L;

	/** The miles promotion */
	private MilesPromotionData m_milesPromotionData;

	/** The quantity */
	private int m_quantity;

	/** The discountApplied flag */
	private boolean m_discountApplied;

	/**
	 * Constructor
	 */
	public MilesOption() {

	}

	/**
	 * COnstructor
	 * 
	 * @param quantity
	 *            the quantity
	 */
	public MilesOption(final int quantity) {
		// The default constructor leaves quantity at 0 with no promotion data and the discount
		// flag false.
		this.m_quantity = quantity;
	}

	/**
	 * Returns the promotion discount of miles if available, null otherwise.
	 * 
	 * @return the promotion discount of miles if available, null otherwise.
	 * @see MilesPromotionData#getPromotionDiscount()
	 */
	public Integer getPromotionDiscount() {
		// Null both when there is no promotion data and when the data holds no discount.
		return m_milesPromotionData == null ? null : m_milesPromotionData.getPromotionDiscount();
	}

	/**
	 * Sets the promotion discount of miles
	 * 
	 * @param promotionDiscount
	 *            the promotion discount or <tt>null</tt>.
	 * @see MilesPromotionData#setPromotionDiscount(Integer)
	 */
	public void setPromotionDiscount(final Integer promotionDiscount) {
		// Promotion data is created on first use. After this call it is non-null even for a null
		// discount, and it then takes part in equals and hashCode.
		if (m_milesPromotionData == null) {
			m_milesPromotionData = new MilesPromotionData();
		}

		m_milesPromotionData.setPromotionDiscount(promotionDiscount);
	}

	/**
	 * @return the quantity
	 */
	public int getQuantity() {
		return m_quantity;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(final int quantity) {
		this.m_quantity = quantity;
	}

	/**
	 * Sets the miles promotion data
	 * 
	 * @param milesPromotion
	 *            the miles promotion data
	 */
	public void setMilesPromotionData(final MilesPromotionData milesPromotion) {
		this.m_milesPromotionData = milesPromotion;
	}

	/**
	 * Returns the miles promotion data
	 * 
	 * @return the miles promotion data
	 */
	public MilesPromotionData getMilesPromotionData() {
		return m_milesPromotionData;
	}

	/**
	 * Sets the discount applied flag
	 * 
	 * @param discountApplied
	 *            the discountApplied flag
	 */
	public void setDiscountApplied(final boolean discountApplied) {
		this.m_discountApplied = discountApplied;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object other) {
		if (other instanceof MilesOption) {
			MilesOption opt = (MilesOption) other;
			// m_discountApplied is not compared, so two options that differ only in that flag are
			// equal and hash alike.
			return opt.m_quantity == m_quantity
					&& (opt.m_milesPromotionData == null ? m_milesPromotionData == null : opt.m_milesPromotionData
							.equals(m_milesPromotionData));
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
		// For example, quantity 100 without promotion data gives 7 + 100 * 10 + 0 = 1007. Above
		// about 214 million the product wraps around, which still gives a valid hash.
		return 7 + m_quantity * 10 + (m_milesPromotionData == null ? 0 : m_milesPromotionData.hashCode());
	}

	/**
	 * Returns the flag indicating that the discount is applied.
	 * 
	 * @return the flag indicating that the discount is applied
	 */
	public boolean isDiscountApplied() {
		return m_discountApplied;
	}

}
