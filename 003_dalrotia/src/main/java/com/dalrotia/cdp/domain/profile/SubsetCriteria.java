/*
 * Holds the criteria for a profile search as a Dataset. It has two flags for active and inactive
 * profiles, a customer type code and number, a result cap, name, address and telephone
 * sub-datasets, and two keyed lists of profile types and record locators. The base class receives
 * the member names in CLASS_MEMBERS order. isDefined, loadElement and delete all switch on the
 * ELT_ numbers for that same order. writeDiff writes either field-by-field differences against a
 * reference or a full dump. clone copies scalars and clones children through a shared clone
 * context. A null field means the element is undefined.
 */
package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.traveller.Address;
import com.dalrotia.cdp.domain.profile.traveller.Name;
import com.dalrotia.cdp.domain.profile.traveller.Telephone;

/**
 * Scalar getters fall back to a default without storing it. Child getters create and store an
 * empty child, which changes what isDefined and writeDiff see afterwards.
 */
public class SubsetCriteria extends Dataset {

    /**
     * Passed to the base constructor and repeated as the type attribute of DS_DEFINITION, so both
     * must name this class.
     */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.SubsetCriteria";
    /**
     * Passed to the base constructor with the type. The same text is the version attribute in
     * DS_DEFINITION, so the two must be changed together.
     */
    public static String DS_VERSION = "4408ded2210311917c020f597a89a88";
    /**
     * Schema text returned by getDsDefinition. Elements appear here in a different order than in
     * CLASS_MEMBERS, and the ELT_ numbers follow CLASS_MEMBERS.
     */
    private static final String DS_DEFINITION
    	= "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.SubsetCriteria\" xmlns=\"http://schemas.example/fwk/Dataset.xsd\" version=\"4408ded2210311917c020f597a89a88\">\r\n" + 
    			"\t<DataStructure>\r\n" + 
    			"\t\t\r\n" + 
    			"\t\t<Element name=\"Active\" type=\"boolean\"/> \t<!--Include active profiles-->\r\n" + 
    			"\t\t<Element name=\"Inactive\" type=\"boolean\"/>\t<!--Include de-actived profiles-->\r\n" + 
    			"\t\t<DatasetRef name=\"Name\" type=\"com.dalrotia.cdp.domain.profile.traveller.Name\"/>\r\n" + 
    			"\t\t<DatasetRef name=\"Address\" type=\"com.dalrotia.cdp.domain.profile.traveller.Address\"/>\r\n" + 
    			"\t\t<Array keyName=\"idx\" name=\"ProfileTypes\">\r\n" + 
    			"\t\t\t<Structure name=\"ProfileType\">\r\n" + 
    			"\t\t\t\t<Element name=\"TypeOfProfile\" type=\"string\"/>\r\n" + 
    			"\t\t\t</Structure>\t\t\t\r\n" + 
    			"\t\t</Array>\r\n" + 
    			"\t\t<Element name=\"CustomerTypeCode\"/>\r\n" + 
    			"\t\t<Element name=\"CustomerNumber\"/>\t\t\r\n" + 
    			"\t\t<DatasetRef name=\"Telephone\" type=\"com.dalrotia.cdp.domain.profile.traveller.Telephone\"/>\r\n" + 
    			"\t\t<Element name=\"MaxNumberOfResults\" type=\"integer\"/>\r\n" + 
    			"\t\t<Array keyName=\"idx\" name=\"RecordLocators\">\r\n" + 
    			"\t\t\t<Structure name=\"RecordLocator\">\r\n" + 
    			"\t\t\t\t<Element name=\"UniqueReference\" type=\"string\"/>\t\r\n" + 
    			"\t\t\t</Structure>\r\n" + 
    			"\t\t</Array>\r\n" + 
    			"\t</DataStructure>\r\n" + 
    			"</DatasetDefinition>";

