/*
 * Exposes a connector's ID manager by selecting it with beginTx, which creates it when the
 * connector has none yet.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

public final class TravelShopperIDManager extends IDManager {
	private static final long serialVersionUID = -267365445804570069L;

	public ConnectorIDManager getConnectorIDManager(String connectorID) {
        beginTx(connectorID);
        return m_txIdManager;
    }
}
