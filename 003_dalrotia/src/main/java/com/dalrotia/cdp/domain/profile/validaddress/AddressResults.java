package com.dalrotia.cdp.domain.profile.validaddress;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Class which maps a list of valid address results from Profile Management System.
 * 
 *         Wrapper class which maps all information from Profile Management to an
 *         in-memory representation.
 * 
 */
public class AddressResults extends Dataset {

	// Attributes

	private String _statusIndicator;
	private ValidAddresses _validAddresses; // list

	// ////////////////////////////////////////////////////////////////////////////
	// CONSTANTS
	// ////////////////////////////////////////////////////////////////////////////

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.validaddress.AddressResults";
	public static String DS_VERSION = "205dfda55f4f5ddd5c275d87c74d9cb9";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.validaddress.AddressResults\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"205dfda55f4f5ddd5c275d87c74d9cb9\">"
			+ "\r\n"
			+ "\t<DataStructure>"
			+ "\r\n"
			+ "\t\t<Array keyName=\"idx\" name=\"ValidAddresses\" type=\"list\">"
			+ "\r\n"
			+ "\t\t\t<DatasetRef name=\"ValidAddress\" type=\"com.dalrotia.cdp.domain.profile.validaddress.ValidAddress\"/>\t"
			+ "\r\n"
			+ "\t\t</Array>"
			+ "\r\n"
			+ "\t\t<Element name=\"StatusIndicator\" type=\"string\"/>"
			+ "\r\n" + "\t</DataStructure>" + "\r\n" + "</DatasetDefinition>";

	// Element name
	private static final String STATUSINDICATOR_LIT = "StatusIndicator";
	private static final String VALIDADDRESSES_LIT = "ValidAddresses";

	/**
	 * Order must match the ELT_ indices (StatusIndicator 0, ValidAddresses 1), which is not the
	 * order used in DS_DEFINITION.
	 */
	private static final String[] CLASS_MEMBERS = { STATUSINDICATOR_LIT,
			VALIDADDRESSES_LIT };

	// Element index
	public final int ELT_STATUSINDICATOR = 0;
	/**
	 * Equals FIRST_STRUCT_IDX (1), the index of the only list member. It is kept as a constant
	 * initialiser so it stays usable as a case label.
	 */
	public final int ELT_VALIDADDRESSES = 1;

	// First Index of the structure
	private static final int FIRST_STRUCT_IDX = 1;

	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS and METHODS
	// //////////////////////////////////////////////////////////////////////////

	public AddressResults() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getStatusIndicator() {
		return getStatusIndicator(true);
	}

	/**
	 * With initIfNull, an unset status reads as "" without being stored, so it looks the same as a
	 * stored empty string.
	 */
	public String getStatusIndicator(boolean initIfNull) {
		if (initIfNull && _statusIndicator == null) {
			return "";
		}
		return _statusIndicator;
	}

	public ValidAddresses getValidAddresses() {
		return getValidAddresses(true);
	}

	/**
	 * Unlike the status getter, this one stores the new empty list. After any call with true,
	 * isDefined, writeDiff, clone and addSubDatasets all see a list.
	 */
	public ValidAddresses getValidAddresses(boolean initIfNull) {
		if (initIfNull && _validAddresses == null) {
			_validAddresses = new ValidAddresses();
		}
		return _validAddresses;
	}

