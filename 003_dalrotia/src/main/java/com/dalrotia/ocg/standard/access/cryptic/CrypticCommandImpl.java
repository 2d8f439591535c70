/*
 * Sends a free-text cryptic entry to the API and wraps the reply. buildRequest rejects an empty
 * entry and nests it as Command under Cryptic_GetScreen_Query. buildResponse hands the raw reply
 * map to CrypticResponseImpl, which does the reply decoding.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CrypticCommandImpl extends CrypticCommand implements com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticCommand
{

    /**
     * Narrows the superclass result, which works because buildResponse always returns a
     * CrypticResponseImpl.
     */
    public com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticResponse execute( CrypticRequest request, VerbHandler verbHandler )
            throws CommandException
    {
        return (com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticResponse) super.execute( request, verbHandler );
    }

    @Override
    protected DataMap buildRequest( Request request, VerbHandler verbHandler ) throws FunctionalException
    {
        // Assumes the request is a CrypticRequest; any other request type fails on this cast.
        String strRequest = ((CrypticRequest) request).getEntry();
        if( strRequest == null || strRequest.length() == 0 )
        {
            // Null and "" are both rejected before any map is built, with message type 2 and code
            // -1.
            throw new FunctionalException( new Message( 2, -1, "Mandatory element <command/> is missing" ) ); 
        }
        DataMap rootDM = VerbHandler.buildDataMap();
        DataMap DM = rootDM.putSubDataMap( "Cryptic_GetScreen_Query" );
        DM.put( "Command", strRequest );
        return rootDM;
    }

    protected Response buildResponse( DataMap dmOut, VerbHandler verbHandler ) throws FunctionalException
    {
        return new CrypticResponseImpl( dmOut );
    }

}
