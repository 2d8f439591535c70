package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

/**
 * Duration range of a stay.
 */
public class DurationRange implements Range {

	/** Basic duration, offset specifier &lt;duration&gt;. */
	private final Integer m_duration;

	/**
	 * Offset qualifier: P (plus), M (minus) or C (both directions).
	 */
	private final String m_qualifier;

	/**
	 * Duration of stay (for a single fare price item).
	 */
	private Integer m_value;

	/**
	 * Constructor of duration range object.
	 * 
	 * @param duration
	 *          base duration (offset specifier).
	 * @param qualifier
	 *          offset qualifier
	 * @param value
	 *          duration of stay or range qualifier value
	 */
	public DurationRange(Integer duration, String qualifier, Integer value) {
		m_duration = duration;
		m_qualifier = qualifier;
		m_value = value;
	}

	/**
	 * Returns the duration of stay.
	 * 
	 * @return duration of stay
	 */
	public Integer getDuration() {
		// This returns the per-item stay value, not the base duration passed as the first
		// constructor argument.
		return m_value;
	}

	/**
	 * Set duration of stay.
	 * 
	 * @param durationValue
	 *          value which shall be assigned
	 */
	public void setDuration(Integer durationValue) {
		m_value = durationValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getDurationRangeMin() {
		if (null != m_qualifier
				&& (m_qualifier.equalsIgnoreCase("C") || m_qualifier
						.equalsIgnoreCase("M"))) {
			
			// The qualifier is matched ignoring case. Example: duration 7, qualifier "C", value 2
			// gives min 5 and max 9. With "P", min stays 7. With a null or unknown qualifier, both
			// ends equal the base duration.
			return m_duration - m_value;
		}
		return m_duration;
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getDurationRangeMax() {
		if (null != m_qualifier
				&& (m_qualifier.equalsIgnoreCase("C") || m_qualifier
						.equalsIgnoreCase("P"))) {
			
			return m_duration + m_value;
		}
		return m_duration;
	}

}
