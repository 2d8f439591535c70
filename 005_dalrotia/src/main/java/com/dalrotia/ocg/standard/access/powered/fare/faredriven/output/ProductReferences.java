/*
 * Holds the pax fare numbers that a product refers to. The DataMap constructor copies each entry
 * of the paxFareNum list into an Integer array. When there is no block or no list, the count stays
 * 0 and the array stays null.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ProductReferences extends ResponseElement {
	/**
	 * Kept equal to the length of paxFareNum whenever that array is set.
	 */
	int numberOfPaxFareNum = 0;
	/** reference to the paxFareNum */
	Integer[] paxFareNum = null;

	/** constructor */
	ProductReferences() {
	}

	/** constructor */
	ProductReferences(DataMap prdRefBlk) {
		if (prdRefBlk != null) {
			DataList fareNums = prdRefBlk.getAsDataList("paxFareNum");
			if (fareNums != null) {
				numberOfPaxFareNum = fareNums.size();
				paxFareNum = new Integer[numberOfPaxFareNum];
				for (int i = 0; i < numberOfPaxFareNum; i++) {
					paxFareNum[i] = fareNums.getIntegerAt(i);
				}
			}
		}
	}
}
