/*
 * Wraps a single indexed array of DuplicateCluster datasets in the Dataset framework, with no
 * plain value members. Loading obtains the array through loadElement, writeDiff emits either its
 * differences against a reference list or its full content, and clone copies it through a shared
 * clone context. getDuplicateClusters creates the array on first use, which also makes isDefined
 * report it present.
 */
package com.dalrotia.cdp.domain.profile.lists;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.DuplicateCluster;

public class DuplicateClusterList extends Dataset {


	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.lists.DuplicateClusterList";
	public static String DS_VERSION = "1b649857bb7369f3da6e6087b588e76f";
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.lists.DuplicateClusterList\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"1b649857bb7369f3da6e6087b588e76f\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\t\t<Array keyName=\"idx\" name=\"DuplicateClusters\">\r\n"+
		"\t\t\t<DatasetRef name=\"DuplicateCluster\" type=\"com.dalrotia.cdp.domain.profile.DuplicateCluster\"/>\r\n"+
		"\t\t</Array>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
	private static final String DUPLICATECLUSTERS_LIT = "DuplicateClusters";
	
	/**
	 * The single member sits at index 0, so ELT_DUPLICATECLUSTERS and FIRST_STRUCT_IDX are both 0:
	 * the first and only member is the structured array.
	 */
	private static final String[] CLASS_MEMBERS = {DUPLICATECLUSTERS_LIT};
	public final int ELT_DUPLICATECLUSTERS = 0;
private static final int FIRST_STRUCT_IDX=0; 
	private DuplicateClusters _duplicateClusters;
	public DuplicateClusterList()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}
	public DuplicateClusters getDuplicateClusters() {
		return getDuplicateClusters(true);
	}
	public DuplicateClusters getDuplicateClusters(boolean initIfNull) {
  	if (initIfNull && _duplicateClusters==null)
  		_duplicateClusters = new DuplicateClusters();
		return _duplicateClusters;
	}
	/**
	 * check if the provided field is defined in the structure
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_DUPLICATECLUSTERS: return _duplicateClusters!=null;
		}
		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		DuplicateClusterList ref=null;
  	// A null or non-matching oRef, or ignore_ref being set, drops the reference and writes the
  	// full content instead of differences.
  	if (!ignore_ref && oRef!=null && oRef instanceof DuplicateClusterList)
  		ref = (DuplicateClusterList)oRef;
		writeCtxtElement(dc,ref,"DuplicateClusterList");
		if (ref!=null)
		{
			//a reference is provided -> write differences
			dc.writeDiff(DUPLICATECLUSTERS_LIT,_duplicateClusters,ref._duplicateClusters);
		}
		else
		{
			//write record values
			if (ignore_ref)
			{
				// The replace marker is added and flushed before any array content is written.
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			// A null array writes nothing inside the element, which is still opened and closed
			// around it.
			if (_duplicateClusters!=null) _duplicateClusters.writeDiff(dc,null);
		}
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
  			// There is no plain value to parse: the array is returned, created if needed, for the
  			// loader to fill, and any other index returns null.
  			case ELT_DUPLICATECLUSTERS: rc = getDuplicateClusters(); break;
			}
		}
		catch ( NumberFormatException ex )
		{
			System.out.println("[DuplicateClusterList.loadElement] Invalid number: " + ValueOrDataId);
		}
		return rc;
	}

	public void delete(int elementId)
	{
		switch (elementId) {
			case ELT_DUPLICATECLUSTERS:
				_duplicateClusters = null;
				break;
		}
	}
  
  public Dataset clone(DsCloneCtxt cc)
  {
  	/*
  	 *  test if record has already been cloned
  	 *  if it is the case return the clones already created
  	 */
  	DuplicateClusterList c=null;
  	// A record already copied in this clone run returns its existing copy instead of a second one.
  	if (cc!=null) c = (DuplicateClusterList)cc.getClone(this);
  	if (c!=null) return c;
  	/*
  	 * otherwise clone the struct
  	 */
  	c = new DuplicateClusterList();   	
		// An unset array stays null in the copy rather than being created.
		if (_duplicateClusters!=null) c._duplicateClusters = _duplicateClusters.clone(cc);
    
  	/*
  	 * add current struct clone to clone context (to be able to retrieve it later)
  	 */
  	if (cc!=null) cc.addClone(this,c);
		return c;
  }

	public class DuplicateClusters extends DsList {
		private static final String STRUCT_NAME= "DuplicateClusters";
		private static final String KEY_NAME= "idx";
		private static final String ITEM_NAME= "DuplicateCluster";
		public DuplicateClusters()
		{
			// Names match DS_DEFINITION: array DuplicateClusters keyed by idx, items of type
			// DuplicateCluster.
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME,true);
			setDsRefType("com.dalrotia.cdp.domain.profile.DuplicateCluster");
		}
		protected DsArrayElement createItem() {
			return new DuplicateCluster();
		}
		public void setItem(int key,DuplicateCluster ds)
		{
			super.addItem(key,ds);
		
		}
		public DuplicateCluster getItem(int Key)
		{
			// Passes true as CreateIfUndefined; the two-argument overload with false reads without
			// creating.
			return (DuplicateCluster)getDsArrayItem(Key,true);
		}
		public DuplicateCluster getItem(int Key, boolean CreateIfUndefined)
		{
			return (DuplicateCluster)getDsArrayItem(Key,CreateIfUndefined);
		}
		
		public DsContainer getDsLoadContainer() {
			return DuplicateClusterList.this.dsLoadContainer;
		}
		public DuplicateClusters clone(DsCloneCtxt cc)
	  {
	  	// Returns null for an isDsArray list when no clone context is given, leaving the enclosing
	  	// copy's field null.
	  	if (isDsArray && cc==null) return null;
	  	DuplicateClusters c = new DuplicateClusters();
			int sz =getSize();
			// Reads each slot without creating it and copies only filled ones, keeping each item
			// at its original index.
			for (int i=0;i<sz;i++)
			{
				DuplicateCluster itm = getItem(i,false);
				if (itm!=null) c.addItem(i,itm.clone(cc));
			}
			return c;
	  }
	}
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Forwards only when the array already exists, avoiding the lazy creation done by
		// getDuplicateClusters().
		if (_duplicateClusters!=null) _duplicateClusters.addSubDatasets(dc);
		
	}
@Override
public String getDsDefinition() {
	return DS_DEFINITION;
}
}
