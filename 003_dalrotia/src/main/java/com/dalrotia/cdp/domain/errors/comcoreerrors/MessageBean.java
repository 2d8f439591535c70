/*
 * Bean filled by the digester with one message and its code, read back through the getters.
 */
package com.dalrotia.cdp.domain.errors.comcoreerrors;

/**
 * One Error entry of the error messages file: a message and the code it maps to.
 */
public class MessageBean {

	private String message;
	private String code;

	//Setter Methods (called by the digester)
	public void setMessage(String message) {
		this.message = message;
	}
	public void setCode(String code) {
		this.code = code;
	}

	//Getter Methods
	public String getMessage() {
		return message;
	}
	public String getCode() {
		return code;
	}

}
