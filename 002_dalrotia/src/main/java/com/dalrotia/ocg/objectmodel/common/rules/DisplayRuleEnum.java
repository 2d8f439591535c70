/*
 * Defines four fixed display-rule constants on the project's own Enum base. Each constant is
 * created once with its name and a position index from 0 to 3, matching its place in VALUES.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

public final class DisplayRuleEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    public static final DisplayRuleEnum OUT_IF_NO_IN = new DisplayRuleEnum("OUT_IF_NO_IN", 0); 

    public static final DisplayRuleEnum OUT_FOR_MORE = new DisplayRuleEnum("OUT_FOR_MORE", 1); 

    public static final DisplayRuleEnum IN_AND_OUT = new DisplayRuleEnum("IN_AND_OUT", 2);

    public static final DisplayRuleEnum ALWAYS_IN = new DisplayRuleEnum("ALWAYS_IN", 3);

    /** All constants, in declaration order **/
    private static final DisplayRuleEnum[] VALUES = {OUT_IF_NO_IN, OUT_FOR_MORE, IN_AND_OUT, ALWAYS_IN};

    private DisplayRuleEnum(String name, int index) {super(name, index);}

    /**
     * Returns a copy, so callers cannot reorder or replace entries in the shared array.
     */
    public static final DisplayRuleEnum[] values() { return VALUES.clone();}

    /**
     * Lookup by name is delegated to the base Enum, passing this class.
     */
    public static final DisplayRuleEnum valueOf(String name) {
        return (DisplayRuleEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(DisplayRuleEnum.class, name);
    }
}
