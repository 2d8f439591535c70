package com.dalrotia.ocg.standard.access.data.pnr;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This class is used to get the PNR data on OCG Server.
 */
public class PNRDataReplyHelper
{
	private ApiPnrData m_type;
	private String m_value;
	private String m_reference;
	private List m_allAssociatedPaxTattoo; // list of tattoo
	private List m_allAssociatedSegmentTattoo; // list of tattoo
	private String m_tattoo;
	private String m_lineNumber;
	private List m_allOfficeIDs;
	private String m_category;
	
	/** The logger object */
	private static Logger s_logger = LoggerFactory.getLogger(PNRDataReplyHelper.class);
	
	/**
	 * Construct a new PNRDataReplyHelper with all attributes
	 * 
	 * @param type Type of remark
	 * @param value Value of remark
	 * @param tattoo Tattoo reference of the remark
	 * @param lineNumber Line number of the remark
	 */
	public PNRDataReplyHelper(ApiPnrData type, String value, String tattoo, String lineNumber)
	{
		// Passenger and segment tattoo lists, office IDs, reference and category all stay null.
		this(tattoo, lineNumber, null, null, type, value);
	}
	
	/**
	 * Construct a new undefined PNRDataReplyHelper with all attributes
	 * 
	 * @param tattoo Tattoo reference of the remark
	 * @param lineNumber Line number of the remark
	 * @param allAssociatedPaxTattoo Passengers that this remark references
	 * @param allAssociatedSegmentTattoo Segments that this remark references
	 * @param value Value of remark
	 */
	public PNRDataReplyHelper(String tattoo, String lineNumber, List allAssociatedPaxTattoo, List allAssociatedSegmentTattoo, String value)
	{
		this(tattoo, lineNumber,allAssociatedPaxTattoo, allAssociatedSegmentTattoo, null, value);	
	}
	
	/**
	 * Construct a new undefined PNRDataReplyHelper with all attributes
	 * 
	 * @param tattoo Tattoo reference of the remark
	 * @param lineNumber Line number of the remark
	 * @param allAssociatedPaxTattoo Passengers that this remark references
	 * @param allAssociatedSegmentTattoo Segments that this remark references
	 * @param type Type of remark
	 * @param value Value of remark
	 * 
	 */
	public PNRDataReplyHelper(String tattoo, String lineNumber, List allAssociatedPaxTattoo, List allAssociatedSegmentTattoo, ApiPnrData type, String value)
	{
		super();
		
		m_type = type;
		m_value = value;
		m_allAssociatedPaxTattoo = allAssociatedPaxTattoo;
		m_allAssociatedSegmentTattoo = allAssociatedSegmentTattoo;
		m_tattoo = tattoo;
		m_lineNumber = lineNumber;
	}
	
	/**
	 * Construct a new PNRDataReplyHelper with all attributes
	 * 
	 * @param type Type of remark
	 * @param value Value of remark
	 * @param tattoo Tattoo reference of the remark
	 * @param lineNumber Line number of the remark
	 */
	@Deprecated
	public PNRDataReplyHelper(ApiPnrData type, String value, String reference, List allAssociatedPaxTattoo, List allAssociatedSegmentTattoo, String tattoo, String lineNumber)
	{
		// This is the only constructor that sets m_reference, the field that containKeyword
		// searches.
		super();
		
		m_type = type;
		m_value = value;
		m_reference= reference;
		m_allAssociatedPaxTattoo = allAssociatedPaxTattoo;
		m_allAssociatedSegmentTattoo = allAssociatedSegmentTattoo;
		m_tattoo = tattoo;
		m_lineNumber = lineNumber;
	}
		
