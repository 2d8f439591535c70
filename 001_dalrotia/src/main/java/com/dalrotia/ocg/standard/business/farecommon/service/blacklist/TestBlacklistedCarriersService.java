/*
 * Checks BlacklistedCarriersService.isBlacklistedCarrier against in-memory data. setUp builds
 * MockBlacklistedCarriersService, which overrides getBlacklistedCarriers and
 * getWhitelistedEquipment so that both read HashMaps. setUp then fills those maps with four
 * blacklist rules and two equipment whitelist entries. Each assertion passes a SegmentInfo that
 * carries a point of sale, a marketing carrier, a date and an equipment code. The expected answers
 * follow from that country's rule for the carrier, its date range and any whitelisted equipment.
 */
package com.dalrotia.ocg.standard.business.farecommon.service.blacklist;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TestBlacklistedCarriersService extends ExtendedTestCase {

	private static final String GERMANY = "DE";
	private static final String FRANCE = "FR";
	private static final String LUXEMBOURG = "LU";
	private static final String AIR_FRANCE = "AF";
	private static final String LUFTHANSA = "LH";
	private static final String BOEING    = "707";
	private static final String TUPOLEV   = "T20";
	
	/**
	 * Taken once when the class loads and shared by every test; it falls inside the AF range of
	 * 01/01/1900 to 31/12/3000.
	 */
	private static final Date   NOW = new Date();
	/**
	 * Lies inside the LH window of 30/04/2010 to 30/05/2010.
	 */
	private static final Date   LUFTHANSA_BL_DATE = createDate("05/05/2010");
	
	private BlacklistedCarriersService blacklistService;
	
	protected void setUp() throws Exception {
		super.setUp();
		blacklistService = new MockBlacklistedCarriersService();
		final MockBlacklistedCarriersService mockService = (MockBlacklistedCarriersService)blacklistService;
		// FR and LU block LH only within that window and carry a whitelist; DE and LU block AF
		// over the whole 1900 to 3000 range without one.
		mockService.addBlacklist(FRANCE,     LUFTHANSA, "30/04/2010", "30/05/2010", Boolean.TRUE);
		mockService.addBlacklist(GERMANY,    AIR_FRANCE, "01/01/1900", "31/12/3000", Boolean.FALSE);
		mockService.addBlacklist(LUXEMBOURG, AIR_FRANCE, "01/01/1900", "31/12/3000", Boolean.FALSE);
		mockService.addBlacklist(LUXEMBOURG, LUFTHANSA, "30/04/2010", "30/05/2010", Boolean.TRUE);
		// BOEING is whitelisted for LH in both LU and FR; TUPOLEV is listed nowhere.
		mockService.addWhitelist(LUXEMBOURG, LUFTHANSA, BOEING);
		mockService.addWhitelist(FRANCE, LUFTHANSA, BOEING);
	}
	
	public void testIsBlacklistedCarrier() {
		// The LH cases at NOW all use BOEING and expect false. The same carrier at
		// LUFTHANSA_BL_DATE with TUPOLEV, which has no whitelist entry, expects true. The AF cases
		// pass null equipment and expect true.
		assertFalse(blacklistService.isBlacklistedCarrier(new SegmentInfo(LUXEMBOURG, LUFTHANSA, NOW, BOEING)));
		assertTrue(blacklistService.isBlacklistedCarrier(new SegmentInfo(LUXEMBOURG, AIR_FRANCE, NOW, null)));
		assertFalse(blacklistService.isBlacklistedCarrier(new SegmentInfo(FRANCE, LUFTHANSA, NOW, BOEING)));
		assertTrue(blacklistService.isBlacklistedCarrier(new SegmentInfo(GERMANY, AIR_FRANCE, NOW, null)));
		assertTrue(blacklistService.isBlacklistedCarrier(new SegmentInfo(FRANCE,  LUFTHANSA, LUFTHANSA_BL_DATE, TUPOLEV)));
		assertTrue(blacklistService.isBlacklistedCarrier(new SegmentInfo(LUXEMBOURG, LUFTHANSA, LUFTHANSA_BL_DATE, TUPOLEV)));
	}

	/**
	 * Both maps start empty in the constructor, so a country or carrier that was never added makes
	 * the overridden lookups return null.
	 */
	private static class MockBlacklistedCarriersService extends BlacklistedCarriersService {
		
		private Map blacklistMap;
		private Map whitelistMap;
		
		private MockBlacklistedCarriersService() {
			super("NONE");
			blacklistMap = new HashMap();
			whitelistMap = new HashMap();
		}
		
		protected Map getBlacklistedCarriers(String countryCode) {
			return (Map)blacklistMap.get(countryCode);
		}
		
		/**
		 * Joins country and carrier with no separator, so LU and LH give the key "LULH";
		 * addWhitelist must build keys the same way for lookups to match.
		 */
		protected List getWhitelistedEquipment(String countryCode, String carrierCode) {
			final String key = countryCode + carrierCode;
			return (List)whitelistMap.get(key);
		}
		
		/**
		 * Appends to the existing equipment list for the key, or starts a new LinkedList; adding
		 * the same code twice stores it twice.
		 */
		private void addWhitelist(String countryCode, String carrierCode, String equipmentCode) {
			List equipmentList;
			final String key = countryCode + carrierCode;
			if (whitelistMap.containsKey(key)) {
				equipmentList = (List)whitelistMap.get(key);
			} else {
				equipmentList = new LinkedList();
			}
			equipmentList.add(equipmentCode);
			whitelistMap.put(key, equipmentList);
		}
		
		/**
		 * Converts the dd/MM/yyyy bounds to timestamp strings before calling buildFromSQL. A
		 * second rule for the same country and airline replaces the first, because the carrier map
		 * is keyed by airline.
		 */
		private void addBlacklist(String country, String airline, String startDate, String endDate, Boolean hasWhitelist) {
			Map carrierMap;
			if (blacklistMap.containsKey(country)) {
				carrierMap = (Map)blacklistMap.get(country);
			} else {
				carrierMap = new HashMap();
			}
			final BlacklistedCarrierRule entry = BlacklistedCarrierRule.buildFromSQL(formatDate(startDate),
					                                                                 formatDate(endDate), 
					                                                                 hasWhitelist);
			carrierMap.put(airline, entry);
			blacklistMap.put(country, carrierMap);
		}
	}
	
	/**
	 * For example, "31/12/3000" becomes "3000-12-31 00:00:00", the form buildFromSQL is given
	 * above.
	 */
	private static String formatDate(String ddMMyyyyDateStr) {
		return new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss").format(createDate(ddMMyyyyDateStr));
	}
	
	/**
	 * On a malformed string the ParseException is printed and null is returned.
	 */
	private static Date createDate(String ddMMyyyyDateStr) {
		Date d = null;
		try {
			d = new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyyDateStr);
		} catch (ParseException exception) {
			exception.printStackTrace();
		}
		return d;
	}
	
	/**
	 * A segment with one marketing carrier, no operating carrier and hasMultipleCarriers false,
	 * where getCarrier repeats the marketing carrier; the AF assertions pass null as equipment.
	 */
	private static class SegmentInfo implements BlacklistedCarrierInformationHelper {

		private String pointOfSale;
		private String marketingCarrier;
		private Date   date;
		private String equipment;
		
		
		public SegmentInfo(String pointOfSale, String carrier, Date date, String equipment) {
			super();
			this.pointOfSale      = pointOfSale;
			this.marketingCarrier = carrier;
			this.date             = date;
			this.equipment        = equipment;
		}

		public String getPointOfSale() {
			return pointOfSale;
		}

		public String getMarketingCarrier() {
			return marketingCarrier;
		}

		public String getOperatingCarrier() {
			return null;
		}
		
		public Date getDate() {
			return date;
		}

		public String getEquipment() {
			return equipment;
		}

		public String getCarrier() {
			return marketingCarrier;
		}
		
		public boolean hasMultipleCarriers() {
			return false;
		}

	}
	
}
