package com.vallaza.archive.dao.impl;

/**
 * Base of the archive engine DAOs.
 */
public abstract class AbstractArchiveEngineDAOImpl {

	/**
	 * Prefix of the database links (linked servers on Microsoft SQL Server) created for
	 * repositories.
	 */
	private static final String DBLINK_PREFIX = "AM_DBLINK_";

	/**
	 * Returns the name of the database link through which a statement run on the repository
	 * reaches the tables of another repository: AM_DBLINK_<repositoryId>, followed by
	 * _<otherRepositoryId> and _<definitionId> for a link made for a pair of repositories or for
	 * one definition (0 = not given). For example (12, 0, 0) gives AM_DBLINK_12.
	 */
	public static String getDblinkName(int repositoryId, int otherRepositoryId, int definitionId) {
		StringBuffer dbLinkName = new StringBuffer(DBLINK_PREFIX).append(repositoryId);
		if (otherRepositoryId > 0) {
			dbLinkName.append("_").append(otherRepositoryId);
		}
		if (definitionId > 0) {
			dbLinkName.append("_").append(definitionId);
		}
		return dbLinkName.toString();
	}
}
