package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FlightIndexFP implements FlightIndex {

	
	/**
	 * The flight references of each bound
	 */
	private Set[] refs;
	/**
	 * One List per combination, holding one flight ref per bound, in bound order. Filled only by
	 * complete.
	 */
	private List expanded = new LinkedList();
	/**
	 * This int corresponds to the number of bounds of reco
	 */
	private int bounds = 0;
	

	FlightIndexFP(int b) {
		bounds = b;
		// TreeSet keeps each bound's refs sorted and without duplicates, so the combination order
		// is stable. setAtBound needs a bound from 0 to bounds - 1.
		refs = new TreeSet[bounds];
		for(int i = 0; i < bounds; i++)
		{
			refs[i] = new TreeSet(); 
		}
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.flexpricer.filler.FlightIndex#associates(java.util.Map, java.util.Map)
	 */
	public void associates(Map reco,Map recoByFlights) {
		Iterator iter = expanded.iterator();
		while(iter.hasNext())
        {
            Object key = iter.next();
            List l = (ArrayList)recoByFlights.get(key);
            if(l == null)
            {
                l = new ArrayList();
                recoByFlights.put(key, l);
            }
            // A reco is appended to the list of every combination, so it can appear under many
            // keys. Call this only after complete.
            l.add(reco);   
        }

	}

	/*
	 * No Reference set here
	 */
	public void setRef(List ref) {
		//nothing to do
	}

	public void setAtBound(String ref, int bound) {
		refs[bound].add(ref);
	}
	
	/**
	 * Lets suppose that references contains 3 lists
	 *  References are combined 2 by 2 an a list containing only one reference.
	 *  e.g. [a,b] [3] [c,d]
	 *  The expanded list contains all the list possibilities:
	 *  [a 3 c] [a 3 d] [b 3 c] [b 3 d]
	 *  
	 */
	public void complete() {
		//find the max of list
		int max = 0;
		int[] size = new int[bounds];
		// Number of combinations, e.g. sizes [2,1,2] give 2*1*2 = 4. If any bound has no refs, the
		// product is 0 and nothing is expanded; with zero bounds, one empty list is added.
		int product = 1;
		for(int i = 0; i < bounds; i++)
		{
			size[i] = refs[i].size();
			product *= size[i];
			if(refs[i].size() > max)
			{
				max = refs[i].size();
			}
		}
		//fill arrays from the sets
		String[][] refsArray = new String[bounds][];
		for(int i = 0; i < bounds; i++)
		{
			refsArray[i] = new String[size[i]];
			refsArray[i] = (String[])refs[i].toArray(refsArray[i]);
		}
		int nbcombination = product;
		for(int i = 0; i < nbcombination; i++)
		{
			//compute the coordinates of this combination in each bound
			int[] indexes = new int[bounds];
			fillIndexes(indexes,i,size);
			List refsByBounds = new ArrayList(bounds);
			boolean doIt = true;
			for(int j = 0; j < bounds; j++)
			{
				if(indexes[j] >= size[j])
				{ //quicker way to say: no more elements
					doIt = false;
					break;
				}
				refsByBounds.add(refsArray[j][indexes[j]]);
				if(Log.isInfoEnabled(this))
					Log.info(this, "adding values coordonnees " + j + "," + indexes[j]);
			}
			if(doIt)
				expanded.add(refsByBounds);
		}
	}
	
	public String toString()
	{
		return expanded.toString();
	}
	
	/**
	 * Transform a linear index in array indexes.
	 * If we transform indexes array in number, then the max value is exactly the maxSize - 1
	 * @param indexes the array to fill up
	 * @param current the current index value.
	 * @param size the array defines the max size for each indexes
	 *
	 */
	private void fillIndexes(int[] indexes, int current,int[] size)
	{
		// Mixed-radix split in which the first bound varies fastest. For sizes [2,1,2], index 3
		// gives [1,0,1], i.e. [b 3 d], and the order runs [a 3 c] [b 3 c] [a 3 d] [b 3 d].
		int c = current;
		int length = indexes.length;
		int div = 0;
		for(int i = 0; i < length; i++)
		{
			div = size[i];
			indexes[i] = c % div;
			c = c / div;
		}
	}

}
