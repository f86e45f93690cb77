<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Review and Approve</title></head>
<body>
<h2>Review and Approve</h2>
<c:set var="b" value="${command.idRBean}"/>
<form:form commandName="command" action="retrReviewNApprove.htm" method="post">
  <input type="hidden" name="idRBean.submitTypeRevPrevious" value=""/>
  <input type="hidden" name="idRBean.submitTypeRevNext" value=""/>
  <input type="hidden" name="idRBean.submitTypeRevSave" value=""/>

  <h3>Project</h3>
  <table border="1" id="project">
    <tr><th>Name</th><td><c:out value="${b.applicationName}"/></td></tr>
    <c:forEach items="${b.retrAttributeBeanList}" var="a">
      <tr><th><c:out value="${a.attributePrompt}"/></th><td><c:out value="${a.attributeValue}"/></td></tr>
    </c:forEach>
    <c:forEach items="${b.customRetrAttributeBeanList}" var="a">
      <tr><th><c:out value="${a.attributePrompt}"/></th><td><c:out value="${a.attributeValue}"/></td></tr>
    </c:forEach>
  </table>

  <h3>Source: <c:out value="${b.repositoryName}"/></h3>
  <table border="1" id="source">
    <c:forEach items="${b.repositoryBeanList}" var="a">
      <tr><th><c:out value="${a.attributePrompt}"/></th>
        <td><c:choose><c:when test="${a.attributeDisplayElement == 'PASSWORD'}">********</c:when><c:otherwise><c:out value="${a.attributeValue}"/></c:otherwise></c:choose></td></tr>
    </c:forEach>
  </table>

  <h3>Destination: <c:out value="${b.destRepositoryName}"/></h3>
  <table border="1" id="destination">
    <c:forEach items="${b.duplicateDestRepositoryBeanList}" var="a">
      <tr><th><c:out value="${a.attributePrompt}"/></th><td><c:out value="${a.attributeValue}"/></td></tr>
    </c:forEach>
    <c:forEach items="${b.destStorageRepositoryList}" var="a">
      <tr><th><c:out value="${a.attributePrompt}"/></th><td><c:out value="${a.attributeValue}"/></td></tr>
    </c:forEach>
  </table>

  <h3>Entities</h3>
  <table border="1" id="entities">
    <tr><th>Entity</th><th>Report Type</th><th>Enabled</th><th>Parameters</th></tr>
    <c:forEach items="${b.entitiesList}" var="e">
      <tr><td><c:out value="${e.entityName}"/></td>
        <td><c:forEach items="${e.reportTypeBean}" var="r"><c:if test="${r.reportTypeCode == e.reportType}"><c:out value="${r.reportMeaning}"/></c:if></c:forEach></td>
        <td><c:out value="${empty e.enabledType ? 'No' : 'Yes'}"/></td>
        <td><c:forEach items="${e.entityParams}" var="p">
          <c:out value="${p.prompt}"/>
          <c:forEach items="${p.entityOperators}" var="o"><c:if test="${o.operatorId == p.operatorId}"><c:out value="${o.operatorDisplay}"/></c:if></c:forEach>
          <c:out value="${p.paramDisplayValue}"/><c:if test="${not empty p.calculatedDate}"> (<c:out value="${p.calculatedDate}"/>)</c:if><br/>
        </c:forEach></td></tr>
    </c:forEach>
  </table>

  <h3>Policies and Roles</h3>
  <table border="1" id="policies">
    <tr><th>Entity</th><th>Policy</th><th>Retention</th><th>Roles</th></tr>
    <c:forEach items="${b.entMap}" var="m">
      <tr><td><c:out value="${m.key.entityName}"/></td>
        <c:set var="chosen" value="${not empty m.value.policyId and m.value.policyId ge 0}"/>
        <td><c:if test="${chosen}"><c:out value="${m.value.policyName}"/></c:if><c:if test="${not empty m.value.duplicateOfEntityName}"> (same policy as <c:out value="${m.value.duplicateOfEntityName}"/>)</c:if></td>
        <td><c:if test="${chosen}"><c:choose><c:when test="${m.value.retentionSchedule == -1}">Retain indefinitely</c:when><c:otherwise><c:out value="${m.value.retentionSchedule}"/> <c:out value="${m.value.retentionScheduleType}"/></c:otherwise></c:choose></c:if></td>
        <td><c:if test="${not empty m.key.roleName}"><c:out value="${m.key.roleName}"/><br/></c:if>
          <c:forEach items="${m.value.retrRoleList}" var="r"><c:out value="${r.roleName}"/> (<c:out value="${r.startDateActive}"/> - <c:out value="${r.endDateActive}"/>)<br/></c:forEach></td></tr>
    </c:forEach>
  </table>

  <h3>Approval</h3>
  <table id="approval">
    <c:forEach items="${b.retrExtraDefinitionList}" var="a">
      <tr><th><c:out value="${a.attributePrompt}"/></th>
        <td><input type="text" name="${a.attributeName}" value="<c:out value="${empty a.attributeValue ? a.defaultvalue : a.attributeValue}"/>"/></td></tr>
    </c:forEach>
  </table>

  <button type="submit" name="previous" onclick="this.form['idRBean.submitTypeRevPrevious'].value='true'">Previous</button>
  <button type="submit" name="next" onclick="this.form['idRBean.submitTypeRevNext'].value='true'">Next</button>
  <c:if test="${b.submitTypeView != 'true'}">
  <button type="submit" name="save" onclick="this.form['idRBean.submitTypeRevSave'].value='true'">Save</button>
  </c:if>
</form:form>
<p><a href="retrViewRetrAppDef.htm">Cancel</a></p>
</body>
</html>
