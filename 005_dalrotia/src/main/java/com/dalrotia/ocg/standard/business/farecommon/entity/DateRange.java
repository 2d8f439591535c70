package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * From a date it is possible to add or substract days, weeks, months or years.
 * The operator itself is stored in the qualifier field. The value is the
 * quantity.
 *         <p>
 *         Example :<br>
 *         m_qualifier = Date + 1 M<br>
 *         then : m_qualifier = M<br>
 *         m_value = 1
 *         </p>
 * 
 */
public class DateRange extends Entity
{

    private String m_qualifier;

    /**
     * Value and offset are 0 until set, for example after the no-arg constructor.
     */
    private int m_value = 0;

    /**
     * Only setOffset changes this; the convenience constructor leaves it at 0.
     */
    private int m_offset = 0;

    /**
     * Default constructor
     */
    public DateRange()
    {
        super();
    }

    /**
     * Convenience constructor
     * 
     * @param qualifier
     *            the operator
     * @param value
     *            the quantity
     */
    @SuppressWarnings("hiding")
    public DateRange(String qualifier, int value)
    {
        super();
        // The qualifier is kept as given with no validation, so null is allowed.
        m_qualifier = qualifier;
        m_value = value;
    }

    public String getQualifier()
    {
        return m_qualifier;
    }

    public int getValue()
    {
        return m_value;
    }

    public int getOffset()
    {
        return m_offset;
    }

    public void setQualifier(String qualifier)
    {
        this.m_qualifier = qualifier;
    }

    public void setValue(int value)
    {
        this.m_value = value;
    }

    public void setOffset(int offset)
    {
        this.m_offset = offset;
    }

}
