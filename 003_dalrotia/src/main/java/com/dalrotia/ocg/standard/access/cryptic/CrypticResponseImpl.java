/*
 * Standard reply wrapper for a cryptic screen query, built under the Cryptic_GetScreen_Reply tag.
 * getScreen returns the raw screen text stored under CAPI_Screen/Response, or null when it is
 * absent. getSubErrors turns the MessagesOnly_Reply messages of the API map into SubError objects.
 * decodeResponse adds no code-specific decoding.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.standard.StandardResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class CrypticResponseImpl extends StandardResponse implements com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticResponse
{
    //
    // Constants
    //
    private static final long serialVersionUID = 1L;

    /**
     * These keys match the private ones in CrypticResponse and are repeated here because this
     * class does not extend it.
     */
    public static final String MESSAGE_ONLY_REPLY = "MessagesOnly_Reply";
    public static final String CAPI_MESSAGES = "CAPI_Messages";
    public static final String ERROR_CODE = "ErrorCode";
    public static final String TEXT = "Text";

    //
    // Constructors
    //
    public CrypticResponseImpl( DataMap dataMap ) throws FunctionalException
    {
        super( CrypticResponse.Cryptic_GetScreen_Reply, dataMap );
    }

    //
    // Methods
    //
    public String getScreen()
    {
        String response = null;
        DataMap ApiScreenDM = getDataMap().getDataMap( CrypticResponse.CAPI_Screen );
        if( ApiScreenDM != null )
        {
            response = ApiScreenDM.getString( CrypticResponse.Response );
        }
        return response;
    }

    /**
     * @return the sub errors built from the API messages that carry an error code
     */
    public List getSubErrors()
    {
        // The list is always returned non-null and is empty when there is no API map, no
        // MessagesOnly_Reply or no CAPI_Messages.
        List subErrorList = null;
        subErrorList = new ArrayList();
        DataList dlMsgs = null;
        if( getApiDataMap() != null )
        {
            if( getApiDataMap().containsKey( MESSAGE_ONLY_REPLY ) )
            {
                dlMsgs = getApiDataMap().getDataMap( MESSAGE_ONLY_REPLY ).getDataList( CAPI_MESSAGES );
            }
        }
        if( dlMsgs != null )
        {

            for( int i = 0; i < dlMsgs.getElementCount(); i++ )
            {

                DataMap dmMsg = dlMsgs.getDataMapAt( i );
                Integer errorCode = null;
                String errorText = null;

                if( dmMsg.containsKey( ERROR_CODE ) )
                {
                    errorCode = dmMsg.getInteger( ERROR_CODE );
                }
                if( dmMsg.containsKey( TEXT ) )
                {
                    errorText = dmMsg.getString( TEXT );
                }
                // Messages without an ErrorCode are dropped, while a missing Text still yields a
                // SubError with null text; for example ErrorCode 7 and no Text gives SubError(7,
                // 0, null).
                if( errorCode != null )
                {
                    SubError oneSubErr = new SubError( errorCode, 0, errorText );
                    subErrorList.add( oneSubErr );
                }
            }
        }
        return subErrorList;
    }

    /**
     * Returns -1 for every type, code and text.
     */
    @Override
    protected int decodeResponse( int iType, String strCode, String strText )
    {
        /*
         * no specific decoding needed
         */
        return -1;
    }
}
