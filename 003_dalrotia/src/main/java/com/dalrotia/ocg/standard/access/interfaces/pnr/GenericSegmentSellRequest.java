package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

/**
 * Request to sell or amend one segment. Location and location code kinds use the fixed-constant
 * classes below, while Type is a regular Java enum.
 */
public interface GenericSegmentSellRequest extends Request {

	/**
	 * Base for string-backed constant classes. Subclasses keep their constructors private, so
	 * their public static fields are the only instances and can be compared with ==.
	 */
	public static abstract class AbstractEnum {
		/**
		 * Set once by the constructor and never changed afterwards.
		 */
		private String name;

		/**
		 * Protected so that instances can only be made through subclasses.
		 */
		protected AbstractEnum(String p_name) {
			name = p_name;
		}

		/**
		 * Returns the name given at construction, for example "IATA" for
		 * LocationCodeTypeEnum.IATA.
		 */
		public String toString() {
			return name;
		}
	}

	/**
	 * A plain Java enum, unlike the classes below. Use name() or valueOf for its text form.
	 */
	public enum Type {
		MAIN,
		SEGMENT
	}

	/**
	 * Kind of a start or end location. The private constructor limits the set to AIRPORT, CITY and
	 * RAILWAY_STATION.
	 */
	public static class LocationTypeEnum extends AbstractEnum {
		private LocationTypeEnum(String name) {
			super(name);
		}

		/**
		 * Each name string equals its field name, so toString of a constant gives back the field
		 * it came from.
		 */
		public final static LocationTypeEnum AIRPORT = new LocationTypeEnum(
				"AIRPORT");
		public final static LocationTypeEnum CITY = new LocationTypeEnum(
				"CITY");
		public final static LocationTypeEnum RAILWAY_STATION = new LocationTypeEnum(
				"RAILWAY_STATION");
	}

	/**
	 * How a location is given. The private constructor limits the set to IATA and RAW_NAME.
	 */
	public static class LocationCodeTypeEnum extends AbstractEnum {
		private LocationCodeTypeEnum(String name) {
			super(name);
		}

		/**
		 * With IATA, the start and end location code getters carry the location.
		 */
		public final static LocationCodeTypeEnum IATA = new LocationCodeTypeEnum(
				"IATA");
		/**
		 * With RAW_NAME, getStartLocationName and getEndLocationName are read instead of the code
		 * getters.
		 */
		public final static LocationCodeTypeEnum RAW_NAME = new LocationCodeTypeEnum(
				"RAW_NAME");
	}
	
	/**
	 * The type instance where is assigned the group generated when '09','11' or '80' is executed<br/> 
	 * for a specific segment in the Skyteam PNR or <br/>
	 * The type instance where is assigned the specific segment identifier when it is selected in the Skyteam PNR<br/>
	 * @return  The type instance where is assigned the group generated when '09','11' or '80' is executed<br/> 
	 * for a specific segment in the Skyteam PNR or <br/>
	 * The type instance where is assigned the specific segment identifier when it is selected in the Skyteam PNR<br/>
	 */
	public String getSegmentTypeIdentifier();
	
	/**
	 * The segment type
	 * @return the segment type
	 */
	public Type getType();
	
	/**
	 * The reference of segment to amend written in a special format
	 * @return reference of segment to amend written in a special format
	 */
	public String getReference();

	/** 
	 * Attribute ID of the new segment 
	 * @return Attribute ID of the new segment
	 * @see #getElementID() 
	 */
	public Integer getSegmentID();

	/** 
	 * Attribute NT of the new segment
	 * @return Attribute NT of the new segment 
	 */
	public Integer getNumberOfTravellers();

	/**
	 * Attribute NL, total number of people in the trip, if different from NT
	 * @return Attribute NL, total number of people in the trip, if different from NT
	 */
	public Integer getTotalNumberOfTravellersInTrip();

	/**
	 * Directly update the status
	 * @return Directly update the status
	 */
	public String getStatus();

	/** 
	 * Third party code (ex: - AC [for Air Canada], - QF [for Qantas], etc...)
	 * @return Third party code
	 */
	public String getThirdPartyProviderCode();

