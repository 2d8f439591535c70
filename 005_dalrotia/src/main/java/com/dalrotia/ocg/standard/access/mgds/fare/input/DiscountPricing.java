package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * The <DiscountPricing> set is a sequence of Discounted fare parameters.
 */
/*
 * <DiscountPricing><DiscountGroup>|=Discount pricing parameters->
 * DiscountGroup</DiscountGroup>... </DiscountPricing>
 */
public class DiscountPricing extends RequestDataMap {

	/**
	 * One group is reused for every call, so later calls update the same fields.
	 */
	DiscountGroup m_discountGroup = new DiscountGroup();

	/**
	 * constructor
	 */
	public DiscountPricing() {

		super(TagsPassApi.DiscountPricing);
	}

	/**
	 * Sets the discount group parameters
	 * 
	 * @param tourCode
	 *            the tour code
	 * @param ticketDesignator
	 *            the ticket designator
	 * @param discountType
	 *            the discount type
	 * @param discount
	 *            the discount
	 */
	public void setDiscountGroup(String tourCode, String ticketDesignator, String discountType, String discount) {

		m_discountGroup.setTourCode(tourCode);
		m_discountGroup.setTicketDesignator(ticketDesignator);
		m_discountGroup.setDiscount(discountType, discount);

		// With all four arguments null the group stays empty and nothing is merged into this
		// request.
		if (!m_discountGroup.getDataMap().isEmpty()) {

			this.putAll(m_discountGroup.getRQDataMap());
		}
	}

}
