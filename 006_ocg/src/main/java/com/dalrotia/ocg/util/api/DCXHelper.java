/*
 * Builds XML request bodies for DCX operations and reads the status, the DCX id and the error code
 * back out of reply XML. Callers pass a protocol code, which picks the request root element and
 * the reply path prefix, and a service version: exactly "07.1" selects the action/option layout,
 * and any other string selects the 07.2 actionRequestCode/criteriaDetails layout. Each reader
 * parses the response into a DataMap with the same parser settings and looks up a slash-joined
 * path. Parse failures are logged, not thrown. The only shared state is the logger and the
 * constant paths and codes.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

public class DCXHelper {
	static private Logger s_logger = LoggerFactory.getLogger(DCXHelper.class);

	/**
	 * Reply root prefixes that every reader puts in front of the paths below. Only PROTOCOL_1AXML
	 * picks the first one, and any other protocol value picks the APIV2 one.
	 */
	private static final String REPLY_ROOT_1AXML_PREFIX = "/DistributedContextSharingReply";
	private static final String REPLY_ROOT_APIV2_PREFIX = "/Beta_ShareDistributedContextReply";
	/**
	 * Paths are plain string joins, so a 1AXML 07.1 status is read at
	 * "/DistributedContextSharingReply/result/status".
	 */
	private static final String STATUS_CODE_PATH_07_1 = "/result/status";
	private static final String DCXID_PATH_07_1 = "/result/option/value";
	private static final String ERROR_CODE_PATH_07_2 = "/error";
    private static final String DETAILED_ERROR_CODE_PATH_07_2 = "/error/errorOrWarningCodeDetails/errorDetails/errorCode"; 
	private static final String DCXID_PATH_07_2 = "/attribute/criteriaDetails/attributeDescription";
	
	private static final String STATUS_CODE_SUCCESS = "OK";
	public static final String ATID_IN_USE_ERROR = "911";
	
	/**
	 * Function codes for the builders. The 07.1 builder supports only codes 1 to 5 and returns
	 * null for 6 to 8. The 07.2 builder supports all eight.
	 */
	public static final int  JOIN_DCX = 1;
	public static final int  GET_DCX = 2;
	public static final int  KEEP_DCX = 3;
	public static final int  JOIN_DCX_ON_ATID = 4;
	public static final int  TERMINATE_DCX = 5;
	public static final int  ADD_ATID_TO_DCX = 6;
	public static final int  ADD_ATID_TO_DCX_AND_KEEP = 7;
	public static final int  ADD_ATID_TO_DCX_AND_TERMINATE = 8;
	
	/**
	 * Builders and readers only compare against PROTOCOL_1AXML, so any other value behaves as
	 * APIV2.
	 */
	public static final int   PROTOCOL_1AXML = 1;
	public static final int   PROTOCOL_APIV2 = 2;

	public static String buildRequestContent(int protocol, int DCXFunction, String param) {
		// A null version makes the four-argument overload fall back to "07.1".
		return buildRequestContent(protocol, DCXFunction, null, param);
	}
	/**
	 * Return the request content for DCX builder in 1A API
	 */
	public static String buildRequestContent(int protocol, int DCXFunction, String serviceVersion, String param) {
		if(serviceVersion == null)
			serviceVersion = "07.1";
		
		// The comparison is exact, so "07.2", "7.1" or any other string all use the 07.2 layout.
		if(serviceVersion.equals("07.1"))
			return buildRequestContent07_1(protocol, DCXFunction, param);
		else
			return buildRequestContent07_2(protocol, DCXFunction, param);
	}

	/**
	 * Each action carries a name and, for JOIN, a key/value option. param is appended as given
	 * without escaping, so it must already be valid XML text, and a null param appears as the text
	 * "null".
	 */
	private static String buildRequestContent07_1(int protocol, int DCXFunction, String param) {
        StringBuffer sb = new StringBuffer();
        
        if(protocol == PROTOCOL_1AXML)
        	sb.append("<DistributedContextSharingQuery  version=\"07\" release=\"1\" agency=\"1A\" domain=\"DCXSH\">");
        else
        	sb.append("<Beta_ShareDistributedContext>");

        // Example: GET_DCX with PROTOCOL_1AXML yields the query root, then
        // <action><name>GET</name></action>, then the closing root tag. KEEP_DCX and TERMINATE_DCX
        // ignore param.
        switch (DCXFunction) {
		case JOIN_DCX_ON_ATID:
			sb.append("<action>");
			sb.append("<name>JOIN</name>");
			sb.append("<option>");
			sb.append("<key>ATID</key>");
			sb.append("<value>").append(param).append("</value>");
			sb.append("</option>");
			sb.append("</action>");
			break;
		case TERMINATE_DCX:
			sb.append("<action>");
			sb.append("<name>SET</name>");
			sb.append("<option>");
			sb.append("<key>TERMINATE</key>");
			sb.append("</option>");
			sb.append("</action>");
			break;
		case JOIN_DCX:
			sb.append("<action>");
			sb.append("<name>JOIN</name>");
			sb.append("<option>");
			sb.append("<key>DCXID</key>");
			sb.append("<value>").append(param).append("</value>");
			sb.append("</option>");
			sb.append("</action>");
			break;
		case KEEP_DCX:
			sb.append("<action>");
			sb.append("<name>SET</name>");
			sb.append("<option>");
			sb.append("<key>KEEP</key>");
			sb.append("</option>");
			sb.append("</action>");
			break;
		case GET_DCX:
			sb.append("<action>");
			sb.append("<name>GET</name>");
			sb.append("</action>");
			break;
		default:
			// Returning here drops the partly built buffer, so an unsupported function gives null
			// rather than a half-formed document.
			return null;
		}

        if(protocol == PROTOCOL_1AXML)
        	sb.append("</DistributedContextSharingQuery>");
        else
        	sb.append("</Beta_ShareDistributedContext>");
        
		return sb.toString();
	}

	/**
	 * Same root handling as 07.1, except the 1AXML root declares release 2 and a different domain.
	 * Actions use actionRequestCode, and values go in attribute/criteriaDetails.
	 */
	private static String buildRequestContent07_2(int protocol, int DCXFunction, String param) {
        StringBuffer sb = new StringBuffer();
        
        if(protocol == PROTOCOL_1AXML)
        	sb.append("<DistributedContextSharingQuery  version=\"07\" release=\"2\" agency=\"1A\" domain=\"SEI\">");
        else
        	sb.append("<Beta_ShareDistributedContext>");

        switch (DCXFunction) {
		case JOIN_DCX_ON_ATID:
			sb.append("<action>");
			sb.append("<actionRequestCode>JOIN</actionRequestCode>");
			sb.append("</action>");
			sb.append("<attribute>");
			sb.append("<criteriaDetails>");
			sb.append("<attributeType>ATID</attributeType>");
			sb.append("<attributeDescription>").append(param).append("</attributeDescription>");
			sb.append("</criteriaDetails>");
			sb.append("</attribute>");
			break;
		case TERMINATE_DCX:
			sb.append("<action>");
			sb.append("<actionRequestCode>SET</actionRequestCode>");
			sb.append("</action>");
			sb.append("<attribute>");
			sb.append("<criteriaDetails>");
			sb.append("<attributeType>TERMINATE</attributeType>");
			sb.append("</criteriaDetails>");
			sb.append("</attribute>");
			break;
		// The three ADD codes share the ATID criteria. The KEEP and TERMINATE variants add a
		// second criteriaDetails inside the same attribute. Example: ADD_ATID_TO_DCX_AND_KEEP with
		// "A1" gives an ATID/A1 entry followed by a KEEP entry, then </attribute>.
		case ADD_ATID_TO_DCX:
		case ADD_ATID_TO_DCX_AND_KEEP:
		case ADD_ATID_TO_DCX_AND_TERMINATE:
			sb.append("<action>");
			sb.append("<actionRequestCode>SET</actionRequestCode>");
			sb.append("</action>");
			sb.append("<attribute>");
			sb.append("<criteriaDetails>");
			sb.append("<attributeType>ATID</attributeType>");
			sb.append("<attributeDescription>").append(param).append("</attributeDescription>");
			sb.append("</criteriaDetails>");
			
			if(DCXFunction == ADD_ATID_TO_DCX_AND_KEEP) {
				sb.append("<criteriaDetails>");
				sb.append("<attributeType>KEEP</attributeType>");
				sb.append("</criteriaDetails>");
			}
			
			if(DCXFunction == ADD_ATID_TO_DCX_AND_TERMINATE) {
				sb.append("<criteriaDetails>");
				sb.append("<attributeType>TERMINATE</attributeType>");
				sb.append("</criteriaDetails>");
			}
			sb.append("</attribute>");
			break;
		case JOIN_DCX:
			sb.append("<action>");
			sb.append("<actionRequestCode>JOIN</actionRequestCode>");
			sb.append("</action>");
			sb.append("<attribute>");
			sb.append("<criteriaDetails>");
			sb.append("<attributeType>DCXID</attributeType>");
			sb.append("<attributeDescription>").append(param).append("</attributeDescription>");
			sb.append("</criteriaDetails>");
			sb.append("</attribute>");
			break;
		case KEEP_DCX:
			sb.append("<action>");
			sb.append("<actionRequestCode>SET</actionRequestCode>");
			sb.append("</action>");
			sb.append("<attribute>");
			sb.append("<criteriaDetails>");
			sb.append("<attributeType>KEEP</attributeType>");
			sb.append("</criteriaDetails>");
			sb.append("</attribute>");
			break;
		case GET_DCX:
			sb.append("<action>");
			sb.append("<actionRequestCode>GET</actionRequestCode>");
			sb.append("</action>");
			break;
		default:
			return null;
		}

        if(protocol == PROTOCOL_1AXML)
        	sb.append("</DistributedContextSharingQuery>");
        else
        	sb.append("</Beta_ShareDistributedContext>");
		
		return sb.toString();
	}
	
	/**
	 * These two-argument readers always apply the 07.1 paths, whatever version produced the reply.
	 */
	public static boolean isSuccessful(String response, int protocol) {
		return isSuccessful07_1(response, protocol);
	}
	
	public static String getDCXID(String response, int protocol) {
		return getDCXID07_1(response, protocol);
	}
	
	/**
	 * serviceVersion must be non-null here, unlike in buildRequestContent, because calling equals
	 * on null throws NullPointerException.
	 */
	public static boolean isSuccessful(String response, String serviceVersion, int protocol) {
		if(serviceVersion.equals("07.1"))
			return isSuccessful07_1(response, protocol);
		else
			return isSuccessful07_2(response, protocol);
	}
	
	public static String getDCXID(String response, String serviceVersion, int protocol) {
		if(serviceVersion.equals("07.1"))
			return getDCXID07_1(response, protocol);
		else
			return getDCXID07_2(response, protocol);
	}
	
	/**
	 * 07.1 replies are not parsed for errors, so this returns "Unknown" even for a successful 07.1
	 * reply. For 07.1, use isSuccessful to judge the outcome.
	 */
	public static String getError(String response, String serviceVersion, int protocol) {
		if(serviceVersion.equals("07.1"))
			return "Unknown";
		else
			return getError07_2(response, protocol);
	}
	
	/* version 7.1 */
	
	public static boolean isSuccessful07_1(String response, int protocol) {
		boolean ret = false;
		
		try {
			// Each call builds its own parser, so no parser state is shared between calls or
			// threads.
			XML2DMParser parser = new XmlToDataMapParser(true, false,
					false, true, true , true ,  false  );
			DataMap dm  = parser.parser(response);
			if(dm != null) {
				String statusCode = dm.getString((protocol == PROTOCOL_1AXML ? REPLY_ROOT_1AXML_PREFIX : REPLY_ROOT_APIV2_PREFIX) + STATUS_CODE_PATH_07_1);
				// The match ignores case, so "ok" also counts. A missing status element leaves the
				// result false.
				if(statusCode != null && statusCode.equalsIgnoreCase(STATUS_CODE_SUCCESS))
					ret = true;
			}
		} catch (Exception ex) {
			// Parse failures are logged and reported as false here, as "Unknown" by getError07_2
			// and as null in the other readers; they never reach the caller as exceptions.
			s_logger.error("Error while extracting DCX Query response", ex);
		}
		return ret;
	}
	
	public static String getDCXID07_1(String response, int protocol) {
		String ret = null;
		
		try {
			XML2DMParser parser = new XmlToDataMapParser(true, false,
					false, true, true , true ,  false  );
			DataMap dm  = parser.parser(response);
			if(dm != null) {
				 // Null when the reply has no result/option/value element, or when parsing fails.
				 ret = dm.getString((protocol == PROTOCOL_1AXML ? REPLY_ROOT_1AXML_PREFIX : REPLY_ROOT_APIV2_PREFIX) + DCXID_PATH_07_1);
			}
		} catch (Exception ex) {
			s_logger.error("Error while extracting DCXID value", ex);
		}
		
		return ret;
	}
	
	/* version 7.2 */
	public static boolean isSuccessful07_2(String response, int protocol) {
		// In 07.2, success means only that no error code was produced. A parse exception yields
		// "Unknown" and so false. A null DataMap yields null and so true.
		if(getError07_2(response, protocol) == null)
			return true;
		else
			return false;
    }

	public static String getError07_2(String response, int protocol) {
		String ret = null;
		try 
		{
			XML2DMParser parser = new XmlToDataMapParser(true, false, false, true, true, true, false  );
			DataMap dm  = parser.parser(response);
			if(dm != null) 
			{
				// The presence of the error element is only the gate. The value returned is the
				// nested detailed errorCode, or "Unknown" when it is missing, not the error element itself.
				String errorCode = dm.getString((protocol == PROTOCOL_1AXML ? REPLY_ROOT_1AXML_PREFIX : REPLY_ROOT_APIV2_PREFIX) + ERROR_CODE_PATH_07_2);
				if(errorCode != null) {
					errorCode=dm.getString((protocol == PROTOCOL_1AXML ? REPLY_ROOT_1AXML_PREFIX : REPLY_ROOT_APIV2_PREFIX) + DETAILED_ERROR_CODE_PATH_07_2);
                    ret = (errorCode != null) ? errorCode : "Unknown";
            	}
			}
		} 
		catch (Exception ex) 
		{
			s_logger.error("Error while extracting DCX Query response", ex);
			// Forcing "Unknown" on failure makes isSuccessful07_2 report failure for unparseable
			// replies instead of success.
			ret = "Unknown";
		}
		return ret;
	}
	
	public static String getDCXID07_2(String response, int protocol) {
		String ret = null;
		
		try {
			XML2DMParser parser = new XmlToDataMapParser(true, false,
					false, true,true , true ,  false  );
			DataMap dm = parser.parser(response);
			if(dm != null) {
				// In 07.2 replies, the DCX id sits in attributeDescription, the same element the
				// builder fills with param for JOIN requests.
				ret = dm.getString((protocol == PROTOCOL_1AXML ? REPLY_ROOT_1AXML_PREFIX : REPLY_ROOT_APIV2_PREFIX) + DCXID_PATH_07_2);
			}
		} catch (Exception ex) {
			s_logger.error("Error while extracting DCXID value", ex);
		}
		
		return ret;
	}
	
}
