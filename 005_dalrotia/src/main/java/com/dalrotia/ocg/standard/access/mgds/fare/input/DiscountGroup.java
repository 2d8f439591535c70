package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * The <DiscountGroup> set is a sequence of discount parameters.
 */
/*
 * <DiscountGroup><TourCode>|=extended tour code</TourCode>
 * <TicketDesignator>|=extended ticket designator</TicketDesignator>
 * <Discount Type=...>|=specific data containing a
 * discount</Discount></DiscountGroup>
 */
public class DiscountGroup extends RequestDataMap {

	/**
	 * constructor
	 */
	public DiscountGroup() {

		super(TagsPassApi.DiscountGroup);
	}

	/**
	 * sets the tourcode of the discount group
	 * 
	 * @param tourCode
	 *            the tourCode to set
	 */
	public void setTourCode(String tourCode) {

		// Null leaves any earlier tour code in place; the ticket designator setter behaves the
		// same way.
		if (tourCode != null) {

			put(TagsPassApi.TourCode, tourCode);
		}
	}

	/**
	 * sets the ticketdesignator of the discount group
	 * 
	 * @param ticketDesignator
	 *            the ticketDesignator to set
	 */
	public void setTicketDesignator(String ticketDesignator) {

		if (ticketDesignator != null) {

			put(TagsPassApi.TicketDesignator, ticketDesignator);
		}
	}

	/**
	 * sets the discount of the discount group
	 * 
	 * @param discountType
	 * @param discount
	 */
	public void setDiscount(String discountType, String discount) {

		// Both values are required, so a Discount is never written without its Type attribute; if
		// either is null nothing changes.
		if (null != discountType && null != discount) {

			put(TagsPassApi.Discount, discount);

			m_query.putAttribute(TagsPassApi.Discount, TagsPassApi.DiscountType, discountType);

		}
	}

}
