/*
 * Declares integer resource keys used for lookups, together with fare type, fare date restriction
 * and weekday codes. The interface holds only constants, so classes read them by qualified name or
 * by implementing it. The first group is declared as boxed Integer and the rest as primitive int,
 * so the Integer keys should be compared with equals rather than ==.
 */
package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Resource keys.
 * 
 */
public interface Resources {
	
	/** Unknown resource key */
	public static final Integer UNKNOWN                      = 7034;
	
	/** Not available resource key*/
	public static final Integer NOT_AVAILABLE                 = 7004;

	/** Concorde resource key*/
	public static final Integer CONCORDE	                 = 5108;
    
    /** N/A resource key*/
    public static final Integer NA                           = 5101;
    
	/** First class resource description key for corresponding Database lookup**/
	public static final Integer CABIN_NAME_FIRST             = 5000;

	/** Business class resource description key for corresponding Database lookup**/
	public static final Integer CABIN_NAME_BUSINESS          = 5001;

	/** Economy class resource description key for corresponding Database lookup**/
	public static final Integer CABIN_NAME_ECONOMY           = 5002;

	/** restricetd class resource description key for corresponding Database lookup**/
	public static final Integer CABIN_NAME_RESTRICTED        = 5003;

	/** New Economy class resource description key for corresponding Database lookup**/
	public static final Integer CABIN_NAME_NEW_ECONOMY       = 5006;

	/**
	 * Fare type resource keys take the values 5301 to 5307, one for each type; FARE_TYPE_UNDEFINED
	 * below sits outside this range.
	 */
	public static final int     FARE_TYPE_RESOURCE_PUBLIC    = 5301;

	public static final int     FARE_TYPE_RESOURCE_NEGOTIATED= 5302;

	public static final int     FARE_TYPE_RESOURCE_PRIVATE   = 5303;

	public static final int     FARE_TYPE_RESOURCE_CORPORATE = 5304;

	public static final int     FARE_TYPE_RESOURCE_DISCOUNTED= 5305;

	public static final int     FARE_TYPE_RESOURCE_PRIVATE_CORPORATE= 5306;

	public static final int     FARE_TYPE_RESOURCE_WEB_ONLY= 5307;

	/**
	 * None of the other constants here is negative, so -1 cannot collide with any of them and can
	 * mark a fare with no recognized type.
	 */
	public static final int     FARE_TYPE_UNDEFINED= -1;

	
	
	/**
	 * Date restriction keys run from 5320 to 5332, one for each restriction kind, in a separate
	 * block above the fare type keys.
	 */
	public static final int     FARE_DATE_RESTRICTION_TYPE_FINAL_TRAVEL_MUST_COMMENCE_BY_DATE    = 5320;
	public static final int     FARE_DATE_RESTRICTION_TYPE_SEASONALITY                           = 5321;
	public static final int     FARE_DATE_RESTRICTION_TYPE_SEASONALITY_OUTBOUND                  = 5322;
	public static final int     FARE_DATE_RESTRICTION_TYPE_SEASONALITY_INBOUND                   = 5323;
	public static final int     FARE_DATE_RESTRICTION_TYPE_TICKET_ONLY_ON_DATE                   = 5324;
	public static final int     FARE_DATE_RESTRICTION_TYPE_TICKET_ON_OR_AFTER_DATE               = 5325;
	public static final int     FARE_DATE_RESTRICTION_TYPE_TICKET_ON_OR_BEFORE_DATE              = 5326;
	public static final int     FARE_DATE_RESTRICTION_TYPE_COMPLETE_BY_DATE                      = 5327;
	public static final int     FARE_DATE_RESTRICTION_TYPE_ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE    = 5328;
	public static final int     FARE_DATE_RESTRICTION_TYPE_EFFECTIVE_ON_OR_AFTER_DATE            = 5329;
	public static final int     FARE_DATE_RESTRICTION_TYPE_FARE_CANCELLED_ON_DATE                = 5330;
	public static final int     FARE_DATE_RESTRICTION_TYPE_MODIFIED_FARE                         = 5331;
	public static final int     FARE_DATE_RESTRICTION_TYPE_TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE = 5332;

	// Constants representing days of the week.
	public static final int     SUNDAY                                                      = 0;
	/**
	 * Days count up by one from SUNDAY = 0 to SATURDAY = 6, which is one less than
	 * java.util.Calendar's constants (SUNDAY = 1). For example, Calendar.DAY_OF_WEEK 2 (Monday)
	 * corresponds to MONDAY = 1 here.
	 */
	public static final int     MONDAY                                                      = 1;
	public static final int     TUESDAY                                                     = 2;
	public static final int     WEDNESAY                                                    = 3;
	public static final int     THURSDAY                                                    = 4;
	public static final int     FRIDAY                                                      = 5;
	public static final int     SATURDAY                                                    = 6;

}
