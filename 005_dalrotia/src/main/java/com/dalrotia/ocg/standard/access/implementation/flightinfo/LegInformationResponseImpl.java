/*
 * Holds the schedule of one flight leg: the airport, scheduled departure and arrival dates and
 * terminals, flight and stop durations, and equipment. It also holds whether a gauge change is
 * required. Services and real-time notices are kept in arrays that grow one element per add call;
 * each array stays null until its first non-null add. toString prints the fields, the equipment
 * code and name when equipment is set, and each array entry by its own toString.
 */
package com.dalrotia.ocg.standard.access.implementation.flightinfo;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.RealTimeInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is a basic implementation of LegInformationResponse interface.
 */
public class LegInformationResponseImpl implements LegInformationResponse, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;


	private String m_strAirportCode;
   
	private Date m_scheduledDepartureDate;

	private Date m_scheduledArrivalDate;

	private String m_strScheduledDepartureTerminal;

	private String m_strScheduledArrivalTerminal;
   
   /**
    * Boxed so that an unset duration is null rather than zero.
    */
   private Integer m_iFlightDuration;
   
   private Integer m_StopDuration;
   
   private EquipmentInformationResponse m_equipmentInformation;
   
   /**
    * Null until the first service is added and non-empty after that, because the array is only
    * created with one element and only grows.
    */
   private ServiceInformationResponse [] m_services;
   
   private RealTimeInformationResponse [] m_realtimeinfos;

   /**
    * Defaults to false until setGaugeChangeRequired is called.
    */
   private boolean m_bGaugeChange;
   
	public String getAirportCode()
	{
	  return m_strAirportCode;
	}
   
	public void setAirportCode(String strAirportCode)
	{
	  m_strAirportCode = strAirportCode;
	}

  
	public EquipmentInformationResponse getEquipmentInformationResponse()
	{
	  return m_equipmentInformation;
	}

	public void setEquipmentInformationResponse(EquipmentInformationResponse equipmentInformation)
	{
	  m_equipmentInformation = equipmentInformation;
	}

   
   public Date getScheduledDepartureDate()
   {
      return m_scheduledDepartureDate;
   }

   public void setScheduledDepartureDate(Date scheduledDepartureDate)
   {
      m_scheduledDepartureDate = scheduledDepartureDate;
   }

   public String getScheduledDepartureTerminal()
   {
      return m_strScheduledDepartureTerminal;
   }

   public void setScheduledDepartureTerminal(String strScheduledDepartureTerminal)
   {
      m_strScheduledDepartureTerminal = strScheduledDepartureTerminal;
   }


   public Date getScheduledArrivalDate()
   {
      return m_scheduledArrivalDate;
   }

   public void setScheduledArrivalDate(Date scheduledArrivalDate)
   {
      m_scheduledArrivalDate = scheduledArrivalDate;
   }

   public String getScheduledArrivalTerminal()
   {
      return m_strScheduledArrivalTerminal;
   }

   public void setScheduledArrivalTerminal(String strScheduledArrivalTerminal)
   {
      m_strScheduledArrivalTerminal = strScheduledArrivalTerminal;
   }

   public Integer getFlightDuration()
   {
      return m_iFlightDuration;
   }
   
   public void setFlightDuration(Integer iFlightDuration)
   {
      m_iFlightDuration = iFlightDuration;
   }
   
   /**
    * Returns null when no service was added, otherwise the internal array itself.
    */
   public ServiceInformationResponse [] getServiceInformation()
   {
	   return m_services;	   
   }
   
   /**
    * Null arguments are ignored, so the array never holds a null element.
    */
   public void addServiceInformation(ServiceInformationResponse newService)
   {
      if (newService != null)
      {
      	if (m_services == null)
      	{
      		m_services = new ServiceInformationResponse[1];
      		m_services[0] = newService;
      	}
      	else
      	{
      		// Copies into an array one longer and puts the new service last, preserving insertion
      		// order. For example, with two services held, a third add builds a length-3 array
      		// whose slots 0 and 1 are the old entries and slot 2 is the new one. Every add copies
      		// the whole array.
      		ServiceInformationResponse [] tmp = new ServiceInformationResponse[m_services.length+1];
            System.arraycopy(m_services, 0, tmp, 0, m_services.length);
            tmp[m_services.length] = newService;
            m_services = tmp;
      	}
      }
   }
   
   /**
    * Returns null when nothing was added, otherwise the internal array itself.
    */
   public RealTimeInformationResponse [] getRealTimeInformation()
   {
	   return m_realtimeinfos;	   
   }
   
   /**
    * Grows the array like addServiceInformation: null is ignored, the first add creates a length-1
    * array and each later add copies into one a slot longer.
    */
   public void addRealTimeInformation(RealTimeInformationResponse newRealTimeInformation)
   {
      if (newRealTimeInformation != null)
      {
      	if (m_realtimeinfos == null)
      	{
      		m_realtimeinfos = new RealTimeInformationResponse[1];
      		m_realtimeinfos[0] = newRealTimeInformation;
      	}
      	else
      	{
      		RealTimeInformationResponse [] tmp = new RealTimeInformationResponse[m_realtimeinfos.length+1];
            System.arraycopy(m_realtimeinfos, 0, tmp, 0, m_realtimeinfos.length);
            tmp[m_realtimeinfos.length] = newRealTimeInformation;
            m_realtimeinfos = tmp;
      	}
      }
   }
   
   public void setStopDuration(Integer duration)
   {
      m_StopDuration = duration;
   }
   
   public Integer getStopDuration()
   {
      return m_StopDuration;
   }
   
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("LegInformationResponseImpl:[");
	
		buffer.append("m_strAirportCode=" + m_strAirportCode);
	
		// Equipment details are read through the interface getters and skipped entirely when no
		// equipment is set.
		if (m_equipmentInformation != null)
		{
			buffer.append(", m_strEquipmentCode="          + m_equipmentInformation.getEquipmentCode());
			buffer.append(", m_strEquipmentName="          + m_equipmentInformation.getEquipmentName());
		}

		buffer.append(", m_scheduledDepartureDate="         + m_scheduledDepartureDate);
		buffer.append(", m_scheduledArrivalDate="         + m_scheduledArrivalDate);
		buffer.append(", m_strScheduledDepartureTerminal=" + m_strScheduledDepartureTerminal);
		buffer.append(", m_strScheduledArrivalTerminal="   + m_strScheduledArrivalTerminal);
		buffer.append(", m_iFlightDuration="       + m_iFlightDuration);
		buffer.append(", m_services=");
		// A null array prints as null. Otherwise the entries print joined by commas with no
		// brackets; for two services this gives first,second.
		if (m_services == null)
      {
			buffer.append("null");
      }
	   else
	   {
	      for (int i=0; i<m_services.length; i++)
	      {
	         if (i > 0)
            {
               buffer.append(',');
            }
	            buffer.append(m_services[i]);
	      }
	   }
	   buffer.append(", m_realtimeinfos=");
	   // Same layout as the services: null prints as null, otherwise the entries print
	   // comma-joined by their own toString.
	   if (m_realtimeinfos == null)
         buffer.append("null");
	   else
	   {
	      for (int i=0; i<m_realtimeinfos.length; i++)
	      {
	         if (i > 0)
               buffer.append(',');
            buffer.append(m_realtimeinfos[i]);
	      }
	   }	
		buffer.append(", m_bGaugeChange="   + m_bGaugeChange);
		buffer.append("]");
		return buffer.toString();
	}

   public void setGaugeChangeRequired(boolean isGaugeChangeRequired)
   {
      m_bGaugeChange = isGaugeChangeRequired;
   }
   
	public boolean isGaugeChangeRequired()
	{
		return m_bGaugeChange;
	}
}
