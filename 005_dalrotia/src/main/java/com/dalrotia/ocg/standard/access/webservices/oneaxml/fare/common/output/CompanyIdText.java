/*
 * Holds a company text and its reference number, read from a DataMap or set through the setters.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A company text of the reply and its reference number.
 */
public class CompanyIdText extends ResponseElement {

	String textRefNumber = null;

	String companyIdFreeText = null;

	public CompanyIdText() {
	}

	CompanyIdText(DataMap dataMap) {
		if (dataMap != null) {
			textRefNumber = dataMap.getString("textRefNumber");
			// The text is read from the key companyText; a null map leaves both fields null.
			companyIdFreeText = dataMap.getString("companyText");
		}
	}

	public String getTextRefNumber() {
		return textRefNumber;
	}

	public void setTextRefNumber(String textRefNumber) {
		this.textRefNumber = textRefNumber;
	}

	public String getCompanyIdFreeText() {
		return companyIdFreeText;
	}

	public void setCompanyIdFreeText(String companyIdFreeText) {
		this.companyIdFreeText = companyIdFreeText;
	}
}
