package com.dalrotia.ocg.objectmodel.helper.common;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

/**
 * This abstract class is a set of helper methods to build handy common objects.
 * 
 */
public abstract class CommonObjectHelper {

    /**
     * Creates a new CodeDescriptor with its code set.
     * 
     * @param code
     * @return
     */
    public static CodeDescriptor createCodeDescriptor(String code) {
        // The name is left unset.
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(code);
        return cd;
    }

    /**
     * Creates a new CodeDescriptor with its code and name set.
     * 
     * @param code
     * @param name
     * @return
     */
    public static CodeDescriptor createCodeDescriptor(String code, String name) {
        // The argument order is code first, then name, the same as
        // CodeDescriptorFactory.getCodeDescriptor(String, String).
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(code);
        cd.setName(name);
        return cd;
    }

}
