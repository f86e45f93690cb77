package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

/**
 * One table of an entity: its schema and name.
 */
public class EntityTableBean extends DomainImpl {

	private String schema;
	private String name;

	public EntityTableBean() {
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
