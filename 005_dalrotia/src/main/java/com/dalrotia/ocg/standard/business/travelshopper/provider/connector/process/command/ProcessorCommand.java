package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command;

import java.io.Serializable;

/**
 * ProcessorCommand allows to describe a command which is the input to the CommandProcessor class. This may be composite
 * or connector commands.
 */
public interface ProcessorCommand extends Serializable {

}
