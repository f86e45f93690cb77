/*
 * Declares an empty validator class, with no fields or methods.
 */
package com.vallaza.retirement.web;

public class ReviewNApproveValidator
{
	
}
