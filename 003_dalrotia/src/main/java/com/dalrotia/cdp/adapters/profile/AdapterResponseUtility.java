/*
 * Converts pieces of a profile reply message into profile domain objects: identifiers, names,
 * birth dates, addresses, contacts, telephones, free text and errors. Most methods take one
 * message structure and return a new domain object. Optional fields are copied only when non-null,
 * so otherwise the domain object keeps its own defaults. Dates are rebuilt as ddMMyyyy strings for
 * DsDate and fall back to the shared Dataset.DEFAULT_DATE when their parts are malformed. Two
 * sentinels, a null date and a null string, are mapped back to default values.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AddressDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AddressUsage;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ApplicationErrorDetail;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CountrySubEntityDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.LocationIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StructuredDateTimeInformationComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StructuredTelephoneNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.TravellerDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ContactMeans_address;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ActionIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CodedAttribute;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.FreeTextInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PhoneAndEmailAddress;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredDateTimeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerInformation;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.domain.profile.Identifier;
import com.dalrotia.cdp.domain.profile.traveller.Address;
import com.dalrotia.cdp.domain.profile.traveller.BirthDate;
import com.dalrotia.cdp.domain.profile.traveller.Contact;
import com.dalrotia.cdp.domain.profile.traveller.Name;
import com.dalrotia.cdp.domain.profile.traveller.Telephone;

public class AdapterResponseUtility
{

	private AdapterResponseUtility()
	{
	}

	// used to test for NULL dates
	private final static DsDate NULL_DATE = new DsDate("01019999"); 
	/**
	 * Sentinel text that convertNullString turns into an empty string.
	 */
	private final static String NULL_STRING = "NULLNULLNULL";

	/**
	 * Copies the record locator, and the version number only when one is sent. The status must be
	 * non-null because equals is called on it. "OPE" marks the identifier active and "CLO"
	 * inactive; any other status leaves the active flag unset.
	 */
	protected static Identifier adaptProfileId(ItemReferencesAndVersions profileId)
	{
		Identifier result = new Identifier();
		result.setRecordLocator(profileId.getInitUniqueReference());
		String versionNumber = profileId.getInitIdSection().getVersionNumber();
		if (versionNumber != null)
		{
			result.getMsgCtxt().setVersionNumber(versionNumber);
		}
		String status = profileId.getInitIdSection().getInitStatus();

		if (status.equals("OPE"))
		{
			result.setIsActive(new Boolean(true));
		} else

			if (status.equals("CLO"))
		{
			result.setIsActive(new Boolean(false));
		}

		return result;
	}

	/**
	 * Returns the attribute type code of the profile type segment unchanged.
	 */
	protected static String adaptProfileType(CodedAttribute profileType)
	{
		return profileType.getInitAttributeDetails().getInitAttributeType();
	}

	// same as above, using the first element of the array
	protected static Identifier adaptProfileId(ItemReferencesAndVersions[] profileId)
	{
		Identifier result = new Identifier();
		result.setRecordLocator(profileId[0].getInitUniqueReference());
		String versionNumber = profileId[0].getInitIdSection().getVersionNumber();
		if (versionNumber != null)
		{
			result.getMsgCtxt().setVersionNumber(versionNumber);
		}
		String status = profileId[0].getInitIdSection().getInitStatus();

		if (status.equals("OPE"))
		{
			result.setIsActive(new Boolean(true));
		} else if (status.equals("CLO"))
		{
			result.setIsActive(new Boolean(false));
		}

		return result;
	}

	/**
	 * Copies surname, given name, both titles and salutation straight across; the salutation
	 * becomes the name prefix.
	 */
	protected static Name adaptTravellerInfo(TravellerInformation travellerInfo)
	{
		Name result = new Name();
		result.setSurname(travellerInfo.getInitPaxDetails().getInitSurname());
		TravellerDetails travellerDetails = travellerInfo.getInitOtherPaxDetails();
		result.setFirstName(travellerDetails.getInitGivenName());
		result.setTitle(travellerDetails.getInitTitle());
		result.setAdditionalTitle(travellerDetails.getInitAdditionalTitle());
		result.setPrefix(travellerDetails.getInitSalutation());

		return result;

	}

	/**
	 * Only surname and, when individual details exist, first name are filled; titles and prefix
	 * stay at their defaults.
	 */
	protected static Name adaptLinkageWithNameTravellerInfo(TravellerInformation travellerInfo)
	{
		Name result = new Name();

		result.setSurname(travellerInfo.getInitMainName().getInitSurname());

		TravellerDetails individualDetails = travellerInfo.getIndividualDetails();

		if (individualDetails != null)
		{
			result.setFirstName(individualDetails.getInitGivenName());
		}

		return result;

	}

	/**
	 * Returns null unless day, month and year are all present and non-empty. Day and month are
	 * padded to two digits and the year is appended as sent. For example, day "5", month "3" and
	 * year "1980" give "05031980".
	 */
	protected static BirthDate adaptLinkageWithNameBirthdate(TravellerInformation travellerInfo)
	{
		BirthDate result = null;
		boolean bContinue = false;
		TravellerDetails individualDetails = travellerInfo.getIndividualDetails();
		if ( (individualDetails != null) && (individualDetails.getBirthDateDay() != null) && (individualDetails.getBirthDateMonth() != null) &&
		    (individualDetails.getBirthDateYear() != null))
		{
			bContinue = true;
		}

		// bContinue guards the length calls, which would fail on the null parts rejected above.
		if (bContinue && (individualDetails.getBirthDateDay().length() > 0) &&
		    (individualDetails.getBirthDateMonth().length() > 0) &&
		    (individualDetails.getBirthDateYear().length() > 0))
		{
			String sDate = "";            
			if (individualDetails.getBirthDateDay().length() == 1)
			{
				sDate += "0" + individualDetails.getBirthDateDay();
			}
			else
			{
				sDate += individualDetails.getBirthDateDay();
			}

			if (individualDetails.getBirthDateMonth().length() == 1)
			{
				sDate += "0" + individualDetails.getBirthDateMonth();
			}
			else
			{
				sDate += individualDetails.getBirthDateMonth();
			}

			sDate += individualDetails.getBirthDateYear();
                                          
			DsDate dsDate = null;

			dsDate = new DsDate(sDate);

			result = new BirthDate();
			result.setDate(dsDate);
		}

		return result;

	}

	/**
	 * Trims each part before delegating, so padded fields such as " 5" still pass the length
	 * checks.
	 */
	protected static DsDate adaptDate(StructuredDateTimeInformationComposite date)
	{
		return adaptDate(date.getInitYear().trim(), date.getInitMonth().trim(), date.getInitDay().trim());
	}

	/**
	 * Splits an eight-character yyyyMMdd string, so "19800305" becomes "1980", "03" and "05" and
	 * then the date 05031980. Any other length returns a DsDate from the no-argument constructor
	 * rather than Dataset.DEFAULT_DATE.
	 */
	protected static DsDate adaptDate(String yyyyMMdd)
	{
		DsDate result = new DsDate();
		if (yyyyMMdd.length() == 8)
		{
			result = adaptDate(yyyyMMdd.substring(0, 4), yyyyMMdd.substring(4, 6), yyyyMMdd.substring(6, 8));
		}
		return result;
	}

	// this returns the default date if date is not yyyy, MM, dd
	protected static DsDate adaptDate(String yyyy, String MM, String dd)
	{
		// The shared DEFAULT_DATE instance is returned itself. AdapterUtility.updateSegs relies on
		// that, because it tests birth dates against it by reference.
		DsDate result = Dataset.DEFAULT_DATE;

		// Single-digit month and day are padded before the length check, so "1980", "3", "5" gives
		// "05031980". A two-digit year such as "80" fails the check and yields the default date.
		if (MM.length() == 1)
		{
			MM = "0" + MM;
		}

		if (dd.length() == 1)
		{
			dd = "0" + dd;
		}

		if ( (yyyy.length() == 4) && (MM.length() == 2) && (dd.length() == 2))
		{
			// DsDate is built in ddMMyyyy order, the reverse of the argument order.
			result = new DsDate(dd + MM + yyyy);
		}
		return result;
	}

	/**
	 * Trims the year, month and day parts; malformed parts give a BirthDate holding the default
	 * date instead of null.
	 */
	protected static BirthDate adaptBirthDate(StructuredDateTimeInformation birthDate)
	{
		BirthDate result = new BirthDate();
		result.setDate(adaptDate(birthDate.getInitDateTime().getInitYear().trim(), birthDate.getInitDateTime().getInitMonth().trim(), birthDate.getInitDateTime().getInitDay().trim()));
		return result;

	}

	protected static Address adaptAddress(ContactMeans_address address)
	{
		Address result = new Address();
		amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address addressInfo = address.getInitAddressInfo();
		AddressUsage addressUsage = addressInfo.getAddressUsageDetails();
		if (addressUsage != null)
		{
			result.setTypeCode(addressInfo.getInitAddressUsageDetails().getInitPurpose());
		}

		AddressDetails addressDetails = addressInfo.getInitAddressDetails();

        String initLine1 = addressDetails.getInitLine1();
        if (initLine1 != null)
        {
            if (!initLine1.equals("-"))
            {
                result.setLine1(initLine1);
            }
        }
        
		String line2 = addressDetails.getLine2();
		if (line2 != null)
		{
			result.setLine2(line2);
		}
        
		String city = addressInfo.getCity();
		if (city != null)
		{
			result.setCityName(city);
		}
        
		String zipCode = addressInfo.getZipCode();
		if (zipCode != null)
		{
			result.setPostalCode(zipCode);
		}
        
		String countryCode = addressInfo.getCountryCode();
		if (countryCode != null)
		{
			result.getCountry().setCode(countryCode);
		}

		CountrySubEntityDetails regionDetails = addressInfo.getRegionDetails();
		if (regionDetails != null)
		{
			result.setRegion(regionDetails.getInitName());
		}

		LocationIdentification locationDetails = addressInfo.getLocationDetails();
		if (locationDetails != null)
		{
			result.setLocation(locationDetails.getInitName());
		}
        
		// The preferred flag is set to true whenever any usage context is sent. It is never set to
		// false here, so without a context it keeps the Address default.
		ActionIdentification[] usageContext = address.getUsageContext();
		if (usageContext != null)
		{
			result.setIsPreferred(new Boolean(true));
		}
		return result;
	}

	/**
	 * The argument must be non-null. Any string other than the sentinel is returned unchanged.
	 */
	protected static String convertNullString(String s)
	{
		String result = s;

		if (result.equals(NULL_STRING))
		{
			result = "";
		}

		return result;

	}

	/**
	 * Compares by value, so any DsDate equal to the null date is replaced. The replacement is the
	 * shared DEFAULT_DATE instance, which keeps later reference checks working.
	 */
	protected static DsDate converNullDate(DsDate date)
	{
		DsDate result = date;
		if (NULL_DATE.getValue().equals(date.getValue()))
		{
			result = Dataset.DEFAULT_DATE;
		}

		return result;

	}

	/**
	 * Joins the text parts with no separator, so ["ab", "cd"] gives "abcd" and an empty array
	 * gives "".
	 */
	protected static String adaptFreeTextInformation(FreeTextInformation freeTextInformation)
	{
		String result = new String();
		String[] freeTexts = freeTextInformation.getInitFreeText();
		for (int i = 0; i < freeTexts.length; i++)
		{
			result += freeTexts[i];

		}
		return result;
	}

	/**
	 * The error description is the concatenated free text of the error message.
	 */
	protected static CSXError adaptError(ErrorGroup errorGroup)
	{
		CSXError result = new CSXError();
		ApplicationErrorDetail applicationErrorDetail = errorGroup.getInitErrorCoding().getInitErrorDetails();
		result.setCode(applicationErrorDetail.getInitErrorCode());
		result.setCategory(applicationErrorDetail.getInitErrorCategory());
		result.setDescription(adaptFreeTextInformation(errorGroup.getInitErrorMessage()));
		errorGroup.getInitErrorMessage().getInitFreeText();

		return result;
	}
    
	protected static Contact adaptPhoneAndEmailAddress(PhoneAndEmailAddress phoneEmailInfo, boolean preferred)
	{
		Contact result = new Contact();
		result.setTypeCode(phoneEmailInfo.getInitPhoneOrEmailType());
		StructuredTelephoneNumber structuredTelephoneNumber = phoneEmailInfo.getTelephoneNumberDetails();

		// A Telephone is always attached, empty when the message carries no telephone details.
		Telephone telephone = adaptTelephone(structuredTelephoneNumber);
		result.setTelephone(telephone);

		String email = phoneEmailInfo.getEmailAddress();
		if (email != null)
		{
			result.setEmail(email);
		}
		// The preferred flag comes from the caller, not from the message.
		result.setIsPreferred(new Boolean(preferred));
		return result;

	}

	/**
	 * Returns an empty Telephone for null input. Dial, prefix and area codes are copied only when
	 * present; the number is copied as is.
	 */
	private static Telephone adaptTelephone(StructuredTelephoneNumber structuredTelephoneNumber)
	{
		Telephone result = new Telephone();
		if (structuredTelephoneNumber != null)
		{
			String internationalDialCode = structuredTelephoneNumber.getInternationalDialCode();
			if (internationalDialCode != null)
			{
				result.setInternationalDialCode(internationalDialCode);
			}
			String localPrefixCode = structuredTelephoneNumber.getLocalPrefixCode();
			if (localPrefixCode != null)
			{
				result.setLocalPrefixCode(localPrefixCode);
			}
			String areaCode = structuredTelephoneNumber.getAreaCode();
			if (areaCode != null)
			{
				result.setAreaCode(areaCode);
			}
			result.setNumber(structuredTelephoneNumber.getInitTelephoneNumber());
		}
		return result;

	}

}
