package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Asks for the rules of a priced fare, or of a fare display line.
 */
public interface DisplayFareRulesRequestInterface extends Request {

	/** @return the index of the fare */
	Integer getFareIndex();

	/** @return the index of the fare component */
	Integer getFareComponentIndex();

	/** @return the codes of the rule categories asked for */
	String[] getListFareRuleCode();

	/** @return the indexes of the rules asked for */
	Integer[] getListFareRuleIndex();

	/** @return true to return the text of the rules */
	Boolean returnFareNoteContent();

	/** @return the fare display line number, with the categories after a "*" */
	String getLineNumber();

	/** @return the corporate codes */
	DataList getListCorporateCode();

	/** @return the office of the rule */
	String getRulePCC();

	/** @return the fare type */
	String getFareType();

	/** @return the fare notes information of the fare */
	DataMap getFareNotesInfo();

	/** @return the date of the purchase conditions */
	Date getPurchaseConditionsDate();
}
