/*
 * Defines a closed set of request-type constants, each a single instance carrying a name string
 * and an integer ordinal, built on the project's own Enum base class rather than a Java enum. The
 * constants are created once during class initialization and then gathered into a private array
 * whose index matches each ordinal. Callers reach a constant through its field, through a copied
 * array from values(), or by name through valueOf(). AirFareRequestType.readExternal uses
 * valueOf() to rebuild its field from the name string that writeExternal stores with name(), so
 * the stream holds names, not ordinals.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay;

/**
 * Extends com.dalrotia.ocg.objectmodel.lang.Enum, so lookup by name happens in that base class's
 * static valueOf, keyed by this class. The class is final, so no subclass can add further
 * constants of this type outside this file.
 */
public final class AirFareRequestTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

	/**
	 * Each constant passes its own field name as the name string and its declaration position as
	 * the ordinal, starting with AB at 0. A new constant has to take an ordinal that matches its
	 * index in VALUES.
	 */
	public static final AirFareRequestTypeEnum AB = new AirFareRequestTypeEnum("AB", 0);

	public static final AirFareRequestTypeEnum ADM = new AirFareRequestTypeEnum("ADM", 1);

	public static final AirFareRequestTypeEnum APX = new AirFareRequestTypeEnum("APX", 2);

	public static final AirFareRequestTypeEnum AS = new AirFareRequestTypeEnum("AS", 3);

	public static final AirFareRequestTypeEnum BAG = new AirFareRequestTypeEnum("BAG", 4);

	public static final AirFareRequestTypeEnum BG = new AirFareRequestTypeEnum("BG", 5);

	public static final AirFareRequestTypeEnum CB = new AirFareRequestTypeEnum("CB", 6);

	public static final AirFareRequestTypeEnum CD = new AirFareRequestTypeEnum("CD", 7);

	public static final AirFareRequestTypeEnum CH = new AirFareRequestTypeEnum("CH", 8);

	public static final AirFareRequestTypeEnum CHX = new AirFareRequestTypeEnum("CHX", 9);

	public static final AirFareRequestTypeEnum CL = new AirFareRequestTypeEnum("CL", 10);

	public static final AirFareRequestTypeEnum CNX = new AirFareRequestTypeEnum("CNX", 11);

	public static final AirFareRequestTypeEnum CX = new AirFareRequestTypeEnum("CX", 12);

	public static final AirFareRequestTypeEnum CZ = new AirFareRequestTypeEnum("CZ", 13);

	public static final AirFareRequestTypeEnum DIS = new AirFareRequestTypeEnum("DIS", 14);

	public static final AirFareRequestTypeEnum DL = new AirFareRequestTypeEnum("DL", 15);

	public static final AirFareRequestTypeEnum DM = new AirFareRequestTypeEnum("DM", 16);

	public static final AirFareRequestTypeEnum EMI = new AirFareRequestTypeEnum("EMI", 17);

	public static final AirFareRequestTypeEnum EX = new AirFareRequestTypeEnum("EX", 18);

	public static final AirFareRequestTypeEnum EXC = new AirFareRequestTypeEnum("EXC", 19);

	public static final AirFareRequestTypeEnum EXN = new AirFareRequestTypeEnum("EXN", 20);

	public static final AirFareRequestTypeEnum EXP = new AirFareRequestTypeEnum("EXP", 21);

	public static final AirFareRequestTypeEnum EXT = new AirFareRequestTypeEnum("EXT", 22);

	public static final AirFareRequestTypeEnum FFP = new AirFareRequestTypeEnum("FFP", 23);

	public static final AirFareRequestTypeEnum FP = new AirFareRequestTypeEnum("FP", 24);

	public static final AirFareRequestTypeEnum FT = new AirFareRequestTypeEnum("FT", 25);

	public static final AirFareRequestTypeEnum FTC = new AirFareRequestTypeEnum("FTC", 26);

	public static final AirFareRequestTypeEnum GC = new AirFareRequestTypeEnum("GC", 27);

	public static final AirFareRequestTypeEnum GCT = new AirFareRequestTypeEnum("GCT", 28);

	public static final AirFareRequestTypeEnum GIT = new AirFareRequestTypeEnum("GIT", 29);

	public static final AirFareRequestTypeEnum GMZ = new AirFareRequestTypeEnum("GMZ", 30);

	public static final AirFareRequestTypeEnum GR = new AirFareRequestTypeEnum("GR", 31);

	public static final AirFareRequestTypeEnum GRC = new AirFareRequestTypeEnum("GRC", 32);

	public static final AirFareRequestTypeEnum GRD = new AirFareRequestTypeEnum("GRD", 33);

	public static final AirFareRequestTypeEnum GRP = new AirFareRequestTypeEnum("GRP", 34);

	public static final AirFareRequestTypeEnum GT = new AirFareRequestTypeEnum("GT", 35);

	public static final AirFareRequestTypeEnum GTC = new AirFareRequestTypeEnum("GTC", 36);

	public static final AirFareRequestTypeEnum GTI = new AirFareRequestTypeEnum("GTI", 37);

	public static final AirFareRequestTypeEnum GVM = new AirFareRequestTypeEnum("GVM", 38);

	public static final AirFareRequestTypeEnum GVZ = new AirFareRequestTypeEnum("GVZ", 39);

	public static final AirFareRequestTypeEnum HEL = new AirFareRequestTypeEnum("HEL", 40);

	public static final AirFareRequestTypeEnum IC = new AirFareRequestTypeEnum("IC", 41);

	public static final AirFareRequestTypeEnum ICP = new AirFareRequestTypeEnum("ICP", 42);

	public static final AirFareRequestTypeEnum IN = new AirFareRequestTypeEnum("IN", 43);

	public static final AirFareRequestTypeEnum IT = new AirFareRequestTypeEnum("IT", 44);

	public static final AirFareRequestTypeEnum ITC = new AirFareRequestTypeEnum("ITC", 45);

	public static final AirFareRequestTypeEnum ITX = new AirFareRequestTypeEnum("ITX", 46);

	public static final AirFareRequestTypeEnum LBR = new AirFareRequestTypeEnum("LBR", 47);

	public static final AirFareRequestTypeEnum MB = new AirFareRequestTypeEnum("MB", 48);

	public static final AirFareRequestTypeEnum MC = new AirFareRequestTypeEnum("MC", 49);

	public static final AirFareRequestTypeEnum MD = new AirFareRequestTypeEnum("MD", 50);

	public static final AirFareRequestTypeEnum MIL = new AirFareRequestTypeEnum("MIL", 51);

	public static final AirFareRequestTypeEnum MLZ = new AirFareRequestTypeEnum("MLZ", 52);

	public static final AirFareRequestTypeEnum MSG = new AirFareRequestTypeEnum("MSG", 53);

	public static final AirFareRequestTypeEnum NL = new AirFareRequestTypeEnum("NL", 54);

	public static final AirFareRequestTypeEnum NLC = new AirFareRequestTypeEnum("NLC", 55);

	public static final AirFareRequestTypeEnum NLI = new AirFareRequestTypeEnum("NLI", 56);

	public static final AirFareRequestTypeEnum NLP = new AirFareRequestTypeEnum("NLP", 57);

	public static final AirFareRequestTypeEnum NLX = new AirFareRequestTypeEnum("NLX", 58);

	public static final AirFareRequestTypeEnum NML = new AirFareRequestTypeEnum("NML", 59);

	public static final AirFareRequestTypeEnum NSP = new AirFareRequestTypeEnum("NSP", 60);

	public static final AirFareRequestTypeEnum NXF = new AirFareRequestTypeEnum("NXF", 61);

	public static final AirFareRequestTypeEnum NXM = new AirFareRequestTypeEnum("NXM", 62);

	public static final AirFareRequestTypeEnum NXP = new AirFareRequestTypeEnum("NXP", 63);

	public static final AirFareRequestTypeEnum NXS = new AirFareRequestTypeEnum("NXS", 64);

	public static final AirFareRequestTypeEnum PEX = new AirFareRequestTypeEnum("PEX", 65);

	public static final AirFareRequestTypeEnum PF = new AirFareRequestTypeEnum("PF", 66);

	public static final AirFareRequestTypeEnum PR = new AirFareRequestTypeEnum("PR", 67);

	public static final AirFareRequestTypeEnum PXA = new AirFareRequestTypeEnum("PXA", 68);

	/**
	 * Constants are declared in alphabetical order of their names, so ordinal order and
	 * alphabetical order coincide; for example SB is 69 and SCB is 70. Placing a new code in
	 * alphabetical position would mean renumbering every later constant and its VALUES slot,
	 * whereas appending after ZZ leaves existing ordinals unchanged.
	 */
	public static final AirFareRequestTypeEnum SB = new AirFareRequestTypeEnum("SB", 69);

	public static final AirFareRequestTypeEnum SCB = new AirFareRequestTypeEnum("SCB", 70);

	public static final AirFareRequestTypeEnum SD = new AirFareRequestTypeEnum("SD", 71);

	public static final AirFareRequestTypeEnum SDZ = new AirFareRequestTypeEnum("SDZ", 72);

	public static final AirFareRequestTypeEnum SH = new AirFareRequestTypeEnum("SH", 73);

	public static final AirFareRequestTypeEnum SPL = new AirFareRequestTypeEnum("SPL", 74);

	public static final AirFareRequestTypeEnum SSB = new AirFareRequestTypeEnum("SSB", 75);

	public static final AirFareRequestTypeEnum ST = new AirFareRequestTypeEnum("ST", 76);

	public static final AirFareRequestTypeEnum STF = new AirFareRequestTypeEnum("STF", 77);

	public static final AirFareRequestTypeEnum STR = new AirFareRequestTypeEnum("STR", 78);

	public static final AirFareRequestTypeEnum SYB = new AirFareRequestTypeEnum("SYB", 79);

	public static final AirFareRequestTypeEnum TA = new AirFareRequestTypeEnum("TA", 80);
	
	public static final AirFareRequestTypeEnum TM = new AirFareRequestTypeEnum("TM", 81);

	public static final AirFareRequestTypeEnum TZ = new AirFareRequestTypeEnum("TZ", 82);

	public static final AirFareRequestTypeEnum UM = new AirFareRequestTypeEnum("UM", 83);

	public static final AirFareRequestTypeEnum VA = new AirFareRequestTypeEnum("VA", 84);

	public static final AirFareRequestTypeEnum VC = new AirFareRequestTypeEnum("VC", 85);

	public static final AirFareRequestTypeEnum VSC = new AirFareRequestTypeEnum("VSC", 86);

	public static final AirFareRequestTypeEnum VSN = new AirFareRequestTypeEnum("VSN", 87);

	public static final AirFareRequestTypeEnum VSX = new AirFareRequestTypeEnum("VSX", 88);

	public static final AirFareRequestTypeEnum YB = new AirFareRequestTypeEnum("YB", 89);

	public static final AirFareRequestTypeEnum YC = new AirFareRequestTypeEnum("YC", 90);

	public static final AirFareRequestTypeEnum YF = new AirFareRequestTypeEnum("YF", 91);

	public static final AirFareRequestTypeEnum YG = new AirFareRequestTypeEnum("YG", 92);

	public static final AirFareRequestTypeEnum YGC = new AirFareRequestTypeEnum("YGC", 93);

	public static final AirFareRequestTypeEnum YM = new AirFareRequestTypeEnum("YM", 94);

	public static final AirFareRequestTypeEnum YMB = new AirFareRequestTypeEnum("YMB", 95);

	public static final AirFareRequestTypeEnum YMC = new AirFareRequestTypeEnum("YMC", 96);

	public static final AirFareRequestTypeEnum YMD = new AirFareRequestTypeEnum("YMD", 97);

	public static final AirFareRequestTypeEnum YP = new AirFareRequestTypeEnum("YP", 98);

	public static final AirFareRequestTypeEnum YS = new AirFareRequestTypeEnum("YS", 99);

	public static final AirFareRequestTypeEnum YZ = new AirFareRequestTypeEnum("YZ", 100);

	public static final AirFareRequestTypeEnum YZB = new AirFareRequestTypeEnum("YZB", 101);

	public static final AirFareRequestTypeEnum ZS = new AirFareRequestTypeEnum("ZS", 102);

	/**
	 * ZZ holds the highest ordinal, 103, giving 104 constants numbered 0 through 103 with no gaps.
	 * VALUES, declared just below, depends on coming after all constant fields: static
	 * initializers run in textual order, so moving it above them would fill it with nulls.
	 */
	public static final AirFareRequestTypeEnum ZZ = new AirFareRequestTypeEnum("ZZ", 103);

	// all constants in ordinal order
	private static final AirFareRequestTypeEnum[] VALUES = { AB, ADM, APX, AS, BAG, BG, CB, CD, CH, CHX, CL, CNX, CX,
			CZ, DIS, DL, DM, EMI, EX, EXC, EXN, EXP, EXT, FFP, FP, FT, FTC, GC, GCT, GIT, GMZ, GR, GRC, GRD, GRP, GT,
			GTC, GTI, GVM, GVZ, HEL, IC, ICP, IN, IT, ITC, ITX, LBR, MB, MC, MD, MIL, MLZ, MSG, NL, NLC, NLI, NLP, NLX,
			NML, NSP, NXF, NXM, NXP, NXS, PEX, PF, PR, PXA, SB, SCB, SD, SDZ, SH, SPL, SSB, ST, STF, STR, SYB, TA, TM,
			TZ, UM, VA, VC, VSC, VSN, VSX, YB, YC, YF, YG, YGC, YM, YMB, YMC, YMD, YP, YS, YZ, YZB, ZS, ZZ };

	/**
	 * Private, so outside code cannot create instances and the only ones are the constants
	 * declared above. The name and ordinal go straight to the base constructor with no checks in
	 * this class, so a duplicate name or ordinal would not be detected here.
	 */
	private AirFareRequestTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Returns a shallow copy of VALUES in ordinal order. A caller that reorders or overwrites
	 * entries in the returned array leaves the shared array, and every later call, unaffected,
	 * while the elements are still the same constant instances. For example, values()[0] is AB and
	 * values().length is 104.
	 */
	public static final AirFareRequestTypeEnum[] values() {
		return VALUES.clone();
	}

	/**
	 * Delegates to the base class lookup with this class as the key and casts the result, which
	 * relies on that lookup returning an instance of the class passed in.
	 * AirFareRequestType.readExternal calls this with the string it reads using readUTF, but only
	 * after a flag byte whose low bit is 0. So the string "BAG", written by writeExternal for BAG,
	 * comes back as BAG. Changing a constant's name string means data written earlier carries a
	 * name this class no longer declares.
	 */
	public static final AirFareRequestTypeEnum valueOf(String name) {
		return (AirFareRequestTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AirFareRequestTypeEnum.class,
				name);
	}
}