    /**
     * Each literal serves both as a member name in CLASS_MEMBERS and as the element tag written by
     * writeDiff.
     */
    private static final String ACTIVE_LIT = "Active";
    private static final String INACTIVE_LIT = "Inactive";
    private static final String CUSTOMERTYPECODE_LIT = "CustomerTypeCode";
    private static final String CUSTOMERNUMBER_LIT = "CustomerNumber";
    private static final String MAXNUMBEROFRESULTS_LIT = "MaxNumberOfResults";
    private static final String NAME_LIT = "Name";
    private static final String ADDRESS_LIT = "Address";
    private static final String TELEPHONE_LIT = "Telephone";
    private static final String PROFILETYPES_LIT = "ProfileTypes";
    private static final String RECORDLOCATORS_LIT = "RecordLocators";
    
    /**
     * Position i must hold the member whose ELT_ value is i, because every switch below assumes
     * that mapping. For example, "Telephone" sits at position 7, which is ELT_TELEPHONE.
     */
    private static final String[] CLASS_MEMBERS =
        new String[] { ACTIVE_LIT,
        			   INACTIVE_LIT,
        			   CUSTOMERTYPECODE_LIT,
        			   CUSTOMERNUMBER_LIT,
        			   MAXNUMBEROFRESULTS_LIT,
        			   NAME_LIT,
        			   ADDRESS_LIT,
        			   TELEPHONE_LIT,
        			   PROFILETYPES_LIT,
        			   RECORDLOCATORS_LIT };

    /**
     * These are final instance fields with constant initializers, so Java treats them as constants
     * and allows them as case labels.
     */
    public final int ELT_ACTIVE = 0;
    public final int ELT_INACTIVE = 1;
    public final int ELT_CUSTOMERTYPECODE = 2;
    public final int ELT_CUSTOMERNUMBER = 3;
    public final int ELT_MAXNUMBEROFRESULTS = 4;
    public final int ELT_NAME = 5;
    public final int ELT_ADDRESS = 6;
    public final int ELT_TELEPHONE = 7;
    public final int ELT_PROFILETYPES = 8;
    public final int ELT_RECORDLOCATORS = 9;

    /**
     * Positions 0 to 4 are plain values. From position 5 (Name) onward, members are datasets or
     * lists.
     */
    private final static int FIRST_STRUCT_IDX = 5;
    
    /**
     * Null means not defined: isDefined tests for null and delete writes null.
     */
    private Boolean _active;
    private Boolean _inactive;
    private String _customerTypeCode;
    private String _customerNumber;
    private Integer _maxNumberOfResults;
    private Name _name;
    private Address _address;
    private Telephone _telephone;
    private ProfileTypes _profileTypes;
    private RecordLocators _recordLocators;

    /**
     * Every field starts null, so a new instance has no element defined.
     */
    public SubsetCriteria() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    public Boolean getActive() {
        return getActive(true);
    }
    
    /**
     * Returns DEFAULT_BOOL from the base class without storing it, so isDefined(ELT_ACTIVE) stays
     * false after this call. Passing false exposes the null.
     */
    public Boolean getActive(boolean initIfNull) {
        if (initIfNull && _active == null)
            return DEFAULT_BOOL;
        else
            return _active;
    }

    public Boolean getInactive() {
        return getInactive(true);
    }
    
    public Boolean getInactive(boolean initIfNull) {
        if (initIfNull && _inactive == null)
            return DEFAULT_BOOL;
        else
            return _inactive;
    }

    public String getCustomerTypeCode() {
        return getCustomerTypeCode(true);
    }
    
    /**
     * An unset value reads as "" but stays null in the field, so writeDiff still sees it as
     * absent.
     */
    public String getCustomerTypeCode(boolean initIfNull) {
        if (initIfNull && _customerTypeCode == null)
            return "";
        else
            return _customerTypeCode;
    }

    public String getCustomerNumber() {
        return getCustomerNumber(true);
    }
    
    public String getCustomerNumber(boolean initIfNull) {
        if (initIfNull && _customerNumber == null)
            return "";
        else
            return _customerNumber;
    }

    public Integer getMaxNumberOfResults() {
        return getMaxNumberOfResults(true);
    }
    
