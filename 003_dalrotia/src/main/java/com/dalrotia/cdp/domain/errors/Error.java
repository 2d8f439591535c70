/*
 * Holds one error record as a dataset whose layout matches the XML definition held in
 * DS_DEFINITION: five string fields, an optional ProviderData structure with indexed description
 * texts, and a nested sub-error that is itself an Error. The member-name array given to the base
 * constructor and the ELT_ index constants share one order, and isDefined, loadElement and delete
 * all switch on those indices. Getters called with initIfNull true return "" for missing strings
 * but create and store missing nested objects, so reading can change state. The sub-error is kept
 * as a separate dataset: loadElement resolves it by id through dsLoadContainer, writeDiff only
 * references it, and addSubDatasets registers it in a container.
 */
package com.dalrotia.cdp.domain.errors;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Error extends Dataset {
	public static final String         DS_TYPE           = "com.dalrotia.cdp.domain.errors.Error"; //$NON-NLS-1$
	/**
	 * Same value as the version attribute inside DS_DEFINITION; it is passed with DS_TYPE to the
	 * base constructor.
	 */
	public static       String         DS_VERSION        = "dbf1e274d6061f7d390ffca8d38e966"; //$NON-NLS-1$
	private static final String        DS_DEFINITION     =
          "<DatasetDefinition xmlns=\"http://datasets.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.errors.Error\" version=\"dbf1e274d6061f7d390ffca8d38e966\">\r\n" //$NON-NLS-1$
        + "	<DataStructure>\r\n"+ "		<Element name=\"Type\"/> <!-- I, W or E -->\r\n"+ "		<Element name=\"Code\"/>\r\n"+ "		<Element name=\"Message\"/>\r\n"+ "		<Element name=\"Component\"/>\r\n"+ "		<Element name=\"Location\"/>\r\n"+ "		<Structure name=\"ProviderData\">\r\n"+ "			<Element name=\"Code\"/>\r\n"+ "			<Array keyName=\"idx\" name=\"Descriptions\">\r\n"+ "				<Structure name=\"Description\">\r\n"+ "					<Element name=\"Text\"/>\r\n"+ "				</Structure>\r\n"+ "			</Array>\r\n"+ "		</Structure>\r\n"+ "		<DatasetRef name=\"SubError\" type=\"com.dalrotia.cdp.domain.errors.Error\"/>\r\n"+ "	</DataStructure>\r\n"+ "</DatasetDefinition>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String        TYPE_LIT          = "Type";
	private static final String        CODE_LIT          = "Code";
	private static final String        MESSAGE_LIT       = "Message";
	private static final String        COMPONENT_LIT     = "Component";
	private static final String        LOCATION_LIT      = "Location";
	private static final String        PROVIDERDATA_LIT  = "ProviderData";
	private static final String        SUBERROR_LIT      = "SubError";
	/**
	 * Each name's position equals its ELT_ constant, e.g. LOCATION_LIT at 4 and ELT_LOCATION = 4,
	 * so reordering this array breaks the index switches below.
	 */
	private static final String[]      CLASS_MEMBERS     = { TYPE_LIT, CODE_LIT, MESSAGE_LIT, COMPONENT_LIT, LOCATION_LIT, PROVIDERDATA_LIT, SUBERROR_LIT };
	
	
	// API DEFINITION ----------------------------------------
	public final int                   ELT_TYPE          = 0;
	public final int                   ELT_CODE          = 1;
	public final int                   ELT_MESSAGE       = 2;
	public final int                   ELT_COMPONENT     = 3;
	public final int                   ELT_LOCATION      = 4;
	public final int                   ELT_PROVIDERDATA  = 5;
	public final int                   ELT_SUBERROR      = 6;
	/**
	 * Indices 0–4 are plain strings, for which loadElement stores the value and returns null;
	 * ProviderData (5) and SubError (6) return a child to load into.
	 */
	private static final int FIRST_STRUCT_IDX = 5;
	// -------------------------------------------------------

	private String _type;
	private String _code;
	private String _message;
	private String _component;
	private String _location;
	private ProviderData _providerData;
	private Error _subError;

	public Error() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getType() {
		return getType(true);
	}

	/**
	 * Pass false to tell an unset field (null) from one set to the empty string, since the default
	 * overload returns "" for both.
	 */
	public String getType(boolean initIfNull) {
		if (initIfNull && _type == null) {return "";} //$NON-NLS-1$
		return _type;
	}
	public String getCode() {
		return getCode(true);
	}

	public String getCode(boolean initIfNull) {
		if (initIfNull && _code == null) {return "";} //$NON-NLS-1$
		return _code;
	}
	public String getMessage() {
		return getMessage(true);
	}

	public String getMessage(boolean initIfNull) {
		if (initIfNull && _message == null) {return "";} //$NON-NLS-1$
		return _message;
	}
	public String getComponent() {
		return getComponent(true);
	}

	public String getComponent(boolean initIfNull) {
		if (initIfNull && _component == null) {return "";} //$NON-NLS-1$
		return _component;
	}
	public String getLocation() {
		return getLocation(true);
	}

	public String getLocation(boolean initIfNull) {
		if (initIfNull && _location == null) {return "";} //$NON-NLS-1$
		return _location;
	}
	public ProviderData getProviderData() {
		return getProviderData(true);
	}

	/**
	 * Unlike the string getters, this creates and keeps a new ProviderData, so afterwards
	 * isDefined(ELT_PROVIDERDATA) is true even though nothing was set.
	 */
	public ProviderData getProviderData(boolean initIfNull) {
		if (initIfNull && _providerData == null) {_providerData = new ProviderData();}
		return _providerData;
	}
	public Error getSubError() {
		return getSubError(true);
	}

	/**
	 * Creates and stores an empty nested Error when none exists; calling getSubError() on that one
	 * would add yet another level.
	 */
	public Error getSubError(boolean initIfNull) {
		if (initIfNull && _subError == null) {_subError = new Error();}
		return _subError;
	}
	public void setType(String newVal) {
		_type = newVal;
	}
	public void setCode(String newVal) {
		_code = newVal;
	}
	public void setMessage(String newVal) {
		_message = newVal;
	}
	public void setComponent(String newVal) {
		_component = newVal;
	}
	public void setLocation(String newVal) {
		_location = newVal;
	}
	public void setSubError(Error newVal) {
		_subError = newVal;
	}
	/**
	 * Defined means non-null, so an empty string counts as defined; an unknown id gives false.
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_TYPE 		 : return _type != null;
			case ELT_CODE 		 : return _code != null;
			case ELT_MESSAGE 	 : return _message != null;
			case ELT_COMPONENT 	 : return _component != null;
			case ELT_LOCATION 	 : return _location != null;
			case ELT_PROVIDERDATA: return _providerData != null;
			case ELT_SUBERROR 	 : return _subError != null;
		}
		return false;
	}
	
	/**
	 * A reference is used only when ignore_ref is false and oRef is an Error; then each field is
	 * diffed against it, otherwise all current values are written.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Error ref = null;
		if (!ignore_ref && oRef != null && (oRef instanceof Error)) {
			ref = (Error)oRef;
		}
		writeCtxtElement(dc, ref, "Error"); //$NON-NLS-1$
		if (ref != null) {
			dc.addValueElement(TYPE_LIT, _type, ref._type);
			dc.addValueElement(CODE_LIT, _code, ref._code);
			dc.addValueElement(MESSAGE_LIT, _message, ref._message);
			dc.addValueElement(COMPONENT_LIT, _component, ref._component);
			dc.addValueElement(LOCATION_LIT, _location, ref._location);
			dc.writeDiff(PROVIDERDATA_LIT, _providerData, ref._providerData);
			dc.writeDiff(SUBERROR_LIT, _subError, ref._subError);
		} else {
			// The replace attribute is added only for ignore_ref; a null or wrongly typed oRef
			// writes full values without it.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1"); //$NON-NLS-1$ //$NON-NLS-2$
				dc.flushContext();
			}
			dc.addValueElement(TYPE_LIT, _type);
			dc.addValueElement(CODE_LIT, _code);
			dc.addValueElement(MESSAGE_LIT, _message);
			dc.addValueElement(COMPONENT_LIT, _component);
			dc.addValueElement(LOCATION_LIT, _location);
			// ProviderData is written inline with no reference, while the sub-error is only
			// referenced by name because it is stored as its own dataset.
			if (_providerData != null) {_providerData.writeDiff(dc, null);}
			dc.addSubDatasetRef(SUBERROR_LIT, _subError);
		}
		
		dc.closeLastCtxtElement();
	}
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx){
				case ELT_TYPE : _type = ValueOrDataId; return null;
				case ELT_CODE : _code = ValueOrDataId; return null;
				case ELT_MESSAGE : _message = ValueOrDataId; return null;
				case ELT_COMPONENT : _component = ValueOrDataId; return null;
				case ELT_LOCATION : _location = ValueOrDataId; return null;
				case ELT_PROVIDERDATA : return getProviderData();
				case ELT_SUBERROR : 
					// ValueOrDataId is the sub-error's dataset id; it is looked up only if no
					// sub-error exists yet and a load container is set. A non-numeric id throws
					// NumberFormatException, caught below, leaving _subError null and returning
					// null.
					if (_subError == null && dsLoadContainer != null) {
						_subError = (Error)dsLoadContainer.getDataset(DS_TYPE, Integer.parseInt(ValueOrDataId), true);
					}
					return getSubError();
			}
		} catch (NumberFormatException ex) {
			System.out.println("[Error.loadElement] Invalid number: " + ValueOrDataId); //$NON-NLS-1$
		}
		return null;
	}
	/**
	 * Resets the field to null so isDefined reports false; a later getter with initIfNull true
	 * recreates it.
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_TYPE 		 : _type = null; break;
			case ELT_CODE 		 : _code = null; break;
			case ELT_MESSAGE 	 : _message = null; break;
			case ELT_COMPONENT 	 : _component = null; break;
			case ELT_LOCATION 	 : _location = null; break;
			case ELT_PROVIDERDATA: _providerData = null; break;
			case ELT_SUBERROR 	 : _subError = null; break;
		}
	}
	/**
	 * The clone context maps originals to copies, so a sub-error reachable twice is copied once
	 * and the same copy is returned.
	 */
	public Dataset clone(DsCloneCtxt cc) {
	    Error c = null;
	    if (cc != null) c = (Error)cc.getClone(this);
	    if (c != null) return c;
	   
	    c = new Error();
	    c._type = _type;
		c._code = _code;
		c._message = _message;
		c._component = _component;
		c._location = _location;
		if (_providerData != null) c._providerData = _providerData.clone(cc);
		if (cc != null) {
		    // Registering before cloning the sub-error lets a chain that points back to this Error
		    // find c instead of recursing again. With a null context the sub-error is not copied
		    // at all, so the clone has none.
		    cc.addClone(this,c);
		    if (_subError != null) c._subError = (Error)_subError.clone(cc);
		}
		return c;
	}
	/**
	 * Adds the sub-error and then recurses into it, so every Error down the chain lands in the
	 * container; ProviderData only forwards to its descriptions.
	 */
	public void addSubDatasets(DsContainer dc) {
		if (_subError != null) {
			dc.addDataset(_subError);
			_subError.addSubDatasets(dc);
		}
		if (_providerData != null) {
			_providerData.addSubDatasets(dc);
		}
	}
	public String getDsDefinition() {return DS_DEFINITION;}

	/**
	 * Inner structure with a code and a Descriptions list; FIRST_STRUCT_IDX 1 marks Descriptions
	 * as the only structured member.
	 */
	public class ProviderData extends DsStructure {
		private static final String CODE_LIT = "Code";
		private static final String DESCRIPTIONS_LIT = "Descriptions";
		public final int             ELT_CODE          = 0;
		public final int             ELT_DESCRIPTIONS  = 1;
		private static final int FIRST_STRUCT_IDX = 1;
		
		private String _code;
		private Descriptions _descriptions;

		public ProviderData() {
			super(new String[] {CODE_LIT, DESCRIPTIONS_LIT}, FIRST_STRUCT_IDX);
		}

		public String getCode() {
			return getCode(true);
		}

		public String getCode(boolean initIfNull) {
			if (initIfNull && _code == null) {return "";} //$NON-NLS-1$
			return _code;
		}
		public Descriptions getDescriptions() {
			return getDescriptions(true);
		}

		public Descriptions getDescriptions(boolean initIfNull) {
			if (initIfNull && _descriptions == null) {_descriptions = new Descriptions();}
			return _descriptions;
		}
		public void setCode(String newVal) {
			_code = newVal;
		}
		public boolean isDefined(int elementId) {
			switch (elementId) {
				case ELT_CODE : return _code != null;
				case ELT_DESCRIPTIONS : return _descriptions != null;
			}
			return false;
		}
		
		/**
		 * Opens its context with addCtxtElement, not writeCtxtElement as Error does, then follows
		 * the same reference and replace rules.
		 */
		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			ProviderData ref = null;
			if (!ignore_ref && oRef != null && (oRef instanceof ProviderData)) {
				ref = (ProviderData)oRef;
			}
			dc.addCtxtElement("ProviderData"); //$NON-NLS-1$
			if (ref != null) {
				dc.addValueElement(CODE_LIT, _code, ref._code);
				dc.writeDiff(DESCRIPTIONS_LIT, _descriptions, ref._descriptions);
			} else {
				if (ignore_ref) {
					dc.addCtxtAttribute("replace", "1"); //$NON-NLS-1$ //$NON-NLS-2$
					dc.flushContext();
				}
				dc.addValueElement(CODE_LIT, _code);
				if (_descriptions != null) {_descriptions.writeDiff(dc, null);}
			}
			dc.closeLastCtxtElement();
		}
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			try {
				switch (ElementIdx){
					case ELT_CODE : _code = ValueOrDataId; return null;
					case ELT_DESCRIPTIONS : return getDescriptions();
				}
			} catch (NumberFormatException ex) {
				System.out.println("[ProviderData.loadElement] Invalid number: " + ValueOrDataId); //$NON-NLS-1$
			}
			return null;
		}
		public void delete(int elementId) {
			switch (elementId) {
				case ELT_CODE 		 : _code = null; break;
				case ELT_DESCRIPTIONS: _descriptions = null; break;
			}
		}
		/**
		 * Returns a fresh copy on every call without registering it in cc; only the descriptions
		 * receive the context.
		 */
		public ProviderData clone(DsCloneCtxt cc) {
		    ProviderData c = new ProviderData();
			c._code = _code;
			if (_descriptions != null) c._descriptions = _descriptions.clone(cc);
			return c;
		}
		public void addSubDatasets(DsContainer dc) {
			if (_descriptions != null) {
				_descriptions.addSubDatasets(dc);
			}
		}

		/**
		 * List of Description items keyed by "idx"; built with false as last argument, where
		 * ErrorList.List passes true for Error dataset items.
		 */
		public class Descriptions extends DsList	{
			private static final String STRUCT_NAME  = DESCRIPTIONS_LIT;
			private static final String KEY_NAME     = "idx";
			private static final String ITEM_NAME    = "Description";

            private static final String DESCRIPTION_LIT = "Description";

			public Descriptions() {
				super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
			}
			protected DsArrayElement createItem() { return new Description(); }
			public Description getItem(int Key) { return (Description)getDsArrayItem(Key,true); }
			public Description getItem(int Key, boolean CreateIfUndefined) { return (Description)getDsArrayItem(Key,CreateIfUndefined); }
			/**
			 * Uses the enclosing Error's load container, since the list holds none of its own.
			 */
			public DsContainer getDsLoadContainer() { return Error.this.dsLoadContainer; }
			/**
			 * Copies items by key from 0 to getSize()-1, fetching without creation so absent keys
			 * stay absent: items at keys 0 and 2 give a clone with only 0 and 2.
			 */
			public Descriptions clone(DsCloneCtxt cc) {
			    if (isDsArray && cc == null) return null;
				Descriptions c = new Descriptions();
				int sz = getSize();
				for (int i=0; i<sz; i++) {
					Description itm = getItem(i, false);
					if (itm != null) c.addItem(i, itm.clone(cc));
				}
				return c;
			}

			public class Description extends DsStructure {
				private static final String TEXT_LIT = "Text";
				public final int             ELT_TEXT          = 0;
				/**
				 * -1 means no structured member; Text at index 0 is a plain value.
				 */
				private static final int FIRST_STRUCT_IDX = -1;
				
				private String _text;

				public Description() {
					super(new String[] {TEXT_LIT}, FIRST_STRUCT_IDX);
				}

				public String getText() {
					return getText(true);
				}

				public String getText(boolean initIfNull) {
					if (initIfNull && _text == null) {return "";} //$NON-NLS-1$
					return _text;
				}
				public void setText(String newVal) {
					_text = newVal;
				}
				public boolean isDefined(int elementId) {
					switch (elementId) {
						case ELT_TEXT : return _text != null;
					}
					return false;
				}
				
				public void writeDiff(DsDiffCtxt dc, Object oRef) {
					Description ref = null;
					if (!ignore_ref && oRef != null && (oRef instanceof Description)) {
						ref = (Description)oRef;
					}
					dc.addCtxtElement(DESCRIPTION_LIT); 
					if (ref != null) {
						dc.addValueElement(TEXT_LIT, _text, ref._text);
					} else {
						if (ignore_ref) {
							dc.addCtxtAttribute("replace", "1"); //$NON-NLS-1$ //$NON-NLS-2$
							dc.flushContext();
						}
						dc.addValueElement(TEXT_LIT, _text);
					}
					dc.closeLastCtxtElement();
				}
				protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
					try {
						switch (ElementIdx){
							case ELT_TEXT : _text = ValueOrDataId; return null;
						}
					} catch (NumberFormatException ex) {
						System.out.println("[Description.loadElement] Invalid number: " + ValueOrDataId); //$NON-NLS-1$
					}
					return null;
				}
				public void delete(int elementId) {
					switch (elementId) {
						case ELT_TEXT 		 : _text = null; break;
					}
				}
				public Description clone(DsCloneCtxt cc) {
					Description c = new Description();
					c._text = _text;
					return c;
				}
			}
		}
	}
}
