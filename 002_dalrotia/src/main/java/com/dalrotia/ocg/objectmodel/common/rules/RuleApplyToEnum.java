package com.dalrotia.ocg.objectmodel.common.rules;

/**
 * Direction a rule applies to; its text form is a short code, not the constant name.
 */
public final class RuleApplyToEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /** INTERNAL : the RuleApplyToEnum  IN */
    public final static RuleApplyToEnum IN = new RuleApplyToEnum( "IN", 0 );

    /** INTERNAL : the RuleApplyToEnum  OUT */
    public final static RuleApplyToEnum OUT = new RuleApplyToEnum( "OUT", 1 );

    /** INTERNAL : the RuleApplyToEnum  IN_AND_OUT */
    public final static RuleApplyToEnum IN_AND_OUT = new RuleApplyToEnum( "IN_AND_OUT", 2 );

    private final static RuleApplyToEnum[] $VALUES = { IN, OUT, IN_AND_OUT };

    //private constructor
    private RuleApplyToEnum(String name, int nOrdinal) {
        super(name, nOrdinal);
    }

    public static final RuleApplyToEnum[] values() {
        return $VALUES.clone();
    }

    // accepts the short codes "I", "O" and "IO" as well as the constant names
    public static final RuleApplyToEnum valueOf( String str ) {
        // Short codes are checked before constant names; a null argument throws
        // NullPointerException here.
        if (str.equals("I")) return IN;
        if (str.equals("O")) return OUT;
        if (str.equals("IO")) return IN_AND_OUT;
        return (RuleApplyToEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RuleApplyToEnum.class,str);
    }
    
    /**
     * Prints the short code rather than the name, so valueOf(toString()) returns the same
     * constant.
     */
    public String toString() {
        if (this.equals(IN)) return "I";
        if (this.equals(OUT)) return "O";
        if (this.equals(IN_AND_OUT)) return "IO";
        return name();
    }

}
