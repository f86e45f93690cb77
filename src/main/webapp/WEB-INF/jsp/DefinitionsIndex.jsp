<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><title>Schedule</title></head>
<body>
<h2>Schedule</h2>
<table border="1" id="jobs">
  <tr><th>Order</th><th>Id</th><th>Name</th><th>Description</th><th>Product</th><th>Type</th></tr>
  <c:if test="${not empty sessionScope.SCHEDULE_JOB_BEAN}">
    <c:set var="j" value="${sessionScope.SCHEDULE_JOB_BEAN}"/>
    <tr><td></td><td><c:out value="${j.defId}"/></td><td><c:out value="${j.defName}"/></td><td><c:out value="${j.defDescription}"/></td><td><c:out value="${j.product}"/></td><td><c:out value="${j.type}"/></td></tr>
  </c:if>
  <c:forEach items="${sessionScope.SCHEDULE_JOB_BEAN_LIST}" var="j">
    <tr><td><c:out value="${j.selectedOrder}"/></td><td><c:out value="${j.defId}"/></td><td><c:out value="${j.defName}"/></td><td><c:out value="${j.defDescription}"/></td><td><c:out value="${j.product}"/></td><td><c:out value="${j.type}"/></td></tr>
  </c:forEach>
</table>
<c:set var="cancelUrl" value="${sessionScope.SCHEDULE_CANCEL_URL}"/>
<c:if test="${fn:startsWith(cancelUrl, 'redirect:/')}"><c:set var="cancelUrl" value="${fn:substringAfter(cancelUrl, 'redirect:/')}"/></c:if>
<p><a id="cancel" href="<c:out value="${cancelUrl}"/>">Cancel</a></p>
</body>
</html>
