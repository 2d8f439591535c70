/*
 * Cryptic reply that decodes its errors from the API message list and can stitch a multi-page
 * screen into one string. decodeErrorResponse records MessagesOnly_Reply messages and returns
 * "RP/", so the base class never applies its phrase matching. The first getCrypticResponse call
 * reads the "PAGE  x/y" marker and calls the shared move-down command once per remaining page with
 * the stored verb handler. It appends each page after a newline and caches the result in m_screen.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.MoveDownCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.MoveDownResponseInterface;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class EnhancedCrypticResponse extends CrypticResponse
{
    //
    // Constants
    //
    private static final transient MoveDownCommand s_moveDown = new MoveDownCommandImpl();
    private static final transient MoveDownRequestImpl s_moveDownRequestImpl = new MoveDownRequestImpl();
    /**
     * Caps how many extra pages one reply may fetch, whatever the page marker says.
     */
    private static final int MAX_NUMBER_OF_SCREENS = 50;
    public static final int ADD_SCREEN_ERROR_ID = 1000;
    public static final String ADD_SCREEN_DESC = "System error upon add screen";

    //
    // Variables
    //
    private String m_screen;
    /**
     * Set only after the superclass constructor returns; it is needed later, when pages are
     * fetched in getCrypticResponse.
     */
    protected transient VerbHandler m_verbHandler;

    protected static final String PAGE_TAG = "PAGE  ";

    //
    // Methods
    //

    /**
     * Gets the cryptic response, followed by the next screens when the response spans several pages.
     * 
     * @return the concatenated screens
     */
    @Override
    public String getCrypticResponse()
    {
        // Later calls return the screens gathered by the first call.
        if( m_screen != null )
        {
            // The cache applies only once a screen was read; a null screen leaves m_screen null,
            // so the next call reads again.
            return m_screen;
        }
        String response = super.getCrypticResponse();
        m_screen = response;

        // Negative for a null screen and zero when there is no usable marker, so neither case
        // fetches pages.
        int numberOfScreens = parseNumberOfScreens( m_screen );
        if( numberOfScreens > 0 )
        {
            if( numberOfScreens > MAX_NUMBER_OF_SCREENS )
            {
                numberOfScreens = MAX_NUMBER_OF_SCREENS;
            }
            // launch the command for each screen and concatenate them
            addScreen( numberOfScreens );
        }

        return m_screen;
    }

    /**
     * Specific treatment : reads the messages of the reply instead of decoding the screen.
     * 
     * @return always "RP/"
     * @see com.dalrotia.ocg.standard.access.cryptic.CrypticResponse#decodeErrorResponse()
     */
    @Override
    protected String decodeErrorResponse()
    {
        String m_errorText;
        // Added messages still go through handleFunctionalError, because the returned text is
        // non-null.
        getMessagesOnlyReply();
        m_errorText = "RP/";
        return m_errorText;
    }

    private void addScreen( int numberOfScreens )
    {
        try
        {
            StringBuffer bufferedScreen = new StringBuffer();
            bufferedScreen.append( m_screen );
            bufferedScreen.append( "\n" );

            for( int screenIndex = 0; screenIndex < numberOfScreens; screenIndex++ )
            {
                // Each call issues one move-down query, and its screen is appended whatever page
                // it reports.
                MoveDownResponseInterface moveDownResponse = s_moveDown.execute( s_moveDownRequestImpl, m_verbHandler );
                bufferedScreen.append( moveDownResponse.getScreen() );
                bufferedScreen.append( "\n" );
            }
            m_screen = bufferedScreen.toString();
        }
        catch( CommandException e )
        {
            // On failure, the partially filled buffer is discarded, m_screen keeps only the first
            // screen, and an error message is added instead.
            Message message = new Message( 2, ADD_SCREEN_ERROR_ID, ADD_SCREEN_DESC );
            addMessage( message );
        }
    }

    //
    // Constructor
    //
    public EnhancedCrypticResponse( String functionalTagName, DataMap dataMap, VerbHandler verbHandler ) throws FunctionalException
    {
        super( functionalTagName, dataMap );
        m_verbHandler = verbHandler;
        // Called after m_verbHandler is set, so subclasses may fetch pages while processing.
        processCrypticResponse( dataMap );
    }

    /**
     * Allows to process the response.
     * @param dataMap incoming datamap
     * @throws FunctionalException functional exception
     */
    protected void processCrypticResponse( DataMap dataMap ) throws FunctionalException
    {
    }

    public static int parseNumberOfScreens( String screen )
    {
        if( screen == null )
        {
            return -1;
        }

        // The last marker is used, so a repeated marker earlier in the screen is ignored.
        int pageIndex = screen.lastIndexOf( PAGE_TAG );

        // PAGE  04/09,
        if( pageIndex >= 0 && ( pageIndex + 8 <= screen.length() ) )
        {
            int startIndex = pageIndex + PAGE_TAG.length();
            int endIndex = screen.indexOf( "/", startIndex );
            if( endIndex < 0 )
            {
                return 0;
            }

            String pageNum = screen.substring( startIndex, endIndex );
            // The total is read as at most the two characters after the slash.
            String totalPageNum = screen.substring( screen.indexOf( '/', startIndex ) + 1, Math.min( endIndex + 3, screen.length() ) );

            if( pageNum != null && totalPageNum != null )
            {
                try
                {
                    int x = Integer.parseInt( pageNum.trim() );
                    int y = Integer.parseInt( totalPageNum.trim() );
                    // A screen already on its last page, such as 09/09, gives 0 and fetches
                    // nothing.
                    return ( y - x );
                }
                catch( NumberFormatException e )
                {
                    return 0;
                }
            }
        }
        return 0;
    }

}
