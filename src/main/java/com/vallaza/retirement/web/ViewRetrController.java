/*
 * Empty Spring form controller; all behavior comes from SimpleFormController defaults.
 */
package com.vallaza.retirement.web;

import org.springframework.web.servlet.mvc.SimpleFormController;

public class ViewRetrController extends SimpleFormController{
	
}
