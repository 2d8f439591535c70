// Stand-in for the reservation system's generated message structures of the Profile_CDP grammar
// (profile activation): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class Profile_CDP {

    public static class structures {

        public static class composites {

            public static class MessageFunctionOrBusinessDetails {
                private String codeListResponsibleAgency;
                public void setCodeListResponsibleAgency(String p_value) { codeListResponsibleAgency = p_value; }
                private String function;
                public void setFunction(String p_value) { function = p_value; }
            }

            public static class ReservationControlInformationComposite {
                private String profileType;
                public void setProfileType(String p_value) { profileType = p_value; }
                private String recordLocator;
                public void setRecordLocator(String p_value) { recordLocator = p_value; }
                public String getRecordLocator() { return recordLocator; }
            }
        }

        public static class messages {

            public static class ActivationOrDeactivationProfileRequestMessage extends StructureContainer {
                private segments.ReservationControlInformation masterProfile;
                public void setMasterProfile(segments.ReservationControlInformation p_value) { masterProfile = p_value; }
                public segments.ReservationControlInformation getMasterProfile() { return masterProfile; }
                private segments.MessageActionDetails messageActionDetails;
                public void setMessageActionDetails(segments.MessageActionDetails p_value) { messageActionDetails = p_value; }
                private segments.ReservationControlInformation profileIdentificationSection;
                public void setProfileIdentificationSection(segments.ReservationControlInformation p_value) { profileIdentificationSection = p_value; }
                public segments.ReservationControlInformation getProfileIdentificationSection() { return profileIdentificationSection; }
            }
        }

        public static class segments {

            public static class MessageActionDetails {
                private composites.MessageFunctionOrBusinessDetails messageDetails;
                public void setMessageDetails(composites.MessageFunctionOrBusinessDetails p_value) { messageDetails = p_value; }
            }

            public static class ReservationControlInformation {
                private composites.ReservationControlInformationComposite profileIdentification;
                public void setProfileIdentification(composites.ReservationControlInformationComposite p_value) { profileIdentification = p_value; }
                public composites.ReservationControlInformationComposite getProfileIdentification() { return profileIdentification; }
            }
        }
    }
}
