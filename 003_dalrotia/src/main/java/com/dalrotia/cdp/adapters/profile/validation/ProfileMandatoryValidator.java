/*
 * Checks profile and search requests for required data and throws ProfileMandatoryMissingException
 * when something is absent. The two large profile validators and the small record-locator
 * validators collect error codes into one list and throw once at the end, so a caller sees every
 * missing element together. The other validators throw at the first failing check with a single
 * code. Two profile validators are driven by a FieldProperties list: the position of each record
 * picks which validator looks at it, and its numeric ID picks the check. Per-row checks for cards,
 * documents, addresses, contacts, bank accounts and customer numbers go through the private
 * isEmptyRow/isEmptyRows and checkMandatoryGroup overloads, which add codes to the list passed in
 * by the caller.
 */
package com.dalrotia.cdp.adapters.profile.validation;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.FieldPropertiesRecord;
import com.dalrotia.cdp.domain.profile.SubsetCriteria;
import com.dalrotia.cdp.domain.profile.lists.CategoryList;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;
import com.dalrotia.cdp.domain.profile.lists.HobbyList;
import com.dalrotia.cdp.domain.profile.lists.TripTypeList;
import com.dalrotia.cdp.domain.profile.traveller.Address;
import com.dalrotia.cdp.domain.profile.traveller.BankAccount;
import com.dalrotia.cdp.domain.profile.traveller.BirthDate;
import com.dalrotia.cdp.domain.profile.traveller.Card;
import com.dalrotia.cdp.domain.profile.traveller.Contact;
import com.dalrotia.cdp.domain.profile.traveller.Country;
import com.dalrotia.cdp.domain.profile.traveller.CustomerNumber;
import com.dalrotia.cdp.domain.profile.traveller.Document;
import com.dalrotia.cdp.domain.profile.traveller.Language;
import com.dalrotia.cdp.domain.profile.traveller.PriceScheme;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every member is static and there is no instance state; the only state shared between methods is
 * the missingElements list that a validator creates and passes into the private helpers. A code is
 * added only after a contains check, so a code appears at most once in a thrown list however many
 * rows fail.
 */
public class ProfileMandatoryValidator {
	
	// This is a value used internally know what is the highest traveller element
	// which could be unmandatory.
	private final static int HIGHEST_TRAVELLER_PROFILE_ELEMENT_NUMBER = 90;
	
	// This is used internally to carry the Air Fee Model Id
	private final static String APP_AIR_FEE_MODEL = "SFM";
	/**
	 * Both fee model ids are used as lookup keys into aProfile.getPriceSchemes() by cases 591 and
	 * 592 of validateForCreateOrUpdate2; a scheme that is not found counts as missing, the same as
	 * one whose reference is empty.
	 */
	private final static String APP_GENERIC_FEE_MODEL = "GFM";
	
