package com.dalrotia.ocg.standard.access.standard.fare.output.valuepricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DecimalFormat;

/**
 * This class is an image of a DataMap describing a flight segment in a Fare
 * Valuator response message
 */
public class FlightSegment {

   /**
    * The pattern pads the flight number to at least three digits without truncating longer ones,
    * e.g. "7" becomes "007" and "1234" stays "1234".
    */
   protected static final String FLIGHT_NUMBER_DECIMAL_FORMAT_PATTERN = "000";

   protected static final String DESCRIPTION = "description";
   protected static final String AIRLINE = "airline";
   protected static final String JOINT_AIRLINE = "jointOrCodeShared";
   protected static final String CODE = "code";
   protected static final String DEPARTURE_AIRPORT = "departureAirport";
   protected static final String ARRIVAL_AIRPORT = "arrivalAirport";
   protected static final String SCHEDULE = "schedule";
   protected static final String DEPARTURE_DATE = "departureDate";
   protected static final String DEPARTURE_TIME = "departureTime";
   protected static final String ARRIVAL_DATE = "arrivalDate";
   protected static final String ARRIVAL_TIME = "arrivalTime";
   protected static final String ADDITIONAL_DETAILS = "additionalDetails";
   protected static final String CHANGE_OF_GAUGE_SEGMENT = "changeOfGaugeSegment";
   protected static final String FLIGHT_DETAILS = "flightDetails";
   protected static final String AIRCRAFT_TYPE = "aircraftType";
   protected static final String NUMBER_OF_INTERMEDIATE_STOPS = "numberOfStops";
   protected static final String EFT = "eFT";
   protected static final String DEPARTURE_TERMINAL = "departureTerminal";
   protected static final String ARRIVAL_TERMINAL = "arrivalTerminal";
   protected static final String QUALITY = "quality";
   protected static final String LAST_SEAT_AVAILABLE = "lastSeatAvailable";
   protected static final String AGREEMENT = "agreement";
   protected static final String LEVEL_OF_ACCESS = "levelOfAccess";
   protected static final String IDENTIFICATION = "identification";
   protected static final String FLIGHT_NUMBER = "flightNumber";
   protected static final String CLASS_OF_SERVICE = "classOfService";
   protected static final String INDICATOR = "indicator";
   protected static final String CODE_SHARE_AND_ELECTRONIC_TICKET = "codeShareAndElectronicTicket";

   /**
    * The counters stay 0 when the matching data is absent from the segment.
    */
   protected int m_numberOfIntermediateStops = 0;
   protected int m_numberOfChangeOfGaugeSegments = 0;
   protected int m_numberOfCodeShareIndicators = 0;
   /**
    * Stays null unless the description holds an indicator map, so the count must be checked before
    * indexing.
    */
   protected String[] m_codeShareIndicatorList = null;

   protected DataMap m_flightSegment;

   protected String m_airline;
   protected String m_jointAirline;
   protected String m_departureAirport;
   protected String m_arrivalAirport;
   protected String m_departureDate;
   protected String m_arrivalDate;
   protected String m_departureTime;
   protected String m_arrivalTime;
   protected String m_aircraftType;
   protected String m_departureTerminal;
   protected String m_arrivalTerminal;
   protected String m_lastSeatAvailable;
   protected String m_levelOfAccess;
   protected String m_elapsedFlyingTime;
   protected String m_flightNumber;
   protected String m_classOfService;

   /**
    * Stores a reference to the flight segment used as data source
    * 
    * @param flightSegment
    *           described as a DataMap
    */
   protected void init(DataMap flightSegment) {
      // The reference must be set first because every fill method reads it through
      // getFlightSegment.
      m_flightSegment = flightSegment;

      // The fill methods are independent of each other, but an exception in one (for example a
      // non-numeric flight number) aborts init and the factory, so no instance is returned.
      fillSchedule();
      fillAirline();
      fillFlightDetails();
      fillIdentification();
      fillIndicator();
   }

