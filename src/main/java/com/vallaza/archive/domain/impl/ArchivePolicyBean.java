/*
 * Adds nothing to DomainImpl except a public no-argument constructor.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

/**
 * One archive policy.
 */
public class ArchivePolicyBean extends DomainImpl {

	public ArchivePolicyBean() {
	}
}
