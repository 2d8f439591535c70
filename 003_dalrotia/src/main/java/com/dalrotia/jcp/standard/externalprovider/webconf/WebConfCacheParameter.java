/*
 * Names the WebConf component whose settings WebConfCacheToolkit reads, with an optional response
 * time-out. The component name is checked and trimmed once at construction. The toString text is
 * what the toolkit's KeyNotFoundException messages show.
 */
package com.dalrotia.jcp.standard.externalprovider.webconf;

/**
 * Identifies the WebConf settings to read: the component and, optionally, the response time-out
 * allowed to fetch them.
 */
public class WebConfCacheParameter
{
    private final String m_component;
    /**
     * Read only by toString in this class; it stays null until setRTO is called.
     */
    private Integer m_rto = null;

    /**
     * @param component the name of the WebConf component
     * @throws IllegalArgumentException if the component name is null or blank
     */
    public WebConfCacheParameter(String component)
    {
        if (component == null || component.trim().length() == 0)
        {
            throw new IllegalArgumentException("A WebConf cache parameter needs a component name.");
        }
        // " AIR " is stored as "AIR", so the toolkit's cache key and resource name never carry
        // surrounding spaces.
        m_component = component.trim();
    }

    /**
     * @return the name of the WebConf component
     */
    public String getComponent()
    {
        return m_component;
    }

    /**
     * @param rto the response time-out, in milliseconds
     */
    public void setRTO(Integer rto)
    {
        m_rto = rto;
    }

    @Override
    public String toString()
    {
        // With component "AIR" and rto 500 this gives: WebConf component "AIR" (response time-out
        // 500 ms). With a null rto the bracket is left out.
        return "WebConf component \"" + m_component + "\"" + (m_rto == null ? "" : " (response time-out " + m_rto + " ms)");
    }
}
