package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.standard.business.tripquote.TQEHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converter for TQE search replies. It turns the TQE reply into the original
 * format, merging multiple ticket groups of a recommendation into one, and
 * instantiates the separate Conversion classes that specifically deal with eg:
 * flight index conversion, recommendation conversion etc.
 * 
 */
public class TQEConverter implements APIConverterInterface
{
	/**
	 * Matches a whole string made of a one- or two-digit number, three capital letters and two
	 * digits. With two leading digits the first must be 0 to 3. Examples: "9ABC12" or "31ABC12".
	 */
	private static String DATE_REG_EXP = "^[0-3]?[0-9][A-Z]{3}[0-9]{2}$";
	private final static Pattern DATE_PATTERN = Pattern.compile(DATE_REG_EXP);

	private SiteContext m_siteContext = null;

	/**
	 * Instantiates a new tQE converter.
	 * 
	 * @param ctx
	 *            the ctx
	 */
	public TQEConverter(SiteContext ctx)
	{
		m_siteContext = ctx;
	}

	/**
	 * Creates the ordered data map.
	 * 
	 * @return the data map
	 */
	protected DataMap createOrderedDataMap()
	{
		return new DataMap(new LinkedHashMap());
	}

	/**
	 * Converts Data from API format to original Format. This Method is the main
	 * entry point to the API response conversion module. All the Conversion
	 * classes will be instantiated from this Class.
	 * 
	 * @param inMap
	 *            the in map
	 * @return the data map
	 * @throws RgException
	 *             the rg exception
	 */
	@Override
	public DataMap convertFromAPIDataMap(DataMap inMap) throws RgException
	{
		DataMap outMap = createOrderedDataMap();
		// The reply is rewritten in place before any converter reads it. On a messages-only reply
		// the map is null here and the call returns at once.
		DataMap tqeResultMap = inMap.getDataMap("TQS_Engine_SearchReply");
		fromTQEToMPFormat(tqeResultMap);

		if (tqeResultMap == null)
		{
			// Fall back to a messages-only reply
			tqeResultMap = inMap.getDataMap("MessagesOnly_Reply");
		}
		outMap.put("WORKFLOW_NAME", "APIv2APIRESULTCONVERSION");
		outMap.put("HOST_NAME", "FQA");

		ErrorMessageResult errMessResult = new ErrorMessageResult(tqeResultMap, outMap);
		errMessResult.fromAPIFormat();

		ConversionRateResult convRateResult = new ConversionRateResult(tqeResultMap, outMap);
		convRateResult.fromAPIFormat();

		processTheBulkOfAPIResponse(tqeResultMap, outMap);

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
		// Same root element and query converters as RgAPIv2Converter, except that no tax
		// information query is added.
		DataMap queryMap = outMap.putSubDataMap("PoweredLowestFare_Search");

		NumberOfUnitQuery numUnit = new NumberOfUnitQuery(apiSearchOptions, queryMap);
		numUnit.toAPIFormat();

		PaxReferenceQuery paxRef = new PaxReferenceQuery(apiSearchOptions, queryMap);
		paxRef.toAPIFormat();

		FareOptionsQuery fareOpt = new FareOptionsQuery(apiSearchOptions, queryMap);
		fareOpt.toAPIFormat();

		PriceToBeatQuery priceToBeat = new PriceToBeatQuery(apiSearchOptions, queryMap);
		priceToBeat.toAPIFormat();

		TravelFlightInfoQuery travFlightInfo = new TravelFlightInfoQuery(apiSearchOptions, queryMap);
		travFlightInfo.toAPIFormat();

		ItineraryQuery itin = new ItineraryQuery(apiSearchOptions, queryMap);
		itin.toAPIFormat();

		return outMap;
	}

