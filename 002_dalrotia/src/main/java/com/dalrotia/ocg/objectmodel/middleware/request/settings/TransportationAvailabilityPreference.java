/*
 * Holds the preference settings of a transportation availability request on top of the inherited
 * AvailabilityPreference state. Most settings are nullable wrappers or references, so "not set"
 * stays distinct from false or zero. Visitor traversal goes through the parent's children first
 * and then into the baggage and pocPreference entities. equals and hashCode combine the parent's
 * result with every field of this class. Externalization writes the parent's data, then a two-byte
 * null mask, then each non-null value in a fixed order, and finally the primitive white-label
 * flag; readExternal must consume the stream in exactly that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * TransportationAvailabilityPreference contains the detailed preference settings for a 
 * transportation alternative availability request.
 */
public class TransportationAvailabilityPreference extends AvailabilityPreference
{

	/** attributes **/
	private BaggageAllowance					baggage;
	/**
	 * Nullable wrappers keep each setting optional: equals treats null as equal only to null,
	 * hashCode adds 0 for it, and writeExternal records it as a mask bit instead of a value.
	 */
	private Boolean								connecting;
	private Boolean								direct;
	private Boolean								enforceSameSupplier;
	private GlobalDirectionIndicatorEnum		globalDirectionIndicator;
	private Integer								maxConnections;
	private Integer								maximumDomesticConnectionDuration;
	private Integer								maximumDomesticGatewayCnxDuration;
	private Integer								maximumInternationalGatewayCnxDuration;
	private Integer								minChangeDuration;
	private Boolean								nonStop;
	private Boolean								open;
	private PocPreference						pocPreference;
	/**
	 * Primitive with default false, so it is never null, has no bit in the null mask, and is
	 * written last as a raw boolean.
	 */
	private boolean								useWhiteLabelResults = false;

	/**
	 * @return the baggage
	 */
	public BaggageAllowance getBaggage() {
		return baggage;
	}

	/**
	 * @param baggage the	baggage to	set
	 */
	public void setBaggage(BaggageAllowance baggage) {
		this.baggage = baggage;
	}

	/**
	 * @return the connecting
	 */
	public Boolean getConnecting() {
		return connecting;
	}

	/**
	 * @param connecting the	connecting to	set
	 */
	public void setConnecting(Boolean connecting) {
		this.connecting = connecting;
	}

	/**
	 * @return the direct
	 */
	public Boolean getDirect() {
		return direct;
	}

	/**
	 * @param direct the	direct to	set
	 */
	public void setDirect(Boolean direct) {
		this.direct = direct;
	}

	/**
	 * @return the enforceSameSupplier
	 */
	public Boolean getEnforceSameSupplier() {
		return enforceSameSupplier;
	}

	/**
	 * @param enforceSameSupplier the	enforceSameSupplier to	set
	 */
	public void setEnforceSameSupplier(Boolean enforceSameSupplier) {
		this.enforceSameSupplier = enforceSameSupplier;
	}

	/**
	 * @return the globalDirectionIndicator
	 */
	public GlobalDirectionIndicatorEnum getGlobalDirectionIndicator() {
		return globalDirectionIndicator;
	}

	/**
	 * @param globalDirectionIndicator the	globalDirectionIndicator to	set
	 */
	public void setGlobalDirectionIndicator(
			GlobalDirectionIndicatorEnum globalDirectionIndicator) {
		this.globalDirectionIndicator = globalDirectionIndicator;
	}

	/**
	 * @return the maxConnections
	 */
	public Integer getMaxConnections() {
		return maxConnections;
	}

	/**
	 * @param maxConnections the	maxConnections to	set
	 */
	public void setMaxConnections(Integer maxConnections) {
		this.maxConnections = maxConnections;
	}

	/**
	 * @return the maximumDomesticConnectionDuration
	 */
	public Integer getMaximumDomesticConnectionDuration() {
		return maximumDomesticConnectionDuration;
	}

