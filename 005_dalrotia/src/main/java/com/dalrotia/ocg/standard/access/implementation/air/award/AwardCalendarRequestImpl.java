package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarBoundRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * Award calendar request: passenger and card data, airline, cabin code, the requested bounds and
 * the verb handler configuration.
 */
public class AwardCalendarRequestImpl implements AwardCalendarRequest, Serializable, Cloneable {
	
	private String m_strTierLevel;
	private String m_strPaxName;
	private String m_strCardNumber;
	private String m_strAirlineCode;
	private int m_iCabin;
	/**
	 * Stays null until addBound or setRequestedBounds is called; setRequestedBounds(null) stores
	 * an empty array.
	 */
	private AwardCalendarBoundRequest[] m_bounds;
	private DataMap m_dmVHConfiguration;
	
	/**
	 * Defines the tier level associated with the passenger of the
	 * {@link AwardCalendarRequestImpl}
	 * 
	 * @param strTierLevel the passenger tier level
	 */
	public void setTierLevel(String strTierLevel) {
		m_strTierLevel = strTierLevel;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getTierLevel() {
		return m_strTierLevel;
	}

	/** {@inheritDoc} */
	@Override
	public String getPassengerName() {
		return m_strPaxName;
	}
	
	/**
	 * Defines the passenger name associated to the
	 * {@link AwardCalendarRequestImpl}
	 * 
	 * @param strPassengerName the passenger name
	 */
	public void setPassengerName(String strPassengerName) {
		m_strPaxName = strPassengerName;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getAwardCardNumber() {
		return m_strCardNumber;
	}
	
	/**
	 * Defines the card number associated to an {@link AwardCalendarRequestImpl}.
	 * 
	 * @param strCardNumber the award card number
	 */
	public void setAwardCardNumber(String strCardNumber) {
		m_strCardNumber = strCardNumber;
	}
	
	/**
	 * Defines the airline code the {@link AwardCalendarRequestImpl}.
	 * 
	 * @param strAirlineCode the airline IATA code.
	 */
	public void setAirlineCode(String strAirlineCode) {
		m_strAirlineCode = strAirlineCode;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getAirlineCode() {
		return m_strAirlineCode;
	}
	
	/**
	 * Defines the cabin associated to the {@link AwardCalendarRequestImpl}.
	 * 
	 * @param iCabin the cabin code.
	 */
	public void setCabin(int iCabin) {
		m_iCabin = iCabin;
	}
	
	/** {@inheritDoc} */
	@Override
	public int getCabin() {
		return m_iCabin;
	}

	/**
	 * Adds a bound to the {@link AwardCalendarRequestImpl} bounds.
	 * 
	 * @param bound A valid {@link AwardCalendarBoundRequest}
	 */
	public void addBound(AwardCalendarBoundRequest bound) {
		// Null bounds are ignored. Each call allocates a new array one longer, so bounds keep the
		// order they were added in.
		if (bound != null) {
			if (m_bounds == null) {
				m_bounds = new AwardCalendarBoundRequest[1];
				m_bounds[0] = bound;
			} else {
				AwardCalendarBoundRequest[] tmp = new AwardCalendarBoundRequest[m_bounds.length + 1];
				System.arraycopy(m_bounds, 0, tmp, 0, m_bounds.length);
				tmp[m_bounds.length] = bound;
				m_bounds = tmp;
			}
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public AwardCalendarBoundRequest[] getRequestedBounds() {
		// Returns the stored array itself, not a copy.
		return m_bounds;
	}

	/**
	 * Sets an array of requested bounds needed for the
	 * {@link AwardCalendarRequestImpl}.
	 * 
	 * @param bounds array of requested bounds defined in each segment
	 */
	public void setRequestedBounds(AwardCalendarBoundRequest[] bounds) {
		// The array is copied but its bound objects are shared with the caller.
		m_bounds = (bounds == null) ? new AwardCalendarBoundRequest[0] : bounds
				.clone();
	}
	
	/**
	 * Returns a copy of this {@link AwardCalendarRequestImpl}.
	 * @return the copied {@link AwardCalendarRequestImpl}
	 */
	public AwardCalendarRequestImpl getACopy() {
		// The verb handler configuration is not carried over, so the copy's is null. The bounds
		// array is new but its bound objects are shared. A null bounds array becomes empty in the
		// copy.
		AwardCalendarRequestImpl copy = new AwardCalendarRequestImpl();
		copy.setAirlineCode(getAirlineCode());
		copy.setAwardCardNumber(getAwardCardNumber());
		copy.setCabin(getCabin());
		copy.setPassengerName(getPassengerName());
		copy.setTierLevel(getTierLevel());
		copy.setRequestedBounds(getRequestedBounds());
		return copy;
	}

	/** {@inheritDoc} */
	@Override
	public DataMap getVerbHandlerConfiguration() {
		return m_dmVHConfiguration;
	}

	/**
	 * Sets the VH configuration to be used.
	 * 
	 * @param dmConfiguration is the specific {@link DataMap} for this verb handler configuration
	 */
	public void setVerbHandlerConfiguration(DataMap dmConfiguration) {
		// Stored as given; later changes to the map are seen through getVerbHandlerConfiguration.
		m_dmVHConfiguration = dmConfiguration;
		
	}

	/**
	 * Returns a string representation object data.<br>if you wish to print the
	 * object data, use<br>
	 * <code>System.out.println(awardCalendarRequestObject.toString()
	 * );</code>
	 *
	 * @return a string representation object data
	 */
	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("AwardCalendarRequestImpl:[");
		str.append("m_strTierLevel=" + m_strTierLevel);
		str.append(", m_strPaxName=" + m_strPaxName);
		str.append(", m_strCardNumber=" + m_strCardNumber);
		str.append(", m_strAirlineCode=" + m_strAirlineCode);
		str.append(", m_iCabin=" + m_iCabin);
		str.append(", m_bounds=");
		if (m_bounds == null)
			str.append("null");
		else {
			for (int i = 0; i < m_bounds.length; i++) {
				if (i > 0) str.append(',');
				str.append(m_bounds[i]);
			}
		}
		str.append(", m_dmVHConfiguration=" + m_dmVHConfiguration);
		str.append("]");
		return str.toString();
	}
}
