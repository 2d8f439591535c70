/*
 * Keeps the path as a list of ready-made segments, one per level, and joins them only when asked,
 * so going up just drops the last segment. Example: append("elements", 2) then append("tripType")
 * gives "/elements[2]/tripType", and up() then gives "/elements[2]".
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import java.util.LinkedList;

/**
 * The path of the entity being validated in an input, as "/common/travellers[0]": each
 * {@link #append(String)} goes one level down, each {@link #up()} one level up.
 */
public class EntityPath
{
    private final LinkedList<String> m_levels = new LinkedList<String>();

    /** @param tag the tag of the child entity to go down to */
    public void append(String tag)
    {
        m_levels.addLast("/" + tag);
    }

    /**
     * @param tag the tag of a list of child entities
     * @param index the index of the child entity to go down to
     */
    public void append(String tag, int index)
    {
        m_levels.addLast("/" + tag + "[" + index + "]");
    }

    /** Goes up to the parent entity; does nothing at the root. */
    public void up()
    {
        // The guard makes an extra up() at the root leave the path empty instead of throwing
        // NoSuchElementException.
        if (!m_levels.isEmpty())
        {
            m_levels.removeLast();
        }
    }

    /** @return the path, empty at the root */
    public String getPath()
    {
        StringBuilder path = new StringBuilder();
        for (String level : m_levels)
        {
            path.append(level);
        }
        return path.toString();
    }
}
