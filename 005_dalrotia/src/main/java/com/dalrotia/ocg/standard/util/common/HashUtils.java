package com.dalrotia.ocg.standard.util.common;

/**
 * HashUtils Class to manage Hash seeds.
 */
public class HashUtils {

	/** Hash seed constant for hash computing. */
	public static final int HASH_SEED_CONSTANT = 37; 
	
	
}
