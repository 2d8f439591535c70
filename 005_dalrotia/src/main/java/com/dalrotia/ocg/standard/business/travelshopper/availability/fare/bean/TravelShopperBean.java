package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.ListMessageDataMap;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.MasterPricerProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.NoRecommendationService;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.ProcessRulesDrivenAvailThenFare;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.WebFareProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode.Decoder;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.factory.TransportManagerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.farereview.FareReview;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport.AbstractTransportManager;
import com.dalrotia.ocg.standard.business.travelshopper.framework.DebugUtil;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.TStoLFSInPolicyInputConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.Handle;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * TravelShopperBean ---Session Bean Manages the list of Available flights When fired, will create a new travel
 * recommendation for the current client.
 * 
 */

public class TravelShopperBean implements SessionBean
{
  /**
   * SessionBean is Serializable, so a fixed id keeps the serialized form of this state stable.
   */
  private static final long serialVersionUID = -4422857631799624673L;
  private static Logger s_logger = LoggerFactory.getLogger(TravelShopperBean.class);
  /*
   * For every request to master pricer EJB, there will be a unique Handle, that points to the same EJB this handle will be helpful for
   * further complex search like simple avail request etc...
   */
  protected HashMap m_productEJBHandle = null;

  protected SessionContext m_sessionContext = null;

  /**
   * Taken from the first successful low fare search only and kept until clean_ejb; later searches
   * do not replace it. It is passed into the WebFares request.
   */
  private DataMap m_lowFareSearchCurrency = null;

  /* Container for Web Fares recommendations */
  private DataList m_webFaresReco = null;

  /**
   * Travellers of the request that started the current WebFares search, stored as given;
   * getFareReview passes them on.
   */
  private DataList m_requestedTravellers = null;

  /**
   * Becomes true once any call of the current WebFares search returns recommendations; while true,
   * no 'No Recommendation' message is added when polling stops.
   */
  private boolean m_hasWebFaresResults = false;

  /**
   * Shared by the low fare search, WebFares decoding and getFareReview. reset() drops it, so every
   * low fare search starts with an empty one.
   */
  private DictionaryList m_dictionary = null;

  /**
   * Null means the next getWebFaresResults call launches a new search; otherwise that call polls
   * the running one.
   */
  private WebFareProcess m_webFaresProcess = null;

  /**
   * Used when SITE_WEBFARES_SEARCHTIMEL is absent or not an integer.
   */
  private static final int WEBFARES_SEARCH_TIME_LIMIT_DEFAULT = 90; // 90 secondes.

  /**
   * Launch time of the WebFares search in milliseconds; the time limit is measured from here.
   */
  private long m_timeOfFirstWebFareSearch = 0;

  /**
   * Float.MAX_VALUE means no price seen yet, and any positive price replaces it. Before any
   * successful search this value itself goes into the WebFares request.
   */
  private float m_lowestPrice = Float.MAX_VALUE; //lowest Price. Initialized at the highest value possible, to be
                                                 // safe!

  /*
   * default constructor
   */
  public TravelShopperBean()
  {

  }

  /**
   * The lifecycle callbacks do nothing; session state is cleared only by reset,
   * cleanWebFaresResults and clean_ejb.
   */
  public void ejbCreate()
  {

  }

  public void ejbRemove()
  {

  }

  public void ejbActivate()
  {

  }

  public void ejbPassivate()
  {

  }

  /*
   * Stores the session context of this bean.
   * 
   * @param sessionContext The session context to be set on the bean
   */
  public void setSessionContext(SessionContext sessionContext)
  {
    m_sessionContext = sessionContext;
  }

  /**
   * For every request {@link TravelShopperBean#getLowFareSearchResults(DataMap, DataMap, String, SiteContext, Handle)},
   * this method should be called before hand.
   */
  protected void reset()
  {
    // The dictionary is emptied in place before the reference is dropped.
    if (null != m_dictionary)
    {
      m_dictionary.reset();
      m_dictionary = null;
    }

    // reset() leaves the lowest price, currency, WebFares recommendations, travellers and launch
    // time alone, so they carry over into later calls until clean_ejb or a new WebFares search.
    // Nulling the process makes the next WebFares call launch a new search.
    m_hasWebFaresResults = false;
    m_webFaresProcess = null;

    if (null != this.m_productEJBHandle)
    {
      // After this, only the handle added by the current call is in the map.
      m_productEJBHandle.clear();
      m_productEJBHandle = null;
    }
  }

