<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Retention Columns</title>
<script>
function pick(a) { window.opener.setRetentionColumn(a.getAttribute('data-id'), a.getAttribute('data-name')); window.close(); return false; }
function keepTable(f) { var e = f.entityTableId; if (!e.value && window.opener) e.value = window.opener.lovTableId; e.disabled = !e.value; }
</script>
</head>
<body>
<h3>Retention Columns</h3>
<form:form commandName="command" action="retrRetentionColumnLOV.htm" method="post" onsubmit="keepTable(this)">
  <input type="hidden" name="entityTableId" value="<c:out value='${param.entityTableId}'/>"/>
  Find <form:input path="findFilter"/> <button type="submit">Find</button>
</form:form>
<table border="1" id="retentionColumns">
  <tr><th>Retention Column</th></tr>
  <c:forEach items="${command.retentionColList}" var="r">
    <tr><td><a href="#" data-id="${r.retentionColumnId}" data-name="<c:out value='${r.retentionColumnName}'/>" onclick="return pick(this)"><c:out value="${r.retentionColumnName}"/></a></td></tr>
  </c:forEach>
</table>
</body>
</html>