	/**
	 * Converts flight indexes and recommendations of the reply into the output
	 * map.
	 * 
	 * @param apiv2ResultMap
	 *            the reply to convert
	 * @param outMap
	 *            the output map
	 * @throws RgException
	 *             the rg exception
	 */
	protected void processTheBulkOfAPIResponse(DataMap apiv2ResultMap, DataMap outMap) throws RgException
	{
		FlightIndexResult flightIndRes = new FlightIndexResult(apiv2ResultMap, outMap, m_siteContext);
		DataMap flightIndexMap = flightIndRes.fromAPIFormat();

		DataList involvedAirLines = flightIndexMap != null ? flightIndexMap.getAsDataList("LIST_INVOLVED_AIRLINES") : null;

		RecommendationResult recommRes = new RecommendationResult(apiv2ResultMap, outMap);

		DataMap recommGroup = null;
		if (flightIndexMap != null)
		{
			// No fee reduction map is passed on this path.
			recommGroup = recommRes.fromAPIFormat(flightIndexMap);
		}

		BuildRecommendationList buildRecommendationList = new BuildRecommendationList(apiv2ResultMap, outMap);

		if (recommGroup != null)
		{
			buildRecommendationList.fromAPIFormat(recommGroup);
		}

		outMap.put("LIST_INVOLVED_AIRLINES", involvedAirLines);
	}

	/**
	 * Merges the ticket groups of each recommendation into a single set of
	 * segment flight references and one pax fare product.
	 */
	void fromTQEToMPFormat(DataMap inMap)
	{
		DataMap recommendation = null;
		DataList ticketGroupList = null;
		DataMap ticketGroup = null;
		DataList segmentFltRefList = null;
		DataMap paxFareProduct = null;
		DataMap paxFareProductNew = null;
		DataList fareDetailsList = null;
		DataMap paxFareDetail = null;
		DataMap paxFareDetailTemp = null;
		DataList fareList = null;
		DataList fareListTemp = null;
		DataMap fare = null;
		DataMap fareTemp = null;
		float totalFareAmount = 0;
		float totalTaxAmount = 0;
		boolean isCorrectFareDM = false;

		if (inMap == null)
		{
			return;
		}

		// Each recommendation is changed in place. With one ticket group, the group's entries are
		// copied up. With several, the first group seeds segmentFlightRef and fareDetails, and
		// each later group is merged into them.
		DataList recommendationList = inMap.getAsDataList("recommendation");

		if (recommendationList != null && recommendationList.size() > 0)
		{

			for (int i = 0; i < recommendationList.size(); i++)
			{
				recommendation = recommendationList.getDataMapAt(i);

				ticketGroupList = recommendation.getAsDataList("ticketGroup");
				// Runs before merging, so every product information still carries the ticketRefNum
				// of the group it came from.
				updateSegmentsWithTicketRef(ticketGroupList);

				if (ticketGroupList != null && ticketGroupList.size() > 0)
				{
					if (ticketGroupList.size() == 1)
					{
						// Keys the recommendation already has under the same name are replaced by
						// the group's.
						recommendation.putAll(ticketGroupList.getDataMapAt(0));
					}
					else
					{
						// Reset for each recommendation that has several ticket groups.
						totalFareAmount = 0;
						totalTaxAmount = 0;
						fareList = new DataList();

						paxFareProductNew = new DataMap();
						paxFareDetail = new DataMap();

						// paxReference comes from the first group only.
						paxFareProductNew.add("paxReference", ticketGroupList.getDataMapAt(0).getDataMap("paxFareProduct").getDataMap("paxReference"));

						for (int j = 0; j < ticketGroupList.size(); j++)
						{
							ticketGroup = ticketGroupList.getDataMapAt(j);

							segmentFltRefList = ticketGroup.getAsDataList("segmentFlightRef");

							if (j == 0)
							{
								for (int k = 0; k < segmentFltRefList.size(); k++)
								{
									recommendation.add("segmentFlightRef", (DataMap) segmentFltRefList.getDataMapAt(k).clone());
								}

							}

							else
							{

								// Segment references are merged before fare details in the same
								// pass, because addFareDetails reads the fltDetailsOrder lists
								// that this call extends.
								addSegmentFltRef(recommendation, segmentFltRefList);
							}

							paxFareProduct = ticketGroup.getDataMap("paxFareProduct");

							fareDetailsList = paxFareProduct.getAsDataList("fareDetails");

							if (j == 0)
							{
								for (int m = 0; m < fareDetailsList.size(); m++)
								{
									paxFareProductNew.add("fareDetails", (DataMap) fareDetailsList.getDataMapAt(m).clone());
								}

							}
							else
							{
								addFareDetails(paxFareProductNew, fareDetailsList, recommendation.getAsDataList("segmentFlightRef"));
							}

							paxFareDetailTemp = paxFareProduct.getDataMap("paxFareDetail");
							// Sums over all groups as float. For example, 100.5 and 20.25 give a
							// totalFareAmount of "120.75".
							totalFareAmount += paxFareDetailTemp.getFloat("totalFareAmount");
							totalTaxAmount += paxFareDetailTemp.getFloat("totalTaxAmount");

							fareListTemp = paxFareProduct.getAsDataList("fare");
							fareList.addAll(fareListTemp);
						}
						
						// paxFareNum is taken from the last ticket group, which paxFareDetailTemp
						// still holds after the loop.
						paxFareDetail.add("paxFareNum", paxFareDetailTemp.getString("paxFareNum"));
						paxFareDetail.add("totalFareAmount", new Float(totalFareAmount).toString());
						paxFareDetail.add("totalTaxAmount", new Float(totalTaxAmount).toString());

						paxFareProductNew.put("paxFareDetail", paxFareDetail);

						fareTemp = null;
						isCorrectFareDM = false;

						// Keep all non-LTD fares; of the LTD fares keep only the one chosen by date
						for (int n = 0; n < fareList.size(); n++)
						{
							fare = fareList.getDataMapAt(n);

							isCorrectFareDM = isCorrectFareDataMap(fare);

							// The first LTD fare is the starting candidate.
							if (fareTemp == null && isCorrectFareDM)
							{
								fareTemp = fare;
							}

							if (!isCorrectFareDM)
							{
								paxFareProductNew.add("fare", fare);
							}

							// The identity check skips comparing the first LTD fare with itself.
							// Each later LTD fare competes with the current candidate.
							if (fareTemp != null && isCorrectFareDM && fare != fareTemp)
							{
								fareTemp = compareFareDataMaps(fare, fareTemp);
							}

							isCorrectFareDM = false;
						}

						// The one chosen LTD fare is added after all non-LTD fares. When there is
						// no LTD fare, none is added.
						if (fareTemp != null)
						{
							paxFareProductNew.add("fare", fareTemp);
						}

						recommendation.add("paxFareProduct", paxFareProductNew);
					}
				}
			}

		}

	}

