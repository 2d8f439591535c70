package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

/**
 * The API v2 converter class, converting the API v2 format to the Original
 * Format. This Class will be the entry point to the conversion to the original
 * format. This class instantiates all the separate Conversion classes that
 * specifically deal with eg: flight index conversion, recommendation
 * conversion, fee reduction conversion etc.
 * 
 */
public class RgAPIv2Converter implements APIConverterInterface
{
	/**
	 * Instantiates a new rg a p iv2 converter.
	 */
	public RgAPIv2Converter()
	{

	}

	/**
	 * Creates the ordered data map.
	 * 
	 * @return the data map
	 */
	protected DataMap createOrderedDataMap()
	{
		// Protected so a subclass can choose the backing map for both the query output map and the
		// reply output map.
		return new DataMap(new LinkedHashMap());
	}

	/**
	 * Converts Data from API format to original Format. This Method is the main
	 * entry point to the API response conversion module. All the Conversion
	 * classes will be instantiated from this Class.
	 * 
	 * @param inMap
	 * 
	 *            input Data Map with the API v2 Response
	 * @return the data map
	 * @throws RgException
	 *             the rg exception
	 */
	@Override
	public DataMap convertFromAPIDataMap(DataMap inMap) throws RgException
	{
		DataMap outMap = createOrderedDataMap();
		// A reply carries either a search reply or a messages-only reply. When neither key is
		// present, the converters below receive null.
		DataMap apiv2ResultMap = inMap.getDataMap("PoweredLowestFare_SearchReply");
		if (apiv2ResultMap == null)
		{
			// Fall back to a messages-only reply
			apiv2ResultMap = inMap.getDataMap("MessagesOnly_Reply");
		}
		// These two entries are written for every reply, before any converter adds its own.
		outMap.put("WORKFLOW_NAME", "APIv2APIRESULTCONVERSION");
		outMap.put("HOST_NAME", "FQA");

		// Every converter writes into the same outMap, so entries appear in the order of these
		// calls.
		ErrorMessageResult errMessResult = new ErrorMessageResult(apiv2ResultMap, outMap);
		errMessResult.fromAPIFormat();

		ConversionRateResult convRateResult = new ConversionRateResult(apiv2ResultMap, outMap);
		convRateResult.fromAPIFormat();

		processTheBulkOfAPIResponse(apiv2ResultMap, outMap);		

		return outMap;

	}

	/**
	 * Converts Data to API format from Original Format.
	 * 
	 * @param apiSearchOptions
	 *            the api search options
	 * @return the data map
	 * @throws RgException
	 *             the rg exception
	 */
	@Override
	public DataMap convertToAPIDataMap(DataMap apiSearchOptions) throws RgException
	{
		DataMap outMap = createOrderedDataMap();
		// Every query converter writes into this one sub-map, in the order they are called here.
		DataMap queryMap = outMap.putSubDataMap("PoweredLowestFare_Search");

		NumberOfUnitQuery numUnit = new NumberOfUnitQuery(apiSearchOptions, queryMap);
		numUnit.toAPIFormat();

		PaxReferenceQuery paxRef = new PaxReferenceQuery(apiSearchOptions, queryMap);
		paxRef.toAPIFormat();

		FareOptionsQuery fareOpt = new FareOptionsQuery(apiSearchOptions, queryMap);
		fareOpt.toAPIFormat();

		PriceToBeatQuery priceToBeat = new PriceToBeatQuery(apiSearchOptions, queryMap);
		priceToBeat.toAPIFormat();

		TaxInfoQuery taxInfo = new TaxInfoQuery(apiSearchOptions, queryMap);
		taxInfo.toAPIFormat();

		TravelFlightInfoQuery travFlightInfo = new TravelFlightInfoQuery(apiSearchOptions, queryMap);
		travFlightInfo.toAPIFormat();

		ItineraryQuery itin = new ItineraryQuery(apiSearchOptions, queryMap);
		itin.toAPIFormat();

		return outMap;
	}

	/**
	 * Converts flight indexes, fee reductions and recommendations of the reply
	 * into the output map.
	 */
	protected void processTheBulkOfAPIResponse(DataMap apiv2ResultMap, DataMap outMap) throws RgException
	{
		FlightIndexResult flightIndRes = new FlightIndexResult(apiv2ResultMap, outMap);
		DataMap flightIndexMap = flightIndRes.fromAPIFormat();

		FeeReductionResult feeRedRes = new FeeReductionResult(apiv2ResultMap, outMap);
		DataMap feeReductionMap = feeRedRes.fromAPIFormat();

		DataList involvedAirLines = flightIndexMap != null ? flightIndexMap.getAsDataList("LIST_INVOLVED_AIRLINES") : null;

		RecommendationResult recommRes = new RecommendationResult(apiv2ResultMap, outMap);

		DataMap recommGroup = null;
		if (flightIndexMap != null)
		{
			recommGroup = recommRes.fromAPIFormat(flightIndexMap, feeReductionMap);
		}

		BuildRecommendationList buildRecommendationList = new BuildRecommendationList(apiv2ResultMap, outMap);

		// The recommendation list is built only when recommendations were converted, and that
		// needs a flight index result.
		if (recommGroup != null)
		{
			buildRecommendationList.fromAPIFormat(recommGroup);
		}

		// Written last, so this key follows all entries the converters above added to outMap.
		outMap.put("LIST_INVOLVED_AIRLINES", involvedAirLines);
	}
}