   /**
    * Returns the DataMap of the flight segment
    */
   private DataMap getFlightSegment() {
      return m_flightSegment;
   }

   /**
    * Factory method. It returns a new instance of FlightSegment based on data
    * contained in a flight segment encoded as a DataMap or a data list of
    * DataMap objects
    * 
    * @param flightSegment, data used by the method to create a new instance of
    *           FlightSegment
    * @return the new FlightSegment, or null if flightSegment is null
    */
   public static FlightSegment newFlightSegment(final Object flightSegment) {

      if (flightSegment == null) {
         return null;
      }

      FlightSegment image = new FlightSegment();

      // Only the first DataMap of a list is used; any further entries are ignored.
      if (flightSegment instanceof DataList) {
         image.init(((DataList) flightSegment).getDataMapAt(0));
      } else {
         // Any input that is neither a DataList nor a DataMap fails here with a
         // ClassCastException.
         image.init((DataMap) flightSegment);
      }

      return image;
   }

   /**
    * Fills the airline code and joint airline code attributes based on the data
    * contained in the flight segment
    */
   private void fillAirline() {
      DataMap flightSegment = getFlightSegment();
      if (flightSegment != null) {
         DataMap description = flightSegment.getDataMap(DESCRIPTION);
         if (description != null) {
            DataMap airline = description.getDataMap(AIRLINE);
            if (airline != null) {
               m_airline = airline.getString(CODE);
               m_jointAirline = airline.getString(JOINT_AIRLINE);
            }
         }
      }
   }

   /**
    * Returns the airline operating the flight segment
    */
   public String getAirline() {
      return m_airline;
   }

   /**
    * Returns the code of the joint airline operating the flight segment
    */
   public String getJointAirline() {
      return m_jointAirline;
   }

   /**
    * Fills the flight number and class of service attributes based on the data
    * contained in the flight segment
    */
   private void fillIdentification() {
      DataMap flightSegment = getFlightSegment();
      if (flightSegment != null) {
         DataMap description = flightSegment.getDataMap(DESCRIPTION);
         if (description != null) {
            DataMap identification = description.getDataMap(IDENTIFICATION);
            if (identification != null) {
               String flightNumberValue = identification
                     .getString(FLIGHT_NUMBER);

               // Parsing through double lets values such as "12" or "012" normalise to the same
               // three-digit form "012".
               DecimalFormat df = new DecimalFormat(
                     FLIGHT_NUMBER_DECIMAL_FORMAT_PATTERN);
               // Double.parseDouble throws when the flight number is absent or not numeric, so
               // identification data requires a numeric flight number.
               double flightNumber = Double.parseDouble(flightNumberValue);
               String formattedFlightNumber = df.format(flightNumber);

               m_flightNumber = formattedFlightNumber;
               m_classOfService = identification.getString(CLASS_OF_SERVICE);
            }
         }
      }
   }

   /**
    * Fills the code share and electronic ticket indicator attributes based on
    * the data contained in the flight segment
    */
   private void fillIndicator() {
      DataMap flightSegment = getFlightSegment();
      if (flightSegment != null) {
         DataMap description = flightSegment.getDataMap(DESCRIPTION);
         if (description != null) {
            DataMap indicator = description.getDataMap(INDICATOR);
            if (indicator != null) {
               Object codeShareAndElectronicTicket = indicator
                     .get(CODE_SHARE_AND_ELECTRONIC_TICKET);
               // The entry may hold several indicators as a DataList or a single value; both cases
               // end up in the same array form.
               if (codeShareAndElectronicTicket instanceof DataList) {
                  DataList codeShareIndicators = (DataList) codeShareAndElectronicTicket;
                  m_numberOfCodeShareIndicators = codeShareIndicators
                        .getElementCount();
                  m_codeShareIndicatorList = new String[m_numberOfCodeShareIndicators];
                  for (int codeShareIndicatorIndex = 0; codeShareIndicatorIndex < m_numberOfCodeShareIndicators; codeShareIndicatorIndex = codeShareIndicatorIndex + 1) {
                     m_codeShareIndicatorList[codeShareIndicatorIndex] = codeShareIndicators
                           .getStringAt(codeShareIndicatorIndex);
                  }
               } else {
                  // Any value that is not a DataList is treated as exactly one indicator and must
                  // be a String, or the cast fails.
                  m_numberOfCodeShareIndicators = 1;
                  m_codeShareIndicatorList = new String[1];
                  m_codeShareIndicatorList[0] = (String) codeShareAndElectronicTicket;
               }
            }
         }
      }
   }

