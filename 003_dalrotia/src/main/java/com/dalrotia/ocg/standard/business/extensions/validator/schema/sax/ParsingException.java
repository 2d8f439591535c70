/*
 * Exception type for schema parsing and resolution failures, carrying an optional message and
 * cause.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class ParsingException extends BaseException
{
	
    public ParsingException()
    {
	 super();
    }

    public ParsingException(String msg, Throwable cause)
    {
	 super(msg, cause);
    }	
}
