/*
 * Holds one customer number entry as a dataset: four string values (type code, number, description
 * and the IsAGMCustomerNumber text) plus a nested ValidityDate dataset. Values arrive through
 * setters or through loadElement, keyed by element index, where the indices follow the order of
 * CLASS_MEMBERS and of the elements in DS_DEFINITION. writeDiff emits either a value-by-value
 * comparison against a reference or a full write. clone copies through an optional DsCloneCtxt,
 * and addSubDatasets registers the nested validity with a container.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class CustomerNumber extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.CustomerNumber";
    /**
     * Version passed to the base constructor; the same value is the version attribute inside
     * DS_DEFINITION.
     */
    public static String DS_VERSION = "d7bb3f32c654182431cdd68333f46";
	/**
	 * XML schema of this dataset: four plain Element entries and one DatasetRef to ValidityDate,
	 * in the same order as CLASS_MEMBERS.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.CustomerNumber\" "
		+"xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"d7bb3f32c654182431cdd68333f46\">\r\n\t<DataStructure>"
		+"\r\n\r\n\t\t<Element name=\"TypeCode\"/>\r\n\t\t<Element name=\"Number\"/>\t\r\n\t\t<Element name=\"Description\"/>"
		+"\r\n\t\t<Element name=\"IsAGMCustomerNumber\"/>\r\n\t\t<DatasetRef name=\"Validity\" "
		+"type=\"com.dalrotia.cdp.domain.profile.traveller.ValidityDate\"/>\r\n\r\n\t</DataStructure>\r\n</DatasetDefinition>";

	private static final String TYPECODE_LIT = "TypeCode";
	private static final String NUMBER_LIT = "Number";
	private static final String DESCRIPTION_LIT = "Description";
	private static final String ISAGMCUSTOMERNUMBER_LIT = "IsAGMCustomerNumber";
	private static final String VALIDITY_LIT = "Validity";


       	/**
       	 * A name's position is its element index, so TypeCode is 0 and Validity is 4, matching the
       	 * ELT_ constants used by isDefined, loadElement and delete.
       	 */
       	private static final String[] CLASS_MEMBERS = {
               TYPECODE_LIT, NUMBER_LIT, DESCRIPTION_LIT, ISAGMCUSTOMERNUMBER_LIT, VALIDITY_LIT
       	};

	/**
	 * Each index must equal the position of its name in CLASS_MEMBERS; being final ints set from
	 * constants, they can serve as switch case labels.
	 */
	public final int ELT_TYPECODE = 0;
	public final int ELT_NUMBER = 1;
	public final int ELT_DESCRIPTION = 2;
	public final int ELT_ISAGMCUSTOMERNUMBER = 3;
	public final int ELT_VALIDITY = 4;

	/**
	 * Validity, at index 4, is the only nested dataset and also the last member.
	 */
	private static final int FIRST_STRUCT_IDX = 4;	// first index of structured element

	/**
	 * A null field means the element is not defined, which isDefined and the writeDiff output
	 * depend on.
	 */
	private String _typeCode;
	private String _number;
	private String _description;
	private String _isAGMCustomerNumber;
	private ValidityDate _validity;


	public CustomerNumber()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getTypeCode() {
		return this.getTypeCode(true);
	}
	/**
	 * With initIfNull true a missing value reads as an empty string without being stored, so
	 * isDefined still reports false; pass false to see the null. The other string getters follow
	 * the same rule.
	 */
	public String getTypeCode(boolean initIfNull) {
		if (initIfNull && _typeCode == null)
			return "";

		return _typeCode;
	}

	public String getNumber() {
		return this.getNumber(true);
	}
	public String getNumber(boolean initIfNull) {
		if (initIfNull && _number == null)
			return "";

		return _number;
	}

	public String getDescription() {
		return this.getDescription(true);
	}
	public String getDescription(boolean initIfNull) {
		if (initIfNull && _description == null)
			return "";

		return _description;
	}

	public String getIsAGMCustomerNumber() {
		return this.getIsAGMCustomerNumber(true);
	}
	public String getIsAGMCustomerNumber(boolean initIfNull) {
		if (initIfNull && _isAGMCustomerNumber == null)
			return "";

		return _isAGMCustomerNumber;
	}

	public ValidityDate getValidity() {
		return this.getValidity(true);
	}
	/**
	 * Unlike the string getters, this stores a new empty ValidityDate when initIfNull is true, so
	 * a plain getValidity() call makes isDefined(ELT_VALIDITY) true.
	 */
	public ValidityDate getValidity(boolean initIfNull) {
		if (initIfNull && _validity == null)
			_validity = new ValidityDate();

		return _validity;
	}

	public void setTypeCode(String newVal) {
		_typeCode = newVal;
	}

	public void setNumber(String newVal) {
		_number = newVal;
	}

	public void setDescription(String newVal) {
		_description = newVal;
	}

	public void setIsAGMCustomerNumber(String newVal) {
		_isAGMCustomerNumber = newVal;
	}

	public void setValidity(ValidityDate newVal) {
		_validity = newVal;
	}

	public boolean isDefined(int elementId) {
		switch(elementId) {
			case ELT_TYPECODE:
				return (_typeCode != null);
			case ELT_NUMBER:
				return (_number != null);
			case ELT_DESCRIPTION:
				return (_description != null);
			case ELT_ISAGMCUSTOMERNUMBER:
				return (_isAGMCustomerNumber != null);
			case ELT_VALIDITY:
				return (_validity != null);
		}

		return false;
	}

    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        CustomerNumber      ref = null;
        // A null reference, one of another class, or ignore_ref being set all lead to the
        // full-write branch.
        if (!ignore_ref && oRef != null && oRef instanceof CustomerNumber)
            ref = (CustomerNumber) oRef;

        // Opens the CustomerNumber context element that closeLastCtxtElement closes at the end, so
        // every value written in between lands inside it.
        writeCtxtElement(dc, ref, "CustomerNumber");
        if (ref != null) {
            dc.addValueElement(TYPECODE_LIT, _typeCode, ref._typeCode);
            dc.addValueElement(NUMBER_LIT, _number, ref._number);
            dc.addValueElement(DESCRIPTION_LIT, _description, ref._description);
            dc.addValueElement(ISAGMCUSTOMERNUMBER_LIT, _isAGMCustomerNumber, ref._isAGMCustomerNumber);
            dc.writeDiff(VALIDITY_LIT, _validity, ref._validity);
        }else {
            // When the reference is ignored, the element is marked replace=1 and the context
            // flushed before any value is added.
            if (ignore_ref) {
            	dc.addCtxtAttribute("replace", "1");
            	dc.flushContext();
            }

            dc.addValueElement(TYPECODE_LIT, _typeCode);
            dc.addValueElement(NUMBER_LIT, _number);
            dc.addValueElement(DESCRIPTION_LIT, _description);
            dc.addValueElement(ISAGMCUSTOMERNUMBER_LIT, _isAGMCustomerNumber);

            dc.addSubDatasetRef(VALIDITY_LIT, _validity);
        }
        dc.closeLastCtxtElement();
	}

	/**
	 * String elements take the text directly; for Validity the text is a data id, parsed as an
	 * integer and looked up in dsLoadContainer.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch(ElementIdx) {
				case ELT_TYPECODE:
					_typeCode = ValueOrDataId;
					return null;
				case ELT_NUMBER:
					_number = ValueOrDataId;
					return null;
				case ELT_DESCRIPTION:
					_description = ValueOrDataId;
					return null;
				case ELT_ISAGMCUSTOMERNUMBER:
					_isAGMCustomerNumber = ValueOrDataId;
					return null;
				case ELT_VALIDITY:
					// An already set validity is kept, and without a load container no lookup
					// happens.
					if (_validity == null && dsLoadContainer != null)
						_validity = (ValidityDate) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.ValidityDate", Integer.parseInt(ValueOrDataId), true);
		                 	// If nothing was found or looked up, getValidity creates and stores an
		                 	// empty ValidityDate, so this branch never returns null.
		                 	return getValidity();
			}
		}catch(NumberFormatException ex) {
				System.out.println("[CustomerNumber.loadElement] Invalid number: " + ValueOrDataId);
				return null;
		}
                return null;
		}

	public void delete(int elementId) {
		switch(elementId) {
			case ELT_TYPECODE:
				_typeCode = null;
				break;
			case ELT_NUMBER:
				_number = null;
				break;
			case ELT_DESCRIPTION:
				_description = null;
				break;
			case ELT_ISAGMCUSTOMERNUMBER:
				_isAGMCustomerNumber = null;
				break;
			case ELT_VALIDITY:
				_validity = null;
				break;
		}
	}

	/**
	 * The context maps originals to copies, so an object reached twice is copied once and the
	 * existing copy returned.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		CustomerNumber c = null;
		if (cc != null)
			c = (CustomerNumber) cc.getClone(this);
		if (c != null)
			return c;

		c = new CustomerNumber();

		// the field _typeCode is a string. Its implementation is standard.
		c._typeCode = _typeCode;
		// the field _number is a string. Its implementation is standard.
		c._number = _number;
		// the field _description is a string. Its implementation is standard.
		c._description = _description;
		// the field _isAGMCustomerNumber is a string. Its implementation is standard.
		c._isAGMCustomerNumber = _isAGMCustomerNumber;




		if (cc != null)
		{
			// The copy is registered before Validity is cloned, so lookups for this object during
			// that clone get c; with no context, the copy's validity stays null.
			cc.addClone(this, c);
			if (_validity != null)
			{
			c._validity = (ValidityDate) _validity.clone(cc);
			}

		}
		return c;
	}


            @Override
            public void addSubDatasets(DsContainer dc) {
        	if(_validity != null){
   			dc.addDataset(_validity);
   			_validity.addSubDatasets(dc);
             }
        }

	public String getDsDefinition() {
		return DS_DEFINITION;
	}

}
