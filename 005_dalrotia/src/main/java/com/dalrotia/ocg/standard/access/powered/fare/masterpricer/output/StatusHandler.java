/*
 * Parses a replyStatus element into two parallel forms. One is a ReplyStatus object with one
 * Status per status child. The other is a DataList holding, for each status, one DataMap of the
 * same text fields. Opening replyStatus creates both containers, each status tag opens a new
 * Status and map pair, and the closing status tag appends that pair. On completion the Status
 * array goes onto the parent's response object, and the DataList is stored under replyStatus in
 * the DataMap passed to the constructor.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.AbstractFunctionalResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;
import java.util.List;

/**
 * Handle status information from master pricer reply
 */
class StatusHandler extends BaseElementHandler
{
  /**
   * Caller-owned map that receives the DataList; it is also returned as this handler's current
   * element.
   */
  private DataMap                     m_current         = null;
  private boolean                     m_in              = false;
  private ReplyStatus                 m_replyStatus     = null;
  private ReplyStatus.Status          m_currentStatus   = null;
  private List                        m_list            = null;
  private DataList                    m_datalist        = null;
  private DataMap                     m_statusMap       = null;

  public StatusHandler (DataMap status)
  {
    m_current = status;
  }

  public void startElement(String tagName)
  {
    // complete depends on this tag having been seen, because m_list and m_datalist are created
    // only here.
    if ("replyStatus".equals (tagName))
    {      
      m_replyStatus = new ReplyStatus ();
      m_list        = new LinkedList ();
      m_datalist    = new DataList();
      m_in          = true;
    }
    else
      if (m_in)
      {
        if ("status".equals (tagName))
        {          
          m_currentStatus = new ReplyStatus.Status ();
          m_statusMap     = new DataMap();
        }
        else
          if ("advisoryTypeInfo".equals (tagName) || 
              "notification".equals (tagName)     ||
              "description".equals (tagName))
          {
            read (true);
          }
      }
  }

  public void endElement(String tagName)
  {
    if (m_in)
    {
      if ("replyStatus".equals (tagName))
      {
        m_in = false;
        m_father.restore ();
      }
      else
        if ("status".equals (tagName))
        {   
          // The map and the Status for one status element end up at the same index in their lists.
          m_datalist.add(m_statusMap);
          m_statusMap = null;
          m_list.add (m_currentStatus);
          m_currentStatus = null;
        }
        else
          if ("advisoryTypeInfo".equals (tagName))
          {
            String buffer = getBuffer ();
            // A null buffer leaves both the field and the map key unset, so missing text never
            // becomes a null entry.
            if (null != buffer)
            {
              m_currentStatus.advisoryTypeInfo = buffer;
              m_statusMap.put(tagName,buffer);
            }
            read (false);
          }
          else
            if ("notification".equals (tagName))
            {
              String buffer = getBuffer ();
              if (null != buffer)
              {
                m_currentStatus.notification = buffer;
                m_statusMap.put(tagName,buffer);
              }
              read (false);
            }
            else
              if ("description".equals (tagName))
              {
                String buffer = getBuffer ();
                if (null != buffer)
                {
                    m_currentStatus.description = buffer;
                    m_statusMap.put(tagName,buffer);
                }
                read (false);
              }
    }
    else
    {
      // A closing tag outside replyStatus returns control to the parent, while opening tags
      // outside it are simply ignored.
      m_father.restore ();
      m_father.notifyClose (tagName);
    }
  }

  public Object currentResponseElement ()
  {
    return m_current;
  }

  public void complete()
  {
    int size = m_list.size ();
    AbstractFunctionalResponse resp;
    resp = (AbstractFunctionalResponse) m_father.responseElement ();
    m_replyStatus.setStatusDetails ((ReplyStatus.Status[]) m_list.toArray (new ReplyStatus.Status[size]));
    resp.setReplyStatus (m_replyStatus);
    m_list = null;
    // Both containers are released after publishing, so the next replyStatus starts with new ones.
    m_current.put("replyStatus", m_datalist);
    m_datalist=null;
  }
}