	/**
	 * Construct a new undefined PNRDataReplyHelper with all attributes
	 *
	 * @param tattoo Tattoo reference of the remark
	 * @param lineNumber Line number of the remark
	 * @param allAssociatedPaxTattoo Passengers that this remark references
	 * @param allAssociatedSegmentTattoo Segments that this remark references
	 * @param remarkType Type of remark
	 * @param remarkValue Value of remark
	 * @param allOfficceIDs Office IDs of the remark
	 */
	public PNRDataReplyHelper(String tattoo, String lineNumber, List allAssociatedPaxTattoo, List allAssociatedSegmentTattoo, ApiPnrData remarkType, String remarkValue, List allOfficceIDs)
	{
		this(tattoo, lineNumber,allAssociatedPaxTattoo, allAssociatedSegmentTattoo, remarkType, remarkValue);
		m_allOfficeIDs = allOfficceIDs;
	}// end PNRDataReplyHelper
	
	public PNRDataReplyHelper(String tattoo, String lineNumber, List allAssociatedPaxTattoo, List allAssociatedSegmentTattoo, ApiPnrData remarkType, String remarkValue, String remarkCategory, List allOfficceIDs)
	{
		this(tattoo, lineNumber,allAssociatedPaxTattoo, allAssociatedSegmentTattoo, remarkType, remarkValue,allOfficceIDs);
		// A null or empty category leaves m_category null, so getCategory never returns "".
		if(StringUtils.isNotEmpty(remarkCategory))
			m_category = remarkCategory;
	}// end PNRDataReplyHelper
	
	
	
	/**
	 * This fonction converts a DataMap with remark's attibute returned by a POWERED PNR into a PNRDataReplyHelper.
	 * 
	 * @param initialValues	Powered's remark attribute
	 * 
	 * @return	The corresponding PNRDataReplyHelper.
	 */
    public static PNRDataReplyHelper convertPoweredResponseIntoRRH(DataMap initialValues)
    {
    	// Each missing key gives null rather than an error. An unknown TYPE_REMARK code gives a
    	// null type.
    	String remarkType=getTagValue("TYPE_REMARK",initialValues);
    	String remarkValue=getTagValue("DESCRIPTION",initialValues);
    	String remarkTattoo=getTagValue("TATTOO",initialValues);
    	String lineNumber=getTagValue("LINE_NUMBER",initialValues);
    	String category = getTagValue("CATEGORY", initialValues);
    	List allAssociatedPaxTattoo= getListAssociatedPassengerTattoo(initialValues);
    	List allAssociatedSegmentTattoo=getListAssociatedSegmentTattoo(initialValues);
    	List allOfficeIDs = getOfficeIDs(initialValues);
    	return new PNRDataReplyHelper(remarkTattoo,lineNumber,allAssociatedPaxTattoo, allAssociatedSegmentTattoo,ApiPnrData.findPNRDataFromCode(remarkType), remarkValue,category,allOfficeIDs);
    }
    
    private static List getListAssociatedPassengerTattoo(DataMap dmRemark)
    {
    	// Returns null when the key is absent or the list is empty. Returns an empty list when
    	// entries exist but none has a non-empty "number", so callers must handle both cases.
    	List qualifiedReferences = null;
    	
    	if(dmRemark != null && dmRemark.containsKey("LIST_PASSENGER_TATTOO_ASSOCIATED"))
    		{
    			DataList paxAssoDL = dmRemark.getAsDataList("LIST_PASSENGER_TATTOO_ASSOCIATED");
    			if(paxAssoDL!=null && !paxAssoDL.isEmpty())
    			{
    				qualifiedReferences = new ArrayList();
    				for(int i = 0 ; i < paxAssoDL.getElementCount(); i++)
    				{
    					DataMap onePaxAssoDM = paxAssoDL.getDataMapAt(i);
    					if(onePaxAssoDM != null && onePaxAssoDM.containsKey("number"))
    					{
    						String onePaxTattoo = onePaxAssoDM.getString("number");
    						if(StringUtils.isNotEmpty(onePaxTattoo))
    							qualifiedReferences.add(onePaxTattoo);
    					}
    				}
    			}
    		}
    	return qualifiedReferences;
    }
    