	/**
	 * @param maximumDomesticConnectionDuration the	maximumDomesticConnectionDuration to	set
	 */
	public void setMaximumDomesticConnectionDuration(
			Integer maximumDomesticConnectionDuration) {
		this.maximumDomesticConnectionDuration = maximumDomesticConnectionDuration;
	}

	/**
	 * @return the maximumDomesticGatewayCnxDuration
	 */
	public Integer getMaximumDomesticGatewayCnxDuration() {
		return maximumDomesticGatewayCnxDuration;
	}

	/**
	 * @param maximumDomesticGatewayCnxDuration the	maximumDomesticGatewayCnxDuration to	set
	 */
	public void setMaximumDomesticGatewayCnxDuration(
			Integer maximumDomesticGatewayCnxDuration) {
		this.maximumDomesticGatewayCnxDuration = maximumDomesticGatewayCnxDuration;
	}

	/**
	 * @return the maximumInternationalGatewayCnxDuration
	 */
	public Integer getMaximumInternationalGatewayCnxDuration() {
		return maximumInternationalGatewayCnxDuration;
	}

	/**
	 * @param maximumInternationalGatewayCnxDuration the	maximumInternationalGatewayCnxDuration to	set
	 */
	public void setMaximumInternationalGatewayCnxDuration(
			Integer maximumInternationalGatewayCnxDuration) {
		this.maximumInternationalGatewayCnxDuration = maximumInternationalGatewayCnxDuration;
	}

	/**
	 * @return the minChangeDuration
	 */
	public Integer getMinChangeDuration() {
		return minChangeDuration;
	}

	/**
	 * @param minChangeDuration the	minChangeDuration to	set
	 */
	public void setMinChangeDuration(Integer minChangeDuration) {
		this.minChangeDuration = minChangeDuration;
	}

	/**
	 * @return the nonStop
	 */
	public Boolean getNonStop() {
		return nonStop;
	}

	/**
	 * @param nonStop the	nonStop to	set
	 */
	public void setNonStop(Boolean nonStop) {
		this.nonStop = nonStop;
	}

	/**
	 * @return the open
	 */
	public Boolean getOpen() {
		return open;
	}

	/**
	 * @param open the	open to	set
	 */
	public void setOpen(Boolean open) {
		this.open = open;
	}

	/**
	 * @return the pocPreference
	 */
	public PocPreference getPocPreference() {
		return pocPreference;
	}

	/**
	 * @param pocPreference the	pocPreference to	set
	 */
	public void setPocPreference(PocPreference pocPreference) {
		this.pocPreference = pocPreference;
	}

	/**
	 * @return the useWhiteLabelResults
	 */
	public boolean getUseWhiteLabelResults() {
		return useWhiteLabelResults;
	}

	/**
	 * @param useWhiteLabelResults the	useWhiteLabelResults to	set
	 */
	public void setUseWhiteLabelResults(boolean useWhiteLabelResults) {
		this.useWhiteLabelResults = useWhiteLabelResults;
	}

	@Override
    public void accept(Visitor visitor)
    {

        // A null visitor ends the call with nothing visited.
        if (visitor == null)
        {

            return;

        }
        // A false return from the visitor prunes this subtree, so neither the parent's children
        // nor baggage and pocPreference are visited.
        if (!visitor.visit(this))
        {

            return;

        }

        visitChildren(visitor);

    }

    @Override
    public void visitChildren(Visitor visitor)
    {

        // Children inherited from the parent are visited first, then baggage, then pocPreference;
        // null children are skipped rather than passed to accept.
        super.visitChildren(visitor);

        if (this.baggage != null)
        {

            this.baggage.accept(visitor);

        }

        if (this.pocPreference != null)
        {

            this.pocPreference.accept(visitor);

        }

    }

