/*
 * Keeps the magnitude in the inherited mutable value and the sign in a separate field, so signed
 * add and subtract become unsigned add or subtract on magnitudes, chosen by comparing signs.
 */
package com.dalrotia.ocg.standard.util.fare.math;

class SignedMutableExtendedInteger extends MutableExtendedInteger {
    
	/* 1: positive, -1: negative */
	int sign = 1;
	
	SignedMutableExtendedInteger() {
		
	}
	
	SignedMutableExtendedInteger(int val) {
		super(val);
	}
	
	SignedMutableExtendedInteger(MutableExtendedInteger val) {
		super(val);
		
	}
	
    /**
     * With equal signs the magnitudes add; otherwise the magnitudes are subtracted and sign is
     * multiplied by what subtract returns.
     */
    void signedAdd(SignedMutableExtendedInteger addend) {
        if (sign == addend.sign)
        	add(addend);
        else
	        sign *= subtract(addend);
    }
    /**
     * An unsigned addend counts as positive.
     */
    void signedAdd(MutableExtendedInteger addend) {
        if (sign == 1)
        	add(addend);
        else
	        sign *= subtract(addend);
    }
    void signedSubtract(SignedMutableExtendedInteger addend) {
        if (sign == addend.sign)
        	sign *= subtract(addend);
        else
	        add(addend);
    }
    void signedSubtract(MutableExtendedInteger addend) {
        if (sign == 1)
        	sign *= subtract(addend);
        else
	        add(addend);
        // A zero result is forced to sign 1 here.
        if (intLen==0)
        	sign = 1;
    }
	
	
	public String toString() {
		ExtendedInteger b = new ExtendedInteger(this, sign);
		return b.toString();
	}

}
