/*
 * Calls bindParams on the RetireUtilsDAO beans directly, outside MockMvc, to check how :NAME
 * placeholders in a statement are replaced by parameter values. One test expects a NUMBER
 * parameter whose value is not numeric to be refused with a message naming the parameter. The
 * other expects a placeholder whose name begins with another placeholder's name to keep its own
 * value, for both DAO beans.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.retirement.dao.RetireUtilsDAO;

public class RetireUtilsDAOImplTest extends AbstractControllerTest {

	@Test
	public void bindParamsRefusesANonNumericNumberValue() throws Exception {
		EntityParamBean param = new EntityParamBean();
		param.setParamName("ORDER_ID");
		param.setParamDataType("NUMBER");
		param.setParamValue("12a");
		try {
			context.getBean("retireUtilsDAO", RetireUtilsDAO.class).bindParams("SELECT * FROM DEMO.SALES_ORDERS WHERE ORDER_ID = :ORDER_ID",
					Collections.singletonList(param), 1);
			fail("bound a non-numeric NUMBER value");
		} catch (Exception e) {
			// fail throws an AssertionError, which is an Error and not an Exception, so it is not
			// caught here; any exception whose message matches passes.
			assertEquals("Error! Invalid NUMBER Bind Param Value for: ORDER_ID", e.getMessage());
		}
	}

	@Test
	public void bindParamsKeepsAPlaceholderWhoseNameStartsWithAnotherOne() throws Exception {
		EntityParamBean from = new EntityParamBean();
		from.setParamName("ORDER_ID");
		from.setParamDataType("NUMBER");
		from.setParamValue("1001");
		EntityParamBean to = new EntityParamBean();
		to.setParamName("ORDER_ID_TO");
		to.setParamDataType("NUMBER");
		to.setParamValue("1005");
		String stmt = "SELECT * FROM DEMO.SALES_ORDERS WHERE ORDER_ID BETWEEN :ORDER_ID AND :ORDER_ID_TO";
		// If :ORDER_ID were replaced first as plain text, :ORDER_ID_TO would become 1001_TO; the
		// expected statement shows each placeholder gets its own value, and both beans must agree.
		for (String name : new String[] {"retireUtilsDAO", "retireUtilsDAOForMicrosoftSqlServer"}) {
			assertEquals(name, "SELECT * FROM DEMO.SALES_ORDERS WHERE ORDER_ID BETWEEN 1001 AND 1005",
					context.getBean(name, RetireUtilsDAO.class).bindParams(stmt, Arrays.asList(from, to), 0));
		}
	}
}
