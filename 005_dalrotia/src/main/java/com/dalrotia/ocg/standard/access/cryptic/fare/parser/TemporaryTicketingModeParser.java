/*
 * After the base parse, every relevant screen line is checked for two error texts, and a message
 * is added for each match.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

public class TemporaryTicketingModeParser extends Parser
{

	public final static String INVALID_ACTION_ERROR_TEXT = "INVALID ACTION CODE";
	public final static int INVALID_ACTION_ERROR_CODE = 0;
	public final static int API_CONNECTION_TY_INAVAILABLE = 11;
	public final static String TERMINAL_LOCKED_ERROR_TEXT = "TERMINAL LOCKED - CONTACT SECURITY ADMINISTRATOR";
	
	@Override
	public void parse(String screen)
    {
	    super.parse(screen); 
	    parseTy(screen);
    }
		
		
	protected void parseTy(String screen)
	{
		for(int i=0; i < m_numberOfRelevantLines; i++)
		{
			if (indexOf(screen, INVALID_ACTION_ERROR_TEXT, m_lines[i][0], m_lines[i][1]) > -1)
			{
				addMessage(2, 0, INVALID_ACTION_ERROR_TEXT);
			}
			
			// Both texts are checked on each line, so a line containing both adds two messages. A
			// terminal lock is reported with code 11 rather than 0.
			if (indexOf(screen, TERMINAL_LOCKED_ERROR_TEXT, m_lines[i][0], m_lines[i][1]) > -1)
			{
				addMessage(1, API_CONNECTION_TY_INAVAILABLE, TERMINAL_LOCKED_ERROR_TEXT);
			}
		}		
	}
		
}
