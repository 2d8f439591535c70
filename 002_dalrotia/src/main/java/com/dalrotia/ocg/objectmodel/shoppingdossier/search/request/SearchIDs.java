package com.dalrotia.ocg.objectmodel.shoppingdossier.search.request;

/**
 * Bean to store the dossier IDs related to the searched dossier.
 * 
 */
public class SearchIDs {
	
	/**
	 * Control number of the searched Dossier.
	 */
	private String controlNumber;

	/**
	 * Returns the control number of the searched Dossier.
	 * 
	 * @return controlNumber - control number of the searched Dossier.
	 */
	public String getControlNumber() {
		// Null until setControlNumber is called; an empty string is stored as is, not treated as
		// unset.
		return controlNumber;
	}

	/**
	 * Sets the control number.
	 * 
	 * @param controlNumber
	 */
	public void setControlNumber(String controlNumber) {
		this.controlNumber = controlNumber;
	}

}
