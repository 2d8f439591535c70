package com.dalrotia.ocg.standard.access.implementation.flightinfo;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to handle OTP comments.
 */
public class OnTimePerformanceInformation extends CommentResponseImpl
{
    private static final Logger s_logger = LoggerFactory.getLogger(OnTimePerformanceInformation.class);

    /**
     * Constructor that takes a comment string as its argument, and creates
     * an OTP object based on that comment.
     *
     * @param commentStr a comment that might contain OTP information.
     */
    public OnTimePerformanceInformation(String commentStr)
    {
        final OnTimePerformanceFiller filler = new OnTimePerformanceFiller(commentStr);
        filler.fill(this);
    }

    private static final String PERCENTAGE = "";

    private static final String MONTH = "";

    private static final String DATE = "";
    
    private static final Pattern OTP_PATTERN = Pattern.compile("");

    /**
     * Check whether the given message is an OTP comment.
     */
    public static Boolean matches(final String message)
    {
        Matcher matcher = OTP_PATTERN.matcher(message);
        return new Boolean(matcher.matches());
    }

    /**
     * Get the percentage for on-time arrivals
     *
     * @return on-time arrival percentage
     */
    public Integer getOnTimeArrivalPercentage()
    {
        return m_onTimeArrivalPercentage;
    }

    /**
     * Set the on-time arrival percentage
     *
     * @param percentage percentage for on-time arrivals
     */
    public void setOnTimeArrivalPercentage(Integer percentage)
    {
        m_onTimeArrivalPercentage = percentage;
    }

    /**
     * Get late arrivals percentage
     *
     * @return percentage for late arrivals
     */
    public Integer getLateArrivalPercentage()
    {
        return m_lateArrivalPercentage;
    }

    /**
     * Set the late arrivals percentage
     *
     * @param percentage percentage for late arrivals
     */
    public void setLateArrivalPercentage(Integer percentage)
    {
        m_lateArrivalPercentage = percentage;
    }

    /**
     * Check if the flight on this OTP-entry was late.
     *
     * @return <code>true</code> if this flight is a late arrival,
     *         <code>false</code> if not, or <code>null</code> if unknown.
     */
    public Boolean isLate()
    {
        return m_isLate;
    }

    /**
     * Set if the flight on this OTP entry was late or not.
     *
     * @param late if the flight on this OTP entry was late or not.
     */
    public void setLate(Boolean late)
    {
        m_isLate = late;
    }

    /**
     * Get the Cancellation Percentage of the flight from this OTP entry
     *
     * @return the cancellation percentage of the flight
     */
    public Integer getCancellationPercentage() {
        return m_cancellationPercentage;
    }

    /**
     * Set the Cancellation Percentage from this OTP entry
     *
     * @param cancellationPercentage the cancellation percentage of the flight
     */
    public void setCancellationPercentage(Integer cancellationPercentage) {
        m_cancellationPercentage = cancellationPercentage;
    }
    
    /**
     * The time of which the statistics on this OTP object are valid.
     *
     * @return the date of which the statistics are valid.
     */
    public Date getValidityDate()
    {
        return m_validity;
    }

    /**
     * Set the validity date of this OTP object.
     *
     * @param validity the date of which the statistics on this OTP object are valid.
     */
    public void setValidityDate(Date validity)
    {
        m_validity = validity;
    }

    private Integer m_onTimeArrivalPercentage;
    private Integer m_lateArrivalPercentage;
    private Boolean m_isLate;
    private Integer m_cancellationPercentage;
    private Date m_validity;

    private static final long serialVersionUID = -5505061400393046337L;

    private static final class OnTimePerformanceFiller
    {
	private final static int GROUP_ON_TIME_ARRIVAL= 1;
	private final static int GROUP_LATE_ARRIVAL= 2;
	private final static int GROUP_IS_LATE= 3;
	private final static int GROUP_CANCELLATION= 4;
        private final static int GROUP_VALIDITY= 5;

	private OnTimePerformanceFiller(final String otpMessage)
	{
	    m_otpMessage= otpMessage;
	}

	public void fill(final OnTimePerformanceInformation comment)
	{
	    Matcher matcher = OnTimePerformanceInformation.OTP_PATTERN.matcher(m_otpMessage);
	    if(matcher.matches())
	    {
		    final Integer onTimeArrivalPercentage= toInteger(matcher.group(GROUP_ON_TIME_ARRIVAL));
		    final Integer lateArrivalPercentage= toInteger(matcher.group(GROUP_LATE_ARRIVAL));
		    final Boolean late= toBoolean(matcher.group(GROUP_IS_LATE));
		    final Integer cancellationPercentage= toInteger(matcher.group(GROUP_CANCELLATION));
                    final Date validity= toDate(matcher.group(GROUP_VALIDITY));
	        
		    comment.setOnTimeArrivalPercentage(onTimeArrivalPercentage);
		    comment.setLateArrivalPercentage(lateArrivalPercentage);
		    comment.setLate(late);
		    comment.setCancellationPercentage(cancellationPercentage);
                    comment.setValidityDate(validity);
	      
	    }
	}

	private final Integer toInteger(final String value)
	{
	    Integer result= null;

	    // Not available info
	    if("NNN".equals(value))
	    {
		return null;
	    }

	    try
	    {
		result= Integer.valueOf(value);
	    }
	    catch(final NumberFormatException e)
	    {
		// should never happen, thus logged as an error.
		if(s_logger.isErrorEnabled())
		    s_logger.error("Unable to parse a percentage argument in the OTP-message " + m_otpMessage);
	    }
	    
	    return result;
	}      

	private final Boolean toBoolean(final String value)
	{
	    Boolean result= null;

	    if(!"".equals(value) && !"".equals(value))
	    {
		// should never happen, thus logged as an error.
		if(s_logger.isErrorEnabled())
		    s_logger.error("Unable to parse the Y-N argument in the OTP-message " + m_otpMessage);
	    }
	    else
	    {
		result= new Boolean("".equals(value));
	    }
	    
	    return result;
	}      

	private final Date toDate(final String value)
	{
	    Date parsed= null;

            final SimpleDateFormat dateFormat = new SimpleDateFormat("");
	    try
	    {
		 parsed = dateFormat.parse(value.trim());
	    }
	    catch(final ParseException e)
	    {
	        // Same argument as in the toInteger-method
	        if(s_logger.isErrorEnabled())
		    s_logger.error("Unable to parse a date argument in the OTP-message " + m_otpMessage);
	    }
	    
	    return parsed;
	}      
 

	private String m_otpMessage;
    }	
}
