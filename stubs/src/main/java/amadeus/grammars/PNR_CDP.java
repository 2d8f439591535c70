// Stand-in for the reservation system's generated message structures of the PNR_CDP grammar (the
// retrieve of a PNR and its reply): each structure holds what is set on it; repeated elements are
// arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class PNR_CDP {

    public static class structures {

        public static class groups {

            public static class PNRReply_travellerInfo {
                private String tattoo;
                public String getTattoo() { return tattoo; }
                public void setTattoo(String p_value) { tattoo = p_value; }
                private String lineNumber;
                public String getLineNumber() { return lineNumber; }
                public void setLineNumber(String p_value) { lineNumber = p_value; }
                private String surname;
                public String getSurname() { return surname; }
                public void setSurname(String p_value) { surname = p_value; }
                private String firstName;
                public String getFirstName() { return firstName; }
                public void setFirstName(String p_value) { firstName = p_value; }
                private String type;
                public String getType() { return type; }
                public void setType(String p_value) { type = p_value; }
            }

            public static class PNRReply_itineraryInfo {
                private String tattoo;
                public String getTattoo() { return tattoo; }
                public void setTattoo(String p_value) { tattoo = p_value; }
                private String lineNumber;
                public String getLineNumber() { return lineNumber; }
                public void setLineNumber(String p_value) { lineNumber = p_value; }
                private String marketingCompany;
                public String getMarketingCompany() { return marketingCompany; }
                public void setMarketingCompany(String p_value) { marketingCompany = p_value; }
                private String flightNumber;
                public String getFlightNumber() { return flightNumber; }
                public void setFlightNumber(String p_value) { flightNumber = p_value; }
                private String bookingClass;
                public String getBookingClass() { return bookingClass; }
                public void setBookingClass(String p_value) { bookingClass = p_value; }
                private String boardPoint;
                public String getBoardPoint() { return boardPoint; }
                public void setBoardPoint(String p_value) { boardPoint = p_value; }
                private String offPoint;
                public String getOffPoint() { return offPoint; }
                public void setOffPoint(String p_value) { offPoint = p_value; }
                private String departureDate;
                public String getDepartureDate() { return departureDate; }
                public void setDepartureDate(String p_value) { departureDate = p_value; }
                private String departureTime;
                public String getDepartureTime() { return departureTime; }
                public void setDepartureTime(String p_value) { departureTime = p_value; }
                private String arrivalTime;
                public String getArrivalTime() { return arrivalTime; }
                public void setArrivalTime(String p_value) { arrivalTime = p_value; }
                private String statusCode;
                public String getStatusCode() { return statusCode; }
                public void setStatusCode(String p_value) { statusCode = p_value; }
            }
        }

        public static class messages {

            public static class PNRRetrieveQuery extends StructureContainer {
            }

            public static class PNRReply extends StructureContainer {
                private String recordLocator;
                public String getRecordLocator() { return recordLocator; }
                public void setRecordLocator(String p_value) { recordLocator = p_value; }
                private groups.PNRReply_travellerInfo[] travellerInfo;
                public groups.PNRReply_travellerInfo[] getTravellerInfo() { return travellerInfo; }
                public void setTravellerInfo(groups.PNRReply_travellerInfo[] p_value) { travellerInfo = p_value; }
                private groups.PNRReply_itineraryInfo[] itineraryInfo;
                public groups.PNRReply_itineraryInfo[] getItineraryInfo() { return itineraryInfo; }
                public void setItineraryInfo(groups.PNRReply_itineraryInfo[] p_value) { itineraryInfo = p_value; }
            }
        }
    }
}
