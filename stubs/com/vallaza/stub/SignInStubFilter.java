package com.vallaza.stub;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.domain.impl.UserRoleBean;

/**
 * Stand-in for the product's sign-in, which lives outside this code: it sets, once per session, the
 * session attributes that sign-in would set (userBeanObj, VALLAZA_USERID, UserRoleBean) for the seeded
 * user 1, ADMIN. It checks no password.
 */
public class SignInStubFilter implements Filter {

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpSession session = ((HttpServletRequest) request).getSession();
		if (session.getAttribute("userBeanObj") == null) {
			UserLoginBean user = new UserLoginBean();
			user.setUserID(1);
			user.setUserName("ADMIN");
			session.setAttribute("userBeanObj", user);
			session.setAttribute("VALLAZA_USERID", Integer.valueOf(1));
			session.setAttribute("UserRoleBean", new ArrayList<UserRoleBean>());
		}
		chain.doFilter(request, response);
	}

	public void init(FilterConfig filterConfig) {
	}

	public void destroy() {
	}
}
