package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * DiscountInformation contains the attributes of the corresponding 
 * complex data type in the domain.
 */
public class DiscountInformation extends DataHashMap {
	/** Tag for pen dis information */
	private static final String PEN_DIS_INFORMATION_TAG = "penDisInformation";
	/** Tag for refernce qualifier */
	private static final String REFERENCE_QUALIFIER_TAG = "referenceQualifier";
	
	/**
	 * Method to get DataMap
	 * @return DataMap
	 */
	public static DataMap buildDataMap() {
		// Returns a new map that is not tied to any DiscountInformation instance.
		return VerbHandler.buildDataMap();
	}

	/**
	 * constructor for DiscountInformation
	 */
	public DiscountInformation() {
		super(VerbHandler.buildDataMap());
	}
	
	/**
	 * Method to create a DiscountInformation holding the given pen dis information.
	 * @param penDisInformation PenDisInformation
	 * @return DiscountInformation
	 */
	public static DiscountInformation newDiscountInformation(PenDisInformation penDisInformation) {
		// This factory is the same as calling the public constructor and then
		// setPenDisInformation.
		DiscountInformation discountInformation = new DiscountInformation();
		discountInformation.setPenDisInformation(penDisInformation);
		return discountInformation;
	}
	
	/**
	 * Method to populate PenDisInformation object.
	 * @param penDisInformation PenDisInformation
	 */
	public void setPenDisInformation(PenDisInformation penDisInformation) {
		// Stores the wrapped object's DataMap rather than the object itself. A null argument
		// throws NullPointerException.
		put(PEN_DIS_INFORMATION_TAG, penDisInformation.getDataMap());
	}
	
	/**
	 * Method to populate ReferenceQualifier object.
	 * @param referenceQualifier ReferenceQualifier
	 */
	public void setReferenceQualifier(ReferenceQualifier referenceQualifier) {
		// As with pen dis information, the DataMap is stored and a null argument throws
		// NullPointerException.
		put(REFERENCE_QUALIFIER_TAG, referenceQualifier.getDataMap());
	}
	
}
