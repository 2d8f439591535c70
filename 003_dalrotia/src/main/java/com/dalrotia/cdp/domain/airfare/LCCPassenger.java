package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class LCCPassenger extends Dataset {

    public final static String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LCCPassenger";
    /**
     * Must stay equal to the version attribute inside DS_DEFINITION.
     */
    public static String DS_VERSION = "55917b5dd2752678aec863f192647";
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LCCPassenger\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"55917b5dd2752678aec863f192647\">\r\n<!-- This DS contains all the LCC specific data for a given passenger -->\r\n\r\n	<DataStructure>\r\n\r\n		<!-- Number of Bags registered by the passenger -->\r\n		<Element default=\"0\" name=\"BagsCount\" type=\"integer\"/> \r\n\r\n	</DataStructure>\r\n</DatasetDefinition>";

    // literal
    private static final String BAGSCOUNT_LIT = "BagsCount";
    private static final String[] CLASS_MEMBERS = { BAGSCOUNT_LIT };

    // <Dataset>
    public final int ELT_BAGSCOUNT = 0;
    /**
     * -1 because there is no structured member, only the BagsCount integer.
     */
    private static final int FIRST_STRUCT_IDX = -1;
    private Integer _bagsCount; // DS_Integer
    
    //*** CTOR ***//
    public LCCPassenger() {
	super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE); 
    } //CTOR
   
    //*** PUBLIC METHODS ***//  
    public Integer getBagsCount() {
	return getBagsCount(true);
    } //getBagsCount
      
    /**
     * The one-argument getter turns an unset count into DEFAULT_INT. Pass false to see null and
     * tell unset from a stored value.
     */
    public Integer getBagsCount(boolean initIfNull) {
	if(initIfNull && _bagsCount==null) {
	    return DEFAULT_INT;
	}
	return _bagsCount;
    } //getBagsCount
    

    public void setBagsCount(final Integer newVal) {
	_bagsCount = newVal;
    } //setBagsCount

    public boolean isDefined(final int elementId) {
	boolean defined = false;
	
	switch(elementId) {
	case ELT_BAGSCOUNT:
	    defined = (_bagsCount != null);
	    break;
	}
	
	return defined;
    } //isDefined

    public void writeDiff(DsDiffCtxt dc, Object oRef) {
	// Check input
	LCCPassenger ref = null;
	if(!ignore_ref && oRef != null && oRef instanceof LCCPassenger) {
	    ref = (LCCPassenger)oRef;
	}
	
	writeCtxtElement(dc, ref, "LCCPassenger");
	
	// Diff logic
	if(ref!=null) {
	    // Both sides go through convert, so they reach the diff context in the same form.
	    dc.addValueElement(BAGSCOUNT_LIT, convert(_bagsCount), convert(ref._bagsCount));
	} else {
	    // Without a reference, mark the element with "replace=1" so that its
	    //   value is applied to the actual DS.
	    if(ignore_ref) {
		dc.addCtxtAttribute("replace", "1");		
		dc.flushContext();
	    }		
	    dc.addValueElement(BAGSCOUNT_LIT, convert(_bagsCount));
	}
	
	dc.closeLastCtxtElement();
    } //writeDiff

    // ***** Load ********* //
    protected XmlElement loadElement(final int ElementIdx, final String ValueOrDataId) {
	try {
	    switch(ElementIdx) {
	    case ELT_BAGSCOUNT:
		// There is no range check, so "-1" loads as -1. A non-numeric value is logged, and the
		// previous count stays because the assignment never runs.
		_bagsCount = new Integer(ValueOrDataId);
		break;
	    }
	    
	} catch(NumberFormatException ex) {
	    System.out.println("[LCCPassenger.loadElement] Invalid number: "+ValueOrDataId);
	}

	return null;
    }
   
    public void delete(final int elementId) {
	switch(elementId) {
	case ELT_BAGSCOUNT:
	    _bagsCount = null;
	    break;
	}
    } //delete

    // ***** Clone ********* //
    public Dataset clone(DsCloneCtxt cc) {
	LCCPassenger c = null;
	
	// Check if this DS already exists in the clone context
	if(cc!=null) c = (LCCPassenger)cc.getClone(this);
	if(c != null) return c;
	
	// If it does not, then create it
	c = new LCCPassenger();
	    
	// Copy all the values
	c._bagsCount = _bagsCount;
	    
	// Store it inside the context clone manager
	if(cc!=null) cc.addClone(this, c);

	return c;
    } //clone
    
    public String getDsDefinition() {
	return DS_DEFINITION;
    } //getDsDefinition

} // class LCCPassenger
