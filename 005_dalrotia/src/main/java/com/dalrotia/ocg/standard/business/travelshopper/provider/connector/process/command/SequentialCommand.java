/*
 * Wraps an ordered list of processor commands, read through its size and an iterator in insertion
 * order.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command;

import java.util.Iterator;
import java.util.LinkedList;

public class SequentialCommand implements ProcessorCommand {

  /**
   * The unique ID for the serialized object.
   */
  private static final long serialVersionUID = -8904741068664584594L;

  /**
   * Raw list, so callers cast each element taken from the iterator.
   */
  private LinkedList commands = new LinkedList();

  public SequentialCommand() {

  }

  public int getCommandSize() {
    return commands.size();
  }

  public Iterator getCommandIterator() {
    return commands.iterator();
  }

}
