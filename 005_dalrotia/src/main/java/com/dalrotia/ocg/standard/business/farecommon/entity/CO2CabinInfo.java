package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Defines the CO2 cabin properties.
 * 
 */
public class CO2CabinInfo extends Entity
{
   /** The CO2 value for a specific cabin. */
   private Integer m_value;

   /** The selected flag. */
   private boolean m_selected;

   /**
    * Constructor of a non selected CO2 cabin.
    * @param value The CO2 value
    */
   public CO2CabinInfo(Integer value)
   {
      // This form always starts unselected. The value is an Integer and may be null.
      m_value = value;
      m_selected = false;
   }

   /**
    * Constructor of a selected or not CO2 cabin.
    * @param value The CO2 value
    * @param seleted the selected status
    */
   public CO2CabinInfo(Integer value, boolean seleted)
   {
      // Same as the one-argument form, but the caller chooses the initial selected state.
      m_value = value;
      m_selected = seleted;
   }
   
   /**
    * @return the value
    */
   public Integer getValue()
   {
      return m_value;
   }

   /**
    * @param value the value to set
    */
   public void setValue(Integer value)
   {
      m_value = value;
   }
   
   /**
    * @return the selected flag
    */
   public boolean getSelected()
   {
      return m_selected;
   }

   /**
    * @param selected the selected to set
    */
   public void setSelected(boolean selected)
   {
      m_selected = selected;
   }
}
