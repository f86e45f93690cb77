/*
 * Describes one step of an entity as plain fields without logic. Ids and the rule order default to
 * 0, flags to false, and strings to null until set.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

/**
 * One step of an entity: its table, interim table, executable and the process steps it is part of.
 */
public class EntityStepBean extends DomainImpl {

	private int id;
	private String stepName;
	/**
	 * interimId and entityTableId are plain ints that default to 0; the bean does not resolve them
	 * to tables.
	 */
	private int interimId;
	private int entityTableId;
	private int entityId;
	/**
	 * Only stored; the bean neither sorts steps by this value nor checks that values are unique.
	 */
	private int businessRuleOrder;
	private String executableName;
	/**
	 * The three part-of flags are independent booleans, so a step can be flagged for several
	 * process steps at once or for none; all start false.
	 */
	private boolean partOfGenerateCandidatesStep;
	private boolean partOfCopyToStagingStep;
	private boolean partOfDeleteFromSourceStep;
	/**
	 * Starts false, like the part-of flags, and changes only through setAllowDDL; the bean
	 * attaches no behaviour to it.
	 */
	private boolean allowDDL;

	public EntityStepBean() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public int getInterimId() {
		return interimId;
	}

	public void setInterimId(int interimId) {
		this.interimId = interimId;
	}

	public int getEntityTableId() {
		return entityTableId;
	}

	public void setEntityTableId(int entityTableId) {
		this.entityTableId = entityTableId;
	}

	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	public int getBusinessRuleOrder() {
		return businessRuleOrder;
	}

	public void setBusinessRuleOrder(int businessRuleOrder) {
		this.businessRuleOrder = businessRuleOrder;
	}

	public String getExecutableName() {
		return executableName;
	}

	public void setExecutableName(String executableName) {
		this.executableName = executableName;
	}

	public boolean isPartOfGenerateCandidatesStep() {
		return partOfGenerateCandidatesStep;
	}

	public void setPartOfGenerateCandidatesStep(boolean partOfGenerateCandidatesStep) {
		this.partOfGenerateCandidatesStep = partOfGenerateCandidatesStep;
	}

	public boolean isPartOfCopyToStagingStep() {
		return partOfCopyToStagingStep;
	}

	public void setPartOfCopyToStagingStep(boolean partOfCopyToStagingStep) {
		this.partOfCopyToStagingStep = partOfCopyToStagingStep;
	}

	public boolean isPartOfDeleteFromSourceStep() {
		return partOfDeleteFromSourceStep;
	}

	public void setPartOfDeleteFromSourceStep(boolean partOfDeleteFromSourceStep) {
		this.partOfDeleteFromSourceStep = partOfDeleteFromSourceStep;
	}

	public boolean isAllowDDL() {
		return allowDDL;
	}

	public void setAllowDDL(boolean allowDDL) {
		this.allowDDL = allowDDL;
	}
}
