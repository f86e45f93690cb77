<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>View Retirement</title></head>
<body>
<h2>View Retirement</h2>
<form:form commandName="command" action="retrViewRetr.htm" method="post">
  <button type="submit">OK</button>
</form:form>
<p><a href="retrViewRetrAppDef.htm?fromMenu=yes">Retirement Projects</a></p>
</body>
</html>
