/*
 * Holds an endorsement as a dataset made of one free-text value and one nested ReferenceDetails
 * sub-dataset. Element names, indexes and the XML definition all keep the same order: index 0 is
 * FreeText and index 1 is the sub-dataset. Values arrive by index through loadElement, which looks
 * up the sub-dataset by numeric id in the load container. writeDiff writes either per-field
 * changes against a reference Endorsement or a full copy. clone and addSubDatasets walk into the
 * nested dataset as well.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public  class Endorsement extends Dataset {
	public static final String DS_TYPE="com.dalrotia.cdp.domain.pnr.Endorsement";
	
	public static final String DS_VERSION="94e76f13c0f2fb18bea2de7e1af4324c";
	
	/** ELEMENT NAMES **/
	private static final String FREETEXT_LIT = "FreeText";
	private static final String REFERENCEDETAILS_LIT = "ReferenceDetails";
	
	private final static String DS_DEFINITION = 
	"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.Endorsement\" version=\""+DS_VERSION+"\">\r\n"+	
	"\t<DataStructure>\r\n"+
	"\t\t<Element name=\""+FREETEXT_LIT+"\"/>\r\n"+
	"\t\t<DatasetRef name=\""+REFERENCEDETAILS_LIT+"\" type=\"com.dalrotia.cdp.domain.pnr.ReferenceDetails\"/>\r\n"+
	"\t</DataStructure>\r\n"+
	"</DatasetDefinition>";
	
	/** DOMAIN CLASS MEMBERS **/
	
	private static final String CLASS_MEMBERS [] =   {
			FREETEXT_LIT,			REFERENCEDETAILS_LIT
	};
	
	/** ELEMENTS INDEXES **/
	public final int ELT_FREETEXT  = 0;
	/**
	 * These indexes must match positions in CLASS_MEMBERS, since isDefined, loadElement and delete
	 * all switch on them.
	 */
	public final int ELT_REFERENCEDETAILS  = 1;
	/** FIRST STRUCT INDEX **/
	private static final int FIRST_STRUCT_IDX = 1;
	/**
	 DATA FIELDS
	*/
	private String _freeText;
	private ReferenceDetails _referenceDetails;
	/** CONSTRUCTOR(S) **/
	public Endorsement (){
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}
	/** GETTER(S) **/
	/*
	 * Returns the FreeText field of the dataset (data type String).
	 */
	public String getFreeText(){
		if (_freeText==null)
			return "";
	return _freeText;
	}
	/*
	 * Returns the ReferenceDetails sub-dataset of the dataset (data type ReferenceDetails).
	 */
	public ReferenceDetails getReferenceDetails(){
		// Lazily creates an empty sub-dataset, so after any call here
		// isDefined(ELT_REFERENCEDETAILS) returns true even if nothing was loaded.
		if (_referenceDetails==null)
		_referenceDetails = new ReferenceDetails();
	return _referenceDetails;
	}
	/** SETTER(S) **/
	/*
	 * Sets the FreeText field of the dataset.
	 * @param newVal field value.
	 */
	public void setFreeText(String newVal){
		 _freeText = newVal;
	}
	/*
	 * Sets the ReferenceDetails field of the dataset.
	 * @param newVal field value.
	 */
	public void setReferenceDetails(ReferenceDetails newVal){
		 _referenceDetails = newVal;
	}
	public boolean isDefined(int elementId){
		
		switch(elementId){
			case ELT_FREETEXT:
		 		return _freeText!=null;
			case ELT_REFERENCEDETAILS:
		 		return _referenceDetails!=null;
		}
		return false;
	}
	/*
	WRITE-DIFF
	*/
	public void writeDiff(DsDiffCtxt dc,Object oRef){
		Endorsement ref = null;
		// A reference is used only when ignore_ref is off and oRef is an Endorsement; null or any
		// other type falls through to writing every value in full.
		if (!ignore_ref && oRef!=null && oRef instanceof Endorsement)
			ref = (Endorsement)oRef;
		writeCtxtElement(dc, ref, "Endorsement");		
		if (ref!=null){
			dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
			dc.writeDiff(REFERENCEDETAILS_LIT, _referenceDetails, ref._referenceDetails);
		}else{
			// With ignore_ref set, the element is marked replace=1 and the context is flushed
			// before the full values follow.
			if (ignore_ref){
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			dc.addValueElement(FREETEXT_LIT, _freeText);
			dc.addSubDatasetRef(REFERENCEDETAILS_LIT, _referenceDetails);
		}
		dc.closeLastCtxtElement();
	}
	/*
	LOAD
	*/
	protected XmlElement loadElement(int ElementIdx,String ValueOrDataId){
		try{
			switch (ElementIdx){
				case ELT_FREETEXT:
					_freeText = ValueOrDataId;
					break;
				case ELT_REFERENCEDETAILS:
					// The value is parsed as a dataset id only when no sub-dataset exists yet and
					// a container is present; a non-numeric id lands in the catch below and the
					// method returns null.
					if (_referenceDetails==null && dsLoadContainer!=null)
						_referenceDetails = (ReferenceDetails)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.ReferenceDetails", Integer.parseInt(ValueOrDataId),true);
					// Returns the sub-dataset, creating an empty one if the lookup was skipped.
					return getReferenceDetails();
			}
		}catch(NumberFormatException ex){
			System.out.println("[Endorsement.loadElement] Invalid number: "+ValueOrDataId);
		}
		return null;
	}
	/*
	DELETE
	*/
	public void delete(int elementId){
		switch(elementId){
		case ELT_FREETEXT:
	 		_freeText = null;
			break;
		case ELT_REFERENCEDETAILS:
			_referenceDetails = null;
			break;
		}
	}
	/*
	CLONE
	*/
	public Dataset clone(DsCloneCtxt cc) {
		Endorsement c = null;
		if (cc!=null)
			c = (Endorsement)cc.getClone(this);
		if (c!=null)
			return c;
		c = new Endorsement();
		/* copy fields */
		c._freeText = _freeText;
		if (cc!=null){
			// Registering before cloning the sub-dataset lets a cycle back to this object get c
			// from getClone instead of recursing; without a context only the free text is copied.
			cc.addClone(this, c);
			/* clone substructures */
			if (_referenceDetails!=null)
			c._referenceDetails = (ReferenceDetails)_referenceDetails.clone(cc);
		}
		return c;
	}
	/** ADD SUB DATASETS **/
	@Override
	public void addSubDatasets(DsContainer dc){
		// Adds the child first, then its descendants, flattening the tree into the container.
		if (_referenceDetails!=null){
			dc.addDataset(_referenceDetails);
			_referenceDetails.addSubDatasets(dc);
		}
	}
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
