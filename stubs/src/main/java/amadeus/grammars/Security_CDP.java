// Stand-in for the reservation system's generated message structures of the Security_CDP grammar
// (office profile and local security): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class Security_CDP {

    public static class structures {

        public static class composites {

            public static class AttributeValue {
                private String attrValue;
                public String getInitAttrValue() { return attrValue == null ? "" : attrValue; }
                public void setAttrValue(String p_value) { attrValue = p_value; }
            }

            public static class MessageFunctionOrBusinessDetails {
                private String codeListAgency;
                public void setCodeListAgency(String p_value) { codeListAgency = p_value; }
                private String messageFunction;
                public void setMessageFunction(String p_value) { messageFunction = p_value; }
            }
        }

        public static class groups {

            public static class LocalSecurityEdiResponse_attributeDetailsValue {
                private segments.LocalSecurityAttributeDetails attributeDetails;
                public segments.LocalSecurityAttributeDetails getInitAttributeDetails() { if (attributeDetails == null) { attributeDetails = new segments.LocalSecurityAttributeDetails(); } return attributeDetails; }
                private composites.AttributeValue attributeValue;
                public composites.AttributeValue getInitAttributeValue() { if (attributeValue == null) { attributeValue = new composites.AttributeValue(); } return attributeValue; }
            }

            public static class OfficeProfileEdifactResponse_fieldStructure {
                private segments.OfficeProfileFieldDetails fieldDetails;
                public segments.OfficeProfileFieldDetails getInitFieldDetails() { if (fieldDetails == null) { fieldDetails = new segments.OfficeProfileFieldDetails(); } return fieldDetails; }
                private segments.OfficeProfileFreeTextFieldvalue[] fieldFreeTextValue;
                public segments.OfficeProfileFreeTextFieldvalue[] getInitFieldFreeTextValue() { return fieldFreeTextValue == null ? new segments.OfficeProfileFreeTextFieldvalue[0] : fieldFreeTextValue; }
                public void setFieldFreeTextValue(segments.OfficeProfileFreeTextFieldvalue[] p_value) { fieldFreeTextValue = p_value; }
                private segments.OfficeProfileYesNoFieldValue fieldValue;
                public segments.OfficeProfileYesNoFieldValue getInitFieldValue() { if (fieldValue == null) { fieldValue = new segments.OfficeProfileYesNoFieldValue(); } return fieldValue; }
            }
        }

        public static class messages {

            public static class LocalSecurityEdiRequest extends StructureContainer {
                private segments.LocalSecurityAttributesDetails losDetails;
                public void setLosDetails(segments.LocalSecurityAttributesDetails p_value) { losDetails = p_value; }
                public segments.LocalSecurityAttributesDetails getLosDetails() { return losDetails; }
                private segments.MessageActionDetails messageDetails;
                public void setMessageDetails(segments.MessageActionDetails p_value) { messageDetails = p_value; }
            }

            public static class LocalSecurityEdiResponse extends StructureContainer {
                private groups.LocalSecurityEdiResponse_attributeDetailsValue[] attributeDetailsValue;
                public groups.LocalSecurityEdiResponse_attributeDetailsValue[] getInitAttributeDetailsValue() { return attributeDetailsValue == null ? new groups.LocalSecurityEdiResponse_attributeDetailsValue[0] : attributeDetailsValue; }
                public void setAttributeDetailsValue(groups.LocalSecurityEdiResponse_attributeDetailsValue[] p_value) { attributeDetailsValue = p_value; }
            }

            public static class OfficeProfileEdifactMessage extends StructureContainer {
                private segments.OfficeProfileFieldsDetails displayOptions;
                public segments.OfficeProfileFieldsDetails getInitDisplayOptions() { if (displayOptions == null) { displayOptions = new segments.OfficeProfileFieldsDetails(); } return displayOptions; }
                private segments.OfficeProfileIdentification officeIdentification;
                public segments.OfficeProfileIdentification getInitOfficeIdentification() { if (officeIdentification == null) { officeIdentification = new segments.OfficeProfileIdentification(); } return officeIdentification; }
                private segments.MessageActionDetails requestType;
                public segments.MessageActionDetails getInitRequestType() { if (requestType == null) { requestType = new segments.MessageActionDetails(); } return requestType; }
            }

            public static class OfficeProfileEdifactResponse extends StructureContainer {
                private groups.OfficeProfileEdifactResponse_fieldStructure[] fieldStructure;
                public groups.OfficeProfileEdifactResponse_fieldStructure[] getInitFieldStructure() { return fieldStructure == null ? new groups.OfficeProfileEdifactResponse_fieldStructure[0] : fieldStructure; }
                public void setFieldStructure(groups.OfficeProfileEdifactResponse_fieldStructure[] p_value) { fieldStructure = p_value; }
            }
        }

        public static class segments {

            public static class LocalSecurityAttributeDetails {
                private String attributeDescription;
                public String getInitAttributeDescription() { return attributeDescription == null ? "" : attributeDescription; }
                public void setAttributeDescription(String p_value) { attributeDescription = p_value; }
                private String attributeSection;
                public String getInitAttributeSection() { return attributeSection == null ? "" : attributeSection; }
                public void setAttributeSection(String p_value) { attributeSection = p_value; }
                private String losAttribute;
                public String getInitLosAttribute() { return losAttribute == null ? "" : losAttribute; }
                public void setLosAttribute(String p_value) { losAttribute = p_value; }
            }

            public static class LocalSecurityAttributesDetails {
                private String[] losAttribute;
                public void setLosAttribute(String[] p_value) { losAttribute = p_value; }
                public String[] getLosAttribute() { return losAttribute; }
            }

            public static class MessageActionDetails {
                private composites.MessageFunctionOrBusinessDetails messageFunctionDetails;
                public void setMessageFunctionDetails(composites.MessageFunctionOrBusinessDetails p_value) { messageFunctionDetails = p_value; }
                public composites.MessageFunctionOrBusinessDetails getInitMessageFunctionDetails() { if (messageFunctionDetails == null) { messageFunctionDetails = new composites.MessageFunctionOrBusinessDetails(); } return messageFunctionDetails; }
            }

            public static class OfficeProfileFieldDetails {
                private String oidField;
                public String getInitOidField() { return oidField == null ? "" : oidField; }
                public void setOidField(String p_value) { oidField = p_value; }
                private String oidSection;
                public String getInitOidSection() { return oidSection == null ? "" : oidSection; }
                public void setOidSection(String p_value) { oidSection = p_value; }
            }

            public static class OfficeProfileFieldsDetails {
                private String[] oidSection;
                public void setInitOidSection(int p_index, String p_value) {
                    oidSection = grow(oidSection, p_index, new String[0]);
                    oidSection[p_index] = p_value;
                }
                public String[] getOidSection() { return oidSection; }
            }

            public static class OfficeProfileFreeTextFieldvalue {
                private String valueFreeTextField;
                public String getInitValueFreeTextField() { return valueFreeTextField == null ? "" : valueFreeTextField; }
                public void setValueFreeTextField(String p_value) { valueFreeTextField = p_value; }
            }

            public static class OfficeProfileIdentification {
                private String inhouseIdentification;
                public void setInhouseIdentification(String p_value) { inhouseIdentification = p_value; }
                public String getInhouseIdentification() { return inhouseIdentification; }
            }

            public static class OfficeProfileYesNoFieldValue {
                private String valueYesNo;
                public String getInitValueYesNo() { return valueYesNo == null ? "" : valueYesNo; }
                public void setValueYesNo(String p_value) { valueYesNo = p_value; }
            }
        }
    }

    /** Returns the array, grown to hold the given index. */
    static <T> T[] grow(T[] p_array, int p_index, T[] p_empty) {
        T[] array = p_array == null ? p_empty : p_array;
        return array.length > p_index ? array : java.util.Arrays.copyOf(array, p_index + 1);
    }
}
