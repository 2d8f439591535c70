/*
 * Turns a name-element request into the PoweredPnrAddMultiElements DataMap by appending one
 * TravellerInfo per passenger to a single builder. For each passenger index, a Traveller holding
 * the last name and a person count is combined with a Passenger for the first name and type. When
 * the request flags an infant, the count becomes 2 and a second Passenger of type INF is added.
 * Each entry is tagged with the NM segment name and a PR reference numbered from 1.
 */
package com.dalrotia.ocg.standard.access.standard.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.ElementManagementPassenger;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.Passenger;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.PassengerData;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.PnrActions;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.PoweredPnrAddMultiElements;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.Reference;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.Traveller;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.TravellerInfo;
import com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr.TravellerInformation;
import com.dalrotia.ocg.util.dictionary.DataMap;

/** This is the request element encapsulator to create a name element.
 * A traveller with an infant and one without are built into two different
 * DataMap constructs.
 */
public class CreateNameElementQuery {
   /** The reference qualifier PR */
   public final String QUALIFIER = "PR";
   /** This is the constant String 'NM' for Name */
   public final String SEGMENT_NAME = "NM";
   /** The name of the option code entry */
   public final String OPTION_CODE = "optionCode";

   /** Generates the final data structure from input data */
   public DataMap processRequest(CreateNameElementRequestInterface request) {
      // A single PnrActions with the fixed value "0" seeds the builder that collects every
      // passenger.
      PnrActions pnrActions = PnrActions.newPnrActions("0");
      PoweredPnrAddMultiElements poweredPnrAddMultiElements
              = PoweredPnrAddMultiElements.newPoweredPnrAddMultiElements(pnrActions);
      // With zero passengers the loop is skipped and the returned map has no traveller entries.
      int numberOfPassengers = request.getNumberOfPassengers();
      for (int passengerIndex = 0; passengerIndex < numberOfPassengers; passengerIndex++) {
         String lastName = request.getLastName(passengerIndex);
         String firstName = request.getFirstName(passengerIndex);
         String type = request.getPassengerType(passengerIndex);
         // Person count on the Traveller element: 1 for the passenger alone, set to 2 below when
         // an infant travels on the same name.
         String quantity = "1";
         TravellerInformation travellerInformation;
         if (request.hasInfant(passengerIndex)) {
            quantity = "2";
            Traveller traveller = Traveller.newTraveller(lastName, null, quantity);
            String infantIndicator = request.getInfantIndicator(passengerIndex);
            // Only the adult passenger carries the request's infant indicator; the infant
            // passenger gets null for it.
            Passenger passenger1 = Passenger.newPassenger(firstName, type, infantIndicator, null);
            String infantFirstName = request.getInfantFirstName(passengerIndex);
            /** Please note the hard coding of 'INF' as type */
            Passenger passenger2 = Passenger.newPassenger(infantFirstName, "INF", null, null);
            travellerInformation = TravellerInformation.newTravellerInformation(traveller);
            // The object returned by each addPassenger call is kept and used for the next step, so
            // the adult is added before the infant.
            travellerInformation = travellerInformation.addPassenger(passenger1);
            travellerInformation = travellerInformation.addPassenger(passenger2);
         } else {
            Traveller traveller = Traveller.newTraveller(lastName, null, quantity);
            Passenger passenger = Passenger.newPassenger(firstName, type, null, null );
            travellerInformation = TravellerInformation.newTravellerInformation(traveller);
            travellerInformation = travellerInformation.addPassenger(passenger);
         }
         // References are 1-based strings: passenger index 0 becomes "1", and index 2 becomes "3".
         Reference reference = Reference.newReference(QUALIFIER,"" + (passengerIndex +1));
         ElementManagementPassenger elementManagementPassenger = ElementManagementPassenger.newElementManagementPassenger(reference,SEGMENT_NAME);
         PassengerData passengerData = PassengerData.newPassengerData(travellerInformation);
         TravellerInfo travellerInfo = TravellerInfo.newTravellerInfo(elementManagementPassenger, passengerData);
         // The returned builder replaces the local one, and the traveller infos keep the passenger
         // order of the request.
         poweredPnrAddMultiElements = poweredPnrAddMultiElements.addTravellerInfo(travellerInfo);
     }
     return poweredPnrAddMultiElements.getDataMap();
   }

}
