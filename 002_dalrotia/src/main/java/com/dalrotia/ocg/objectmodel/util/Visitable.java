/*
 * Implemented by model objects that a Visitor traverses through accept.
 */
package com.dalrotia.ocg.objectmodel.util;

public interface Visitable {
    
    public void accept(Visitor visitor);
    
}
