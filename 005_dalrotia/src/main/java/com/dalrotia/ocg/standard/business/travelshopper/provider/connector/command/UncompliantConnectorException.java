package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

/**
 * Exception thrown when a connector does not meet his expected contract.
 *
 */
public class UncompliantConnectorException extends CommandException{
	private static final long serialVersionUID = -2958418930629465523L;
	private String m_message = null;

	/**
	 * Constructor.
	 * @param message message to be pushed in logs.
	 */
	public UncompliantConnectorException(String message) {
		// The cast selects the String constructor. The text is kept in m_message and composed
		// later by getMessage.
		super((String) null);
		m_message = message;
	}

	/**
	 * Constructor.
	 * @param connectorID the id of connector
	 * @param message message to be pushed in logs.
	 */
	public UncompliantConnectorException(String connectorID, String message) {
		super(connectorID, (String) null);
		m_message = message;
	}

	/**
	 * Gets this exception's message.
	 * @return this exception's message.
	 */
	@Override
	public String getMessage()
	{
		// The connector is named only when m_providerConnectorID is non-null. For example, an ID
		// of X gives "Connector 'X' is invalid: ..." instead of the generic prefix.
		String msg = "A connector is invalid: " + m_message;
		if (m_providerConnectorID != null) {
			msg = "Connector '" + m_providerConnectorID + "' is invalid: " + m_message;
		}
		return msg;
	}
}
