package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command;

/**
 * Wraps one command; the no-argument constructor leaves the embedded command null.
 */
public class AsynchronousCommand implements ProcessorCommand {

  /**
   * Unique ID associated to the serialized object
   */
  private static final long serialVersionUID = 7924788608685996206L;

  private ProcessorCommand m_command;

  public AsynchronousCommand(ProcessorCommand command) {
    this.m_command = command;
  }

  /**
   * Default constructor.
   */
  public AsynchronousCommand() {
  }

  /**
   * @return Returns the embedded command.
   */
  public ProcessorCommand getEmbeddedCommand() {
    return this.m_command;
  }
}
