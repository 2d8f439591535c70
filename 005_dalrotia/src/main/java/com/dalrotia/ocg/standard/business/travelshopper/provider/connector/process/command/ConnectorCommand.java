package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command;

/**
 * Serializable through ProcessorCommand. The no-argument constructor leaves every field null, zero
 * or false.
 */
public class ConnectorCommand implements ProcessorCommand {

  /**
   * The unique ID for the serialized object.
   */
  private static final long serialVersionUID = -6388292276381517987L;

  /**
   * Byte-sized ID: only 256 distinct values fit, and values above 127 read back as negative.
   */
  private byte m_ID;

  private String m_providerConnectorID;

  private Connector.Service m_service;

  /**
   * Encapsulates the connector command.
   */
  private Command m_command;

  /**
   * Both flags start false and change only through their setters; the constructors never set them.
   */
  private boolean m_validated;

  private boolean m_updated;

  /**
   * Class constructor.
   * 
   * @param ID
   * @param providerConnectorID
   * @param service
   * @param command
   */
  public ConnectorCommand(byte ID, String providerConnectorID, Connector.Service service, Command command) {
    m_ID = ID;
    m_providerConnectorID = providerConnectorID;
    m_service = service;
    m_command = command;
  }

  /**
   * Default constructor.
   */
  public ConnectorCommand() {
  }

  /**
   * @return Returns the connector command.
   */
  public Command getCommand() {
    return m_command;
  }

  /**
   * @return Returns the provider Connector ID.
   */
  public String getProviderConnectorID() {
    return m_providerConnectorID;
  }

  /**
   * @return Returns the service associated to the connector command.
   */
  public Connector.Service getService() {
    return m_service;
  }

  /**
   * @return Returns the ID of the command.
   */
  public byte getID() {
    return m_ID;
  }

  /**
   * @param validated Set to <code>true</code> if connector command is validated, false otherwise.
   */
  public void setValidated(boolean validated) {
    m_validated = validated;
  }

  /**
   * @return <code>true</code> is the command has been validated. Returns <code>false</code> otherwise
   */
  public boolean isValidated() {
    return m_validated;
  }

  /**
   * @return <code>true</code> if the command is updated. Returns <code>false</code> otherwise.
   */
  public boolean isUpdated() {
    return m_updated;
  }

  /**
   * @param updated Set to <code>true</code> if the command is updated.
   */
  public void setUpdated(boolean updated) {
    this.m_updated = updated;
  }
}
