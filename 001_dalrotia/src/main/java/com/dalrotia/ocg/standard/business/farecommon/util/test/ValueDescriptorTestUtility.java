package com.dalrotia.ocg.standard.business.farecommon.util.test;

import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;

import junit.framework.Assert;

/**
 * This class is used as utility for units tests of ValueDescriptor classes.
 */
public final class ValueDescriptorTestUtility extends Assert {
	
	/**
	 * Only static helpers are offered. Extending Assert lets them call the assertions without
	 * qualification.
	 */
	private ValueDescriptorTestUtility() {
		
	}
	
	/**
	 * This method is used to check if valueDescriptor is correct.
	 * 
	 * @param valueDescriptor
	 * 				The ValueDescriptor to be checked
	 * @param value
	 * 				The value which is supposed to be contained in the ValueDescriptor
	 * @param typeCode
	 * 				The typeCode of the ValueDescriptor
	 * @param delta
	 * 				delta is the maximum difference between the two float numbers for them to be considered equals.
	 */
	public static void checkValueDescriptor(ValueDescriptor valueDescriptor, double value, int typeCode, double delta) {
		
		// The float value only has to fall within delta. For example, 1.5 with delta 0.01 accepts
		// anything from 1.49 to 1.51. The type code must match exactly.
		assertEquals(value, valueDescriptor.getFloatValue(), delta);
		assertEquals(typeCode, valueDescriptor.getTypeCode());
	}
}
