package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/*-----------------------------*
 *   Class: paxReference       *
 *-----------------------------*/
public class PaxReference extends ResponseElement
{
	/** number of ptc */
    int      		numberOfPtcs 	= 0;
    /** PTC array */
    String   		ptc[] 			= null;
    /** number of travelers */
    int      		numberOfTravelers 	= 0;
    /** traveler array */
    Traveler 		traveler[] 			= null;
    
    public PaxReference() { }

	public PaxReference(DataMap map)
	{
		if ( map != null )
		{
			ptc 					= buildStringArray( map, "ptc" );
			// Counts are cached from the arrays when built from a map.
			numberOfPtcs			= size( ptc );
			// Read from the "traveller" key, spelled with a double l.
			traveler 				= (Traveler[]) buildArray( map, "traveller", Traveler.class );
			numberOfTravelers		= size ( traveler );
		}
    }
	
	/** @return the number of ptc */
    public int		getNumberOfPtcs()		{ return numberOfPtcs; }
    /** 
     * @param index 	the index of the ptc sought
     * @return the ptc sought 
     */
    public String	getPtc(int index)       { return ptc[index]; }
    
    /** @return the number of traveler */
	public int 			getNumberOfTravelers()		  { return numberOfTravelers; }
	/** 
	 * @param index		index of traveler sought
	 * @return the traveler sought
	 */
	public Traveler 	getTraveler(int index) 		  { return traveler[index]; }
    
    /* setters */
  
    public void      setNumberOfPtcs(int n)  { numberOfPtcs = n; }
    /**
     * This setter does not update the count. Call setNumberOfPtcs with the array length as well.
     */
    public void      setPtc(String [] a) 	 { ptc = a; }
    
    
	public void	setNumberOfTravelers(int n)			{ numberOfTravelers = n; }
	/**
	 * This setter does not update the count. Call setNumberOfTravelers with the array length as
	 * well.
	 */
	public void	setTraveler(Traveler [] a)       { traveler = a; }
    
    /*------------------------------*
     *   Class Traveler				*
     *------------------------------*/
    public static class Traveler implements Serializable
    {
    	/** travelerReference pointed to an element in the paxList */
		String ref 				= null;
		/** flag that indicate that the infant is linked with the passenger */
		String infantIndicator  = null;
		
		public Traveler() { }
		
		/**
		 * Package-private. A null map leaves both fields null.
		 */
		Traveler(DataMap map)
		{
			if ( map != null )
			{
				ref 			= map.getString("ref");
				infantIndicator = map.getString("infantIndicator");
			}
		}
		
		/** @return the reference to a traveller */
		public String getRef()	{ return ref; }
		/** @return the infant indicator */
		public String 		getInfantIndicator()		{ return infantIndicator; }
		
		/* setters */
		
      public void     setRef(String ref) 	{this.ref = ref; }
		public void     setInfantIndicator(String infantIndicator) 		{ this.infantIndicator = infantIndicator; }
    }
}
