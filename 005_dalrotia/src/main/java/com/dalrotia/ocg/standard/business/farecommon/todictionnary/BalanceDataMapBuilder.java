package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

/**
 * BalanceDataMapBuilder is a data map builder for Balance
 *
 */
public class BalanceDataMapBuilder extends CommonBalanceDataMapBuilder {
	private static final long serialVersionUID = -8110162701287259627L;

	/**
	 * Built once when the class loads; getInstanceOf hands every caller this same object.
	 */
	private static final BalanceDataMapBuilder m_instance = new BalanceDataMapBuilder();

	/**
	 * Protected constructor 
	 */
	protected BalanceDataMapBuilder() {
	}

	/**
	 * Return the singleton instance of this class
	 * @return the singleton instance of this class
	 */
	public static BalanceDataMapBuilder getInstanceOf() {
		return m_instance;
	}

}
