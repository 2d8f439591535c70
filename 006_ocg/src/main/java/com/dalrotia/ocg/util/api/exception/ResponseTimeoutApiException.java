package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class ResponseTimeoutApiException extends ApiException
{
	private static final long serialVersionUID = -5992624676132026911L;
	
	/**
	 * There is no no-arg constructor here, unlike the sibling exceptions.
	 */
	public ResponseTimeoutApiException(String message)
	{
		super(true, 0, message);
	}
	
	/**
	 * @param message the details of the timeout
	 * @param initialCause the cause of this exception
	 */
	public ResponseTimeoutApiException(String message, Throwable initialCause)
	{
		super(true, 0, message, initialCause);
	}

	/**
	 * Prints the stack trace of the exception.
	 * <br><br><b>Note</b>: if an initial exception was set, it is the <b>stack trace of this initial exception</b> that is printed.
	 */
	public void printStackTrace(PrintWriter s)
	{
        StringBuffer sb = new StringBuffer(this.getClass().getName());
        sb.append(": ").append(super.getMessage());
		// Without an initial exception, only the header line is printed; this exception's own
		// frames never appear.
		if(this.hasInitialException())
		{
			Throwable ex = this.getInitialException();
	    	StackTraceElement[] ste = ex.getStackTrace();
	        // Only the initial exception's frames are printed, with no "Caused by" line and no
	        // message of its own.
	        for(StackTraceElement element:ste)
	        {
	        	sb.append("\n\tat ").append(element.toString());
	        }
		}
        sb.append('\n');
        s.print(sb.toString());
	}
	
	/**
	 * Prints the stack trace of the exception.
	 * <br><br><b>Note</b>: if an initial exception was set, it is the <b>stack trace of this initial exception</b> that is printed.
	 */
	public void printStackTrace(PrintStream s)
	{
        // Same output as the PrintWriter overload; keep the two in step.
        StringBuffer sb = new StringBuffer(this.getClass().getName());
        sb.append(": ").append(super.getMessage());
		if(this.hasInitialException())
		{
			Throwable ex = this.getInitialException();
	    	StackTraceElement[] ste = ex.getStackTrace();
	        for(StackTraceElement element:ste)
	        {
	        	sb.append("\n\tat ").append(element.toString());
	        }
		}
        sb.append('\n');
        s.print(sb.toString());
	}
}
