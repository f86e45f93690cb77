package com.vallaza.retirement.dao.impl;

import com.vallaza.jdbc.AMJdbcTemplate;

/**
 * Holds only the JDBC template and homePlatformId, both set through these accessors.
 * homePlatformId starts at 1 until set.
 */
public class ViewRertDAOImpl
{

    AMJdbcTemplate amJdbcTemplate;
    int homePlatformId = 1;
    
    /**
     * retrieves amJdbcTemplate
     * @return the amJdbcTemplate
     */
    public AMJdbcTemplate getAmJdbcTemplate()
    {
        return amJdbcTemplate;
    }
    /**
     * sets amJdbcTemplate
     * @param _amJdbcTemplate the amJdbcTemplate to set
     */
    public void setAmJdbcTemplate(AMJdbcTemplate _amJdbcTemplate)
    {
        this.amJdbcTemplate = _amJdbcTemplate;
    }
    /**
     * retrieves value of instance member homePlatformId
     * @return the homePlatformId
     */
    public int getHomePlatformId()
    {
        return homePlatformId;
    }
    /**
     * sets the value of instance member homePlatformId
     * @param _homePlatformId the homePlatformId to set
     */
    public void setHomePlatformId(int _homePlatformId)
    {
        this.homePlatformId = _homePlatformId;
    }
}
