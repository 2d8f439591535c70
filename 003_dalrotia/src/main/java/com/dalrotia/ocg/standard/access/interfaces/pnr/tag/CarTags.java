package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * Specifies all the possible tags that can be found in a Car object.
 */
public interface CarTags {
	/**
	 * Tag that stores the value of the vehicle type
	 */
	String VEHICLE_TYPE = "VEHICLE_TYPE";
	/**
	 * Tag that stores the value of the class.
	 */
	String CLASS = "CLASS";
	/**
	 * Tag that stores the value of the transmission.
	 */
	String TRANSMISSION = "TRANSMISSION";
	/**
	 * Tag that stores the value of the air conditioning.
	 */
	String AIR_CONDITIONING = "AIR_CONDITIONING";
	/**
	 * Tag that stores the value of the begin car location.
	 */
	String B_CAR_LOCATION = "B_CAR_LOCATION";
	/**
	 * Tag that stores the value of the end car location.
	 */
	String E_CAR_LOCATION = "E_CAR_LOCATION";
	/**
	 * Tag that stores the value of the begin date.
	 */
	String B_DATE = "B_DATE";
	/**
	 * Tag that stores the value of the end date.
	 */
	String E_DATE = "E_DATE";
	/**
	 * Tag that stores the value of the car.
	 */
	String CAR = "CAR";
	/**
	 * Tag that stores the value of the company.
	 */
	String COMPANY = "COMPANY";
	/**
	 * Tag that stores the value of the code.
	 */
	String CODE = "CODE";
	/**
	 * Tag that stores the value of the city code.
	 */
	String CITY_CODE = "CITY_CODE";
    /**
     * Tag that stores the value of the type car.
     */
	String TYPE_CAR = "CAR";
    /**
     * Tag that stores the value of the passive car.
     */
	String PASSIVE_CAR = "PASSIVE_CAR";
	/**
	 * Tag that stores the value of the type car in pnr.
	 */
	String TYPE_CAR_IN_PNR = "CCR";
	/**
	 * Tag that stores the value of the type.
	 */
	String TYPE = "TYPE";
	/**
	 * Tag that stores the value of the begin location.
	 */
	String B_LOCATION = "B_LOCATION";
	/**
	 * Tag that stores the value of the end location.
	 */
	String E_LOCATION = "E_LOCATION";
	/**
	 * Tag that stores the value of the location code.
	 */
	String LOCATION_CODE = "LOCATION_CODE";
	/**
	 * Tag that stores the value of the segment tattoo.
	 */
	String SEGMENT_TATTOO = "SEGMENT_TATTOO";
    /**
     * Tag that stores the value of booking source.
     */
	String BOOKING_SOURCE = "BOOKING_SOURCE";
	/**
	 * Tag that stores the value of confirmation number.
	 */
	String CONFIRMATION_NUMBER = "CONFIRMATION_NUMBER";
    /**
     * Tag that stores the value of remark.
     */
	String REMARK = "REMARK";
	/**
	 * Tag that stores the value of status.
	 */
	String STATUS = "STATUS";
	/**
	 * Tag that stores the value of price code.
	 */
	String PRICE_CODE = "PRICE_CODE";
	/**
	 * Tag that stores the value of traveller id.
	 */
	String TRAVELLER_ID = "TRAVELLER_ID";
	/**
	 * Tag that stores the value of flight info.
	 */
	String FLIGHT_INFO = "FLIGHT_INFO";
	/**
	 * Tag that stores the value of list price.
	 */
	String LIST_PRICE = "LIST_PRICE";
	/**
	 * Tag that stores the value of currency.
	 */
	String CURRENCY = "CURRENCY";
	/**
	 * Tag that stores the value of dropoff charge.
	 */
	String DROPOFF_CHARGE = "DROPOFF_CHARGE";
	/**
	 * Tag that stores the value of normal price.
	 */
	String NORMAL_PRICE = "NORMAL_PRICE";
	/**
	 * Tag that stores the value of total price.
	 */
	String TOTAL_PRICE = "TOTAL_PRICE";
	/**
	 * Tag that stores the value of free miles.
	 */
	String FREE_MILES = "FREE_MILES";
	/**
	 * Tag that stores the value of xmile price.
	 */
	String XMILE_PRICE = "XMILE_PRICE";
	/**
	 * Tag that stores the value of dropoff price.
	 */
	String DROPOFF_PRICE = "DROPOFF_PRICE";
	/** Car price plan tag */
    String PRICE_PLAN = "PRICE_PLAN";
    /** Car display type tag */
    String CAR_DISPLAY_TYPE = "DISPLAY_TYPE";
    /** Car status code tag */
    String STATUS_CODE = "STATUS_CODE";
    /** Car status name tag */
    String STATUS_NAME = "STATUS_NAME";
    /** Car rules cancellation tag */
    String CANCELLATION_RULE = "CANCELLATION_RULE";
    /** Car rules modification tag */
    String MODIFICATION_RULE = "MODIFICATION_RULE";
    /** Car rules policy tag */
    String POLICY_RULE = "POLICY_RULE";
    /** Car rules deposit tag */
    String DEPOSIT_RULE = "DEPOSIT_RULE";    
    /** Rules charges tag */
    String LIST_CHARGES= "LIST_CHARGES";
    
    /** None  type of evoucher associated with the car segment*/
    public static final String NONE="NONE";
    /** Auto type of evoucher associated with the car segment*/
    public static final String AUTO="AUTO";
    /** Manual type of evoucher associated with the car segment*/
    public static final String MANUAL="MANUAL";
    /** Tag name for allow evoucher*/
    public static final String ALLOW_EVOUCHER="SITE_ALLOW_EVOUCHER";
    /** Tag name for allow evoucher in the BFILE*/
    public static final String ALLOW_EVOUCHER_BFILE="SITE_ALLOW_EVOUCHER_BFILE";
    /** Tag name for allow evoucher booking the car segment*/
    public static final String ALLOW_EVOUCHER_BOOKING="SITE_ALLOW_EVOUCHER_BOOK";

}
