package com.dalrotia.ocg.standard.business.faredriven;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;

import java.io.Serializable;

/**
 * Fields are set only in the constructor and have no setters here. All three are boxed, so any of
 * them may be null, including isInfant().
 */
public class ApiTravellerSpecification implements Serializable {

    private Traveller m_traveller = null;
    private Boolean m_isInfant = null;
    private Integer m_ref = null;

/**
 * @param p_traveller the traveller
 * @param p_isInfant whether the traveller is an infant
 * @param p_ref the traveller reference
 */
public ApiTravellerSpecification(Traveller p_traveller, Boolean p_isInfant, Integer p_ref) {
    super();
    m_traveller = p_traveller;
    m_isInfant = p_isInfant;
    m_ref = p_ref;
}

/**
 * @return the traveller
 */
public Traveller getTraveller() {
    return m_traveller;
}

/**
 * @return the isInfant
 */
public Boolean isInfant() {
    return m_isInfant;
}

/**
 * @return the ref
 */
public Integer getRef() {
    return m_ref;
}
}
