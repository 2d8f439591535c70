/*
 * Subset is a dataset that holds one profile type string, three sub-datasets (Identifier, Name,
 * BirthDate) and two keyed lists of Address and Contact items, described by the XML in
 * DS_DEFINITION. The ELT_* indexes match positions in CLASS_MEMBERS, and the constructor passes
 * that array to Dataset, so isDefined, loadElement and delete all switch on the same numbering.
 * During loading, loadElement stores the string or resolves sub-dataset ids through
 * dsLoadContainer, and the nested lists read that same container. Afterwards writeDiff, clone and
 * addSubDatasets walk the same six members to emit changes, copy the object or register its
 * sub-datasets.
 */
package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.traveller.Address;
import com.dalrotia.cdp.domain.profile.traveller.BirthDate;
import com.dalrotia.cdp.domain.profile.traveller.Contact;
import com.dalrotia.cdp.domain.profile.traveller.Name;

public class Subset extends Dataset {
	public static final String	DS_TYPE				= "com.dalrotia.cdp.domain.profile.Subset";
	public static String	DS_VERSION			= "f0a3fdb7b93ad1adf8f5232a32cdcaa0";
	
	private static final String	DS_DEFINITION		= "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.Subset\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"f0a3fdb7b93ad1adf8f5232a32cdcaa0\">\r\n" + 
			"	<DataStructure>\r\n" + 
			"\r\n" + 
			"	    <DatasetRef name=\"Identifier\" type=\"com.dalrotia.cdp.domain.profile.Identifier\"/>\r\n" + 
			"	   	<DatasetRef name=\"Name\" type=\"com.dalrotia.cdp.domain.profile.traveller.Name\"/>\r\n" + 
			"		<DatasetRef name=\"BirthDate\" type=\"com.dalrotia.cdp.domain.profile.traveller.BirthDate\"/>\r\n" + 
			"				\r\n" + 
			"		<Array keyName=\"Idx\" name=\"Addresses\">\r\n" + 
			"			<DatasetRef name=\"Address\" type=\"com.dalrotia.cdp.domain.profile.traveller.Address\"/>\r\n" + 
			"		</Array>\r\n" + 
			"		<Array keyName=\"idx\" name=\"Contacts\" type=\"list\">\r\n" + 
			"			<DatasetRef name=\"Contact\" type=\"com.dalrotia.cdp.domain.profile.traveller.Contact\"/>\r\n" + 
			"		</Array>\r\n" + 
			"		<Element name=\"ProfileType\" type=\"string\"/>\r\n" + 
			"	</DataStructure>\r\n" + 
			"</DatasetDefinition>";
	private static final String	PROFILETYPE_LIT		= "ProfileType";
	private static final String	IDENTIFIER_LIT		= "Identifier";
	private static final String	NAME_LIT			= "Name";
	private static final String	BIRTHDATE_LIT		= "BirthDate";
	private static final String	ADDRESSES_LIT		= "Addresses";
	private static final String	CONTACTS_LIT		= "Contacts";

	/**
	 * The order here must stay in step with the ELT_* constants: index 0 is the only plain string
	 * member, and the entries from FIRST_STRUCT_IDX (1) on are datasets or arrays.
	 */
	private static final String	CLASS_MEMBERS[] = {PROFILETYPE_LIT,
			IDENTIFIER_LIT,
			NAME_LIT,
			BIRTHDATE_LIT,
			ADDRESSES_LIT,
			CONTACTS_LIT,

	};

	public final int	ELT_PROFILETYPE = 0;
	public final int	ELT_IDENTIFIER = 1;
	public final int	ELT_NAME = 2;
	public final int	ELT_BIRTHDATE = 3;
	public final int	ELT_ADDRESSES = 4;
	public final int	ELT_CONTACTS = 5;

	private static final int FIRST_STRUCT_IDX = 1;

	private String	_profileType;
	private Identifier	_identifier;
	private Name	_name;
	private BirthDate	_birthDate;
	private Addresses	_addresses;
	private Contacts	_contacts;

	
	public Subset() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


