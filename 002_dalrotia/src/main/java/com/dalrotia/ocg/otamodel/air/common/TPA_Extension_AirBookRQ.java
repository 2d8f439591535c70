package com.dalrotia.ocg.otamodel.air.common;

import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirItineraryPricingInfo;
import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The Class TPA_Extension_AirBookRQ.
 */
public class TPA_Extension_AirBookRQ extends TPA_Extension {

	private static final long serialVersionUID = 4847408839039209825L;

	private AirItineraryPricingInfo airItineraryPricingInfo;

	private ArrayList<AgencyContact> agencyContacts;
	
	/**
	 * Null means no Simulation element is read or written.
	 */
	private Simulation simulation;
	
	
	/**
	 * Simulation settings, bound to the Delay and ErrorType attributes.
	 */
	public static class Simulation
	{
		/** The delay. */
		private int delay;
		/** The error type. */
		private int errorType;
		/**
		 * @param delay the delay to set
		 */
		public void setDelay(int delay) {
			this.delay = delay;
		}
		/**
		 * @return the delay
		 */
		public int getDelay() {
			return delay;
		}
		/**
		 * @param errorType the errorType to set
		 */
		public void setErrorType(int errorType) {
			this.errorType = errorType;
		}
		/**
		 * @return the errorType
		 */
		public int getErrorType() {
			return errorType;
		}
		
		 @Override
		    public int hashCode() {
		        final int prime = 31;
		        int result = 1;
		        // For example, delay 2 and errorType 5 give 31 * (31 * 1 + 2) + 5 = 1028.
		        result = prime * result + this.delay;
		        result = prime * result + this.errorType;
		        return result;
		    }
		 
		 @Override
		    public boolean equals(final Object obj) {
		        if (this == obj) {
		            return true;
		        }
		        if (obj == null) {
		            return false;
		        }
		        if (getClass() != obj.getClass()) {
		            return false;
		        }
		        final Simulation other = (Simulation) obj;
		        if (this.delay != other.delay) {
		            return false;
		        }
		        if (this.errorType != other.errorType) {
		            return false;
		        }
		        return true;
		    }
		    
			
			/* ===============================================================================
		     * Unmarshalling...
		     * ===============================================================================*/
		   
		    /**
		     * JiBX generated method
		     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
		     * @param instance object to use for unmarshalling
		     * @param ictx unmarshalling context
		     * @return instance object
		     * @throws JiBXException
		     */
		    public static Simulation JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(Simulation instance,
		    		UnmarshallingContext ictx) throws JiBXException {
		    	
				if (instance == null) {
					instance = new Simulation();
				}
				return instance;
		    }

		    public static Simulation JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0
			    (Simulation instance, UnmarshallingContext ictx) throws JiBXException {
		    	
					UnmarshallingContext ctx = (UnmarshallingContext)ictx;
			        
			        ctx.pushTrackedObject(instance);
			        
					// Both attributes are required. attributeInt without a default throws
					// JiBXException when Delay or ErrorType is missing or not an integer.
					instance.delay = 
			            ctx.attributeInt(null, "Delay");
						
					instance.errorType = 
			            ctx.attributeInt(null, "ErrorType");
			        
			        ctx.popObject();
					return instance;
		    	
			}
					
		    /* ===============================================================================
		     * Marshalling...
		     * ===============================================================================*/
			public static void JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(
				    Simulation instance, MarshallingContext ictx) throws JiBXException {
								
				ictx.pushObject(instance);
				// Both attributes are always written, including a value of 0, so a Simulation with
				// default values still satisfies the required reads.
				ictx.attribute(0, "Delay",
						Utility.serializeInt(
							((int)instance.delay))
					)
.attribute(0, "ErrorType",
						Utility.serializeInt(
							((int)instance.errorType))
									
				)
						
				;
				ictx.popObject();
				
			}
	}
	
	/**
	 * Sets the simulation
	 * @param simulation
	 */
	public void setSimulation(Simulation simulation) {
		this.simulation = simulation;
	}

