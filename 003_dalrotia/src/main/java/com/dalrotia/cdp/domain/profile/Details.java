/*
 * Holds one traveller profile as a tree of plain string values, nested structures, integer-keyed
 * lists, one string-keyed map and references to separately stored datasets, and fits that tree
 * into the Dataset framework. A loader feeds it one element at a time through loadElement, which
 * either stores a value or returns the child object that receives the nested content; references
 * arrive as numeric ids and are resolved in the shared dsLoadContainer. writeDiff emits either a
 * member-by-member comparison against a reference Details or a full listing, clone copies the tree
 * while a DsCloneCtxt keeps shared datasets shared, and addSubDatasets registers every referenced
 * dataset in a container. The structures and lists are non-static inner classes, so even deeply
 * nested lists reach the outer profile's load container through Details.this. The member names,
 * the ELT_ numbers, the FIRST_STRUCT_IDX values and the XML definition all describe one layout and
 * have to be changed together.
 */
package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsMap;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.profile.traveller.Address;
import com.dalrotia.cdp.domain.profile.traveller.BankAccount;
import com.dalrotia.cdp.domain.profile.traveller.BirthDate;
import com.dalrotia.cdp.domain.profile.traveller.Card;
import com.dalrotia.cdp.domain.profile.traveller.Children;
import com.dalrotia.cdp.domain.profile.traveller.Contact;
import com.dalrotia.cdp.domain.profile.traveller.Country;
import com.dalrotia.cdp.domain.profile.traveller.CustomerNumber;
import com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory;
import com.dalrotia.cdp.domain.profile.traveller.Document;
import com.dalrotia.cdp.domain.profile.traveller.Employment;
import com.dalrotia.cdp.domain.profile.traveller.Hobby;
import com.dalrotia.cdp.domain.profile.traveller.Language;
import com.dalrotia.cdp.domain.profile.traveller.Name;
import com.dalrotia.cdp.domain.profile.traveller.OwnerContact;
import com.dalrotia.cdp.domain.profile.traveller.PriceScheme;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName;
import com.dalrotia.cdp.domain.profile.traveller.TripType;

import java.util.Enumeration;

/**
 * This dataset handles information and preferences of a traveller, such as
 * countries of interest, languages and children.
 */
public class Details extends Dataset {

	/**
	 * Type name handed to the base constructor. It equals the type attribute at the top of
	 * DS_DEFINITION and has the same fully qualified form as the type strings loadElement passes
	 * to getDataset when it resolves references.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.Details";
	/**
	 * Version tag handed to the base constructor; it repeats the version attribute of
	 * DS_DEFINITION, so changing one without the other leaves the object and its published
	 * definition carrying different tags.
	 */
	public static String DS_VERSION = "4084235063b140d88ad8e71131ddb37a";
	/**
	 * XML description of the whole layout, returned unchanged by getDsDefinition. Its element
	 * names match the *_LIT constants used for writing, the Array entries typed list correspond to
	 * the DsList subclasses below and the single entry typed map to PriceSchemes, a DsMap, and
	 * each DatasetRef type is the string used when that reference is resolved. Its order is not
	 * the element-number order: Identifier comes first here but is member 10 in CLASS_MEMBERS.
	 */
	private final static String DS_DEFINITION 
		= "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.Details\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"4084235063b140d88ad8e71131ddb37a\">\r\n"
		+ "\t<DataStructure>\r\n"
		+ "\t\t<DatasetRef name=\"Identifier\" type=\"com.dalrotia.cdp.domain.profile.Identifier\"/>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<DatasetRef name=\"Name\" type=\"com.dalrotia.cdp.domain.profile.traveller.Name\"/>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Structure name=\"CatalogHandout\">\r\n"
		+ "\t\t\t<Element name=\"ContactByCode\" type=\"string\"/>\r\n"
		+ "\t\t\t<Element name=\"Description\" type=\"string\"/>\r\n"
		+ "\t\t</Structure>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Element name=\"ProfileType\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"LetterSalutation\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"SpecialAnnotation\" type=\"string\"/>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Element name=\"Annotation\" type=\"string\"/>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Structure name=\"Traveller\">\r\n"
		+ "\t\t\t<Element name=\"GenderCode\" type=\"string\"/>\r\n"
		+ "\t\t\t<Element name=\"MaritalStatusCode\" type=\"string\"/>\r\n"
		+ "\t\t\t<Element name=\"SpecialNeeds\" type=\"string\"/>\r\n"
		+ "\t\t\t<DatasetRef name=\"BirthDate\" type=\"com.dalrotia.cdp.domain.profile.traveller.BirthDate\"/>\r\n"
		+ "\t\t\t<Array keyName=\"idx\" name=\"Countries\" type=\"list\">\r\n"
		+ "\t\t\t\t<DatasetRef name=\"Country\" type=\"com.dalrotia.cdp.domain.profile.traveller.Country\"/>\r\n"
		+ "\t\t\t</Array>\r\n"
		+ "\t\t\t<Array keyName=\"idx\" name=\"Languages\" type=\"list\">\r\n"
		+ "\t\t\t\t<DatasetRef name=\"Language\" type=\"com.dalrotia.cdp.domain.profile.traveller.Language\"/>\r\n"
		+ "\t\t\t</Array>\r\n"
		+ "\t\t\t<DatasetRef name=\"Children\" type=\"com.dalrotia.cdp.domain.profile.traveller.Children\"/>\r\n"
		+ "\t\t</Structure>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Structure name=\"Privacy\">\r\n"
		+ "\t\t\t<Element name=\"ReceiveAdverts\" type=\"boolean\"/>\r\n"
		+ "\t\t\t<Element name=\"TransferData\" type=\"boolean\"/>\r\n"
		+ "\t\t</Structure>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<DatasetRef name=\"Employment\" type=\"com.dalrotia.cdp.domain.profile.traveller.Employment\"/>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"BankAccounts\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"BankAccount\" type=\"com.dalrotia.cdp.domain.profile.traveller.BankAccount\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"CustomerNumbers\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"CustomerNumber\" type=\"com.dalrotia.cdp.domain.profile.traveller.CustomerNumber\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\r\n"
		+ "\t\t<Structure name=\"ProspectRanking\">\r\n"
		+ "\t\t\t<Element name=\"TypeCode\" type=\"string\"/>\r\n"
		+ "\t\t\t<Element name=\"ChannelCode\" type=\"string\"/>\r\n"
		+ "\t\t</Structure>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"TripTypes\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"TripType\" type=\"com.dalrotia.cdp.domain.profile.traveller.TripType\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"Addresses\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"Address\" type=\"com.dalrotia.cdp.domain.profile.traveller.Address\"/>\t\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"Contacts\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"Contact\" type=\"com.dalrotia.cdp.domain.profile.traveller.Contact\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"Documents\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"Document\" type=\"com.dalrotia.cdp.domain.profile.traveller.Document\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"Hobbies\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"Hobby\" type=\"com.dalrotia.cdp.domain.profile.traveller.Hobby\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"Cards\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"Card\" type=\"com.dalrotia.cdp.domain.profile.traveller.Card\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"Categories\" type=\"list\">\r\n"
		+ "\t\t\t<DatasetRef name=\"CCategory\" type=\"com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Structure name=\"AdditionalInfo\">\r\n"
		+ "\t\t\t<Element name=\"CreatorOffice\" type=\"string\"/>\r\n"
		+ "\t\t\t<Element name=\"OwnerOffice\" type=\"string\"/>\r\n"
		+ "\t\t\t<Array keyName=\"idx\" name=\"OwnerContacts\" type=\"list\">\r\n"
		+ "\t\t\t\t<DatasetRef name=\"OwnerContact\" type=\"com.dalrotia.cdp.domain.profile.traveller.OwnerContact\"/>\r\n"
		+ "\t\t\t</Array>\r\n"
		+ "\t\t</Structure>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Structure name=\"LinkedProfiles\">\r\n"
		+ "\t\t\t<Array keyName=\"idx\" name=\"ProfileIDs\" type=\"list\">\r\n"
		+ "\t\t\t\t<DatasetRef name=\"RelationshipWithID\" type=\"com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID\"/>\r\n"
		+ "\t\t\t</Array>\r\n"
		+ "\t\t\t<Array keyName=\"idx\" name=\"ProfileNames\" type=\"list\">\r\n"
		+ "\t\t\t\t<DatasetRef name=\"RelationshipWithName\" type=\"com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName\"/>\r\n"
		+ "\t\t\t</Array>\r\n"
		+ "\t\t</Structure>\r\n"
		+ "\t\t\r\n"
		+ "\t\t<Array keyName=\"idx\" name=\"PriceSchemes\" type=\"map\">\r\n"
		+ "\t\t\t<DatasetRef name=\"PriceScheme\" type=\"com.dalrotia.cdp.domain.profile.traveller.PriceScheme\"/>\r\n"
		+ "\t\t</Array>\r\n"
		+ "\t\t\t\t\r\n"
		+ "\t</DataStructure>\r\n"
		+ "</DatasetDefinition>";

	/**
	* Data structure specific literals
	* 
	*/
	private static final String PROFILETYPE_LIT = "ProfileType";
	private static final String LETTERSALUTATION_LIT = "LetterSalutation";
	private static final String SPECIALANNOTATION_LIT = "SpecialAnnotation";
	private static final String ANNOTATION_LIT = "Annotation";
	private static final String CATALOGHANDOUT_LIT = "CatalogHandout";
	private static final String TRAVELLER_LIT = "Traveller";
	private static final String PRIVACY_LIT = "Privacy";
	private static final String PROSPECTRANKING_LIT = "ProspectRanking";
	private static final String ADDITIONALINFO_LIT = "AdditionalInfo";
	private static final String LINKEDPROFILES_LIT = "LinkedProfiles";
	private static final String IDENTIFIER_LIT = "Identifier";
	private static final String NAME_LIT = "Name";
	private static final String EMPLOYMENT_LIT = "Employment";
	private static final String BANKACCOUNTS_LIT = "BankAccounts";
	private static final String CUSTOMERNUMBERS_LIT = "CustomerNumbers";
	private static final String TRIPTYPES_LIT = "TripTypes";
	private static final String ADDRESSES_LIT = "Addresses";
	private static final String CONTACTS_LIT = "Contacts";
	private static final String DOCUMENTS_LIT = "Documents";
	private static final String HOBBIES_LIT = "Hobbies";
	private static final String CARDS_LIT = "Cards";
	private static final String CATEGORIES_LIT = "Categories";
	private static final String PRICESCHEMES_LIT = "PriceSchemes";