  /**
   * <b>addProductEJBHandle</b>. <br>
   * <dl>
   * <dt><b>Function :</b></dt>
   * <dd>add the <code>ejbHandle</code> to <code>m_productEJBHandle</code>.</dd>
   * <br>
   * </dl>
   * 
   * @param strProduct :
   *            product type. such as MASTER_PRICER
   * @param ejbHandle :
   *            <code>Handle</code>
   */
  protected void addProductEJBHandle(String strProduct, Handle ejbHandle)
  {
    // The map is created lazily because reset() nulls it; a repeated product key replaces the
    // earlier handle.
    if (m_productEJBHandle == null)
      m_productEJBHandle = new HashMap();

    m_productEJBHandle.put(strProduct, ejbHandle);
  }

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
   * <td>DataList contains all flight numbers contained by this traveler's inbound flight groups. If empty, should contain
   * an element with String value "any"</td>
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
   * @param siteContext:
   *            site context instance
   * @param ejbHandle :
   *            ejb handle obtained from the TravelShopper EJB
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
  public DataMap getLowFareSearchResults(DataMap request, DataMap dmDisplayOption, String displayRule, SiteContext siteContext,
      Handle ejbHandle)
  {

    s_logger.info("getLowFareSearchResults(DataMap request, String displayRule, SiteContext siteContext)");
    if (s_logger.isInfoEnabled())
    {
      s_logger.info("TravelShopperFareDriven EJB input (LFS call) : " + request);
    }

    DataMap output;

    long start = System.currentTimeMillis();

    try
    {
      // reset() must run before the handle is added, because it nulls the handle map; in the other
      // order the handle would be lost.
      this.reset();
      this.addProductEJBHandle("MASTER_PRICER", ejbHandle);

      // The caller's request is changed in place. The loop runs backwards so a removal does not
      // shift entries not yet visited. A null list skips the filter.
      DataList travellers = request.getDataList("LIST_TRAVELLER");
      if (travellers != null)
      {
        // remove any traveler without specified traveler code
        for (int i = travellers.size() - 1; i >= 0; i--)
        {
          String type = travellers.getDataMapAt(i).getDataMap("TRAVELLER_TYPE").getString("CODE");
          if (type.length() == 0)
          {
            travellers.remove(i);
          }
        }
      }

      // reset() has just nulled the field, so a new dictionary is created here on every call.
      if (null == m_dictionary)
      { // reuse dictionary
        m_dictionary = new DictionaryList();
      }

      // allocate transport manager.
      AbstractTransportManager transportManager = new TransportManagerFactory().createTransportManager(dmDisplayOption);

      // The handle map holds only the MASTER_PRICER handle added above.
      output = transportManager.process(request, displayRule, siteContext, m_dictionary, m_productEJBHandle);
      // This overwrites LIST_TRAVELLER and TRIP_TYPE in the result with the already filtered
      // travellers and the request's trip type.
      output.putAll(getNoneRecommendationData(request));

      // On any status other than SUCCESS, or none, the currency and lowest price stay as they
      // were.
      String status = output.getString("TX_STATUS");
      if (status != null && status.equals("SUCCESS"))
      {
        if (null == m_lowFareSearchCurrency)
        { // reuse currency object
          m_lowFareSearchCurrency = transportManager.getLowFareSearchCurrency();
        }

        // updateLowestPrice reads LIST_RECOMMENDATION without a null check, so it is called only
        // when the key is there.
        if (output.isThere("LIST_RECOMMENDATION"))
        {
          this.updateLowestPrice(output);
        }
      }

      if (s_logger.isInfoEnabled())
      {
        s_logger.info("TravelShopperFareDriven EJB output : " + output);
      }
    }
    catch (Exception e)
    {
      // Any exception, runtime ones included, becomes the generic error map. The reset done above
      // stays in effect.
      s_logger.error("Exception occurs in TravelShopperFareDrivenBean.getLowFareSearchResults()", e);
      output = new ListMessageDataMap(siteContext, 4000).getDataMap();
    }

    long end = System.currentTimeMillis();

    if (s_logger.isDebugEnabled())
    {
      s_logger.debug("TravelShopper EJB processing time: " + (end - start) + "ms.");

      // The bean is measured only at debug level.
      int size = DebugUtil.getSerializationSize(this);

      s_logger.debug("TravelShopper EJB Context size: " + size + " bytes.");

    }

    return output;
  }

