/*
 * Holds the reply to a confirmation request as a dataset: three string values plus two optional
 * sub-datasets, an ATCError and an ErrorList. Element ids 0 to 4 follow the order of
 * CLASS_MEMBERS, and isDefined, loadElement and delete all switch on those same ids, so the array,
 * the ELT_ constants and the switches must stay in step. Loading fills fields one element at a
 * time, and ids 3 and 4 are resolved through the inherited load container. writeDiff emits either
 * a field-by-field diff against a reference or a full dump. clone and addSubDatasets walk into the
 * two sub-datasets recursively, passing the same clone context or container down the whole tree.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

@SuppressWarnings("unused")
public class ATCConfirmationResponse extends Dataset {


	public static final String	DS_TYPE							= "com.dalrotia.cdp.domain.airfare.ATCConfirmationResponse";

	/** Contains the dataset version number (used in deserialization) */
	public static String 		DS_VERSION						= "35bda68f46f9c5efb2c96d5c4fb7a77";


	/** Dataset raw definition */
	private static final String DS_DEFINITION					= "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ATCConfirmationResponse\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"35bda68f46f9c5efb2c96d5c4fb7a77\">\r\n"
			+ "\t<DataStructure>\r\n"
			+ "\t\t<Element name=\"TSTReferenceType\"/>\r\n"
			+ "\t\t<Element name=\"TSTUniqueReference\"/>\r\n"
			+ "\t\t<Element name=\"TSTIdSequenceNumber\"/>\r\n"
			+ "\t\t<DatasetRef name=\"ATCError\" type=\"com.dalrotia.cdp.domain.airfare.ATCError\"/>\r\n"
			+ "\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n"
			+ "\t</DataStructure>\r\n"
			+ "</DatasetDefinition>";


	//------------------------------------ ELEMENTS CONSTANTS ----------------------------------

	private static final String	TSTREFERENCETYPE_LIT			= "TSTReferenceType";

	private static final String	TSTUNIQUEREFERENCE_LIT			= "TSTUniqueReference";

	private static final String	TSTIDSEQUENCENUMBER_LIT			= "TSTIdSequenceNumber";

	private static final String	ATCERROR_LIT					= "ATCError";

	private static final String	ERRORLIST_LIT					= "ErrorList";

	/**
	 * Element names in id order; an entry's position is the id used by the switches below, e.g.
	 * "ATCError" sits at position 3.
	 */
	private static final String[]	CLASS_MEMBERS					= {
			TSTREFERENCETYPE_LIT,
			TSTUNIQUEREFERENCE_LIT,
			TSTIDSEQUENCENUMBER_LIT,
			ATCERROR_LIT,
			ERRORLIST_LIT
	};

	/**
	 * Public id constants for callers, matching CLASS_MEMBERS positions 0 to 4.
	 */
	public final int			ELT_TSTREFERENCETYPE			= 0;
	public final int			ELT_TSTUNIQUEREFERENCE			= 1;
	public final int			ELT_TSTIDSEQUENCENUMBER			= 2;
	public final int			ELT_ATCERROR					= 3;
	public final int			ELT_ERRORLIST					= 4;

	//-----------------------------------------------------------------------------------------

	private final static int	FIRST_STRUCT_IDX				= 3;

	//----------------------------------- ELEMENTS DEFINITION ----------------------------------

	private String 				_tSTReferenceType;

	private String 				_tSTUniqueReference;

	private String 				_tSTIdSequenceNumber;

	private ATCError			_aTCError;

	private ErrorList			_errorList;

	//------------------------------------------------------------------------------------------


	/** Dataset default constructor */
	public ATCConfirmationResponse	() {
		// FIRST_STRUCT_IDX is 3, the position of ATCError, the first sub-dataset entry in
		// CLASS_MEMBERS; the three entries before it are plain values.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


	//------------------------------------------------------------------------------------------
	public String getTSTReferenceType() {
		return getTSTReferenceType(true);
	}

	/**
	 * With initIfNull true a missing value reads as "" but the field stays null, so isDefined(0)
	 * remains false; pass false to tell an absent value from an empty one.
	 */
	public String getTSTReferenceType(boolean initIfNull) {
		if (initIfNull && _tSTReferenceType == null) {
			return "";
		} else {
			return _tSTReferenceType;
		}
	}

	public String getTSTUniqueReference() {
		return getTSTUniqueReference(true);
	}

	public String getTSTUniqueReference(boolean initIfNull) {
		if (initIfNull && _tSTUniqueReference == null) {
			return "";
		} else {
			return _tSTUniqueReference;
		}
	}

	public String getTSTIdSequenceNumber() {
		return getTSTIdSequenceNumber(true);
	}

	public String getTSTIdSequenceNumber(boolean initIfNull) {
		if (initIfNull && _tSTIdSequenceNumber == null) {
			return "";
		} else {
			return _tSTIdSequenceNumber;
		}
	}

	public ATCError getATCError() {
		return getATCError(true);
	}

	/**
	 * Unlike the string getters, this one stores the new empty ATCError in the field, so calling
	 * the no-argument getter makes isDefined(3) true and puts the object into later writeDiff,
	 * clone and addSubDatasets output.
	 */
	public ATCError getATCError(boolean initIfNull) {
		if (initIfNull && _aTCError == null) {
			this._aTCError = new ATCError();
		} //--- End-if ---
		
		return _aTCError;
	}

	public ErrorList getErrorList() {
		return getErrorList(true);
	}

	/**
	 * Same lazy creation as getATCError: a first call with initIfNull true leaves a stored empty
	 * ErrorList, and isDefined(4) is true afterwards.
	 */
	public ErrorList getErrorList(boolean initIfNull) {
		if (initIfNull && _errorList == null) {
			this._errorList = new ErrorList();
		} //--- End-if ---
		
		return _errorList;
	}

	//------------------------------------------------------------------------------------------
	public void setTSTReferenceType(String newVal) {
			this._tSTReferenceType = newVal;
	}

	public void setTSTUniqueReference(String newVal) {
			this._tSTUniqueReference = newVal;
	}

	public void setTSTIdSequenceNumber(String newVal) {
			this._tSTIdSequenceNumber = newVal;
	}

	public void setATCError(ATCError newVal) {
			this._aTCError = newVal;
	}

	public void setErrorList(ErrorList newVal) {
			this._errorList = newVal;
	}


	//------------------------ STANDARD DATASET METHODS IMPLEMENTATION --------------------------


	public boolean isDefined(int elementId) {
		// Reports whether an element holds a non-null value; an id outside 0 to 4 falls through to
		// false.
		switch (elementId) {

			case 0:
				return (_tSTReferenceType != null);
			case 1:
				return (_tSTUniqueReference != null);
			case 2:
				return (_tSTIdSequenceNumber != null);
			case 3:
				return (_aTCError != null);
			case 4:
				return (_errorList != null);
		}
		
		return false;
	}


	//--------------------------------- DATASET READ / WRITE METHODS ----------------------------
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		ATCConfirmationResponse ref = null;
		
		// A reference is used only when ignore_ref is off and oRef is an ATCConfirmationResponse;
		// a null or differently typed oRef gives a full write instead of a diff.
		if (!ignore_ref && (oRef != null) && (oRef instanceof ATCConfirmationResponse)) {
			ref = (ATCConfirmationResponse)oRef;
		}
		
		writeCtxtElement(dc, ref, "ATCConfirmationResponse");
		
		if (ref != null) {
			// Each value is passed with its reference counterpart so the diff context can compare
			// the two.
			dc.addValueElement(TSTREFERENCETYPE_LIT, _tSTReferenceType, ref._tSTReferenceType);
			dc.addValueElement(TSTUNIQUEREFERENCE_LIT, _tSTUniqueReference, ref._tSTUniqueReference);
			dc.addValueElement(TSTIDSEQUENCENUMBER_LIT, _tSTIdSequenceNumber, ref._tSTIdSequenceNumber);

			// Sub-datasets are diffed recursively against the reference's matching children, and
			// either side may be null.
			dc.writeDiff(ATCERROR_LIT, this._aTCError, ref._aTCError);
			dc.writeDiff(ERRORLIST_LIT, this._errorList, ref._errorList);

		} else {					// --- No reference to perform diff with.
			
			// When ignore_ref is set, the element is marked with replace="1" and the context
			// flushed before any values, so the output stands as a full replacement rather than a
			// diff.
			if (this.ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			
			dc.addValueElement(TSTREFERENCETYPE_LIT, _tSTReferenceType);
			dc.addValueElement(TSTUNIQUEREFERENCE_LIT, _tSTUniqueReference);
			dc.addValueElement(TSTIDSEQUENCENUMBER_LIT, _tSTIdSequenceNumber);

			dc.addSubDatasetRef(ATCERROR_LIT, this._aTCError);
			dc.addSubDatasetRef(ERRORLIST_LIT, this._errorList);

		} //--- End-if ---
		
		// Runs on both branches, so every call ends by closing the last context element.
		dc.closeLastCtxtElement();
	}

	/**
	 * Sets one element from its loaded text; for ids 3 and 4 the text is a numeric dataset id.
	 * Example: loadElement(3, "12") with no ATCError yet looks up the ATCError with id 12 in the
	 * load container and returns it. A non-numeric id such as "x" prints a message and returns
	 * null with the field unchanged, and an unknown index also returns null.
	 */
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		
		try {
			switch (ElementIdx) {

				case 0:
					this._tSTReferenceType = ValueOrDataId;

					return null;

				case 1:
					this._tSTUniqueReference = ValueOrDataId;

					return null;

				case 2:
					this._tSTIdSequenceNumber = ValueOrDataId;

					return null;

				case 3:
					// An ATCError already present is kept and the id ignored; afterwards
					// getATCError() guarantees a non-null return, creating an empty ATCError if
					// there is no container or the lookup left the field null.
					if ((_aTCError == null) && (dsLoadContainer != null)) {
						_aTCError = (ATCError)dsLoadContainer.getDataset(ATCError.DS_TYPE, Integer.parseInt(ValueOrDataId), true);
					} //--- End-if ---
					return this.getATCError();

				case 4:
					if ((_errorList == null) && (dsLoadContainer != null)) {
						// Same lookup and fallback for the ErrorList, found by its type name.
						_errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);
					} //--- End-if ---
					return this.getErrorList();

			} //--- End-switch ---
		} catch (NumberFormatException ex) {
			System.out.println("[ATCConfirmationResponse.loadElement] Invalid number: " + ValueOrDataId);

			return null;
		} //--- End-try ---

		return null;
	}


	//------------------------------------- DATASET DELETE METHOD -------------------------------
	@Override
	public void delete(int elementId) {
			// Clears one element so isDefined reports it absent; for sub-datasets only the
			// reference is cleared, and ids outside 0 to 4 do nothing.
			switch (elementId) {

				case 0:
	        		_tSTReferenceType = null;

					break;
				case 1:
	        		_tSTUniqueReference = null;

					break;
				case 2:
	        		_tSTIdSequenceNumber = null;

					break;
				case 3:
	        		this._aTCError = null;
					break;

				case 4:
	        		this._errorList = null;
					break;
		}
	}

	//--------------------------------------- CLONE METHOD -------------------------------------
	public  Dataset clone(DsCloneCtxt	cc) {
					ATCConfirmationResponse		c = null;
					
					// Looking this object up in the context first means a dataset reached twice in
					// one clone pass yields the same copy, keeping shared references shared.
					if (cc != null) {				// Check if a clone has already been created
						c = (ATCConfirmationResponse)cc.getClone(this);
					} //--- End-if ---
					
					if (c != null) {
						return c;
					} else {
						c = new ATCConfirmationResponse();
					} //--- End-if ---
					
					// Copy base element

					
					c._tSTReferenceType = this._tSTReferenceType;
					
					c._tSTUniqueReference = this._tSTUniqueReference;
					
					c._tSTIdSequenceNumber = this._tSTIdSequenceNumber;
					

					// Without a context only the three strings are copied, and the clone's
					// ATCError and ErrorList stay null. Registering before cloning children lets
					// any child that leads back to this object get the existing copy.
					if (cc != null) {				// Register clone in clone context
						cc.addClone(this, c);
						
						// Copy data elements
						
						if (this._aTCError != null) {
							c._aTCError = (ATCError)this._aTCError.clone(cc);
						} //--- End-if ---
						
						if (this._errorList != null) {
							c._errorList = (ErrorList)this._errorList.clone(cc);
						} //--- End-if ---
						
					} //--- End-if --
					
					return c;
			}
	
	
	//-------------------------------- SUB-DATASETS MANAGEMENT ----------------------------------
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Adds each present child and then its own descendants, depth first; absent children are
		// skipped.
		if (this._aTCError != null) {
			dc.addDataset(this._aTCError);
			this._aTCError.addSubDatasets(dc);
		} //--- End-if ---
		
		if (this._errorList != null) {
			dc.addDataset(this._errorList);
			this._errorList.addSubDatasets(dc);
		} //--- End-if ---
	}


	//--------------------------------------------- OTHER METHODS -------------------------------
			
	// Returns the Dataset Structure Definition
	
	public String getDsDefinition() {
		// Returns the XML definition listing the five elements in CLASS_MEMBERS order, tagged with
		// DS_VERSION.
		return DS_DEFINITION;
	}


}
