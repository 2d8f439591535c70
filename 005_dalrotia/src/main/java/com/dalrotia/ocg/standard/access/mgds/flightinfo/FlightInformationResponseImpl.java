/*
 * Builds a read-only flight information result from one response map, which the parent
 * PassResponse is given under the name "FlightInformationRS". The constructor does all the work,
 * in a fixed order. It first drops repeated stop entries from the "CityGroup" list. It then copies
 * flight-level fields, finds the first departure and first arrival entries, builds one leg per
 * remaining CityGroup element while summing durations, and last derives the comments array. The
 * getters only return what the constructor stored, and the error checks scan the parent's error
 * list by code or exact text.
 */
package com.dalrotia.ocg.standard.access.mgds.flightinfo;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.CommentResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.EquipmentInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.LegInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.RealTimeInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.ServiceInformationResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.util.Date;

public class FlightInformationResponseImpl extends PassResponse implements FlightInformationResponse
{

   private static final long serialVersionUID = -4105510497566726171L;
   private static final Logger s_logger = LoggerFactory.getLogger(FlightInformationResponseImpl.class);
   private String m_strAirlineCode;
   private String m_strAirlineName;
   private String m_strDeparturePoint;
   private String m_strArrivalPoint;
   private String m_strOperatingAirlineName;
   private String m_strOperatingAirlineCode;
   private String m_strFlightNumber;
   private String m_strFlightNumberSuffix;
   /**
    * Filled by getDepartureInfo from the first "D" entry; stays null when there is none or when
    * its date text fails to parse.
    */
   private Date m_departureDate;
   private Date m_arrivalDate;
   /**
    * Only ever set to TRUE, when any leg has ElectronicTicketing "Y"; otherwise it stays null
    * rather than FALSE.
    */
   private Boolean m_bETicketEligible;
   private Boolean m_securedFlight;
   /**
    * Stays null when NumberOfStops is missing or is not an integer.
    */
   private Integer m_iNumberOfStops;
   Integer m_iTotalElapsedTime;
   /**
    * One element per CityGroup entry left after the constructor removes repeats; null when the
    * response has no CityGroup.
    */
   private LegInformationResponse[] m_legs;
   /**
    * Null when there is no CityGroup or nothing to report; otherwise sized exactly by the counting
    * pass in buildComments.
    */
   private CommentResponseImpl[] m_comments;