    /**
     * DEFAULT_INT comes from the base class and is not stored.
     */
    public Integer getMaxNumberOfResults(boolean initIfNull) {
        if (initIfNull && _maxNumberOfResults == null)
            return DEFAULT_INT;
        else
            return _maxNumberOfResults;
    }

    public Name getName() {
        return getName(true);
    }
    
    /**
     * Unlike the scalar getters, this stores a new empty Name. After getName(),
     * isDefined(ELT_NAME) is true, and writeDiff and addSubDatasets will include it.
     */
    public Name getName(boolean initIfNull) {
        if (initIfNull && _name == null)
            _name = new Name();
        return _name;
    }

    public Address getAddress() {
        return getAddress(true);
    }
    
    public Address getAddress(boolean initIfNull) {
        if (initIfNull && _address == null)
            _address = new Address();
        return _address;
    }

    public Telephone getTelephone() {
        return getTelephone(true);
    }
    
    public Telephone getTelephone(boolean initIfNull) {
        if (initIfNull && _telephone == null)
            _telephone = new Telephone();
        return _telephone;
    }

    public ProfileTypes getProfileTypes() {
        return getProfileTypes(true);
    }
    
    /**
     * There is no setter for either list, so this lazy creation is the only way to obtain one to
     * fill.
     */
    public ProfileTypes getProfileTypes(boolean initIfNull) {
        if (initIfNull && _profileTypes == null)
            _profileTypes = new ProfileTypes();
        return _profileTypes;
    }

    public RecordLocators getRecordLocators() {
        return getRecordLocators(true);
    }
    
    public RecordLocators getRecordLocators(boolean initIfNull) {
        if (initIfNull && _recordLocators == null)
            _recordLocators = new RecordLocators();
        return _recordLocators;
    }

    /**
     * A null argument makes the element undefined, the same as delete(ELT_ACTIVE).
     */
    public void setActive(Boolean newVal) {
        _active = newVal;
    }

    public void setInactive(Boolean newVal) {
        _inactive = newVal;
    }

    public void setCustomerTypeCode(String newVal) {
        _customerTypeCode = newVal;
    }

    public void setCustomerNumber(String newVal) {
        _customerNumber = newVal;
    }

    public void setMaxNumberOfResults(Integer newVal) {
        _maxNumberOfResults = newVal;
    }

    public void setName(Name newVal) {
        _name = newVal;
    }

    public void setAddress(Address newVal) {
        _address = newVal;
    }

    public void setTelephone(Telephone newVal) {
        _telephone = newVal;
    }

    /**
     * Any id outside 0 to 9 reports false.
     */
    public boolean isDefined(int elementId) {
        switch (elementId) {
            case ELT_ACTIVE:
                return (_active != null);
            case ELT_INACTIVE:
                return (_inactive != null);
            case ELT_CUSTOMERTYPECODE:
                return (_customerTypeCode != null);
            case ELT_CUSTOMERNUMBER:
                return (_customerNumber != null);
            case ELT_MAXNUMBEROFRESULTS:
                return (_maxNumberOfResults != null);
            case ELT_NAME:
                return (_name != null);
            case ELT_ADDRESS:
                return (_address != null);
            case ELT_TELEPHONE:
                return (_telephone != null);
            case ELT_PROFILETYPES:
                return (_profileTypes != null);
            case ELT_RECORDLOCATORS:
                return (_recordLocators != null);
            default:
                return false;
        }
    }

