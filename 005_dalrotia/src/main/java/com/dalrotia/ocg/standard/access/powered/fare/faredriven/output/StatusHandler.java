/*
 * Parses a replyStatus block into a ReplyStatus object and, in parallel, into a DataList with one
 * DataMap per status entry. A replyStatus start tag creates the containers and sets m_in. While
 * m_in is set, each status gets a fresh Status and map, and the three text tags turn buffering on
 * so that their text reaches both at the end tag. The closing replyStatus clears m_in and calls
 * the parent's restore. complete then sets the status array on the parent FunctionalResponse and
 * puts the DataList under "replyStatus" in the DataMap given to the constructor.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;
import java.util.List;

class StatusHandler extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler
{
public StatusHandler(DataMap datamap) {
		m_current = null;
		m_in = false;
		m_replyStatus = null;
		m_currentStatus = null;
		m_list = null;
		m_datalist = null;
		m_statusMap = null;
		m_current = datamap;
	}

	public void startElement(String s)
	{
		if ("replyStatus".equals(s))
		{
			m_replyStatus = new ReplyStatus();
			m_list = new LinkedList();
			m_datalist = new DataList();
			m_in = true;
		} else
		if (m_in)
			if ("status".equals(s))
			{
				m_currentStatus = new com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus.Status();
				m_statusMap = new DataMap();
			} else
			if ("advisoryTypeInfo".equals(s) || ("notification".equals(s) || "description".equals(s)))
				read(true);
	}

	public void endElement(String s)
	{
		if (m_in)
			if ("replyStatus".equals(s))
			{
				m_in = false;
				m_father.restore();
			} else
			if ("status".equals(s))
			{
				// The map and the Status go into their lists together, so position n in the
				// DataList matches entry n in the status array.
				m_datalist.add(m_statusMap);
				m_statusMap = null;
				m_list.add(m_currentStatus);
				m_currentStatus = null;
			} else
			if ("advisoryTypeInfo".equals(s))
			{
				String buf = getBuffer();
				// A null buffer leaves both the Status field and the map entry unset. Buffering is
				// turned off either way.
				if (buf != null)
				{
					m_currentStatus.advisoryTypeInfo = buf;
					m_statusMap.put(s, buf);
				}
				read(false);
			} else
			if ("notification".equals(s))
			{
				String buf = getBuffer();
				if (buf != null)
				{
					m_currentStatus.notification = buf;
					m_statusMap.put(s, buf);
				}
				read(false);
			} else
			{
				if ("description".equals(s))
				{
					String buf = getBuffer();
					if (buf != null)
					{
						m_currentStatus.description = buf;
						m_statusMap.put(s, buf);
					}
					read(false);
				}
			}
		else
		{
			// Any end tag that arrives while m_in is false goes back to the parent as its own
			// close.
			m_father.restore();
			m_father.notifyClose(s);
		}
	}

	public Object currentResponseElement()
	{
		return m_current;
	}

	/**
	 * The replyStatus start tag must have run first, since m_list, m_replyStatus and m_datalist
	 * are created only there.
	 */
	public void complete()
	{
		int size = m_list.size();
		FunctionalResponse functionalresponse = (FunctionalResponse)m_father.responseElement();
		m_replyStatus.setStatusDetails((com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus.Status[])m_list.toArray(new com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus.Status[size]));
		functionalresponse.setReplyStatus(m_replyStatus);
		m_list = null;
		m_current.put("replyStatus", m_datalist);
		m_datalist = null;
	}

	private DataMap m_current;
	private boolean m_in;
	private ReplyStatus m_replyStatus;
	private com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus.Status m_currentStatus;
	private List m_list;
	private DataList m_datalist;
	private DataMap m_statusMap;
}
