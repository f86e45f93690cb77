/*
 * Declares an empty data-access interface with no constants or methods.
 */
package com.vallaza.retirement.dao;

public interface ViewRetrDAO {
}
