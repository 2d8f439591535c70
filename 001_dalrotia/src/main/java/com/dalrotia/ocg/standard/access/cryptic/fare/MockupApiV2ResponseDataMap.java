/*
 * Builds a canned cryptic fare screen from a table of rows, each holding a reference, a fare basis
 * and a mileage. toString renders the text, and toDataMap nests it under
 * Cryptic_GetScreen_Reply/CAPI_Screen/Response. getFareMileage reads the same table back, so tests
 * can compare parsed values with their input.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class MockupApiV2ResponseDataMap {
	
	public static final String				tag				= "Cryptic_GetScreen_Reply";
	protected String[][]					m_fares			= null;

	/**
	 * Uses the platform separator, so the screen uses \r\n on Windows and \n elsewhere.
	 */
	private static String	endLine =	System.getProperty("line.separator");

	public MockupApiV2ResponseDataMap() {
		super();
	}
	
	public MockupApiV2ResponseDataMap(String[][] fares){
		this();
		m_fares = fares;
		
	}
	
	/**
	 * Convert api response object into DataMap
	 * @return
	 */
	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		DataMap crypticGetScreenReplay = new DataMap();
		DataMap capiScreen = new DataMap();
		dm.put(tag,crypticGetScreenReplay );
		crypticGetScreenReplay.put("CAPI_Screen", capiScreen);
		capiScreen.put("Response",this.toString());
		return dm;
	}
	/**
	 * Get a fare mileage
	 * @param fare
	 * @return
	 */
	public String getFareMileage(int fare) {
		// Returns null when the table or row is missing or has fewer than three columns; an index
		// outside the table still throws.
		return (m_fares!=null && m_fares[fare]!=null && m_fares[fare].length>2)? m_fares[fare][2] : null;
	}
	
	/**
	 * Generate the Respomse
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {	

		StringBuffer res = new StringBuffer("FXX/R,U051978,FRA.FRA/MLH/LI");
		res.append(endLine);
		res.append(endLine);
		res.append(" * FARE BASIS *  DISC    *  PSGR      * FARE<EUR>  * MSG  *T" );
		res.append(endLine);
		
		// Needs a non-null table. Only the reference and the basis vary per line; the passenger,
		// amount and flag columns are fixed text.
		for (int fare = 0; fare < m_fares.length; fare++) {
			res.append( m_fares[fare][0] ) //referencePassengerFareCalculation			
			.append(" ")
			.append( m_fares[fare][1] ) //fare basis
			.append("    *          * P1         *    113.66  *      *Y" );
			res.append(endLine);
		}
			
		// one mileage line per group of consecutive fares sharing the same mileage
		int firstFareIndex = 0;		
		// Runs one past the end so the last group is flushed. With references 01 to 05 and
		// mileages 24000, 24000, 24000, 30000, 40000, this emits *1-3*MILEAGE 24000, *4*MILEAGE
		// 30000 and *5*MILEAGE 40000, because substring(1) drops the first reference character.
		for (int fare = 1; fare < m_fares.length+1; fare++) {			
			if ( fare == m_fares.length ||  !m_fares[fare][2].equals(m_fares[firstFareIndex][2])){
				res.append("*");
				if (fare-1 > firstFareIndex)
					res.append(m_fares[firstFareIndex][0].substring(1))
					.append("-")
					;				
				res.append(m_fares[fare-1][0].substring(1))
						.append("*MILEAGE ").append(m_fares[fare-1][2]);
						res.append(endLine);
						firstFareIndex=fare;
			}						

		}
		//append the page navigation

		
		res.append("&gt;                                                 PAGE  1/ 1" );		
		res.append(endLine);

		res.append("*TY*");		

		return res.toString();
	}

}