	/**
	 * Marks every product information of each ticket group with the ticket
	 * reference number of its group.
	 * 
	 * @param dlTicketGroups
	 *            the ticket groups
	 */
	private void updateSegmentsWithTicketRef(DataList dlTicketGroups)
	{
		if (dlTicketGroups == null)
			return;
		// Every ticket group needs paxFareProduct with fareDetails, productInformation and
		// fareProductDetail. Only a null list of groups is skipped.
		for (int iTicketIndex = 0; iTicketIndex < dlTicketGroups.getElementCount(); iTicketIndex++)
		{
			DataMap dmTicketGroup = dlTicketGroups.getDataMapAt(iTicketIndex);
			String strTicketRef = dmTicketGroup.getString("ticketRefNum");
			DataMap dmPaxFareProduct = dmTicketGroup.getDataMap("paxFareProduct");
			DataList dlFareDetails = dmPaxFareProduct.getAsDataList("fareDetails");

			for (int fareDetailIndex = 0; fareDetailIndex < dlFareDetails.getElementCount(); fareDetailIndex++)
			{
				DataMap dmFareDetails = dlFareDetails.getDataMapAt(fareDetailIndex);
				DataList dlProductInformations = dmFareDetails.getAsDataList("productInformation");

				for (int productInfoIndex = 0; productInfoIndex < dlProductInformations.getElementCount(); productInfoIndex++)
				{
					dlProductInformations.getDataMapAt(productInfoIndex).getDataMap("fareProductDetail").put("tqeTicketIndex", strTicketRef);
				}
			}
		}
	}

