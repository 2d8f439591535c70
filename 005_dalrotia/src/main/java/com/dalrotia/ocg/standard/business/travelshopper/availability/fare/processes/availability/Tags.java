/*
 * Extends the shared tag set with keys for an availability request, so a class that implements
 * Tags, or code that names it, reaches both these keys and every CommonTags member, such as
 * Tags.Output.LIST_PRODUCT. AvailabilityInput describes destinations, travellers and product
 * options, and its nested interfaces name the fields of each list entry. Product and supplier
 * interfaces extend their CommonTags counterparts, so product-type values and SUPPLIER_CODE are
 * declared in one place. All fields are string constants, with no state or behaviour.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.processes.availability;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.processes.CommonTags;

public interface Tags extends CommonTags {

	
	/**
	 * Some names here also appear in AvailabilityInput.LIST_PRODUCT but with different strings:
	 * USER_PREFERENCES.TAG_MAX_NUM_RECOMM is "NUM_RECOMM_REQ" where the other is "MAX_NUM_RECOMM".
	 * TAG_LIST_INCLUDED_AIRLINES is the singular "LIST_INCLUDED_AIRLINE". Take the key from the
	 * interface that matches the structure being read.
	 */
	interface CompatibilityTags {
		
		String TAG_USER_PREFERENCES = "USER_PREFERENCES";
		
		String TAG_MAX_CONNECTIONS = "MAX_CONNECTIONS";
		
		String TAG_DISPLAY_TYPE = "DISPLAY_TYPE";
		
		interface USER_PREFERENCES {
			public static final String TAG_B_TIME_WINDOW = "B_TIME_WINDOW";
			
			public static final String TAG_CABIN = "CABIN";
			
			public static final String TAG_LIST_INCLUDED_AIRLINES = "LIST_INCLUDED_AIRLINE";
			
			public static final String TAG_MAX_NUM_RECOMM = "NUM_RECOMM_REQ";
			
			public static final String TAG_AIRLINE_FILTER = "AIRLINE_FILTER";
			
			public static final String TAG_STOPS_FILTER = "STOPS_FILTER";
			
			public static final String TAG_TIME_WIN_FILTER = "TIME_WIN_FILTER";
			
			public static final String TAG_FLIGHT_DURATION_FILTER = "FLIGHT_DURATION_FILTER";
		}
	}
	
	
	/**
	 * Distinct from the inherited Input interface. Its product entries still reuse Input's keys,
	 * because LIST_PRODUCT below extends Input.LIST_PRODUCT.
	 */
	interface AvailabilityInput {
		public static final String TAG_LIST_PRODUCT = "LIST_PRODUCT";
		
		public static final String TAG_LIST_DESTINATION = "LIST_DESTINATION";
		
		public static final String TAG_B_TIME_WINDOW = "B_TIME_WINDOW";
		
		public static final String TAG_TRIP_TYPE = "TRIP_TYPE";
		
		public static final String TAG_PRICE_TO_BEAT = "PRICE_TO_BEAT";
		
		public static final String TAG_DISTANCE_UNIT = "DISTANCE_UNIT";

		public static final String TAG_LIST_TRAVELLER = "LIST_TRAVELLER";
		
		public static final String TAG_ELEMENT_INDEX = "ELEMENT_INDEX";
	    
		interface TripType{
	    	
	    	  public static final String OneWay = "O";
	    	  public static final String RoundTrip = "R";
	    	  public static final String MultiDestination = "M";	       	
	    }
		
		/**
		 * The request calls the traveller type TRAVELLER_TYPE, while
		 * Output.SEARCH_DATA.LIST_TRAVELLER uses TRAVELLER_TYPE_ID. HAS_INFANT is the same string
		 * in both.
		 */
		interface LIST_TRAVELLER {
	    	public static final String TAG_TRAVELLER_TYPE = "TRAVELLER_TYPE";
	    	public static final String TAG_HAS_INFANT = "HAS_INFANT";
		}
		
    	/**
    	 * Keys come in B_ and E_ pairs: a location, its type, its code type and a multi-location
    	 * list. The date, any-time, time-range and plus/minus range keys exist only without an E_
    	 * counterpart.
    	 */
    	interface LIST_DESTINATION {
    		public static final String TAG_B_LOCATION = "B_LOCATION";
    		public static final String TAG_B_LOCATION_TYPE = "B_LOCATION_TYPE";
    		public static final String TAG_B_LOCATION_CODE_TYPE = "B_LOCATION_CODE_TYPE";
    		
    		public static final String TAG_LIST_B_MULTI_LOCATION = "LIST_B_MULTI_LOCATION";
    		public static final String TAG_E_LOCATION = "E_LOCATION";
    		public static final String TAG_E_LOCATION_TYPE = "E_LOCATION_TYPE";
    		public static final String TAG_E_LOCATION_CODE_TYPE = "E_LOCATION_CODE_TYPE";
    		
    		public static final String TAG_LIST_E_MULTI_LOCATION = "LIST_E_MULTI_LOCATION";  
    			
    		public static final String TAG_B_DATE = "B_DATE";
    		public static final String TAG_B_ANY_TIME = "B_ANY_TIME";
    		public static final String TAG_B_SEARCH_RANGE = "B_SEARCH_RANGE";
    		public static final String TAG_E_SEARCH_RANGE = "E_SEARCH_RANGE";
    		public static final String TAG_B_TIME_RANGE = "B_TIME_RANGE";  
    		public static final String TAG_PLUS_DATE_RANGE = "PLUS_DATE_RANGE";
    		public static final String TAG_MINUS_DATE_RANGE = "MINUS_DATE_RANGE";
    		
    		public static final String TAG_B_TIME_WINDOW = "B_TIME_WINDOW";
    		
    		public static final String TAG_GDS_CABIN_CODE = "GDS_CABIN_CODE";
    		
    		public static final String TAG_FLAT_GDS_CABIN_CODE = "GDS_CABIN_CODE";
    		
    		
    		interface LIST_B_MULTI_LOCATION {
    			public static final String TAG_B_LOCATION = "B_LOCATION";
    		}  
    		
    		interface LIST_E_MULTI_LOCATION {
    			public static final String TAG_E_LOCATION = "E_LOCATION";
    		}
    	}
    	
    	/**
    	 * Extending Input.LIST_PRODUCT brings in TAG_PRODUCT_TYPE and ProductType, so
    	 * AvailabilityInput.LIST_PRODUCT.ProductType.WebFares resolves to "WEBFARES" without being
    	 * declared again.
    	 */
    	interface LIST_PRODUCT extends CommonTags.Input.LIST_PRODUCT {
    		public static final String TAG_CABIN = "CABIN";
    		public static final String TAG_LIST_FAVORITE_SUPPLIER = "LIST_FAVORITE_SUPPLIER";
    		public static final String TAG_LIST_INCLUDED_SUPPLIER = "LIST_INCLUDED_SUPPLIER";
    		public static final String TAG_LIST_EXCLUDED_SUPPLIER = "LIST_EXCLUDED_SUPPLIER";
    		public static final String TAG_LIST_DESTINATION_PREFERENCE = "LIST_DESTINATION_PREFERENCE";
    		
    		public static final String TAG_MAX_NUM_RECOMM = "MAX_NUM_RECOMM";

    		public static final String TAG_MAX_CONNECTIONS = "MAX_CONNECTIONS";
    		
    		public static final String TAG_DISPLAY_TYPE = "DISPLAY_TYPE";
    		
    		public static final String TAG_INCLUDE_WAITLIST = "INCLUDE_WAITLIST";
    		
    		public static final String TAG_BIASING_POINT_OF_SALE_CODE = "BIASING_POINT_OF_SALE_CODE";
    		
    		
    		/**
    		 * Each flat key is its plain key with a group word in front. GDS_CABIN_CODE becomes
    		 * AIR_GDS_CABIN_CODE, APPLICATION_TYPE becomes POLICY_APPLICATION_TYPE and
    		 * RECORD_LOCATOR becomes PROFILE_RECORD_LOCATOR. The words POLICY and PROFILE match
    		 * POLICY_INFORMATION and PROFILE_INFORMATION.
    		 */
    		public static final String TAG_GDS_CABIN_CODE = "GDS_CABIN_CODE";
    		
    		public static final String TAG_FLAT_GDS_CABIN_CODE = "AIR_GDS_CABIN_CODE";
    		
    		public static final String TAG_INFORMATIVE = "INFORMATIVE";
    		
    		public static final String TAG_BOOKING_FILE_ID = "BOOKING_FILE_ID";
    		public static final String TAG_BOOKING_FILE_CONTEXT = "BOOKING_FILE_CONTEXT";    		
    		
    		public static final String PRICE_SCHEME_REFERENCE = "PRICE_SCHEME_REFERENCE";
    		
    		public static final String INHIBIT_SERVICE_FEE = "INHIBIT_SERVICE_FEE";
    		
    		public static final String TAG_POLICY_INFORMATION = "POLICY_INFORMATION";
    		public static final String TAG_APPLICATION_TYPE = "APPLICATION_TYPE";
    		public static final String TAG_APPLICATION_TYPE_FLAT = "POLICY_APPLICATION_TYPE";
    		public static final String TAG_TRIP_REASON_CODE = "TRIP_REASON_CODE";
    		
    		public static final String TAG_PROFILE_INFORMATION = "PROFILE_INFORMATION";
    		public static final String TAG_PROFILE_TYPE = "PROFILE_TYPE";    		
    		public static final String TAG_RECORD_LOCATOR = "RECORD_LOCATOR";    
    		public static final String TAG_RECORD_LOCATOR_FLAT = "PROFILE_RECORD_LOCATOR";
    		
    		/**
    		 * The three supplier lists declare nothing of their own. Each inherits
    		 * TAG_SUPPLIER_CODE from Common.LIST_SUPPLIER_CODE, so favourite, included and
    		 * excluded entries share the "SUPPLIER_CODE" key.
    		 */
    		interface LIST_FAVORITE_SUPPLIER extends CommonTags.Common.LIST_SUPPLIER_CODE {
    			
       		}
    		
    		interface LIST_INCLUDED_SUPPLIER extends CommonTags.Common.LIST_SUPPLIER_CODE {
    			
       		}
    		
    		interface LIST_EXCLUDED_SUPPLIER extends CommonTags.Common.LIST_SUPPLIER_CODE {
    			
    		}
    	}
	}
	
	
	/**
	 * Declared on Tags itself, so it is reachable as Tags.TAG_COMMUNITY_SETTINGS and, without
	 * qualification, inside any class that implements Tags.
	 */
	public static final String TAG_COMMUNITY_SETTINGS = "COMMUNITY_SETTINGS";
	
    
}