  /**
   * Runs a Master Pricer search on the converted request and updates the lowest price found.
   * 
   * @param request
   * @param siteContext
   * @return the search result, or a generic error message map
   */
  public DataMap getNewLowFareSearchResults(DataMap request, SiteContext siteContext)
  {
    DataMap output;
    try
    {
      // Unlike getLowFareSearchResults, there is no reset here. The dictionary is replaced
      // unconditionally, and the handle map from the last low fare search is reused; before any
      // such search it is null.
      m_dictionary = new DictionaryList();

      MasterPricerProcess process = new MasterPricerProcess();
      process.setProductEJBHandle(m_productEJBHandle);

      TStoLFSInPolicyInputConverter converter = new TStoLFSInPolicyInputConverter();
      DataMap LFSInput = converter.convert(request);

      DataMap input = process.buildLowFareSearchInput(LFSInput, siteContext);

      output = process.execute(input, m_dictionary, siteContext);

      String status = output.getString("TX_STATUS");

      if (status != null && status.equals("SUCCESS"))
      {
        if (output.isThere("LIST_RECOMMENDATION"))
        {
          this.updateLowestPrice(output);
        }
      }
    }
    catch (com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException e)
    {
      // Only TravelShopperException is turned into the error map; other exceptions reach the
      // caller. The currency is never updated on this path.
      output = new ListMessageDataMap(siteContext, 4000).getDataMap();
    }

    return output;
  }

  /**
   * Puts DM<LIST_TRAVELLER>(The traveler in the request with out the traveler with traveler code as empty string. Puts
   * request.getString("TRIP_TYPE") into output.
   * 
   * @param dmResult
   * @return DataMap
   */
  private DataMap getNoneRecommendationData(DataMap dmResult)
  {
    // Reads the request, not the result. Travellers with an empty type code are left out, a null
    // list gives an empty list, and TRIP_TYPE is copied even when null.
    DataMap dmOut = new DataMap();

    DataList inputTravellerList = dmResult.getAsDataList("LIST_TRAVELLER");
    DataList outputTravellerList = new DataList();
    if (null != inputTravellerList)
    {
      Iterator it = inputTravellerList.iterator();
      while (it.hasNext())
      {
        DataMap traveller = (DataMap) it.next();
        String travellerType = traveller.getDataMap("TRAVELLER_TYPE").getString("CODE");
        if (travellerType.length() != 0)
        {
          outputTravellerList.add(traveller);
        }
      }
    }
    dmOut.put("LIST_TRAVELLER", outputTravellerList);
    dmOut.put("TRIP_TYPE", dmResult.getString("TRIP_TYPE"));

    return dmOut;
  }

