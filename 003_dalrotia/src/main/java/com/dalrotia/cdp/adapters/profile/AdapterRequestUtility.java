/*
 * Converts profile domain objects into ProfileLeisure_CDP grammar segments and composites through
 * static adapt methods, each mapping one domain value or list to one segment or segment array.
 * Most adapt methods return null when their key input is an empty string, an empty list or
 * Dataset.DEFAULT_DATE, so the caller can leave that segment out of the message. No state is
 * shared beyond the constants NULL_DATE and NULL_STRING, which the private helpers
 * convertDefaultDate and convertEmptyString put into card data. A few methods build on others:
 * adaptChildBirthDate on adaptDateTime, adaptContact on adaptTelephone and adaptCardInfo on
 * adaptDate, while the three-argument adaptFreeCustomizableCategories first calls
 * ProfileCreateUpdatePredefinedListAdapter.populateCategoryList. List adapters size their arrays
 * from the list size and fill slots in order with the items they accept, so slots left over stay
 * null.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AccountHolderIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AccountIdentificationComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AddressDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AddressUsage;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CardNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CardOriginator;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CardValidity;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CodedAttributeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CommunicationContactComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CountrySubEntityDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.DepartmentOrEmployeeDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.DocumentInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.EmploymentCategory;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.FreeTextInformationComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.HobbyComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.Holder;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.InstitutionIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.LocationIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.MaritalStatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.OriginatorDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.OriginatorIdentificationDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.SourceType;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StatusDetailsComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StructuredDateTimeInformationComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StructuredTelephoneNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.TravellerDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.TravellerSurnameInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.UniqueIdDescription;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ValidityDates;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.AccountIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ActionIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.AdditionalBusinessSourceInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CodedAttribute;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CommunicationContact;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ContactInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CountryInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CustomerCard;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.EmploymentDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.FinancialInstitutionInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.FreeTextInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Hobby;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PersonDemographicInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PhoneAndEmailAddress;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Privacy;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Relationship;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredDateTimeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredPeriodInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravelChoiceRule;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerDocumentInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.UserPreferences;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.traveller.Bank;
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
import com.dalrotia.cdp.domain.profile.traveller.Language;
import com.dalrotia.cdp.domain.profile.traveller.Name;
import com.dalrotia.cdp.domain.profile.traveller.OwnerContact;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName;
import com.dalrotia.cdp.domain.profile.traveller.Telephone;
import com.dalrotia.cdp.domain.profile.traveller.TripType;
import com.dalrotia.cdp.domain.profile.traveller.ValidityDate;
import com.dalrotia.cdp.services.ejb.profile.ProfileException;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;
import com.dalrotia.cdp.services.ejb.profile.ProfileRequestException;
import com.dalrotia.cdp.services.ejb.profile.logging.ErrorLogLevel;

import java.text.ParseException;
import java.util.Iterator;

/**
 * Holds only static members and cannot be instantiated; its protected methods are visible to other
 * classes in this package.
 */
public final class AdapterRequestUtility {

	    /**
	     * This private constructor is the only one, so no instance can be created from outside the
	     * class.
	     */
	    private AdapterRequestUtility()
	    {
	    }    
 
	    /**
	     * Fixed DsDate that convertDefaultDate returns in place of Dataset.DEFAULT_DATE, so
	     * adaptCardInfo always has a concrete date to split when only one end of a card's validity
	     * is set.
	     */
	    private final static DsDate NULL_DATE = new DsDate("01019999");

	    /**
	     * Sentinel text that convertEmptyString returns for an empty string; adaptCardInfo uses it
	     * to keep the two card description slots positional when one of them is empty.
	     */
	    private final static String NULL_STRING = "NULLNULLNULL";

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                           FUNCTION FOR STRUCTURE Traveller - Traveller 								***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static TravellerInformation 
	    adaptTravellerInformation (Name dsName)
        throws ProfileMandatoryMissingException
        {
            // The surname is copied into paxDetails without any check, so the segment always
            // carries a surname element even when every other name part is missing.
            String surname = dsName.getSurname();

            TravellerInformation travellerInfo = new TravellerInformation();
            TravellerSurnameInformation paxDetails = new TravellerSurnameInformation();
            paxDetails.setSurname(surname);
            travellerInfo.setPaxDetails(paxDetails);
            
            // We do not want to fill in the otherPaxDetails if we only have surname value from Name.
            // So check if we have any of the values of firstName, title, additionalTitle... 
            if (     dsName.getFirstName(false) != null 
                  || dsName.getTitle(false) != null
                  || dsName.getAdditionalTitle(false) != null
                  || dsName.getPrefix(false) != null  ) {
            	
            	// If we have any of the above values then go ahead and fill in the otherPaxDetails...
            	TravellerDetails otherPaxDetails = new TravellerDetails();
            	// Once any one of the four parts is present, all four setters run, each fed by the
            	// no-argument getter, so the other three are passed through in whatever form those
            	// getters return.
            	otherPaxDetails.setGivenName(dsName.getFirstName());
                otherPaxDetails.setTitle(dsName.getTitle());
                otherPaxDetails.setAdditionalTitle(dsName.getAdditionalTitle());
                otherPaxDetails.setSalutation(dsName.getPrefix());
                travellerInfo.setOtherPaxDetails(otherPaxDetails);
              }
            
            return travellerInfo;
        }

