package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;
import javax.ejb.Handle;

/**
 * Defines the local interface for the session bean TravelShopperBean.
 */
public interface TravelShopperLocal extends EJBLocalObject
{
  /**
   * <b>getLowFareSearchResults</b>. <br>
   * <dl>
   * <dt><b>Function :</b></dt>
   * <dd>This method is invoked from PresentationLayer when user requests LFS. This method is responsible for getting
   * Master Pricer Results and internally sets the search Recommendations into session. It should accept the Availability
   * Request from front end and should pass it on to FareDrivenRules Engineering and should return the same response
   * back to client.</dd>
   * <br>
   * <dt><b>Data Used :</b></dt>
   * <dd>dmrLowFareSearch : <table border='1' width='80%' align='left'>
   * <tr>
   * <th>KEY</th>
   * <th>MANDATORY</th>
   * <th>DESCRIPTION</th>
   * </tr>
   * <tr>
   * <td>TRIP_TYPE</td>
   * <td>YES</td>
   * <td>Trip code such as ROUND_TRIP</td>
   * </tr>
   * <tr>
   * <td>ROUTING_TYPE</td>
   * <td>YES</td>
   * <td>Routing type such as OPEN_JAW</td>
   * </tr>
   * <tr>
   * <td>LIST_TRAVELLER</td>
   * <td>YES</td>
   * <td>DataList of traveller DataMap</td>
   * </tr>
   * Each TRAVELLER DataMap should contain 4 keys :
   * <tr>
   * <td>GROUP</td>
   * <td>&nbsp;</td>
   * <td>Integer, traveller group number</td>
   * </tr>
   * <tr>
   * <td>RFIC</td>
   * <td>&nbsp;</td>
   * <td>String, traveller RFIC</td>
   * </tr>
   * <tr>
   * <td>TRAVELLER_TYPE</td>
   * <td>&nbsp;</td>
   * <td>DataMap contains a sub key {@link ITravelShopper#CODE} whose value is a String representing traveller type
   * code</td>
   * </tr>
   * <tr>
   * <td>NBR</td>
   * <td>&nbsp;</td>
   * <td>Integer, unit number of this traveller</td>
   * </tr>
   * <tr>
   * <td>LIST_TRAVELLER_SSR_REFERENCE</td>
   * <td>&nbsp;</td>
   * <td>DataList contains all SSR items, can be omitted/null</td>
   * </tr>
   * <tr>
   * <td>LIST_INBOUND_FLIGHT_REFERENCE</td>
   * <td>&nbsp;</td>
   * <td>DataList contains all flight numbers contained by this traveler's inbound flight groups. If empty, should
   * contain an element with String value "any"</td>
   * </tr>
   * <tr>
   * <td>LIST_OUTBOUND_FLIGHT_REFERENCE</td>
   * <td>&nbsp;</td>
   * <td>DataList contains all flight numbers contained by this traveler's outbound flight groups. If empty, should
   * contain an element with String value "any"</td>
   * </tr>
   * <tr>
   * <td>INBOUND_FARE_OPTION_TYPE</td>
   * <td>&nbsp;</td>
   * <td>String, one of the values of {@link FareRuleServiceConstants#FARE_OPTION_TYPE}, indicates whether the flexibility
   * of the inbound fares are based on origin, destination or airport.</td>
   * </tr>
   * <tr>
   * <td>OUTBOUND_FARE_OPTION_TYPE</td>
   * <td>&nbsp;</td>
   * <td>String, one of the values of {@link FareRuleServiceConstants#FARE_OPTION_TYPE}, indicates whether the flexibility
   * of the outbound fares are based on origin, destination or airport.</td>
   * </tr>
   * <tr>
   * <td>INBOUND_FARE_OPTION_CODE</td>
   * <td>&nbsp;</td>
   * <td>String, one of the values of {@link ITravelShopper#FARE_OPTION_CODE}, indicates the flexibility of the inbound
   * fares, for example, "I", "E", "B"</td>
   * </tr>
   * <tr>
   * <td>OUTBOUND_FARE_OPTION_CODE</td>
   * <td>&nbsp;</td>
   * <td>String, one of the values of {@link ITravelShopper#FARE_OPTION_CODE}, indicates the flexibility of the outbound
   * fares, for example, "I", "E", "B"</td>
   * </tr>
   * </table> <br>
   * LIST_FB_DETAIL <table border='1' width='80%' align='left'>
   * <tr>
   * <th>KEY</th>
   * <th>MANDATORY</th>
   * <th>DESCRIPTION</th>
   * </tr>
   * <tr>
   * <td>FLIGHT_STRING</td>
   * <td>YES</td>
   * <td>String representation of flight reference numbers in the following format:[1=2=3,4=6=8]<br>
   * each flight group is separated by a comma, and each flight reference number is between a "=".</td>
   * </tr>
   * <tr>
   * <td>FARE_BASIS_LIST</td>
   * <td>YES</td>
   * <td>String representation of a list of fare basis.[Y,S,M]<br>
   * Each fare basis is separated by a comma</td>
   * </tr>
   * <tr>
   * <td>NIGHT_FLIGHT_STRING</td>
   * <td>NO</td>
   * <td>String representation of night flight in the following format: [1,2]<br>
   * each night flight reference number is separated by a comma.</td>
   * </tr>
   * <tr>
   * <td>WEEK_END_STRING</td>
   * <td>NO</td>
   * <td>String representation of week-end flight in the following format: [2,3]<br>
   * each week-end flight reference number is separated by a comma.</td>
   * </tr>
   * </table></dd>
   * <br>
   * </dl>
   * 
   * @param request :
   *            An parameter of TravelRequest consists in a DataMap. dmrLowFareSearch
   * @param dmDisplayOption :
   *            <table border='1' width='80%' align='left'>
   *            <tr>
   *            <th>Key</th>
   *            <th>MANDATORY</th>
   *            <th>DESCRIPTION</th>
   *            </tr>
   *            <tr>
   *            <td>MAX_RECOMMENDATION</td>
   *            <td>YES</td>
   *            <td>Integer indicates the max number of recommendation in the result</td>
   *            </tr>
   *            <tr>
   *            <td>MAX_CONNECTION</td>
   *            <td>YES</td>
   *            <td>Integer indicates the max connection number among all flights of all recommendations</td>
   *            </tr>
   *            <tr>
   *            <td>DISPLAY_AIRLINE</td>
   *            <td>NO</td>
   *            <td>String that contains airline code which will be shown in the result, separated by slash ("/"). For
   *            example, "UA/LH". The airline string is case insensitive.</td>
   *            </tr>
   *            <tr>
   *            <td>MAX_PRICE</td>
   *            <td>NO</td>
   *            <td>Float indicates the lowest price of the result</td>
   *            </tr>
   *            <tr>
   *            <td>DISPLAY_CABIN_CODE</td>
   *            <td>NO</td>
   *            <td>CabinCode such as "E" or "B"</td>
   *            </tr>
   *            <tr>
   *            <td>TRANSPORT_TYPE_SUPPLIER</td>
   *            <td>NO</td>
   *            <td>String indicates the means of transport for this requested search such as air (default) or rail</td>
   *            </tr>
   *            <tr>
   *            <td>CABIN_CODE</td>
   *            <td>NO</td>
   *            <td>String indicates the specified cabin</td>
   *            </tr>
   *            <tr>
   *            <td>AIRLINE_PREFERENCE</td>
   *            <td>NO</td>
   *            <td>A DataList containing DataMap of the specified airline preferences. Each DataMap contains: <br/>
   *            <table border='1' width='80%' align='left'>
   *            <tr>
   *            <th>Key</th>
   *            <th>MANDATORY</th>
   *            <th>DESCRIPTION</th>
   *            </tr>
   *            <tr>
   *            <td>AIRLINE</td>
   *            <td>NO</td>
   *            <td>String indicates two letters airline code</td>
   *            </tr>
   *            <tr>
   *            <td>PREFERENCE_REASON</td>
   *            <td>NO</td>
   *            <td>String indicates the preference reason which is valid value: A (Airline Plan), C (Corporate Plan), F
   *            (Frequent Flyer Plan)</td>
   *            </tr>
   *            <tr>
   *            <td>STATUS</td>
   *            <td>NO</td>
   *            <td>String indicates the preference status which is valid value: N(Non-agreed), O(Plan), V(Preference),
   *            A(Value Preference)</td>
   *            </tr>
   *            <tr>
   *            <td>FLIGHT_PREFERENCE</td>
   *            <td>NO</td>
   *            <td>String indicates the flight number or the serie of flight number</td>
   *            </tr>
   *            </table></td>
   *            </tr>
   *            <tr>
   *            <td>GIVE_REASON_NO_RECO</td>
   *            <td>NO</td>
   *            <td>Boolean indicates if we should display reason when no reco</td>
   *            </tr>
   *            </table>
   * @param displayRule :
   *            display rule instance
   * @param siteContext
   *            :
   *            <table border='1' width='80%' align='left'>
   *            <tr>
   *            <th>Value In SiteContext</th>
   *            <th>Type</th>
   *            <th>description</th>
   *            </tr>
   *            <tr>
   *            <td>SITE_POINT_OF_SALE</td>
   *            <td>String</td>
   *            <td>String indicates the point of sale for this installation</td>
   *            </tr>
   *            <tr>
   *            <td>SITE_AIRLINE_CODE</td>
   *            <td>String</td>
   *            <td>String indicates the airline code for this installation</td>
   *            </tr>
   *            </table>
   * @param ejbHandle
   *            : ejb handle obtained from the TravelShopper EJB
   * @return dmrLowFareSearchResult :
   *         <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>Key</th>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>LIST_RECOMMENDATION</td>
   *         <td>YES</td>
   *         <td>DataList list of recommendations. When there is no reco, the list exists anyway. Each Recommendation
   *         DataMap contains (at least) 5 keys below:
   *         <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>Key</th>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>RECO_ID</td>
   *         <td>YES</td>
   *         <td>Recommendation id, String</td>
   *         </tr>
   *         <tr>
   *         <td>FARE_FAMILY_ID</td>
   *         <td>&nbsp;</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>IATA_COMMISSION_PERCENTAGE</td>
   *         <td>&nbsp;</td>
   *         <td>String, represent a<br>
   *         float value of the commission percentage</td>
   *         </tr>
   *         <tr>
   *         <td>LIST_APPLICATION_ERROR</td>
   *         <td>&nbsp;</td>
   *         <td>DataList of ApplicationError element map</td>
   *         </tr>
   *         <tr>
   *         <td>LIST_TRIP_PRICE</td>
   *         <td>&nbsp;</td>
   *         <td>DataList of TripPrice DataMap. each DataMap contains (at least) these 5 keys:
   *         <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>Key</th>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>STATUS_CODE</td>
   *         <td>YES</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>CABIN_CODE</td>
   *         <td>&nbsp;</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>CURRENCY_CODE</td>
   *         <td>&nbsp;</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>AMOUNT</td>
   *         <td>&nbsp;</td>
   *         <td>String, represent float value of the amount</td>
   *         </tr>
   *         <tr>
   *         <td>TAXES</td>
   *         <td>&nbsp;</td>
   *         <td>String, represent float value of the taxes amount</td>
   *         </tr>
   *         </table></td>
   *         </tr>
   *         <tr>
   *         <td>LIST_AIR_SEGMENT_RECOMMENDATION</td>
   *         <td>YES</td>
   *         <td>DataList of AirSegmentRecommendation map, each DataMap contains (at least) these 7 keys:
   *         <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>Key</th>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>FLIGHT_RPH</td>
   *         <td>YES</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>SEGMENT_NUMBER</td>
   *         <td>&nbsp;</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>LIST_FREE_BAGGAGE_INFO</td>
   *         <td>&nbsp;</td>
   *         <td>DataList</td>
   *         </tr>
   *         <tr>
   *         <td>CANCELLATION_FEE</td>
   *         <td>&nbsp;</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>CHANGE_FEE</td>
   *         <td>&nbsp;</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>IS_REFUNDABLE</td>
   *         <td>&nbsp;</td>
   *         <td>String</td>
   *         </tr>
   *         <tr>
   *         <td>LIST_FARE_CONSTRAINTS</td>
   *         <td>&nbsp;</td>
   *         <td>DataList</td>
   *         </tr>
   *         </table></td>
   *         </tr>
   *         <tr>
   *         <td>LIST_MESSAGE</td>
   *         <td>&nbsp;</td>
   *         <td>DataList of Message map, each map contains STATUS_CODE and MESSAGE</td>
   *         </tr>
   *         </table> <br/>
   *         TX_STATUS <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>YES</td>
   *         <td>String indicates the transaction status such as SUCCESS/FAILURE/SYSTEM_FAILURE/PARTIAL_SUCCESS</td>
   *         </tr>
   *         </table></td>
   *         </tr>
   *         </table> <br/>
   *         WEBFARES_INFO <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>YES</td>
   *         <td>DataMap indicates the information related with Webfares</td>
   *         </tr>
   *         </table> <br/>
   *         LIST_CHARACTERISTIC <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>YES</td>
   *         <td>DataList indicates a list of characteristics, such as DISPLAY_CARBON_EMISSIONS</td>
   *         </tr>
   *         </table></td>
   *         </tr>
   *         </tr>
   */

