// Stand-in for the reservation system's generated message structures of the JAPICommand grammar
// (generic response): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class JAPICommand {

    public static class structures {

        public static class composites {

            public static class ApplicationErrorDetail {
                private String applicationError;
                public String getInitApplicationError() { return applicationError == null ? "" : applicationError; }
                public void setApplicationError(String p_value) { applicationError = p_value; }
                private String codeListQualifier;
                public String getInitCodeListQualifier() { return codeListQualifier == null ? "" : codeListQualifier; }
            }

            public static class ApplicationErrorInformation {
                private composites.ApplicationErrorDetail applicationErrorDetail;
                public composites.ApplicationErrorDetail getInitApplicationErrorDetail() { if (applicationErrorDetail == null) { applicationErrorDetail = new composites.ApplicationErrorDetail(); } return applicationErrorDetail; }
            }
        }

        public static class groups {

            public static class GenericResponse_ApplicationErrorGroup {
                private composites.ApplicationErrorInformation applicationErrorInformation;
                public composites.ApplicationErrorInformation getInitApplicationErrorInformation() { if (applicationErrorInformation == null) { applicationErrorInformation = new composites.ApplicationErrorInformation(); } return applicationErrorInformation; }
                private segments.InteractiveFreeText[] interactiveFreeText;
                public segments.InteractiveFreeText[] getInteractiveFreeText() { return interactiveFreeText; }
            }

            public static class GenericResponse_Information {
                private composites.ApplicationErrorInformation applicationErrorInformation;
                public composites.ApplicationErrorInformation getInitApplicationErrorInformation() { if (applicationErrorInformation == null) { applicationErrorInformation = new composites.ApplicationErrorInformation(); } return applicationErrorInformation; }
                private segments.InteractiveFreeText[] interactiveFreeText;
                public segments.InteractiveFreeText[] getInteractiveFreeText() { return interactiveFreeText; }
            }
        }

        public static class messages {

            public static class GenericResponse extends StructureContainer {
                private groups.GenericResponse_ApplicationErrorGroup[] applicationErrorGroup;
                public groups.GenericResponse_ApplicationErrorGroup[] getInitApplicationErrorGroup() { return applicationErrorGroup == null ? new groups.GenericResponse_ApplicationErrorGroup[0] : applicationErrorGroup; }
                public void setApplicationErrorGroup(groups.GenericResponse_ApplicationErrorGroup[] p_value) { applicationErrorGroup = p_value; }
                private groups.GenericResponse_Information[] information;
                public groups.GenericResponse_Information[] getInitInformation() { return information == null ? new groups.GenericResponse_Information[0] : information; }
                public groups.GenericResponse_Information[] getInformation() { return information; }
            }
        }

        public static class segments {

            public static class InteractiveFreeText {
                private String[] freeTextInfo;
                public String[] getInitFreeTextInfo() { return freeTextInfo == null ? new String[0] : freeTextInfo; }
            }
        }
    }
}
