/*
 * Builds Ref objects from a parsed stream of markup, one for each occurrence of the entry tag
 * given to the constructor, and collects them in m_list for subclasses. openElement starts a fresh
 * Ref and clears the pending detail list. Each referencingDetail child opens a new detail, whose
 * qualifier and number are filled from buffered text when their end tags arrive. closeElement then
 * copies the collected details and their count into the Ref.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public abstract class RefHandler extends BaseElementHandler 
{
  //-------- Variables
  private String m_tag = null;  
  private boolean m_in = false;
  protected List m_list = null;
  private List m_detailList = null;
  private Ref m_currentRef = null;
  private Ref.ReferencingDetail m_currentReferencingDetail = null;
  
  protected RefHandler(String entryTag)
  {
    super();
    m_list = new LinkedList();
    m_detailList = new LinkedList();
    m_elementTag = entryTag;
  }

  protected void openElement(String tag)
  {
    super.openElement(tag);
    m_currentRef = new Ref();
    m_detailList.clear();
  }

  protected void dispatchInnerElements(String etag)
  {
    if("referencingDetail".equals(etag))
    {
      m_currentReferencingDetail = new Ref.ReferencingDetail();
    }
    else if("refQualifier".equals(etag) || "refNumber".equals(etag))
    {
      read(true);
    }
  }

  protected void closeElement(String tag)
  {
    // The Ref is added to the list first and filled afterwards; this works because the list holds
    // the same object. Because the field is cleared below, currentResponseElement returns null
    // once the element ends.
    m_list.add(m_currentRef);
    int size = m_detailList.size();
    m_currentRef.setNumberOfReferencingDetails(size);
    m_currentRef.setReferencingDetail((Ref.ReferencingDetail[]) m_detailList.toArray(new Ref.ReferencingDetail[size]));
    m_currentRef = null;
    super.closeElement(tag);
  }

  protected void endInnerElement(String etag)
  {
    if("referencingDetail".equals(etag))
    {
      m_detailList.add(m_currentReferencingDetail);
      m_currentReferencingDetail = null;
    }
    else if("refQualifier".equals(etag))
    {
      m_currentReferencingDetail.setRefQualifier(getBuffer());
    }
    else if("refNumber".equals(etag))
    {
      m_currentReferencingDetail.setRefNumber(getBuffer());
    }
    super.endInnerElement(etag);
  }

  public Object currentResponseElement()
  {
    return m_currentRef;
  }
}
