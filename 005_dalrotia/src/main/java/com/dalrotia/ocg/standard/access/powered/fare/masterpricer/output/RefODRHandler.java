/*
 * Base parser for an element that holds a segment reference plus optional location forcings, built
 * into a single RefODR. The handler's own tag opens the RefODR, and segRef or segmentRef text is
 * stored on it. Each locationForcing becomes a RefODR.LocationForcing, filled from its
 * airportCityQualifier and segmentNumber text and appended to m_list. Subclasses take the RefODR
 * from currentResponseElement and the forcings from m_list in their complete method.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public abstract class RefODRHandler extends BaseElementHandler
{
  protected RefODR                                       m_currentRefODR       = null;
  private RefODR.LocationForcing                      m_currentLocation     = null;
  private boolean                                     m_in                  = false;
  /**
   * Separates the handler's own opening and closing tags from a nested tag of the same name. It is
   * false after the outer tag opens and true again once a segRef or segmentRef closes.
   */
  private boolean                                     m_firstSegmentRefTag  = true;
  private String                                      m_tag                 = null;
  protected List                                         m_list                = null;

  public RefODRHandler (String tag)
  {
    m_tag  = tag;
    m_list = new LinkedList ();
  }

  public void startElement (String tagName)
  {
    // With tag segmentRef: the outer segmentRef opens here while the flag is true, and the inner
    // segmentRef then finds the flag false and is read as text instead.
    if (m_tag.equals (tagName) && m_firstSegmentRefTag)
    {
      m_in                 = true;
      m_firstSegmentRefTag = false;
      m_currentRefODR      = new RefODR ();
    }
    else
      if (m_in)
      {
        if ("segRef".equals (tagName))
        {
          read (true);
        }
        else
          if ("segmentRef".equals (tagName))
          {
            read (true);
          }
          else
            if ("locationForcing".equals (tagName))
            {
              m_currentLocation = new RefODR.LocationForcing ();
            }
            else
              if ("airportCityQualifier".equals (tagName))
              {
                read (true);
              }
              else
                if ("segmentNumber".equals (tagName))
                {
                  read (true);
                }
      }
      else
      {
        m_father.restore ();
        m_father.notify (tagName);
      }
  }

  public void endElement (String tagName)
  {
    if (m_in)
    {
      // With tag segmentRef, the inner close fails this test because the flag is still false, so
      // it stores the reference and sets the flag; the next segmentRef close then ends the
      // element.
      if (m_tag.equals (tagName) && m_firstSegmentRefTag)
      {
        m_in = false;
        m_father.restore ();
      }
      else
        if ("segRef".equals (tagName))
        {
          m_currentRefODR.setSegRef (getBuffer ());
          m_firstSegmentRefTag = true;
          read (false);
        }
        else
          if ("segmentRef".equals (tagName))
          {
            m_currentRefODR.setSegRef (getBuffer ());
            m_firstSegmentRefTag = true;
            read (false);
          }
          else
            if ("locationForcing".equals (tagName))
            {
              m_list.add (m_currentLocation);
              m_currentLocation  = null;
            }
            else
              if ("airportCityQualifier".equals (tagName))
              {
                // Requires an open locationForcing, since m_currentLocation is created only at
                // that tag.
                m_currentLocation.setAirportCityQualifier(getBuffer ());
                read (false);
              }
              else
                if ("segmentNumber".equals (tagName))
                {
                  m_currentLocation.setSegmentNumber(getBuffer ());
                  read (false);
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
    return m_currentRefODR;
  }
}
