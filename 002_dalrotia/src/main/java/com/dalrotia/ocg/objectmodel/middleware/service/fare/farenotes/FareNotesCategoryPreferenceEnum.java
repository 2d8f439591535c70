/*
 * Defines three fixed preference constants on a library enum base class. Each has a name and an
 * ordinal from 0 to 2 that matches its position in VALUES.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

@SuppressWarnings({"fallthrough","unchecked","unused"})
public final class FareNotesCategoryPreferenceEnum extends com.dalrotia.ocg.objectmodel.lang.Enum  {
  
    public static final FareNotesCategoryPreferenceEnum ALL_CATEGORY = new FareNotesCategoryPreferenceEnum("ALL_CATEGORY", 0);
    public static final FareNotesCategoryPreferenceEnum CATEGORY_LIST = new FareNotesCategoryPreferenceEnum("CATEGORY_LIST", 1);
    public static final FareNotesCategoryPreferenceEnum ALL_CATEGORY_TITLE = new FareNotesCategoryPreferenceEnum("ALL_CATEGORY_TITLE", 2);
    private static final FareNotesCategoryPreferenceEnum[] VALUES = {ALL_CATEGORY, CATEGORY_LIST, ALL_CATEGORY_TITLE};

    private FareNotesCategoryPreferenceEnum(final String iName, final int iOrdinal) {
        super(iName, iOrdinal);
    }

    // Returns a copy, so callers cannot reorder or replace the entries of the shared VALUES array.
    public static final FareNotesCategoryPreferenceEnum[] values() {
        return VALUES.clone();
    }

    // Resolves a constant from its exact name through the base class lookup, keyed by this class.
    public static final FareNotesCategoryPreferenceEnum valueOf(final String iName) {
        return (FareNotesCategoryPreferenceEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareNotesCategoryPreferenceEnum.class, iName);
    }
}
