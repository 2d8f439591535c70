/*
 * Attribute is a flat dataset record of four string elements: name, section, description and
 * value. Each element is addressed by an index from 0 to 3 that matches its position in
 * CLASS_MEMBERS and in the DataStructure of DS_DEFINITION. The framework fills the fields through
 * loadElement, asks isDefined, clears them with delete and serialises them with writeDiff, all by
 * the same indexes. A null field means the element is undefined, while the one-argument getters
 * hide that by returning "".
 */
package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Attribute extends Dataset {

public static final String DS_TYPE = "com.dalrotia.cdp.domain.security.Attribute";
/**
 * Equals the version attribute inside DS_DEFINITION and is handed to the Dataset constructor, so
 * the two must stay the same.
 */
public static String DS_VERSION = "e18ff3d416cc589f2c5f4d166848d9d";

private static final String DS_DEFINITION 	= 
"<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.Attribute\" xmlns=\"http://dataset.example/fwk/Dataset.xsd\" version=\"e18ff3d416cc589f2c5f4d166848d9d\">\r\n" + 
"\r\n" + 
"\t<DataStructure>\r\n" + 
"\t\t<Element name=\"AttributeName\"/>\r\n" + 
"\t\t<Element name=\"AttributeSection\"/>\r\n" + 
"\t\t<Element name=\"AttributeDescription\"/>\r\n" + 
"\t\t<Element name=\"AttributeValue\"/>\r\n" + 
"\t</DataStructure>\r\n" + 
"\t\r\n" + 
"</DatasetDefinition>";
	// Litteral for element value
	private static final String ATTRIBUTENAME_LIT	            	= "AttributeName";
	private static final String ATTRIBUTESECTION_LIT	      		= "AttributeSection";
	private static final String ATTRIBUTEDESCRIPTION_LIT        	= "AttributeDescription";
	private static final String ATTRIBUTEVALUE_LIT		          	= "AttributeValue";
	// Class implementation 
	private final static String[] CLASS_MEMBERS = {ATTRIBUTENAME_LIT	
	                                           	,ATTRIBUTESECTION_LIT    	
	                                           	,ATTRIBUTEDESCRIPTION_LIT   
	                                           	,ATTRIBUTEVALUE_LIT	};
	// Dataset element index. Needed to address element during
	// Diff/Undiff, Load, store, set/get, ...
	// Nota; 1st element index = 0. 
	// -1 means no structure
	public final int ELT_ATTRIBUTENAME			= 0;
	/**
	 * These are instance fields, but being final with constant initialisers they can serve as
	 * switch case labels; each value is the element's position in CLASS_MEMBERS, e.g. 1 selects
	 * "AttributeSection".
	 */
	public final int ELT_ATTRIBUTESECTION		= 1;
	public final int ELT_ATTRIBUTEDESCRIPTION    	= 2;
	public final int ELT_ATTRIBUTEVALUE	        	= 3;
	private static final int FIRST_STRUCT_IDX 	= -1; // No element of this dataset is a struct
	// Dataset members
	private String  _attributeName;	
	private String  _attributeSection;
	private String  _attributeDescription;
	private String  _attributeValue;	
	
	// Constructor
	public 
	Attribute() {
		// Passes the member names in index order with no struct index, so the base class sees four
		// plain value elements.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}	
	
	// getters/setters
	public String getAttributeName() {
		return getAttributeName(true);
	}
		
	/**
	 * With initIfNull false the raw field comes back, letting a caller tell an unset element
	 * (null) from an empty one (""); the no-argument getter passes true.
	 */
	public String getAttributeName(boolean initIfNull) {
		if(initIfNull && _attributeName == null) {
			return "";
		}
		return _attributeName;
	}
		
	public String getAttributeSection() {
		return getAttributeSection(true);
	}
		
	public String getAttributeSection(boolean initIfNull) {
		if(initIfNull && _attributeSection == null) {
			return "";
		}
		return _attributeSection;
	}
		
	public String getAttributeDescription() {
		return getAttributeDescription(true);
	}
		
	public String getAttributeDescription(boolean initIfNull) {
		if(initIfNull && _attributeDescription == null) {
			return "";
		}
		return _attributeDescription;
	}
		
	public String getAttributeValue() {
		return getAttributeValue(true);
	}
		
	public String getAttributeValue(boolean initIfNull) {
		if(initIfNull && _attributeValue == null) {
			return "";
		}
		return _attributeValue;
	}
	
	/**
	 * Storing null through a setter makes the element undefined again, as isDefined and writeDiff
	 * see it.
	 */
	public void setAttributeName(String newVal) {
		_attributeName = newVal;
	}
	
	public void setAttributeSection(String newVal) {
		_attributeSection = newVal;
	}
	
	public void setAttributeDescription(String newVal) {
		_attributeDescription = newVal;
	}
	
	public void setAttributeValue(String newVal) {
		_attributeValue = newVal;
	}
	
	
	// Fwk required mean to check if an element has known value
	public boolean isDefined(int elementId) {
		// Any index outside 0 to 3 falls through to false.
		switch(elementId)  {
		case ELT_ATTRIBUTENAME: 	return _attributeName != null;
		case ELT_ATTRIBUTESECTION: 	return _attributeSection != null;
		case ELT_ATTRIBUTEDESCRIPTION:	return _attributeDescription != null;
		case ELT_ATTRIBUTEVALUE:	return _attributeValue != null;
		}
		return false;
	}

	// Writes the element values, as a diff against the reference when there is one
	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Attribute ref = null;
		// A reference is used only when ignore_ref is off and oRef is an Attribute; a null or
		// foreign oRef leads to the full write below.
		if(!ignore_ref && oRef != null && oRef instanceof Attribute) ref = (Attribute)oRef;
		writeCtxtElement(dc, ref, "Attribute");
		if(ref != null) {
			// Each element passes both its current and its reference value, so the diff context
			// decides from the pair what to emit.
			dc.addValueElement(ATTRIBUTENAME_LIT, _attributeName, ref._attributeName);
			dc.addValueElement(ATTRIBUTESECTION_LIT, _attributeSection, ref._attributeSection);
			dc.addValueElement(ATTRIBUTEDESCRIPTION_LIT, _attributeDescription, ref._attributeDescription);
			dc.addValueElement(ATTRIBUTEVALUE_LIT, _attributeValue, ref._attributeValue);
		}
		else { 
			// When the reference is ignored, the context element is marked replace="1" and flushed
			// before any value is added, so the values below are written as a replacement.
			if(ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}		
			dc.addValueElement(ATTRIBUTENAME_LIT, _attributeName);
			dc.addValueElement(ATTRIBUTESECTION_LIT, _attributeSection);
			dc.addValueElement(ATTRIBUTEDESCRIPTION_LIT, _attributeDescription);
			dc.addValueElement(ATTRIBUTEVALUE_LIT, _attributeValue);
		}
		// Closes the element opened by writeCtxtElement, in either branch.
		dc.closeLastCtxtElement();
	}
			
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
		// An unknown index leaves every field unchanged; the raw string is stored as given.
		int idx = ElementIdx;
		switch(idx){
		case ELT_ATTRIBUTENAME: _attributeName = ValueOrDataId;break; 
		case ELT_ATTRIBUTESECTION: _attributeSection = ValueOrDataId; break;
		case ELT_ATTRIBUTEDESCRIPTION: _attributeDescription = ValueOrDataId; break;
		case ELT_ATTRIBUTEVALUE: _attributeValue = ValueOrDataId; break;
		}
		}catch(NumberFormatException ex) {
			System.out.println("[Attribute.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null; // except for struct or array -> return associated sub-dataset
	}

	@Override
	public void delete(int elementId) {
		// An unknown index changes nothing.
		switch(elementId) {
		case ELT_ATTRIBUTENAME: 	_attributeName = null; break;
		case ELT_ATTRIBUTESECTION: _attributeSection = null; break;
		case ELT_ATTRIBUTEDESCRIPTION: _attributeDescription = null; break;
		case ELT_ATTRIBUTEVALUE: _attributeValue = null; break;
		}
	}
	

	@Override
	public Dataset clone(DsCloneCtxt cc) {
		Attribute c = null;
		// A clone already registered in cc for this object is returned, so the same source maps to
		// one copy within a cloning pass.
		if(cc != null) c = (Attribute)cc.getClone(this);
		if(c != null) return c;
		c = new Attribute();
		c._attributeName = _attributeName;
		c._attributeSection = _attributeSection;
		c._attributeDescription = _attributeDescription;
		c._attributeValue = _attributeValue;
		// Registers the new copy only after its fields are set; with a null cc every call yields a
		// fresh Attribute.
		if(cc != null) cc.addClone(this, c);
		return c;
	}
	
	@Override
	public String getDsDefinition() {
		// Returns the same XML text that names the four elements and the version.
		return DS_DEFINITION;
	}
}
