/*
 * Holds one booking as a tree of string values: a root dataset with two optional children, a
 * Payments structure of 18 fields and a Passengers list of Passenger structures of 7 fields each.
 * Children are created lazily, either by the no-argument getters or by loadElement while a loader
 * fills the tree, and deleted by numeric element index. writeDiff walks the same tree, emitting
 * each value either against a reference copy or as a full dump flagged for replacement. clone
 * makes a copy through a shared clone context, so a root reached twice yields one copy. Every ELT_
 * index must match the position of its name in the array handed to the base constructor.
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

/*
 * BookingDetails container class
*/

public class BookingDetails extends Dataset
{
    // Constants
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.BookingDetails";
    
    // Version signature for this class
    public static String DS_VERSION = "6788b4db7f5369fa0d792aaa0371aa5";
    
    /**
     * Schema text returned by getDsDefinition; its version attribute repeats DS_VERSION, so the
     * two strings must change together. It lists Passengers before Payments, whereas the numeric
     * element indices come from CLASS_MEMBERS, where Payments is first.
     */
    private static final String DS_DEFINITION = 
    	"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.BookingDetails\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"6788b4db7f5369fa0d792aaa0371aa5\">\r\n" + 
    	"\t<DataStructure>\r\n" + 
    	"\t\t\t<Array keyName=\"key\" name=\"Passengers\">\r\n" + 
    	"\t\t\t\t<Structure name=\"Passenger\">\r\n" + 
    	"\t\t\t\t\t<Element name=\"Label\"/>\r\n" + 
    	"\t\t\t\t\t<Element name=\"PassengerType\"/>\r\n" + 
    	"\t\t\t\t\t<Element name=\"Title\"/>\r\n" + 
    	"\t\t\t\t\t<Element name=\"LastName\"/>\r\n" + 
    	"\t\t\t\t\t<Element name=\"FirstName\"/>\r\n" + 
    	"\t\t\t\t\t<Element name=\"DateOfBirth\"/>\r\n" + 
    	"\t\t\t\t\t<Element name=\"DateOfBirthMandatory\"/>\r\n" + 
    	"\t\t\t\t</Structure>\r\n" + 
    	"\t\t\t</Array>\r\n" + 
    	"\t\t\t<Structure name=\"Payments\">\r\n" + 
    	"\t\t\t\t<Element name=\"PaymentOptions\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"CardType\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"PaymentType\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"AdditionalInformation\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"Passenger\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"Number\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"ExpiryDate\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"SecurityCode\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"CardOwner\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"Address\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"ZipCode\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"City\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"State\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"Country\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"EMail\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"Phone\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"Mobile\"/>\r\n" + 
    	"\t\t\t\t<Element name=\"Business\"/>\r\n" + 
    	"\t\t\t</Structure>\t\r\n" + 
    	"\t</DataStructure>\r\n" + 
    	"</DatasetDefinition>";
    
    private static final String PAYMENTS_LIT = "Payments";
    private static final String PASSENGERS_LIT = "Passengers";
    
    /**
     * Member names in element-index order, passed to the base constructor; position 0 is Payments
     * and 1 is Passengers, which is what ELT_PAYMENTS and ELT_PASSENGERS encode.
     */
    private static final String[] CLASS_MEMBERS = new String[] {
        PAYMENTS_LIT,
        PASSENGERS_LIT
    };
    
    /**
     * Instance finals with constant initialisers are constant variables in Java, which is why they
     * can serve as case labels in the switches below; renumbering them without reordering
     * CLASS_MEMBERS would mismatch names and indices.
     */
    public final int ELT_PAYMENTS = 0;
    public final int ELT_PASSENGERS = 1;
    
    // Dummy constant for structs which contain only sub-structs
    private static final int FIRST_STRUCT_IDX = 0;
    
    // Class member variables for sub-structures
    private Payments _payments;
    /**
     * Both child fields stay null until a getter with initIfNull true, or loadElement during
     * loading, creates them; null means the element is absent for isDefined, writeDiff, clone and
     * addSubDatasets.
     */
    private Passengers _passengers;
    