  /**
   * The first call launches an asynchronous search, and each later call polls it until the time
   * limit. After the limit, a synthetic result with STOP_POLLING is returned without calling the
   * EJB.
   */
  public DataMap getWebFaresResults(DataMap request, SiteContext siteContext)
  {
    s_logger.info("getWebFaresResults(DataMap request, SiteContext siteContext)");
    if (s_logger.isInfoEnabled())
    {
      s_logger.info("TravelShopperFareDriven EJB input (WebFares call) : " + request);
    }

    DataMap webFaresEjbOutput = null;
    try
    {
      if (m_webFaresProcess == null)
      { // First Time called for this session.
        m_webFaresProcess = new WebFareProcess();
        m_webFaresProcess.initialize(siteContext);

        // Earlier WebFares results are dropped so the recommendations of two searches are not
        // mixed.
        m_hasWebFaresResults = false;
        m_webFaresReco = null;
        m_requestedTravellers = request.getDataList("LIST_TRAVELLER");

        // The currency and lowest price come from earlier low fare searches; without a successful
        // one they are null and Float.MAX_VALUE.
        DataMap webFaresEjbInput = m_webFaresProcess.buildWebFaresSearchRequest(request, m_lowFareSearchCurrency, new Float(
            m_lowestPrice), siteContext);

        if (null == m_dictionary)
        { // reuse dictionary
          m_dictionary = new DictionaryList();
        }
        // Stamped just before launch so that the limit counts from the launch itself.
        m_timeOfFirstWebFareSearch = System.currentTimeMillis();
        webFaresEjbOutput = m_webFaresProcess.executeAsynchronousSearch(webFaresEjbInput, m_dictionary, siteContext);
      }
      else
      { // Call results
        /*
         * (Re)Determine max time to search. Since it's always this process that launched webfares, we retrieve this
         * information straight from the site context.
         */
        long current = System.currentTimeMillis();

        // The limit is read again on every poll, so a change in the site parameter applies to a
        // running search.
        String timeLimit = siteContext.getStringParameter("SITE_WEBFARES_SEARCHTIMEL");
        int intMaxTime = -1;
        if (null != timeLimit)
        {
          try
          {
            intMaxTime = Integer.parseInt(timeLimit);
          }
          catch (NumberFormatException nfe)
          { // gently revert to default configuration option.
            intMaxTime = WEBFARES_SEARCH_TIME_LIMIT_DEFAULT;
          }
        }
        else
        {
          intMaxTime = WEBFARES_SEARCH_TIME_LIMIT_DEFAULT;
        }

        // Whole seconds, truncated. For example, 95,400 ms after launch gives 95, which with the
        // default of 90 counts as timed out.
        long diff = (current - m_timeOfFirstWebFareSearch) / 1000;
        s_logger.info("search debuted " + (int) diff + " secondes ago. Max time is " + intMaxTime);

        // The bound check keeps the int cast exact. The limit is exclusive: exactly 90 elapsed
        // seconds is already a timeout.
        if ((diff >= 0) && (diff < Integer.MAX_VALUE) && (((int) diff) < intMaxTime))
        {
          webFaresEjbOutput = m_webFaresProcess.getAsynchronousResults(m_dictionary, siteContext);
        }
        else
        { // we consider it timed out.
          if (s_logger.isInfoEnabled())
          {
            StringBuffer sb = new StringBuffer("WebFares timed out. Allowed time was (in secondes): ");
            sb.append(intMaxTime);
            sb.append(". Time since first call :").append(diff);
            s_logger.info(sb.toString());
          }

          // No Need to call the ejb since we know number of seconds elapsed since
          // the first call
          webFaresEjbOutput = new DataMap();
          // SUCCESS with STOP_POLLING lets this map go through updateWebfaresMessage. If no call
          // found recommendations, the 'No Recommendation' message is added. The process is not
          // cleared, so later polls get this same answer.
          DataMap stopPollingDataMap = new DataMap();
          webFaresEjbOutput.put("WEBFARES_INFO", stopPollingDataMap);
          stopPollingDataMap.put("STOP_POLLING", Boolean.TRUE);
          webFaresEjbOutput.put("TX_STATUS", "SUCCESS");
        }
      }

      String status = webFaresEjbOutput.getString("TX_STATUS");
      if (status.equals("SUCCESS"))
      {
        if (webFaresEjbOutput.isThere("LIST_RECOMMENDATION") || webFaresEjbOutput.isThere("OUTBOUND")) // found recommendations
        // for this particular call
        {
          // decoding : this always has to be the same. In particular, dictionary is filled during decoding process.
          Decoder decoder = new Decoder();
          decoder.decode(webFaresEjbOutput, siteContext);

        }
        // Must run before addWebFaresResults. It sets the results flag from this call before
        // STOP_POLLING is checked.
        this.updateWebfaresMessage(webFaresEjbOutput, siteContext);

        // Make Sure recommendations get into recommendation list.
        this.addWebFaresResults(webFaresEjbOutput);

      }
    }
    catch (com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException fe)
    {
      // This catch must stay before the generic one. It logs the wrapped initial exception rather
      // than the wrapper.
      s_logger.error("FareDrivenRulesException occurs in TravelShopperFareDrivenBean.getWebFaresResults()", fe
          .getInitialException());
      webFaresEjbOutput = new ListMessageDataMap(siteContext, 4000).getDataMap();
    }
    catch (Exception e)
    {
      s_logger.error("Exception occurs in TravelShopperFareDrivenBean.getWebFaresResults()", e);
      webFaresEjbOutput = new ListMessageDataMap(siteContext, 4000).getDataMap();
    }

    if (s_logger.isInfoEnabled())
    {
      s_logger.info("TravelShopperFareDriven EJB output (WebFares call) : " + webFaresEjbOutput);
    }
    return webFaresEjbOutput;
  }