	public String getProfileType() {
		return getProfileType(true);
	}
	/**
	 * Unlike the other getters, a missing profile type is returned as "" without being stored, so
	 * isDefined(ELT_PROFILETYPE) still reports false afterwards.
	 */
	public String getProfileType(boolean initIfNull) {
		if (initIfNull && _profileType == null)
			return "";
		return _profileType;
	}
	public Identifier getIdentifier() {
		return getIdentifier(true);
	}
	/**
	 * With initIfNull true, an empty Identifier is created and kept, so from then on the member
	 * counts as defined; passing false reads it without that side effect.
	 */
	public Identifier getIdentifier(boolean initIfNull) {
		if (initIfNull && _identifier == null)
			_identifier = new Identifier();
		return _identifier;
	}

	public Name getName() {
		return getName(true);
	}
	public Name getName(boolean initIfNull) {
		if (initIfNull && _name == null)
			_name = new Name();
		return _name;
	}

	public BirthDate getBirthDate() {
		return getBirthDate(true);
	}
	public BirthDate getBirthDate(boolean initIfNull) {
		if (initIfNull && _birthDate == null)
			_birthDate = new BirthDate();
		return _birthDate;
	}
	

	public Addresses getAddresses() {
		return getAddresses(true);
	}
	public Addresses getAddresses(boolean initIfNull) {
		if (initIfNull && _addresses == null)
			_addresses = new Addresses();
		return _addresses;
	}

	public Contacts getContacts() {
		return getContacts(true);
	}
	public Contacts getContacts(boolean initIfNull) {
		if (initIfNull && _contacts == null)
			_contacts = new Contacts();
		return _contacts;
	}


	public void setProfileType( String newVal) {
		_profileType = newVal;
	}
	public void setIdentifier( Identifier newVar) {
		_identifier = newVar;
	}

	public void setName( Name newVar) {
		_name = newVar;
	}
	public void setBirthDate( BirthDate newVar) {
		_birthDate = newVar;
	}

	@Override
	public boolean isDefined( int elementId) {
		// An id outside 0..5 falls through to false.
		switch( elementId) {
		case ELT_PROFILETYPE :
			return _profileType != null;
		case ELT_IDENTIFIER :
			return _identifier != null;
		case ELT_NAME :
			return _name != null;
		case ELT_BIRTHDATE :
			return _birthDate != null;
		case ELT_ADDRESSES :
			return _addresses != null;
		case ELT_CONTACTS :
			return _contacts != null;
		}
		return false;	
	}
	
	/* Write diff with reference Subset */
	public void writeDiff( DsDiffCtxt dc, Object oRef) {		
		Subset ref = null;
		// A reference is used only when ignore_ref is off and oRef really is a Subset; any other
		// object is treated as no reference and the full content is written.
		if (!ignore_ref && oRef != null && (oRef instanceof Subset))
			ref = (Subset)oRef;

		/* Add open context  */
		writeCtxtElement( dc, ref, "Subset");
		
		// With a reference, each member is compared field by field, and dc decides what, if
		// anything, differs.
		if (ref != null) {
			/* Diff based on reference */
			dc.addValueElement( PROFILETYPE_LIT, _profileType, ref._profileType);
			dc.writeDiff( ADDRESSES_LIT, _addresses, ref._addresses);
			dc.writeDiff( CONTACTS_LIT, _contacts, ref._contacts);
			dc.writeDiff( IDENTIFIER_LIT, _identifier, ref._identifier);
			dc.writeDiff( NAME_LIT, _name, ref._name);
			dc.writeDiff( BIRTHDATE_LIT, _birthDate, ref._birthDate);
		}
		else {
			// With ignore_ref set, the context is marked replace="1" and flushed before any
			// values, so the whole Subset is written as a replacement.
			if (ignore_ref) {
				dc.addCtxtAttribute( "replace", "1");
				dc.flushContext();
			}
			dc.addValueElement( PROFILETYPE_LIT, _profileType);
			
			// Lists are written only when present, each as a full dump with a null reference.
			if (_addresses != null)
				_addresses.writeDiff( dc, null);				
			if (_contacts != null)
				_contacts.writeDiff( dc, null);				

			
			dc.addSubDatasetRef( IDENTIFIER_LIT, _identifier);						
			dc.addSubDatasetRef( NAME_LIT, _name);						
			dc.addSubDatasetRef( BIRTHDATE_LIT, _birthDate);						
		}

		/* End main context */
		dc.closeLastCtxtElement();
	}

