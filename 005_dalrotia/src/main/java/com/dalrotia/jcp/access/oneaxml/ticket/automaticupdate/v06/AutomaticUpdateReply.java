/*
 * Holds the version 06 automatic update reply as a tree of plain beans. The root carries an
 * application error, made of a code and a list of texts, and a pricing record, made of its number
 * and two lists of references. Nested static classes form the tree, so each level is reached
 * through its parent's getter. No setter checks its input, and every field starts null except the
 * error text list.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket_AutomaticUpdate reply (version 06): the updated pricing record, or the error.
 *
 * The root of the Ticket_AutomaticUpdate message, bound by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class AutomaticUpdateReply {
    /**
     * Null unless set. Nothing here keeps it and tstInformation apart, so a reader must check both
     * rather than infer one from the other.
     */
    private ApplicationError applicationError;
    /**
     * Null unless set. When present, it gives the record's number and its passenger and segment
     * reference lists.
     */
    private TstInformation tstInformation;

    /** @return the error */
    public ApplicationError getApplicationError() { return applicationError; }
    /** @param applicationError the error */
    public void setApplicationError(ApplicationError applicationError) { this.applicationError = applicationError; }

    /** @return the updated pricing record */
    public TstInformation getTstInformation() { return tstInformation; }
    /** @param tstInformation the updated pricing record */
    public void setTstInformation(TstInformation tstInformation) { this.tstInformation = tstInformation; }

    /**
     * An application error: its code and its texts.
     */
    public static class ApplicationError {
        /**
         * Kept as a String, so codes compare as text: "01" and "1" are different values.
         */
        private String applicationErrorInfoApplicationErrorCode;
        /**
         * Set independently of the code, so it may be null even when a code is present; check it
         * before calling sizeFreeTexts.
         */
        private ErrorText errorText;

        /** @return the error code */
        public String getApplicationErrorInfoApplicationErrorCode() { return applicationErrorInfoApplicationErrorCode; }
        /** @param applicationErrorInfoApplicationErrorCode the error code */
        public void setApplicationErrorInfoApplicationErrorCode(String applicationErrorInfoApplicationErrorCode) { this.applicationErrorInfoApplicationErrorCode = applicationErrorInfoApplicationErrorCode; }

        /** @return the error texts */
        public ErrorText getErrorText() { return errorText; }
        /** @param errorText the error texts */
        public void setErrorText(ErrorText errorText) { this.errorText = errorText; }

        /**
         * Texts of an error.
         */
        public static class ErrorText {
            /**
             * Starts as an empty list, so sizeFreeTexts gives 0 when there are no texts.
             * setFreeTexts(null) replaces it and makes getFreeText, addFreeText and sizeFreeTexts
             * throw NullPointerException. getFreeText(i) throws IndexOutOfBoundsException unless 0
             * <= i < sizeFreeTexts().
             */
            private List<String> freeTexts = new ArrayList<String>();

            /** @return the free texts, a live list */
            public List<String> getFreeTexts() { return freeTexts; }
            /** @param freeTexts the free texts */
            public void setFreeTexts(List<String> freeTexts) { this.freeTexts = freeTexts; }
            /** @return the free text at the index */
            public String getFreeText(int index) { return freeTexts.get(index); }
            /** @param item the free text to append */
            public void addFreeText(String item) { freeTexts.add(item); }
            /** @return the number of free texts */
            public int sizeFreeTexts() { return freeTexts.size(); }
        }
    }

    /**
     * The updated pricing record: its reference and its passenger and segment references.
     */
    public static class TstInformation {
        /**
         * Boxed, so null means no reference, and unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer tstReferenceUniqueReference;
        /**
         * Unlike the error texts, this list has no initial value, so a caller must set one before
         * adding to it. The setter keeps the list it is given, so later changes to that list show
         * here.
         */
        private List<RefDetails> refDetails;
        /**
         * Holds RefDetails1 entries, a type separate from RefDetails with the same shape, so the
         * two lists cannot share elements without copying each field.
         */
        private List<RefDetails1> refDetail1s;

        /** @return the pricing record reference */
        public Integer getTstReferenceUniqueReference() { return tstReferenceUniqueReference; }
        /** @param tstReferenceUniqueReference the pricing record reference */
        public void setTstReferenceUniqueReference(Integer tstReferenceUniqueReference) { this.tstReferenceUniqueReference = tstReferenceUniqueReference; }

        /** @return the passenger references, or null */
        public List<RefDetails> getRefDetails() { return refDetails; }
        /** @param refDetails the passenger references */
        public void setRefDetails(List<RefDetails> refDetails) { this.refDetails = refDetails; }

        /** @return the segment references, or null */
        public List<RefDetails1> getRefDetail1s() { return refDetail1s; }
        /** @param refDetail1s the segment references */
        public void setRefDetail1s(List<RefDetails1> refDetail1s) { this.refDetail1s = refDetail1s; }

        /**
         * A passenger reference.
         */
        public static class RefDetails {
            /**
             * The qualifier and the number are set independently, and either may be null;
             * refNumber is boxed and needs a null check before it is used as an int.
             */
            private String refQualifier;
            private Integer refNumber;

            /** @return the reference qualifier */
            public String getRefQualifier() { return refQualifier; }
            /** @param refQualifier the reference qualifier */
            public void setRefQualifier(String refQualifier) { this.refQualifier = refQualifier; }

            /** @return the reference number */
            public Integer getRefNumber() { return refNumber; }
            /** @param refNumber the reference number */
            public void setRefNumber(Integer refNumber) { this.refNumber = refNumber; }
        }

        /**
         * A segment reference.
         */
        public static class RefDetails1 {
            /**
             * Mirrors RefDetails field for field but is a distinct type, so a RefDetails value
             * cannot be added to refDetail1s.
             */
            private String refQualifier;
            private Integer refNumber;

            /** @return the reference qualifier */
            public String getRefQualifier() { return refQualifier; }
            /** @param refQualifier the reference qualifier */
            public void setRefQualifier(String refQualifier) { this.refQualifier = refQualifier; }

            /** @return the reference number */
            public Integer getRefNumber() { return refNumber; }
            /** @param refNumber the reference number */
            public void setRefNumber(Integer refNumber) { this.refNumber = refNumber; }
        }
    }
}
