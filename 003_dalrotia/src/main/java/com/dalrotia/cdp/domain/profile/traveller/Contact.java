package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset with four literals and one sub-dataset, Telephone.
 */
public class Contact extends Dataset {
    public static final String	DS_TYPE			= "com.dalrotia.cdp.domain.profile.traveller.Contact";
    /**
     * Must equal the version attribute in DS_DEFINITION.
     */
    public static String        DS_VERSION		= "6510d4af39f3c87b75327765685ba75";
    
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Contact\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"6510d4af39f3c87b75327765685ba75\">\r\n"
	+ "\t<DataStructure>\r\n"
	+ "\t \t<Element name=\"TypeCode\" type=\"string\"/>\r\n"
	+ "\t \t<DatasetRef name=\"Telephone\" type=\"com.dalrotia.cdp.domain.profile.traveller.Telephone\"/>\r\n"
	+ "\t\t<Element name=\"Email\"/>\r\n"
	+ "\t\t<Element name=\"IsPreferred\" type=\"boolean\"/>\r\n"
	+ "\t\t<!--UiMailPhone is deprecated - no longer used-->\r\n"
	+ "\t\t<Element name=\"UiMailPhone\" type=\"string\"/>\r\n"
	+ "\t</DataStructure>\r\n"
	+ "</DatasetDefinition>";
	// Element names
    private static final String TYPECODE_LIT = "TypeCode";
    private static final String EMAIL_LIT = "Email";
    private static final String ISPREFERRED_LIT = "IsPreferred";
    private static final String UIMAILPHONE_LIT = "UiMailPhone";
    private static final String TELEPHONE_LIT = "Telephone";
    
	/**
	 * Telephone is listed last, unlike DS_DEFINITION, so the four literals occupy ids 0 to 3 and
	 * the only structure starts at FIRST_STRUCT_IDX 4. Positions here must keep matching the ELT_
	 * ids.
	 */
	private static final String[] CLASS_MEMBERS = {
		TYPECODE_LIT,
		EMAIL_LIT,
		ISPREFERRED_LIT,
		UIMAILPHONE_LIT,
		TELEPHONE_LIT
	};

	// Data structure element ids
	public final int ELT_TYPECODE = 0;
	public final int ELT_EMAIL = 1;
	public final int ELT_ISPREFERRED = 2;
	public final int ELT_UIMAILPHONE = 3;
	public final int ELT_TELEPHONE = 4;
	
	// index of the first element that is not a literal value (-1 if none)
	private static final int FIRST_STRUCT_IDX = 4;

	// Element declarations
	private String _typeCode;
	private String _email;
	/**
	 * Boxed so that unset (null) stays distinct from false.
	 */
	private Boolean _isPreferred;
	private String _uiMailPhone;
	private Telephone _telephone;

    /**
    * Constructor
    */
    public Contact() {
      super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }
    
    /**
     * Get Literal element TypeCode
     * @return value of element, non-null ("" by default)
     */
     public String getTypeCode() {
    	return getTypeCode(true);
    }

    /**
     * Get Literal element TypeCode
     * @param initIfNull return "" if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public String getTypeCode(boolean initIfNull) {
    	if (initIfNull && _typeCode == null) {
    		return "";
    	}
    	return _typeCode;
    }
    
    /**
     * Get Literal element Email
     * @return value of element, non-null ("" by default)
     */
     public String getEmail() {
    	return getEmail(true);
    }

    /**
     * Get Literal element Email
     * @param initIfNull return "" if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public String getEmail(boolean initIfNull) {
    	if (initIfNull && _email == null) {
    		return "";
    	}
    	return _email;
    }
    
    /**
     * Get Literal element IsPreferred
     * @return value of element, non-null (Dataset.DEFAULT_BOOL by default)
     */
     public Boolean getIsPreferred() {
    	return getIsPreferred(true);
    }

