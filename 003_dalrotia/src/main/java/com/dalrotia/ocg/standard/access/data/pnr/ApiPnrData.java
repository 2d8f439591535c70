package com.dalrotia.ocg.standard.access.data.pnr;

import java.util.HashMap;
import java.util.Map;

/**
 * This class allows to find the Pnr Data type associated to a specific code. 
 * <p>
 * Default instance :
 * <ul>
 * <li><strong>RIS</strong> : to all segment</li>
 * <li><strong>RIR</strong> : public remark</li>
 * <li><strong>OSI</strong> : to all passenger and segment</li>
 * <li><strong>RX</strong> : eating preference or beverage</li>
 * <li><strong>HIRM</strong> : hour change</li>
 * <li><strong>DIRM</strong> : date change</li>
 * <li><strong>IARM</strong> : airline change</li>
 * <li><strong>ICRM</strong> : aircraft change</li>
 * <li><strong>IHRM</strong> : flight number change</li>
 * <li><strong>TKRM</strong> : TC-pool change for passenger or segment</li>
 * <li><strong>USRM</strong> : Unable to Sell</li>
 * <li><strong>RC</strong> : Text is followed by the id of user receiving PNR</li>
 * <li><strong>RM</strong> : similar to a private remark ('RM' prefix) but is added by OCG into the PNR (Request for information)</li>
 * </ul>
 */
@Deprecated
public final class ApiPnrData
{
	/**
	 * Type ids run from 1 to 28, and each is used by exactly one instance below. They are separate
	 * from the code strings that serve as map keys.
	 */
	public final static int RM_ID = 1;
	public final static int OSI_ID = 2;
	public final static int RX_ID = 3;
	public final static int RC_ID = 4;
	public final static int HIRM_ID = 5;
	public final static int DIRM_ID = 6;
	public final static int IARM_ID = 7;
	public final static int ICRM_ID = 8;
	public final static int IHRM_ID = 9;
	public final static int TKRM_ID = 10;
	public final static int USRM_ID = 11;
	public final static int RIR_ID = 12;
	public final static int RII_ID = 13;
	public final static int RA_ID = 14;
	public final static int RIF_ID = 15;
	public final static int RIP_ID = 16;
	public final static int RIZ_ID = 17;
	public final static int RIA_ID = 18;
	public final static int RIB_ID = 19;
	public final static int RIS_ID = 20;
	public final static int RIT_ID = 21;
	public final static int RIM_ID = 22;
	public final static int RQ_ID = 23;
	public final static int RIO_ID = 24;
	public final static int SSR_ID = 25;
	public final static int AI_ID = 26;
	public final static int FT_ID = 27;
	public final static int SK_ID = 28;
	
	/** Instance of the PNR Data */
	public final static ApiPnrData RIS = new ApiPnrData(RIS_ID, "RIS", "RIS");
	public final static ApiPnrData RIA = new ApiPnrData(RIA_ID, "RIA", "RIA");
	public final static ApiPnrData RIB = new ApiPnrData(RIB_ID, "RIB", "RIB");
	public final static ApiPnrData RIT = new ApiPnrData(RIT_ID, "RIT", "RIT");
	public final static ApiPnrData RIM = new ApiPnrData(RIM_ID, "RIM", "RIM");
	public final static ApiPnrData RIO = new ApiPnrData(RIO_ID, "RIO", "RIO");
	public final static ApiPnrData RQ = new ApiPnrData(RQ_ID, "RQ", "RQ");
	public final static ApiPnrData RM = new ApiPnrData(RM_ID, "RM", "RM");
	public final static ApiPnrData RIR = new ApiPnrData(RIR_ID, "RIR", "RIR");
	public final static ApiPnrData RII = new ApiPnrData(RII_ID, "RII", "RII");
	public final static ApiPnrData RA = new ApiPnrData(RA_ID, "RA", "RA");
	public final static ApiPnrData RIF = new ApiPnrData(RIF_ID, "RIF", "RIF");
	public final static ApiPnrData RIP = new ApiPnrData(RIP_ID, "RIP", "RIP");
	public final static ApiPnrData RIZ = new ApiPnrData(RIZ_ID, "RIZ", "RIZ");
	
	/**
	 * The segment name is "OSI" without its last character, which gives "OS". This is the only
	 * instance whose code and segment name differ.
	 */
	public final static ApiPnrData OSI = new ApiPnrData(OSI_ID, "OSI", "OSI".substring(0, "OSI".length() - 1));
	
