<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="d" value="${command.dataRepositoryDefBean}"/>
<html>
<head><title>Data Repository</title>
<script type="text/javascript">
function platformChanged(sel) {
  sel.form['dataRepositoryDefBean.submitType'].value = 'true';
  sel.form.submit();
}
function storageChanged(sel, repMapId) {
  var f = sel.form;
  f['dataRepositoryDefBean.storageType'].value = 'true';
  f['dataRepositoryDefBean.storageName'].value = sel.value;
  f['dataRepositoryDefBean.repMapId'].value = repMapId;
  f.submit();
}
</script>
</head>
<body>
<h2>Data Repository</h2>
<p>New <a href="RetrDataRepDef.htm?repTypeId=1&amp;productId=3">source repository</a> |
   <a href="RetrDataRepDef.htm?repTypeId=2&amp;productId=3">destination repository</a></p>
<ul id="messages"><c:forEach items="${d.messages}" var="m"><li><c:out value="${m}"/></li></c:forEach></ul>
<c:if test="${d.repTypeId != 0}">
<form:form commandName="command" action="RetrDataRepDef.htm" method="post">
  <input type="hidden" name="dataRepositoryDefBean.submitType" value=""/>
  <input type="hidden" name="dataRepositoryDefBean.storageType" value=""/>
  <input type="hidden" name="dataRepositoryDefBean.storageName" value="${fn:escapeXml(d.storageName)}"/>
  <input type="hidden" name="dataRepositoryDefBean.repMapId" value="${d.repMapId}"/>
  <form:hidden path="dataRepositoryDefBean.repTypeId"/>
  <form:hidden path="dataRepositoryDefBean.productId"/>
  <form:hidden path="dataRepositoryDefBean.repositoryId"/>
  <input type="hidden" name="dataRepositoryDefBean.editType" value="${d.editType == 'true'}"/>
  <table id="repository">
    <tr><td>Type</td><td>${d.repTypeId == 1 ? 'Source' : 'Destination'}</td></tr>
    <tr><td>Product Family Version</td><td>
      <form:select path="dataRepositoryDefBean.pfvId">
        <form:options items="${d.pfvList}" itemValue="pfvId" itemLabel="pfvName"/>
      </form:select></td></tr>
    <tr><td>Platform</td><td>
      <form:select path="dataRepositoryDefBean.platformId" onchange="platformChanged(this)">
        <form:option value="-1">-- Select --</form:option>
        <form:options items="${d.platformList}" itemValue="id" itemLabel="platformName"/>
      </form:select></td></tr>
    <tr><td>Name</td><td><form:input path="dataRepositoryDefBean.repositoryName"/></td></tr>
    <tr><td>Description</td><td><form:input path="dataRepositoryDefBean.description" size="60"/></td></tr>
    <c:set var="sfx" value=""/><c:set var="postN" value="${false}"/><c:set var="storageAction" value="storageChanged"/><c:set var="storageName" value="${d.storageName}"/>
    <c:forEach items="${d.repositoryBeanList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/><c:if test="${a.manadatory == 'Y'}"> *</c:if></td><td><%@ include file="retrAttrInput.jspf" %></td></tr>
    </c:forEach>
    <c:forEach items="${d.storageRepositoryList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/><c:if test="${a.manadatory == 'Y'}"> *</c:if></td><td><%@ include file="retrAttrInput.jspf" %></td></tr>
    </c:forEach>
  </table>
  <button type="submit" name="save">Save</button>
</form:form>
</c:if>
</body>
</html>
