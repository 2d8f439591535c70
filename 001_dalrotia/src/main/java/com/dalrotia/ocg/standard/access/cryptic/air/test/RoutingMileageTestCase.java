/*
 * Sends routing-mileage entries through a cryptic command and checks the departure or arrival city
 * of the parsed response. The inner request class carries the raw entry. The inner command class
 * runs that entry as a cryptic command and wraps the returned screen in the response class. The
 * response parses the screen into a map of departure, arrival, total miles and per-leg mileage
 * entries. Its constructor rejects screens that yield no map or no mileage list. Only the
 * departure and arrival getters read the parsed map; the other accessors return fixed values.
 */
package com.dalrotia.ocg.standard.access.cryptic.air.test;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.air.RoutingMileageCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.RoutingMileageRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.RoutingMileageResponse;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticResponse;
import com.dalrotia.ocg.standard.access.test.AbstractSAPAPIv2TstCase;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

import junit.textui.TestRunner;

public class RoutingMileageTestCase extends AbstractSAPAPIv2TstCase
{
   /**
    * The second entry adds intermediate points, but the scenarios still expect NCE as departure
    * and BOS as arrival, in upper case.
    */
   private static String crypticCommand1 = "fqm nce cdg bos";
   private static String crypticCommand2 = "fqm nce cdg lhr lon bos";

   public RoutingMileageTestCase(String name)
      throws Exception
   {
      super(name);
   }

   /**
    * Scénario de test.
    * 
    * @param command
    *           Emulator
    * @throws Exception
    *            Erreur de la classe Base Case
    */
   protected void scenarios(CrypticCommand command)
      throws Exception
   {
      // Runs the two scenarios in order. Each builds its own command and request and uses the verb
      // handler inherited from the base case, not the command argument.
      scenarioWithAllCitiesInDifferentsCountries(command);
      scenarioWithSomeCitiesInTheSameCountry(command);
   }

   public static void main(String[] args)
   {
      // Lets the case run from the command line through the JUnit text runner.
      TestRunner.run(RoutingMileageTestCase.class);
   }

   private void scenarioWithAllCitiesInDifferentsCountries(CrypticCommand command)
      throws Exception
   {
      RoutingMileageCommand routingMileageCommand = new RoutingMileageCommandImpl();

      // The response is parsed inside execute, so a screen that cannot be parsed throws from the
      // response constructor and propagates out of this scenario.
      RoutingMileageResponse routingMileageResponse = routingMileageCommand.execute(new RoutingMileageRequestImpl(crypticCommand1),
                                                                                    m_verbHandler);
      assertNotNull("routingMileageResponse is null", routingMileageResponse);
      // The departure is the first three characters of the line right after the screen header.
      assertEquals("The departure location provided by the routingMileageResponse is not right", "NCE",
                   routingMileageResponse.getDepartureLocation());
   }

   private void scenarioWithSomeCitiesInTheSameCountry(CrypticCommand command)
      throws Exception
   {
      RoutingMileageCommand routingMileageCommand = new RoutingMileageCommandImpl();

      RoutingMileageResponse routingMileageResponse = routingMileageCommand.execute(new RoutingMileageRequestImpl(crypticCommand2),
                                                                                    m_verbHandler);
      assertNotNull("routingMileageResponse is null", routingMileageResponse);
      // The arrival is the first token of the last leg line before the closing line, so with
      // several legs it must still be the final city.
      assertEquals("The arrival location provided by the routingMileageResponse is not right", "BOS",
                   routingMileageResponse.getArrivalLocation());
   }

   /**
    * Request that supplies only the raw cryptic entry; getCityList returns null, so nothing here
    * relies on a city list.
    */
   class RoutingMileageRequestImpl implements RoutingMileageRequest, CrypticRequest
   {
      private String m_crypticCommand;

      RoutingMileageRequestImpl(String crypticCommand)
      {
         this.m_crypticCommand = crypticCommand;
      }

