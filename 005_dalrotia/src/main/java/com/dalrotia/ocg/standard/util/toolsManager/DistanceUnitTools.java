package com.dalrotia.ocg.standard.util.toolsManager;

/**
 * This class is useful to convert miles to kilometers and reciproquely.
 */
public class DistanceUnitTools {

	/**
	 * Multiplication factor for Miles * 1.609 = Km
	 */
	private final static float m_floatMilesXKm = 1.609f;

	/**
	 * Convert number of kilometers to number of miles
	 * 
	 * The result is rounded by default into an Integer
	 * 
	 * @param intNumberOfKilometers
	 *            Number of kilometers
	 * @return Number of miles
	 */
	public static Integer convertKilometersToMiles(Integer intNumberOfKilometers) {
		// A null argument throws NullPointerException when unboxed. Example: 100 km / 1.609 =
		// 62.15, rounded to 62 miles.
		float floatNumberOfMiles = intNumberOfKilometers.floatValue() / m_floatMilesXKm;
		return Math.round(floatNumberOfMiles);
	}

	/**
	 * Convert number of miles to number of kilometers
	 * 
	 * The result is rounded by default into an Integer
	 * 
	 * @param intNumberOfMiles
	 *            Number of miles
	 * @return Number of kilometers
	 */
	public static Integer convertMilesToKilometers(Integer intNumberOfMiles) {
		// Example: 62 miles * 1.609 = 99.758, rounded to 100 km, so a round trip need not return
		// the starting value.
		float floatNumberOfKilometers = intNumberOfMiles.floatValue() * m_floatMilesXKm;
		return Math.round(floatNumberOfKilometers);
	}

	/**
	 * Convert a price per miles into kilometers based one the m_floatMilesXKm conversion factor.
	 * 
	 * @param floatPricePerMiles
	 *            The price per miles
	 * @return Price per Kilometers.
	 */
	public static Float convertPricePerMilesToPricePerKilometers(Float floatPricePerMiles) {
		// No rounding is applied. A price of 1.609 per mile becomes 1.0 per kilometre.
		return new Float(floatPricePerMiles.floatValue() / m_floatMilesXKm);
	}

	/**
	 * Convert a price per kilometers into miles based one the m_floatMilesXKm conversion factor.
	 * 
	 * @param floatPricePerKilometers
	 *            The price per kilometer
	 * @return Price per Miles.
	 */
	public static Float convertPricePerKilometersToPricePerMiles(Float floatPricePerKilometers) {
		// No rounding is applied, unlike the distance conversions.
		return new Float(floatPricePerKilometers.floatValue() * m_floatMilesXKm);
	}

}
