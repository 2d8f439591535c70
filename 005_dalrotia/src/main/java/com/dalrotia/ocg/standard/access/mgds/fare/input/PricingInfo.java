package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The <PricingInfo> set is a sequence of pricing parameters.
 */
/*
 * <PricingInfo FareType=[PUBL, NEGO, BOTH, ATPC] BestPricing=...
 * Price=[Y,N] StorePrice=[Y,N] SendPlatingCarrier=[Y,N] ETicketReqd=...>
 * <PriceToBeat>|=target fare in price to beat mode</PriceToBeat>
 * <SegmentIDRef>|=segment id</SegmentIDRef>...<PrivateFares>...</PrivateFares>...
 * <DiscountPricing>...</DiscountPricing> ...<ClassifiedFare>...</ClassifiedFare><Restrictions
 * MinimumStay =[Y,N] MaximumStay=[Y,N] Advance=[Y,N]
 * Penalty=[Y,N]>...</Restrictions></PricingInfo>
 */
public class PricingInfo extends RequestDataMap {

	/**
	 * FareType values for setFareType; it upper-cases its input, so lower-case forms end up as
	 * these.
	 */
	public static final String FARE_TYPE_PUBL = "PUBL";

	public static final String FARE_TYPE_NEGO = "NEGO";

	public static final String FARE_TYPE_BOTH = "BOTH";

	public static final String FARE_TYPE_ATPC = "ATPC";

	public PricingInfo() {

		super(TagsPassApi.PRICING_INFO);
	}

	/**
	 * 
	 * @param FARE_TYPE
	 *            : Attribute for FareType, e.g. FARE_TYPE_PUBL, FARE_TYPE_NEGO,
	 *            FARE_TYPE_BOTH or FARE_TYPE_ATPC.
	 */
	public void setFareType(String FARE_TYPE) {

		// Attributes sit on the PricingInfo element itself; null leaves the current value.
		if (FARE_TYPE != null)

			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.FARE_TYPE, FARE_TYPE.toUpperCase());
	}

	/**
	 * Get the FareType value.
	 */
	public String getFareType() {

		return getAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.FARE_TYPE);

	}

	public void setBestPrice(String BEST_PRICE) {

		if (BEST_PRICE != null)

			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.BEST_PRICE, BEST_PRICE.toUpperCase());
	}

	public String getBestPrice() {

		return getAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.BEST_PRICE);

	}

	/**
	 * Copy the FareType attribute of this pricing option onto the given data
	 * map.
	 */
	public void setAttributes(DataMap target) {

		if (target != null) {

			// Only FareType is copied; BestPricing, Price and the other attributes are not. A null
			// target is ignored.
			String FARE_TYPE = getFareType();

			if (FARE_TYPE != null) {
				target.putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.FARE_TYPE, FARE_TYPE);
			}
		}
	}

	/**
	 * Set the Price attribute to Y or N.
	 */
	public void setPriceOption(boolean priceOption) {

		// Boolean options always write an attribute, Y or N, so after one call the attribute is
		// present either way.
		if (priceOption) {
			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.PRICE, TagsPassApi.Y);
		} else {
			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.PRICE, TagsPassApi.N);
		}
	}

	/**
	 * 
	 * @param storePriceOption
	 */
	public void setStorePriceOption(boolean storePriceOption) {

		if (storePriceOption) {
			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.STORE_PRICE, TagsPassApi.Y);
		} else {
			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.STORE_PRICE, TagsPassApi.N);
		}
	}

	/**
	 * 
	 * @param sendPlatingCarrier
	 *            Y sends plating carrier.
	 */
	public void setSendPlatingCarrier(boolean sendPlatingCarrier) {

		if (sendPlatingCarrier) {
			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.SEND_PLATING_CARRIER, TagsPassApi.Y);
		} else {
			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.SEND_PLATING_CARRIER, TagsPassApi.N);
		}
	}

	public String getSendPlatingCarrier() {

		return getAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.SEND_PLATING_CARRIER);
	}

	public void setETicketReqdOption(String eTicketReqdOption) {

		if (eTicketReqdOption != null) {
			// Stored as given, not upper-cased like FareType and BestPricing.
			putAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.ETICKET_REQD, eTicketReqdOption);
		}
	}

	public String getETicketReqdOption() {

		return getAttribute(TagsPassApi.PRICING_INFO, TagsPassApi.ETICKET_REQD);
	}

	/**
	 * Set the target fare for price to beat.
	 * 
	 * @param priceToBeat
	 *            price to beat
	 */
	public void setPriceToBeat(int priceToBeat) {

		// Zero or negative values are ignored and leave any earlier target; the value is stored as
		// an Integer, not as text.
		if (priceToBeat > 0) {
			m_query.put(TagsPassApi.PRICE_TO_BEAT, Integer.valueOf(priceToBeat));
		}
	}

	/**
	 * 
	 * @param segmentIDRef
	 */
	public void setSegmentIDRef(String segmentIDRef) {

		if (null != segmentIDRef) {
			// Uses add, so repeated calls accumulate segment ids despite the set name.
			m_query.add(TagsPassApi.SEGMENT_ID_REF, segmentIDRef);
		}
	}

	/**
	 * Set the private fares for pricing.
	 * 
	 * @param privateFares
	 *            the private fares
	 */
	public void setPrivateFares(PrivateFares privateFares) {

		if (privateFares != null) {
			// The nested request's own RQ map is merged in; a null argument changes nothing.
			m_query.putAll(privateFares.getRQDataMap());
		}
	}

	/**
	 * Set the discounted pricing parameters.
	 * 
	 * @param discountPricing
	 *            the discount pricing parameters
	 */
	public void setDiscountPricing(DiscountPricing discountPricing) {

		if (discountPricing != null) {
			m_query.putAll(discountPricing.getRQDataMap());
		}
	}

	/**
	 * Set the classified fare for pricing.
	 * 
	 * @param classifiedFare
	 *            the classified fare
	 */
	public void setClassifiedFare(ClassifiedFare classifiedFare) {

		if (classifiedFare != null) {
			m_query.putAll(classifiedFare.getRQDataMap());
		}
	}

	/**
	 * Set the restrictions parameters.
	 * 
	 * @param restrictions
	 *            the restrictions parameters
	 */
	public void setRestrictions(Restrictions restrictions) {

		if (restrictions != null) {

			// After the merge, each of the four flags is copied onto this map's Restrictions
			// element only when the argument has it set, so unset options stay absent.
			m_query.putAll(restrictions.getRQDataMap());

			String option = null;

			option = restrictions.getAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MINIMUM_STAY);

			if (option != null) {
				m_query.putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MINIMUM_STAY, option);
			}

			option = restrictions.getAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MAXIMUM_STAY);

			if (option != null) {
				m_query.putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MAXIMUM_STAY, option);
			}

			option = restrictions.getAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.ADVANCE);

			if (option != null) {
				m_query.putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.ADVANCE, option);
			}

			option = restrictions.getAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.PENALTY);

			if (option != null) {
				m_query.putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.PENALTY, option);
			}
		}
	}
}
