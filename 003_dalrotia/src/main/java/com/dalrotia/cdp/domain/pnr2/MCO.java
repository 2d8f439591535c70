package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

public class MCO extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.MCO";
	public static String DS_VERSION = "6de87ab776e0bcaab1ef9e628627dcf";
	/**
	 * Element names here must match the _LIT constants, and the version attribute matches
	 * DS_VERSION.
	 */
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.MCO\" xmlns=\"http://dataset-schema.example/fwk/Dataset.xsd\" version=\"6de87ab776e0bcaab1ef9e628627dcf\">\r\n" +
		"\t<DataStructure>\r\n" +
		"\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n" +
		"\t\t<Element name=\"MCOType\"/>\r\n" +
		"\t \t<Element name=\"Tatoo\"/>\r\n" +
		"\t \t<Element name=\"PassengerName\"/>\r\n" +
		"\t \t<Element name=\"ElementNumber\"/>\r\n" +
		"\t \t<Element name=\"PassengerType\"/>\r\n" +
		"\t \t<Element name=\"FreeText\"/>\r\n" +
		"\t\t<DatasetRef name=\"FormOfPayment\" type=\"com.dalrotia.cdp.domain.pnr2.Fop\"/>\r\n" +
		"\t\t<!-- Association of the MCO to potential Passengers -->\r\n" +
		"\t\t<Array keyName=\"key\" name=\"PassengerRefs\">\r\n" +
		"\t\t\t<DatasetRef name=\"TattooReference\" type=\"com.dalrotia.cdp.domain.pnr2.TattooReference\"/>\r\n" +
		"\t\t</Array>\t \t\r\n" +
		"\t\t<Array keyName=\"key\" name=\"FaList\">\r\n" +
		"\t\t\t<DatasetRef name=\"Fa\" type=\"com.dalrotia.cdp.domain.pnr2.Fa\"/>\r\n" +
		"\t\t</Array>\r\n" +
		"\t</DataStructure>\r\n" +
		"</DatasetDefinition>";
	
	/* Literal definitions of the Dataset sub-elements */
	private static final String MCOTYPE_LIT = "MCOType";
	private static final String TATOO_LIT = "Tatoo";
	private static final String PASSENGERNAME_LIT = "PassengerName";
	private static final String ELEMENTNUMBER_LIT = "ElementNumber";
	private static final String PASSENGERTYPE_LIT = "PassengerType";
	private static final String FREETEXT_LIT = "FreeText";
	private static final String ERRORLIST_LIT = "ErrorList";
	private static final String FORMOFPAYMENT_LIT = "FormOfPayment";
	private static final String PASSENGERREFS_LIT = "PassengerRefs";
	private static final String FALIST_LIT = "FaList";

	/* Array holding the sub-elements literals*/
	private static final String[] CLASS_MEMBERS = {MCOTYPE_LIT, TATOO_LIT, PASSENGERNAME_LIT, ELEMENTNUMBER_LIT, PASSENGERTYPE_LIT, FREETEXT_LIT, ERRORLIST_LIT, FORMOFPAYMENT_LIT, PASSENGERREFS_LIT, FALIST_LIT};	

	/** Constant used to identify sub-element MCOType */
	public final int ELT_MCOTYPE = 0;

	/** Constant used to identify sub-element Tatoo */
	public final int ELT_TATOO = 1;

	/** Constant used to identify sub-element PassengerName */
	public final int ELT_PASSENGERNAME = 2;

	/** Constant used to identify sub-element ElementNumber */
	public final int ELT_ELEMENTNUMBER = 3;

	/** Constant used to identify sub-element PassengerType */
	public final int ELT_PASSENGERTYPE = 4;

	/** Constant used to identify sub-element FreeText */
	public final int ELT_FREETEXT = 5;

	/** Constant used to identify sub-element ErrorList */
	public final int ELT_ERRORLIST = 6;

	/** Constant used to identify sub-element FormOfPayment */
	public final int ELT_FORMOFPAYMENT = 7;

	/** Constant used to identify sub-element PassengerRefs */
	public final int ELT_PASSENGERREFS = 8;

	/** Constant used to identify sub-element FaList */
	public final int ELT_FALIST = 9;

	/* Index of the first Dataset sub-element (ErrorList) */
	private static final int FIRST_STRUCT_IDX = 6;

	/* Sub-element declarations ... */
	/** Literal to hold the sub-element MCOType */
	private String _mCOType;

	/** Literal to hold the sub-element Tatoo */
	private String _tatoo;

	/** Literal to hold the sub-element PassengerName */
	private String _passengerName;

	/** Literal to hold the sub-element ElementNumber */
	private String _elementNumber;

	/** Literal to hold the sub-element PassengerType */
	private String _passengerType;

	/** Literal to hold the sub-element FreeText */
	private String _freeText;

	/** Reference to the Dataset holding the sub-element ErrorList */
	private ErrorList _errorList;

	/** Reference to the Dataset holding the sub-element FormOfPayment */
	private Fop _formOfPayment;

	/** Reference to the Dataset holding the sub-element PassengerRefs */
	private PassengerRefs _passengerRefs;

	/** Reference to the Dataset holding the sub-element FaList */
	private FaList _faList;

	/** MCO constructor */
	public MCO() {
		// The ELT_ constants are positions in CLASS_MEMBERS, and FIRST_STRUCT_IDX (6) is where
		// ErrorList sits, so every entry from 6 on is a sub-Dataset or list. Reordering
		// CLASS_MEMBERS means renumbering the ELT_ constants and this index together.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}	

	/* Getter Methods used to access Dataset sub-elements ... */

	/** Getter for sub-element _mCOType*/
	public String getMCOType() {
		return getMCOType(true);
	}


	/**
	 * With initIfNull false, null is returned to tell "not set" apart from an empty string.
	 */
	public String getMCOType(boolean initIfNull) {
		if (initIfNull && _mCOType==null)
			return "";

		return _mCOType;
	}


	/** Getter for sub-element _tatoo*/
	public String getTatoo() {
		return getTatoo(true);
	}


	public String getTatoo(boolean initIfNull) {
		if (initIfNull && _tatoo==null)
			return "";

		return _tatoo;
	}


	/** Getter for sub-element _passengerName*/
	public String getPassengerName() {
		return getPassengerName(true);
	}


	public String getPassengerName(boolean initIfNull) {
		if (initIfNull && _passengerName==null)
			return "";

		return _passengerName;
	}


	/** Getter for sub-element _elementNumber*/
	public String getElementNumber() {
		return getElementNumber(true);
	}


	public String getElementNumber(boolean initIfNull) {
		if (initIfNull && _elementNumber==null)
			return "";

		return _elementNumber;
	}


	/** Getter for sub-element _passengerType*/
	public String getPassengerType() {
		return getPassengerType(true);
	}


	public String getPassengerType(boolean initIfNull) {
		if (initIfNull && _passengerType==null)
			return "";

		return _passengerType;
	}


	/** Getter for sub-element _freeText*/
	public String getFreeText() {
		return getFreeText(true);
	}


	public String getFreeText(boolean initIfNull) {
		if (initIfNull && _freeText==null)
			return "";

		return _freeText;
	}


	/** Getter for sub-element _errorList*/
	public ErrorList getErrorList() {
		return getErrorList(true);
	}


	/**
	 * Unlike the String getters, which return "" without storing it, this getter stores the new
	 * empty ErrorList. After one default call, isDefined(ELT_ERRORLIST) is true and writeDiff and
	 * addSubDatasets include the element.
	 */
	public ErrorList getErrorList(boolean initIfNull) {
		if (initIfNull && _errorList==null)
			_errorList = new ErrorList();

		return _errorList;
	}


	/** Getter for sub-element _formOfPayment*/
	public Fop getFormOfPayment() {
		return getFormOfPayment(true);
	}


	public Fop getFormOfPayment(boolean initIfNull) {
		if (initIfNull && _formOfPayment==null)
			_formOfPayment = new Fop();

		return _formOfPayment;
	}


	/** Getter for sub-element _passengerRefs*/
	public PassengerRefs getPassengerRefs() {
		return getPassengerRefs(true);
	}


	/**
	 * The lists have no setter; this getter, loadElement and clone are where a PassengerRefs
	 * instance is created.
	 */
	public PassengerRefs getPassengerRefs(boolean initIfNull) {
		if (initIfNull && _passengerRefs==null)
			_passengerRefs = new PassengerRefs();

		return _passengerRefs;
	}


	/** Getter for sub-element _faList*/
	public FaList getFaList() {
		return getFaList(true);
	}


	public FaList getFaList(boolean initIfNull) {
		if (initIfNull && _faList==null)
			_faList = new FaList();

		return _faList;
	}


	/* Setter Methods used to access Dataset sub-elements ... */

	/** Setter for sub-element _mCOType*/
	public void setMCOType(String newVal) {
		_mCOType=newVal;
	}


	/** Setter for sub-element _tatoo*/
	public void setTatoo(String newVal) {
		_tatoo=newVal;
	}


	/** Setter for sub-element _passengerName*/
	public void setPassengerName(String newVal) {
		_passengerName=newVal;
	}


	/** Setter for sub-element _elementNumber*/
	public void setElementNumber(String newVal) {
		_elementNumber=newVal;
	}


	/** Setter for sub-element _passengerType*/
	public void setPassengerType(String newVal) {
		_passengerType=newVal;
	}


	/** Setter for sub-element _freeText*/
	public void setFreeText(String newVal) {
		_freeText=newVal;
	}


	/** Setter for sub-element _errorList*/
	public void setErrorList(ErrorList newVal) {
		_errorList=newVal;
	}


	/** Setter for sub-element _formOfPayment*/
	public void setFormOfPayment(Fop newVal) {
		_formOfPayment=newVal;
	}


	/**
	 * Method used to test if the sub-element is defined. The sub-element is
	 * considered to be defined if it is not null.
	 */
	public boolean isDefined(int elementId) {
		switch(elementId) {			
		case ELT_MCOTYPE:
			return _mCOType!=null;
		case ELT_TATOO:
			return _tatoo!=null;
		case ELT_PASSENGERNAME:
			return _passengerName!=null;
		case ELT_ELEMENTNUMBER:
			return _elementNumber!=null;
		case ELT_PASSENGERTYPE:
			return _passengerType!=null;
		case ELT_FREETEXT:
			return _freeText!=null;
		case ELT_ERRORLIST:
			return _errorList!=null;
		case ELT_FORMOFPAYMENT:
			return _formOfPayment!=null;
		case ELT_PASSENGERREFS:
			return _passengerRefs!=null;
		case ELT_FALIST:
			return _faList!=null;
		default:
			// Unknown element ids count as undefined.
			return false;
		}
	}

	/**
	 * Method used to write all the information related to the Dataset in
	 * the diff context.
	 * This method accepts a reference Dataset that is used to compute and write 
	 * only the difference between the two Datasets
	 * 
	 * @param dc the diff context that should be filled with the information 
	 * provided by this dataset
	 * @param oRef the reference Dataset (used to compute the difference). if
	 * that parameter is null, all information is written
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		MCO ref = null;

		/* Checking that the reference value passed is an instance of the
		 * current Dataset, else taking it as null
		 */
		if (!ignore_ref && oRef!=null && oRef instanceof MCO)
			ref=(MCO)oRef;

		writeCtxtElement(dc, ref, "MCO");		

		if (ref!=null) {
			dc.addValueElement(MCOTYPE_LIT, this._mCOType, ref._mCOType);
			dc.addValueElement(TATOO_LIT, this._tatoo, ref._tatoo);
			dc.addValueElement(PASSENGERNAME_LIT, this._passengerName, ref._passengerName);
			dc.addValueElement(ELEMENTNUMBER_LIT, this._elementNumber, ref._elementNumber);
			dc.addValueElement(PASSENGERTYPE_LIT, this._passengerType, ref._passengerType);
			dc.addValueElement(FREETEXT_LIT, this._freeText, ref._freeText);
			dc.writeDiff(PASSENGERREFS_LIT, _passengerRefs, ref._passengerRefs);
			dc.writeDiff(FALIST_LIT, _faList, ref._faList);
			dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
			dc.writeDiff(FORMOFPAYMENT_LIT, _formOfPayment, ref._formOfPayment);
		}
		else{
			// The whole MCO is written with replace="1" instead of as a difference, and this is
			// flushed before any value is added.
			if(ignore_ref){
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}

			dc.addValueElement(MCOTYPE_LIT, this._mCOType);
			dc.addValueElement(TATOO_LIT, this._tatoo);
			dc.addValueElement(PASSENGERNAME_LIT, this._passengerName);
			dc.addValueElement(ELEMENTNUMBER_LIT, this._elementNumber);
			dc.addValueElement(PASSENGERTYPE_LIT, this._passengerType);
			dc.addValueElement(FREETEXT_LIT, this._freeText);

			// The lists write their own items against a null reference. ErrorList and
			// FormOfPayment are only written as references to their Datasets.
			if(_passengerRefs != null) {
				_passengerRefs.writeDiff(dc,null);
			}

			if(_faList != null) {
				_faList.writeDiff(dc,null);
			}

			dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
			dc.addSubDatasetRef(FORMOFPAYMENT_LIT, _formOfPayment);
		}
		// Closes the context opened by writeCtxtElement above; both branches must reach it.
		dc.closeLastCtxtElement();
	}		

	/**
	 * Scalar elements take the value and return null. Dataset refs parse ValueOrDataId as an id in
	 * dsLoadContainer, e.g. "12" gives getDataset(type, 12, true), and the lists return themselves
	 * so their items can be loaded into them.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try{
			switch(ElementIdx) {
			case ELT_MCOTYPE:
				_mCOType=ValueOrDataId;
				return null;
			case ELT_TATOO:
				_tatoo=ValueOrDataId;
				return null;
			case ELT_PASSENGERNAME:
				_passengerName=ValueOrDataId;
				return null;
			case ELT_ELEMENTNUMBER:
				_elementNumber=ValueOrDataId;
				return null;
			case ELT_PASSENGERTYPE:
				_passengerType=ValueOrDataId;
				return null;
			case ELT_FREETEXT:
				_freeText=ValueOrDataId;
				return null;
			case ELT_ERRORLIST:
				// An ErrorList already present is kept. Without a load container, or if getDataset
				// returns null, getErrorList() below supplies an empty instance.
				if (_errorList == null && dsLoadContainer != null)
					_errorList = (ErrorList) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);

				return getErrorList();
			case ELT_FORMOFPAYMENT:
				if (_formOfPayment == null && dsLoadContainer != null)
					_formOfPayment = (Fop) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr2.Fop", Integer.parseInt(ValueOrDataId), true);

				return getFormOfPayment();
			case ELT_PASSENGERREFS:
				return getPassengerRefs();
			case ELT_FALIST:
				return getFaList();
			default:
				return null;
			}
		}
		catch(NumberFormatException nmbex){
			// The error is only printed to standard output; the caller receives null.
			System.out.println("[MCO.loadElement] Invalid number: "+ValueOrDataId);
			return null;
		}
	}

	/**
	 * Unknown element ids are ignored. Clearing a Dataset or list field drops the whole sub-tree.
	 */
	public void delete(int elementId){
		switch(elementId){
		case ELT_MCOTYPE:
			_mCOType=null;
			break;
		case ELT_TATOO:
			_tatoo=null;
			break;
		case ELT_PASSENGERNAME:
			_passengerName=null;
			break;
		case ELT_ELEMENTNUMBER:
			_elementNumber=null;
			break;
		case ELT_PASSENGERTYPE:
			_passengerType=null;
			break;
		case ELT_FREETEXT:
			_freeText=null;
			break;
		case ELT_ERRORLIST:
			_errorList=null;
			break;
		case ELT_FORMOFPAYMENT:
			_formOfPayment=null;
			break;
		case ELT_PASSENGERREFS:
			_passengerRefs=null;
			break;
		case ELT_FALIST:
			_faList=null;
			break;						
		}
	}


	/**
	 * Method that duplicates the Dataset and uses a clone context to check
	 * if the Dataset has already been cloned or not
	 * 
	 * @param cc the DsCloneCtxt object containing the previous datasets cloned
	 * @return a clone of the Dataset
	 */
	public Dataset clone(DsCloneCtxt cc) {
		MCO c = null;

		// A Dataset already cloned in this context is returned as is, so shared sub-Datasets stay
		// shared in the copy.
		if (cc!=null)
			c = (MCO) cc.getClone(this);

		if (c!=null)
			return c;

		c = new MCO();		 

		// Strings are immutable, so the scalar values are shared rather than copied.
		c._mCOType = this._mCOType;
		c._tatoo = this._tatoo;
		c._passengerName = this._passengerName;
		c._elementNumber = this._elementNumber;
		c._passengerType = this._passengerType;
		c._freeText = this._freeText;

		if (_passengerRefs!=null)
			c._passengerRefs = _passengerRefs.clone(cc);

		if (_faList!=null)
			c._faList = _faList.clone(cc);

		// With no clone context, the clone gets no ErrorList or FormOfPayment. Registering before
		// cloning them lets a sub-Dataset that points back to this MCO resolve to c rather than
		// recurse.
		if (cc!=null) {
			cc.addClone(this, c);

			if (_errorList!=null)
				c._errorList = (ErrorList) _errorList.clone(cc);

			if (_formOfPayment!=null)
				c._formOfPayment = (Fop) _formOfPayment.clone(cc);
		}

		return c;
	}

	/**
	 * Method used to add all subDatasets to the DsContainer
	 * @param dc the container receiving the sub-Datasets
	 */
	public void addSubDatasets(DsContainer dc){
		// ErrorList and FormOfPayment are added to the container themselves. The lists are not,
		// only the sub-Datasets of their items.
		if(_errorList != null){
			dc.addDataset(_errorList);
			_errorList.addSubDatasets(dc);
		}
		if(_formOfPayment != null){
			dc.addDataset(_formOfPayment);
			_formOfPayment.addSubDatasets(dc);
		}
		if(_passengerRefs != null){
			_passengerRefs.addSubDatasets(dc);
		}
		if(_faList != null){
			_faList.addSubDatasets(dc);
		}		
	}

	public String getDsDefinition(){
		return DS_DEFINITION;
	}	


	public class PassengerRefs extends DsList {

		private static final String STRUCT_NAME = "PassengerRefs";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "TattooReference";


		public PassengerRefs(){
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.TattooReference");
		}

		protected DsArrayElement createItem() {
			return new TattooReference();
		}		

		public void setItem(int key, TattooReference ds) {
			addItem(key, ds);
		}


		/**
		 * Creates the item when the key is undefined; use the two-argument form to test for
		 * presence.
		 */
		public TattooReference getItem(int Key) {
			return (TattooReference) getDsArrayItem(Key, true);
		}


		public TattooReference getItem(int Key, boolean CreateIfUndefined) {
			return (TattooReference) getDsArrayItem(Key, CreateIfUndefined);
		}


		/**
		 * Items load against the enclosing MCO's container, so list items resolve ids in the same
		 * place as the MCO.
		 */
		public DsContainer getDsLoadContainer() {
			return MCO.this.dsLoadContainer;
		}


		/**
		 * Without a clone context this returns null when isDsArray is set, so the enclosing MCO
		 * clone then has no PassengerRefs.
		 */
		public PassengerRefs clone(DsCloneCtxt cc) {
			if (isDsArray && cc==null)
				return null;

			PassengerRefs c = new PassengerRefs();

			int sz = this.getSize();
			// Items are read with create disabled so empty keys are skipped rather than filled.
			// Each copy keeps its original key.
			for (int i=0; i<sz; i++) {
				TattooReference itm = getItem(i, false);
				if (itm!=null)
					c.addItem(i, (TattooReference) itm.clone(cc));
			}
			return c;
		}
	}


	public class FaList extends DsList {

		private static final String STRUCT_NAME = "FaList";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Fa";


		public FaList(){
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.Fa");
		}

		protected DsArrayElement createItem() {
			return new Fa();
		}		

		public void setItem(int key, Fa ds) {
			addItem(key, ds);
		}


		public Fa getItem(int Key) {
			return (Fa) getDsArrayItem(Key, true);
		}


		public Fa getItem(int Key, boolean CreateIfUndefined) {
			return (Fa) getDsArrayItem(Key, CreateIfUndefined);
		}


		public DsContainer getDsLoadContainer() {
			return MCO.this.dsLoadContainer;
		}


		public FaList clone(DsCloneCtxt cc) {
			if (isDsArray && cc==null)
				return null;

			FaList c = new FaList();

			int sz = this.getSize();
			for (int i=0; i<sz; i++) {
				Fa itm = getItem(i, false);
				if (itm!=null)
					c.addItem(i, (Fa) itm.clone(cc));
			}
			return c;
		}
	}

}