	/**
	 * Merges the new product informations into the existing fare details,
	 * ordered by flight index.
	 * 
	 * @param existingFareDetails
	 *            the existing fare details
	 * @param productInfoListToBeAdded
	 *            the product informations to add
	 * @param segmentFltRefList
	 *            the segment flight references
	 */
	private void reorderProductInfo(DataMap existingFareDetails, DataList productInfoListToBeAdded, DataList segmentFltRefList)
	{
		String segRef = (existingFareDetails.getDataMap("segmentRef")).getString("segmentRef"); // původní
		DataList productInformationList = existingFareDetails.getAsDataList("productInformation"); // původní

		DataMap segmentFltRef = null; // nové
		DataList referencingDetailList = null; // nové
		DataMap referenceDetail = null; // nové
		DataList flightDtlOrderList = null; // nové
		int flightIndex = 0;

		// Collects product informations keyed by flight index minus one, as a string.
		HashMap hmProductInfo = new HashMap();
		for (int i = 0; i < segmentFltRefList.size(); i++)
		{
			segmentFltRef = segmentFltRefList.getDataMapAt(i);

			referencingDetailList = segmentFltRef.getAsDataList("referencingDetail");

			for (int j = 0; j < referencingDetailList.size(); j++)
			{
				referenceDetail = referencingDetailList.getDataMapAt(j);
				if (segRef.equalsIgnoreCase(referenceDetail.getString("segRef")))
				{
					// For a matching segRef, fltDetailsOrder holds the existing entries followed
					// by those addSegmentFltRef appended. Its first entries pair with the existing
					// product informations, and the last ones pair with the new list.
					flightDtlOrderList = referenceDetail.getAsDataList("fltDetailsOrder");
					// Prepare map first for old productinfo list.

					for (int k = 0; k < flightDtlOrderList.size() - productInfoListToBeAdded.size(); k++)
					{
						flightIndex = Integer.parseInt(flightDtlOrderList.getStringAt(k));

						hmProductInfo.put(String.valueOf(flightIndex - 1), productInformationList.getDataMapAt(k));
					}// for

					// Prepare map for new productinfo list.
					for (int k = flightDtlOrderList.size() - productInfoListToBeAdded.size(); k < flightDtlOrderList.size(); k++)
					{
						flightIndex = Integer.parseInt(flightDtlOrderList.getStringAt(k));

						// A flight index seen twice keeps the last product information put under
						// it.
						hmProductInfo.put(String.valueOf(flightIndex - 1), productInfoListToBeAdded.getDataMapAt(k
								- (flightDtlOrderList.size() - productInfoListToBeAdded.size())));
					}
				}// if
			}// for referenceDetailList
		}// for segmentFltRefList

		ArrayList arrkeys = new ArrayList(hmProductInfo.keySet());

		// Keys are strings, so the order is that of String.compareTo.
		Collections.sort(arrkeys);
		String key = null;

		// The old list is dropped and rebuilt from the map in sorted key order.
		existingFareDetails.remove("productInformation"); // removed existing.

		for (int i = 0; i < arrkeys.size(); i++)
		{
			key = (String) arrkeys.get(i);

			existingFareDetails.add("productInformation", (DataMap) hmProductInfo.get(key));
		}

	}

	/**
	 * Merges the referencing details of the given segment flight references
	 * into those already present in the recommendation.
	 * 
	 * @param recommendation
	 *            the recommendation
	 * @param segmentFltRefList
	 *            the segment flight references to merge
	 */
	private void addSegmentFltRef(DataMap recommendation, DataList segmentFltRefList)
	{
		DataMap segmentFltRef = null;
		DataMap existingSegmentFltRef = null;
		String segRef = null;
		DataList referencingDetailList = null;
		DataList existingReferencingDetailList;
		DataMap referencingDetail = null;
		DataMap existingReferencingDetail = null;
		DataList fltDetailsOrderList = null;
		boolean exists = false;

		DataList existingSegmentFltRefList = recommendation.getAsDataList("segmentFlightRef");

		if (segmentFltRefList == null || segmentFltRefList.size() <= 0)
		{
			return;
		}

		// The i-th segment flight reference of the new group merges into the i-th one already in
		// the recommendation, so the recommendation needs at least as many.
		for (int i = 0; i < segmentFltRefList.size(); i++)
		{
			segmentFltRef = segmentFltRefList.getDataMapAt(i);
			existingSegmentFltRef = existingSegmentFltRefList.getDataMapAt(i);

			referencingDetailList = segmentFltRef.getAsDataList("referencingDetail");
			existingReferencingDetailList = existingSegmentFltRef.getAsDataList("referencingDetail");

			if (referencingDetailList != null && existingReferencingDetailList != null)
			{
				for (int j = 0; j < referencingDetailList.size(); j++)
				{
					referencingDetail = referencingDetailList.getDataMapAt(j);

					segRef = referencingDetail.getString("segRef");

					for (int k = 0; k < existingReferencingDetailList.size(); k++)
					{
						existingReferencingDetail = existingReferencingDetailList.getDataMapAt(k);

						// For a known segRef, the new fltDetailsOrder entries are appended after
						// the existing ones. reorderProductInfo depends on that order.
						if (existingReferencingDetail.getString("segRef").equals(segRef))
						{
							fltDetailsOrderList = referencingDetail.getAsDataList("fltDetailsOrder");

							for (int l = 0; l < fltDetailsOrderList.size(); l++)
							{
								existingReferencingDetail.add("fltDetailsOrder", (String) fltDetailsOrderList.getAt(l));
							}
							exists = true;
							break;
						}

					}

					// An unknown segRef is appended as a whole referencing detail.
					if (exists == false)
					{
						existingSegmentFltRef.add("referencingDetail", referencingDetail);
					}

					// Reset so each referencing detail is matched on its own.
					exists = false;

				}

			}
		}
	}

