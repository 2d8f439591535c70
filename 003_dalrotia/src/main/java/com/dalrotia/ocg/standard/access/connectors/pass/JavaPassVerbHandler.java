/*
 * PassVerbHandler subclass with no behaviour of its own. Both constructors only pass through to
 * the parent: the no-argument one for externalization, the other with the site parameters.
 */
package com.dalrotia.ocg.standard.access.connectors.pass;

import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The pass connector reached through its Java client: commands sent through it carry XML verbs
 * that the access layer turns into DataMaps (see PassCommand).
 */
public class JavaPassVerbHandler extends PassVerbHandler
{
    /**
     * Needed by {@link java.io.Externalizable}.
     */
    public JavaPassVerbHandler()
    {
        super();
    }

    /**
     * @param params the site parameters, see {@link PassVerbHandler#APIPARAMETERS}
     */
    public JavaPassVerbHandler(DataMap params)
    {
        super(params);
    }
}
