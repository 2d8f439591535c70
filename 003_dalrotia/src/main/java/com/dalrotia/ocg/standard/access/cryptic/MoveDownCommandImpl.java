/*
 * Command that asks for the next page of a cryptic screen. It ignores its request and always sends
 * the fixed entry "MD" through GetScreenQuery. The reply is wrapped in MoveDownResponseImpl under
 * the Cryptic_GetScreen_Reply tag. EnhancedCrypticResponse calls this command once per remaining
 * page.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.MoveDownCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.MoveDownRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.MoveDownResponseInterface;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MoveDownCommandImpl extends CrypticCommand implements MoveDownCommand
{
    @Override
    protected DataMap buildRequest( Request request, VerbHandler verbHandler ) throws FunctionalException
    {

        // No null check is needed here, because newGetScreenQuery returns null only for a null
        // command.
        return GetScreenQuery.newGetScreenQuery( "MD" ).getDataMap();

    }

    protected Response buildResponse( DataMap dmOut, VerbHandler verbHandler ) throws FunctionalException
    {
        MoveDownResponseInterface response = new MoveDownResponseImpl( "Cryptic_GetScreen_Reply", dmOut );
        return (Response) response;
    }

    /**
     * <p>
     * Executes the Cryptic_GetScreen command with MD.
     * </p>
     * 
     * @param request Request
     * @param verbHandler verbHandler
     * @return MoveDownResponseInterface
     * @throws CommandException
     */
    @Override
    public MoveDownResponseInterface execute( MoveDownRequestInterface request, VerbHandler verbHandler ) throws CommandException
    {
        // The cast holds because buildResponse always builds a MoveDownResponseImpl.
        return (MoveDownResponseInterface) super.execute( request, verbHandler );
    }
}
