/*
 * Parses an availability reply into a list of FlightInformation objects, one per flightInfo entry
 * that carries class data, and answers index-based queries on that list. processResponse first
 * runs the parent processing, then walks singleCityPairInfo > flightInfo. For each flight it reads
 * service classes and availability statuses either from infoOnClasses or, when that is absent,
 * from every cabin's infoByCabinOnClasses. It then attaches the flight number. After parsing, any
 * message returned by getMessagesStatus(2) turns the whole response into a FunctionalException.
 * The getters treat a null list as empty and return null for indices past the end.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.AvailabilityResponse;
import com.dalrotia.ocg.standard.access.standard.StandardResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * AvailabilityResponseImpl is dedicated to process the response of the query.
 * It creates and fills out a list of flight informations, which de scribe one
 * flight and its availability.
 * Accessors return the number of flights available and information
 * about them.
 *
 */
public class AvailabilityResponseImpl
    extends StandardResponse
    implements AvailabilityResponse {


// -------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------

    protected ArrayList m_flightInformationList;

// -------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------

    protected AvailabilityResponseImpl(String functionalTagName, DataMap dataMap)
        throws FunctionalException{
        // Passes the functional tag and the raw map to StandardResponse; the flight list stays
        // null until processResponse fills it.
        super(functionalTagName, dataMap);
        Log.debug(this, "AvailabilityResponseImpl(tag, dm, verbHandler)");
    }

    /**
     * A code that is not a decimal integer string gives -1.
     */
    protected int decodeResponse(int type, String code, String text){
        // type and text are ignored. "12" gives 12, and "A1" gives -1. A null code also gives -1,
        // because Integer.parseInt(null) throws NumberFormatException.
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

    /**
     * Fills m_flightInformationList; each missing level of the reply only skips the parsing, while
     * the message check at the end still runs.
     */
    protected void processResponse(DataMap dataMap) throws FunctionalException{
        Log.info(this, "processResponse");

        // call parent method

        super.processResponse(dataMap);

        // Reads the reply through getDataMap() rather than the dataMap parameter.
        DataMap reply =
            getDataMap();

        if (reply != null) {

            DataMap info =
                reply.getDataMap("singleCityPairInfo");

            if (info != null) {
                DataList flightInfos = null;

                // Normalizes flightInfo to a list, so that the loop below handles one flight or
                // many in the same way; a single map becomes a one-element DataList.
                try {
                    flightInfos =
                        info.getDataList("flightInfo");
                } catch (ClassCastException cce) {

               // flightInfo may be a single dataMap instead of a list
                    DataMap dataMapFlightInfo =
                        info.getDataMap("flightInfo");

                    if (dataMapFlightInfo != null) {
                        flightInfos = new DataList();
                        flightInfos.add(dataMapFlightInfo);
                    }
                }


                // Stays null when flightInfo is absent, and also when the single-map fallback
                // finds nothing.
                if (flightInfos!=null) {
                    int nbFlight =
                        flightInfos.getElementCount();

                    // create a flightInformation for each flightInfo

                    for (int i=0; i<nbFlight; i++) {
                        DataMap flightInfo =
                            flightInfos.getDataMapAt(i);

                        if (flightInfo != null) {
                            // Both layouts are read, but infoOnClasses takes priority;
                            // cabinClassInfo is used only when infoOnClasses is null.
                            DataList infoOnClasses =
                                flightInfo.getAsDataList("infoOnClasses");

                            DataList cabinClassInfos =
                                flightInfo.getAsDataList("cabinClassInfo");

                            FlightInformation currentFlightInformation = null;

                            // A flight with neither layout gets no FlightInformation. List indices
                            // can then differ from positions in flightInfo: if the second of three
                            // flights lacks class data, the third becomes index 1.
                            if (infoOnClasses != null) {
                                int nbServiceClasses =
                                    infoOnClasses.getElementCount();

                                // create two lists : one with the service class,
                                // the other with the availability status

                                ArrayList serviceClasses =
                                    new ArrayList();

                                ArrayList availabilityStatus =
                                    new ArrayList();

                                // Builds two parallel lists in which position j of each refers to
                                // the same class. For example, entries (A, s1) and (B, s2) give
                                // serviceClasses [A, B] and availabilityStatus [s1, s2]. A null
                                // entry adds to neither list, so the positions stay aligned.
                                for (int j=0; j<nbServiceClasses; j++) {

                                    DataMap productClassDetail =
                                        infoOnClasses.getDataMapAt(j);
                                    if (productClassDetail !=  null) {

                                        DataMap classDetail =
                                            productClassDetail.getDataMap("productClassDetail");

                                        String status =
                                            classDetail.getString("availabilityStatus");
                                        availabilityStatus.add(status);

                                        String service =
                                            classDetail.getString("serviceClass");
                                        serviceClasses.add(service);

                                    }
                                }

                                // Created even when infoOnClasses has no entries, giving a flight
                                // with empty class lists.
                                FlightInformation flightInformation =
                                    new FlightInformation(serviceClasses,
                                                          availabilityStatus);

                                // Created on first use, so the list stays null when the reply
                                // holds no usable flight.
                                if (m_flightInformationList == null) {
                                    m_flightInformationList =
                                        new ArrayList();
                                }
                                m_flightInformationList.add(flightInformation);

                                currentFlightInformation =
                                    flightInformation;
                            } else if (cabinClassInfos != null) {
                                ArrayList serviceClasses =
                                    new ArrayList();

                                ArrayList availabilityStatus =
                                    new ArrayList();

                                int numberOfCabinClassInfos =
                                    cabinClassInfos.getElementCount();

                                // Flattens all cabins into one pair of lists, in cabin order. A
                                // cabin with classes A and B, followed by a cabin with class C,
                                // gives [A, B, C].
                                for (int k=0 ;k<numberOfCabinClassInfos; ++k) {
                                    DataMap cabinClassInfo =
                                        cabinClassInfos.getDataMapAt(k);

                                    if (cabinClassInfo != null) {
                                        DataList infoByCabinOnClasses =
                                            cabinClassInfo.getAsDataList("infoByCabinOnClasses");

                                        int numberOfInfoByCabins =
                                            infoByCabinOnClasses.getElementCount();

                                        for (int l=0; l<numberOfInfoByCabins; ++l) {
                                            DataMap infoByCabin =
                                                infoByCabinOnClasses.getDataMapAt(l);

                                            if (infoByCabin != null) {
                                                DataMap classDetail =
                                                    infoByCabin.getDataMap("productClassDetail");

                                                String status =
                                                    classDetail.getString("availabilityStatus");
                                                availabilityStatus.add(status);

                                                String service =
                                                    classDetail.getString("serviceClass");
                                                serviceClasses.add(service);
                                            }
                                        }
                                    }
                                }

                                // As in the other layout, the flight is recorded even if no class
                                // entries were found.
                                FlightInformation flightInformation =
                                    new FlightInformation(serviceClasses,
                                                          availabilityStatus);

                                if (m_flightInformationList == null) {
                                    m_flightInformationList = new ArrayList();
                                }

                                m_flightInformationList.add(flightInformation);

                                currentFlightInformation = flightInformation;
                            }

                           // Then retrieves the flight number

                            DataMap basicFlightInfo =
                                flightInfo.getDataMap("basicFlightInfo");

                            // The number is set only on a flight that was recorded above; a flight
                            // without class data is dropped along with its number.
                            if (basicFlightInfo != null) {
                                DataMap flightIdentification =
                                    basicFlightInfo.getDataMap("flightIdentification");

                                String number =
                                    flightIdentification.getString("number");

                                if (currentFlightInformation != null) {
                                    currentFlightInformation.setFlightNumber(number);
                                }
                            }
                        }
                    }
                }
            }
        }

        // error treatment

        Message[] messages =
            getMessagesStatus(2);

        // Runs after parsing, so a reply with flights still fails when any message comes back from
        // getMessagesStatus(2).
        if (messages.length !=0) {
            throw new FunctionalException(this);
        }

        return;
    }

    // -------------------------------------------------------------
    // Methods defined by interface AvailabilityResponse
    // -------------------------------------------------------------

    public int getNumberOfFlights(){
        // Null means no flight was recorded, reported as 0.
        if (m_flightInformationList == null) {
            return 0;
        } else {
            return m_flightInformationList.size();
        }
    }

    /**
     * Argument order is service index, then flight index. Indices past the end give null. Only the
     * upper bounds are checked, so a negative index makes ArrayList.get throw.
     */
    public String getServiceClass(int serviceIndex, int flightIndex){
        if (m_flightInformationList == null) {
            return null;
        }

        if (flightIndex >= m_flightInformationList.size()) {
            return null;
        }

        FlightInformation flightInformation = (FlightInformation) m_flightInformationList.get(flightIndex);

        if (flightInformation == null) {
            return null;
        }

        if (serviceIndex >= flightInformation.getNumberOfServiceClasses()) {
            return null;
        }
        return flightInformation.getServiceClass(serviceIndex);
    }

    /**
     * Same lookup and bounds checks as getServiceClass, but returns the status from the parallel
     * list.
     */
    public String getAvailabilityStatus(int serviceIndex, int flightIndex){
        if (m_flightInformationList == null) {
            return null;
        }

        if (flightIndex >= m_flightInformationList.size()) {
            return null;
        }

        FlightInformation flightInformation = (FlightInformation) m_flightInformationList.get(flightIndex);

        if (flightInformation == null) {
            return null;
        }

        if (serviceIndex >= flightInformation.getNumberOfServiceClasses()) {
            return null;
        }

        return flightInformation.getAvailabilityStatus(serviceIndex);
    }

    /**
     * The element is not checked for null; processResponse only ever adds newly created objects.
     */
    public String getFlightNumber(int flightIndex){
        if (m_flightInformationList == null) {
            return null;
        }

        if (flightIndex >= m_flightInformationList.size()) {
            return null;
        }

        FlightInformation flightInformation =
            (FlightInformation) m_flightInformationList.get(flightIndex);

        return flightInformation.getFlightNumber();
    }

    public String toString(){
        // One line per recorded flight. The label holds the zero-based list index, not the flight
        // number, for example "Flight number 0: " followed by FlightInformation's toString.
        String ls = System.getProperty("line.separator");
        StringBuilder responseBuilder = new StringBuilder("");
        int nbFlight = getNumberOfFlights();
        for (int i=0; i<nbFlight; i++) {
            FlightInformation information =
                (FlightInformation) m_flightInformationList.get(i);

            responseBuilder.append("Flight number "+i+": "+information+ls);
        }
        return responseBuilder.toString();
    }
}
