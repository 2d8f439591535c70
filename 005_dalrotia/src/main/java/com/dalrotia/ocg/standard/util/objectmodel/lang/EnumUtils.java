package com.dalrotia.ocg.standard.util.objectmodel.lang;

/**
 * utility methods for Enum
 * 
 */
public final class EnumUtils {
    
    /**
     * compares two Enum  
     * @param e1    first Enum
     * @param e2    second Enum
     * @return      true if the two Enum equals 
     */
    public static boolean equals(com.dalrotia.ocg.objectmodel.lang.Enum e1, com.dalrotia.ocg.objectmodel.lang.Enum e2) {
        // Null-safe: two nulls are equal, and null never equals a non-null Enum.
        return e1 == null ? e2 == null : e1.equals(e2);
    }
}
