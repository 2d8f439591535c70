/*
 * Root of the fare exception hierarchy, holding an optional internal error id and an optional API
 * sub-error on top of the base exception's message and cause. Subclasses set the id through the
 * constructors and the sub-error through setApiSubError; both stay null when not supplied.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Root class for exceptions raised by Fare component
 */
public abstract class FareBaseException extends BaseException{

    private Integer m_internalErrorId;

    protected String m_subErrorMessage;

    private ApiSubError m_apiSubError;

    /**
     * Each call replaces any sub-error stored before.
     */
    protected void setApiSubError(Integer apiSubErrorCode, String apiSubErrorMessage){
        m_apiSubError = new ApiSubError(apiSubErrorCode, apiSubErrorMessage);
    }
    public FareBaseException(){}

	public FareBaseException(String msg){
        super(msg);
    }

	public FareBaseException(String msg, Throwable cause){
		super(msg,cause);
	}

	public FareBaseException(Integer errorId, String msg){
        super(msg);
        m_internalErrorId = errorId;
    }

	public FareBaseException(Integer errorId, String msg, Throwable cause){
		super(msg,cause);
		m_internalErrorId = errorId;
	}

    public Integer getErrorId(){
        return m_internalErrorId;
    }

    public ApiSubError getApiSubError(){
        return m_apiSubError;
    }


}
