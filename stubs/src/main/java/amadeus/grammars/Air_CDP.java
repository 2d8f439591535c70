// Stand-in for the reservation system's generated message structures of the Air_CDP grammar
// (low cost carrier schedule): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class Air_CDP {

    public static class structures {

        public static class composites {

            public static class ArrivalStationInfo {
                private String terminal;
                public String getInitTerminal() { return terminal == null ? "" : terminal; }
                public void setTerminal(String p_value) { terminal = p_value; }
            }

            public static class BoardPointDetails {
                private String trueLocationId;
                public void setTrueLocationId(String p_value) { trueLocationId = p_value; }
                public String getInitTrueLocationId() { return trueLocationId == null ? "" : trueLocationId; }
            }

            public static class CodedError {
                private composites.ErrorDetails errorDetails;
                public composites.ErrorDetails getErrorDetails() { return errorDetails; }
                public void setErrorDetails(composites.ErrorDetails p_value) { errorDetails = p_value; }
            }

            public static class CompanyDetails {
                private String marketingCompany;
                public String getMarketingCompany() { return marketingCompany; }
                public void setMarketingCompany(String p_value) { marketingCompany = p_value; }
            }

            public static class CurrencyDetails {
                private composites.MonetaryInformationComposite monetaryDetails;
                public composites.MonetaryInformationComposite getInitMonetaryDetails() { if (monetaryDetails == null) { monetaryDetails = new composites.MonetaryInformationComposite(); } return monetaryDetails; }
            }

            public static class DepartureStationInfo {
                private String terminal;
                public String getInitTerminal() { return terminal == null ? "" : terminal; }
                public void setTerminal(String p_value) { terminal = p_value; }
            }

            public static class ErrorDetails {
                private String errorCode;
                public String getErrorCode() { return errorCode; }
                public void setErrorCode(String p_value) { errorCode = p_value; }
            }

            public static class Fares {
                private composites.ProductDetails bookingClassDetails;
                public composites.ProductDetails getInitBookingClassDetails() { if (bookingClassDetails == null) { bookingClassDetails = new composites.ProductDetails(); } return bookingClassDetails; }
            }

            public static class FlightDate {
                private String arrivalDate;
                public String getInitArrivalDate() { return arrivalDate == null ? "" : arrivalDate; }
                public void setArrivalDate(String p_value) { arrivalDate = p_value; }
                private String arrivalTime;
                public String getInitArrivalTime() { return arrivalTime == null ? "" : arrivalTime; }
                public void setArrivalTime(String p_value) { arrivalTime = p_value; }
                private String departureDate;
                public void setDepartureDate(String p_value) { departureDate = p_value; }
                public String getInitDepartureDate() { return departureDate == null ? "" : departureDate; }
                private String departureTime;
                public String getInitDepartureTime() { return departureTime == null ? "" : departureTime; }
                public void setDepartureTime(String p_value) { departureTime = p_value; }
            }

            public static class FlightIdentification {
                private String flightNumber;
                public String getInitFlightNumber() { return flightNumber == null ? "" : flightNumber; }
                public void setFlightNumber(String p_value) { flightNumber = p_value; }
            }

            public static class FlightRequestDetails {
                private composites.BoardPointDetails boardPointDetails;
                public composites.BoardPointDetails getInitBoardPointDetails() { if (boardPointDetails == null) { boardPointDetails = new composites.BoardPointDetails(); } return boardPointDetails; }
                private composites.CompanyDetails companyDetails;
                public composites.CompanyDetails getInitCompanyDetails() { if (companyDetails == null) { companyDetails = new composites.CompanyDetails(); } return companyDetails; }
                private composites.FlightDate flightDate;
                public composites.FlightDate getInitFlightDate() { if (flightDate == null) { flightDate = new composites.FlightDate(); } return flightDate; }
                private composites.OffpointDetails offpointDetails;
                public composites.OffpointDetails getInitOffpointDetails() { if (offpointDetails == null) { offpointDetails = new composites.OffpointDetails(); } return offpointDetails; }
            }

            public static class LegDetails {
                private String equipment;
                public String getInitEquipment() { return equipment == null ? "" : equipment; }
                public void setEquipment(String p_value) { equipment = p_value; }
                private String numberOfStops;
                public String getInitNumberOfStops() { return numberOfStops == null ? "" : numberOfStops; }
                public void setNumberOfStops(String p_value) { numberOfStops = p_value; }
            }

            public static class MonetaryInformationComposite {
                private String amount;
                public String getInitAmount() { return amount == null ? "" : amount; }
                public void setAmount(String p_value) { amount = p_value; }
                private String currency;
                public String getInitCurrency() { return currency == null ? "" : currency; }
                public void setCurrency(String p_value) { currency = p_value; }
                private String typeQualifier;
                public String getInitTypeQualifier() { return typeQualifier == null ? "" : typeQualifier; }
                public void setTypeQualifier(String p_value) { typeQualifier = p_value; }
            }

            public static class NumberOfSeats {
                private String quantity;
                public void setQuantity(String p_value) { quantity = p_value; }
                public String getQuantity() { return quantity; }
            }

            public static class OffpointDetails {
                private String trueLocationId;
                public void setTrueLocationId(String p_value) { trueLocationId = p_value; }
                public String getInitTrueLocationId() { return trueLocationId == null ? "" : trueLocationId; }
            }

            public static class ProductDetails {
                private String availabilityStatus;
                public String getInitAvailabilityStatus() { return availabilityStatus == null ? "" : availabilityStatus; }
                public void setAvailabilityStatus(String p_value) { availabilityStatus = p_value; }
                private String designator;
                public String getInitDesignator() { return designator == null ? "" : designator; }
                public void setDesignator(String p_value) { designator = p_value; }
            }
        }

        public static class groups {

            public static class ScheduleLowCostCarrierRetrieveQuery_request {
                private segments.OriginAndDestinationDetails boardOffPoints;
                public segments.OriginAndDestinationDetails getInitBoardOffPoints() { if (boardOffPoints == null) { boardOffPoints = new segments.OriginAndDestinationDetails(); } return boardOffPoints; }
                private groups.ScheduleLowCostCarrierRetrieveQuery_requestDetails requestDetails;
                public groups.ScheduleLowCostCarrierRetrieveQuery_requestDetails getInitRequestDetails() { if (requestDetails == null) { requestDetails = new groups.ScheduleLowCostCarrierRetrieveQuery_requestDetails(); } return requestDetails; }
            }

            public static class ScheduleLowCostCarrierRetrieveQuery_requestDetails {
                private composites.FlightRequestDetails flightRequestDetails;
                public composites.FlightRequestDetails getInitFlightRequestDetails() { if (flightRequestDetails == null) { flightRequestDetails = new composites.FlightRequestDetails(); } return flightRequestDetails; }
                private composites.NumberOfSeats numberOfSeats;
                public composites.NumberOfSeats getInitNumberOfSeats() { if (numberOfSeats == null) { numberOfSeats = new composites.NumberOfSeats(); } return numberOfSeats; }
            }

            public static class ScheduleLowCostCarrierRetrieveResponse_error {
                private composites.CodedError codedError;
                public composites.CodedError getCodedError() { return codedError; }
                public void setCodedError(composites.CodedError p_value) { codedError = p_value; }
            }

            public static class ScheduleLowCostCarrierRetrieveResponse_faresInfo {
                private composites.CurrencyDetails currencyDetails;
                public composites.CurrencyDetails getInitCurrencyDetails() { if (currencyDetails == null) { currencyDetails = new composites.CurrencyDetails(); } return currencyDetails; }
                private composites.Fares fares;
                public composites.Fares getInitFares() { if (fares == null) { fares = new composites.Fares(); } return fares; }
            }

            public static class ScheduleLowCostCarrierRetrieveResponse_flights {
                private segments.AdditionalProductDetails additionalLegInfo;
                public segments.AdditionalProductDetails getInitAdditionalLegInfo() { if (additionalLegInfo == null) { additionalLegInfo = new segments.AdditionalProductDetails(); } return additionalLegInfo; }
                private groups.ScheduleLowCostCarrierRetrieveResponse_faresInfo[] faresInfo;
                public groups.ScheduleLowCostCarrierRetrieveResponse_faresInfo[] getInitFaresInfo() { return faresInfo == null ? new groups.ScheduleLowCostCarrierRetrieveResponse_faresInfo[0] : faresInfo; }
                public void setFaresInfo(groups.ScheduleLowCostCarrierRetrieveResponse_faresInfo[] p_value) { faresInfo = p_value; }
                private segments.TravelProductInformation legInfo;
                public segments.TravelProductInformation getInitLegInfo() { if (legInfo == null) { legInfo = new segments.TravelProductInformation(); } return legInfo; }
            }

            public static class ScheduleLowCostCarrierRetrieveResponse_travelSolutions {
                private groups.ScheduleLowCostCarrierRetrieveResponse_flights[] flights;
                public groups.ScheduleLowCostCarrierRetrieveResponse_flights[] getFlights() { return flights; }
                public void setFlights(groups.ScheduleLowCostCarrierRetrieveResponse_flights[] p_value) { flights = p_value; }
            }
        }

        public static class messages {

            public static class ScheduleLowCostCarrierRetrieveQuery extends StructureContainer {
                private groups.ScheduleLowCostCarrierRetrieveQuery_request request;
                public groups.ScheduleLowCostCarrierRetrieveQuery_request getInitRequest() { if (request == null) { request = new groups.ScheduleLowCostCarrierRetrieveQuery_request(); } return request; }
            }

            public static class ScheduleLowCostCarrierRetrieveResponse extends StructureContainer {
                private groups.ScheduleLowCostCarrierRetrieveResponse_error error;
                public groups.ScheduleLowCostCarrierRetrieveResponse_error getError() { return error; }
                public void setError(groups.ScheduleLowCostCarrierRetrieveResponse_error p_value) { error = p_value; }
                private groups.ScheduleLowCostCarrierRetrieveResponse_travelSolutions travelSolutions;
                public groups.ScheduleLowCostCarrierRetrieveResponse_travelSolutions getInitTravelSolutions() { if (travelSolutions == null) { travelSolutions = new groups.ScheduleLowCostCarrierRetrieveResponse_travelSolutions(); } return travelSolutions; }
            }
        }

        public static class segments {

            public static class AdditionalProductDetails {
                private composites.ArrivalStationInfo arrivalStationInfo;
                public composites.ArrivalStationInfo getInitArrivalStationInfo() { if (arrivalStationInfo == null) { arrivalStationInfo = new composites.ArrivalStationInfo(); } return arrivalStationInfo; }
                private composites.DepartureStationInfo departureStationInfo;
                public composites.DepartureStationInfo getInitDepartureStationInfo() { if (departureStationInfo == null) { departureStationInfo = new composites.DepartureStationInfo(); } return departureStationInfo; }
                private composites.LegDetails legDetails;
                public composites.LegDetails getInitLegDetails() { if (legDetails == null) { legDetails = new composites.LegDetails(); } return legDetails; }
            }

            public static class OriginAndDestinationDetails {
                private String destination;
                public void setDestination(String p_value) { destination = p_value; }
                public String getDestination() { return destination; }
                private String origin;
                public void setOrigin(String p_value) { origin = p_value; }
                public String getOrigin() { return origin; }
            }

            public static class TravelProductInformation {
                private composites.BoardPointDetails boardPointDetails;
                public composites.BoardPointDetails getInitBoardPointDetails() { if (boardPointDetails == null) { boardPointDetails = new composites.BoardPointDetails(); } return boardPointDetails; }
                private composites.CompanyDetails companyDetails;
                public composites.CompanyDetails getInitCompanyDetails() { if (companyDetails == null) { companyDetails = new composites.CompanyDetails(); } return companyDetails; }
                private composites.FlightDate flightDate;
                public composites.FlightDate getInitFlightDate() { if (flightDate == null) { flightDate = new composites.FlightDate(); } return flightDate; }
                private composites.FlightIdentification flightIdentification;
                public composites.FlightIdentification getInitFlightIdentification() { if (flightIdentification == null) { flightIdentification = new composites.FlightIdentification(); } return flightIdentification; }
                private String itemNumber;
                public String getItemNumber() { return itemNumber; }
                public void setItemNumber(String p_value) { itemNumber = p_value; }
                private composites.OffpointDetails offpointDetails;
                public composites.OffpointDetails getInitOffpointDetails() { if (offpointDetails == null) { offpointDetails = new composites.OffpointDetails(); } return offpointDetails; }
            }
        }
    }
}