  /**
   * Only the process and flag are cleared; the recommendations and travellers stay until the next
   * search is launched. Passing false keeps the dictionary, so earlier recommendations can still
   * be reviewed. Passing true gives a new empty dictionary, not null.
   */
  public void cleanWebFaresResults(boolean cleanDictionary)
  {
    m_hasWebFaresResults = false;
    m_webFaresProcess = null;
    if (cleanDictionary)
    {
      m_dictionary = new DictionaryList();
    }
  }

  /**
   * <b>addWebFaresResults</b>. <br>
   * <dl>
   * <dt><b>Function :</b></dt>
   * <dd>This method should be called when a webFare call returns recommendations.Create recommendation data structure if
   * not created yet. if it exists only add recommendations to the existing list.</dd>
   * <br>
   * </dl>
   * 
   * @param results
   */
  private void addWebFaresResults(DataMap results)
  {
    // Recommendations accumulate across the polls of one search, without removing duplicates.
    if (m_webFaresReco == null)
      m_webFaresReco = new DataList();

    // A result carrying only OUTBOUND adds nothing here.
    DataList newReco = results.getDataList("LIST_RECOMMENDATION");
    if (newReco != null)
      m_webFaresReco.addAll(newReco);
  }

  /**
   * <b>updateLowestPrice</b>. <br>
   * <dl>
   * <dt><b>Function :</b></dt>
   * <dd>Keeps the lowest positive recommendation price seen so far.</dd>
   * <br>
   * </dl>
   * 
   * @param output
   */
  private void updateLowestPrice(DataMap output)
  {
    DataList recos = output.getDataList("LIST_RECOMMENDATION");
    float recoPrice = 0;

    for (int i = recos.size() - 1; i >= 0; i--)
    {
      recoPrice = getRecommendationPrice(recos.getDataMapAt(i));
      // Prices of zero or below, including those of recommendations without a trip price, are
      // ignored. For example, 0, 420.5 and 380 with nothing seen yet leave 380.
      if ((recoPrice > 0) && (recoPrice < m_lowestPrice))
        m_lowestPrice = recoPrice;
    }
  }

  /**
   * <b>getRecommendationPrice</b>. <br>
   * <dl>
   * <dt><b>Function :</b></dt>
   * <dd>Returns the trip price amount of the recommendation, or 0 when it has none.</dd>
   * <br>
   * </dl>
   * 
   * @param recommendation
   * @return float
   */
  private float getRecommendationPrice(DataMap recommendation)
  {
    // A missing trip price returns 0, which updateLowestPrice skips.
    DataList tripPrices = recommendation.getAsDataList("LIST_TRIP_PRICE");

    if (tripPrices != null && tripPrices.size() > 0)
    {
      return tripPrices.getDataMapAt(0).getFloat("AMOUNT");
    }
    else
    {
      return 0;
    }
  }

