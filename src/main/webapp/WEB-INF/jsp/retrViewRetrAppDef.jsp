<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Retirement Projects</title></head>
<body>
<h2>Retirement Projects</h2>
<p id="message"><c:out value="${command.idRBean.message}"/></p>
<form:form commandName="command" action="retrViewRetrAppDef.htm" method="post">
  <input type="hidden" name="idRBean.submitTypeAdd" value=""/>
  <input type="hidden" name="idRBean.submitTypeEdit" value=""/>
  <input type="hidden" name="idRBean.submitTypeView" value=""/>
  <input type="hidden" name="idRBean.submitTypeDelete" value=""/>
  <form:hidden path="currentPage"/>
  <form:hidden path="currentPageFirstRow"/>
  <form:hidden path="currentPageLastRow"/>
  <form:hidden path="selectedIndex"/>
  <table border="1" id="projects">
    <tr><th></th><th>Name</th><th>Description</th><th>Process</th><th>Source</th><th>Destination</th><th>Created By</th><th>Created On</th></tr>
    <c:forEach items="${command.idRBeanList}" var="p">
      <tr>
        <td><input type="radio" name="idRBean.retirementId" value="${p.retirementId}"/></td>
        <td><c:out value="${p.applicationName}"/></td>
        <td><c:out value="${p.applicationDesc}"/></td>
        <td><c:out value="${p.processName}"/></td>
        <td><c:out value="${p.dataSource}"/></td>
        <td><c:out value="${p.dataDestination}"/></td>
        <td><c:out value="${p.createdBy}"/></td>
        <td><c:out value="${p.createdDate}"/></td>
      </tr>
    </c:forEach>
  </table>
  <button type="submit" name="add" onclick="this.form['idRBean.submitTypeAdd'].value='true'">Add</button>
  <button type="submit" name="edit" onclick="this.form['idRBean.submitTypeEdit'].value='true'">Edit</button>
  <button type="submit" name="view" onclick="this.form['idRBean.submitTypeView'].value='true'">View</button>
  <button type="submit" name="delete" onclick="this.form['idRBean.submitTypeDelete'].value='true'">Delete</button>
</form:form>
<p><a href="retrSearchRetireInfo.htm">Search retirement information</a></p>
</body>
</html>
