package com.dalrotia.ocg.standard.business.farecommon.access;

/**
 * The class used to define the different Providers supported by the product
 */
public final class Provider {

	public static final Provider AmadeusGDS = new Provider(0);

	public static final Provider GalileoGDS = new Provider(1);

	public static final Provider SabreGDS = new Provider(2);

	// No Set Method because it is initialized by the Constructor
	private int ID;

	private Provider(int providerID) {
		ID = providerID;
	}

	@Override
	public final boolean equals(Object other) {
		// Equality and hashCode both rest on the ID alone, which keeps Provider usable as a
		// HashMap key.
		return (other instanceof Provider) ? ((Provider) other).ID == this.ID : false;
	}

	@Override
	public final int hashCode() {
		return ID;
	}
}