	public void setStatusIndicator(String newVal) {
		_statusIndicator = newVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Dataset#isDefined(int)
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {

		case ELT_STATUSINDICATOR:
			return (_statusIndicator != null);
		case ELT_VALIDADDRESSES:
			return (_validAddresses != null);

		}

		return (false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Dataset#writeDiff(DsDiffCtxt, Object)
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {

		AddressResults ref = null;
		if (ignore_ref == false && oRef != null
				&& oRef instanceof AddressResults)
			ref = (AddressResults) oRef;

		{
			writeCtxtElement(dc, ref, "AddressResults");

			if (ref != null) {

				// write all element differences
				dc.addValueElement(STATUSINDICATOR_LIT, _statusIndicator,
						ref._statusIndicator);
				// The list is diffed as a nested structure through dc, not as a single value.
				dc.writeDiff(VALIDADDRESSES_LIT, _validAddresses,
						ref._validAddresses);

			} else {
				// no reference, write all elements
				// (replace=1 when the reference is ignored)
				if (ignore_ref) {
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}

				dc.addValueElement(STATUSINDICATOR_LIT, _statusIndicator);
				// With no reference, an unset list writes nothing, while the status is passed even
				// when it is null.
				if (_validAddresses != null)
					_validAddresses.writeDiff(dc, null);

			}

			dc.closeLastCtxtElement();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Dataset#load(int, String)
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

		try {

			switch (ElementIdx) {

			case ELT_STATUSINDICATOR:
				_statusIndicator = ValueOrDataId;
				break;
			case ELT_VALIDADDRESSES:
				// Returning the list, created if absent, hands its items to the loader. The status
				// branch falls through to return null.
				return getValidAddresses();

			}

		} catch (NumberFormatException ex) {
			System.out
					.println("[AddressResults.loadElement] Invalid number: "
							+ ValueOrDataId);
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Dataset#delete(int)
	 */
	public void delete(int elementId) {
		switch (elementId) {

		case ELT_STATUSINDICATOR:

			_statusIndicator = null;
			break;
		case ELT_VALIDADDRESSES:

			_validAddresses = null;
			break;

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Dataset#clone(DsCloneCtxt)
	 */
	public Dataset clone(DsCloneCtxt cc) {
		AddressResults c = null;
		if (cc != null) {
			c = ((AddressResults) cc.getClone(this));
		}
		if (c != null) {
			return c;
		}

		c = new AddressResults();

		c._statusIndicator = _statusIndicator;

		if (_validAddresses != null)
			c._validAddresses = _validAddresses.clone(cc);

		if (cc != null) {
			cc.addClone(this, c);
		}
		return c;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Dataset#addSubDatasets(DsContainer)
	 */
	@Override
	public void addSubDatasets(DsContainer dc) {

		// Only the list has sub-datasets. An unset list adds none and is not created here.
		if (_validAddresses != null)
			_validAddresses.addSubDatasets(dc);

	}

	/**
	 * Generic method to return a reference to the dsDefinition object in xml
	 * format
	 * 
	 * @return The dataset definition in XML format
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}

	// ////////////////////////////////////////////////////////////////////////////

	// ---- Collection Elements ----

	// ////////////////////////////////////////////////////////////////////////////

	public class ValidAddresses extends DsList {
		public ValidAddresses() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			// Items of this list are typed as ValidAddress datasets.
			setDsRefType(ValidAddress.DS_TYPE);
		}

		/**
		 * createItem method.
		 * 
		 * @return DsArrayElement
		 */
		protected DsArrayElement createItem() {
			return new ValidAddress();
		}

		/**
		 * setItem method, adds the item at the given key.
		 * 
		 * @param key
		 *            int
		 * @param ds
		 *            ValidAddress
		 */
		public void setItem(int key, ValidAddress ds) {
			addItem(key, ds);
		}

		/**
		 * getItem method, calls superclass method.
		 * 
		 * @param Key
		 *            int
		 * @return ValidAddress
		 */
		public ValidAddress getItem(int Key) {
			// Creates the item at Key if it is missing; use getItem(Key, false) to only read.
			return (ValidAddress) getDsArrayItem(Key, true);
		}

		/**
		 * getItem method, calls superclass method.
		 * 
		 * @param Key
		 *            int
		 * @param CreateIfUndefined
		 *            boolean
		 * @return ValidAddress
		 */
		public ValidAddress getItem(int Key, boolean CreateIfUndefined) {
			return (ValidAddress) getDsArrayItem(Key, CreateIfUndefined);
		}

		/**
		 * getDsLoadContainer method; returns the load container of the
		 * parent AddressResults.
		 * 
		 * @return DsContainer
		 */
		public DsContainer getDsLoadContainer() {
			// Items load into the load container of the enclosing AddressResults.
			return AddressResults.this.dsLoadContainer;
		}

		/**
		 * clone method.
		 * 
		 * @param cc
		 *            DsCloneCtxt
		 * @return ValidAddresses
		 */
		public ValidAddresses clone(DsCloneCtxt cc) {
			// We can't clone orphan list.
			if (isDsArray && cc == null)
				return (null);
			// Keys are walked with CreateIfUndefined false, so absent keys are skipped and not
			// created. Each present item is cloned under the same key i.
			ValidAddresses c = new ValidAddresses();

			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				ValidAddress itm = getItem(i, false);
				if (itm != null) {
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}

		private static final String STRUCT_NAME = "ValidAddresses";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "ValidAddress";
	} // End of Inner Class ValidAddresses

} // End of Wrapper Class AddressResults
