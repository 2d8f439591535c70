/*
 * Defines a fare-driven command: execute takes a common fare-driven request and a VerbHandler and
 * returns a FareDrivenResponse or throws CommandException, while getCommandType identifies the
 * command with one of eight int codes, 0 through 7.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface FareDrivenCommand extends CommonFareDrivenCommand {

    public static final int FLEXPRICER_CALENDAR = 0;
    public static final int FLEXPRICER_UPSELL = 1;
    public static final int MASTERPRICER_CALENDAR = 2;
    public static final int MASTERPRICER_MYFARESEARCH = 3;
    public static final int STARPRICER = 4;
    public static final int TICKET_CHANGER_UPSELL = 5;
    public static final int TICKET_CHANGER_CALENDAR = 6;
    public static final int FIND_MORE_FLIGHTS = 7;

    /**
     * The parameter is the common request supertype, so any CommonFareDrivenRequest can be passed,
     * not only a FareDrivenRequest.
     */
    public abstract FareDrivenResponse execute(CommonFareDrivenRequest objRequest,
            VerbHandler objVerbHandler) throws CommandException;

    /**
     * Returns one of the command type constants declared in this interface.
     */
    public abstract int getCommandType();

}
