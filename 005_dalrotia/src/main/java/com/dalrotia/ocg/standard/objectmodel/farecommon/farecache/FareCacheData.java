package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Base class for fare cache output data. This class holds information for
 * error handling.
 */
public class FareCacheData implements Serializable, IUnmarshallable {

  /** Fare cache output status; "OK" on success. */
	private String status;

	/**
	 * Messages returned by the fare cache.
	 */
	private List messages = new ArrayList();

	/**
	 * Constructor used by the binding.
	 */
  FareCacheData() {
    // Constructor not public
  }

  /**
   * Checks whether this object is holding an error message.
   * 
   * @return true if this object is holding an error message
   */
  public boolean hasMessages() {
    // The null check is needed because unmarshalling assigns null to messages when no message list
    // is present.
    return null != messages && !messages.isEmpty();
  }

	/**
	 * Return messages iterator.
	 * @return  messages iterator
	 */
  public Iterator getMessagesIterator() {
    return null == messages ? new ArrayList().iterator() : messages.iterator();
  }  

  /**
	 * @return true if the status is "OK"
	 */
	public boolean getStatus() {
    // The comparison with "OK" is exact and case-sensitive; a missing status counts as not OK.
    return null != status && status.equals("OK");
	}
	

  
	
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param messages the messages to set
	 */
	public void setMessages(List messages) {
		// The list is stored as the given reference. Null is accepted, and hasMessages treats it
		// as having no messages.
		this.messages = messages;
	}
	

	/**
	 * @return the messages
	 */
	public List getMessages() {
		return messages;
	}

	/** Creates new object instance. Only for deserialize call.
	 * @param obj null if called by unmarshal.
	 * @param ctx JiBX Context
	 * @return Unmarshalled object
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static FareCacheData JiBX_FareCacheOutput_binding_newinstance_1_0
												(final FareCacheData obj, final UnmarshallingContext ctx) throws JiBXException {
			FareCacheData result = obj;

			if (result == null) {
					result = new FareCacheData();
			}
			return result;
	}

	/** Test field presence for object. Only for deserialize call.
	 * @param ctx JiBX Context
	 * @return true if the object can be deserialized
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static boolean JiBX_FareCacheOutput_binding_test_1_0(final UnmarshallingContext ctx) throws JiBXException {
			// This returns true when STATUS, a message list or an error message list starts at the
			// current position. The binding uses it to decide whether this optional object is
			// present at all.
			return ctx.isAt(null, "STATUS") ||
			JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_test_1_0(ctx) ||
			JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_test_1_1(ctx);
	}

	/** Deserializes object. Only for deserialize call.
	 * @param obj null if called by unmarshal.
	 * @param ctx JiBX Context
	 * @return Unmarshalled object
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static FareCacheData JiBX_FareCacheOutput_binding_unmarshal_1_0
												(final FareCacheData obj, final UnmarshallingContext ctx) throws JiBXException {
			FareCacheData result = obj;

			// The order is fixed: STATUS first, then the message list, then the error message
			// list. Any element missing from that sequence is read as absent.
			ctx.pushTrackedObject(result);

			/* Deserialize optional element */
			final String text_1 = ctx.parseElementText(null, "STATUS", null);
			
			// FareCacheData:status::
			result.status = text_1;

			/* Test and deserialize optional message list */
			final boolean over_2 = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_test_1_0(ctx);

			// FareCacheData:messages::
			result.messages = !over_2 ? null :
					JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_unmarshal_1_1(
							JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(result.messages, ctx), ctx);

			/* Test and deserialize optional error message list */
			final boolean over_3 = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_test_1_1(ctx);

			// FareCacheData:messages::
			result.messages = !over_3 ? result.messages :
					JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_unmarshal_1_2(
							JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(result.messages, ctx), ctx);
			ctx.popObject();

			return result;
	}

	/** Unmarshals this object using the registered unmarshaller.
	 * @param ctx JiBX Context
	 * @throws JiBXException may be thrown while unmarshalling object **/
	public void unmarshal(IUnmarshallingContext ctx)
			throws JiBXException {
		// The lookup key must equal the name returned by JiBX_getName and the name registered in
		// the binding factories; otherwise no unmarshaller is found.
		ctx.getUnmarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData")
				.unmarshal(this, ctx);
	}

	/** Returns class name JiBX Context
	 * @return class name. **/
	public String JiBX_getName() {
		// This must stay identical to the fully qualified class name that the binding registers.
		return "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData";
	}

	/** Returns the class name under which the binding registers this object.
	 * @return class name. **/
	public String JiBX_className() {
		return JiBX_getName();
	}

  /**
	 * Data binding factory list.
	 */
	public static final String JiBX_bindingList
			= "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheOutput_bindingFactory"
			+ "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheReadOutput_bindingFactory"
			+ "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheWriteOutput_bindingFactory"
			+ "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheDeleteOutput_bindingFactory" 
			+ "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheSetupOutput_bindingFactory"
			+ "|";
	
  

}
