/*
 * An availability input with a validated flag. The flag is carried through Java externalization
 * after the superclass state.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 
 * This is the specific {@link AvailabilityInput input} of the progressive orchestration: it tells
 * whether it has already been validated, so that the connectors do not validate it again.
 *
 */
public class ProgressiveAvailabilityInput extends AvailabilityInput
{
	private static final long serialVersionUID = 1L;

	/**
	 * True when the input has already been validated.
	 */
	private boolean m_validated;

	/**
	 * @return true when the input has already been validated
	 */
	public boolean isValidated()
	{
		return m_validated;
	}

	/**
	 * @param validated true when the input has already been validated
	 */
	public void setValidated(boolean validated)
	{
		m_validated = validated;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		// Must mirror writeExternal: the boolean is read right after the superclass state. Any
		// added field needs the same position in both methods, or existing streams misread.
		m_validated = in.readBoolean();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		out.writeBoolean(m_validated);
	}
}