	/**
	 * Member names in element-number order: position 0 is ProfileType, matching ELT_PROFILETYPE =
	 * 0, and position 22 is PriceSchemes, matching ELT_PRICESCHEMES = 22. isDefined, loadElement
	 * and delete all switch on those numbers, so inserting or moving a name here means shifting
	 * the ELT_ constants and FIRST_STRUCT_IDX to the same positions.
	 */
	private static final String[] CLASS_MEMBERS = { PROFILETYPE_LIT, 
		LETTERSALUTATION_LIT, SPECIALANNOTATION_LIT, ANNOTATION_LIT, CATALOGHANDOUT_LIT, 
		TRAVELLER_LIT, PRIVACY_LIT, PROSPECTRANKING_LIT, ADDITIONALINFO_LIT, 
		LINKEDPROFILES_LIT, IDENTIFIER_LIT, NAME_LIT, EMPLOYMENT_LIT, BANKACCOUNTS_LIT, 
		CUSTOMERNUMBERS_LIT, TRIPTYPES_LIT, ADDRESSES_LIT, CONTACTS_LIT, DOCUMENTS_LIT, 
		HOBBIES_LIT, CARDS_LIT, CATEGORIES_LIT, PRICESCHEMES_LIT };
			
	/**
	 * Element numbers. Each is final with a literal initializer, which makes it a constant
	 * expression and lets it serve as a case label in the switches below although it is an
	 * instance field. Numbers 0 to 3 are plain strings, 4 to 9 nested structures, 10 to 12 dataset
	 * references and 13 to 22 lists and the map.
	 */
	public final int ELT_PROFILETYPE = 0;
	public final int ELT_LETTERSALUTATION = 1;
	public final int ELT_SPECIALANNOTATION = 2;
	public final int ELT_ANNOTATION = 3;
	public final int ELT_CATALOGHANDOUT = 4;
	public final int ELT_TRAVELLER = 5;
	public final int ELT_PRIVACY = 6;
	public final int ELT_PROSPECTRANKING = 7;
	public final int ELT_ADDITIONALINFO = 8;
	public final int ELT_LINKEDPROFILES = 9;
	public final int ELT_IDENTIFIER = 10;
	public final int ELT_NAME = 11;
	public final int ELT_EMPLOYMENT = 12;
	public final int ELT_BANKACCOUNTS = 13;
	public final int ELT_CUSTOMERNUMBERS = 14;
	public final int ELT_TRIPTYPES = 15;
	public final int ELT_ADDRESSES = 16;
	public final int ELT_CONTACTS = 17;
	public final int ELT_DOCUMENTS = 18;
	public final int ELT_HOBBIES = 19;
	public final int ELT_CARDS = 20;
	public final int ELT_CATEGORIES = 21;
	public final int ELT_PRICESCHEMES = 22;
	/**
	 * Index of the first member that is not a plain value: entries 0 to 3 are strings and entry 4,
	 * CatalogHandout, is the first structure. The inner classes follow the same rule: Traveller
	 * uses 3 because BirthDate is its first non-string member, AdditionalInfo 2, LinkedProfiles 0
	 * because both its members are lists, and -1 where every member is a plain value.
	 */
	private final static int FIRST_STRUCT_IDX = 4;

	/**
	 * String members stay null until set or loaded; null is what isDefined and writeDiff treat as
	 * absent, while the one-argument getters report it as an empty string.
	 */
	private String _profileType;

	private String _letterSalutation;

	/**
	* Used for specifying a special annotation for this profile.
	* 
	*/

	private String _specialAnnotation;

	/**
	* This is just a free text line, which enables the user to put some 
	* remarks to the profile.
	* 
	*/

	private String _annotation;

	/**
	 * Structure members are created lazily by their getters or by loadElement; a null reference
	 * means the structure is absent, and it is then skipped when writing the full listing, cloning
	 * and registering sub-datasets.
	 */
	private CatalogHandout _catalogHandout;

	private Traveller _traveller;

	private Privacy _privacy;

	private ProspectRanking _prospectRanking;

	private AdditionalInfo _additionalInfo;

	private LinkedProfiles _linkedProfiles;

	/**
	 * Identifier, Name and Employment are separate datasets referenced from this one: they are
	 * resolved by id during loading, registered individually by addSubDatasets, written as
	 * references rather than inline content in the full listing, and cloned only when a clone
	 * context is supplied.
	 */
	private Identifier _identifier;

	private Name _name;

	private Employment _employment;

	/**
	 * List members, like structures, stay null until a getter or loadElement creates them; each
	 * keeps its items under an integer idx, while PriceSchemes uses string keys.
	 */
	private BankAccounts _bankAccounts;

	private CustomerNumbers _customerNumbers;

	private TripTypes _tripTypes;

	private Addresses _addresses;

	private Contacts _contacts;

	private Documents _documents;

	private Hobbies _hobbies;

	private Cards _cards;

	private Categories _categories;

	private PriceSchemes _priceSchemes;

