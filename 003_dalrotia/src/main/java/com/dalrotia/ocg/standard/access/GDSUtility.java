/*
 * Stateless static helpers used by the access tier. They read the system code from a verb handler,
 * build handlers through VerbHandlerFactory and tell PASS handlers apart by type. They also pick
 * the separator that joins the entries of a multiple cryptic command, which differs only for
 * Sabre.
 */
package com.dalrotia.ocg.standard.access;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Helpers of the access tier about the reservation systems (GDS): their codes ("1A", "1W",
 * "1V", "1G", "1P"...) and the verb handlers that reach them.
 */
public class GDSUtility
{
    /** Code of the Sabre system. */
    private static final String SABRE = "1W";

    /** Code given to the fares of the Travel Fusion web fare provider. */
    public static final String TRAVEL_FUSION = "TF";

    /** Separator of the entries of a Sabre multiple command (end item). */
    private static final String SABRE_SEPARATOR_MULTIPLE_CMD = "\u00A7";

    /** Separator of the entries of a multiple command on the other systems. */
    private static final String SEPARATOR_MULTIPLE_CMD = ";";

    /**
     * @param verbHandler the verb handler
     * @return the code of the system the verb handler reaches, as its GDS name
     */
    public static String getCurrentGDS(VerbHandler verbHandler)
    {
        // Returns whatever the handler reports as its GDS name; a null handler throws
        // NullPointerException.
        return verbHandler.getGdsName();
    }

    /**
     * Builds a verb handler of the given type from its configuration.
     *
     * @param configuration the configuration of the verb handler
     * @param verbHandlerType the type of the verb handler, for example "AmadeusVerbHandler"
     * @return the new verb handler
     * @throws ApiException if the verb handler cannot be built
     */
    public static VerbHandler getHandler(DataMap configuration, String verbHandlerType) throws ApiException
    {
        // Only forwards to the factory, so any ApiException comes from it unchanged.
        return VerbHandlerFactory.getHandler(configuration, verbHandlerType);
    }

    /**
     * @param verbHandler the verb handler
     * @return true if the verb handler goes through the PASS layer
     */
    public static boolean isPassVerbHandler(VerbHandler verbHandler)
    {
        // False for a null handler, because instanceof never matches null.
        return verbHandler instanceof PassVerbHandler;
    }

    /**
     * @param gdsCode the code of a system
     * @return true for the Sabre system
     */
    public static boolean isSabreSystem(String gdsCode)
    {
        // Case-insensitive and null-tolerant: "1w" counts as Sabre, while a null code does not.
        return SABRE.equalsIgnoreCase(gdsCode);
    }

    /**
     * @param gdsCode the code of a system
     * @return the separator of the entries of a multiple cryptic command on that system
     */
    public static String getSeparatorMultipleCmd(String gdsCode)
    {
        // Example: "1W" gives the Sabre end-item character, while "1A", "1G" or null give ";".
        return isSabreSystem(gdsCode) ? SABRE_SEPARATOR_MULTIPLE_CMD : SEPARATOR_MULTIPLE_CMD;
    }
}
