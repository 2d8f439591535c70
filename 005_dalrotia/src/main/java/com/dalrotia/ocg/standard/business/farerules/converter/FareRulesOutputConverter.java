/*
 * Converts a FareNotesOutput into a nested tree of DataMap and DataList values keyed by the Tags
 * constants. The tree runs from a list of fares, to fare components, to rule categories with their
 * text lines and a map of fare attributes. Every loader builds its target map lazily and returns
 * null when it has nothing to write, and every parent skips null children, so branches without
 * data never show up in the output. Only AirFare, AirStandardizedFareNote,
 * AirFarePartialTripPricingInfo and ComplexFareNoteText inputs are expanded; other subtypes
 * produce null. Subclasses supply the fare ID, the category code and name lookups, and the
 * handling of exceptions raised while filling a map.
 */
package com.dalrotia.ocg.standard.business.farerules.converter;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirFareRecord;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteText;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteLine;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteText;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Object Converter base class: FareRulesOutputConverter
 * 
 */
public abstract class FareRulesOutputConverter {
	
	/**
	 * Tags base class: Tags
	 * 
	 */
	public static class  Tags
	{
		/**
		 * Output keys shared by every loader below. The same key (CODE, NAME) is reused in
		 * different nested maps, so a key's meaning depends on the map that holds it.
		 */
		public static String  RULE="RULE";
		public static String  DESTINATION="DESTINATION";
		public static String  FLIGHT_INFO="FLIGHT_INFO";
		public static String  LIST_REQUESTED_DISCOUNTS="LIST_REQUESTED_DISCOUNTS";
		public static String  INDENTATION_LEVEL="INDENTATION_LEVEL";
		public static String  BOOKING_CLASS="BOOKING_CLASS";
		public static String  CONTENT="CONTENT";
		public static String  FARE_ID="FARE_ID";
		public static String  REQUESTED_PASSENGER_TYPE="REQUESTED_PASSENGER_TYPE";
		public static String  PASSENGER_TYPE="PASSENGER_TYPE";
		public static String  FARE_ATTRIBUTES="FARE_ATTRIBUTES";
		public static String  CODE="CODE";
		public static String  RULE_CATEGORY_CODE="RULE_CATEGORY_CODE";
		public static String  NAME="NAME";
		public static String  FARE_TYPE="FARE_TYPE";
		public static String  FARE_BASIS="FARE_BASIS";
		public static String  TARIF="TARIF";
		public static String  LIST_FARE_COMPONENT="LIST_FARE_COMPONENT";
		public static String  AIRLINE="AIRLINE";
		public static String  LIST_FARE="LIST_FARE";
		public static String  ORIGIN="ORIGIN";
		public static String  PRICING_UNIT="PRICING_UNIT";
		public static String  FARE_COMPONENT_ID="FARE_COMPONENT_ID";
		public static String  LIST_CONTENT="LIST_CONTENT";
		public static String  LIST_CATEGORY="LIST_CATEGORY";
	}
	 
	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target collection
	 */
	protected DataMap loadFareRulesOutput(DataMap FareRulesOutput, FareNotesOutput root) {
		// get data from root 
		Iterator root_fares = root.getFaresIterator();
	
		// object creation 
		if((root_fares != null) && root_fares.hasNext()) {
			// A caller may pass an existing map to fill, or null to get a new one. The map is only
			// created once there is at least one fare, so an empty or null fares iterator returns
			// the argument unchanged, possibly null.
			if (FareRulesOutput == null) {
	         	FareRulesOutput= new DataMap( new HashMap( 1, (float).75 ) );
	    	}
    		// The list is built from getFaresSize(), but its contents come from the iterator.
    		// Fares that convert to null are left out, so the list can end up shorter than that
    		// count.
    		DataList targetCollection_LIST_FARE = new DataList(root.getFaresSize());
    		FareRulesOutput.put(Tags.LIST_FARE, targetCollection_LIST_FARE);
			// The loop reuses the iterator already tested by hasNext() above. That iterator is
			// consumed here and is not fetched again from root.
			for (Iterator itFares = root_fares; itFares.hasNext();) {
				Fare fares = (Fare)itFares.next();
				
				DataMap LIST_FARE = null;
				LIST_FARE = loadFareRulesOutput_LIST_FARE(null, fares);
				
				// Each fare gets a fresh null target, and a fare whose subtree is empty comes back
				// null. For example, three fares where one is not an AirFare give two entries in
				// LIST_FARE.
				if(LIST_FARE != null){
	 				targetCollection_LIST_FARE.add(LIST_FARE);
	 			}
			}
		}
		// The result is null when the caller passed null and root had no fares.
		return FareRulesOutput;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE(DataMap LIST_FARE, Fare fares) {
  		// Dispatch on the runtime type. Any Fare that is not an AirFare leaves LIST_FARE as passed
  		// in, null from the caller above, so the fare is dropped.
  		if(fares instanceof AirFare)
    	{
  			LIST_FARE = loadFareRulesOutput_LIST_FAREAirContext(LIST_FARE,(AirFare)fares);
    	}

		// The result is either the air-specific map or the untouched argument.
		return LIST_FARE;
	}

	/**
	 * Builds one fare entry from two independent sources: the fare components of the fare
	 * calculation, and a fare ID derived from the provider context's backend id. Either one alone
	 * is enough to create the map.
	 */
	protected DataMap loadFareRulesOutput_LIST_FAREAirContext(DataMap LIST_FARE, AirFare fares) {
		// get data from root 
			FareCalculation fares_fareCalculation = fares.getFareCalculation();
		// Null-safe chain. A missing fare calculation or provider context simply yields null here,
		// and the matching part of the output is skipped.
		Iterator fares_fareCalculation_fareComponents = (fares_fareCalculation != null) ? fares_fareCalculation.getFareComponentsIterator() : null;
		ProviderContext fares_providerContext = fares.getProviderContext();
		String fares_providerContext_backendId = (fares_providerContext != null) ? fares_providerContext.getBackendId() : null;
	
		// object creation 
		if((fares_fareCalculation_fareComponents != null) && fares_fareCalculation_fareComponents.hasNext()) {
			// The initial capacity of 3 is only a sizing hint for the two keys this method can
			// write.
			if (LIST_FARE == null) {
	         	LIST_FARE= new DataMap( new HashMap( 3, (float).75 ) );
	    	}
    		// getFareCalculation() is called a second time here. The guard above ensures it was
    		// non-null on the first call.
    		DataList targetCollection_LIST_FARE_COMPONENT = new DataList(fares.getFareCalculation().getFareComponentsSize());
    		LIST_FARE.put(Tags.LIST_FARE_COMPONENT, targetCollection_LIST_FARE_COMPONENT);
			// Fare components are converted in iterator order. A component with no index, no notes
			// and no attributes returns null and is not added.
			for (Iterator itFareComponents = fares_fareCalculation_fareComponents; itFareComponents.hasNext();) {
				FareComponent fareComponents = (FareComponent)itFareComponents.next();
				
				DataMap LIST_FARE_COMPONENT = null;
				LIST_FARE_COMPONENT = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT(null, fareComponents);
				
				if(LIST_FARE_COMPONENT != null){
	 				targetCollection_LIST_FARE_COMPONENT.add(LIST_FARE_COMPONENT);
	 			}
			}
		}
	    // The fare ID is computed only when a backend id exists. When getFareID returns null, no
	    // FARE_ID key is written.
	    Integer getFareIDResult = null;
     	// LIST_FARE may still be null here if the fare had no components, so getFareID
     	// implementations must accept a null map.
     	if (fares_providerContext_backendId != null)  getFareIDResult = getFareID(LIST_FARE, fares_providerContext_backendId);
     	if (getFareIDResult != null) {
			// This can be the first allocation when no components exist. A fare with only a fare
			// ID still produces a map holding just FARE_ID.
			if (LIST_FARE == null) {
	         	LIST_FARE= new DataMap( new HashMap( 3, (float).75 ) );
	    	}
	    	LIST_FARE.put(Tags.FARE_ID, getFareIDResult);
		}

		// The result is null when there are neither components nor a fare ID, which makes the
		// caller drop this fare.
		return LIST_FARE;
	}

	/**
	 * Maps a backend id to the numeric fare identifier stored under FARE_ID, or returns null to
	 * omit it. It receives the map built so far, which may be null.
	 */
	protected abstract Integer getFareID(DataMap LIST_FARE, String backendId);

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT(DataMap LIST_FARE_COMPONENT, FareComponent fareComponents) {
		// get data from root
		Integer fareComponents_fareComponentIndex = fareComponents.getFareComponentIndex();
		// The four sources read here each feed a separate output key: FARE_COMPONENT_ID,
		// LIST_CATEGORY and FARE_ATTRIBUTES. Each is handled independently below.
		Iterator fareComponents_fareNotes = fareComponents.getFareNotesIterator();
		PartialTripPricingInfo fareComponents_pricingInfo = fareComponents.getPricingInfo();
		OriginDestination fareComponents_originDestination = fareComponents.getOriginDestination();
	
		// object creation 
		if (fareComponents_fareComponentIndex != null) {
         // Failures while creating or filling the map go to invalidData instead of propagating, so
         // the rest of the component is still converted.
         try {
		    if (LIST_FARE_COMPONENT == null) {
		      LIST_FARE_COMPONENT= new DataMap( new HashMap( 4, (float).75 ) );
		    }
		    LIST_FARE_COMPONENT.put(Tags.FARE_COMPONENT_ID, fareComponents_fareComponentIndex);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		// LIST_CATEGORY is written only when the component has at least one fare note. An empty
		// iterator leaves the key absent rather than writing an empty list.
		if((fareComponents_fareNotes != null) && fareComponents_fareNotes.hasNext()) {
			if (LIST_FARE_COMPONENT == null) {
	         	LIST_FARE_COMPONENT= new DataMap( new HashMap( 4, (float).75 ) );
	    	}
    		// As with fares, notes that convert to null, for example non-standardized notes, are
    		// skipped, so the list can be shorter than getFareNotesSize().
    		DataList targetCollection_LIST_CATEGORY = new DataList(fareComponents.getFareNotesSize());
    		LIST_FARE_COMPONENT.put(Tags.LIST_CATEGORY, targetCollection_LIST_CATEGORY);
			for (Iterator itFareNotes = fareComponents_fareNotes; itFareNotes.hasNext();) {
				FareNote fareNotes = (FareNote)itFareNotes.next();
				
				DataMap LIST_CATEGORY = null;
				LIST_CATEGORY = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORY(null, fareNotes);
				
				if(LIST_CATEGORY != null){
	 				targetCollection_LIST_CATEGORY.add(LIST_CATEGORY);
	 			}
			}
		}
	
		// Pricing info and origin/destination are combined into one attribute map. The result is
		// null when the pricing info is not the air partial-trip type or holds no usable values.
		DataMap FARE_ATTRIBUTES = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES(null, fareComponents_pricingInfo, fareComponents_originDestination);
		if (FARE_ATTRIBUTES != null) {
			if (LIST_FARE_COMPONENT == null) {
	         	LIST_FARE_COMPONENT= new DataMap( new HashMap( 4, (float).75 ) );
	    	}
			LIST_FARE_COMPONENT.put(Tags.FARE_ATTRIBUTES, FARE_ATTRIBUTES);
		}
	
		// The result is null when the component has no index, no convertible notes and no
		// attributes.
		return LIST_FARE_COMPONENT;
	}

	/**
	 * Hook called with any exception thrown while a value is being put into a map. The conversion
	 * continues after it returns, unless the implementation throws.
	 */
	protected abstract void invalidData(Exception e);

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORY(DataMap LIST_CATEGORY, FareNote fareNotes) {
  		// Only AirStandardizedFareNote is converted. Other FareNote subtypes return the argument
  		// unchanged, which is null from the caller, so those notes are dropped.
  		if(fareNotes instanceof AirStandardizedFareNote)
    	{
  			LIST_CATEGORY = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORYAirFareNote(LIST_CATEGORY,(AirStandardizedFareNote)fareNotes);
    	}

		return LIST_CATEGORY;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES(DataMap FARE_ATTRIBUTES, PartialTripPricingInfo pricingInfo, OriginDestination originDestination) {
  		// A null or non-air pricing info returns the argument, null from the caller, so the origin
  		// and destination alone never produce FARE_ATTRIBUTES.
  		if(pricingInfo instanceof AirFarePartialTripPricingInfo)
    	{
  			FARE_ATTRIBUTES = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTESAirFareNotes(FARE_ATTRIBUTES,(AirFarePartialTripPricingInfo)pricingInfo, originDestination);
    	}

		return FARE_ATTRIBUTES;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORYAirFareNote(DataMap LIST_CATEGORY, AirStandardizedFareNote fareNotes) {
		// get data from root 
		AirFareNoteCategoryEnum fareNotes_category = fareNotes.getCategory();
		// The content text is read null-safely, so a note with only a category still yields a map
		// with code and name.
		FareNoteContent fareNotes_content = fareNotes.getContent();
		FareNoteText fareNotes_content_text = (fareNotes_content != null) ? fareNotes_content.getText() : null;
	
		// object creation 
	    String getAirFareNoteCategoryCodeResult = null;
     	// LIST_CATEGORY is null on this first lookup, because the caller passes null. The code
     	// lookup only runs for a non-null category.
     	if (fareNotes_category != null)  getAirFareNoteCategoryCodeResult = getAirFareNoteCategoryCode(LIST_CATEGORY, fareNotes_category);
     	if (getAirFareNoteCategoryCodeResult != null) {
			if (LIST_CATEGORY == null) {
	         	LIST_CATEGORY= new DataMap( new HashMap( 3, (float).75 ) );
	    	}
	    	LIST_CATEGORY.put(Tags.RULE_CATEGORY_CODE, getAirFareNoteCategoryCodeResult);
		}
	    String getAirFareNoteCategoryNameResult = null;
     	// The name lookup gets the map that may already hold RULE_CATEGORY_CODE, so
     	// implementations see the code result when there is one.
     	if (fareNotes_category != null)  getAirFareNoteCategoryNameResult = getAirFareNoteCategoryName(LIST_CATEGORY, fareNotes_category);
     	if (getAirFareNoteCategoryNameResult != null) {
			if (LIST_CATEGORY == null) {
	         	LIST_CATEGORY= new DataMap( new HashMap( 3, (float).75 ) );
	    	}
	    	LIST_CATEGORY.put(Tags.NAME, getAirFareNoteCategoryNameResult);
		}
	
		// Polymorphic fields 
		if(fareNotes_content_text != null)
		{	
			// The text loader receives the map and may return it with LIST_CONTENT added. It may
			// also create the map itself when both lookups returned null.
			LIST_CATEGORY = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORYAirFareNoteContentContext(LIST_CATEGORY, fareNotes_content_text);
		}

		return LIST_CATEGORY;
	}

	/**
	 * Returns the code stored under RULE_CATEGORY_CODE for a category, or null to omit it. The map
	 * argument may be null.
	 */
	protected abstract String getAirFareNoteCategoryCode(DataMap LIST_CATEGORY, AirFareNoteCategoryEnum category);

	/**
	 * Returns the display name stored under NAME for a category, or null to omit it. The map
	 * argument may be null or already hold the code.
	 */
	protected abstract String getAirFareNoteCategoryName(DataMap LIST_CATEGORY, AirFareNoteCategoryEnum category);

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTESAirFareNotes(DataMap FARE_ATTRIBUTES, AirFareGlobalPricingInfo pricingInfo, OriginDestination originDestination) {
		// get data from root 
		String pricingInfo_fareClass = pricingInfo.getFareClass();
		String pricingInfo_fareBasis = pricingInfo.getFareBasis();
		CodeDescriptor pricingInfo_fareType = pricingInfo.getFareType();
		AirFareRecord pricingInfo_fareRecord = pricingInfo.getFareRecord();
		// Tariff number, pricing unit and rule are all read through the fare record, so a null
		// fare record removes TARIF, PRICING_UNIT and RULE together.
		String pricingInfo_fareRecord_tariffNumber = (pricingInfo_fareRecord != null) ? pricingInfo_fareRecord.getTariffNumber() : null;
		CodeDescriptor pricingInfo_pricedTravellerType = pricingInfo.getPricedTravellerType();
		String pricingInfo_fareRecord_pricingUnit = (pricingInfo_fareRecord != null) ? pricingInfo_fareRecord.getPricingUnit() : null;
		CodeDescriptor pricingInfo_airline = pricingInfo.getAirline();
		CodeDescriptor pricingInfo_fareRecord_rule = (pricingInfo_fareRecord != null) ? pricingInfo_fareRecord.getRule() : null;
		String pricingInfo_fareRecord_rule_name = (pricingInfo_fareRecord_rule != null) ? pricingInfo_fareRecord_rule.getName() : null;
		CodeDescriptor pricingInfo_requestedTravellerType = pricingInfo.getRequestedTravellerType();
		Iterator pricingInfo_discounts = pricingInfo.getDiscountsIterator();
	
		// object creation 
		DataMap BOOKING_CLASS = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_BOOKING_CLASS(null, pricingInfo_fareClass);
		// Each attribute is added only when its value or sub-map is non-null. The first non-null
		// one allocates FARE_ATTRIBUTES, so the method returns null if all of them are absent.
		if (BOOKING_CLASS != null) {
			if (FARE_ATTRIBUTES == null) {
	         	FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
	    	}
			FARE_ATTRIBUTES.put(Tags.BOOKING_CLASS, BOOKING_CLASS);
		}
	
		// Fare basis is stored as a plain string, unlike booking class, which is wrapped in a map
		// under CODE.
		if (pricingInfo_fareBasis != null) {
         try {
		    if (FARE_ATTRIBUTES == null) {
		      FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
		    }
		    FARE_ATTRIBUTES.put(Tags.FARE_BASIS, pricingInfo_fareBasis);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		// The fare type sub-map holds CODE and NAME. It is null when the descriptor is null or has
		// neither value.
		DataMap FARE_TYPE = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FARE_TYPE(null, pricingInfo_fareType);
		if (FARE_TYPE != null) {
			if (FARE_ATTRIBUTES == null) {
	         	FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
	    	}
			FARE_ATTRIBUTES.put(Tags.FARE_TYPE, FARE_TYPE);
		}
	
		// The tariff number is copied under the TARIF key as a string.
		if (pricingInfo_fareRecord_tariffNumber != null) {
         try {
		    if (FARE_ATTRIBUTES == null) {
		      FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
		    }
		    FARE_ATTRIBUTES.put(Tags.TARIF, pricingInfo_fareRecord_tariffNumber);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		DataMap PASSENGER_TYPE = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_PASSENGER_TYPE(null, pricingInfo_pricedTravellerType);
		if (PASSENGER_TYPE != null) {
			if (FARE_ATTRIBUTES == null) {
	         	FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
	    	}
			FARE_ATTRIBUTES.put(Tags.PASSENGER_TYPE, PASSENGER_TYPE);
		}
	
		if (pricingInfo_fareRecord_pricingUnit != null) {
         try {
		    if (FARE_ATTRIBUTES == null) {
		      FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
		    }
		    FARE_ATTRIBUTES.put(Tags.PRICING_UNIT, pricingInfo_fareRecord_pricingUnit);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		// Flight info combines the component's origin and destination with the airline from
		// pricing info. The airline alone is enough to create it.
		DataMap FLIGHT_INFO = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO(null, originDestination, pricingInfo_airline);
		if (FLIGHT_INFO != null) {
			if (FARE_ATTRIBUTES == null) {
	         	FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
	    	}
			FARE_ATTRIBUTES.put(Tags.FLIGHT_INFO, FLIGHT_INFO);
		}
	
		// RULE prefers the rule's name and falls back to its code. A rule with name null and code
		// set writes the code, a rule with both set writes the name, and a rule with neither
		// writes nothing.
		if (pricingInfo_fareRecord_rule_name != null) {
         try {
		    if (FARE_ATTRIBUTES == null) {
		      FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
		    }
		    FARE_ATTRIBUTES.put(Tags.RULE, pricingInfo_fareRecord_rule_name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		} else {
			// The rule descriptor is checked again here because the else branch also runs when the
			// rule itself is null.
			String pricingInfo_fareRecord_rule_code = (pricingInfo_fareRecord_rule != null) ? pricingInfo_fareRecord_rule.getCode() : null;
			if (pricingInfo_fareRecord_rule_code != null) {
         try {
			    if (FARE_ATTRIBUTES == null) {
			      FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
			    }
			    FARE_ATTRIBUTES.put(Tags.RULE, pricingInfo_fareRecord_rule_code);
			  } catch (Exception e) {
			    invalidData(e);
			  }
			}
		}
	
		// The null check here is required, because the requested passenger type loader reads code
		// and name without guarding its argument.
		if (pricingInfo_requestedTravellerType != null) {
			DataMap REQUESTED_PASSENGER_TYPE = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_REQUESTED_PASSENGER_TYPE(null, pricingInfo_requestedTravellerType);
			if (REQUESTED_PASSENGER_TYPE != null) {
				if (FARE_ATTRIBUTES == null) {
	         	FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
	    	}
				FARE_ATTRIBUTES.put(Tags.REQUESTED_PASSENGER_TYPE, REQUESTED_PASSENGER_TYPE);
			}
		}
	
		// Discounts become a list of code/name maps. The key is written only when at least one
		// discount exists, even if every entry is later skipped.
		if((pricingInfo_discounts != null) && pricingInfo_discounts.hasNext()) {
			if (FARE_ATTRIBUTES == null) {
	         	FARE_ATTRIBUTES= new DataMap( new HashMap( 15, (float).75 ) );
	    	}
    		DataList targetCollection_LIST_REQUESTED_DISCOUNTS = new DataList(pricingInfo.getDiscountsSize());
    		FARE_ATTRIBUTES.put(Tags.LIST_REQUESTED_DISCOUNTS, targetCollection_LIST_REQUESTED_DISCOUNTS);
			for (Iterator itDiscounts = pricingInfo_discounts; itDiscounts.hasNext();) {
				CodeDescriptor discounts = (CodeDescriptor)itDiscounts.next();
				
				DataMap LIST_REQUESTED_DISCOUNTS = null;
				// Each discount element is dereferenced directly, so the iterator is expected to
				// yield non-null CodeDescriptor values.
				String discounts_code = discounts.getCode();
				String discounts_name = discounts.getName();
				// A discount without a code is skipped entirely. loadCodeDescriptorType writes
				// CODE unconditionally, so this check is what keeps a null code out of the entry.
				if (discounts_code != null) {
					LIST_REQUESTED_DISCOUNTS = loadCodeDescriptorType(null, discounts_code, discounts_name);
				}
				if(LIST_REQUESTED_DISCOUNTS != null){
	 				targetCollection_LIST_REQUESTED_DISCOUNTS.add(LIST_REQUESTED_DISCOUNTS);
	 			}
			}
		}
	
		// The result is null when none of the attribute sources produced a value.
		return FARE_ATTRIBUTES;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORY_LIST_CONTENT(DataMap LIST_CONTENT, FareNoteLine lines) {
		// get data from root
		Integer lines_indentationLevel = lines.getIndentationLevel();
		// Indentation level and free text are independent. A line with only one of them still
		// yields a map with that single key.
		String lines_freeText = lines.getFreeText();
	
		// object creation 
		if (lines_indentationLevel != null) {
         // The indentation level is stored as the Integer from the line, unchanged.
         try {
		    if (LIST_CONTENT == null) {
		      LIST_CONTENT= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    LIST_CONTENT.put(Tags.INDENTATION_LEVEL, lines_indentationLevel);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		if (lines_freeText != null) {
         try {
		    if (LIST_CONTENT == null) {
		      LIST_CONTENT= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    LIST_CONTENT.put(Tags.CONTENT, lines_freeText);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		// The result is null for a line with neither value, and the caller then leaves it out of
		// LIST_CONTENT.
		return LIST_CONTENT;
	}

	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORYAirFareNoteContentContext(DataMap LIST_CATEGORY, FareNoteText text) {
   		// Only ComplexFareNoteText contributes content lines. Other text types leave LIST_CATEGORY
   		// as it was, possibly null.
   		if(text instanceof ComplexFareNoteText)
    	{
  			LIST_CATEGORY = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORYAirComplexFareNoteText(LIST_CATEGORY,(ComplexFareNoteText)text);
    	}

		return LIST_CATEGORY;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_BOOKING_CLASS(DataMap BOOKING_CLASS, String fareClass){
		// object creation 
		if (fareClass != null) {
         // The booking class map holds only CODE, taken from the fare class, so its initial
         // capacity is 1.
         try {
		    if (BOOKING_CLASS == null) {
		      BOOKING_CLASS= new DataMap( new HashMap( 1, (float).75 ) );
		    }
		    BOOKING_CLASS.put(Tags.CODE, fareClass);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return BOOKING_CLASS;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FARE_TYPE(DataMap FARE_TYPE, CodeDescriptor fareType){
		// get data from root
		String fareType_code = (fareType != null) ? fareType.getCode() : null;
		// Both parts are read null-safely, so a null descriptor gives a null result rather than an
		// empty map.
		String fareType_name = (fareType != null) ? fareType.getName() : null;
	
		// object creation 
		if (fareType_code != null) {
         try {
		    if (FARE_TYPE == null) {
		      FARE_TYPE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    FARE_TYPE.put(Tags.CODE, fareType_code);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		// The name is written independently of the code. A descriptor with only a name yields a
		// map with just NAME.
		if (fareType_name != null) {
         try {
		    if (FARE_TYPE == null) {
		      FARE_TYPE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    FARE_TYPE.put(Tags.NAME, fareType_name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return FARE_TYPE;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_PASSENGER_TYPE(DataMap PASSENGER_TYPE, CodeDescriptor pricedTravellerType){
		// get data from root
		String pricedTravellerType_code = (pricedTravellerType != null) ? pricedTravellerType.getCode() : null;
		// This has the same null-safe code/name shape as the fare type, but it reads the priced
		// traveller type.
		String pricedTravellerType_name = (pricedTravellerType != null) ? pricedTravellerType.getName() : null;
	
		// object creation 
		if (pricedTravellerType_code != null) {
         try {
		    if (PASSENGER_TYPE == null) {
		      PASSENGER_TYPE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    PASSENGER_TYPE.put(Tags.CODE, pricedTravellerType_code);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		if (pricedTravellerType_name != null) {
         try {
		    if (PASSENGER_TYPE == null) {
		      PASSENGER_TYPE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    PASSENGER_TYPE.put(Tags.NAME, pricedTravellerType_name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return PASSENGER_TYPE;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO(DataMap FLIGHT_INFO,OriginDestination originDestination,CodeDescriptor airline){
		// get data from root
		Location originDestination_destination = (originDestination != null) ? originDestination.getDestination() : null;
		// Each location descriptor is reached through two optional levels, the endpoint and its
		// location. A gap at either level gives null for that side.
		CodeDescriptor originDestination_destination_location = (originDestination_destination != null) ? originDestination_destination.getLocation() : null;
		Location originDestination_origin = (originDestination != null) ? originDestination.getOrigin() : null;
		CodeDescriptor originDestination_origin_location = (originDestination_origin != null) ? originDestination_origin.getLocation() : null;
	
		// object creation 
		DataMap DESTINATION = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO_DESTINATION(null, originDestination_destination_location);
		// DESTINATION is added before ORIGIN. The resulting keys are in a HashMap-backed map, so
		// this order is not kept in the output.
		if (DESTINATION != null) {
			if (FLIGHT_INFO == null) {
	         	FLIGHT_INFO= new DataMap( new HashMap( 4, (float).75 ) );
	    	}
			FLIGHT_INFO.put(Tags.DESTINATION, DESTINATION);
		}
	
		// The origin sub-map is built the same way as the destination from its own location
		// descriptor.
		DataMap ORIGIN = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO_ORIGIN(null, originDestination_origin_location);
		if (ORIGIN != null) {
			if (FLIGHT_INFO == null) {
	         	FLIGHT_INFO= new DataMap( new HashMap( 4, (float).75 ) );
	    	}
			FLIGHT_INFO.put(Tags.ORIGIN, ORIGIN);
		}
	
		// The airline descriptor is passed in directly from pricing info, not from
		// origin/destination.
		DataMap AIRLINE = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO_AIRLINE(null, airline);
		if (AIRLINE != null) {
			if (FLIGHT_INFO == null) {
	         	FLIGHT_INFO= new DataMap( new HashMap( 4, (float).75 ) );
	    	}
			FLIGHT_INFO.put(Tags.AIRLINE, AIRLINE);
		}
	
		return FLIGHT_INFO;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_REQUESTED_PASSENGER_TYPE(DataMap REQUESTED_PASSENGER_TYPE, CodeDescriptor requestedTravellerType){
		// get data from root
		String requestedTravellerType_code = requestedTravellerType.getCode();
		// There is no null check on the argument. The only caller in this class guarantees a
		// non-null descriptor.
		String requestedTravellerType_name = requestedTravellerType.getName();
	
		// object creation 
		if (requestedTravellerType_code != null) {
         try {
		    if (REQUESTED_PASSENGER_TYPE == null) {
		      REQUESTED_PASSENGER_TYPE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    REQUESTED_PASSENGER_TYPE.put(Tags.CODE, requestedTravellerType_code);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		if (requestedTravellerType_name != null) {
         try {
		    if (REQUESTED_PASSENGER_TYPE == null) {
		      REQUESTED_PASSENGER_TYPE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    REQUESTED_PASSENGER_TYPE.put(Tags.NAME, requestedTravellerType_name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return REQUESTED_PASSENGER_TYPE;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadCodeDescriptorType(DataMap CodeDescriptorType, String code, String name){
		// object creation 
         try {
		    // CODE is put even when code is null. Callers are expected to pass a non-null code, as
		    // the discount loop does.
		    if (CodeDescriptorType == null) {
		      CodeDescriptorType= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    CodeDescriptorType.put(Tags.CODE, code);
		  } catch (Exception e) {
		    invalidData(e);
		  }
	
		// The name is optional. Without it, the map holds only CODE.
		if (name != null) {
         try {
		    if (CodeDescriptorType == null) {
		      CodeDescriptorType= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    CodeDescriptorType.put(Tags.NAME, name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return CodeDescriptorType;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORYAirComplexFareNoteText(DataMap LIST_CATEGORY, ComplexFareNoteText text){
		// get data from root 
		Iterator text_lines = text.getLinesIterator();
	
		// object creation 
		if((text_lines != null) && text_lines.hasNext()) {
			// An initial capacity of 1 is used when this method creates the map itself, which
			// happens only when the category code and name were both absent.
			if (LIST_CATEGORY == null) {
	         	LIST_CATEGORY= new DataMap( new HashMap( 1, (float).75 ) );
	    	}
    		// Lines that convert to null are skipped, so LIST_CONTENT can hold fewer entries than
    		// getLinesSize().
    		DataList targetCollection_LIST_CONTENT = new DataList(text.getLinesSize());
    		LIST_CATEGORY.put(Tags.LIST_CONTENT, targetCollection_LIST_CONTENT);
			for (Iterator itLines = text_lines; itLines.hasNext();) {
				FareNoteLine lines = (FareNoteLine)itLines.next();
				
				DataMap LIST_CONTENT = null;
				// Each line gets its own fresh map. Indentation and text are kept per line rather
				// than merged.
				LIST_CONTENT = loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_LIST_CATEGORY_LIST_CONTENT(null, lines);
				
				if(LIST_CONTENT != null){
	 				targetCollection_LIST_CONTENT.add(LIST_CONTENT);
	 			}
			}
		}
	
		return LIST_CATEGORY;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO_DESTINATION(DataMap DESTINATION, CodeDescriptor location){
		// get data from root
		String location_code = (location != null) ? location.getCode() : null;
		// The destination map is built only from the location descriptor's code and name. Other
		// location data is not copied.
		String location_name = (location != null) ? location.getName() : null;
	
		// object creation 
		if (location_code != null) {
         try {
		    if (DESTINATION == null) {
		      DESTINATION= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    DESTINATION.put(Tags.CODE, location_code);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		if (location_name != null) {
         try {
		    if (DESTINATION == null) {
		      DESTINATION= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    DESTINATION.put(Tags.NAME, location_name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return DESTINATION;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO_ORIGIN(DataMap ORIGIN, CodeDescriptor location){
		// get data from root
		String location_code = (location != null) ? location.getCode() : null;
		// The same shape as the destination: null-safe code and name, with a null result when both
		// are absent.
		String location_name = (location != null) ? location.getName() : null;
	
		// object creation 
		if (location_code != null) {
         try {
		    if (ORIGIN == null) {
		      ORIGIN= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    ORIGIN.put(Tags.CODE, location_code);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		if (location_name != null) {
         try {
		    if (ORIGIN == null) {
		      ORIGIN= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    ORIGIN.put(Tags.NAME, location_name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return ORIGIN;
	}

	/**
	 * Converts root to target
	 * 
	 * @param   target
	 * @param   root
	 * @return  the target
	 */
	protected DataMap loadFareRulesOutput_LIST_FARE_LIST_FARE_COMPONENT_FARE_ATTRIBUTES_FLIGHT_INFO_AIRLINE(DataMap AIRLINE, CodeDescriptor airline){
		// get data from root
		String airline_code = (airline != null) ? airline.getCode() : null;
		// The airline code and name each fill a key independently, and a null descriptor yields a
		// null map.
		String airline_name = (airline != null) ? airline.getName() : null;
	
		// object creation 
		if (airline_code != null) {
         try {
		    if (AIRLINE == null) {
		      AIRLINE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    AIRLINE.put(Tags.CODE, airline_code);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		if (airline_name != null) {
         try {
		    if (AIRLINE == null) {
		      AIRLINE= new DataMap( new HashMap( 3, (float).75 ) );
		    }
		    AIRLINE.put(Tags.NAME, airline_name);
		  } catch (Exception e) {
		    invalidData(e);
		  }
		}
	
		return AIRLINE;
	}

}
