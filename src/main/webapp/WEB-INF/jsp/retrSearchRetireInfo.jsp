<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Search Retirement Information</title></head>
<body>
<h2>Search Retirement Information</h2>
<form action="retrSearchRetireInfo.htm" method="post">
  <table>
    <tr><td>Application Name</td><td><input type="text" name="appName"/></td></tr>
    <tr><td>Module Name</td><td><input type="text" name="modName"/></td></tr>
    <tr><td>Object Name</td><td><input type="text" name="ObjName"/></td></tr>
    <tr><td>Owner</td><td><input type="text" name="owner"/></td></tr>
  </table>
  <button type="submit">Search</button>
</form>
<c:if test="${not empty command.idRBean.retrAttributeBeanAppName}">
  <table border="1" id="found">
    <tr><th>Name</th><th>Value</th></tr>
    <c:forEach items="${command.idRBean.retrAttributeBeanAppName}" var="a">
      <tr><td><c:out value="${a.defName}"/></td><td><c:out value="${a.attributeValue}"/></td></tr>
    </c:forEach>
  </table>
</c:if>
<p><a href="retrViewRetrAppDef.htm?fromMenu=yes">Retirement Projects</a></p>
</body>
</html>
