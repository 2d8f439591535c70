// Stand-in for the reservation system's generated message structures of the ServiceFee_CDP grammar
// (generic fee computation): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class ServiceFee_CDP {

    public static class structures {

        public static class composites {

            public static class ApplicationErrorDetail {
                private String errorCode;
                public String getInitErrorCode() { return errorCode == null ? "" : errorCode; }
            }

            public static class AttributeInformation {
                private String attributeDescription;
                public void setAttributeDescription(String p_value) { attributeDescription = p_value; }
                private String attributeType;
                public void setAttributeType(String p_value) { attributeType = p_value; }
            }

            public static class CodedAttributeInformation {
                private String attributeDescription;
                public void setAttributeDescription(String p_value) { attributeDescription = p_value; }
                private String attributeType;
                public void setAttributeType(String p_value) { attributeType = p_value; }
            }

            public static class FeeIndex {
                private composites.ReferenceDetails referenceDetails;
                public composites.ReferenceDetails getReferenceDetails() { return referenceDetails; }
            }

            public static class MonetaryInformationComposite {
                private String amount;
                public String getInitAmount() { return amount == null ? "" : amount; }
                private String currency;
                public String getInitCurrency() { return currency == null ? "" : currency; }
                private String typeQualifier;
                public String getInitTypeQualifier() { return typeQualifier == null ? "" : typeQualifier; }
            }

            public static class ReferenceDetails {
                private String value;
                public String getInitValue() { return value == null ? "" : value; }
            }

            public static class ReferencingDetails {
                private String type;
                public String getType() { return type; }
                public void setType(String p_value) { type = p_value; }
                private String value;
                public String getValue() { return value; }
                public void setValue(String p_value) { value = p_value; }
                public String getInitValue() { return value == null ? "" : value; }
            }

            public static class SelectionDetailsInformation {
                private String option;
                public void setOption(String p_value) { option = p_value; }
                private String optionInformation;
                public void setOptionInformation(String p_value) { optionInformation = p_value; }
            }

            public static class SourceType {
                private String sourceQualifier1;
                public void setSourceQualifier1(String p_value) { sourceQualifier1 = p_value; }
            }
        }

        public static class groups {

            public static class ErrorInformationGroup {
                private segments.ApplicationErrorInformation messageCode;
                public segments.ApplicationErrorInformation getInitMessageCode() { if (messageCode == null) { messageCode = new segments.ApplicationErrorInformation(); } return messageCode; }
                private segments.FreeTextInformation messageText;
                public segments.FreeTextInformation getInitMessageText() { if (messageText == null) { messageText = new segments.FreeTextInformation(); } return messageText; }
            }

            public static class Feevariable {
                private segments.CodedAttribute variableType;
                public segments.CodedAttribute getInitVariableType() { if (variableType == null) { variableType = new segments.CodedAttribute(); } return variableType; }
                private segments.Attribute variablesValue;
                public segments.Attribute getInitVariablesValue() { if (variablesValue == null) { variablesValue = new segments.Attribute(); } return variablesValue; }
            }

            public static class Inputfeeparameters {
                private segments.CodedAttribute[] criteria;
                public void setCriteria(segments.CodedAttribute[] p_value) { criteria = p_value; }
                private segments.ReferenceInformation feeIndex;
                public void setFeeIndex(segments.ReferenceInformation p_value) { feeIndex = p_value; }
                private groups.Feevariable[] variables;
                public void setVariables(groups.Feevariable[] p_value) { variables = p_value; }
            }

            public static class Outputfeeparameters {
                private groups.ErrorInformationGroup calculationError;
                public groups.ErrorInformationGroup getCalculationError() { return calculationError; }
                private composites.FeeIndex feeIndex;
                public composites.FeeIndex getFeeIndex() { return feeIndex; }
                private groups.Outputfeeresult[] resultFees;
                public groups.Outputfeeresult[] getInitResultFees() { return resultFees == null ? new groups.Outputfeeresult[0] : resultFees; }
            }

            public static class Outputfeeresult {
                private segments.MonetaryInformation feeAmount;
                public segments.MonetaryInformation getInitFeeAmount() { if (feeAmount == null) { feeAmount = new segments.MonetaryInformation(); } return feeAmount; }
            }
        }

        public static class messages {

            public static class GenericFeeComputeRequest extends StructureContainer {
                private segments.SelectionDetails calculateOptions;
                public segments.SelectionDetails getInitCalculateOptions() { if (calculateOptions == null) { calculateOptions = new segments.SelectionDetails(); } return calculateOptions; }
                private segments.AdditionalBusinessSourceInformation client;
                public segments.AdditionalBusinessSourceInformation getInitClient() { if (client == null) { client = new segments.AdditionalBusinessSourceInformation(); } return client; }
                private groups.Inputfeeparameters[] feeParameters;
                public groups.Inputfeeparameters[] getFeeParameters() { return feeParameters; }
                public void setInitFeeParameters(int p_index, groups.Inputfeeparameters p_value) {
                    feeParameters = grow(feeParameters, p_index, new groups.Inputfeeparameters[0]);
                    feeParameters[p_index] = p_value;
                }
            }

            public static class GenericFeeComputeResponse extends StructureContainer {
                private groups.Outputfeeparameters[] feeParameters;
                public groups.Outputfeeparameters[] getInitFeeParameters() { return feeParameters == null ? new groups.Outputfeeparameters[0] : feeParameters; }
                private groups.ErrorInformationGroup generalMessage;
                public groups.ErrorInformationGroup getGeneralMessage() { return generalMessage; }
            }
        }

        public static class segments {

            public static class AdditionalBusinessSourceInformation {
                private composites.SourceType sourceType;
                public composites.SourceType getInitSourceType() { if (sourceType == null) { sourceType = new composites.SourceType(); } return sourceType; }
            }

            public static class ApplicationErrorInformation {
                private composites.ApplicationErrorDetail errorDetails;
                public composites.ApplicationErrorDetail getErrorDetails() { return errorDetails; }
                public composites.ApplicationErrorDetail getInitErrorDetails() { if (errorDetails == null) { errorDetails = new composites.ApplicationErrorDetail(); } return errorDetails; }
            }

            public static class Attribute {
                private composites.AttributeInformation criteriaDetails;
                public composites.AttributeInformation getInitCriteriaDetails() { if (criteriaDetails == null) { criteriaDetails = new composites.AttributeInformation(); } return criteriaDetails; }
                private String criteriaSetType;
                public void setCriteriaSetType(String p_value) { criteriaSetType = p_value; }
            }

            public static class CodedAttribute {
                private composites.CodedAttributeInformation attributeDetails;
                public void setAttributeDetails(composites.CodedAttributeInformation p_value) { attributeDetails = p_value; }
                public composites.CodedAttributeInformation getInitAttributeDetails() { if (attributeDetails == null) { attributeDetails = new composites.CodedAttributeInformation(); } return attributeDetails; }
            }

            public static class FreeTextInformation {
                private String freeText;
                public String getInitFreeText() { return freeText == null ? "" : freeText; }
            }

            public static class MonetaryInformation {
                private composites.MonetaryInformationComposite monetaryDetails;
                public composites.MonetaryInformationComposite getInitMonetaryDetails() { if (monetaryDetails == null) { monetaryDetails = new composites.MonetaryInformationComposite(); } return monetaryDetails; }
            }

            public static class ReferenceInformation {
                private composites.ReferencingDetails referenceDetails;
                public composites.ReferencingDetails getReferenceDetails() { return referenceDetails; }
                public void setReferenceDetails(composites.ReferencingDetails p_value) { referenceDetails = p_value; }
            }

            public static class SelectionDetails {
                private composites.SelectionDetailsInformation[] otherSelectionDetails;
                public void setInitOtherSelectionDetails(int p_index, composites.SelectionDetailsInformation p_value) {
                    otherSelectionDetails = grow(otherSelectionDetails, p_index, new composites.SelectionDetailsInformation[0]);
                    otherSelectionDetails[p_index] = p_value;
                }
                private composites.SelectionDetailsInformation selectionDetails;
                public composites.SelectionDetailsInformation getInitSelectionDetails() { if (selectionDetails == null) { selectionDetails = new composites.SelectionDetailsInformation(); } return selectionDetails; }
            }
        }
    }

    /** Returns the array, grown to hold the given index. */
    static <T> T[] grow(T[] p_array, int p_index, T[] p_empty) {
        T[] array = p_array == null ? p_empty : p_array;
        return array.length > p_index ? array : java.util.Arrays.copyOf(array, p_index + 1);
    }
}