   public FlightInformationResponseImpl(DataMap dmResponse) throws FunctionalException
   {
      super("FlightInformationRS", dmResponse);
      // Drop a departure entry that repeats the preceding arrival at the same airport and time
      DataList dataList = getDataMap().getAsDataList("CityGroup");
      if (dataList != null)
      {
         // Starts at 2, so the pair of elements 0 and 1 is never compared. Each step pairs element
         // index-1, as the arrival, with element index, as the departure. With [D AAA, A BBB, D
         // BBB at the same ScheduledDeparture time], element 2 is removed.
         for (int index = 2; index < dataList.getElementCount(); index++)
         {
            DataMap dmArrival = dataList.getDataMapAt(index - 1);
            DataMap dmDeparture = dataList.getDataMapAt(index);
            // All conditions must hold: the same airport code, the Type attributes "A" then "D",
            // and equal ScheduledDeparture Time strings on both entries.
            if (dmArrival.getString("AirportCode").equals(dmDeparture.getString("AirportCode")) && "D".equals(dmDeparture.getAttribute("AirportCode", "Type")) && "A".equals(dmArrival.getAttribute("AirportCode", "Type"))
                  && dmDeparture.isThere("ScheduledDeparture") && dmArrival.isThere("ScheduledDeparture") && dmDeparture.getDataMap("ScheduledDeparture").getString("Time").equals(dmArrival.getDataMap("ScheduledDeparture").getString("Time")))
            {
               dataList.removeElementAt(index);
               // After a removal the next element has moved into this slot, so stepping back lets
               // it be compared with the same arrival entry.
               index--;
            }
         }
      }

      // Select some info at "Flight" level
      DataMap dmFlight = getDataMap().getDataMap("Flight");
      // Without a Flight map the airline, flight number, stops and operating-carrier fields all
      // stay null.
      if (dmFlight != null)
      {
         m_strAirlineCode = dmFlight.getString("AirlineCode");
         m_strAirlineName = dmFlight.getString("AirlineName");
         m_strFlightNumber = dmFlight.getString("FlightNumber");
         m_strFlightNumberSuffix = dmFlight.getAttribute("FlightNumber", "FlightNumberSuffix");
         
         String strNumStops = dmFlight.getString("NumberOfStops");
         try
         {
            if (strNumStops != null)
            {
               // A number that fails to parse is only logged, and m_iNumberOfStops keeps its null
               // value.
               m_iNumberOfStops = Integer.valueOf(strNumStops);
            }

         }
         catch (NumberFormatException nfe)
         {
            if (s_logger.isWarnEnabled())
            {
               s_logger.warn("Trouble while parsing mgds number of stops", nfe);
            }
         }
         if (dmFlight.isThere("CodeSharing"))
         {
            DataList dlCodeSharing = dmFlight.getAsDataList("CodeSharing");
            // Defaults to the first CodeSharing entry. The loop then replaces it with the first
            // entry that carries an AirlineCode, so the operating code and name always come from
            // the same entry.
            DataMap dmCodeSharing = dlCodeSharing.getFirstDataMap();
            boolean airLineCodeFound = false;
            for (int i = 0; i < dlCodeSharing.getElementCount() && !airLineCodeFound; i++)
            {
               if (dlCodeSharing.getDataMapAt(i).getString("AirlineCode") != null)
               {
                  dmCodeSharing = dlCodeSharing.getDataMapAt(i);
                  airLineCodeFound = true;
               }
            }
            m_strOperatingAirlineCode = dmCodeSharing.getString("AirlineCode");
            m_strOperatingAirlineName = dmCodeSharing.getString("AirlineName");
         }
      }

      // Departure and arrival info
      getDepartureInfo();
      // Both calls read CityGroup after the repeat removal above, so the first "D" and first "A"
      // entries are found in the trimmed list.
      getArrivalInfo();

      // Legs and total flight duration
      int totalElapsedTime = 0;
      if (getDataMap().isThere("CityGroup"))
      {
         DataList dlLegs = getDataMap().getAsDataList("CityGroup");
         int nbElements = dlLegs.getElementCount();
         // The array length is fixed from the trimmed list before any leg is built, so m_legs has
         // no null slots.
         m_legs = new LegInformationResponse[nbElements];
         for (int i = 0; i < dlLegs.getElementCount(); i++)
         {
            DataMap dmLeg = dlLegs.getDataMapAt(i);
            m_legs[i] = buildOneLeg(dmLeg);
            if (m_legs[i].getFlightDuration() != null)
            {
               // Legs without a FlightDuration add nothing, so the total is 0 when no leg has one.
               // For example, durations of 90 and 45 give 135.
               totalElapsedTime += m_legs[i].getFlightDuration().intValue();
            }
            if ("Y".equalsIgnoreCase(dmLeg.getString("ElectronicTicketing")))
            {
               m_bETicketEligible = Boolean.TRUE;
            }
         }
      }

      // Always non-null, even without CityGroup, in which case it is 0.
      m_iTotalElapsedTime = totalElapsedTime;
      // Must run after the Flight fields are set, because the smoking comment is built from
      // getAirlineCode() and getFlightNumber().
      buildComments();

   }

   @Override
   public String getAirlineCode()
   {
      return m_strAirlineCode;
   }

   @Override
   public String getAirlineName()
   {
      return m_strAirlineName;
   }

   @Override
   public String getArrivalPoint()
   {
      return m_strArrivalPoint;
   }

   @Override
   public Date getArrivalDate()
   {
      return m_arrivalDate;
   }

   @Override
   public String getDeparturePoint()
   {
      return m_strDeparturePoint;
   }

   @Override
   public Date getDepartureDate()
   {
      return m_departureDate;
   }

   @Override
   public String getOperatingAirlineCode()
   {
      return m_strOperatingAirlineCode;
   }

   @Override
   public String getOperatingAirlineName()
   {
      return m_strOperatingAirlineName;
   }

   @Override
   public Boolean isOperated()
   {
      // True when either operating-carrier field was found in a CodeSharing entry; false when
      // CodeSharing was absent.
      return new Boolean(getOperatingAirlineCode() != null || getOperatingAirlineName() != null);
   }

   @Override
   public Boolean isETicketEligible()
   {
      return m_bETicketEligible;
   }

   @Override
   public String getFlightNumber()
   {
      return m_strFlightNumber;
   }

   @Override
   public String getFlightNumberSuffix()
   {
      return m_strFlightNumberSuffix;
   }

