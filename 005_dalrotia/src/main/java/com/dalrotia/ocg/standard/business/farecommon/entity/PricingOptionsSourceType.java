package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * 
 * <P>This enumerated determine how the pricing options will be retrieved from the database:
 * <br> 
 * <ul>
 * <li>{@link PricingOptionsSourceType#INPUT_ONLY} the pricing options are only coming from the input,
 * there is no corresponding data in the database.</li>
 * <li>{@link PricingOptionsSourceType#BACKEND_ONLY}he pricing options are only coming from the back-end,
 * no input was provided.</li>
 * <li>{@link PricingOptionsSourceType#DB_ONLY} the pricing options are only coming from the database,
 * this is the case of locally managed price command.</li>
 * <li>{@link PricingOptionsSourceType#MIXED}  the exclude commands have been passed in input but also needs to be read from the database. 
 * pricing options need to be re-register (even if they were coming from input) this can occue in the instant pricer scenario.</li>
 * </ul> 
 */
public enum PricingOptionsSourceType {
	/**
	 * Declaration order differs from the order described above. Reordering these constants changes
	 * ordinal() and compareTo results.
	 */
	INPUT_ONLY,
	DB_ONLY,
	MIXED,
	BACKEND_ONLY
}
