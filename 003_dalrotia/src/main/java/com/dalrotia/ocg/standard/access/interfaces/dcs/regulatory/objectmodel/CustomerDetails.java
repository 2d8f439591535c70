/*
 * Customer surname, first and middle names, title list and gender, plus an isEmpty flag defined by
 * each implementation.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import java.util.List;

public interface CustomerDetails {
    
    public String getSurname();
    
    public String getFirstName();
    
    public String getMiddleName();
    
    public List<String> getTitleList();
    
    public String getGender();

    public boolean isEmpty();
}
