/*
 * Calls the definition DAO bean directly. It stores restore definitions and their entities, then
 * finds a restore definition again from its name, source and destination repositories, process,
 * creation time and user.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.retirement.dao.impl.AppRetrWebDefnDAOImpl;

public class AppRetrWebDefnDAOImplTest extends AbstractControllerTest {

	/**
	 * Looked up by bean name and class, so the test uses the DAO as the servlet XML configures it.
	 */
	private AppRetrWebDefnDAOImpl dao() {
		return context.getBean("retrAppRetrWebDefnDAO", AppRetrWebDefnDAOImpl.class);
	}

	private static EntityBean entity(int id, int policyId) {
		EntityBean e = new EntityBean();
		e.setEntityId(id);
		e.setPolicyId(policyId);
		return e;
	}

	/**
	 * Destination repository 2, process 1 and user 1 are fixed, so only the name and the source
	 * repository differ between definitions.
	 */
	private static ArchiveDefinitionBean restoreDefinition(String name, int srcRepId) {
		ArchiveDefinitionBean b = new ArchiveDefinitionBean();
		b.setArcDefName(name);
		b.setSelectedSrcRepId(srcRepId);
		b.setSelectedDestRepId(2);
		b.setSelectedProcessId(1);
		b.setUserId(1);
		b.setRestoreFlag(true);
		return b;
	}

	@Test
	public void restoreDefinitionEntitiesGoUnderItsOwnIdEachWithItsOwnPolicy() throws Exception {
		// A same-named definition under source 1 is stored first, so the later lookup must tell
		// the two apart by source id 3.
		dao().insertArcDefnDetails(restoreDefinition("RD_SHARED", 1), true);
		ArchiveDefinitionBean b = restoreDefinition("RD_SHARED", 3);
		dao().insertArcDefnDetails(b, true);
		b.setEntitiesList(Arrays.asList(entity(1, 5), entity(2, 0)));
		dao().insertEntityDetails(b);
		// The creation time is read from the bean after its insert; entities come back in the
		// order stored, entity 1 with policy 5, then entity 2 with policy 0.
		List<?> stored = dao().getEntitiesForDefn(dao().getRestoreDefId("RD_SHARED", 3, 2, 1, b.getCreatedDate(), 1));
		assertEquals(2, stored.size());
		assertEquals(5, ((EntityBean) stored.get(0)).getPolicyId());
		assertEquals(0, ((EntityBean) stored.get(1)).getPolicyId());
	}

	@Test
	public void restoreDefinitionIsFoundByACreationTimeEndingInZeroMilliseconds() {
		// Stored with .12 seconds, that is 120 milliseconds, so the lookup string ends in a zero
		// millisecond digit.
		context.getBean("amJdbcTemplate", JdbcTemplate.class).update("INSERT INTO AM_DEFN (PROCESS_ID, DEST_REP_ID, SRC_REP_ID, DEFN_NAME,"
				+ " STATUS, CREATION_DATE, CREATED_BY_AMUID) VALUES (1, 2, 1, 'RD_AT_120MS', 'N', ?, 1)", Timestamp.valueOf("2025-01-02 03:04:05.12"));
		// The restore lookup must return the same id as the plain lookup by name.
		assertEquals(dao().getDefId("RD_AT_120MS"), dao().getRestoreDefId("RD_AT_120MS", 1, 2, 1, "2025-01-02 03:04:05.12", 1));
	}
}