    /**
     * A reference is used only when ignore_ref is off and oRef is a SubsetCriteria. Otherwise
     * every field is written out as a full dump.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        SubsetCriteria ref = null;
        if (!ignore_ref && oRef != null && oRef instanceof SubsetCriteria)
            ref = (SubsetCriteria) oRef;

        writeCtxtElement(dc, ref, "SubsetCriteria");

        // Each field is passed with the matching reference value, and dc decides what differs.
        // Booleans and the Integer go through convert to get their string form.
        if (ref != null) {
            dc.addValueElement(ACTIVE_LIT, convert(_active), convert(ref._active));
            dc.addValueElement(INACTIVE_LIT, convert(_inactive), convert(ref._inactive));
            dc.addValueElement(CUSTOMERTYPECODE_LIT, _customerTypeCode, ref._customerTypeCode);
            dc.addValueElement(CUSTOMERNUMBER_LIT, _customerNumber, ref._customerNumber);
            dc.addValueElement(MAXNUMBEROFRESULTS_LIT, convert(_maxNumberOfResults), convert(ref._maxNumberOfResults));
            // Children on either side may be null here. The pairwise comparison is left to
            // dc.writeDiff.
            dc.writeDiff(PROFILETYPES_LIT, _profileTypes, ref._profileTypes);
            dc.writeDiff(RECORDLOCATORS_LIT, _recordLocators, ref._recordLocators);
            dc.writeDiff(NAME_LIT, _name, ref._name);
            dc.writeDiff(ADDRESS_LIT, _address, ref._address);
            dc.writeDiff(TELEPHONE_LIT, _telephone, ref._telephone);
        } else {
            // The replace attribute is added to the open context element and flushed before any
            // value element is written under it.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }

            dc.addValueElement(ACTIVE_LIT, convert(_active));
            dc.addValueElement(INACTIVE_LIT, convert(_inactive));

            dc.addValueElement(CUSTOMERTYPECODE_LIT, _customerTypeCode);
            dc.addValueElement(CUSTOMERNUMBER_LIT, _customerNumber);
            dc.addValueElement(MAXNUMBEROFRESULTS_LIT, convert(_maxNumberOfResults));

            // Lists are written inline with a null reference and skipped when absent. The three
            // sub-datasets are emitted only as references, through addSubDatasetRef.
            if (_profileTypes != null)
                _profileTypes.writeDiff(dc, null);
            if (_recordLocators != null)
                _recordLocators.writeDiff(dc, null);
            dc.addSubDatasetRef(NAME_LIT, _name);
            dc.addSubDatasetRef(ADDRESS_LIT, _address);
            dc.addSubDatasetRef(TELEPHONE_LIT, _telephone);
        }

        // Closes the context opened by writeCtxtElement. Both branches reach this call.
        dc.closeLastCtxtElement();
    }

    // Loads one element, converting its serialized value
    @Override
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        // Scalar cases store the value and return null, so nothing is descended into. Dataset and
        // list cases return the child for the caller to keep loading. An unknown index also
        // returns null.
        try {
            switch (ElementIdx) {
                case ELT_ACTIVE:
                    // "1" gives TRUE, and any other text gives FALSE. For example, "0" and "true"
                    // both give FALSE.
                    _active = (ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
                    return null;
                case ELT_INACTIVE:
                    _inactive = (ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
                    return null;
                case ELT_CUSTOMERTYPECODE:
                    _customerTypeCode = ValueOrDataId;
                    return null;
                case ELT_CUSTOMERNUMBER:
                    _customerNumber = ValueOrDataId;
                    return null;
                case ELT_MAXNUMBEROFRESULTS:
                    // For example, "25" stores 25. For "abc", a NumberFormatException is caught
                    // below and the field keeps its previous value.
                    _maxNumberOfResults = new Integer(ValueOrDataId);
                    return null;
                case ELT_NAME:
                    // ValueOrDataId holds a numeric dataset id here, used to fetch the Name from
                    // dsLoadContainer. A Name already set, or a missing container, skips the
                    // fetch, and getName() then supplies an empty Name. A non-numeric id reaches
                    // the catch and returns null.
                    if (_name == null && dsLoadContainer != null)
                        _name = (Name) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Name", Integer.parseInt(ValueOrDataId), true);
                    return getName();
                case ELT_ADDRESS:
                    if (_address == null && dsLoadContainer != null)
                        _address = (Address) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Address", Integer.parseInt(ValueOrDataId), true);
                    return getAddress();
                case ELT_TELEPHONE:
                    if (_telephone == null && dsLoadContainer != null)
                        _telephone = (Telephone) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Telephone", Integer.parseInt(ValueOrDataId), true);
                    return getTelephone();
                case ELT_PROFILETYPES:
                    // A list has no value of its own, so the list is returned, created if needed,
                    // for its items to be loaded into.
                    return getProfileTypes();
                case ELT_RECORDLOCATORS:
                    return getRecordLocators();
            }
        } catch (NumberFormatException ex) {
            // The bad value is only printed to standard output, and loading continues with null
            // returned.
            System.out.println("[SubsetCriteria.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    /**
     * Unknown ids are ignored.
     */
    public void delete(int elementId) {
        switch (elementId) {
            case ELT_ACTIVE:
                _active = null;
                break;
            case ELT_INACTIVE:
                _inactive = null;
                break;
            case ELT_CUSTOMERTYPECODE:
                _customerTypeCode = null;
                break;
            case ELT_CUSTOMERNUMBER:
                _customerNumber = null;
                break;
            case ELT_MAXNUMBEROFRESULTS:
                _maxNumberOfResults = null;
                break;
            case ELT_NAME:
                _name = null;
                break;
            case ELT_ADDRESS:
                _address = null;
                break;
            case ELT_TELEPHONE:
                _telephone = null;
                break;
            case ELT_PROFILETYPES:
                _profileTypes = null;
                break;
            case ELT_RECORDLOCATORS:
                _recordLocators = null;
                break;
        }
    }

