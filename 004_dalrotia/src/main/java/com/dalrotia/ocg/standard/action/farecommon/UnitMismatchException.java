package com.dalrotia.ocg.standard.action.farecommon;

/**
 * Fare Displayer Exception indicating that a potential value conversion was
 * stopped because the involved units do not match.
 */
public class UnitMismatchException extends Exception {
    private static final long serialVersionUID = 7440027647524683432L;
    private final String unit1;
    private final String unit2;

    public UnitMismatchException(String x, String y) {
        this.unit1 = x;
        this.unit2 = y;
    }

    public UnitMismatchException(String x, String y, String message) {
        super(message);
        this.unit1 = x;
        this.unit2 = y;
    }

    public String getUnitCode1() {
        return unit1;
    }

    public String getUnitCode2() {
        return unit2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        // Always built from the two unit codes, so a message passed to the constructor is not what
        // this returns. Units EUR and USD give "Unit mismatch EUR,USD".
        return "Unit mismatch " + this.unit1 + "," + this.unit2;
    }
}