    /**
     * FIRST_STRUCT_IDX is 0 because every member, starting at index 0, is a sub-structure rather
     * than a leaf value.
     */
    public BookingDetails() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }
    
    // Structures & Singles accessors
    public Payments getPayments() { return getPayments(true); }
    /**
     * With initIfNull true the child is created once and stored, so repeated calls return the same
     * object; with false the call can return null and never allocates, which lets callers test
     * presence without side effects.
     */
    public Payments getPayments(boolean initIfNull) {
        if( initIfNull && _payments==null ) _payments=new Payments();
        return _payments;
    }
    public Passengers getPassengers() { return getPassengers(true); }
    /**
     * Same lazy rule as getPayments: getPassengers() creates and keeps an empty list on first
     * call, while getPassengers(false) only reports what is there.
     */
    public Passengers getPassengers(boolean initIfNull) {
        if( initIfNull && _passengers==null ) _passengers=new Passengers();
        return _passengers;
    }
    
    // Check element existence
    public boolean isDefined(int elementId) {
        // Presence means the child object exists, not that it holds any values; an empty Payments
        // created by getPayments() already counts as defined. Any index other than 0 or 1 yields
        // false.
        switch(elementId) {
            case ELT_PAYMENTS:
                return(_payments!=null);
            case ELT_PASSENGERS:
                return(_passengers!=null);
        }
        return(false);
    }
    
    // Context specific write
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        BookingDetails ref = null;
        // A reference is used only when ignore_ref is off and oRef really is a BookingDetails; any
        // other object, or null, falls through to the full-write branch below.
        if (!ignore_ref && oRef != null && oRef instanceof BookingDetails)
            ref = (BookingDetails)oRef;
        
        // Opens the context element for this dataset, which the closeLastCtxtElement call at the
        // end must balance.
        writeCtxtElement(dc, ref, "BookingDetails");
        
        if (ref != null) {
            // With a reference, each child pair, either side possibly null, is handed to the diff
            // context, which compares them; the current child comes before the reference one.
            dc.writeDiff(PAYMENTS_LIT, _payments, ref._payments);
            dc.writeDiff(PASSENGERS_LIT, _passengers, ref._passengers);
        }
        else {
            // Without a usable reference there are two cases: ignore_ref set marks the open
            // element with replace="1" and flushes it before any child is written, while a plain
            // missing reference writes the children with no marker.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Only existing children are written, each with a null reference so it emits all its
            // values; absent children produce no output.
            if( _payments != null )
                _payments.writeDiff(dc, null);
            if( _passengers != null )
                _passengers.writeDiff(dc, null);
        }
        
        // Closes the element opened by writeCtxtElement; it runs on every path, so output nesting
        // stays balanced whatever branch was taken.
        dc.closeLastCtxtElement();
    }
    
    // Load dataset element
    protected com.dalrotia.cdp.domain.dataset.util.XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try {
            // Both members are containers, so the loader receives the child object itself, created
            // on demand by the getters, and fills it with nested values; any other index returns
            // null and nothing is created.
            switch( ElementIdx ) {
                case ELT_PAYMENTS: // Payments
                    return getPayments();
                case ELT_PASSENGERS: // Passengers
                    return getPassengers();
            }
        } catch(NumberFormatException ex) {
            System.out.println("[BookingDetails.loadElement] Invalid number: "+ValueOrDataId);
        }
        // Reached for unknown indices and after the catch; null tells the caller there is no child
        // to descend into.
        return(null);
    }
    
    // Delete dataset element
    public void delete(int elementId) {
        // Dropping a child discards all its values at once; a later getPayments() or
        // getPassengers() builds a fresh empty one. Unknown indices leave the object unchanged.
        switch(elementId) {
            case ELT_PAYMENTS: // Payments
                _payments = null;
                break;
            case ELT_PASSENGERS: // Passengers
                _passengers = null;
                break;
            default: // invalid index
        }
    }
    
    // Clone dataset
    public Dataset clone(DsCloneCtxt cc) {
        BookingDetails c = null;
        // When a clone context is supplied, a copy already made of this dataset during the same
        // clone pass is returned as is, so a root shared between several places stays shared in
        // the copy.
        if( cc != null ) c = (BookingDetails)cc.getClone(this);
        if( c != null ) return(c);
        // Children are copied only when present; absent ones stay null in the copy, keeping
        // isDefined results identical.
        c = new BookingDetails();
        if( _payments != null ) c._payments = _payments.clone(cc);
        if( _passengers != null ) c._passengers = _passengers.clone(cc);
        // The new copy is registered only after its children are cloned, and only if a context
        // exists; with cc null every call yields a new, unshared copy.
        if( cc != null ) cc.addClone(this, c);
        return(c);
    }
    
    // Link sub-datasets to dataset container
    @Override
    public void addSubDatasets(DsContainer dc) {
        // Forwards the container to each existing child so sub-datasets inside them are linked;
        // absent children are skipped without being created.
        if( _payments != null ) _payments.addSubDatasets(dc);
        if( _passengers != null ) _passengers.addSubDatasets(dc);
    }
    
    /**
     * Returns the schema text above unchanged; the element names in it are the same literals the
     * nested types use when writing diffs.
     */
    public String getDsDefinition() {
        return(DS_DEFINITION);
    }
    
    /**
     * Inner, non-static structure of 18 string leaves; each field mirrors one Element of the
     * Payments block in DS_DEFINITION and is addressed by its ELT_ index.
     */
    public class Payments extends DsStructure
    {
        /**
         * Element names used both for the base constructor and as tag names in writeDiff, so
         * renaming one changes the written output.
         */
        private static final String PAYMENTOPTIONS_LIT = "PaymentOptions";
        private static final String CARDTYPE_LIT = "CardType";
        private static final String PAYMENTTYPE_LIT = "PaymentType";
        private static final String ADDITIONALINFORMATION_LIT = "AdditionalInformation";
        private static final String PASSENGER_LIT = "Passenger";
        private static final String NUMBER_LIT = "Number";
        private static final String EXPIRYDATE_LIT = "ExpiryDate";
        private static final String SECURITYCODE_LIT = "SecurityCode";
        private static final String CARDOWNER_LIT = "CardOwner";
        private static final String ADDRESS_LIT = "Address";
        private static final String ZIPCODE_LIT = "ZipCode";
        private static final String CITY_LIT = "City";
        private static final String STATE_LIT = "State";
        private static final String COUNTRY_LIT = "Country";
        private static final String EMAIL_LIT = "EMail";
        private static final String PHONE_LIT = "Phone";
        private static final String MOBILE_LIT = "Mobile";
        private static final String BUSINESS_LIT = "Business";
        
        /**
         * Indices follow the order of the name array in the constructor below: for example
         * ELT_CITY is 11 because CITY_LIT is the twelfth name there.
         */
        public final int ELT_PAYMENTOPTIONS = 0;
        public final int ELT_CARDTYPE = 1;
        public final int ELT_PAYMENTTYPE = 2;
        public final int ELT_ADDITIONALINFORMATION = 3;
        public final int ELT_PASSENGER = 4;
        public final int ELT_NUMBER = 5;
        public final int ELT_EXPIRYDATE = 6;
        public final int ELT_SECURITYCODE = 7;
        public final int ELT_CARDOWNER = 8;
        public final int ELT_ADDRESS = 9;
        public final int ELT_ZIPCODE = 10;
        public final int ELT_CITY = 11;
        public final int ELT_STATE = 12;
        public final int ELT_COUNTRY = 13;
        public final int ELT_EMAIL = 14;
        public final int ELT_PHONE = 15;
        public final int ELT_MOBILE = 16;
        public final int ELT_BUSINESS = 17;
        
        
        // No sub-structure elements
        private static final int FIRST_STRUCT_IDX = -1;
        
        // Class member variables for attributes
        private String _paymentOptions;
        private String _cardType;
        private String _paymentType;
        private String _additionalInformation;
        private String _passenger;
        private String _number;
        private String _expiryDate;
        private String _securityCode;
        private String _cardOwner;
        private String _address;
        private String _zipCode;
        private String _city;
        private String _state;
        private String _country;
        private String _eMail;
        private String _phone;
        private String _mobile;
        private String _business;
        
        /**
         * FIRST_STRUCT_IDX of -1 tells the base that none of the 18 names, indices 0 to 17, is a
         * sub-structure.
         */
        public Payments() {
            super(new String[] {PAYMENTOPTIONS_LIT, CARDTYPE_LIT, PAYMENTTYPE_LIT, ADDITIONALINFORMATION_LIT, PASSENGER_LIT, NUMBER_LIT, EXPIRYDATE_LIT, SECURITYCODE_LIT, CARDOWNER_LIT, ADDRESS_LIT, ZIPCODE_LIT, CITY_LIT, STATE_LIT, COUNTRY_LIT, EMAIL_LIT, PHONE_LIT, MOBILE_LIT, BUSINESS_LIT}, FIRST_STRUCT_IDX);
        }
        
        // Attributes accessors
        public String getPaymentOptions() { return getPaymentOptions(true); }
        /**
         * Every getter in this class follows the same rule: with initIfNull true a null field
         * reads as "" but the field stays null, so isDefined still returns false; with false the
         * raw null comes back. For example after new Payments(), getCity() gives "" and
         * getCity(false) gives null.
         */
        public String getPaymentOptions(boolean initIfNull) {
            if( initIfNull && _paymentOptions == null ) return("");
            return(_paymentOptions);
        }
        public String getCardType() { return getCardType(true); }
        public String getCardType(boolean initIfNull) {
            if( initIfNull && _cardType == null ) return("");
            return(_cardType);
        }
        public String getPaymentType() { return getPaymentType(true); }
        public String getPaymentType(boolean initIfNull) {
            if( initIfNull && _paymentType == null ) return("");
            return(_paymentType);
        }
        public String getAdditionalInformation() { return getAdditionalInformation(true); }
        public String getAdditionalInformation(boolean initIfNull) {
            if( initIfNull && _additionalInformation == null ) return("");
            return(_additionalInformation);
        }
        public String getPassenger() { return getPassenger(true); }
        public String getPassenger(boolean initIfNull) {
            if( initIfNull && _passenger == null ) return("");
            return(_passenger);
        }
        public String getNumber() { return getNumber(true); }
        public String getNumber(boolean initIfNull) {
            if( initIfNull && _number == null ) return("");
            return(_number);
        }
        public String getExpiryDate() { return getExpiryDate(true); }
        public String getExpiryDate(boolean initIfNull) {
            if( initIfNull && _expiryDate == null ) return("");
            return(_expiryDate);
        }
        public String getSecurityCode() { return getSecurityCode(true); }
        public String getSecurityCode(boolean initIfNull) {
            if( initIfNull && _securityCode == null ) return("");
            return(_securityCode);
        }
        public String getCardOwner() { return getCardOwner(true); }
        public String getCardOwner(boolean initIfNull) {
            if( initIfNull && _cardOwner == null ) return("");
            return(_cardOwner);
        }
        public String getAddress() { return getAddress(true); }
        public String getAddress(boolean initIfNull) {
            if( initIfNull && _address == null ) return("");
            return(_address);
        }
        public String getZipCode() { return getZipCode(true); }
        public String getZipCode(boolean initIfNull) {
            if( initIfNull && _zipCode == null ) return("");
            return(_zipCode);
        }
        public String getCity() { return getCity(true); }
        public String getCity(boolean initIfNull) {
            if( initIfNull && _city == null ) return("");
            return(_city);
        }
        public String getState() { return getState(true); }
        public String getState(boolean initIfNull) {
            if( initIfNull && _state == null ) return("");
            return(_state);
        }
        public String getCountry() { return getCountry(true); }
        public String getCountry(boolean initIfNull) {
            if( initIfNull && _country == null ) return("");
            return(_country);
        }
        public String getEMail() { return getEMail(true); }
        public String getEMail(boolean initIfNull) {
            if( initIfNull && _eMail == null ) return("");
            return(_eMail);
        }
        public String getPhone() { return getPhone(true); }
        public String getPhone(boolean initIfNull) {
            if( initIfNull && _phone == null ) return("");
            return(_phone);
        }
        public String getMobile() { return getMobile(true); }
        public String getMobile(boolean initIfNull) {
            if( initIfNull && _mobile == null ) return("");
            return(_mobile);
        }
        public String getBusiness() { return getBusiness(true); }
        public String getBusiness(boolean initIfNull) {
            if( initIfNull && _business == null ) return("");
            return(_business);
        }
        
        // Attributes mutators
        public void setPaymentOptions(String newVal) { _paymentOptions = newVal; }
        /**
         * Setters store the value as given, null included; setting null has the same effect as
         * delete for that element.
         */
        public void setCardType(String newVal) { _cardType = newVal; }
        public void setPaymentType(String newVal) { _paymentType = newVal; }
        public void setAdditionalInformation(String newVal) { _additionalInformation = newVal; }
        public void setPassenger(String newVal) { _passenger = newVal; }
        public void setNumber(String newVal) { _number = newVal; }
        public void setExpiryDate(String newVal) { _expiryDate = newVal; }
        public void setSecurityCode(String newVal) { _securityCode = newVal; }
        public void setCardOwner(String newVal) { _cardOwner = newVal; }
        public void setAddress(String newVal) { _address = newVal; }
        public void setZipCode(String newVal) { _zipCode = newVal; }
        public void setCity(String newVal) { _city = newVal; }
        public void setState(String newVal) { _state = newVal; }
        public void setCountry(String newVal) { _country = newVal; }
        public void setEMail(String newVal) { _eMail = newVal; }
        public void setPhone(String newVal) { _phone = newVal; }
        public void setMobile(String newVal) { _mobile = newVal; }
        public void setBusiness(String newVal) { _business = newVal; }
        
        
        // Check element existence
        public boolean isDefined(int elementId) {
            // An element is defined when its field is non-null; an empty string set or loaded
            // still counts as defined. Indices outside 0 to 17 give false.
            switch(elementId) {
                case ELT_PAYMENTOPTIONS:
                    return(_paymentOptions!=null);
                case ELT_CARDTYPE:
                    return(_cardType!=null);
                case ELT_PAYMENTTYPE:
                    return(_paymentType!=null);
                case ELT_ADDITIONALINFORMATION:
                    return(_additionalInformation!=null);
                case ELT_PASSENGER:
                    return(_passenger!=null);
                case ELT_NUMBER:
                    return(_number!=null);
                case ELT_EXPIRYDATE:
                    return(_expiryDate!=null);
                case ELT_SECURITYCODE:
                    return(_securityCode!=null);
                case ELT_CARDOWNER:
                    return(_cardOwner!=null);
                case ELT_ADDRESS:
                    return(_address!=null);
                case ELT_ZIPCODE:
                    return(_zipCode!=null);
                case ELT_CITY:
                    return(_city!=null);
                case ELT_STATE:
                    return(_state!=null);
                case ELT_COUNTRY:
                    return(_country!=null);
                case ELT_EMAIL:
                    return(_eMail!=null);
                case ELT_PHONE:
                    return(_phone!=null);
                case ELT_MOBILE:
                    return(_mobile!=null);
                case ELT_BUSINESS:
                    return(_business!=null);
            }
            return(false);
        }
        
        // Context specific write
        public void writeDiff(DsDiffCtxt dc, Object oRef) {
            Payments ref = null;
            // Same reference rule as the root: ignore_ref on, a null oRef or a different type all
            // lead to the full-write branch.
            if (!ignore_ref && oRef != null && oRef instanceof Payments)
                ref = (Payments)oRef;
            // Opens a Payments element in the diff output, balanced by closeLastCtxtElement at the
            // end of the method.
            dc.addCtxtElement("Payments");
            if (ref != null) {
                // The three-argument form pairs each current value with the reference value so the
                // diff context can compare them; fields are written in element-index order.
                dc.addValueElement(PAYMENTOPTIONS_LIT, _paymentOptions, ref._paymentOptions);
                dc.addValueElement(CARDTYPE_LIT, _cardType, ref._cardType);
                dc.addValueElement(PAYMENTTYPE_LIT, _paymentType, ref._paymentType);
                dc.addValueElement(ADDITIONALINFORMATION_LIT, _additionalInformation, ref._additionalInformation);
                dc.addValueElement(PASSENGER_LIT, _passenger, ref._passenger);
                dc.addValueElement(NUMBER_LIT, _number, ref._number);
                dc.addValueElement(EXPIRYDATE_LIT, _expiryDate, ref._expiryDate);
                dc.addValueElement(SECURITYCODE_LIT, _securityCode, ref._securityCode);
                dc.addValueElement(CARDOWNER_LIT, _cardOwner, ref._cardOwner);
                dc.addValueElement(ADDRESS_LIT, _address, ref._address);
                dc.addValueElement(ZIPCODE_LIT, _zipCode, ref._zipCode);
                dc.addValueElement(CITY_LIT, _city, ref._city);
                dc.addValueElement(STATE_LIT, _state, ref._state);
                dc.addValueElement(COUNTRY_LIT, _country, ref._country);
                dc.addValueElement(EMAIL_LIT, _eMail, ref._eMail);
                dc.addValueElement(PHONE_LIT, _phone, ref._phone);
                dc.addValueElement(MOBILE_LIT, _mobile, ref._mobile);
                dc.addValueElement(BUSINESS_LIT, _business, ref._business);
            }
            else {
                // As at the root, replace="1" is attached and flushed before any value, so the
                // marker belongs to this Payments element and not to a value inside it.
                if (ignore_ref) {
                    dc.addCtxtAttribute("replace", "1");
                    dc.flushContext();
                }
                // The two-argument form writes the current value with nothing to compare against;
                // null fields are passed through as they are.
                dc.addValueElement(PAYMENTOPTIONS_LIT, _paymentOptions);
                dc.addValueElement(CARDTYPE_LIT, _cardType);
                dc.addValueElement(PAYMENTTYPE_LIT, _paymentType);
                dc.addValueElement(ADDITIONALINFORMATION_LIT, _additionalInformation);
                dc.addValueElement(PASSENGER_LIT, _passenger);
                dc.addValueElement(NUMBER_LIT, _number);
                dc.addValueElement(EXPIRYDATE_LIT, _expiryDate);
                dc.addValueElement(SECURITYCODE_LIT, _securityCode);
                dc.addValueElement(CARDOWNER_LIT, _cardOwner);
                dc.addValueElement(ADDRESS_LIT, _address);
                dc.addValueElement(ZIPCODE_LIT, _zipCode);
                dc.addValueElement(CITY_LIT, _city);
                dc.addValueElement(STATE_LIT, _state);
                dc.addValueElement(COUNTRY_LIT, _country);
                dc.addValueElement(EMAIL_LIT, _eMail);
                dc.addValueElement(PHONE_LIT, _phone);
                dc.addValueElement(MOBILE_LIT, _mobile);
                dc.addValueElement(BUSINESS_LIT, _business);
            }
            // Closes the Payments element whichever branch ran.
            dc.closeLastCtxtElement();
        }
        
        // Load dataset element
        protected com.dalrotia.cdp.domain.dataset.util.XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
            try {
                // Each index stores the raw string into its field, replacing any earlier value, so
                // a duplicated element keeps the last one read; unknown indices are ignored.
                switch(ElementIdx) {
                    case ELT_PAYMENTOPTIONS:
                        _paymentOptions = ValueOrDataId;
                        break;
                    
                    case ELT_CARDTYPE:
                        _cardType = ValueOrDataId;
                        break;
                    
                    case ELT_PAYMENTTYPE:
                        _paymentType = ValueOrDataId;
                        break;
                    
                    case ELT_ADDITIONALINFORMATION:
                        _additionalInformation = ValueOrDataId;
                        break;
                    
                    case ELT_PASSENGER:
                        _passenger = ValueOrDataId;
                        break;
                    
                    case ELT_NUMBER:
                        _number = ValueOrDataId;
                        break;
                    
                    case ELT_EXPIRYDATE:
                        _expiryDate = ValueOrDataId;
                        break;
                    
                    case ELT_SECURITYCODE:
                        _securityCode = ValueOrDataId;
                        break;
                    
                    case ELT_CARDOWNER:
                        _cardOwner = ValueOrDataId;
                        break;
                    
                    case ELT_ADDRESS:
                        _address = ValueOrDataId;
                        break;
                    
                    case ELT_ZIPCODE:
                        _zipCode = ValueOrDataId;
                        break;
                    
                    case ELT_CITY:
                        _city = ValueOrDataId;
                        break;
                    
                    case ELT_STATE:
                        _state = ValueOrDataId;
                        break;
                    
                    case ELT_COUNTRY:
                        _country = ValueOrDataId;
                        break;
                    
                    case ELT_EMAIL:
                        _eMail = ValueOrDataId;
                        break;
                    
                    case ELT_PHONE:
                        _phone = ValueOrDataId;
                        break;
                    
                    case ELT_MOBILE:
                        _mobile = ValueOrDataId;
                        break;
                    
                    case ELT_BUSINESS:
                        _business = ValueOrDataId;
                        break;
                    
                    default:
                }
            } catch(NumberFormatException ex) {
                System.out.println("[Payments.loadElement] Invalid number: "+ValueOrDataId);
            }
            // Leaf structure: null is always returned because no index here leads to a nested
            // container.
            return(null);
        }
        
        // Delete dataset element
        public void delete(int elementId) {
            // Resets the matching field to null so isDefined reports it absent and the getters
            // fall back to ""; unknown indices do nothing.
            switch(elementId) {
                case ELT_PAYMENTOPTIONS:
                    _paymentOptions = null;
                    break;
                case ELT_CARDTYPE:
                    _cardType = null;
                    break;
                case ELT_PAYMENTTYPE:
                    _paymentType = null;
                    break;
                case ELT_ADDITIONALINFORMATION:
                    _additionalInformation = null;
                    break;
                case ELT_PASSENGER:
                    _passenger = null;
                    break;
                case ELT_NUMBER:
                    _number = null;
                    break;
                case ELT_EXPIRYDATE:
                    _expiryDate = null;
                    break;
                case ELT_SECURITYCODE:
                    _securityCode = null;
                    break;
                case ELT_CARDOWNER:
                    _cardOwner = null;
                    break;
                case ELT_ADDRESS:
                    _address = null;
                    break;
                case ELT_ZIPCODE:
                    _zipCode = null;
                    break;
                case ELT_CITY:
                    _city = null;
                    break;
                case ELT_STATE:
                    _state = null;
                    break;
                case ELT_COUNTRY:
                    _country = null;
                    break;
                case ELT_EMAIL:
                    _eMail = null;
                    break;
                case ELT_PHONE:
                    _phone = null;
                    break;
                case ELT_MOBILE:
                    _mobile = null;
                    break;
                case ELT_BUSINESS:
                    _business = null;
                    break;
                default: // invalid index
            }
        }
        
        // Clone structure
        public Payments clone(DsCloneCtxt cc) {
            // Copies all 18 references into a new structure; Java strings are immutable, so
            // sharing them is enough for an independent copy. The clone context is not consulted,
            // so every call returns a new object.
            Payments c = new Payments();
            c._paymentOptions = _paymentOptions;
            c._cardType = _cardType;
            c._paymentType = _paymentType;
            c._additionalInformation = _additionalInformation;
            c._passenger = _passenger;
            c._number = _number;
            c._expiryDate = _expiryDate;
            c._securityCode = _securityCode;
            c._cardOwner = _cardOwner;
            c._address = _address;
            c._zipCode = _zipCode;
            c._city = _city;
            c._state = _state;
            c._country = _country;
            c._eMail = _eMail;
            c._phone = _phone;
            c._mobile = _mobile;
            c._business = _business;
            return(c);
        }
    }
    /**
     * Keyed list of Passenger structures matching the Array block of DS_DEFINITION; item storage,
     * keys and sizing come from the DsList base.
     */
    public class Passengers extends DsList
    {
        private static final String STRUCT_NAME = "Passengers";
        /**
         * Name of the key attribute, the same keyName the schema declares for the Passengers
         * array.
         */
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "Passenger";
        
        private static final String PASSENGER_LIT = "Passenger";
        
        public Passengers() {
            // Passes list name, key name and item name in the order the base constructor expects;
            // they match the Array and Structure names in DS_DEFINITION.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }
        
        /**
         * Overrides the base hook so new list entries are Passenger objects; the casts in getItem
         * depend on every stored item being a Passenger, otherwise they throw ClassCastException.
         */
        protected DsArrayElement createItem() {
            return(new Passenger());
        }
        
        /**
         * One-argument form creates the entry for Key when it is missing, so it never hands back
         * an empty slot.
         */
        public Passenger getItem(int Key) { return (Passenger)getDsArrayItem(Key, true); }
        /**
         * With CreateIfUndefined false a missing key returns null; clone relies on this to skip
         * gaps without filling them.
         */
        public Passenger getItem(int Key, boolean CreateIfUndefined) { return (Passenger)getDsArrayItem(Key, CreateIfUndefined); }
        
        /**
         * Reads the load container of the enclosing BookingDetails, the outer instance this list
         * was created through.
         */
        public DsContainer getDsLoadContainer() { return BookingDetails.this.dsLoadContainer; }
        
        public Passengers clone(DsCloneCtxt cc) {
            // When the base flag isDsArray is set and no clone context is given, no copy is made
            // and null is returned.
            if (isDsArray && cc==null) return null;
            // As a member of BookingDetails created from inside this list, the new list is bound
            // to the same enclosing BookingDetails as this one.
            Passengers c = new Passengers();
            int sz = getSize(), i;
            // Walks every index below getSize(); for example with size 3 and nothing at index 1,
            // the copy gets items at 0 and 2 only, keeping their original indices.
            for (i=0; i<sz; i++) {
                Passenger itm=getItem(i, false);
                // Each item is cloned with the same context and added under its original index, so
                // gaps are preserved.
                if (itm!=null) c.addItem(i, itm.clone(cc));
            }
            return c;
        }
        
        /**
         * Inner structure of one passenger: seven string leaves matching the Structure block
         * inside the Passengers array of DS_DEFINITION.
         */
        public class Passenger extends DsStructure
        {
            private static final String LABEL_LIT = "Label";
            private static final String PASSENGERTYPE_LIT = "PassengerType";
            private static final String TITLE_LIT = "Title";
            private static final String LASTNAME_LIT = "LastName";
            private static final String FIRSTNAME_LIT = "FirstName";
            private static final String DATEOFBIRTH_LIT = "DateOfBirth";
            private static final String DATEOFBIRTHMANDATORY_LIT = "DateOfBirthMandatory";
            
            /**
             * Indices follow the name order passed to the constructor below, from Label at 0 to
             * DateOfBirthMandatory at 6.
             */
            public final int ELT_LABEL = 0;
            public final int ELT_PASSENGERTYPE = 1;
            public final int ELT_TITLE = 2;
            public final int ELT_LASTNAME = 3;
            public final int ELT_FIRSTNAME = 4;
            public final int ELT_DATEOFBIRTH = 5;
            public final int ELT_DATEOFBIRTHMANDATORY = 6;
            
            
            // No sub-structure elements
            private static final int FIRST_STRUCT_IDX = -1;
            
            // Class member variables for attributes
            private String _label;
            private String _passengerType;
            private String _title;
            private String _lastName;
            private String _firstName;
            private String _dateOfBirth;
            private String _dateOfBirthMandatory;
            
            /**
             * FIRST_STRUCT_IDX of -1 marks all seven names as leaf values.
             */
            public Passenger() {
                super(new String[] {LABEL_LIT, PASSENGERTYPE_LIT, TITLE_LIT, LASTNAME_LIT, FIRSTNAME_LIT, DATEOFBIRTH_LIT, DATEOFBIRTHMANDATORY_LIT}, FIRST_STRUCT_IDX);
            }
            
            // Attributes accessors
            public String getLabel() { return getLabel(true); }
            /**
             * As in Payments, a null field reads as "" with initIfNull true without being stored,
             * and as null otherwise; the other six getters behave the same.
             */
            public String getLabel(boolean initIfNull) {
                if( initIfNull && _label == null ) return("");
                return(_label);
            }
            public String getPassengerType() { return getPassengerType(true); }
            public String getPassengerType(boolean initIfNull) {
                if( initIfNull && _passengerType == null ) return("");
                return(_passengerType);
            }
            public String getTitle() { return getTitle(true); }
            public String getTitle(boolean initIfNull) {
                if( initIfNull && _title == null ) return("");
                return(_title);
            }
            public String getLastName() { return getLastName(true); }
            public String getLastName(boolean initIfNull) {
                if( initIfNull && _lastName == null ) return("");
                return(_lastName);
            }
            public String getFirstName() { return getFirstName(true); }
            public String getFirstName(boolean initIfNull) {
                if( initIfNull && _firstName == null ) return("");
                return(_firstName);
            }
            public String getDateOfBirth() { return getDateOfBirth(true); }
            public String getDateOfBirth(boolean initIfNull) {
                if( initIfNull && _dateOfBirth == null ) return("");
                return(_dateOfBirth);
            }
            public String getDateOfBirthMandatory() { return getDateOfBirthMandatory(true); }
            public String getDateOfBirthMandatory(boolean initIfNull) {
                if( initIfNull && _dateOfBirthMandatory == null ) return("");
                return(_dateOfBirthMandatory);
            }
            
            // Attributes mutators
            public void setLabel(String newVal) { _label = newVal; }
            /**
             * Setters store the value unchecked, null included, which makes the element undefined
             * again.
             */
            public void setPassengerType(String newVal) { _passengerType = newVal; }
            public void setTitle(String newVal) { _title = newVal; }
            public void setLastName(String newVal) { _lastName = newVal; }
            public void setFirstName(String newVal) { _firstName = newVal; }
            public void setDateOfBirth(String newVal) { _dateOfBirth = newVal; }
            public void setDateOfBirthMandatory(String newVal) { _dateOfBirthMandatory = newVal; }
            
            
            // Check element existence
            public boolean isDefined(int elementId) {
                // Defined means non-null; indices outside 0 to 6 give false.
                switch(elementId) {
                    case ELT_LABEL:
                        return(_label!=null);
                    case ELT_PASSENGERTYPE:
                        return(_passengerType!=null);
                    case ELT_TITLE:
                        return(_title!=null);
                    case ELT_LASTNAME:
                        return(_lastName!=null);
                    case ELT_FIRSTNAME:
                        return(_firstName!=null);
                    case ELT_DATEOFBIRTH:
                        return(_dateOfBirth!=null);
                    case ELT_DATEOFBIRTHMANDATORY:
                        return(_dateOfBirthMandatory!=null);
                }
                return(false);
            }
            
            // Context specific write
            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                Passenger ref = null;
                // Reference rule as elsewhere: only an instance of this same inner type counts,
                // and only when ignore_ref is off.
                if (!ignore_ref && oRef != null && oRef instanceof Passenger)
                    ref = (Passenger)oRef;
                // Opens a Passenger element, closed at the end of the method on every path.
                dc.addCtxtElement("Passenger");
                if (ref != null) {
                    // Pairs each current value with the reference one, in element-index order, for
                    // the diff context to compare.
                    dc.addValueElement(LABEL_LIT, _label, ref._label);
                    dc.addValueElement(PASSENGERTYPE_LIT, _passengerType, ref._passengerType);
                    dc.addValueElement(TITLE_LIT, _title, ref._title);
                    dc.addValueElement(LASTNAME_LIT, _lastName, ref._lastName);
                    dc.addValueElement(FIRSTNAME_LIT, _firstName, ref._firstName);
                    dc.addValueElement(DATEOFBIRTH_LIT, _dateOfBirth, ref._dateOfBirth);
                    dc.addValueElement(DATEOFBIRTHMANDATORY_LIT, _dateOfBirthMandatory, ref._dateOfBirthMandatory);
                }
                else {
                    // replace="1" is added and flushed before the values, attaching it to this
                    // Passenger element.
                    if (ignore_ref) {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }
                    // Writes every current value with no reference, nulls included.
                    dc.addValueElement(LABEL_LIT, _label);
                    dc.addValueElement(PASSENGERTYPE_LIT, _passengerType);
                    dc.addValueElement(TITLE_LIT, _title);
                    dc.addValueElement(LASTNAME_LIT, _lastName);
                    dc.addValueElement(FIRSTNAME_LIT, _firstName);
                    dc.addValueElement(DATEOFBIRTH_LIT, _dateOfBirth);
                    dc.addValueElement(DATEOFBIRTHMANDATORY_LIT, _dateOfBirthMandatory);
                }
                // Balances the addCtxtElement above regardless of branch.
                dc.closeLastCtxtElement();
            }
            
            // Load dataset element
            protected com.dalrotia.cdp.domain.dataset.util.XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
                try {
                    // Stores the raw string for the given index, overwriting any earlier value;
                    // unknown indices are ignored.
                    switch(ElementIdx) {
                        case ELT_LABEL:
                            _label = ValueOrDataId;
                            break;
                        
                        case ELT_PASSENGERTYPE:
                            _passengerType = ValueOrDataId;
                            break;
                        
                        case ELT_TITLE:
                            _title = ValueOrDataId;
                            break;
                        
                        case ELT_LASTNAME:
                            _lastName = ValueOrDataId;
                            break;
                        
                        case ELT_FIRSTNAME:
                            _firstName = ValueOrDataId;
                            break;
                        
                        case ELT_DATEOFBIRTH:
                            _dateOfBirth = ValueOrDataId;
                            break;
                        
                        case ELT_DATEOFBIRTHMANDATORY:
                            _dateOfBirthMandatory = ValueOrDataId;
                            break;
                        
                        default:
                    }
                } catch(NumberFormatException ex) {
                    System.out.println("[Passenger.loadElement] Invalid number: "+ValueOrDataId);
                }
                // Always null: a passenger has no nested containers for the loader to descend
                // into.
                return(null);
            }
            
            // Delete dataset element
            public void delete(int elementId) {
                // Clears one field back to null; unknown indices are ignored.
                switch(elementId) {
                    case ELT_LABEL:
                        _label = null;
                        break;
                    case ELT_PASSENGERTYPE:
                        _passengerType = null;
                        break;
                    case ELT_TITLE:
                        _title = null;
                        break;
                    case ELT_LASTNAME:
                        _lastName = null;
                        break;
                    case ELT_FIRSTNAME:
                        _firstName = null;
                        break;
                    case ELT_DATEOFBIRTH:
                        _dateOfBirth = null;
                        break;
                    case ELT_DATEOFBIRTHMANDATORY:
                        _dateOfBirthMandatory = null;
                        break;
                    default: // invalid index
                }
            }
            
            // Clone structure
            public Passenger clone(DsCloneCtxt cc) {
                // Copies the seven string references into a new Passenger; the clone context goes
                // unused, so each call returns a new object even when the same item is reached
                // twice.
                Passenger c = new Passenger();
                c._label = _label;
                c._passengerType = _passengerType;
                c._title = _title;
                c._lastName = _lastName;
                c._firstName = _firstName;
                c._dateOfBirth = _dateOfBirth;
                c._dateOfBirthMandatory = _dateOfBirthMandatory;
                return(c);
            }
        }
    }
}