	public final static ApiPnrData RX = new ApiPnrData(RX_ID, "RX", "RX");
	public final static ApiPnrData RC= new ApiPnrData(RC_ID, "RC", "RC");
	public final static ApiPnrData HIRM= new ApiPnrData(HIRM_ID, "HIRM", "HIRM");
	public final static ApiPnrData DIRM= new ApiPnrData(DIRM_ID, "DIRM", "DIRM");
	public final static ApiPnrData IARM= new ApiPnrData(IARM_ID, "IARM", "IARM");
	public final static ApiPnrData ICRM= new ApiPnrData(ICRM_ID, "ICRM", "ICRM");
	public final static ApiPnrData IHRM= new ApiPnrData(IHRM_ID, "IHRM", "IHRM");
	public final static ApiPnrData TKRM= new ApiPnrData(TKRM_ID, "TKRM", "TKRM");
	public final static ApiPnrData USRM= new ApiPnrData(USRM_ID, "USRM", "USRM");
	public final static ApiPnrData SSR= new ApiPnrData(SSR_ID, "SSR", "SSR");
	public final static ApiPnrData AI= new ApiPnrData(AI_ID, "AI", "AI");
	public final static ApiPnrData FT= new ApiPnrData(FT_ID, "FT", "FT");
	public final static ApiPnrData SK= new ApiPnrData(SK_ID, "SK","SK");
	
	/** Unique identifier of the PNR Data */
	private int m_typeId;
	
	/** Remark's code of the PNR Data */
	private String m_code;
	
	/** Remark's segment name of the PNR Data name */
	private String m_segmentName;
	
	/** Static storage */
	private static Map s_allPnrData;
	
	/**
	 * Returns the unique identifier of the PNR Data
	 * 
	 * @return The unique identifier of the PNR Data
	 */
	public int getTypeId()
	{
		return m_typeId;
	}
	
	/**
	 * Returns the remark's code of the PNR Data
	 * 
	 * @return The remark's code of the PNR Data
	 */
	public String getCode()
	{
		return m_code;
	}	
	
	/**
	 * Returns the segment name of the PNR Data
	 * 
	 * @return The segment name  of the PNR Data
	 */
	public String getSegmentName()
	{
		return m_segmentName;
	}


	/**
	 * Allocate au new PNR remark as data of a RRH.
	 * 
	 * @param typeId Number identifying uniquely the type of the remark
	 * @param code Remark code in a RRH context
	 * @param segmentName in a PNR context, name of the segment if applicable
	 */
	private ApiPnrData(int typeId, String code, String segmentName)
	{
		super();
		
		m_typeId = typeId;
		m_code = code;
		m_segmentName = segmentName;
		
		// The map is created here and not in its field declaration because the instances above are
		// built first, during class initialisation. A field initialiser would run afterwards and
		// replace the filled map with an empty one.
		if (s_allPnrData == null)
			s_allPnrData = new HashMap();
		// Instances are registered by code. A second instance with the same code would replace the
		// first in lookups.
		s_allPnrData.put(code, this);
	}

	/**
	 * Displays the object
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return m_code;
	}
	
	/**
	 * Returns the ApiPnrData having code.
	 * 
	 * @param code Code of ApiPnrData to search 
	 * @return The ApiPnrData having the specific code
	 */
	public static ApiPnrData findPNRDataFromCode(String code)
	{
		// The lookup is exact and case-sensitive. A null, unknown or lowercase code such as "rm"
		// returns null.
		ApiPnrData pnrData = null;
		
		if(code != null)
			pnrData = (ApiPnrData)s_allPnrData.get(code);
		
		return pnrData;
	}
	
	/**
	 * Check if one keyword is matching with PNR data's value
	 * 
	 * @param keyword Keyword to compare with value 
	 * @param pnrDataValue PNR data's value to check
	 * @return <code>true</code> if the keyword is matching with PNR data value. Otherwise return <code>false</code>
	 */
	public static boolean hasKeyworkInPNRData(String keyword,String pnrDataValue)
	{
		// A null keyword counts as a match and returns true. An empty keyword matches any non-null
		// value. A null value with a non-null keyword returns false.
		boolean hasKeyworkInPNRData = true;
		
		if(keyword != null)
	    	if(pnrDataValue != null && pnrDataValue.toUpperCase().indexOf(keyword.toUpperCase()) >= 0)
	    		hasKeyworkInPNRData = true;
	    	else
	    		hasKeyworkInPNRData = false;
		
		return hasKeyworkInPNRData;
	}
}
