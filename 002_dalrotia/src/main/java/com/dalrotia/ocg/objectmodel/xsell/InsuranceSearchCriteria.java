package com.dalrotia.ocg.objectmodel.xsell;

/**
 * Search criteria for insurance products.
 *
 */
public class InsuranceSearchCriteria extends SearchCriteria {

	private static final long serialVersionUID = 1L;

	/**
	 *
	 * Returns a string representation of this object.
	 * @return a string representation of this object
	 */
	public String toString() {
		// This class adds no fields, so only the two values inherited from SearchCriteria are
		// shown.
		return "InsuranceSearchCriteria [getFilterType()=" + getFilterType() + ", getType()=" + getType() + "]";
	}
}
