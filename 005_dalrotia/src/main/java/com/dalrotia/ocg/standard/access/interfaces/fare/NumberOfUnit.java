/*
 * Holds unit codes as string constants, each equal letter for letter to its own name, so code can
 * name a code by its constant and still compare it with plain text.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

/**
 * Declares no methods; implementing it only brings these constants into scope.
 */
public interface NumberOfUnit {

    /**
     * When adding a code, keep the value identical to the constant name, as every existing entry
     * here does, so that the name and the text it holds stay interchangeable.
     */
    public static final String A = "A";
    public static final String BB = "BB";
    public static final String BD = "BD";
    public static final String BS = "BS";
    public static final String C = "C";
    public static final String CP = "CP";
    public static final String DA = "DA";
    public static final String DB = "DB";
    public static final String F = "F";
    public static final String G = "G";
    public static final String I = "I";
    public static final String IF = "IF";
    public static final String IM = "IM";
    public static final String IN = "IN";
    public static final String IZ = "IZ";
    public static final String L = "L";
    public static final String M = "M";
    public static final String ML = "ML";
    public static final String MX = "MX";
    public static final String N = "N";
    public static final String NC = "NC";
    public static final String NL = "NL";
    public static final String PX = "PX";
    public static final String QW = "QW";
    public static final String RC = "RC";
    public static final String S = "S";
    public static final String SP = "SP";
    public static final String SS = "SS";
    public static final String T = "T";
    public static final String TA = "TA";
    public static final String TC = "TC";
    /**
     * Codes run to three letters, as TCA and TUA show, so a field limited to two characters cannot
     * hold every code.
     */
    public static final String TCA = "TCA";
    public static final String TD = "TD";
    public static final String TF = "TF";
    public static final String TH = "TH";
    public static final String TM = "TM";
    public static final String TS = "TS";
    public static final String TU = "TU";
    public static final String TUA = "TUA";
    public static final String UM = "UM";
}
