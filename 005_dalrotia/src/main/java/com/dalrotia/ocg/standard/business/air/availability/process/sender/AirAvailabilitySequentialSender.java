package com.dalrotia.ocg.standard.business.air.availability.process.sender;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent.SequentialSender;
import com.dalrotia.ocg.util.concurrent.Receiver;

/**
 * <p><b>Title:</b> AirAvailabilitySequentialSender<p>
 * <p><b>Description:</b>
 * Extension of the OCG SequentialSender that allows for over-riding 
 * the default receiver class via a supplied receiverClassName. <p>
 */
public class AirAvailabilitySequentialSender extends SequentialSender {
    /** Logger instance **/
    private static Logger s_logger = 
            LoggerFactory.getLogger(AirAvailabilitySequentialSender.class);
    	
	// name of the receiver class. Must be a class implementing Receiver.
	private String m_receiverClassName;
	
    /**
     * <p>Non-parameter constructor, receiver class is not initialized.</p>
     */
    public AirAvailabilitySequentialSender()  {
    	
    }
    
	/**
	 * Parameterized constructor. Receiver class is passed as part of constructor 
	 * 
	 **/
	public AirAvailabilitySequentialSender ( String receiverName ) {
		this();
		m_receiverClassName =  receiverName;
	}
	
    /**
	 * Assigns the receiver class name to this object.	 
	 * 
	 * @param receiverName The receiver class name
	 */
	public void setReceiverClassName (final String receiverName) {
        // The name is read on each createReceiverInstance call, so a new value applies to
        // receivers created after this point.
        m_receiverClassName = receiverName;
    }
	
	/**
	 * Returns the receiver class name.
	 * 
	 * @return the name of the receiver class
	 */
	public String getReceiverClassName() {
		return ( m_receiverClassName );
    }
	
	/**
	 * 
	 * @return Instance of Receiver
	 */
	@Override
	protected Receiver createReceiverInstance() {
		// get receiver class name from member field
		if (m_receiverClassName != null) {
			try {
				// The class is loaded by name and built through its no-argument constructor on
				// every call. A missing class, a failed construction or a class that does not
				// implement Receiver (the cast is inside the try) is only debug-logged, and the
				// default receiver is used instead.
				Class sourceClass = Class.forName(m_receiverClassName);
	            Object sourceClassInstance = sourceClass.newInstance();
	            return ( (Receiver) sourceClassInstance );

			} catch (Exception e) {
				// Could not instantiate the receiver from given name
				if (s_logger.isDebugEnabled()) {
					s_logger.debug("getReceiverInstance() : " +
		                "failed to instantiate receiver class: " + m_receiverClassName);
				}
			}
		}
		
		// The ReceiverClassName is NULL (Not set) or is not instantiable,
		// so we just call the super class and ask for a new instance.
		
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("getReceiverInstance() : " +
                "no receiver class name supplied; defaulting to middleware receiver");
		}
		// Reached both when no name is set and when loading the named class failed above. Either
		// way the superclass supplies the receiver.
		return ( super.createReceiverInstance() );
	}
	
	
}
