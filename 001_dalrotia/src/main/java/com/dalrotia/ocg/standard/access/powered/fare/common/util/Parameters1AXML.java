package com.dalrotia.ocg.standard.access.powered.fare.common.util;

/**
 * Identifiers of the APIv2 backends
 */
public interface Parameters1AXML {
	/**
	 * Each value ends with the suffix of the matching APIv2Backend_ class name, such as OCG_PDT.
	 */
	public static final String API1AXML_OCG_PDT = "APIv2_OCG_PDT";
	
	public static final String API1AXML_OCG_PT = "APIv2_OCG_PT";
	
	public static final String API1AXML_OCG_PRD = "APIv2_OCG_PRD";
	
	public static final String API1AXML_OCG_PROD = "APIv2_OCG_PROD";
	
	public static final String API1AXML_SEP_UAT = "APIv2_SEP_UAT";
}
