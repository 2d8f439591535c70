/*
 * Translates a fare request type into the code string used for it, through a single fixed lookup
 * table. The table is filled once by the static block when the class is initialised. After that,
 * getFareRequestTypeFromEnum only reads it, so there is no call order to respect and nothing is
 * changed at run time. Every listed constant maps to a string spelled exactly like its own
 * identifier, so the table mostly acts as a filter. A constant in the table comes back as its
 * code, and anything else comes back as null.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class AmadeusFareRequestTypeMapper {

    /**
     * Keys are AirFareRequestTypeEnum constants and values are Strings. The initial capacity of
     * 102 is only a hint: the static block stores 103 entries, and HashMap resizes when needed.
     * The map is private and never handed out, so the static block is the only place entries are
     * added. Because Java finishes class initialisation before any static method can run, every
     * caller sees the full table.
     */
    private static final Map fareRequestTypeToCSMapping = new HashMap(102);

    static {
        // Entries are listed alphabetically by constant. Each key appears once, so every put adds
        // a new entry; a repeated key would replace the earlier value without any error. To add a
        // request type, add one put line here in the same style. A constant left out of this block
        // makes the getter return null for it.
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.AB, "AB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.ADM, "ADM");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.APX, "APX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.AS, "AS");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.BAG, "BAG");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.BG, "BG");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CB, "CB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CD, "CD");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CH, "CH");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CHX, "CHX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CL, "CL");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CNX, "CNX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CX, "CX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.CZ, "CZ");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.DIS, "DIS");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.DL, "DL");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.DM, "DM");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.EMI, "EMI");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.EX, "EX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.EXC, "EXC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.EXN, "EXN");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.EXP, "EXP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.EXT, "EXT");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.FFP, "FFP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.FP, "FP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.FT, "FT");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.FTC, "FTC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GC, "GC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GCT, "GCT");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GIT, "GIT");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GMZ, "GMZ");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GR, "GR");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GRC, "GRC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GRD, "GRD");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GRP, "GRP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GT, "GT");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GTC, "GTC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GTI, "GTI");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GVM, "GVM");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.GVZ, "GVZ");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.HEL, "HEL");
        // Two-letter and three-letter constants that share a prefix are separate keys with
        // separate entries. IC gives "IC" and ICP gives "ICP"; no lookup falls back to a shorter
        // prefix.
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.IC, "IC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.ICP, "ICP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.IN, "IN");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.IT, "IT");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.ITC, "ITC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.ITX, "ITX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.LBR, "LBR");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.MB, "MB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.MC, "MC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.MD, "MD");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.MIL, "MIL");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.MLZ, "MLZ");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.MSG, "MSG");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NL, "NL");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NLC, "NLC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NLI, "NLI");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NLP, "NLP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NLX, "NLX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NML, "NML");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NSP, "NSP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NXF, "NXF");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NXM, "NXM");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NXP, "NXP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.NXS, "NXS");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.PEX, "PEX");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.PF, "PF");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.PR, "PR");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.PXA, "PXA");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SB, "SB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SCB, "SCB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SD, "SD");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SDZ, "SDZ");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SH, "SH");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SPL, "SPL");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SSB, "SSB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.ST, "ST");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.STF, "STF");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.STR, "STR");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.SYB, "SYB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.TA, "TA");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.TM, "TM");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.TZ, "TZ");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.UM, "UM");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.VA, "VA");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.VC, "VC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.VSC, "VSC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.VSN, "VSN");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.VSX, "VSX");
        // The Y-prefixed group works the same way as the rest of the table. YMB gives "YMB", and a
        // constant with no put line gives null.
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YB, "YB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YC, "YC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YF, "YF");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YG, "YG");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YGC, "YGC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YM, "YM");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YMB, "YMB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YMC, "YMC");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YMD, "YMD");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YP, "YP");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YS, "YS");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.YZB, "YZB");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.ZS, "ZS");
        fareRequestTypeToCSMapping.put(AirFareRequestTypeEnum.ZZ, "ZZ");
    }

    /**
     * Performs a single HashMap lookup, so the cost does not depend on the size of the table. The
     * cast to String holds because every value stored above is a String literal. A null argument
     * returns null, since no null key is ever stored. There is no reverse lookup from code to
     * constant in this class, unlike AmadeusGlobalRoutingIndicatorMapper.
     */
    public static String getFareRequestTypeFromEnum(final AirFareRequestTypeEnum fareRequestType) {
        return (String) fareRequestTypeToCSMapping.get(fareRequestType);
    }

}
