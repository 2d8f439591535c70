/*
 * Carries a message and a cause unchecked, for callers such as get1AXMLTarget whose signatures
 * declare no checked exception.
 */
package com.dalrotia.ocg.util.api;

/**
 * Unchecked error of an {@link AmadeusVerbHandler}, raised where a checked {@link ApiException} cannot be thrown,
 * e.g. when its 1A XML target cannot be built.
 */
public class AmadeusVerbHandlerException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message the detail message
	 * @param cause the cause
	 */
	public AmadeusVerbHandlerException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
