/*
 * Value key pairing a site code with a language code. Its equals and hashCode compare both codes,
 * and its toString, for example "TEST/GB", appears in SiteContextImpl messages and forms the
 * prefix of its custom list cache keys.
 */
package com.dalrotia.ocg.framework.sitecontext;

import java.io.Serializable;

/**
 * Key of a site context: a site code and a language code.
 */
public class SiteLangPK implements Serializable
{
    public String m_site;
    public String m_lang;

    /**
     * @param site The site code
     * @param lang The language code
     */
    public SiteLangPK(String site, String lang)
    {
        m_site = site;
        m_lang = lang;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof SiteLangPK))
        {
            return false;
        }
        SiteLangPK pk = (SiteLangPK) o;
        // String.valueOf keeps a null code from throwing, and hashCode applies the same
        // conversion, so equal keys always hash alike.
        return String.valueOf(m_site).equals(String.valueOf(pk.m_site))
            && String.valueOf(m_lang).equals(String.valueOf(pk.m_lang));
    }

    public int hashCode()
    {
        return String.valueOf(m_site).hashCode() * 31 + String.valueOf(m_lang).hashCode();
    }

    public String toString()
    {
        return m_site + "/" + m_lang;
    }
}
