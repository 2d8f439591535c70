package com.dalrotia.ocg.standard.access.implementation.ebms.sar;

import com.dalrotia.ocg.standard.access.implementation.ebms.AbstractEbmsResponse;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalResponse;

import java.lang.reflect.InvocationTargetException;

/**
 * Class representing an internal implementation of an access response to get the
 * total cost of a journey using miles. The class is a wrapper to the EBMS Web
 * Service, by calling the GetStandardAwardNormal method of the EBMS Shared
 * Service.
 *
 */
public class StandardAwardNormalResponseImpl extends AbstractEbmsResponse implements EbmsStandardAwardNormalResponse {

	/** The total cost for a journey in ECONOMY class. */
	private int m_costEconomy;

	/** The total cost for a journey in ECONOMY_EXTRA class. */
	private int m_costEconomyExtra;

	/** The total cost for a journey in BUSINESS class. */
	private int m_costBusiness;

	/** The total cost for a journey in FIRST class. */
	private int m_costFirst;

	/** The total cost for a journey in ECONOMY and BUSINESS class. */
	private int m_costEconomyBusiness;

	/** The total cost for a journey in ECONOMY and ECONOMY_EXTRA class. */
	private int m_costEconomyEconomyExtra;

	/** The total cost for a journey in ECONOMY_EXTRA and BUSINESS class. */
	private int m_costEconomyExtraBusiness;

	/**
	 * Constructor.
	 * @param costEconomy the total cost for a journey in ECONOMY class
	 * @param costEcononyExtra the total cost for a journey in ECONOMY_EXTRA
	 * class
	 * @param costBusiness the total cost for a journey in BUSINESS class
	 * @param costFirst the total cost for a journey in FIRST class
	 * @param costEconomyBusiness the total cost for a journey in ECONOMY and
	 * BUSINESS class
	 * @param costEconomyEconomyExtra the total cost for a journey in ECONOMY
	 * and ECONOMY_EXTRA class
	 * @param costEconomyExtraBusiness the total cost for a journey in
	 * ECONOMY_EXTRA and BUSINESS class
	 * @throws IllegalAccessException if failure
	 * @throws InvocationTargetException if failure
	 */
	public StandardAwardNormalResponseImpl(
			final String costEconomy,
			final String costEcononyExtra,
			final String costBusiness,
			final String costFirst,
			final String costEconomyBusiness,
			final String costEconomyEconomyExtra,
			final String costEconomyExtraBusiness
	) throws IllegalAccessException, InvocationTargetException {

		// Each cost is parsed on its own. An unreadable value becomes -1 without affecting the
		// others, so the constructor never throws NumberFormatException.
		m_costEconomy = safeParse(costEconomy);
		m_costEconomyExtra = safeParse(costEcononyExtra);
		m_costBusiness = safeParse(costBusiness);
		m_costFirst = safeParse(costFirst);
		m_costEconomyBusiness = safeParse(costEconomyBusiness);
		m_costEconomyEconomyExtra = safeParse(costEconomyEconomyExtra);
		m_costEconomyExtraBusiness = safeParse(costEconomyExtraBusiness);

	}

	/**
	 * Convert the specified cost as a string to the numeric equivalent. If the
	 * string cannot be converted, then <code>-1</code> is returned.
	 * @param cost the cost as a string
	 * @return the cost as an integer
	 */
	private static int safeParse(String cost) {

		int i;

		try {

			// Accepts an optional sign followed by decimal digits, so "12000" gives 12000. Null,
			// decimals such as "12.5", and values beyond the int range all throw.
			i = Integer.parseInt(cost);

		} catch (NumberFormatException e) {

			// -1 marks a missing or unreadable cost. Callers must check for it, because a returned
			// "-1" reads the same.
			i = -1;

		}

		return i;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalCostForBusiness() {
		// Each getter returns -1 when the matching EBMS field could not be parsed.
		return m_costBusiness;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalCostForEconomy() {
		return m_costEconomy;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalCostForEconomyExtra() {
		return m_costEconomyExtra;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalCostForFirst() {
		return m_costFirst;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalCostForEconomyBusiness() {
		return m_costEconomyBusiness;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalCostForEconomyEconomyExtra() {
		return m_costEconomyEconomyExtra;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalCostForEconomyExtraBusiness() {
		return m_costEconomyExtraBusiness;
	}

}
