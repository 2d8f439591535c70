/*
 * Defines the string keys used to read and write a nested structure of search input, results and
 * output. The nested interfaces mirror that nesting: an interface named after a list tag, such as
 * Output.LIST_PRODUCT, holds the keys of each entry in that list. Keys are shared by inheritance,
 * so price fields, message fields and product-type values are declared once. There are no methods
 * or state; every field is an implicit public static final string constant.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.processes;

/**
 * Every field is a constant expression, so Java copies its value into each compiled class that
 * uses it, and editing a string here takes effect only in users that are rebuilt.
 */
public interface CommonTags {


   /**
    * TAG_LIST_PRODUCT names the product list, and the nested LIST_PRODUCT interface names the
    * fields of each product in that list.
    */
   interface Input   {
	
		// Between all providers.
		public static final String TAG_LIST_PRODUCT= "LIST_PRODUCT";
		
	
		interface  LIST_PRODUCT {
			public static final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE";
			
			/**
			 * Output.LIST_POLLING_INFO.ProductType and Output.LIST_PRODUCT.ProductType extend this
			 * interface and add nothing, so all three expose the same two values.
			 */
			public interface ProductType {
				public static final String StandardAir = "STANDARD_AIR";
				
				/**
				 * Amadeus Webfares value.
				 */
				public static final String WebFares = "WEBFARES";	
			}
		}
		
		public static final String TAG_PAGE_TICKET = "PAGE_TICKET";
	}
	
	/**
	 * TAG_LIST_POLLING_INFO holds the same string as Output.TAG_LIST_POLLING_INFO, so both resolve
	 * to one key.
	 */
	interface Results {
		public static final String TAG_ORIGINAL_SEARCH_INPUT = "ORIGINAL_SEARCH_INPUT";
		public static final String TAG_LIST_POLLING_INFO = "LIST_POLLING_INFO";
		
    }
	
    interface  Common {
    	
    	public static final String TAG_CABIN = "CABIN";
    	public static final String TAG_B_TIME_WINDOW = "B_TIME_WINDOW";
    	
    	interface LIST_SUPPLIER_CODE {
    		public static final String TAG_SUPPLIER_CODE = "SUPPLIER_CODE";
    	}   	
    	
		/**
		 * LIST_TRIP_PRICE extends PriceGroup, which extends this interface, so a trip price entry
		 * sees these five keys plus LIST_FEE; for example, LIST_TRIP_PRICE.TAG_TOTAL_AMOUNT is
		 * "TOTAL_AMOUNT".
		 */
		interface PriceAmountGroup {
			
			public static final String TAG_AMOUNT = "AMOUNT";
			public static final String TAG_TAX = "TAX";	
			public static final String TAG_AMOUNT_WITHOUT_TAX = "AMOUNT_WITHOUT_TAX";	
			public static final String TAG_TOTAL_AMOUNT = "TOTAL_AMOUNT";	
			public static final String TAG_CURRENCY_ID = "CURRENCY_ID";			
		}		
		
		interface PriceGroup extends PriceAmountGroup {
			public static final String TAG_LIST_FEE = "LIST_FEE";
		}
    }

	/**
	 * ErrorOutput and Output both extend this interface, so each inherits TAG_LIST_MSG.
	 */
	interface CommonOutput {
		public static final String TAG_LIST_MSG = "LIST_MSG";	
	
		interface  LIST_MSG {
			public static final String TAG_TYPE = "TYPE";
			public static final String TAG_NUMBER = "NUMBER";
			public static final String TAG_TEXT = "TEXT";
		}
	  
	   
	}
	
	interface ErrorOutput extends CommonOutput {

		public static final String TAG_LIST_DESTINATION = "LIST_DESTINATION";

		public static final String TAG_MAX_PASSENGERS_ALLOWED = "MAX_PASSENGERS_ALLOWED"; 
		

		public static final String TAG_LIST_TRAVELLER = "LIST_TRAVELLER";
		
		public static final String TAG_TRIP_TYPE = "TRIP_TYPE";
		
		public static final String TAG_LIST_PRODUCT = "LIST_PRODUCT";
	}

    /**
     * TAG_CURRENCY_ID here is the same string as PriceAmountGroup.TAG_CURRENCY_ID, so the
     * top-level key and the price-group key cannot differ.
     */
    interface Output extends CommonOutput {
    	public static final String TAG_LIST_POLLING_INFO = "LIST_POLLING_INFO";
    	
    	public static final String TAG_CURRENCY_ID = "CURRENCY_ID";
    	
      	public static final String TAG_SEARCH_DATA = "SEARCH_DATA";
		
		public static final String TAG_DICTIONARY = "DICTIONARY";
		
