/*
 * Subclass of DateSequenceCheck that fixes the four numeric codes its parent constructor takes.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

public class ReturnDateCheck extends DateSequenceCheck {

    public ReturnDateCheck() {
        super(10035, 10036, 10037, 10000);
    }

}