  DataMap getLowFareSearchResults(DataMap request, DataMap dmDisplayOption, String displayRule, SiteContext siteContext,
      Handle ejbHandle);

  /**
   * Runs a Master Pricer search on the converted request.
   * 
   * @param request
   * @param siteContext
   * @return the search result
   */
  DataMap getNewLowFareSearchResults(DataMap request, SiteContext siteContext);

  /**
   * Starts the WebFares search on the first call, then returns its results on the following calls until the search
   * time limit is reached.
   * 
   * @param request
   * @param siteContext
   * @return the WebFares result
   */
  DataMap getWebFaresResults(DataMap request, SiteContext siteContext);

  /**
   * Cleans the various items (dictionary, transport manager) that contain WebFares Recommendations and their processing information.
   * 
   * @param cleanDictionary
   */
  void cleanWebFaresResults(boolean cleanDictionary);

  /**
   * Method processAvailThenFare
   * 
   * @param request
   * @param siteContext
   * @return DataMap
   */
  DataMap processAvailThenFare(DataMap request, SiteContext siteContext);

  /**
   * Gets the fare review of a recommendation.
   * 
   * @param request
   * @param siteContext
   * @return the fare review result
   */
  DataMap getFareReview(DataMap request, SiteContext siteContext);

  /**
   * Removes the reference of some internal variable in EJB. See TravelShopperBean.clean_ejb()
   * 
   */
  void clean_ejb() throws TravelShopperException;

}
