package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;

public class BitSetUtils {

	/**
	 * Get position of the first bit to 1, considering bitset starts at 0 index
	 *
	 * @param matchingCodes
	 * @return index of the first set bit, or -1 if none is set
	 */
	public static int getMostImportantMatchingIndex(BitSet matchingCodes){
		
		Log.info(BitSet.class, "getMostImportantMatchingIndex(BitSet matchingCodes)");
		
		int resultIndex = -1;
		BitSet bitSetNull = new BitSet();
		
		// An empty set skips the scan; otherwise the scan stops at the lowest set bit, so bits {3,
		// 7} give 3.
		if (!matchingCodes.equals(bitSetNull)){
			for (int indexBit=0; indexBit<matchingCodes.size(); indexBit++){
				if (matchingCodes.get(indexBit)){
					resultIndex = indexBit;
					break;
				}
			}
		} 
		
		return resultIndex;
	}
	
	/**
	 * This method converts a BitSet into an array of ints
	 * 
	 * @param bs BitSet to convert
	 * @return an array containing a representation of the BitSet in a form of integers
	 */
	public static int[] convertIntoIntArray(BitSet bs){
	      // Bit i*32+j goes to bit j of element i: bit 33 sets value 2 in element 1, and bit j=31
	      // makes that element negative.
	      int intArray[] = new int[bs.size()/32];
	      for (int i = 0; i < intArray.length; i++) {
	          for (int j = 0; j < 32; j++) {
	             if (bs.get(i*32 + j)){
	                intArray[i] |= (1<<(j));    
	              }
	          }
	       }
	    return intArray ;
	} 

}
