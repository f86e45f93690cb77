<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Retirement Project: Entities</title>
<script type="text/javascript">
function addField(name, value) {
  var f = document.getElementById('entityForm'), h = document.createElement('input');
  h.type = 'hidden'; h.name = name; h.value = value; f.appendChild(h);
}
function openEntityPicker() {
  window.open('retrPopEntity.htm?fromEntityPage=Yes', 'entityPicker', 'width=500,height=450,scrollbars=yes');
}
function openLov(lovId, displayFieldName, returnFieldName) {
  window.open('retrLovDisplay.htm?lovId=' + lovId + '&displayFieldName=' + encodeURIComponent(displayFieldName)
    + '&returnFieldName=' + encodeURIComponent(returnFieldName), 'lov', 'width=500,height=450,scrollbars=yes');
}
function removeEntity(entityId) {
  addField('entityId', entityId); document.getElementById('entityForm').submit();
}
function calculateDate(lovId, entityId, monthsFieldName) {
  var f = document.getElementById('entityForm');
  addField('lovId', lovId); addField('entityId', entityId); addField('months', f[monthsFieldName].value); f.submit();
}
</script>
</head>
<body>
<h2>Retirement Project &quot;<c:out value="${command.idRBean.applicationName}"/>&quot;: Entities</h2>
<form:form commandName="command" id="entityForm" action="retrEntityMain.htm" method="post">
  <input type="hidden" name="idRBean.submitTypeEntPrevious" value=""/>
  <form:hidden path="currentPage"/>
  <form:hidden path="currentPageFirstRow"/>
  <form:hidden path="currentPageLastRow"/>
  <form:hidden path="selectedIndex"/>
  <p><button type="button" id="addEntities" onclick="openEntityPicker()">Add entities</button></p>
  <c:forEach items="${command.idRBean.entitiesList}" var="e" varStatus="es">
    <c:set var="i" value="${es.index}"/>
    <table border="1" id="entity${i}">
      <tr>
        <th>Entity</th><td><c:out value="${e.entityName}"/></td>
        <th>Report type</th>
        <td><select name="reportType${i}">
          <c:forEach items="${e.reportTypeBean}" var="rt">
            <option value="${fn:escapeXml(rt.reportTypeCode)}"<c:if test="${rt.reportTypeCode == e.reportType}"> selected="selected"</c:if>><c:out value="${rt.reportMeaning}"/></option>
          </c:forEach>
        </select></td>
        <th>Policy</th>
        <td><select name="policyName${i}">
          <c:forEach items="${e.policyNameList}" var="pol">
            <option value="${pol.key}"<c:if test="${pol.key == e.policyId}"> selected="selected"</c:if>><c:out value="${pol.value}"/></option>
          </c:forEach>
        </select></td>
        <th>Enabled</th>
        <td><input type="checkbox" name="enabledType${i}" value="Y"<c:if test="${e.enabledType == 'Y' || e.enabledType == 'on'}"> checked="checked"</c:if>/></td>
        <td><button type="button" onclick="removeEntity('${e.entityId}')">Remove</button></td>
      </tr>
      <tr><td colspan="9">
        <table border="1">
          <tr><th>Parameter</th><th>Operator</th><th>Value</th><th>Calculated date</th><th></th></tr>
          <c:forEach items="${e.entityParams}" var="p" varStatus="ps">
            <c:set var="j" value="${ps.index}"/>
            <tr>
              <td><c:out value="${p.prompt}"/></td>
              <td><select name="operatorDisplay${i}${j}">
                <c:forEach items="${p.entityOperators}" var="op">
                  <option value="${op.operatorId}"<c:if test="${op.operatorId == p.operatorId}"> selected="selected"</c:if>><c:out value="${op.operatorDisplay} ${op.operatorDesc}"/></option>
                </c:forEach>
              </select></td>
              <td><input type="${p.paramDataType == 'PASSWORD' ? 'password' : 'text'}" name="${fn:escapeXml(p.paramName)}${i}${j}" value="${fn:escapeXml(p.paramDisplayValue)}"/>
                <input type="hidden" name="returnFieldValue${i}${j}" value="${fn:escapeXml(p.paramValue)}"/></td>
              <td><input type="text" readonly="readonly" name="calculatedDate${i}${j}" value="${fn:escapeXml(p.calculatedDate)}"/></td>
              <td><c:if test="${p.paramLOVId != 0}"><c:choose>
                <c:when test="${p.paramDataType == 'T'}"><button type="button" onclick="calculateDate('${p.paramLOVId}', '${e.entityId}', '${fn:escapeXml(p.paramName)}${i}${j}')">Calculate date</button></c:when>
                <c:otherwise><button type="button" onclick="openLov('${p.paramLOVId}', '${fn:escapeXml(p.paramName)}${i}${j}', 'returnFieldValue${i}${j}')">LOV</button></c:otherwise>
              </c:choose></c:if></td>
            </tr>
          </c:forEach>
        </table>
      </td></tr>
    </table>
    <br/>
  </c:forEach>
  <button type="submit" name="previous" onclick="this.form['idRBean.submitTypeEntPrevious'].value='true'">Previous</button>
  <button type="submit" name="submitTypeNext" value="true">Next</button>
  <button type="submit" name="save">Save</button>
  <button type="submit" name="submitTypeCancel" value="cancel">Cancel</button>
</form:form>
</body>
</html>