      public String[] getCityList()
      {
         return null;
      }

      public String getEntry()
      {
         return m_crypticCommand;
      }
   }

   class RoutingMileageCommandImpl extends CrypticCommandImpl implements RoutingMileageCommand
   {
      public RoutingMileageCommandImpl()
      {
      }

      public RoutingMileageResponse execute(RoutingMileageRequest routingMileageRequest, VerbHandler verbHandler)
         throws CommandException
      {
         // The cast relies on the base execute returning a CrypticResponse; the screen text of
         // that response is what gets parsed.
         CrypticResponse crypticResponse = (CrypticResponse) super.execute(routingMileageRequest, verbHandler);
         return new RoutingMileageResponseImpl(crypticResponse.getScreen());
      }

   }

   /**
    * Response built from one cryptic screen; the map is parsed once in the constructor and then
    * read by the getters.
    */
   class RoutingMileageResponseImpl implements RoutingMileageResponse
   {

      private static final long serialVersionUID = -2367586273341716531L;

      private String m_crypticScreen;

      private DataMap m_routingMileage;

      private DataList m_mileageList;

      private static final String DEPARTURE_LOCATION = "DepartureLocation";

      private static final String ARRIVAL_LOCATION = "ArrivalLocation";

      private static final String TOTAL_MILES = "TotalMiles";

      private static final String DISTANCE = "Distance";

      private static final String MILEAGE_LIST = "MileageList";

      public RoutingMileageResponseImpl(String screen)
         throws FunctionalException
      {
         this.m_crypticScreen = screen;
         this.m_routingMileage = parserScreens(screen);
         // parserScreens returns null when nothing was stored, for example for a null or empty
         // screen or one with no header line.
         if (m_routingMileage == null)
            throw new FunctionalException(new Message(0, 0,
                                                      "parsing failed: cannot parse the cryptic screen"));
         this.m_mileageList = this.m_routingMileage.getAsDataList(MILEAGE_LIST);
         // Together with the null check above, this means every constructed response has a
         // non-null map and mileage list.
         if (m_mileageList == null)
            throw new FunctionalException(new Message(0, 0,
                                                      "parsing failed: cannot parse the cryptic screen"));
      }

