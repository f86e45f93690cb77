<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>${command.submitTypeEdit == 'true' ? 'Edit Role' : 'Create Role'}</title></head>
<body>
<h3>${command.submitTypeEdit == 'true' ? 'Edit Role' : 'Create Role'}</h3>
<form:form commandName="command" action="retrCreateRole.htm" method="post">
  <input type="hidden" name="editRoleId" value="<c:out value='${param.editRoleId}'/>"/>
  <form:hidden path="submitTypeAdd"/>
  <form:hidden path="submitTypeEdit"/>
  <input type="hidden" name="submitTypeCancel" value=""/>
  <table>
    <tr><td>Role Name</td><td><form:input path="rolesRecord.roleName"/></td></tr>
    <tr><td>Description</td><td><form:input path="rolesRecord.roleDescription"/></td></tr>
    <tr><td>Start Date (dd-MMM-yyyy)</td><td><form:input path="rolesRecord.startDateActive"/></td></tr>
    <tr><td>End Date (dd-MMM-yyyy)</td><td><form:input path="rolesRecord.endDateActive"/></td></tr>
  </table>
  <button type="submit">Save</button>
  <button type="submit" onclick="var f = this.form; f.submitTypeAdd.value = ''; f.submitTypeEdit.value = ''; f.submitTypeCancel.value = 'true';">Cancel</button>
</form:form>
</body>
</html>
