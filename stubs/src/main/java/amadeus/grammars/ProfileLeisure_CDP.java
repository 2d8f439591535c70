// Stand-in for the reservation system's generated message structures of the ProfileLeisure_CDP grammar
// (leisure traveller profile): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class ProfileLeisure_CDP {

    public static class structures {

        public static class composites {

            public static class AccountHolderIdentification {
                private String name;
                public void setName(String p_value) { name = p_value; }
                public String getInitName() { return name == null ? "" : name; }
            }

            public static class AccountIdentificationComposite {
                private String accountNumber;
                public void setAccountNumber(String p_value) { accountNumber = p_value; }
                public String getInitAccountNumber() { return accountNumber == null ? "" : accountNumber; }
            }

            public static class AddressDetails {
                private String format;
                public void setFormat(String p_value) { format = p_value; }
                private String line1;
                public String getLine1() { return line1; }
                public void setLine1(String p_value) { line1 = p_value; }
                public String getInitLine1() { return line1 == null ? "" : line1; }
                private String line2;
                public String getLine2() { return line2; }
                public void setLine2(String p_value) { line2 = p_value; }
            }

            public static class AddressUsage {
                private String purpose;
                public void setPurpose(String p_value) { purpose = p_value; }
                public String getInitPurpose() { return purpose == null ? "" : purpose; }
            }

            public static class ApplicationErrorDetail {
                private String errorCategory;
                public String getInitErrorCategory() { return errorCategory == null ? "" : errorCategory; }
                public void setErrorCategory(String p_value) { errorCategory = p_value; }
                private String errorCode;
                public String getInitErrorCode() { return errorCode == null ? "" : errorCode; }
                public void setErrorCode(String p_value) { errorCode = p_value; }
            }

            public static class AttributeDetails {
                private String attributeType;
                public String getAttributeType() { return attributeType; }
                public void setAttributeType(String p_value) { attributeType = p_value; }
            }

            public static class CardNumber {
                private String cardNumber;
                public String getCardNumber() { return cardNumber; }
                public void setCardNumber(String p_value) { cardNumber = p_value; }
                private String sequenceNumber;
                public String getSequenceNumber() { return sequenceNumber; }
                public void setSequenceNumber(String p_value) { sequenceNumber = p_value; }
            }

            public static class CardOriginator {
                private String companyCode;
                public String getCompanyCode() { return companyCode; }
                public void setCompanyCode(String p_value) { companyCode = p_value; }
                private String issuer;
                public String getIssuer() { return issuer; }
                public void setIssuer(String p_value) { issuer = p_value; }
                private String type;
                public void setType(String p_value) { type = p_value; }
                public String getInitType() { return type == null ? "" : type; }
            }

            public static class CardValidity {
                private String endDay;
                public void setEndDay(String p_value) { endDay = p_value; }
                public String getInitEndDay() { return endDay == null ? "" : endDay; }
                private String endMonth;
                public void setEndMonth(String p_value) { endMonth = p_value; }
                public String getInitEndMonth() { return endMonth == null ? "" : endMonth; }
                private String endYear;
                public void setEndYear(String p_value) { endYear = p_value; }
                public String getInitEndYear() { return endYear == null ? "" : endYear; }
                private String startDay;
                public void setStartDay(String p_value) { startDay = p_value; }
                public String getInitStartDay() { return startDay == null ? "" : startDay; }
                private String startMonth;
                public void setStartMonth(String p_value) { startMonth = p_value; }
                public String getInitStartMonth() { return startMonth == null ? "" : startMonth; }
                private String startYear;
                public void setStartYear(String p_value) { startYear = p_value; }
                public String getInitStartYear() { return startYear == null ? "" : startYear; }
            }

            public static class Category {
                private segments.StatusDetails statusDetails;
                public segments.StatusDetails getInitStatusDetails() { if (statusDetails == null) { statusDetails = new segments.StatusDetails(); } return statusDetails; }
            }

            public static class CheckStatus {
                private segments.StatusDetails statusDetails;
                public segments.StatusDetails getStatusDetails() { return statusDetails; }
                public void setStatusDetails(segments.StatusDetails p_value) { statusDetails = p_value; }
            }

            public static class ClusterID {
                private composites.ItemNumberDetails itemNumberDetails;
                public composites.ItemNumberDetails getItemNumberDetails() { return itemNumberDetails; }
                public void setItemNumberDetails(composites.ItemNumberDetails p_value) { itemNumberDetails = p_value; }
            }

            public static class CodedAttributeInformation {
                private String attributeType;
                public void setAttributeType(String p_value) { attributeType = p_value; }
                public String getInitAttributeType() { return attributeType == null ? "" : attributeType; }
            }

            public static class Communication {
                private String channel;
                public String getInitChannel() { return channel == null ? "" : channel; }
            }

            public static class CommunicationContactComposite {
                private String address;
                public void setAddress(String p_value) { address = p_value; }
                private String channel;
                public void setChannel(String p_value) { channel = p_value; }
                public String getInitChannel() { return channel == null ? "" : channel; }
            }

            public static class Contact {
                private composites.Communication communication;
                public composites.Communication getInitCommunication() { if (communication == null) { communication = new composites.Communication(); } return communication; }
            }

            public static class CountrySubEntityDetails {
                private String code;
                public void setCode(String p_value) { code = p_value; }
                private String name;
                public void setName(String p_value) { name = p_value; }
                public String getInitName() { return name == null ? "" : name; }
            }

            public static class DepartmentOrEmployeeDetails {
                private String name;
                public void setName(String p_value) { name = p_value; }
                public String getInitName() { return name == null ? "" : name; }
            }

            public static class DocumentInformation {
                private String countryCode;
                public String getCountryCode() { return countryCode; }
                public void setCountryCode(String p_value) { countryCode = p_value; }
                public String getInitCountryCode() { return countryCode == null ? "" : countryCode; }
                private String documentNumber;
                public String getDocumentNumber() { return documentNumber; }
                public void setDocumentNumber(String p_value) { documentNumber = p_value; }
                public String getInitDocumentNumber() { return documentNumber == null ? "" : documentNumber; }
                private String locationCode;
                public String getLocationCode() { return locationCode; }
                public void setLocationCode(String p_value) { locationCode = p_value; }
                private String typeOfDocument;
                public void setTypeOfDocument(String p_value) { typeOfDocument = p_value; }
                public String getInitTypeOfDocument() { return typeOfDocument == null ? "" : typeOfDocument; }
            }

            public static class EmploymentCategory {
                private String employmentCategoryDescription;
                public String getEmploymentCategoryDescription() { return employmentCategoryDescription; }
                public void setEmploymentCategoryDescription(String p_value) { employmentCategoryDescription = p_value; }
                public String getInitEmploymentCategoryDescription() { return employmentCategoryDescription == null ? "" : employmentCategoryDescription; }
            }

            public static class ErrorCoding {
                private composites.ApplicationErrorDetail errorDetails;
                public composites.ApplicationErrorDetail getInitErrorDetails() { if (errorDetails == null) { errorDetails = new composites.ApplicationErrorDetail(); } return errorDetails; }
            }

            public static class Flag {
                private segments.SelectionDetails selectionDetails;
                public segments.SelectionDetails getSelectionDetails() { return selectionDetails; }
                public void setSelectionDetails(segments.SelectionDetails p_value) { selectionDetails = p_value; }
            }

            public static class FreeTextInformationComposite {
                private String encoding;
                public void setEncoding(String p_value) { encoding = p_value; }
                private String informationType;
                public String getInformationType() { return informationType; }
                public void setInformationType(String p_value) { informationType = p_value; }
                private String source;
                public void setSource(String p_value) { source = p_value; }
                private String textSubjectQualifier;
                public void setTextSubjectQualifier(String p_value) { textSubjectQualifier = p_value; }
            }

            public static class FunctionAndArea {
                private composites.AttributeDetails attributeDetails;
                public composites.AttributeDetails getAttributeDetails() { return attributeDetails; }
                public void setAttributeDetails(composites.AttributeDetails p_value) { attributeDetails = p_value; }
                private String attributeFunction;
                public String getAttributeFunction() { return attributeFunction; }
                public void setAttributeFunction(String p_value) { attributeFunction = p_value; }
            }

            public static class HistoryGeneralData {
                private String action;
                public String getInitAction() { return action == null ? "" : action; }
                public void setAction(String p_value) { action = p_value; }
                private String date;
                public String getDate() { return date; }
                public void setDate(String p_value) { date = p_value; }
                private String officeId;
                public String getOfficeId() { return officeId; }
                public void setOfficeId(String p_value) { officeId = p_value; }
                private String sign;
                public String getSign() { return sign; }
                public void setSign(String p_value) { sign = p_value; }
                private String time;
                public String getTime() { return time; }
                public void setTime(String p_value) { time = p_value; }
            }

            public static class HistoryProfileComposite {
                private String profileItem;
                public String getInitProfileItem() { return profileItem == null ? "" : profileItem; }
                public void setProfileItem(String p_value) { profileItem = p_value; }
            }

            public static class HobbyComposite {
                private String code;
                public void setCode(String p_value) { code = p_value; }
                public String getInitCode() { return code == null ? "" : code; }
            }

            public static class Holder {
                private String holderName;
                public String getHolderName() { return holderName; }
                public void setHolderName(String p_value) { holderName = p_value; }
            }

            public static class InstitutionIdentification {
                private String city;
                public String getCity() { return city; }
                public void setCity(String p_value) { city = p_value; }
                private String code;
                public String getCode() { return code; }
                public void setCode(String p_value) { code = p_value; }
                public String getInitCode() { return code == null ? "" : code; }
                private String name;
                public String getName() { return name; }
                public void setName(String p_value) { name = p_value; }
            }

            public static class ItemNumberDetails {
                private String number;
                public String getNumber() { return number; }
                public void setNumber(String p_value) { number = p_value; }
            }

            public static class LocationIdentification {
                private String name;
                public void setName(String p_value) { name = p_value; }
                public String getInitName() { return name == null ? "" : name; }
            }

            public static class MaritalStatusDetails {
                private String statusCode;
                public void setStatusCode(String p_value) { statusCode = p_value; }
                public String getInitStatusCode() { return statusCode == null ? "" : statusCode; }
            }

            public static class MessageFunctionOrBusinessDetails {
                private String codeListResponsibleAgency;
                public void setCodeListResponsibleAgency(String p_value) { codeListResponsibleAgency = p_value; }
                private String function;
                public void setFunction(String p_value) { function = p_value; }
            }

            public static class NumberOfChildren {
                private composites.QuantityDetails quantityDetails;
                public composites.QuantityDetails getInitQuantityDetails() { if (quantityDetails == null) { quantityDetails = new composites.QuantityDetails(); } return quantityDetails; }
            }

            public static class NumberOfUnitDetails {
                private String numberOfUnit;
                public void setNumberOfUnit(String p_value) { numberOfUnit = p_value; }
                public String getInitNumberOfUnit() { return numberOfUnit == null ? "" : numberOfUnit; }
            }

            public static class OriginatorDetails {
                private String codedCountry;
                public String getCodedCountry() { return codedCountry; }
                public void setCodedCountry(String p_value) { codedCountry = p_value; }
                private String[] codedLanguage;
                public void setCodedLanguage(String[] p_value) { codedLanguage = p_value; }
                public String[] getInitCodedLanguage() { return codedLanguage == null ? new String[0] : codedLanguage; }
            }

            public static class OriginatorIdentificationDetails {
                private String inHouseIdentification1;
                public void setInHouseIdentification1(String p_value) { inHouseIdentification1 = p_value; }
                public String getInitInHouseIdentification1() { return inHouseIdentification1 == null ? "" : inHouseIdentification1; }
            }

            public static class ProcessingDetails {
                private String description;
                public void setDescription(String p_value) { description = p_value; }
                public String getInitDescription() { return description == null ? "" : description; }
            }

            public static class ProfileHistoryDetails {
                private String freeText;
                public String getFreeText() { return freeText; }
                public void setFreeText(String p_value) { freeText = p_value; }
                private String newValue;
                public String getNewValue() { return newValue; }
                public void setNewValue(String p_value) { newValue = p_value; }
            }

            public static class QuantityDetails {
                private String numberOfUnit;
                public String getInitNumberOfUnit() { return numberOfUnit == null ? "" : numberOfUnit; }
            }

            public static class ReservationControlInformationComposite {
                private String profileType;
                public void setProfileType(String p_value) { profileType = p_value; }
                private String recordLocator;
                public void setRecordLocator(String p_value) { recordLocator = p_value; }
                public String getRecordLocator() { return recordLocator; }
            }

            public static class SalesChannel {
                private composites.Communication communication;
                public composites.Communication getInitCommunication() { if (communication == null) { communication = new composites.Communication(); } return communication; }
            }

            public static class SelectionDetailsInformation {
                private String option;
                public void setOption(String p_value) { option = p_value; }
                public String getOption() { return option; }
            }

            public static class SourceType {
                private String sourceQualifier1;
                public void setSourceQualifier1(String p_value) { sourceQualifier1 = p_value; }
            }

            public static class StatusDetailsComposite {
                private String action;
                public String getAction() { return action; }
                public void setAction(String p_value) { action = p_value; }
                private String description;
                public String getDescription() { return description; }
                public void setDescription(String p_value) { description = p_value; }
                private String indicator;
                public String getIndicator() { return indicator; }
                public void setIndicator(String p_value) { indicator = p_value; }
                private String type;
                public String getType() { return type; }
                public void setType(String p_value) { type = p_value; }
            }

            public static class StructuredDateTimeInformationComposite {
                private String day;
                public String getInitDay() { return day == null ? "" : day; }
                public void setDay(String p_value) { day = p_value; }
                private String month;
                public String getInitMonth() { return month == null ? "" : month; }
                public void setMonth(String p_value) { month = p_value; }
                private String year;
                public String getInitYear() { return year == null ? "" : year; }
                public void setYear(String p_value) { year = p_value; }
            }

            public static class StructuredTelephoneNumber {
                private String areaCode;
                public String getAreaCode() { return areaCode; }
                public void setAreaCode(String p_value) { areaCode = p_value; }
                private String internationalDialCode;
                public String getInternationalDialCode() { return internationalDialCode; }
                public void setInternationalDialCode(String p_value) { internationalDialCode = p_value; }
                private String localPrefixCode;
                public String getLocalPrefixCode() { return localPrefixCode; }
                public void setLocalPrefixCode(String p_value) { localPrefixCode = p_value; }
                private String telephoneNumber;
                public void setTelephoneNumber(String p_value) { telephoneNumber = p_value; }
                public String getInitTelephoneNumber() { return telephoneNumber == null ? "" : telephoneNumber; }
            }

            public static class TravellerDetails {
                private String additionalTitle;
                public void setAdditionalTitle(String p_value) { additionalTitle = p_value; }
                public String getInitAdditionalTitle() { return additionalTitle == null ? "" : additionalTitle; }
                private String birthDateDay;
                public String getBirthDateDay() { return birthDateDay; }
                public void setBirthDateDay(String p_value) { birthDateDay = p_value; }
                private String birthDateMonth;
                public String getBirthDateMonth() { return birthDateMonth; }
                public void setBirthDateMonth(String p_value) { birthDateMonth = p_value; }
                private String birthDateYear;
                public String getBirthDateYear() { return birthDateYear; }
                public void setBirthDateYear(String p_value) { birthDateYear = p_value; }
                private String givenName;
                public void setGivenName(String p_value) { givenName = p_value; }
                public String getInitGivenName() { return givenName == null ? "" : givenName; }
                private String salutation;
                public void setSalutation(String p_value) { salutation = p_value; }
                public String getInitSalutation() { return salutation == null ? "" : salutation; }
                private String title;
                public void setTitle(String p_value) { title = p_value; }
                public String getInitTitle() { return title == null ? "" : title; }
            }

            public static class TravellerSurnameInformation {
                private String surname;
                public void setSurname(String p_value) { surname = p_value; }
                public String getInitSurname() { return surname == null ? "" : surname; }
            }

            public static class UniqueIdDescription {
                private String description;
                public void setDescription(String p_value) { description = p_value; }
                public String getInitDescription() { return description == null ? "" : description; }
                private String status;
                public String getInitStatus() { return status == null ? "" : status; }
                public void setStatus(String p_value) { status = p_value; }
                private String versionNumber;
                public String getVersionNumber() { return versionNumber; }
                public void setVersionNumber(String p_value) { versionNumber = p_value; }
            }

            public static class ValidityDates {
                private String expirationDate;
                public String getExpirationDate() { return expirationDate; }
                public void setExpirationDate(String p_value) { expirationDate = p_value; }
                private String issueDate;
                public void setIssueDate(String p_value) { issueDate = p_value; }
                public String getInitIssueDate() { return issueDate == null ? "" : issueDate; }
            }
        }

        public static class groups {

            public static class ContactMeans {
                private groups.ContactMeans_address[] address;
                public groups.ContactMeans_address[] getAddress() { return address; }
                public void setAddress(groups.ContactMeans_address[] p_value) { address = p_value; }
                public groups.ContactMeans_address[] getInitAddress() { return address == null ? new groups.ContactMeans_address[0] : address; }
                private segments.DummySegment dummy;
                public void setDummy(segments.DummySegment p_value) { dummy = p_value; }
                private groups.ContactMeans_phoneEmail[] phoneEmail;
                public groups.ContactMeans_phoneEmail[] getPhoneEmail() { return phoneEmail; }
                public void setPhoneEmail(groups.ContactMeans_phoneEmail[] p_value) { phoneEmail = p_value; }
                public groups.ContactMeans_phoneEmail[] getInitPhoneEmail() { return phoneEmail == null ? new groups.ContactMeans_phoneEmail[0] : phoneEmail; }
            }

            public static class ContactMeans_address {
                private segments.Address addressInfo;
                public void setAddressInfo(segments.Address p_value) { addressInfo = p_value; }
                public segments.Address getInitAddressInfo() { if (addressInfo == null) { addressInfo = new segments.Address(); } return addressInfo; }
                private segments.StatusDetails checkStatus;
                public void setCheckStatus(segments.StatusDetails p_value) { checkStatus = p_value; }
                public segments.StatusDetails getInitCheckStatus() { if (checkStatus == null) { checkStatus = new segments.StatusDetails(); } return checkStatus; }
                private segments.ActionIdentification[] usageContext;
                public segments.ActionIdentification[] getUsageContext() { return usageContext; }
                public void setUsageContext(segments.ActionIdentification[] p_value) { usageContext = p_value; }
            }

            public static class ContactMeans_phoneEmail {
                private segments.PhoneAndEmailAddress phoneEmailInfo;
                public void setPhoneEmailInfo(segments.PhoneAndEmailAddress p_value) { phoneEmailInfo = p_value; }
                public segments.PhoneAndEmailAddress getInitPhoneEmailInfo() { if (phoneEmailInfo == null) { phoneEmailInfo = new segments.PhoneAndEmailAddress(); } return phoneEmailInfo; }
                private segments.ActionIdentification[] usageContext;
                public segments.ActionIdentification[] getUsageContext() { return usageContext; }
                public void setUsageContext(segments.ActionIdentification[] p_value) { usageContext = p_value; }
            }

            public static class CreateOrReplacePredefinedListQuery2_customGUI {
                private segments.SelectionDetails flag;
                public void setFlag(segments.SelectionDetails p_value) { flag = p_value; }
                public segments.SelectionDetails getFlag() { return flag; }
                private segments.CodedAttribute functionAndArea;
                public void setFunctionAndArea(segments.CodedAttribute p_value) { functionAndArea = p_value; }
                public segments.CodedAttribute getFunctionAndArea() { return functionAndArea; }
            }

            public static class DuplicateProfileListResponse_cluster {
                private composites.ClusterID clusterID;
                public composites.ClusterID getClusterID() { return clusterID; }
                public void setClusterID(composites.ClusterID p_value) { clusterID = p_value; }
                private segments.ItemReferencesAndVersions[] profileID;
                public segments.ItemReferencesAndVersions[] getProfileID() { return profileID; }
                public void setProfileID(segments.ItemReferencesAndVersions[] p_value) { profileID = p_value; }
            }

            public static class ErrorGroup {
                private composites.ErrorCoding errorCoding;
                public composites.ErrorCoding getInitErrorCoding() { if (errorCoding == null) { errorCoding = new composites.ErrorCoding(); } return errorCoding; }
                private segments.FreeTextInformation errorMessage;
                public segments.FreeTextInformation getInitErrorMessage() { if (errorMessage == null) { errorMessage = new segments.FreeTextInformation(); } return errorMessage; }
            }

            public static class Payment {
                private groups.Payment_bankAccount[] bankAccount;
                public groups.Payment_bankAccount[] getBankAccount() { return bankAccount; }
                public void setBankAccount(groups.Payment_bankAccount[] p_value) { bankAccount = p_value; }
                private groups.Payment_card[] card;
                public groups.Payment_card[] getCard() { return card; }
                public void setCard(groups.Payment_card[] p_value) { card = p_value; }
                private segments.DummySegment dummy;
                public void setDummy(segments.DummySegment p_value) { dummy = p_value; }
            }

            public static class Payment_bankAccount {
                private segments.AccountIdentification account;
                public void setAccount(segments.AccountIdentification p_value) { account = p_value; }
                public segments.AccountIdentification getInitAccount() { if (account == null) { account = new segments.AccountIdentification(); } return account; }
                private segments.FinancialInstitutionInformation bank;
                public void setBank(segments.FinancialInstitutionInformation p_value) { bank = p_value; }
                public segments.FinancialInstitutionInformation getInitBank() { if (bank == null) { bank = new segments.FinancialInstitutionInformation(); } return bank; }
                private segments.StructuredPeriodInformation directDebit;
                public segments.StructuredPeriodInformation getDirectDebit() { return directDebit; }
                public void setDirectDebit(segments.StructuredPeriodInformation p_value) { directDebit = p_value; }
                private segments.ActionIdentification[] usageContext;
                public void setUsageContext(segments.ActionIdentification[] p_value) { usageContext = p_value; }
            }

            public static class Payment_card {
                private segments.CustomerCard cardInfo;
                public void setCardInfo(segments.CustomerCard p_value) { cardInfo = p_value; }
                public segments.CustomerCard getInitCardInfo() { if (cardInfo == null) { cardInfo = new segments.CustomerCard(); } return cardInfo; }
                private segments.ActionIdentification[] usageContext;
                public void setUsageContext(segments.ActionIdentification[] p_value) { usageContext = p_value; }
                private segments.StructuredPeriodInformation validityDate;
                public segments.StructuredPeriodInformation getValidityDate() { return validityDate; }
                public void setValidityDate(segments.StructuredPeriodInformation p_value) { validityDate = p_value; }
            }

            public static class PersonalData {
                private groups.PersonalData_catalogHandout catalogHandout;
                public groups.PersonalData_catalogHandout getCatalogHandout() { return catalogHandout; }
                public void setCatalogHandout(groups.PersonalData_catalogHandout p_value) { catalogHandout = p_value; }
                private groups.PersonalData_documentInfo[] documentInfo;
                public groups.PersonalData_documentInfo[] getDocumentInfo() { return documentInfo; }
                public void setDocumentInfo(groups.PersonalData_documentInfo[] p_value) { documentInfo = p_value; }
                private segments.FreeTextInformation letterSalutation;
                public segments.FreeTextInformation getLetterSalutation() { return letterSalutation; }
                public void setLetterSalutation(segments.FreeTextInformation p_value) { letterSalutation = p_value; }
                private segments.Privacy[] privacy;
                public segments.Privacy[] getPrivacy() { return privacy; }
                public void setPrivacy(segments.Privacy[] p_value) { privacy = p_value; }
                private segments.CodedAttribute profileType;
                public void setProfileType(segments.CodedAttribute p_value) { profileType = p_value; }
                public segments.CodedAttribute getInitProfileType() { if (profileType == null) { profileType = new segments.CodedAttribute(); } return profileType; }
                private groups.PersonalData_travelerDetail travelerDetail;
                public groups.PersonalData_travelerDetail getTravelerDetail() { return travelerDetail; }
                public void setTravelerDetail(groups.PersonalData_travelerDetail p_value) { travelerDetail = p_value; }
                private segments.TravellerInformation travellerInfo;
                public void setTravellerInfo(segments.TravellerInformation p_value) { travellerInfo = p_value; }
                public segments.TravellerInformation getInitTravellerInfo() { if (travellerInfo == null) { travellerInfo = new segments.TravellerInformation(); } return travellerInfo; }
                private segments.EmploymentDetails travellerOccupation;
                public segments.EmploymentDetails getTravellerOccupation() { return travellerOccupation; }
                public void setTravellerOccupation(segments.EmploymentDetails p_value) { travellerOccupation = p_value; }
                private segments.TravelChoiceRule[] tripPreference;
                public segments.TravelChoiceRule[] getTripPreference() { return tripPreference; }
                public void setTripPreference(segments.TravelChoiceRule[] p_value) { tripPreference = p_value; }
            }

            public static class PersonalData_catalogHandout {
                private segments.CommunicationContact contact;
                public segments.CommunicationContact getContact() { return contact; }
                public void setContact(segments.CommunicationContact p_value) { contact = p_value; }
                private segments.DocumentInformationDetails documentInfo;
                public void setDocumentInfo(segments.DocumentInformationDetails p_value) { documentInfo = p_value; }
                public segments.DocumentInformationDetails getInitDocumentInfo() { if (documentInfo == null) { documentInfo = new segments.DocumentInformationDetails(); } return documentInfo; }
            }

            public static class PersonalData_documentInfo {
                private segments.TravellerDocumentInformation documentInfo;
                public void setDocumentInfo(segments.TravellerDocumentInformation p_value) { documentInfo = p_value; }
                public segments.TravellerDocumentInformation getInitDocumentInfo() { if (documentInfo == null) { documentInfo = new segments.TravellerDocumentInformation(); } return documentInfo; }
                private segments.CountryInformation[] validForCountry;
                public segments.CountryInformation[] getValidForCountry() { return validForCountry; }
                public void setValidForCountry(segments.CountryInformation[] p_value) { validForCountry = p_value; }
            }

            public static class PersonalData_travelerDetail {
                private segments.StructuredDateTimeInformation birthDate;
                public segments.StructuredDateTimeInformation getBirthDate() { return birthDate; }
                public void setBirthDate(segments.StructuredDateTimeInformation p_value) { birthDate = p_value; }
                private segments.CountryInformation[] citizenship;
                public segments.CountryInformation[] getCitizenship() { return citizenship; }
                public void setCitizenship(segments.CountryInformation[] p_value) { citizenship = p_value; }
                private segments.PersonDemographicInformation demographicInfo;
                public void setDemographicInfo(segments.PersonDemographicInformation p_value) { demographicInfo = p_value; }
                public segments.PersonDemographicInformation getInitDemographicInfo() { if (demographicInfo == null) { demographicInfo = new segments.PersonDemographicInformation(); } return demographicInfo; }
                private segments.UserPreferences[] languageSpoken;
                public segments.UserPreferences[] getLanguageSpoken() { return languageSpoken; }
                public void setLanguageSpoken(segments.UserPreferences[] p_value) { languageSpoken = p_value; }
                private segments.FreeTextInformation specialAnnotation;
                public segments.FreeTextInformation getSpecialAnnotation() { return specialAnnotation; }
                public void setSpecialAnnotation(segments.FreeTextInformation p_value) { specialAnnotation = p_value; }
                private groups.PersonalData_travelerDetail_travelerChildren travelerChildren;
                public groups.PersonalData_travelerDetail_travelerChildren getTravelerChildren() { return travelerChildren; }
                public void setTravelerChildren(groups.PersonalData_travelerDetail_travelerChildren p_value) { travelerChildren = p_value; }
            }

            public static class PersonalData_travelerDetail_travelerChildren {
                private segments.StructuredDateTimeInformation[] childBirthDate;
                public segments.StructuredDateTimeInformation[] getChildBirthDate() { return childBirthDate; }
                public void setChildBirthDate(segments.StructuredDateTimeInformation[] p_value) { childBirthDate = p_value; }
                private segments.NumberOfUnits numberOfChildren;
                public void setNumberOfChildren(segments.NumberOfUnits p_value) { numberOfChildren = p_value; }
                public segments.NumberOfUnits getInitNumberOfChildren() { if (numberOfChildren == null) { numberOfChildren = new segments.NumberOfUnits(); } return numberOfChildren; }
            }

            public static class ProfileInformation {
                private segments.FreeTextInformation annotation;
                public segments.FreeTextInformation getAnnotation() { return annotation; }
                public void setAnnotation(segments.FreeTextInformation p_value) { annotation = p_value; }
                private groups.ContactMeans contactMeans;
                public void setContactMeans(groups.ContactMeans p_value) { contactMeans = p_value; }
                public groups.ContactMeans getInitContactMeans() { if (contactMeans == null) { contactMeans = new groups.ContactMeans(); } return contactMeans; }
                private groups.ProfileInformation_customerNumber[] customerNumber;
                public groups.ProfileInformation_customerNumber[] getCustomerNumber() { return customerNumber; }
                public void setCustomerNumber(groups.ProfileInformation_customerNumber[] p_value) { customerNumber = p_value; }
                private segments.DummySegment dummy;
                public void setDummy(segments.DummySegment p_value) { dummy = p_value; }
                private groups.ProfileLinkage linkage;
                public void setLinkage(groups.ProfileLinkage p_value) { linkage = p_value; }
                public groups.ProfileLinkage getInitLinkage() { if (linkage == null) { linkage = new groups.ProfileLinkage(); } return linkage; }
                private groups.Payment paiment;
                public void setPaiment(groups.Payment p_value) { paiment = p_value; }
                public groups.Payment getInitPaiment() { if (paiment == null) { paiment = new groups.Payment(); } return paiment; }
                private groups.ProfileInformation_priceScheme[] priceScheme;
                public groups.ProfileInformation_priceScheme[] getPriceScheme() { return priceScheme; }
                public void setPriceScheme(groups.ProfileInformation_priceScheme[] p_value) { priceScheme = p_value; }
                private groups.ProfileOwnership profileOwnership;
                public void setProfileOwnership(groups.ProfileOwnership p_value) { profileOwnership = p_value; }
                public groups.ProfileOwnership getInitProfileOwnership() { if (profileOwnership == null) { profileOwnership = new groups.ProfileOwnership(); } return profileOwnership; }
                private groups.ProfileInformation_prospectRanking prospectRanking;
                public groups.ProfileInformation_prospectRanking getProspectRanking() { return prospectRanking; }
                public void setProspectRanking(groups.ProfileInformation_prospectRanking p_value) { prospectRanking = p_value; }
            }

            public static class ProfileInformation_customerNumber {
                private segments.ItemReferencesAndVersions customerNumberInfo;
                public void setCustomerNumberInfo(segments.ItemReferencesAndVersions p_value) { customerNumberInfo = p_value; }
                public segments.ItemReferencesAndVersions getInitCustomerNumberInfo() { if (customerNumberInfo == null) { customerNumberInfo = new segments.ItemReferencesAndVersions(); } return customerNumberInfo; }
                private segments.StructuredPeriodInformation validityDate;
                public segments.StructuredPeriodInformation getValidityDate() { return validityDate; }
                public void setValidityDate(segments.StructuredPeriodInformation p_value) { validityDate = p_value; }
            }

            public static class ProfileInformation_priceScheme {
                private segments.TicketingPriceScheme priceSchemeReference;
                public void setPriceSchemeReference(segments.TicketingPriceScheme p_value) { priceSchemeReference = p_value; }
                public segments.TicketingPriceScheme getInitPriceSchemeReference() { if (priceSchemeReference == null) { priceSchemeReference = new segments.TicketingPriceScheme(); } return priceSchemeReference; }
                private segments.TransferIndicator transferIndicator;
                public segments.TransferIndicator getTransferIndicator() { return transferIndicator; }
                public void setTransferIndicator(segments.TransferIndicator p_value) { transferIndicator = p_value; }
            }

            public static class ProfileInformation_prospectRanking {
                private segments.StatusDetails category;
                public void setCategory(segments.StatusDetails p_value) { category = p_value; }
                public segments.StatusDetails getInitCategory() { if (category == null) { category = new segments.StatusDetails(); } return category; }
                private segments.CommunicationContact salesChannel;
                public segments.CommunicationContact getSalesChannel() { return salesChannel; }
                public void setSalesChannel(segments.CommunicationContact p_value) { salesChannel = p_value; }
            }

            public static class ProfileLinkage {
                private segments.DummySegment dummy;
                public void setDummy(segments.DummySegment p_value) { dummy = p_value; }
                private groups.ProfileLinkage_linkageWithName[] linkageWithName;
                public groups.ProfileLinkage_linkageWithName[] getLinkageWithName() { return linkageWithName; }
                public void setLinkageWithName(groups.ProfileLinkage_linkageWithName[] p_value) { linkageWithName = p_value; }
                private groups.ProfileLinkage_linkageWithProfileID[] linkageWithProfileID;
                public groups.ProfileLinkage_linkageWithProfileID[] getLinkageWithProfileID() { return linkageWithProfileID; }
                public void setLinkageWithProfileID(groups.ProfileLinkage_linkageWithProfileID[] p_value) { linkageWithProfileID = p_value; }
            }

            public static class ProfileLinkage_linkageWithName {
                private segments.TravellerInformation name;
                public void setName(segments.TravellerInformation p_value) { name = p_value; }
                public segments.TravellerInformation getInitName() { if (name == null) { name = new segments.TravellerInformation(); } return name; }
                private segments.Relationship relationshipWithName;
                public void setRelationshipWithName(segments.Relationship p_value) { relationshipWithName = p_value; }
                public segments.Relationship getInitRelationshipWithName() { if (relationshipWithName == null) { relationshipWithName = new segments.Relationship(); } return relationshipWithName; }
            }

            public static class ProfileLinkage_linkageWithProfileID {
                private segments.ItemReferencesAndVersions profileId;
                public void setProfileId(segments.ItemReferencesAndVersions p_value) { profileId = p_value; }
                public segments.ItemReferencesAndVersions getInitProfileId() { if (profileId == null) { profileId = new segments.ItemReferencesAndVersions(); } return profileId; }
                private segments.Relationship relationshipWithPid;
                public void setRelationshipWithPid(segments.Relationship p_value) { relationshipWithPid = p_value; }
                public segments.Relationship getInitRelationshipWithPid() { if (relationshipWithPid == null) { relationshipWithPid = new segments.Relationship(); } return relationshipWithPid; }
            }

            public static class ProfileOwnership {
                private segments.ContactInformation[] contact;
                public segments.ContactInformation[] getContact() { return contact; }
                public void setContact(segments.ContactInformation[] p_value) { contact = p_value; }
                private segments.AdditionalBusinessSourceInformation keyAccounterOffice;
                public segments.AdditionalBusinessSourceInformation getKeyAccounterOffice() { return keyAccounterOffice; }
                public void setKeyAccounterOffice(segments.AdditionalBusinessSourceInformation p_value) { keyAccounterOffice = p_value; }
                private segments.AdditionalBusinessSourceInformation ownerOffice;
                public segments.AdditionalBusinessSourceInformation getOwnerOffice() { return ownerOffice; }
                public void setOwnerOffice(segments.AdditionalBusinessSourceInformation p_value) { ownerOffice = p_value; }
            }

            public static class RetrievePredefinedListResponse2_customGUI {
                private composites.Flag flag;
                public composites.Flag getFlag() { return flag; }
                public void setFlag(composites.Flag p_value) { flag = p_value; }
                private composites.FunctionAndArea functionAndArea;
                public composites.FunctionAndArea getFunctionAndArea() { return functionAndArea; }
                public void setFunctionAndArea(composites.FunctionAndArea p_value) { functionAndArea = p_value; }
            }

            public static class RetrieveTravelerListResponse2_nameList {
                private segments.StructuredDateTimeInformation birthDate;
                public segments.StructuredDateTimeInformation getBirthDate() { return birthDate; }
                private groups.ContactMeans contactMeans;
                public groups.ContactMeans getInitContactMeans() { if (contactMeans == null) { contactMeans = new groups.ContactMeans(); } return contactMeans; }
                public void setContactMeans(groups.ContactMeans p_value) { contactMeans = p_value; }
                private segments.ItemReferencesAndVersions profileId;
                public segments.ItemReferencesAndVersions getInitProfileId() { if (profileId == null) { profileId = new segments.ItemReferencesAndVersions(); } return profileId; }
                private segments.CodedAttribute profileType;
                public segments.CodedAttribute getInitProfileType() { if (profileType == null) { profileType = new segments.CodedAttribute(); } return profileType; }
                public void setProfileType(segments.CodedAttribute p_value) { profileType = p_value; }
                private segments.TravellerInformation travellerInfo;
                public segments.TravellerInformation getInitTravellerInfo() { if (travellerInfo == null) { travellerInfo = new segments.TravellerInformation(); } return travellerInfo; }
                public void setTravellerInfo(segments.TravellerInformation p_value) { travellerInfo = p_value; }
            }

            public static class RetrieveTravelerProfileResponse_address {
                private segments.Address addressInfo;
                public segments.Address getInitAddressInfo() { if (addressInfo == null) { addressInfo = new segments.Address(); } return addressInfo; }
                private segments.ActionIdentification[] usageContext;
                public segments.ActionIdentification[] getUsageContext() { return usageContext; }
            }

            public static class RetrieveTravelerProfileResponse_bankAccount {
                private segments.AccountIdentification account;
                public segments.AccountIdentification getInitAccount() { if (account == null) { account = new segments.AccountIdentification(); } return account; }
                private segments.FinancialInstitutionInformation bank;
                public segments.FinancialInstitutionInformation getInitBank() { if (bank == null) { bank = new segments.FinancialInstitutionInformation(); } return bank; }
                private segments.StructuredPeriodInformation directDebit;
                public segments.StructuredPeriodInformation getDirectDebit() { return directDebit; }
            }

            public static class RetrieveTravelerProfileResponse_card {
                private segments.CustomerCard cardInfo;
                public segments.CustomerCard getInitCardInfo() { if (cardInfo == null) { cardInfo = new segments.CustomerCard(); } return cardInfo; }
                private segments.StructuredPeriodInformation validityDate;
                public segments.StructuredPeriodInformation getValidityDate() { return validityDate; }
            }

            public static class RetrieveTravelerProfileResponse_catalogHandout {
                private composites.Contact contact;
                public composites.Contact getInitContact() { if (contact == null) { contact = new composites.Contact(); } return contact; }
                private segments.DocumentInformationDetails documentInfo;
                public segments.DocumentInformationDetails getDocumentInfo() { return documentInfo; }
            }

            public static class RetrieveTravelerProfileResponse_customerNumber {
                private segments.ItemReferencesAndVersions customerNumberInfo;
                public segments.ItemReferencesAndVersions getInitCustomerNumberInfo() { if (customerNumberInfo == null) { customerNumberInfo = new segments.ItemReferencesAndVersions(); } return customerNumberInfo; }
                private segments.StructuredPeriodInformation validityDate;
                public segments.StructuredPeriodInformation getValidityDate() { return validityDate; }
            }

            public static class RetrieveTravelerProfileResponse_phoneEmail {
                private segments.PhoneAndEmailAddress phoneEmailInfo;
                public segments.PhoneAndEmailAddress getInitPhoneEmailInfo() { if (phoneEmailInfo == null) { phoneEmailInfo = new segments.PhoneAndEmailAddress(); } return phoneEmailInfo; }
                private segments.ActionIdentification[] usageContext;
                public segments.ActionIdentification[] getUsageContext() { return usageContext; }
            }

            public static class RetrieveTravelerProfileResponse_prospectRanking {
                private composites.Category category;
                public composites.Category getInitCategory() { if (category == null) { category = new composites.Category(); } return category; }
                private composites.SalesChannel salesChannel;
                public composites.SalesChannel getInitSalesChannel() { if (salesChannel == null) { salesChannel = new composites.SalesChannel(); } return salesChannel; }
            }

            public static class RetrieveTravelerProfileResponse_travelerChildren {
                private segments.StructuredDateTimeInformation[] childBirthDate;
                public segments.StructuredDateTimeInformation[] getChildBirthDate() { return childBirthDate; }
                private composites.NumberOfChildren numberOfChildren;
                public composites.NumberOfChildren getInitNumberOfChildren() { if (numberOfChildren == null) { numberOfChildren = new composites.NumberOfChildren(); } return numberOfChildren; }
            }

            public static class RetrieveTravelerProfileResponse_travelerDetail {
                private segments.StructuredDateTimeInformation birthDate;
                public segments.StructuredDateTimeInformation getBirthDate() { return birthDate; }
                private segments.CountryInformation[] citizenship;
                public segments.CountryInformation[] getCitizenship() { return citizenship; }
                private segments.PersonDemographicInformation demographicInfo;
                public segments.PersonDemographicInformation getInitDemographicInfo() { if (demographicInfo == null) { demographicInfo = new segments.PersonDemographicInformation(); } return demographicInfo; }
                private segments.UserPreferences[] languageSpoken;
                public segments.UserPreferences[] getLanguageSpoken() { return languageSpoken; }
                private segments.FreeTextInformation specialAnnotation;
                public segments.FreeTextInformation getSpecialAnnotation() { return specialAnnotation; }
                private groups.RetrieveTravelerProfileResponse_travelerChildren travelerChildren;
                public groups.RetrieveTravelerProfileResponse_travelerChildren getTravelerChildren() { return travelerChildren; }
            }

            public static class StructuredAddressCheckResponse_address {
                private segments.Address[] addressProposal;
                public segments.Address[] getAddressProposal() { return addressProposal; }
                public void setAddressProposal(segments.Address[] p_value) { addressProposal = p_value; }
                private composites.CheckStatus checkStatus;
                public composites.CheckStatus getCheckStatus() { return checkStatus; }
                public void setCheckStatus(composites.CheckStatus p_value) { checkStatus = p_value; }
            }

            public static class TravelerListQuery2_traveller {
                private segments.Address travellerAddress;
                public void setTravellerAddress(segments.Address p_value) { travellerAddress = p_value; }
                private segments.TravellerInformation travellerInfo;
                public void setTravellerInfo(segments.TravellerInformation p_value) { travellerInfo = p_value; }
                public segments.TravellerInformation getTravellerInfo() { return travellerInfo; }
            }
        }

        public static class messages {

            public static class CreateOrReplacePredefinedListQuery2 extends StructureContainer {
                private groups.CreateOrReplacePredefinedListQuery2_customGUI[] customGUI;
                public void setCustomGUI(groups.CreateOrReplacePredefinedListQuery2_customGUI[] p_value) { customGUI = p_value; }
                public groups.CreateOrReplacePredefinedListQuery2_customGUI[] getCustomGUI() { return customGUI; }
                private segments.StatusDetails[] customizableList;
                public void setCustomizableList(segments.StatusDetails[] p_value) { customizableList = p_value; }
                public segments.StatusDetails[] getCustomizableList() { return customizableList; }
                private segments.ElementManagementSegment[] deleteQualifier;
                public void setDeleteQualifier(segments.ElementManagementSegment[] p_value) { deleteQualifier = p_value; }
                public segments.ElementManagementSegment[] getDeleteQualifier() { return deleteQualifier; }
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
            }

            public static class CreateOrReplacePredefinedListResponse extends StructureContainer {
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
            }

            public static class CreateOrReplacePredefinedListResponse2 extends StructureContainer {
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
            }

            public static class CreateTravelerProfileQuery2 extends StructureContainer {
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private groups.PersonalData personalData;
                public void setPersonalData(groups.PersonalData p_value) { personalData = p_value; }
                public groups.PersonalData getPersonalData() { return personalData; }
                private groups.ProfileInformation profileInfo;
                public void setProfileInfo(groups.ProfileInformation p_value) { profileInfo = p_value; }
                public groups.ProfileInformation getProfileInfo() { return profileInfo; }
            }

            public static class CreateTravelerProfileResponse2 extends StructureContainer {
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
                private segments.ItemReferencesAndVersions profileIdentifier;
                public segments.ItemReferencesAndVersions getInitProfileIdentifier() { if (profileIdentifier == null) { profileIdentifier = new segments.ItemReferencesAndVersions(); } return profileIdentifier; }
            }

            public static class DateOfTransferProfileRequestMessage extends StructureContainer {
                private segments.MessageActionDetails messageActionDetails;
                public void setMessageActionDetails(segments.MessageActionDetails p_value) { messageActionDetails = p_value; }
                private segments.ReservationControlInformation[] profileIdentificationSection;
                public void setProfileIdentificationSection(segments.ReservationControlInformation[] p_value) { profileIdentificationSection = p_value; }
                public segments.ReservationControlInformation[] getProfileIdentificationSection() { return profileIdentificationSection; }
            }

            public static class DuplicateProfileListQuery extends StructureContainer {
                private segments.NumberOfUnits maximumListSize;
                public void setMaximumListSize(segments.NumberOfUnits p_value) { maximumListSize = p_value; }
                public segments.NumberOfUnits getMaximumListSize() { return maximumListSize; }
            }

            public static class DuplicateProfileListResponse extends StructureContainer {
                private groups.DuplicateProfileListResponse_cluster[] cluster;
                public groups.DuplicateProfileListResponse_cluster[] getCluster() { return cluster; }
                public void setCluster(groups.DuplicateProfileListResponse_cluster[] p_value) { cluster = p_value; }
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
            }

            public static class HistoryRequestMessage extends StructureContainer {
                private segments.MessageActionDetails messageActionDetails;
                public void setMessageActionDetails(segments.MessageActionDetails p_value) { messageActionDetails = p_value; }
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private segments.ReservationControlInformation profileIdentificationSection;
                public void setProfileIdentificationSection(segments.ReservationControlInformation p_value) { profileIdentificationSection = p_value; }
                public segments.ReservationControlInformation getProfileIdentificationSection() { return profileIdentificationSection; }
            }

            public static class HistoryResponseMessage extends StructureContainer {
                private segments.HistoryProfile[] profileHistory;
                public segments.HistoryProfile[] getInitProfileHistory() { return profileHistory == null ? new segments.HistoryProfile[0] : profileHistory; }
                public void setProfileHistory(segments.HistoryProfile[] p_value) { profileHistory = p_value; }
            }

            public static class RetrievePredefinedListQuery extends StructureContainer {
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private segments.ElementManagementSegment outputQualifier;
                public void setOutputQualifier(segments.ElementManagementSegment p_value) { outputQualifier = p_value; }
                public segments.ElementManagementSegment getOutputQualifier() { return outputQualifier; }
            }

            public static class RetrievePredefinedListQuery2 extends StructureContainer {
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private segments.ElementManagementSegment outputQualifier;
                public void setOutputQualifier(segments.ElementManagementSegment p_value) { outputQualifier = p_value; }
                public segments.ElementManagementSegment getOutputQualifier() { return outputQualifier; }
            }

            public static class RetrievePredefinedListResponse extends StructureContainer {
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
                private segments.Hobby[] hobbies;
                public segments.Hobby[] getInitHobbies() { return hobbies == null ? new segments.Hobby[0] : hobbies; }
                public void setHobbies(segments.Hobby[] p_value) { hobbies = p_value; }
                private segments.TravelChoiceRule[] tripPreference;
                public segments.TravelChoiceRule[] getInitTripPreference() { return tripPreference == null ? new segments.TravelChoiceRule[0] : tripPreference; }
                public void setTripPreference(segments.TravelChoiceRule[] p_value) { tripPreference = p_value; }
            }

            public static class RetrievePredefinedListResponse2 extends StructureContainer {
                private groups.RetrievePredefinedListResponse2_customGUI[] customGUI;
                public groups.RetrievePredefinedListResponse2_customGUI[] getCustomGUI() { return customGUI; }
                public void setCustomGUI(groups.RetrievePredefinedListResponse2_customGUI[] p_value) { customGUI = p_value; }
                private segments.StatusDetails[] customizableList;
                public segments.StatusDetails[] getCustomizableList() { return customizableList; }
                public void setCustomizableList(segments.StatusDetails[] p_value) { customizableList = p_value; }
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
            }

            public static class RetrieveTravelerListResponse2 extends StructureContainer {
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
                private groups.RetrieveTravelerListResponse2_nameList[] nameList;
                public groups.RetrieveTravelerListResponse2_nameList[] getInitNameList() { return nameList == null ? new groups.RetrieveTravelerListResponse2_nameList[0] : nameList; }
                public void setNameList(groups.RetrieveTravelerListResponse2_nameList[] p_value) { nameList = p_value; }
            }

            public static class RetrieveTravelerProfileQuery extends StructureContainer {
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private segments.ElementManagementSegment[] outputQualifier;
                public void setOutputQualifier(segments.ElementManagementSegment[] p_value) { outputQualifier = p_value; }
                private segments.ItemReferencesAndVersions profileId;
                public void setProfileId(segments.ItemReferencesAndVersions p_value) { profileId = p_value; }
                public segments.ItemReferencesAndVersions getInitProfileId() { if (profileId == null) { profileId = new segments.ItemReferencesAndVersions(); } return profileId; }
            }

            public static class RetrieveTravelerProfileQuery2 extends StructureContainer {
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private segments.ElementManagementSegment[] outputQualifier;
                public void setOutputQualifier(segments.ElementManagementSegment[] p_value) { outputQualifier = p_value; }
                private segments.ItemReferencesAndVersions profileId;
                public void setProfileId(segments.ItemReferencesAndVersions p_value) { profileId = p_value; }
                public segments.ItemReferencesAndVersions getProfileId() { return profileId; }
            }

            public static class RetrieveTravelerProfileResponse extends StructureContainer {
                private groups.RetrieveTravelerProfileResponse_address[] address;
                public groups.RetrieveTravelerProfileResponse_address[] getAddress() { return address; }
                private segments.FreeTextInformation annotation;
                public segments.FreeTextInformation getAnnotation() { return annotation; }
                private groups.RetrieveTravelerProfileResponse_bankAccount[] bankAccount;
                public groups.RetrieveTravelerProfileResponse_bankAccount[] getBankAccount() { return bankAccount; }
                private groups.RetrieveTravelerProfileResponse_card[] card;
                public groups.RetrieveTravelerProfileResponse_card[] getCard() { return card; }
                private groups.RetrieveTravelerProfileResponse_catalogHandout catalogHandout;
                public groups.RetrieveTravelerProfileResponse_catalogHandout getCatalogHandout() { return catalogHandout; }
                private groups.RetrieveTravelerProfileResponse_customerNumber[] customerNumber;
                public groups.RetrieveTravelerProfileResponse_customerNumber[] getCustomerNumber() { return customerNumber; }
                private segments.TravellerDocumentInformation[] documentInfo;
                public segments.TravellerDocumentInformation[] getDocumentInfo() { return documentInfo; }
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
                private segments.Hobby[] hobbies;
                public segments.Hobby[] getHobbies() { return hobbies; }
                private groups.RetrieveTravelerProfileResponse_phoneEmail[] phoneEmail;
                public groups.RetrieveTravelerProfileResponse_phoneEmail[] getPhoneEmail() { return phoneEmail; }
                private segments.Privacy privacy;
                public segments.Privacy getPrivacy() { return privacy; }
                private segments.ItemReferencesAndVersions profileId;
                public segments.ItemReferencesAndVersions getInitProfileId() { if (profileId == null) { profileId = new segments.ItemReferencesAndVersions(); } return profileId; }
                private groups.RetrieveTravelerProfileResponse_prospectRanking prospectRanking;
                public groups.RetrieveTravelerProfileResponse_prospectRanking getProspectRanking() { return prospectRanking; }
                private groups.RetrieveTravelerProfileResponse_travelerDetail travelerDetail;
                public groups.RetrieveTravelerProfileResponse_travelerDetail getTravelerDetail() { return travelerDetail; }
                private segments.TravellerInformation travellerInfo;
                public segments.TravellerInformation getInitTravellerInfo() { if (travellerInfo == null) { travellerInfo = new segments.TravellerInformation(); } return travellerInfo; }
                private segments.EmploymentDetails travellerOccupation;
                public segments.EmploymentDetails getTravellerOccupation() { return travellerOccupation; }
                private segments.TravelChoiceRule[] tripPreference;
                public segments.TravelChoiceRule[] getTripPreference() { return tripPreference; }
            }

            public static class RetrieveTravelerProfileResponse2 extends StructureContainer {
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
                public void setErrorInReponse(groups.ErrorGroup p_value) { errorInReponse = p_value; }
                private groups.PersonalData personalData;
                public groups.PersonalData getPersonalData() { return personalData; }
                public void setPersonalData(groups.PersonalData p_value) { personalData = p_value; }
                private segments.ItemReferencesAndVersions profileId;
                public segments.ItemReferencesAndVersions getInitProfileId() { if (profileId == null) { profileId = new segments.ItemReferencesAndVersions(); } return profileId; }
                private groups.ProfileInformation profileInfo;
                public groups.ProfileInformation getProfileInfo() { return profileInfo; }
                public void setProfileInfo(groups.ProfileInformation p_value) { profileInfo = p_value; }
            }

            public static class StructuredAddressCheckQuery extends StructureContainer {
                private segments.Address[] address;
                public void setAddress(segments.Address[] p_value) { address = p_value; }
                public segments.Address[] getAddress() { return address; }
                public void setInitAddress(int p_index, segments.Address p_value) {
                    address = grow(address, p_index, new segments.Address[0]);
                    address[p_index] = p_value;
                }
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
            }

            public static class StructuredAddressCheckResponse extends StructureContainer {
                private groups.StructuredAddressCheckResponse_address[] address;
                public groups.StructuredAddressCheckResponse_address[] getInitAddress() { return address == null ? new groups.StructuredAddressCheckResponse_address[0] : address; }
                public void setAddress(groups.StructuredAddressCheckResponse_address[] p_value) { address = p_value; }
            }

            public static class TravelerListQuery2 extends StructureContainer {
                private segments.ItemReferencesAndVersions[] customerNumber;
                public void setCustomerNumber(segments.ItemReferencesAndVersions[] p_value) { customerNumber = p_value; }
                public segments.ItemReferencesAndVersions[] getCustomerNumber() { return customerNumber; }
                private segments.NumberOfUnits maximumListSize;
                public void setMaximumListSize(segments.NumberOfUnits p_value) { maximumListSize = p_value; }
                public segments.NumberOfUnits getMaximumListSize() { return maximumListSize; }
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private segments.PhoneAndEmailAddress phoneEmailInfo;
                public void setPhoneEmailInfo(segments.PhoneAndEmailAddress p_value) { phoneEmailInfo = p_value; }
                private segments.StatusDetails profileStatus;
                public void setProfileStatus(segments.StatusDetails p_value) { profileStatus = p_value; }
                public segments.StatusDetails getProfileStatus() { return profileStatus; }
                private segments.CodedAttribute[] profileTypes;
                public void setProfileTypes(segments.CodedAttribute[] p_value) { profileTypes = p_value; }
                private groups.TravelerListQuery2_traveller traveller;
                public void setTraveller(groups.TravelerListQuery2_traveller p_value) { traveller = p_value; }
                public groups.TravelerListQuery2_traveller getTraveller() { return traveller; }
            }

            public static class UpdateTravelerProfileQuery2 extends StructureContainer {
                private segments.ElementManagementSegment[] deleteQualifier;
                public void setDeleteQualifier(segments.ElementManagementSegment[] p_value) { deleteQualifier = p_value; }
                private segments.FreeTextInformation msgEncoding;
                public void setMsgEncoding(segments.FreeTextInformation p_value) { msgEncoding = p_value; }
                private groups.PersonalData personalData;
                public void setPersonalData(groups.PersonalData p_value) { personalData = p_value; }
                public groups.PersonalData getPersonalData() { return personalData; }
                private segments.ItemReferencesAndVersions profileId;
                public void setProfileId(segments.ItemReferencesAndVersions p_value) { profileId = p_value; }
                public segments.ItemReferencesAndVersions getInitProfileId() { if (profileId == null) { profileId = new segments.ItemReferencesAndVersions(); } return profileId; }
                private groups.ProfileInformation profileInfo;
                public void setProfileInfo(groups.ProfileInformation p_value) { profileInfo = p_value; }
                public groups.ProfileInformation getProfileInfo() { return profileInfo; }
            }

            public static class UpdateTravelerProfileResponse2 extends StructureContainer {
                private groups.ErrorGroup errorInReponse;
                public groups.ErrorGroup getErrorInReponse() { return errorInReponse; }
                public void setErrorInReponse(groups.ErrorGroup p_value) { errorInReponse = p_value; }
                private segments.ItemReferencesAndVersions profileId;
                public segments.ItemReferencesAndVersions getInitProfileId() { if (profileId == null) { profileId = new segments.ItemReferencesAndVersions(); } return profileId; }
            }
        }

        public static class segments {

            public static class AccountIdentification {
                private composites.AccountIdentificationComposite accountInformation;
                public void setAccountInformation(composites.AccountIdentificationComposite p_value) { accountInformation = p_value; }
                public composites.AccountIdentificationComposite getInitAccountInformation() { if (accountInformation == null) { accountInformation = new composites.AccountIdentificationComposite(); } return accountInformation; }
                private String code;
                public void setCode(String p_value) { code = p_value; }
            }

            public static class ActionIdentification {
                private String actionRequestCode;
                public void setActionRequestCode(String p_value) { actionRequestCode = p_value; }
            }

            public static class AdditionalBusinessSourceInformation {
                private composites.OriginatorIdentificationDetails originatorDetails;
                public void setOriginatorDetails(composites.OriginatorIdentificationDetails p_value) { originatorDetails = p_value; }
                public composites.OriginatorIdentificationDetails getInitOriginatorDetails() { if (originatorDetails == null) { originatorDetails = new composites.OriginatorIdentificationDetails(); } return originatorDetails; }
                private composites.SourceType sourceType;
                public void setSourceType(composites.SourceType p_value) { sourceType = p_value; }
            }

            public static class Address {
                private composites.AddressDetails addressDetails;
                public void setAddressDetails(composites.AddressDetails p_value) { addressDetails = p_value; }
                public composites.AddressDetails getInitAddressDetails() { if (addressDetails == null) { addressDetails = new composites.AddressDetails(); } return addressDetails; }
                private composites.AddressUsage addressUsageDetails;
                public composites.AddressUsage getAddressUsageDetails() { return addressUsageDetails; }
                public void setAddressUsageDetails(composites.AddressUsage p_value) { addressUsageDetails = p_value; }
                public composites.AddressUsage getInitAddressUsageDetails() { if (addressUsageDetails == null) { addressUsageDetails = new composites.AddressUsage(); } return addressUsageDetails; }
                private String city;
                public String getCity() { return city; }
                public void setCity(String p_value) { city = p_value; }
                private String countryCode;
                public String getCountryCode() { return countryCode; }
                public void setCountryCode(String p_value) { countryCode = p_value; }
                private composites.LocationIdentification locationDetails;
                public composites.LocationIdentification getLocationDetails() { return locationDetails; }
                public void setLocationDetails(composites.LocationIdentification p_value) { locationDetails = p_value; }
                public composites.LocationIdentification getInitLocationDetails() { if (locationDetails == null) { locationDetails = new composites.LocationIdentification(); } return locationDetails; }
                private composites.CountrySubEntityDetails regionDetails;
                public composites.CountrySubEntityDetails getRegionDetails() { return regionDetails; }
                public void setRegionDetails(composites.CountrySubEntityDetails p_value) { regionDetails = p_value; }
                public composites.CountrySubEntityDetails getInitRegionDetails() { if (regionDetails == null) { regionDetails = new composites.CountrySubEntityDetails(); } return regionDetails; }
                private String zipCode;
                public String getZipCode() { return zipCode; }
                public void setZipCode(String p_value) { zipCode = p_value; }
            }

            public static class CodedAttribute {
                private composites.CodedAttributeInformation attributeDetails;
                public void setAttributeDetails(composites.CodedAttributeInformation p_value) { attributeDetails = p_value; }
                public composites.CodedAttributeInformation getInitAttributeDetails() { if (attributeDetails == null) { attributeDetails = new composites.CodedAttributeInformation(); } return attributeDetails; }
                private String attributeFunction;
                public void setAttributeFunction(String p_value) { attributeFunction = p_value; }
                public String getAttributeFunction() { return attributeFunction; }
            }

            public static class CommunicationContact {
                private composites.CommunicationContactComposite communication;
                public void setCommunication(composites.CommunicationContactComposite p_value) { communication = p_value; }
                public composites.CommunicationContactComposite getInitCommunication() { if (communication == null) { communication = new composites.CommunicationContactComposite(); } return communication; }
            }

            public static class ContactInformation {
                private String code;
                public void setCode(String p_value) { code = p_value; }
                public String getInitCode() { return code == null ? "" : code; }
                private composites.DepartmentOrEmployeeDetails contactDetails;
                public void setContactDetails(composites.DepartmentOrEmployeeDetails p_value) { contactDetails = p_value; }
                public composites.DepartmentOrEmployeeDetails getInitContactDetails() { if (contactDetails == null) { contactDetails = new composites.DepartmentOrEmployeeDetails(); } return contactDetails; }
            }

            public static class CountryInformation {
                private String code;
                public void setCode(String p_value) { code = p_value; }
                public String getInitCode() { return code == null ? "" : code; }
            }

            public static class CustomerCard {
                private String[] cardDescription;
                public String[] getCardDescription() { return cardDescription; }
                public void setCardDescription(String[] p_value) { cardDescription = p_value; }
                private composites.CardValidity cardValidity;
                public composites.CardValidity getCardValidity() { return cardValidity; }
                public void setCardValidity(composites.CardValidity p_value) { cardValidity = p_value; }
                private composites.Holder holder;
                public composites.Holder getHolder() { return holder; }
                public void setHolder(composites.Holder p_value) { holder = p_value; }
                private composites.CardNumber numberDetail;
                public composites.CardNumber getNumberDetail() { return numberDetail; }
                public void setNumberDetail(composites.CardNumber p_value) { numberDetail = p_value; }
                private composites.CardOriginator originator;
                public void setOriginator(composites.CardOriginator p_value) { originator = p_value; }
                public composites.CardOriginator getInitOriginator() { if (originator == null) { originator = new composites.CardOriginator(); } return originator; }
                private String signatureOnFile;
                public String getSignatureOnFile() { return signatureOnFile; }
                public void setSignatureOnFile(String p_value) { signatureOnFile = p_value; }
            }

            public static class DocumentInformationDetails {
                private composites.ProcessingDetails processDetails;
                public void setProcessDetails(composites.ProcessingDetails p_value) { processDetails = p_value; }
                public composites.ProcessingDetails getInitProcessDetails() { if (processDetails == null) { processDetails = new composites.ProcessingDetails(); } return processDetails; }
            }

            public static class DummySegment {
            }

            public static class ElementManagementSegment {
                private String segmentName;
                public void setSegmentName(String p_value) { segmentName = p_value; }
                public String getSegmentName() { return segmentName; }
            }

            public static class EmploymentDetails {
                private composites.EmploymentCategory employmentCategory;
                public composites.EmploymentCategory getEmploymentCategory() { return employmentCategory; }
                public void setEmploymentCategory(composites.EmploymentCategory p_value) { employmentCategory = p_value; }
                private String employmentCode;
                public void setEmploymentCode(String p_value) { employmentCode = p_value; }
                private String occupation;
                public String getOccupation() { return occupation; }
                public void setOccupation(String p_value) { occupation = p_value; }
            }

            public static class FinancialInstitutionInformation {
                private composites.AccountHolderIdentification holderIdentification;
                public composites.AccountHolderIdentification getHolderIdentification() { return holderIdentification; }
                public void setHolderIdentification(composites.AccountHolderIdentification p_value) { holderIdentification = p_value; }
                private composites.InstitutionIdentification institutionIdentification;
                public composites.InstitutionIdentification getInstitutionIdentification() { return institutionIdentification; }
                public void setInstitutionIdentification(composites.InstitutionIdentification p_value) { institutionIdentification = p_value; }
                public composites.InstitutionIdentification getInitInstitutionIdentification() { if (institutionIdentification == null) { institutionIdentification = new composites.InstitutionIdentification(); } return institutionIdentification; }
                private String type;
                public void setType(String p_value) { type = p_value; }
            }

            public static class FreeTextInformation {
                private String[] freeText;
                public void setFreeText(String[] p_value) { freeText = p_value; }
                public String[] getInitFreeText() { return freeText == null ? new String[0] : freeText; }
                private composites.FreeTextInformationComposite freeTextDetails;
                public void setFreeTextDetails(composites.FreeTextInformationComposite p_value) { freeTextDetails = p_value; }
            }

            public static class HistoryProfile {
                private composites.HistoryGeneralData historyData;
                public composites.HistoryGeneralData getInitHistoryData() { if (historyData == null) { historyData = new composites.HistoryGeneralData(); } return historyData; }
                private composites.HistoryProfileComposite historyProfile;
                public composites.HistoryProfileComposite getHistoryProfile() { return historyProfile; }
                public void setHistoryProfile(composites.HistoryProfileComposite p_value) { historyProfile = p_value; }
                private composites.ProfileHistoryDetails[] profileHistoryDetails;
                public composites.ProfileHistoryDetails[] getProfileHistoryDetails() { return profileHistoryDetails; }
                public void setProfileHistoryDetails(composites.ProfileHistoryDetails[] p_value) { profileHistoryDetails = p_value; }
            }

            public static class Hobby {
                private String code;
                public String getInitCode() { return code == null ? "" : code; }
                private composites.HobbyComposite hobby;
                public void setHobby(composites.HobbyComposite p_value) { hobby = p_value; }
                public composites.HobbyComposite getInitHobby() { if (hobby == null) { hobby = new composites.HobbyComposite(); } return hobby; }
            }

            public static class ItemReferencesAndVersions {
                private composites.UniqueIdDescription idSection;
                public composites.UniqueIdDescription getIdSection() { return idSection; }
                public void setIdSection(composites.UniqueIdDescription p_value) { idSection = p_value; }
                public composites.UniqueIdDescription getInitIdSection() { if (idSection == null) { idSection = new composites.UniqueIdDescription(); } return idSection; }
                private String referenceType;
                public void setReferenceType(String p_value) { referenceType = p_value; }
                public String getInitReferenceType() { return referenceType == null ? "" : referenceType; }
                private String uniqueReference;
                public void setUniqueReference(String p_value) { uniqueReference = p_value; }
                public String getInitUniqueReference() { return uniqueReference == null ? "" : uniqueReference; }
            }

            public static class MessageActionDetails {
                private composites.MessageFunctionOrBusinessDetails messageDetails;
                public void setMessageDetails(composites.MessageFunctionOrBusinessDetails p_value) { messageDetails = p_value; }
            }

            public static class NumberOfUnits {
                private composites.NumberOfUnitDetails quantityDetails;
                public void setQuantityDetails(composites.NumberOfUnitDetails p_value) { quantityDetails = p_value; }
                public composites.NumberOfUnitDetails getInitQuantityDetails() { if (quantityDetails == null) { quantityDetails = new composites.NumberOfUnitDetails(); } return quantityDetails; }
            }

            public static class PersonDemographicInformation {
                private String genderCode;
                public void setGenderCode(String p_value) { genderCode = p_value; }
                public String getInitGenderCode() { return genderCode == null ? "" : genderCode; }
                private composites.MaritalStatusDetails maritalStatusDetails;
                public composites.MaritalStatusDetails getMaritalStatusDetails() { return maritalStatusDetails; }
                public void setMaritalStatusDetails(composites.MaritalStatusDetails p_value) { maritalStatusDetails = p_value; }
            }

            public static class PhoneAndEmailAddress {
                private String emailAddress;
                public String getEmailAddress() { return emailAddress; }
                public void setEmailAddress(String p_value) { emailAddress = p_value; }
                private String phoneOrEmailType;
                public void setPhoneOrEmailType(String p_value) { phoneOrEmailType = p_value; }
                public String getInitPhoneOrEmailType() { return phoneOrEmailType == null ? "" : phoneOrEmailType; }
                private composites.StructuredTelephoneNumber telephoneNumberDetails;
                public composites.StructuredTelephoneNumber getTelephoneNumberDetails() { return telephoneNumberDetails; }
                public void setTelephoneNumberDetails(composites.StructuredTelephoneNumber p_value) { telephoneNumberDetails = p_value; }
            }

            public static class Privacy {
                private String[] privacyIndicator;
                public String[] getPrivacyIndicator() { return privacyIndicator; }
                public void setPrivacyIndicator(String[] p_value) { privacyIndicator = p_value; }
            }

            public static class Relationship {
                private String relationshipDetails;
                public void setRelationshipDetails(String p_value) { relationshipDetails = p_value; }
                public String getInitRelationshipDetails() { return relationshipDetails == null ? "" : relationshipDetails; }
            }

            public static class ReservationControlInformation {
                private composites.ReservationControlInformationComposite profileIdentification;
                public void setProfileIdentification(composites.ReservationControlInformationComposite p_value) { profileIdentification = p_value; }
                public composites.ReservationControlInformationComposite getProfileIdentification() { return profileIdentification; }
            }

            public static class SelectionDetails {
                private String option;
                public String getOption() { return option; }
                public void setOption(String p_value) { option = p_value; }
                private composites.SelectionDetailsInformation selectionDetails;
                public void setSelectionDetails(composites.SelectionDetailsInformation p_value) { selectionDetails = p_value; }
                public composites.SelectionDetailsInformation getSelectionDetails() { return selectionDetails; }
            }

            public static class StatusDetails {
                private String indicator;
                public String getIndicator() { return indicator; }
                public void setIndicator(String p_value) { indicator = p_value; }
                private composites.StatusDetailsComposite statusDetails;
                public composites.StatusDetailsComposite getStatusDetails() { return statusDetails; }
                public void setStatusDetails(composites.StatusDetailsComposite p_value) { statusDetails = p_value; }
                public composites.StatusDetailsComposite getInitStatusDetails() { if (statusDetails == null) { statusDetails = new composites.StatusDetailsComposite(); } return statusDetails; }
                private String type;
                public String getInitType() { return type == null ? "" : type; }
            }

            public static class StructuredDateTimeInformation {
                private composites.StructuredDateTimeInformationComposite dateTime;
                public void setDateTime(composites.StructuredDateTimeInformationComposite p_value) { dateTime = p_value; }
                public composites.StructuredDateTimeInformationComposite getInitDateTime() { if (dateTime == null) { dateTime = new composites.StructuredDateTimeInformationComposite(); } return dateTime; }
            }

            public static class StructuredPeriodInformation {
                private composites.StructuredDateTimeInformationComposite beginDateTime;
                public composites.StructuredDateTimeInformationComposite getBeginDateTime() { return beginDateTime; }
                public void setBeginDateTime(composites.StructuredDateTimeInformationComposite p_value) { beginDateTime = p_value; }
                private composites.StructuredDateTimeInformationComposite endDateTime;
                public composites.StructuredDateTimeInformationComposite getEndDateTime() { return endDateTime; }
                public void setEndDateTime(composites.StructuredDateTimeInformationComposite p_value) { endDateTime = p_value; }
            }

            public static class TicketingPriceScheme {
                private String applicationName;
                public void setApplicationName(String p_value) { applicationName = p_value; }
                public String getInitApplicationName() { return applicationName == null ? "" : applicationName; }
                private String referenceNumber;
                public void setReferenceNumber(String p_value) { referenceNumber = p_value; }
                public String getInitReferenceNumber() { return referenceNumber == null ? "" : referenceNumber; }
            }

            public static class TransferIndicator {
                private String transferIndicatorData;
                public void setTransferIndicatorData(String p_value) { transferIndicatorData = p_value; }
                public String getInitTransferIndicatorData() { return transferIndicatorData == null ? "" : transferIndicatorData; }
            }

            public static class TravelChoiceRule {
                private String preferenceInformation;
                public String getPreferenceInformation() { return preferenceInformation; }
                public void setPreferenceInformation(String p_value) { preferenceInformation = p_value; }
                private composites.FreeTextInformationComposite preferenceInformationDetails;
                public composites.FreeTextInformationComposite getPreferenceInformationDetails() { return preferenceInformationDetails; }
                public void setPreferenceInformationDetails(composites.FreeTextInformationComposite p_value) { preferenceInformationDetails = p_value; }
                private String tripCategory;
                public String getTripCategory() { return tripCategory; }
                public void setTripCategory(String p_value) { tripCategory = p_value; }
                public String getInitTripCategory() { return tripCategory == null ? "" : tripCategory; }
            }

            public static class TravellerDocumentInformation {
                private composites.ValidityDates datesOfValidity;
                public composites.ValidityDates getDatesOfValidity() { return datesOfValidity; }
                public void setDatesOfValidity(composites.ValidityDates p_value) { datesOfValidity = p_value; }
                private composites.DocumentInformation documentInformation;
                public void setDocumentInformation(composites.DocumentInformation p_value) { documentInformation = p_value; }
                public composites.DocumentInformation getInitDocumentInformation() { if (documentInformation == null) { documentInformation = new composites.DocumentInformation(); } return documentInformation; }
            }

            public static class TravellerInformation {
                private composites.TravellerDetails individualDetails;
                public composites.TravellerDetails getIndividualDetails() { return individualDetails; }
                public void setIndividualDetails(composites.TravellerDetails p_value) { individualDetails = p_value; }
                private composites.TravellerSurnameInformation mainName;
                public void setMainName(composites.TravellerSurnameInformation p_value) { mainName = p_value; }
                public composites.TravellerSurnameInformation getInitMainName() { if (mainName == null) { mainName = new composites.TravellerSurnameInformation(); } return mainName; }
                private composites.TravellerDetails otherPaxDetails;
                public void setOtherPaxDetails(composites.TravellerDetails p_value) { otherPaxDetails = p_value; }
                public composites.TravellerDetails getInitOtherPaxDetails() { if (otherPaxDetails == null) { otherPaxDetails = new composites.TravellerDetails(); } return otherPaxDetails; }
                private composites.TravellerSurnameInformation paxDetails;
                public void setPaxDetails(composites.TravellerSurnameInformation p_value) { paxDetails = p_value; }
                public composites.TravellerSurnameInformation getInitPaxDetails() { if (paxDetails == null) { paxDetails = new composites.TravellerSurnameInformation(); } return paxDetails; }
            }

            public static class UserPreferences {
                private composites.OriginatorDetails userPreferences;
                public void setUserPreferences(composites.OriginatorDetails p_value) { userPreferences = p_value; }
                public composites.OriginatorDetails getInitUserPreferences() { if (userPreferences == null) { userPreferences = new composites.OriginatorDetails(); } return userPreferences; }
            }
        }
    }

    /** Returns the array, grown to hold the given index. */
    static <T> T[] grow(T[] p_array, int p_index, T[] p_empty) {
        T[] array = p_array == null ? p_empty : p_array;
        return array.length > p_index ? array : java.util.Arrays.copyOf(array, p_index + 1);
    }
}
