<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Roles</title>
<script>
function pick(roleId) { window.opener.pickRole(roleId); window.close(); return false; }
</script>
</head>
<body>
<h3>Roles</h3>
<form:form commandName="command" action="retrRolePopup.htm" method="post">
  <input type="hidden" name="policyId" value="${sessionScope.POLICY_ID_FOR_ROLE}"/>
  Find <form:input path="roleFilter"/> <button type="submit">Find</button>
</form:form>
<table border="1" id="roles">
  <tr><th>Role</th><th>Description</th><th>Start Date</th><th>End Date</th><th></th></tr>
  <c:forEach items="${command.rolesList}" var="r">
    <tr>
      <td><a href="#" onclick="return pick(${r.roleId})"><c:out value="${r.roleName}"/></a></td>
      <td><c:out value="${r.roleDescription}"/></td>
      <td><c:out value="${r.startDateActive}"/></td>
      <td><c:out value="${r.endDateActive}"/></td>
      <td><a href="retrCreateRole.htm?submitTypeEdit=true&amp;editRoleId=${r.roleId}">Edit</a></td>
    </tr>
  </c:forEach>
</table>
<p><a href="retrCreateRole.htm?submitTypeAdd=true">New role</a></p>
</body>
</html>
