/*
 * Holds one static helper joining two element ids with "_" into a combined recommendation id; the
 * private constructor keeps the class from being instantiated.
 */
package com.dalrotia.jcp.business.webfare.helper;

/**
 * Helpers on the identifiers of the web fare offers.
 */
public final class OfferHelperServiceProxy {

	/** Joins the element ids of a merged recommendation id. */
	public static final String RECOMMENDATION_ID_SEPARATOR = "_";

	private OfferHelperServiceProxy() {
	}

	/**
	 * Merges the ids of the outbound and the inbound elements into the id of the recommendation
	 * that combines them, for example "12" and "34" give "12_34".
	 * @param elementId1 the id of the outbound element
	 * @param elementId2 the id of the inbound element
	 * @return the id of the combined recommendation
	 */
	public static String mergeRecommendationIds(String elementId1, String elementId2) {
		// Plain concatenation turns a null id into the text "null", so "12" and null give
		// "12_null".
		return elementId1 + RECOMMENDATION_ID_SEPARATOR + elementId2;
	}
}