        /**
         * Stricter variant of adaptTravellerInformation: it gives null unless both surname and
         * first name are present, and then always attaches otherPaxDetails with the given name.
         * Title, additional title and prefix are added together, and only when at least one of
         * them exists.
         */
        protected static TravellerInformation 
        adaptTravellerInformation2 (Name dsName)
        throws ProfileMandatoryMissingException
        {
        //if first name or last name are not present then simply return null else proceed with adaptation...
        if (dsName.getSurname(false) == null || dsName.getFirstName(false) == null) {
            // Returning null here means no TravellerInformation segment at all, rather than one
            // carrying a partial name.
            return null;
        }
        
        TravellerInformation travellerInfo = new TravellerInformation();
        TravellerSurnameInformation paxDetails = new TravellerSurnameInformation();
        TravellerDetails otherPaxDetails = new TravellerDetails();
        paxDetails.setSurname(dsName.getSurname());
        otherPaxDetails.setGivenName(dsName.getFirstName());
        
        //Set following data only if any of title, additional title or prefix is present...
        if (dsName.getTitle(false) != null || dsName.getAdditionalTitle(false) != null || dsName.getPrefix(false) != null ) {
                otherPaxDetails.setTitle(dsName.getTitle());
                otherPaxDetails.setAdditionalTitle(dsName.getAdditionalTitle());
                otherPaxDetails.setSalutation(dsName.getPrefix());
            }
            
        // Unlike adaptTravellerInformation, otherPaxDetails is attached unconditionally, because
        // the check at the top has already required a first name.
        travellerInfo.setPaxDetails(paxDetails);
        travellerInfo.setOtherPaxDetails(otherPaxDetails);
        return travellerInfo;
        }
        
		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                           FUNCTION FOR STRUCTURE TravellerLink									***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static TravellerInformation 
	    adaptLinkageWithNameTravellerInformation (RelationshipWithName dsName)
        throws ProfileMandatoryMissingException
        {
            // Builds the segment for a linked person named in a RelationshipWithName: the surname
            // goes into mainName and the given name into individualDetails, not paxDetails as in
            // the two adapters above. The surname and given name are copied without checks, and
            // individualDetails is attached whether or not a birth date is found.
            String surname = dsName.getName().getSurname();

            TravellerInformation travellerInfo = new TravellerInformation();
            TravellerSurnameInformation mainName = new TravellerSurnameInformation();
            mainName.setSurname(surname);
            travellerInfo.setMainName(mainName);
            
            TravellerDetails individualDetails = new TravellerDetails();
            individualDetails.setGivenName(dsName.getName().getFirstName());
            DsDate dsDate = dsName.getBirthDate().getDate();
            // A null birth date and Dataset.DEFAULT_DATE are both treated as no birth date,
            // leaving the three birth date fields unset.
            if (dsDate != null)
            {
                if (!Dataset.DEFAULT_DATE.equals(dsDate))
                {
                    // Each part is written with String.valueOf on the numeric value, so there is
                    // no zero padding: day 5 becomes "5" and month 11 becomes "11".
                    individualDetails.setBirthDateDay(String.valueOf(dsDate.getDay()));
                    individualDetails.setBirthDateMonth(String.valueOf(dsDate.getMonth()));
                    individualDetails.setBirthDateYear(String.valueOf(dsDate.getYear()));
                }
            }
            
            travellerInfo.setIndividualDetails(individualDetails);
            
            return travellerInfo;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              						FUNCTION FOR STRUCTURE BUSINESS		INFO		***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static CommunicationContact adaptCatalogContact (Details.CatalogHandout catalogHandout)
        {
            // Returns null when the contact-by code is empty; otherwise the same code is written
            // into both the address and the channel of the composite.
            CommunicationContact result = null;
            String contactByCode = catalogHandout.getContactByCode();
            if (contactByCode.length() > 0) {
                result = new CommunicationContact();
                CommunicationContactComposite communicationContactComposite = new CommunicationContactComposite();
                communicationContactComposite.setAddress(contactByCode);
                communicationContactComposite.setChannel(contactByCode);
                result.setCommunication(communicationContactComposite);
            }
           
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE ANNOTATION				***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static FreeTextInformation adaptAnnotation (String freeText)
        {
	    	// Maximum length of a free text part and maximum number of parts ...
	    	int MAX_FREETEXT_LEN = 90;
	    	int MAX_OCCURRENCES = 5;

            // Null is returned for an empty text, so no free text segment is produced.
            FreeTextInformation result = null;

            if (freeText.length() > 0) {
                result = new FreeTextInformation();
                
                // Text longer than MAX_FREETEXT_LEN is split into several free text parts.
                
                int freeTextLen = freeText.length();
                int numberOfCSXFreeTexts = 1; // Suppose the free text passed will fit the limit ...

                // Check if the supplied freeText exceeds a pre-set maximum length ...
                if (freeTextLen > MAX_FREETEXT_LEN) {
	                // Worked split: a 200-character text gives 200 / 90 = 2 with remainder 20, so
	                // 3 parts covering characters 0-89, 90-179 and 180-199. A 500-character text
	                // gives 5 with remainder 50, so 6, capped to 5, and characters from 450 on are
	                // dropped. A text of exactly 90 characters stays one part because splitting
	                // only starts above 90.
	                numberOfCSXFreeTexts = freeTextLen / MAX_FREETEXT_LEN;

	                // Need to find if the free text needs more 'free text parts'
	                // because of a remainder after division by max length ...
	                if ((freeTextLen % MAX_FREETEXT_LEN) > 0) {
	                    // The remainder test rounds the division up, so a partial last chunk still
	                    // gets its own part.
	                    numberOfCSXFreeTexts++;
	                };

	                // Now need to check whether we don't exceed the number of max occurrences ...
	                // Take whatever free text parts up to MAX_OCCURRENCES and cut off free text that won't fit ...
	                numberOfCSXFreeTexts = (numberOfCSXFreeTexts > MAX_OCCURRENCES) ? MAX_OCCURRENCES : numberOfCSXFreeTexts;
                }

                // The array length equals the final part count, so after capping at most
                // MAX_OCCURRENCES times MAX_FREETEXT_LEN characters, 450, are ever copied.
                String[] freeTexts = new String[numberOfCSXFreeTexts];
                int startPos = 0;
                int endPos = 0;
                for (int i=0; i < numberOfCSXFreeTexts; i++) {
                	// Each part starts at a multiple of 90: 0, 90, 180 and so on.
                	startPos = (i * MAX_FREETEXT_LEN);

                	// Check if we're not past the end of the string (when having a free text part fewer than maxlen) ...
                	if ((freeTextLen - startPos) > MAX_FREETEXT_LEN) {
                		endPos = startPos + MAX_FREETEXT_LEN;
                	} else {
                		// Only the last part can be shorter than 90; when the count was capped,
                		// even the fifth part takes a full 90 characters because more text follows
                		// it, and that text is then left out.
                		endPos = freeTextLen;
                	}
                	freeTexts[i] = freeText.substring(startPos, endPos);
                }
                
                result.setFreeText(freeTexts);
                
                FreeTextInformationComposite freeTextInformationComposite = new FreeTextInformationComposite();
                // The same three fixed values describe the text in adaptSpecialAnnotation and
                // adaptLetterSalutation, so changing them here alone would make this header differ
                // from those.
                freeTextInformationComposite.setTextSubjectQualifier("3");
                freeTextInformationComposite.setSource("M");
                freeTextInformationComposite.setEncoding("ZZZ");
                result.setFreeTextDetails(freeTextInformationComposite);
            }
           
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***             FUNCTION FOR MESSAGE 'SpecialAnnotation'                                       ***/
		/***                                                                                            ***/
		/**************************************************************************************************/
	    protected static FreeTextInformation adaptSpecialAnnotation (String freeText)
           {
            // Same header as adaptAnnotation, but the whole text goes into a single element with
            // no length limit and no splitting; null only for empty text.
            FreeTextInformation result = null;

            if (freeText.length() > 0) {
                result = new FreeTextInformation();
                
               String[] freeTexts = new String[1];
                freeTexts[0] = freeText;
                result.setFreeText(freeTexts);
                FreeTextInformationComposite freeTextInformationComposite = new FreeTextInformationComposite();
                freeTextInformationComposite.setTextSubjectQualifier("3");
                freeTextInformationComposite.setSource("M");
                freeTextInformationComposite.setEncoding("ZZZ");
                result.setFreeTextDetails(freeTextInformationComposite);
            }
           
            return result;
        }
       
	   

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE DEMOGRAPHIC_INFO					        ***/
		/***                                                                                            ***/
		/**************************************************************************************************/
	    
	    protected static PersonDemographicInformation adaptDemographicInfo (Details details)
        {
	    	// Always returns a segment, never null: an empty gender code is replaced by "U", and
	    	// marital status details are added only when a marital status code exists.
	    	PersonDemographicInformation result = null;
	    	String genderCode = details.getTraveller().getGenderCode();
	    	String maritalStatusCode = details.getTraveller().getMaritalStatusCode();
            // The "U" default keeps a gender code present in every segment even when the traveller
            // has none recorded.
            if (genderCode.length() == 0) genderCode = "U";
            result = new PersonDemographicInformation();
            result.setGenderCode(genderCode);
            if (maritalStatusCode.length() > 0 ) {
            	MaritalStatusDetails maritalStatusDetails = new MaritalStatusDetails();
            	maritalStatusDetails.setStatusCode(details.getTraveller().getMaritalStatusCode());
            	result.setMaritalStatusDetails(maritalStatusDetails);
            }
            
            return result;
        }
	    
		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE STRUCTURED						        ***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static StructuredDateTimeInformation adaptDateTime (DsDate dsDate)
        {
            // Returns null for Dataset.DEFAULT_DATE; any other date becomes day, month and year
            // strings from Integer.toString, without leading zeros. adaptChildBirthDate passes
            // this null straight into its array.
            StructuredDateTimeInformation result = null;
            if (!Dataset.DEFAULT_DATE.equals(dsDate)) {

                result = new StructuredDateTimeInformation();
                                
            	StructuredDateTimeInformationComposite structuredDateTimeInformationComposite = new StructuredDateTimeInformationComposite();
            	structuredDateTimeInformationComposite.setDay(Integer.toString(dsDate.getDay()));
            	structuredDateTimeInformationComposite.setMonth(Integer.toString(dsDate.getMonth()));
            	structuredDateTimeInformationComposite.setYear(Integer.toString(dsDate.getYear()));
            	result.setDateTime(structuredDateTimeInformationComposite);
            }
        
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                            FUNCTION FOR STRUCTURE COUNTRY_INFORMATION						***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static CountryInformation [] adaptCitizenship (Details.Traveller.Countries countries)
        {
            // Gives one CountryInformation per non-null country with its code copied unchecked, so
            // an empty code still yields an entry; a size of zero gives null rather than an empty
            // array.
            int numberOfCountries = countries.getSize(true);
            if (numberOfCountries == 0) return null;
            
            CountryInformation [] result = null;
            result = new CountryInformation[numberOfCountries];
            
            Country item;
            Iterator iter;
            CountryInformation countryInformation;
            int i = 0;
            
            iter = countries.getItems();
            while (iter.hasNext())
            {
                item = (Country) iter.next();
                if (item != null)
                {
                	countryInformation = new CountryInformation();
                	countryInformation.setCode(item.getCode());
                	result[i] = countryInformation;
                	i++;
                }
            }
            return result;
        }

			     
	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                                   FUNCTION FOR Date												***/
		/***                                                                                            ***/
		/**************************************************************************************************/
    
        protected static String[] adaptDate (DsDate dsDate)
	    throws ParseException
	    {
	    	// Unlike adaptDateTime, the parts come back ordered year, month, day, taken by
	    	// position from the "yyyyMMdd" form: characters 0-3, 4-5 and 6-7. If the formatted
	    	// text is not exactly eight characters long, all three slots stay null. A
	    	// ParseException from format reaches the caller, and adaptCardInfo turns it into
	    	// ProfileRequestException.
	    	String[] result = new String[3];
	    	String yyyyMMdd = "";
	    	
	    	yyyyMMdd = dsDate.format("yyyyMMdd");
	    		
            if (yyyyMMdd.length() == 8)
            {
            	result[0] = yyyyMMdd.substring(0, 4);
               	result[1] = yyyyMMdd.substring(4, 6);
            	result[2] = yyyyMMdd.substring(6, 8);
            }
            
            return result;        
	    }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE USER_PREFERENCES						***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static UserPreferences [] adaptLanguagesSpoken (Details.Traveller.Languages languages)
        {
            // Each non-null language gives one UserPreferences whose originator details carry the
            // upper-cased code twice: as coded country and as the single coded language. Codes are
            // not checked for emptiness, and an empty list gives null.
            int numberOfLanguages = languages.getSize(true);
            if (numberOfLanguages == 0) return null;
            
            UserPreferences [] result = new UserPreferences[numberOfLanguages];
            
            Language item;
            Iterator iter;
            UserPreferences userPreferences;
            OriginatorDetails originatorDetails;
            String languageCodes[];
            int i = 0;
            
            iter = languages.getItems();
            while (iter.hasNext())
            {
                item = (Language) iter.next();
                if (item != null)
                {
                	userPreferences = new UserPreferences();
                	originatorDetails = new OriginatorDetails();
                	languageCodes = new String[1];
                	languageCodes[0] = item.getCode().toUpperCase();
                	originatorDetails.setCodedCountry(item.getCode().toUpperCase());
                	originatorDetails.setCodedLanguage(languageCodes);
                	userPreferences.setUserPreferences(originatorDetails);
                	result[i] = userPreferences;
                	i++;
                }
            }
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE STRUCTURED_DATE_TIME_INFORMATION		***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static StructuredDateTimeInformation [] adaptChildBirthDate (Children.BirthDates birthDates)
        {
	    	// Each non-null birth date goes through adaptDateTime, so a birth date equal to
	    	// Dataset.DEFAULT_DATE leaves a null entry at its index while the index still
	    	// advances; nulls can therefore sit between real entries, not only at the end.
	    	int numberOfBirthDates = birthDates.getSize(true); 
	    	if (numberOfBirthDates == 0) return null;
	    	
	    	StructuredDateTimeInformation [] result = null;
	    	result = new StructuredDateTimeInformation[numberOfBirthDates];
	    	
	    	BirthDate item;
            Iterator iter;
            int i = 0;
            
            iter = birthDates.getItems();
            
            while (iter.hasNext())
            {
                item = (BirthDate) iter.next();
                if (item != null)
                {                	
                	result[i] = adaptDateTime(item.getDate());
                	i++;
                }
            }
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE FINANCIAL_INSTITUTION_INFORMATION		***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static FinancialInstitutionInformation adaptBank (BankAccount bankAccount)
        {
            // Needs a non-empty bank code; otherwise null. The institution type is fixed at "B1",
            // and the holder name, bank name and city are copied without checks, so they may be
            // empty while the segment is still produced.
            FinancialInstitutionInformation result = null;
            Bank bank = bankAccount.getBank();
            String bankCode = bank.getCode();
            
            if (bankCode.length() > 0) {
            	result = new FinancialInstitutionInformation();
            	result.setType("B1");
            	AccountHolderIdentification accountHolderIdentification = new AccountHolderIdentification();
            	accountHolderIdentification.setName(bankAccount.getHolderName());
            	result.setHolderIdentification(accountHolderIdentification);
            	InstitutionIdentification institutionIdentification = new InstitutionIdentification();
            	institutionIdentification.setCode(bankCode);
            	institutionIdentification.setName(bank.getName());
            	institutionIdentification.setCity(bank.getCity());
            	result.setInstitutionIdentification(institutionIdentification);
            }
           
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE ACCOUNT_IDENTIFICATION					***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static AccountIdentification adaptAccount (BankAccount bankAccount)
        {
            // Needs a non-empty account number; the segment code is fixed at "4" and only the
            // number goes into the composite.
            AccountIdentification result = null;
            String accountNumber = bankAccount.getNumber();
            if (accountNumber.length() > 0) {
       	
            	result = new AccountIdentification();
            	result.setCode("4");
            	AccountIdentificationComposite accountIdentificationComposite = new AccountIdentificationComposite();
            	accountIdentificationComposite.setAccountNumber(accountNumber);
            	result.setAccountInformation(accountIdentificationComposite);
            }
           
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE STRUCTURED_PERIOD_INFORMATION			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static StructuredPeriodInformation adaptValidityDate (ValidityDate validityDate)
        {
            // Begin and end are handled independently, and the period segment is created by
            // whichever is present first. Example: a begin equal to Dataset.DEFAULT_DATE and a
            // real end date give a segment with only EndDateTime; both default give null. Parts
            // are unpadded day, month and year strings as in adaptDateTime.
            StructuredPeriodInformation result = null;
            StructuredDateTimeInformationComposite structuredDateTimeInformationComposite;
            DsDate validityBeginDate = validityDate.getBegin();
            if (!Dataset.DEFAULT_DATE.equals(validityBeginDate)) {
            	structuredDateTimeInformationComposite = new StructuredDateTimeInformationComposite();
            	result = new StructuredPeriodInformation();
            	structuredDateTimeInformationComposite.setDay(Integer.toString(validityBeginDate.getDay()));
            	structuredDateTimeInformationComposite.setMonth(Integer.toString(validityBeginDate.getMonth()));
            	structuredDateTimeInformationComposite.setYear(Integer.toString(validityBeginDate.getYear()));
            	result.setBeginDateTime(structuredDateTimeInformationComposite);
            }
              
            DsDate validityEndDate = validityDate.getEnd();
            if (!Dataset.DEFAULT_DATE.equals(validityEndDate)) {
              // The null check lets the end date join a segment already created for the begin date
              // instead of replacing it.
              if (result == null) result = new StructuredPeriodInformation();
              structuredDateTimeInformationComposite = new StructuredDateTimeInformationComposite();
              structuredDateTimeInformationComposite.setDay(Integer.toString(validityEndDate.getDay()));
              structuredDateTimeInformationComposite.setMonth(Integer.toString(validityEndDate.getMonth()));
              structuredDateTimeInformationComposite.setYear(Integer.toString(validityEndDate.getYear()));
              result.setEndDateTime(structuredDateTimeInformationComposite);
            }

            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE EMPLOYMENT_DETAILS						***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static EmploymentDetails adaptEmploymentDetails (Employment employment)
        {
            // A segment is produced when either the employer or the job description is non-empty,
            // always with employment code "4". The employer description goes into an
            // EmploymentCategory and the job description into occupation, each only when present.
            EmploymentDetails result = null;
            String employerDescription = employment.getEmployerDescription();
            String jobDescription = employment.getJobDescription();
            if ((employerDescription.length() > 0) || (jobDescription.length() > 0)) {
            	result = new EmploymentDetails();
            	EmploymentCategory employmentCategory;
            	result.setEmploymentCode("4");
            	if (employerDescription.length() > 0) {
            		employmentCategory = new EmploymentCategory();
            		employmentCategory.setEmploymentCategoryDescription(employerDescription);
            		result.setEmploymentCategory(employmentCategory);
            	}
            	if (jobDescription.length() > 0) result.setOccupation(jobDescription);
            }
            
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                          FUNCTION FOR STRUCTURE ITEM_REFERENCES_AND_VERSIONS				***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static ItemReferencesAndVersions adaptCustomerNumberInfo (CustomerNumber customerNumber)
        {
            // Both the number and its type code must be non-empty, otherwise null. The type code
            // becomes the reference type and the number the unique reference; a non-empty
            // description adds an IdSection.
            ItemReferencesAndVersions result = null;
            String number = customerNumber.getNumber();
            String code = customerNumber.getTypeCode();
            if ((number.length() > 0) && (code.length() > 0)) {
            	result = new ItemReferencesAndVersions();
            	result.setReferenceType(customerNumber.getTypeCode());
            	result.setUniqueReference(customerNumber.getNumber());
            	String description = customerNumber.getDescription();
            	if (description.length() > 0) {
                  UniqueIdDescription uniqueIdDescription = new UniqueIdDescription();
                  uniqueIdDescription.setDescription(customerNumber.getDescription());
                  result.setIdSection(uniqueIdDescription);
            	}
            }
           
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE STATUS_DETAILS							***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static StatusDetails adaptProspectCategory (Details.ProspectRanking prospectRanking)
        {
            // Three outcomes: a type code gives indicator "V" with that type; no type code but a
            // channel code gives indicator "V" alone; neither gives null. adaptSalesChannel reads
            // the same channel code for its own segment.
            StatusDetails result = null;
            String typeCode = prospectRanking.getTypeCode();
            if (typeCode.length() > 0) {
            	result = new StatusDetails();
            	StatusDetailsComposite statusDetailsComposite = new StatusDetailsComposite();
            	statusDetailsComposite.setIndicator("V");
            	statusDetailsComposite.setType(typeCode);
            	result.setStatusDetails(statusDetailsComposite);
            }
            else
            	/* If there is a ProspectRanking, a status indicator is always expected, even if the 
            	 * typeCode is empty */
            	if( prospectRanking.getChannelCode().length() > 0 )
            	{
                    result = new StatusDetails();
                    StatusDetailsComposite statusDetailsComposite = new StatusDetailsComposite();
                    statusDetailsComposite.setIndicator("V");
                    result.setStatusDetails(statusDetailsComposite);
            	}
           
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE COMMUNICATION_CONTACT					***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static CommunicationContact adaptSalesChannel (Details.ProspectRanking prospectRanking)
        {
            // Null without a channel code; otherwise the channel code is sent together with a
            // fixed address value.
            CommunicationContact result = null;
            String channelCode = prospectRanking.getChannelCode();
            if (channelCode.length() > 0) {
            	result = new CommunicationContact();
            	CommunicationContactComposite communicationContactComposite = new CommunicationContactComposite();
            	communicationContactComposite.setChannel(channelCode);
            	/* Fixed placeholder address sent alongside the channel code */
            	communicationContactComposite.setAddress("ABC");
            	result.setCommunication(communicationContactComposite);
            }
           
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE TRAVEL_CHOICE_RULE						***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	        protected static TravelChoiceRule [] adaptTripPreference (Details.TripTypes tripTypes)
	        {
	            // Null items and items with an empty code are skipped without taking a slot, so
	            // accepted trip types fill the array from index 0 and any remaining slots stay
	            // null.
	            int numberOfTripTypes = tripTypes.getSize(true); 
	            if (numberOfTripTypes == 0) return null;
	            
	            TravelChoiceRule [] result = null;
	            result = new TravelChoiceRule[numberOfTripTypes];
	            
	            TripType item;
	            Iterator iter;
	            TravelChoiceRule tripPreference;
	            int i = 0;
	            
	            iter = tripTypes.getItems();
	            
	            while (iter.hasNext())
	            {
	                item = (TripType) iter.next();
	                if (item != null)
	                {      
	                   String tripTypeCode = item.getCode();
	                   if (tripTypeCode.length() > 0) {
	                    tripPreference = new TravelChoiceRule();
            	        tripPreference.setTripCategory(tripTypeCode);
            	        result[i] = tripPreference;
            	        i++;
	                   }       
	                }
	            }
	            
	            return result;
	        }
	        
		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE ADDRESS									***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static Address adaptAddressInfo (com.dalrotia.cdp.domain.profile.traveller.Address address) throws ProfileMandatoryMissingException
        {
            Address result = null;
            
            String line1;
            line1 = address.getLine1();
            if (line1.length() > 0){
              result = new Address();
              AddressDetails addressDetails = new AddressDetails();
              addressDetails.setFormat("6");
              addressDetails.setLine1(line1);
              addressDetails.setLine2(address.getLine2());
              result.setAddressDetails(addressDetails);
            }
            /****************************************************************************/
            /* The mandatory fieldline1 is sent as a dash when Line1 has not been set in*/
            /* the Traveller object, but the AddressUsageDetails have been set.         */
            /****************************************************************************/
            else 
            {
                if (address.getTypeCode().length() > 0)
                {
                    result = new Address();
                    AddressDetails addressDetails = new AddressDetails();
                    addressDetails.setFormat("6");
                    addressDetails.setLine1("-");
                    addressDetails.setLine2(address.getLine2());
                    result.setAddressDetails(addressDetails);
                }
            }
            
            
            String typeCode;
            typeCode = address.getTypeCode();
            // When a type code exists, one of the two branches above has already created the
            // result, so the usage details join that same Address, which already holds
            // AddressDetails.
            if (typeCode.length() > 0) {
            	AddressUsage addressUsage = new AddressUsage();
            	addressUsage.setPurpose(address.getTypeCode());
            	if (result == null) result = new Address(); 
            	result.setAddressUsageDetails(addressUsage);
            }
            
            
            String cityName;
            cityName = address.getCityName();
            if (cityName.length() > 0) {
            	if (result == null) result = new Address(); 
            	result.setCity(cityName);
            }
            
            String postalCode;
            postalCode = address.getPostalCode();
            if (postalCode.length() > 0)
            {
            	if (result == null) result = new Address(); 
            	result.setZipCode(postalCode);
            }
            
            String countryCode;
            // The country code comes from the nested Country object, not from a string on the
            // address itself.
            countryCode = address.getCountry().getCode();
            if (countryCode.length() > 0)
            {
            	if (result == null) result = new Address(); 
            	result.setCountryCode(countryCode);
            }
            
            /****************************************************************************/
            /* The region is always sent with the code 'REGION'.                        */
            /****************************************************************************/

            String region;
            region = address.getRegion();
            if (region.length() > 0)
            {
            	CountrySubEntityDetails countrySubEntityDetails = new CountrySubEntityDetails();
            	countrySubEntityDetails.setName(region);
            	countrySubEntityDetails.setCode("REGION");
            	if (result == null) result = new Address(); 
            	result.setRegionDetails(countrySubEntityDetails);
            }
            
            String location;
            // Location text goes into LocationIdentification as a name only, with no code.
            location = address.getLocation();
            if (location.length() > 0)
            {
            	LocationIdentification locationIdentification = new LocationIdentification();
            	locationIdentification.setName(location);
            	if (result == null) result = new Address(); 
            	result.setLocationDetails(locationIdentification);
            }
            
            
                        
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE ACTION_IDENTIFICATION					***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static ActionIdentification [] adaptUsageContext (boolean preferred)
        {
	    	// A non-preferred usage gives null, not an empty array; a preferred one gives a
	    	// one-element array with request code "GEN".
	    	ActionIdentification [] result = null;
            if (preferred) {
            	result = new ActionIdentification[1];
            	ActionIdentification ai = new ActionIdentification();
            	ai.setActionRequestCode("GEN");
            	result[0] = ai;
            }
        
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE PHONE_AND_EMAIL_ADDRESS					***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static PhoneAndEmailAddress adaptContact (Contact contact) throws ProfileMandatoryMissingException
        {
            // Needs a type code. The phone part comes from adaptTelephone, which is null without a
            // number, and the email is added when non-empty. A type code alone therefore yields
            // null, unlike adaptPhoneAndEmailAddress, which keeps a segment holding just the type.
            PhoneAndEmailAddress result = null;

            String typeCode;
            typeCode = contact.getTypeCode();
            if (typeCode.length() > 0) {
            	StructuredTelephoneNumber structuredTelephoneNumber = adaptTelephone(contact.getTelephone());
            	if (structuredTelephoneNumber != null) {
            		result = new PhoneAndEmailAddress();
            		result.setTelephoneNumberDetails(structuredTelephoneNumber);
            	}
            	
            	String email = contact.getEmail();
            	if (email.length() > 0) {
            		if (result == null) result = new PhoneAndEmailAddress();
            		result.setEmailAddress(contact.getEmail());
            	}
            	
            	// Setting the type last, after both parts, means it is attached only to a segment
            	// that carries a phone or an email.
            	if (result != null) result.setPhoneOrEmailType(typeCode);
            }
           
            return result;
        }
	    
		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE STRUCTURED_TELEPHONE_NUMBER				***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static StructuredTelephoneNumber adaptTelephone (Telephone telephone) throws ProfileMandatoryMissingException
        {
            // Null without a number; area code, international dial code and local prefix are
            // copied as they are, even when empty.
            StructuredTelephoneNumber result = null;

            String telephoneNumber;
            telephoneNumber = telephone.getNumber();
            if (telephoneNumber.length() > 0){
              result = new StructuredTelephoneNumber();
              result.setTelephoneNumber(telephoneNumber);
              result.setAreaCode(telephone.getAreaCode());
              result.setInternationalDialCode(telephone.getInternationalDialCode());
              result.setLocalPrefixCode(telephone.getLocalPrefixCode());
            }
           
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                   FUNCTION FOR STRUCTURE TRAVELLER DOCUMENT INFORMATION					    ***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static TravellerDocumentInformation [] adaptTravellerDocumentInformation (Details.Documents documents) throws ProfileException
        {
	    	// Each non-null document with both a type code and a number produces one entry; others
	    	// are skipped without taking a slot. Issue place and issuing country code are copied
	    	// unchecked. Validity dates are attached only when the begin date, used as issue date,
	    	// differs from Dataset.DEFAULT_DATE, and the expiration date is added only inside that
	    	// case, so an expiry with no issue date is not sent. Both are formatted as "yyyyMMdd".
	    	int numberOfDocuments = documents.getSize(true);
	    	if (numberOfDocuments == 0) return null;
	    	
	    	TravellerDocumentInformation [] result = new TravellerDocumentInformation [numberOfDocuments];
	    	
	    	Document item;
	    	Iterator iter;
	    	int i = 0;
	    	
	    	iter = documents.getItems();
	    	
	    	while (iter.hasNext())
	    	{
	    		item = (Document) iter.next();
	    		if (item != null)
	    		{
	    			String typeCode = item.getTypeCode();
	    			String docNumber = item.getNumber();
	    			if ((typeCode.length() > 0) && (docNumber.length() > 0))
	    			{
	    				TravellerDocumentInformation travellerDocumentInformation = new TravellerDocumentInformation();
	    				DocumentInformation documentInformation = new DocumentInformation();
	    				documentInformation.setTypeOfDocument(typeCode);
	    				documentInformation.setDocumentNumber(docNumber);
	    				documentInformation.setLocationCode(item.getIssuePlace());
	    				documentInformation.setCountryCode(item.getIssueCountry().getCode());
	    				travellerDocumentInformation.setDocumentInformation(documentInformation);
	    				ValidityDate validity = item.getValidity();
	                    DsDate issueDate = validity.getBegin();
	                    if (!Dataset.DEFAULT_DATE.equals(issueDate)) {
	                    	ValidityDates validityDates = new ValidityDates();
	                    	try
	                    	{
		                        validityDates.setIssueDate(issueDate.format("yyyyMMdd"));
	                    	}
	                    	catch (Exception pe)
	                    	{
	                  	      // Any exception from formatting the issue date, not only
	                  	      // ParseException, becomes ProfileRequestException with codes 1 and
	                  	      // 1, which ends the whole method without returning the array.
	                  	      throw new ProfileRequestException(new ErrorLogLevel(AdapterRequestUtility.class,"Unable to adapt issueDate",1,1));
	                    	}
		                	DsDate expirationDate = validity.getEnd();
		                	if (!Dataset.DEFAULT_DATE.equals(expirationDate))
		                	{
		                		try
		                		{
		                			validityDates.setExpirationDate(expirationDate.format("yyyyMMdd"));
		                		}
		                		catch (Exception pe)
		                		{
		                      	      // Same handling for the expiration date, with codes 1 and 2.
		                      	      throw new ProfileRequestException(new ErrorLogLevel(AdapterRequestUtility.class,"Unable to adapt expirationDate",1,2));
		                		}
		                	}
                    	// ValidityDates is attached after both dates are processed, so it holds
                    	// the issue date and, when present, the expiration date.
                    	travellerDocumentInformation.setDatesOfValidity(validityDates);
	                    }
	                    result[i] = travellerDocumentInformation;
	                    i++;
	    			}
	    		}
	    	}
	    	
	    	return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                               FUNCTION FOR STRUCTURE HOBBY												***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static Hobby [] adaptHobby (Details.Hobbies hobbies)
        {
	    	// Hobbies follow the trip type pattern: null items and empty codes are skipped without
	    	// taking a slot, each accepted code goes into its own HobbyComposite, and an empty
	    	// list gives null.
	    	int numberOfHobbies = hobbies.getSize(true); 
	    	if (numberOfHobbies == 0) return null;
	    	
	    	Hobby [] result = null;
	    	result = new Hobby[numberOfHobbies];
	    	
	    	com.dalrotia.cdp.domain.profile.traveller.Hobby item;
            Iterator iter;
            Hobby hobby;
            int i = 0;
            
            iter = hobbies.getItems();
            
            while (iter.hasNext())
            {
                item = (com.dalrotia.cdp.domain.profile.traveller.Hobby) iter.next();
                if (item != null)
                {
                	String hobbyCode = item.getCode();
                	if (hobbyCode.length() > 0) {
                	  hobby = new Hobby();
                	  HobbyComposite hobbyComposite = new HobbyComposite();
                	  hobbyComposite.setCode(hobbyCode);
                	  hobby.setHobby(hobbyComposite);
                	  result[i] = hobby;
                	  i++;
                	}
                }
            }
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                          FUNCTION FOR STRUCTURE CUSTOMER_CARD										***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static CustomerCard adaptCardInfo (Card card) throws ProfileException
        {
            // Needs a card type code, otherwise null. Originator, number details, holder,
            // validity, description pair and signature flag are each added only when their inputs
            // are present. Validity uses adaptDate on dates passed through convertDefaultDate, so
            // a missing side is filled from NULL_DATE rather than left out. Date parse failures
            // become ProfileRequestException with codes 1 and 3 for the begin date and 1 and 4 for
            // the end date.
            CustomerCard result = null;
            CardOriginator cardOriginator;
            Holder holder;
            CardNumber cardNumber;
            CardValidity cardValidity;
            
            String typeCode = card.getTypeCode();
            
            if (typeCode.length() > 0) {
        	    result = new CustomerCard();
            	cardOriginator = new CardOriginator();
            	cardOriginator.setType(typeCode);
            	cardOriginator.setCompanyCode(card.getCompanyCode());
            	cardOriginator.setIssuer(card.getIssuer());
            	try
            	{
            		// An exception from setOriginator is only printed to standard output; building
            		// carries on with the rest of the card.
            		result.setOriginator(cardOriginator);
            	}
            	catch (Exception e)
            	{
            		System.out.println(e.getMessage());
            	}
            	// Number details are added when either the card number or the sequence number is
            	// non-empty, and both are copied, so one of them may be empty.
            	if ((card.getNumber().length() > 0) || (card.getSequenceNumber().length() > 0)) {
                  cardNumber = new CardNumber();
                  cardNumber.setCardNumber(card.getNumber());
                  cardNumber.setSequenceNumber(card.getSequenceNumber());
                  result.setNumberDetail(cardNumber);
            	}
            	if (card.getHolderName().length() > 0) {
            		holder = new Holder();
            		holder.setHolderName(card.getHolderName());
            		result.setHolder(holder);
            	}
                ValidityDate validityDate = card.getValidityDate();
                DsDate beginDate = validityDate.getBegin();
                DsDate endDate = validityDate.getEnd();
                // Validity is sent when at least one side is a real date; the other side is then
                // taken from NULL_DATE by convertDefaultDate. Example: a default begin and a real
                // end give start year, month and day split from NULL_DATE and end parts split from
                // the real date.
                if ((!Dataset.DEFAULT_DATE.equals(beginDate)) || (!Dataset.DEFAULT_DATE.equals(endDate)))
                {
                  cardValidity = new CardValidity();
                  String array[];
                  
            	  try
            	  {
            		  array = adaptDate(convertDefaultDate(beginDate));
            		  // adaptDate returns year, month, day in that order, hence index 0 goes to
            		  // the year and index 2 to the day.
            		  cardValidity.setStartYear(array[0]);
            		  cardValidity.setStartMonth(array[1]);
            		  cardValidity.setStartDay(array[2]);
            	  }
            	  catch (ParseException pe)
            	  {
            	      throw new ProfileRequestException(new ErrorLogLevel(AdapterRequestUtility.class,"Unable to adapt card beginDate",1,3));
            	  }
            	  try
            	  {
            		  array = adaptDate(convertDefaultDate(endDate));
            		  cardValidity.setEndYear(array[0]);
            		  cardValidity.setEndMonth(array[1]);
            		  cardValidity.setEndDay(array[2]);
                      // CardValidity is attached only after the end date is split, so a failure on
                      // either date throws before any partial validity reaches the card.
                      result.setCardValidity(cardValidity);
            	  }
            	  catch (ParseException pe)
            	  {
            	      throw new ProfileRequestException(new ErrorLogLevel(AdapterRequestUtility.class,"Unable to adapt card endDate",1,4));
            	  }
                }
                /***********************************************************************************/
                /* The cardDescription and amosCardType are sent together, in this order; an empty */
                /* one is sent as NULL_STRING. Nothing is sent if both are empty.                  */
                /***********************************************************************************/
                String cardDescription = card.getDescription();    
                String amosCardType = card.getAmosCardType();
                if ((cardDescription.length() > 0) || (amosCardType.length() > 0))
                {
                  String cardDescriptions[] = new String[2];
                  cardDescriptions[0] = convertEmptyString(card.getDescription());
                  cardDescriptions[1] = convertEmptyString(card.getAmosCardType());
                  result.setCardDescription(cardDescriptions);
                }
                // The signature-on-file flag is sent as "A" only when true; otherwise nothing is
                // set.
                if (card.getIsSignatureOnFile()) result.setSignatureOnFile("A");
            }
        
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE CODED_ATTRIBUTE							***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static CodedAttribute adaptProfileType (String profileType)
        {
	    	// Always returns a segment; an empty profile type becomes "TRV".
	    	CodedAttribute result = new CodedAttribute();
        	if (profileType.length() == 0) profileType = "TRV";
        	CodedAttributeInformation attributeDetails = new CodedAttributeInformation();
        	attributeDetails.setAttributeType(profileType);
        	result.setAttributeDetails(attributeDetails);
        
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE FREE_TEXT_INFORMATION					***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static FreeTextInformation adaptLetterSalutation (String letterSalutation)
        {
        	// Maximum length of the salutation ...
        	int MAX_FREETEXT_LEN = 30;

            // Keeps at most the first 30 characters in a single element, unlike adaptAnnotation,
            // which splits long text; a 45-character salutation is cut to its first 30. Empty
            // input gives null.
            FreeTextInformation result = null;

            if (letterSalutation.length() > 0) {
                result = new FreeTextInformation();
                FreeTextInformationComposite freeTextInformationComposite = new FreeTextInformationComposite();
                freeTextInformationComposite.setTextSubjectQualifier("3");
                freeTextInformationComposite.setSource("M");
                freeTextInformationComposite.setEncoding("ZZZ");
                result.setFreeTextDetails(freeTextInformationComposite);
                
                String[] letterSalutations;
                int maxLen;
                
            	// maxLen is the smaller of the length and 30, so the substring never runs past the
            	// end of the text.
            	maxLen = (letterSalutation.length() > MAX_FREETEXT_LEN) ? MAX_FREETEXT_LEN : letterSalutation.length();
            	letterSalutations = new String[1];
            	letterSalutations[0] = letterSalutation.substring(0, maxLen);
                result.setFreeText(letterSalutations);
            }
           
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE TRAVEL_CHOICE_RULE						***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static TravelChoiceRule [] adaptFreeCustomizableCategories (Details.Categories categories)
	    {
	    	// Maps each non-empty category code to the trip category of its own TravelChoiceRule,
	    	// skipping null items and empty codes without taking a slot; an empty list gives null.
	    	TravelChoiceRule [] result = null;
	        int numOfCategories = categories.getSize(true); 
	        if (numOfCategories == 0) return null;

	        result = new TravelChoiceRule[numOfCategories];
	        int i = 0;

	        Iterator iter;
	        TravelChoiceRule travelChoiceRule;
	        CustomizableCategory item;
	        iter = categories.getItems();
	        
	        while (iter.hasNext())
	        {
	            item = (CustomizableCategory) iter.next();
	            if (item == null)
	                {   
	                    continue;
	                }
	                else
	                {   
	                    String freeCategory = item.getCode();
	                    if (freeCategory.length() > 0){
	                     travelChoiceRule = new TravelChoiceRule();
	                     travelChoiceRule.setTripCategory(freeCategory);
	                     result[i] = travelChoiceRule;
	                     i++;
	                    }
	                }
	            }
	        return result;
	    }

	    /**
	     * Calls populateCategoryList with the hobbies and then with the trip types before reading
	     * categories, so the count and items used below are those present after both calls. Each
	     * item then becomes a rule by ID or by code, as chosen in the loop.
	     */
	    protected static TravelChoiceRule [] adaptFreeCustomizableCategories (Details.Categories categories, Details.Hobbies hobbies, Details.TripTypes tripTypes)
        {
            TravelChoiceRule [] result = null;
            //this populates hobbies in category list
            ProfileCreateUpdatePredefinedListAdapter.populateCategoryList(categories,hobbies);
            //this on the other hand populates trip types in category list
            ProfileCreateUpdatePredefinedListAdapter.populateCategoryList(categories,tripTypes);
            int numOfCategories = categories.getSize(true); 
            if (numOfCategories == 0) return null;

            result = new TravelChoiceRule[numOfCategories];
            int i = 0;

            Iterator iter;
            CustomizableCategory item;
            iter = categories.getItems();
            
            while (iter.hasNext())
            {
                TravelChoiceRule travelChoiceRule = null;
                item = (CustomizableCategory) iter.next();
                if (item == null)
                    {   
                        continue;
                    }
                    else
                    {   
                        String type = item.getType();
                        String ID = item.getID();
                        String code = item.getCode();
                        
                        // A non-empty ID wins and is sent as the trip category; only when the ID
                        // is null or empty is the code used, sent as preference information with
                        // the item's type as the information type. Items with neither are skipped
                        // without taking a slot.
                        if((ID != null) && (ID.length() > 0)){
                             travelChoiceRule = new TravelChoiceRule();
                             travelChoiceRule.setTripCategory(ID);
                        }
                        else if((code != null) && (code.length() > 0)){
                             travelChoiceRule = new TravelChoiceRule();
                             FreeTextInformationComposite ftic = new FreeTextInformationComposite();
                             travelChoiceRule.setPreferenceInformationDetails(ftic);
                             // The composite is set first and then read back through the getter to
                             // set its information type, so the type lives in the composite and
                             // the code in the rule itself.
                             travelChoiceRule.getPreferenceInformationDetails().setInformationType(type);
                             travelChoiceRule.setPreferenceInformation(code);                             
                        }
                        
                        if(travelChoiceRule != null){
                            result[i] = travelChoiceRule;
                            i++;   
                        }  
                    }
                }
            return result;
        }
	    
	    

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                   FUNCTION FOR STRUCTURE DocumentInformation					    ***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static TravellerDocumentInformation adaptTravellerDocumentInformation (Document document) throws ProfileException
        {
	    	// Single-document form of the array adapter above, with the same rules: null unless
	    	// type code and number are both non-empty, validity only when the issue date is real,
	    	// expiration only alongside it, and the same error codes 1 and 1, 1 and 2.
	    	TravellerDocumentInformation result = null;
	    			String typeCode = document.getTypeCode();
	    			String docNumber = document.getNumber();
	    			if ((typeCode.length() > 0) && (docNumber.length() > 0))
	    			{
	    				result = new TravellerDocumentInformation();
	    				DocumentInformation documentInformation = new DocumentInformation();
	    				documentInformation.setTypeOfDocument(typeCode);
	    				documentInformation.setDocumentNumber(docNumber);
	    				documentInformation.setLocationCode(document.getIssuePlace());
	    				documentInformation.setCountryCode(document.getIssueCountry().getCode());
	    				result.setDocumentInformation(documentInformation);
	    				ValidityDate validity = document.getValidity();
	                    DsDate issueDate = validity.getBegin();
	                    if (!Dataset.DEFAULT_DATE.equals(issueDate)) {
	                    	ValidityDates validityDates = new ValidityDates();
	                    	try
	                    	{
		                        validityDates.setIssueDate(issueDate.format("yyyyMMdd"));
	                    	}
	                    	catch (Exception pe)
	                    	{
	                  	      throw new ProfileRequestException(new ErrorLogLevel(AdapterRequestUtility.class,"Unable to adapt issueDate",1,1));
	                    	}
		                	DsDate expirationDate = validity.getEnd();
		                	if (!Dataset.DEFAULT_DATE.equals(expirationDate))
		                	{
		                		try
		                		{
		                			validityDates.setExpirationDate(expirationDate.format("yyyyMMdd"));
		                		}
		                		catch (Exception pe)
		                		{
		                      	      throw new ProfileRequestException(new ErrorLogLevel(AdapterRequestUtility.class,"Unable to adapt expirationDate",1,2));
		                		}
		                	}
                    	result.setDatesOfValidity(validityDates);
	                    }
	    			}
	    	
	    	return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                   FUNCTION FOR NeededForCountry    							            ***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static CountryInformation [] adaptCountryInformation (Document.NeededForCountry neededForCountry)
        {
	    	// Need at least one country code...
	    	String firstCountryCode = neededForCountry.getItem(0).getCode();
	    	// Only the first item's code is checked: if it is empty the result is null, even when
	    	// later items hold codes. Past that check every non-null item is copied, including
	    	// ones with empty codes.
	    	if (firstCountryCode.length() == 0) return null; 
	    	
	    	// This array is sized with getSize() without an argument, unlike the other list
	    	// adapters, which use getSize(true).
	    	CountryInformation [] result = new CountryInformation [neededForCountry.getSize()];
	    	Country item;
	    	Iterator iter;
	    	int i = 0;
	    	CountryInformation countryInformation;
	    	
	    	iter = neededForCountry.getItems();
	    	while (iter.hasNext())
	    	{
	    		item = (Country) iter.next();
	    		if (item != null)
	    		{
	    			countryInformation = new CountryInformation();
	    			countryInformation.setCode(item.getCode());
	    			result[i] = countryInformation;
	    			i++;
	    		}
	    	}
	    	
	    	return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE ADDITIONAL_BUSINESS_SOURCE_INFORMATION			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static AdditionalBusinessSourceInformation adaptOwnerOffice (Details.AdditionalInfo additionalInfo, CSConnectorContext csConnectorContext, boolean bGetFromConnCtxt)
        {
	    	AdditionalBusinessSourceInformation result = null;
	    	String creatorOffice = additionalInfo.getCreatorOffice();
	    	// An empty creator office falls back to the connector context's office ID only when
	    	// bGetFromConnCtxt is true. Otherwise the result is null. The fallback value is used
	    	// as given, with no check of its own.
	    	if (creatorOffice.length() == 0) {
	    		if (bGetFromConnCtxt) {
	    			creatorOffice = csConnectorContext.getOfficeId();
	    		}
	    		else {
	    			return result;
	    		}
	    	}
        	
	    	// From here the creator office, whether from the additional info or from the connector
	    	// context, becomes the in-house identification under qualifier "1".
	    	result = new AdditionalBusinessSourceInformation();
        	SourceType sourceType = new SourceType();
        	sourceType.setSourceQualifier1("1");
        	OriginatorIdentificationDetails originatorIdentificationDetails = new OriginatorIdentificationDetails();
        	originatorIdentificationDetails.setInHouseIdentification1(creatorOffice);
        	result.setSourceType(sourceType);
        	result.setOriginatorDetails(originatorIdentificationDetails);
        
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/*** FUNCTION FOR STRUCTURE ADDITIONAL_BUSINESS_SOURCE_INFORMATION (KEY ACCOUNTANT OFFICE)		***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static AdditionalBusinessSourceInformation adaptKeyAccountantOffice (Details.AdditionalInfo additionalInfo)
        {
	    	// Reads the owner office and returns null when it is empty; otherwise builds the same
	    	// segment shape as adaptOwnerOffice, with no connector context fallback.
	    	AdditionalBusinessSourceInformation result = null;
	    	String ownerOffice = additionalInfo.getOwnerOffice();
	    	
	    	if (ownerOffice.length() == 0) {
	    		return result;
	    	}
        	
	    	result = new AdditionalBusinessSourceInformation();
        	SourceType sourceType = new SourceType();
        	// Qualifier "2", against "1" in adaptOwnerOffice (which carries the creator office),
        	// marks this segment.
        	sourceType.setSourceQualifier1("2");
        	OriginatorIdentificationDetails originatorIdentificationDetails = new OriginatorIdentificationDetails();
        	originatorIdentificationDetails.setInHouseIdentification1(ownerOffice);
        	result.setSourceType(sourceType);
        	result.setOriginatorDetails(originatorIdentificationDetails);
        
            return result;
        }
	    
	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE ContactInformation			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static ContactInformation [] adaptOwnerContact (Details.AdditionalInfo additionalInfo)
        {
	    	// Each non-null owner contact needs both a code and a name; accepted ones fill the
	    	// array from the front, skipped ones take no slot, and an empty list gives null.
	    	int numOfContacts = additionalInfo.getOwnerContacts().getSize(true);
	    	if (numOfContacts == 0) return null;
	    	
	    	ContactInformation [] result = new ContactInformation [numOfContacts];
	    	OwnerContact item;
	    	Iterator iter;
	    	int i = 0;
	    	ContactInformation contactInformation;
	    	
	    	iter = additionalInfo.getOwnerContacts().getItems();
	    	while (iter.hasNext())
	    	{
	    		item = (OwnerContact) iter.next();
	    		if (item != null)
	    		{
	    			String contactCode = item.getCode();
	    			String contactName = item.getName();
	    			if ((contactCode.length() > 0) && (contactName.length() > 0)){ 
	    				contactInformation = new ContactInformation();
	    				contactInformation.setCode(contactCode);
	    				DepartmentOrEmployeeDetails departmentOrEmployeeDetails = new DepartmentOrEmployeeDetails();
	    				departmentOrEmployeeDetails.setName(contactName);
	    				contactInformation.setContactDetails(departmentOrEmployeeDetails);
	    				result[i] = contactInformation;
	    				i++;
	    			}
	    		}
	    	}
	    	
	    	return result;
        }
	    
		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE ItemReferencesAndVersions			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static ItemReferencesAndVersions adaptItemReferencesAndVersions (RelationshipWithID relationshipWithID)
        {
            // Only the unique reference is set; no reference type is added, unlike
            // adaptCustomerNumberInfo. An empty reference gives null.
            ItemReferencesAndVersions result = null;

            String uniqueReference = relationshipWithID.getUniqueReference();
            if (uniqueReference.length() > 0) {
            	result = new ItemReferencesAndVersions();
            	result.setUniqueReference(uniqueReference);
            }
           
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE Relationship			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static Relationship adaptRelationship (String relationshipCode)
        {
            // Null for an empty code; otherwise the code becomes the relationship details as
            // given.
            Relationship result = null;
            

            if (relationshipCode.length() > 0) {
            	result = new Relationship();
            	result.setRelationshipDetails(relationshipCode);
            }
           
            return result;
        }

		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE PriceSchemeReference			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static String adaptPriceSchemeReference (String reference)
        {
            // Never returns null: a non-empty reference comes back as a new String with the same
            // characters, and an empty one as a new empty String.
            if (reference.length() > 0)
                return new String(reference);
        
            return new String();
        }
	    
		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE ApplicationName			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static String adaptApplicationName (String name)
        {
            // Same contract as adaptPriceSchemeReference: a copy of the name, or a new empty
            // String.
            if (name.length() > 0) 
                return new String(name);
        
            return new String();
        }
	    
		/**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE TransferIndicator			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static String adaptTransferIndicator (String transferIndicator)
        {
            // Unlike the two methods above, an empty indicator gives null here, so the caller can
            // tell an absent indicator from a present one.
            String result = null;
            if (transferIndicator.length() > 0){
                result = new String(transferIndicator);
            }
        
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE ValidationStatus			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static StatusDetails adaptValidationStatus (String validationStatus)
        {
            // The validation status text itself becomes the status indicator; an empty status
            // gives null.
            StatusDetails result = null;

            if (validationStatus.length() > 0) {
            	result = new StatusDetails();
            	StatusDetailsComposite statusDetailsComposite = new StatusDetailsComposite();
            	statusDetailsComposite.setIndicator(validationStatus);
            	result.setStatusDetails(statusDetailsComposite);
            }
           
            return result;
        }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                              FUNCTION FOR STRUCTURE PHONE_AND_EMAIL_ADDRESS					***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static PhoneAndEmailAddress adaptPhoneAndEmailAddress (Contact contact) throws ProfileMandatoryMissingException
        {
            // Differs from adaptContact: once a type code exists the segment is created and typed
            // at once, so it is returned even when it has neither phone nor email. The telephone
            // is built inline with the same four fields that adaptTelephone copies.
            PhoneAndEmailAddress result = null;

            String typeCode;
            typeCode = contact.getTypeCode();
            if (typeCode.length() > 0) {
              result = new PhoneAndEmailAddress();
              result.setPhoneOrEmailType(typeCode);
            
              Telephone telephone = contact.getTelephone();
              String telephoneNumber = telephone.getNumber();
              if (telephoneNumber.length() > 0) {
                StructuredTelephoneNumber structuredTelephoneNumber = new StructuredTelephoneNumber();
            	structuredTelephoneNumber.setTelephoneNumber(telephoneNumber);
            	structuredTelephoneNumber.setAreaCode(telephone.getAreaCode());
                structuredTelephoneNumber.setInternationalDialCode(telephone.getInternationalDialCode());
                structuredTelephoneNumber.setLocalPrefixCode(telephone.getLocalPrefixCode());
            	result.setTelephoneNumberDetails(structuredTelephoneNumber);
              }
            
              String email = contact.getEmail();
              if (email.length() > 0) {
            	if (result == null) result = new PhoneAndEmailAddress();
            	result.setEmailAddress(contact.getEmail());
              }
            }
           
            return result;
        }
	    
	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                        FUNCTION FOR STRUCTURE Privacy			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    protected static Privacy[] adaptPrivacy (Details details)
        {
	    	// Maps the two privacy flags to indicators: adverts on and transfer off gives two
	    	// entries, "M" then "T"; adverts off and transfer on gives null; both on gives only
	    	// "M"; both off gives only "T".
	    	Privacy[] result = null;
	    	int num = 0;
	    	boolean receiveAdverts = details.getPrivacy().getReceiveAdverts();
	    	boolean transferData = details.getPrivacy().getTransferData();
	    	
	    	if(receiveAdverts == true && transferData == false)
	    		num = 2;
	    	else if(receiveAdverts == false && transferData == true)
	    		num = 0;
	    	else
	    		num = 1;
	    		    		
	    	// num is the array length, and zero stands for the null result.
	    	if(num > 0)
	    	{
	    		result = new Privacy[num];
	    		if(num == 2)
	    		{
	    			String[] privacyArgs1 = new String[1];
	    			String[] privacyArgs2 = new String[1];
	    			
    				Privacy privacy1 = new Privacy();
    				Privacy privacy2 = new Privacy();
    			
    				privacyArgs1[0] = "M";
    				privacy1.setPrivacyIndicator(privacyArgs1);
    				result[0] = privacy1;
    				privacyArgs2[0] = "T";
    				privacy2.setPrivacyIndicator(privacyArgs2);
    				result[1] = privacy2;
	    		}
	    		else
	    		{
	    			String[] privacyArgs = new String[1];
	    			Privacy privacy = new Privacy();
	    	    	// With a single entry the two flags are equal, so the adverts flag alone
	    	    	// decides between "M" and "T".
	    	    	if(receiveAdverts) 
	    	    	{
	    	    		privacyArgs[0] = "M";
	    	    		privacy.setPrivacyIndicator(privacyArgs);
	    	    	}
	    	    	else
	    	    	{
	    	    		privacyArgs[0] = "T";
	    	    		privacy.setPrivacyIndicator(privacyArgs);
	    	    	}
	    	    	result[0] = privacy;
	    		}
	    		
	    	}
            return result;
        }
	    
	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                    FUNCTION FOR STRUCTURE Private functions			***/
		/***                                                                                            ***/
		/**************************************************************************************************/

	    private static String convertEmptyString (String s)
	    {
	    	// Returns the input unchanged unless it is empty, in which case NULL_STRING takes its
	    	// place.
	    	String result = s;
	    	
	    	if (result.length() == 0) result = NULL_STRING;
	    	
	    	return result;
	    }
	    
	    private static DsDate convertDefaultDate (DsDate date)
	    {
	    	// Compares the underlying values through getValue() rather than the DsDate objects,
	    	// and hands back the same NULL_DATE object on every call that finds a default date.
	    	DsDate result = date;
	    	if (Dataset.DEFAULT_DATE.getValue().equals(date.getValue())) result = NULL_DATE;
	    	
	    	return result;
	    }

	    /**************************************************************************************************/
		/***                                                                                            ***/
		/***                    FUNCTION FOR MESSAGE ENCODING											***/
		/***                                                                                            ***/
		/**************************************************************************************************/
	    protected static FreeTextInformation getMsgEncoding()
	    {
	    	// Builds a FreeTextInformation with no text whose only detail is encoding "2"; a new
	    	// object is created on each call.
	    	FreeTextInformation result = new FreeTextInformation();
	    	FreeTextInformationComposite freeTextDetails = new FreeTextInformationComposite();
	    	
	    	freeTextDetails.setEncoding("2");
	    	result.setFreeTextDetails(freeTextDetails);
	    	
	    	return result;
	    }
	    
}