	@Override
	protected XmlElement loadElement( int ElementIdx, String ValueOrDataId) {
		try {
			switch( ElementIdx) {
			// The string is stored directly and null is returned, because there is nothing nested
			// to load into.
			case ELT_PROFILETYPE :
				_profileType = ValueOrDataId;
				break;
			case ELT_IDENTIFIER :
				if (_identifier == null && dsLoadContainer != null)
					_identifier = (Identifier)dsLoadContainer.getDataset( "com.dalrotia.cdp.domain.profile.Identifier", Integer.parseInt( ValueOrDataId), true);
				return getIdentifier();
			case ELT_NAME :
				if (_name == null && dsLoadContainer != null)
					_name = (Name)dsLoadContainer.getDataset( "com.dalrotia.cdp.domain.profile.traveller.Name", Integer.parseInt( ValueOrDataId), true);
				return getName();
			case ELT_BIRTHDATE :
				if (_birthDate == null && dsLoadContainer != null)
					_birthDate = (BirthDate)dsLoadContainer.getDataset( "com.dalrotia.cdp.domain.profile.traveller.BirthDate", Integer.parseInt( ValueOrDataId), true);
				return getBirthDate();
			case ELT_ADDRESSES :
				// The list itself is returned so that its items can be loaded into it.
				return getAddresses();
			case ELT_CONTACTS :
				return getContacts();
			}
		} catch( NumberFormatException e) {
			System.out.println( "[Subset.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	@Override
	public void delete( int elementId) {
		// An unknown id is ignored.
		switch( elementId) {
		case ELT_PROFILETYPE :
			_profileType = null;
			break;
		case ELT_IDENTIFIER :
			_identifier = null;
			break;
		case ELT_NAME :
			_name = null;
			break;
		case ELT_BIRTHDATE :
			_birthDate = null;
			break;
		case ELT_ADDRESSES :
			_addresses = null;
			break;
		case ELT_CONTACTS :
			_contacts = null;
			break;
		}
	}
	
	/* Create a clone */
	public Dataset clone( DsCloneCtxt cc) {
		// A clone context lets a dataset reached twice in one graph be copied once, with later
		// requests getting the same copy.
		Subset c = null;
		
		/* Check if it has been already cloned */
		if (cc != null)
			c = (Subset)cc.getClone( this);
		if (c != null)
			return c;
		c = new Subset();
		c._profileType = _profileType;
		
		// Lists are copied even without a context, but each list's clone may return null in that
		// case.
		if (_addresses != null)
			c._addresses = _addresses.clone( cc);
		if (_contacts != null)
			c._contacts = _contacts.clone( cc);
		/* Sub datasets are only cloned with a clone context */
		if (cc != null) {
			cc.addClone( this, c);
			
			if (_identifier != null)
				c._identifier = (Identifier)_identifier.clone( cc);						
			if (_name != null)
				c._name = (Name)_name.clone( cc);						
			if (_birthDate != null)
				c._birthDate = (BirthDate)_birthDate.clone( cc);						
		}

		
		
		return c;
	}
	
	@Override
	public void addSubDatasets( DsContainer dc) {
		
		// Each sub-dataset is added and then asked to add its own, so the whole tree below lands
		// in the container. The lists are not added themselves; only their items are passed on.
		if (_identifier != null) {
			dc.addDataset( _identifier);
			_identifier.addSubDatasets( dc);
		}
		if (_name != null) {
			dc.addDataset( _name);
			_name.addSubDatasets( dc);
		}
		if (_birthDate != null) {
			dc.addDataset( _birthDate);
			_birthDate.addSubDatasets( dc);
		}
		if (_addresses != null)
			_addresses.addSubDatasets( dc);
		if (_contacts != null)
			_contacts.addSubDatasets( dc);
	}
	
	@Override
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
		
	/**
	 * KEY_NAME must match the keyName attribute in DS_DEFINITION exactly, case included: "Idx"
	 * here and "idx" for Contacts.
	 */
	public class Addresses extends DsList {
		private static final String	STRUCT_NAME		= ADDRESSES_LIT;
		private static final String	KEY_NAME		= "Idx";
		private static final String	ITEM_NAME		= "Address";
		public Addresses() {
			super( STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Address");
		}

		@Override
		protected DsArrayElement createItem() {
			return new Address();
		}
		
		public void setItem( int key, Address ds) {
			addItem( key, ds);
		}
		
		/**
		 * This one-argument form creates and stores a new Address when the key is missing.
		 */
		public Address getItem( int Key) {
			return (Address)getDsArrayItem( Key, true);
		}
		
		public Address getItem( int Key, boolean CreateIfUndefined) {
			return (Address)getDsArrayItem( Key, CreateIfUndefined);
		}
		
		@Override
		public DsContainer getDsLoadContainer() {
			// Items loaded into this list resolve their references through the enclosing Subset's
			// load container.
			return Subset.this.dsLoadContainer;
		}
		
		/* Create a clone */
		public Addresses clone( DsCloneCtxt cc) {
			// Returns null when isDsArray is set and there is no clone context, which leaves the
			// Addresses member of a context-free Subset clone null.
			if (isDsArray && cc == null)
				return null;
			Addresses c = new Addresses();
			final int sz = getSize();
			// Keys 0..size-1 are probed with creation disabled, so gaps stay gaps and each copied
			// item keeps its original key; for example, items at keys 0 and 2 give a copy with
			// keys 0 and 2 only.
			for (int i=0; i < sz; i++) {
				final Address itm = getItem( i, false);
				if (itm != null)
					c.addItem( i, itm.clone( cc)); 
			}

			return c;
		}

	}

	public class Contacts extends DsList {
		private static final String	STRUCT_NAME		= CONTACTS_LIT;
		private static final String	KEY_NAME		= "idx";
		private static final String	ITEM_NAME		= "Contact";
		public Contacts() {
			super( STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Contact");
		}

		@Override
		protected DsArrayElement createItem() {
			return new Contact();
		}
		
		public void setItem( int key, Contact ds) {
			addItem( key, ds);
		}
		
		/**
		 * This one-argument form creates and stores a new Contact when the key is missing.
		 */
		public Contact getItem( int Key) {
			return (Contact)getDsArrayItem( Key, true);
		}
		
		public Contact getItem( int Key, boolean CreateIfUndefined) {
			return (Contact)getDsArrayItem( Key, CreateIfUndefined);
		}
		
		@Override
		public DsContainer getDsLoadContainer() {
			// Contacts use the enclosing Subset's load container, just as Addresses does.
			return Subset.this.dsLoadContainer;
		}
		
		/* Create a clone */
		public Contacts clone( DsCloneCtxt cc) {
			// This follows the same rule as Addresses.clone: with isDsArray set and no context,
			// null is returned.
			if (isDsArray && cc == null)
				return null;
			Contacts c = new Contacts();
			final int sz = getSize();
			// Only keys that already hold an item are copied, under the same key, and no empty
			// Contacts are created along the way.
			for (int i=0; i < sz; i++) {
				final Contact itm = getItem( i, false);
				if (itm != null)
					c.addItem( i, itm.clone( cc)); 
			}

			return c;
		}

	}

	

}
