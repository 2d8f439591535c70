/*
 * Collects the error code and the description texts found inside an errorMessage element. When
 * complete is called, it turns them into a Message and hands it to the parent handler with
 * setErrorMessage. startElement and endElement share the m_in flag, and any tag seen while it is
 * false is passed back to the parent with restore followed by notify or notifyClose.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This object is used to extract the error messages and
 * the warnings from the Price reply.
 *
 ***/
public class MessageErrorMessageHandler extends BaseElementHandler
{
	private static final String DEFAULT_ERROR_MESSAGE = "NO MESSAGE RETURNED";
	
	/** flag that indicate we are in the error message */
	private boolean m_in			= false;
	/** error id */
	private String	m_errorIdStr	= null;
	/** list of description */
	private List	m_listDescription = null;
	
	public void startElement(String qName)
	{
		if ("errorMessage".equals(qName))
			m_in = true;
		else if (m_in)
		{
			if ("error".equals(qName) || "description".equals(qName))
			{
				read(true);
				if ("description".equals(qName)&& (m_listDescription==null))
					m_listDescription = new ArrayList(1); // we expect an average of 1 description
			}
		}
		else
		{
			// A tag outside errorMessage is not handled here, so it is sent back to the parent.
			m_father.restore();
			m_father.notify(qName);
		}
	}

	public void endElement(String qName)
	{
		if (m_in)
		{
			// Closing errorMessage clears the flag, so any later tag is treated as outside and
			// forwarded.
			if ("errorMessage".equals(qName))
			{
				m_in = false;
				m_father.restore();
			}
			else if ("error".equals(qName))
			{
				read(false);
				m_errorIdStr = getBuffer();
			}
			else if ("description".equals(qName))
			{
				read(false);
				m_listDescription.add(getBuffer());
			}
		}
		else
		{
			m_father.restore();
			m_father.notifyClose(qName);
		}
	}

	/* getters */
	
	public Object currentResponseElement()
	{
		return null;
	}
	
	public void complete()
	{
		int size = 0;
		if (null!=m_listDescription)
			size = m_listDescription.size();
		
		// With no description the fixed default text is used, and a single description is used as
		// is. Several are joined with no separator, so "AB" and "CD" give "ABCD".
		if ( 0 == size)
		{
			createMessage( m_errorIdStr, DEFAULT_ERROR_MESSAGE);
		}
		else if ( 1 == size)
		{
			createMessage( m_errorIdStr, (String) m_listDescription.get(0) );
		}
		else if (size > 1)
		{
			StringBuffer sb = new StringBuffer();
			for (Iterator iter = m_listDescription.iterator(); iter.hasNext();)
				sb.append((String) iter.next());
			
			createMessage( m_errorIdStr, sb.toString());
		}
	}
	
	private void createMessage( String errorIdStr, String msg)
	{
		// m_errorIdStr must hold a decimal integer, because parseInt throws NumberFormatException
		// otherwise, and also when no error tag was read.
		int errorId = Integer.parseInt(errorIdStr);
		Message message = createSpecificMessage(errorId,msg);
		if (null==message)
		{
			if ( Log.isWarningEnabled( this ) )
				Log.warning( this, "Got unknown error message text from API: " + errorId);
			message = new Message( 2, errorId, msg);
		}
		m_father.setErrorMessage( message );
	}
	
	/**
	 * Returning null here makes createMessage log a warning and build a generic Message. A
	 * subclass can override this to return its own Message for a known id.
	 */
	protected Message createSpecificMessage( int errorId, String msg)
	{
		return null;
	}
}
