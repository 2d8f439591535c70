package com.dalrotia.ocg.standard.access.interfaces.fare.farerules;

/**
 * One rule category of a fare component, with its text.
 */
public interface FareRule {

	/** @return the rule category code */
	String getFareRuleCategoryCode();

	/** @return the rule category name */
	String getFareRuleCategoryName();

	/** @return the lines of the rule text */
	String[] getListFareNoteContent();
}