		public static final String TAG_LIST_PRODUCT = "LIST_PRODUCT";
		
    	interface  DICTIONARY {
    		/**
    		 * Prefixing a DICO_ name with PREFIX_TAG gives its list tag: "LIST_" + "LOCATION" is
    		 * "LIST_LOCATION", equal to TAG_LIST_LOCATION, and likewise "LIST_TRAVELLER_TYPE". A
    		 * new dictionary kind keeps this match only if its list tag follows the same pattern.
    		 */
    		public static final String PREFIX_TAG = "LIST_";
    		
    		public static final String DICO_LOCATION = "LOCATION";
    		public static final String DICO_TRAVELLER_TYPE = "TRAVELLER_TYPE";
    		
    		public static final String TAG_LIST_LOCATION = "LIST_LOCATION";
    		
    		public static final String TAG_LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
    		
    		interface LIST_TRAVELLER_TYPE {
    	      	public static final String TAG_CODE = "CODE";
    		}
    		
    		interface LIST_LOCATION {
    	      	public static final String TAG_LOCATION_CODE = "LOCATION_CODE";
    		}
    	}
		
    	interface  SEARCH_DATA {
    		public static final String TAG_TRIP_TYPE = "TRIP_TYPE";
    		public static final String TAG_LIST_TRAVELLER = "LIST_TRAVELLER"; 
    		public static final String TAG_LIST_DESTINATION = "LIST_DESTINATION";
    		public static final String TAG_LIST_PRODUCT = "LIST_PRODUCT";
    		
    		public static final String TAG_PRICE_TO_BEAT = "PRICE_TO_BEAT";
    		public static final String TAG_DISTANCE_UNIT = "DISTANCE_UNIT";
    	    
    		interface LIST_TRAVELLER {
    	    	public static final String TAG_TRAVELLER_TYPE_ID = "TRAVELLER_TYPE_ID";
    	    	public static final String TAG_HAS_INFANT = "HAS_INFANT";
    		}
    		
        	interface LIST_DESTINATION {
        		public static final String TAG_B_LOCATION_ID = "B_LOCATION_ID";
        		public static final String TAG_E_LOCATION_ID = "E_LOCATION_ID";
        		public static final String TAG_B_TIME_WINDOW = "B_TIME_WINDOW";
        		
        		/**
        		 * Entries of the multi-location lists reuse the single-location key string, so
        		 * B_LOCATION_ID names both the destination's own B_ location and each entry in the
        		 * list.
        		 */
        		public static final String TAG_LIST_B_MULTI_LOCATION = "LIST_B_MULTI_LOCATION";
        		public static final String TAG_LIST_E_MULTI_LOCATION = "LIST_E_MULTI_LOCATION";  
        			
        		interface LIST_B_MULTI_LOCATION {
        			public static final String TAG_B_LOCATION_ID = "B_LOCATION_ID";
        		}  
        		
        		interface LIST_E_MULTI_LOCATION {
        			public static final String TAG_E_LOCATION_ID = "E_LOCATION_ID";
        		}
        	}
    	}
    	
    	interface  LIST_POLLING_INFO {
    		public static final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE"; 
    		
    		interface ProductType extends Input.LIST_PRODUCT.ProductType {

    		}
    		
    		public static final String TAG_STOP ="STOP";
    	}
    	
    	interface  LIST_PRODUCT {

    	  	public static final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE"; 
    			
    	 	interface ProductType extends Input.LIST_PRODUCT.ProductType {

    		}
       		
    		public static final String TAG_LIST_PANEL = "LIST_PANEL";
    		
    		interface LIST_PANEL {
    			public static final String TAG_TYPE = "TYPE";
    					
    			public static final String TAG_LIST_TAB = "LIST_TAB";
       			
    			
    			/**
    			 * A recommendation's prices sit one level below it, under LIST_TRIP_PRICE.
    			 */
    			interface  LIST_TAB {
    				public static final String TAG_LIST_RECOMMENDATION = "LIST_RECOMMENDATION";

    				
    				public static final String TAG_LIST_DATE = "LIST_DATE";
    								
    				interface LIST_RECOMMENDATION {
    					public static final String TAG_RECOMMENDATION_ID = "RECOMMENDATION_ID";
    					
    					public static final String TAG_LIST_PNR = "LIST_PNR";
    					
    				    public static final String TAG_LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
    				    
    				    interface LIST_TRIP_PRICE extends Common.PriceGroup {
    							
    					}
    				}
    				
    				interface LIST_DATE {
    					public static final String TAG_DATE = "DATE";
    				}    				
    			}
    			
    		    public interface PanelType {
    					public static final String FullPanel = "FP";
    					public static final String Calendar = "C";
    			}        			
    		}    		
    	}    
    }
    
    
}
