package com.dalrotia.ocg.objectmodel.helper.common;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;

/**
 * This class is a very helpful class to make some common operations over a CodeDescriptor. The code or the name
 * information inside a CodeDescriptor can be tested for emptiness thanks to this class. In addition, two CodeDescriptors
 * can be compared.
 * 
 * @see CodeDescriptor
 * @see ObjectHelper
 */
public class CodeDescriptorHelper extends ObjectHelper {
    /**
     * The CodeDescriptor on which operations are made
     */
    private final CodeDescriptor codeDesc;

    /**
     * The descriptor may be null. Every instance method checks for it before use.
     */
    public CodeDescriptorHelper(CodeDescriptor c) {
        codeDesc = c;
    }

    /**
     * Tests if the current code of the currently CodeDescriptor is equal to the given CodeDescriptor
     * 
     * @param c
     *            the CodeDescriptor tested for the equality on its code.
     * @return true if it is equal, false otherwise.
     */
    public final boolean equalCode(CodeDescriptor c) {
        // Two null descriptors count as equal, and a null compared with a non-null is never equal.
        if (c == null)
            return codeDesc == null;
        if (codeDesc == null)
            return false;
        String code = codeDesc.getCode();
        if (ObjectHelper.equalsOrBothNull(code, c.getCode())) {
            return true;
        } else {
            // This falls back to a comparison that ignores case. For example, "lhr" and "LHR" are
            // equal, but a null code never matches a non-null one.
            return code != null && code.equalsIgnoreCase(c.getCode());
        }
    }

    /**
     * Tests if the current name of the currently CodeDescriptor is equal to the given CodeDescriptor
     * 
     * @param c
     *            the CodeDescriptor tested for the equality on its name.
     * @return true if it is equal, false otherwise.
     */
    public final boolean equalName(CodeDescriptor c) {
        if (c == null)
            return codeDesc == null;
        if (codeDesc == null)
            return false;
        // A null name matches only another null name. Non-null names are compared ignoring case.
        if (codeDesc.getName() == null)
            return c.getName() == null;
        return codeDesc.getName().equalsIgnoreCase(c.getName());
    }

    /**
     * Tests globally that two CodeDescriptors are equal thanks to the equalCode and equalName methods.
     * 
     * @see CodeDescriptorHelper#equalCode(CodeDescriptor)
     * @see CodeDescriptorHelper#equalName(CodeDescriptor)
     * 
     * @param c
     *            the compared CodeDescriptor.
     * @return true if the two CodeDescriptors are found equal, false otherwise.
     */
    public final boolean equals(CodeDescriptor c) {
        // Both the name and the code must match, each under its own null and case rules.
        return equalName(c) && equalCode(c);
    }

    /**
     * Tests if a code attribute is defined for the inner object.
     * 
     * @return true if the code is defined, false otherwise.
     */
    public final boolean hasCode() {
        return hasNonEmptyCode(codeDesc);
    }

    /**
     * Shortcut to check if a code is defined for a CodeDescriptor object.
     * 
     * @param cd
     *            the CodeDescriptor for which the code is tested.
     * @return true if the code of the input CodeDescriptor is defined, else false.
     */
    public static final boolean hasCode(CodeDescriptor cd) {
        return hasNonEmptyCode(cd);
    }

    /**
     * Checks if a non empty code attribute value is defined for the given CodeDescriptor
     * 
     * @param cd
     *            the CodeDescriptor tested.
     * @return true if it is defined, else false.
     */
    private static boolean hasNonEmptyCode(CodeDescriptor cd) {
        if (cd == null)
            return false;
        if (cd.getCode() == null)
            return false;
        // A code made only of whitespace, such as "  ", counts as absent.
        if (cd.getCode().trim().equals(""))
            return false;
        return true;
    }

    /**
     * Tests if the inner CodeDescriptor is empty or not. A CodeDescriptor is empty if its name and its code are not defined or equal to the empty string.
     * 
     * @return true if the CodeDescriptor is empty, false otherwise.
     */
    public final boolean isEmpty() {
        if (codeDesc == null)
            return true;
        // Unlike hasNonEmptyCode, nothing is trimmed here. A code or name of " " makes the
        // descriptor non-empty.
        if (codeDesc.getCode() == null || codeDesc.getCode().length() < 1) {
            if (codeDesc.getName() == null || codeDesc.getName().length() < 1) {
                return true;
            }
        }
        return false;
    }
}
