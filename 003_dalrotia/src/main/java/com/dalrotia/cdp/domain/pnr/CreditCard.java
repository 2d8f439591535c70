package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset with eight plain string elements followed by one nested Address sub-dataset. The ELT_
 * indexes, CLASS_MEMBERS, the definition XML and the switches below all use the same order, so
 * adding or moving an element means changing all of them together.
 */
public  class CreditCard extends Dataset {
	public static final String DS_TYPE="com.dalrotia.cdp.domain.pnr.CreditCard";
	
	/**
	 * Not final. DS_DEFINITION embeds the value read when the class is initialized, while the
	 * constructor passes the value current at construction, so reassigning this field makes the
	 * two disagree.
	 */
	public static String DS_VERSION="f254d879d8a3447634eadeb949f56d";
	
	/** ELEMENT NAMES **/
	private static final String NUMBER_LIT = "Number";
	private static final String EXPIRATIONDATE_LIT = "ExpirationDate";
	private static final String SECURITYCODE_LIT = "SecurityCode";
	private static final String CARDTYPE_LIT = "CardType";
	private static final String CARDOWNERTITLE_LIT = "CardOwnerTitle";
	private static final String CARDOWNERFIRSTNAME_LIT = "CardOwnerFirstName";
	private static final String CARDOWNERLASTNAME_LIT = "CardOwnerLastName";
	private static final String ISSUENUMBER_LIT = "IssueNumber";
	private static final String ADDRESS_LIT = "Address";
	
	/**
	 * Plain Element entries come first and the DatasetRef last, matching CLASS_MEMBERS and
	 * FIRST_STRUCT_IDX.
	 */
	private final static String DS_DEFINITION = 
	"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.CreditCard\" version=\""+DS_VERSION+"\">\r\n"+	
	"\t<DataStructure>\r\n"+
	"\t\t<Element name=\""+NUMBER_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+EXPIRATIONDATE_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+SECURITYCODE_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+CARDTYPE_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+CARDOWNERTITLE_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+CARDOWNERFIRSTNAME_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+CARDOWNERLASTNAME_LIT+"\"/>\r\n"+
	"\t\t<Element name=\""+ISSUENUMBER_LIT+"\"/>\r\n"+
	"\t\t<DatasetRef name=\""+ADDRESS_LIT+"\" type=\"com.dalrotia.cdp.domain.pnr.Address\"/>\r\n"+
	"\t</DataStructure>\r\n"+
	"</DatasetDefinition>";
	
	/** DOMAIN CLASS MEMBERS **/
	
	private static final String CLASS_MEMBERS [] =   {
			NUMBER_LIT,			EXPIRATIONDATE_LIT,			SECURITYCODE_LIT,			CARDTYPE_LIT,			CARDOWNERTITLE_LIT,			CARDOWNERFIRSTNAME_LIT,			CARDOWNERLASTNAME_LIT,			ISSUENUMBER_LIT,			ADDRESS_LIT
	};
	