    /**
     * Get Literal element IsPreferred
     * @param initIfNull return the default value if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public Boolean getIsPreferred(boolean initIfNull) {
    	if (initIfNull && _isPreferred == null) {
    		// The default is returned but not stored; the field stays null.
    		return Dataset.DEFAULT_BOOL;
    	}
    	return _isPreferred;
    }
    
    /**
     * Get Literal element UiMailPhone
     * @return value of element, non-null ("" by default)
     */
     public String getUiMailPhone() {
    	return getUiMailPhone(true);
    }

    /**
     * Get Literal element UiMailPhone
     * @param initIfNull return "" if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public String getUiMailPhone(boolean initIfNull) {
    	if (initIfNull && _uiMailPhone == null) {
    		return "";
    	}
    	return _uiMailPhone;
    }
    
    /**
     * Get structure element Telephone
     * @return value of element, non-null (new instance by default)
     */
    public Telephone getTelephone() {
    	return getTelephone(true);
    }

    /**
     * Get structure element Telephone
     * @param initIfNull init element if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public Telephone getTelephone(boolean initIfNull) {
		// Stores the new Telephone, so after this call isDefined(ELT_TELEPHONE) is true.
		if (initIfNull && _telephone == null) {
			_telephone = new Telephone();
    	}
    	return _telephone;
    }
    
    
    /**
	 * Set Literal element TypeCode
	 * @param newVal new value of element
     */
    public void setTypeCode(String newVal) {
    	this._typeCode = newVal;
    }
    /**
	 * Set Literal element Email
	 * @param newVal new value of element
     */
    public void setEmail(String newVal) {
    	this._email = newVal;
    }
    /**
	 * Set Literal element IsPreferred
	 * @param newVal new value of element
     */
    public void setIsPreferred(Boolean newVal) {
    	this._isPreferred = newVal;
    }
    /**
	 * Set Literal element UiMailPhone
	 * @param newVal new value of element
     */
    public void setUiMailPhone(String newVal) {
    	this._uiMailPhone = newVal;
    }
    /**
	 * Set sub-dataset Telephone
	 * @param newVal new value of sub-dataset (can be null)
     */
    public void setTelephone(Telephone newVal) {
    	this._telephone = newVal;
    }
    
    // **** Generic Datamodel Methods ****
    
    /**
     * Generic method to test whether the dataset element is defined
     * @param elementId Element Id
     * @return true is defined (not null)
     */
    public boolean isDefined(int elementId) {
    	switch (elementId) {
			case ELT_TYPECODE: return _typeCode != null;
			case ELT_EMAIL: return _email != null;
			case ELT_ISPREFERRED: return _isPreferred != null;
			case ELT_UIMAILPHONE: return _uiMailPhone != null;
			case ELT_TELEPHONE: return _telephone != null;
		}
    	return false;
    }

    // **** Dataset Methods ****
    
    /**
	 * Get Dataset definition as XML
	 * @return serialized XML dataset definition
	 */
     public String getDsDefinition() {
      return DS_DEFINITION;
    }
    
    
    // ** diff **
    