	/** 
	 * Host subsystem and location in the subsystem
	 * @return Host subsystem and location in the subsystem
	 */
	public String[] getThirdPartySubSystemPath();

	/** 
	 * Airlines/ hotels/ cars reservation number
	 * @return Airlines/ hotels/ cars reservation number
	 */
	public String getThirdPartyReservationNumber();

	/**
	 * Depart location, always indicated except for arrival unknown only cases
	 * @return Depart location, always indicated except for arrival unknown only cases
	 */
	public LocationTypeEnum getStartLocationType();
	
	/**
	 * Depart location code type, used when LocationType has been set and is not 'RAW_NAME' 
	 * @return Depart location code type, used when LocationType has been set and is not 'RAW_NAME' 
	 */
	public LocationCodeTypeEnum getStartLocationCodeType();
	
	/**
	 * Depart location code, used when LocationType has been set and is not 'RAW_NAME'
	 * @return Depart location code, used when LocationType has been set and is not 'RAW_NAME'
	 */
	public String getStartLocationCode();
	
	/**
	 * Depart location name, used when startLocationCodeType is set to RAW_NAME 
	 * @return Depart location name, used when startLocationCodeType is set to RAW_NAME
	 */
	public String getStartLocationName();
	
	/**
	 * Arrival location, always indicated except for departure unknown only cases
	 *  @return Arrival location, always indicated except for departure unknown only cases
	 */
	public LocationTypeEnum getEndLocationType();
	
	/**
	 * Arrival location code type, used when LocationType has been set and is not 'RAW_NAME' 
	 * @return Arrival location code type, used when LocationType has been set and is not 'RAW_NAME'
	 */
	public LocationCodeTypeEnum getEndLocationCodeType();
	
	/**
	 * Arrival location code, used when LocationType has been set and is not 'RAW_NAME'
	 * @return Arrival location code, used when LocationType has been set and is not 'RAW_NAME'
	 */
	public String getEndLocationCode();
	
	/**
	 * Arrival location name, used when endLocationCodeType is set to RAW_NAME
	 *  @return  Arrival location name, used when endLocationCodeType is set to RAW_NAME
	 */
	public String getEndLocationName();
	
	/**
	 * Depart date and time: must be specified for flights and rail
	 *  @return Depart date and time: must be specified for flights and rail
	 */
	public Date getStartDateAndTime();
	
	/**
	 * Arrival date and time: must be specified for flights and rail 
	 * @return Arrival date and time: must be specified for flights and rail
	 */
	public Date getEndDateAndTime();

	/**
	 * Point of Sale 
	 * @return Point of Sale 
	 */
	public String getPointOfSale();
	
	/**
	 * Attribute EI to be specified for 'AR' and when the flight segment involves two different operating airlines 
	 * (codeshare for example following 80 callback response 'SEGMENT SOLD AS SE'
	 * @return Attribute EI to be specified for 'AR' and when the flight segment involves two different operating airlines 
	 * (codeshare for example following 80 callback response 'SEGMENT SOLD AS SE'
	 */
	public Integer getElementID();

	/**
	 * Flight operator name 
	 * @return Flight operator name
	 */
	public String getOperatorName();
	
	/**
	 * Traveler tatoo (see tsm orders)
	 * @return Traveler tatoo (see tsm orders)
	 */
	public String getTravellerRef();

	/**
	 * Composite for special data 
	 * (usually corresponding to an MCO (electronic miscellaneous charges order) attached to this segment) 
	 * for deposit applications. | and /are separators
	 * 		BR	Credit AND (valid MCO number is required)
	 * 		SC	SSI/Baggage information, if allowed
	 * 		SP	Format SP/P,C,I/ZZXXXXXX[/partial], indicates the ZZXXXXX mco is a single or multiple purpose mco.
	 *			- SP/P means indicate multiple purpose mco need to indicate 'P','C'or'I' purpose in the following field.
	 *			- SP/C indicates the pattern of the cost of the mco.
	 *			- SP/I indicates the service items of the mco.
	 *			- The following mco number is the electronic mco number with prefix code or 'MCO'
	 *			- Indicator /partial in the end means this is a partial tickerted mco which would be passed to Galileo after SELL request		
	 * @return  	Composite for special data
	 */
	public String getOptions();

}
