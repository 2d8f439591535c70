/*
 * One category of fare notes, made of a code, a title and its content text.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface FareNotesCategory {
    
    String getCategoryCode();
    
    String getCategoryTitle();
    
    String getCategoryContent();

}
