package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Class used to get discount information about discount type (i.e. its name and
 * code). For example, FAMILIA_NUMEROSA or SPANISH_RESIDENT
 */
public class DiscountType extends Entity {

    /**
     * Discount family
     */
    private String m_discountFamily = null;

    /**
     * Discount code
     */
    private String m_discountCode = null;

    /**
     * Constructor
     */
	public DiscountType(String discountFamily, String discountCode) {
        m_discountFamily = discountFamily;
		m_discountCode = discountCode;
	}

	/**
	 * Returns the family given to the constructor; there are no setters, so both values are fixed
	 * once built.
	 */
	public String getDiscountName() {
        return m_discountFamily;
    }

	public String getDiscountCode() {
		return m_discountCode;
	}
}
