/*
 * Reports an integer id that was not found, keeping that id for callers. The message reads "Id not
 * found: 7", or "Id not found: null" for a null id.
 */
package com.dalrotia.ocg.util.exceptions;

/**
 * Thrown when a numeric id (an error or resource id) is not found.
 */
public class IdNotFoundException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /** The id that was not found. */
    private final Integer m_id;

    /**
     * @param id the id that was not found
     */
    public IdNotFoundException(Integer id)
    {
        super("Id not found: " + id);
        m_id = id;
    }

    /**
     * @return the id that was not found
     */
    public Integer getId()
    {
        return m_id;
    }
}
