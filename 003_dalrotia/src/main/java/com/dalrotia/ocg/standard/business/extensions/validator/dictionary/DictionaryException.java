package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Adds no state of its own; the message and cause are held by BaseException.
 */
public class DictionaryException extends BaseException
{
    /**
     * Default constructor.
     */
    public DictionaryException()
    {
    }

    /**
     * Constructor.
     * 
     * @param p_string
     *            String describing the error.
     */
    public DictionaryException(String p_string)
    {
        super(p_string);
    }

    /**
     * Constructor.
     * 
     * @param p_string
     *            String describing the error.
     * @param p_cause
     *            A Throwable object describing the cause of the exception.
     */
    public DictionaryException(String p_string, Throwable p_cause)
    {
        super(p_string, p_cause);
    }

}
