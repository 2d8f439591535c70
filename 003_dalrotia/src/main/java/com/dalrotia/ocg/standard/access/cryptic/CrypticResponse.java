/*
 * Base for replies to a cryptic screen query, decoded once, inside the constructor.
 * processResponse lets the parent store the map, then calls decodeErrorResponse, which reads the
 * screen text under CAPI_Screen/Response. When that text lacks "RP/", it records one type-2
 * message chosen by matching known phrases. A null screen raises a system error. Otherwise
 * handleFunctionalError throws when an error message exists, or a warning exists and warnings are
 * set to throw. Subclasses override decodeErrorResponse to change this. getMessagesOnlyReply is an
 * alternative that turns a MessagesOnly_Reply list into messages.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class CrypticResponse extends AbstractResponse
{
    //
    // Constants
    //
    public static final String Cryptic_GetScreen_Reply = "Cryptic_GetScreen_Reply";
    public static final String CAPI_Screen = "CAPI_Screen";
    public static final String Response = "Response";

    /**
     * Codes 0 to 6 below are paired with their descriptions and used as the codes of the messages
     * that decodeErrorResponse and getCrypticResponse add.
     */
    public static final int CHECK_NORESPONSE_ERROR_ID = 0;
    public static final String CHECK_NORESPONSE_DESC = "No response from API";

    public static final int CHECK_NEEDRP_ERROR_ID = 1;
    public static final String CHECK_NEEDRP_ERROR_DESC = "Need RP/ in the response";

    public static final int CHECK_MAX_LENGTH_EXCEEDED_ID = 2;
    public static final String CHECK_MAX_LENGTH_EXCEEDED_DESC = "Maximum length of command line exeeded";

    public static final int CHECK_BAD_FORMAT_ID = 3;
    public static final String CHECK_BAD_FORMAT_DESC = "Invalid form of payment";

    public static final int PSA_INVALID = 4;
    public static final String PSA_INVALID_DESC = "Invalid segment/passenger association";

    public static final int PSA_ALREADY_EXISTING = 5;
    public static final String PSA_ALREADY_EXISTING_DESC = "Segment/Passenger association already exists";

    public static final int INVALID_FORMAT_ERROR_ID = 6;
    public static final String INVALID_FORMAT_DESC = "INVALID FORMAT";

    public static final String NeedRP = "Need RP/ in the response";

    private static final String MessagesOnly_Reply = "MessagesOnly_Reply";
    private static final String CAPI_Messages = "CAPI_Messages";

    private static final String Text = "Text";
    private static final String ErrorCode = "ErrorCode";
    private static final String LineType = "LineType";

    private static final String LineTypeLocal = "L";
    private static final String LineTypeError = "E";
    private static final String LineTypeErrorBis = "EC";
    private static final String LineTypeInformation = "I";
    private static final String LineTypeWarning = "W";
    private static final String LineTypeSystemError = "S";
    private static final String LineTypeActionError = "A";
    private static final String LineTypeSystemAction = "Y";
    private static final String LineTypeCOMCore = "R";
    private static final String LineTypeINF = "INF";

    //
    // Variables
    //
    private boolean m_throwExceptionForWarningMessages;

    //
    // Constructors
    //
    protected CrypticResponse( String functionalTagName, DataMap dataMap ) throws FunctionalException
    {
        // Defaults to throwing on warnings as well as on errors.
        this( functionalTagName, dataMap, true );
    }

    protected CrypticResponse( String functionalTagName, DataMap dataMap, boolean throwExceptionForWarningMessages )
            throws FunctionalException
    {
        super( functionalTagName );
        // Must be assigned before processResponse, because handleFunctionalError reads it while
        // the constructor is still running.
        m_throwExceptionForWarningMessages = throwExceptionForWarningMessages;

        // Runs inside the constructor, so a subclass override of decodeErrorResponse executes
        // before the subclass constructor body has set its own fields.
        processResponse( dataMap );
    }

    //
    // Methods
    //

    /**
     * @see com.dalrotia.ocg.standard.access.AbstractResponse#processResponse(DataMap)
     */
    @Override
    protected void processResponse( DataMap dataMap ) throws FunctionalException
    {
        super.processResponse( dataMap );
        // Any non-null screen counts as a decoded reply, even when a message was just added for
        // it; only a null screen reaches the system-error branch.
        if( decodeErrorResponse() != null )
        {
            handleFunctionalError();
        }
        else
        {
            // unknown error response
            throw new FunctionalException( new Message( 2, 4000, "System Error" ) ); // 4000 = system_error
        }
    }

    protected void handleFunctionalError() throws FunctionalException
    {
        // && binds tighter than ||, so type-2 messages always throw, and type-1 messages throw
        // only when the warning flag is set.
        if( hasMessage( 1 ) && m_throwExceptionForWarningMessages || hasMessage( 2 ) )
        {
            throw new FunctionalException( this );
        }
    }

    /**
     * Adds an error message when the reply does not contain "RP/".
     * 
     * @return the cryptic reply; <code>null</code> if there is none.
     */
    protected String decodeErrorResponse()
    {
        String reply = getCrypticResponse();
        if( reply != null )
        {
            // A reply containing "RP/" adds no message; otherwise exactly one type-2 message is
            // added.
            if( reply.indexOf( "RP/" ) < 0 )
            {
                // The phrases are tested in this order and the first match wins; a reply matching
                // none of them gets the generic Need RP/ message.
                if( reply.indexOf( "INVALID FORM OF PAYMENT" ) >= 0 )
                {
                    addMessage( new Message( 2, CHECK_BAD_FORMAT_ID, CHECK_BAD_FORMAT_DESC ) );
                }
                else
                    if( reply.indexOf( "MAXIMUM LENGTH EXCEEDED" ) >= 0 )
                    {
                        addMessage( new Message( 2, CHECK_MAX_LENGTH_EXCEEDED_ID, CHECK_MAX_LENGTH_EXCEEDED_DESC ) );
                    }
                    else
                        if( reply.indexOf( "FARE ELEMENT ALREADY EXISTS FOR PASSENGER/SEGMENT" ) >= 0 )
                        {
                            addMessage( new Message( 2, PSA_ALREADY_EXISTING, PSA_ALREADY_EXISTING_DESC ) );
                        }
                        else
                            if( reply.indexOf( "PASSENGER AND/OR SEGMENT DATA NOT VALID" ) >= 0
                                    || reply.indexOf( "NEED TST FOR SPECIFIED SEGMENTS" ) >= 0 )
                            {
                                addMessage( new Message( 2, PSA_INVALID, PSA_INVALID_DESC ) );
                            }
                            else
                                if( reply.indexOf( "INVALID FORMAT" ) >= 0 )
                                {
                                    addMessage( new Message( 2, INVALID_FORMAT_ERROR_ID, INVALID_FORMAT_DESC ) );
                                }
                                else
                                {
                                    addMessage( new Message( 2, CHECK_NEEDRP_ERROR_ID, CHECK_NEEDRP_ERROR_DESC ) );
                                }
            }
        }
        return reply;
    }

    /**
     * Gets the cryptic response as an unformatted string.
     * 
     * @return the cryptic response
     */
    public String getCrypticResponse()
    {
        String response = null;
        // With no data map at all, a no-response message is recorded and null is returned; with a
        // map but no CAPI_Screen or Response, null is returned without a message.
        if( getDataMap() != null )
        {
            DataMap ApiScreenDM = getDataMap().getDataMap( CAPI_Screen );
            if( ApiScreenDM != null )
            {
                response = ApiScreenDM.getString( Response );
            }
        }
        else
        {
            addMessage( new Message( 2, CHECK_NORESPONSE_ERROR_ID, CHECK_NORESPONSE_DESC ) );
        }
        return response;
    }

    protected DataMap getMessagesOnlyReply()
    {
        // Reads from the API-level map rather than the functional map used by getCrypticResponse;
        // returns null when there is no MessagesOnly_Reply.
        DataMap messagesOnlyReply = getApiDataMap().getDataMap( MessagesOnly_Reply );
        if( messagesOnlyReply != null )
        {
            DataList dlMessage = messagesOnlyReply.getAsDataList( CAPI_Messages );
            if( dlMessage != null )
            {
                int n = dlMessage.getElementCount();
                for( int i = 0; i < n; i++ )
                {
                    DataMap errorDm = dlMessage.getDataMapAt( i );

                    String errorType = errorDm.getString( LineType );
                    Integer errorCode = errorDm.getInteger( ErrorCode );
                    String errorText = errorDm.getString( Text );
                    // Each entry becomes one message, e.g. LineType "W", ErrorCode 123, Text "X"
                    // gives a type-1 message with code 123.
                    addMessage( getStatus( errorType ), errorCode, errorText );
                }
            }
        }
        return messagesOnlyReply;
    }

    private void addMessage( int status, Integer errorCode, String errorText )
    {
        // A missing ErrorCode builds the message without a code rather than with a default one.
        if( errorCode == null )
        {
            addMessage( status, errorText );
        }
        else
        {
            addMessage( status, errorCode.intValue(), errorText );
        }
    }

    private void addMessage( int status, String errorText )
    {
        Message msg = new Message();
        msg.setType( status );
        msg.setMessage( errorText );
        addMessage( msg );
    }

    private int getStatus( String errorType )
    {
        // Comparison is case-insensitive, so "w" maps to 1 and "inf" to 0.
        int status = 2;
        if( LineTypeError.equalsIgnoreCase( errorType ) || LineTypeError.equalsIgnoreCase( errorType ) )
        {
            status = 2;
        }
        else
            if( LineTypeWarning.equalsIgnoreCase( errorType ) )
            {
                status = 1;
            }
            else
                if( LineTypeInformation.equalsIgnoreCase( errorType ) || LineTypeINF.equalsIgnoreCase( errorType ) )
                {
                    status = 0;
                }
        return status;
    }
}
