// Stand-in for the reservation system's generated message structures of the Information_CDP grammar
// (advertisement): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class Information_CDP {

    public static class structures {

        public static class composites {

            public static class AdvertisementIdentifier {
                private composites.IdSection idSection;
                public composites.IdSection getInitIdSection() { if (idSection == null) { idSection = new composites.IdSection(); } return idSection; }
            }

            public static class AdvertisementLevelText {
                private String[] freeText;
                public String[] getInitFreeText() { return freeText == null ? new String[0] : freeText; }
                public void setFreeText(String[] p_value) { freeText = p_value; }
                private composites.FreeTextDetails freeTextDetails;
                public composites.FreeTextDetails getInitFreeTextDetails() { if (freeTextDetails == null) { freeTextDetails = new composites.FreeTextDetails(); } return freeTextDetails; }
            }

            public static class AdvertisementProperties {
                private composites.NumberOfUnitDetails[] quantityDetails;
                public composites.NumberOfUnitDetails getInitQuantityDetails(int p_index) {
                    quantityDetails = grow(quantityDetails, p_index, new composites.NumberOfUnitDetails[0]);
                    if (quantityDetails[p_index] == null) { quantityDetails[p_index] = new composites.NumberOfUnitDetails(); }
                    return quantityDetails[p_index];
                }
            }

            public static class AdvertisementRequestProperties {
                private composites.SelectionDetailsInformation[] selection;
                public composites.SelectionDetailsInformation getInitSelection(int p_index) {
                    selection = grow(selection, p_index, new composites.SelectionDetailsInformation[0]);
                    if (selection[p_index] == null) { selection[p_index] = new composites.SelectionDetailsInformation(); }
                    return selection[p_index];
                }
            }

            public static class AdvertismentInformationLevel {
                private composites.Selection[] selection;
                public composites.Selection[] getInitSelection() { return selection == null ? new composites.Selection[0] : selection; }
                public void setSelection(composites.Selection[] p_value) { selection = p_value; }
            }

            public static class ApplicationDetails {
                private String indicator;
                public void setIndicator(String p_value) { indicator = p_value; }
                private String label;
                public void setLabel(String p_value) { label = p_value; }
                private String versionNumber;
                public void setVersionNumber(String p_value) { versionNumber = p_value; }
            }

            public static class AttributeInformation {
                private String attributeDescription;
                public String getInitAttributeDescription() { return attributeDescription == null ? "" : attributeDescription; }
                private String attributeType;
                public String getAttributeType() { return attributeType; }
            }

            public static class BoardLocationName {
                private String code;
                public void setCode(String p_value) { code = p_value; }
            }

            public static class ClientIdentification {
                private composites.ApplicationDetails applicationDetails;
                public composites.ApplicationDetails getInitApplicationDetails() { if (applicationDetails == null) { applicationDetails = new composites.ApplicationDetails(); } return applicationDetails; }
            }

            public static class CriteriaSetReference {
                private composites.ReferencingDetails[] referenceDetails;
                public composites.ReferencingDetails[] getInitReferenceDetails() { return referenceDetails == null ? new composites.ReferencingDetails[0] : referenceDetails; }
                public composites.ReferencingDetails getInitReferenceDetails(int p_index) {
                    referenceDetails = grow(referenceDetails, p_index, new composites.ReferencingDetails[0]);
                    if (referenceDetails[p_index] == null) { referenceDetails[p_index] = new composites.ReferencingDetails(); }
                    return referenceDetails[p_index];
                }
            }

            public static class ErrorDetails {
                private String errorCode;
                public String getInitErrorCode() { return errorCode == null ? "" : errorCode; }
            }

            public static class ErrorOrWarningCodeDetails {
                private composites.ErrorDetails errorDetails;
                public composites.ErrorDetails getInitErrorDetails() { if (errorDetails == null) { errorDetails = new composites.ErrorDetails(); } return errorDetails; }
            }

            public static class FreeTextDetails {
                private String textSubjectQualifier;
                public String getInitTextSubjectQualifier() { return textSubjectQualifier == null ? "" : textSubjectQualifier; }
                public void setTextSubjectQualifier(String p_value) { textSubjectQualifier = p_value; }
            }

            public static class IdSection {
                private String primeId;
                public String getInitPrimeId() { return primeId == null ? "" : primeId; }
                public void setPrimeId(String p_value) { primeId = p_value; }
            }

            public static class LocationDateTime {
                private String date;
                public void setDate(String p_value) { date = p_value; }
                private String secondDate;
                public void setSecondDate(String p_value) { secondDate = p_value; }
            }

            public static class NumberOfUnitDetails {
                private String numberOfUnit;
                public void setNumberOfUnit(String p_value) { numberOfUnit = p_value; }
                public String getNumberOfUnit() { return numberOfUnit; }
                private String unitQualifier;
                public void setUnitQualifier(String p_value) { unitQualifier = p_value; }
            }

            public static class OffLocationName {
                private String code;
                public void setCode(String p_value) { code = p_value; }
            }

            public static class OriginIdentification {
                private String inHouseIdentification1;
                public void setInHouseIdentification1(String p_value) { inHouseIdentification1 = p_value; }
            }

            public static class Preferences {
                private composites.UserPreferences userPreferences;
                public composites.UserPreferences getInitUserPreferences() { if (userPreferences == null) { userPreferences = new composites.UserPreferences(); } return userPreferences; }
            }

            public static class ProductIdentificationDetails {
                private String flightNumber;
                public void setFlightNumber(String p_value) { flightNumber = p_value; }
            }

            public static class ReferencingDetails {
                private String type;
                public void setType(String p_value) { type = p_value; }
                public String getInitType() { return type == null ? "" : type; }
                private String value;
                public void setValue(String p_value) { value = p_value; }
                public String getInitValue() { return value == null ? "" : value; }
            }

            public static class RequestType {
                private composites.SelectionDetailsInformation[] selection;
                public composites.SelectionDetailsInformation getInitSelection(int p_index) {
                    selection = grow(selection, p_index, new composites.SelectionDetailsInformation[0]);
                    if (selection[p_index] == null) { selection[p_index] = new composites.SelectionDetailsInformation(); }
                    return selection[p_index];
                }
            }

            public static class Selection {
                private String option;
                public String getInitOption() { return option == null ? "" : option; }
                public void setOption(String p_value) { option = p_value; }
            }

            public static class SelectionDetailsInformation {
                private String option;
                public void setOption(String p_value) { option = p_value; }
                private String optionInformation;
                public void setOptionInformation(String p_value) { optionInformation = p_value; }
                public String getOptionInformation() { return optionInformation; }
            }

            public static class SubCriteria {
                private composites.SelectionDetailsInformation[] selectionDetails;
                public composites.SelectionDetailsInformation getInitSelectionDetails(int p_index) {
                    selectionDetails = grow(selectionDetails, p_index, new composites.SelectionDetailsInformation[0]);
                    if (selectionDetails[p_index] == null) { selectionDetails[p_index] = new composites.SelectionDetailsInformation(); }
                    return selectionDetails[p_index];
                }
            }

            public static class SubCriteriaReference {
                private composites.ReferencingDetails[] referenceDetails;
                public composites.ReferencingDetails getInitReferenceDetails(int p_index) {
                    referenceDetails = grow(referenceDetails, p_index, new composites.ReferencingDetails[0]);
                    if (referenceDetails[p_index] == null) { referenceDetails[p_index] = new composites.ReferencingDetails(); }
                    return referenceDetails[p_index];
                }
            }

            public static class TravelInformation {
                private segments.CompanyInformation[] providers;
                public void setProviders(segments.CompanyInformation[] p_value) { providers = p_value; }
                public segments.CompanyInformation[] getProviders() { return providers; }
                public segments.CompanyInformation getInitProviders(int p_index) {
                    providers = grow(providers, p_index, new segments.CompanyInformation[0]);
                    if (providers[p_index] == null) { providers[p_index] = new segments.CompanyInformation(); }
                    return providers[p_index];
                }
                private segments.TravelProductInformation travelProduct;
                public segments.TravelProductInformation getInitTravelProduct() { if (travelProduct == null) { travelProduct = new segments.TravelProductInformation(); } return travelProduct; }
            }

            public static class UserIdentification {
                private composites.OriginIdentification originIdentification;
                public composites.OriginIdentification getInitOriginIdentification() { if (originIdentification == null) { originIdentification = new composites.OriginIdentification(); } return originIdentification; }
                private String originator;
                public void setOriginator(String p_value) { originator = p_value; }
                private String originatorTypeCode;
                public void setOriginatorTypeCode(String p_value) { originatorTypeCode = p_value; }
            }

            public static class UserPreferences {
                private String codedCountry;
                public void setCodedCountry(String p_value) { codedCountry = p_value; }
                private String codedCurrency;
                public void setCodedCurrency(String p_value) { codedCurrency = p_value; }
                private String codedLanguage;
                public void setCodedLanguage(String p_value) { codedLanguage = p_value; }
            }
        }

        public static class groups {

            public static class ErrorGroup {
                private composites.ErrorOrWarningCodeDetails errorOrWarningCodeDetails;
                public composites.ErrorOrWarningCodeDetails getInitErrorOrWarningCodeDetails() { if (errorOrWarningCodeDetails == null) { errorOrWarningCodeDetails = new composites.ErrorOrWarningCodeDetails(); } return errorOrWarningCodeDetails; }
            }

            public static class GetAdvertisementRequest_criteriaSets_1 {
                private composites.AdvertisementProperties advertisementProperties;
                public composites.AdvertisementProperties getInitAdvertisementProperties() { if (advertisementProperties == null) { advertisementProperties = new composites.AdvertisementProperties(); } return advertisementProperties; }
                private composites.CriteriaSetReference criteriaSetReference;
                public composites.CriteriaSetReference getInitCriteriaSetReference() { if (criteriaSetReference == null) { criteriaSetReference = new composites.CriteriaSetReference(); } return criteriaSetReference; }
                private groups.GetAdvertisementRequest_requestSubCriteria[] requestSubCriteria;
                public void setRequestSubCriteria(groups.GetAdvertisementRequest_requestSubCriteria[] p_value) { requestSubCriteria = p_value; }
                public groups.GetAdvertisementRequest_requestSubCriteria[] getRequestSubCriteria() { return requestSubCriteria; }
                public groups.GetAdvertisementRequest_requestSubCriteria getInitRequestSubCriteria(int p_index) {
                    requestSubCriteria = grow(requestSubCriteria, p_index, new groups.GetAdvertisementRequest_requestSubCriteria[0]);
                    if (requestSubCriteria[p_index] == null) { requestSubCriteria[p_index] = new groups.GetAdvertisementRequest_requestSubCriteria(); }
                    return requestSubCriteria[p_index];
                }
                private composites.RequestType requestType;
                public composites.RequestType getInitRequestType() { if (requestType == null) { requestType = new composites.RequestType(); } return requestType; }
                private composites.TravelInformation travelInformation;
                public composites.TravelInformation getInitTravelInformation() { if (travelInformation == null) { travelInformation = new composites.TravelInformation(); } return travelInformation; }
            }

            public static class GetAdvertisementRequest_endUserDetails {
                private composites.Preferences preferences;
                public composites.Preferences getInitPreferences() { if (preferences == null) { preferences = new composites.Preferences(); } return preferences; }
                private composites.UserIdentification userIdentification;
                public composites.UserIdentification getInitUserIdentification() { if (userIdentification == null) { userIdentification = new composites.UserIdentification(); } return userIdentification; }
            }

            public static class GetAdvertisementRequest_requestSubCriteria {
                private composites.SubCriteria subCriteria;
                public composites.SubCriteria getInitSubCriteria() { if (subCriteria == null) { subCriteria = new composites.SubCriteria(); } return subCriteria; }
                private composites.SubCriteriaReference subCriteriaReference;
                public composites.SubCriteriaReference getInitSubCriteriaReference() { if (subCriteriaReference == null) { subCriteriaReference = new composites.SubCriteriaReference(); } return subCriteriaReference; }
            }

            public static class GetAdvertisementResponse_advertisementInformationLevels {
                private composites.AdvertisementLevelText advertisementLevelText;
                public composites.AdvertisementLevelText getInitAdvertisementLevelText() { if (advertisementLevelText == null) { advertisementLevelText = new composites.AdvertisementLevelText(); } return advertisementLevelText; }
                private composites.AdvertismentInformationLevel advertismentInformationLevel;
                public composites.AdvertismentInformationLevel getInitAdvertismentInformationLevel() { if (advertismentInformationLevel == null) { advertismentInformationLevel = new composites.AdvertismentInformationLevel(); } return advertismentInformationLevel; }
            }

            public static class GetAdvertisementResponse_advertisementList {
                private composites.AdvertisementIdentifier advertisementIdentifier;
                public composites.AdvertisementIdentifier getInitAdvertisementIdentifier() { if (advertisementIdentifier == null) { advertisementIdentifier = new composites.AdvertisementIdentifier(); } return advertisementIdentifier; }
                private groups.GetAdvertisementResponse_advertisementInformationLevels[] advertisementInformationLevels;
                public groups.GetAdvertisementResponse_advertisementInformationLevels[] getInitAdvertisementInformationLevels() { return advertisementInformationLevels == null ? new groups.GetAdvertisementResponse_advertisementInformationLevels[0] : advertisementInformationLevels; }
                public void setAdvertisementInformationLevels(groups.GetAdvertisementResponse_advertisementInformationLevels[] p_value) { advertisementInformationLevels = p_value; }
                private segments.Attribute[] advertisingkeyvalue;
                public segments.Attribute[] getInitAdvertisingkeyvalue() { return advertisingkeyvalue == null ? new segments.Attribute[0] : advertisingkeyvalue; }
                private groups.GetAdvertisementResponse_criteriaReferences[] criteriaReferences;
                public groups.GetAdvertisementResponse_criteriaReferences[] getInitCriteriaReferences() { return criteriaReferences == null ? new groups.GetAdvertisementResponse_criteriaReferences[0] : criteriaReferences; }
                public void setCriteriaReferences(groups.GetAdvertisementResponse_criteriaReferences[] p_value) { criteriaReferences = p_value; }
            }

            public static class GetAdvertisementResponse_criteriaReferences {
                private composites.CriteriaSetReference criteriaSetReference;
                public composites.CriteriaSetReference getInitCriteriaSetReference() { if (criteriaSetReference == null) { criteriaSetReference = new composites.CriteriaSetReference(); } return criteriaSetReference; }
                private segments.ReferenceInformation[] requestSubCriteriaReferences;
                public segments.ReferenceInformation[] getInitRequestSubCriteriaReferences() { return requestSubCriteriaReferences == null ? new segments.ReferenceInformation[0] : requestSubCriteriaReferences; }
                public void setRequestSubCriteriaReferences(segments.ReferenceInformation[] p_value) { requestSubCriteriaReferences = p_value; }
            }
        }

        public static class messages {

            public static class GetAdvertisementRequest_1 extends StructureContainer {
                private composites.AdvertisementRequestProperties advertisementRequestProperties;
                public composites.AdvertisementRequestProperties getInitAdvertisementRequestProperties() { if (advertisementRequestProperties == null) { advertisementRequestProperties = new composites.AdvertisementRequestProperties(); } return advertisementRequestProperties; }
                private composites.ClientIdentification clientIdentification;
                public composites.ClientIdentification getInitClientIdentification() { if (clientIdentification == null) { clientIdentification = new composites.ClientIdentification(); } return clientIdentification; }
                private groups.GetAdvertisementRequest_criteriaSets_1[] criteriaSets;
                public void setCriteriaSets(groups.GetAdvertisementRequest_criteriaSets_1[] p_value) { criteriaSets = p_value; }
                public groups.GetAdvertisementRequest_criteriaSets_1[] getCriteriaSets() { return criteriaSets; }
                public groups.GetAdvertisementRequest_criteriaSets_1 getInitCriteriaSets(int p_index) {
                    criteriaSets = grow(criteriaSets, p_index, new groups.GetAdvertisementRequest_criteriaSets_1[0]);
                    if (criteriaSets[p_index] == null) { criteriaSets[p_index] = new groups.GetAdvertisementRequest_criteriaSets_1(); }
                    return criteriaSets[p_index];
                }
                private groups.GetAdvertisementRequest_endUserDetails endUserDetails;
                public groups.GetAdvertisementRequest_endUserDetails getInitEndUserDetails() { if (endUserDetails == null) { endUserDetails = new groups.GetAdvertisementRequest_endUserDetails(); } return endUserDetails; }
            }

            public static class GetAdvertisementResponse extends StructureContainer {
                private groups.GetAdvertisementResponse_advertisementList[] advertisementList;
                public groups.GetAdvertisementResponse_advertisementList[] getInitAdvertisementList() { return advertisementList == null ? new groups.GetAdvertisementResponse_advertisementList[0] : advertisementList; }
                public void setAdvertisementList(groups.GetAdvertisementResponse_advertisementList[] p_value) { advertisementList = p_value; }
                private groups.ErrorGroup errorGroupDetails;
                public groups.ErrorGroup getErrorGroupDetails() { return errorGroupDetails; }
            }
        }

        public static class segments {

            public static class Attribute {
                private composites.AttributeInformation[] criteriaDetails;
                public composites.AttributeInformation[] getInitCriteriaDetails() { return criteriaDetails == null ? new composites.AttributeInformation[0] : criteriaDetails; }
                private String criteriaSetType;
                public String getCriteriaSetType() { return criteriaSetType; }
            }

            public static class CompanyInformation {
                private String companyCode;
                public void setCompanyCode(String p_value) { companyCode = p_value; }
                public String getCompanyCode() { return companyCode; }
            }

            public static class ReferenceInformation {
                private composites.ReferencingDetails[] referenceDetails;
                public composites.ReferencingDetails[] getInitReferenceDetails() { return referenceDetails == null ? new composites.ReferencingDetails[0] : referenceDetails; }
                public void setReferenceDetails(composites.ReferencingDetails[] p_value) { referenceDetails = p_value; }
            }

            public static class TravelProductInformation {
                private composites.BoardLocationName boardLocationName;
                public composites.BoardLocationName getInitBoardLocationName() { if (boardLocationName == null) { boardLocationName = new composites.BoardLocationName(); } return boardLocationName; }
                private composites.LocationDateTime locationDateTime;
                public composites.LocationDateTime getInitLocationDateTime() { if (locationDateTime == null) { locationDateTime = new composites.LocationDateTime(); } return locationDateTime; }
                private composites.OffLocationName offLocationName;
                public composites.OffLocationName getInitOffLocationName() { if (offLocationName == null) { offLocationName = new composites.OffLocationName(); } return offLocationName; }
                private composites.ProductIdentificationDetails productIdentificationDetails;
                public composites.ProductIdentificationDetails getInitProductIdentificationDetails() { if (productIdentificationDetails == null) { productIdentificationDetails = new composites.ProductIdentificationDetails(); } return productIdentificationDetails; }
            }
        }
    }

    /** Returns the array, grown to hold the given index. */
    static <T> T[] grow(T[] p_array, int p_index, T[] p_empty) {
        T[] array = p_array == null ? p_empty : p_array;
        return array.length > p_index ? array : java.util.Arrays.copyOf(array, p_index + 1);
    }
}
