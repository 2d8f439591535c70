package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * A place holder for subsets find request response<br/>
 * it contains the flag to notify if more subset requests are needed to complete the answer <br/>
 * and the list of subsets found by the query
 */
public class SubsetResults extends Dataset {


	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.SubsetResults";
	/**
	 * Must stay equal to the version attribute in DS_DEFINITION below.
	 */
	public static String DS_VERSION = "1d3b8ce8c48a8219edccfccbaf6586af";
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.SubsetResults\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"1d3b8ce8c48a8219edccfccbaf6586af\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\t\t<Array keyName=\"recordLocator\" name=\"Subsets\" type=\"list\">\r\n"+
		"\t\t\t<DatasetRef name=\"Subset\" type=\"com.dalrotia.cdp.domain.profile.Subset\"/>\t\r\n"+
		"\t\t</Array>\r\n"+
		"\t\t<Element name=\"MoreAvailable\" type=\"boolean\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
	private static final String MOREAVAILABLE_LIT = "MoreAvailable";
	private static final String SUBSETS_LIT = "Subsets";
	
	/**
	 * Positions here fix the ELT_ indices: MoreAvailable is 0 and Subsets is 1, even though
	 * DS_DEFINITION lists Subsets first.
	 */
	private static final String[] CLASS_MEMBERS = {MOREAVAILABLE_LIT,SUBSETS_LIT};
	public final int ELT_MOREAVAILABLE = 0;
	public final int ELT_SUBSETS = 1;
/**
 * Same value as ELT_SUBSETS: the only list member follows the one simple element.
 */
private static final int FIRST_STRUCT_IDX=1; 
	private Boolean _moreAvailable;
	private Subsets _subsets;
	public SubsetResults()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}
	public Boolean getMoreAvailable() {
		return getMoreAvailable(true);
	}
	/**
	 * An unset flag reads as Dataset.DEFAULT_BOOL, but nothing is stored, so
	 * isDefined(ELT_MOREAVAILABLE) stays false.
	 */
	public Boolean getMoreAvailable(boolean initIfNull) {
  	if (initIfNull && _moreAvailable==null)
  		return Dataset.DEFAULT_BOOL;
		return _moreAvailable;
	}
	public Subsets getSubsets() {
		return getSubsets(true);
	}
	/**
	 * Unlike the flag getter, this keeps the new empty list, so a plain getSubsets() call makes
	 * isDefined(ELT_SUBSETS) true.
	 */
	public Subsets getSubsets(boolean initIfNull) {
  	if (initIfNull && _subsets==null)
  		_subsets = new Subsets();
		return _subsets;
	}
	public void setMoreAvailable(Boolean newVal) {
		_moreAvailable=newVal;
	}
	/**
	 * check if the provided field is defined in the structure
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_MOREAVAILABLE: return _moreAvailable!=null;
			case ELT_SUBSETS: return _subsets!=null;
		}
		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		SubsetResults ref=null;
  	// The reference is compared only when ignore_ref is off and it is a SubsetResults; in every
  	// other case all values are written in full.
  	if (!ignore_ref && oRef!=null && oRef instanceof SubsetResults)
  		ref = (SubsetResults)oRef;
		writeCtxtElement(dc,ref,"SubsetResults");
		if (ref!=null)
		{
			//a reference is provided -> write differences
			dc.addValueElement(MOREAVAILABLE_LIT,convert(_moreAvailable),convert(ref._moreAvailable));
			dc.writeDiff(SUBSETS_LIT,_subsets,ref._subsets);
		}
		else
		{
			//write record values
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			dc.addValueElement(MOREAVAILABLE_LIT,convert(_moreAvailable));
			if (_subsets!=null) _subsets.writeDiff(dc,null);
		}
		// Closes the element opened by writeCtxtElement; both branches must reach it.
		dc.closeLastCtxtElement();
	}

	/**
	 * this method load the appropriate element corresponding to elementIdx object container
	 * either by setting the value read as "ValueOrDataId" for simple type (string, numbers...)
	 * either by returning the object (For example a sub dataset) corresponding to the DataId
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		XmlElement rc = null;
		try
		{
			switch (ElementIdx) {
  			// Only the exact text "1" gives true; any other value, "true" included, gives false.
  			case ELT_MOREAVAILABLE: _moreAvailable = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE; break;
  			case ELT_SUBSETS: rc = getSubsets(); break;
			}
		}
		catch ( NumberFormatException ex )
		{
			System.out.println("[SubsetResults.loadElement] Invalid number: " + ValueOrDataId);
		}
		return rc;
	}

	public void delete(int elementId)
	{
		switch (elementId) {
			case ELT_MOREAVAILABLE: 
				_moreAvailable = null; 
				break;
			case ELT_SUBSETS:
				_subsets = null;
				break;
		}
	}
  
  public Dataset clone(DsCloneCtxt cc)
  {
  	/*
  	 *  test if record has already been cloned
  	 *  if it is the case return the clones already created
  	 */
  	SubsetResults c=null;
  	if (cc!=null) c = (SubsetResults)cc.getClone(this);
  	if (c!=null) return c;
  	/*
  	 * otherwise clone the struct
  	 */
  	c = new SubsetResults();   	
		c._moreAvailable = _moreAvailable;  	
		if (_subsets!=null) c._subsets = _subsets.clone(cc);
    
  	/*
  	 * add current struct clone to clone context (to be able to retrieve it later)
  	 */
  	if (cc!=null) cc.addClone(this,c);
		return c;
  }

	public class Subsets extends DsList {
		private static final String STRUCT_NAME= "Subsets";
		private static final String KEY_NAME= "recordLocator";
		private static final String ITEM_NAME= "Subset";
		public Subsets()
		{
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME,true);
			// Must match the DatasetRef type in DS_DEFINITION, the class createItem builds.
			setDsRefType("com.dalrotia.cdp.domain.profile.Subset");
		}
		protected DsArrayElement createItem() {
			return new Subset();
		}
		public void setItem(int key,Subset ds)
		{
			super.addItem(key,ds);
		
		}
		public Subset getItem(int Key)
		{
			return (Subset)getDsArrayItem(Key,true);
		}
		public Subset getItem(int Key, boolean CreateIfUndefined)
		{
			return (Subset)getDsArrayItem(Key,CreateIfUndefined);
		}
		
		public DsContainer getDsLoadContainer() {
			return SubsetResults.this.dsLoadContainer;
		}
		public Subsets clone(DsCloneCtxt cc)
	  {
	  	// With isDsArray set and no clone context, null is returned and no copy of the list is
	  	// made.
	  	if (isDsArray && cc==null) return null;
	  	Subsets c = new Subsets();
			int sz =getSize();
			for (int i=0;i<sz;i++)
			{
				Subset itm = getItem(i,false);
				if (itm!=null) c.addItem(i,itm.clone(cc));
			}
			return c;
	  }
	}
	@Override
	public void addSubDatasets(DsContainer dc) {
		if (_subsets!=null) _subsets.addSubDatasets(dc);
		
	}
@Override
public String getDsDefinition() {
	return DS_DEFINITION;
}
}