   /**
    * Returns the flight number of the flight segment
    */
   public String getFlightNumber() {
      return m_flightNumber;
   }

   /**
    * Returns the class of service of the flight segment
    */
   public String getClassOfService() {
      return m_classOfService;
   }

   /**
    * Fills the aircraft type, number of intermediate stops, number of
    * change-of-gauge segments, departure terminal, arrival terminal, last seat
    * available and level of access attributes based on the data contained in
    * the flight segment
    */
   private void fillFlightDetails() {
      DataMap flightSegment = getFlightSegment();
      if (flightSegment != null) {
         DataMap additionalDetails = flightSegment
               .getDataMap(ADDITIONAL_DETAILS);
         if (additionalDetails != null) {
            DataMap flightDetails = additionalDetails
                  .getDataMap(FLIGHT_DETAILS);
            if (flightDetails != null) {
               m_aircraftType = flightDetails.getString(AIRCRAFT_TYPE);
               m_elapsedFlyingTime = flightDetails.getString(EFT);

               String numberOfStops = flightDetails
                     .getString(NUMBER_OF_INTERMEDIATE_STOPS);
               // A missing stop count leaves the default 0; a non-numeric one throws
               // NumberFormatException.
               if (numberOfStops != null) {
                  m_numberOfIntermediateStops = Integer.parseInt(numberOfStops);
               }
            }

            DataMap departureTerminal = additionalDetails
                  .getDataMap(DEPARTURE_TERMINAL);
            if (departureTerminal != null) {
               m_departureTerminal = departureTerminal.getString(CODE);
            }

            DataMap arrivalTerminal = additionalDetails
                  .getDataMap(ARRIVAL_TERMINAL);
            if (arrivalTerminal != null) {
               m_arrivalTerminal = arrivalTerminal.getString(CODE);
            }
            DataMap quality = additionalDetails.getDataMap(QUALITY);
            if (quality != null) {
               m_lastSeatAvailable = quality.getString(LAST_SEAT_AVAILABLE);
            }
            DataMap agreement = additionalDetails.getDataMap(AGREEMENT);
            if (agreement != null) {
               m_levelOfAccess = agreement.getString(LEVEL_OF_ACCESS);
            }
         }

         // Change-of-gauge data sits directly under the flight segment, so it is counted even when
         // additionalDetails is absent.
         Object changeOfGaugeSegment = flightSegment
               .get(CHANGE_OF_GAUGE_SEGMENT);
         if (changeOfGaugeSegment != null) {
            // A single DataMap means one change-of-gauge segment; anything else is assumed to be a
            // DataList and counted by its elements.
            if (changeOfGaugeSegment instanceof DataMap) {
               m_numberOfChangeOfGaugeSegments = 1;
            } else {
               DataList changeOfGaugeSegments = (DataList) changeOfGaugeSegment;
               m_numberOfChangeOfGaugeSegments = changeOfGaugeSegments
                     .getElementCount();
            }
         }
      }
   }

   /**
    * Returns the aircraft type of the flight segment
    */
   public String getAircraftType() {
      return m_aircraftType;
   }

   /**
    * Returns the number of code-share indicators in the flight segment
    */
   public int getNumberOfCodeShareIndicators() {
      return m_numberOfCodeShareIndicators;
   }

   /**
    * Returns the number of intermediate stops in the flight segment
    */
   public int getNumberOfIntermediateStops() {
      return m_numberOfIntermediateStops;
   }