	/** ELEMENTS INDEXES **/
	public final int ELT_NUMBER  = 0;
	/**
	 * Each index is the position of the element name in CLASS_MEMBERS, e.g. 1 selects
	 * "ExpirationDate". These are instance fields, but their constant initializers let them serve
	 * as case labels.
	 */
	public final int ELT_EXPIRATIONDATE  = 1;
	public final int ELT_SECURITYCODE  = 2;
	public final int ELT_CARDTYPE  = 3;
	public final int ELT_CARDOWNERTITLE  = 4;
	public final int ELT_CARDOWNERFIRSTNAME  = 5;
	public final int ELT_CARDOWNERLASTNAME  = 6;
	public final int ELT_ISSUENUMBER  = 7;
	/**
	 * Address is the only sub-dataset, so its index 8 is also FIRST_STRUCT_IDX.
	 */
	public final int ELT_ADDRESS  = 8;
	/** FIRST STRUCT INDEX **/
	private static final int FIRST_STRUCT_IDX = 8;
	/** FIELDS **/
	private String _number;
	/**
	 * A null field means the element is undefined. An empty string counts as defined in isDefined.
	 */
	private String _expirationDate;
	private String _securityCode;
	private String _cardType;
	private String _cardOwnerTitle;
	private String _cardOwnerFirstName;
	private String _cardOwnerLastName;
	private String _issueNumber;
	private Address _address;
	/** CONSTRUCTOR(S) **/
	public CreditCard (){
		// Hands the member names, the index where sub-datasets start, the version and the type
		// name to the Dataset base.
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}
	/** GETTER(S) **/
	/**
	 * Returns the Number field of the dataset (data type String).
	 * @return  data
	 */
	public String getNumber()	{
		return getNumber(true);
	}
	/**
	 * Returns the Number field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getNumber(boolean initIfNull){
 	// The no-argument getter comes here with true, so null is mapped to "" without being stored.
 	// Pass false to tell an absent value from an empty one.
 	if (initIfNull && _number==null)
 		return "";
	return _number;
	}
	/**
	 * Returns the ExpirationDate field of the dataset (data type String).
	 * @return  data
	 */
	public String getExpirationDate()	{
		return getExpirationDate(true);
	}
	/**
	 * Returns the ExpirationDate field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getExpirationDate(boolean initIfNull){
 	if (initIfNull && _expirationDate==null)
 		return "";
	return _expirationDate;
	}
	/**
	 * Returns the SecurityCode field of the dataset (data type String).
	 * @return  data
	 */
	public String getSecurityCode()	{
		return getSecurityCode(true);
	}
	/**
	 * Returns the SecurityCode field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getSecurityCode(boolean initIfNull){
 	if (initIfNull && _securityCode==null)
 		return "";
	return _securityCode;
	}
	/**
	 * Returns the CardType field of the dataset (data type String).
	 * @return  data
	 */
	public String getCardType()	{
		return getCardType(true);
	}
	/**
	 * Returns the CardType field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getCardType(boolean initIfNull){
 	if (initIfNull && _cardType==null)
 		return "";
	return _cardType;
	}
	/**
	 * Returns the CardOwnerTitle field of the dataset (data type String).
	 * @return  data
	 */
	public String getCardOwnerTitle()	{
		return getCardOwnerTitle(true);
	}
	/**
	 * Returns the CardOwnerTitle field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getCardOwnerTitle(boolean initIfNull){
 	if (initIfNull && _cardOwnerTitle==null)
 		return "";
	return _cardOwnerTitle;
	}
	/**
	 * Returns the CardOwnerFirstName field of the dataset (data type String).
	 * @return  data
	 */
	public String getCardOwnerFirstName()	{
		return getCardOwnerFirstName(true);
	}
	/**
	 * Returns the CardOwnerFirstName field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getCardOwnerFirstName(boolean initIfNull){
 	if (initIfNull && _cardOwnerFirstName==null)
 		return "";
	return _cardOwnerFirstName;
	}
	/**
	 * Returns the CardOwnerLastName field of the dataset (data type String).
	 * @return  data
	 */
	public String getCardOwnerLastName()	{
		return getCardOwnerLastName(true);
	}
	/**
	 * Returns the CardOwnerLastName field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getCardOwnerLastName(boolean initIfNull){
 	if (initIfNull && _cardOwnerLastName==null)
 		return "";
	return _cardOwnerLastName;
	}
	/**
	 * Returns the IssueNumber field of the dataset (data type String).
	 * @return  data
	 */
	public String getIssueNumber()	{
		return getIssueNumber(true);
	}
	/**
	 * Returns the IssueNumber field of the dataset (data type String).
	 * @param initIfNull if true, returns an empty string if null
	 * @return  String
	 */
	public String getIssueNumber(boolean initIfNull){
 	if (initIfNull && _issueNumber==null)
 		return "";
	return _issueNumber;
	}
	/**
	 * Returns the Address sub-dataset of the dataset (data type Address).
	 * @return  Address
	 */
	public Address getAddress(){
 	return getAddress(true);
	}
	/**
	 * Returns the Address sub-dataset of the dataset (data type Address).
	 * @param initIfNull if true, creates an object if null
	 * @return  Address
	 */
	public Address getAddress(boolean initIfNull){
 	// Unlike the string getters, this stores the new empty Address. After a plain getAddress(),
 	// isDefined(ELT_ADDRESS) is true and writeDiff emits the Address.
 	if (initIfNull && _address==null)
 		_address = new Address();
	return _address;
	}
	/** SETTER(S) **/
	/**
	 * Sets the Number field of the dataset.
	 * @param newVal field value.
	 */
	public void setNumber(String newVal){
		 _number = newVal;
	}
	/**
	 * Sets the ExpirationDate field of the dataset.
	 * @param newVal field value.
	 */
	public void setExpirationDate(String newVal){
		 _expirationDate = newVal;
	}
	/**
	 * Sets the SecurityCode field of the dataset.
	 * @param newVal field value.
	 */
	public void setSecurityCode(String newVal){
		 _securityCode = newVal;
	}
	/**
	 * Sets the CardType field of the dataset.
	 * @param newVal field value.
	 */
	public void setCardType(String newVal){
		 _cardType = newVal;
	}
	/**
	 * Sets the CardOwnerTitle field of the dataset.
	 * @param newVal field value.
	 */
	public void setCardOwnerTitle(String newVal){
		 _cardOwnerTitle = newVal;
	}
	/**
	 * Sets the CardOwnerFirstName field of the dataset.
	 * @param newVal field value.
	 */
	public void setCardOwnerFirstName(String newVal){
		 _cardOwnerFirstName = newVal;
	}
	/**
	 * Sets the CardOwnerLastName field of the dataset.
	 * @param newVal field value.
	 */
	public void setCardOwnerLastName(String newVal){
		 _cardOwnerLastName = newVal;
	}
	/**
	 * Sets the IssueNumber field of the dataset.
	 * @param newVal field value.
	 */
	public void setIssueNumber(String newVal){
		 _issueNumber = newVal;
	}
	/**
	 * Sets the Address field of the dataset.
	 * @param newVal field value.
	 */
	public void setAddress(Address newVal){
		 // Null clears the sub-dataset, the same as delete(ELT_ADDRESS).
		 _address = newVal;
	}
	/** IS-DEFINED **/
	public boolean isDefined(int elementId){
		
		// Ids outside 0..8 fall through to false.
		switch(elementId){
			case ELT_NUMBER:
		 		return _number!=null;
			case ELT_EXPIRATIONDATE:
		 		return _expirationDate!=null;
			case ELT_SECURITYCODE:
		 		return _securityCode!=null;
			case ELT_CARDTYPE:
		 		return _cardType!=null;
			case ELT_CARDOWNERTITLE:
		 		return _cardOwnerTitle!=null;
			case ELT_CARDOWNERFIRSTNAME:
		 		return _cardOwnerFirstName!=null;
			case ELT_CARDOWNERLASTNAME:
		 		return _cardOwnerLastName!=null;
			case ELT_ISSUENUMBER:
		 		return _issueNumber!=null;
			case ELT_ADDRESS:
		 		return _address!=null;
		}
		return false;
	}
	/** WRITE-DIFF **/
	public void writeDiff(DsDiffCtxt dc,Object oRef){
		CreditCard ref = null;
		// With ignore_ref set, or a reference that is null or not a CreditCard, ref stays null and
		// the full content is written instead of a field-by-field diff.
		if (!ignore_ref && oRef!=null && oRef instanceof CreditCard)
			ref = (CreditCard)oRef;
		// Opens the context element that closeLastCtxtElement closes at the end, so every path in
		// between must leave it open.
		writeCtxtElement(dc, ref, "CreditCard");		
		if (ref!=null){
			dc.addValueElement(NUMBER_LIT, _number, ref._number);
			dc.addValueElement(EXPIRATIONDATE_LIT, _expirationDate, ref._expirationDate);
			dc.addValueElement(SECURITYCODE_LIT, _securityCode, ref._securityCode);
			dc.addValueElement(CARDTYPE_LIT, _cardType, ref._cardType);
			dc.addValueElement(CARDOWNERTITLE_LIT, _cardOwnerTitle, ref._cardOwnerTitle);
			dc.addValueElement(CARDOWNERFIRSTNAME_LIT, _cardOwnerFirstName, ref._cardOwnerFirstName);
			dc.addValueElement(CARDOWNERLASTNAME_LIT, _cardOwnerLastName, ref._cardOwnerLastName);
			dc.addValueElement(ISSUENUMBER_LIT, _issueNumber, ref._issueNumber);
			// The nested Address is diffed recursively against the reference's Address rather than
			// compared as a value.
			dc.writeDiff(ADDRESS_LIT, _address, ref._address);
		}else{
			// Only replace mode marks the context replace="1" and flushes it before the values. A
			// missing or mismatched reference writes the values without that mark.
			if (ignore_ref){
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			dc.addValueElement(NUMBER_LIT, _number);
			dc.addValueElement(EXPIRATIONDATE_LIT, _expirationDate);
			dc.addValueElement(SECURITYCODE_LIT, _securityCode);
			dc.addValueElement(CARDTYPE_LIT, _cardType);
			dc.addValueElement(CARDOWNERTITLE_LIT, _cardOwnerTitle);
			dc.addValueElement(CARDOWNERFIRSTNAME_LIT, _cardOwnerFirstName);
			dc.addValueElement(CARDOWNERLASTNAME_LIT, _cardOwnerLastName);
			dc.addValueElement(ISSUENUMBER_LIT, _issueNumber);
			// Address is written as a sub-dataset reference, not inline.
			dc.addSubDatasetRef(ADDRESS_LIT, _address);
		}
		dc.closeLastCtxtElement();
	}
	/** LOAD **/
	protected XmlElement loadElement(int ElementIdx,String ValueOrDataId){
		try{
			switch (ElementIdx){
				case ELT_NUMBER:
					_number = ValueOrDataId;
					break;
				case ELT_EXPIRATIONDATE:
					_expirationDate = ValueOrDataId;
					break;
				case ELT_SECURITYCODE:
					_securityCode = ValueOrDataId;
					break;
				case ELT_CARDTYPE:
					_cardType = ValueOrDataId;
					break;
				case ELT_CARDOWNERTITLE:
					_cardOwnerTitle = ValueOrDataId;
					break;
				case ELT_CARDOWNERFIRSTNAME:
					_cardOwnerFirstName = ValueOrDataId;
					break;
				case ELT_CARDOWNERLASTNAME:
					_cardOwnerLastName = ValueOrDataId;
					break;
				case ELT_ISSUENUMBER:
					_issueNumber = ValueOrDataId;
					break;
				case ELT_ADDRESS:
					// For Address the value is a numeric dataset id looked up in dsLoadContainer.
					// An Address already set is kept and the id is not parsed. Without a
					// container, getAddress() below creates an empty Address.
					if (_address==null && dsLoadContainer!=null)
						_address = (Address)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.Address", Integer.parseInt(ValueOrDataId),true);
					return getAddress();
			}
		}catch(NumberFormatException ex){
			// A non-numeric Address id such as "A12" lands here. The message is printed, _address
			// keeps its prior value and null is returned.
			System.out.println("[CreditCard.loadElement] Invalid number: "+ValueOrDataId);
		}
		return null;
	}
	/** DELETE **/
	public void delete(int elementId){
		// Unknown ids are ignored.
		switch(elementId){
		case ELT_NUMBER:
	 		_number = null;
			break;
		case ELT_EXPIRATIONDATE:
	 		_expirationDate = null;
			break;
		case ELT_SECURITYCODE:
	 		_securityCode = null;
			break;
		case ELT_CARDTYPE:
	 		_cardType = null;
			break;
		case ELT_CARDOWNERTITLE:
	 		_cardOwnerTitle = null;
			break;
		case ELT_CARDOWNERFIRSTNAME:
	 		_cardOwnerFirstName = null;
			break;
		case ELT_CARDOWNERLASTNAME:
	 		_cardOwnerLastName = null;
			break;
		case ELT_ISSUENUMBER:
	 		_issueNumber = null;
			break;
		case ELT_ADDRESS:
			_address = null;
			break;
		}
	}
	/** CLONE **/
	public Dataset clone(DsCloneCtxt cc) {
		CreditCard c = null;
		// A clone already made in this context is returned, so an object reached twice is cloned
		// once.
		if (cc!=null)
			c = (CreditCard)cc.getClone(this);
		if (c!=null)
			return c;
		c = new CreditCard();
		/* copy fields */
		c._number = _number;
		// Strings are immutable, so sharing them gives the clone independent values.
		c._expirationDate = _expirationDate;
		c._securityCode = _securityCode;
		c._cardType = _cardType;
		c._cardOwnerTitle = _cardOwnerTitle;
		c._cardOwnerFirstName = _cardOwnerFirstName;
		c._cardOwnerLastName = _cardOwnerLastName;
		c._issueNumber = _issueNumber;
		if (cc!=null){
			// The clone is registered before Address is cloned, so a path back to this card during
			// that clone resolves to c. Without a context, Address is not cloned and c._address
			// stays null.
			cc.addClone(this, c);
			/* clone substructures */
			if (_address !=null)
				c._address = (Address)_address.clone(cc);
		}
		return c;
	}
	/** ADD SUB DATASETS **/
	@Override
	public void addSubDatasets(DsContainer dc){
		// Registers Address and then, recursively, its own sub-datasets. Nothing is added when it
		// is unset.
		if (_address!=null){
			dc.addDataset(_address);
			_address.addSubDatasets(dc);
		}
	}
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
