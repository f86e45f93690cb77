/*
 * Holds one attribute as plain fields, set and read with no logic. Some fields describe how it is
 * labelled and entered (prompt, data type, display element, order, default, dropdown choices);
 * others hold the value kept for it. JdbcTemplateFactory.createJdbcTemplateForUsername uses
 * attributeName and attributeValue, putting each pair into a map where a later bean with the same
 * name replaces an earlier one. Getters return the stored references, so a list or map read back
 * and then changed changes this bean.
 */
package com.vallaza.domain.impl;

import java.util.HashMap;
import java.util.List;

/**
 * One attribute of a repository definition: how it is shown and entered, and its value.
 */
public class RepositoryAttributeBean extends DomainImpl {

	private int attributeId;
	/**
	 * Names such as JDBC_URL, USERNAME and PASSWORD are the keys JdbcTemplateFactory looks up; a
	 * PASSWORD value is decrypted there before use unless it is null or empty.
	 */
	private String attributeName;
	private String attributePrompt;
	private String attributeDataType;
	private String attributeDisplayElement;
	private String attributeValue;
	private int attributeValueId;
	private int attrOrder;
	private String defaultvalue;
	/**
	 * String rather than boolean, so its true/false form is whatever text the setter is given.
	 */
	private String manadatory;
	/**
	 * Raw HashMap, so entries come back as Object and need casts. It sits beside
	 * dropdownValuesList, and nothing here keeps the two in step.
	 */
	private HashMap dropdownNameValues;
	private List<String> dropdownValuesList;
	private String queryOnHome;
	private String statementLable;
	private int repMapId;

	public RepositoryAttributeBean() {
	}

	public int getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(int attributeId) {
		this.attributeId = attributeId;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributePrompt() {
		return attributePrompt;
	}

	public void setAttributePrompt(String attributePrompt) {
		this.attributePrompt = attributePrompt;
	}

	public String getAttributeDataType() {
		return attributeDataType;
	}

	public void setAttributeDataType(String attributeDataType) {
		this.attributeDataType = attributeDataType;
	}

	public String getAttributeDisplayElement() {
		return attributeDisplayElement;
	}

	public void setAttributeDisplayElement(String attributeDisplayElement) {
		this.attributeDisplayElement = attributeDisplayElement;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public int getAttributeValueId() {
		return attributeValueId;
	}

	public void setAttributeValueId(int attributeValueId) {
		this.attributeValueId = attributeValueId;
	}

	public int getAttrOrder() {
		return attrOrder;
	}

	public void setAttrOrder(int attrOrder) {
		this.attrOrder = attrOrder;
	}

	public String getDefaultvalue() {
		return defaultvalue;
	}

	public void setDefaultvalue(String defaultvalue) {
		this.defaultvalue = defaultvalue;
	}

	public String getManadatory() {
		return manadatory;
	}

	public void setManadatory(String manadatory) {
		this.manadatory = manadatory;
	}

	public HashMap getDropdownNameValues() {
		return dropdownNameValues;
	}

	public void setDropdownNameValues(HashMap dropdownNameValues) {
		this.dropdownNameValues = dropdownNameValues;
	}

	public List<String> getDropdownValuesList() {
		return dropdownValuesList;
	}

	public void setDropdownValuesList(List<String> dropdownValuesList) {
		this.dropdownValuesList = dropdownValuesList;
	}

	public String getQueryOnHome() {
		return queryOnHome;
	}

	public void setQueryOnHome(String queryOnHome) {
		this.queryOnHome = queryOnHome;
	}

	public String getStatementLable() {
		return statementLable;
	}

	public void setStatementLable(String statementLable) {
		this.statementLable = statementLable;
	}

	public int getRepMapId() {
		return repMapId;
	}

	public void setRepMapId(int repMapId) {
		this.repMapId = repMapId;
	}
}
