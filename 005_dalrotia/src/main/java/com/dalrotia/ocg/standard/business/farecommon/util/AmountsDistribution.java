package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

/**
 * for a list of fare components percentage, 
 * or flat amounts, which are provided by floats,
 * distribute a sum &plusmn; an adjustment among them, all respecting the total sum
 * <p>
 */
public class AmountsDistribution {

	/** how many digit after comma */
	private int m_precision = 0;
	
	/** 
	 * pre-computed complement factor corresponding to precision, to avoid calling Math.pow a lot 
	 * of time
	 */
	private long m_factor = 0;
	
	/** 
	 * default value if precision not given<br>
	 * set to 2 (means 1/100th of a monetary unit)<br>
	 */
	static public final int STANDARD_PRECISION = 2;
	
	/**
	 * create by specifying precision level to be used, so much decimal places are left, from 0 to n.
	 * @param precision
	 */
	public AmountsDistribution(int precision) {
		setPrecision(precision);
	} 
	
	/**
	 * convert a float into its long equivalent using precision.<br>
	 * Uses Math.round() to get exact long
	 * @param f
	 * @return
	 */
	private long scale(float f) {
		// Rounding absorbs float error in the product; with precision 2, 12.34f times 100 is close
		// to 1234.0 and gives 1234.
		return Math.round(f * m_factor);
	}
	
	/**
	 * convert a long into its float equivalent using precision
	 * @param l
	 * @return
	 */
	private float unscale(long l) {
		// Float division, so the result is only near the decimal value; with precision 2, 1234
		// gives about 12.34.
		return ((float)l) / m_factor;
	}
	
	/**
	 * convert in place a long[] values into float[] values
	 * @param scaled
	 * @param unscaled
	 */
	private void unscale(long[] scaled, float[] unscaled) {
		int size = scaled.length;
		for (int i=0; i < size ; i++) {
			unscaled[i] = unscale(scaled[i]);
		}
	}
	
	/**
	 * absorb the overall difference, by adding or removing equally in all values
	 * <p>
	 * This method adapted the amounts in <code>amounts</code> but also the surcharge amounts in
	 * parallel, in <code>surcharges</code><br>
	 * The total is adjusted if needed in <code>target</code>, at position [0], position [1] gives the
	 * (potential) surcharge total<br>. 
	 * Note: If Surcharge total in [1] is 0, all surcharges amounts are set to 0. 
	 * If it is positive, the surcharges and their total are adjusted as well; otherwise they are left untouched.
	 * <p>
	 * This method uses scaling (multiplying by 10<sup><code>precision</code></sup> and then does the operation in a long 
	 * type, to avoid type errors. The difference is computed and then distributed among all items in the basket, before
	 * it all gets un-sclaed. So each amount will accommodate for decimal place loss.
	 * <p>
	 * 
	 * @param target the sum the overall amounts should be, plus potentially surcharges inside, as float[2]
	 * @param amounts the amounts to be adapted, it will be changed in place
	 * @param surcharges the surcharges corresponding to amounts and inside amounts amounts, in the same 
	 * order, will be modified also. 
	 */
	public void absorb(float[] target, float[] amounts, float[] surcharges) {
		// target must hold exactly [total, surcharge total]; a non-empty amounts array keeps the
		// per-item division below from dividing by zero.
		if (target==null || target.length != 2) {
			throw new IllegalArgumentException("target is null, or does not have 2 floats");
		}
		if (amounts==null || amounts.length < 1) {
			throw new IllegalArgumentException("amounts is null, or empty");
		}
		if (surcharges==null || surcharges.length != amounts.length) {
			throw new IllegalArgumentException("surcharges is null, or not same length as amounts");
		}
		
		// From here on every value is in scaled units; with precision 2 a total of 100.00 becomes
		// 10000.
		long sumToReach = scale(target[0]);
		long absorber = scale(target[1]);
		
		int size = amounts.length; 
		long[] numbers;
		numbers = new long[size];
		long[] amountsLong;
		amountsLong = new long[size];
		long[] surchargesLong;
		surchargesLong = new long[size];
		
		long actualSum = 0;
		
		// A zero surcharge total clears every surcharge before scaling, so the surcharge arrays
		// then hold only zeros.
		if (0 == absorber) {
			for (int i=0;i<size;i++) {
				surcharges[i] = 0;
			}			
		}
		
		// convert to long and sum all up
		for (int i=0;i<size;i++) {
			surchargesLong[i] = scale(surcharges[i]);
			amountsLong[i] = scale(amounts[i]);
			numbers[i] = scale(amounts[i]);
			actualSum += numbers[i];
		}
		
		// Example with precision 2: target 100.00 and amounts 33.33 three times give sum 9999,
		// delta 1, division 0, remainder 1, shares [0 0 1], so the last amount becomes 33.34.
		long delta = sumToReach - actualSum;
		boolean isNeg = (delta < 0);
		if (isNeg) {
			delta = -delta;
		}
		// Each item takes the even share; the remainder adds one unit to each of the last items,
		// so the shares sum to delta.
		long division = delta / (long)size;
		// Only logs when the share looks large; the distribution goes on either way.
		check (division, sumToReach);
		int remains = ((int)delta) % size;
		debugProblem(sumToReach, actualSum, absorber, delta, division, remains);
		
		long[] repartitions = distribute(division, remains, size);
		// The shares are non-negative, so they are subtracted when the amounts exceed the target;
		// either way the scaled amounts then sum to the target.
		if (isNeg) {
			diff (amountsLong,repartitions);
		} else {
			add (amountsLong,repartitions);
		}
		
		// replace amounts with new ones
		unscale (amountsLong, amounts);
		// update surcharges also, if needed
		if (0 < absorber) {
			if (isNeg) {
				diff (surchargesLong,repartitions);
			} else {
				add (surchargesLong, repartitions);
			}
			unscale (surchargesLong, surcharges);
			long newSurcharge = 0;
			for (int i=0;i<size;i++) {
				newSurcharge += surchargesLong[i];
			}
			// The surcharge total is recomputed from the adjusted items, not taken from the input.
			target[1] = unscale(newSurcharge);
		}
		
		debug ("new long amounts", amountsLong);
		debug ("new long surcharges", surchargesLong);
	}	
	
