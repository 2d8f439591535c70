/*
 * Writes dates for display in the language of the site context set on it. With no context, or when
 * the language cannot be read, the language code passed on is null.
 */
package com.dalrotia.ocg.framework.datacheck.common;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.locale.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes dates for display, in the language of the site context it is given.
 */
public class Format
{
    private SiteContext m_siteContext;

    /**
     * Sets the site context whose language the dates are written in.
     */
    public void setSiteContext(SiteContext siteContext)
    {
        m_siteContext = siteContext;
    }

    /**
     * @return the date written with the pattern, in the language of the site context (the
     *         default language if it cannot be read)
     */
    public String format(Date date, String pattern)
    {
        String language = null;
        try
        {
            // getLanguageId may throw RemoteException; a missing context and a failed read both
            // leave language null.
            language = m_siteContext == null ? null : m_siteContext.getLanguageId();
        }
        catch (java.rmi.RemoteException e)
        {
            language = null;
        }
        return format(date, pattern, language);
    }

    /**
     * @return the date written with the pattern, in the language of the site language code
     */
    public String format(Date date, String pattern, String languageCode)
    {
        // Builds a new formatter on each call, with the locale that LocaleHelper.decodeLocale
        // gives for the code, including the null passed when no language is known.
        return new SimpleDateFormat(pattern, LocaleHelper.decodeLocale(languageCode)).format(date);
    }
}