    /**
     * Returns null for a null map or a missing tag.
     */
    private static String getTagValue(String tagId,DataMap dm)
    {
    	String tagValue = null;
    	if(dm!=null && dm.containsKey(tagId))
    		tagValue = dm.getString(tagId);
    	return tagValue;
    }
    
    private static List getListAssociatedSegmentTattoo(DataMap dmRemark)
    {
    	List qualifiedReferences = null;
    	
    	if(dmRemark != null && dmRemark.containsKey("LIST_SEGMENT_TATTOO_ASSOCIATED"))
    		{
    			DataList segAssoDL = dmRemark.getAsDataList("LIST_SEGMENT_TATTOO_ASSOCIATED");
    			if(segAssoDL!=null && !segAssoDL.isEmpty())
    			{
    				qualifiedReferences = new ArrayList();
    				for(int i = 0 ; i < segAssoDL.getElementCount(); i++)
    				{
    					DataMap oneSegAssoDM = segAssoDL.getDataMapAt(i);
    					if(oneSegAssoDM != null && oneSegAssoDM.containsKey("number"))
    					{
    						String oneSegTattoo = oneSegAssoDM.getString("number");
    						if(StringUtils.isNotEmpty(oneSegTattoo))
    							qualifiedReferences.add(oneSegTattoo);
    					}
    				}
    			}
    		}
    	return qualifiedReferences;
    }
    
	/**
	 * Return all OfficeIDs mentionned in individual security for a specific remark.
	 * 
	 * @param dm Remark attributes
	 * @return	A list of OfficeID, or <code>null</code> if none
	 */
    private static List getOfficeIDs(final DataMap dm)
    {
    	// Unlike the tattoo lists, this list is created only when the first office ID is found.
    	// The result is therefore either null or non-empty, never an empty list.
    	List officeIDs = null;
    	
    	if(dm!=null)
    	{
    		DataList allIndividualSecurity = dm.getAsDataList("INDIVIDUALSECURITY");
    		if(allIndividualSecurity!=null)
    		{
    			Iterator iter = allIndividualSecurity.iterator();
    			while(iter.hasNext())
    			{
    				// Every element of INDIVIDUALSECURITY must be a DataMap, or this cast throws
    				// ClassCastException.
    				DataMap individualSecurity = (DataMap)iter.next();
    				if(individualSecurity!=null)
    				{
    					String officeID = individualSecurity.getString("officeId");
    					if(officeID!=null)
    					{
    						if(officeIDs==null)
    							officeIDs = new ArrayList();
							officeIDs.add(officeID);
    					}
    				}
    			}
    		}
    	}
    	return officeIDs;
    }
    
    /**
     * Returns the type of the PNR Data
     * 
     * @return The type of the PNR Data
     */
    public ApiPnrData getType()
    {
    	return m_type;
    }

	/**
	 * Returns the value of the PNR data
	 * 
	 * @return The value of the PNR data
	 */
	public String getValue()
	{
		return m_value;
	}
	
	/**
	 * Returns the all tattoo's Passenger which are associated to this Remark
	 * 
	 * @return The all tattoo's Passenger which are associated to this Remark
	 */
	public List getAllAssociatedPaxTattoo()
	{
		return m_allAssociatedPaxTattoo;
	}// end getAllAssociatedPaxTattoo
	
	/**
	 * Returns the all tattoo's Segment  which are associated to this Remark
	 * 
	 * @return The all tattoo's Segment which are associated to this Remark
	 */
	public List getAllAssociatedSegmentTattoo()
	{
		return m_allAssociatedSegmentTattoo;
	}// end getAllAssociatedSegmentTattoo
		
	/**
	 * Returns the tatoo of the remark. It is a unique identifier in the PNR.
	 * 
	 * @return The tatoo of the remark
	 */
	public String getTattoo()
	{
		return m_tattoo;
	}
	
