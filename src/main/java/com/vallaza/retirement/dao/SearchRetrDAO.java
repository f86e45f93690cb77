package com.vallaza.retirement.dao;

import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.List;

/**
 * Search the retirement appplications
 *
 */
public interface SearchRetrDAO {

    String BEAN_NAME = "retrSearchRetrDAO";

    /**
     * The name is compared as is, without the UPPER used in GET_ATTR_ID. Each definition yields
     * one row per value of attributes 1035, 1037 and 1039.
     */
    String GET_RET_APP_INFO = 	"SELECT DEF.DEFN_ID,DEF.DEFN_NAME,ATTR_VALUES.ATTR_VALUE FROM " +
            "AM_DEFN DEF,AM_DATA_REP_DEFN_ATTR_VALUES ATTR_VALUES WHERE DEF.DEFN_ID=ATTR_VALUES.DEFN_ID AND ATTR_ID IN" +
            "(1035,1037,1039) AND DEF.DEFN_NAME=?";

    /** Search retirement application from the repository.
     *
     * @param criteria String
     * @return List<RetrAttributeBean>
     *
     */
    List<RetrAttributeBean> selectRetrAppAttrListSearchValues(String criteria);

}
