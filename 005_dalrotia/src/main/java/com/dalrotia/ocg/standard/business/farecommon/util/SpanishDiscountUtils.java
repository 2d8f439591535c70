/*
 * Holds fixed Spanish discount codes and builds the ticket designator list from them once, in the
 * static initializer. Resident codes and large-family codes are joined into four-letter
 * designators, and a region map says which resident codes each region allows.
 * parseTicketDesignatorWithSpanishDisounts cuts a designator back into two-letter codes. The
 * getters return the shared static collections themselves, so a caller that changes one changes it
 * for every later caller.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SpanishDiscountUtils {
	private static ArrayList<String> m_spanishTicketDesignators = new ArrayList<String>();
	private static HashMap<String,ArrayList<String>> m_regionCodeToEligibleDiscount = new HashMap<String, ArrayList<String>>();
	private final static ArrayList<String> m_residentDiscountCodes = new ArrayList<String>(Arrays.asList(new String[]{"BI", "BP",
																	 "DC", "RC", "RM"}));
	private final static ArrayList<String> m_largeFamilyDiscountCodes = new ArrayList<String>(Arrays.asList(new String[]{"F1", "F2"}));
	private final static ArrayList<String> m_spanishRegionCodes = new ArrayList<String>(Arrays.asList(new String[]{"MLN", "CN", 
																				"IB", "JCU"}));

	static {
		// This works only because the two final code lists are declared above this block: static
		// initializers run in textual order, so moving them below would leave them null here.
		m_spanishTicketDesignators = generateSpanishTicketDesignators();
		// Every key is one of the codes in m_spanishRegionCodes, and every value holds only
		// resident discount codes.
		m_regionCodeToEligibleDiscount.put("CN", new ArrayList<String>(Arrays.asList(new String[] {"DC", "RC"})));
		m_regionCodeToEligibleDiscount.put("IB", new ArrayList<String>(Arrays.asList(new String[] {"BI", "BP"})));
		m_regionCodeToEligibleDiscount.put("JCU", new ArrayList<String>(Arrays.asList(new String[] {"RM"})));
		m_regionCodeToEligibleDiscount.put("MLN", new ArrayList<String>(Arrays.asList(new String[] {"RM"})));
	}

	public static ArrayList<String> getResidentDiscountCodes() {
		return m_residentDiscountCodes;
	}
	
	public static ArrayList<String> getSpanishTicketDesignators() {
		return m_spanishTicketDesignators;
	}
	
	public static ArrayList<String> getLargeFamilyCodes() {
		return m_largeFamilyDiscountCodes;
	}
	
	public static ArrayList<String> getSpanishRegionCodes() {
		return m_spanishRegionCodes;
	}
	
	public static HashMap<String,ArrayList<String>> getRegionToEligibleDiscountMapping() {
		return m_regionCodeToEligibleDiscount;
	}
	
	private static ArrayList<String> generateSpanishTicketDesignators() {
		ArrayList<String> ticketDesignators = new ArrayList<String>();
		ticketDesignators.addAll(m_residentDiscountCodes);
		ticketDesignators.addAll(m_largeFamilyDiscountCodes);
		ticketDesignators.addAll(fusion(m_residentDiscountCodes, m_largeFamilyDiscountCodes));
		return ticketDesignators;
	}
	
	private static ArrayList<String> fusion(ArrayList<String> list1, ArrayList<String> list2) {
		ArrayList<String> fusionedList = new ArrayList<String>();
		String separator = "&";
		StringBuilder resultedTicketDesignator = new StringBuilder(separator);
		
		// Builds both orders for each resident and family pair. For example, BI with F1 gives BIF1
		// and F1BI, so five codes by two codes yield twenty combined designators.
		for(int i=0; i<m_residentDiscountCodes.size() ; ++i) {
			for(int j=0; j<m_largeFamilyDiscountCodes.size() ; ++j) {
				resultedTicketDesignator.append(m_residentDiscountCodes.get(i)).append(m_largeFamilyDiscountCodes.get(j));
				resultedTicketDesignator.append(separator);
				resultedTicketDesignator.append(m_largeFamilyDiscountCodes.get(j)).append(m_residentDiscountCodes.get(i));
				resultedTicketDesignator.append(separator);
			}
		}
		fusionedList.addAll(Arrays.asList(resultedTicketDesignator.toString().trim().split(separator)));
		return fusionedList;
	}
	
	public static String[] parseTicketDesignatorWithSpanishDisounts(String ticketDesignator) {
		// Cuts the designator into consecutive two-letter codes, so BIF1 gives BI and F1. An odd
		// trailing letter is dropped (BIF gives only BI), and an empty string gives an empty
		// array.
		String[] appliedDiscounts = new String[ticketDesignator.length()/2];
		for(int i=0; i<appliedDiscounts.length ; ++i) {
			appliedDiscounts[i] = ticketDesignator.substring(i*2, i*2+2);
		}
		return appliedDiscounts;
	}
}