  /**
   * <b>updateWebfaresMessage</b>. <br>
   * <dl>
   * <dt><b>Function :</b></dt>
   * <dd>When there is no recommendation, create a special message.</dd>
   * <br>
   * </dl>
   * 
   * @param output
   * @param siteContext
   */
  private void updateWebfaresMessage(DataMap output, SiteContext siteContext)
  {
    // The flag only ever turns true here; it goes back to false when a new search is launched, or
    // in cleanWebFaresResults and clean_ejb.
    if (output.isThere("LIST_RECOMMENDATION") || output.isThere("OUTBOUND")) // found recommendations for
    // this particular call
    {
      m_hasWebFaresResults = true;
    }

    DataMap webfaresInfo = output.getDataMap("WEBFARES_INFO");

    if (webfaresInfo != null)
    {
      Boolean stopPolling = webfaresInfo.getBoolean("STOP_POLLING");

      // The message is added only when polling has stopped and no call of this search returned
      // recommendations.
      if (stopPolling && !m_hasWebFaresResults)
      {
        try
        {
          // Add user message which will show a warning of 'No Recommendation'
          NoRecommendationService.addNoRecommendationUserMessage(output, 66012,
              siteContext);
        }
        catch (com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException fe)
        {
          // A failure to add the message is only logged, and the output is returned without it.
          s_logger.error("FareDrivenRulesException occurs in TravelShopperFareDrivenBean.getLowFareSearchResults()", fe
              .getInitialException());

        }
      }
    }
  }

  /**
   * This method is invoked from PresendationLayer when user requests APIE.
   * 
   * @param request :
   *            <table border='1' width='80%' align='left'>
   *            <tr>
   *            <th>Key</th>
   *            <th>MANDATORY</th>
   *            <th>DESCRIPTION</th>
   *            </tr>
   *            <tr>
   *            <td>TRIP_TYPE</td>
   *            <td>YES</td>
   *            <td>String indicates the direction of the trip which is one of
   *            RoundTrip/OneWay/Openjaw/MultipleDestination etc</td>
   *            </tr>
   *            <tr>
   *            <td>ROUTING_TYPE</td>
   *            <td>YES</td>
   *            <td>String indicates the routing type of the trip which is one of
   *            SimpleDestination/Stopover/MultipleDestination etc</td>
   *            </tr>
   *            <tr>
   *            <td>LIST_SEGMENT</td>
   *            <td>YES</td>
   *            <td>DataList of segment DataMap which contains AIR segment
   *            details</td>
   *            </tr>
   *            <tr>
   *            <td>LIST_TRAVELLER</td>
   *            <td>YES</td>
   *            <td>DataList of traveller DataMap</td>
   *            </tr>
   *            <tr>
   *            <td>LIST_AVAILABILITY_OPTION</td>
   *            <td>NO</td>
   *            <td>DataList of flight availibility option DataMap</td>
   *            </tr>
   *            </table> <br/>
   *            CREATION_MODE is set by this method to the availability then fare mode.
   * @param siteContext
   *            :
   *            <table border='1' width='80%' align='left'>
   *            <tr>
   *            <th>required parameter</th>
   *            <th>description</th>
   *            </tr>
   *            <tr>
   *            <td>SITE_AIRLINE_CODE</td>
   *            <td>String indicates Owner Airline code for this
   *            installation</td>
   *            </tr>
   *            <tr>
   *            <td>SITE_POINT_OF_SALE</td>
   *            <td>String indicates Point of Sale of this installation</td>
   *            </tr>
   *            </table>
   * @return dmUserMessage :
   *         <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>YES</td>
   *         <td>DataMap contains elements below</td>
   *         </tr>
   *         <tr>
   *         <td>TX_STATUS</td>
   *         <td>String indicates the transaction status such
   *         as SUCCESS/FAILURE/SYSTEM_FAILURE/PARTIAL_SUCCESS</td>
   *         </tr>
   *         <tr>
   *         <td>LIST_RECOMMENDATION</td>
   *         <td>DataList of recommendation DataMap</td>
   *         </tr>
   *         <tr>
   *         <td>LIST_FLIGHT</td>
   *         <td>DataList of flight DataMap</td>
   *         </tr>
   *         </table></td>
   *         </tr>
   *         </table>
   */
  public DataMap processAvailThenFare(DataMap request, SiteContext siteContext)
  {
    s_logger.info("processAvailThenFare(DataMap, SiteContext)");

    // Overwrites any CREATION_MODE the caller set, in the caller's own map. This path uses none of
    // the session state.
    request.put("CREATION_MODE", Integer.valueOf(40));
    ProcessRulesDrivenAvailThenFare availThenFare = new ProcessRulesDrivenAvailThenFare();

    return availThenFare.process(request, siteContext);
  }

