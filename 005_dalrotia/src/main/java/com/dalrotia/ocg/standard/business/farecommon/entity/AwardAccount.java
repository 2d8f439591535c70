package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Encapsulates a member of a loyalty program.
 */
public class AwardAccount extends AirAwardAccount {
	private String m_awardRelationShip = null;
	private String m_accountNumber = null;
	private String m_awardAccountStatus = null;
	private Integer m_awardMilesBalance = null;
	private Integer m_awardOverdraftLimit = null;
	/**
	 * setAccountCompanyCode and getAccountCompanyCode go through the inherited company descriptor,
	 * not this field. This field is only read and written by externalization.
	 */
	private String m_accountCompanyCode = null;
	private CodeDescriptor m_awardProgramAirlineCode = null;
	/**
	 * m_awardCode and m_awardPromoCode are not written by writeExternal, so they are null after an
	 * externalize and read round trip.
	 */
	private CodeDescriptor m_awardCode = null;
	private String m_awardPromoCode = null;

	/**
	 * Returns the account status. <br>
	 * Rave returns <i>ACTIVE</i> or <i>INACTIVE</i>
	 */
	public String getAccountStatus() {
		return m_awardAccountStatus;
	}

	/**
	 * Sets the account status. <br>
	 * Expected values are <i>ACTIVE</i> or <i>INACTIVE</i>
	 */
	public void setAccountStatus(String accountStatus) {
		m_awardAccountStatus = accountStatus;
	}

	/**
	 * Returns the miles balance. <br>
	 * Remark: can be N/A in some cases (this is strange but it is possible). So
	 * API user can not expect 0.
	 */
	public Integer getMilesBalance() {
		// Can be null when no balance is known, so callers must not assume 0.
		return m_awardMilesBalance;
	}

	/** {@inheritDoc} <br> */
	@Override
	public void setMilesBalance(Integer milesBalance) {
		m_awardMilesBalance = milesBalance;
	}

	/** Returns the overdraft limit. */
	public Integer getOverdraftLimit() {
		return m_awardOverdraftLimit;
	}

	/** Sets the overdraft limit. */
	public void setOverdraftLimit(Integer overdraftLimit) {
		m_awardOverdraftLimit = overdraftLimit;
	}

	/** Sets the account number. */
	public void setAccountNumber(String accountNumber) {
		m_accountNumber = accountNumber;
	}

	/** {@inheritDoc} <br> */
	@Override
	public String getAccountNumber() {
		return m_accountNumber;
	}

	/** Sets the account company code as the company {@link CodeDescriptor}. */
	public void setAccountCompanyCode(String accountCompanyCode) {

		// the company code is kept in a CodeDescriptor
		CodeDescriptor cd = new CodeDescriptor();
		// Replaces any existing company descriptor with a new one that carries only the code.
		cd.setCode(accountCompanyCode);
		setCompany(cd);
	}

	/** Returns the code of the company, or null if no company is set. */
	public String getAccountCompanyCode() {
		// Null when no company descriptor is set, including before setAccountCompanyCode is
		// called.
		return (getCompany() == null ? null : getCompany().getCode());
	}

	/** Writes a null flag followed by the value when it is not null. */
	protected void writeFieldExternal(ObjectOutput out, Object fieldValue)
			throws IOException {
		// Each field is preceded by a boolean presence flag so that null values survive the round
		// trip. readFieldExternal must consume the same flag-then-value pair.
		boolean notNull = (fieldValue != null);
		out.writeBoolean(notNull);
		if (notNull) {
			out.writeObject(fieldValue);
		}
	}

	/** Reads a value written by {@link #writeFieldExternal(ObjectOutput, Object)}. */
	protected Object readFieldExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		return ((in.readBoolean()) ? in.readObject() : null);
	}

	/** @see AirAwardAccount#readExternal(ObjectInput) */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Parent data comes first, matching writeExternal. The seven fields below must be read in
		// exactly the order they are written, or values land in the wrong fields and the casts
		// fail.
		super.readExternal(in);

		m_awardProgramAirlineCode = (CodeDescriptor) readFieldExternal(in);
		m_accountNumber = (String) readFieldExternal(in);
		m_awardMilesBalance = (Integer) readFieldExternal(in);
		m_accountCompanyCode = (String) readFieldExternal(in);
		m_awardAccountStatus = (String) readFieldExternal(in);
		m_awardOverdraftLimit = (Integer) readFieldExternal(in);
		m_awardRelationShip = (String) readFieldExternal(in);
	}

	/** @see AirAwardAccount#writeExternal(ObjectOutput) */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Writing the parent data first lets readExternal call super.readExternal before reading
		// its own fields. Any change to this order must be mirrored there.
		super.writeExternal(out);

		writeFieldExternal(out, m_awardProgramAirlineCode);
		writeFieldExternal(out, m_accountNumber);
		writeFieldExternal(out, m_awardMilesBalance);
		writeFieldExternal(out, m_accountCompanyCode);
		writeFieldExternal(out, m_awardAccountStatus);
		writeFieldExternal(out, m_awardOverdraftLimit);
		writeFieldExternal(out, m_awardRelationShip);
	}

	/**
	 * Returns the award program airline code {@link CodeDescriptor}.
	 * 
	 */
	public CodeDescriptor getAwardProgramAirlineDescriptor() {
		return m_awardProgramAirlineCode;
	}

	/**
	 * Sets the award program airline code {@link CodeDescriptor}.
	 * 
	 */
	public void setAwardProgramAirlineDescriptor(
			CodeDescriptor awardProgramAirlineDescriptor) {
		this.m_awardProgramAirlineCode = awardProgramAirlineDescriptor;
	}

	/**
	 * Set the tier level of the traveler {@link CodeDescriptor}.
	 * 
	 */
	@Override
	public void setTierLevel(CodeDescriptor descriptor) {
		super.setTierLevel(descriptor);
	}

	/**
	 * Returns the award code {@link CodeDescriptor} including unit type number.
	 * 
	 */
	public CodeDescriptor getAwardCode() {
		return m_awardCode;
	}

	/**
	 * Sets the award code {@link CodeDescriptor} including unit type number.
	 * 
	 */
	public void setAwardCode(CodeDescriptor awardCode) {
		this.m_awardCode = awardCode;
	}

	/**
	 * Returns the promotion code.
	 * 
	 */
	public String getAwardPromoCode() {
		return m_awardPromoCode;
	}

	/**
	 * Sets the promotion code.
	 * 
	 */
	public void setAwardPromoCode(String awardPromoCode) {
		this.m_awardPromoCode = awardPromoCode;
	}

}
