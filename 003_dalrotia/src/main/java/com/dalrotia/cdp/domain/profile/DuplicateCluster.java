package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * This dataset holds a cluster id and a keyed list of Identifier datasets. The list has no setter;
 * it is reached and created through getProfileIdentifierList.
 */
public class DuplicateCluster extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.DuplicateCluster";
	public static String DS_VERSION = "6ecd77c97081e46458ee558146afb8b";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.DuplicateCluster\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"6ecd77c97081e46458ee558146afb8b\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Element name=\"ClusterId\" type=\"string\"/>\r\n" + 
			"\t\t<Array keyName=\"idx\" name=\"ProfileIdentifierList\">\r\n" + 
			"\t\t\t<DatasetRef name=\"ProfileIdentifier\" type=\"Identifier\"/>\r\n" + 
			"\t\t</Array>\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";
	// Structure literal(s)
	private static final String CLUSTERID_LIT = "ClusterId";
	private static final String PROFILEIDENTIFIERLIST_LIT = "ProfileIdentifierList";
	private static final String CLASS_MEMBERS[] = {
		CLUSTERID_LIT,
		PROFILEIDENTIFIERLIST_LIT
	};

	// Element Indices (strucure members)
	public final int ELT_CLUSTERID = 0;
	public final int ELT_PROFILEIDENTIFIERLIST = 1;

	// Private constants
	private static final int FIRST_STRUCT_IDX = 1;

	// Data Members
	private String _clusterId;
	private ProfileIdentifierList _profileIdentifierList;

	/**
	 * Constructor
	 */
	public DuplicateCluster()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Getters
	 */
	public String getClusterId()
	{
		return getClusterId(true);
	}

	public String getClusterId(boolean initIfNull)
	{
		if (initIfNull && _clusterId == null)
		{
			return "";
		}
		return _clusterId;
	}

	public ProfileIdentifierList getProfileIdentifierList()
	{
		return getProfileIdentifierList(true);
	}

	/**
	 * The new empty list is stored, so a plain get makes isDefined(ELT_PROFILEIDENTIFIERLIST) true
	 * and writeDiff then emits the list.
	 */
	public ProfileIdentifierList getProfileIdentifierList(boolean initIfNull)
	{
		if (initIfNull && _profileIdentifierList == null)
		{
			_profileIdentifierList = new ProfileIdentifierList();
		}
		return _profileIdentifierList;
	}

	/**
	 * Setters
	 */
	public void setClusterId(String newVal)
	{
		_clusterId = newVal;
	}

	/**
	 * Test if the given element is defined.
	 * @param elementId Element index
	 * @return true if the approriate element data member is not null.
	 */
	public boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_CLUSTERID: return _clusterId != null;
			case ELT_PROFILEIDENTIFIERLIST: return _profileIdentifierList != null;
		}
		return false;
	}

	/**
	 * Generates the Diff XML output, relatively to the value contained in the given reference.
	 * @param dc Diff Context.
	 * @param oRef Reference.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		DuplicateCluster ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof DuplicateCluster)
		{
			ref = (DuplicateCluster)oRef;
		}
		writeCtxtElement(dc, ref, "DuplicateCluster");
		if (ref != null)
		{
			dc.addValueElement(CLUSTERID_LIT, _clusterId, ref._clusterId);
			dc.writeDiff(PROFILEIDENTIFIERLIST_LIT, _profileIdentifierList, ref._profileIdentifierList);
		}
		else
		{
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext(); // Force the context label
			}
			dc.addValueElement(CLUSTERID_LIT, _clusterId);
			// Without a reference the list writes all of its items itself; a null list writes
			// nothing.
			if (_profileIdentifierList != null)
			{
				_profileIdentifierList.writeDiff(dc, null);
			}
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Recursively loads the given element, until the last leaf.
	 * @param elementId Element index.
	 * @param ValueOrDataId Raw Value or Data Id, specific to the element.
	 * @return An XmlElement that returns this method's arguments, or null if the processing is terminated.
	 */
	protected XmlElement loadElement(int elementId, String ValueOrDataId)
	{
		try
		{
			switch (elementId)
			{
				case ELT_CLUSTERID:
					_clusterId = ValueOrDataId;
					break;
				// The list is returned, created empty if missing, so loading continues into its
				// items.
				case ELT_PROFILEIDENTIFIERLIST:
					return getProfileIdentifierList();
			}
		}
		catch (java.lang.NumberFormatException ex)
		{
			System.out.println("[DuplicateCluster.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	/**
	 * Deletes the given element.
	 * @param elementId Element index.
	 */
	public void delete(int elementId)
	{
		switch (elementId)
		{
			case ELT_CLUSTERID:
				_clusterId = null;
				break;
			case ELT_PROFILEIDENTIFIERLIST:
				_profileIdentifierList = null;
				break;
		}
	}

	/**
	 * Clones this dataset (deep copy of the data).
	 * @param Clone context.
	 * @return Cloned dataset.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		DuplicateCluster c = null;
		if (cc != null)
		{
			c = (DuplicateCluster)cc.getClone(this);
		}
		if (c != null)
		{
			return c;
		}
		c = new DuplicateCluster();
		c._clusterId = _clusterId;
		// The list is cloned before this instance is registered with the context. With a null
		// context the list clone can return null, leaving the copy without a list.
		if (_profileIdentifierList != null)
		{
			c._profileIdentifierList = _profileIdentifierList.clone(cc);
		}
		if (cc != null)
		{
			cc.addClone(this, c);
		}
		return c;
	}

	/**
	 * Adds all the sub-datasets referenced by this instance.
	 * @param dc DsContainer in which the sub-datasets are added
	 */
	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if (_profileIdentifierList != null)
		{
			_profileIdentifierList.addSubDatasets(dc);
		}
	}

	/**
	 * Gets the internal dataset definition
	 * @return A string containing the dataset definition
	 */
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}



	/**
	 * This is an inner, not static, class: each list is tied to its enclosing DuplicateCluster and
	 * reads that instance's load container.
	 */
	public class ProfileIdentifierList extends DsList
	{
		private static final String STRUCT_NAME = "ProfileIdentifierList";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "ProfileIdentifier";
		public ProfileIdentifierList()
		{
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.Identifier");
		}
		protected DsArrayElement createItem()
		{
			return new Identifier();
		}
		public void setItem(int key, Identifier ds)
		{
			addItem(key, ds);
		}
		/**
		 * This asks for the item with CreateIfUndefined set; use the two-argument form with false
		 * to look up without creating.
		 */
		public Identifier getItem(int Key)
		{
			return (Identifier)getDsArrayItem(Key, true);
		}
		public Identifier getItem(int Key, boolean CreateIfUndefined)
		{
			return (Identifier)getDsArrayItem(Key, CreateIfUndefined);
		}
		public com.dalrotia.cdp.domain.dataset.DsContainer getDsLoadContainer()
		{
		  return DuplicateCluster.this.dsLoadContainer;
		}

		public ProfileIdentifierList clone(DsCloneCtxt cc)
		{
			// An array-backed list is cloned only within a context; otherwise null is returned.
			if (isDsArray && cc == null)
			{
				return null;
			}
			// The copy is created from inside this list, so it is bound to the same enclosing
			// DuplicateCluster as the source, not to the cluster clone.
			ProfileIdentifierList c = new ProfileIdentifierList();
			int sz = getSize();
			// Items are fetched with CreateIfUndefined false and null slots are skipped. Each item
			// is added under its original key, so gaps stay gaps.
			for (int i = 0; i < sz; i++)
			{
				Identifier itm = getItem(i, false);
				if (itm != null)
				{
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}
	}
}
