package com.dalrotia.ocg.otamodel.common.contact;

/**
 * Verbatim Translation of <BldgRoom> Element of the OTA schema
 */
public class BldgRoom {
	private String bldgNameIndicator;
	private String bldgRoom;
	/**
	 * @return the bldgNameIndicator
	 */
	public String getBldgNameIndicator() {
		return bldgNameIndicator;
	}
	/**
	 * @param bldgNameIndicator the bldgNameIndicator to set
	 */
	public void setBldgNameIndicator(String bldgNameIndicator) {
		this.bldgNameIndicator = bldgNameIndicator;
	}
	/**
	 * @return the bldgRoom
	 */
	public String getBldgRoom() {
		return bldgRoom;
	}
	/**
	 * @param bldgRoom the bldgRoom to set
	 */
	public void setBldgRoom(String bldgRoom) {
		this.bldgRoom = bldgRoom;
	}
	
	/** (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override	
	public int hashCode() {
		// Folds both fields with multiplier 31, and a null field counts as 0. For example, with
		// both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((bldgNameIndicator == null) ? 0
						: bldgNameIndicator.hashCode());
		result = prime * result
				+ ((bldgRoom == null) ? 0 : bldgRoom.hashCode());
		return result;
	}


	/** (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override	
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass test means an instance of a subclass never equals a BldgRoom, which keeps
		// equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		BldgRoom other = (BldgRoom) obj;
		// A null field matches only null, and a non-null field matches only an equal string.
		if (bldgNameIndicator == null) {
			if (other.bldgNameIndicator != null)
				return false;
		} else if (!bldgNameIndicator.equals(other.bldgNameIndicator))
			return false;
		if (bldgRoom == null) {
			if (other.bldgRoom != null)
				return false;
		} else if (!bldgRoom.equals(other.bldgRoom))
			return false;
		return true;
	}

	
}
