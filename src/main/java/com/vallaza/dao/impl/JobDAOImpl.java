package com.vallaza.dao.impl;

import com.vallaza.dao.JobDAO;
import com.vallaza.jdbc.AMJdbcTemplate;

/**
 * Reads the jobs of definitions from the home repository.
 */
public class JobDAOImpl implements JobDAO {

	private AMJdbcTemplate amJdbcTemplate;
	private int homePlatformId = 1;

	public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
		this.amJdbcTemplate = amJdbcTemplate;
	}

	public AMJdbcTemplate getAmJdbcTemplate() {
		return amJdbcTemplate;
	}

	public void setHomePlatformId(int platformId) {
		this.homePlatformId = platformId;
	}

	public int getHomePlatformId() {
		return homePlatformId;
	}

	/**
	 * Counts the running jobs of the definition; runnable when there are none.
	 */
	public boolean isDefnRunnable(Integer defnId) {
		int runningJobs = amJdbcTemplate.queryForInt("ARCHIVE#DEFN_RUNNING_JOB_COUNT#SELECT", homePlatformId, new Object[] { defnId });
		return runningJobs == 0;
	}
}
