/*
 * String identifiers for API1AXML backends, each equal to its own constant name; the interface has
 * no methods, so implementing it only brings in these constants.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util;

/**
 * Identifiers of the API1AXML backends
 */
public interface Parameters1AXML {
	public static final String API1AXML_OCG_PDT = "API1AXML_OCG_PDT";
	
	public static final String API1AXML_OCG_PT = "API1AXML_OCG_PT";
	
	public static final String API1AXML_OCG_PRD = "API1AXML_OCG_PRD";
	
	public static final String API1AXML_OCG_PROD = "API1AXML_OCG_PROD";
	
	public static final String API1AXML_SEP_UAT = "API1AXML_SEP_UAT";
}
