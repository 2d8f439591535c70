/*
 * Converts a flight search request map into the LCC search input through a rule table handed to
 * the inherited converter. Plain rows copy fields, while callback rows reshape them: a departure
 * date becomes zero-padded date and time maps rounded to the half hour, travellers are counted by
 * type, included or excluded airlines are collected into a Supplier list, and the one-way flag
 * sets two Y/N fields.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class supports the conversion of a flight search request DataMap to the LCC search input DataMap.
 */
public class LFStoLCCInputConverter extends AbstractDMConverter {

	/**
	 * Same five-column row layout as the other converters; both airline rows call addSupplier but
	 * write to different targets, IncludeSuppliers and ExcludeSuppliers.
	 */
	public static final String[][] LFStoLCCConversionRules = new String[][]{
					{"LIST_DESTINATION[]/B_LOCATION",
					 "SliceSpec[]/Origin",
					 null,
					 null,
					 "true"},

					{"LIST_DESTINATION[]/E_LOCATION",
					 "SliceSpec[]/Destination",
					 null,
					 null,
					 "true"},

					{"LIST_DESTINATION[]/B_LOCATION_IS_CITY",
					 "SliceSpec[]/OriginIsCity",
					 null,
					 null,
					 "true"},

					{"LIST_DESTINATION[]/E_LOCATION_IS_CITY",
					 "SliceSpec[]/DestinationIsCity",
					 null,
					 null,
					 "true"},

					{"LIST_DESTINATION[]/B_ANY_TIME",
					 "SliceSpec[]/OriginAnyTime",
					 null,
					 null,
					 "true"},

					{"LIST_DESTINATION[]/B_DATE",
					 "SliceSpec[]/DepartureInfo[0]",
					 "bDateToDepartureInfo",
					 null,
					 "true"},

					{"LIST_DESTINATION[]/DATE_RANGE",
					 "SliceSpec[]/DATE_RANGE",
					 null,
					 null,
					 "true"},

					{"LIST_TRAVELLER[]",
					 "SearchQualifiers[0]/PaxType",
					 "listTravellerToPaxTypes",
					 null,
					 "true"},

					{"CABIN",
					 "SearchQualifiers[0]/CabinClass",
					 null,
					 null,
					 "true"},

					{"CURRENCY[0]/CODE",
					 "SearchQualifiers[0]/DisplayCurrency",
					 null,
					 null,
					 "true"},

					{"B_TIME_WINDOW",
					 "SearchQualifiers[0]/SearchTimeWindow",
					 null,
					 null,
					 "true"},

					{"MAX_CONNECTIONS",
					 "SearchQualifiers[0]/MaxConnections",
					 null,
					 null,
					 "true"},

            {"USE_ONE_WAY_FARE_DISPLAY",
             "SearchQualifiers[0]/OneWayFares",
             "oneWayFaresOptions",
             null,
             "true"},

            {"LIST_INCLUDED_AIRLINE[]/AIRLINE",
			 "SearchQualifiers[0]/IncludeSuppliers[0]",
			 "addSupplier",
			 null,
			 "true"},

			{"LIST_EXCLUDED_AIRLINE[]/AIRLINE",
			 "SearchQualifiers[0]/ExcludeSuppliers[0]",
			 "addSupplier",
			 null,
			 "true"},
	};

	public LFStoLCCInputConverter() {
		super();
		m_conversionRules = LFStoLCCConversionRules;
	}

