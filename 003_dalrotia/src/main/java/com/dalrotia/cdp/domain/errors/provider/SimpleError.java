/*
 * Bean filled by the digester with a provider's error code and message, read back through the
 * getters.
 */
package com.dalrotia.cdp.domain.errors.provider;

/**
 * One error of a provider as read from the error file: the provider's code and its message.
 */
public class SimpleError {

	private String code;
	private String message;

	//Setter Methods (called by the digester)
	public void setCode(String code) {
		this.code = code;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	//Getter Methods
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}

}