    /**
     * If the context already holds a clone of this object, that clone is returned unchanged.
     * Boolean, String and Integer fields are copied by reference.
     */
    public Dataset clone(DsCloneCtxt cc) {
        SubsetCriteria c = null;
        if (cc != null)
            c = (SubsetCriteria) cc.getClone(this);
        if (c != null)
            return c;

        c = new SubsetCriteria();
        c._active = _active;
        c._inactive = _inactive;
        c._customerTypeCode = _customerTypeCode;
        c._customerNumber = _customerNumber;
        c._maxNumberOfResults = _maxNumberOfResults;

        // Lists are cloned even without a context. Their clone may still return null in that case
        // when isDsArray is set.
        if (_profileTypes != null)
            c._profileTypes = _profileTypes.clone(cc);
        if (_recordLocators != null)
            c._recordLocators = _recordLocators.clone(cc);

        if (cc != null) {
            // This is registered before the sub-datasets are cloned, so any getClone(this) made
            // while cloning them returns c. Without a context, the clone has no name, address or
            // telephone.
            cc.addClone(this, c);
            if (_name != null)
                c._name = (Name) _name.clone(cc);
            if (_address != null)
                c._address = (Address) _address.clone(cc);
            if (_telephone != null)
                c._telephone = (Telephone) _telephone.clone(cc);
        }
        return c;
    }
    
    /**
     * Name, address and telephone are added to the container and then recurse into their own
     * sub-datasets. The lists are not added themselves; only datasets under them are. This matches
     * writeDiff, which writes these three as references.
     */
    @Override
    public void addSubDatasets(DsContainer dc) {
        
        if (_name != null) {
            dc.addDataset(_name);
            _name.addSubDatasets(dc);
        }
        if (_address != null) {
            dc.addDataset(_address);
            _address.addSubDatasets(dc);
        }
        if (_telephone != null) {
            dc.addDataset(_telephone);
            _telephone.addSubDatasets(dc);
        }
        if (_profileTypes != null)
            _profileTypes.addSubDatasets(dc);
         if (_recordLocators != null)
            _recordLocators.addSubDatasets(dc);
       
    }


    /**
     * Returns the schema text in DS_DEFINITION.
     */
    public String getDsDefinition() {
    	return DS_DEFINITION;
    }
    
    /**
     * This inner, non-static list is tied to a SubsetCriteria instance. getDsLoadContainer reads
     * that outer instance's dsLoadContainer. Items are keyed by idx.
     */
    public class ProfileTypes extends DsList {
        private static final String STRUCT_NAME = "ProfileTypes";
        private static final String KEY_NAME = "idx";
        private static final String ITEM_NAME = "ProfileType";


        private static final String PROFILETYPE_LIT = "ProfileType";
        
        public ProfileTypes() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        /**
         * Supplies the base list with a new empty item whenever it needs one.
         */
        protected DsArrayElement createItem() {
            return new ProfileType();
        }

