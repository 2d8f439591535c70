/*
 * Checked exception for a site context or one of its lists that cannot be built; the two-argument
 * form keeps the cause.
 */
package com.dalrotia.ocg.framework.sitecontext;

/**
 * A site context, or one of its lists, cannot be built.
 */
public class SiteContextException extends Exception
{
    public SiteContextException(String message)
    {
        super(message);
    }

    public SiteContextException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