	// This is used internally to indicate that the traveler gender is unknown
    private static final String GENDER_UNKNOWN = "U";
	
	
/**
 * Verify that all necessary mandatory information is provided.
 * @param aProfile Profile details for Traveller to update to CDP
 * @throws ProfileMandatoryMissingException
 */	
    public static void validateForCreateOrUpdate(Details aProfile, boolean isUpdate) throws ProfileMandatoryMissingException
    {
    	// Codes gather here instead of throwing at the first failure, so one exception reports
    	// every missing element; the raw list holds String codes and is what the exception is
    	// built from at the end.
    	ArrayList missingElements = new ArrayList();
		// A null profile is rejected at once with E266 alone, because every later check calls
		// getters on the profile.
		if (aProfile == null)
		{
			throw new ProfileMandatoryMissingException("E266");
		}
		// On an update the record locator and the version number must both be present; null and
		// empty string both count as missing, so an update with neither adds E258 and E259. On a
		// create these two are not checked.
		if (isUpdate)
		{
			String recordLocator = aProfile.getIdentifier().getRecordLocator();
			if ((recordLocator == null || recordLocator.length() == 0) && !missingElements.contains("E258"))
				missingElements.add("E258");
			String versionNbr = aProfile.getIdentifier().getMsgCtxt().getVersionNumber();
			if ((versionNbr == null || versionNbr.length() == 0) && !missingElements.contains("E259"))
				missingElements.add("E259");
		}
		// Surname and first name are required on every call, create or update. The string getters
		// here are used without null checks, so they must return an empty string, not null, when a
		// value is absent.
		if (aProfile.getName().getSurname().length() == 0 && !missingElements.contains("E256"))
			missingElements.add("E256");
		if (aProfile.getName().getFirstName().length() == 0 && !missingElements.contains("E257"))
			missingElements.add("E257");
		// The catalog handout description is required only when a contact-by code is given: a
		// non-empty contact-by code with an empty description adds E268, while both empty adds
		// nothing.
		if (aProfile.getCatalogHandout().getDescription().length() == 0
			&& aProfile.getCatalogHandout().getContactByCode().length() > 0 && !missingElements.contains("E268"))
			missingElements.add("E268");
		// With no gender code, E205 is added only if some other personal detail is filled: special
		// needs, a real birth date, a country or language with a code, a number of children, a
		// child birth date or a marital status. A profile with no gender and none of these details
		// passes this block.
		if (aProfile.getTraveller().getGenderCode().length() == 0)
		{
			// These size tests only decide whether the lists below are scanned at all; the scans
			// themselves run up to getSize() and look at each item.
			boolean countriesExist = aProfile.getTraveller().getCountries().getSize(true) > 0;
			boolean languagesExist = aProfile.getTraveller().getLanguages().getSize(true) > 0;
			boolean childbirtdatesExist = aProfile.getTraveller().getChildren().getBirthDates().getSize(true) > 0;
			
			boolean countryCodeExist = false;
			boolean languagesCodeExist = false;
			boolean birtdateExist = false;
			if (countriesExist)
			{
				// The scan stops at the first country with a non-empty code; null entries are
				// skipped and leave the flag as it was, so a null after a match cannot clear it.
				for (int j = 0; j < aProfile.getTraveller().getCountries().getSize(); j++)
				{
					Country country = aProfile.getTraveller().getCountries().getItem(j);
					if (country != null)
					{
						countryCodeExist = country.getCode().length() > 0;
					}
					if (countryCodeExist)
						break;
				}
			}
			// Same first-match scan as for countries, here over the traveller's languages.
			if (languagesExist)
			{
				for (int j = 0; j < aProfile.getTraveller().getLanguages().getSize(); j++)
				{
					Language language = aProfile.getTraveller().getLanguages().getItem(j);
					if (language != null)
					{
						languagesCodeExist = language.getCode().length() > 0;
					}
					if (languagesCodeExist)
						break;
				}
			}

			// A child birth date counts as set only if its value is non-empty and differs from the
			// value of Dataset.DEFAULT_DATE; a date holding exactly the default value is treated
			// the same as an empty one.
			if (childbirtdatesExist)
			{
				for (int j = 0; j < aProfile.getTraveller().getChildren().getBirthDates().getSize(); j++)
				{
					BirthDate birthDate = aProfile.getTraveller().getChildren().getBirthDates().getItem(j);
					if (birthDate != null)
					{
						if (birthDate != null)
						{
							birtdateExist = !(birthDate.getDate().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
									birthDate.getDate().getValue().length() > 0;
						}
					}
					if (birtdateExist)
						break;
				}
			}
			
			// The traveller's own birth date uses the same rule as the child dates: both non-empty
			// and not equal to the default date value are needed for it to count.
			if ((aProfile.getTraveller().getSpecialNeeds().length() > 0
				|| (!aProfile.getTraveller().getBirthDate().getDate().getValue().equals(Dataset.DEFAULT_DATE.getValue())
					&& aProfile.getTraveller().getBirthDate().getDate().getValue().length() > 0)
				|| countryCodeExist
				|| languagesCodeExist
				|| aProfile.getTraveller().getChildren().getNumberOfChildren().length() > 0
				|| birtdateExist
				|| aProfile.getTraveller().getMaritalStatusCode().length() > 0)
					&& !missingElements.contains("E205"))
				missingElements.add("E205");
		}
		// A set child birth date with an empty number of children adds E203. The loop keeps going
		// after the first set date, but the contains check keeps the code from being added twice.
		if (aProfile.getTraveller().getChildren().getNumberOfChildren().length() == 0
			&& aProfile.getTraveller().getChildren().getBirthDates().getSize(true) > 0)
		{
			for (int i = 0; i < aProfile.getTraveller().getChildren().getBirthDates().getSize(); i++)
			{
				BirthDate birthDate = aProfile.getTraveller().getChildren().getBirthDates().getItem(i);
				if (birthDate != null
					&& !birthDate.getDate().getValue().equals(Dataset.DEFAULT_DATE.getValue())
					&& birthDate.getDate().getValue().length() > 0
					&& !missingElements.contains("E203"))
					missingElements.add("E203");
			}
		}
		// A bank account row must carry both number and bank code once anything in it is filled.
		// Example: a row with only a holder name adds E214 and E218; a row with number and bank
		// code passes; a wholly empty row adds nothing.
		if (aProfile.getBankAccounts().getSize(true) > 0)
		{
			for (int i = 0; i < aProfile.getBankAccounts().getSize(); i++)
			{
				BankAccount bankAccount = aProfile.getBankAccounts().getItem(i);
				if (bankAccount != null)
				{
					// Because && binds tighter than ||, each date clause reads as one unit, "begin
					// (or end) is not the default date and is non-empty", inside the chain of OR
					// tests.
					if ((bankAccount.getNumber().length() == 0 || bankAccount.getBank().getCode().length() == 0)
						&& (bankAccount.getHolderName().length() > 0 || bankAccount.getBank().getCode().length() > 0
							|| bankAccount.getBank().getName().length() > 0 || bankAccount.getBank().getCity().length() > 0
							|| bankAccount.getNumber().length() > 0
							|| !(bankAccount.getDirectDebitValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
									bankAccount.getDirectDebitValidity().getBegin().getValue().length() > 0
							|| !(bankAccount.getDirectDebitValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
									bankAccount.getDirectDebitValidity().getEnd().getValue().length() > 0))
					{
						if (bankAccount.getNumber().length() == 0 && !missingElements.contains("E214"))
							missingElements.add("E214");
						if (bankAccount.getBank().getCode().length() == 0 && !missingElements.contains("E218"))
							missingElements.add("E218");
					}
				}
			}
		}
		// Each customer number is checked against three triggers: a type code or number, a
		// description, or a set validity date. Any of them makes both type code and number
		// required, so a row with only a description adds E222 and E223.
		if (aProfile.getCustomerNumbers().getSize(true) > 0)
		{
			for (int i = 0; i < aProfile.getCustomerNumbers().getSize() ; i++)
			{
				CustomerNumber customerNumber = aProfile.getCustomerNumbers().getItem(i);
				if (customerNumber != null)
				{
					if (customerNumber.getTypeCode().length() > 0
						|| customerNumber.getNumber().length() > 0)
					{
						if (customerNumber.getTypeCode().length() == 0 && !missingElements.contains("E222"))
							missingElements.add("E222");
						if (customerNumber.getNumber().length() == 0 && !missingElements.contains("E223"))
							missingElements.add("E223");
					}
					if (customerNumber.getDescription().length() > 0)
					{
						if (customerNumber.getTypeCode().length() == 0 && !missingElements.contains("E222"))
							missingElements.add("E222");
						if (customerNumber.getNumber().length() == 0 && !missingElements.contains("E223"))
							missingElements.add("E223");
					}
					// As in the bank account check, && groups each date test before the ||, so a
					// validity date counts only when it is non-empty and differs from the default
					// date.
					if (!(customerNumber.getValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
								customerNumber.getValidity().getBegin().getValue().length() > 0
						|| !(customerNumber.getValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
								customerNumber.getValidity().getEnd().getValue().length() > 0)
					{
						if (customerNumber.getTypeCode().length() == 0 && !missingElements.contains("E222"))
							missingElements.add("E222");
						if (customerNumber.getNumber().length() == 0 && !missingElements.contains("E223"))
							missingElements.add("E223");
					}
				}
			}
		}
		if (aProfile.getAddresses().getSize(true) > 0)
		{
			for (int i = 0; i < aProfile.getAddresses().getSize(); i++)
			{
				Address address = aProfile.getAddresses().getItem(i);
				if (address != null)
				{
					if ((address.getLine1().length() == 0 || address.getTypeCode().length() == 0)
						&& (address.getTypeCode().length() > 0 || address.getLine1().length() > 0
							|| address.getLine2().length() > 0 || address.getPostalCode().length() > 0
							|| address.getRegion().length() > 0 || address.getCityName().length() > 0
							|| address.getCountry().getCode().length() > 0 || address.getLocation().length() > 0
							|| address.getIsPreferred()))
					{
						if (address.getLine1().length() == 0 && !missingElements.contains("E228"))
							missingElements.add("E228");
						if (address.getTypeCode().length() == 0 && !missingElements.contains("E229"))
							missingElements.add("E229");
					}
				}
			}
		}
		// A document needs both type code and number when either of them is given, and also when
		// issue place, issue country or a validity date is set; a row with only an issue place
		// adds E253 and E251.
		if (aProfile.getDocuments().getSize(true) > 0)
		{
			for (int i = 0; i < aProfile.getDocuments().getSize(); i++)
			{
				Document document = aProfile.getDocuments().getItem(i);
				if (document != null)
				{
					if (document.getTypeCode().length() > 0
						|| document.getNumber().length() > 0)
					{
						if (document.getTypeCode().length() == 0 && !missingElements.contains("E253"))
							missingElements.add("E253");
						if (document.getNumber().length() == 0 && !missingElements.contains("E251"))
							missingElements.add("E251");
					}
					if (document.getIssuePlace().length() > 0
						|| document.getIssueCountry().getCode().length() > 0
						|| !(document.getValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
								document.getValidity().getBegin().getValue().length() > 0
						|| !(document.getValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
								document.getValidity().getEnd().getValue().length() > 0)
					{
						if (document.getTypeCode().length() == 0 && !missingElements.contains("E253"))
							missingElements.add("E253");
						if (document.getNumber().length() == 0 && !missingElements.contains("E251"))
							missingElements.add("E251");
					}
				}
			}
		}
		// For each contact, E234 is added when the type code is empty but phone parts, email or
		// the preferred flag are set, and E235 when phone prefix parts are given without a
		// telephone number.
		if (aProfile.getContacts().getSize(true) > 0)
		{
			Details.Contacts contacts = aProfile.getContacts();
			for (int i = 0; i < contacts.getSize(); i++)
			{
				Contact contact = contacts.getItem(i);
				if (contact != null)
				{
					if (contact.getTypeCode().length() == 0
							&& (contact.getTelephone().getInternationalDialCode().length() > 0
								|| contact.getTelephone().getLocalPrefixCode().length() > 0
								|| contact.getTelephone().getAreaCode().length() > 0
								|| contact.getTelephone().getNumber().length() > 0
								|| contact.getEmail().length() > 0
								|| contact.getIsPreferred())
							&& !missingElements.contains("E234"))
						missingElements.add("E234");
					if (contact.getTelephone().getNumber().length() == 0
							&& (contact.getTelephone().getInternationalDialCode().length() > 0
								|| contact.getTelephone().getLocalPrefixCode().length() > 0
								|| contact.getTelephone().getAreaCode().length() > 0)
							&& !missingElements.contains("E235"))
						missingElements.add("E235");
					// The type code decides which value is required: codes 3, 4, BMT, FXB, FXP and
					// PMT need a telephone number (E235), EMB and EMP need an email (E269), INT
					// needs an email (E270) and MIS needs an email (E271). An empty type code
					// matches none of them.
					String typeCode = contact.getTypeCode();
					if ((typeCode.equals("3")
							|| typeCode.equals("4")
							|| typeCode.equals("BMT")
							|| typeCode.equals("FXB")
							|| typeCode.equals("FXP")
							|| typeCode.equals("PMT"))
						&& contact.getTelephone().getNumber().length() == 0
						&& !missingElements.contains("E235"))
						missingElements.add("E235");
					if ((typeCode.equals("EMB")
							|| typeCode.equals("EMP"))
						&& contact.getEmail().length() == 0
						&& !missingElements.contains("E269"))
						missingElements.add("E269");
					if (typeCode.equals("INT")
						&& contact.getEmail().length() == 0
						&& !missingElements.contains("E270"))
						missingElements.add("E270");
					if (typeCode.equals("MIS")
						&& contact.getEmail().length() == 0
						&& !missingElements.contains("E271"))
						missingElements.add("E271");
				}
			}
		}
		// Each card is read field by field; the four date flags are worked out once per card and
		// reused by the tests below.
		if (aProfile.getCards().getSize(true) > 0)
		{
			for (int i = 0; i < aProfile.getCards().getSize(); i++)
			{
				Card card = aProfile.getCards().getItem(i);
				if (card != null)
				{
					// A card date counts as set only when its value is non-empty and not equal to
					// Dataset.DEFAULT_DATE's value.
					boolean isBeginDateSet = !(card.getValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					card.getValidityDate().getBegin().getValue().length() > 0;
					boolean isEndDateSet = !(card.getValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					card.getValidityDate().getEnd().getValue().length() > 0;
					boolean isSignatureBeginDateSet = !(card.getSignatureOnFileValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					card.getSignatureOnFileValidityDate().getBegin().getValue().length() > 0;
					boolean isSignatureEndDateSet = !(card.getSignatureOnFileValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					card.getSignatureOnFileValidityDate().getEnd().getValue().length() > 0;
					
					// A card with no type code but any other field filled, or any of the four
					// dates set, adds E243.
					if (card.getTypeCode().length() == 0
						&& (card.getCompanyCode().length() > 0
							|| card.getIssuer().length() > 0
							|| card.getNumber().length() > 0
							|| card.getSequenceNumber().length() > 0
							|| card.getHolderName().length() > 0
							|| card.getIsSignatureOnFile()
							|| isBeginDateSet
							|| isEndDateSet
							|| isSignatureBeginDateSet
							|| isSignatureEndDateSet)
						&& card.getTypeCode().length() == 0
						&& !missingElements.contains("E243"))
						missingElements.add("E243");
					// A card of type CRE must carry a number (E239), a company code (E241) and a
					// validity end date (E246).
					if (card.getTypeCode().equals("CRE"))
					{
						if (card.getNumber().length() == 0
							&& !missingElements.contains("E239"))
							missingElements.add("E239");
						if (card.getCompanyCode().length() == 0
								&& !missingElements.contains("E241"))
							missingElements.add("E241");
						if (!isEndDateSet
							&& !missingElements.contains("E246"))
							missingElements.add("E246");
					}
					// For a card of any type, a validity begin date without an end date adds E246;
					// the contains check keeps it single if the CRE test above already added it.
					if ((isBeginDateSet)
							&& !isEndDateSet
							&& !missingElements.contains("E246"))
							missingElements.add("E246");
					if ((card.getTypeCode().length() > 0
							|| card.getDescription().length() > 0)
							&& card.getTypeCode().length() == 0
							&& !missingElements.contains("E243"))
						missingElements.add("E243");
				}
			}
		}
		// Throwing only after every section has run is what lets the caller receive all missing
		// codes in one exception.
		if (!missingElements.isEmpty())
		{
			throw new ProfileMandatoryMissingException(missingElements);
		}
    }
    
    /**
     * Validates a group profile against a FieldProperties list. Each record at position 91 or
     * later in the list whose isMandatory flag is set has its numeric ID matched against a switch,
     * and the matching check adds a code when the required value is absent. Records at positions 0
     * to 90 are left to validateForCreateOrUpdate2.
     */
    public static void validateForCreateOrUpdateForGroup(FieldProperties aFieldProperties, Details aProfile, boolean isUpdate)
    throws ProfileMandatoryMissingException
    {
    	ArrayList missingElements = new ArrayList();
		if (aProfile == null)
		{
			throw new ProfileMandatoryMissingException("E266");
		}
		// Same update-only rule as for single profiles: record locator and version number must
		// both be non-empty.
		if (isUpdate)
		{
			String recordLocator = aProfile.getIdentifier().getRecordLocator();
			if ((recordLocator == null || recordLocator.length() == 0) && !missingElements.contains("E258"))
				missingElements.add("E258");
			String versionNbr = aProfile.getIdentifier().getMsgCtxt().getVersionNumber();
			if ((versionNbr == null || versionNbr.length() == 0) && !missingElements.contains("E259"))
				missingElements.add("E259");
		}
		// Only the fields after the traveller elements are checked for a group profile

        FieldProperties.FieldPropertiesArray fields  = aFieldProperties.getFieldPropertiesArray();
        // A null field array is treated as zero records, so no field checks run and only the
        // update checks can fail; aFieldProperties itself is dereferenced here and must not be
        // null.
        int nbr = fields==null ? 0 : fields.getSize();
        // count starts at -1 so that the first record has position 0 after the increment. With the
        // limit at 90, positions 0 to 90 (the first 91 records) are skipped here; it is the
        // record's position in the list, not its ID, that decides this.
        int count = -1;
        if (nbr > 0)
        {
            Iterator list = fields.getItems();
            while (list.hasNext())
            {
                FieldPropertiesRecord field = (FieldPropertiesRecord) list.next();
				count++;
                if (count <= HIGHEST_TRAVELLER_PROFILE_ELEMENT_NUMBER)
                    continue;

				// Records that are not mandatory are skipped. The ID string is turned into an int
				// with Integer.valueOf, so an ID that is not a number throws NumberFormatException
				// out of this validator.
				if (field.getIsMandatory())
				{
					int id = Integer.valueOf(field.getID()).intValue();

					// An ID without a matching case adds nothing; the switch has no default
					// branch.
					switch (id) {
					case 121 :
						if (aProfile.getProspectRanking().getChannelCode().length() == 0
							&& !missingElements.contains("E512"))
							missingElements.add("E512");
						break;
					case 124 :
						if (aProfile.getAnnotation().length() == 0
							&& !missingElements.contains("E513"))
							missingElements.add("E513");
						break;
					case 134 :
						if (aProfile.getTraveller().getSpecialNeeds().length() == 0
							&& !missingElements.contains("E517"))
							missingElements.add("E517");
						break;
					case 138 :
						if (aProfile.getCatalogHandout().getDescription().length() == 0
							&& !missingElements.contains("E521"))
							missingElements.add("E521");
						break;
					case 151 :
						if (aProfile.getHobbies().getSize(true) <= 0
							&& !missingElements.contains("E522"))
							missingElements.add("E522");
						break;
					case 161 :
						if (aProfile.getTripTypes().getSize(true) <= 0
							&& !missingElements.contains("E523"))
							missingElements.add("E523");
						break;
					case 181 :
						if (aProfile.getTraveller().getLanguages().getSize(true) <= 0
							&& !missingElements.contains("E525"))
							missingElements.add("E525");
						break;
					case 192 :
						if (aProfile.getAdditionalInfo().getOwnerOffice().length() == 0
							&& !missingElements.contains("E550"))
							missingElements.add("E550");
						break;
					case 193 :
						// Owner contact 1 is checked here and owner contact 0 in case 194. With
						// fewer than two owner contacts, owner contact 1 counts as missing.
						boolean isDepMissing = aProfile.getAdditionalInfo().getOwnerContacts().getSize() < 2;
						if (!isDepMissing)
						{
							isDepMissing = aProfile.getAdditionalInfo().getOwnerContacts().getItem(1).getName().length() == 0;
						}
						if (isDepMissing
							&& !missingElements.contains("E551"))
							missingElements.add("E551");
						break;
					// Owner contact 0 must exist and have a name. Example: a single owner contact
					// with a name passes this case, yet still adds E551 when ID 193 is mandatory,
					// since that case needs a second contact.
					case 194 :
						boolean isTAMissing = aProfile.getAdditionalInfo().getOwnerContacts().getSize() < 1;
						if (!isTAMissing)
						{
							isTAMissing = aProfile.getAdditionalInfo().getOwnerContacts().getItem(0).getName().length() == 0;
						}
						if (isTAMissing
							&& !missingElements.contains("E552"))
							missingElements.add("E552");
						break;
					// ID 200 only asks for at least one address; the contents of each address are
					// checked by IDs 201 to 208.
					case 200 :
						if (aProfile.getAddresses().getSize(true) <= 0
							&& !missingElements.contains("E504"))
							missingElements.add("E504");
						break;
					// Each of IDs 201 to 208 runs over every non-null address and passes its own
					// ID on, so the Address overload can pick the single field that ID requires;
					// blank addresses are skipped there.
					case 201 :
					case 202 :
					case 203 :
					case 204 :
					case 205 :
					case 206 :
					case 207 :
					case 208 :
						if (aProfile.getAddresses().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getAddresses().getSize(); j++)
							{
								Address address = aProfile.getAddresses().getItem(j);
								if (address != null)
								{
									checkMandatoryGroup(address, id, missingElements);
								}
							}
						}
						break;

					// ID 300 requires at least one contact; IDs 301 and 302 then check each
					// contact's contents through the Contact overload.
					case 300 :
						if (aProfile.getContacts().getSize(true) <= 0
							&& !missingElements.contains("E511"))
							missingElements.add("E511");
						break;
					case 301 :
					case 302 :
						if (aProfile.getContacts().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getContacts().getSize(); j++)
							{
								Contact contact = aProfile.getContacts().getItem(j);
								if (contact != null)
								{
									checkMandatoryGroup(contact, id, missingElements);
								}
							}
						}
						break;

					// ID 500 requires at least one bank account; IDs 501 to 508 check each
					// account's fields through the BankAccount overload.
					case 500 :
						if (aProfile.getBankAccounts().getSize(true) <= 0
							&& !missingElements.contains("E532"))
							missingElements.add("E532");
						break;
					case 501 :
					case 502 :
					case 503 :
					case 504 :
					case 505 :
					case 506 :
					case 507 :
					case 508 :
						if (aProfile.getBankAccounts().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getBankAccounts().getSize(); j++)
							{
								BankAccount bankAccount = aProfile.getBankAccounts().getItem(j);
								if (bankAccount != null)
								{
									checkMandatoryGroup(bankAccount, id, missingElements);
								}
							}
						}
						break;
                        
					// ID 600 requires at least one card of type CRE. When every card row is blank,
					// isEmptyRows returns true and the list is not scanned, so it counts as having
					// no credit card and E538 is added.
					case 600 :
                        boolean noCreditCard = true;
                        if (! isEmptyRows(aProfile.getCards()))
                            {
                                for (int j = 0; j < aProfile.getCards().getSize(true); j++)
                                {
                                    Card card = aProfile.getCards().getItem(j);
                                    if (card.getTypeCode().equals("CRE"))
                                    {
                                        noCreditCard = false;
                                        break;
                                    }
                                }
                            }
                            if (noCreditCard
                                && !missingElements.contains("E538"))
                                missingElements.add("E538");
						break;
					// IDs 601 to 611 look at each non-null card: CRE cards are checked against the
					// ID, cards with an empty type code go to the two-argument overload, which
					// adds E243 when the card has other data, and cards of any other type are
					// ignored.
					case 601 :
					case 602 :
					case 603 :
					case 604 :
					case 605 :
					case 606 :
					case 607 :
					case 608 :
					case 609 :
					case 610 :
					case 611 :
						if (aProfile.getCards().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getCards().getSize(); j++)
							{
								Card card = aProfile.getCards().getItem(j);
								if (card != null)
								{
									if (card.getTypeCode().equals("CRE"))
										checkMandatoryGroup(card, id, missingElements);
									if (card.getTypeCode().length() == 0)
									{
										checkMandatoryGroup(card, missingElements);
									}
								}
							}
						}
						break;

					// ID 803 requires at least one card of type CUS and adds E556 otherwise, found
					// by the same scan as for credit cards.
					case 803 :
						boolean noGroupCard = true;
						if (! isEmptyRows(aProfile.getCards()))
						{
							for (int j = 0; j < aProfile.getCards().getSize(true); j++)
							{
								Card card = aProfile.getCards().getItem(j);
								if (card.getTypeCode().equals("CUS"))
								{
									noGroupCard = false;
									break;
								}
							}
						}
						if (noGroupCard
							&& !missingElements.contains("E556"))
							missingElements.add("E556");
						break;

					// IDs 621 to 631 apply only to cards of type CUS; the Card overload maps each
					// ID to the field it requires.
					case 621 :
					case 622 :
					case 623 :
					case 624 :
					case 625 :
					case 626 :
					case 627 :
					case 628 :
					case 629 :
					case 630 :
					case 631 :
						if (aProfile.getCards().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getCards().getSize(); j++)
							{
								Card card = aProfile.getCards().getItem(j);
								if (card != null)
								{
									if (card.getTypeCode().equals("CUS"))
										checkMandatoryGroup(card, id, missingElements);
								}
							}
						}
						break;

					// For a group, ID 800 checks the surname but reports E600, not the E256 used
					// for a traveller surname.
					case 800 :
						if (aProfile.getName().getSurname().length() == 0
							&& !missingElements.contains("E600"))
							missingElements.add("E600");
						break;

					// ID 801 requires a non-empty profile type.
					case 801 :
						if (aProfile.getProfileType().length() == 0
							&& !missingElements.contains("E601"))
							missingElements.add("E601");
						break;
					}
				}
			}
		}
		// All codes collected across the mandatory records are thrown together.
		if (!missingElements.isEmpty())
		{
			throw new ProfileMandatoryMissingException(missingElements);
		}
    }
    
	/**
	 * Validates a traveller profile against a FieldProperties list, checking only records at
	 * positions 0 to 90, the mirror image of validateForCreateOrUpdateForGroup. Each record with
	 * isMandatory set is switched on its numeric ID, and most cases test one profile field and add
	 * one code when it is empty; row-based IDs go through the checkMandatoryGroup overloads.
	 */
	public static void validateForCreateOrUpdate2(FieldProperties aFieldProperties, Details aProfile, boolean isUpdate)
		throws ProfileMandatoryMissingException
	{
		ArrayList missingElements = new ArrayList();
		if (aProfile == null)
		{
			throw new ProfileMandatoryMissingException("E266");
		}
		// ps holds the result of the price scheme lookup; cases 591 and 592 each overwrite it
		// before reading it.
		PriceScheme ps = null;
		if (isUpdate)
		{
			String recordLocator = aProfile.getIdentifier().getRecordLocator();
			if ((recordLocator == null || recordLocator.length() == 0) && !missingElements.contains("E258"))
				missingElements.add("E258");
			String versionNbr = aProfile.getIdentifier().getMsgCtxt().getVersionNumber();
			if ((versionNbr == null || versionNbr.length() == 0) && !missingElements.contains("E259"))
				missingElements.add("E259");
		}
		// Only the traveller elements are checked here

        FieldProperties.FieldPropertiesArray fields  = aFieldProperties.getFieldPropertiesArray();
        int nbr = fields==null ? 0 : fields.getSize();
        // As in the group method, count is the zero-based position in the list; here the first 91
        // records are checked and positions above 90 are skipped.
        int count = -1;
        if (nbr > 0)
        {
        	Iterator list = fields.getItems();
			while (list.hasNext())
			{		
				FieldPropertiesRecord field = (FieldPropertiesRecord) list.next();
				count++;
				if (count > HIGHEST_TRAVELLER_PROFILE_ELEMENT_NUMBER)
					continue;

				if (field.getIsMandatory())
				{
					// A non-numeric ID makes Integer.valueOf throw NumberFormatException, which
					// ends validation before any codes are thrown.
					int id = Integer.valueOf(field.getID()).intValue();

					switch (id) {
					// Case order inside the switch has no effect; each ID jumps straight to its
					// own case and breaks, so 104 being listed before 103 changes nothing.
					case 101 :
						if (aProfile.getName().getSurname().length() == 0 && !missingElements.contains("E256"))
							missingElements.add("E256");
						break;
					case 102 :
						if (aProfile.getName().getFirstName().length() == 0 && !missingElements.contains("E257"))
							missingElements.add("E257");
						break;
					case 104 :
						if (aProfile.getName().getTitle().length() == 0 && !missingElements.contains("E502"))
							missingElements.add("E502");
						break;
					case 103 :
						if (aProfile.getName().getPrefix().length() == 0 && !missingElements.contains("E501"))
							missingElements.add("E501");
						break;
					case 105 :
						if (aProfile.getName().getAdditionalTitle().length() == 0 && !missingElements.contains("E503"))
							missingElements.add("E503");
						break;
					case 121 :
						if (aProfile.getProspectRanking().getChannelCode().length() == 0
							&& !missingElements.contains("E512"))
							missingElements.add("E512");
						break;
					case 124 :
						if (aProfile.getAnnotation().length() == 0
							&& !missingElements.contains("E513"))
							missingElements.add("E513");
						break;
					// A gender code of U counts as missing just like an empty one, so a mandatory
					// gender needs a value other than the unknown code.
					case 140 :
						if ((aProfile.getTraveller().getGenderCode().length() == 0
							|| aProfile.getTraveller().getGenderCode().equals(GENDER_UNKNOWN))
							&& !missingElements.contains("E500"))
							missingElements.add("E500");
						break;
					// The birth date check relies on the date object's own isValid rather than
					// comparing against the default date as the other date tests do.
					case 131 :
						if (! (aProfile.getTraveller().getBirthDate().getDate().isValid())
							&& !missingElements.contains("E514"))
							missingElements.add("E514");
						break;
					case 132 :
						if (aProfile.getProspectRanking().getTypeCode().length() == 0
							&& !missingElements.contains("E515"))
							missingElements.add("E515");
						break;
					case 133 :
						if (aProfile.getEmployment().getJobDescription().length() == 0
							&& !missingElements.contains("E516"))
							missingElements.add("E516");
						break;
					case 134 :
						if (aProfile.getTraveller().getSpecialNeeds().length() == 0
							&& !missingElements.contains("E517"))
							missingElements.add("E517");
						break;
					case 135 :
						if (aProfile.getTraveller().getChildren().getNumberOfChildren().length() == 0
							&& !missingElements.contains("E518"))
							missingElements.add("E518");
						break;
					case 136 :
						if (aProfile.getTraveller().getMaritalStatusCode().length() == 0
							&& !missingElements.contains("E519"))
							missingElements.add("E519");
						break;
					case 137 :
						if (aProfile.getEmployment().getEmployerDescription().length() == 0
							&& !missingElements.contains("E520"))
							missingElements.add("E520");
						break;
					case 138 :
						if (aProfile.getCatalogHandout().getDescription().length() == 0
							&& !missingElements.contains("E521"))
							missingElements.add("E521");
						break;
					// ID 125 requires the contact-by code of the catalog handout; in the
					// single-profile validator only the description is ever required, and only
					// when this code is given.
					case 125 :
                        if (aProfile.getCatalogHandout().getContactByCode().length() == 0
							&& !missingElements.contains("E553"))
							missingElements.add("E553");
						break;
					case 139 :
						if (aProfile.getLetterSalutation().length() == 0
							&& !missingElements.contains("E526"))
							missingElements.add("E526");
						break;
					case 151 :
						if (aProfile.getHobbies().getSize(true) <= 0
							&& !missingElements.contains("E522"))
							missingElements.add("E522");
						break;
					case 161 :
						if (aProfile.getTripTypes().getSize(true) <= 0
							&& !missingElements.contains("E523"))
							missingElements.add("E523");
						break;
					// IDs 171 and 181 only ask for at least one country or language; the codes
					// inside the entries are not checked here.
					case 171 :
						if (aProfile.getTraveller().getCountries().getSize(true) <= 0
							&& !missingElements.contains("E524"))
							missingElements.add("E524");
						break;
					case 181 :
						if (aProfile.getTraveller().getLanguages().getSize(true) <= 0
							&& !missingElements.contains("E525"))
							missingElements.add("E525");
						break;
					case 192 :
						if (aProfile.getAdditionalInfo().getOwnerOffice().length() == 0
							&& !missingElements.contains("E550"))
							missingElements.add("E550");
						break;
					case 193 :
						boolean isDepMissing = aProfile.getAdditionalInfo().getOwnerContacts().getSize() < 2;
						if (!isDepMissing)
						{
							isDepMissing = aProfile.getAdditionalInfo().getOwnerContacts().getItem(1).getName().length() == 0;
						}
						if (isDepMissing
							&& !missingElements.contains("E551"))
							missingElements.add("E551");
						break;
					case 194 :
						boolean isTAMissing = aProfile.getAdditionalInfo().getOwnerContacts().getSize() < 1;
						if (!isTAMissing)
						{
							isTAMissing = aProfile.getAdditionalInfo().getOwnerContacts().getItem(0).getName().length() == 0;
						}
						if (isTAMissing
							&& !missingElements.contains("E552"))
							missingElements.add("E552");
						break;
					case 200 :
						if (aProfile.getAddresses().getSize(true) <= 0
							&& !missingElements.contains("E504"))
							missingElements.add("E504");
						break;
					case 201 :
					case 202 :
					case 203 :
					case 204 :
					case 205 :
					case 206 :
					case 207 :
					case 208 :
						// The address IDs are handled as in the group method, delegating to the
						// Address overload with the ID so that blank rows are skipped.
						if (aProfile.getAddresses().getSize(true) > 0)
						{
							for (int j = 0; j < aProfile.getAddresses().getSize(); j++)
							{
								Address address = aProfile.getAddresses().getItem(j);
								if (address != null)
								{
									checkMandatoryGroup(address, id, missingElements);
								}
							}
						}
						break;

					case 300 :
						if (aProfile.getContacts().getSize(true) <= 0
							&& !missingElements.contains("E511"))
							missingElements.add("E511");
						break;
					case 301 :
					case 302 :
						if (aProfile.getContacts().getSize(true) > 0)
						{
							for (int j = 0; j < aProfile.getContacts().getSize(); j++)
							{
								Contact contact = aProfile.getContacts().getItem(j);
								if (contact != null)
								{
									checkMandatoryGroup(contact, id, missingElements);
								}
							}
						}
						break;

					// ID 400 uses isEmptyRows, so a document list holding only blank rows counts
					// as having no documents and adds E527.
					case 400 :
						if (isEmptyRows(aProfile.getDocuments())
							&& !missingElements.contains("E527"))
							missingElements.add("E527");
						break;

					// IDs 401 to 407 check each non-null document through the Document overload,
					// which returns early for blank rows.
					case 401 :
					case 402 :
					case 403 :
					case 404 :
					case 405 :
					case 406 :
					case 407 :
						if (aProfile.getDocuments().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getDocuments().getSize(); j++)
							{
								Document document = aProfile.getDocuments().getItem(j);
								if (document != null)
								{
									checkMandatoryGroup(document, id,  missingElements);
								}
							}
						}
						break;

					case 500 :
						if (aProfile.getBankAccounts().getSize(true) <= 0
							&& !missingElements.contains("E532"))
							missingElements.add("E532");
						break;
					case 501 :
					case 502 :
					case 503 :
					case 504 :
					case 505 :
					case 506 :
					case 507 :
					case 508 :
						if (aProfile.getBankAccounts().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getBankAccounts().getSize(); j++)
							{
								BankAccount bankAccount = aProfile.getBankAccounts().getItem(j);
								if (bankAccount != null)
								{
									checkMandatoryGroup(bankAccount, id, missingElements);
								}
							}
						}
						break;

					// ID 700 requires at least one customer number; IDs 701 to 705 then check each
					// customer number's fields through its overload.
					case 700 :
						if (aProfile.getCustomerNumbers().getSize(true) <= 0
							&& !missingElements.contains("E544"))
							missingElements.add("E544");
						break;

					case 701 :
					case 702 :
					case 703 :
					case 704 :
					case 705 :
						if (aProfile.getCustomerNumbers().getSize(true) > 0)
						{
							for (int j = 0; j < aProfile.getCustomerNumbers().getSize(); j++)
							{
								CustomerNumber customerNumber = aProfile.getCustomerNumbers().getItem(j);
								if (customerNumber != null)
								{
									checkMandatoryGroup(customerNumber, id, missingElements);
								}
							}
						}
						break;
                        
					// Same credit card presence rule as in the group method: with no non-blank
					// card rows, or no card of type CRE, E538 is added.
					case 600 :
						boolean noCreditCard = true;
						if (! isEmptyRows(aProfile.getCards()))
						{
							for (int j = 0; j < aProfile.getCards().getSize(true); j++)
							{
								Card card = aProfile.getCards().getItem(j);
								if (card.getTypeCode().equals("CRE"))
								{
									noCreditCard = false;
									break;
								}
							}
						}
						if (noCreditCard
							&& !missingElements.contains("E538"))
							missingElements.add("E538");
						break;
					case 601 :
					case 602 :
					case 603 :
					case 604 :
					case 605 :
					case 606 :
					case 607 :
					case 608 :
					case 609 :
					case 610 :
					case 611 :
						if (aProfile.getCards().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getCards().getSize(); j++)
							{
								Card card = aProfile.getCards().getItem(j);
								if (card != null)
								{
									if (card.getTypeCode().equals("CRE"))
										checkMandatoryGroup(card, id, missingElements);
									if (card.getTypeCode().length() == 0)
									{
										checkMandatoryGroup(card, missingElements);
									}
								}
							}
						}
						break;
					// ID 620 requires a card of type CUS and reports E555; the group method runs
					// the same test under ID 803 with E556.
					case 620 :
						boolean noCustomerCard = true;
						if (! isEmptyRows(aProfile.getCards()))
						{
							for (int j = 0; j < aProfile.getCards().getSize(true); j++)
							{
								Card card = aProfile.getCards().getItem(j);
								if (card.getTypeCode().equals("CUS"))
								{
									noCustomerCard = false;
									break;
								}
							}
						}
						if (noCustomerCard
							&& !missingElements.contains("E555"))
							missingElements.add("E555");
						break;

					case 621 :
					case 622 :
					case 623 :
					case 624 :
					case 625 :
					case 626 :
					case 627 :
					case 628 :
					case 629 :
					case 630 :
					case 631 :
						if (aProfile.getCards().getSize() > 0)
						{
							for (int j = 0; j < aProfile.getCards().getSize(); j++)
							{
								Card card = aProfile.getCards().getItem(j);
								if (card != null)
								{
									if (card.getTypeCode().equals("CUS"))
										checkMandatoryGroup(card, id, missingElements);
								}
							}
						}
						break;

					// isAirPrice starts true, meaning missing, and becomes false only when a
					// scheme is found under the SFM key and its reference is non-empty.
					case 591 :
						boolean isAirPrice = true;
						ps = aProfile.getPriceSchemes().getItem(APP_AIR_FEE_MODEL);
						if (ps != null)
						{
							isAirPrice = ps.getReference().length() == 0;
						}
						if (isAirPrice
							&& !missingElements.contains("E548"))
							missingElements.add("E548");
						break;
					// The same flag is reset and reused for the generic fee model; a missing GFM
					// scheme or an empty reference adds E549.
					case 592 :
						isAirPrice = true;
						ps = aProfile.getPriceSchemes().getItem(APP_GENERIC_FEE_MODEL);
						if (ps != null)
						{
							isAirPrice = ps.getReference().length() == 0;
						}
						if (isAirPrice
							&& !missingElements.contains("E549"))
							missingElements.add("E549");
						break;
					}
				}
			}
		}
		if (!missingElements.isEmpty())
		{
			throw new ProfileMandatoryMissingException(missingElements);
		}
	}
    
    /**
     * A card row is empty only when every text field is empty, the signature flag is false and
     * none of the four dates is set. Example: a card with only a description is not empty.
     */
    private static boolean isEmptyRow(Card card)
    {
        boolean isBeginDateSet = !(card.getValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getValidityDate().getBegin().getValue().length() > 0;
        boolean isEndDateSet = !(card.getValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getValidityDate().getEnd().getValue().length() > 0;
        boolean isSignatureBeginDateSet = !(card.getSignatureOnFileValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getSignatureOnFileValidityDate().getBegin().getValue().length() > 0;
        boolean isSignatureEndDateSet = !(card.getSignatureOnFileValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getSignatureOnFileValidityDate().getEnd().getValue().length() > 0;
        return !(card.getTypeCode().length() > 0
            || card.getCompanyCode().length() > 0
            || card.getIssuer().length() > 0
            || card.getNumber().length() > 0
            || card.getDescription().length() > 0
            || card.getSequenceNumber().length() > 0
            || card.getHolderName().length() > 0
            || card.getIsSignatureOnFile()
            || isBeginDateSet
            || isEndDateSet
            || isSignatureBeginDateSet
            || isSignatureEndDateSet);
    }
    
    /**
     * Returns false at the first non-empty card; null items are skipped, so a list that is empty
     * or holds only null or blank cards returns true.
     */
    private static boolean isEmptyRows(Details.Cards aCards)
    {
        for (int j = 0; j < aCards.getSize(); j++)
        {
            Card card = aCards.getItem(j);
            if (card != null)
            {
                if (! isEmptyRow(card))
                    return false;
            }
        }
        return true;
    }
    
    /**
     * Used for cards with an empty type code: any filled field, a true signature flag or a set
     * date adds E243. Unlike isEmptyRow, the type code itself is not part of the test, since the
     * caller only passes cards whose type code is empty.
     */
    private static void checkMandatoryGroup(Card card, ArrayList missingElements)
    {
        boolean isBeginDateSet = !(card.getValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getValidityDate().getBegin().getValue().length() > 0;
        boolean isEndDateSet = !(card.getValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getValidityDate().getEnd().getValue().length() > 0;
        boolean isSignatureBeginDateSet = !(card.getSignatureOnFileValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getSignatureOnFileValidityDate().getBegin().getValue().length() > 0;
        boolean isSignatureEndDateSet = !(card.getSignatureOnFileValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
        card.getSignatureOnFileValidityDate().getEnd().getValue().length() > 0;
        if ((card.getCompanyCode().length() > 0
            || card.getIssuer().length() > 0
            || card.getNumber().length() > 0
            || card.getDescription().length() > 0
            || card.getSequenceNumber().length() > 0
            || card.getHolderName().length() > 0
            || card.getIsSignatureOnFile()
            || isBeginDateSet
            || isEndDateSet
            || isSignatureBeginDateSet
            || isSignatureEndDateSet)
                && !missingElements.contains("E243"))
            missingElements.add("E243");
    }
    
    /**
     * Checks one card against one field ID. Blank rows return at once, then the card type picks
     * the switch: CRE cards answer IDs 601 to 611 and CUS cards IDs 621 to 631, so an ID from one
     * range does nothing for a card of the other type.
     */
    private static void checkMandatoryGroup(Card card, int id, ArrayList missingElements)
    {
    	if (isEmptyRow(card))
    		return;

    	// For credit card checking!
        if (card.getTypeCode().equals("CRE"))
        {
            // IDs in the range that have no case here add nothing.
            switch (id)
            {
                case 601 :
                    if (card.getTypeCode().length() <= 0
                        && !missingElements.contains("E243"))
                        missingElements.add("E243");
                    break;
                case 602 :
                    if (card.getNumber().length() <= 0
                        && !missingElements.contains("E239"))
                        missingElements.add("E239");
                    break;
                case 603 :
                    if (card.getDescription().length() <= 0
                        && !missingElements.contains("E274"))
                        missingElements.add("E274");
                    break;
                case 604 :
                    if (card.getHolderName().length() <= 0
                        && !missingElements.contains("E540"))
                        missingElements.add("E540");
                    break;
                case 605 :
                    if (card.getIssuer().length() <= 0
                        && !missingElements.contains("E541"))
                        missingElements.add("E541");
                    break;
                case 606 :
                    if (card.getCompanyCode().length() <= 0
                        && !missingElements.contains("E241"))
                        missingElements.add("E241");
                    break;
                case 607 :
                    // A date counts as missing when it equals the default date value or is empty,
                    // the exact opposite of the "set" test used elsewhere; the same rule is used
                    // for the other date cases below.
                    if ((card.getValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
                        card.getValidityDate().getBegin().getValue().length() == 0)
                        && !missingElements.contains("E245"))
                        missingElements.add("E245");
                    break;
                case 608 :
                    if ((card.getValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
                        card.getValidityDate().getEnd().getValue().length() == 0)
                        && !missingElements.contains("E246"))
                        missingElements.add("E246");
                    break;
                case 610 :
                    if ((card.getSignatureOnFileValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
                        card.getSignatureOnFileValidityDate().getBegin().getValue().length() == 0)
                        && !missingElements.contains("E542"))
                        missingElements.add("E542");
                    break;
                case 611 :
                    if ((card.getSignatureOnFileValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
                        card.getSignatureOnFileValidityDate().getEnd().getValue().length() == 0)
                        && !missingElements.contains("E543"))
                        missingElements.add("E543");
                    break;
            }
        }
		// For group card checking!
        if (card.getTypeCode().equals("CUS"))
        {
			// Each CUS case sits 20 above its CRE counterpart and reports the same code. Example:
			// 622 and 602 both require the card number and both add E239.
			switch(id)
			{
			case 621:
				if (card.getTypeCode().length() <= 0
					&& !missingElements.contains("E243"))
					missingElements.add("E243");
				break;
			case 622:
				if (card.getNumber().length() <= 0
					&& !missingElements.contains("E239"))
					missingElements.add("E239");
				break;
			case 623:
				if (card.getDescription().length() <= 0
					&& !missingElements.contains("E274"))
					missingElements.add("E274");
				break;
			case 624:
				if (card.getHolderName().length() <= 0
					&& !missingElements.contains("E540"))
					missingElements.add("E540");
				break;
			case 625:
				if (card.getIssuer().length() <= 0
					&& !missingElements.contains("E541"))
					missingElements.add("E541");
				break;
			case 626:
				if (card.getCompanyCode().length() <= 0
					&& !missingElements.contains("E241"))
					missingElements.add("E241");
				break;
			case 627:
				if ((card.getValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
					card.getValidityDate().getBegin().getValue().length() == 0)
					&& !missingElements.contains("E245"))
					missingElements.add("E245");
				break;
			case 628:
				if ((card.getValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
					card.getValidityDate().getEnd().getValue().length() == 0)
					&& !missingElements.contains("E246"))
					missingElements.add("E246");
				break;
			case 630:
				if ((card.getSignatureOnFileValidityDate().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
					card.getSignatureOnFileValidityDate().getBegin().getValue().length() == 0)
					&& !missingElements.contains("E542"))
					missingElements.add("E542");
				break;
			case 631:
				if ((card.getSignatureOnFileValidityDate().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
					card.getSignatureOnFileValidityDate().getEnd().getValue().length() == 0)
					&& !missingElements.contains("E543"))
					missingElements.add("E543");
				break;
			}
        }
    }
        
	/**
	 * A customer number row is non-empty when it has a type code, number or description, or a set
	 * begin or end date; blank rows are skipped, and the others are checked against the single
	 * field named by IDs 701 to 705.
	 */
	private static void checkMandatoryGroup(CustomerNumber aCusomer, int id, ArrayList missingElements)
	{
		boolean isEmptyRow = true;
		if (aCusomer.getTypeCode().length() > 0
			|| aCusomer.getNumber().length() > 0
			|| aCusomer.getDescription().length() > 0
			|| !(aCusomer.getValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					aCusomer.getValidity().getBegin().getValue().length() > 0
			|| !(aCusomer.getValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					aCusomer.getValidity().getEnd().getValue().length() > 0)
		{
			isEmptyRow = false;
		}
		if (! isEmptyRow)
		{
			switch (id)
			{
				case 701 :
					if (aCusomer.getTypeCode().length() <= 0
						&& !missingElements.contains("E222"))
						missingElements.add("E222");
					break;
				case 702 :
					if (aCusomer.getNumber().length() <= 0
						&& !missingElements.contains("E223"))
						missingElements.add("E223");
					break;
				case 703 :
					if (aCusomer.getDescription().length() <= 0
						&& !missingElements.contains("E545"))
						missingElements.add("E545");
					break;
				case 704 :
					if ((aCusomer.getValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
							aCusomer.getValidity().getBegin().getValue().length() == 0)
						&& !missingElements.contains("E546"))
						missingElements.add("E546");
					break;
				case 705 :
					if ((aCusomer.getValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
							aCusomer.getValidity().getEnd().getValue().length() == 0)
						&& !missingElements.contains("E547"))
						missingElements.add("E547");
					break;
			}
		}
	}

	/**
	 * An address row is non-empty when any text field or the country code is filled; the preferred
	 * flag alone does not make it non-empty here. Non-empty rows are then checked against the
	 * single field named by IDs 201 to 208.
	 */
	private static void checkMandatoryGroup(Address address, int id, ArrayList missingElements)
	{
		boolean isEmptyRow = true;
		if (address.getTypeCode().length() > 0
			|| address.getLine1().length() > 0
			|| address.getLine2().length() > 0
			|| address.getPostalCode().length() > 0
			|| address.getRegion().length() > 0
			|| address.getCityName().length() > 0
			|| address.getCountry().getCode().length() > 0
			|| address.getLocation().length() > 0)
		{
			isEmptyRow = false;
		}
		if (! isEmptyRow)
		{
			switch (id)
			{
				case 201 :
					if (address.getTypeCode().length() <= 0
						&& !missingElements.contains("E229"))
						missingElements.add("E229");
					break;
				case 202 :
					if (address.getLine1().length() <= 0
						&& !missingElements.contains("E228"))
						missingElements.add("E228");
					break;
				case 203 :
					if (address.getPostalCode().length() <= 0
						&& !missingElements.contains("E505"))
						missingElements.add("E505");
					break;
				case 204 :
					if (address.getCityName().length() <= 0
						&& !missingElements.contains("E506"))
						missingElements.add("E506");
					break;
				case 205 :
					if (address.getLocation().length() <= 0
						&& !missingElements.contains("E507"))
						missingElements.add("E507");
					break;
				case 206 :
					if (address.getRegion().length() <= 0
						&& !missingElements.contains("E508"))
						missingElements.add("E508");
					break;
				case 207 :
					if (address.getCountry().getCode().length() <= 0
						&& !missingElements.contains("E509"))
						missingElements.add("E509");
					break;
				case 208 :
					if (address.getLine2().length() <= 0
						&& !missingElements.contains("E510"))
						missingElements.add("E510");
					break;
			}
		}
	}

	/**
	 * A document is empty when none of its text fields, its issue country, the code of its first
	 * needed-for-country entry or its validity dates carry a value; only the first
	 * needed-for-country entry is read.
	 */
	private static boolean isEmptyRow(Document document)
	{
		if (!(document.getTypeCode().length() > 0
			|| document.getNumber().length() > 0
			|| document.getNeededForCountry().getItem(0).getCode().length() > 0
			|| document.getIssuePlace().length() > 0
			|| document.getIssueCountry().getCode().length() > 0
			|| (!(document.getValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					document.getValidity().getBegin().getValue().length() > 0)
			|| (!(document.getValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					document.getValidity().getEnd().getValue().length() > 0)))
			return true;
		return false;
	}

	/**
	 * Returns false at the first non-empty document; null entries are skipped, so an empty list or
	 * one with only null or blank rows returns true.
	 */
	private static boolean isEmptyRows(Details.Documents aDocuments)
	{
		for (int j = 0; j < aDocuments.getSize(); j++)
		{
			Document document = aDocuments.getItem(j);
			if (document != null)
			{
				if (! isEmptyRow(document))
					return false;
			}
		}
		return true;
	}

	/**
	 * Blank documents are skipped, so a mandatory document field is only required of documents
	 * that hold some data.
	 */
	private static void checkMandatoryGroup(Document document, int id,  ArrayList missingElements)
	{
		if (isEmptyRow(document))
			return;
		switch (id)
		{
			case 401 :
				if (document.getTypeCode().length() <= 0
					&& !missingElements.contains("E253"))
					missingElements.add("E253");
				break;
			case 402 :
				if (document.getNumber().length() <= 0
					&& !missingElements.contains("E251"))
					missingElements.add("E251");
				break;
			case 403 :
				if ((document.getValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
						document.getValidity().getBegin().getValue().length() == 0)
					&& !missingElements.contains("E528"))
					missingElements.add("E528");
				break;
			case 404 :
				if (document.getIssuePlace().length() <= 0
					&& !missingElements.contains("E529"))
					missingElements.add("E529");
				break;
			case 405 :
				if (document.getIssueCountry().getCode().length() <= 0
					&& !missingElements.contains("E530"))
					missingElements.add("E530");
				break;
			case 406 :
				if ((document.getValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
						document.getValidity().getEnd().getValue().length() == 0)
					&& !missingElements.contains("E531"))
					missingElements.add("E531");
				break;
			case 407 :
				// ID 407 adds E554 when a document has no needed-for-country entries, or when its
				// first entry has an empty code; later entries are not looked at.
				if (document.getNeededForCountry().getSize() <= 0)
				{
					if (!missingElements.contains("E554"))
							missingElements.add("E554");
				}
				else if (document.getNeededForCountry().getItem(0).getCode().length() <= 0
						 && !missingElements.contains("E554"))
							missingElements.add("E554");
				break;
            default:
                break;
        
		}

	}

	/**
	 * A bank account row is non-empty when any text field is filled, the direct debit flag is true
	 * or a direct debit date is set. The switch covers 501 to 505, 507 and 508; ID 506 adds
	 * nothing.
	 */
	private static void checkMandatoryGroup(BankAccount bankAccount, int id, ArrayList missingElements)
	{
		boolean isEmptyRow = true;
		if (bankAccount.getHolderName().length() > 0
			|| bankAccount.getBank().getCode().length() > 0
			|| bankAccount.getBank().getName().length() > 0
			|| bankAccount.getBank().getCity().length() > 0
			|| bankAccount.getNumber().length() > 0
			|| bankAccount.getDirectDebit()
			|| !(bankAccount.getDirectDebitValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					bankAccount.getDirectDebitValidity().getBegin().getValue().length() > 0
			|| !(bankAccount.getDirectDebitValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue())) &&
					bankAccount.getDirectDebitValidity().getEnd().getValue().length() > 0)
		{
			isEmptyRow = false;
		}
		if (! isEmptyRow)
		{
			switch (id)
			{
				// Each case adds the same code that the single-profile bank account check uses
				// when that field is empty (E214 for number, E218 for bank code), and its own code
				// for the other fields.
				case 501 :
					if (bankAccount.getNumber().length() <= 0
						&& !missingElements.contains("E214"))
						missingElements.add("E214");
					break;
				case 502 :
					if (bankAccount.getHolderName().length() <= 0
						&& !missingElements.contains("E533"))
						missingElements.add("E533");
					break;
				case 503 :
					if (bankAccount.getBank().getCode().length() <= 0
						&& !missingElements.contains("E218"))
						missingElements.add("E218");
					break;
				case 504 :
					if (bankAccount.getBank().getName().length() <= 0
						&& !missingElements.contains("E534"))
						missingElements.add("E534");
					break;
				case 505 :
					if (bankAccount.getBank().getCity().length() <= 0
						&& !missingElements.contains("E535"))
						missingElements.add("E535");
					break;
				case 507 :
					if ((bankAccount.getDirectDebitValidity().getBegin().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
							bankAccount.getDirectDebitValidity().getBegin().getValue().length() == 0)
						&& !missingElements.contains("E536"))
						missingElements.add("E536");
					break;
				case 508 :
					if ((bankAccount.getDirectDebitValidity().getEnd().getValue().equals(Dataset.DEFAULT_DATE.getValue()) ||
							bankAccount.getDirectDebitValidity().getEnd().getValue().length() == 0)
						&& !missingElements.contains("E537"))
						missingElements.add("E537");
					break;
			}
		}
	}

	/**
	 * A contact row is non-empty only when it has a type code, an email or a telephone number;
	 * phone prefix parts alone leave the row blank, so no code is added for it.
	 */
	private static void checkMandatoryGroup(Contact contact, int id, ArrayList missingElements)
	{
		boolean isEmptyRow = true;
		if (contact.getTypeCode().length() > 0
			|| contact.getEmail().length() > 0
			|| contact.getTelephone().getNumber().length() > 0)
		{
			isEmptyRow = false;
		}
		if (! isEmptyRow)
		{
			switch (id)
			{
				// For ID 301 to add E234, the row must have an email or a telephone number, since
				// with no type code those are the only things that make the row non-empty.
				case 301 :
					if (contact.getTypeCode().length() <= 0
						&& !missingElements.contains("E234"))
						missingElements.add("E234");
					break;
				case 302 :
						// ID 302 applies the same type-code rules as the single-profile contact
						// check: phone-type codes need a telephone number, and the EMB, EMP, INT
						// and MIS codes need an email.
						String typeCode = contact.getTypeCode();
						if ((typeCode.equals("3")
								|| typeCode.equals("4")
								|| typeCode.equals("BMT")
								|| typeCode.equals("FXB")
								|| typeCode.equals("FXP")
								|| typeCode.equals("PMT"))
							&& contact.getTelephone().getNumber().length() <= 0
							&& !missingElements.contains("E235"))
							missingElements.add("E235");
						if ((typeCode.equals("EMB")
								|| typeCode.equals("EMP"))
							&& contact.getEmail().length() == 0
							&& !missingElements.contains("E269"))
							missingElements.add("E269");
						if (typeCode.equals("INT")
							&& contact.getEmail().length() == 0
							&& !missingElements.contains("E270"))
							missingElements.add("E270");
						if (typeCode.equals("MIS")
							&& contact.getEmail().length() == 0
							&& !missingElements.contains("E271"))
							missingElements.add("E271");
					break;
			}
		}
	}

	
	/**
	 * Verify that a hobby list or a trip type list is provided.
	 * @param aHobbyList the hobby list
	 * @param aTripTypeList the trip type list
	 * @throws ProfileMandatoryMissingException
	 */	
    
    public static void validateForCreateOrReplacePredefinedList(HobbyList aHobbyList, TripTypeList aTripTypeList)
        throws ProfileMandatoryMissingException
    {
        // E261 is thrown only when both lists are null; passing either one of them is enough.
        if (aHobbyList == null && aTripTypeList == null)
        {
            throw new ProfileMandatoryMissingException("E261");
        }
    }
    
	/**
	 * Verify that the predefined list type is provided.
     * @param aListType the type of the predefined list
	 * @throws ProfileMandatoryMissingException
	 */	
    
    public static void validateForRetrievePredefinedList(String aListType)
        throws ProfileMandatoryMissingException
    {
        // A null list type and an empty one are both rejected with E260.
        if (aListType == null || aListType.length() == 0)
        {
            throw new ProfileMandatoryMissingException("E260");
        }
    }

    /**
	 * Verify that the category list is provided.
     * @param aCategoryList the category list
	 * @throws ProfileMandatoryMissingException
	 */	
    
    public static void validateForCreateOrReplacePredefinedList2(CategoryList aCategoryList)
        throws ProfileMandatoryMissingException
    {
        // Only a null category list is rejected; an empty list passes.
        if (aCategoryList == null)
        {
            throw new ProfileMandatoryMissingException("E272");
        }
    }
    
    /**
	 * Verify that the UI setting list is provided.
     * @param _UISettingList the UI setting list
	 * @throws ProfileMandatoryMissingException
	 */	
    
    public static void validateForCreateOrReplacePredefinedList2(FieldProperties _UISettingList)
            throws ProfileMandatoryMissingException
        {
            // This overload differs from the category list one only by parameter type and error
            // code: a null FieldProperties gives E273.
            if (_UISettingList == null)
            {
                throw new ProfileMandatoryMissingException("E273");
            }
        }

    /**
     * Checks a subset search in a fixed order and throws at the first failure with a single code:
     * criteria (E262), search scope (E263), maximum results (E264), a surname whenever first name
     * or address parts are given, and finally at least one usable search key (E265).
     */
    public static void validateForRetrieveBySubset(SubsetCriteria aCriteria, String aSearchScope) throws ProfileMandatoryMissingException
    {
        if (aCriteria == null)
        {
			throw new ProfileMandatoryMissingException("E262");
        }
        if (aSearchScope  == null || aSearchScope.length() == 0)
        {
			throw new ProfileMandatoryMissingException("E263");
        }
        // A maximum number of results still equal to Dataset.DEFAULT_INT is treated as not
        // supplied.
        if (aCriteria.getMaxNumberOfResults().intValue() == Dataset.DEFAULT_INT.intValue())
        {
			throw new ProfileMandatoryMissingException("E264");
        }
		boolean nameSupplied = aCriteria.getName().getSurname().length() > 0;
		// The search counts as a group search unless a first profile type exists and is TRV; with
		// no profile types given it stays a group search.
		boolean searchForGroup = true;
		SubsetCriteria.ProfileTypes profileTypes = aCriteria.getProfileTypes();
		if (profileTypes.getItem(0, false) != null)
            	searchForGroup = !(profileTypes.getItem(0).getTypeOfProfile().equals("TRV"));
		if (! nameSupplied
			&& (aCriteria.getName().getFirstName().length() > 0
				|| aCriteria.getAddress().getPostalCode().length() > 0
				|| aCriteria.getAddress().getCityName().length() > 0
				|| aCriteria.getAddress().getLine1().length() > 0))
		{
			if (searchForGroup)
				throw new ProfileMandatoryMissingException("E600");
			else	
				throw new ProfileMandatoryMissingException("E256");
		}
		// Customer details count only as a pair, number with type code, or as one or more record
		// locators. Example: customer number 123 with an empty type code, no locators, no surname
		// and no telephone number throws E265.
		boolean customerInfoSupplied = (aCriteria.getCustomerNumber().length() > 0
			&& aCriteria.getCustomerTypeCode().length() > 0)
			|| aCriteria.getRecordLocators().getSize(true) > 0;
		boolean telephoneSupplied = aCriteria.getTelephone().getNumber().length() > 0;
		if (! nameSupplied
			&& ! customerInfoSupplied
			&& ! telephoneSupplied)
		{
				throw new ProfileMandatoryMissingException("E265");
		}
	}


      /**
       * Requires a record locator; null or empty throws an exception carrying the one-code list
       * with E258.
       */
      public static void validateForActivateOrDeactivate(String recordLocator)
        throws ProfileMandatoryMissingException
    {
		ArrayList missingElements = new ArrayList();
		if ((recordLocator == null || recordLocator.length() == 0) && !missingElements.contains("E258"))
			missingElements.add("E258");
		if (!missingElements.isEmpty())
		{
			throw new ProfileMandatoryMissingException(missingElements);
		}
    }
    
    /**
     * Same record-locator rule as for activation, applied before a transfer notification.
     */
    public static void validateForNotifyTransfer(String recordLocator)
        throws ProfileMandatoryMissingException
    {
		ArrayList missingElements = new ArrayList();
		if ((recordLocator == null || recordLocator.length() == 0) && !missingElements.contains("E258"))
			missingElements.add("E258");
		if (!missingElements.isEmpty())
		{
			throw new ProfileMandatoryMissingException(missingElements);
		}
    }
    
    /**
     * Same record-locator rule, applied before a profile retrieve.
     */
    public static void validateForProfileRetrieve(String recordLocator)
        throws ProfileMandatoryMissingException
    {
		ArrayList missingElements = new ArrayList();
		if ((recordLocator == null || recordLocator.length() == 0) && !missingElements.contains("E258"))
			missingElements.add("E258");
		if (!missingElements.isEmpty())
		{
			throw new ProfileMandatoryMissingException(missingElements);
		}
    }
    
    /**
     * Same record-locator rule, applied before a history request; the list form lets the exception
     * be built the same way as in the larger validators.
     */
    public static void validateForHistoryRequest(String recordLocator)
        throws ProfileMandatoryMissingException
    {
		ArrayList missingElements = new ArrayList();
		if ((recordLocator == null || recordLocator.length() == 0) && !missingElements.contains("E258"))
			missingElements.add("E258");
		if (!missingElements.isEmpty())
		{
			throw new ProfileMandatoryMissingException(missingElements);
		}
    }
    
}
