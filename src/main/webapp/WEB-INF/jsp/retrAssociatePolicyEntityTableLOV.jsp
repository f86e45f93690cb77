<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Entity Tables</title>
<script>
function pick(a) { window.opener.setEntityTable(a.getAttribute('data-id'), a.getAttribute('data-name')); window.close(); return false; }
function keepEntity(f) { var e = f.entityId; if (!e.value && window.opener) e.value = window.opener.lovEntityId; e.disabled = !e.value; }
</script>
</head>
<body>
<h3>Entity Tables</h3>
<form:form commandName="command" action="retrAssociatePolicyEntityTableLOV.htm" method="post" onsubmit="keepEntity(this)">
  <input type="hidden" name="entityId" value="<c:out value='${param.entityId}'/>"/>
  Find <form:input path="findFilter"/> <button type="submit">Find</button>
</form:form>
<table border="1" id="entityTables">
  <tr><th>Entity Table</th></tr>
  <c:forEach items="${command.entityTableList}" var="t">
    <tr><td><a href="#" data-id="${t.entityTableId}" data-name="<c:out value='${t.entityTableName}'/>" onclick="return pick(this)"><c:out value="${t.entityTableName}"/></a></td></tr>
  </c:forEach>
</table>
</body>
</html>
