/*
 * Declares no fields or methods beyond its no-argument constructor.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

/**
 * One role.
 */
public class RolesBean extends DomainImpl {

	public RolesBean() {
	}
}
