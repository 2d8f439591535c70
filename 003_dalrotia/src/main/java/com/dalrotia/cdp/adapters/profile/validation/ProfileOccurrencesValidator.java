/*
 * Rejects a profile whose repeated lists hold too many entries by checking eleven lists of the
 * Details one after another against fixed limits. The checks run in a fixed order, and the first
 * list over its limit throws ProfileTooManyOccurrencesException with that list's code from
 * ProfileOccurrencesCodes, so each call reports at most one violation.
 */
package com.dalrotia.cdp.adapters.profile.validation;

import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.services.ejb.profile.ProfileTooManyOccurrencesException;

public class ProfileOccurrencesValidator {
	/**
	 * Each limit is the largest count accepted, since the checks use a strict greater-than: 10
	 * hobbies pass, and 11 throw.
	 */
	private static int MAX_HOBBIES = 10;
	private static int MAX_TRIPTYPES = 10;
	private static int MAX_BANK_ACCOUNTS = 30;
	private static int MAX_CUSTOMERNUMBERS = 15;
	/**
	 * A profile with three citizenships passes; a fourth makes the traveller's country list exceed
	 * this limit and yields E305.
	 */
	private static int MAX_CITIZENSHIPS = 3;
	private static int MAX_LANGUAGES = 5;
	private static int MAX_CHILDREN_BIRTHDATES = 99;
	private static int MAX_ADDRESSES = 15;
	private static int MAX_CONTACTS = 15;
	private static int MAX_TRAVELLER_DOC_INFORMATIONS = 15;
	private static int MAX_NBR_CARDS = 30;

	/**
	 * details must not be null: it is dereferenced at once, and there is no early return as in
	 * ProfileTextFormatValidator.
	 */
	public static void validateForCreateOrUpdate(Details details)
			throws ProfileTooManyOccurrencesException {
		if (details.getHobbies().getSize(true) > MAX_HOBBIES)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.HOBBY); //pax hobby
		if (details.getTripTypes().getSize(true) > MAX_TRIPTYPES)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.TRIPTYPE); // pax trip type
		if (details.getBankAccounts().getSize(true) > MAX_BANK_ACCOUNTS)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.BANK_ACCOUNTS); // pax maximum number of bank accounts
		if (details.getCustomerNumbers().getSize(true) > MAX_CUSTOMERNUMBERS)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.CUSTOMERNUMBERS); //customer numbers
		// Citizenships are counted from the traveller's country list, and the next two checks also
		// go through the traveller.
		if (details.getTraveller().getCountries().getSize(true) > MAX_CITIZENSHIPS)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.CITIZENSHIPS); //pax citizenships;
		if (details.getTraveller().getLanguages().getSize(true) > MAX_LANGUAGES)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.LANGUAGES); //pax languages
		if (details.getTraveller().getChildren().getBirthDates().getSize(true) > MAX_CHILDREN_BIRTHDATES)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.CHILDREN_BIRTHDATES); //pax childrens birthdates
		if (details.getAddresses().getSize(true) > MAX_ADDRESSES)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.ADDRESSES); //pax addresses
		if (details.getContacts().getSize(true) > MAX_CONTACTS)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.CONTACTS); //pax contacts
		if (details.getDocuments().getSize(true) > MAX_TRAVELLER_DOC_INFORMATIONS)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.TRAVELLER_DOC_INFORMATIONS); //pax traveller doc information
		if (details.getCards().getSize(true) > MAX_NBR_CARDS)
			throw new ProfileTooManyOccurrencesException(ProfileOccurrencesCodes.NBR_CARDS); //pax maximum number of cards
	}
}
