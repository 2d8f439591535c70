/*
 * Checks that OutputConversionUtil.remapInternalAirCabinsToDisplayCabins rewrites the CODE entry
 * of each DataMap in a DataList to the display letter of the cabin whose internal code matches it.
 * Each test builds twenty DataMaps holding numeric codes and twenty AirProductClass cabins with
 * internal code i and display letter 'A' + i. The map codes are then arranged in order, reversed,
 * as a peak, or as a valley with each cabin repeated three times. The nested DataMapCabinAccessor
 * is what the utility uses to read and overwrite CODE, and the assertions expect every map to keep
 * its position while its code becomes the matching letter.
 */
package com.dalrotia.ocg.standard.business.farecommon.converter.util;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.CabinProductClass;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/**
 * The Class TestOutputConversionUtil.
 */
public class TestOutputConversionUtil extends ExtendedTestCase {

	/**
	 * Test remap internal air cabins to display cabins_ sequential.
	 */
	@Test
	public void testRemapInternalAirCabinsToDisplayCabins_Sequential() {
		// Prepare data
		// Important note: DataMap code == internal code
		DataList listCabin = new DataList();
		// Cabins are handed to the utility only as an iterator over this list, so it receives them
		// one by one in insertion order.
		List<CabinProductClass> cabins = new LinkedList<CabinProductClass>();

		for (int i = 0; i < 20; i++) {
			String stringCode = "" + i;
			// Casting 'A' + i to char gives the letters A to T for i from 0 to 19, and the leading
			// empty string turns that char into a one-letter String.
			String displayCode = "" + (char) ('A' + i);

			DataMap cabinMap = new DataMap();
			// The map starts out with the internal code under CODE, the same key the accessor
			// reads and later overwrites.
			cabinMap.put("CODE", stringCode);
			listCabin.add(cabinMap);

			CodeDescriptor codeDescriptor = new CodeDescriptor();
			codeDescriptor.setCode(stringCode);
			// The internal code sits in the CodeDescriptor set as the cabin, while the display
			// letter is stored separately on the same object.
			CabinProductClass cabin = new AirProductClass();
			cabin.setCabin(codeDescriptor);
			cabin.setCabinDisplayCode(displayCode);

			cabins.add(cabin);
		}

		// Call method
		OutputConversionUtil.remapInternalAirCabinsToDisplayCabins(listCabin,
				cabins.iterator(), new DataMapCabinAccessor());

		// Check results
		assertNotNull(listCabin);
		// The remap must work in place: the list still holds exactly twenty maps afterwards.
		assertEquals(20, listCabin.size());

		for (int i = 0; i < 20; i++) {
			String displayCode = "" + (char) ('A' + i);
			DataMap cabinMap = listCabin.getDataMapAt(i);
			assertNotNull(cabinMap);
			assertFalse(cabinMap.isEmpty());
			assertTrue(cabinMap.isThere("CODE"));
			assertEquals(displayCode, cabinMap
					.getString("CODE"));
		}
	}

	/**
	 * Test remap internal air cabins to display cabins_ reverse.
	 */
	@Test
	public void testRemapInternalAirCabinsToDisplayCabins_Reverse() {
		// Prepare data
		DataList listCabin = new DataList();
		List<CabinProductClass> cabins = new LinkedList<CabinProductClass>();

		for (int i = 0; i < 20; i++) {
			String stringCode = "" + i;
			String stringCodeDM = "" + (19 - i); // reverse: the DataMap
			// codes run in the opposite order of the CabinProductClass list
			String displayCode = "" + (char) ('A' + i);

			DataMap cabinMap = new DataMap();
			cabinMap.put("CODE", stringCodeDM);
			listCabin.add(cabinMap);

			CodeDescriptor codeDescriptor = new CodeDescriptor();
			codeDescriptor.setCode(stringCode);
			CabinProductClass cabin = new AirProductClass();
			cabin.setCabin(codeDescriptor);
			cabin.setCabinDisplayCode(displayCode);

			cabins.add(cabin);
		}

		// Call method
		OutputConversionUtil.remapInternalAirCabinsToDisplayCabins(listCabin,
				cabins.iterator(), new DataMapCabinAccessor());

		// Check results
		assertNotNull(listCabin);
		assertEquals(20, listCabin.size());

		for (int i = 0; i < 20; i++) {
			// 'T' is 'A' + 19, so 'T' - i equals 'A' + (19 - i): map 0 holds code 19 and must read
			// T, while map 19 holds code 0 and must read A, which shows the match is by code, not
			// by position.
			String displayCode = "" + (char) ('T' + (-i)); // reverse
			DataMap cabinMap = listCabin.getDataMapAt(i);
			assertNotNull(cabinMap);
			assertFalse(cabinMap.isEmpty());
			assertTrue(cabinMap.isThere("CODE"));
			assertEquals(displayCode, cabinMap
					.getString("CODE"));
		}
	}

