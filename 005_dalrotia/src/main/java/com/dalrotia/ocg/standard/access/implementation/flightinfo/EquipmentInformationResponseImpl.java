/*
 * Describes a piece of equipment by code and name, plus an ordered list of cabin layouts, each
 * given as a ServiceInformationResponse. Layouts accumulate through addCabinLayout, and
 * getCabinLayout exposes the same list.
 */
package com.dalrotia.ocg.standard.access.implementation.flightinfo;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is a basic implementation of EquipmentInformationResponse
 * interface.
 */
public class EquipmentInformationResponseImpl implements EquipmentInformationResponse, Serializable
{
  /**
   * Fixed so that serialized instances stay readable while the field set is unchanged.
   */
  private static final long serialVersionUID = 1642428640031282691L;

  private String m_equipmentCode;

  private String m_equipmentName;

  /**
   * Starts as an empty list and is never replaced, so addCabinLayout needs no null check. Null
   * entries and duplicates are kept as given.
   */
  private List<ServiceInformationResponse> m_cabinLayout = new ArrayList<ServiceInformationResponse>();

  public String getEquipmentCode()
  {
    return m_equipmentCode;
  }

  public void setEquipmentCode(String equipmentCode)
  {
    m_equipmentCode = equipmentCode;
  }

  public String getEquipmentName()
  {
    return m_equipmentName;
  }

  public void setEquipmentName(String equipmentName)
  {
    m_equipmentName = equipmentName;
  }

  public void addCabinLayout(ServiceInformationResponse serviceClassLayout)
  {
    m_cabinLayout.add(serviceClassLayout);
  }

  /**
   * Returns the internal list itself, so a caller that adds or removes entries changes this
   * object.
   */
  public List<ServiceInformationResponse> getCabinLayout()
  {
    return m_cabinLayout;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("EquipmentInformationResponseImpl:[");
    sb.append("m_equipmentCode=").append(m_equipmentCode);
    sb.append(", m_equipmentName=").append(m_equipmentName);
    // Delegates to the list's toString, so each layout prints by its own toString.
    sb.append(", m_cabinLayout=").append(m_cabinLayout.toString());
    sb.append("]");
    return sb.toString();

  }
}
