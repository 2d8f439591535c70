/*
 * Builds a nested fare-output map from a table of slash-separated paths and runs
 * TicketChangerFareCurrencyConverter.process on it under the PowerMock JUnit runner, expecting a
 * null error list. testProcess stubs a booked trip list whose first trip reports currency USD and
 * assembles an exchange-rate map. It then fills a fresh DataMap from static_amounts through
 * fillInDataMap, keeps only the FareOutput subtree, adds CURRENCY_TO and calls process.
 * fillInDataMap relies on four string helpers: two split each path into a parent path and a final
 * key, and two turn a segment starting with LIST_ into a list name and a one-based element index.
 * The static path tables are only read, never modified.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.currency;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.Converter;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner loads the test through a class loader that prepares the classes listed in
 * PrepareForTest. This lets PowerMockito mock or stub final and static members of SiteContext,
 * Converter, DataMap and FareUtil, which plain Mockito cannot do.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ SiteContext.class, Converter.class, DataMap.class, FareUtil.class })
public class TestTicketChangerFareCurrencyConverter {

	// Hands process a fully built fare tree and a stubbed booked trip list, and passes only when
	// process returns null. Any exception thrown out of process, including the declared
	// RemoteException, fails the test instead of being asserted on.
	@Test
	public void testProcess() throws RemoteException {
		// A real MockSiteContext instance rather than a Mockito mock, so process sees whatever
		// that class implements instead of Mockito's default null returns.
		SiteContext siteContext = new MockSiteContext();
		// Unstubbed methods on this mock return Mockito defaults: null for objects, zero for
		// numbers and false for booleans.
		Converter converter = PowerMockito.mock(Converter.class);
		// The trip list, trip and amount are mocks, so every call on them that is not stubbed
		// below returns null or zero. Only the path from the list to a currency code gets real
		// answers.
		TripList bookedTripList = PowerMockito.mock(TripList.class);
		Trip bookedTrip = PowerMockito.mock(Trip.class);
		Amount amount = PowerMockito.mock(Amount.class);
		// Starts empty, then fillInDataMap fills it, and it is replaced by its own FareOutput
		// entry before it reaches process.
		DataMap ejbOutput = new DataMap();
		// This object is what the converter stub returns. The LIST_PRICE data is added to it
		// further down.
		DataMap exchangeRate = new DataMap();
		// Both argument matchers accept any value, including null; the casts on Mockito.any() only
		// fix the parameter types for the compiler. thenReturn captures the object exchangeRate
		// refers to at this moment, not whatever the variable is reassigned to later.
		PowerMockito.when(converter.processCurrencyConversion((DataMap) Mockito.any(), (SiteContext) Mockito.any()))
				.thenReturn(exchangeRate);
		// Stubs the chain getFirstTrip, then getAmount, then getCurrency, so it ends in "USD", the
		// same code used as curerncyTo below.
		PowerMockito.when(bookedTripList.getFirstTrip()).thenReturn(bookedTrip);
		// Without this stub getAmount would return null, and any caller that goes on to
		// getCurrency would throw NullPointerException.
		PowerMockito.when(bookedTrip.getAmount()).thenReturn(amount);
		PowerMockito.when(amount.getCurrency()).thenReturn("USD");
		// getBookedTripList returns the mock itself. Code that first asks for the booked list and
		// then for its first trip therefore reaches the same stubbed trip and its USD amount.
		PowerMockito.when(bookedTripList.getBookedTripList()).thenReturn(bookedTripList);
		bookedTripList.getFirstTrip().getAmount().getCurrency();
		// Target currency code. It goes into the exchange-rate entry's CURRENCY and into
		// CURRENCY_TO on ejbOutput, and it matches the currency the stubbed booked trip reports.
		String curerncyTo = "USD";
		
		// The return value of putToSafeDM is assigned back to exchangeRate, so the lines below
		// work on the map it returns, which holds a new empty DataList under LIST_PRICE.
		exchangeRate = CollectionsUtils.putToSafeDM(exchangeRate, "LIST_PRICE", new DataList());
		// Two empty maps are appended, so the list holds two elements. getDataMapAt(1) below
		// addresses the second one, matching how fillInDataMap reads element n at getDataMapAt(n -
		// 1). The first element stays empty.
		CollectionsUtils.addToSafeDL(exchangeRate.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate.getAsDataList("LIST_PRICE"), new DataMap());
		// The second entry gets PRICE 2.0 (autoboxed to Double) and then an empty CURRENCY map.
		// That map must be put before the next two lines fetch it with getDataMap, or they would
		// have no map to write CODE and NAME into.
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap());
		// CODE and NAME both hold curerncyTo ("USD"), so this entry names the same currency as
		// CURRENCY_TO and the stubbed booked trip.
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);
		// fillInDataMap writes every row of static_amounts into the empty map and returns that
		// same map. Every path starts with /FareOutput, so its only top-level key is FareOutput.
		// Only that subtree is kept, whose keys are FLOW_SIGNATURE, TRIP_TYPE, TRIP_FARE,
		// LIST_PRICE_INFO and BOOKED_TRIP.
		ejbOutput = fillInDataMap(ejbOutput,static_amounts).getDataMap("FareOutput");

		// Added after the fill, directly on the FareOutput subtree, so it sits beside TRIP_FARE
		// and BOOKED_TRIP rather than inside either of them.
		ejbOutput.put("CURRENCY_TO", curerncyTo);
		
		// A new converter per test. It receives the FareOutput subtree as ejbOutput, the stubbed
		// trip list and the site context.
		TicketChangerFareCurrencyConverter ticketChangerFareCurrencyConverter = new TicketChangerFareCurrencyConverter();
		ErrorList errorList = ticketChangerFareCurrencyConverter.process(ejbOutput, bookedTripList, siteContext);
		// assertNull passes only for a null reference, so a returned ErrorList fails the test even
		// if it holds no errors.
		Assert.assertNull(errorList);
	}

	// Turns each {path, value} row into nested DataMaps and DataLists inside ejbOutput and returns
	// that same ejbOutput. Each path is cut into a parent path and a final key. The parent's
	// segments are walked from the root, creating any missing map or list element, and the value
	// is put under the final key of the map reached. Rows that share a prefix reuse what earlier
	// rows built. A later row with the same path puts again under the same key of the same map.
	private DataMap fillInDataMap(DataMap ejbOutput, Object[][] amounts) {
		// parentPath and tag are declared outside the loop and reassigned for every row; nothing
		// carries over from one row to the next through them.
		String parentPath;
		String tag;
		// pair[0] is read through toString, so its string form must be a slash path. pair[1] is
		// stored as it is: the array literal has already autoboxed it to Integer, Double, Boolean
		// or String.
		for (Object[] pair : amounts) {
			// For "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TAX" the parent path is
			// "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE" and the tag is "TAX".
			parentPath = getParentPath(pair[0].toString());
			tag = getValueTag(pair[0].toString());
			// Each row restarts at the root map, so rows depend on one another only through the
			// structure earlier rows left behind.
			DataMap currentMap = ejbOutput;
			// going all the way down to the place value must be added
			String[] parts = parentPath.split("/");
			for (String part : parts) {

				// Null or empty segments, from a leading slash or a doubled slash, are passed
				// over, so no map is ever created under an empty key.
				if (part != null && part.length() > 0) {
					// A segment starting with LIST_, with or without a bracketed index, is a list
					// element; anything else is a plain map key. The final tag is not checked, so
					// a tag starting with LIST_ would be stored as an ordinary value.
					if (part.startsWith("LIST_")) {
						// For "LIST_TRAVELLER_PRICE[2]" the list lives under
						// "LIST_TRAVELLER_PRICE" and targetIndex is 2. For a bare "LIST_PNR" the
						// key is "LIST_PNR" and targetIndex is 1, so "LIST_X" and "LIST_X[1]"
						// reach the same first element.
						String listTag = getTagFromListElementName(part);
						// getDataList gives null when the key is absent; that case is handled
						// through lastIndex and the growing loop below.
						DataList currentList = currentMap.getDataList(listTag);
						int targetIndex = getElementIndexFromListElementName(part);
						// lastIndex is the current size, or 0 when there is no list yet. The loop
						// appends empty maps until the size reaches targetIndex and appends
						// nothing when the list is already long enough. Example: the first
						// LIST_TRIP_PRICE[2] row meets a list of size 1 left by the [1] rows and
						// appends one map, giving size 2.
						int lastIndex = (currentList != null) ? currentList.size() : 0;
						for (int idx = lastIndex; idx < targetIndex; idx++) {
							// When currentList is null on the first pass, null is handed to
							// addToSafeDL and the list it returns is kept for the later passes.
							// The result is always reassigned, so the code never assumes the same
							// list object comes back.
							currentList = CollectionsUtils.addToSafeDL(currentList, new DataMap());
						}
						// The list is put back under its key on every visit, so a list obtained
						// from addToSafeDL, including one started from null, is attached to
						// currentMap. When nothing was appended, this stores again the list read
						// above.
						currentMap.put(listTag, currentList);
						// Element n is read at position n - 1, so path indexes are one-based: [1]
						// is the first element and [2] the second. The element reached may have
						// been created by this row or by an earlier one. Paths need indexes of 1
						// or more.
						currentMap = currentList.getDataMapAt(targetIndex - 1); // now
																				// currentMap
																				// points
																				// to
																				// new
																				// element
					} else {
						// simply a map
						DataMap partMap = currentMap.getDataMap(part);
						// A missing key gets a fresh empty map stored under it before descending.
						// Later rows with the same prefix then find this map and add to it instead
						// of replacing it.
						if (partMap == null) {
							partMap = new DataMap();
							currentMap.put(part, partMap);
						}
						// The walk moves one level down per segment; after the last segment
						// currentMap is the map the parent path names.
						currentMap = partMap;
					}
				}
			}
			// The value is put under the final key of the deepest map. For example 250.3 lands
			// under TAX in the second LIST_TRIP_PRICE element of FareOutput/BOOKED_TRIP/TRIP_FARE.
			currentMap.put(tag, pair[1]);
		}
		// The same map object that was passed in, now holding every row. The caller here keeps
		// only its FareOutput entry.
		return ejbOutput;
	}

	// Returns the text after the last slash, e.g. "CODE" for ".../CURRENCY/CODE" and "TRIP_TYPE"
	// for "/FareOutput/TRIP_TYPE". A path ending in a slash gives an empty string.
	private String getValueTag(String attributePath) {
		// result stays null when the path has no slash at all; fillInDataMap would then put the
		// row's value under a null key.
		String result = null;
		int lastSeparator = attributePath.lastIndexOf('/');
		// A slash at position 0 counts here (>= 0), unlike in getParentPath, so "/X" yields "X".
		if (lastSeparator >= 0)
			result = attributePath.substring(lastSeparator + 1);
		return result;

	}

	// Returns the text before the last slash, e.g. "/FareOutput/TRIP_TYPE" gives "/FareOutput".
	// Splitting on the same last slash as getValueTag means parent path plus "/" plus tag rebuild
	// the original path whenever that slash is not at position 0.
	private String getParentPath(String attributePath) {
		// The input is the default answer: a path with no slash, or with its only slash at
		// position 0 such as "/X", comes back unchanged because the check below needs a position
		// above 0.
		String result = attributePath;
		int lastSeparator = attributePath.lastIndexOf('/');
		if (lastSeparator > 0)
			result = attributePath.substring(0, lastSeparator);
		return result;
	}

	// Reads the one-based index between '[' and ']' in a list segment. A missing bracket counts as
	// sitting at the end of the string, so "LIST_PNR" puts both positions at its length and yields
	// 1. "LIST_TRIP_PRICE[2]" has '[' at 15 and ']' at 17, so it reads the text "2" and yields 2.
	// A null name yields 0.
	private int getElementIndexFromListElementName(String name) {
		// Both positions are -1 only for a null name; for any other name they are a bracket
		// position or the length, which is never negative.
		int indexBeginPosition = (name != null) ? ((name.indexOf('[') >= 0) ? name.indexOf('[') : name.length()) : -1;
		int indexEndPosition = (name != null) ? ((name.indexOf(']') >= 0) ? name.indexOf(']') : name.length()) : -1;
		// 0 is returned only when the name is null; every non-null name reaches one of the
		// branches below.
		int result = 0;
		// Text of one or more characters between the brackets is parsed, e.g. "[12]" gives 12.
		// Otherwise the index defaults to 1: no brackets, "[]", or ']' coming before '['. Text
		// between the brackets that is not an integer makes Integer.valueOf throw
		// NumberFormatException, which would fail the test.
		if (indexBeginPosition >= 0 && indexEndPosition >= 0) {
			if (indexEndPosition > indexBeginPosition + 1)
				result = Integer.valueOf(name.substring(indexBeginPosition + 1, indexEndPosition));
			else
				result = 1;
		}
		return result;
	}

	// Returns the segment up to its first '[', or the whole segment when there is none, so
	// "LIST_TRAVELLER_TYPE[1]" and "LIST_TRAVELLER_TYPE" both give "LIST_TRAVELLER_TYPE". A null
	// name gives null. It cuts at the same first '[' that the index helper reads from, so the name
	// and index of one segment never overlap.
	private String getTagFromListElementName(String name) {
		int indexPosition = (name != null) ? ((name.indexOf('[') >= 0) ? name.indexOf('[') : name.length()) : -1;
		return (name != null) ? name.substring(0, indexPosition) : null;
	}
	
	
	// Rows of {slash path, value} that fillInDataMap turns into the fare tree given to process.
	// Bare list segments and [1] address the same first element. Lists under TRIP_FARE have one
	// element each, coded SAR with EXCHANGE_RATE 1.0. BOOKED_TRIP price lists have two: the first
	// coded USD with rate 1.0, the second SAR with rate 3.75. Row order does not matter, because
	// lists grow on demand. Example amounts: TOTAL_AMOUNT 15506.0 equals AMOUNT_WITHOUT_TAX
	// 14806.0 plus TAX 700.0, and 2999.73 equals 2933.0 plus 66.73.
	private static Object[][] static_amounts = {
		{ "/FareOutput/FLOW_SIGNATURE/TRANSACTION", -1 },
		{ "/FareOutput/FLOW_SIGNATURE/INITIAL_PRODUCT", 0 },
		{ "/FareOutput/FLOW_SIGNATURE/BOOKING_TYPE", 1 },
		{ "/FareOutput/TRIP_TYPE", "R" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/TRAVELLER_TYPE/CODE", "ADT" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/TRAVELLER_TYPE/NAME", "Adult" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/AMOUNT_WITHOUT_TAX", 8003.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TAX", 250.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/AMOUNT_WITHOUT_TAX", 8003.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TAX", 250.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TAX", 700.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/AMOUNT", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -5078.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/AMOUNT_WITHOUT_TAX", 14806.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_FEE/AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TAX", 700.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/AMOUNT", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/IS_REPRICE", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -5078.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/EXCHANGE_VALUE/TOTAL_AMOUNT", 15974.98 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/EXCHANGE_VALUE/AMOUNT", 15974.98 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/AMOUNT_WITHOUT_TAX", 14806.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_FEE/AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/LIST_PRICE_INFO/FORMAT", "0.00" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/TRAVELLER_TYPE/CODE", "ADT" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/TRAVELLER_TYPE/NAME", "Adult" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/CURRENCY/CODE", "USD" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/TAX", 250.3},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/NON_REFUNDABLE_VALUE/EXCHANGE_RATE", 3.75 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/REFUND_BALANCE/AMOUNT", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/TOTAL_AMOUNT", 11251.99 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/AMOUNT", 11251.98 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/AMOUNT_WITHOUT_TAX", 11001.68 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[2]/EXCHANGE_RATE", 3.75 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/CURRENCY/CODE", "USD" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/TAX", 250.3},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/NON_REFUNDABLE_VALUE/EXCHANGE_RATE", 3.75 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/REFUND_BALANCE/AMOUNT", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/TOTAL_AMOUNT", 11251.99 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/AMOUNT", 11251.98 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/AMOUNT_WITHOUT_TAX", 11001.68 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[2]/EXCHANGE_RATE", 3.75 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/CURRENCY/CODE", "USD" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/TAX", 250.3},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/NON_REFUNDABLE_VALUE/EXCHANGE_RATE", 3.75 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/REFUND_BALANCE/AMOUNT", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/TOTAL_AMOUNT", 11251.99 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/AMOUNT", 11251.98 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/AMOUNT_WITHOUT_TAX", 11001.68 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[2]/EXCHANGE_RATE", 3.75 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/CURRENCY/CODE", "USD" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/TAX", 250.3},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/NON_REFUNDABLE_VALUE/EXCHANGE_RATE", 3.75 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/NON_REFUNDABLE_VALUE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/CURRENCY/NAME", "U.S. Dollar" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/REFUND_BALANCE/AMOUNT", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 2745.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/TOTAL_AMOUNT", 11251.99 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/AMOUNT", 11251.98 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/AMOUNT_WITHOUT_TAX", 11001.68 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[2]/EXCHANGE_RATE", 3.75 },
	};

	private static Object[][] static_amounts11 = {
		{ "/FareOutput/FLOW_SIGNATURE/TRANSACTION", -1 },
		{ "/FareOutput/FLOW_SIGNATURE/INITIAL_PRODUCT", 0 },
		{ "/FareOutput/FLOW_SIGNATURE/BOOKING_TYPE", 1 },
		{ "/FareOutput/TRIP_TYPE", "R" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/LIST_TRAVELLER/LIST_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/TRAVELLER_TYPE/CODE", "ADT" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE[1]/TRAVELLER_TYPE/NAME", "Adult" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/AMOUNT_WITHOUT_TAX", 8003.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TAX", 250.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/AMOUNT", 8253.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/AMOUNT_WITHOUT_TAX", 8003.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TAX", 250.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_FEE/AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 251.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/AMOUNT", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -2997.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -2745.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TAX", 700.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/AMOUNT", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -5078.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/AMOUNT_WITHOUT_TAX", 14806.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_FEE/AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TAX", 700.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/AMOUNT", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/AMOUNT_WITHOUT_TAX", -5544.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/TAX", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_BALANCE/IS_REPRICE", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_REBOOK_BALANCE/AMOUNT", -5078.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_REBOOK_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/EXCHANGE_VALUE/TOTAL_AMOUNT", 15974.98 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/EXCHANGE_VALUE/AMOUNT", 15974.98 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/AMOUNT", 15506.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/AMOUNT_WITHOUT_TAX", 14806.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_FEE/AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/REBOOK_FEE/TOTAL_AMOUNT", 465.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_COLLECT_BALANCE/AMOUNT", 0.0 },
		{ "/FareOutput/TRIP_FARE/LIST_TRIP_PRICE/TOTAL_COLLECT_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/LIST_PRICE_INFO/FORMAT", "0.00" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/TRAVELLER_TYPE/CODE", "ADT" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/TRAVELLER_TYPE/NAME", "Adult" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE[1]/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE[1]/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE[1]/EXCHANGE_RATE", 1.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/TAX", 66.73},
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/TOTAL_AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT_WITHOUT_TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/NON_REFUNDABLE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/CURRENCY/CODE", "SAR" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/CURRENCY/NAME", "Saudi Ryial" },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/FEE_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/AMOUNT", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/AMOUNT_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/IS_REPRICE", false },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/AMOUNT_WITHOUT_TAX", 732.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/TAX", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/REFUND_BALANCE/TOTAL_RETAINED", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/EXCHANGE_VALUE/AMOUNT", 0.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/TOTAL_AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/AMOUNT", 2999.73 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/AMOUNT_WITHOUT_TAX", 2933.0 },
		{ "/FareOutput/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE[1]/EXCHANGE_RATE", 1.0 },
	};

}
