package com.vallaza.domain.impl;

/**
 * Common superclass of the domain beans. It holds no state.
 */
public class DomainImpl {

	public DomainImpl() {
	}
}
