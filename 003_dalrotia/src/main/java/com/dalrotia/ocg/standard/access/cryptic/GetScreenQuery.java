/*
 * Builds the nested request map for a cryptic screen query. newGetScreenQuery returns null for a
 * null command. Otherwise it puts the command under Command inside a Cryptic_GetScreen_Query map,
 * added to a fresh root.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.standard.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class GetScreenQuery extends DataHashMap
{

    public static final String COMMAND = "Command";
    public static final String CRYPTIC_GET_SCREEN_QUERY = "Cryptic_GetScreen_Query";

    public static DataMap buildDataMap()
    {
        return VerbHandler.buildDataMap();
    }

    public GetScreenQuery()
    {
        // Each instance wraps its own new map from the verb handler.
        super( VerbHandler.buildDataMap() );
    }
    
    public static GetScreenQuery newGetScreenQuery( String command )
    {
        if( command == null )
        {
            return null;
        }
        GetScreenQuery apiGetScreenQuery = new GetScreenQuery();
        DataMap query = buildDataMap();
        query.add( COMMAND, command );
        apiGetScreenQuery.add( CRYPTIC_GET_SCREEN_QUERY, query );
        return apiGetScreenQuery;
    }
}
