/*
 * Parses a run of referencingDetail elements into ReferencingDetail objects, each holding the text
 * of its refQualifier and refNumber children, and stores them in order on the FeeRef the parent
 * exposes. A tag outside a referencingDetail sends control back to the parent together with that
 * tag.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.FeeRef;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.ReferencingDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class ReferencingDetailHandler extends BaseElementHandler
{
  private List              m_list              = null;
  private ReferencingDetail m_currentRefDetail  = null;
  private boolean           m_in                = false;

  ReferencingDetailHandler ()
  {
    m_list = new LinkedList ();
  }

  public void startElement (String tagName)
  {
    if ("referencingDetail".equals (tagName))
    {
      m_in             = true;
      m_currentRefDetail  = new ReferencingDetail ();
    }
    else
      if (m_in)
      {
        // Only these two children have their text buffered; read(false) at their closing tag stops
        // the buffering.
        if ("refQualifier".equals (tagName) || "refNumber".equals (tagName))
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
      // The finished detail is added at its closing tag, so the list keeps document order.
      if ("referencingDetail".equals (tagName))
      {
        m_in = false;
        m_list.add (m_currentRefDetail);
        m_currentRefDetail = null;
      }
      else
        if ("refQualifier".equals (tagName))
        {
          m_currentRefDetail.refQualifier = getBuffer();
          read (false);
        }
        else
          if ("refNumber".equals (tagName))
          {
            m_currentRefDetail.refNumber = getBuffer();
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
    return m_currentRefDetail;
  }

  public void complete ()
  {
    int size;
    size = m_list.size ();

    FeeRef feeRef = (FeeRef) m_father.responseElement ();
    // An empty run gives a zero-length array, not null.
    feeRef.setReferencingDetail ((ReferencingDetail[]) m_list.toArray (new ReferencingDetail[size]));
  }
}
