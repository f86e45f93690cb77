<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Identify Application</title></head>
<body>
<h2>Retirement Project: Identify Application</h2>
<p id="mode">Mode: <c:out value="${command.idRBean.actualMode}"/><c:if test="${command.idRBean.submitTypeView == 'true'}"> (view)</c:if></p>
<p id="message"><c:out value="${command.idRBean.message}"/></p>
<form:form commandName="command" action="RetrIdentifyRetrApp.htm" method="post">
  <input type="hidden" name="buttonNext" value=""/>
  <input type="hidden" name="fromAttributePage" value=""/>
  <input type="hidden" name="newAttribute" value=""/>
  <input type="hidden" name="idRBean.customAttributePrompt" value=""/>
  <table id="attributes">
    <tr>
      <td>Name *</td>
      <td><form:input path="idRBean.applicationName"/> <form:errors path="idRBean.applicationName"/></td>
    </tr>
    <c:forEach items="${command.idRBean.retrAttributeBeanList}" var="a">
      <tr>
        <td><c:out value="${a.attributePrompt}"/><c:if test="${a.mandatory == 'Y'}"> *</c:if></td>
        <td><input type="text" name="<c:out value='${a.attributeName}'/>" value="<c:out value='${a.attributeValue}'/>"/></td>
      </tr>
    </c:forEach>
  </table>
  <h3>Custom attributes</h3>
  <table id="customAttributes">
    <c:forEach items="${command.idRBean.customRetrAttributeBeanList}" var="a">
      <tr>
        <td><c:out value="${a.attributePrompt}"/></td>
        <td><input type="text" name="<c:out value='${a.attributeName}'/>" value="<c:out value='${a.attributeValue}'/>"/></td>
        <td><button type="button" value="<c:out value='${a.attributePrompt}'/>"
              onclick="this.form['idRBean.customAttributePrompt'].value=this.value; this.form.submit();">Delete</button></td>
      </tr>
    </c:forEach>
  </table>
  <button type="button" onclick="window.open('RetrAttribute.htm', 'retrAttribute', 'width=420,height=200');">Add Attribute</button>
  <p>
    <button type="submit" name="next" onclick="this.form.buttonNext.value='true'">Next</button>
    <a href="retrViewRetrAppDef.htm">Cancel</a>
  </p>
</form:form>
</body>
</html>
