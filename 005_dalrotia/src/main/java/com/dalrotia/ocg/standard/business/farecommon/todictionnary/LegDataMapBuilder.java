package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Leg;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This builder class creates a DataMap that represents a Leg object.
 * <p>
 * The DataMap has different field helding some information about departure. The
 * DataMap also contains a name-value pair key which key is BOARD_POINT and
 * value is a DataMap containing some information about the departure airport.
 * Same DataMap is present to represent the arrival information: the key is
 * OFF_POINT and is associated to another DataMap having the name-value pair
 * relative to the arrival airport information.
 * </p>
 * @see Leg
 */
public class LegDataMapBuilder
{
   /**
    * Constructs the builder.
    */
   public LegDataMapBuilder()
   {
   } // end of constuctor

   /**
    * Builds the DataMap object with the information held in the Leg object. It
    * creates a DataMap that contains sub-DataMap objects for the departure and
    * arrival airports. It also stores the equipment information of the leg if
    * there is such information.
    * 
    * @param leg
    *           the Leg object to turn in a DataMap
    * @return the DataMap representing the Leg object
    */
   public DataMap build(final Leg leg)
   {
      // leg and both its board and off points must be non-null, because the location builder reads
      // the location without a check. The BOARD_POINT and OFF_POINT maps are always present.
      final DataMap legDM = new DataMap();

      final CodeDescriptorDataMapBuilder codeDescriptorDataMapBuilder = CodeDescriptorDataMapBuilder
            .getInstanceOf();

      // Create the DataMap of the boarding location
      final DataMap boardLocDM = LocationDataMapBuilder.buildDataMap(leg
            .getBoardPoint());
      legDM.put("BOARD_POINT", boardLocDM);

      // Create a new DataMap for the off location
      final DataMap offLocDM = LocationDataMapBuilder
            .buildDataMap(leg.getOffPoint());
      legDM.put("OFF_POINT", offLocDM);

      // Terminals are written into the board and off point maps, not into the leg map itself.
      if (leg.getDepartureTerminal() != null)
      {
         boardLocDM.put("TERMINAL", leg.getDepartureTerminal());
      }// end of if()

      if (leg.getArrivalTerminal() != null)
      {
         offLocDM.put("TERMINAL", leg.getArrivalTerminal());
      }// end of if()

      // Dates, equipment and duration are each optional, and their keys appear only when the leg
      // supplies a value.
      if (leg.getDepartureDate() != null)
      {
         legDM.put("DEPARTURE_DATE", leg.getDepartureDate());
      }// end of if()

      if (leg.getArrivalDate() != null)
      {
         legDM.put("ARRIVAL_DATE", leg.getArrivalDate());
      }// end of if()

      if (leg.getEquipmentDescriptor() != null)
      {
         final CodeDescriptor cd = leg.getEquipmentDescriptor();
         if (cd != null)
         {
            // Equipment is turned into its own map by the shared code descriptor builder.
            legDM.put("EQUIPMENT", codeDescriptorDataMapBuilder
                  .build(cd));
         }// end of if()
      }// end of if()

      if (leg.getDuration() != null)
      {
         legDM.put("DURATION", leg.getDuration());
      }// end of if()

      return legDM;
   } // end of build()

   /**
    * Builds the DataMap object with the information held in the Leg object. It
    * creates a DataMap that contains sub-DataMap objects for the departure and
    * arrival airports. It also stores the equipment information of the leg if
    * there is such information.
    * 
    * @param leg
    *           the Leg object to turn in a DataMap
    * @return the DataMap representing the Leg object
    */
   public static DataMap buildDataMap(final Leg leg)
   {
      // The builder has no fields, so a fresh one per call behaves the same as a shared one.
      final LegDataMapBuilder legDataMapBuilder = new LegDataMapBuilder();
      return legDataMapBuilder.build(leg);
   } // end of buildDataMap()
} // end of class
