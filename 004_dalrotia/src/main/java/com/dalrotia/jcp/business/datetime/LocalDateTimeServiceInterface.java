package com.dalrotia.jcp.business.datetime;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * The site context is passed through its own setter, not with each computeLocalDatetime request.
 */
public interface LocalDateTimeServiceInterface {

    /**
     * Set the site context
     * @param siteContext
     *            the site context
     */
    public void setSiteContext(SiteContext siteContext);

    /**
     * Get the local date/time according to the given location.
     * @param dateTimeRequest
     *            this is the request containing the parameter
     * @return The result containing the local date/time (according to input).
     * @throws LocalDateTimeException
     *             Thrown if an error occurred during processing
     */
    public LocalDateTimeResult computeLocalDatetime(LocalDateTimeRequest dateTimeRequest) throws LocalDateTimeException;

}
