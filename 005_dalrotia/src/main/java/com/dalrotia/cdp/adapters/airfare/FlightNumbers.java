/*
 * Looks up a per-carrier remove code read from the classpath file flightNumbers.xml, through a
 * lazily filled singleton. The first call to getFlightNumbers finds the map empty and calls the
 * synchronized loadFlightNumbers. That method parses the file with the Digester built by
 * getDigester and copies each code/removeCode pair into a new local map. It then replaces
 * providerMap with that map in one volatile assignment, so readers see either the old map or the
 * full new one. If loading fails or finds no entries, the map stays empty and the next lookup
 * tries again.
 */
package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.digester.Digester;

public final class FlightNumbers {
	
	private static Logger s_logger = LoggerFactory.getLogger(FlightNumbers.class);
	private static final String FLIGHT_NUMBER_FILE = "flightNumbers.xml";
	private static FlightNumbers instance = new FlightNumbers();
	private static volatile HashMap<String, String> providerMap = new HashMap<String, String>();
	
	/** Default private constructor to avoid instantiation. */
	private FlightNumbers() {}
	
	/** Public access for the singleton instance. */
	public static FlightNumbers getInstance() {return instance;}
	
	
	/**
	 * Emptiness is the only load marker, so a file with no airlineCode entries counts as not
	 * loaded.
	 */
	public boolean isLoaded(){
		return !providerMap.isEmpty();
	}
	
	public String getFlightNumbers(String mktCarrier){
	
		// mktCarrier must not be null. Lookup uses the upper-cased carrier, so only codes written
		// in upper case in the file can match; an unknown carrier returns the empty string.
		String sMktCarrier = mktCarrier.toUpperCase();
		if (!isLoaded()){
			try{
				this.loadFlightNumbers();
			}catch(Exception e){
				if(s_logger.isTraceEnabled()){
					s_logger.trace("Exception while loading flight numbers " +e);
				}			
			}
		}
		
		String sRemoveCode = "";
		if(providerMap.containsKey(sMktCarrier)){			
			sRemoveCode = providerMap.get(sMktCarrier);			
		}
		return sRemoveCode;
	}
	
	private synchronized void loadFlightNumbers(){
			
			// Checked again under the lock so a thread that waited here does not parse the file a
			// second time.
			if (!isLoaded()){			
						
				AirlineCodesList list = new AirlineCodesList();	
				Digester objDigester = getDigester();
				objDigester.setValidating(false);		
				
				try {
					InputStream input = getClass().getClassLoader().getResourceAsStream(FLIGHT_NUMBER_FILE);										
					list = (AirlineCodesList) objDigester.parse(input);					
				} catch (Exception e) {						
					if (s_logger.isErrorEnabled()) s_logger.trace("Error during loading " +e);
				}
				
				ArrayList airlineCodesList = list.getAirlineCodes();
				int codesSize = airlineCodesList.size();
				HashMap<String, String> loadedMap = new HashMap<String, String>();
				
				for(int i = 0; i < codesSize;i++){
					
					AirlineCodes aCodes = (AirlineCodes)airlineCodesList.get(i);
					String aCode = aCodes.getCode();
					String aRemoveCode = aCodes.getRemoveCode();
					// A repeated code overwrites the earlier entry, so the last one in the file
					// wins.
					loadedMap.put(aCode, aRemoveCode);
				}
				providerMap = loadedMap;
				
			}		
		}
	

	/** Digester configuration for the XML airline codes file. **/
	private Digester getDigester() {
		
		Digester digester = new Digester();
		
		digester.addObjectCreate("airlineCodes", AirlineCodesList.class);
		digester.addObjectCreate("airlineCodes/airlineCode", AirlineCodes.class);
		
		digester.addBeanPropertySetter("airlineCodes/airlineCode/code", "code");
		digester.addBeanPropertySetter("airlineCodes/airlineCode/removeCode", "removeCode");
		digester.addSetNext("airlineCodes/airlineCode", "setAirlineCodes");		
		
		return digester;
	}

}
