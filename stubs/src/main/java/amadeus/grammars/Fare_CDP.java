// Stand-in for the reservation system's generated message structures of the Fare_CDP grammar
// (inventory adjustment (sell from recommendation)): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class Fare_CDP {

    public static class structures {

        public static class composites {

            public static class BoardPointDetails {
                private String trueLocationId;
                public void setTrueLocationId(String p_value) { trueLocationId = p_value; }
                public String getInitTrueLocationId() { return trueLocationId == null ? "" : trueLocationId; }
            }

            public static class CompanyDetails {
                private String marketingCompany;
                public void setMarketingCompany(String p_value) { marketingCompany = p_value; }
                public String getInitMarketingCompany() { return marketingCompany == null ? "" : marketingCompany; }
            }

            public static class ErrorDetails {
                private String errorCode;
                public String getInitErrorCode() { return errorCode == null ? "" : errorCode; }
                public void setErrorCode(String p_value) { errorCode = p_value; }
            }

            public static class ErrorSegment {
                private composites.ErrorDetails errorDetails;
                public composites.ErrorDetails getInitErrorDetails() { if (errorDetails == null) { errorDetails = new composites.ErrorDetails(); } return errorDetails; }
            }

            public static class Message {
                private composites.MessageFunctionDetails messageFunctionDetails;
                public composites.MessageFunctionDetails getInitMessageFunctionDetails() { if (messageFunctionDetails == null) { messageFunctionDetails = new composites.MessageFunctionDetails(); } return messageFunctionDetails; }
            }

            public static class MessageActionDetails {
                private composites.MessageFunctionBusinessDetails messageFunctionDetails;
                public composites.MessageFunctionBusinessDetails getInitMessageFunctionDetails() { if (messageFunctionDetails == null) { messageFunctionDetails = new composites.MessageFunctionBusinessDetails(); } return messageFunctionDetails; }
            }

            public static class MessageFunctionBusinessDetails {
                private String[] additionalMessageFunction;
                public void setAdditionalMessageFunction(String[] p_value) { additionalMessageFunction = p_value; }
                private String messageFunction;
                public void setMessageFunction(String p_value) { messageFunction = p_value; }
            }

            public static class MessageFunctionDetails {
                private String messageFunction;
                public void setMessageFunction(String p_value) { messageFunction = p_value; }
            }

            public static class OffpointDetails {
                private String trueLocationId;
                public void setTrueLocationId(String p_value) { trueLocationId = p_value; }
                public String getInitTrueLocationId() { return trueLocationId == null ? "" : trueLocationId; }
            }

            public static class ProductDateTime {
                private String arrivalDate;
                public void setArrivalDate(String p_value) { arrivalDate = p_value; }
                private String arrivalTime;
                public void setArrivalTime(String p_value) { arrivalTime = p_value; }
                private String departureDate;
                public void setDepartureDate(String p_value) { departureDate = p_value; }
                public String getInitDepartureDate() { return departureDate == null ? "" : departureDate; }
                private String departureTime;
                public void setDepartureTime(String p_value) { departureTime = p_value; }
                public String getInitDepartureTime() { return departureTime == null ? "" : departureTime; }
            }

            public static class ProductIdentificationDetails {
                private String bookingClass;
                public void setBookingClass(String p_value) { bookingClass = p_value; }
                public String getInitBookingClass() { return bookingClass == null ? "" : bookingClass; }
                private String flightNumber;
                public void setFlightNumber(String p_value) { flightNumber = p_value; }
                public String getInitFlightNumber() { return flightNumber == null ? "" : flightNumber; }
            }

            public static class ProductTypeDetails {
                private String[] flightIndicator;
                public void setFlightIndicator(String[] p_value) { flightIndicator = p_value; }
                public String[] getInitFlightIndicator() { return flightIndicator == null ? new String[0] : flightIndicator; }
            }
        }

        public static class groups {

            public static class InventoryAdjustmentRequestMessage_itineraryDetails {
                private composites.Message message;
                public composites.Message getInitMessage() { if (message == null) { message = new composites.Message(); } return message; }
                private segments.OriginAndDestinationDetails originDestinationDetails;
                public segments.OriginAndDestinationDetails getInitOriginDestinationDetails() { if (originDestinationDetails == null) { originDestinationDetails = new segments.OriginAndDestinationDetails(); } return originDestinationDetails; }
                private groups.InventoryAdjustmentRequestMessage_segmentInformation[] segmentInformation;
                public void setInitSegmentInformation(int p_index, groups.InventoryAdjustmentRequestMessage_segmentInformation p_value) {
                    segmentInformation = grow(segmentInformation, p_index, new groups.InventoryAdjustmentRequestMessage_segmentInformation[0]);
                    segmentInformation[p_index] = p_value;
                }
                public groups.InventoryAdjustmentRequestMessage_segmentInformation getInitSegmentInformation(int p_index) {
                    segmentInformation = grow(segmentInformation, p_index, new groups.InventoryAdjustmentRequestMessage_segmentInformation[0]);
                    if (segmentInformation[p_index] == null) { segmentInformation[p_index] = new groups.InventoryAdjustmentRequestMessage_segmentInformation(); }
                    return segmentInformation[p_index];
                }
                public groups.InventoryAdjustmentRequestMessage_segmentInformation[] getSegmentInformation() { return segmentInformation; }
            }

            public static class InventoryAdjustmentRequestMessage_segmentInformation {
                private segments.RelatedProductInformation relatedproductInformation;
                public segments.RelatedProductInformation getInitRelatedproductInformation() { if (relatedproductInformation == null) { relatedproductInformation = new segments.RelatedProductInformation(); } return relatedproductInformation; }
                private segments.TravelProductInformation travelProductInformation;
                public segments.TravelProductInformation getInitTravelProductInformation() { if (travelProductInformation == null) { travelProductInformation = new segments.TravelProductInformation(); } return travelProductInformation; }
            }

            public static class InventoryAdjustmentResponseMessage_errorAtMessageLevel {
                private composites.ErrorSegment errorSegment;
                public composites.ErrorSegment getInitErrorSegment() { if (errorSegment == null) { errorSegment = new composites.ErrorSegment(); } return errorSegment; }
            }

            public static class InventoryAdjustmentResponseMessage_itineraryDetails {
                private groups.InventoryAdjustmentResponseMessage_segmentInformation[] segmentInformation;
                public groups.InventoryAdjustmentResponseMessage_segmentInformation[] getSegmentInformation() { return segmentInformation; }
                public void setSegmentInformation(groups.InventoryAdjustmentResponseMessage_segmentInformation[] p_value) { segmentInformation = p_value; }
            }

            public static class InventoryAdjustmentResponseMessage_segmentInformation {
                private segments.TravelProductInformation flightDetails;
                public segments.TravelProductInformation getInitFlightDetails() { if (flightDetails == null) { flightDetails = new segments.TravelProductInformation(); } return flightDetails; }
                public void setFlightDetails(segments.TravelProductInformation p_value) { flightDetails = p_value; }
            }
        }

        public static class messages {

            public static class InventoryAdjustmentRequestMessage extends StructureContainer {
                private groups.InventoryAdjustmentRequestMessage_itineraryDetails[] itineraryDetails;
                public groups.InventoryAdjustmentRequestMessage_itineraryDetails getInitItineraryDetails(int p_index) {
                    itineraryDetails = grow(itineraryDetails, p_index, new groups.InventoryAdjustmentRequestMessage_itineraryDetails[0]);
                    if (itineraryDetails[p_index] == null) { itineraryDetails[p_index] = new groups.InventoryAdjustmentRequestMessage_itineraryDetails(); }
                    return itineraryDetails[p_index];
                }
                public groups.InventoryAdjustmentRequestMessage_itineraryDetails[] getItineraryDetails() { return itineraryDetails; }
                private composites.MessageActionDetails messageActionDetails;
                public composites.MessageActionDetails getInitMessageActionDetails() { if (messageActionDetails == null) { messageActionDetails = new composites.MessageActionDetails(); } return messageActionDetails; }
            }

            public static class InventoryAdjustmentResponseMessage extends StructureContainer {
                private groups.InventoryAdjustmentResponseMessage_errorAtMessageLevel[] errorAtMessageLevel;
                public groups.InventoryAdjustmentResponseMessage_errorAtMessageLevel[] getErrorAtMessageLevel() { return errorAtMessageLevel; }
                public void setErrorAtMessageLevel(groups.InventoryAdjustmentResponseMessage_errorAtMessageLevel[] p_value) { errorAtMessageLevel = p_value; }
                private groups.InventoryAdjustmentResponseMessage_itineraryDetails[] itineraryDetails;
                public groups.InventoryAdjustmentResponseMessage_itineraryDetails[] getInitItineraryDetails() { return itineraryDetails == null ? new groups.InventoryAdjustmentResponseMessage_itineraryDetails[0] : itineraryDetails; }
                public void setItineraryDetails(groups.InventoryAdjustmentResponseMessage_itineraryDetails[] p_value) { itineraryDetails = p_value; }
            }
        }

        public static class segments {

            public static class OriginAndDestinationDetails {
                private String destination;
                public void setDestination(String p_value) { destination = p_value; }
                private String origin;
                public void setOrigin(String p_value) { origin = p_value; }
            }

            public static class RelatedProductInformation {
                private String quantity;
                public void setQuantity(String p_value) { quantity = p_value; }
                public String getQuantity() { return quantity; }
                private String[] statusCode;
                public void setStatusCode(String[] p_value) { statusCode = p_value; }
            }

            public static class TravelProductInformation {
                private composites.BoardPointDetails boardPointDetails;
                public composites.BoardPointDetails getInitBoardPointDetails() { if (boardPointDetails == null) { boardPointDetails = new composites.BoardPointDetails(); } return boardPointDetails; }
                private composites.CompanyDetails companyDetails;
                public composites.CompanyDetails getInitCompanyDetails() { if (companyDetails == null) { companyDetails = new composites.CompanyDetails(); } return companyDetails; }
                private composites.ProductDateTime flightDate;
                public composites.ProductDateTime getInitFlightDate() { if (flightDate == null) { flightDate = new composites.ProductDateTime(); } return flightDate; }
                private composites.ProductIdentificationDetails flightIdentification;
                public composites.ProductIdentificationDetails getInitFlightIdentification() { if (flightIdentification == null) { flightIdentification = new composites.ProductIdentificationDetails(); } return flightIdentification; }
                private composites.ProductTypeDetails flightTypeDetails;
                public composites.ProductTypeDetails getInitFlightTypeDetails() { if (flightTypeDetails == null) { flightTypeDetails = new composites.ProductTypeDetails(); } return flightTypeDetails; }
                private composites.OffpointDetails offpointDetails;
                public composites.OffpointDetails getInitOffpointDetails() { if (offpointDetails == null) { offpointDetails = new composites.OffpointDetails(); } return offpointDetails; }
            }
        }
    }

    /** Returns the array, grown to hold the given index. */
    static <T> T[] grow(T[] p_array, int p_index, T[] p_empty) {
        T[] array = p_array == null ? p_empty : p_array;
        return array.length > p_index ? array : java.util.Arrays.copyOf(array, p_index + 1);
    }
}
