/*
 * Holds a keyed list of Category datasets plus three string values, and connects them to the
 * Dataset framework. The superclass constructor receives the member names and type data. During
 * loading, loadElement either fills a field or hands back the Categories list for its items.
 * writeDiff emits either differences against a reference or the full values, and clone copies the
 * record through a shared clone context. Getters with initIfNull create the list on first access
 * but only substitute an empty string for unset strings, so isDefined still reports those strings
 * absent until a setter or load assigns them.
 */
package com.dalrotia.cdp.domain.profile.lists;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.traveller.Category;

public class CategoryList extends Dataset {


	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.lists.CategoryList";
	/**
	 * Holds the same value as the version attribute inside DS_DEFINITION; it is passed to the
	 * superclass constructor together with DS_TYPE.
	 */
	public static String DS_VERSION = "cb2249c38d44fa8cad91115ed52f0b2";
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.lists.CategoryList\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"cb2249c38d44fa8cad91115ed52f0b2\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\t\r\n"+
		"\t\t<Array keyName=\"itemID\" name=\"Categories\" type=\"list\">\r\n"+
		"\t\t\t<DatasetRef name=\"Category\" type=\"com.dalrotia.cdp.domain.profile.traveller.Category\"/>\t\r\n"+
		"\t\t</Array>\r\n"+
		"\t\t<Element name=\"HighestHobbyID\"/>\r\n"+
		"\t\t<Element name=\"HighestCharacteristicID\"/>\r\n"+
		"\t\t<Element name=\"HighestCategoryID\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
	private static final String HIGHESTHOBBYID_LIT = "HighestHobbyID";
	private static final String HIGHESTCHARACTERISTICID_LIT = "HighestCharacteristicID";
	private static final String HIGHESTCATEGORYID_LIT = "HighestCategoryID";
	private static final String CATEGORIES_LIT = "Categories";
	
