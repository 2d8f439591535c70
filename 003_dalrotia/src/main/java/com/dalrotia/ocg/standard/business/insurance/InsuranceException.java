/*
 * Signals an insurance-service failure, described by a message with an optional cause, by a
 * numeric error code, or by both a message and a code.
 */
package com.dalrotia.ocg.standard.business.insurance;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * 
 * Exception raised by the insurance service.
 *
 */
public class InsuranceException
    extends BaseException
{
    /**
     * Stays null when one of the message-only constructors is used, so callers of getErrorCode
     * must check for null.
     */
    private Integer errorCode = null;
    
	public InsuranceException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
	
	public InsuranceException(String msg)
	{
		super(msg);
	}
	
	public InsuranceException(int errorCode)
	{
		this.errorCode = new Integer(errorCode);
	}
		
	public InsuranceException(String msg, int errorCode)
	{
		super(msg);
		this.errorCode = new Integer(errorCode);
	}
	
    public Integer getErrorCode()
    {
        return errorCode;
    }   
}
