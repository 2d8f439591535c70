package com.dalrotia.ocg.framework.businesscontext;

import com.dalrotia.ocg.framework.error.ErrorList;

/**
 * The response of a business process, with the errors it raised.
 */
public interface BusinessResponse
{
    /**
     * @return the errors of the process, or null
     */
    public ErrorList getErrorList();

    /**
     * Sets the errors of the process.
     */
    public void setErrorList(ErrorList errorList);
}
