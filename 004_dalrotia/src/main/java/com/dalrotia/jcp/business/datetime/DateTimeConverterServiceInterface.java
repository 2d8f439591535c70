package com.dalrotia.jcp.business.datetime;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.List;

/**
 * The site context comes through its own setter, not with each convert call.
 */
public interface DateTimeConverterServiceInterface {

    /**
     * Set the site context
     * @param siteContext
     *    The site context
     */
    public void setSiteContext(SiteContext siteContext);

    /**
     * Convert datetime to location/UTC type and vice-versa (required only TAG_DATETIME_TO_CONVERT and
     * (TAG_LOCATION/TAG_TYPE))
     * @param request
     *            the request containing the dates to convert
     * @return The list of results (according to input)
     * @throws DateTimeException
     *             Thrown if an error occured during processing
     */
    public List<DateTimeResult> convert(DateTimeRequest request) throws DateTimeException;

}
