package com.dalrotia.ocg.standard.business.farecommon.command;

/**
 * Status for each Command result
 */
public class CommandStatus {
  /**
   * The code attached to each Status
   */
  private int m_statusCode;

  /**
   * This stays private; isSameStatus can still call it on another instance because access is per
   * class.
   */
  private int getCode() {
    return m_statusCode;
  }

  /**
   * Success status
   */
  public static final CommandStatus SUCCESS = new CommandStatus(0);

  /**
   * NO_FARE status
   */
  public static final CommandStatus NO_FARE = new CommandStatus(1);

  /**
   * NO_ITINERARY status
   */
  public static final CommandStatus NO_ITINERARY = new CommandStatus(2);

  /**
   * Constructor
   * 
   * @param pStatusCode the status code
   */
  private CommandStatus(int pStatusCode) {
    // The constructor is private, so only the three constants below can exist.
    m_statusCode = pStatusCode;
  }

  /**
   * Check if two status are same
   * 
   * @param pCommandStatus the status to test
   * @return true if both CommandStatus have the same code
   */
  public boolean isSameStatus(CommandStatus pCommandStatus) {
    // Statuses are matched by code, not by identity. A null argument throws NullPointerException.
    return m_statusCode == pCommandStatus.getCode();
  }
}