	/**
	 * Test remap internal air cabins to display cabins_ peak.
	 */
	@Test
	public void testRemapInternalAirCabinsToDisplayCabins_Peak() {
		// Prepare data
		DataList listCabin = new DataList();
		List<CabinProductClass> cabins = new LinkedList<CabinProductClass>();

		for (int i = 0; i < 20; i++) {
			int j = i < 11 ? i : (19 - i + 11); // from 0 up to 10, then from
			// 19 down to 11
			String stringCode = "" + i;
			String stringCodeDM = "" + j;
			String displayCode = "" + (char) ('A' + i);

			DataMap cabinMap = new DataMap();
			cabinMap.put("CODE", stringCodeDM);
			listCabin.add(cabinMap);

			CodeDescriptor codeDescriptor = new CodeDescriptor();
			codeDescriptor.setCode(stringCode);
			CabinProductClass cabin = new AirProductClass();
			cabin.setCabin(codeDescriptor);
			cabin.setCabinDisplayCode(displayCode);

			cabins.add(cabin);
		}

		// Call method
		OutputConversionUtil.remapInternalAirCabinsToDisplayCabins(listCabin,
				cabins.iterator(), new DataMapCabinAccessor());

		// Check results
		assertNotNull(listCabin);
		assertEquals(20, listCabin.size());

		for (int i = 0; i < 20; i++) {
			int j = i < 11 ? i : (19 - i + 11); // from 0 up to 10, then from
			// 19 down to 11
			String displayCode = "" + (char) ('A' + j);
			DataMap cabinMap = listCabin.getDataMapAt(i);
			assertNotNull(cabinMap);
			assertFalse(cabinMap.isEmpty());
			assertTrue(cabinMap.isThere("CODE"));
			assertEquals(displayCode, cabinMap
					.getString("CODE"));
		}
	}

	/**
	 * Test remap internal air cabins to display cabins_ valley with duplicates.
	 */
	@Test
	public void testRemapInternalAirCabinsToDisplayCabins_ValleyWithDuplicates() {
		// Prepare data
		DataList listCabin = new DataList();
		List<CabinProductClass> cabins = new LinkedList<CabinProductClass>();

		for (int i = 0; i < 20; i++) {
			int j = i < 11 ? (10 - i) : i; // from 10 down to 0, then from 11
			// up to 19
			String stringCode = "" + i;
			String stringCodeDM = "" + j;
			String displayCode = "" + (char) ('A' + i);

			DataMap cabinMap = new DataMap();
			cabinMap.put("CODE", stringCodeDM);
			listCabin.add(cabinMap);

			CodeDescriptor codeDescriptor = new CodeDescriptor();
			codeDescriptor.setCode(stringCode);
			CabinProductClass cabin = new AirProductClass();
			cabin.setCabin(codeDescriptor);
			cabin.setCabinDisplayCode(displayCode);

			// Each cabin is added three times, giving sixty iterator elements for twenty maps, and
			// the checks below expect the same result as if each cabin appeared once.
			cabins.add(cabin);
			cabins.add(cabin);
			cabins.add(cabin);
		}
		assertEquals(20, listCabin.size());
		assertEquals(20 * 3, cabins.size());

		// Call method
		OutputConversionUtil.remapInternalAirCabinsToDisplayCabins(listCabin,
				cabins.iterator(), new DataMapCabinAccessor());

		// Check results
		assertNotNull(listCabin);
		assertEquals(20, listCabin.size());

		for (int i = 0; i < 20; i++) {
			int j = i < 11 ? (10 - i) : i;
			// Index 0 holds code 10 and must read K, and index 10 holds code 0 and must read A;
			// from index 11 on, code and index agree.
			String displayCode = "" + (char) ('A' + j);
			DataMap cabinMap = listCabin.getDataMapAt(i);
			assertNotNull(cabinMap);
			assertFalse(cabinMap.isEmpty());
			assertTrue(cabinMap.isThere("CODE"));
			assertEquals(displayCode, cabinMap
					.getString("CODE"));
		}
	}

	/**
	 * 
	 * The Class DataMapCabinAccessor.
	 */
	static class DataMapCabinAccessor implements
			OutputConversionUtil.CabinAccessor {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.dalrotia.ocg.standard.business.farecommon.converter.util.
		 * OutputConversionUtil.CabinAccessor#getCabin(java.lang.Object)
		 */
		public String getCabin(Object cabinContainer) {
			// Only a DataMap yields its CODE string; null or any other container gives null.
			String cabin = null;
			if ((cabinContainer != null)
					&& (cabinContainer instanceof DataMap)) {
				cabin = ((DataMap) cabinContainer)
						.getString("CODE");
			}
			return cabin;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.dalrotia.ocg.standard.business.farecommon.converter.util.
		 * OutputConversionUtil.CabinAccessor#replaceCabinWith(java.util.Collection
		 * , java.lang.Object, java.lang.String)
		 */
		public void replaceCabinWith(Collection cabinCollection,
				Object cabinContainer, String cabinDisplayCode) {
			// The display code overwrites the same CODE key that getCabin reads, so afterwards
			// getCabin on that map returns the letter instead of the internal code; containers
			// that are not DataMaps are left as they are.
			if ((cabinContainer != null)
					&& (cabinContainer instanceof DataMap)) {
				((DataMap) cabinContainer).put(
						"CODE", cabinDisplayCode);
			}
		}
	}
}
