package com.dalrotia.ocg.standard.access.standard;

import com.dalrotia.ocg.standard.access.AbstractCommand;

/**
 * Command class for the classes that do not implement the Powered CAPI.
 * <br>The classes extending this one will contain the information normally in
 * the standard structured code.
 */
public abstract class StandardCommand extends AbstractCommand {

}
