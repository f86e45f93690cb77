package com.vallaza.retirement.command;

/**
 * The id is an Integer, so it stays null until set.
 */
public class AttributeCommand {

	private Integer retirementId;

	/**
	 * @return the retirementId
	 */
	public Integer getRetirementId() {
		return retirementId;
	}

	/**
	 * @param retirementId the retirementId to set
	 */
	public void setRetirementId(Integer retirementId) {
		this.retirementId = retirementId;
	}
}