	/**
	 * Merges the given fare details into the pax fare product.
	 * 
	 * @param paxFareProduct
	 *            the pax fare product to merge into
	 * @param fareDetailsList
	 *            the fare details to merge
	 * @param segmentFltRefList
	 *            the segment flight references of the recommendation
	 */
	private void addFareDetails(DataMap paxFareProduct, DataList fareDetailsList, DataList segmentFltRefList)
	{
		DataMap fareDetail = null;
		DataMap existingFareDetail = null;
		String segmentRef = null;
		DataList productInformationList = null;

		DataList existingFareDetailsList = paxFareProduct.getAsDataList("fareDetails");

		boolean exists = false;

		if (fareDetailsList == null || fareDetailsList.size() <= 0)
		{
			return;
		}

		for (int i = 0; i < fareDetailsList.size(); i++)
		{
			fareDetail = fareDetailsList.getDataMapAt(i);

			segmentRef = fareDetail.getDataMap("segmentRef").getString("segmentRef");

			for (int j = 0; j < existingFareDetailsList.size(); j++)
			{
				existingFareDetail = existingFareDetailsList.getDataMapAt(j);

				// Fare details pair up by segmentRef. A match merges product informations, and
				// anything else is appended as a new fareDetails entry.
				if (existingFareDetail.getDataMap("segmentRef").getString("segmentRef").equals(segmentRef))
				{

					productInformationList = fareDetail.getAsDataList("productInformation");

					reorderProductInfo(existingFareDetail, productInformationList, segmentFltRefList);

					exists = true;
					break;
				}

			}

			if (exists == false)
			{
				paxFareProduct.add("fareDetails", fareDetail);
			}

			exists = false;

		}
	}

	private boolean isCorrectFareDataMap(DataMap fare)
	{
		DataMap pricingMessage = fare.getDataMap("pricingMessage");
		DataMap freeTextQualification = pricingMessage.getDataMap("freeTextQualification");

		// True only when messageQualifier is LTD in any letter case. pricingMessage and
		// freeTextQualification must be present.
		if (freeTextQualification.getString("messageQualifier").equalsIgnoreCase("LTD"))
		{
			return true;
		}

		return false;
	}

	private DataMap compareFareDataMaps(DataMap fare, DataMap fareTemp)
	{
		String date1 = null;
		String date2 = null;

		DataMap pricingMessage1 = fare.getDataMap("pricingMessage");
		DataMap pricingMessage2 = fareTemp.getDataMap("pricingMessage");

		DataList descriptionList1 = pricingMessage1.getAsDataList("description");
		DataList descriptionList2 = pricingMessage2.getAsDataList("description");

		// When several description entries match the date pattern, the last one is used. With
		// none, the date stays null and is passed on as null.
		for (int i = 0; i < descriptionList1.size(); i++)
		{

			Matcher m = DATE_PATTERN.matcher(descriptionList1.getAt(i).toString());

			if (m.matches())
			{
				date1 = descriptionList1.getAt(i).toString();
			}

		}

		for (int j = 0; j < descriptionList2.size(); j++)
		{
			Matcher m = DATE_PATTERN.matcher(descriptionList2.getAt(j).toString());

			if (m.matches())
			{
				date2 = descriptionList2.getAt(j).toString();
			}

		}

		// fare replaces the candidate only when compareDateForFare returns true. Otherwise the
		// current candidate stays.
		if (TQEHelper.compareDateForFare(date1, date2))
		{

			return fare;

		}
		else
		{

			return fareTemp;

		}
	}
}
