/*
 * Checks that a Date lies inside a window set relative to the current minute, with each end read
 * from a site parameter such as D-1 or M6. validate turns both parameters into dates with getNow
 * and getAdjustedDate, and builds range phrases with formatTimeSpanString, which takes its words
 * from formatTimeSpanLabel and getResource. All date arithmetic shares one Calendar field that
 * each call resets. Failures never propagate: they add an error code to the ErrorList and make
 * validate return false.
 */
package com.dalrotia.ocg.standard.business.dataflow;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;

public class DateValidator extends Validator
{
	/**
	 * Error codes passed to ErrorList.add for a missing or unreadable value, a date before the
	 * window, and a date after it.
	 */
	private int m_errorBadValue;
	private int m_errorTooSoon;
	private int m_errorTooLate;
	
    /**
     * getNow and getAdjustedDate both set its time first, so no state carries from one call to the
     * next.
     */
    private Calendar m_cal = Calendar.getInstance();
	
	
    public DateValidator(int errorBadValue,int errorTooSoon,int errorTooLate)
    {
    	m_errorBadValue = errorBadValue;
    	m_errorTooSoon  = errorTooSoon;
    	m_errorTooLate  = errorTooLate;
    }
    
    public boolean validate(Object value,ErrorList el,String tag,SiteContext ctx)
    {
    	boolean ret = true;
    	// Any exception here, such as a missing parameter, an unparsable amount or a value that is
    	// not a Date, is reported as a bad value with no range data.
    	try
    	{
    	    String min = ctx.getStringParameter(Parameters.MIN_TIME);
    	    String max = ctx.getStringParameter(Parameters.MAX_TIME);
    	    
            Date minDate = getAdjustedDate(getNow(),min);
            Date maxDate = getAdjustedDate(getNow(),max);
            
            // The phrases are built before the value is checked and go with both range errors;
            // with default labels, D-2 gives START_RANGE_TEXT "2 days before" and START_RANGE_NUM
            // "-2 days".
            DataMap dateRscs = new DataMap();
            dateRscs.put(Tags.START_RANGE_TEXT,     formatTimeSpanString("%u %L %A",min,ctx));
            dateRscs.put(Tags.START_RANGE_NUM,      formatTimeSpanString("%d %L",min,ctx));
            dateRscs.put(Tags.END_RANGE_TEXT,       formatTimeSpanString("%u %L %A",max,ctx));
            dateRscs.put(Tags.END_RANGE_NUM,        formatTimeSpanString("%d %L",max,ctx));
            
            Date dval = (Date)value;
            if(dval == null)
            {
                ret = false;
                el.add(m_errorBadValue,null,tag,true);
            }
            else
            {
                // Both bounds are strict, so a date equal to either end passes; if the minimum
                // lies after the maximum, one value can collect both errors.
                if(dval.before(minDate))
                {
                    ret = false;
                    el.add(m_errorTooSoon,dateRscs,tag,true);
                }
                if(dval.after(maxDate))
                {
                    ret = false;
                    el.add(m_errorTooLate,dateRscs,tag,true);
                }
            }
    	}
    	catch(Exception e)
    	{
    		ret = false;
    	    el.add(m_errorBadValue,null,tag,true);
    	    Log.error(this,"The date field is not well formatted" ,e);
    	}
        return ret;
    }
    
    public Date getNow()
    {
        // Drops seconds and milliseconds, so 10:15:42.5 becomes 10:15:00.000; getTime hands back a
        // new Date, not the Calendar itself.
        m_cal.setTime(new java.util.Date());
        m_cal.set(java.util.Calendar.SECOND,0);
        m_cal.set(java.util.Calendar.MILLISECOND,0);
        
        return m_cal.getTime();
    }
    
    /**
     * @param ref is date
     */
    public Date getAdjustedDate(Date ref, String value)
    {
        // The text after the first character must parse as a signed int, or NumberFormatException
        // follows; H-2 from 10:00 gives 08:00.
        int intValue = Integer.parseInt(value.substring(1));
        m_cal.setTime(ref);
        // Only uppercase M, H and D move the date; any other first letter returns the reference
        // time unchanged.
        if(value.startsWith("M"))
            m_cal.add(Calendar.MONTH, intValue);
        else
        if(value.startsWith("H"))
            m_cal.add(Calendar.HOUR, intValue);
        else
        if(value.startsWith("D"))
            m_cal.add(Calendar.DAY_OF_YEAR, intValue);
        
        return m_cal.getTime();
    }
    
