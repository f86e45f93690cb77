package com.vallaza.domain.impl;

/**
 * One product family version.
 */
public class ProductFamilyDetailsBean extends DomainImpl {

	public ProductFamilyDetailsBean() {
	}
}