	/**
	 * Splits B_DATE, read in the default time zone, into "Date" {year, month, day} and "Time"
	 * {hour, minute} string maps, with every field except the year padded to two digits.
	 */
	public void bDateToDepartureInfo(DataMap FinalDM1, DataMap FinalDM2) {
	    // select calendar instance for formatting Date.
		GregorianCalendar gregCal = new GregorianCalendar();

		// output fields
		DataMap date = new DataMap();
		DataMap time = new DataMap();

		// create number formatter
		DecimalFormat nbFormat = new DecimalFormat();
		// Two-digit minimum and maximum turn 5 into "05"; the year is written with String.valueOf
		// instead, since this format would cut it to two digits.
		nbFormat.setMinimumIntegerDigits(2);
		nbFormat.setMaximumIntegerDigits(2);

        Date dateTime = FinalDM1.getDate("B_DATE");

		// convert date to calendar to get real year, month, day and time
        gregCal.setTime(dateTime);
        int Year = gregCal.get(Calendar.YEAR);
        int Month = gregCal.get(Calendar.MONTH);
        // Beware that Month is relative to 0, i.e. january =0, february = 1, ....
        // We add 1 to format it properly from 01 to 12 (january is 01, not 00)
   	    Month ++;
        int Day = gregCal.get(Calendar.DAY_OF_MONTH);
        int Hour = gregCal.get(Calendar.HOUR_OF_DAY);
        int Minute = gregCal.get(Calendar.MINUTE);

        // round the time to the hour or half hour
        if (Minute <= 45 && Minute > 15) {
            Minute = 30;
        }
        else if (Minute > 45)
        {
          // rounding up after 23:45 moves to the next day
          if (Hour == 23) {
            Hour = 0;
            // Month was already made 1-based, so 1 is taken off here. Adding the day through the
            // calendar carries into month and year, so 23:50 on 31 December becomes 00:00 on 1
            // January of the next year.
            GregorianCalendar gregCalNewDay = new GregorianCalendar(Year,
                                                                    Month - 1,
                                                                    Day);
            // here either year or month or day could be incremented
            gregCalNewDay.add(Calendar.DAY_OF_MONTH, 1);
            Year = gregCalNewDay.get(Calendar.YEAR);
            Month = gregCalNewDay.get(Calendar.MONTH) + 1;
            Day = gregCalNewDay.get(Calendar.DAY_OF_MONTH);
          }
          else
            Hour ++;
          Minute = 0;
        }
        else
          Minute = 0;

    FinalDM2.put("Date", date);
    date.put("year", String.valueOf(Year));
    date.put("month", nbFormat.format(Month));
    date.put("day", nbFormat.format(Day));

    FinalDM2.put("Time", time);
    time.put("hour", nbFormat.format(Hour));
    time.put("minute", nbFormat.format(Minute));
  }

  /**
   * Adds the airline code of the given entry to the supplier list.
   *
   * @param finalDL1 the entry holding the airline code
   */
  public void addSupplier(DataMap finalDL1, DataMap finalDM2) {
	   // Reuses the Supplier list already in the target, so each call appends one airline and
	   // codes build up in source order.
	   DataList dlSupplier = finalDM2.getDataList("Supplier");
	   if (dlSupplier == null)
		  dlSupplier = new DataList();

	   // finalDL1 is a DataMap here for some reason
	   String sSupplier = finalDL1.getString("AIRLINE");
	   dlSupplier.add(sSupplier);
	   finalDM2.put("Supplier", dlSupplier);
  }

  public void oneWayFaresOptions(DataMap finalDM1, DataMap finalDM2) {
	  // Only "Y", in any case, sets both OneWayFares and Synchronous to "Y"; any other value, null
	  // included, sets both to "N".
	  if("Y".equalsIgnoreCase(finalDM1.getString("USE_ONE_WAY_FARE_DISPLAY")))
	  {
		  finalDM2.put("OneWayFares","Y");
		  finalDM2.put("Synchronous","Y");
	  }
	  else
	  {
		  finalDM2.put("OneWayFares","N");
		  finalDM2.put("Synchronous","N");
	  }
	  }

	/**
	 * Counts travellers by TRAVELLER_TYPE code: ADT, INF, CHD and YCD go to adults, infants,
	 * children and seniors, and any other code counts as an adult. For example, an ADT with
	 * HAS_INFANT set, a CHD and an "XYZ" give adults "2", children "1", infants "1", senior "0".
	 * An empty list gives all zeros.
	 */
	public void listTravellerToPaxTypes(DataList finalDL1, DataMap finalDM2) {
		DataMap paxType = new DataMap();
          finalDM2.put("PaxType", paxType);

		int nbAdults = 0;
		int nbInfants = 0;
		int nbChildren = 0;
		int nbSeniors = 0;

        for(int i = 0; i < finalDL1.size(); i++) {
            DataMap dmTraveller = finalDL1.getDataMapAt(i);
            String travellerType =  dmTraveller.getDataMap("TRAVELLER_TYPE").getString("CODE");
            if("ADT".equals(travellerType)) {
                nbAdults++;
                // HAS_INFANT is only checked for ADT travellers, and it adds to the infant count
                // alongside any separate INF entries.
                if(dmTraveller.getBool("HAS_INFANT")) {
					nbInfants++;
                }
            }
            else if("INF".equals(travellerType)) {
                nbInfants++;
            }
            else if("CHD".equals(travellerType)) {
                nbChildren++;
            }
            else if("YCD".equals(travellerType)) {
                nbSeniors++;
            }
            else
                nbAdults++;
        }

	   paxType.put("adults", Integer.toString(nbAdults));
	   paxType.put("children", Integer.toString(nbChildren));
       paxType.put("infants", Integer.toString(nbInfants));
       paxType.put("senior", Integer.toString(nbSeniors));
    }
}
