/*
 * Defines a command that turns a credit request into a credit response through a VerbHandler and
 * throws CommandException when it fails.
 */
package com.dalrotia.ocg.standard.access.interfaces.credit;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface RetrieveCreditCommand extends Command {
    RetrieveCreditResponse execute (RetrieveCreditRequest request,
            VerbHandler handler) throws CommandException;

}
