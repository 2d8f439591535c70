package com.dalrotia.ocg.objectmodel.util;

/**
 * Returning false from visit skips that node's children but not its siblings.
 */
public interface Visitor {
    
    /**
     * @return <code>true</code> to continue traversal
     */
    public boolean visit(Visitable visitable);
    
}