	/**
	 * Member names in index order: each ELT_ constant below is the position of its name here, so
	 * reordering this array means renumbering those constants and the switch cases that use them.
	 * The order differs from DS_DEFINITION, where Categories comes first.
	 */
	private static final String[] CLASS_MEMBERS = {HIGHESTHOBBYID_LIT,HIGHESTCHARACTERISTICID_LIT,HIGHESTCATEGORYID_LIT,CATEGORIES_LIT};
	public final int ELT_HIGHESTHOBBYID = 0;
	public final int ELT_HIGHESTCHARACTERISTICID = 1;
	public final int ELT_HIGHESTCATEGORYID = 2;
	public final int ELT_CATEGORIES = 3;
/**
 * Passed to the superclass with CLASS_MEMBERS; its value 3 equals ELT_CATEGORIES, the single
 * structured member, while indices 0 to 2 hold plain string values.
 */
private static final int FIRST_STRUCT_IDX=3; 
	private String _highestHobbyID;
	private String _highestCharacteristicID;
	private String _highestCategoryID;
	private Categories _categories;
	public CategoryList()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}
	public String getHighestHobbyID() {
		return getHighestHobbyID(true);
	}
	/**
	 * With initIfNull true an unset value reads as an empty string, but the field stays null; pass
	 * false to see null and tell an unset value apart from an empty one.
	 */
	public String getHighestHobbyID(boolean initIfNull) {
  	if (initIfNull && _highestHobbyID==null)
  		return "";
		return _highestHobbyID;
	}
	public String getHighestCharacteristicID() {
		return getHighestCharacteristicID(true);
	}
	public String getHighestCharacteristicID(boolean initIfNull) {
  	if (initIfNull && _highestCharacteristicID==null)
  		return "";
		return _highestCharacteristicID;
	}
	public String getHighestCategoryID() {
		return getHighestCategoryID(true);
	}
	public String getHighestCategoryID(boolean initIfNull) {
  	if (initIfNull && _highestCategoryID==null)
  		return "";
		return _highestCategoryID;
	}
	public Categories getCategories() {
		return getCategories(true);
	}
	/**
	 * Unlike the string getters, this one stores the new list, so calling getCategories() makes
	 * isDefined(ELT_CATEGORIES) true and the list takes part in later writeDiff and clone calls.
	 */
	public Categories getCategories(boolean initIfNull) {
  	if (initIfNull && _categories==null)
  		_categories = new Categories();
		return _categories;
	}
	public void setHighestHobbyID(String newVal) {
		_highestHobbyID=newVal;
	}
	public void setHighestCharacteristicID(String newVal) {
		_highestCharacteristicID=newVal;
	}
	public void setHighestCategoryID(String newVal) {
		_highestCategoryID=newVal;
	}
	/**
	 * check if the provided field is defined in the structure
	 */
	public boolean isDefined(int elementId) {
		// Reports whether a field holds a value, not whether it is non-empty; an unknown elementId
		// falls through to false.
		switch (elementId) {
			case ELT_HIGHESTHOBBYID: return _highestHobbyID!=null;
			case ELT_HIGHESTCHARACTERISTICID: return _highestCharacteristicID!=null;
			case ELT_HIGHESTCATEGORYID: return _highestCategoryID!=null;
			case ELT_CATEGORIES: return _categories!=null;
		}
		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		CategoryList ref=null;
  	// The reference is used only when ignore_ref is off and oRef is a CategoryList; any other
  	// object, or null, switches to writing full values.
  	if (!ignore_ref && oRef!=null && oRef instanceof CategoryList)
  		ref = (CategoryList)oRef;
		writeCtxtElement(dc,ref,"CategoryList");
		// Diff mode passes each current value with its reference counterpart, and hands both
		// Categories lists, either of which may be null, to dc.writeDiff.
		if (ref!=null)
		{
			//a reference is provided -> write differences
			dc.addValueElement(HIGHESTHOBBYID_LIT,_highestHobbyID,ref._highestHobbyID);
			dc.addValueElement(HIGHESTCHARACTERISTICID_LIT,_highestCharacteristicID,ref._highestCharacteristicID);
			dc.addValueElement(HIGHESTCATEGORYID_LIT,_highestCategoryID,ref._highestCategoryID);
			dc.writeDiff(CATEGORIES_LIT,_categories,ref._categories);
		}
		else
		{
			//write record values
			if (ignore_ref)
			{
				// When ignore_ref is set, the element gets replace=1 and the context is flushed,
				// so the marker precedes the values written below.
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			dc.addValueElement(HIGHESTHOBBYID_LIT,_highestHobbyID);
			dc.addValueElement(HIGHESTCHARACTERISTICID_LIT,_highestCharacteristicID);
			dc.addValueElement(HIGHESTCATEGORYID_LIT,_highestCategoryID);
			// A null list contributes no child content here.
			if (_categories!=null) _categories.writeDiff(dc,null);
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
  			// Strings are stored exactly as read, including an empty string; no parsing happens
  			// for these three members.
  			case ELT_HIGHESTHOBBYID: _highestHobbyID = ValueOrDataId; break;
  			case ELT_HIGHESTCHARACTERISTICID: _highestCharacteristicID = ValueOrDataId; break;
  			case ELT_HIGHESTCATEGORYID: _highestCategoryID = ValueOrDataId; break;
  			// For the list, the lazily created Categories object is returned instead of a value,
  			// so the caller can load the array items into it.
  			case ELT_CATEGORIES: rc = getCategories(); break;
			}
		}
		catch ( NumberFormatException ex )
		{
			System.out.println("[CategoryList.loadElement] Invalid number: " + ValueOrDataId);
		}
		return rc;
	}

	public void delete(int elementId)
	{
		switch (elementId) {
			case ELT_HIGHESTHOBBYID: 
				_highestHobbyID = null; 
				break;
			case ELT_HIGHESTCHARACTERISTICID: 
				_highestCharacteristicID = null; 
				break;
			case ELT_HIGHESTCATEGORYID: 
				_highestCategoryID = null; 
				break;
			case ELT_CATEGORIES:
				_categories = null;
				break;
		}
	}
  
  public Dataset clone(DsCloneCtxt cc)
  {
  	/*
  	 *  test if record has already been cloned
  	 *  if it is the case return the clones already created
  	 */
  	CategoryList c=null;
  	// Looking up the clone context first means a record reached twice during one clone run maps to
  	// the same copy.
  	if (cc!=null) c = (CategoryList)cc.getClone(this);
  	if (c!=null) return c;
  	/*
  	 * otherwise clone the struct
  	 */
  	c = new CategoryList();   	
		// Strings are immutable, so sharing the references between original and copy is enough.
		c._highestHobbyID = _highestHobbyID;  	
		c._highestCharacteristicID = _highestCharacteristicID;  	
		c._highestCategoryID = _highestCategoryID;  	
		// The same context is passed down so Category items reached elsewhere in the clone run
		// resolve to one copy.
		if (_categories!=null) c._categories = _categories.clone(cc);
    
  	/*
  	 * add current struct clone to clone context (to be able to retrieve it later)
  	 */
  	if (cc!=null) cc.addClone(this,c);
		return c;
  }

	/**
	 * Inner, non-static class so that getDsLoadContainer can reach the enclosing CategoryList's
	 * dsLoadContainer.
	 */
	public class Categories extends DsList {
		private static final String STRUCT_NAME= "Categories";
		private static final String KEY_NAME= "itemID";
		private static final String ITEM_NAME= "Category";
		public Categories()
		{
			// The names match the Array element in DS_DEFINITION: list Categories, key itemID,
			// item Category.
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME,true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Category");
		}
		protected DsArrayElement createItem() {
			return new Category();
		}
		public void setItem(int key,Category ds)
		{
			super.addItem(key,ds);
		
		}
		public Category getItem(int Key)
		{
			return (Category)getDsArrayItem(Key,true);
		}
		public Category getItem(int Key, boolean CreateIfUndefined)
		{
			return (Category)getDsArrayItem(Key,CreateIfUndefined);
		}
		
		public DsContainer getDsLoadContainer() {
			return CategoryList.this.dsLoadContainer;
		}
		public Categories clone(DsCloneCtxt cc)
	  {
	  	// With isDsArray set and no clone context the copy is null, so the enclosing clone leaves
	  	// its _categories null as well.
	  	if (isDsArray && cc==null) return null;
	  	Categories c = new Categories();
			int sz =getSize();
			// Walks slots 0 to getSize()-1 and reads each with CreateIfUndefined false, so empty
			// slots are skipped rather than filled and each copy keeps its index; for example,
			// items at 0 and 2 of a size-3 list are copied to 0 and 2 with slot 1 left empty.
			for (int i=0;i<sz;i++)
			{
				Category itm = getItem(i,false);
				if (itm!=null) c.addItem(i,itm.clone(cc));
			}
			return c;
	  }
	}
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Forwards only when the list exists, so this call never creates an empty Categories the
		// way getCategories() would.
		if (_categories!=null) _categories.addSubDatasets(dc);
		
	}
@Override
public String getDsDefinition() {
	return DS_DEFINITION;
}
}