    /**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{

		TransportationAvailabilityPreference clone;

		// super.clone produces the copy; the assignments below copy references only, so the clone
		// shares the same BaggageAllowance and PocPreference instances with the original.
		clone = (TransportationAvailabilityPreference) super.clone();

		clone.baggage = this.baggage;
		clone.globalDirectionIndicator = this.globalDirectionIndicator;
		clone.pocPreference = this.pocPreference;

		return clone;

	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object)
	{

		boolean eq;

		TransportationAvailabilityPreference other;

		if (object != null && object instanceof TransportationAvailabilityPreference)
		{

			// Inherited state is compared first, and each later step is ANDed in, so one mismatch
			// keeps eq false for the rest of the checks.
			eq = super.equals(object);

			other = (TransportationAvailabilityPreference) object;

			// Each nullable field matches when both sides are null or equals reports them equal,
			// so a null setting and Boolean.FALSE do not match.
			eq = eq
					&& ((this.baggage == null) ? other.baggage == null : this.baggage
							.equals(other.baggage));

			eq = eq
					&& ((this.connecting == null) ? other.connecting == null : this.connecting
							.equals(other.connecting));

			eq = eq
					&& ((this.direct == null) ? other.direct == null : this.direct
							.equals(other.direct));

			eq = eq
					&& ((this.enforceSameSupplier == null) ? other.enforceSameSupplier == null
							: this.enforceSameSupplier.equals(other.enforceSameSupplier));

			eq = eq
					&& ((this.globalDirectionIndicator == null) ? other.globalDirectionIndicator == null
							: this.globalDirectionIndicator.equals(other.globalDirectionIndicator));

			eq = eq
					&& ((this.maxConnections == null) ? other.maxConnections == null : this.maxConnections
							.equals(other.maxConnections));

			eq = eq
					&& ((this.maximumDomesticConnectionDuration == null) ? other.maximumDomesticConnectionDuration == null
							: this.maximumDomesticConnectionDuration
									.equals(other.maximumDomesticConnectionDuration));

			eq = eq
					&& ((this.maximumDomesticGatewayCnxDuration == null) ? other.maximumDomesticGatewayCnxDuration == null
							: this.maximumDomesticGatewayCnxDuration
									.equals(other.maximumDomesticGatewayCnxDuration));

			eq = eq
					&& ((this.maximumInternationalGatewayCnxDuration == null) ? other.maximumInternationalGatewayCnxDuration == null
							: this.maximumInternationalGatewayCnxDuration
									.equals(other.maximumInternationalGatewayCnxDuration));

			eq = eq
					&& ((this.minChangeDuration == null) ? other.minChangeDuration == null
							: this.minChangeDuration.equals(other.minChangeDuration));

			eq = eq
					&& ((this.nonStop == null) ? other.nonStop == null : this.nonStop.equals(other.nonStop));

			eq = eq
					&& ((this.open == null) ? other.open == null : this.open.equals(other.open));

			eq = eq
					&& ((this.pocPreference == null) ? other.pocPreference == null
							: this.pocPreference.equals(other.pocPreference));

			// The primitive flag has no null case and is compared directly.
			eq = eq && this.useWhiteLabelResults == other.useWhiteLabelResults;

		}
		else
		{

			eq = false;

		}

		return eq;

	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{

		int hc;

		// Sums the parent hash and each field's hash, with null adding 0; int overflow simply
		// wraps, and equal objects still get equal sums because equals checks the same fields.
		hc = super.hashCode();

		hc += (this.baggage == null) ? 0 : this.baggage.hashCode();
		hc += (this.connecting == null) ? 0 : this.connecting.hashCode();
		hc += (this.direct == null) ? 0 : this.direct.hashCode();
		hc += (this.enforceSameSupplier == null) ? 0 : this.enforceSameSupplier.hashCode();
		hc += (this.globalDirectionIndicator == null) ? 0 : this.globalDirectionIndicator.hashCode();
		hc += (this.maxConnections == null) ? 0 : this.maxConnections.hashCode();
		hc += (this.maximumDomesticConnectionDuration == null) ? 0
				: this.maximumDomesticConnectionDuration.hashCode();
		hc += (this.maximumDomesticGatewayCnxDuration == null) ? 0
				: this.maximumDomesticGatewayCnxDuration.hashCode();
		hc += (this.maximumInternationalGatewayCnxDuration == null) ? 0
				: this.maximumInternationalGatewayCnxDuration.hashCode();
		hc += (this.minChangeDuration == null) ? 0 : this.minChangeDuration.hashCode();
		hc += (this.nonStop == null) ? 0 : this.nonStop.hashCode();
		hc += (this.open == null) ? 0 : this.open.hashCode();
		hc += (this.pocPreference == null) ? 0 : this.pocPreference.hashCode();
		// Boxing gives a distinct fixed hash for true and for false, so either state contributes
		// to the sum.
		hc += new Boolean(this.useWhiteLabelResults).hashCode();

		return hc;

	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{

		byte[] nullOrNotNull;

		// The parent's data comes first in the stream, as in writeExternal, so the two mask bytes
		// read next line up.
		super.readExternal(in);

		// Byte 0 holds the bits for the first eight nullable fields and byte 1 for the next five;
		// a set bit means that field was null and no value follows for it.
		nullOrNotNull = new byte[2];

		in.readFully(nullOrNotNull);

		// Fields are read in exactly the order writeExternal wrote them, because absent values
		// take no bytes and any change of order would misread every later field.
		if ((nullOrNotNull[0] & 0x01) == 0)
		{

			// readObject rebuilds the value written by writeObject; the cast throws
			// ClassCastException if the stream holds a different type at this position.
			this.baggage = (BaggageAllowance) in.readObject();

		}
		else
		{

			this.baggage = null;

		}
		if ((nullOrNotNull[0] & 0x02) == 0)
		{

			this.connecting = (Boolean) in.readObject();

		}
		else
		{

			this.connecting = null;

		}
		if ((nullOrNotNull[0] & 0x04) == 0)
		{

			this.direct = (Boolean) in.readObject();

		}
		else
		{

			this.direct = null;

		}
		if ((nullOrNotNull[0] & 0x08) == 0)
		{

			this.enforceSameSupplier = (Boolean) in.readObject();

		}
		else
		{

			this.enforceSameSupplier = null;

		}
		if ((nullOrNotNull[0] & 0x10) == 0)
		{

			// The direction indicator is stored as its enum name through readUTF, not as an
			// object; an unknown name makes valueOf throw IllegalArgumentException.
			this.globalDirectionIndicator = GlobalDirectionIndicatorEnum.valueOf(in.readUTF());

		}
		else
		{

			this.globalDirectionIndicator = null;

		}
		if ((nullOrNotNull[0] & 0x20) == 0)
		{

			this.maxConnections = (Integer) in.readObject();

		}
		else
		{

			this.maxConnections = null;

		}
		if ((nullOrNotNull[0] & 0x40) == 0)
		{

			this.maximumDomesticConnectionDuration = (Integer) in.readObject();

		}
		else
		{

			this.maximumDomesticConnectionDuration = null;

		}
		if ((nullOrNotNull[0] & 0x80) == 0)
		{

			this.maximumDomesticGatewayCnxDuration = (Integer) in.readObject();

		}
		else
		{

			this.maximumDomesticGatewayCnxDuration = null;

		}
		// The second mask byte starts again at 0x01, with maximumInternationalGatewayCnxDuration
		// as its first field.
		if ((nullOrNotNull[1] & 0x01) == 0)
		{

			this.maximumInternationalGatewayCnxDuration = (Integer) in.readObject();

		}
		else
		{

			this.maximumInternationalGatewayCnxDuration = null;

		}
		if ((nullOrNotNull[1] & 0x02) == 0)
		{

			this.minChangeDuration = (Integer) in.readObject();

		}
		else
		{

			this.minChangeDuration = null;

		}
		if ((nullOrNotNull[1] & 0x04) == 0)
		{

			this.nonStop = (Boolean) in.readObject();

		}
		else
		{

			this.nonStop = null;

		}
		if ((nullOrNotNull[1] & 0x08) == 0)
		{

			this.open = (Boolean) in.readObject();

		}
		else
		{

			this.open = null;

		}
		if ((nullOrNotNull[1] & 0x10) == 0)
		{

			this.pocPreference = (PocPreference) in.readObject();

		}
		else
		{

			this.pocPreference = null;

		}
		// Read unconditionally, because the primitive always has a value and is written after all
		// nullable fields.
		this.useWhiteLabelResults = in.readBoolean();

	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{

		byte[] nullOrNotNull;

		super.writeExternal(out);

		// Example: with only baggage and open null, byte 0 becomes 0x01 and byte 1 becomes 0x08;
		// bits 0x20 to 0x80 of byte 1 are never set by this method.
		nullOrNotNull = new byte[2];

		if (this.baggage == null)
		{

			nullOrNotNull[0] |= 0x01;

		}
		if (this.connecting == null)
		{

			nullOrNotNull[0] |= 0x02;

		}
		if (this.direct == null)
		{

			nullOrNotNull[0] |= 0x04;

		}
		if (this.enforceSameSupplier == null)
		{

			nullOrNotNull[0] |= 0x08;

		}
		if (this.globalDirectionIndicator == null)
		{

			nullOrNotNull[0] |= 0x10;

		}
		if (this.maxConnections == null)
		{

			nullOrNotNull[0] |= 0x20;

		}
		if (this.maximumDomesticConnectionDuration == null)
		{

			nullOrNotNull[0] |= 0x40;

		}
		if (this.maximumDomesticGatewayCnxDuration == null)
		{

			// 0x80 is the last bit of byte 0, so the remaining nullable fields use byte 1.
			nullOrNotNull[0] |= 0x80;

		}
		if (this.maximumInternationalGatewayCnxDuration == null)
		{

			nullOrNotNull[1] |= 0x01;

		}
		if (this.minChangeDuration == null)
		{

			nullOrNotNull[1] |= 0x02;

		}
		if (this.nonStop == null)
		{

			nullOrNotNull[1] |= 0x04;

		}
		if (this.open == null)
		{

			nullOrNotNull[1] |= 0x08;

		}
		if (this.pocPreference == null)
		{

			nullOrNotNull[1] |= 0x10;

		}

		// The whole mask is written before any value, so the reader knows which values to expect.
		out.write(nullOrNotNull);

		// Only non-null values are written, in the same order as their mask bits.
		if (this.baggage != null)
		{

			out.writeObject(this.baggage);

		}
		if (this.connecting != null)
		{

			out.writeObject(this.connecting);

		}
		if (this.direct != null)
		{

			out.writeObject(this.direct);

		}
		if (this.enforceSameSupplier != null)
		{

			out.writeObject(this.enforceSameSupplier);

		}
		if (this.globalDirectionIndicator != null)
		{

			// Written as the constant's name so readExternal can rebuild it with valueOf.
			out.writeUTF(this.globalDirectionIndicator.name());

		}
		if (this.maxConnections != null)
		{

			out.writeObject(this.maxConnections);

		}
		if (this.maximumDomesticConnectionDuration != null)
		{

			out.writeObject(this.maximumDomesticConnectionDuration);

		}
		if (this.maximumDomesticGatewayCnxDuration != null)
		{

			out.writeObject(this.maximumDomesticGatewayCnxDuration);

		}
		if (this.maximumInternationalGatewayCnxDuration != null)
		{

			out.writeObject(this.maximumInternationalGatewayCnxDuration);

		}
		if (this.minChangeDuration != null)
		{

			out.writeObject(this.minChangeDuration);

		}
		if (this.nonStop != null)
		{

			out.writeObject(this.nonStop);

		}
		if (this.open != null)
		{

			out.writeObject(this.open);

		}
		if (this.pocPreference != null)
		{

			out.writeObject(this.pocPreference);

		}

		// Written last, after every nullable value, with no mask bit.
		out.writeBoolean(this.useWhiteLabelResults);

	}

}
