package com.dalrotia.ocg.standard.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.text.NumberFormat;

/**
 * Tool to convert a given number to a number with a certain length.
 */
public final class NumberFormatTool {

    /**
     * Logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(NumberFormatTool.class);

    private SiteContext m_siteContext;

    /**
     * The parameter name to use.
     */
    private String m_parameterName;

    /**
     * -1 means the length is not known yet. format loads it from the site parameter, and
     * setMinLength overrides it.
     */
    private int m_minLength = -1;

    /**
     * NumberFormatTool.
     */
    public static NumberFormatTool getInstance() {
        // Without a site context the length comes only from setMinLength. If that is not called,
        // no padding is applied.
        return new NumberFormatTool();
    }

    /**
     * @param siteContext
     *            the site context
     * @param parameterName
     *            the parameter name
     * @return getSiteContextInstance
     */
    public static NumberFormatTool getSiteContextInstance(SiteContext siteContext, String parameterName) {
        return new NumberFormatTool(siteContext, parameterName);
    }

    /**
     * Hidden Constructor.
     */
    private NumberFormatTool() {
    }

    /**
     * @param siteContext
     *            the site context
     * @param parameterName
     *            the parameter name
     */
    private NumberFormatTool(SiteContext siteContext, String parameterName) {
        super();

        if ((siteContext == null) || (parameterName == null)) {
            throw new IllegalArgumentException("SiteContext and parameterName must not be null.");
        }

        m_parameterName = parameterName;
        m_siteContext = siteContext;
    }

    /**
     * Format the given number according to the minimum length coming from configuration. If the number is not a valid
     * number or is null, the method will return null.
     * 
     * @param toFormat
     *            the number to format as a string.
     * @return the formatted number, or null if it could not be formatted
     */
    public String format(final String toFormat) {

        // The length is looked up once and cached. A failed lookup leaves -1, so the next call
        // tries again.
        if (m_minLength == -1) {
            try {

                m_minLength = (m_siteContext != null ? m_siteContext.getIntegerParameter(m_parameterName).intValue()
                        : -1);

            } catch (final KeyNotFoundException e) {
                s_logger.error("Error while getting the conversion map.", e);
            } catch (final RemoteException e) {
                s_logger.error("Error while getting the conversion map.", e);
            }
        }

        try {

            NumberFormat numberFormat = NumberFormat.getInstance();
            // A negative minimum counts as 0. Example: length 5 turns "42" into "00042". Grouping
            // is off, so no separators appear.
            numberFormat.setMinimumIntegerDigits(m_minLength);
            numberFormat.setGroupingUsed(false);
            // The input must parse as an int, with no decimals and within int range. Otherwise,
            // including null, the method returns null.
            return numberFormat.format(Integer.parseInt(toFormat));

        } catch (final NumberFormatException e) {
            s_logger.warn("Unable to format number: " + toFormat);
        } catch (final Exception e) {
            s_logger.warn("Unexpected exception processing number: " + toFormat, e);
        }

        return null;
    }

    /**
     * @param minLength
     *            minimum length of number formatted
     * @return com.dalrotia.ocg.standard.util.NumberFormatTool
     */
    public NumberFormatTool setMinLength(final int minLength) {
        this.m_minLength = minLength;

        return this;
    }

}