   @Override
   public Integer getNumberOfStops()
   {
      return m_iNumberOfStops;
   }

   @Override
   public LegInformationResponse[] getLegInformation()
   {
      return m_legs;
   }

   @Override
   public CommentResponse[] getComment()
   {
      return m_comments;
   }

   @Override
   public Integer getTotalElapsedTime()
   {
      return m_iTotalElapsedTime;
   }

   @Override
   public String getDaysOfOperation()
   {
      // This response carries no days-of-operation value, so null is returned.
      return null;
   }

   @Override
   public Boolean isFlightCancelled()
   {
      // This response carries no cancellation flag, so null is returned.
      return null;
   }

   /**
    * The checks run in a fixed order. A null type gives 0 whatever the text. Otherwise "PROCESSING
    * ERROR" anywhere in the text gives 10307, and "OPERATED BY" gives -1. A type of "Flifo" (any
    * case) also gives -1, and every other case gives 10307.
    */
   protected int decodeResponse(String type, String code, String text)
   {

      if (type == null)
      {
         return 0;
      }

      // Checked before "OPERATED BY", so a text containing both phrases yields 10307.
      if (text != null && text.indexOf("PROCESSING ERROR") != -1)
      {
         return 10307;
      }

      if (text != null && text.indexOf("OPERATED BY") != -1)
      {
         return -1;
      }

      if (type.equalsIgnoreCase("Flifo"))
      {
         return -1;
      }

      return 10307;
   }

