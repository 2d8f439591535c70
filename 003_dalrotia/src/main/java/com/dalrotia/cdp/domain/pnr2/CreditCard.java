package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 *        Generated Dataset
 */
public class CreditCard extends Dataset{
	/**
	 * Stable constructor parameters
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.CreditCard";
	/**
	 * Passed to the base constructor and repeated as the version attribute inside DS_DEFINITION;
	 * the two strings are kept equal.
	 */
	public static String DS_VERSION = "f0b117dbbeefd55ca525da8ac269236d";
	
	/**
	 * Literal dataset definition returned by getDsDefinition
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.CreditCard\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"f0b117dbbeefd55ca525da8ac269236d\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"Number\"/>\r\n\t\t<Element name=\"ExpirationDate\"/>\r\n\t\t<Element name=\"SecurityCode\"/>\r\n\t\t<Element name=\"CardType\"/>\r\n\t\t<Element name=\"CardOwnerTitle\"/>\r\n\t\t<Element name=\"CardOwnerFirstName\"/>\r\n\t\t<Element name=\"CardOwnerLastName\"/>\r\n\t\t<Element name=\"IssueNumber\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
	
	/**
	 * class structure literal static members
	 */
	private static final String NUMBER_LIT = "Number";
	private static final String EXPIRATIONDATE_LIT = "ExpirationDate";
	private static final String SECURITYCODE_LIT = "SecurityCode";
	private static final String CARDTYPE_LIT = "CardType";
	private static final String CARDOWNERTITLE_LIT = "CardOwnerTitle";
	private static final String CARDOWNERFIRSTNAME_LIT = "CardOwnerFirstName";
	private static final String CARDOWNERLASTNAME_LIT = "CardOwnerLastName";
	private static final String ISSUENUMBER_LIT = "IssueNumber";
	/**
	 * Order must match the ELT_ indexes and the Element order in DS_DEFINITION: CLASS_MEMBERS[2]
	 * is "SecurityCode" and ELT_SECURITYCODE is 2, so reordering one without the others maps
	 * loaded values to the wrong field.
	 */
	private static final String[] CLASS_MEMBERS = new String[]{NUMBER_LIT, EXPIRATIONDATE_LIT, SECURITYCODE_LIT, CARDTYPE_LIT, CARDOWNERTITLE_LIT, CARDOWNERFIRSTNAME_LIT, CARDOWNERLASTNAME_LIT, ISSUENUMBER_LIT};
	
	/**
	 * class structure element indexes (start at 0)
	 */
	public final int ELT_NUMBER = 0;
	public final int ELT_EXPIRATIONDATE = 1;
	public final int ELT_SECURITYCODE = 2;
	public final int ELT_CARDTYPE = 3;
	public final int ELT_CARDOWNERTITLE = 4;
	public final int ELT_CARDOWNERFIRSTNAME = 5;
	public final int ELT_CARDOWNERLASTNAME = 6;
	public final int ELT_ISSUENUMBER = 7;
	
	/**
	 * -1 because no element here is a DatasetRef; every member is a plain string.
	 */
	private static final int FIRST_STRUCT_IDX = -1;
	
	private String _number;
	private String _expirationDate;
	private String _securityCode;
	private String _cardType;
	private String _cardOwnerTitle;
	private String _cardOwnerFirstName;
	private String _cardOwnerLastName;
	private String _issueNumber;
	