	/**
	 * No member object is created here, so a new Details reports every element as undefined until
	 * something is set, loaded or fetched through a creating getter.
	 */
	public Details() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	* @return String
	*/
	public String getProfileType() {
		// Every no-argument getter delegates with initIfNull true, so callers never receive null
		// for a string or a structure through it.
		return getProfileType(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getProfileType(boolean initIfNull) {
		// With initIfNull true a missing value is reported as an empty string but not stored, so
		// isDefined(ELT_PROFILETYPE) stays false afterwards. Pass false to tell an unset value
		// (null) apart from one explicitly set to an empty string.
		if (initIfNull && _profileType == null) {
			return "";
		} else
			return _profileType;
	}

	/**
	* @return String
	*/
	public String getLetterSalutation() {
		return getLetterSalutation(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getLetterSalutation(boolean initIfNull) {
		if (initIfNull && _letterSalutation == null) {
			return "";
		} else
			return _letterSalutation;
	}

	/**
	* @return String
	*/
	public String getSpecialAnnotation() {
		return getSpecialAnnotation(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getSpecialAnnotation(boolean initIfNull) {
		if (initIfNull && _specialAnnotation == null) {
			return "";
		} else
			return _specialAnnotation;
	}

	/**
	* @return String
	*/
	public String getAnnotation() {
		return getAnnotation(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getAnnotation(boolean initIfNull) {
		if (initIfNull && _annotation == null) {
			return "";
		} else
			return _annotation;
	}

	/**
	* @return CatalogHandout
	*/
	public CatalogHandout getCatalogHandout() {
		return getCatalogHandout(true);
	}

	/**
	* @param initIfNull
	* @return CatalogHandout
	*/
	public CatalogHandout getCatalogHandout(boolean initIfNull) {
		// Unlike the string getters, this stores the new instance: one call with initIfNull true
		// makes isDefined(ELT_CATALOGHANDOUT) true, and from then on an empty CatalogHandout is
		// written, cloned and traversed. Use initIfNull false to inspect without creating
		// anything.
		if (initIfNull && _catalogHandout == null) {
			_catalogHandout = new CatalogHandout();
		}
		return _catalogHandout;
	}

	/**
	* @return Traveller
	*/
	public Traveller getTraveller() {
		return getTraveller(true);
	}

	/**
	* @param initIfNull
	* @return Traveller
	*/
	public Traveller getTraveller(boolean initIfNull) {
		// The new Traveller is an inner instance bound to this Details, which is how its Countries
		// and Languages lists later find this object's load container.
		if (initIfNull && _traveller == null) {
			_traveller = new Traveller();
		}
		return _traveller;
	}

	/**
	* @return Privacy
	*/
	public Privacy getPrivacy() {
		return getPrivacy(true);
	}

	/**
	* @param initIfNull
	* @return Privacy
	*/
	public Privacy getPrivacy(boolean initIfNull) {
		if (initIfNull && _privacy == null) {
			_privacy = new Privacy();
		}
		return _privacy;
	}

	/**
	* @return ProspectRanking
	*/
	public ProspectRanking getProspectRanking() {
		return getProspectRanking(true);
	}

	/**
	* @param initIfNull
	* @return ProspectRanking
	*/
	public ProspectRanking getProspectRanking(boolean initIfNull) {
		if (initIfNull && _prospectRanking == null) {
			_prospectRanking = new ProspectRanking();
		}
		return _prospectRanking;
	}

	/**
	* @return AdditionalInfo
	*/
	public AdditionalInfo getAdditionalInfo() {
		return getAdditionalInfo(true);
	}

	/**
	* @param initIfNull
	* @return AdditionalInfo
	*/
	public AdditionalInfo getAdditionalInfo(boolean initIfNull) {
		if (initIfNull && _additionalInfo == null) {
			_additionalInfo = new AdditionalInfo();
		}
		return _additionalInfo;
	}

	/**
	* @return LinkedProfiles
	*/
	public LinkedProfiles getLinkedProfiles() {
		return getLinkedProfiles(true);
	}

	/**
	* @param initIfNull
	* @return LinkedProfiles
	*/
	public LinkedProfiles getLinkedProfiles(boolean initIfNull) {
		if (initIfNull && _linkedProfiles == null) {
			_linkedProfiles = new LinkedProfiles();
		}
		return _linkedProfiles;
	}

	/**
	* @return Identifier
	*/
	public Identifier getIdentifier() {
		return getIdentifier(true);
	}

	/**
	* @param initIfNull
	* @return Identifier
	*/
	public Identifier getIdentifier(boolean initIfNull) {
		// When no Identifier has been set or resolved, a fresh empty one is created and kept;
		// loadElement falls back on this when there is no load container to look the id up in.
		if (initIfNull && _identifier == null) {
			_identifier = new Identifier();
		}
		return _identifier;
	}

	/**
	* @return Name
	*/
	public Name getName() {
		return getName(true);
	}

	/**
	* @param initIfNull
	* @return Name
	*/
	public Name getName(boolean initIfNull) {
		if (initIfNull && _name == null) {
			_name = new Name();
		}
		return _name;
	}

	/**
	* @return Employment
	*/
	public Employment getEmployment() {
		return getEmployment(true);
	}

	/**
	* @param initIfNull
	* @return Employment
	*/
	public Employment getEmployment(boolean initIfNull) {
		if (initIfNull && _employment == null) {
			_employment = new Employment();
		}
		return _employment;
	}

	/**
	* @return BankAccounts
	*/
	public BankAccounts getBankAccounts() {
		return getBankAccounts(true);
	}

	/**
	* @param initIfNull
	* @return BankAccounts
	*/
	public BankAccounts getBankAccounts(boolean initIfNull) {
		// Lists are created the same way as structures, and loadElement calls this getter to
		// obtain the list that incoming BankAccount items go into.
		if (initIfNull && _bankAccounts == null) {
			_bankAccounts = new BankAccounts();
		}
		return _bankAccounts;
	}

	/**
	* @return CustomerNumbers
	*/
	public CustomerNumbers getCustomerNumbers() {
		return getCustomerNumbers(true);
	}

	/**
	* @param initIfNull
	* @return CustomerNumbers
	*/
	public CustomerNumbers getCustomerNumbers(boolean initIfNull) {
		if (initIfNull && _customerNumbers == null) {
			_customerNumbers = new CustomerNumbers();
		}
		return _customerNumbers;
	}

	/**
	* @return TripTypes
	*/
	public TripTypes getTripTypes() {
		return getTripTypes(true);
	}

	/**
	* @param initIfNull
	* @return TripTypes
	*/
	public TripTypes getTripTypes(boolean initIfNull) {
		if (initIfNull && _tripTypes == null) {
			_tripTypes = new TripTypes();
		}
		return _tripTypes;
	}

	/**
	* @return Addresses
	*/
	public Addresses getAddresses() {
		return getAddresses(true);
	}

	/**
	* @param initIfNull
	* @return Addresses
	*/
	public Addresses getAddresses(boolean initIfNull) {
		if (initIfNull && _addresses == null) {
			_addresses = new Addresses();
		}
		return _addresses;
	}

	/**
	* @return Contacts
	*/
	public Contacts getContacts() {
		return getContacts(true);
	}

	/**
	* @param initIfNull
	* @return Contacts
	*/
	public Contacts getContacts(boolean initIfNull) {
		if (initIfNull && _contacts == null) {
			_contacts = new Contacts();
		}
		return _contacts;
	}

	/**
	* @return Documents
	*/
	public Documents getDocuments() {
		return getDocuments(true);
	}

	/**
	* @param initIfNull
	* @return Documents
	*/
	public Documents getDocuments(boolean initIfNull) {
		if (initIfNull && _documents == null) {
			_documents = new Documents();
		}
		return _documents;
	}

	/**
	* @return Hobbies
	*/
	public Hobbies getHobbies() {
		return getHobbies(true);
	}

	/**
	* @param initIfNull
	* @return Hobbies
	*/
	public Hobbies getHobbies(boolean initIfNull) {
		if (initIfNull && _hobbies == null) {
			_hobbies = new Hobbies();
		}
		return _hobbies;
	}

	/**
	* @return Cards
	*/
	public Cards getCards() {
		return getCards(true);
	}

	/**
	* @param initIfNull
	* @return Cards
	*/
	public Cards getCards(boolean initIfNull) {
		if (initIfNull && _cards == null) {
			_cards = new Cards();
		}
		return _cards;
	}

	/**
	* @return Categories
	*/
	public Categories getCategories() {
		return getCategories(true);
	}

	/**
	* @param initIfNull
	* @return Categories
	*/
	public Categories getCategories(boolean initIfNull) {
		if (initIfNull && _categories == null) {
			_categories = new Categories();
		}
		return _categories;
	}

	/**
	* @return PriceSchemes
	*/
	public PriceSchemes getPriceSchemes() {
		return getPriceSchemes(true);
	}

	/**
	* @param initIfNull
	* @return PriceSchemes
	*/
	public PriceSchemes getPriceSchemes(boolean initIfNull) {
		// Returns the string-keyed map; an empty map created here counts as defined for isDefined
		// just like any non-null list.
		if (initIfNull && _priceSchemes == null) {
			_priceSchemes = new PriceSchemes();
		}
		return _priceSchemes;
	}

	/**
	 * @param newVal
	 */
	public void setProfileType (String newVal) {
		// Setters store the value as given, including null, which makes the element undefined
		// again in the same way delete does.
		_profileType = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setLetterSalutation (String newVal) {
		_letterSalutation = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setSpecialAnnotation (String newVal) {
		_specialAnnotation = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setAnnotation (String newVal) {
		_annotation = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setIdentifier (Identifier newVal) {
		// Only the field changes; no container is touched here, so the new Identifier is
		// registered only by a later addSubDatasets call.
		_identifier = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setName (Name newVal) {
		_name = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setEmployment (Employment newVal) {
		// Setters exist only for the four strings and the three referenced datasets; structures,
		// lists and the map have none and are reached only through their getters.
		_employment = newVal;
	}

	/**
	 * Reports whether a member currently holds a non-null value; a number outside 0 to 22 falls to
	 * the default and yields false. Because string getters do not store their empty default while
	 * structure and list getters do, getAnnotation() leaves ELT_ANNOTATION undefined whereas
	 * getAddresses() makes ELT_ADDRESSES defined even if the list stays empty.
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_PROFILETYPE :
				return _profileType != null;
			case ELT_LETTERSALUTATION :
				return _letterSalutation != null;
			case ELT_SPECIALANNOTATION :
				return _specialAnnotation != null;
			case ELT_ANNOTATION :
				return _annotation != null;
			case ELT_CATALOGHANDOUT :
				return _catalogHandout != null;
			case ELT_TRAVELLER :
				return _traveller != null;
			case ELT_PRIVACY :
				return _privacy != null;
			case ELT_PROSPECTRANKING :
				return _prospectRanking != null;
			case ELT_ADDITIONALINFO :
				return _additionalInfo != null;
			case ELT_LINKEDPROFILES :
				return _linkedProfiles != null;
			case ELT_IDENTIFIER :
				return _identifier != null;
			case ELT_NAME :
				return _name != null;
			case ELT_EMPLOYMENT :
				return _employment != null;
			case ELT_BANKACCOUNTS :
				return _bankAccounts != null;
			case ELT_CUSTOMERNUMBERS :
				return _customerNumbers != null;
			case ELT_TRIPTYPES :
				return _tripTypes != null;
			case ELT_ADDRESSES :
				return _addresses != null;
			case ELT_CONTACTS :
				return _contacts != null;
			case ELT_DOCUMENTS :
				return _documents != null;
			case ELT_HOBBIES :
				return _hobbies != null;
			case ELT_CARDS :
				return _cards != null;
			case ELT_CATEGORIES :
				return _categories != null;
			case ELT_PRICESCHEMES :
				return _priceSchemes != null;
			default :
			break;
		}
		return false;
	}
	
	/**
	 * Writes this profile into the diff context, either as changes against oRef or as a complete
	 * listing, always between one opening of the Details context and one closing.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Details ref = null;
		// A reference is used only when ignore_ref is off and oRef is itself a Details; any other
		// object, or null, leads to the full-listing branch below.
		if (!ignore_ref && oRef != null && oRef instanceof Details)
			ref = (Details) oRef;

		// Unlike the inner structures, which open their context by name alone, the top level
		// passes the chosen reference along when opening; closeLastCtxtElement at the end closes
		// it, and each nested writeDiff opens and closes its own context in between.
		writeCtxtElement(dc, ref, "Details");
		if (ref != null) {
			// Each value is passed together with its counterpart from the reference; nested
			// structures, lists and references go to dc.writeDiff as this/ref pairs, where either
			// side may be null.
			dc.addValueElement(PROFILETYPE_LIT, _profileType, ref._profileType);
			dc.addValueElement(LETTERSALUTATION_LIT, _letterSalutation, ref._letterSalutation);
			dc.addValueElement(SPECIALANNOTATION_LIT, _specialAnnotation, ref._specialAnnotation);
			dc.addValueElement(ANNOTATION_LIT, _annotation, ref._annotation);
			dc.writeDiff(CATALOGHANDOUT_LIT, _catalogHandout, ref._catalogHandout);
			dc.writeDiff(TRAVELLER_LIT, _traveller, ref._traveller);
			dc.writeDiff(PRIVACY_LIT, _privacy, ref._privacy);
			dc.writeDiff(PROSPECTRANKING_LIT, _prospectRanking, ref._prospectRanking);
			dc.writeDiff(ADDITIONALINFO_LIT, _additionalInfo, ref._additionalInfo);
			dc.writeDiff(LINKEDPROFILES_LIT, _linkedProfiles, ref._linkedProfiles);
			dc.writeDiff(BANKACCOUNTS_LIT, _bankAccounts, ref._bankAccounts);
			dc.writeDiff(CUSTOMERNUMBERS_LIT, _customerNumbers, ref._customerNumbers);
			dc.writeDiff(TRIPTYPES_LIT, _tripTypes, ref._tripTypes);
			dc.writeDiff(ADDRESSES_LIT, _addresses, ref._addresses);
			dc.writeDiff(CONTACTS_LIT, _contacts, ref._contacts);
			dc.writeDiff(DOCUMENTS_LIT, _documents, ref._documents);
			dc.writeDiff(HOBBIES_LIT, _hobbies, ref._hobbies);
			dc.writeDiff(CARDS_LIT, _cards, ref._cards);
			dc.writeDiff(CATEGORIES_LIT, _categories, ref._categories);
			dc.writeDiff(PRICESCHEMES_LIT, _priceSchemes, ref._priceSchemes);
			// The three dataset references are compared last, after every structure and list, and
			// the full listing below keeps the same order.
			dc.writeDiff(IDENTIFIER_LIT, _identifier, ref._identifier);
			dc.writeDiff(NAME_LIT, _name, ref._name);
			dc.writeDiff(EMPLOYMENT_LIT, _employment, ref._employment);
		} else {
			// With ignore_ref set, the Details context gets replace="1" and is flushed before any
			// member is written; when oRef is simply null or of another type and ignore_ref is
			// off, the listing carries no such attribute.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// Value elements are passed whether or not they are null; what a null value produces
			// is left to the context.
			dc.addValueElement(PROFILETYPE_LIT, _profileType);
			dc.addValueElement(LETTERSALUTATION_LIT, _letterSalutation);
			dc.addValueElement(SPECIALANNOTATION_LIT, _specialAnnotation);
			dc.addValueElement(ANNOTATION_LIT, _annotation);
			// Absent structures and lists are skipped entirely, and present ones are called with a
			// null reference, so they also take their own full-listing branch.
			if (_catalogHandout != null) 
				_catalogHandout.writeDiff(dc, null);
			if (_traveller != null) 
				_traveller.writeDiff(dc, null);
			if (_privacy != null) 
				_privacy.writeDiff(dc, null);
			if (_prospectRanking != null) 
				_prospectRanking.writeDiff(dc, null);
			if (_additionalInfo != null) 
				_additionalInfo.writeDiff(dc, null);
			if (_linkedProfiles != null) 
				_linkedProfiles.writeDiff(dc, null);
			if (_bankAccounts != null) 
				_bankAccounts.writeDiff(dc, null);
			if (_customerNumbers != null) 
				_customerNumbers.writeDiff(dc, null);
			if (_tripTypes != null) 
				_tripTypes.writeDiff(dc, null);
			if (_addresses != null) 
				_addresses.writeDiff(dc, null);
			if (_contacts != null) 
				_contacts.writeDiff(dc, null);
			if (_documents != null) 
				_documents.writeDiff(dc, null);
			if (_hobbies != null) 
				_hobbies.writeDiff(dc, null);
			if (_cards != null) 
				_cards.writeDiff(dc, null);
			if (_categories != null) 
				_categories.writeDiff(dc, null);
			if (_priceSchemes != null) 
				_priceSchemes.writeDiff(dc, null);
			// Referenced datasets are written only as sub-dataset references under their member
			// names, not expanded inline like the structures above.
			dc.addSubDatasetRef(IDENTIFIER_LIT, _identifier);
			dc.addSubDatasetRef(NAME_LIT, _name);
			dc.addSubDatasetRef(EMPLOYMENT_LIT, _employment);
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Called per incoming element with its number and raw text. Strings are stored and null is
	 * returned; for structures, lists and references the method returns the child object that
	 * should receive the nested content. For a reference the text is a numeric data id: with "17"
	 * and a load container present, Identifier 17 is fetched through getDataset(type, 17, true)
	 * and returned. A number outside 0 to 22 matches no case and yields null.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_PROFILETYPE :
					_profileType = ValueOrDataId;
					break;
				case ELT_LETTERSALUTATION :
					_letterSalutation = ValueOrDataId;
					break;
				case ELT_SPECIALANNOTATION :
					_specialAnnotation = ValueOrDataId;
					break;
				case ELT_ANNOTATION :
					_annotation = ValueOrDataId;
					break;
				case ELT_CATALOGHANDOUT :
					return getCatalogHandout();
				case ELT_TRAVELLER :
					return getTraveller();
				case ELT_PRIVACY :
					return getPrivacy();
				case ELT_PROSPECTRANKING :
					return getProspectRanking();
				case ELT_ADDITIONALINFO :
					return getAdditionalInfo();
				case ELT_LINKEDPROFILES :
					return getLinkedProfiles();
				case ELT_IDENTIFIER :
					// The lookup runs only while the member is still null: an Identifier already
					// present is kept and returned, and without a load container getIdentifier()
					// below supplies a new empty Identifier instead.
					if (_identifier == null && dsLoadContainer != null)
						_identifier = (Identifier)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.Identifier",Integer.parseInt(ValueOrDataId),true);
					return getIdentifier();
				case ELT_NAME :
					if (_name == null && dsLoadContainer != null)
						_name = (Name)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Name",Integer.parseInt(ValueOrDataId),true);
					return getName();
				case ELT_EMPLOYMENT :
					if (_employment == null && dsLoadContainer != null)
						_employment = (Employment)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Employment",Integer.parseInt(ValueOrDataId),true);
					return getEmployment();
				// The existing list is returned when there is one, so repeated elements for the
				// same list add to one instance rather than replacing it.
				case ELT_BANKACCOUNTS :
					return getBankAccounts();
				case ELT_CUSTOMERNUMBERS :
					return getCustomerNumbers();
				case ELT_TRIPTYPES :
					return getTripTypes();
				case ELT_ADDRESSES :
					return getAddresses();
				case ELT_CONTACTS :
					return getContacts();
				case ELT_DOCUMENTS :
					return getDocuments();
				case ELT_HOBBIES :
					return getHobbies();
				case ELT_CARDS :
					return getCards();
				case ELT_CATEGORIES :
					return getCategories();
				case ELT_PRICESCHEMES :
					return getPriceSchemes();
			}
		} catch (NumberFormatException ex) {
			// Only the parseInt calls in the reference branches can reach here; for an id such as
			// "x" the message is printed, the member keeps its previous value and null tells the
			// caller there is nothing to descend into.
			System.out.println("[Details.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	/**
	 * Clears one member by setting it to null, so it reads as undefined and is left out of the
	 * full listing, cloning and sub-dataset registration; an unknown number does nothing. A later
	 * getter call with initIfNull true recreates an empty structure or list.
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_PROFILETYPE :
				_profileType = null;
				break;
			case ELT_LETTERSALUTATION :
				_letterSalutation = null;
				break;
			case ELT_SPECIALANNOTATION :
				_specialAnnotation = null;
				break;
			case ELT_ANNOTATION :
				_annotation = null;
				break;
			case ELT_CATALOGHANDOUT :
				_catalogHandout = null;
				break;
			case ELT_TRAVELLER :
				_traveller = null;
				break;
			case ELT_PRIVACY :
				_privacy = null;
				break;
			case ELT_PROSPECTRANKING :
				_prospectRanking = null;
				break;
			case ELT_ADDITIONALINFO :
				_additionalInfo = null;
				break;
			case ELT_LINKEDPROFILES :
				_linkedProfiles = null;
				break;
			case ELT_IDENTIFIER :
				_identifier = null;
				break;
			case ELT_NAME :
				_name = null;
				break;
			case ELT_EMPLOYMENT :
				_employment = null;
				break;
			case ELT_BANKACCOUNTS :
				_bankAccounts = null;
				break;
			case ELT_CUSTOMERNUMBERS :
				_customerNumbers = null;
				break;
			case ELT_TRIPTYPES :
				_tripTypes = null;
				break;
			case ELT_ADDRESSES :
				_addresses = null;
				break;
			case ELT_CONTACTS :
				_contacts = null;
				break;
			case ELT_DOCUMENTS :
				_documents = null;
				break;
			case ELT_HOBBIES :
				_hobbies = null;
				break;
			case ELT_CARDS :
				_cards = null;
				break;
			case ELT_CATEGORIES :
				_categories = null;
				break;
			case ELT_PRICESCHEMES :
				_priceSchemes = null;
			break;
		}
	}
	
	public Dataset clone(DsCloneCtxt cc) {
		// Copies the profile tree; the clone context, when given, maps each original object to its
		// copy for the whole clone run.
		Details c = null;
		// If this Details was already cloned in the same run, that copy is returned, so a profile
		// reached twice through shared references maps to a single copy.
		if (cc != null)
			c = (Details)cc.getClone(this);
		if (c != null)
			return c;
		c = new Details();
		// Strings are immutable, so the copy shares them with the original.
		c._profileType = _profileType;
		c._letterSalutation = _letterSalutation;
		c._specialAnnotation = _specialAnnotation;
		c._annotation = _annotation;
		// Structures and lists clone themselves with the same context, so datasets they reference
		// are matched up through it as well.
		if (_catalogHandout != null)
			c._catalogHandout = _catalogHandout.clone(cc);
		if (_traveller != null)
			c._traveller = _traveller.clone(cc);
		if (_privacy != null)
			c._privacy = _privacy.clone(cc);
		if (_prospectRanking != null)
			c._prospectRanking = _prospectRanking.clone(cc);
		if (_additionalInfo != null)
			c._additionalInfo = _additionalInfo.clone(cc);
		if (_linkedProfiles != null)
			c._linkedProfiles = _linkedProfiles.clone(cc);
		if (_bankAccounts != null)
			c._bankAccounts = _bankAccounts.clone(cc);
		if (_customerNumbers != null)
			c._customerNumbers = _customerNumbers.clone(cc);
		if (_tripTypes != null)
			c._tripTypes = _tripTypes.clone(cc);
		if (_addresses != null)
			c._addresses = _addresses.clone(cc);
		if (_contacts != null)
			c._contacts = _contacts.clone(cc);
		if (_documents != null)
			c._documents = _documents.clone(cc);
		if (_hobbies != null)
			c._hobbies = _hobbies.clone(cc);
		if (_cards != null)
			c._cards = _cards.clone(cc);
		if (_categories != null)
			c._categories = _categories.clone(cc);
		if (_priceSchemes != null)
			c._priceSchemes = _priceSchemes.clone(cc);
		// Without a context the three references stay null in the copy. With one, the copy is
		// registered before the references are cloned, so any reference that leads back to this
		// Details during its own cloning gets c instead of starting a second copy.
		if (cc != null) {
			cc.addClone(this, c);
			if (_identifier != null)
				c._identifier = (Identifier)_identifier.clone(cc);
			if (_name != null)
				c._name = (Name)_name.clone(cc);
			if (_employment != null)
				c._employment = (Employment)_employment.clone(cc);
		}
		return c;
	}

	/**
	 * Registers every separately stored dataset reachable from this profile in dc, depth first.
	 * The three direct references are added themselves and then asked to add theirs; structures
	 * and lists are not datasets, so they are only traversed. Absent members are skipped.
	 */
	public void addSubDatasets(DsContainer dc) {
		if (_identifier != null) {
			dc.addDataset(_identifier);
			_identifier.addSubDatasets(dc);
		}
		if (_name != null) {
			dc.addDataset(_name);
			_name.addSubDatasets(dc);
		}
		if (_employment != null) {
			dc.addDataset(_employment);
			_employment.addSubDatasets(dc);
		}
		if (_catalogHandout != null) 
			_catalogHandout.addSubDatasets(dc);
		if (_traveller != null) 
			_traveller.addSubDatasets(dc);
		if (_privacy != null) 
			_privacy.addSubDatasets(dc);
		if (_prospectRanking != null) 
			_prospectRanking.addSubDatasets(dc);
		if (_additionalInfo != null) 
			_additionalInfo.addSubDatasets(dc);
		if (_linkedProfiles != null) 
			_linkedProfiles.addSubDatasets(dc);
		if (_bankAccounts != null) 
			_bankAccounts.addSubDatasets(dc);
		if (_customerNumbers != null) 
			_customerNumbers.addSubDatasets(dc);
		if (_tripTypes != null) 
			_tripTypes.addSubDatasets(dc);
		if (_addresses != null) 
			_addresses.addSubDatasets(dc);
		if (_contacts != null) 
			_contacts.addSubDatasets(dc);
		if (_documents != null) 
			_documents.addSubDatasets(dc);
		if (_hobbies != null) 
			_hobbies.addSubDatasets(dc);
		if (_cards != null) 
			_cards.addSubDatasets(dc);
		if (_categories != null) 
			_categories.addSubDatasets(dc);
		if (_priceSchemes != null) 
			_priceSchemes.addSubDatasets(dc);
	}

	/**
	 * Returns the same fixed XML text for every instance.
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}

/**
 * Two-string structure nested under Details, written under the outer class's CATALOGHANDOUT_LIT
 * name.
 */
public class CatalogHandout extends DsStructure {

	/**
	* Data structure specific literals
	* 
	*/
	private static final String CONTACTBYCODE_LIT = "ContactByCode";
	private static final String DESCRIPTION_LIT = "Description";

	public final int ELT_CONTACTBYCODE = 0;
	public final int ELT_DESCRIPTION = 1;
	/**
	 * -1 because both members are plain strings.
	 */
	private final static int FIRST_STRUCT_IDX = -1;

	private String _contactByCode;

	private String _description;

	/**
	 * Names in element-number order: ContactByCode is 0 and Description is 1.
	 */
	public CatalogHandout() {
		super(new String[] { CONTACTBYCODE_LIT, DESCRIPTION_LIT }, FIRST_STRUCT_IDX);
	}

	/**
	* @return String
	*/
	public String getContactByCode() {
		return getContactByCode(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getContactByCode(boolean initIfNull) {
		if (initIfNull && _contactByCode == null) {
			return "";
		} else
			return _contactByCode;
	}

	/**
	* @return String
	*/
	public String getDescription() {
		return getDescription(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getDescription(boolean initIfNull) {
		if (initIfNull && _description == null) {
			return "";
		} else
			return _description;
	}

	/**
	 * @param newVal
	 */
	public void setContactByCode (String newVal) {
		_contactByCode = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setDescription (String newVal) {
		_description = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_CONTACTBYCODE :
				return _contactByCode != null;
			case ELT_DESCRIPTION :
				return _description != null;
			default :
			break;
		}
		return false;
	}
	
	/**
	 * Same two-branch pattern as Details.writeDiff, with only value elements inside.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		CatalogHandout ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof CatalogHandout)
			ref = (CatalogHandout) oRef;

		// Opens the context by name only; the reference is used solely for the value comparisons
		// below.
		dc.addCtxtElement(CATALOGHANDOUT_LIT);
		if (ref != null) {
			dc.addValueElement(CONTACTBYCODE_LIT, _contactByCode, ref._contactByCode);
			dc.addValueElement(DESCRIPTION_LIT, _description, ref._description);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(CONTACTBYCODE_LIT, _contactByCode);
			dc.addValueElement(DESCRIPTION_LIT, _description);
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_CONTACTBYCODE :
					_contactByCode = ValueOrDataId;
					break;
				case ELT_DESCRIPTION :
					_description = ValueOrDataId;
					break;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[CatalogHandout.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_CONTACTBYCODE :
				_contactByCode = null;
				break;
			case ELT_DESCRIPTION :
				_description = null;
			break;
		}
	}

	/**
	 * A plain copy of the two strings; the context is neither consulted nor updated, as nothing
	 * here refers to another dataset.
	 */
	public CatalogHandout clone(DsCloneCtxt cc) {
		CatalogHandout c = new CatalogHandout();
		c._contactByCode = _contactByCode;
		c._description = _description;
		return c;
	}

}

/**
 * Personal data of the traveller: three code strings, two referenced datasets (BirthDate and
 * Children) and two lists (Countries and Languages).
 */
public class Traveller extends DsStructure {

	/**
	* Data structure specific literals
	* 
	*/
	private static final String GENDERCODE_LIT = "GenderCode";
	private static final String MARITALSTATUSCODE_LIT = "MaritalStatusCode";
	private static final String SPECIALNEEDS_LIT = "SpecialNeeds";
	private static final String BIRTHDATE_LIT = "BirthDate";
	private static final String CHILDREN_LIT = "Children";
	private static final String COUNTRIES_LIT = "Countries";
	private static final String LANGUAGES_LIT = "Languages";

	public final int ELT_GENDERCODE = 0;
	public final int ELT_MARITALSTATUSCODE = 1;
	public final int ELT_SPECIALNEEDS = 2;
	public final int ELT_BIRTHDATE = 3;
	public final int ELT_CHILDREN = 4;
	public final int ELT_COUNTRIES = 5;
	public final int ELT_LANGUAGES = 6;
	/**
	 * 3 because BirthDate, at index 3, is the first member that is not a plain string.
	 */
	private final static int FIRST_STRUCT_IDX = 3;

	private String _genderCode;

	private String _maritalStatusCode;

	/**
	* Customized note if special needs and/or conditions about a traveller need to be stored.
	* 
	*/

	private String _specialNeeds;

	private BirthDate _birthDate;

	private Children _children;

	private Countries _countries;

	private Languages _languages;

	/**
	 * Names in ELT_ order. That order (BirthDate, Children, Countries, Languages) differs from
	 * DS_DEFINITION, which lists BirthDate, Countries, Languages and then Children, so only this
	 * array decides the element numbers.
	 */
	public Traveller() {
		super(new String[] { GENDERCODE_LIT, MARITALSTATUSCODE_LIT, SPECIALNEEDS_LIT, BIRTHDATE_LIT, CHILDREN_LIT, 
			COUNTRIES_LIT, LANGUAGES_LIT }, FIRST_STRUCT_IDX);
	}

	/**
	* @return String
	*/
	public String getGenderCode() {
		return getGenderCode(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getGenderCode(boolean initIfNull) {
		if (initIfNull && _genderCode == null) {
			return "";
		} else
			return _genderCode;
	}

	/**
	* @return String
	*/
	public String getMaritalStatusCode() {
		return getMaritalStatusCode(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getMaritalStatusCode(boolean initIfNull) {
		if (initIfNull && _maritalStatusCode == null) {
			return "";
		} else
			return _maritalStatusCode;
	}

	/**
	* @return String
	*/
	public String getSpecialNeeds() {
		return getSpecialNeeds(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getSpecialNeeds(boolean initIfNull) {
		if (initIfNull && _specialNeeds == null) {
			return "";
		} else
			return _specialNeeds;
	}

	/**
	* @return BirthDate
	*/
	public BirthDate getBirthDate() {
		// Creates and keeps an empty BirthDate if none is set; loadElement relies on this as the
		// fallback when there is no load container.
		return getBirthDate(true);
	}

	/**
	* @param initIfNull
	* @return BirthDate
	*/
	public BirthDate getBirthDate(boolean initIfNull) {
		if (initIfNull && _birthDate == null) {
			_birthDate = new BirthDate();
		}
		return _birthDate;
	}

	/**
	* @return Children
	*/
	public Children getChildren() {
		return getChildren(true);
	}

	/**
	* @param initIfNull
	* @return Children
	*/
	public Children getChildren(boolean initIfNull) {
		if (initIfNull && _children == null) {
			_children = new Children();
		}
		return _children;
	}

	/**
	* @return Countries
	*/
	public Countries getCountries() {
		return getCountries(true);
	}

	/**
	* @param initIfNull
	* @return Countries
	*/
	public Countries getCountries(boolean initIfNull) {
		if (initIfNull && _countries == null) {
			_countries = new Countries();
		}
		return _countries;
	}

	/**
	* @return Languages
	*/
	public Languages getLanguages() {
		return getLanguages(true);
	}

	/**
	* @param initIfNull
	* @return Languages
	*/
	public Languages getLanguages(boolean initIfNull) {
		if (initIfNull && _languages == null) {
			_languages = new Languages();
		}
		return _languages;
	}

	/**
	 * @param newVal
	 */
	public void setGenderCode (String newVal) {
		_genderCode = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setMaritalStatusCode (String newVal) {
		_maritalStatusCode = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setSpecialNeeds (String newVal) {
		_specialNeeds = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setBirthDate (BirthDate newVal) {
		// Setters exist for BirthDate and Children but not for the two lists, which are reached
		// only through their getters.
		_birthDate = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setChildren (Children newVal) {
		_children = newVal;
	}

	/**
	 * Valid numbers are 0 to 6; any other yields false.
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_GENDERCODE :
				return _genderCode != null;
			case ELT_MARITALSTATUSCODE :
				return _maritalStatusCode != null;
			case ELT_SPECIALNEEDS :
				return _specialNeeds != null;
			case ELT_BIRTHDATE :
				return _birthDate != null;
			case ELT_CHILDREN :
				return _children != null;
			case ELT_COUNTRIES :
				return _countries != null;
			case ELT_LANGUAGES :
				return _languages != null;
			default :
			break;
		}
		return false;
	}
	
	/**
	 * In both branches the two lists are handled before the two referenced datasets, an order that
	 * differs from the element numbers.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Traveller ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof Traveller)
			ref = (Traveller) oRef;

		dc.addCtxtElement(TRAVELLER_LIT);
		if (ref != null) {
			dc.addValueElement(GENDERCODE_LIT, _genderCode, ref._genderCode);
			dc.addValueElement(MARITALSTATUSCODE_LIT, _maritalStatusCode, ref._maritalStatusCode);
			dc.addValueElement(SPECIALNEEDS_LIT, _specialNeeds, ref._specialNeeds);
			dc.writeDiff(COUNTRIES_LIT, _countries, ref._countries);
			dc.writeDiff(LANGUAGES_LIT, _languages, ref._languages);
			dc.writeDiff(BIRTHDATE_LIT, _birthDate, ref._birthDate);
			dc.writeDiff(CHILDREN_LIT, _children, ref._children);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(GENDERCODE_LIT, _genderCode);
			dc.addValueElement(MARITALSTATUSCODE_LIT, _maritalStatusCode);
			dc.addValueElement(SPECIALNEEDS_LIT, _specialNeeds);
			if (_countries != null) 
				_countries.writeDiff(dc, null);
			if (_languages != null) 
				_languages.writeDiff(dc, null);
			// BirthDate and Children appear in the full listing only as references, not as inline
			// content.
			dc.addSubDatasetRef(BIRTHDATE_LIT, _birthDate);
			dc.addSubDatasetRef(CHILDREN_LIT, _children);
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Mirrors Details.loadElement, resolving reference ids in Details.this.dsLoadContainer, the
	 * container of the enclosing profile.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_GENDERCODE :
					_genderCode = ValueOrDataId;
					break;
				case ELT_MARITALSTATUSCODE :
					_maritalStatusCode = ValueOrDataId;
					break;
				case ELT_SPECIALNEEDS :
					_specialNeeds = ValueOrDataId;
					break;
				case ELT_BIRTHDATE :
					// For ValueOrDataId "5", BirthDate 5 is fetched from the profile's container
					// only if no BirthDate is present yet; a non-numeric id is reported by the
					// catch below and null is returned.
					if (_birthDate == null && Details.this.dsLoadContainer != null)
						_birthDate = (BirthDate)Details.this.dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.BirthDate",Integer.parseInt(ValueOrDataId),true);
					return getBirthDate();
				case ELT_CHILDREN :
					if (_children == null && Details.this.dsLoadContainer != null)
						_children = (Children)Details.this.dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Children",Integer.parseInt(ValueOrDataId),true);
					return getChildren();
				case ELT_COUNTRIES :
					return getCountries();
				case ELT_LANGUAGES :
					return getLanguages();
			}
		} catch (NumberFormatException ex) {
			System.out.println("[Traveller.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_GENDERCODE :
				_genderCode = null;
				break;
			case ELT_MARITALSTATUSCODE :
				_maritalStatusCode = null;
				break;
			case ELT_SPECIALNEEDS :
				_specialNeeds = null;
				break;
			case ELT_BIRTHDATE :
				_birthDate = null;
				break;
			case ELT_CHILDREN :
				_children = null;
				break;
			case ELT_COUNTRIES :
				_countries = null;
				break;
			case ELT_LANGUAGES :
				_languages = null;
			break;
		}
	}

	/**
	 * Unlike Details.clone, this neither looks itself up in the context nor registers itself
	 * there, so two clone calls for the same Traveller give two copies.
	 */
	public Traveller clone(DsCloneCtxt cc) {
		Traveller c = new Traveller();
		c._genderCode = _genderCode;
		c._maritalStatusCode = _maritalStatusCode;
		c._specialNeeds = _specialNeeds;
		if (_countries != null)
			c._countries = _countries.clone(cc);
		if (_languages != null)
			c._languages = _languages.clone(cc);
		// BirthDate and Children are copied only when a context is supplied; with cc null the copy
		// has neither.
		if (cc != null) {
			if (_birthDate != null)
				c._birthDate = (BirthDate)_birthDate.clone(cc);
			if (_children != null)
				c._children = (Children)_children.clone(cc);
		}
		return c;
	}

	/**
	 * BirthDate and Children are registered themselves and then recursed into; the two lists are
	 * only traversed for datasets among their items.
	 */
	public void addSubDatasets(DsContainer dc) {
		if (_birthDate != null) {
			dc.addDataset(_birthDate);
			_birthDate.addSubDatasets(dc);
		}
		if (_children != null) {
			dc.addDataset(_children);
			_children.addSubDatasets(dc);
		}
		if (_countries != null) 
			_countries.addSubDatasets(dc);
		if (_languages != null) 
			_languages.addSubDatasets(dc);
	}

	/**
	 * List of Country items keyed by an integer idx, corresponding to the Countries array in
	 * DS_DEFINITION.
	 */
	public class Countries extends DsList {

		private static final String STRUCT_NAME = "Countries";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "Country";

		public Countries() {
			// Passes the element name, key name, item name and a true flag to DsList, then sets
			// the item type to the same string DS_DEFINITION gives for Country.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Country");
		}

		/**
		 * Supplies a new empty Country whenever the base list needs a fresh item.
		 */
		protected DsArrayElement createItem() {
			return new Country();
		}

		/**
		 * Stores ds under key through addItem.
		 */
		public void setItem(int key, Country ds) {
			addItem(key, ds);
		}

		/**
		 * Passes CreateIfUndefined as true; clone below uses the two-argument form with false
		 * while walking the list.
		 */
		public Country getItem(int Key) {
			return (Country) getDsArrayItem(Key, true);
		}

		public Country getItem(int Key, boolean CreateIfUndefined) {
			return (Country) getDsArrayItem(Key, CreateIfUndefined);
		}

		/**
		 * Returns the container of the enclosing Details, so items loaded into this list resolve
		 * their references against the same container as the profile itself.
		 */
		public DsContainer getDsLoadContainer() {
			return Details.this.dsLoadContainer;
		}

		/**
		 * Copies when isDsArray is false or a context is given, and returns null when isDsArray is
		 * true and cc is null; Traveller.clone then leaves the copy's list null.
		 */
		public Countries clone(DsCloneCtxt cc) {
			if (!isDsArray || cc != null) {
				Countries c = new Countries();
				int sz = getSize();
				// Walks keys 0 to getSize()-1 and copies each present item under the same key: if
				// getItem(1, false) returns null, key 1 is skipped and the copy keeps 0 and 2 with
				// their original numbers.
				for (int i = 0; i < sz; i++) {
					Country itm = getItem(i, false);
					if (itm != null) 
						c.addItem(i, itm.clone(cc));
				}
				return c;
			} else
				return null;
		}
	}

	/**
	 * Same list pattern as Countries, holding Language items.
	 */
	public class Languages extends DsList {

		private static final String STRUCT_NAME = "Languages";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "Language";

		public Languages() {
			// The item type string matches the Language entry in DS_DEFINITION.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Language");
		}

		protected DsArrayElement createItem() {
			return new Language();
		}

		public void setItem(int key, Language ds) {
			addItem(key, ds);
		}

		public Language getItem(int Key) {
			return (Language) getDsArrayItem(Key, true);
		}

		public Language getItem(int Key, boolean CreateIfUndefined) {
			return (Language) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Details.this.dsLoadContainer;
		}

		public Languages clone(DsCloneCtxt cc) {
			if (!isDsArray || cc != null) {
				Languages c = new Languages();
				int sz = getSize();
				for (int i = 0; i < sz; i++) {
					Language itm = getItem(i, false);
					if (itm != null) 
						c.addItem(i, itm.clone(cc));
				}
				return c;
			} else
				return null;
		}
	}

}

/**
 * Two consent flags held as Boolean objects, so an unset flag (null) can be told apart from an
 * explicit false.
 */
public class Privacy extends DsStructure {

	/**
	* Data structure specific literals
	* 
	*/
	private static final String RECEIVEADVERTS_LIT = "ReceiveAdverts";
	private static final String TRANSFERDATA_LIT = "TransferData";

	public final int ELT_RECEIVEADVERTS = 0;
	public final int ELT_TRANSFERDATA = 1;
	/**
	 * -1 because both members are plain values.
	 */
	private final static int FIRST_STRUCT_IDX = -1;

	/**
	* Traveller is willing to receive adverts.
	* 
	*/

	private Boolean _receiveAdverts;

	/**
	* Traveller is willing to give data, which are inside the profile, to 
	* travel supplier.
	* 
	*/

	private Boolean _transferData;

	public Privacy() {
		super(new String[] { RECEIVEADVERTS_LIT, TRANSFERDATA_LIT }, FIRST_STRUCT_IDX);
	}

	/**
	* @return Boolean
	*/
	public Boolean getReceiveAdverts() {
		return getReceiveAdverts(true);
	}

	/**
	* @param initIfNull
	* @return Boolean
	*/
	public Boolean getReceiveAdverts(boolean initIfNull) {
		// An unset flag reads as Dataset.DEFAULT_BOOL when initIfNull is true, but that default is
		// not stored, so the flag stays undefined and writeDiff still works from null.
		if (initIfNull && _receiveAdverts == null) {
			return Dataset.DEFAULT_BOOL;
		} else
			return _receiveAdverts;
	}

	/**
	* @return Boolean
	*/
	public Boolean getTransferData() {
		return getTransferData(true);
	}

	/**
	* @param initIfNull
	* @return Boolean
	*/
	public Boolean getTransferData(boolean initIfNull) {
		if (initIfNull && _transferData == null) {
			return Dataset.DEFAULT_BOOL;
		} else
			return _transferData;
	}

	/**
	 * @param newVal
	 */
	public void setReceiveAdverts (Boolean newVal) {
		_receiveAdverts = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setTransferData (Boolean newVal) {
		_transferData = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_RECEIVEADVERTS :
				return _receiveAdverts != null;
			case ELT_TRANSFERDATA :
				return _transferData != null;
			default :
			break;
		}
		return false;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Privacy ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof Privacy)
			ref = (Privacy) oRef;

		dc.addCtxtElement(PRIVACY_LIT);
		if (ref != null) {
			// Both sides pass through Dataset.convert before reaching the context, and the full
			// listing below applies the same conversion.
			dc.addValueElement(RECEIVEADVERTS_LIT, Dataset.convert(_receiveAdverts), Dataset.convert(ref._receiveAdverts));
			dc.addValueElement(TRANSFERDATA_LIT, Dataset.convert(_transferData), Dataset.convert(ref._transferData));
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(RECEIVEADVERTS_LIT, Dataset.convert(_receiveAdverts));
			dc.addValueElement(TRANSFERDATA_LIT, Dataset.convert(_transferData));
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_RECEIVEADVERTS :
					// Only the exact text "1" gives TRUE; any other text, such as "0", "true" or
					// an empty string, gives FALSE.
					_receiveAdverts = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
					break;
				case ELT_TRANSFERDATA :
					_transferData = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
					break;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[Privacy.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_RECEIVEADVERTS :
				_receiveAdverts = null;
				break;
			case ELT_TRANSFERDATA :
				_transferData = null;
			break;
		}
	}

	/**
	 * Boolean values are immutable, so the copy shares them.
	 */
	public Privacy clone(DsCloneCtxt cc) {
		Privacy c = new Privacy();
		c._receiveAdverts = _receiveAdverts;
		c._transferData = _transferData;
		return c;
	}

}

/**
 * Two-code structure with the same shape and handling as CatalogHandout.
 */
public class ProspectRanking extends DsStructure {

	/**
	* Data structure specific literals
	* 
	*/
	private static final String TYPECODE_LIT = "TypeCode";
	private static final String CHANNELCODE_LIT = "ChannelCode";

	public final int ELT_TYPECODE = 0;
	public final int ELT_CHANNELCODE = 1;
	private final static int FIRST_STRUCT_IDX = -1;

	private String _typeCode;

	private String _channelCode;

	/**
	 * Names in element-number order: TypeCode is 0 and ChannelCode is 1.
	 */
	public ProspectRanking() {
		super(new String[] { TYPECODE_LIT, CHANNELCODE_LIT }, FIRST_STRUCT_IDX);
	}

	/**
	* @return String
	*/
	public String getTypeCode() {
		return getTypeCode(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getTypeCode(boolean initIfNull) {
		if (initIfNull && _typeCode == null) {
			return "";
		} else
			return _typeCode;
	}

	/**
	* @return String
	*/
	public String getChannelCode() {
		return getChannelCode(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getChannelCode(boolean initIfNull) {
		if (initIfNull && _channelCode == null) {
			return "";
		} else
			return _channelCode;
	}

	/**
	 * @param newVal
	 */
	public void setTypeCode (String newVal) {
		_typeCode = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setChannelCode (String newVal) {
		_channelCode = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_TYPECODE :
				return _typeCode != null;
			case ELT_CHANNELCODE :
				return _channelCode != null;
			default :
			break;
		}
		return false;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		ProspectRanking ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof ProspectRanking)
			ref = (ProspectRanking) oRef;

		dc.addCtxtElement(PROSPECTRANKING_LIT);
		if (ref != null) {
			dc.addValueElement(TYPECODE_LIT, _typeCode, ref._typeCode);
			dc.addValueElement(CHANNELCODE_LIT, _channelCode, ref._channelCode);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(TYPECODE_LIT, _typeCode);
			dc.addValueElement(CHANNELCODE_LIT, _channelCode);
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_TYPECODE :
					_typeCode = ValueOrDataId;
					break;
				case ELT_CHANNELCODE :
					_channelCode = ValueOrDataId;
					break;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[ProspectRanking.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_TYPECODE :
				_typeCode = null;
				break;
			case ELT_CHANNELCODE :
				_channelCode = null;
			break;
		}
	}

	public ProspectRanking clone(DsCloneCtxt cc) {
		ProspectRanking c = new ProspectRanking();
		c._typeCode = _typeCode;
		c._channelCode = _channelCode;
		return c;
	}

}

/**
 * Office codes for the profile plus a nested list of owner contacts.
 */
public class AdditionalInfo extends DsStructure {

	/**
	* Data structure specific literals
	* 
	*/
	private static final String CREATOROFFICE_LIT = "CreatorOffice";
	private static final String OWNEROFFICE_LIT = "OwnerOffice";
	private static final String OWNERCONTACTS_LIT = "OwnerContacts";

	public final int ELT_CREATOROFFICE = 0;
	public final int ELT_OWNEROFFICE = 1;
	public final int ELT_OWNERCONTACTS = 2;
	/**
	 * 2 because OwnerContacts, at index 2, follows the two strings.
	 */
	private final static int FIRST_STRUCT_IDX = 2;

	/**
	* Office which created this profile
	* 
	*/

	private String _creatorOffice;

	private String _ownerOffice;

	private OwnerContacts _ownerContacts;

	public AdditionalInfo() {
		super(new String[] { CREATOROFFICE_LIT, OWNEROFFICE_LIT, OWNERCONTACTS_LIT }, FIRST_STRUCT_IDX);
	}

	/**
	* @return String
	*/
	public String getCreatorOffice() {
		return getCreatorOffice(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getCreatorOffice(boolean initIfNull) {
		if (initIfNull && _creatorOffice == null) {
			return "";
		} else
			return _creatorOffice;
	}

	/**
	* @return String
	*/
	public String getOwnerOffice() {
		return getOwnerOffice(true);
	}

	/**
	* @param initIfNull
	* @return String
	*/
	public String getOwnerOffice(boolean initIfNull) {
		if (initIfNull && _ownerOffice == null) {
			return "";
		} else
			return _ownerOffice;
	}

	/**
	* @return OwnerContacts
	*/
	public OwnerContacts getOwnerContacts() {
		return getOwnerContacts(true);
	}

	/**
	* @param initIfNull
	* @return OwnerContacts
	*/
	public OwnerContacts getOwnerContacts(boolean initIfNull) {
		if (initIfNull && _ownerContacts == null) {
			_ownerContacts = new OwnerContacts();
		}
		return _ownerContacts;
	}

	/**
	 * @param newVal
	 */
	public void setCreatorOffice (String newVal) {
		_creatorOffice = newVal;
	}

	/**
	 * @param newVal
	 */
	public void setOwnerOffice (String newVal) {
		_ownerOffice = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_CREATOROFFICE :
				return _creatorOffice != null;
			case ELT_OWNEROFFICE :
				return _ownerOffice != null;
			case ELT_OWNERCONTACTS :
				return _ownerContacts != null;
			default :
			break;
		}
		return false;
	}
	
	/**
	 * Compares or lists the two office strings and then the OwnerContacts list, which is skipped
	 * in the full listing when absent.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		AdditionalInfo ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof AdditionalInfo)
			ref = (AdditionalInfo) oRef;

		dc.addCtxtElement(ADDITIONALINFO_LIT);
		if (ref != null) {
			dc.addValueElement(CREATOROFFICE_LIT, _creatorOffice, ref._creatorOffice);
			dc.addValueElement(OWNEROFFICE_LIT, _ownerOffice, ref._ownerOffice);
			dc.writeDiff(OWNERCONTACTS_LIT, _ownerContacts, ref._ownerContacts);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(CREATOROFFICE_LIT, _creatorOffice);
			dc.addValueElement(OWNEROFFICE_LIT, _ownerOffice);
			if (_ownerContacts != null) 
				_ownerContacts.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_CREATOROFFICE :
					_creatorOffice = ValueOrDataId;
					break;
				case ELT_OWNEROFFICE :
					_ownerOffice = ValueOrDataId;
					break;
				// Returns the existing or newly created list so incoming OwnerContact items are
				// added to it.
				case ELT_OWNERCONTACTS :
					return getOwnerContacts();
			}
		} catch (NumberFormatException ex) {
			System.out.println("[AdditionalInfo.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_CREATOROFFICE :
				_creatorOffice = null;
				break;
			case ELT_OWNEROFFICE :
				_ownerOffice = null;
				break;
			case ELT_OWNERCONTACTS :
				_ownerContacts = null;
			break;
		}
	}

	/**
	 * OwnerContacts is cloned with the same context; with no context and isDsArray set, the list
	 * clone returns null and the copy has no list.
	 */
	public AdditionalInfo clone(DsCloneCtxt cc) {
		AdditionalInfo c = new AdditionalInfo();
		c._creatorOffice = _creatorOffice;
		c._ownerOffice = _ownerOffice;
		if (_ownerContacts != null)
			c._ownerContacts = _ownerContacts.clone(cc);
		return c;
	}

	/**
	 * Only the list can hold datasets, so it is the only member traversed.
	 */
	public void addSubDatasets(DsContainer dc) {
		if (_ownerContacts != null) 
			_ownerContacts.addSubDatasets(dc);
	}

	/**
	 * List of OwnerContact items nested two levels below Details.
	 */
	public class OwnerContacts extends DsList {

		private static final String STRUCT_NAME = "OwnerContacts";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "OwnerContact";

		public OwnerContacts() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.OwnerContact");
		}

		protected DsArrayElement createItem() {
			return new OwnerContact();
		}

		public void setItem(int key, OwnerContact ds) {
			addItem(key, ds);
		}

		public OwnerContact getItem(int Key) {
			return (OwnerContact) getDsArrayItem(Key, true);
		}

		public OwnerContact getItem(int Key, boolean CreateIfUndefined) {
			return (OwnerContact) getDsArrayItem(Key, CreateIfUndefined);
		}

		/**
		 * Still reaches the outermost Details, because AdditionalInfo is itself an inner class of
		 * Details and Details.this resolves through that chain.
		 */
		public DsContainer getDsLoadContainer() {
			return Details.this.dsLoadContainer;
		}

		public OwnerContacts clone(DsCloneCtxt cc) {
			if (!isDsArray || cc != null) {
				OwnerContacts c = new OwnerContacts();
				int sz = getSize();
				for (int i = 0; i < sz; i++) {
					OwnerContact itm = getItem(i, false);
					if (itm != null) 
						c.addItem(i, itm.clone(cc));
				}
				return c;
			} else
				return null;
		}
	}

}

/**
 * Links to other profiles, kept as two lists: RelationshipWithID items under ProfileIDs and
 * RelationshipWithName items under ProfileNames.
 */
public class LinkedProfiles extends DsStructure {

	/**
	* Data structure specific literals
	* 
	*/
	private static final String PROFILEIDS_LIT = "ProfileIDs";
	private static final String PROFILENAMES_LIT = "ProfileNames";

	public final int ELT_PROFILEIDS = 0;
	public final int ELT_PROFILENAMES = 1;
	/**
	 * 0 because both members are lists.
	 */
	private final static int FIRST_STRUCT_IDX = 0;

	private ProfileIDs _profileIDs;

	private ProfileNames _profileNames;

	public LinkedProfiles() {
		super(new String[] { PROFILEIDS_LIT, PROFILENAMES_LIT }, FIRST_STRUCT_IDX);
	}

	/**
	* @return ProfileIDs
	*/
	public ProfileIDs getProfileIDs() {
		return getProfileIDs(true);
	}

	/**
	* @param initIfNull
	* @return ProfileIDs
	*/
	public ProfileIDs getProfileIDs(boolean initIfNull) {
		if (initIfNull && _profileIDs == null) {
			_profileIDs = new ProfileIDs();
		}
		return _profileIDs;
	}

	/**
	* @return ProfileNames
	*/
	public ProfileNames getProfileNames() {
		return getProfileNames(true);
	}

	/**
	* @param initIfNull
	* @return ProfileNames
	*/
	public ProfileNames getProfileNames(boolean initIfNull) {
		if (initIfNull && _profileNames == null) {
			_profileNames = new ProfileNames();
		}
		return _profileNames;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_PROFILEIDS :
				return _profileIDs != null;
			case ELT_PROFILENAMES :
				return _profileNames != null;
			default :
			break;
		}
		return false;
	}
	
	/**
	 * Holds no values of its own; only the two lists are compared or listed.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		LinkedProfiles ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof LinkedProfiles)
			ref = (LinkedProfiles) oRef;

		dc.addCtxtElement(LINKEDPROFILES_LIT);
		if (ref != null) {
			dc.writeDiff(PROFILEIDS_LIT, _profileIDs, ref._profileIDs);
			dc.writeDiff(PROFILENAMES_LIT, _profileNames, ref._profileNames);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			if (_profileIDs != null) 
				_profileIDs.writeDiff(dc, null);
			if (_profileNames != null) 
				_profileNames.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Both members are lists, so each branch returns the list for its items, and nothing here
	 * parses a number.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_PROFILEIDS :
					return getProfileIDs();
				case ELT_PROFILENAMES :
					return getProfileNames();
			}
		} catch (NumberFormatException ex) {
			System.out.println("[LinkedProfiles.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_PROFILEIDS :
				_profileIDs = null;
				break;
			case ELT_PROFILENAMES :
				_profileNames = null;
			break;
		}
	}

	/**
	 * Each list is cloned with the same context; a list clone returning null leaves that list
	 * absent in the copy.
	 */
	public LinkedProfiles clone(DsCloneCtxt cc) {
		LinkedProfiles c = new LinkedProfiles();
		if (_profileIDs != null)
			c._profileIDs = _profileIDs.clone(cc);
		if (_profileNames != null)
			c._profileNames = _profileNames.clone(cc);
		return c;
	}

	public void addSubDatasets(DsContainer dc) {
		if (_profileIDs != null) 
			_profileIDs.addSubDatasets(dc);
		if (_profileNames != null) 
			_profileNames.addSubDatasets(dc);
	}

	/**
	 * List of RelationshipWithID items; its items resolve references through the outer profile's
	 * container.
	 */
	public class ProfileIDs extends DsList {

		private static final String STRUCT_NAME = "ProfileIDs";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "RelationshipWithID";

		public ProfileIDs() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID");
		}

		protected DsArrayElement createItem() {
			return new RelationshipWithID();
		}

		public void setItem(int key, RelationshipWithID ds) {
			addItem(key, ds);
		}

		public RelationshipWithID getItem(int Key) {
			return (RelationshipWithID) getDsArrayItem(Key, true);
		}

		public RelationshipWithID getItem(int Key, boolean CreateIfUndefined) {
			return (RelationshipWithID) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Details.this.dsLoadContainer;
		}

		public ProfileIDs clone(DsCloneCtxt cc) {
			if (!isDsArray || cc != null) {
				ProfileIDs c = new ProfileIDs();
				int sz = getSize();
				for (int i = 0; i < sz; i++) {
					RelationshipWithID itm = getItem(i, false);
					if (itm != null) 
						c.addItem(i, itm.clone(cc));
				}
				return c;
			} else
				return null;
		}
	}

	/**
	 * List of RelationshipWithName items, built the same way as ProfileIDs.
	 */
	public class ProfileNames extends DsList {

		private static final String STRUCT_NAME = "ProfileNames";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "RelationshipWithName";

		public ProfileNames() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName");
		}

		protected DsArrayElement createItem() {
			return new RelationshipWithName();
		}

		public void setItem(int key, RelationshipWithName ds) {
			addItem(key, ds);
		}

		public RelationshipWithName getItem(int Key) {
			return (RelationshipWithName) getDsArrayItem(Key, true);
		}

		public RelationshipWithName getItem(int Key, boolean CreateIfUndefined) {
			return (RelationshipWithName) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Details.this.dsLoadContainer;
		}

		public ProfileNames clone(DsCloneCtxt cc) {
			if (!isDsArray || cc != null) {
				ProfileNames c = new ProfileNames();
				int sz = getSize();
				for (int i = 0; i < sz; i++) {
					RelationshipWithName itm = getItem(i, false);
					if (itm != null) 
						c.addItem(i, itm.clone(cc));
				}
				return c;
			} else
				return null;
		}
	}

}

/**
 * Top-level list of BankAccount items keyed by idx, with Details.this in getDsLoadContainer
 * referring to the profile that owns it.
 */
public class BankAccounts extends DsList {

	private static final String STRUCT_NAME = "BankAccounts";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "BankAccount";

	public BankAccounts() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.BankAccount");
	}

	protected DsArrayElement createItem() {
		return new BankAccount();
	}

	public void setItem(int key, BankAccount ds) {
		addItem(key, ds);
	}

	public BankAccount getItem(int Key) {
		return (BankAccount) getDsArrayItem(Key, true);
	}

	public BankAccount getItem(int Key, boolean CreateIfUndefined) {
		return (BankAccount) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	/**
	 * Called from Details.clone; a null result there leaves the copy's _bankAccounts null.
	 */
	public BankAccounts clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			BankAccounts c = new BankAccounts();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				BankAccount itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List of CustomerNumber items keyed by idx, handled like BankAccounts.
 */
public class CustomerNumbers extends DsList {

	private static final String STRUCT_NAME = "CustomerNumbers";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "CustomerNumber";

	public CustomerNumbers() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.CustomerNumber");
	}

	protected DsArrayElement createItem() {
		return new CustomerNumber();
	}

	public void setItem(int key, CustomerNumber ds) {
		addItem(key, ds);
	}

	public CustomerNumber getItem(int Key) {
		return (CustomerNumber) getDsArrayItem(Key, true);
	}

	public CustomerNumber getItem(int Key, boolean CreateIfUndefined) {
		return (CustomerNumber) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public CustomerNumbers clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			CustomerNumbers c = new CustomerNumbers();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				CustomerNumber itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List of TripType items keyed by idx.
 */
public class TripTypes extends DsList {

	private static final String STRUCT_NAME = "TripTypes";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "TripType";

	public TripTypes() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.TripType");
	}

	protected DsArrayElement createItem() {
		return new TripType();
	}

	public void setItem(int key, TripType ds) {
		addItem(key, ds);
	}

	public TripType getItem(int Key) {
		return (TripType) getDsArrayItem(Key, true);
	}

	public TripType getItem(int Key, boolean CreateIfUndefined) {
		return (TripType) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public TripTypes clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			TripTypes c = new TripTypes();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				TripType itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List of Address items keyed by idx.
 */
public class Addresses extends DsList {

	private static final String STRUCT_NAME = "Addresses";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "Address";

	public Addresses() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Address");
	}

	protected DsArrayElement createItem() {
		return new Address();
	}

	public void setItem(int key, Address ds) {
		addItem(key, ds);
	}

	public Address getItem(int Key) {
		return (Address) getDsArrayItem(Key, true);
	}

	public Address getItem(int Key, boolean CreateIfUndefined) {
		return (Address) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public Addresses clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			Addresses c = new Addresses();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				Address itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List of Contact items keyed by idx.
 */
public class Contacts extends DsList {

	private static final String STRUCT_NAME = "Contacts";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "Contact";

	public Contacts() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Contact");
	}

	protected DsArrayElement createItem() {
		return new Contact();
	}

	public void setItem(int key, Contact ds) {
		addItem(key, ds);
	}

	public Contact getItem(int Key) {
		return (Contact) getDsArrayItem(Key, true);
	}

	public Contact getItem(int Key, boolean CreateIfUndefined) {
		return (Contact) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public Contacts clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			Contacts c = new Contacts();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				Contact itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List of Document items keyed by idx.
 */
public class Documents extends DsList {

	private static final String STRUCT_NAME = "Documents";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "Document";

	public Documents() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Document");
	}

	protected DsArrayElement createItem() {
		return new Document();
	}

	public void setItem(int key, Document ds) {
		addItem(key, ds);
	}

	public Document getItem(int Key) {
		return (Document) getDsArrayItem(Key, true);
	}

	public Document getItem(int Key, boolean CreateIfUndefined) {
		return (Document) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public Documents clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			Documents c = new Documents();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				Document itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List of Hobby items keyed by idx.
 */
public class Hobbies extends DsList {

	private static final String STRUCT_NAME = "Hobbies";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "Hobby";

	public Hobbies() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Hobby");
	}

	protected DsArrayElement createItem() {
		return new Hobby();
	}

	public void setItem(int key, Hobby ds) {
		addItem(key, ds);
	}

	public Hobby getItem(int Key) {
		return (Hobby) getDsArrayItem(Key, true);
	}

	public Hobby getItem(int Key, boolean CreateIfUndefined) {
		return (Hobby) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public Hobbies clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			Hobbies c = new Hobbies();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				Hobby itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List of Card items keyed by idx.
 */
public class Cards extends DsList {

	private static final String STRUCT_NAME = "Cards";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "Card";

	public Cards() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.Card");
	}

	protected DsArrayElement createItem() {
		return new Card();
	}

	public void setItem(int key, Card ds) {
		addItem(key, ds);
	}

	public Card getItem(int Key) {
		return (Card) getDsArrayItem(Key, true);
	}

	public Card getItem(int Key, boolean CreateIfUndefined) {
		return (Card) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public Cards clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			Cards c = new Cards();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				Card itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * List whose items are CustomizableCategory objects.
 */
public class Categories extends DsList {

	private static final String STRUCT_NAME = "Categories";
	private static final String KEY_NAME = "idx";
	/**
	 * The item element name is CCategory while the Java type is CustomizableCategory; it matches
	 * the DatasetRef name in DS_DEFINITION.
	 */
	private static final String ITEM_NAME = "CCategory";

	public Categories() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory");
	}

	protected DsArrayElement createItem() {
		return new CustomizableCategory();
	}

	public void setItem(int key, CustomizableCategory ds) {
		addItem(key, ds);
	}

	public CustomizableCategory getItem(int Key) {
		return (CustomizableCategory) getDsArrayItem(Key, true);
	}

	public CustomizableCategory getItem(int Key, boolean CreateIfUndefined) {
		return (CustomizableCategory) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	public Categories clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			Categories c = new Categories();
			int sz = getSize();
			for (int i = 0; i < sz; i++) {
				CustomizableCategory itm = getItem(i, false);
				if (itm != null) 
					c.addItem(i, itm.clone(cc));
			}
			return c;
		} else
			return null;
	}
}

/**
 * The one map-typed member: items are keyed by strings instead of integer positions, matching type
 * map in DS_DEFINITION, although KEY_NAME is still idx.
 */
public class PriceSchemes extends DsMap {

	private static final String STRUCT_NAME = "PriceSchemes";
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "PriceScheme";

	public PriceSchemes() {
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.PriceScheme");
	}

	protected DsArrayElement createItem() {
		return new PriceScheme();
	}

	/**
	 * Keys are strings, so setting an existing key stores ds under that same key through addItem.
	 */
	public void setItem(String key, PriceScheme ds) {
		addItem(key, ds);
	}

	/**
	 * Passes CreateIfUndefined as true, just like the integer-keyed lists.
	 */
	public PriceScheme getItem(String Key) {
		return (PriceScheme) getDsArrayItem(Key, true);
	}

	public PriceScheme getItem(String Key, boolean CreateIfUndefined) {
		return (PriceScheme) getDsArrayItem(Key, CreateIfUndefined);
	}

	public DsContainer getDsLoadContainer() {
		return Details.this.dsLoadContainer;
	}

	/**
	 * A map has no position range to walk, so the copy enumerates the keys of items and clones
	 * each present item under the same key.
	 */
	public PriceSchemes clone(DsCloneCtxt cc) {
		if (!isDsArray || cc != null) {
			PriceSchemes c = new PriceSchemes();
			// When items is null the copy is returned empty.
			if (items != null) {
				Enumeration keys = items.keys();
				while (keys.hasMoreElements()) {
					String key = (String)keys.nextElement();
					// A null key is skipped and never copied.
					if (key == null)
						continue;
					PriceScheme itm = (PriceScheme)items.get(key);
					if (itm != null) 
						c.addItem(key, itm.clone(cc));
				}
			}
			return c;
		} else
			return null;
	}
}

}
