package com.dalrotia.jcp.framework.lean.api;

import com.dalrotia.ocg.framework.error.ErrorList;

/**
 * An exception that carries the errors to report for it.
 */
public interface ErrorListCoded
{
    /**
     * @return the errors of the exception
     */
    public ErrorList getErrorList();
}
