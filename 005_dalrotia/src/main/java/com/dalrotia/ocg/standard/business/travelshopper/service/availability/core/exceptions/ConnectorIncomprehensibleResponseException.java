/*
 * Signals that a connector returned a different number of provider responses than it was sent
 * requests, passing the connector ID and a fixed message to ConnectorInvalidResponseException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorInvalidResponseException;

public class ConnectorIncomprehensibleResponseException extends
		ConnectorInvalidResponseException {
	private static final long serialVersionUID = 8762562720394118246L;

	public ConnectorIncomprehensibleResponseException(String connectorID) {
		super(connectorID, "Number of ProviderResponse returned mismatches with number of requests");
	}
}
