/*
 * Provides one static factory for the data maps that fill a command's input, delegating to
 * VerbHandler.buildDataMap so every such map comes from the same source.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CommandLayer {

    /**
     * Builds a new datamap to fill the data_in of the current executed command.
     * This is the method to use to build a new verb handler data map.
     * 
     * @return a new verb handler data map.
     */
    public static DataMap buildDataMap() {
        return VerbHandler.buildDataMap();
    }

}
