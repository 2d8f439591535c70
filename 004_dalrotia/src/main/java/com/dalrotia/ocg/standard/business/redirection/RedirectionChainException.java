package com.dalrotia.ocg.standard.business.redirection;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Exception raised by the redirection chain service.<br>
 * 
 */
public class RedirectionChainException extends BaseException {
	
	/**
	 * Fixed serial version. Changing it makes instances serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4686187396604232102L;

	/**
     * Constructor
     */
    public RedirectionChainException() {
        super();
    }

    /**
     * Constructor
     * 
     * @param pMsg
     *            is the user message
     */
    public RedirectionChainException(String pMsg) {
        super(pMsg);
    }

    /**
     * Constructor
     * 
     * @param pMsg
     *            is the user message
     * @param pCause
     *            exception
     */
    public RedirectionChainException(String pMsg, Throwable pCause) {
        super(pMsg, pCause);
    }
}
