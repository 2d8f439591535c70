package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 *        Generated Dataset
 */
public class Endorsement extends Dataset{
	/**
	 * Stable constructor parameters
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Endorsement";
	public static String DS_VERSION = "5013a6e1288de75ac788aa9e504114bf";
	
	/**
	 * Literal dataset definition returned by getDsDefinition
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.Endorsement\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"5013a6e1288de75ac788aa9e504114bf\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"FreeText\"/>\r\n\t\t<DatasetRef name=\"ReferenceDetails\" type=\"com.dalrotia.cdp.domain.pnr2.ReferenceDetails\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
	
	/**
	 * class structure literal static members
	 */
	private static final String FREETEXT_LIT = "FreeText";
	private static final String REFERENCEDETAILS_LIT = "ReferenceDetails";
	private static final String[] CLASS_MEMBERS = new String[]{FREETEXT_LIT, REFERENCEDETAILS_LIT};
	
	/**
	 * class structure element indexes (start at 0)
	 */
	public final int ELT_FREETEXT = 0;
	public final int ELT_REFERENCEDETAILS = 1;
	
	/**
	 * Equals ELT_REFERENCEDETAILS, the first and only DatasetRef in DS_DEFINITION.
	 */
	private static final int FIRST_STRUCT_IDX = 1;
	
	private String _freeText;
	private ReferenceDetails _referenceDetails;
	
	/**
	 * class structure empty constructor
	 * 
	 */
	public Endorsement(){
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	/**
	 *		No Default value specified for this attribute/element
	 * @return FreeText 
	 */
	public String getFreeText(){
		return getFreeText(true);
	}
	public String getFreeText(boolean initIfNull){
		if (initIfNull && _freeText==null)
			return "";
		return _freeText;
	}
	/**
	 *		No Default value specified for this attribute/element
	 * @return ReferenceDetails 
	 */
	public ReferenceDetails getReferenceDetails(){
		return getReferenceDetails(true);
	}
	/**
	 * With initIfNull true a missing ReferenceDetails is created and kept, so after this call
	 * isDefined(ELT_REFERENCEDETAILS) is true and writeDiff sends it; pass false to only look.
	 */
	public ReferenceDetails getReferenceDetails(boolean initIfNull){
		if (initIfNull){
			if (_referenceDetails==null)
				_referenceDetails = new ReferenceDetails();
		}
		return _referenceDetails;
	}

	/**
	 *		Set the value for the element or atribute FreeText
	 */
	public void setFreeText(String newVal){
		_freeText = newVal;
	}
	/**
	 *		Set the value for the element or atribute ReferenceDetails
	 */
	public void setReferenceDetails(ReferenceDetails newVal){
		_referenceDetails = newVal;
	}
	public boolean isDefined(int elementId)
	{
		switch(elementId){
			case ELT_FREETEXT:
				return _freeText!=null;
			case ELT_REFERENCEDETAILS:
				return _referenceDetails!=null;
		}
		return false;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		Endorsement ref = null;
		if (!ignore_ref && oRef!=null && oRef instanceof Endorsement)
			ref = (Endorsement)oRef;
		writeCtxtElement(dc, ref,"Endorsement");
		
	 	if (ref!=null){
			dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
	 		// The sub-dataset is diffed against the reference's own ReferenceDetails rather than
	 		// compared as a value.
	 		dc.writeDiff(REFERENCEDETAILS_LIT, _referenceDetails, ref._referenceDetails);
	 	}
	 	else{
	 		// full push update of the dataset
	 		if (ignore_ref){
	 			dc.addCtxtAttribute("replace","1");
	 			dc.flushContext();
	 		}
				dc.addValueElement(FREETEXT_LIT, _freeText);
	 		dc.addSubDatasetRef(REFERENCEDETAILS_LIT, _referenceDetails);
	 	}
		dc.closeLastCtxtElement();
	}

	/**
	 * loadElement is called each time a new element is loaded via XML (classic or bind) deserialization
 	 * It is responsible to create sub-structures and add to the containers, if the loadContainer is not null
	 * (loadContainer!=null => bind mode => the reference in each element are Datasets, not real sub-structs)
	 * 
	 * @param ElementIdx index of the loaded element
	 * @param ValueOrDataId value of the element, or id of the referenced dataset
	 * @return the sub-structure to load into, or null for plain elements
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId){
		try{
			switch(ElementIdx){
				case ELT_FREETEXT:
					_freeText = ValueOrDataId;
					return null;
				case ELT_REFERENCEDETAILS:
					// in bind mode => first time encounter => need to instantiate
					if (_referenceDetails==null && dsLoadContainer!=null){
						// In bind mode the value is a dataset id; a non-numeric id throws before
						// the assignment, is caught below, and leaves the field unset with null
						// returned.
						_referenceDetails = (ReferenceDetails)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr2.ReferenceDetails", Integer.parseInt(ValueOrDataId), true);
					}
					// Returns the sub-structure for the loader to fill; without a load container
					// this creates an empty ReferenceDetails on first use, and a later
					// ReferenceDetails element reuses the existing one.
					return getReferenceDetails();
			}
		}catch(NumberFormatException ex){System.out.println("[Endorsement.loadElement] Invalid number: "+ValueOrDataId);}
		return null;
	}

	/**
	 *        delete the given element or sub-structure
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
	/**
	 *        clone the dataset recursively
	 */
	public Dataset clone(DsCloneCtxt cc){
		Endorsement c = null;
		if (cc!=null)
			c = (Endorsement)cc.getClone(this);
		if (c!=null)
			return c;
		c = new Endorsement();
		c._freeText = _freeText;
		
		// sub-structures are only cloned when a clone context is given
		if (cc!=null){
			// Registered before the child is cloned, so a cycle leading back to this Endorsement
			// resolves to c instead of recursing again.
			cc.addClone(this, c);
			if (_referenceDetails!=null)
				c._referenceDetails = (ReferenceDetails)_referenceDetails.clone(cc);
		}
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc){
		if (_referenceDetails!=null){
			dc.addDataset(_referenceDetails);
			_referenceDetails.addSubDatasets(dc);
		}
	}

	/**
	 * Initialize the Dataset definition
	 */
	public String getDsDefinition(){
		return DS_DEFINITION;
	}	

}
