/*
 * Holds one error as a dataset of four plain string values, with no sub-datasets. Ids 0 to 3
 * follow CLASS_MEMBERS order, and the switches in isDefined, loadElement and delete use the same
 * ids. writeDiff emits either a diff against a same-typed reference or a full dump, and clone
 * copies the four strings, reusing a copy already made in the clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

@SuppressWarnings("unused")
public class ATCError extends Dataset {


	public static final String	DS_TYPE							= "com.dalrotia.cdp.domain.airfare.ATCError";

	/** Contains the dataset version number (used in deserialization) */
	public static String 		DS_VERSION						= "e9b95e5ce12816e414f2a0dddd24073";


	/** Dataset raw definition */
	private static final String DS_DEFINITION					= "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ATCError\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"e9b95e5ce12816e414f2a0dddd24073\">\r\n"
			+ "\t<DataStructure>\r\n"
			+ "\t\t<Element name=\"ErrorCode\"/>\r\n"
			+ "\t\t<Element name=\"ErrorType\"/>\r\n"
			+ "\t\t<Element name=\"ErrorText\"/>\r\n"
			+ "\t\t<Element name=\"ErrorCategory\"/>\r\n"
			+ "\t</DataStructure>\r\n"
			+ "</DatasetDefinition>";


	//------------------------------------ ELEMENTS CONSTANTS ----------------------------------

	private static final String	ERRORCODE_LIT					= "ErrorCode";

	private static final String	ERRORTYPE_LIT					= "ErrorType";

	private static final String	ERRORTEXT_LIT					= "ErrorText";

	private static final String	ERRORCATEGORY_LIT				= "ErrorCategory";

	/**
	 * Element names in id order; a name's position is its id, e.g. "ErrorText" is 2.
	 */
	private static final String[]	CLASS_MEMBERS					= {
			ERRORCODE_LIT,
			ERRORTYPE_LIT,
			ERRORTEXT_LIT,
			ERRORCATEGORY_LIT
	};

	/**
	 * Public ids for callers, matching CLASS_MEMBERS positions 0 to 3.
	 */
	public final int			ELT_ERRORCODE					= 0;
	public final int			ELT_ERRORTYPE					= 1;
	public final int			ELT_ERRORTEXT					= 2;
	public final int			ELT_ERRORCATEGORY				= 3;

	//-----------------------------------------------------------------------------------------

	private final static int	FIRST_STRUCT_IDX				= -1;

	//----------------------------------- ELEMENTS DEFINITION ----------------------------------

	private String 				_errorCode;

	private String 				_errorType;

	private String 				_errorText;

	private String 				_errorCategory;

	//------------------------------------------------------------------------------------------


	/** Dataset default constructor */
	public ATCError	() {
		// FIRST_STRUCT_IDX is -1, matching a CLASS_MEMBERS list that holds only plain values and
		// no sub-dataset entries.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


	//------------------------------------------------------------------------------------------
	public String getErrorCode() {
		return getErrorCode(true);
	}

	/**
	 * A null code reads as "" when initIfNull is true, without storing it, so isDefined(0) stays
	 * false; pass false to see the null. The other three getters follow the same rule.
	 */
	public String getErrorCode(boolean initIfNull) {
		if (initIfNull && _errorCode == null) {
			return "";
		} else {
			return _errorCode;
		}
	}

	public String getErrorType() {
		return getErrorType(true);
	}

	public String getErrorType(boolean initIfNull) {
		if (initIfNull && _errorType == null) {
			return "";
		} else {
			return _errorType;
		}
	}

	public String getErrorText() {
		return getErrorText(true);
	}

	public String getErrorText(boolean initIfNull) {
		if (initIfNull && _errorText == null) {
			return "";
		} else {
			return _errorText;
		}
	}

	public String getErrorCategory() {
		return getErrorCategory(true);
	}

	public String getErrorCategory(boolean initIfNull) {
		if (initIfNull && _errorCategory == null) {
			return "";
		} else {
			return _errorCategory;
		}
	}

	//------------------------------------------------------------------------------------------
	public void setErrorCode(String newVal) {
			this._errorCode = newVal;
	}

	public void setErrorType(String newVal) {
			this._errorType = newVal;
	}

	public void setErrorText(String newVal) {
			this._errorText = newVal;
	}

	public void setErrorCategory(String newVal) {
			this._errorCategory = newVal;
	}


	//------------------------ STANDARD DATASET METHODS IMPLEMENTATION --------------------------


	public boolean isDefined(int elementId) {
		// True only for a non-null value; ids outside 0 to 3 return false.
		switch (elementId) {

			case 0:
				return (_errorCode != null);
			case 1:
				return (_errorType != null);
			case 2:
				return (_errorText != null);
			case 3:
				return (_errorCategory != null);
		}
		
		return false;
	}


	//--------------------------------- DATASET READ / WRITE METHODS ----------------------------
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		ATCError ref = null;
		
		// Diffing needs ignore_ref off and oRef an ATCError; otherwise all four values are written
		// in full.
		if (!ignore_ref && (oRef != null) && (oRef instanceof ATCError)) {
			ref = (ATCError)oRef;
		}
		
		writeCtxtElement(dc, ref, "ATCError");
		
		if (ref != null) {
			// Each value goes with the reference's matching value so the context can compare them.
			dc.addValueElement(ERRORCODE_LIT, _errorCode, ref._errorCode);
			dc.addValueElement(ERRORTYPE_LIT, _errorType, ref._errorType);
			dc.addValueElement(ERRORTEXT_LIT, _errorText, ref._errorText);
			dc.addValueElement(ERRORCATEGORY_LIT, _errorCategory, ref._errorCategory);

		} else {					// --- No reference to perform diff with.
			
			// With ignore_ref set, replace="1" is added and the context flushed before the values,
			// marking the output as a full replacement.
			if (this.ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			
			dc.addValueElement(ERRORCODE_LIT, _errorCode);
			dc.addValueElement(ERRORTYPE_LIT, _errorType);
			dc.addValueElement(ERRORTEXT_LIT, _errorText);
			dc.addValueElement(ERRORCATEGORY_LIT, _errorCategory);

		} //--- End-if ---
		
		// Called on both branches, so each write ends by closing the last context element.
		dc.closeLastCtxtElement();
	}

	/**
	 * Stores the loaded text straight into the field for ids 0 to 3, e.g. loadElement(2, "text")
	 * sets the error text; any other index is ignored. Every path returns null.
	 */
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		
		try {
			switch (ElementIdx) {

				case 0:
					this._errorCode = ValueOrDataId;

					return null;

				case 1:
					this._errorType = ValueOrDataId;

					return null;

				case 2:
					this._errorText = ValueOrDataId;

					return null;

				case 3:
					this._errorCategory = ValueOrDataId;

					return null;

			} //--- End-switch ---
		} catch (NumberFormatException ex) {
			System.out.println("[ATCError.loadElement] Invalid number: " + ValueOrDataId);

			return null;
		} //--- End-try ---

		return null;
	}


	//------------------------------------- DATASET DELETE METHOD -------------------------------
	@Override
	public void delete(int elementId) {
			// Nulls one element so isDefined reports it absent; ids outside 0 to 3 do nothing.
			switch (elementId) {

				case 0:
	        		_errorCode = null;

					break;
				case 1:
	        		_errorType = null;

					break;
				case 2:
	        		_errorText = null;

					break;
				case 3:
	        		_errorCategory = null;

					break;
		}
	}

	//--------------------------------------- CLONE METHOD -------------------------------------
	public  Dataset clone(DsCloneCtxt	cc) {
					ATCError		c = null;
					
					// An existing copy in the context is returned as is, so one source maps to one
					// copy per clone pass.
					if (cc != null) {				// Check if a clone has already been created
						c = (ATCError)cc.getClone(this);
					} //--- End-if ---
					
					if (c != null) {
						return c;
					} else {
						c = new ATCError();
					} //--- End-if ---
					
					// Copy base element

					
					c._errorCode = this._errorCode;
					
					c._errorType = this._errorType;
					
					c._errorText = this._errorText;
					
					c._errorCategory = this._errorCategory;
					

					// Registered so later lookups in the same pass return this copy; with a null
					// context the copy is simply returned unregistered.
					if (cc != null) {				// Register clone in clone context
						cc.addClone(this, c);
					} //--- End-if --
					
					return c;
			}
	
	
	//--------------------------------------------- OTHER METHODS -------------------------------
			
	// Returns the Dataset Structure Definition
	
	public String getDsDefinition() {
		// Returns the XML definition of the four elements, tagged with DS_VERSION.
		return DS_DEFINITION;
	}


}
