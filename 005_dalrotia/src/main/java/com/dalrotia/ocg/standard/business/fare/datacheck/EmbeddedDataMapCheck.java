package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;

/**
	Check embedded datamap and subdatamap
	in order to check sub datamap containing
	a DataList with sub DataMap
    Differs from DataMapCheck by :
		. The datacheck of the tag element are done
			by specific DataChecking (given in constructor)
			one instance is done and used only for the tag element.
		. Only one SiteContext is used for the {[ DataMap / DataList ] / DataMap}
			Indeed, according to the flow and the DataChecking instance,
			the SiteContext of the current flow should be used to extract and/or check
			correctness of the tag element (eg : cache checking)
 */
public class EmbeddedDataMapCheck implements SimpleDataChecking, ContextualDataChecking
{
	/**
	 * Registered sub-checks only receive startCheck and endCheck calls from this class.
	 */
	private ArrayList m_checks = new ArrayList();
	private String m_tag = null;
	private DataChecking m_elementValidation = null;
	private boolean m_mandatory = false;
	private boolean m_mapsOutput = false;
	private int m_errorNoMap = 0;
	private int m_errorBadMap = 0;

    /** 
      Constructor
		@param tag : name of the embedded Map
		@param elementValidation : DataChecking that will be applied to the embedded Map
				@see   DataListCheck  DataMapCheck
		@param mandatory : if map must be present    
		* @param mapsOutput Set true if we want an embedded datamap inside the datamap we create (tag is then the name of this embedding)
		* @param errorNoMap Error ID 
		* @param errorBadMap Error ID
     */
	public EmbeddedDataMapCheck(String tag, DataChecking elementValidation, boolean mandatory, boolean mapsOutput, int errorNoMap, int errorBadMap)
	{
		m_tag = tag;
		m_elementValidation = elementValidation;
		m_mandatory = mandatory;
		m_mapsOutput = mapsOutput;
		m_errorNoMap = errorNoMap;
		m_errorBadMap = errorBadMap;
		
	}
	
    // see interface SimpleDataChecking
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean ret = true;
		// Sub-checks are started before the embedded map is looked up.
		startCheck();
		DataMap embededDataMap = dataMap.getDataMap(m_tag);
		// An absent map fails only when it is mandatory, which adds m_errorNoMap with the tag as
		// parameter. An absent optional map passes.
		if (embededDataMap == null)
		{
			if (m_mandatory)
			{
				errorList.add(m_errorNoMap, m_tag);
			}
			
			endCheck();
			return !m_mandatory;
		}
		// Only a SimpleDataChecking validator is applied. Any other DataChecking type is skipped
		// and the check returns true.
		if (m_elementValidation instanceof SimpleDataChecking)
		{
		   	// The embedded map is validated, but results go to the caller's outputDataMap as
		   	// given.
		   	if (!((SimpleDataChecking) m_elementValidation).doCheck(embededDataMap, errorList, ctx, outputDataMap))
		   		ret = false;
		}

		endCheck();
		return ret;
	}
	
	// see interface ContextualDataChecking
	public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean ret = true;	
		// Each list element is treated as the outer map, and its m_tag entry is the one checked.
		DataMap dataMap = (dataList.getDataMapAt(position));
		return doCheck(dataMap, errorList, ctx, outputDataMap);
	}
	
	/**
	 * Add a DataChecking check
	 * @param check DataChecking check to add
	 */
	public void addCheck(DataChecking check)
	{
		// Checks keep insertion order, which is the order they are started and ended.
		m_checks.add(check);
	}
	
	// see interface DataChecking
    public void startCheck()
	{
    	Iterator checker = m_checks.iterator();
		while (checker.hasNext())
		{
			DataChecking check = (DataChecking)checker.next();
			check.startCheck();
		}
		
	}
	
	// see interface DataChecking
    public void endCheck()
    { 
    	Iterator checker = m_checks.iterator();
		while (checker.hasNext())
		{
			DataChecking check = (DataChecking)checker.next();
			check.endCheck();
		}
    }	
    
}