	/**
	 * Gets the simulation.
	 *
	 * @return the simulation
	 */
	public Simulation getSimulation() {
		return this.simulation;
	}
	
	/**
	 * Sets the air itinerary pricing info.
	 *
	 * @param airItineraryPricingInfo the new air itinerary pricing info
	 */
	public void setAirItineraryPricingInfo(
			final AirItineraryPricingInfo airItineraryPricingInfo) {
		this.airItineraryPricingInfo = airItineraryPricingInfo;
	}

	/**
	 * Gets the air itinerary pricing info.
	 *
	 * @return the air itinerary pricing info
	 */
	public AirItineraryPricingInfo getAirItineraryPricingInfo() {
		return this.airItineraryPricingInfo;
	}
	
	/**
	 * Retourne la taille de la liste des Contacts Agence.
	 *
	 * @return the agency contacts size
	 */
	public int getAgencyContactsSize() {
		if (this.agencyContacts == null) {
			return 0;
		}
		return this.agencyContacts.size();
	}

	/**
	 * Gets the agency contact at.
	 *
	 * @param index the index
	 * @return the agency contact at
	 */
	public AgencyContact getAgencyContactAt(final int index) {
		// A list that was never filled throws the same exception as an out-of-range index on an
		// existing list.
		if (this.agencyContacts == null) {
			throw new IndexOutOfBoundsException();
		}
		return this.agencyContacts.get(index);
	}

	/**
	 * Ajoute un élément à la liste des Contacts Agence.
	 *
	 * @param agencyContact the element to add
	 */
	public void addAgencyContact(final AgencyContact agencyContact) {
		// The list is created on the first add; null elements are accepted and stored.
		if (this.agencyContacts == null) {
			this.agencyContacts = new ArrayList<AgencyContact>();
		}
		this.agencyContacts.add(agencyContact);
	}

	/**
	 * Removes the agency contact at.
	 *
	 * @param index the index
	 * @return the agency contact removed
	 */
	public AgencyContact removeAgencyContact(final int index) {
		if (this.agencyContacts == null) {
			throw new IndexOutOfBoundsException();
		}
		return this.agencyContacts.remove(index);
	}
	
	/** services. */
	private ArrayList<Service> services;

	/**
	 * on retourne la liste
	 * @return the services
	 */
	public List<Service> getServices() {
		// Returns the field itself, null if never set. Changes made to the returned list show up
		// in this object.
		return this.services;
	}
	
	/**
	 * Sets the services.
	 *
	 * @param services the new services
	 */
	public void setServices(final ArrayList<Service> services) {
		this.services = services;
	}

	/**
	 * Retourne la taille de la liste des services.
	 *
	 * @return the services size
	 */
	public int getServicesSize() {
		if (this.services == null) {
			return 0;
		}
		return this.services.size();
	}

	/**
	 * Gets the service at.
	 *
	 * @param index the index
	 * @return the service at
	 */
	public Service getServiceAt(final int index) {
		if (this.services == null) {
			throw new IndexOutOfBoundsException();
		}
		return this.services.get(index);
	}

	
	/**
	 * Ajoute un service à la liste .
	 *
	 * @param service the element
	 */
	public void addService(final Service service) {
		if (this.services == null) {
			this.services = new ArrayList<Service>();
		}
		this.services.add(service);
	}

	/**
	 * Removes the service at.
	 *
	 * @param index the index
	 * @return the service removed
	 */
	public Service removeService(final int index) {
		if (this.services == null) {
			throw new IndexOutOfBoundsException();
		}
		return this.services.remove(index);
	}

	
	@Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base hash so that providerPrefs and traceID count too. The fields
        // combined here are the same ones equals compares.
        int result = super.hashCode();
        // A null list adds 0 while an empty list adds 1, so null and empty hash differently.
        // equals also treats them as unequal, even though getAgencyContactsSize returns 0 for
        // both.
        result = prime * result + (
    		(this.agencyContacts == null)
    		? 0
            : this.agencyContacts.hashCode());
        result = prime * result + (
    		(this.airItineraryPricingInfo == null)
    		? 0
            : this.airItineraryPricingInfo.hashCode());
        
