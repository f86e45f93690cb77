<% response.sendRedirect("retrViewRetrAppDef.htm?fromMenu=yes"); %>
