package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Represents some recommendation statistics. In particular how many
 * cells and recommendations.
 * 
 */
public class RecommendationStatistics
extends Entity
{
	private static final long serialVersionUID = 1L;

	/**
	 * An empty recommedations statistics.
	 */
	public static final RecommendationStatistics NONE =
		new RecommendationStatistics("",
			new HashMap<String, Float>(),
			new HashMap<String, Integer>(),
			new HashMap<String, Float>(),
			new HashMap<String, Integer>(),
			new HashMap<String, Float>(),
			new HashMap<String, Integer>(),
			new HashMap<String, Integer>(),
			new HashMap<String, Integer>());

	/**
	 * Represent the cheapest solution using the selected flights and all other recommendations.
	 * The key is the social code.
	 */
	private final Map<String, Float> pricesOfSelectedFlight;

	/**
	 * Represent the cheapest solution using the selected flights and all other recommendations.
	 * The key is the social code.
	 */
	private final Map<String, Integer> convertedMilesOfSelectedFlight;
	
	/**
	 * Represent the best combination with all flights for different fare families.
	 * The key is the social code.
	 */
	private final Map<String, Float> lowestFareFamilyPrices;

	/**
	 * Represent the best combination with all flights for different fare families using Converted miles.
	 * The key is the social code.
	 */
	private final Map<String, Integer> lowestConvertedMilesFareFamilyPrices;

	/**
	 * Represent the worst combination with all flights for different fare families.
	 * The key is the social code.
	 */
	private final Map<String, Float> highestFareFamilyPrices;

	/**
	 * Represent the worst combination with all flights for different fare families using Converted miles.
	 * The key is the social code.
	 */
	private final Map<String, Integer> highestConvertedMilesFareFamilyPrices;
	
	/**
	 * The number of recommendations for each fare family.
	 */
	private final Map<String, Integer> recosPerFF;
	
	/**
	 * The number of flights for each fare family.
	 */
	private final Map<String, Integer> flightsPerFF;
	
	/**
	 * The number of recommendations.
	 */
	private final int numberOfRecommendations;

	/**
	 * The number of flights.
	 */
	private final int numberOfCells;

	/**
	 * The selected fare family.
	 */
	private final String selectedFareFamily;
	
	/**
	 * Creates empty statistics, which the externalization reads back (an externalizable entity
	 * needs a public constructor without arguments).
	 */
	public RecommendationStatistics()
	{
		this("", new HashMap<String, Float>(), new HashMap<String, Integer>(), new HashMap<String, Float>(),
			new HashMap<String, Integer>(), new HashMap<String, Float>(), new HashMap<String, Integer>(),
			new HashMap<String, Integer>(), new HashMap<String, Integer>());
	}

	/**
	 * It creates a recommendations statistics instance.
	 * 
	 * @param selectedFareFamily The selected fare family. Never null.
	 * @param pricesOfSelectedFlight Represent the cheapest solution using the selected flights and all other recommendations. that could be selected with only paid only flights. The key is the code of the social call. Never null.
	 * @param convertedMilesOfSelectedFlight Represent the cheapest solution using the selected flights and all other recommendations. that could be selected with Converted Miles. The key is the code of the social call. Never null.
	 * @param lowestFareFamilyPrices Represent the best combination with all flights for different fare families. The key is the social code. Never null.
	 * @param lowestConvertedMilesFareFamilyPrices Represent the best combination with all flights for different fare families using Converted miles. The key is the social code. Never null.
	 * @param highestFareFamilyPrices Represent the worst combination with all flights for different fare families. The key is the social code. Never null.
	 * @param highestConvertedMilesFareFamilyPrices Represent the worst combination with all flights for different fare families using Converted Miles. The key is the social code. Never null.
	 * @param recosPerFF The number of recommendations for each fare family. Never null.
	 * @param flightsPerFF The number of flights for each fare family. Never null.
	 */
	public RecommendationStatistics(String selectedFareFamily, Map<String, Float> pricesOfSelectedFlight, Map<String, Integer> convertedMilesOfSelectedFlight, Map<String, Float> lowestFareFamilyPrices, Map<String, Integer> lowestConvertedMilesFareFamilyPrices, Map<String, Float> highestFareFamilyPrices, Map<String, Integer> highestConvertedMilesFareFamilyPrices, Map<String, Integer> recosPerFF,
		Map<String, Integer> flightsPerFF)
	{
		// Every argument, including the fare family string, must be non-null; empty maps are
		// accepted, which is how NONE is built.
		if (someNulls(selectedFareFamily, pricesOfSelectedFlight, convertedMilesOfSelectedFlight, lowestFareFamilyPrices, lowestConvertedMilesFareFamilyPrices, highestFareFamilyPrices, highestConvertedMilesFareFamilyPrices, recosPerFF, flightsPerFF))
		{
			throw new IllegalArgumentException("Receiving null map");
		}

		// The maps are kept by reference, not copied, so later changes by the caller show through
		// the getters.
		this.selectedFareFamily = selectedFareFamily;
		this.pricesOfSelectedFlight = pricesOfSelectedFlight;
		this.lowestFareFamilyPrices = lowestFareFamilyPrices;
		this.highestFareFamilyPrices = highestFareFamilyPrices;
		this.recosPerFF = recosPerFF;
		this.flightsPerFF = flightsPerFF;
		this.convertedMilesOfSelectedFlight = convertedMilesOfSelectedFlight;
		this.lowestConvertedMilesFareFamilyPrices = lowestConvertedMilesFareFamilyPrices;
		this.highestConvertedMilesFareFamilyPrices = highestConvertedMilesFareFamilyPrices;
		
		// The totals below are computed once here, so they stop matching a passed-in map that the
		// caller changes afterwards.
		int count = 0;

		// Sums the per-family counts; e.g. {A=3, B=5} gives 8 and an empty map gives 0. A null
		// value throws NullPointerException, and int overflow wraps silently.
		for (final Entry<String, Integer> e : recosPerFF.entrySet())
		{
			count += e.getValue().intValue();
		}

		this.numberOfRecommendations = count;

		count = 0;

		// Same summation for flights; the result is what getNumberOfFlights returns.
		for (final Entry<String, Integer> e : flightsPerFF.entrySet())
		{
			count += e.getValue().intValue();
		}

		this.numberOfCells = count;
	}

	/**
	 * It returns true only if some map is null.
	 * 
	 * @param selectedFareFamily The selected fare family. Never null.
	 * @param pricesOfSelectedFlight Represent the cheapest solution using the selected flights and all other recommendations. that could be selected with only paid only flights. The key is the code of the social call. Never null.
	 * @param convertedMilesOfSelectedFlight Represent the cheapest solution using the selected flights and all other recommendations. that could be selected with only Converted Miles. The key is the code of the social call. Never null.
	 * @param lowestFareFamilyPrices Represent the best combination with all flights for different fare families. The key is the social code. Never null.
	 * @param lowestConvertedMilesFareFamilyPrices Represent the best combination with all flights for different fare families using Converted miles. The key is the social code. Never null.
	 * @param highestFareFamilyPrices Represent the worst combination with all flights for different fare families. The key is the social code. Never null.
	 * @param highestConvertedMilesFareFamilyPrices Represent the worst combination with all flights for different fare families . The key is the social code. Never null.
	 * @param recosPerFF The number of recommendations for each fare family. Never null.
	 * @param flightsPerFF The number of flights for each fare family. Never null.
	 * @return True only if some map is null.
	 */
	private boolean someNulls(String selectedFareFamily, Map<String, Float> pricesOfSelectedFlight, Map<String, Integer> convertedMilesOfSelectedFlight, Map<String, Float> lowestFareFamilyPrices, Map<String, Integer> lowestConvertedMilesFareFamilyPrices, Map<String, Float> highestFareFamilyPrices, Map<String, Integer> highestConvertedMilesFareFamilyPrices, Map<String, Integer> recosPerFF, Map<String, Integer> flightsPerFF)
	{
		// True if any one of the nine arguments is null, the fare family string included.
		return (pricesOfSelectedFlight == null) || (lowestFareFamilyPrices == null) || (highestFareFamilyPrices == null) || (recosPerFF == null) || (flightsPerFF == null) || (convertedMilesOfSelectedFlight == null) || (lowestConvertedMilesFareFamilyPrices == null) || (highestConvertedMilesFareFamilyPrices == null) || (selectedFareFamily == null);
	}

	/**
	 * It returns the converted miles with the selected flights and the rest of recommendations.
	 * 
	 * @return The converted miles. Never null.
	 */
	public Map<String, Integer> getConvertedMilesOfSelectedFlight()
	{
		// Each getter returns a new HashMap, so callers can change the result without touching
		// this instance.
		return new HashMap<String, Integer>(convertedMilesOfSelectedFlight);
	}

	/**
	 * It returns the converted miles that can be used when allowed, with the selected flights and the rest o recommendations.
	 * 
	 * @return The converted miles. Never null.
	 */
	public Map<String, Integer> getLowestConvertedMilesFareFamilyPrices()
	{
		return new HashMap<String, Integer>(lowestConvertedMilesFareFamilyPrices);
	}

	/**
	 * It returns the converted miles that can be used when Redemption is allowed, with the selected flights and the rest o recommendations.
	 *
	 * @return The converted miles. Never null.
	 */
	public Map<String, Integer> getHighestConvertedMilesFareFamilyPrices()
		{
			return new HashMap<String, Integer>(highestConvertedMilesFareFamilyPrices);
		}


	
	/**
	 * A copy with the prices of the selected flights.
	 * 
	 * @return The requested prices. Never null.
	 */
	public Map<String, Float> getPricesOfSelectedFlights()
	{
		return new HashMap<String, Float>(pricesOfSelectedFlight);
	}

	/**
	 * It returns a copy of the lowest combinations of flights using the
	 * corresponding fare family.
	 * 
	 * @return The requested prices. Never null.
	 */
	public Map<String, Float> getLowestFareFamilyPrices()
	{
		return new HashMap<String, Float>(lowestFareFamilyPrices);
	}
	
	/**
	 * It returns a copy of the highest combinations of flights using the
	 * corresponding fare family.
	 * 
	 * @return The requested prices. Never null.
	 */
	public Map<String, Float> getHighestFareFamilyPrices()
	{
		return new HashMap<String, Float>(highestFareFamilyPrices);
	}
	
	/**
	 * It returns a copy with the number of recommendations from each fare
	 * family.
	 * 
	 * @return The requested content. Never null.
	 */
	public Map<String, Integer> getRecommendationsPerFareFamily()
	{
		return new HashMap<String, Integer>(recosPerFF);
		
	}
	
	/**
	 * It returns a copy with the number of flights for each fare family.
	 * 
	 * @return The requested content. Never null.
	 */
	public Map<String, Integer> getFlightsPerFareFamily()
	{
		return new HashMap<String, Integer>(flightsPerFF);
	}

	/**
	 * It returns the number of recommendations.
	 * 
	 * @return The requested number.
	 */
	public int getNumberOfRecommendations()
	{
		return numberOfRecommendations;
	}

	/**
	 * It returns the number of flights.
	 * 
	 * @return The requested number.
	 */
	public int getNumberOfFlights()
	{
		// This is the sum of the flightsPerFF values computed in the constructor.
		return numberOfCells;
	}

	/**
	 * Returns the same content as getRecommendationsPerFareFamily.
	 */
	public Map<String, Integer> getNumberOfRecommendationsPerFF()
	{
		return new HashMap<String, Integer>(recosPerFF);
	}
	
	/**
	 * It returns the number of flights for each fare family.
	 * 
	 * @return The requested number.
	 */
	public Map<String, Integer> getNumberOfFlightsPerFF()
	{
		return new HashMap<String, Integer>(flightsPerFF);
	}

	/**
	 * The list of fare families.
	 * 
	 * @return The fare families. Never null.
	 */
	public List<String> getFareFamilies()
	{
		// Fare families come only from the keys of lowestFareFamilyPrices. A family present only
		// in the other maps is not listed, and the order follows that map's iteration order.
		final List<String> xs = new ArrayList<String>(lowestFareFamilyPrices.size());
		xs.addAll(lowestFareFamilyPrices.keySet());

		return xs;
	}

	/**
	 * It returns a readable representation.
	 */
	@Override
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		// The labels do not all match the field names, for example numberOfCells is printed as
		// numberOfFlights.
		builder.append("RecommendationStatistics [pricePerSelectedFareFamilies=");
		builder.append(pricesOfSelectedFlight);
		builder.append(", convertedMilesPerSelectedFareFamilies=");
		builder.append(convertedMilesOfSelectedFlight);
		builder.append(", lowestFareFamilyPrices=");
		builder.append(lowestFareFamilyPrices);
		builder.append(", lowestConvertedMilesPerFareFamilyPrices=");
		builder.append(lowestConvertedMilesFareFamilyPrices);
		builder.append(", highestFareFamilyPrices=");
		builder.append(highestFareFamilyPrices);
		builder.append(", highestConvertedMilesPerFareFamilyPrices=");
		builder.append(highestConvertedMilesFareFamilyPrices);
		builder.append(", recosPerFF=");
		builder.append(recosPerFF);
		builder.append(", flightsPerFF=");
		builder.append(flightsPerFF);
		builder.append(", numberOfRecommendations=");
		builder.append(numberOfRecommendations);
		builder.append(", numberOfFlights=");
		builder.append(numberOfCells);
		builder.append(", selectedFareFamily=");
		builder.append(selectedFareFamily);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * It returns the selected fare family.
	 * 
	 * @return The requested fare family. Never null.
	 */
	public String getSelectedFareFamily()
	{
		return selectedFareFamily;
	}
}
