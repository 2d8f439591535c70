package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * <b>Description:</b>
 * <P>
 *  A Sample screen ticketing Fare is
 *<pre>
 *---------------------------------
     > FXX/HI/TAX/JA5, TAX/ET, TAX/IC
     
    001  EUR 850.00NUC 850.00         RT SIA12 /OW P1*91 / T1 / LH
         ENDORSE/ XBAG RT VAL 30OCT LON SQ SIN 265.50NUC1115.50END ROE0.746831
         XT 18.56XY40.51YO67.07XA9.37DE72.94EU47.89XR6.15XV2.52RF71.55UB2.83UY10
         .00ZR8.07XF LHR4.5
    002                                           XT 124.65UK          
    003                                           XT 355.50SQ          
***END OF DISPLAY***
---------------------------------
</pre>
Then this will be parsed by method of this class.

 */
public class TaxInformationParser  extends Parser{

private static final long	serialVersionUID	= 1L;

protected String m_screen;


/** {@inheritDoc} */
@Override
public void parse(String screen)
{
	// Runs after super.parse, whose line bounds in m_lines this step reads.
	super.parse(screen); 
	screenRetrievesAfterParsing(screen);
}

private void screenRetrievesAfterParsing(String screenToParse)
{
	int endLineIndex;
	int startLineIndex;
	
	// Null or empty input leaves m_screen from the previous parse.
	if (screenToParse == null || screenToParse.length() <= 0)
	{
		return;
	}

	StringBuffer stringBuffer = new StringBuffer();
	
	// Rebuilds the screen from the relevant lines only, each ended by "\n".
	for (int lineIndex = 0; lineIndex < m_numberOfRelevantLines; lineIndex++)
	{
	    startLineIndex = m_lines[lineIndex][0];
	    endLineIndex = m_lines[lineIndex][1];
	    
		stringBuffer.append(screenToParse.substring(startLineIndex, endLineIndex) + "\n") ; 		
	}
	
	m_screen = stringBuffer.toString();
}


public String getParsedScreen( )
{
	return m_screen;
}

	
}
