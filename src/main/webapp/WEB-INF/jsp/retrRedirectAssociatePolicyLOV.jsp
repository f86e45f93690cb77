<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
  <c:when test="${sessionScope.submitType == 'retentionLOV'}"><c:redirect url="/retrRetentionColumnLOV.htm"/></c:when>
  <c:otherwise><c:redirect url="/retrAssociatePolicyEntityTableLOV.htm"/></c:otherwise>
</c:choose>