        result = prime * result + (
        		(this.services == null)
        		? 0
                : this.services.hashCode());
        
        
        result = prime * result + (
        		(this.simulation == null)
        		? 0
                : this.simulation.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // super.equals has already rejected null and a different runtime class, so this cast
        // cannot fail.
        final TPA_Extension_AirBookRQ other = (TPA_Extension_AirBookRQ) obj;
        if (this.agencyContacts == null) {
            if (other.agencyContacts != null) {
                return false;
            }
        } else if (!this.agencyContacts.equals(other.agencyContacts)) {
            return false;
        }
        if (this.airItineraryPricingInfo == null) {
            if (other.airItineraryPricingInfo != null) {
                return false;
            }
        } else if (!this.airItineraryPricingInfo
                .equals(other.airItineraryPricingInfo)) {
            return false;
        }
        
        if (this.services == null) {
            if (other.services != null) {
                return false;
            }
        } else if (!this.services
                .equals(other.services)) {
            return false;
        }
        
        if (this.simulation == null) {
            if (other.simulation != null) {
                return false;
            }
        } else if (!this.simulation
                .equals(other.simulation)) {
            return false;
        }
        return true;
    }
    
    
    
	/**
	 * Hides the base list, so a JiBX factory lookup for this class finds only the AirBookRQ
	 * binding factory.
	 */
	public static final String JiBX_bindingList =
	     "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|";


	    /* ===============================================================================
	     * Unmarshalling...
	     * ===============================================================================*/

	    /**
	     * JiBX generated method
	     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
	     * @param instance object to use for unmarshalling
	     * @param ictx unmarshalling context
	     * @return instance object
	     * @throws JiBXException
	     */
	    public static TPA_Extension_AirBookRQ JiBX_OTA_AirBookRQ10a_binding_newinstance_2_0(TPA_Extension_AirBookRQ instance,
	    	UnmarshallingContext ictx) throws JiBXException {
	    	
    		// Reuses the instance passed in; only a null argument creates a new
    		// TPA_Extension_AirBookRQ.
    		if (instance == null) {
				instance = new TPA_Extension_AirBookRQ();
			}
	    	return instance;
	    }

	    /**
	     * JiBX generated method
	     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
	     * @param instance object to use for unmarshalling
	     * @param ictx unmarshalling context
	     * @return instance object
	     * @throws JiBXException
	     */
	    public static TPA_Extension_AirBookRQ JiBX_OTA_AirBookRQ10a_binding_unmarshal_2_0(
    	TPA_Extension_AirBookRQ instance, UnmarshallingContext ictx) throws JiBXException {
	    	
	        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
	        
	        // This push wraps the base class's own push and pop of the same instance. Each pop
	        // must match its own push.
	        ctx.pushTrackedObject(instance);
	        
    // The base fields are read first, so the XML must begin with ProviderPreferences and the
    // optional TraceID before AgencyContacts. The marshal method writes them in the same order.
    TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(instance,
    ctx);
        // AgencyContacts is required. Simulation, AirItineraryPricingInfo and Services follow it
        // in this order, and each of them is optional.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AgencyContacts");
        instance.agencyContacts = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
        		JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_82(
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.agencyContacts,
		(UnmarshallingContext)ctx)
		,
		(UnmarshallingContext)ctx)

        ;
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AgencyContacts");

    if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Simulation")) {
        
    	 ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","Simulation");
    	 
    	// parseToStartTag stops at the Simulation start tag without consuming it, so its Delay and
    	// ErrorType attributes can still be read. Only after that does parsePastStartTag move past
    	// the tag.
    	instance.simulation =
    		Simulation.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(
    				Simulation.JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(
    						instance.simulation, ctx), ctx);
    	ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Simulation");
        
