package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Fare cache transaction return message object class.
 */
public class FareCacheMessage implements Serializable {

  /** Message type specifier of fare cache transaction message. */
  private String type;

  /** Error code number. */
  private String code;

  /** Explanatory text. */
  private String text;

	/**
	 * @return type value.
	 */
  public String getType() {
    return type;
  }

	/**
	 * @return code value.
	 */
  public String getCode() {
    return code;
  }

	/**
	 * @return text value.
	 */
  public String getText() {
    return text;
  }
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/** Creates new object instance. Only for deserialize call.
	 * @param obj null if called by unmarshal.
	 * @param ctx JiBX Context
	 * @return Unmarshalled object
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static FareCacheMessage JiBX_FareCacheOutput_binding_newinstance_1_0
												(final FareCacheMessage obj, final UnmarshallingContext ctx) throws JiBXException {
			FareCacheMessage result = obj;

			if (result == null) {
					result = new FareCacheMessage();
			}
			return result;
	}

	/** Deserializes object. Only for deserialize call.
	 * @param obj null if called by unmarshal.
	 * @param ctx JiBX Context
	 * @return Unmarshalled object
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static FareCacheMessage JiBX_FareCacheOutput_binding_unmarshal_1_0
												(final FareCacheMessage obj, final UnmarshallingContext ctx) throws JiBXException {
			FareCacheMessage result = obj;

			ctx.pushTrackedObject(result);
			// There is one flag per child element: 0 for NUMBER, 1 for TYPE, 2 for TEXT. The
			// children may come in any order, but each may appear at most once, and a repeat
			// raises a name exception.
			final boolean[] found = new boolean[3];

			while (true) {
					// The NUMBER element is stored in the code field, not in a field called
					// number.
					if (ctx.isAt(null, "NUMBER")) {
							if (found[0]) {
									ctx.throwNameException("Duplicate element ", null, "NUMBER");
							}
							found[0] = true;

							/* Deserialize 1 element(s) */
							final String text_1 = ctx.parseElementText(null, "NUMBER");
							
							// FareCacheMessage:code::
							result.code = text_1;
							continue;
					}
					if (ctx.isAt(null, "TYPE")) {
							if (found[1]) {
									ctx.throwNameException("Duplicate element ", null, "TYPE");
							}
							found[1] = true;

							/* Deserialize 1 element(s) */
							final String text_2 = ctx.parseElementText(null, "TYPE");
							
							// FareCacheMessage:type::
							result.type = text_2;
							continue;
					}
					if (ctx.isAt(null, "TEXT")) {
							if (found[2]) {
									ctx.throwNameException("Duplicate element ", null, "TEXT");
							}
							found[2] = true;

							/* Deserialize 1 element(s) */
							final String text_3 = ctx.parseElementText(null, "TEXT");
							
							// FareCacheMessage:text::
							result.text = text_3;
							continue;
					}
					// The loop stops at the first event that is not a start tag, which is normally
					// the parent's end tag. Any element that is not expected is skipped below, and
					// missing elements leave their field null.
					if (!ctx.isStart()) {
							break;
					}
					ctx.skipElement();
			}
			ctx.popObject();

			return result;
	}

}