	/**
	 * class structure empty constructor
	 * 
	 */
	public CreditCard(){
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	/**
	 *		No Default value specified for this attribute/element
	 * @return Number 
	 */
	public String getNumber(){
		return getNumber(true);
	}
	/**
	 * With initIfNull false an unset value comes back as null, which lets a caller tell "never
	 * set" from an empty string; the no-argument form returns "" for both.
	 */
	public String getNumber(boolean initIfNull){
		if (initIfNull && _number==null)
			return "";
		return _number;
	}
	/**
	 *		No Default value specified for this attribute/element
	 * @return ExpirationDate 
	 */
	public String getExpirationDate(){
		return getExpirationDate(true);
	}
	public String getExpirationDate(boolean initIfNull){
		if (initIfNull && _expirationDate==null)
			return "";
		return _expirationDate;
	}
	/**
	 *		No Default value specified for this attribute/element
	 * @return SecurityCode 
	 */
	public String getSecurityCode(){
		return getSecurityCode(true);
	}
	public String getSecurityCode(boolean initIfNull){
		if (initIfNull && _securityCode==null)
			return "";
		return _securityCode;
	}
	/**
	 *		No Default value specified for this attribute/element
	 * @return CardType 
	 */
	public String getCardType(){
		return getCardType(true);
	}
	public String getCardType(boolean initIfNull){
		if (initIfNull && _cardType==null)
			return "";
		return _cardType;
	}
	/**
	 *		No Default value specified for this attribute/element
	 * @return CardOwnerTitle 
	 */
	public String getCardOwnerTitle(){
		return getCardOwnerTitle(true);
	}
	public String getCardOwnerTitle(boolean initIfNull){
		if (initIfNull && _cardOwnerTitle==null)
			return "";
		return _cardOwnerTitle;
	}
	/**
	 * No Default value specified for this attribute/element
	 * @return CardOwnerFirstName 
	 */
	public String getCardOwnerFirstName(){
		return getCardOwnerFirstName(true);
	}
	public String getCardOwnerFirstName(boolean initIfNull){
		if (initIfNull && _cardOwnerFirstName==null)
			return "";
		return _cardOwnerFirstName;
	}
	/**
	 * No Default value specified for this attribute/element
	 * @return CardOwnerLastName 
	 */
	public String getCardOwnerLastName(){
		return getCardOwnerLastName(true);
	}
	public String getCardOwnerLastName(boolean initIfNull){
		if (initIfNull && _cardOwnerLastName==null)
			return "";
		return _cardOwnerLastName;
	}
	/**
	 * No Default value specified for this attribute/element
	 * @return IssueNumber 
	 */
	public String getIssueNumber(){
		return getIssueNumber(true);
	}
	public String getIssueNumber(boolean initIfNull){
		if (initIfNull && _issueNumber==null)
			return "";
		return _issueNumber;
	}

	/**
	 *		Set the value for the element or atribute Number
	 */
	public void setNumber(String newVal){
		_number = newVal;
	}
	/**
	 *		Set the value for the element or atribute ExpirationDate
	 */
	public void setExpirationDate(String newVal){
		_expirationDate = newVal;
	}
	/**
	 *		Set the value for the element or atribute SecurityCode
	 */
	public void setSecurityCode(String newVal){
		_securityCode = newVal;
	}
	/**
	 *		Set the value for the element or atribute CardType
	 */
	public void setCardType(String newVal){
		_cardType = newVal;
	}
	/**
	 *		Set the value for the element or atribute CardOwnerTitle
	 */
	public void setCardOwnerTitle(String newVal){
		_cardOwnerTitle = newVal;
	}
	/**
	 *		Set the value for the element or atribute CardOwnerFirstName
	 */
	public void setCardOwnerFirstName(String newVal){
		_cardOwnerFirstName = newVal;
	}
	/**
	 *		Set the value for the element or atribute CardOwnerLastName
	 */
	public void setCardOwnerLastName(String newVal){
		_cardOwnerLastName = newVal;
	}
	/**
	 *		Set the value for the element or atribute IssueNumber
	 */
	public void setIssueNumber(String newVal){
		_issueNumber = newVal;
	}
	/**
	 * An element counts as defined only when its field is non-null, so an empty string is defined;
	 * an unknown id gives false.
	 */
	public boolean isDefined(int elementId)
	{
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
		}
		return false;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		CreditCard ref = null;
		// A reference is used only when ignore_ref is false and oRef is a CreditCard; any other
		// object is treated as no reference and a full push follows.
		if (!ignore_ref && oRef!=null && oRef instanceof CreditCard)
			ref = (CreditCard)oRef;
		writeCtxtElement(dc, ref,"CreditCard");
		
	 	// Each field is passed with the reference's value so the context can compare the two.
	 	if (ref!=null){
			dc.addValueElement(NUMBER_LIT, _number, ref._number);
	 		dc.addValueElement(EXPIRATIONDATE_LIT, _expirationDate, ref._expirationDate);
	 		dc.addValueElement(SECURITYCODE_LIT, _securityCode, ref._securityCode);
	 		dc.addValueElement(CARDTYPE_LIT, _cardType, ref._cardType);
	 		dc.addValueElement(CARDOWNERTITLE_LIT, _cardOwnerTitle, ref._cardOwnerTitle);
	 		dc.addValueElement(CARDOWNERFIRSTNAME_LIT, _cardOwnerFirstName, ref._cardOwnerFirstName);
	 		dc.addValueElement(CARDOWNERLASTNAME_LIT, _cardOwnerLastName, ref._cardOwnerLastName);
	 		dc.addValueElement(ISSUENUMBER_LIT, _issueNumber, ref._issueNumber);
	 	}
	 	else{
	 		// full push update of the dataset
	 		if (ignore_ref){
	 			// The replace attribute is added and flushed before any value so it belongs to the
	 			// context element opened above, ahead of its children.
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
	 	}
		// Closes the element opened by writeCtxtElement; every path through this method reaches it
		// exactly once.
		dc.closeLastCtxtElement();
	}

	/**
	 * loadElement is called each time a new element is loaded via XML (classic or bind) deserialization
 	 * It is responsible to create sub-structures and add to the containers, if the loadContainer is not null
	 * (loadContainer!=null => bind mode => the reference in each element are Datasets, not real sub-structs)
	 * 
	 * @param ElementIdx index of the loaded element
	 * @param ValueOrDataId value of the element, or id of the referenced dataset
	 * @return null, this dataset has no sub-structures
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId){
		try{
			// Every value is stored as given, without parsing; an unknown index changes nothing
			// and null is still returned.
			switch(ElementIdx){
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
			}
		}catch(NumberFormatException ex){System.out.println("[CreditCard.loadElement] Invalid number: "+ValueOrDataId);}
		return null;
	}

	/**
	 *        delete the given element or sub-structure
	 */
	public void delete(int elementId){
		// Unknown ids are ignored; a deleted field reads back as "" from the plain getter and as
		// not defined from isDefined.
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
		}
	}
	/**
	 *        clone the dataset recursively
	 */
	public Dataset clone(DsCloneCtxt cc){
		CreditCard c = null;
		// A clone already recorded in the context is returned, so one source reached twice yields
		// one copy.
		if (cc!=null)
			c = (CreditCard)cc.getClone(this);
		if (c!=null)
			return c;
		c = new CreditCard();
		// Strings are immutable, so sharing them between the original and the copy is enough.
		c._number = _number;
		c._expirationDate = _expirationDate;
		c._securityCode = _securityCode;
		c._cardType = _cardType;
		c._cardOwnerTitle = _cardOwnerTitle;
		c._cardOwnerFirstName = _cardOwnerFirstName;
		c._cardOwnerLastName = _cardOwnerLastName;
		c._issueNumber = _issueNumber;
		
		// Without a context nothing is recorded and each call builds a fresh copy.
		if (cc!=null)
			cc.addClone(this, c);
		return c;
	}

	/**
	 * Initialize the Dataset definition
	 */
	public String getDsDefinition(){
		return DS_DEFINITION;
	}	

}
