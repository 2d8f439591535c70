package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset with two plain string elements and no sub-datasets. The ELT_ indexes match positions in
 * CLASS_MEMBERS and in the definition XML.
 */
public  class DataElement extends Dataset {
	public static final String DS_TYPE="com.dalrotia.cdp.domain.pnr.DataElement";
	
	/**
	 * Not final. DS_DEFINITION embeds the value read at class initialization, while the
	 * constructor reads it on each construction.
	 */
	public static String DS_VERSION="30d4ae758d6caf243638fde640f50b0";
	
	/** ELEMENT NAMES **/
	private static final String NAME_LIT = "Name";
	private static final String FREETEXT_LIT = "FreeText";
	
	private final static String DS_DEFINITION = 
	"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.DataElement\" version=\""+DS_VERSION+"\">\r\n"+	
	"\t<DataStructure>\r\n"+
	"\t\t<Element name=\""+NAME_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+FREETEXT_LIT+"\"/>\r\n"+
	"\t</DataStructure>\r\n"+
	"</DatasetDefinition>";
	
	/** DOMAIN CLASS MEMBERS **/
	
	private static final String CLASS_MEMBERS [] =   {
			NAME_LIT,			FREETEXT_LIT
	};
	
	/** ELEMENTS INDEXES **/
	public final int ELT_NAME  = 0;
	public final int ELT_FREETEXT  = 1;
	/** FIRST STRUCT INDEX **/
	private static final int FIRST_STRUCT_IDX = -1;
	/** FIELDS **/
	private String _name;
	private String _freeText;
	/** CONSTRUCTOR(S) **/
	public DataElement (){
		// FIRST_STRUCT_IDX is -1 here because no element is a sub-dataset, whereas in CreditCard
		// it is the Address index.
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}
	/** GETTER(S) **/
	/**
	 * Returns the Name field of the dataset (data type String).
	 * @return  data
	 */
	public String getName()	{
		return getName(true);
	}
	/**
	 * Returns the Name field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getName(boolean initIfNull){
 	// Null becomes "" only in the returned value. The field stays null and isDefined still reports
 	// false.
 	if (initIfNull && _name==null)
 		return "";
	return _name;
	}
	/**
	 * Returns the FreeText field of the dataset (data type String).
	 * @return  data
	 */
	public String getFreeText()	{
		return getFreeText(true);
	}
	/**
	 * Returns the FreeText field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getFreeText(boolean initIfNull){
 	if (initIfNull && _freeText==null)
 		return "";
	return _freeText;
	}
	/** SETTER(S) **/
	/**
	 * Sets the Name field of the dataset.
	 * @param newVal field value.
	 */
	public void setName(String newVal){
		 _name = newVal;
	}
	/**
	 * Sets the FreeText field of the dataset.
	 * @param newVal field value.
	 */
	public void setFreeText(String newVal){
		 _freeText = newVal;
	}
	/** IS-DEFINED **/
	public boolean isDefined(int elementId){
		
		switch(elementId){
			case ELT_NAME:
		 		return _name!=null;
			case ELT_FREETEXT:
		 		return _freeText!=null;
		}
		return false;
	}
	/** WRITE-DIFF **/
	public void writeDiff(DsDiffCtxt dc,Object oRef){
		DataElement ref = null;
		// A null or non-DataElement reference, or ignore_ref, makes both values be written in
		// full.
		if (!ignore_ref && oRef!=null && oRef instanceof DataElement)
			ref = (DataElement)oRef;
		writeCtxtElement(dc, ref, "DataElement");		
		if (ref!=null){
			dc.addValueElement(NAME_LIT, _name, ref._name);
			dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
		}else{
			// Only ignore_ref adds replace="1" and flushes the context before the values.
			if (ignore_ref){
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			dc.addValueElement(NAME_LIT, _name);
			dc.addValueElement(FREETEXT_LIT, _freeText);
		}
		dc.closeLastCtxtElement();
	}
	/** LOAD **/
	protected XmlElement loadElement(int ElementIdx,String ValueOrDataId){
		try{
			// Both elements take the value as is. An unknown index leaves the fields untouched,
			// and null is returned since there is no nested element.
			switch (ElementIdx){
				case ELT_NAME:
					_name = ValueOrDataId;
					break;
				case ELT_FREETEXT:
					_freeText = ValueOrDataId;
					break;
			}
		}catch(NumberFormatException ex){
			System.out.println("[DataElement.loadElement] Invalid number: "+ValueOrDataId);
		}
		return null;
	}
	/** DELETE **/
	public void delete(int elementId){
		switch(elementId){
		case ELT_NAME:
	 		_name = null;
			break;
		case ELT_FREETEXT:
	 		_freeText = null;
			break;
		}
	}
	/** CLONE **/
	public Dataset clone(DsCloneCtxt cc) {
		DataElement c = null;
		if (cc!=null)
			c = (DataElement)cc.getClone(this);
		if (c!=null)
			return c;
		c = new DataElement();
		/* copy fields */
		c._name = _name;
		c._freeText = _freeText;
		// Registering the clone lets later lookups in the same context reuse it. With two strings
		// there is nothing deeper to clone.
		if (cc!=null){
			cc.addClone(this, c);
		}
		return c;
	}
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
