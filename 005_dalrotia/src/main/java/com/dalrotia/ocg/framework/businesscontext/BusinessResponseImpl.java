/*
 * Base class that stores the errors of a business response in one field; subclasses add their own
 * data. The list is null until the constructor or the setter gives one, and the same list object
 * is kept.
 */
package com.dalrotia.ocg.framework.businesscontext;

import com.dalrotia.ocg.framework.error.ErrorList;

/**
 * Base of the business responses: it holds the error list.
 */
public abstract class BusinessResponseImpl implements BusinessResponse
{
    private ErrorList m_errorList;

    /**
     * A response with no error list.
     */
    public BusinessResponseImpl()
    {
    }

    /**
     * @param errorList The errors of the process
     */
    public BusinessResponseImpl(ErrorList errorList)
    {
        m_errorList = errorList;
    }

    public ErrorList getErrorList()
    {
        return m_errorList;
    }

    public void setErrorList(ErrorList errorList)
    {
        m_errorList = errorList;
    }
}