    String formatTimeSpanString(String timeSpanFormat,String parameter,SiteContext ctx)
    	{
    		// Each token is replaced once, at its first occurrence, in the order %L, %u, %d, %A.
    		int nTime = Integer.parseInt(parameter.substring(1));
    		//look for %L -> formatTimeSpanLabel()
    		int i;
    		
    		if((i = timeSpanFormat.indexOf(/*%L*/ "%L")) != -1)
    			timeSpanFormat = timeSpanFormat.substring(0,i) +
    				formatTimeSpanLabel(parameter,ctx) + 
    				timeSpanFormat.substring(i+2);
    		//look for %u ->(+)value of time	
    		if((i = timeSpanFormat.indexOf(/*%u*/ "%u")) != -1) 
    		{
    			// %u shows the absolute amount, so D-2 and D2 both give 2, and %A carries the
    			// direction, with zero counting as after.
    			Integer uTime =(nTime < 0 ? -nTime: nTime);
    			timeSpanFormat = timeSpanFormat.substring(0,i) + 
    				uTime.toString() + 
    				timeSpanFormat.substring(i+2);
    		}
    		//look for %d ->value of time	
    		if((i = timeSpanFormat.indexOf(/*%d*/ "%d")) != -1) 
    		{
    			Integer time = new Integer(nTime);
    			timeSpanFormat = timeSpanFormat.substring(0,i) + 
    				time + 
    				timeSpanFormat.substring(i+2);
    		}
    		//look for %A -> after or before
    		if((i = timeSpanFormat.indexOf(/*%A*/ "%A")) != -1)  
    		{
    			String labelBeforeAfter = "";
    			if(nTime>=0)
    				labelBeforeAfter = getResource(ctx,Parameters.AFTER ,"after");
    			else
    				labelBeforeAfter =  getResource(ctx,Parameters.BEFORE,"before");
    			
    			timeSpanFormat = timeSpanFormat.substring(0,i) + 
    				labelBeforeAfter + 
    				timeSpanFormat.substring(i + 2);
    		}
    	return timeSpanFormat;	
    	}	
    	//Label of the time unit (seconds, minutes, hours, days, weeks, months, years)
    	String formatTimeSpanLabel(String parameter,SiteContext ctx)
		{
    		String ret = "";
    		// Matching is case-insensitive here, and N selects minutes while M selects months.
    		String work = parameter.toUpperCase();
    		int nTime = Integer.parseInt(parameter.substring(1));
    		boolean found = true;
    		Integer param = null, params = null;
    		String def = "", defs = "";
    		
    		switch(work.charAt(0))
    		{
    			case 'S':
    				params = Parameters.SECS; param = Parameters.SEC; def = "second";  defs = "seconds"; break;
    			case 'N':
    				params = Parameters.MINS; param = Parameters.MIN; def = "minute";  defs = "minutes"; break;
    			case 'H':
    				params = Parameters.HOURS; param = Parameters.HOUR; def = "hour";  defs = "hours"; break;
    			case 'D':
    				params = Parameters.DAYS; param = Parameters.DAY; def = "day";    defs = "days"; break;
    			case 'W':
    				params = Parameters.WEEKS; param = Parameters.WEEK; def = "week";   defs = "weeks"; break;
    			case 'M':
    				params = Parameters.MONTHS; param = Parameters.MONTH; def = "month";  defs = "months"; break;
    			case 'Y':
    				params = Parameters.YEARS; param = Parameters.YEAR; def = "year";   defs = "years"; break;
    			default:
    				break;
    		}
    		
    		// An unknown letter leaves param null and the label empty; only 1 and -1 take the
    		// singular, so 0 days and -3 days are plural.
    		if(param != null)
    		{
    			//retrieves resource with label depending if is 1 or plural
    			if(nTime == 1 || nTime == -1)
    				ret = getResource(ctx,param ,def);
    			else
    				ret = getResource(ctx,params,defs);
    		}
    		return ret;
		}
    	
    /** Gets the label to display to the user
    *
    * @param ctx object for data retrieval
    * @param vIntParam Integer key value
    * @param defaultValue value used if resource cannot be found
	 * @return the label 
    */	
    public String getResource(SiteContext ctx,Integer vIntParam,String defaultValue)
    {
    	// Falls back to defaultValue when the lookup throws or returns null, logging only the
    	// exception case.
    	String ret = null;
    	try
    	{
    		ret = ctx.getResource(vIntParam);
    	}
    	catch(Exception e)
    	{
    		Log.error(this, "resources cannot be found",  e);
    	}
    	if(ret == null)
    		ret = defaultValue;
    	return ret;
    }
    
     
}
