/*
 * Keys for DateValidator: two site-parameter names bounding the allowed date, plus Integer
 * resource ids passed to getResource for singular and plural unit labels and for the before and
 * after words.
 */
package com.dalrotia.ocg.standard.business.dataflow;

interface Parameters
{
    /**
     * Site parameter name read with getStringParameter; its value is a unit letter followed by a
     * signed integer, such as D-1.
     */
    public static final String MAX_TIME = "SITE_CAR_MAXIMUM_TIME";
    /**
     * MIN is the singular minute label and has nothing to do with MIN_TIME.
     */
    public static final Integer MIN  = new Integer(512);
	public static final Integer SEC  = new Integer(513);
    public static final Integer MINS = new Integer(503);
    public static final Integer HOUR = new Integer(511);
    public static final Integer DAY = new Integer(510);
    public static final Integer WEEK = new Integer(509);
    public static final Integer MONTH = new Integer(508);
    public static final Integer YEAR  = new Integer(507);
    
    public static final Integer AFTER  = new Integer(514);
    public static final Integer BEFORE = new Integer(515);
    
    public static final String MIN_TIME = "SITE_CAR_MINIMAL_TIME";
    public static final Integer SECS = new Integer(504);
    public static final Integer HOURS = new Integer(502);
    public static final Integer DAYS = new Integer(500);
    public static final Integer WEEKS = new Integer(501);
    public static final Integer MONTHS  = new Integer(505);
    public static final Integer YEARS   = new Integer(506);
}
