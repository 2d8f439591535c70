/*
 * Base of the checks of one map field. It holds the tag to read and whether the field is required,
 * and leaves the check itself to subclasses. It keeps no state across a check run, so its start
 * and end hooks do nothing.
 */
package com.dalrotia.ocg.framework.datacheck;

/**
 * Check of one field (tag) of a map; a mandatory field must be there.
 */
public abstract class DataFieldCheck implements SimpleDataChecking
{
    protected String m_tag;
    protected boolean m_mandatory;

    /**
     * Leaves the tag null and the field optional. setTag can supply the tag later, but nothing
     * changes the mandatory flag after construction.
     */
    public DataFieldCheck()
    {
    }

    /**
     * A check of an optional field.
     */
    public DataFieldCheck(String tag)
    {
        this(tag, false);
    }

    public DataFieldCheck(String tag, boolean mandatory)
    {
        m_tag = tag;
        m_mandatory = mandatory;
    }

    /**
     * @return the checked field
     */
    public String getTag()
    {
        return m_tag;
    }

    /**
     * @param tag the field to check
     */
    public void setTag(String tag)
    {
        m_tag = tag;
    }

    /**
     * @return true if the field must be there
     */
    public boolean isMandatory()
    {
        return m_mandatory;
    }

    public void startCheck()
    {
    }

    public void endCheck()
    {
    }
}
