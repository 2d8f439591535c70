package com.dalrotia.ocg.util.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.statistics.Util;
import com.dalrotia.ocg.util.tracecontext.TraceContextManager;

import java.util.Date;

/**
 * Writes one semicolon-separated line per host call: 11 fields and 10 separators, with every
 * separator written even when its field is empty.
 */
public class HostActivityResponseTimesLogging {
	private static final Logger s_logger = LoggerFactory.getLogger(HostActivityResponseTimesLogging.class);
	
	/**
	 * Logs host activity statistics in ResponsePZ
	 * 
	 * @param traceContext
	 * @param gds 
	 * @param VerbName
	 * @param conversationID
	 * @param startDateTime
	 * @param status
	 * @param siteOfficeId 
	 * @param carfId 
	 * @param dcxId 
	 */
	public static void LogMessage(TraceContextManager traceContext, String gds, String VerbName, String conversationID, Date startDateTime, String status, String siteOfficeId, String carfId, String dcxId)
	{		
		// The message is built only when info logging is on, so disabled logging costs no string
		// building or clock read.
		if(s_logger.isInfoEnabled())
		{
			s_logger.info(createMessage(traceContext, gds, VerbName, conversationID, startDateTime, status, siteOfficeId, carfId, dcxId));
		}
	}
	
	/**
	 * Creates host activity statistics message for ResponsePZ <br/>
	 * Format of response time message: <i>transactionid</i> ; <i>thread</i> ; <i>OID</i> ; <i>GDS</i> ; <i>responsetime</i> ; <i>ConvID(host)</i> ; <i>Status</i> ; <i>resquestTag</i> ; <i>SiteOfficeID</i> ; <i>CARFNumber</i> ; <i>DCXID</i>;
	 *  
	 * @param tracecontext
	 * @param gds Identification of the backend system.
	 * @param verbName Name of the service which called response time logging.
	 * @param conversationID 
	 * @param startDateTime
	 * @param status
	 * @param siteOfficeId 
	 * @param carfId 
	 * @param dcxId 
	 * @return formatted message for Response Time Pz
	 */
	public static String createMessage(TraceContextManager tracecontext, String gds, String verbName, String conversationID, Date startDateTime, String status, String siteOfficeId, String carfId, String dcxId)
	{
		StringBuffer bufmsg = new StringBuffer();
		// The end time is taken when the message is built, so the response time also covers the
		// delay before this call. For example, a start at 10:00:00.000 and a build at 10:00:01.250
		// give 1250 (milliseconds).
		Date after = new Date();

		// A null trace context leaves the transaction id and site fields empty; the separators
		// keep later fields in place.
		if (tracecontext != null)
		{
			bufmsg.append(tracecontext.getTransactionId());
		}

		bufmsg.append(';');

		//Extract digits only from thread name
		String threadname = Util.extractDigits(Thread.currentThread().getName());
		bufmsg.append(threadname);

		bufmsg.append(';');

		if (tracecontext != null)
		{
			bufmsg.append(tracecontext.getSiteCode());
		}

		bufmsg.append(';');

		// A null gds, conversationID, status, siteOfficeId, carfId or dcxId is written as the text
		// "null". Only verbName is left empty when null.
		bufmsg.append(gds);

		bufmsg.append(';');

		if (startDateTime != null)
		{
		    bufmsg.append(after.getTime() - startDateTime.getTime());
		}

		bufmsg.append(';');

		bufmsg.append(conversationID);

		bufmsg.append(';');

		bufmsg.append(status);
		
		bufmsg.append(';');
		
	    if(verbName!=null)
	    {
	        bufmsg.append(verbName);
	    }
	    
	    bufmsg.append(';');
	    
	    bufmsg.append(siteOfficeId);
	    
	    bufmsg.append(';');
	    
	    bufmsg.append(carfId);
	    
	    bufmsg.append(';');
	    
	    // The line ends after dcxId, with no trailing separator.
	    bufmsg.append(dcxId);

		return bufmsg.toString();
	}
	
}
