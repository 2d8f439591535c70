package com.dalrotia.ocg.standard.business.familypricer.pricer;

/**
 * Mode.java
 * 
 * <br>
 * This class is used to create modes.
 */
class Mode {
    // empty
}
