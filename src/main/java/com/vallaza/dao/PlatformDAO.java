package com.vallaza.dao;

import com.vallaza.domain.impl.PlatformBean;

/**
 * Reads platforms.
 */
public interface PlatformDAO {

	/**
	 * Returns id, name and driver name of the platform.
	 */
	public PlatformBean getPlatformDetails(int platformId);
}
