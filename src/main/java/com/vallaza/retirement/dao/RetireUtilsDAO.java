package com.vallaza.retirement.dao;

import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.EntityTableBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Rewrites archive query text (schema names, bind parameters, DB links) and works out archivable
 * and retention dates. bindParams, getTheNewestArchivableDate and getRetentionDate throw a checked
 * Exception; getTheNewestArchivableDateForRetire does not.
 */
public interface RetireUtilsDAO {

    /**
     * Bean name for the implementation. This is the only name in these interfaces without the retr
     * prefix.
     */
    String BEAN_NAME = "retireUtilsDAO";
    /**
     * Statement keys, not SQL text.
     */
    String GET_RET_DATE_STMT = "ARCHIVE#JOB_RETENTION_DATE#SELECT";
    /**
     * The newest-archivable-date methods return a String, while getRetentionDate returns a
     * java.util.Date.
     */
    String SELECT_UNMANAGED_TABLE_SCHEMA = "ARCHIVE#UTILS#UNMANAGED_TABLE_SCHEMA#SELECT";

    /**
     *
     * @param query archive query
     * @param sourceSchemaName schema name of source
     * @return sql query
     */
    String fixSourceSchemaNameInStatement(String query, String sourceSchemaName);

    /**
     * @param query archive query
     * @param paramList archive entity param bean list
     * @param repositoryId int
     * @return sql query
     */
    String bindParams(String query, List<EntityParamBean> paramList, int repositoryId) throws Exception;

    /**
     * @param query archive query
     * @param advTableList table list
     * @param schemaName name of schemas included
     * @return sql query
     */
    String replaceSchemaName(String query, List<EntityTableBean> advTableList, String schemaName);

    /**
     * @param queryStmt archive query
     * @param entityId int entity identifier
     * @param dbLinkName dblink value
     * @return sql query
     */
    String replaceUnmanagedTableSchemaName(String queryStmt, int entityId, String dbLinkName);

    /**
     *
     * @param queryStmt archive query
     * @param tableList table list
     * @param dblinkValue dblink value
     * @return sql query
     */
    String appendDBLinkName(String queryStmt, List<EntityTableBean> tableList, String dblinkValue);

    /**
     *
     * @param entityId int entity id
     * @param attrBean lov bean details
     * @param months int number of months
     * @param targetRepId int repository id
     * @param refRepId int reference repository id
     * @return newestArchivableDate date
     * @throws Exception exception
     */
    String getTheNewestArchivableDate(int entityId, LovBean attrBean, int months, int targetRepId, int refRepId, String operatorDesc) throws Exception;

    /**
     * Calculates the retention date
     *
     * @param policyId Integer
     * @return Date
     * @throws Exception Exception
     */
    Date getRetentionDate(Integer policyId) throws Exception;

    /**
     * @param attributeValuesMap attribute fetched map
     * @return map with fixed schema name
     */
    Map<String, RepositoryAttributeBean> fixSchemaName(Map<String, RepositoryAttributeBean> attributeValuesMap);

    /**
     * @param entityId int
     * @param attributeBean Lov bean
     * @param months int
     * @param repositoryBeanList repository attribute list
     * @return returns date
     */
    String getTheNewestArchivableDateForRetire(int entityId, LovBean attributeBean, int months, List<RepositoryAttributeBean> repositoryBeanList, int platformId, String operatorDesc);
}
