/*
 * Parses the recommendation elements of a MasterPricer reply into Recommendation objects, kept in
 * the order they arrive. Each opening recommendation tag starts a fresh Recommendation. Known
 * child tags hand control to a dedicated child handler through the parent, and those handlers
 * reach the object under construction through currentResponseElement. The closing tag appends the
 * finished object to the list, and complete copies that list into the recommendation array of the
 * MasterPricerFunctionalResponse exposed by the parent.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MiniRuleHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FareFamilyRefHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class RecommendationHandler extends BaseElementHandler
{
  private List           m_list              = null;
  private Recommendation m_currentRecommendation = null;
  /**
   * True between an opening and a closing recommendation tag; it decides whether another tag is a
   * child here or belongs to an enclosing element.
   */
  private boolean        m_in                = false;

  RecommendationHandler ()
  {
    m_list = new LinkedList ();
  }

  public void startElement (String tagName)
  {
    if ("recommendation".equals (tagName))
    {
      m_in            = true;
      m_currentRecommendation = new Recommendation ();
    }
    else
      if (m_in)
      {
        // Each child handler is registered and then sent the same opening tag so it can start its
        // own element; child tags not listed here are ignored.
        if ("itemNumber".equals (tagName))
        {
          m_father.dispatch (new ItemNumberHandler ());
          m_father.notify (tagName);
        }
        else
          if ("fareFamilyRef".equals (tagName))
          {
            m_father.dispatch (new FareFamilyRefHandler ());
            m_father.notify (tagName);
          }
          else
            if ("warningMessage".equals (tagName))
            {
              m_father.dispatch (new WarningMessageHandler ());
              m_father.notify (tagName);
            }
            else
              if ("recPriceInfo".equals (tagName))
              {
                m_father.dispatch (new RecPriceInfoHandler ());
                m_father.notify (tagName);
              }
              else
                if ("miniRule".equals (tagName))
                {
                  m_father.dispatch (new MiniRuleHandler ());
                  m_father.notify (tagName);
                }
                else
                  if ("segmentFlightRef".equals (tagName))
                  {
                    m_father.dispatch (new SegmentFlightRefHandler ());
                    m_father.notify (tagName);
                  }
                  else
                    if ("paxFareProduct".equals (tagName))
                    {
                      m_father.dispatch (new PaxFareProductHandler ());
                      m_father.notify (tagName);
                    }
      }
      else
      {
        // A tag outside any recommendation is not handled here, so control goes back through
        // restore and the tag is re-notified for the level above.
        m_father.restore ();
        m_father.notify (tagName);
      }
  }

  public void endElement (String tagName)
  {
    if (m_in)
    {
      if ("recommendation".equals (tagName))
      {
        m_in = false;
        m_list.add (m_currentRecommendation);
        m_currentRecommendation = null;
      }
    }
    else
    {
      m_father.restore ();
      m_father.notifyClose (tagName);
    }
  }

  public Object currentResponseElement ()
  {
    return m_currentRecommendation;
  }

  public void complete ()
  {
    int size = m_list.size ();
    MasterPricerFunctionalResponse replyFromMP = (MasterPricerFunctionalResponse) m_father.responseElement ();
    // The array is sized to the list and keeps arrival order; with no recommendations it is
    // zero-length.
    replyFromMP.recommendation = (Recommendation[]) m_list.toArray (new Recommendation[size]);
  }
}
