package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * <tt>MilesPromotionData</tt> represents miles promotion data
 */
public class MilesPromotionData extends Entity {
	private static final long serialVersionUID = -8899453569046306903L;

	/** The promotion discount */
	private Integer m_promotionDiscount;
	
	/** The promotion discount percentage */
	private Float m_promotionDiscountPercentage;
	
	/** The <tt>ValidDateRange</tt> */
	private ValidDateRange m_dateRange = new ValidDateRange();
	
	/** Promotional code information pertaining to promotion (identification and description) */
	private CodeDescriptor m_promotionCode;

	/**
	 * @return the promotion discount
	 */
	public Integer getPromotionDiscount() {
		// An Integer wrapper, so null means no discount, which is distinct from a discount of 0.
		return m_promotionDiscount;
	}

	/**
	 * @param promotionDiscount
	 *            the promotion discount to set
	 */
	public void setPromotionDiscount(final Integer promotionDiscount) {
		this.m_promotionDiscount = promotionDiscount;
	}

	/**
	 * @return the promotionDiscountPercentage
	 */
	public Float getPromotionDiscountPercentage() {
		// Null when unset. Nothing ties the percentage to the absolute discount, so both may be
		// set together.
		return m_promotionDiscountPercentage;
	}

	/**
	 * @param promotionDiscountPercentage the promotionDiscountPercentage to set
	 */
	public void setPromotionDiscountPercentage(Float promotionDiscountPercentage) {
		m_promotionDiscountPercentage = promotionDiscountPercentage;
	}

	/**
	 * @return the dateRange
	 */
	public ValidDateRange getDateRange() {
		// Starts as a new ValidDateRange, so this is non-null unless setDateRange was called with
		// null.
		return m_dateRange;
	}

	/**
	 * @param dateRange
	 *            the dateRange to set
	 */
	public void setDateRange(final ValidDateRange dateRange) {
		this.m_dateRange = dateRange;
	}
	
	/**
	 * @param promotionCode
	 *            the promotionCode to set
	 */
	public void setPromotionCode(CodeDescriptor promotionCode) {
		this.m_promotionCode = promotionCode;
	}

	/**
	 * @return the promotionCode 
	 */
	public CodeDescriptor getPromotionCode() {
		// Null until set.
		return m_promotionCode;
	}
	
}