  /**
   * This method is responsible for getting Fare Review result and should return the same response back to client
   * 
   * @param request :
   *            <table border='1' width='80%' align='left'>
   *            <tr>
   *            <th>Key</th>
   *            <th>MANDATORY</th>
   *            <th>DESCRIPTION</th>
   *            </tr>
   *            <tr>
   *            <td>PRODUCT_TYPE</td>
   *            <td>YES</td>
   *            <td>String indicates what function this method is calling, MASTER_PRICER in this case</td>
   *            </tr>
   *            <tr>
   *            <td>ORIGINAL_RECO_ID</td>
   *            <td>YES</td>
   *            <td>String indicates the id of the recommendation which will be used in fare sell check</td>
   *            </tr>
   *            </table>
   * @param siteContext :
   *            <table border='1' width='80%' align='left'>
   *            <tr>
   *            <th>required Value In SiteContext</th>
   *            <th>Type</th>
   *            <th>description</th>
   *            </tr>
   *            <tr>
   *            <td>SITE_POINT_OF_SALE</td>
   *            <td>String</td>
   *            <td>String inidcates the point of sale for current site</td>
   *            </tr>
   *            <tr>
   *            <td>SITE_AIRLINE_CODE</td>
   *            <td>String</td>
   *            <td>String indicates the owner airline code for current site</td>
   *            </tr>
   *            </table>
   * @return dmFareReviewResult :
   *         <table border='1' width='80%' align='left'>
   *         <tr>
   *         <th>KEY</th>
   *         <th>MANDATORY</th>
   *         <th>DESCRIPTION</th>
   *         </tr>
   *         <tr>
   *         <td>LIST_RECOMMENDATION</td>
   *         <td>YES</td>
   *         <td>DataList of Recommendation map, same as LFS recommendation list</td>
   *         </tr>
   *         <tr>
   *         <td>TX_STATUS</td>
   *         <td>YES</td>
   *         <td>String, transaction status like SUCCESS/FAILURE/SYSTEM_FAILURE</td>
   *         </tr>
   *         </table>
   */
  public DataMap getFareReview(DataMap request, SiteContext siteContext)
  {
    // Both missing keys are collected before returning, so the caller sees every error at once.
    ErrorList errors = new ErrorList();
    DataMap output = new DataMap();

    String product = request.getString("PRODUCT_TYPE");
    String recoId = request.getString("ORIGINAL_RECO_ID");

    // 10003: mandatory key missing
    if (product == null)
      errors.add(10003, "PRODUCT_TYPE");
    if (recoId == null)
      errors.add(10003, "ORIGINAL_RECO_ID");

    // On a missing key the error list is mapped into the output and FareReview is not called.
    if (errors.getElementCount() > 0)
    {
      errors.map(output, siteContext);
      return output;
    }

    try
    {
      // Uses the session state: the dictionary of the last search (null after clean_ejb) and the
      // travellers and recommendations of the last WebFares search.
      return new FareReview(m_dictionary, siteContext, m_requestedTravellers, m_webFaresReco).process(product, recoId);
    }
    catch (Exception e)
    {
      // Any exception becomes the generic error map.
      s_logger.error("Exception occurs in TravelShopperFareDrivenBean.getFareReview()", e);
      output = new ListMessageDataMap(siteContext, 4000).getDataMap();
      return output;
    }
  }

  /**
   * This method cleans the internal variable for EJBs.
   * 
   */
  public void clean_ejb()
  {
    // The handle map, WebFares recommendations and travellers are kept. Resetting the price and
    // currency keeps the next WebFares search from using values left by earlier searches.
    m_webFaresProcess = null;
    m_dictionary = null;

    m_lowFareSearchCurrency = null;
    m_timeOfFirstWebFareSearch = 0;
    m_hasWebFaresResults = false;
    m_lowestPrice = Float.MAX_VALUE;
  }
}
