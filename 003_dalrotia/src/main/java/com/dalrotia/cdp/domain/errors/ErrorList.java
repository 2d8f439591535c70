/*
 * Holds an indexed list of Error datasets under "List", keyed by "idx", as a dataset matching
 * DS_DEFINITION. The list is created lazily by getList. The inner List declares its items as Error
 * dataset references and creates new Error objects for missing keys. writeDiff, clone and
 * addSubDatasets each delegate to the list when it exists.
 */
package com.dalrotia.cdp.domain.errors;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ErrorList extends Dataset {
	public static final String         DS_TYPE           = "com.dalrotia.cdp.domain.errors.ErrorList"; //$NON-NLS-1$
	public static final String         DS_VERSION        = "7217dd484edeb1f23943eb50ebdeb7"; //$NON-NLS-1$
	private static final String        DS_DEFINITION     =
          "<DatasetDefinition type=\"com.dalrotia.cdp.domain.errors.ErrorList\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"7217dd484edeb1f23943eb50ebdeb7\">\r\n" //$NON-NLS-1$
        + "	<DataStructure>\r\n"+ "		<Array keyName=\"idx\" name=\"List\">\r\n"+ "			<DatasetRef name=\"Error\" type=\"com.dalrotia.cdp.domain.errors.Error\"/>\r\n"+ "		</Array>\r\n"+ "	</DataStructure>\r\n"+ "</DatasetDefinition>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String        LIST_LIT          = "List";
	private static final String[]      CLASS_MEMBERS     = { LIST_LIT };
	
	
	// API DEFINITION ----------------------------------------
	public final int                   ELT_LIST          = 0;
	private static final int FIRST_STRUCT_IDX = 0;
	// -------------------------------------------------------

	private List _list;

	public ErrorList() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * There is no initIfNull variant: any call creates the list, after which isDefined(ELT_LIST)
	 * is true.
	 */
	public List getList() {
		if (_list == null) {_list = new List();}
		return _list;
	}
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_LIST : return _list != null;
		}
		return false;
	}
	
	/**
	 * Diffs the list against the reference's list when a usable ErrorList reference exists;
	 * otherwise writes the whole list, marked replace if ignore_ref.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		ErrorList ref = null;
		if (!ignore_ref && oRef != null && (oRef instanceof ErrorList)) {
			ref = (ErrorList)oRef;
		}
		writeCtxtElement(dc, ref, "ErrorList"); //$NON-NLS-1$
		if (ref != null) {
			dc.writeDiff(LIST_LIT, _list, ref._list);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1"); //$NON-NLS-1$ //$NON-NLS-2$
				dc.flushContext();
			}
			if (_list != null) {_list.writeDiff(dc, null);}
		}
		
		dc.closeLastCtxtElement();
	}
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx){
				case ELT_LIST : return getList();
			}
		} catch (NumberFormatException ex) {
			System.out.println("[ErrorList.loadElement] Invalid number: " + ValueOrDataId); //$NON-NLS-1$
		}
		return null;
	}
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_LIST 		 : _list = null; break;
		}
	}
	/**
	 * The list is cloned before this object is registered in cc, so each Error item is copied
	 * through the context and shared items map to one copy.
	 */
	public Dataset clone(DsCloneCtxt cc) {
	    ErrorList c = null;
	    if (cc != null) c = (ErrorList)cc.getClone(this);
	    if (c != null) return c;
	   
	    c = new ErrorList();
	    if (_list != null) c._list = _list.clone(cc);
		if (cc != null) cc.addClone(this,c);
		return c;
	}
	public void addSubDatasets(DsContainer dc) {
		if (_list != null) {
			_list.addSubDatasets(dc);
		}
	}
	public String getDsDefinition() {return DS_DEFINITION;}

	/**
	 * Items are separate Error datasets: setDsRefType names their type and createItem builds an
	 * empty Error for a missing key.
	 */
	public class List extends DsList	{
		private static final String STRUCT_NAME  = LIST_LIT;
		private static final String KEY_NAME     = "idx";
		private static final String ITEM_NAME    = "Error";

		public List() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType(Error.DS_TYPE);
		}
		protected DsArrayElement createItem() { return new Error(); }
		public void setItem(int key, Error ds) { addItem(key,ds); }
		public Error getItem(int Key) { return (Error)getDsArrayItem(Key,true); }
		public Error getItem(int Key, boolean CreateIfUndefined) { return (Error)getDsArrayItem(Key,CreateIfUndefined); }
		public DsContainer getDsLoadContainer() { return ErrorList.this.dsLoadContainer; }
		/**
		 * When isDsArray is set and no clone context is given, this returns null, and
		 * ErrorList.clone then leaves the copy's list null; otherwise each present key is copied
		 * to the same key.
		 */
		public List clone(DsCloneCtxt cc) {
		    if (isDsArray && cc == null) return null;
			List c = new List();
			int sz = getSize();
			for (int i=0; i<sz; i++) {
				Error itm = getItem(i, false);
				if (itm != null) c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}
}
