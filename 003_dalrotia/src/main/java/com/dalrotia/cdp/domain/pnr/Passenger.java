/*
 * Holds one passenger's record as a dataset: eighteen simple values (text, integers and dates)
 * plus two structures, a separately stored IbericDiscount and an inline keyed list of LoyaltyCard
 * items. Each member has a numeric element id that is also its position in CLASS_MEMBERS, and
 * isDefined, loadElement and delete all switch on that id, so the array, the ELT_ constants and
 * the switches must change together. A null field means "not defined": the getters can mask it
 * with a default, while isDefined, writeDiff and clone see the raw value. Data enters through
 * loadElement, leaves through writeDiff against an optional reference, is copied by clone with a
 * shared clone context, and is registered in a container by addSubDatasets.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Passenger extends Dataset
{
	
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.Passenger";
	/**
	 * Passed to the base constructor each time a Passenger is built; being static but not final, a
	 * runtime change affects every Passenger created afterwards, while DS_DEFINITION keeps its own
	 * literal version text.
	 */
	public static String DS_VERSION = "ed7f214ce1751a1151964ab5967e46e";
	
	/**
	 * Returned as is by getDsDefinition; its element names are the same strings as the *_LIT
	 * literals below, which are what writeDiff and CLASS_MEMBERS use.
	 */
	private static final String DS_DEFINITION =   "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.Passenger\" version=\"ed7f214ce1751a1151964ab5967e46e\">\r\n"+             
	"\t<DataStructure>\r\n"+             
	"\t\t<Element name=\"DefaultType\"/>\r\n"+             
	"\t\t<Element name=\"Type\"/>\r\n"+             
	"\t\t<Element name=\"Title\"/>\r\n"+             
	"\t\t<Element name=\"Name\"/>\r\n"+             
	"\t\t<Element name=\"FirstName\"/>\r\n"+             
	"\t\t<Element name=\"DateOfBirth\" type=\"date\"/>\r\n"+             
	"\t\t<Element name=\"ElementNum\" type=\"integer\"/>\r\n"+             
	"\t\t<Element name=\"Tattoo\" type=\"integer\"/>\r\n"+             
	"\t\t<Element name=\"Qualifier\"/> <!-- = G in case of group PNR -->\r\n"+             
	"\t\t<Element name=\"PassportNumber\"/>\r\n"+             
	"\t\t<Element name=\"Seat\"/>\r\n"+             
	"\t\t<Element name=\"Meal\"/>\r\n"+             
	"\t\t<Element name=\"Assistance\"/>\r\n"+             
	"\t\t<Element name=\"CheckedBags\" type=\"integer\"/>\r\n"+             
	"\t\t<Element name=\"IssuingCountry\"/>\r\n"+             
	"\t\t<Element name=\"PassportExpiryDate\" type=\"date\"/>\r\n"+             
	"\t\t<Element name=\"Phone\"/>\r\n"+             
	"\t\t<Element name=\"EMail\"/>\r\n"+             
	"\t\t<Array keyName=\"key\" name=\"LoyaltyCards\">\r\n"+             
	"\t\t\t<DatasetRef name=\"LoyaltyCard\" type=\"com.dalrotia.cdp.domain.pnr.LoyaltyCard\"/>\r\n"+             
	"\t\t</Array>\r\n"+             
	"\t\t<DatasetRef name=\"IbericDiscount\" type=\"com.dalrotia.cdp.domain.pnr.IbericDiscount\"/>\r\n"+             
	"\t</DataStructure>\r\n"+             
	"</DatasetDefinition>";

	
	// Static definitions

	private static final String DEFAULTTYPE_LIT = "DefaultType";
	private static final String TYPE_LIT = "Type";
	private static final String TITLE_LIT = "Title";
	private static final String NAME_LIT = "Name";
	private static final String FIRSTNAME_LIT = "FirstName";
	private static final String DATEOFBIRTH_LIT = "DateOfBirth";
	private static final String ELEMENTNUM_LIT = "ElementNum";
	private static final String TATTOO_LIT = "Tattoo";
	private static final String QUALIFIER_LIT = "Qualifier";
	private static final String PASSPORTNUMBER_LIT = "PassportNumber";
	private static final String SEAT_LIT = "Seat";
	private static final String MEAL_LIT = "Meal";
	private static final String ASSISTANCE_LIT = "Assistance";
	private static final String CHECKEDBAGS_LIT = "CheckedBags";
	private static final String ISSUINGCOUNTRY_LIT = "IssuingCountry";
	private static final String PASSPORTEXPIRYDATE_LIT = "PassportExpiryDate";
	private static final String PHONE_LIT = "Phone";
	private static final String EMAIL_LIT = "EMail";
	private static final String IBERICDISCOUNT_LIT = "IbericDiscount";

	private static final String LOYALTYCARDS_LIT = "LoyaltyCards";

	/**
	 * Position in this array is the element id: for example index 3 is "Name" and ELT_NAME is 3.
	 * Simple values occupy 0 to 17 and the two structures 18 and 19, which is what
	 * FIRST_STRUCT_IDX tells the base class.
	 */
	private static final String CLASS_MEMBERS[] = new String[]
	{
		DEFAULTTYPE_LIT,
		TYPE_LIT,
		TITLE_LIT,
		NAME_LIT,
		FIRSTNAME_LIT,
		DATEOFBIRTH_LIT,
		ELEMENTNUM_LIT,
		TATTOO_LIT,
		QUALIFIER_LIT,
		PASSPORTNUMBER_LIT,
		SEAT_LIT,
		MEAL_LIT,
		ASSISTANCE_LIT,
		CHECKEDBAGS_LIT,
		ISSUINGCOUNTRY_LIT,
		PASSPORTEXPIRYDATE_LIT,
		PHONE_LIT,
		EMAIL_LIT,
		IBERICDISCOUNT_LIT,
		LOYALTYCARDS_LIT
	};

	//Elements IDs
	public final int ELT_DEFAULTTYPE = 0; 
	/**
	 * Instance fields, but final with constant initializers, so they are compile-time constants
	 * and can serve as case labels in the switches below.
	 */
	public final int ELT_TYPE = 1; 
	public final int ELT_TITLE = 2; 
	public final int ELT_NAME = 3; 
	public final int ELT_FIRSTNAME = 4; 
	public final int ELT_DATEOFBIRTH = 5; 
	public final int ELT_ELEMENTNUM = 6; 
	public final int ELT_TATTOO = 7; 
	public final int ELT_QUALIFIER = 8; 
	public final int ELT_PASSPORTNUMBER = 9; 
	public final int ELT_SEAT = 10; 
	public final int ELT_MEAL = 11; 
	public final int ELT_ASSISTANCE = 12; 
	public final int ELT_CHECKEDBAGS = 13; 
	public final int ELT_ISSUINGCOUNTRY = 14; 
	public final int ELT_PASSPORTEXPIRYDATE = 15; 
	public final int ELT_PHONE = 16; 
	public final int ELT_EMAIL = 17; 
	public final int ELT_IBERICDISCOUNT = 18; 
	public final int ELT_LOYALTYCARDS = 19;
	
	
	// Attributes	
	private final static int FIRST_STRUCT_IDX = 18;
	/**
	 * Every field starts null, and null is what isDefined reports as undefined; the getters below
	 * never store their defaults back here.
	 */
	private String _defaultType;
	private String _type;
	private String _title;
	private String _name;
	private String _firstName;
	private DsDate _dateOfBirth;
	private Integer _elementNum;
	private Integer _tattoo;
	private String _qualifier;
	private String _passportNumber;
	private String _seat;
	private String _meal;
	private String _assistance;
	private Integer _checkedBags;
	private String _issuingCountry;
	private DsDate _passportExpiryDate;
	private String _phone;
	private String _eMail;
	
	/**
	 * A dataset of its own, written by reference in writeDiff and registered separately in
	 * addSubDatasets, rather than nested inline.
	 */
	private IbericDiscount _ibericDiscount;
	/**
	 * Has no setter; it is only created by getLoyaltyCards(true) or while loading through
	 * loadElement.
	 */
	private LoyaltyCards _loyaltyCards;

	
	public Passenger()
	{
		// FIRST_STRUCT_IDX is 18, so ids 0 to 17 are treated as simple values and 18 and 19 as
		// structures.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


	/**
	 * Return DS definition as string
	 */
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

	
	// Accessors ----------------------------------------------------------------------

	// Accessor methods for attributes with simple types  

	public String getDefaultType()
	{
		// Each no-argument getter delegates with true, so the String getters never return null and
		// the Integer and DsDate getters fall back to the inherited defaults.
		return getDefaultType(true);
	}
	
	public String getDefaultType(boolean initIfNull)
	{
		// The empty string is only returned, not assigned, so after getDefaultType() on a fresh
		// passenger isDefined(ELT_DEFAULTTYPE) is still false and writeDiff still sees null.
		if (initIfNull && _defaultType == null) return "";
		return _defaultType;
	}
	
	public String getType()
	{
		return getType(true);
	}
	
	public String getType(boolean initIfNull)
	{
		if (initIfNull && _type == null) return "";
		return _type;
	}
	
	public String getTitle()
	{
		return getTitle(true);
	}
	
	public String getTitle(boolean initIfNull)
	{
		if (initIfNull && _title == null) return "";
		return _title;
	}
	
	public String getName()
	{
		return getName(true);
	}
	
	public String getName(boolean initIfNull)
	{
		if (initIfNull && _name == null) return "";
		return _name;
	}
	
	public String getFirstName()
	{
		return getFirstName(true);
	}
	
	public String getFirstName(boolean initIfNull)
	{
		if (initIfNull && _firstName == null) return "";
		return _firstName;
	}
	
	public DsDate getDateOfBirth()
	{
		return getDateOfBirth(true);
	}
	
	public DsDate getDateOfBirth(boolean initIfNull)
	{
		// Falls back to the inherited DEFAULT_DATE without storing it, so an unset date and one
		// explicitly set to that default are told apart only through getDateOfBirth(false) or
		// isDefined.
		if (initIfNull && _dateOfBirth == null) return DEFAULT_DATE;
		return _dateOfBirth;
	}

	public Integer getElementNum()
	{
		return getElementNum(true);
	}
	
	public Integer getElementNum(boolean initIfNull)
	{
		// Uses the inherited DEFAULT_INT in the same non-storing way for every Integer getter.
		if (initIfNull && _elementNum == null) return DEFAULT_INT;
		return _elementNum;
	}
	
	public Integer getTattoo()
	{
		return getTattoo(true);
	}
	
	public Integer getTattoo(boolean initIfNull)
	{
		if (initIfNull && _tattoo == null) return DEFAULT_INT;
		return _tattoo;
	}
	
	public String getQualifier()
	{
		return getQualifier(true);
	}
	
	public String getQualifier(boolean initIfNull)
	{
		if (initIfNull && _qualifier == null) return "";
		return _qualifier;
	}
	
	public String getPassportNumber()
	{
		return getPassportNumber(true);
	}
	
	public String getPassportNumber(boolean initIfNull)
	{
		if (initIfNull && _passportNumber == null) return "";
		return _passportNumber;
	}
	
	public String getSeat()
	{
		return getSeat(true);
	}
	
	public String getSeat(boolean initIfNull)
	{
		if (initIfNull && _seat == null) return "";
		return _seat;
	}
	
	public String getMeal()
	{
		return getMeal(true);
	}
	
	public String getMeal(boolean initIfNull)
	{
		if (initIfNull && _meal == null) return "";
		return _meal;
	}
	
	public String getAssistance()
	{
		return getAssistance(true);
	}
	
	public String getAssistance(boolean initIfNull)
	{
		if (initIfNull && _assistance == null) return "";
		return _assistance;
	}
	
	public Integer getCheckedBags()
	{
		return getCheckedBags(true);
	}
	
	public Integer getCheckedBags(boolean initIfNull)
	{
		if (initIfNull && _checkedBags == null) return DEFAULT_INT;
		return _checkedBags;
	}
	
	public String getIssuingCountry()
	{
		return getIssuingCountry(true);
	}
	
	public String getIssuingCountry(boolean initIfNull)
	{
		if (initIfNull && _issuingCountry == null) return "";
		return _issuingCountry;
	}
	
	public DsDate getPassportExpiryDate()
	{
		return getPassportExpiryDate(true);
	}
	
	public DsDate getPassportExpiryDate(boolean initIfNull)
	{
		if (initIfNull && _passportExpiryDate == null) return DEFAULT_DATE;
		return _passportExpiryDate;
	}
	
	public String getPhone()
	{
		return getPhone(true);
	}
	
	public String getPhone(boolean initIfNull)
	{
		if (initIfNull && _phone == null) return "";
		return _phone;
	}
	
	public String getEMail()
	{
		return getEMail(true);
	}
	
	public String getEMail(boolean initIfNull)
	{
		if (initIfNull && _eMail == null) return "";
		return _eMail;
	}
	

	// Accessor methods for known or collection structures  

	public IbericDiscount getIbericDiscount()
	{
		return getIbericDiscount(true);
	}
	
	public IbericDiscount getIbericDiscount(boolean createIfNull)
	{
		// Unlike the simple getters, the created object is kept, so merely calling
		// getIbericDiscount() makes isDefined(ELT_IBERICDISCOUNT) true and puts the empty sub
		// dataset into later writeDiff, clone and addSubDatasets output.
		if (createIfNull && _ibericDiscount == null)
			_ibericDiscount = new IbericDiscount();
		return _ibericDiscount;
	}
	
	public LoyaltyCards getLoyaltyCards()
	{
		return getLoyaltyCards(true);
	}
	
	public LoyaltyCards getLoyaltyCards(boolean createIfNull)
	{
		// Same create-and-keep rule; since the inner class needs an enclosing Passenger, this is
		// the usual way to obtain a list bound to this passenger.
		if (createIfNull && _loyaltyCards == null)
			_loyaltyCards = new LoyaltyCards();
		return _loyaltyCards;
	}
	

	// Setter methods
	public void setDefaultType(String newVal) 
	{
		// Setters store the reference as given; passing null undefines the value exactly as delete
		// does for that id.
		_defaultType = newVal;
	}
	public void setType(String newVal) 
	{
		_type = newVal;
	}
	public void setTitle(String newVal) 
	{
		_title = newVal;
	}
	public void setName(String newVal) 
	{
		_name = newVal;
	}
	public void setFirstName(String newVal) 
	{
		_firstName = newVal;
	}
	public void setDateOfBirth(DsDate newVal) 
	{
		_dateOfBirth = newVal;
	}
	public void setElementNum(Integer newVal) 
	{
		_elementNum = newVal;
	}
	public void setTattoo(Integer newVal) 
	{
		_tattoo = newVal;
	}
	public void setQualifier(String newVal) 
	{
		_qualifier = newVal;
	}
	public void setPassportNumber(String newVal) 
	{
		_passportNumber = newVal;
	}
	public void setSeat(String newVal) 
	{
		_seat = newVal;
	}
	public void setMeal(String newVal) 
	{
		_meal = newVal;
	}
	public void setAssistance(String newVal) 
	{
		_assistance = newVal;
	}
	public void setCheckedBags(Integer newVal) 
	{
		_checkedBags = newVal;
	}
	public void setIssuingCountry(String newVal) 
	{
		_issuingCountry = newVal;
	}
	public void setPassportExpiryDate(DsDate newVal) 
	{
		_passportExpiryDate = newVal;
	}
	public void setPhone(String newVal) 
	{
		_phone = newVal;
	}
	public void setEMail(String newVal) 
	{
		_eMail = newVal;
	}

	public void setIbericDiscount(IbericDiscount newVal) 
	{
		_ibericDiscount = newVal;
	}

	/**
	 * Returns true if the attribute identified by the parameter has been set and false otherwise
	 * @param elementId Integer identifier of the attribute
	 * @return true if attribute is defined, false otherwise
	 */
	public boolean isDefined(int elementId)
	{
		// Case labels must cover every id in CLASS_MEMBERS for a new member to be reported.
		switch(elementId)
		{
			case ELT_DEFAULTTYPE: return _defaultType != null;
			case ELT_TYPE: return _type != null;
			case ELT_TITLE: return _title != null;
			case ELT_NAME: return _name != null;
			case ELT_FIRSTNAME: return _firstName != null;
			case ELT_DATEOFBIRTH: return _dateOfBirth != null;
			case ELT_ELEMENTNUM: return _elementNum != null;
			case ELT_TATTOO: return _tattoo != null;
			case ELT_QUALIFIER: return _qualifier != null;
			case ELT_PASSPORTNUMBER: return _passportNumber != null;
			case ELT_SEAT: return _seat != null;
			case ELT_MEAL: return _meal != null;
			case ELT_ASSISTANCE: return _assistance != null;
			case ELT_CHECKEDBAGS: return _checkedBags != null;
			case ELT_ISSUINGCOUNTRY: return _issuingCountry != null;
			case ELT_PASSPORTEXPIRYDATE: return _passportExpiryDate != null;
			case ELT_PHONE: return _phone != null;
			case ELT_EMAIL: return _eMail != null;
			case ELT_IBERICDISCOUNT: return _ibericDiscount != null;
			case ELT_LOYALTYCARDS: return _loyaltyCards != null;
		}
		// Any id outside 0 to 19 is reported as undefined rather than rejected.
		return false;
	}
	
	/**
	 * write this dataset diff against the dataset given as parameter
	 * if the parameter is null or its type doesn't match this dataset
	 * all values are written without comparison
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		Passenger ref = null;
		// Only a Passenger can serve as the reference; any other object, null, or the inherited
		// ignore_ref flag being set sends the method down the full-write branch.
		if(!ignore_ref && (oRef != null) && (oRef instanceof Passenger))
		{
			ref = (Passenger) oRef;
		}

		// Opens this passenger's context element; it must be balanced by the closeLastCtxtElement
		// call at the end of the method, which both branches reach.
		writeCtxtElement(dc, ref, "Passenger");

	
		if (ref != null)
		{
			// Each value is passed with the reference's value so the diff context can compare the
			// two itself.
			dc.addValueElement("DefaultType", _defaultType, ref._defaultType);
			dc.addValueElement("Type", _type, ref._type);
			dc.addValueElement("Title", _title, ref._title);
			dc.addValueElement("Name", _name, ref._name);
			dc.addValueElement("FirstName", _firstName, ref._firstName);
			// Non-String values (dates and integers) go through Dataset.convert before being
			// handed to the diff context, in both branches.
			dc.addValueElement("DateOfBirth", Dataset.convert(_dateOfBirth), Dataset.convert(ref._dateOfBirth));
			dc.addValueElement("ElementNum", Dataset.convert(_elementNum), Dataset.convert(ref._elementNum));
			dc.addValueElement("Tattoo", Dataset.convert(_tattoo), Dataset.convert(ref._tattoo));
			dc.addValueElement("Qualifier", _qualifier, ref._qualifier);
			dc.addValueElement("PassportNumber", _passportNumber, ref._passportNumber);
			dc.addValueElement("Seat", _seat, ref._seat);
			dc.addValueElement("Meal", _meal, ref._meal);
			dc.addValueElement("Assistance", _assistance, ref._assistance);
			dc.addValueElement("CheckedBags", Dataset.convert(_checkedBags), Dataset.convert(ref._checkedBags));
			dc.addValueElement("IssuingCountry", _issuingCountry, ref._issuingCountry);
			dc.addValueElement("PassportExpiryDate", Dataset.convert(_passportExpiryDate), Dataset.convert(ref._passportExpiryDate));
			dc.addValueElement("Phone", _phone, ref._phone);
			dc.addValueElement("EMail", _eMail, ref._eMail);

			// Structures are diffed recursively by the context, loyalty cards before the discount,
			// matching the order of the full-write branch.
			dc.writeDiff("LoyaltyCards", _loyaltyCards, ref._loyaltyCards);
			dc.writeDiff("IbericDiscount", _ibericDiscount, ref._ibericDiscount);
		}
		else
		{
			// When the reference is deliberately ignored, the context is marked with replace="1"
			// and flushed before any value is added, so the output states a full replacement
			// rather than a partial update.
			if(ignore_ref ) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}

	
			// Without a reference every value is written as is, including nulls, leaving it to the
			// diff context how an undefined value is emitted.
			dc.addValueElement("DefaultType", _defaultType);
			dc.addValueElement("Type", _type);
			dc.addValueElement("Title", _title);
			dc.addValueElement("Name", _name);
			dc.addValueElement("FirstName", _firstName);
			dc.addValueElement("DateOfBirth", Dataset.convert(_dateOfBirth));
			dc.addValueElement("ElementNum", Dataset.convert(_elementNum));
			dc.addValueElement("Tattoo", Dataset.convert(_tattoo));
			dc.addValueElement("Qualifier", _qualifier);
			dc.addValueElement("PassportNumber", _passportNumber);
			dc.addValueElement("Seat", _seat);
			dc.addValueElement("Meal", _meal);
			dc.addValueElement("Assistance", _assistance);
			dc.addValueElement("CheckedBags", Dataset.convert(_checkedBags));
			dc.addValueElement("IssuingCountry", _issuingCountry);
			dc.addValueElement("PassportExpiryDate", Dataset.convert(_passportExpiryDate));
			dc.addValueElement("Phone", _phone);
			dc.addValueElement("EMail", _eMail);

			// The list is written in full against a null reference only when it exists; the
			// discount is written as a sub dataset reference rather than inline, consistent with
			// addSubDatasets registering it in the container.
			if (_loyaltyCards != null)
				_loyaltyCards.writeDiff(dc, null);
			dc.addSubDatasetRef("IbericDiscount", _ibericDiscount);
		}
			
		// Close the current context element
		dc.closeLastCtxtElement();

	}

	/**
	 * @param s the value, or the dataset id for a sub dataset, of the element to load
	 */
	protected XmlElement loadElement(int elementId, String s)
	{
		// Returns the structure the caller should load nested content into, or null for simple
		// values and on a parse failure.
		try
		{
			XmlElement se = null;
			switch ( elementId )
			{
				case ELT_DEFAULTTYPE:
				_defaultType = s;
				break;
				case ELT_TYPE:
				_type = s;
				break;
				case ELT_TITLE:
				_title = s;
				break;
				case ELT_NAME:
				_name = s;
				break;
				case ELT_FIRSTNAME:
				_firstName = s;
				break;
				case ELT_DATEOFBIRTH:
				// The text is parsed by DsDate; the same applies to PassportExpiryDate below.
				_dateOfBirth = new DsDate(s);
				break;
				case ELT_ELEMENTNUM:
				// new Integer(s) throws NumberFormatException for null or non-numeric text, which
				// the catch below turns into a printed message.
				_elementNum = new Integer(s);
				break;
				case ELT_TATTOO:
				_tattoo = new Integer(s);
				break;
				case ELT_QUALIFIER:
				_qualifier = s;
				break;
				case ELT_PASSPORTNUMBER:
				_passportNumber = s;
				break;
				case ELT_SEAT:
				_seat = s;
				break;
				case ELT_MEAL:
				_meal = s;
				break;
				case ELT_ASSISTANCE:
				_assistance = s;
				break;
				case ELT_CHECKEDBAGS:
				_checkedBags = new Integer(s);
				break;
				case ELT_ISSUINGCOUNTRY:
				_issuingCountry = s;
				break;
				case ELT_PASSPORTEXPIRYDATE:
				_passportExpiryDate = new DsDate(s);
				break;
				case ELT_PHONE:
				_phone = s;
				break;
				case ELT_EMAIL:
				_eMail = s;
				break;
				case ELT_IBERICDISCOUNT:
				// Here s is a dataset id, not a value: for example "7" looks up IbericDiscount 7
				// in the load container. The lookup only runs when no discount is set yet and a
				// container exists, so an existing discount is kept and s is ignored.
				if(_ibericDiscount == null && dsLoadContainer != null)
					_ibericDiscount = (IbericDiscount) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.IbericDiscount", Integer.parseInt(s), true);
				// The getter creates an empty discount if the lookup found nothing or was skipped,
				// so this case returns a non-null structure when parsing succeeds.
				se = getIbericDiscount();
				break;
				case ELT_LOYALTYCARDS:
				// The list is created on first use and handed back so the caller can load its
				// items into it.
				se = getLoyaltyCards();
				break;
	
			}
			return se;
		} 
		catch (NumberFormatException nfe)
		{
			// For example Tattoo "12a": the message is printed, _tattoo keeps whatever it held
			// before, and null is returned; no exception reaches the caller.
			System.out.println("[Passenger.loadElement] Invalid number: " + s);
		}
		return null;
	}

	/**
	 * @param elementId Identifier of the attribute to delete
	 */
	public void delete(int elementId)
	{
		// Unknown ids are ignored. Deleting a structure drops it entirely, and the next default
		// getter call creates a new empty one.
		switch ( elementId )
		{
			case ELT_DEFAULTTYPE:
				_defaultType = null;
			break;
			case ELT_TYPE:
				_type = null;
			break;
			case ELT_TITLE:
				_title = null;
			break;
			case ELT_NAME:
				_name = null;
			break;
			case ELT_FIRSTNAME:
				_firstName = null;
			break;
			case ELT_DATEOFBIRTH:
				_dateOfBirth = null;
			break;
			case ELT_ELEMENTNUM:
				_elementNum = null;
			break;
			case ELT_TATTOO:
				_tattoo = null;
			break;
			case ELT_QUALIFIER:
				_qualifier = null;
			break;
			case ELT_PASSPORTNUMBER:
				_passportNumber = null;
			break;
			case ELT_SEAT:
				_seat = null;
			break;
			case ELT_MEAL:
				_meal = null;
			break;
			case ELT_ASSISTANCE:
				_assistance = null;
			break;
			case ELT_CHECKEDBAGS:
				_checkedBags = null;
			break;
			case ELT_ISSUINGCOUNTRY:
				_issuingCountry = null;
			break;
			case ELT_PASSPORTEXPIRYDATE:
				_passportExpiryDate = null;
			break;
			case ELT_PHONE:
				_phone = null;
			break;
			case ELT_EMAIL:
				_eMail = null;
			break;
			case ELT_IBERICDISCOUNT:
				_ibericDiscount = null;
			break;
			case ELT_LOYALTYCARDS:
				_loyaltyCards = null;
			break;
	
		}
	}
	

	public Dataset clone(DsCloneCtxt cc)
	{
		Passenger c = null;
		
		// Handle already cloned datasets
		if (cc != null)	c = (Passenger) cc.getClone(this);
		// A passenger already cloned in this context returns that copy, so objects reached twice
		// during one clone share a single copy.
		if (c != null) return c;

		// Clone datasets
		c = new Passenger();
		// Only references are copied: the clone shares the same String, Integer and DsDate objects
		// as the original.
		c._defaultType = _defaultType;
		c._type = _type;
		c._title = _title;
		c._name = _name;
		c._firstName = _firstName;
		c._dateOfBirth = _dateOfBirth;
		c._elementNum = _elementNum;
		c._tattoo = _tattoo;
		c._qualifier = _qualifier;
		c._passportNumber = _passportNumber;
		c._seat = _seat;
		c._meal = _meal;
		c._assistance = _assistance;
		c._checkedBags = _checkedBags;
		c._issuingCountry = _issuingCountry;
		c._passportExpiryDate = _passportExpiryDate;
		c._phone = _phone;
		c._eMail = _eMail;


		
		// The list is cloned even without a context, and LoyaltyCards.clone may return null,
		// leaving the clone without a list.
		if (_loyaltyCards != null)
		{
			
			c._loyaltyCards = _loyaltyCards.clone(cc);
		}
		
		if (cc != null)
		{
			// Registration comes before the discount is cloned, so anything inside it leading back
			// to this passenger resolves to c. Without a context the discount is not copied and
			// the clone has none.
			cc.addClone(this, c);
			if (_ibericDiscount != null)
				c._ibericDiscount = (IbericDiscount)_ibericDiscount.clone(cc);

		}
		return c;
	}
	


	@Override
	public void addSubDatasets(DsContainer dc)
	{
		
		// The discount is added to the container itself and then asked to add its own sub
		// datasets, so nested datasets are registered depth first.
		if (_ibericDiscount != null)
		{
			dc.addDataset(_ibericDiscount);
			_ibericDiscount.addSubDatasets(dc);
		}

		
		// The list is not added as a dataset; it only passes the container on to its items.
		if (_loyaltyCards != null)
		{
			_loyaltyCards.addSubDatasets(dc);
		}

	}

	// Inner Classes ----------------------------------------------------------------------
	public class LoyaltyCards extends DsList
	{
		private static final String STRUCT_NAME = "LoyaltyCards";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "LoyaltyCard";
			

		public LoyaltyCards()
		{
			// Items are keyed by "key" and named "LoyaltyCard", matching the Array entry in
			// DS_DEFINITION; the ref type names the item dataset type.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr.LoyaltyCard");
		}
		
		protected DsArrayElement createItem()
		{
			// Called by the base list when it needs a fresh item, so each new entry is a
			// LoyaltyCard.
			return new LoyaltyCard();
		}
		
		public void setItem(int key, LoyaltyCard ds)
		{
			// Stores the given card under key through the base list's addItem.
			addItem(key, ds);
		}
		
		public LoyaltyCard getItem(int Key)
		{
			// With this overload a missing key yields a newly created item rather than null.
			return (LoyaltyCard) getDsArrayItem(Key, true);
		}
		
		public LoyaltyCard getItem(int Key, boolean CreateIfUndefined)
		{
			return (LoyaltyCard) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer()
		{
			// A non-static inner class, so a list always reads the load container of the Passenger
			// that created it.
			return Passenger.this.dsLoadContainer;
		}
		
		public LoyaltyCards clone(DsCloneCtxt cc)
		{
			// A copy is made when the list is not a dataset array or when a context is given;
			// otherwise null is returned.
			if (!isDsArray ||cc != null)
			{
				LoyaltyCards c = new LoyaltyCards();
				LoyaltyCard itm;
				int sz = getSize();
				// Walks keys 0 to getSize()-1 without creating items, skips empty slots and keeps
				// each item's key; with size 3 and key 1 empty, only keys 0 and 2 are copied.
				for (int i=0; i<sz; i++)
				{
					itm = getItem(i, false);
					if (itm != null)
						c.addItem(i, itm.clone(cc));
				}
				return c;
			}
			else 
				return null;
		}

	}

}
