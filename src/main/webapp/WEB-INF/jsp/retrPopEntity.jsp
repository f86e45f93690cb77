<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Add Entities</title>
<script type="text/javascript">
function pickEntities() {
  var boxes = document.getElementsByName('pickedEntityId'), ids = [];
  for (var k = 0; k < boxes.length; k++) { if (boxes[k].checked) ids.push(boxes[k].value); }
  if (ids.length == 0) { window.close(); return; }
  var f = window.opener.document.getElementById('entityForm'), h = window.opener.document.createElement('input');
  h.type = 'hidden'; h.name = 'entityId'; h.value = ids.join(','); f.appendChild(h);
  f.submit();
  window.close();
}
</script>
</head>
<body>
<h3>Add Entities</h3>
<form:form commandName="command" action="retrPopEntity.htm" method="post">
  Entity name <form:input path="entityFilter"/> <button type="submit">Find</button>
</form:form>
<table border="1" id="entities">
  <tr><th></th><th>Entity</th></tr>
  <c:forEach items="${command.entitiesList[0].entityList}" var="e">
    <tr>
      <td><input type="checkbox" name="pickedEntityId" value="${e.entityId}"/></td>
      <td><c:out value="${e.entityName}"/></td>
    </tr>
  </c:forEach>
</table>
<button type="button" onclick="pickEntities()">OK</button>
<button type="button" onclick="window.close()">Cancel</button>
</body>
</html>
