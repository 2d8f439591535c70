/*
 * Records an action type, the item id it names and the element found for it. Equality and hashing
 * use only the type and the item id, so the element never affects whether two actions match.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * The action asked on an element of the itinerary (keep, change...), with the id of the item
 * the action names and the element found for it.
 */
public class ElementAction extends Entity
{
    private static final long serialVersionUID = 1L;

    /** The element the action applies to. */
    private Element m_element = null;

    /** The action type, as "K", "KF" or "C". */
    private String m_type = null;

    /** The item id of the element. */
    private int m_itemId = -1;

    /** @return the element the action applies to */
    public Element getElement()
    {
        return m_element;
    }

    /** @param element the element the action applies to */
    public void setElement(Element element)
    {
        m_element = element;
    }

    /** @return the action type */
    public String getType()
    {
        return m_type;
    }

    /** @param type the action type */
    public void setType(String type)
    {
        m_type = type;
    }

    /** @param itemId the item id of the element */
    public void setItemId(int itemId)
    {
        m_itemId = itemId;
    }

    /** Two actions are equal when they have the same type and item id. */
    public boolean equals(Object o)
    {
        // The item id defaults to -1, so two actions whose ids were never set match when their
        // types match. The type comparison is null-safe.
        return o instanceof ElementAction && m_itemId == ((ElementAction) o).m_itemId
                && (m_type == null ? ((ElementAction) o).m_type == null : m_type.equals(((ElementAction) o).m_type));
    }

    public int hashCode()
    {
        // The item id alone is a valid hash because equal actions share it. Actions that differ
        // only in type collide.
        return m_itemId;
    }
}
