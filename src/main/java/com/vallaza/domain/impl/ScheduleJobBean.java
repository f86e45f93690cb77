/*
 * Holds one schedulable item with its steps; the fields are independent and are set and read as
 * given. Getters return the stored references, so the step list read back is this bean's own list.
 */
package com.vallaza.domain.impl;

import java.util.List;

/**
 * A definition or process offered for scheduling, with its program steps.
 */
public class ScheduleJobBean extends DomainImpl {

	/**
	 * Boxed Integer, so it is null until set; unboxing an unset id throws NullPointerException.
	 */
	private Integer defId;
	private String defName;
	private String defDescription;
	private String product;
	private String type;
	private String datedDefnId;
	/**
	 * Raw List: any element type is accepted, and each element reads back as Object needing a
	 * cast.
	 */
	private List processStepBean;
	/**
	 * Starts at 0 and is stored as given; no range check is made.
	 */
	private int selectedOrder;

	public ScheduleJobBean() {
	}

	public Integer getDefId() {
		return defId;
	}

	public void setDefId(Integer defId) {
		this.defId = defId;
	}

	public String getDefName() {
		return defName;
	}

	public void setDefName(String defName) {
		this.defName = defName;
	}

	public String getDefDescription() {
		return defDescription;
	}

	public void setDefDescription(String defDescription) {
		this.defDescription = defDescription;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDatedDefnId() {
		return datedDefnId;
	}

	public void setDatedDefnId(String datedDefnId) {
		this.datedDefnId = datedDefnId;
	}

	public List getProcessStepBean() {
		return processStepBean;
	}

	public void setProcessStepBean(List processStepBean) {
		this.processStepBean = processStepBean;
	}

	public int getSelectedOrder() {
		return selectedOrder;
	}

	public void setSelectedOrder(int selectedOrder) {
		this.selectedOrder = selectedOrder;
	}
}