        /**
         * Passes true, so asking for a missing key creates and stores an empty ProfileType under
         * it.
         */
        public ProfileType getItem(int Key) {
            return (ProfileType) getDsArrayItem(Key, true);
        }

        public ProfileType getItem(int Key, boolean CreateIfUndefined) {
            return (ProfileType) getDsArrayItem(Key, CreateIfUndefined);
        }

        public DsContainer getDsLoadContainer() {
            return SubsetCriteria.this.dsLoadContainer;
        }

        /**
         * Keys 0 to getSize()-1 are probed with creation off. Absent keys are skipped rather than
         * created, and each present item is added under its own key.
         */
        public ProfileTypes clone(DsCloneCtxt cc) {
            if (isDsArray && cc == null)
                return null;

            ProfileTypes c = new ProfileTypes();
            int sz = getSize();
            for (int i = 0; i < sz; i++) {
                ProfileType itm = getItem(i, false);
                if (itm != null)
                    c.addItem(i, itm.clone(cc));
            }
            return c;
        }

        /**
         * One list item, holding a single string element.
         */
        public class ProfileType extends DsStructure {
            private static final String TYPEOFPROFILE_LIT = "TypeOfProfile";

            public final int ELT_TYPEOFPROFILE = 0;

            /**
             * -1 marks that no member of this item is a dataset or list.
             */
            private final static int FIRST_STRUCT_IDX = -1;
            
            private String _typeOfProfile;

            public ProfileType() {
                super(new String[] { TYPEOFPROFILE_LIT }, FIRST_STRUCT_IDX);
            }

            public String getTypeOfProfile() {
                return getTypeOfProfile(true);
            }
            
            /**
             * An unset value reads as "" without being stored.
             */
            public String getTypeOfProfile(boolean initIfNull) {
                if (initIfNull && _typeOfProfile == null)
                    return "";
                else
                    return _typeOfProfile;
            }

            public void setTypeOfProfile(String newVal) {
                _typeOfProfile = newVal;
            }

            public boolean isDefined(int elementId) {
                switch (elementId) {
                    case ELT_TYPEOFPROFILE:
                        return (_typeOfProfile != null);
                    default:
                        return false;
                }
            }

            /**
             * Opens a ProfileType element and uses the same reference rule and replace handling as
             * the enclosing dataset.
             */
            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                ProfileType ref = null;
                if (!ignore_ref && oRef != null && oRef instanceof ProfileType)
                    ref = (ProfileType) oRef;

                dc.addCtxtElement(PROFILETYPE_LIT);

                if (ref != null) {
                    dc.addValueElement(TYPEOFPROFILE_LIT, _typeOfProfile, ref._typeOfProfile);
                } else {
                    if (ignore_ref) {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }
                    dc.addValueElement(TYPEOFPROFILE_LIT, _typeOfProfile);
                }

                dc.closeLastCtxtElement();
            }

            // Loads one element, keeping its serialized value as is
            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
                // Only index 0 is known, and other indexes are ignored. Null is always returned
                // because the item has no child to descend into.
                try {
                    switch (ElementIdx) {
                        case ELT_TYPEOFPROFILE:
                            _typeOfProfile = ValueOrDataId;
                            break;
                    }
                } catch (NumberFormatException ex) {
                    System.out.println("[ProfileType.loadElement] Invalid number: " + ValueOrDataId);
                }
                return null;
            }

            /**
             * Ids other than 0 are ignored.
             */
            public void delete(int elementId) {
                switch (elementId) {
                    case ELT_TYPEOFPROFILE:
                        _typeOfProfile = null;
                        break;
                }
            }

