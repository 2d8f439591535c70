/*
 * Holds one flattened error entry: a general error code and component paired with a single
 * provider-specific code and message. Fields start as empty strings, so getters return null only
 * if a setter was given null. The setters are protected, so only this package or subclasses fill
 * them; ProviderErrors does so while loading its table.
 */
package com.dalrotia.cdp.domain.errors.provider;

import java.io.Serializable;

/**
 * Represents an error pojo keeping all the pertinent information within
 */
public class ErrorPojo implements Serializable {

	private String code;
	private String component;
	private String providerCode;
	private String providerMessage;

	
	//Constructor
	public ErrorPojo () {
		code = "";
		component = "";
		providerCode = "";
		providerMessage = "";
	}
	
	//Setter Methods
	protected void setCode(String code) {
		this.code = code;
	}
	protected void setComponent(String component) {
		this.component = component;
	}
	protected void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}
	protected void setProviderMessage(String providerMsg) {
		this.providerMessage = providerMsg;
	}
	
	//Getter Methods
	public String getCode () {
		return code;
	}
	public String getComponent() {
		return component;
	}
	public String getProviderCode() {
		return providerCode;
	}
	public String getProviderMessage() {
		return providerMessage;
	}	
	
}