   /**
    * Returns the number of change-of-gauge segment in the flight segment
    */
   public int getNumberOfChangeOfGaugeSegments() {
      return m_numberOfChangeOfGaugeSegments;
   }

   /**
    * Returns the departure terminal of the flight segment
    */
   public String getDepartureTerminal() {
      return m_departureTerminal;
   }

   /**
    * Returns the arrival terminal of the flight segment
    */
   public String getArrivalTerminal() {
      return m_arrivalTerminal;
   }

   /**
    * Returns the last seat available indicator of the flight segment
    */
   public String getLastSeatAvailable() {
      return m_lastSeatAvailable;
   }

   /**
    * Returns the level of access to the last seat available information of
    * the flight segment
    */
   public String getLevelOfAccess() {
      return m_levelOfAccess;
   }

   /**
    * Returns the elapsed flying time of the flight segment
    */
   public String getElapsedFlyingTime() {
      return m_elapsedFlyingTime;
   }

   /**
    * Returns the departure airport of the flight segment
    */
   public String getDepartureAirport() {
      // This class never assigns the field, so each call looks the code up from the DataMap again;
      // a value placed in the field takes precedence.
      if (m_departureAirport != null) {
         return m_departureAirport;
      }

      DataMap flightSegment = getFlightSegment();
      if (flightSegment != null) {
         DataMap description = flightSegment.getDataMap(DESCRIPTION);
         if (description != null) {
            DataMap airport = description.getDataMap(DEPARTURE_AIRPORT);
            if (airport != null) {
               return airport.getString(CODE);
            }
         }
      }
      return null;
   }

   /**
    * Returns the arrival airport of the flight segment
    */
   public String getArrivalAirport() {
      // Same lookup rule as the departure airport: the field wins if set, otherwise the DataMap is
      // read on each call.
      if (m_arrivalAirport != null) {
         return m_arrivalAirport;
      }

      DataMap flightSegment = getFlightSegment();
      if (flightSegment != null) {
         DataMap description = flightSegment.getDataMap(DESCRIPTION);
         if (description != null) {
            DataMap airport = description.getDataMap(ARRIVAL_AIRPORT);
            if (airport != null) {
               return airport.getString(CODE);
            }
         }
      }
      return null;
   }

   /**
    * Fills the departure/arrival date and departure/arrival time attributes
    * based on the data contained in the flight segment
    */
   private void fillSchedule() {
      DataMap flightSegment = getFlightSegment();
      if (flightSegment != null) {
         DataMap description = flightSegment.getDataMap(DESCRIPTION);
         if (description != null) {
            DataMap schedule = description.getDataMap(SCHEDULE);
            if (schedule != null) {
               m_departureDate = schedule.getString(DEPARTURE_DATE);
               m_departureTime = schedule.getString(DEPARTURE_TIME);
               m_arrivalDate = schedule.getString(ARRIVAL_DATE);
               m_arrivalTime = schedule.getString(ARRIVAL_TIME);
            }
         }
      }
   }

   /**
    * Returns the departure date of the flight segment
    */
   public String getDepartureDate() {
      return m_departureDate;
   }

   /**
    * Returns the arrival date of the flight segment
    */
   public String getArrivalDate() {
      return m_arrivalDate;
   }

   /**
    * Returns the departure time of the flight segment
    */
   public String getDepartureTime() {
      return m_departureTime;
   }

   /**
    * Returns the arrival time of the flight segment
    */
   public String getArrivalTime() {
      return m_arrivalTime;
   }

   /**
    * Returns a code share and electronic ticket indicator
    * @param codeShareIndicatorIndex sequence number of the code-share indicator
    * @return the code-share indicator at the specified position
    */
   public String getCodeShareAndElectronicTicket(int codeShareIndicatorIndex) {
      // The index must be below getNumberOfCodeShareIndicators(); when that count is 0 the array
      // is null and any call fails.
      return m_codeShareIndicatorList[codeShareIndicatorIndex];
   }

   /**
    * The constructor is private, so instances are created only through newFlightSegment.
    */
   private FlightSegment() {

   }

};
