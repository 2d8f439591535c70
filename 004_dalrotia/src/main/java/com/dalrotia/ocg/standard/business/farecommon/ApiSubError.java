package com.dalrotia.ocg.standard.business.farecommon;

/**
 * A sub error will contains the code and message (if available) to the calling application. 
 */
public class ApiSubError {
	
	/**
	 * Either field stays null when the constructor that omits it is used.
	 */
	private Integer m_code;
	private String m_message;
	
	public ApiSubError(Integer code) {
		m_code = code;
	}
	
	public ApiSubError(String message) {
		m_message = message;
	}

	public ApiSubError(Integer code, String message) {
		m_code = code;
		m_message = message;
	}
	
	/**
	 * @return integer value reflecting error code, or null if none was given.
	 */
	public Integer getCode() {
		return m_code;
	}

	/**
	 * @return message string that provides additional details on error situations.
	 */
	public String getMessage() {
		return m_message;
	}
	
}