    /**
     * write dataset diff relative to the specified reference dataset
     * @param dc Current diff context
     * @param oRef (optional) the reference dataset used to write diff. If specified, only differences between the ref and this dataset are written
     */
     public void writeDiff(DsDiffCtxt dc, Object oRef) {
      Contact ref = null;
      // ignore_ref forces a full write; a reference of another type counts as none.
      if (!ignore_ref && oRef != null && oRef instanceof Contact) {
       ref = (Contact) oRef;
      }
      writeCtxtElement(dc, ref, "Contact");
      if (ref != null) {
       // write difference with reference
       dc.addValueElement(TYPECODE_LIT, _typeCode, ref._typeCode);
       dc.addValueElement(EMAIL_LIT, _email, ref._email);
       // Both sides pass through Dataset.convert; loadElement reads the value back with the "1"
       // rule.
       dc.addValueElement(ISPREFERRED_LIT, Dataset.convert(_isPreferred), Dataset.convert(ref._isPreferred));
       dc.addValueElement(UIMAILPHONE_LIT, _uiMailPhone, ref._uiMailPhone);
       dc.writeDiff(TELEPHONE_LIT, _telephone, ref._telephone);
      } else {
       // write full dataset (no reference)
       // write replace attribute
       if (ignore_ref) {
        // replace="1" marks only forced full writes.
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
       }
       dc.addValueElement(TYPECODE_LIT, _typeCode);
       dc.addValueElement(EMAIL_LIT, _email);
       dc.addValueElement(ISPREFERRED_LIT, Dataset.convert(_isPreferred));
       dc.addValueElement(UIMAILPHONE_LIT, _uiMailPhone);
       // In a full write Telephone goes out through addSubDatasetRef as a reference rather than
       // being written inline.
       dc.addSubDatasetRef(TELEPHONE_LIT,  _telephone);
      }
      dc.closeLastCtxtElement();
    }
    
   
   /**
    * update dataset element value using ElementIdx and ValueOrDataId
    * Called on load context end
    * @param ElementIdx ElementIdx
    * @param ValueOrDataId if in sub-dataset, dataId of sub-dataset, otherwise element value
    * @return dataset dependency (null if isolated)
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try { 
	      switch (ElementIdx) {
          case ELT_TYPECODE:
	       _typeCode = ValueOrDataId;
	       break;
          case ELT_EMAIL:
	       _email = ValueOrDataId;
	       break;
          case ELT_ISPREFERRED:
	       // Only the exact string "1" loads as true; any other value, "true" included, loads as
	       // false. A null value throws NullPointerException, which the catch below does not
	       // handle.
	       _isPreferred = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
	       break;
          case ELT_UIMAILPHONE:
	       _uiMailPhone = ValueOrDataId;
	       break;
          case ELT_TELEPHONE:
	       // add reference to sub-dataset
	       if (_telephone == null && dsLoadContainer != null) {
                 // The value is the sub-dataset's data id, e.g. "12" looks up Telephone 12 in the
                 // load container. A non-numeric id throws NumberFormatException, which is logged,
                 // and the method returns null. Lookup runs only when no Telephone is set yet and
                 // a container is present; otherwise getTelephone() supplies the existing one or a
                 // new empty one.
                 _telephone = (Telephone) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Telephone", Integer.parseInt(ValueOrDataId), true);
	       }
	       // returns the sub-dataset to be loaded
	       return getTelephone();
	      }
        } catch (NumberFormatException ex) {
            System.out.println("[Contact.loadElement] Invalid number: " + ValueOrDataId);
        }
      return null;
    }    

    public void delete(int elementId) {
    	switch (elementId) {
			case ELT_TYPECODE: _typeCode = null; break;
			case ELT_EMAIL: _email = null; break;
			case ELT_ISPREFERRED: _isPreferred = null; break;
			case ELT_UIMAILPHONE: _uiMailPhone = null; break;
			case ELT_TELEPHONE: _telephone = null; break;
		}
    }

    // ** clone **
    
    
    /**
     * Clone dataset using clone context
     * @param cc Current cloning context. Can optionally be used with a null value, in which case sub-datasets are not cloned
     * @return a cloned dataset
     */
     public Dataset clone(DsCloneCtxt cc) {
      Contact c = null;
      if (cc != null) {
         // test if not return context clone
         c = (Contact) cc.getClone(this);
      }
      if (c != null) {
       // returns context clone
       return c;
      }
      // create new instance
        c = new Contact();
        // clone literal elements
        c._typeCode = _typeCode;
        c._email = _email;
        c._isPreferred = _isPreferred;
        c._uiMailPhone = _uiMailPhone;
        // With a null context the copy gets no Telephone at all, neither shared nor cloned. The
        // clone is registered before Telephone is cloned, so a path leading back to this Contact
        // resolves to c.
        if (cc != null) {
         // add clone in context
         cc.addClone(this, c);
         // clone subdatasets
         if (_telephone != null) {
            c._telephone = (Telephone) _telephone.clone(cc);
         }
        }
        // If context is null, then assume client asks for a not-linked clone 
      return c;
    }
    
	@Override
	public void addSubDatasets(DsContainer dc) {
		// The Telephone is registered in the container before its own sub-datasets.
		if (_telephone != null) {
			dc.addDataset(_telephone);
			_telephone.addSubDatasets(dc);
		}
	}
}
