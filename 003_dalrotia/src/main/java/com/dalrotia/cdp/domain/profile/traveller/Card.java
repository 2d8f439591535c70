/*
 * Holds one traveller card record as a dataset of named elements: eleven plain values (strings and
 * Booleans) and two nested ValidityDate datasets. The base Dataset is given the member names, the
 * index where nested structures start, the version and the type. Integer ids from the ELT_
 * constants then pick the field in the matching switch statements of isDefined, loadElement and
 * delete. Loading fills fields one id at a time and resolves nested ids through the inherited
 * dsLoadContainer. writeDiff emits either a field-by-field comparison against another Card or a
 * full dump of the values, and clone and addSubDatasets both walk the two nested dates.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

	/**
	* Creates a dataset of type profile.traveller.Card.
	*
	*/
	public class Card extends Dataset{

    // Version of the dataset definition
    public static String DS_VERSION = "16efd74faae361e6f276e1fc3627e0";
    /**
     * Fully qualified type name passed to the base constructor; it matches the type attribute in
     * DS_DEFINITION.
     */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.Card";
    /**
     * Schema text returned by getDsDefinition. It lists the same thirteen member names as
     * CLASS_MEMBERS, with IsSignatureOnFile, IsConcealed and IsPreferred typed boolean and the two
     * ValidityDate entries as dataset references, though it interleaves them in a different order
     * from the array.
     */
    private static final String DS_DEFINITION = 
"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Card\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"16efd74faae361e6f276e1fc3627e0\">\r\n" + 
"\t<DataStructure>\r\n" + 
"\r\n" + 
"\t \t<Element name=\"TypeCode\"/>\r\n" + 
"\t \t<Element name=\"Issuer\"/>\r\n" + 
"\t \t<Element name=\"Number\"/>\r\n" + 
"\t \t<Element name=\"SequenceNumber\"/>\r\n" + 
"\t \t<Element name=\"HolderName\"/>\r\n" + 
"\t \t<DatasetRef name=\"ValidityDate\" type=\"com.dalrotia.cdp.domain.profile.traveller.ValidityDate\"/>\r\n" + 
"\t \t<Element name=\"IsSignatureOnFile\" type=\"boolean\"/>\r\n" + 
"\t \t<DatasetRef name=\"SignatureOnFileValidityDate\" type=\"com.dalrotia.cdp.domain.profile.traveller.ValidityDate\"/>\r\n" + 
"\t \t<Element name=\"Description\"/>\r\n" + 
"\t \t<Element name=\"CompanyCode\"/>\r\n" + 
"\t \t<Element name=\"AmosCardType\"/>\r\n" + 
"\t \t<Element name=\"IsConcealed\" type=\"boolean\"/>\r\n" + 
"\t \t<Element name=\"IsPreferred\" type=\"boolean\"/>\r\n" + 
"\t \t\r\n" + 
"\t</DataStructure>\r\n" + 
"</DatasetDefinition>";

    // Literals for all the elements and structures
    private static final String TYPECODE_LIT = "TypeCode";
    private static final String ISSUER_LIT = "Issuer";
    private static final String NUMBER_LIT = "Number";
    private static final String SEQUENCENUMBER_LIT = "SequenceNumber";
    private static final String HOLDERNAME_LIT = "HolderName";
    private static final String ISSIGNATUREONFILE_LIT = "IsSignatureOnFile";
    private static final String DESCRIPTION_LIT = "Description";
    private static final String COMPANYCODE_LIT = "CompanyCode";
    private static final String AMOSCARDTYPE_LIT = "AmosCardType";
    private static final String ISCONCEALED_LIT = "IsConcealed";
    private static final String ISPREFERRED_LIT = "IsPreferred";
    /**
     * Structure names, used both in CLASS_MEMBERS and as the element names writeDiff emits for the
     * nested datasets.
     */
    private static final String VALIDITYDATE_LIT = "ValidityDate";
    private static final String SIGNATUREONFILEVALIDITYDATE_LIT = "SignatureOnFileValidityDate";
    

    // List of class members
    private static final String [] CLASS_MEMBERS = {
        TYPECODE_LIT, 
        ISSUER_LIT, 
        NUMBER_LIT, 
        SEQUENCENUMBER_LIT, 
        HOLDERNAME_LIT, 
        ISSIGNATUREONFILE_LIT, 
        DESCRIPTION_LIT, 
        COMPANYCODE_LIT, 
        AMOSCARDTYPE_LIT, 
        ISCONCEALED_LIT, 
        ISPREFERRED_LIT, 
        VALIDITYDATE_LIT, 
        SIGNATUREONFILEVALIDITYDATE_LIT
    };

    // Constants to access element or structure offset
    public final int ELT_TYPECODE = 0;
    public final int ELT_ISSUER = 1;
    public final int ELT_NUMBER = 2;
    public final int ELT_SEQUENCENUMBER = 3;
    public final int ELT_HOLDERNAME = 4;
    public final int ELT_ISSIGNATUREONFILE = 5;
    public final int ELT_DESCRIPTION = 6;
    public final int ELT_COMPANYCODE = 7;
    public final int ELT_AMOSCARDTYPE = 8;
    public final int ELT_ISCONCEALED = 9;
    public final int ELT_ISPREFERRED = 10;
    /**
     * Ids 11 and 12 are the nested datasets. Every id equals the position of its name in
     * CLASS_MEMBERS, and the structures start at FIRST_STRUCT_IDX, so reordering the array means
     * renumbering these ids and that index together.
     */
    public final int ELT_VALIDITYDATE = 11;
    public final int ELT_SIGNATUREONFILEVALIDITYDATE = 12;
    

    /**
     * Position in CLASS_MEMBERS of the first nested structure; positions 0 to 10 before it are
     * plain values.
     */
    private static final int FIRST_STRUCT_IDX = 11;// -1 if none

    // Elements value
    private String _typeCode;
    private String _issuer;
    private String _number;
    private String _sequenceNumber;
    private String _holderName;
    /**
     * Booleans are boxed so that null can mean unset, separately from false; isDefined and the
     * diff output both depend on that distinction.
     */
    private Boolean _isSignatureOnFile;
    private String _description;
    private String _companyCode;
    private String _amosCardType;
    private Boolean _isConcealed;
    private Boolean _isPreferred;
    /**
     * Nested datasets referenced by this card; loadElement, clone and addSubDatasets each handle
     * them apart from the plain values.
     */
    private ValidityDate _validityDate;
    private ValidityDate _signatureOnFileValidityDate;
    


    /**
     * Hands the member names, structure start index, version and type to Dataset; all fields start
     * null, so isDefined reports every element as unset.
     */
    public Card() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

        public String getTypeCode() {
            return getTypeCode(true);
        }
        /**
         * With initIfNull true, a null field reads as an empty string without being stored, so
         * isDefined still reports it unset; pass false to tell an unset value from an empty one.
         */
        public String getTypeCode(boolean initIfNull) {
            if (initIfNull && _typeCode == null) {
                return "";
            }
            return _typeCode;
        }
        public String getIssuer() {
            return getIssuer(true);
        }
        public String getIssuer(boolean initIfNull) {
            if (initIfNull && _issuer == null) {
                return "";
            }
            return _issuer;
        }
        public String getNumber() {
            return getNumber(true);
        }
        public String getNumber(boolean initIfNull) {
            if (initIfNull && _number == null) {
                return "";
            }
            return _number;
        }
        public String getSequenceNumber() {
            return getSequenceNumber(true);
        }
        public String getSequenceNumber(boolean initIfNull) {
            if (initIfNull && _sequenceNumber == null) {
                return "";
            }
            return _sequenceNumber;
        }
        public String getHolderName() {
            return getHolderName(true);
        }
        public String getHolderName(boolean initIfNull) {
            if (initIfNull && _holderName == null) {
                return "";
            }
            return _holderName;
        }
        public Boolean getIsSignatureOnFile() {
            return getIsSignatureOnFile(true);
        }
        /**
         * An unset Boolean reads as the inherited DEFAULT_BOOL when initIfNull is true, while the
         * field itself stays null.
         */
        public Boolean getIsSignatureOnFile(boolean initIfNull) {
            if (initIfNull && _isSignatureOnFile == null) {
                return DEFAULT_BOOL;
            }
            return _isSignatureOnFile;
        }
        public String getDescription() {
            return getDescription(true);
        }
        public String getDescription(boolean initIfNull) {
            if (initIfNull && _description == null) {
                return "";
            }
            return _description;
        }
        public String getCompanyCode() {
            return getCompanyCode(true);
        }
        public String getCompanyCode(boolean initIfNull) {
            if (initIfNull && _companyCode == null) {
                return "";
            }
            return _companyCode;
        }
        public String getAmosCardType() {
            return getAmosCardType(true);
        }
        public String getAmosCardType(boolean initIfNull) {
            if (initIfNull && _amosCardType == null) {
                return "";
            }
            return _amosCardType;
        }
        public Boolean getIsConcealed() {
            return getIsConcealed(true);
        }
        public Boolean getIsConcealed(boolean initIfNull) {
            if (initIfNull && _isConcealed == null) {
                return DEFAULT_BOOL;
            }
            return _isConcealed;
        }
        public Boolean getIsPreferred() {
            return getIsPreferred(true);
        }
        public Boolean getIsPreferred(boolean initIfNull) {
            if (initIfNull && _isPreferred == null) {
                return DEFAULT_BOOL;
            }
            return _isPreferred;
        }
        public ValidityDate getValidityDate() {
            return getValidityDate(true);
        }
        /**
         * Unlike the value getters, this one stores a new empty ValidityDate when the field is
         * null. After a plain getValidityDate() the element therefore counts as defined, is
         * written by writeDiff and is registered by addSubDatasets; pass false to inspect it
         * without creating one.
         */
        public ValidityDate getValidityDate(boolean initIfNull) {
            if (initIfNull && _validityDate == null) {
                _validityDate = new ValidityDate();
            }
            return _validityDate;
        }
        public ValidityDate getSignatureOnFileValidityDate() {
            return getSignatureOnFileValidityDate(true);
        }
        /**
         * Same lazy creation as getValidityDate, applied to the signature-on-file date.
         */
        public ValidityDate getSignatureOnFileValidityDate(boolean initIfNull) {
            if (initIfNull && _signatureOnFileValidityDate == null) {
                _signatureOnFileValidityDate = new ValidityDate();
            }
            return _signatureOnFileValidityDate;
        }
    
    
        /**
         * Setters store the value as given; passing null unsets the element, the same as delete
         * with its id.
         */
        public void setTypeCode(String newVal) {
            _typeCode = newVal;
        }
    
        public void setIssuer(String newVal) {
            _issuer = newVal;
        }
    
        public void setNumber(String newVal) {
            _number = newVal;
        }
    
        public void setSequenceNumber(String newVal) {
            _sequenceNumber = newVal;
        }
    
        public void setHolderName(String newVal) {
            _holderName = newVal;
        }
    
        public void setIsSignatureOnFile(Boolean newVal) {
            _isSignatureOnFile = newVal;
        }
    
        public void setDescription(String newVal) {
            _description = newVal;
        }
    
        public void setCompanyCode(String newVal) {
            _companyCode = newVal;
        }
    
        public void setAmosCardType(String newVal) {
            _amosCardType = newVal;
        }
    
        public void setIsConcealed(Boolean newVal) {
            _isConcealed = newVal;
        }
    
        public void setIsPreferred(Boolean newVal) {
            _isPreferred = newVal;
        }
    
        /**
         * Stores the given object itself as this card's nested date, so later changes made through
         * either reference are seen by both.
         */
        public void setValidityDate(ValidityDate newVal) {
            _validityDate = newVal;
        }
    
        public void setSignatureOnFileValidityDate(ValidityDate newVal) {
            _signatureOnFileValidityDate = newVal;
        }
    
    
    /**
     * Reports whether an element holds a value, judged only by null: an empty string counts as
     * defined, and an id outside 0 to 12 returns false.
     */
    public boolean isDefined(int elementId) {
    	switch (elementId) {
    	                case ELT_TYPECODE:
                    return (_typeCode != null);

    	                case ELT_ISSUER:
                    return (_issuer != null);

    	                case ELT_NUMBER:
                    return (_number != null);

    	                case ELT_SEQUENCENUMBER:
                    return (_sequenceNumber != null);

    	                case ELT_HOLDERNAME:
                    return (_holderName != null);

    	                case ELT_ISSIGNATUREONFILE:
                    return (_isSignatureOnFile != null);

    	                case ELT_DESCRIPTION:
                    return (_description != null);

    	                case ELT_COMPANYCODE:
                    return (_companyCode != null);

    	                case ELT_AMOSCARDTYPE:
                    return (_amosCardType != null);

    	                case ELT_ISCONCEALED:
                    return (_isConcealed != null);

    	                case ELT_ISPREFERRED:
                    return (_isPreferred != null);

    	                case ELT_VALIDITYDATE:
                    return (_validityDate != null);

    	                case ELT_SIGNATUREONFILEVALIDITYDATE:
                    return (_signatureOnFileValidityDate != null);

    	default:
    		return false;
    	}
    }

        /**
         * Writes this card into the diff context. A reference is used only when ignore_ref is off
         * and oRef is a Card; null, or any other object, falls back to writing every value without
         * comparison.
         */
        public void writeDiff(DsDiffCtxt dc, Object oRef) {
            Card ref = null;
            if (!ignore_ref && (oRef != null)) {
                if (oRef instanceof Card) {
                    ref = (Card)oRef;
                }
            }
            // Opens the Card context element before any value is added; the closeLastCtxtElement
            // call at the end closes it, so both branches must reach that call.
            writeCtxtElement(dc, ref, "Card");
            if (ref != null) {
            
                // Each call passes the current value and the reference value side by side so the
                // context can compare them.
                dc.addValueElement(TYPECODE_LIT, _typeCode, ref._typeCode);
            
                dc.addValueElement(ISSUER_LIT, _issuer, ref._issuer);
            
                dc.addValueElement(NUMBER_LIT, _number, ref._number);
            
                dc.addValueElement(SEQUENCENUMBER_LIT, _sequenceNumber, ref._sequenceNumber);
            
                dc.addValueElement(HOLDERNAME_LIT, _holderName, ref._holderName);
            
                // Booleans go through the inherited convert on both sides, so the current and
                // reference values reach the context in the same form.
                dc.addValueElement(ISSIGNATUREONFILE_LIT, convert(_isSignatureOnFile), convert(ref._isSignatureOnFile));
            
                dc.addValueElement(DESCRIPTION_LIT, _description, ref._description);
            
                dc.addValueElement(COMPANYCODE_LIT, _companyCode, ref._companyCode);
            
                dc.addValueElement(AMOSCARDTYPE_LIT, _amosCardType, ref._amosCardType);
            
                dc.addValueElement(ISCONCEALED_LIT, convert(_isConcealed), convert(ref._isConcealed));
            
                dc.addValueElement(ISPREFERRED_LIT, convert(_isPreferred), convert(ref._isPreferred));
            
                // Nested dates are compared through the context's own writeDiff with both objects,
                // either of which may be null here.
                dc.writeDiff(VALIDITYDATE_LIT, _validityDate, ref._validityDate);
            
                dc.writeDiff(SIGNATUREONFILEVALIDITYDATE_LIT, _signatureOnFileValidityDate, ref._signatureOnFileValidityDate);
            
            }
            else {
                // When the reference was skipped through ignore_ref, the context element gets
                // replace=1 and is flushed before any value is written. When oRef was merely null
                // or of another type, no such attribute is added.
                if (ignore_ref) {
                    dc.addCtxtAttribute("replace", "1");
                    dc.flushContext();
                }
            
                dc.addValueElement(TYPECODE_LIT, _typeCode);
            
                dc.addValueElement(ISSUER_LIT, _issuer);
            
                dc.addValueElement(NUMBER_LIT, _number);
            
                dc.addValueElement(SEQUENCENUMBER_LIT, _sequenceNumber);
            
                dc.addValueElement(HOLDERNAME_LIT, _holderName);
            
                dc.addValueElement(ISSIGNATUREONFILE_LIT, convert(_isSignatureOnFile));
            
                dc.addValueElement(DESCRIPTION_LIT, _description);
            
                dc.addValueElement(COMPANYCODE_LIT, _companyCode);
            
                dc.addValueElement(AMOSCARDTYPE_LIT, _amosCardType);
            
                dc.addValueElement(ISCONCEALED_LIT, convert(_isConcealed));
            
                dc.addValueElement(ISPREFERRED_LIT, convert(_isPreferred));
            
                // Without a reference, the nested dates are added as sub-dataset references rather
                // than compared.
                dc.addSubDatasetRef(VALIDITYDATE_LIT, _validityDate);
            
                dc.addSubDatasetRef(SIGNATUREONFILEVALIDITYDATE_LIT, _signatureOnFileValidityDate);
            
            }
            dc.closeLastCtxtElement();
        }

        /**
         * Sets one element from its serialized text, chosen by id. Plain strings are stored as
         * given, while a nested element's text is a numeric dataset id that is looked up in the
         * load container. Returns the nested ValidityDate for ids 11 and 12 and null otherwise,
         * including for unknown ids.
         */
        protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
            try{
                switch (ElementIdx) {
                
                        case ELT_TYPECODE:
                            _typeCode = ValueOrDataId;
                            break;
            
                        case ELT_ISSUER:
                            _issuer = ValueOrDataId;
                            break;
            
                        case ELT_NUMBER:
                            _number = ValueOrDataId;
                            break;
            
                        case ELT_SEQUENCENUMBER:
                            _sequenceNumber = ValueOrDataId;
                            break;
            
                        case ELT_HOLDERNAME:
                            _holderName = ValueOrDataId;
                            break;
            
                        case ELT_ISSIGNATUREONFILE:
                            // Only the exact text "1" gives TRUE; "0", "true" and "" all give
                            // FALSE.
                            _isSignatureOnFile = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                            break;
            
                        case ELT_DESCRIPTION:
                            _description = ValueOrDataId;
                            break;
            
                        case ELT_COMPANYCODE:
                            _companyCode = ValueOrDataId;
                            break;
            
                        case ELT_AMOSCARDTYPE:
                            _amosCardType = ValueOrDataId;
                            break;
            
                        case ELT_ISCONCEALED:
                            _isConcealed = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                            break;
            
                        case ELT_ISPREFERRED:
                            _isPreferred = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                            break;
            
                        case ELT_VALIDITYDATE:
                            // An existing date is kept, so loading the id again does not replace
                            // it. For example, the text "7" fetches the ValidityDate with id 7
                            // from dsLoadContainer.
                            if (_validityDate == null && dsLoadContainer != null) {
                                _validityDate = (ValidityDate)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.ValidityDate", Integer.parseInt(ValueOrDataId), true);
                            }
                            // The result comes through the getter, so with no container the field
                            // becomes a new empty ValidityDate instead of null.
                            return getValidityDate();
            
                        case ELT_SIGNATUREONFILEVALIDITYDATE:
                            if (_signatureOnFileValidityDate == null && dsLoadContainer != null) {
                                _signatureOnFileValidityDate = (ValidityDate)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.ValidityDate", Integer.parseInt(ValueOrDataId), true);
                            }
                            return getSignatureOnFileValidityDate();
            
                }
            }
            catch (NumberFormatException ex) {
                // If a date id being looked up is not an integer, such as "abc", the text is
                // printed to standard output, the field stays unchanged and the method returns
                // null.
                System.out.println("[Card.loadElement] Invalid number: "+ValueOrDataId);
            }
            return null;
        }

    /**
     * Unsets an element by nulling its field; a nested date is dropped as a whole, and an unknown
     * id does nothing.
     */
    public void delete(int elementId) {
		switch (elementId) {
		                case ELT_TYPECODE:
                    _typeCode = null;
                    break;
                case ELT_ISSUER:
                    _issuer = null;
                    break;
                case ELT_NUMBER:
                    _number = null;
                    break;
                case ELT_SEQUENCENUMBER:
                    _sequenceNumber = null;
                    break;
                case ELT_HOLDERNAME:
                    _holderName = null;
                    break;
                case ELT_ISSIGNATUREONFILE:
                    _isSignatureOnFile = null;
                    break;
                case ELT_DESCRIPTION:
                    _description = null;
                    break;
                case ELT_COMPANYCODE:
                    _companyCode = null;
                    break;
                case ELT_AMOSCARDTYPE:
                    _amosCardType = null;
                    break;
                case ELT_ISCONCEALED:
                    _isConcealed = null;
                    break;
                case ELT_ISPREFERRED:
                    _isPreferred = null;
                    break;
                case ELT_VALIDITYDATE:
                    _validityDate = null;
                    break;
                case ELT_SIGNATUREONFILEVALIDITYDATE:
                    _signatureOnFileValidityDate = null;
                    break;
        }
	}

    /**
     * Copies this card and uses cc to keep one copy per original. If cc already holds a copy of
     * this card, that copy is returned unchanged.
     */
    public Dataset clone(DsCloneCtxt cc) {
    	Card c = null;
    	if (cc != null) {
    		c = (Card)cc.getClone(this);
    	}
    	if (c != null) {
    		return c;
    	}
    	// Strings and Booleans are immutable, so the original and the copy can share them.
    	c = new Card();
    	c._typeCode = _typeCode;
    	c._issuer = _issuer;
    	c._number = _number;
    	c._sequenceNumber = _sequenceNumber;
    	c._holderName = _holderName;
    	c._isSignatureOnFile = _isSignatureOnFile;
    	c._description = _description;
    	c._companyCode = _companyCode;
    	c._amosCardType = _amosCardType;
    	c._isConcealed = _isConcealed;
    	c._isPreferred = _isPreferred;
    	// The pairing is recorded before the nested dates are cloned, so any path that leads back
    	// to this card during their cloning finds c. With a null cc the dates are not copied, and
    	// the copy's date fields stay null.
    	if (cc != null) {
			cc.addClone(this, c);
	    	if (_validityDate != null) {
	    		c._validityDate = (ValidityDate)_validityDate.clone(cc);
	    	}
	    	if (_signatureOnFileValidityDate != null) {
	    		c._signatureOnFileValidityDate = (ValidityDate)_signatureOnFileValidityDate.clone(cc);
	    	}
    	}
    	return c;
    }

    /**
     * Registers each non-null nested date in the container, parent before its own children, then
     * recurses so deeper datasets are registered too. Unset dates are skipped rather than created.
     */
    public void addSubDatasets(DsContainer dc) {
           if (_validityDate != null) {
                dc.addDataset(_validityDate);
                _validityDate.addSubDatasets(dc);
           }
            
           if (_signatureOnFileValidityDate != null) {
                dc.addDataset(_signatureOnFileValidityDate);
                _signatureOnFileValidityDate.addSubDatasets(dc);
           }
            
    }

    /**
     * Returns the fixed schema text, the same string for every instance.
     */
    public String getDsDefinition() {
    	return DS_DEFINITION;
    }

	}
