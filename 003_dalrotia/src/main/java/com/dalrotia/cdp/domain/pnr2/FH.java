package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 *        Generated Dataset
 */
public class FH extends Dataset{
	/**
	 * Stable constructor parameters
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.FH";
	public static String DS_VERSION = "6b73493d573efc47f2ab3ff3327f";
	
	/**
	 * Literal dataset definition returned by getDsDefinition
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr2.FH\" version=\"6b73493d573efc47f2ab3ff3327f\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"ElementNumber\"/>\r\n\t\t<Element name=\"FreeText\"/>\r\n\t\t<Element name=\"Type\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
	
	/**
	 * class structure literal static members
	 */
	private static final String ELEMENTNUMBER_LIT = "ElementNumber";
	private static final String FREETEXT_LIT = "FreeText";
	private static final String TYPE_LIT = "Type";
	/**
	 * Index i names the element whose ELT_ value is i: ElementNumber 0, FreeText 1, Type 2, which
	 * is also the Element order in DS_DEFINITION; all three must change together.
	 */
	private static final String[] CLASS_MEMBERS = new String[]{ELEMENTNUMBER_LIT, FREETEXT_LIT, TYPE_LIT};
	
	/**
	 * class structure element indexes (start at 0)
	 */
	public final int ELT_ELEMENTNUMBER = 0;
	public final int ELT_FREETEXT = 1;
	public final int ELT_TYPE = 2;
	
	/**
	 * -1 as FH holds only plain string elements and no DatasetRef.
	 */
	private static final int FIRST_STRUCT_IDX = -1;
	
	private String _elementNumber;
	private String _freeText;
	private String _type;
	
	/**
	 * class structure empty constructor
	 * 
	 */
	public FH(){
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	/**
	 *		No Default value specified for this attribute/element
	 * @return ElementNumber 
	 */
	public String getElementNumber(){
		return getElementNumber(true);
	}
	/**
	 * Passing false returns null for an unset ElementNumber, separating "unset" from ""; the value
	 * stays a string and is not parsed here.
	 */
	public String getElementNumber(boolean initIfNull){
		if (initIfNull && _elementNumber==null)
			return "";
		return _elementNumber;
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
	 * @return Type 
	 */
	public String getType(){
		return getType(true);
	}
	public String getType(boolean initIfNull){
		if (initIfNull && _type==null)
			return "";
		return _type;
	}

	/**
	 *		Set the value for the element or atribute ElementNumber
	 */
	public void setElementNumber(String newVal){
		_elementNumber = newVal;
	}
	/**
	 *		Set the value for the element or atribute FreeText
	 */
	public void setFreeText(String newVal){
		_freeText = newVal;
	}
	/**
	 *		Set the value for the element or atribute Type
	 */
	public void setType(String newVal){
		_type = newVal;
	}
	public boolean isDefined(int elementId)
	{
		switch(elementId){
			case ELT_ELEMENTNUMBER:
				return _elementNumber!=null;
			case ELT_FREETEXT:
				return _freeText!=null;
			case ELT_TYPE:
				return _type!=null;
		}
		return false;
	}
	
	/**
	 * Compares field by field when a FH reference is usable; otherwise all three values are
	 * written, preceded by replace="1" when ignore_ref is set.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		FH ref = null;
		if (!ignore_ref && oRef!=null && oRef instanceof FH)
			ref = (FH)oRef;
		writeCtxtElement(dc, ref,"FH");
		
	 	if (ref!=null){
			dc.addValueElement(ELEMENTNUMBER_LIT, _elementNumber, ref._elementNumber);
	 		dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
	 		dc.addValueElement(TYPE_LIT, _type, ref._type);
	 	}
	 	else{
	 		// full push update of the dataset
	 		if (ignore_ref){
	 			dc.addCtxtAttribute("replace","1");
	 			dc.flushContext();
	 		}
				dc.addValueElement(ELEMENTNUMBER_LIT, _elementNumber);
	 		dc.addValueElement(FREETEXT_LIT, _freeText);
	 		dc.addValueElement(TYPE_LIT, _type);
	 	}
		// Pairs with writeCtxtElement above; both paths end here.
		dc.closeLastCtxtElement();
	}

	/**
	 * loadElement is called each time a new element is loaded via XML (classic or bind) deserialization
 	 * It is responsible to create sub-structures and add to the containers, if the loadContainer is not null
	 * (loadContainer!=null => bind mode => the reference in each element are Datasets, not real sub-structs)
	 * 
	 * @param ElementIdx index of the loaded element
	 * @param ValueOrDataId value of the element, or id of the referenced dataset
	 * @return null, this dataset has no sub-structures
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId){
		try{
			// Values are stored as given; an unknown index is ignored, and null is always returned
			// since FH has no sub-structures.
			switch(ElementIdx){
				case ELT_ELEMENTNUMBER:
					_elementNumber = ValueOrDataId;
					break;
				case ELT_FREETEXT:
					_freeText = ValueOrDataId;
					break;
				case ELT_TYPE:
					_type = ValueOrDataId;
					break;
			}
		}catch(NumberFormatException ex){System.out.println("[FH.loadElement] Invalid number: "+ValueOrDataId);}
		return null;
	}

	/**
	 *        delete the given element or sub-structure
	 */
	public void delete(int elementId){
		// Clearing a field makes isDefined false for it; an unknown id changes nothing.
		switch(elementId){
			case ELT_ELEMENTNUMBER:
				_elementNumber = null;
				break;
			case ELT_FREETEXT:
				_freeText = null;
				break;
			case ELT_TYPE:
				_type = null;
				break;
		}
	}
	/**
	 *        clone the dataset recursively
	 */
	public Dataset clone(DsCloneCtxt cc){
		FH c = null;
		// An existing clone from the context is returned so repeated references share one copy;
		// without a context each call yields a new FH holding the same strings.
		if (cc!=null)
			c = (FH)cc.getClone(this);
		if (c!=null)
			return c;
		c = new FH();
		c._elementNumber = _elementNumber;
		c._freeText = _freeText;
		c._type = _type;
		
		if (cc!=null)
			cc.addClone(this, c);
		return c;
	}

	/**
	 * Initialize the Dataset definition
	 */
	public String getDsDefinition(){
		return DS_DEFINITION;
	}	

}