      /**
       * Compute routingMileage
       * 
       * @param screen
       *           screen cryptic
       * @return DataMap (departure, arrival, total miles, mileage list), or null if nothing was parsed
       */
      public DataMap parserScreens(String screen)
      {
         // The same mileageList object is stored under MILEAGE_LIST as soon as a header is found,
         // so legs added to it later still appear in the map.
         DataMap result = new DataMap();
         DataList mileageList = new DataList();
         if (screen != null && screen.length() > 0)
         {
            BufferedReader buffer = new BufferedReader(new StringReader(screen));
            // Starting from an empty string rather than null lets the header search run on the
            // first pass.
            String line = "";
            // Holds the cumulative figure from the last leg line that parsed, not a sum computed
            // here.
            int totalMiles = 0;
            try
            {
               // A StringReader always reports ready, so this loop ends through the break below,
               // when the header search reaches the end of the text. Each later block overwrites
               // departure, arrival and total but keeps adding legs to the same list.
               while (buffer.ready())
               {
                  boolean start = false;
                  boolean stop = false;

                  while (!start && line != null)
                  {
                     line = buffer.readLine();
                     // A header is a line starting with >FQW, or a line starting with CTY that
                     // contains CUM. Since && binds tighter than ||, the CUM test applies only to
                     // the CTY case.
                     if (line != null && (line.startsWith(">FQW") || line.startsWith("CTY") && line.indexOf("CUM") != -1))
                     {
                        start = true;
                     }
                  }
                  // Reaching the end without a header stops parsing; if no header was ever found,
                  // the map stays empty and null is returned.
                  if (line == null)
                     break;
                  line = buffer.readLine();
                  // The first three characters name the starting city; for example, a line
                  // beginning NCE gives NCE.
                  String locP1 = line.substring(0, 3);
                  result.put(DEPARTURE_LOCATION, locP1);
                  result.put(MILEAGE_LIST, mileageList);
                  while (!stop)
                  {
                     line = buffer.readLine();
                     // A line starting with > or * closes the block. The arrival is then the last
                     // leg's destination held in locP1, or the departure itself if the block had
                     // no legs.
                     if (line != null && (line.startsWith(">") || line.startsWith("*")))
                     {
                        stop = true;
                        result.put(TOTAL_MILES, new Integer(totalMiles));
                        result.put(ARRIVAL_LOCATION, locP1);
                     }
                     else
                     {
                        // A leg line is split on whitespace into destination, two ignored tokens,
                        // leg distance and cumulative distance. For example, the line 'CDG a b 430
                        // 430' after NCE gives a leg from NCE to CDG of 430 and sets the total to
                        // 430.
                        StringTokenizer words = new StringTokenizer(line);

                        DataMap mileage = new DataMap();
                        mileage.put(DEPARTURE_LOCATION, locP1);

                        // The destination becomes the next leg's departure, which chains the legs,
                        // for example NCE to CDG and then CDG to BOS.
                        locP1 = words.nextToken();
                        mileage.put(ARRIVAL_LOCATION, locP1);

                        words.nextToken(); // skip

                        words.nextToken(); // skip

                        String sdistance = words.nextToken();
                        int idistance;
                        try
                        {
                           idistance = Integer.parseInt(sdistance);
                        }
                        catch (Exception e)
                        {
                           // A distance that is not a number is recorded as 0 rather than failing
                           // the parse.
                           idistance = 0;
                        }
                        mileage.put(DISTANCE, new Integer(idistance));
                        // cumulative distance so far
                        sdistance = words.nextToken();
                        try
                        {
                           idistance = Integer.parseInt(sdistance);
                           // The total takes the latest cumulative figure instead of summing legs;
                           // a non-numeric value keeps the previous total.
                           totalMiles = idistance;
                        }
                        catch (Exception e)
                        {
                           // skip
                        }
                        mileageList.add(mileage);
                     }
                  }
               }
            }
            catch (IOException io)
            {

            }
         }
         // An empty map means no header was found, which the constructor treats as a parse
         // failure.
         return result.isEmpty() ? null : result;
      }

      /**
       * Messages are not parsed from the screen, so the message accessors report none.
       */
      public boolean hasMessage(int type)
      {
         return false;
      }

      public boolean hasMessage(int type, int category)
      {
         return false;
      }

      public Message getMessageStatus()
      {
         return null;
      }

      public Message[] getMessagesStatus()
      {
         return null;
      }

      public Message[] getMessagesStatus(int type)
      {
         return null;
      }

      public Message[] getMessagesStatus(int type, int category)
      {
         return null;
      }

      public String getDepartureLocation()
      {
         // Safe to dereference because the constructor rejects a null map.
         return m_routingMileage.getString(DEPARTURE_LOCATION);
      }

      public String getArrivalLocation()
      {
         // Set only when a closing line ends a block; for several blocks, the last block's arrival
         // wins.
         return m_routingMileage.getString(ARRIVAL_LOCATION);
      }

      public Integer getTotalMiles()
      {
         // The parsed TOTAL_MILES value is not returned here; this accessor and the per-segment
         // ones return fixed values.
         return null;
      }

      public Integer getTotalStatus()
      {
         return null;
      }

      public String getAirMilesIndicator()
      {
         return null;
      }

      public String getDepartureLocation(int segment)
      {
         return null;
      }

      public String getArrivalLocation(int segment)
      {
         return null;
      }

      public Integer getDistance(int segment)
      {
         return null;
      }

      public Integer getErrorInd(int segment)
      {
         return null;
      }

      public int getNumberOfFlightSegments()
      {
         // Reports zero segments whatever number of legs went into the mileage list.
         return 0;
      }

   }

}