	/**
	 * check value to distribute is not too big regarding standard precision 
	 * @param div the value to be checked
	 * @param ref the value that should not be exceeded by (div * 10^STANDARD_PRECISION)
	 */
	private void check (long div, long ref) {
		// A zero share needs no warning.
		if (div == 0) {
			return;
		}
		long criteria;
		criteria = (long) Math.pow(10, (double) STANDARD_PRECISION);
		// Uses STANDARD_PRECISION, not the instance precision: a share of 5 against a total of 400
		// logs, since 100 times 5 is 500.
		if (criteria*div > ref) {
			FunctionalLogger.log(this, 6, "Markup-discount", -1, 
					"Adjustement is too big value to distribute " +div+ " for a sum of "+ ref);
		}
	}
	
	/**
	 * in place subtraction, one array minus other, minus indexes <em>must</em> be the same
	 * @param target
	 * @param values
	 */
	private static void diff(long[] target, long[] values) {
		int size = target.length;
		for (int i=0;i<size;i++) {
			target[i] -= values[i];
		}
	}
	
	/**
	 * in place addition, one array add other, by index
	 * @param target
	 * @param values
	 */
	private static void add(long[] target, long[] values) {
		int size = target.length;
		for (int i=0;i<size;i++) {
			target[i] += values[i];
		}
	}
	
	/**
	 * create an array, which values <code>divisions</code> repeated equally; and corresponding indexes 
	 * having a +1 factor, there are <code>modulo</code> of them.<br>
	 * The +1 values are placed at the end of the array.<br>
	 * <h3>Example</h3>
	 * given divisions = 11, modulo = 3, size = 6<br>
	 * result is [11 11 11 12 12 12]<br>
	 * <br>
	 * given divisions = 2, modulo = 3, size = 13<br>
	 * result is [2 2 2 2 2 2 2 2 2 2 3 3 3]<br>
	 * 
	 * @param divisions
	 * @param modulo
	 * @param size
	 * @return the array with all <code>divisions</code> and +1 ones
	 */
	private static long[] distribute(long divisions, int modulo, int size) {
		long[] result = new long[size];
		// Indexes above threshold get the extra unit; size 6 and modulo 3 give threshold 2, so
		// indexes 3 to 5 get divisions plus 1. Modulo 0 gives no extra unit.
		int threshold = size - modulo - 1 ;
		for (int i=0;i<size;i++) {
			if ( i > threshold ) {
				result[i] = divisions + 1;
			} else {
				result[i] = divisions;
			}
		}
		return result;
	}
	

	/**
	 * set precision number of digits after comma
	 * @param prec
	 */
	private void setPrecision(int prec) {
		m_precision = prec;
		// Precision 2 gives factor 100; precision 0 gives 1, so amounts round to whole units.
		m_factor = (long) Math.pow(10, (double) m_precision);
	}
	
	/**
	 * debug helper method while not debug mode
	 */
	private void debugProblem(long sumToReach, long actualSum, long absorber, 
			long delta, long division, long remains) {
		if (Log.getLogLevel(this) <= 20000) {
			Log.info(this, "sum to reach is "+sumToReach );
			Log.info(this, "actual sum "+actualSum );
			Log.info(this, "absorber is "+absorber );
			Log.info(this, "delta "+delta );
			Log.info(this, "division "+division+" remain "+remains );
		}
	}

	/** 
	 * debug helper, shows each element one by one in long logs 
	 */
	private static void debug(String txt, long[] values) {
		StringBuffer sb = new StringBuffer(txt);
		for (int i=0;i<values.length;i++) {
			sb.append(" ").append(values[i]);
		}
		Log.info(AmountsDistribution.class, sb.toString());
	}
	
}
