package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset with one element: a list of Attribute items keyed by "idx".
 */
public class AttributeDetails extends Dataset {

public static final String DS_TYPE = "com.dalrotia.cdp.domain.security.AttributeDetails";
public static String DS_VERSION = "2a5a96e9a585c972cde5a7cf7e921e";

private static final String DS_DEFINITION 	= 
"<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.AttributeDetails\" xmlns=\"http://dataset.example/fwk/Dataset.xsd\" version=\"2a5a96e9a585c972cde5a7cf7e921e\">\r\n" + 
"\r\n" + 
"<DataStructure>\r\n" + 
"\t<Array keyName=\"idx\" name=\"Attributes\" type=\"list\">\r\n" + 
"\t\t<DatasetRef name=\"Attribute\" type=\"com.dalrotia.cdp.domain.security.Attribute\"/>\t\r\n" + 
"\t</Array>\r\n" + 
"</DataStructure>\r\n" + 
"\r\n" + 
"</DatasetDefinition>";
		
	// Litteral for element value
	private static final String ATTRIBUTES_LIT	            = "Attributes";
	// Class implementation 
	private final static String[] CLASS_MEMBERS = {ATTRIBUTES_LIT};
	// Dataset element index. Needed to address element during
	// Diff/Undiff, Load, store, set/get, ...
	// Nota; 1st element index = 0. 
	// -1 means no structure
	public final int ELT_ATTRIBUTES			= 0;
	/**
	 * Element 0 is the array, so loadElement returns a sub-dataset for it.
	 */
	private static final int FIRST_STRUCT_IDX 	= 0; 
	// Dataset members
	private Attributes _attributes;	
		
	// Constructor
	public 
	AttributeDetails() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}	
	
	// getters/setters	
	public Attributes getAttributes() {
		// The default getter creates an empty list on first call, after which isDefined reports it
		// as defined.
		return getAttributes(true);
	}
		
	public Attributes getAttributes(boolean initIfNull) {
		if(initIfNull && _attributes == null) {
			_attributes = new Attributes();
		}
		return _attributes;
	}
	
	
	// Fwk required mean to check if an element has known value
	public boolean isDefined(int elementId) {
		switch(elementId)  {
		case ELT_ATTRIBUTES: 	return _attributes != null;
		}
		return false;
	}

	// Writes the element values, as a diff against the reference when there is one
	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		AttributeDetails ref = null;
		if(!ignore_ref && oRef != null && oRef instanceof AttributeDetails) ref = (AttributeDetails)oRef;
		writeCtxtElement(dc, ref, "AttributeDetails");
		if(ref != null) {
			// The context compares the two lists, either of which may be null.
			dc.writeDiff(ATTRIBUTES_LIT, _attributes, ref._attributes);
		}
		else { 
			if(ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}		
			// With no reference, a null list writes nothing.
			if(_attributes != null) _attributes.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}
			
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
		switch(ElementIdx){
		// The list is created if needed and returned so the loader fills its items; the passed
		// value is not used.
		case ELT_ATTRIBUTES: return(getAttributes());
		}
		}catch(NumberFormatException ex) {
			System.out.println("[AttributeDetails.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null; // except for struct or array -> return associated sub-dataset
	}

	@Override
	public void delete(int elementId) {
		switch(elementId) {
		case ELT_ATTRIBUTES: 	_attributes = null; break;
		}
	}
	

	@Override
	public Dataset clone(DsCloneCtxt cc) {
		AttributeDetails c = null;
		if(cc != null) c = (AttributeDetails)cc.getClone(this);
		if(c != null) return c;
		c = new AttributeDetails();
		// The same context is passed down, so Attribute items shared elsewhere stay shared in the
		// copy.
		if(_attributes != null) c._attributes = _attributes.clone(cc);
		if(cc != null) cc.addClone(this, c);
		return c;
	}
	
	@Override
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc){		
		// A null list adds no sub-datasets.
		if(_attributes != null) _attributes.addSubDatasets(dc);
	}
	
	/**
	 * Not static, because getDsLoadContainer reads the load container of the enclosing instance.
	 */
	public class Attributes extends DsList{
		private static final String STRUCT_NAME = "Attributes"; // name of the array
		private static final String KEY_NAME = "idx";			    // key name to access the data
		private static final String ITEM_NAME = "Attribute" ;  // name of the item to store
		// Default constructor
		public Attributes(){
			super(STRUCT_NAME,KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.security.Attribute");
		}
		// How to create an item ?; must call the right constructor
		protected DsArrayElement createItem(){
			return(new Attribute());
		}
		// Adds an item with the wanted key
		public void setItem(int key, Attribute ds) {
			addItem(key, ds);
		}
		// Seek for an item, or create it (with the right item's type)
		public Attribute getItem(int Key){
			// A missing key creates a new Attribute.
			return((Attribute)getDsArrayItem(Key, true)); // True -> create it if not exists
		}
		// Seek for an item, create it if never stored and the parameter is true
		public Attribute getItem(int Key, boolean CreateIfUndefined){
			return((Attribute)getDsArrayItem(Key, CreateIfUndefined));
		}
		// Load container of the enclosing dataset
		public DsContainer getDsLoadContainer() {
			return (AttributeDetails.this.dsLoadContainer);
		} 
		// Clone
		public Attributes clone(DsCloneCtxt cc){
			// When isDsArray is set, a null context yields no clone.
			if(isDsArray && cc == null) return null;
			Attributes c = new Attributes();
			int sz = getSize();
			for(int i = 0; i < sz; i ++){
				// Keys 0 to size-1 are read without creating items; missing keys stay missing in
				// the copy.
				Attribute itm = getItem(i, false);
				if (itm != null) c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}	
}
