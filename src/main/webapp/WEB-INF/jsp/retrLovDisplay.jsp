<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>List of Values</title>
<script type="text/javascript">
function pickRow(displayValue, returnValue) {
  var d = window.opener.document, f = d.getElementById('entityForm'), h = d.createElement('input');
  f['<c:out value="${displayFieldName}"/>'].value = displayValue;
  f['<c:out value="${returnFieldName}"/>'].value = returnValue;
  h.type = 'hidden'; h.name = 'fromLOV'; h.value = 'yes'; f.appendChild(h);
  f.submit();
  window.close();
}
</script>
</head>
<body>
<h3>List of Values</h3>
<c:set var="lov" value="${command.lovBean}"/>
<form:form commandName="command" action="retrLovDisplay.htm" method="post">
  <input type="hidden" name="lovId" value="${lov.lovId}"/>
  <input type="hidden" name="displayFieldName" value="${fn:escapeXml(displayFieldName)}"/>
  <input type="hidden" name="returnFieldName" value="${fn:escapeXml(returnFieldName)}"/>
  Find <form:input path="lovFilter"/> <button type="submit">Find</button>
</form:form>
<table border="1" id="lovRows">
  <tr><c:forEach items="${lov.displayColumns}" var="col"><th><c:out value="${col.columnName}"/></th></c:forEach><th></th></tr>
  <c:choose>
    <c:when test="${lov.rows != null}">
      <c:forEach items="${lov.rows}" var="row">
        <tr>
          <c:forEach items="${lov.displayColumns}" var="col"><td><c:out value="${row[col.columnName]}"/></td></c:forEach>
          <td><button type="button" onclick="pickRow(this.getAttribute('data-display'), this.getAttribute('data-return'))"
            data-display="${fn:escapeXml(row[lov.displayColumns[0].columnName])}" data-return="${fn:escapeXml(row[lov.returnColumns[0].columnName])}">Pick</button></td>
        </tr>
      </c:forEach>
    </c:when>
    <c:otherwise>
      <c:forEach items="${lov.displayColumns[0].values}" varStatus="rs">
        <tr>
          <c:forEach items="${lov.displayColumns}" var="col"><td><c:out value="${col.values[rs.index]}"/></td></c:forEach>
          <td><button type="button" onclick="pickRow(this.getAttribute('data-display'), this.getAttribute('data-return'))"
            data-display="${fn:escapeXml(lov.displayColumns[0].values[rs.index])}" data-return="${fn:escapeXml(lov.returnColumns[0].values[rs.index])}">Pick</button></td>
        </tr>
      </c:forEach>
    </c:otherwise>
  </c:choose>
</table>
<button type="button" onclick="window.close()">Cancel</button>
</body>
</html>