	/**
	 * Returns the line number of the remark in the PNR.
	 * 
	 * @return The line number of the remark
	 */
	public String getLineNumber()
	{
		return m_lineNumber;
	}
	
	/**
	 * Returns the suffix of RM Remark Value.
	 * 
	 * @param prefix Prefix that should start the PNR Remark value
	 * @return The suffix of RM Remark Value if the RM remark value starts with prefix. <code>null</code> if remark value exactly match the prefix 
	 */
	public String getRMValueSuffix(String prefix)
	{
		String rmValue = getValue();
		String valueSuffix = null;
		
		// The prefix match is case-sensitive. With prefix "RM ", the value "RM ABC" gives "ABC"
		// and the value "RM " gives null. Any value not starting with the prefix throws
		// IllegalArgumentException.
		if(rmValue.startsWith(prefix))
		{
			if(prefix.length() < rmValue.length())
				valueSuffix = rmValue.substring(prefix.length());
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			
			sb.append("The prefix parameter ('");
			sb.append(prefix);
			sb.append("') doesn't match with the remark beginning : '");
			sb.append(rmValue);
			sb.append("'.");
			
			throw new IllegalArgumentException(sb.toString());
		}
		
		return valueSuffix;
	}
	
	
	/**
	 * Returns all office IDs on an element if any. Otherwise it will return null.
	 * 
	 * @return	All office IDs if any, otherwise returns <code>null</code>
	 */
	public List getAllOfficeIDs()
	{
		return m_allOfficeIDs;
	}
	
	/**
	 * Returns the category of remark if it exists otherwise it will return a null value in this case.
	 * 
	 * @return	The category of the remark if it exists, otherwise returns <code>null</code>.
	 */
	public String getCategory()
	{
		return m_category;
	}
	
	public boolean containKeyword(String keyword){
		boolean contain = true;
		
		// A null or empty keyword always counts as contained. Otherwise the match ignores case and
		// runs against m_reference. Objects built by any constructor except the deprecated one
		// therefore return false.
		if(keyword != null && !"".equals(keyword)){
	    	if(m_reference != null && m_reference.toUpperCase().indexOf(keyword.toUpperCase()) >= 0)
	    		contain = true;
	    	else
	    		contain = false;
		}
		
		return contain;
	}
	
	/**
	 * A comparator ordering remarks by line number, null remarks last
	 */
	public static final LineComparator LINE_COMPARATOR = new LineComparator();

	/**
	 * Both arguments are cast, so sorting a list that holds other element types throws
	 * ClassCastException.
	 */
	public static class LineComparator implements Comparator 
	{
        public int compare(Object o1, Object o2) 
        {
            return compare((PNRDataReplyHelper)o1, (PNRDataReplyHelper)o2);
        }

        private int compare(PNRDataReplyHelper o1, PNRDataReplyHelper o2) 
        {
        	int diff; // negative, zero or positive as o1 sorts before, with or after o2
        	// Null remarks sort after all non-null remarks.
        	if(o1 == o2) // ref equals
        		diff = 0;
        	else if (o1 == null)
        		diff = 1;
        	else if (o2 == null)
        		diff = -1;
        	else
	        	try
	        	{
					// Line numbers compare as integers, so "2" sorts before "10", the reverse of
					// plain string order. A null or non-numeric line number throws
					// NumberFormatException, which is handled below.
					Integer lineNumber1 = new Integer(o1.getLineNumber());
					Integer lineNumber2 = new Integer(o2.getLineNumber());
					diff = lineNumber1.compareTo(lineNumber2);
	        	}
				catch (NumberFormatException nfe)
				{
					// unable to compare two object
					s_logger.warn("unable to compare Object1 : " + o1.toString() + " and Object2 : " + o2.toString(),nfe);
					// Such a pair compares as equal, and a warning is logged.
					diff = 0;
					
				}// end nfe
			return diff;
        }// end compare
    }// end Comparator
}//end PNRDataReplyHelper
