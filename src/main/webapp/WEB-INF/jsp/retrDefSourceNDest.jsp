<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="b" value="${command.idRBean}"/>
<html>
<head><title>Retirement Project: Source and Destination</title>
<script type="text/javascript">
function act(f, flag, repTypeId) {
  f['idRBean.' + flag].value = 'true';
  if (repTypeId) f['idRBean.repTypeId'].value = repTypeId;
  f.submit();
}
function storageChanged(sel, repMapId) {
  var f = sel.form;
  f['idRBean.storageType'].value = 'true';
  f['idRBean.storageName'].value = sel.value;
  f['idRBean.repMapId'].value = repMapId;
  f.submit();
}
</script>
</head>
<body>
<h2>Retirement Project "<c:out value="${b.applicationName}"/>": Source and Destination</h2>
<p id="messageForRepoName"><c:out value="${b.messageForRepoName}"/></p>
<ul id="messages"><c:forEach items="${b.messages}" var="m"><li><c:out value="${m}"/></li></c:forEach></ul>
<form:form commandName="command" action="RetrDefSourceNDest.htm" method="post">
  <input type="hidden" name="idRBean.submitTypePFV" value=""/>
  <input type="hidden" name="idRBean.submitTypeSrc" value=""/>
  <input type="hidden" name="idRBean.submitTypeRepAttr" value=""/>
  <input type="hidden" name="idRBean.submitTypeDest" value=""/>
  <input type="hidden" name="idRBean.submitTypeDSDPrevious" value=""/>
  <input type="hidden" name="idRBean.submitTypeDSDNext" value=""/>
  <input type="hidden" name="idRBean.submitTypeDSDSave" value=""/>
  <input type="hidden" name="idRBean.storageType" value=""/>
  <input type="hidden" name="idRBean.storageName" value="${fn:escapeXml(b.storageName)}"/>
  <input type="hidden" name="idRBean.repMapId" value="${b.repMapId}"/>
  <input type="hidden" name="idRBean.repTypeId" value="${b.repTypeId}"/>
  <input type="hidden" name="idRBean.srcRepEditType" value="${b.selectedSrcRepId gt 0}"/>
  <input type="hidden" name="idRBean.destRepEditType" value="${b.selectedDestRepId gt 0}"/>

  <p>Product Family Version
    <form:select path="idRBean.selectedPFVId" onchange="act(this.form, 'submitTypePFV')">
      <form:option value="-1">-- Select --</form:option>
      <form:options items="${b.productFamilyDetailList}" itemValue="pfvId" itemLabel="pfvName"/>
    </form:select>
  </p>

  <h3>Source Repository</h3>
  <table id="source">
    <tr><td>Repository</td><td>
      <form:select path="idRBean.selectedSrcRepId" onchange="act(this.form, 'submitTypeSrc')">
        <form:option value="-1">-- Select --</form:option>
        <form:option value="0">-- New --</form:option>
        <form:options items="${b.srcRepositories}" itemValue="repositoryId" itemLabel="repositoryName"/>
      </form:select></td></tr>
    <tr><td>Name</td><td><form:input path="idRBean.repositoryName"/></td></tr>
    <tr><td>Description</td><td><form:input path="idRBean.repositoryDescription" size="60"/></td></tr>
    <tr><td>Platform</td><td>
      <form:select path="idRBean.selectedPlatformId" onchange="act(this.form, 'submitTypeRepAttr', '1')">
        <form:option value="-1">-- Select --</form:option>
        <form:options items="${b.platformList}" itemValue="id" itemLabel="platformName"/>
      </form:select></td></tr>
    <c:set var="sfx" value=""/><c:set var="postN" value="${false}"/><c:set var="storageAction" value=""/>
    <c:forEach items="${b.repositoryBeanList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/><c:if test="${a.manadatory == 'Y'}"> *</c:if></td><td><%@ include file="retrAttrInput.jspf" %></td></tr>
    </c:forEach>
    <c:forEach items="${b.storageRepositoryList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/></td><td><c:out value="${a.attributeValue}"/></td></tr>
    </c:forEach>
    <c:set var="sfx" value="def"/>
    <c:forEach items="${b.srcRepDefBeanList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/></td><td><%@ include file="retrAttrInput.jspf" %></td></tr>
    </c:forEach>
  </table>

  <h3>Destination Repository</h3>
  <table id="destination">
    <tr><td>Repository</td><td>
      <form:select path="idRBean.selectedDestRepId" onchange="act(this.form, 'submitTypeDest')">
        <form:option value="-1">-- Select --</form:option>
        <form:option value="0">-- New --</form:option>
        <form:options items="${b.destRepositories}" itemValue="repositoryId" itemLabel="repositoryName"/>
      </form:select></td></tr>
    <tr><td>Name</td><td><form:input path="idRBean.destRepositoryName"/></td></tr>
    <tr><td>Description</td><td><form:input path="idRBean.destRepositoryDescription" size="60"/></td></tr>
    <tr><td>Platform</td><td>
      <form:select path="idRBean.selectedDestPlatformId" onchange="act(this.form, 'submitTypeRepAttr', '2')">
        <form:option value="-1">-- Select --</form:option>
        <form:options items="${b.destPlatformList}" itemValue="id" itemLabel="platformName"/>
      </form:select></td></tr>
    <c:set var="sfx" value=""/><c:set var="postN" value="${true}"/><c:set var="storageAction" value="storageChanged"/><c:set var="storageName" value="${b.storageName}"/>
    <c:forEach items="${b.destRepositoryBeanList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/><c:if test="${a.manadatory == 'Y'}"> *</c:if></td><td><%@ include file="retrAttrInput.jspf" %></td></tr>
    </c:forEach>
    <c:set var="postN" value="${false}"/>
    <c:forEach items="${b.destStorageRepositoryList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/><c:if test="${a.manadatory == 'Y'}"> *</c:if></td><td><%@ include file="retrAttrInput.jspf" %></td></tr>
    </c:forEach>
    <c:set var="sfx" value="dest"/>
    <c:forEach items="${b.defnDestRepositoryAttrList}" var="a">
      <tr><td><c:out value="${a.attributePrompt}"/></td><td><%@ include file="retrAttrInput.jspf" %></td></tr>
    </c:forEach>
  </table>

  <button type="submit" name="previous" onclick="this.form['idRBean.submitTypeDSDPrevious'].value='true'">Previous</button>
  <button type="submit" name="next" onclick="this.form['idRBean.submitTypeDSDNext'].value='true'">Next</button>
  <button type="submit" name="save" onclick="this.form['idRBean.submitTypeDSDSave'].value='true'">Save</button>
  <a href="retrViewRetrAppDef.htm">Cancel</a>
</form:form>
</body>
</html>