        // Simulation carries no content, so its end tag must follow directly. This matches the
        // empty element that closeStartEmpty writes on the marshal side.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Simulation");
    } else {
        // Cleared explicitly because newinstance may hand back an existing object. Without this, a
        // reused instance would keep a value that is absent from the input; the other else
        // branches below do the same.
        instance.simulation = null;
    }

    
        
      if (ctx
            .isAt(
                    "http://www.opentravel.org/OTA/2003/05",
                    "AirItineraryPricingInfo")) {
        ctx
            .parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "AirItineraryPricingInfo");
        instance.airItineraryPricingInfo = AirItineraryPricingInfo
            .JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
                    AirItineraryPricingInfo
                    .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                            instance.airItineraryPricingInfo, ctx), ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                "AirItineraryPricingInfo");
    } else {
        instance.airItineraryPricingInfo = null;
    }
    
    if (ctx
            .isAt(
                    "http://www.opentravel.org/OTA/2003/05",
                    "Services")) {
        ctx
            .parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Services");
        instance.services = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
        		JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_23(
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.services,
		(UnmarshallingContext)ctx)
		,
		(UnmarshallingContext)ctx)

        ;
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                "Services");
    } else {
        instance.services = null;
    }

    
        
        ctx.popObject();
	    	return instance;
	    }

    /* ===============================================================================
     * Marshalling...
     * ===============================================================================*/

    /**
     * JiBX generated method
     * Bind the object to the JiBX context at the proper point using org.jibx.binding.Compile.
     * @param instance object to use for marshalling
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_2_0(
    	TPA_Extension_AirBookRQ instance, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(instance);
        
    TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(instance,
    	((MarshallingContext)ctx))
    ;
    
        
        // AgencyContacts is written even when the list is null, because the unmarshal side
        // requires the element. As in the base marshal, namespace index 3 is declared as the
        // default here.
        MarshallingContext ictx = ((MarshallingContext)((MarshallingContext)ctx.startTagNamespaces(
				3, "AgencyContacts", new int[] { 3 }, new String[] { "" })
			.closeStartContent()));
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
					JiBX_OTA_AirBookRQ10a_binding_marshal_1_85(
					instance.agencyContacts, ctx) ;
				ictx.endTag(3, "AgencyContacts")
				;
        
				
				
				  if (instance.simulation != null) {
			            Simulation pojo = instance.simulation;
			            // Attributes can only be added while the start tag is open. The attribute
			            // call must therefore stay between startTagAttributes and closeStartEmpty.
			            ctx.startTagAttributes(3, "Simulation");				    
			      		    Simulation.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(
			      		    pojo, ctx);
			            ctx.closeStartEmpty();
			        }
			        
			        
			    if (instance.airItineraryPricingInfo != null) {
			            AirItineraryPricingInfo pojo = instance.airItineraryPricingInfo;
			            ctx
			                    .startTag(3, "AirItineraryPricingInfo");
			           

AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(pojo,
			    			ctx);
			            ctx
			                    .endTag(3, "AirItineraryPricingInfo");
			        }
			    
			      // Written only when non-null, matching the optional read that leaves services
			      // null when the element is absent.
			      if (instance.services != null) {
    				ArrayList pojo = instance.services;
    				ctx.startTag(3, "Services");			    	
    		    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
							JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_34(
							pojo,	ctx
							);
					ctx.endTag(3, "Services");
			        }
        
        ctx.popObject();
		
    }

    /**
     * JiBX generated method
     * Test using a JiBX context if an object of its type should be read.
     * @param ictx unmarshalling context
     * @return <code>true</code> if the object should be read, <code>false</code> otherwise
     * @throws JiBXException
     */
    public static boolean JiBX_OTA_AirBookRQ10a_binding_test_2_0(
    	UnmarshallingContext ictx) throws JiBXException {
        
    return TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(((UnmarshallingContext)ictx)) ||
    ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt("http://www.opentravel.org/OTA/2003/05", "AgencyContacts") ||
    ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt("http://www.opentravel.org/OTA/2003/05", "Simulation") ||
    ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo") ||
    ((IUnmarshallingContext)(UnmarshallingContext)ictx).isAt("http://www.opentravel.org/OTA/2003/05", "Services") ;
    	
    }
	
}