   @Override
   public boolean hasCheckFlightNumberError()
   {
      DataList errorDL = getErrorList();
      if (errorDL == null)
      {
         return false;
      }
      int nbError = errorDL.getElementCount();
      for (int i = 0; i < nbError; i++)
      {
         // Look for errors with following:
         // 114 or "INVALID FLT"
         String strCode = errorDL.getDataMapAt(i).getString("Code");
         String strText = errorDL.getDataMapAt(i).getString("Text");
         // Text must equal "INVALID FLT" exactly, not merely contain it. A matching code alone is
         // enough, and any single matching entry returns true.
         if ((strCode != null && strCode.equals("114")) || (strText != null && strText.equals("INVALID FLT")))
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean hasFlightNotOperationalError()
   {
      DataList errorDL = getErrorList();
      if (errorDL == null)
      {
         return false;
      }
      int nbError = errorDL.getElementCount();
      for (int i = 0; i < nbError; i++)
      {
         // Look for errors with following:
         // 413 or "FLT NOOP"
         String strCode = errorDL.getDataMapAt(i).getString("Code");
         String strText = errorDL.getDataMapAt(i).getString("Text");
         // Matches code "413" or the exact text "FLT NOOP" on any error entry.
         if ((strCode != null && strCode.equals("413")) || (strText != null && strText.equals("FLT NOOP")))
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean hasInvalidCityPairError()
   {
      DataList errorDL = getErrorList();
      if (errorDL == null)
      {
         return false;
      }
      int nbError = errorDL.getElementCount();
      for (int i = 0; i < nbError; i++)
      {
         // Look for errors with following:
         // 100 or 101 or "INVALID BOARDPOINT" or "INVALID OFFPOINT"
         String strCode = errorDL.getDataMapAt(i).getString("Code");
         String strText = errorDL.getDataMapAt(i).getString("Text");
         // Either an invalid board point (code "100" or that text) or an invalid off point (code
         // "101" or that text) counts.
         if ((strCode != null && (strCode.equals("100") || strCode.equals("101"))) || (strText != null && (strText.equals("INVALID BOARDPOINT") || strText.equals("INVALID OFFPOINT"))))
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean hasInvalidAirlineCodeError()
   {
      // This response type never reports an invalid airline code.
      return false;
   }

   @Override
   public boolean hasInvalidRequestError()
   {
      // This response type never reports an invalid request.
      return false;
   }

   /*
    * Get Arrival Group Information
    */
   private void getArrivalInfo()
   {
      DataList dlLegs = getDataMap().getAsDataList("CityGroup");
      // Type = A
      int i = 0;
      while (dlLegs != null && i < dlLegs.getElementCount())
      {
         DataMap dmLeg = dlLegs.getDataMapAt(i);
         // Entries are classed by the Type attribute on their AirportCode element, compared
         // without regard to case.
         String strType = dmLeg.getAttribute("AirportCode", "Type");
         if (!"A".equalsIgnoreCase(strType))
         {
            i++;
            continue;
         }

         // Stores the airport name, not the code, as the arrival point.
         m_strArrivalPoint = dmLeg.getString("AirportName");
         if (dmLeg.isThere("ScheduledArrival"))
         {
            String strDate = null;
            String strTime = null;
            final Object scheduledArrival = dmLeg.get("ScheduledArrival");
            // Date and Time are read only when ScheduledArrival is a single map. In any other form
            // both stay null, and the flight-level date is parsed on its own.
            if (scheduledArrival instanceof DataMap){
            	DataMap scheduleDataMap = (DataMap) scheduledArrival;
                if (scheduleDataMap.isThere("Date")){
                	strDate = dmLeg.getDataMap("ScheduledArrival").getString("Date");
                }
                if (scheduleDataMap.isThere("Time")){
                   strTime = dmLeg.getDataMap("ScheduledArrival").getString("Time");
                }
            }
            // With no arrival date, the Flight element's Date is used, so this step expects a
            // Flight map to be present.
            if (strDate == null)
            {
               strDate = getDataMap().getDataMap("Flight").getString("Date");
            }
            try
            {
               if (strTime == null)
               {
                  // A date with no time is parsed with the date-only format, which gives the start
                  // of that day.
                  m_arrivalDate = FDateTool.simpleDateFormat.parse(strDate);
               }
               else
               {
                  m_arrivalDate = FDateTool.simpleDateTimeFormat.parse(strDate + " " + strTime);
               }

            }
            catch (ParseException pe)
            {
               if (s_logger.isWarnEnabled())
               {
                  s_logger.warn("Trouble while parsing mgds arrival date", pe);
               }
            }
         }
         // Stops at the first "A" entry even when it has no ScheduledArrival, in which case
         // m_arrivalDate stays null.
         break; // Only the first one !!!
      }
   }

   /*
    * Get Departure Group Information
    */
   private void getDepartureInfo()
   {
      DataList dlLegs = getDataMap().getAsDataList("CityGroup");
      // Type = D
      int i = 0;
      while (dlLegs != null && i < dlLegs.getElementCount())
      {
         DataMap dmLeg = dlLegs.getDataMapAt(i);
         String strType = dmLeg.getAttribute("AirportCode", "Type");
         if (!"D".equalsIgnoreCase(strType))
         {
            i++;
            continue;
         }

         // Stores the airport name, not the code, as the departure point.
         m_strDeparturePoint = dmLeg.getString("AirportName");
         DataMap dmScheduledDeparture = dmLeg.getDataMap("ScheduledDeparture");
         // Unlike the arrival path, a missing ScheduledDeparture still leads to a date being
         // parsed, taken from the Flight element.
         String strDate = dmScheduledDeparture == null ? null : dmScheduledDeparture.getString("Date");
         String strTime = dmScheduledDeparture == null ? null : dmScheduledDeparture.getString("Time");
         if (strDate == null)
         {
            strDate = getDataMap().getDataMap("Flight").getString("Date");
         }
         try
         {
            if (strTime == null)
            {
               m_departureDate = FDateTool.simpleDateFormat.parse(strDate);
            }
            else
            {
               m_departureDate = FDateTool.simpleDateTimeFormat.parse(strDate + " " + strTime);
            }
         }
         catch (ParseException pe)
         {
            if (s_logger.isWarnEnabled())
            {
               s_logger.warn("Trouble while parsing mgds departure date", pe);
            }
         }
         // Only the first "D" entry is used; later departures are taken by buildOneLeg instead.
         break; // Only the first one !!!
      }
   }

   /**
    * Return a leg from dm
    */
   private LegInformationResponse buildOneLeg(DataMap dmLeg)
   {
      // Builds a leg with no side effects on this object. The constructor reads its flight
      // duration for the total.
      LegInformationResponseImpl newLeg = new LegInformationResponseImpl();

      // Leg airport code
      newLeg.setAirportCode(dmLeg.getString("AirportCode"));

      // Equipment
      EquipmentInformationResponseImpl equipmentInformation = new EquipmentInformationResponseImpl();
      equipmentInformation.setEquipmentCode(dmLeg.getString("EquipmentCode"));
      equipmentInformation.setEquipmentName(dmLeg.getString("EquipmentName"));
      newLeg.setEquipmentInformationResponse(equipmentInformation);

      // Meal info
      DataList dlMeals = dmLeg.getAsDataList("Meals");
      if (dlMeals != null)
      {
         int nbMeals = dlMeals.getElementCount();
         for (int i = 0; i < nbMeals; i++)
         {
            ServiceInformationResponseImpl mealInfoList = new ServiceInformationResponseImpl();
            // A meal entry is tagged with either its ClassOfService attribute or, when that is
            // absent, its Cabin attribute, never both.
            String strClassOfServiceOrCabin = dlMeals.getAttributesAt(i, "ClassOfService");
            if (strClassOfServiceOrCabin == null)
            {
               mealInfoList.setCabin(dlMeals.getAttributesAt(i, "Cabin"));
            }
            else
            {
               mealInfoList.setClassOfService(strClassOfServiceOrCabin);
            }
            // The meal type is the text value of the list element itself.
            mealInfoList.setMealType(dlMeals.getStringAt(i));
            newLeg.addServiceInformation(mealInfoList);
         }
      }

      // Real time info
      DataList dlRealtimeInfos = dmLeg.getAsDataList("RealTimeInfo");
      if (dlRealtimeInfos != null)
      {
         int nbRealtimeInfos = dlRealtimeInfos.getElementCount();
         for (int i = 0; i < nbRealtimeInfos; i++)
         {
            RealTimeInformationResponseImpl realTimeInfo = new RealTimeInformationResponseImpl();
            String strTime = dlRealtimeInfos.getDataMapAt(i).getString("Time");
            // The time is reformatted by FTimeTool, and the text goes through the qualifier lookup
            // below.
            realTimeInfo.setTimeQualifier(FTimeTool.format(strTime));
            String strCodeQualifier = dlRealtimeInfos.getAttributesAt(i, "Qualifier");
            String strText = dlRealtimeInfos.getDataMapAt(i).getString("Text");
            // A known qualifier replaces the supplier text with a fixed phrase. A null qualifier
            // yields null text even when text was present.
            strText = transformMGDSRealTimeInfo(strCodeQualifier, strText);
            realTimeInfo.setText(strText);
            newLeg.addRealTimeInformation(realTimeInfo);
         }
      }

      // Leg terminal, departure date ...
      DataMap dmScheduledDeparture = null;
      if (dmLeg.isThere("ScheduledDeparture"))
         dmScheduledDeparture = dmLeg.getAsDataList("ScheduledDeparture").getFirstDataMap();
      if (dmScheduledDeparture != null)
      {
         newLeg.setScheduledDepartureTerminal(dmScheduledDeparture.getString("Terminal"));
         newLeg.setScheduledDepartureDate(transformMGDSDateTime(dmScheduledDeparture));
         String strDuration = dmScheduledDeparture.getString("FlightDuration");
         if (strDuration != null)
         {
            // Pads a single-digit hour so the value has the "HH:MM" shape: "2:30" becomes "02:30".
            // Only one zero is added.
            if (strDuration.length() < "HH:MM".length())
            {
               strDuration = "0" + strDuration;
            }

            newLeg.setFlightDuration(FTimeTool.formatDurationForAPI(strDuration));
         }
      }

      // Arrival info
      if (dmLeg.isThere("ScheduledArrival"))
      {
         final Object scheduledArrival = dmLeg.get("ScheduledArrival");
         // Arrival details are used only when ScheduledArrival is a single map; a repeated one
         // leaves the arrival terminal and date unset.
         if (scheduledArrival instanceof DataMap){
            final DataMap scheduleDataMap = (DataMap) scheduledArrival;
	         if (scheduleDataMap.isThere("Terminal")){
	        	 newLeg.setScheduledArrivalTerminal(scheduleDataMap.getString("Terminal"));
	         }
	         // The arrival date needs both Date and Time, while the departure date above accepts
	         // either one alone.
	         if (scheduleDataMap.isThere("Date") && scheduleDataMap.isThere("Time"))
	         {
	            newLeg.setScheduledArrivalDate(transformMGDSDateTime(scheduleDataMap));
	         }
         }
      }

      return newLeg;
   }

   /**
    * Parse the Date and Time entries of dm, or return null
    */
   private Date transformMGDSDateTime(DataMap dm)
   {
      // Picks the parse format by which parts are present: both, date only, or time only.
      String strDate = dm.getString("Date");
      String strTime = dm.getString("Time");
      try
      {
         if (strDate != null && strTime != null)
         {
            return FDateTool.simpleDateTimeFormat.parse(strDate + " " + strTime);
         }
         else if (strDate != null && strTime == null)
         {
            return FDateTool.simpleDateFormat.parse(strDate);
         }
         else if (strDate == null && strTime != null)
         {
            return FDateTool.simpleTimeFormat.parse(strTime);
         }
      }
      catch (ParseException pe)
      {
         if (s_logger.isWarnEnabled())
         {
            s_logger.warn("Trouble while parsing mgds date & time", pe);
         }

      }
      // Reached when neither Date nor Time is present or when parsing fails; the failure is logged
      // first.
      return null;
   }

   /**
    * Return mgds Real time info
    */
   private String transformMGDSRealTimeInfo(String strCodeQualifier, String strDefaultText)
   {
      // Qualifier codes are matched without regard to case. Any code not listed falls through to
      // the supplier's own text.
      if (strCodeQualifier == null)
      {
         return null;
      }
      else if (strCodeQualifier.equalsIgnoreCase("AD"))
      {
         return "ACTUAL DEPARTURE";
      }
      else if (strCodeQualifier.equalsIgnoreCase("AA"))
      {
         return "ACTUAL ARRIVAL";
      }
      else if (strCodeQualifier.equalsIgnoreCase("ED"))
      {
         return "ESTIMATED TIME OF DEPARTURE";
      }
      else if (strCodeQualifier.equalsIgnoreCase("EA"))
      {
         return "ESTIMATED TIME OF ARRIVAL";
      }
      else if (strCodeQualifier.equalsIgnoreCase("GD"))
      {
         return "GATE DEPARTURE";
      }
      else if (strCodeQualifier.equalsIgnoreCase("GA"))
      {
         return "GATE ARRIVAL";
      }
      else if (strCodeQualifier.equalsIgnoreCase("RF"))
      {
         return "RUNWAY OFF";
      }
      else if (strCodeQualifier.equalsIgnoreCase("RN"))
      {
         return "RUNWAY ON";
      }
      else if (strCodeQualifier.equalsIgnoreCase("DX"))
      {
         return "DEPARTURE CANCELLED";
      }
      else if (strCodeQualifier.equalsIgnoreCase("LX"))
      {
         return "LANDING CANCELLED";
      }
      else if (strCodeQualifier.equalsIgnoreCase("DV"))
      {
         return "DIVERSION";
      }
      return strDefaultText;
   }

   /**
    * Build Comments
    */
   private void buildComments()
   {
      // Without CityGroup no comments are built at all, even if Flight has Smoking or MessageText,
      // so m_comments stays null.
      if (getDataMap().isThere("CityGroup"))
      {

         // Find the number of comments
         DataList dlLegs = this.getDataMap().getAsDataList("CityGroup");
         int nbElement = dlLegs.getElementCount();
         int nbComment = 0;
         // This counting pass must use exactly the same conditions as the filling pass below. Any
         // difference leaves null slots or overruns the array.
         for (int loop = 0; loop < nbElement; loop++)
         {
            DataList dlInfos = dlLegs.getDataMapAt(loop).getAsDataList("CityInfo");
            if (dlInfos != null)
            {
               for (int i = 0; i < dlInfos.getElementCount(); i++)
               {
                  if (dlInfos.getDataMapAt(i).isThere("Text"))
                     nbComment++;
               }
            }
            DataList dlScheduledDeparture = dlLegs.getDataMapAt(loop).getAsDataList("ScheduledDeparture");
            if (dlScheduledDeparture != null)
            {
               int nbDeparture = dlScheduledDeparture.getElementCount();
               for (int departurePointer = 0; departurePointer < nbDeparture; departurePointer++)
               {
                  if (dlScheduledDeparture.getDataMapAt(departurePointer).isThere("Terminal"))
                     nbComment++;
               }
            }
            DataList dlScheduledArrival = dlLegs.getDataMapAt(loop).getAsDataList("ScheduledArrival");
            if (dlScheduledArrival != null)
            {
               int nbArrival = dlScheduledArrival.getElementCount();
               for (int arrivalPointer = 0; arrivalPointer < nbArrival; arrivalPointer++)
               {
                  if (dlScheduledArrival.getDataMapAt(arrivalPointer).isThere("Terminal"))
                     nbComment++;
               }
            }
         }
         boolean bSmokeMessage = false;
         boolean bTextMessage = false;
         if (getDataMap().isThere("Flight"))
         {
            bSmokeMessage = getDataMap().getDataMap("Flight").isThere("Smoking");
            bTextMessage = getDataMap().getDataMap("Flight").isThere("MessageText");
         }
         if (bSmokeMessage)
            nbComment++;
         if (bTextMessage)
            nbComment++;

         // When nothing qualifies, m_comments stays null rather than becoming an empty array.
         if (nbComment == 0)
            return;

         // Load comments
         this.m_comments = new CommentResponseImpl[nbComment];
         // Fill order is the smoking note, then MessageText, then for each leg its CityInfo texts,
         // departure terminals and arrival terminals. With Smoking "N", one CityInfo text and one
         // departure terminal, three comments result in that order.
         int commentIndex = 0;
         if (bSmokeMessage)
         {
            m_comments[commentIndex] = new CommentResponseImpl();
            // Concatenates the code and number without a separator, e.g. "XX123 - NON-SMOKING
            // FLIGHT". Any Smoking value other than "N" gives the smoking-area text.
            String strText = getAirlineCode() + getFlightNumber() + " - ";
            String smoke = getDataMap().getDataMap("Flight").getString("Smoking");
            if ("N".equalsIgnoreCase(smoke))
            {
               strText += "NON-SMOKING FLIGHT";
            }
            else
            {
               strText += "FLIGHT WITH SMOKING AREA";
            }
            m_comments[commentIndex].setText(strText);
            commentIndex++;
         }

         if (bTextMessage)
         {
            m_comments[commentIndex] = new CommentResponseImpl();
            String strMessage = getDataMap().getDataMap("Flight").getString("MessageText");
            m_comments[commentIndex].setText(strMessage);
            commentIndex++;
         }

         for (int i = 0; i < nbElement; i++)
         {
            DataList dlInfos = dlLegs.getDataMapAt(i).getAsDataList("CityInfo");
            if (dlInfos != null)
            {
               for (int infoIndex = 0; infoIndex < dlInfos.getElementCount(); infoIndex++)
               {
                  DataMap dmCityInfo = dlInfos.getDataMapAt(infoIndex);
                  if (dmCityInfo.isThere("Text"))
                  {
                     // Only CityInfo comments carry departure and arrival points; every other
                     // comment holds text alone.
                     m_comments[commentIndex] = new CommentResponseImpl();
                     m_comments[commentIndex].setDeparturePoint(dmCityInfo.getString("FromCity"));
                     m_comments[commentIndex].setArrivalPoint(dmCityInfo.getString("ToCity"));
                     m_comments[commentIndex].setText(dmCityInfo.getString("Text"));
                     commentIndex++;
                  }
               }
            }

            DataList dlScheduledDeparture = dlLegs.getDataMapAt(i).getAsDataList("ScheduledDeparture");
            if (dlScheduledDeparture != null)
            {
               int nbDeparture = dlScheduledDeparture.getElementCount();
               for (int departurePointer = 0; departurePointer < nbDeparture; departurePointer++)
               {
                  if (dlScheduledDeparture.getDataMapAt(departurePointer).isThere("Terminal"))
                  {
                     this.m_comments[commentIndex] = new CommentResponseImpl();
                     // The terminal value follows a fixed label containing two spaces.
                     this.m_comments[commentIndex].setText("DEPARTS TERMINAL  " + dlScheduledDeparture.getDataMapAt(departurePointer).getString("Terminal"));
                     commentIndex++;
                  }
               }
            }
            DataList dlScheduledArrival = dlLegs.getDataMapAt(i).getAsDataList("ScheduledArrival");
            if (dlScheduledArrival != null)
            {
               int nbArrival = dlScheduledArrival.getElementCount();
               for (int arrivalPointer = 0; arrivalPointer < nbArrival; arrivalPointer++)
               {
                  if (dlScheduledArrival.getDataMapAt(arrivalPointer).isThere("Terminal"))
                  {
                     this.m_comments[commentIndex] = new CommentResponseImpl();
                     this.m_comments[commentIndex].setText("ARRIVES TERMINAL  " + dlScheduledArrival.getDataMapAt(arrivalPointer).getString("Terminal"));
                     commentIndex++;
                  }
               }
            }
         }
      }
   }

   @Override
   public Boolean isSecuredFlight()
   {
      // m_securedFlight is not assigned anywhere in this class, so this returns null.
      return m_securedFlight;
   }
}
