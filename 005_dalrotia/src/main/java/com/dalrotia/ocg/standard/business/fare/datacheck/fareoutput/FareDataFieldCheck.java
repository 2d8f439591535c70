/*
 * Base for single-field checks: it holds the field tag and a mandatory flag, and doCheck reports
 * only a mandatory tag missing from the map, as a TYPE W, NUMBER 0 entry whose text joins the
 * debug prefix and the tag. Subclasses call this first and read the value only when it returns
 * true.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class FareDataFieldCheck implements DebugSimpleDataChecking {

    protected String m_tag = null;
    protected boolean m_mandatory = false;
	/**
	 * Subclasses may read this to skip their value tests; it is true by default and toggled by
	 * unvalidSpecificCheck and validSpecificCheck.
	 */
	protected boolean m_specificCheck = true;

    public FareDataFieldCheck() {
    }

    public FareDataFieldCheck(String tag) {
	m_tag = tag;
    }

    public FareDataFieldCheck(String tag, boolean mandatory) {
	m_tag = tag;
	m_mandatory = mandatory;
    }

    public boolean doCheck(DataMap dataMap, DataList errorList, 
		                   SiteContext ctx, DataMap outputDataMap,
		                   String debugString) 
    {
    	if (!dataMap.isThere(m_tag) && m_mandatory) {
	    debugString = "ERROR :" + debugString + m_tag + " IS MANDATORY.";
	    DataMap dmMsg = new DataMap();
	    dmMsg.put("TYPE","W");
	    dmMsg.put("NUMBER",Integer.valueOf(0));
	    dmMsg.put("TEXT",debugString);
	    errorList.add(dmMsg);
	    return false;
	}
	
	return true;
    }
    
	public void unvalidSpecificCheck(){
		m_specificCheck=false;
	}
	
	public void validSpecificCheck(){
		m_specificCheck=true;
		
	}

    // ACCESSOR
    public String getTag() {
	return m_tag;
    }

    public void setTag(String tag) {
	m_tag = tag;
    }

    public boolean isMandatory() {
	return m_mandatory;
    }

    public void setMandatory(boolean mandatory) {
	m_mandatory = mandatory;
    }

    /**
     * No-ops here; container checks call them around each pass.
     */
    public void startCheck() {}
    public void endCheck() {}
}
