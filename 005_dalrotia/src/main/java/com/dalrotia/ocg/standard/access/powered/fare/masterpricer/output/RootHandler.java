/*
 * Top-level handler for a MasterPricer reply. It waits for the configured root tag or a
 * MessagesOnly_Reply, then hands each recognised child element to its own handler through the
 * parent. Every replyStatus element writes into one shared status DataMap. On completion, complete
 * publishes either that map or a marker map under the root tag in the caller's DataMap. Child
 * handlers receive the MasterPricerFunctionalResponse given to the constructor through
 * currentResponseElement.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.CompanyIdTextHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRateHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.MessageOnlyHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Handles root part of a MasterPricer reply
 */
public class RootHandler extends BaseElementHandler
{
  /**
   * Shared marker, created with no entries, that is stored under the root tag when an error
   * message arrived without any reply status.
   */
  private static final DataMap DUMMY            = new DataMap();
  private static final String  s_MessageOnly    = "MessagesOnly_Reply";
  private String               m_tag            = null;
  private boolean              m_in             = false;
  private DataMap              m_status         = null;
  private DataMap              m_map            = null;
  private MasterPricerFunctionalResponse m_response = null;
  private boolean              m_hasErrorMessage = false;

  /**
   * Creates a new RootHandler
   * @param map DataMap
   * @param tag String tag of the root
   * @param mpfr MasterPricerFunctionalResponse
   */
  public RootHandler (DataMap map,
                      String tag,
                      MasterPricerFunctionalResponse mpfr)
  {
    m_tag      = tag;
    m_map      = map;
    m_response = mpfr;
  }



  public void startElement(String tagName)
  {
    if (m_tag.equals (tagName))
    {
      m_in = true;
    }
    else
      if (s_MessageOnly.equals (tagName))
      {
        m_in = true;
        m_father.dispatch (new MessageOnlyHandler (m_map));
        m_father.notify (tagName);
      }
      else
        if (m_in)
        {
          ElementHandler ha = null;
          if ("replyStatus".equals (tagName))
          {
            // The map is created once, so every StatusHandler writes its replyStatus entry into
            // the same DataMap.
            if (null == m_status)
              m_status = new DataMap();
            ha = new StatusHandler (m_status);
          }
          if ("errorMessage".equals (tagName))
          {
            ha = new MasterPricerMessageErrorMessageHandler ();
            m_hasErrorMessage = true;
          }
          // conversionRate and errorMessage sit in separate if statements, so for those tags the
          // else chain below finds no match and ha keeps its value.
          if ("conversionRate".equals (tagName))
            ha = new ConversionRateHandler ();
          if ("feeReduction".equals (tagName))
            ha = new FeeReductionHandler ();
          else
            if ("companyIdText".equals (tagName))
              ha = new CompanyIdTextHandler ();
            else
              if ("flightIndex".equals (tagName))
                ha = new FlightIndexHandler ();
              else
                if ("recommendation".equals (tagName))
                  ha = new RecommendationHandler ();
          if (null != ha)
          {
            m_father.dispatch (ha);
            m_father.notify (tagName);
          }
        }
  }




  public void endElement(String tagName)
  {
    if (m_in)
    {
      if (m_tag.equals (tagName) ||
          s_MessageOnly.equals (tagName))
      {
        m_in = false;
        m_father.restore ();
      }
    }
    else
    {
      m_father.restore ();
    }
  }



  public Object currentResponseElement ()
  {
    return m_response;
  }



  public void complete ()
  {
    // The status map takes precedence; the marker is stored only when there is no status map, and
    // with neither nothing is added.
    if (null != m_status)
      m_map.put (m_tag, m_status);
    else
      if (m_hasErrorMessage)
        m_map.put (m_tag, DUMMY);
  }
}
