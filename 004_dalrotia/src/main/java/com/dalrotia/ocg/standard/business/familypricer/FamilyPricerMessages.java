package com.dalrotia.ocg.standard.business.familypricer;

/**
 * 
 * This interface declares business messages specific to the family pricer functionality
 *
 */
public interface FamilyPricerMessages {
	/** Warning displayed when fare family upsell suggested for an itinerary */
	public static final Integer FARE_FAMILY_UPSELL= 7010;
	/** Warning displayed when fare family upsell suggested for the outbound journey */
	public static final Integer FARE_FAMILY_UPSELL_OUTBOUND= 7011;
	/** Warning displayed when fare family upsell suggested for the inbound journey */
	public static final Integer FARE_FAMILY_UPSELL_INBOUND= 7012;
	/** Warning displayed after fare pricing fails for an itinerary */
	public static final Integer NO_FARE= 7020;
	/** Warning displayed after fare pricing for the outbound journey fails */
	public static final Integer NO_FARE_OUTBOUND= 7021;
	/** Warning displayed after fare pricing fails for the inbound journey */
	public static final Integer NO_FARE_INBOUND= 7022;
	/** Error displayed after fare pricing fails for the outbound journey */
	public static final Integer NO_FARE_OUTBOUND_ERROR= 7023;
	/** Error displayed after fare pricing fails for the inbound journey */
	public static final Integer NO_FARE_INBOUND_ERROR= 7024;
	/** Warning informing the agent of dates for which the journey can be availed */
	public static final Integer AVAILABILITY_NEXT_DAY= 7040;
	/** Warning displayed when no availability is found for the travel date of the journey */
	public static final Integer AVAILABILITY_NOT_FOUND= 7030;
	/** Warning informing the agent that fares are available only for the specific outbound travel dates */
	public static final Integer AVAILABILITY_NEXT_DAY_OUTBOUND= 7041;
	/** Warning informing the agent that fares are available only for the specific inbound travel dates */
	public static final Integer AVAILABILITY_NEXT_DAY_INBOUND= 7042;
	/** Warning informing the agent that the inbound travel date is before the outbound travel date */
	public static final Integer AVAILABILITY_INBOUND_BEFORE_OUTBOUND= 7043;
	/** Warning displayed when no availability is found for the outbound travel date */
	public static final Integer AVAILABILITY_NOT_FOUND_OUTBOUND= 7031;
	/** Warning displayed when no availability is found for the inbound travel date */
	public static final Integer AVAILABILITY_NOT_FOUND_INBOUND= 7032;
	/** Error displayed when no availability is found for the outbound travel date */
	public static final Integer AVAILABILITY_NOT_FOUND_OUTBOUND_ERROR= 7033;
	/** Error displayed when no availability is found for the inbound travel date */
	public static final Integer AVAILABILITY_NOT_FOUND_INBOUND_ERROR= 7034;
	/** Warning informing the agent that an upgrade in traveler type will have an impact on the travel documents */
	public static final Integer TRAVELLER_TYPE_UPGRADE_OUTBOUND_WARNING= 7051;
	/** Warning informing the agent that an upgrade in traveler type will have an impact on the travel documents */
	public static final Integer TRAVELLER_TYPE_UPGRADE_INBOUND_WARNING= 7052;
	/** Error displayed when the departingDate entered is too soon. */
	public static final Integer DEPARTURE_TO_SOON= 7060;
	/** Error informing the agent that the departingDate entered is too soon for the outbound flight. */ 
	public static final Integer DEPARTURE_TO_SOON_OUTBOUND= 7061;
	/** Error informing the agent that the departingDate entered is too soon for the inbound flight. */  
	public static final Integer DEPARTURE_TO_SOON_INBOUND= 7062;
}
