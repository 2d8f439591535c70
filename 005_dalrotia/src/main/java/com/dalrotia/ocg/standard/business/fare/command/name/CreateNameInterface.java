package com.dalrotia.ocg.standard.business.fare.command.name;

import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;

/**
 * <h1>CreateNameInterface</h1>
 * <p>
 * <h2>Description</h2>
 * This interface is used to identify the classes that should implement the 'CreateName' command.
 * </p>
 * 
 */
public interface CreateNameInterface extends CommandInterface
{
}
