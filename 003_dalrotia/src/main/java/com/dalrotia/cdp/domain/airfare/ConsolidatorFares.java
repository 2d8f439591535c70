/*
 * Holds a keyed list of consolidator entries, each with a code, name, user id, password and a
 * boolean flag, as a Dataset whose layout is also spelled out as XML in DS_DEFINITION. The Dataset
 * base drives it by element index: loadElement hands the loader the list to fill, and each entry's
 * loadElement stores one parsed value. writeDiff writes either the changes against a reference of
 * the same type or the whole content, and clone copies through a DsCloneCtxt. The nested
 * Consolidators list and its Consolidator entries each have their own isDefined, delete, writeDiff
 * and clone methods.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ConsolidatorFares extends Dataset
{
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ConsolidatorFares";
	/**
	 * Repeats the version attribute of DS_DEFINITION and is passed with DS_TYPE to the Dataset
	 * constructor.
	 */
	public static String DS_VERSION = "cecfc361b93a1e161a69f9096365727";
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ConsolidatorFares\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"cecfc361b93a1e161a69f9096365727\">\r\n"
		+"\t<DataStructure>\r\n"
		+"\t\t<Array keyName=\"key\" name=\"Consolidators\">\r\n"
		+"\t\t\t<Structure name=\"Consolidator\">\r\n"
		+"\t\t\t\t<Element name=\"Code\"/>\r\n"
		+"\t\t\t\t<Element name=\"Name\"/>\r\n"
		+"\t\t\t\t<Element name=\"UserId\"/>\r\n"
		+"\t\t\t\t<Element name=\"Password\"/>\r\n"
		+"\t\t\t\t<Element name=\"IsUserIdPasswordRequired\" type=\"boolean\"/>\r\n"
		+"\t\t\t</Structure>\r\n"
		+"\t\t</Array>\r\n"
		+"\t</DataStructure>\r\n"
		+"</DatasetDefinition>";
	private static final String CONSOLIDATORS_LIT = "Consolidators";
	/**
	 * Array position is the element id used by isDefined, loadElement and delete, so index 0 must
	 * stay Consolidators to match ELT_CONSOLIDATORS.
	 */
	private static final String CLASS_MEMBERS[] = {
    	/* 0 */ CONSOLIDATORS_LIT
    };

	public final int ELT_CONSOLIDATORS = 0;
	
	/** The first structure element number */
	private static final int FIRST_STRUCT_IDX = 0;

	/* variable data Dataset attributes */
	private Consolidators _consolidators;
   	
    public ConsolidatorFares() {
		super (CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public Consolidators getConsolidators() {
		return getConsolidators(true);
	}
	
	/**
	 * The no-argument getter passes true, so calling it creates and stores an empty list and makes
	 * isDefined(0) true; pass false to read without creating.
	 */
	public Consolidators getConsolidators(boolean initIfNull) {
		if (initIfNull && _consolidators == null) {
			_consolidators = new Consolidators();
		}
		return _consolidators;
	}
	
	/**
	 * Only id 0 exists here; any other id reports false.
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case 0: /* Consolidators */ return _consolidators != null;
			default: return false;
		}
	}
	
	/**
	 * The reference is used only when ignore_ref is off and oRef is a ConsolidatorFares; otherwise
	 * the full list is written, and closeLastCtxtElement closes the element opened by
	 * writeCtxtElement.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef ) {
	   	ConsolidatorFares ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof ConsolidatorFares)
			ref = (ConsolidatorFares) oRef;

		writeCtxtElement(dc, ref, "ConsolidatorFares");
		if (ref != null) {
			dc.writeDiff (CONSOLIDATORS_LIT, _consolidators, ref._consolidators);
		}
		// no reference: write the full content
		else {
			// With ignore_ref set, the element is marked replace="1" and the context flushed
			// before the list is written.
			if (ignore_ref) {
				dc.addCtxtAttribute ("replace", "1");
				dc.flushContext();
			}
			if (_consolidators != null) _consolidators.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement(); 
	}
	
   	/**
   	 * For the list index this returns the list, creating it if needed, so the loader can fill it;
   	 * every other index returns null.
   	 */
   	protected XmlElement loadElement (int ElementIdx, String ValueOrDataId) {
	   	try {
			switch (ElementIdx) {
				case ELT_CONSOLIDATORS:
					return getConsolidators();
			}
		}
		catch (NumberFormatException ex) {
			System.out.println("[ConsolidatorFares.loadElement] Invalid number: "+ ValueOrDataId);
		}
		return null;
	}
	
	/**
	 * Clears the list so that isDefined(0) becomes false and writeDiff writes nothing for it.
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_CONSOLIDATORS: _consolidators = null; break;
		}
	}

	/**
	 * When cc already holds a clone of this object it is returned, so a shared dataset is cloned
	 * once; otherwise the list is cloned and the copy is registered only after that.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		ConsolidatorFares c = null; 
		if (cc != null) c =(ConsolidatorFares) cc.getClone(this);
		if (c != null) return c;
	 
		c = new ConsolidatorFares(); 
		if (_consolidators != null) c._consolidators = _consolidators.clone(cc);
		if (cc != null) cc.addClone(this, c);
		return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
	   	// No dataset is added for the list itself; only its contents are passed to the container.
	   	if (_consolidators != null) _consolidators.addSubDatasets(dc);
	}

   	public String getDsDefinition() { return DS_DEFINITION; }
	
    /**
     * Keyed list stored under the tag Consolidators with key name key and item tag Consolidator;
     * being an inner class, it reads the enclosing dataset's dsLoadContainer.
     */
    public class Consolidators extends DsList {

		/** XML tag name for the list */
		private static final String STRUCT_NAME = CONSOLIDATORS_LIT;
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Consolidator";

		public Consolidators () {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}

		/**
		 * Factory the DsList base uses to build each new entry.
		 */
		protected DsArrayElement createItem() { return new Consolidator(); }
		
		/**
		 * Passes true, so asking for an undefined key creates an entry there; use the two-argument
		 * form to only look.
		 */
		public Consolidator getItem (int Key) {
			return (Consolidator) getDsArrayItem (Key, true);
		}

		public Consolidator getItem (int Key, boolean CreateIfUndefined) {
			return (Consolidator) getDsArrayItem (Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer () {
			return ConsolidatorFares.this.dsLoadContainer;
		}

		/**
		 * Returns null when isDsArray is set and no context is given. Otherwise empty slots are
		 * skipped and indices are kept: with size 3 and slot 1 empty, the copy holds entries at 0
		 * and 2.
		 */
		public Consolidators clone (DsCloneCtxt cc) {
			if (isDsArray && cc == null) return null;
		 
		 	Consolidators c = new Consolidators();
			int sz = getSize();
			for (int i=0; i<sz; i += 1) {
				Consolidator itm = getItem (i, false);
				if (itm != null) c.addItem(i, itm.clone(cc));
			}
			return c;
		}

		/**
		 * One consolidator entry; its members are plain values with no sub-datasets.
		 */
		public class Consolidator extends DsStructure {
			private static final String CODE_LIT = "Code";
			private static final String NAME_LIT = "Name";
			private static final String USERID_LIT = "UserId";
			private static final String PASSWORD_LIT = "Password";
			private static final String ISUSERIDPASSWORDREQUIRED_LIT = "IsUserIdPasswordRequired";
			
			/**
			 * These ids follow the order of the names passed to the superclass constructor below,
			 * Code at 0 through IsUserIdPasswordRequired at 4.
			 */
			public final int ELT_CODE = 0;
			public final int ELT_NAME = 1;
			public final int ELT_USERID = 2;
			public final int ELT_PASSWORD = 3;
			public final int ELT_ISUSERIDPASSWORDREQUIRED = 4;
			
			/** The first structure element number */
			private static final int FIRST_STRUCT_IDX = -1;

			/** Class members, as defined in the DS definition */
			private String _code;
			private String _name;
			private String _userId;
			private String _password;
			private Boolean _isUserIdPasswordRequired;
		
			public Consolidator () {
				super(new String[] {	CODE_LIT, NAME_LIT, USERID_LIT, PASSWORD_LIT, ISUSERIDPASSWORDREQUIRED_LIT }, FIRST_STRUCT_IDX);
			}
			
			/* Properties management */
			public String getCode () { return getCode(true); }
			/**
			 * When initIfNull is true a missing code reads as "" without storing it, so
			 * isDefined(ELT_CODE) stays false; the name, user id and password getters work the
			 * same way.
			 */
			public String getCode(boolean initIfNull) {
				if (initIfNull && _code == null) return "";
				return _code;
			}
			
			public String getName () { return getName(true); }
			public String getName(boolean initIfNull) {
				if (initIfNull && _name == null) return "";
				return _name;
			}
			
			public String getUserId () { return getUserId(true); }
			public String getUserId(boolean initIfNull) {
				if (initIfNull && _userId == null) return "";
				return _userId;
			}
			
			public String getPassword () { return getPassword(true); }
			public String getPassword(boolean initIfNull) {
				if (initIfNull && _password == null) return "";
				return _password;
			}
			
			public Boolean getIsUserIdPasswordRequired () { return getIsUserIdPasswordRequired(true); }
			/**
			 * A missing flag reads as Dataset.DEFAULT_BOOL but stays unset.
			 */
			public Boolean getIsUserIdPasswordRequired(boolean initIfNull) {
				if (initIfNull && _isUserIdPasswordRequired == null) return Dataset.DEFAULT_BOOL;
				return _isUserIdPasswordRequired;
			}
			
			
			public void setCode (String newVal) {
				_code = newVal;
			}
			
			public void setName (String newVal) {
				_name = newVal;
			}
			
			public void setUserId (String newVal) {
				_userId = newVal;
			}
			
			public void setPassword (String newVal) {
				_password = newVal;
			}
			
			public void setIsUserIdPasswordRequired (Boolean newVal) {
				_isUserIdPasswordRequired = newVal;
			}
			
			/**
			 * A value counts as defined once it is set, even to ""; only null is undefined.
			 */
			public boolean isDefined(int elementId) {
				switch (elementId) {
					case ELT_CODE: return _code != null;
					case ELT_NAME: return _name != null;
					case ELT_USERID: return _userId != null;
					case ELT_PASSWORD: return _password != null;
					case ELT_ISUSERIDPASSWORDREQUIRED: return _isUserIdPasswordRequired != null;
					default: return false;
				}
			}

			/**
			 * With a reference each value is written together with its reference value; the
			 * Boolean is turned into a string by Dataset.convert in both branches.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				Consolidator ref = null;
				if (!ignore_ref && oRef != null && oRef instanceof Consolidator)
					ref = (Consolidator) oRef;

				dc.addCtxtElement(ITEM_NAME);
				if (ref != null) {
	 				dc.addValueElement (CODE_LIT, _code, ref._code);
	 				dc.addValueElement (NAME_LIT, _name, ref._name);
	 				dc.addValueElement (USERID_LIT, _userId, ref._userId);
	 				dc.addValueElement (PASSWORD_LIT, _password, ref._password);
	 				dc.addValueElement (ISUSERIDPASSWORDREQUIRED_LIT, Dataset.convert(_isUserIdPasswordRequired), Dataset.convert(ref._isUserIdPasswordRequired));
				}
				// no reference: write the full content
				else {
					// As in the outer class, ignore_ref adds replace="1" and flushes the context
					// before the full values are written.
					if (ignore_ref) {
						dc.addCtxtAttribute ("replace", "1");
						dc.flushContext();
					}
	  				dc.addValueElement (CODE_LIT, _code);
	   				dc.addValueElement (NAME_LIT, _name);
	   				dc.addValueElement (USERID_LIT, _userId);
	   				dc.addValueElement (PASSWORD_LIT, _password);
	   				dc.addValueElement (ISUSERIDPASSWORDREQUIRED_LIT, Dataset.convert(_isUserIdPasswordRequired));
				}
				
				dc.closeLastCtxtElement(); 
			}
			
			/**
			 * Values are stored as given; for the flag only the exact string "1" gives TRUE, and
			 * any other text, such as "true" or "0", gives FALSE. This method always returns null
			 * because entries have no sub-elements to load.
			 */
			protected XmlElement loadElement (int ElementIdx, String ValueOrDataId) {
				try {
					switch (ElementIdx) {
						case ELT_CODE: _code = ValueOrDataId; break;
						case ELT_NAME: _name = ValueOrDataId; break;
						case ELT_USERID: _userId = ValueOrDataId; break;
						case ELT_PASSWORD: _password = ValueOrDataId; break;
						case ELT_ISUSERIDPASSWORDREQUIRED: _isUserIdPasswordRequired = (ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE); break;
					}
				}
				catch (NumberFormatException ex) {
					System.out.println("[Consolidator.loadElement] Invalid number: "+ ValueOrDataId);
				}
				return null;
			}
			
			
			/**
			 * Unknown ids are ignored.
			 */
			public void delete(int elementId) {
				switch (elementId) {
					case ELT_CODE: _code = null; break;
					case ELT_NAME: _name = null; break;
					case ELT_USERID: _userId = null; break;
					case ELT_PASSWORD: _password = null; break;
					case ELT_ISUSERIDPASSWORDREQUIRED: _isUserIdPasswordRequired = null; break;
				}
			}

			/**
			 * Copies the five references directly; String and Boolean are immutable, so the copy
			 * does not share changeable state.
			 */
			public Consolidator clone(DsCloneCtxt cc) {
				Consolidator c = new Consolidator();
	 			c._code = _code; 
	 			c._name = _name; 
	 			c._userId = _userId; 
	 			c._password = _password; 
	 			c._isUserIdPasswordRequired = _isUserIdPasswordRequired; 
				return c;
			}

		}
	}
}
