package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.error;

/**
 * Represents an Error in a DCS response.
 * 
 */
public interface DCSError {

    /**
     * Fixed value used to identify error of no warning code was found.
     */
    public static final String ERROR_CODE = "EC";

    /**
     * Fixed value used to identify a warning code.
     */
    public static final String WARNING_CODE = "WEC";

    /**
     * Fixed value to identify mutually defined warning.
     */
    public static final String MUTUALLY_DEFINED_WARNING = "WZZ";

    /**
     * Fixed value to identify mutually defined error.
     */
    public static final String MUTUALLY_DEFINED = "ZZZ";
    
	/**
	 * Compare with the constants above using equals, not ==, since == only matches the identical
	 * String instance.
	 */
	public String getErrorCode();

    public String getErrorCategory();

    /**
     * Free text for this error sits in the description's list of lines.
     */
    public ErrorWarningDescription getErrorWarningDescription();

}
