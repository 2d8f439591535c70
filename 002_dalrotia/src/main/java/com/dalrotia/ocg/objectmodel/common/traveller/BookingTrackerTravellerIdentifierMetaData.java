/*
 * Carries the three strings that identify a traveller in the booking tracker, attached to a
 * traveller as metadata. Each string is set on its own and may stay null. Both serialization
 * methods first let the Metadata base write or read its own state, then handle the three strings.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Identifies a traveller in the booking tracker, where the past bookings of the traveller are
 * kept: the traveller id within the site (core site code and site code).
 */
@SuppressWarnings("serial")
public class BookingTrackerTravellerIdentifierMetaData extends AbstractTravellerMetaData {
	private String coreSiteCode;
	private String siteCode;
	private String travellerID;

	public String getCoreSiteCode() {
		return coreSiteCode;
	}

	public void setCoreSiteCode(String coreSiteCode) {
		this.coreSiteCode = coreSiteCode;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getTravellerID() {
		return travellerID;
	}

	public void setTravellerID(String travellerID) {
		this.travellerID = travellerID;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The base state goes first here and readExternal also reads it first, so both methods
		// must keep the super call at the start and the three strings in the same order.
		super.writeExternal(out);
		out.writeObject(this.coreSiteCode);
		out.writeObject(this.siteCode);
		out.writeObject(this.travellerID);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		this.coreSiteCode = (String) in.readObject();
		this.siteCode = (String) in.readObject();
		this.travellerID = (String) in.readObject();
	}
}
