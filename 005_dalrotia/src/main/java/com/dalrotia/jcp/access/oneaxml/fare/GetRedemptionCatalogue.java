/*
 * Builds the request for a redemption catalogue: a list of validation groups, each tying a
 * passenger type to its flight segments and frequent flyer accounts. A caller creates the root,
 * adds ValidationGroupInformation objects to the live list from getValidationGroupInformations (or
 * replaces that list with the setter), and fills each group's segments and accounts the same way.
 * Every list starts empty and non-null, and every other field starts as null. For example, one
 * passenger on two segments with one account becomes one group holding two SegmentInformation
 * entries and one FrequentFlyerAccount.
 */
package com.dalrotia.jcp.access.oneaxml.fare;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare_GetRedemptionCatalogue query: asks the reservation system for the awards (miles, taxes, discounts) that
 * each validation group of passengers and segments can redeem with its frequent flyer account.
 *
 * The root of the message, marshalled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class GetRedemptionCatalogue {
    /**
     * Starting as an empty ArrayList lets a new request be filled with add calls at once. The
     * setter stores the given reference rather than copying it, so the caller's list becomes the
     * request's list, and passing null makes the getter return null.
     */
    private List<ValidationGroupInformation> validationGroupInformations = new ArrayList<ValidationGroupInformation>();

    /** @param validationGroupInformations the validation groups */
    public void setValidationGroupInformations(List<ValidationGroupInformation> validationGroupInformations) { this.validationGroupInformations = validationGroupInformations; }
    /** @return the validation groups, a live list */
    public List<ValidationGroupInformation> getValidationGroupInformations() { return validationGroupInformations; }

    /**
     * One validation group: its tattoo, passenger type, segments and frequent flyer accounts.
     */
    public static class ValidationGroupInformation {
        /**
         * The group number is a boxed Integer, null until set. The reply's
         * ValidationGroupInformation carries a field of the same name.
         */
        private Integer elementTattooNumber;
        /**
         * The qualifier is free text; nothing here holds it to a single value.
         */
        private String elementTattooQualifier;
        /**
         * The passenger type is plain text, not checked against any set of codes, and null when
         * not set.
         */
        private String type;
        /**
         * Segments and accounts sit in separate lists, with nothing linking an account to a
         * particular segment. Both start empty, so a group without segments or accounts holds
         * empty lists, not null ones, unless a setter passes null.
         */
        private List<SegmentInformation> segmentInformations = new ArrayList<SegmentInformation>();
        private List<FrequentFlyerAccount> frequentFlyerAccounts = new ArrayList<FrequentFlyerAccount>();

        /** @param elementTattooNumber the number of the group */
        public void setElementTattooNumber(Integer elementTattooNumber) { this.elementTattooNumber = elementTattooNumber; }
        /** @return the number of the group */
        public Integer getElementTattooNumber() { return elementTattooNumber; }

        /** @param elementTattooQualifier the qualifier of the number ("VG") */
        public void setElementTattooQualifier(String elementTattooQualifier) { this.elementTattooQualifier = elementTattooQualifier; }
        /** @return the qualifier of the number */
        public String getElementTattooQualifier() { return elementTattooQualifier; }

        /** @param type the passenger type */
        public void setType(String type) { this.type = type; }
        /** @return the passenger type */
        public String getType() { return type; }

        /** @param segmentInformations the segments of the group */
        public void setSegmentInformations(List<SegmentInformation> segmentInformations) { this.segmentInformations = segmentInformations; }
        /** @return the segments of the group, a live list */
        public List<SegmentInformation> getSegmentInformations() { return segmentInformations; }

        /** @param frequentFlyerAccounts the frequent flyer accounts of the group */
        public void setFrequentFlyerAccounts(List<FrequentFlyerAccount> frequentFlyerAccounts) { this.frequentFlyerAccounts = frequentFlyerAccounts; }
        /** @return the frequent flyer accounts of the group, a live list */
        public List<FrequentFlyerAccount> getFrequentFlyerAccounts() { return frequentFlyerAccounts; }

        /**
         * One flight segment: dates, times, locations, carrier, flight, reference and status.
         */
        public static class SegmentInformation {
            /**
             * The segment's basic details are flattened into six string fields that share a long
             * prefix, rather than being held in a nested object. Dates and times are text, and no
             * format is imposed here.
             */
            private String segmentInformationDetailsDepartureDate;
            private String segmentInformationDetailsArrivalDate;
            private String segmentInformationDetailsDepartureTime;
            private String segmentInformationDetailsArrivalTime;
            /**
             * The departure and arrival locations differ only by the trailing 1 in the field name,
             * so calling one setter in place of the other compiles without complaint; both are
             * plain strings.
             */
            private String segmentInformationDetailsTrueLocationId;
            private String segmentInformationDetailsTrueLocationId1;
            /**
             * The five nested objects start as null and must be created and set before their
             * values can be filled, e.g. setCompanyDetails(new CompanyDetails()) and then
             * getCompanyDetails().setMarketingCompany(code); calling the inner setter first throws
             * a NullPointerException.
             */
            private CompanyDetails companyDetails;
            private FlightIdentification flightIdentification;
            private FlightTypeDetails flightTypeDetails;
            private SegmentReference segmentReference;
            /**
             * Status and seat count are grouped in one object, so a segment that has a status but
             * no quantity holds a StatusCodeDetails whose quantity stays null.
             */
            private StatusCodeDetails statusCodeDetails;

            /** @param date the departure date */
            public void setSegmentInformationDetailsDepartureDate(String date) { this.segmentInformationDetailsDepartureDate = date; }
            /** @return the departure date */
            public String getSegmentInformationDetailsDepartureDate() { return segmentInformationDetailsDepartureDate; }

            /** @param date the arrival date */
            public void setSegmentInformationDetailsArrivalDate(String date) { this.segmentInformationDetailsArrivalDate = date; }
            /** @return the arrival date */
            public String getSegmentInformationDetailsArrivalDate() { return segmentInformationDetailsArrivalDate; }

            /** @param time the departure time */
            public void setSegmentInformationDetailsDepartureTime(String time) { this.segmentInformationDetailsDepartureTime = time; }
            /** @return the departure time */
            public String getSegmentInformationDetailsDepartureTime() { return segmentInformationDetailsDepartureTime; }

            /** @param time the arrival time */
            public void setSegmentInformationDetailsArrivalTime(String time) { this.segmentInformationDetailsArrivalTime = time; }
            /** @return the arrival time */
            public String getSegmentInformationDetailsArrivalTime() { return segmentInformationDetailsArrivalTime; }

            /** @param location the departure location */
            public void setSegmentInformationDetailsTrueLocationId(String location) { this.segmentInformationDetailsTrueLocationId = location; }
            /** @return the departure location */
            public String getSegmentInformationDetailsTrueLocationId() { return segmentInformationDetailsTrueLocationId; }

            /** @param location the arrival location */
            public void setSegmentInformationDetailsTrueLocationId1(String location) { this.segmentInformationDetailsTrueLocationId1 = location; }
            /** @return the arrival location */
            public String getSegmentInformationDetailsTrueLocationId1() { return segmentInformationDetailsTrueLocationId1; }

            /** @param companyDetails the marketing carrier */
            public void setCompanyDetails(CompanyDetails companyDetails) { this.companyDetails = companyDetails; }
            /** @return the marketing carrier */
            public CompanyDetails getCompanyDetails() { return companyDetails; }

            /** @param flightIdentification the flight number and booking class */
            public void setFlightIdentification(FlightIdentification flightIdentification) { this.flightIdentification = flightIdentification; }
            /** @return the flight number and booking class */
            public FlightIdentification getFlightIdentification() { return flightIdentification; }

            /** @param flightTypeDetails the flight indicators */
            public void setFlightTypeDetails(FlightTypeDetails flightTypeDetails) { this.flightTypeDetails = flightTypeDetails; }
            /** @return the flight indicators */
            public FlightTypeDetails getFlightTypeDetails() { return flightTypeDetails; }

            /** @param segmentReference the reference of the segment */
            public void setSegmentReference(SegmentReference segmentReference) { this.segmentReference = segmentReference; }
            /** @return the reference of the segment */
            public SegmentReference getSegmentReference() { return segmentReference; }

            /** @param statusCodeDetails the status and number of seats */
            public void setStatusCodeDetails(StatusCodeDetails statusCodeDetails) { this.statusCodeDetails = statusCodeDetails; }
            /** @return the status and number of seats */
            public StatusCodeDetails getStatusCodeDetails() { return statusCodeDetails; }

            /** The marketing carrier of the segment. */
            public static class CompanyDetails {
                /**
                 * This CompanyDetails is nested in SegmentInformation and is a different class
                 * from the one nested in FrequentFlyerAccount. Both hold only a marketing company
                 * code, but an instance of one cannot be set where the other is expected.
                 */
                private String marketingCompany;

                /** @param marketingCompany the marketing carrier code */
                public void setMarketingCompany(String marketingCompany) { this.marketingCompany = marketingCompany; }
                /** @return the marketing carrier code */
                public String getMarketingCompany() { return marketingCompany; }
            }

            /** The flight number and booking class of the segment. */
            public static class FlightIdentification {
                /**
                 * The flight number is a boxed Integer: null when not set, and a printed number
                 * such as 0123 is held as 123, losing its leading zero.
                 */
                private Integer flightNumber;
                private String bookingClass;

                /** @param flightNumber the flight number */
                public void setFlightNumber(Integer flightNumber) { this.flightNumber = flightNumber; }
                /** @return the flight number */
                public Integer getFlightNumber() { return flightNumber; }

                /** @param bookingClass the booking class */
                public void setBookingClass(String bookingClass) { this.bookingClass = bookingClass; }
                /** @return the booking class */
                public String getBookingClass() { return bookingClass; }
            }

            /** The flight indicators of the segment. */
            public static class FlightTypeDetails {
                /**
                 * Starts empty; like every list in this message, the setter replaces it by
                 * reference instead of copying it.
                 */
                private List<String> flightIndicators = new ArrayList<String>();

                /** @param flightIndicators the flight indicators */
                public void setFlightIndicators(List<String> flightIndicators) { this.flightIndicators = flightIndicators; }
                /** @return the flight indicators, a live list */
                public List<String> getFlightIndicators() { return flightIndicators; }
            }

            /** The reference of the segment. */
            public static class SegmentReference {
                /**
                 * Holds a list of type and value pairs rather than a single pair, so one segment
                 * can carry several references.
                 */
                private List<ReferenceDetails> referenceDetails = new ArrayList<ReferenceDetails>();

                /** @param referenceDetails the references */
                public void setReferenceDetails(List<ReferenceDetails> referenceDetails) { this.referenceDetails = referenceDetails; }
                /** @return the references, a live list */
                public List<ReferenceDetails> getReferenceDetails() { return referenceDetails; }

                /** One reference: its type ("S" for a segment) and value. */
                public static class ReferenceDetails {
                    /**
                     * Both parts of a reference are text; a numeric value is kept as its string
                     * form.
                     */
                    private String type;
                    private String value;

                    /** @param type the reference type */
                    public void setType(String type) { this.type = type; }
                    /** @return the reference type */
                    public String getType() { return type; }

                    /** @param value the reference value */
                    public void setValue(String value) { this.value = value; }
                    /** @return the reference value */
                    public String getValue() { return value; }
                }
            }

            /** The status of the segment and its number of seats. */
            public static class StatusCodeDetails {
                /**
                 * The quantity is a boxed Integer, null when not set, so it cannot be unboxed into
                 * an int without a null check.
                 */
                private String statusCode;
                private Integer quantity;

                /** @param statusCode the status code */
                public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
                /** @return the status code */
                public String getStatusCode() { return statusCode; }

                /** @param quantity the number of seats */
                public void setQuantity(Integer quantity) { this.quantity = quantity; }
                /** @return the number of seats */
                public Integer getQuantity() { return quantity; }
            }
        }

        /**
         * One frequent flyer account: its carrier, account details and requested action.
         */
        public static class FrequentFlyerAccount {
            /**
             * The account's carrier sits in its own CompanyDetails object and its data in
             * AccountDetails. Both start as null and must be set before they can be filled.
             */
            private CompanyDetails companyDetails;
            private AccountDetails accountDetails;
            /**
             * Plain text, with no check that it matches the action code the setter mentions.
             */
            private String actionRequest;

            /** @param companyDetails the carrier of the account */
            public void setCompanyDetails(CompanyDetails companyDetails) { this.companyDetails = companyDetails; }
            /** @return the carrier of the account */
            public CompanyDetails getCompanyDetails() { return companyDetails; }

            /** @param accountDetails the account details */
            public void setAccountDetails(AccountDetails accountDetails) { this.accountDetails = accountDetails; }
            /** @return the account details */
            public AccountDetails getAccountDetails() { return accountDetails; }

            /** @param actionRequest the requested action ("IRU") */
            public void setActionRequest(String actionRequest) { this.actionRequest = actionRequest; }
            /** @return the requested action */
            public String getActionRequest() { return actionRequest; }

            /** The carrier of the account. */
            public static class CompanyDetails {
                private String marketingCompany;

                /** @param marketingCompany the carrier code */
                public void setMarketingCompany(String marketingCompany) { this.marketingCompany = marketingCompany; }
                /** @return the carrier code */
                public String getMarketingCompany() { return marketingCompany; }
            }

            /** The details of the account. */
            public static class AccountDetails {
                /**
                 * In the request, rateClass lives in AccountDetails, while the reply keeps it in a
                 * separate OtherProductsDetails object, so anything mapping an account between the
                 * two messages has to move it across.
                 */
                private String frequentTravellerId;
                private String category;
                private String rateClass;
                /**
                 * All four account fields are plain strings, so the account number keeps its exact
                 * characters, leading zeros included.
                 */
                private String approvalCode;

                /** @param frequentTravellerId the account number */
                public void setFrequentTravellerId(String frequentTravellerId) { this.frequentTravellerId = frequentTravellerId; }
                /** @return the account number */
                public String getFrequentTravellerId() { return frequentTravellerId; }

                /** @param category the account category */
                public void setCategory(String category) { this.category = category; }
                /** @return the account category */
                public String getCategory() { return category; }

                /** @param rateClass the rate class */
                public void setRateClass(String rateClass) { this.rateClass = rateClass; }
                /** @return the rate class */
                public String getRateClass() { return rateClass; }

                /** @param approvalCode the approval code */
                public void setApprovalCode(String approvalCode) { this.approvalCode = approvalCode; }
                /** @return the approval code */
                public String getApprovalCode() { return approvalCode; }
            }
        }
    }
}
