/*
 * Holds one passenger record as nullable typed fields, plus a nested list of LoyaltyCard datasets
 * addressed by integer key. The base Dataset receives the member names and the index where
 * structured members begin. loadElement fills a field by index from its text value, and isDefined
 * and delete test and clear the same indices. writeDiff emits every field either on its own or
 * paired with a reference Passenger's value. Getters substitute defaults for missing scalars
 * without storing them, while clone copies the fields into a new instance and can register it in
 * an optional clone context.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.pnr.LoyaltyCard;

public class Passenger extends Dataset {
    /**
     * DS_TYPE is the fully qualified class name; it is passed with DS_VERSION to the base
     * constructor and matches the type attribute in DS_DEFINITION.
     */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Passenger"; // $NON-NLS-1$
    /**
     * Holds the same version text that appears in the version attribute of DS_DEFINITION, and is
     * handed to the base class at construction.
     */
    public static String DS_VERSION = "f66b4ca894605f1d9a94c3bfb50a6a6";
    /**
     * The definition lists the scalar elements in the same order as CLASS_MEMBERS and the ELT_
     * indices, then LoyaltyCards as an array keyed by "key" holding LoyaltyCard datasets. Elements
     * typed date and integer correspond to the DsDate and Integer fields below.
     */
    private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://schemas.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr2.Passenger\" version=\"f66b4ca894605f1d9a94c3bfb50a6a6\">\r\n" + 
    		"\t<DataStructure>\r\n" + 
    		"\t\t<Element name=\"Type\"/>\r\n" + 
    		"\t\t<Element name=\"Title\"/>\r\n" + 
    		"\t\t<Element name=\"Name\"/>\r\n" + 
    		"\t\t<Element name=\"FirstName\"/>\r\n" + 
    		"\t\t<Element name=\"DateOfBirth\" type=\"date\"/>\r\n" + 
    		"\t\t<Element name=\"ElementNum\" type=\"integer\"/>\r\n" + 
    		"\t\t<Element name=\"Tattoo\" type=\"integer\"/>\r\n" + 
    		"\t\t<Element name=\"Qualifier\"/> <!-- = G in case of group PNR -->\r\n" + 
    		"\t\t<Element name=\"RecLoc\"/>\r\n" + 
    		"\t\t<Element name=\"PassportNumber\"/>\r\n" + 
    		"\t\t<Element name=\"Seat\"/>\r\n" + 
    		"\t\t<Element name=\"Meal\"/>\r\n" + 
    		"\t\t<Element name=\"Assistance\"/>\r\n" + 
    		"\t\t<Element name=\"CheckedBags\" type=\"integer\"/>\r\n" + 
    		"\t\t<Element name=\"IssuingCountry\"/>\r\n" + 
    		"\t\t<Element name=\"PassportExpiryDate\" type=\"date\"/>\r\n" + 
    		"\t\t<Array keyName=\"key\" name=\"LoyaltyCards\">\r\n" + 
    		"\t\t\t<DatasetRef name=\"LoyaltyCard\" type=\"com.dalrotia.cdp.domain.pnr.LoyaltyCard\"/>\r\n" + 
    		"\t\t</Array>\r\n" + 
    		"\t</DataStructure>\r\n" + 
    		"</DatasetDefinition>";
    private static final String TYPE_LIT = "Type";
    private static final String TITLE_LIT = "Title";
    private static final String NAME_LIT = "Name";
    private static final String FIRSTNAME_LIT = "FirstName";
    private static final String DATEOFBIRTH_LIT = "DateOfBirth";
    private static final String ELEMENTNUM_LIT = "ElementNum";
    private static final String TATTOO_LIT = "Tattoo";
    private static final String QUALIFIER_LIT = "Qualifier";
    private static final String RECLOC_LIT = "RecLoc";
    private static final String PASSPORTNUMBER_LIT = "PassportNumber";
    private static final String SEAT_LIT = "Seat";
    private static final String MEAL_LIT = "Meal";
    private static final String ASSISTANCE_LIT = "Assistance";
    private static final String CHECKEDBAGS_LIT = "CheckedBags";
    private static final String ISSUINGCOUNTRY_LIT = "IssuingCountry";
    private static final String PASSPORTEXPIRYDATE_LIT = "PassportExpiryDate";
    private static final String LOYALTYCARDS_LIT = "LoyaltyCards";
    /**
     * The position of each name here is the element index used by isDefined, loadElement and
     * delete, so Type is 0 and LoyaltyCards is 16. Inserting a name shifts every later index, so
     * all three switch statements must change with it.
     */
    private static final String[] CLASS_MEMBERS = new String[] { TYPE_LIT, TITLE_LIT, NAME_LIT, FIRSTNAME_LIT, DATEOFBIRTH_LIT, ELEMENTNUM_LIT, TATTOO_LIT, QUALIFIER_LIT, RECLOC_LIT,
        PASSPORTNUMBER_LIT, SEAT_LIT, MEAL_LIT, ASSISTANCE_LIT, CHECKEDBAGS_LIT, ISSUINGCOUNTRY_LIT, PASSPORTEXPIRYDATE_LIT, LOYALTYCARDS_LIT };

    /**
     * These constants repeat the CLASS_MEMBERS positions; the switch statements below use the
     * literal numbers, not these names.
     */
    public final int ELT_TYPE = 0;
    public final int ELT_TITLE = 1;
    public final int ELT_NAME = 2;
    public final int ELT_FIRSTNAME = 3;
    public final int ELT_DATEOFBIRTH = 4;
    public final int ELT_ELEMENTNUM = 5;
    public final int ELT_TATTOO = 6;
    public final int ELT_QUALIFIER = 7;
    public final int ELT_RECLOC = 8;
    public final int ELT_PASSPORTNUMBER = 9;
    public final int ELT_SEAT = 10;
    public final int ELT_MEAL = 11;
    public final int ELT_ASSISTANCE = 12;
    public final int ELT_CHECKEDBAGS = 13;
    public final int ELT_ISSUINGCOUNTRY = 14;
    public final int ELT_PASSPORTEXPIRYDATE = 15;
    public final int ELT_LOYALTYCARDS = 16;
    /**
     * Index of LoyaltyCards, the only member that is a list rather than a scalar; it is passed to
     * the base constructor as the place where structured members begin.
     */
    private static final int FIRST_STRUCT_IDX = 16; // 1e struct element

    /**
     * A null field means the element is absent: isDefined reports it as undefined and writeDiff
     * receives the null directly.
     */
    private String _type;
    private String _title;
    private String _name;
    private String _firstName;
    private DsDate _dateOfBirth;
    private Integer _elementNum;
    private Integer _tattoo;
    private String _qualifier;
    private String _recLoc;
    private String _passportNumber;
    private String _seat;
    private String _meal;
    private String _assistance;
    private Integer _checkedBags;
    private String _issuingCountry;
    private DsDate _passportExpiryDate;
    private LoyaltyCards _loyaltyCards;

    /**
     * All fields start null, so a new passenger has no defined elements until setters or
     * loadElement fill them.
     */
    public Passenger() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    /**
     * Declared as an inner, non-static class so it can read the enclosing passenger's
     * dsLoadContainer.
     */
    public class LoyaltyCards extends DsList {
        private static final String STRUCT_NAME = LOYALTYCARDS_LIT;
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "LoyaltyCard";

        public LoyaltyCards() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.pnr.LoyaltyCard");
        }

        /**
         * Factory the base list uses when it needs a fresh item; every item it makes is a
         * LoyaltyCard.
         */
        protected DsArrayElement createItem() {
            return new LoyaltyCard();
        }
        
        public void setItem(int key, LoyaltyCard ds) {
            addItem(key, ds);
        }

        /**
         * Passes true as the second argument, the value the two-argument overload takes as
         * CreateIfUndefined, so a lookup on a missing key may add an item.
         */
        public LoyaltyCard getItem(int Key) {
            return (LoyaltyCard)getDsArrayItem(Key, true);
        }

        public LoyaltyCard getItem(int Key, boolean CreateIfUndefined) {
            return (LoyaltyCard)getDsArrayItem(Key, CreateIfUndefined);
        }

        /**
         * Gives the list the load container held by the owning Passenger, which is why this class
         * cannot be static.
         */
        public DsContainer getDsLoadContainer() {
            return Passenger.this.dsLoadContainer;
        }
        
        /**
         * Copies by walking keys 0 through getSize()-1 and cloning each present item into the same
         * key. getItem(i, false) is used so that gaps are not filled with new items. For example,
         * a list of size 3 with items at keys 0 and 2 yields a copy with items at keys 0 and 2
         * only. When isDsArray is set and no clone context is given, nothing is copied and null is
         * returned.
         */
        public LoyaltyCards clone(DsCloneCtxt cc) {
            if( !isDsArray || cc!=null ) {
                LoyaltyCards c = new LoyaltyCards();
                int sz = getSize();
                for(int i=0; i < sz; i++) {
                    LoyaltyCard itm = getItem(i, false);
                    if( itm!=null ) {
                        c.addItem(i, itm.clone(cc));
                    }
                }
                return c;
            }
            return null;
        }
    }

    public String getType() {
        return getType(true);
    }

    /**
     * With initIfNull true, a missing value reads as "" but the field stays null; pass false to
     * tell an absent value from an empty one.
     */
    public String getType(boolean initIfNull) {
        if( initIfNull && _type==null ) return "";
        return _type;
    }

    public String getTitle() {
        return getTitle(true);
    }

    public String getTitle(boolean initIfNull) {
        if( initIfNull && _title==null ) return "";
        return _title;
    }

    public String getName() {
        return getName(true);
    }

    public String getName(boolean initIfNull) {
        if( initIfNull && _name==null ) return "";
        return _name;
    }

    public String getFirstName() {
        return getFirstName(true);
    }

    public String getFirstName(boolean initIfNull) {
        if( initIfNull && _firstName==null ) return "";
        return _firstName;
    }

    public DsDate getDateOfBirth() {
        return getDateOfBirth(true);
    }

    /**
     * DEFAULT_DATE is returned but not stored, so isDefined(4) stays false after this call.
     */
    public DsDate getDateOfBirth(boolean initIfNull) {
        if( initIfNull && _dateOfBirth==null ) return DEFAULT_DATE;
        return _dateOfBirth;
    }

    public Integer getElementNum() {
        return getElementNum(true);
    }

    /**
     * Integers follow the same pattern: DEFAULT_INT stands in for an absent value without being
     * assigned to the field.
     */
    public Integer getElementNum(boolean initIfNull) {
        if( initIfNull && _elementNum==null ) return DEFAULT_INT;
        return _elementNum;
    }

    public Integer getTattoo() {
        return getTattoo(true);
    }

    public Integer getTattoo(boolean initIfNull) {
        if( initIfNull && _tattoo==null ) return DEFAULT_INT;
        return _tattoo;
    }

    public String getQualifier() {
        return getQualifier(true);
    }

    public String getQualifier(boolean initIfNull) {
        if( initIfNull && _qualifier==null ) return "";
        return _qualifier;
    }

    public String getRecLoc() {
        return getRecLoc(true);
    }

    public String getRecLoc(boolean initIfNull) {
        if( initIfNull && _recLoc==null ) return "";
        return _recLoc;
    }

    public String getPassportNumber() {
        return getPassportNumber(true);
    }

    public String getPassportNumber(boolean initIfNull) {
        if( initIfNull && _passportNumber==null ) return "";
        return _passportNumber;
    }

    public String getSeat() {
        return getSeat(true);
    }

    public String getSeat(boolean initIfNull) {
        if( initIfNull && _seat==null ) return "";
        return _seat;
    }

    public String getMeal() {
        return getMeal(true);
    }

    public String getMeal(boolean initIfNull) {
        if( initIfNull && _meal==null ) return "";
        return _meal;
    }

    public String getAssistance() {
        return getAssistance(true);
    }

    public String getAssistance(boolean initIfNull) {
        if( initIfNull && _assistance==null ) return "";
        return _assistance;
    }

    public Integer getCheckedBags() {
        return getCheckedBags(true);
    }

    public Integer getCheckedBags(boolean initIfNull) {
        if( initIfNull && _checkedBags==null ) return DEFAULT_INT;
        return _checkedBags;
    }

    public String getIssuingCountry() {
        return getIssuingCountry(true);
    }

    public String getIssuingCountry(boolean initIfNull) {
        if( initIfNull && _issuingCountry==null ) return "";
        return _issuingCountry;
    }

    public DsDate getPassportExpiryDate() {
        return getPassportExpiryDate(true);
    }

    public DsDate getPassportExpiryDate(boolean initIfNull) {
        if( initIfNull && _passportExpiryDate==null ) return DEFAULT_DATE;
        return _passportExpiryDate;
    }

    public LoyaltyCards getLoyaltyCards() {
        return getLoyaltyCards(true);
    }

    /**
     * Unlike the scalar getters, this one stores the new empty list. After getLoyaltyCards(),
     * isDefined(16) is true, and writeDiff and clone include the list.
     */
    public LoyaltyCards getLoyaltyCards(boolean initIfNull) {
        if( initIfNull && _loyaltyCards==null ) _loyaltyCards = new LoyaltyCards();
        return _loyaltyCards;
    }

    /**
     * Passing null makes the element undefined again, with the same effect as delete at the
     * matching index.
     */
    public void setType(String newVal) {
        _type = newVal;
    }

    public void setTitle(String newVal) {
        _title = newVal;
    }

    public void setName(String newVal) {
        _name = newVal;
    }

    public void setFirstName(String newVal) {
        _firstName = newVal;
    }

    public void setDateOfBirth(DsDate newVal) {
        _dateOfBirth = newVal;
    }

    public void setElementNum(Integer newVal) {
        _elementNum = newVal;
    }

    public void setTattoo(Integer newVal) {
        _tattoo = newVal;
    }

    public void setQualifier(String newVal) {
        _qualifier = newVal;
    }

    public void setRecLoc(String newVal) {
        _recLoc = newVal;
    }

    public void setPassportNumber(String newVal) {
        _passportNumber = newVal;
    }

    public void setSeat(String newVal) {
        _seat = newVal;
    }

    public void setMeal(String newVal) {
        _meal = newVal;
    }

    public void setAssistance(String newVal) {
        _assistance = newVal;
    }

    public void setCheckedBags(Integer newVal) {
        _checkedBags = newVal;
    }

    public void setIssuingCountry(String newVal) {
        _issuingCountry = newVal;
    }

    public void setPassportExpiryDate(DsDate newVal) {
        _passportExpiryDate = newVal;
    }

    /**
     * Indices follow CLASS_MEMBERS, and any index outside 0 to 16 is reported as undefined.
     */
    public boolean isDefined(int elementId) {
        switch(elementId) {
        case 0:
            return _type!=null;
        case 1:
            return _title!=null;
        case 2:
            return _name!=null;
        case 3:
            return _firstName!=null;
        case 4:
            return _dateOfBirth!=null;
        case 5:
            return _elementNum!=null;
        case 6:
            return _tattoo!=null;
        case 7:
            return _qualifier!=null;
        case 8:
            return _recLoc!=null;
        case 9:
            return _passportNumber!=null;
        case 10:
            return _seat!=null;
        case 11:
            return _meal!=null;
        case 12:
            return _assistance!=null;
        case 13:
            return _checkedBags!=null;
        case 14:
            return _issuingCountry!=null;
        case 15:
            return _passportExpiryDate!=null;
        case 16:
            return _loyaltyCards!=null;
        }
        return false;
    }

    /**
     * When the inherited ignore_ref flag is set, the full-value branch is taken even if other is a
     * Passenger. A null or non-Passenger other also leads there.
     */
    public void writeDiff(DsDiffCtxt dc,  Object other) {
        Passenger ref = null;
        if( !ignore_ref && other!=null && other instanceof Passenger ) {
            ref = (Passenger)other;
        }
        // Opens the Passenger context element; closeLastCtxtElement at the end closes it on both
        // branches, so the two calls must stay paired.
        writeCtxtElement(dc,  ref, "Passenger"); // $NON-NLS-1$
        // Each field is written alongside the reference's value, and dates and integers pass
        // through the inherited convert first. The loyalty list is handed to the context's own
        // writeDiff with both lists, either of which may be null.
        if( ref!=null ) {
            dc.addValueElement(TYPE_LIT, _type, ref._type);
            dc.addValueElement(TITLE_LIT, _title, ref._title);
            dc.addValueElement(NAME_LIT, _name, ref._name);
            dc.addValueElement(FIRSTNAME_LIT, _firstName, ref._firstName);
            dc.addValueElement(DATEOFBIRTH_LIT, convert(_dateOfBirth), convert(ref._dateOfBirth));
            dc.addValueElement(ELEMENTNUM_LIT, convert(_elementNum), convert(ref._elementNum));
            dc.addValueElement(TATTOO_LIT, convert(_tattoo), convert(ref._tattoo));
            dc.addValueElement(QUALIFIER_LIT, _qualifier, ref._qualifier);
            dc.addValueElement(RECLOC_LIT, _recLoc, ref._recLoc);
            dc.addValueElement(PASSPORTNUMBER_LIT, _passportNumber, ref._passportNumber);
            dc.addValueElement(SEAT_LIT, _seat, ref._seat);
            dc.addValueElement(MEAL_LIT, _meal, ref._meal);
            dc.addValueElement(ASSISTANCE_LIT, _assistance, ref._assistance);
            dc.addValueElement(CHECKEDBAGS_LIT, convert(_checkedBags), convert(ref._checkedBags));
            dc.addValueElement(ISSUINGCOUNTRY_LIT, _issuingCountry, ref._issuingCountry);
            dc.addValueElement(PASSPORTEXPIRYDATE_LIT, convert(_passportExpiryDate), convert(ref._passportExpiryDate));
            dc.writeDiff(LOYALTYCARDS_LIT, _loyaltyCards, ref._loyaltyCards);
        }
        else {
            // When the reference was deliberately ignored, the context is marked with replace="1"
            // and flushed before any values are written.
            if( ignore_ref ) {
                dc.addCtxtAttribute("replace",  "1");
                dc.flushContext();
            }
            dc.addValueElement(TYPE_LIT, _type);
            dc.addValueElement(TITLE_LIT, _title);
            dc.addValueElement(NAME_LIT, _name);
            dc.addValueElement(FIRSTNAME_LIT, _firstName);
            dc.addValueElement(DATEOFBIRTH_LIT, convert(_dateOfBirth));
            dc.addValueElement(ELEMENTNUM_LIT, convert(_elementNum));
            dc.addValueElement(TATTOO_LIT, convert(_tattoo));
            dc.addValueElement(QUALIFIER_LIT, _qualifier);
            dc.addValueElement(RECLOC_LIT, _recLoc);
            dc.addValueElement(PASSPORTNUMBER_LIT, _passportNumber);
            dc.addValueElement(SEAT_LIT, _seat);
            dc.addValueElement(MEAL_LIT, _meal);
            dc.addValueElement(ASSISTANCE_LIT, _assistance);
            dc.addValueElement(CHECKEDBAGS_LIT, convert(_checkedBags));
            dc.addValueElement(ISSUINGCOUNTRY_LIT, _issuingCountry);
            dc.addValueElement(PASSPORTEXPIRYDATE_LIT, convert(_passportExpiryDate));
            // With no reference, the list writes itself in full by passing null as its own
            // reference; an absent list is skipped.
            if( _loyaltyCards!=null ) {
                _loyaltyCards.writeDiff(dc,  null);
            }
        }
        dc.closeLastCtxtElement();
    }
    
    /**
     * Takes an index from CLASS_MEMBERS and the element's text. Scalar cases parse and store the
     * value and return null, while index 16 instead returns the loyalty list, creating it if
     * missing.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try {
            switch(ElementIdx) {
            case 0:
                _type = ValueOrDataId;
                break;
            case 1:
                _title = ValueOrDataId;
                break;
            case 2:
                _name = ValueOrDataId;
                break;
            case 3:
                _firstName = ValueOrDataId;
                break;
            case 4:
                _dateOfBirth = new DsDate(ValueOrDataId);
                break;
            case 5:
                // Text that is not a number, such as "12a", throws NumberFormatException, which is
                // caught below, and the field keeps its previous value.
                _elementNum = new Integer(ValueOrDataId);
                break;
            case 6:
                _tattoo = new Integer(ValueOrDataId);
                break;
            case 7:
                _qualifier = ValueOrDataId;
                break;
            case 8:
                _recLoc = ValueOrDataId;
                break;
            case 9:
                _passportNumber = ValueOrDataId;
                break;
            case 10:
                _seat = ValueOrDataId;
                break;
            case 11:
                _meal = ValueOrDataId;
                break;
            case 12:
                _assistance = ValueOrDataId;
                break;
            case 13:
                _checkedBags = new Integer(ValueOrDataId);
                break;
            case 14:
                _issuingCountry = ValueOrDataId;
                break;
            case 15:
                _passportExpiryDate = new DsDate(ValueOrDataId);
                break;
            case 16:
                return getLoyaltyCards();
            }
        } catch (NumberFormatException ex) {
            // Only number-parsing failures are caught here; the message goes to standard output
            // and the method returns null.
            System.out.println("[Passenger.loadElement] Invalid number: "+ValueOrDataId);
        }
        return null;
    }

    /**
     * Clears one element by index, leaving it undefined; an index outside 0 to 16 changes nothing.
     */
    public void delete(int elementId) {
        switch(elementId) {
        case 0:
            _type = null;
            break;
        case 1:
            _title = null;
            break;
        case 2:
            _name = null;
            break;
        case 3:
            _firstName = null;
            break;
        case 4:
            _dateOfBirth = null;
            break;
        case 5:
            _elementNum = null;
            break;
        case 6:
            _tattoo = null;
            break;
        case 7:
            _qualifier = null;
            break;
        case 8:
            _recLoc = null;
            break;
        case 9:
            _passportNumber = null;
            break;
        case 10:
            _seat = null;
            break;
        case 11:
            _meal = null;
            break;
        case 12:
            _assistance = null;
            break;
        case 13:
            _checkedBags = null;
            break;
        case 14:
            _issuingCountry = null;
            break;
        case 15:
            _passportExpiryDate = null;
            break;
        case 16:
            _loyaltyCards = null;
            break;
        }
    }

    /**
     * If the clone context already holds a copy of this passenger, that copy is returned, so a
     * passenger reached twice in one cloning pass is copied only once.
     */
    public Dataset clone(DsCloneCtxt cc) {
        Passenger c = null;     
        if( cc!=null ) {
            c = (Passenger)cc.getClone(this);
        }
        if( c!=null ) return c;
        c = new Passenger();
        // Strings, Integers and DsDate values are assigned by reference, so the copy shares those
        // objects with this passenger.
        c._type = _type;
        c._title = _title;
        c._name = _name;
        c._firstName = _firstName;
        c._dateOfBirth = _dateOfBirth;
        c._elementNum = _elementNum;
        c._tattoo = _tattoo;
        c._qualifier = _qualifier;
        c._recLoc = _recLoc;
        c._passportNumber = _passportNumber;
        c._seat = _seat;
        c._meal = _meal;
        c._assistance = _assistance;
        c._checkedBags = _checkedBags;
        c._issuingCountry = _issuingCountry;
        c._passportExpiryDate = _passportExpiryDate;
        // If the list's clone returns null, the copy has no list; calling getLoyaltyCards() on the
        // copy then creates an empty one.
        if( _loyaltyCards!=null ) c._loyaltyCards = _loyaltyCards.clone(cc);      
        // The copy is registered only after all its fields, including the cloned list, have been
        // filled.
        if( cc!=null ) cc.addClone(this, c);
        return c;
    }

    /**
     * Only the loyalty list holds nested datasets, so it is the only member forwarded to the
     * container, and only when present.
     */
    public void addSubDatasets(DsContainer dc) {
        if( _loyaltyCards!=null ) _loyaltyCards.addSubDatasets(dc);
    }
    public String getDsDefinition() {
        return DS_DEFINITION;
    }
}
