package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade;

/**
 * Defines all tags that may be used as input tags in the
 * TicketChanger Eligible Flight Service.
 *
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.ticketchanger.Tags {

	/** The tag LIST_ELEMENT_UPDATE. */
	String LIST_ELEMENT_UPDATE = "LIST_ELEMENT_UPDATE";
	/** The tag TYPE. */
	String TYPE = "TYPE";
	/** The tag ITEM_ID. */
	String ITEM_ID = "ITEM_ID";

	/** The tag LIST_SEGMENT_UPDATE. */
	String LIST_SEGMENT_UPDATE = "LIST_SEGMENT_UPDATE";
	/** The tag RBD. */
	String RBD = "RBD";

	/** The tag LIST_AVAILABILITY_OPTIONS. */
	String LIST_AVAILABILITY_OPTIONS = "LIST_AVAILABILITY_OPTIONS";
	/** The tag ALLOW_WAITLIST. */
	String ALLOW_WAITLIST = "ALLOW_WAITLIST";
	/** The tag ALLOW_MARRIED_SEGMENT_BREAK. */
	String ALLOW_MARRIED_SEGMENT_BREAK = "ALLOW_MARRIED_SEGMENT_BREAK";

	/** The tag LIST_SEGMENT_GROUPINGS. */
	String LIST_SEGMENT_GROUPINGS = "LIST_SEGMENT_GROUPINGS";
	/** The tag GROUPING_TYPE. */
	String GROUPING_TYPE = "GROUPING_TYPE";

	/** The tag USE_NUMBER_OF_TRAVELLERS. */
	String USE_NUMBER_OF_TRAVELLERS="USE_NUMBER_OF_TRAVELLERS";

	/** The tag MAXIMUM_MOVE_DOWN_COUNT. */
	String MAXIMUM_MOVE_DOWN_COUNT="MAXIMUM_MOVE_DOWN_COUNT";

	/**The tag ELIGIBLE_TO_UPGRADE*/
	String TAG_ELIGIBLE_TO_UPGRADE = "ELIGIBLE_TO_UPGRADE";

	/**The tag NON_ELIGIBLE_TO_UPGRADE_REASON*/
	String TAG_NON_ELIGIBLE_TO_UPGRADE_REASON = "NON_ELIGIBLE_TO_UPGRADE_REASON";
	
	/**The tag LIST_CABIN*/
	String TAG_LIST_CABIN = "LIST_CABIN";

}