            /**
             * The context is not consulted or updated, so each call yields a new copy.
             */
            public ProfileType clone(DsCloneCtxt cc) {
                ProfileType c = new ProfileType();
                c._typeOfProfile = _typeOfProfile;
                return c;
            }
        }
    }

    
    /**
     * Same shape as ProfileTypes: a keyed list bound to the enclosing SubsetCriteria, whose items
     * each carry one UniqueReference string.
     */
    public class RecordLocators extends DsList {
        private static final String STRUCT_NAME = "RecordLocators";
        private static final String KEY_NAME = "idx";
        private static final String ITEM_NAME = "RecordLocator";

        private static final String RECORDLOCATOR_LIT = "RecordLocator";
        
        public RecordLocators() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        protected DsArrayElement createItem() {
            return new RecordLocator();
        }

        public RecordLocator getItem(int Key) {
            // Passes true, so a missing key gets a new empty RecordLocator stored under it.
            return (RecordLocator) getDsArrayItem(Key, true);
        }

        public RecordLocator getItem(int Key, boolean CreateIfUndefined) {
            return (RecordLocator) getDsArrayItem(Key, CreateIfUndefined);
        }

        public DsContainer getDsLoadContainer() {
            return SubsetCriteria.this.dsLoadContainer;
        }

        /**
         * As with ProfileTypes, missing keys are skipped and present items keep their keys in the
         * copy.
         */
        public RecordLocators clone(DsCloneCtxt cc) {
            if (isDsArray && cc == null)
                return null;

            RecordLocators c = new RecordLocators();
            int sz = getSize();
            for (int i = 0; i < sz; i++) {
                RecordLocator itm = getItem(i, false);
                if (itm != null)
                    c.addItem(i, itm.clone(cc));
            }
            return c;
        }

        public class RecordLocator extends DsStructure {
            private static final String UNIQUEREFERENCE_LIT = "UniqueReference";

            /**
             * Index of the only element, matching position 0 of the names given to the base
             * constructor.
             */
            public final int ELT_UNIQUEREFERENCE = 0;

            private final static int FIRST_STRUCT_IDX = -1;
            
            private String _uniqueReference;

            public RecordLocator() {
                super(new String[] { UNIQUEREFERENCE_LIT }, FIRST_STRUCT_IDX);
            }

            public String getUniqueReference() {
                return getUniqueReference(true);
            }
            
            /**
             * Returns "" for an unset value without storing it, so isDefined stays false.
             */
            public String getUniqueReference(boolean initIfNull) {
                if (initIfNull && _uniqueReference == null)
                    return "";
                else
                    return _uniqueReference;
            }

            public void setUniqueReference(String newVal) {
                _uniqueReference = newVal;
            }

            public boolean isDefined(int elementId) {
                switch (elementId) {
                    case ELT_UNIQUEREFERENCE:
                        return (_uniqueReference != null);
                    default:
                        return false;
                }
            }

            /**
             * Writes a RecordLocator element that either differs against a reference item or,
             * without one, writes the value in full.
             */
            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                RecordLocator ref = null;
                if (!ignore_ref && oRef != null && oRef instanceof RecordLocator)
                    ref = (RecordLocator) oRef;

                dc.addCtxtElement(RECORDLOCATOR_LIT);

                if (ref != null) {
                    dc.addValueElement(UNIQUEREFERENCE_LIT, _uniqueReference, ref._uniqueReference);
                } else {
                    if (ignore_ref) {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }
                    dc.addValueElement(UNIQUEREFERENCE_LIT, _uniqueReference);
                }

                dc.closeLastCtxtElement();
            }

            // Loads one element, keeping its serialized value as is
            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
                // Stores the text unchanged and returns null, because a RecordLocator has nothing
                // to descend into.
                try {
                    switch (ElementIdx) {
                        case ELT_UNIQUEREFERENCE:
                            _uniqueReference = ValueOrDataId;
                            break;
                    }
                } catch (NumberFormatException ex) {
                    System.out.println("[RecordLocator.loadElement] Invalid number: " + ValueOrDataId);
                }
                return null;
            }

            /**
             * Ids other than 0 are ignored.
             */
            public void delete(int elementId) {
                switch (elementId) {
                    case ELT_UNIQUEREFERENCE:
                        _uniqueReference = null;
                        break;
                }
            }

            /**
             * Ignores the clone context and always builds a new copy.
             */
            public RecordLocator clone(DsCloneCtxt cc) {
                RecordLocator c = new RecordLocator();
                c._uniqueReference = _uniqueReference;
                return c;
            }
        }
    }


}
