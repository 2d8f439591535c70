/*
 * Pairs a code string with a name string as a plain mutable holder. Both stay null until their
 * setters are called.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription;

public class CodeDescriptor {
	/** name */
	private String name;
	
	/** code */
	private String code;
	
	public String getName() {
		return name;
	}

	/**
	 * @param Name
	 */
	public void setName(String Name) {
		name = Name;
	}

	public String getCode() {
		return code;
	}

	/**
	 * @param Code
	 */
	public void setCode(String Code) {
		code = Code;
	}

}
