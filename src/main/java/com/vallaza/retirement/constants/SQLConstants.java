/*
 * Declares an empty class with no fields or methods.
 */
package com.vallaza.retirement.constants;

public class SQLConstants {
}
