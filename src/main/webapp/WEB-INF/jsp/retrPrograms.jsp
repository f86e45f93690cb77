<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Programs</title></head>
<body>
<h2>Programs: <c:out value="${command.idRBean.applicationName}"/></h2>
<form:form commandName="command" action="retrPrograms.htm" method="post">
  <input type="hidden" name="idRBean.submitTypeSubmit" value=""/>
  <input type="hidden" name="idRBean.submitTypeStepPrevious" value=""/>
  <input type="hidden" name="idRBean.submitTypeStepSchedule" value=""/>
  <input type="hidden" name="idRBean.submitTypeStepSave" value=""/>
  <%-- The page's choices are stored from the *AllowedFlag values into the definition's flags, which come back
       as pauseFlag etc. for a stored project; a new project starts from the process's allowed flags. --%>
  <c:set var="stored" value="${not empty command.idRBean.retirementId}"/>
  <table border="1" id="steps">
    <tr><th>Program</th><th>Sequence</th><th>Pause</th><th>Skip</th><th>Notify</th><th>Row Count Report</th><th>Pre-process Command</th><th>Post-process Command</th></tr>
    <c:forEach items="${command.idRBean.processStepBeanList}" var="s" varStatus="st">
      <c:set var="p" value="idRBean.processStepBeanList[${st.index}]"/>
      <tr>
        <td><c:out value="${s.programDesc}"/></td>
        <td><form:input path="${p}.stepSequence" size="3"/></td>
        <td><input type="checkbox" name="${p}.pauseAllowedFlag" value="true" <c:if test="${stored ? s.pauseFlag : s.pauseAllowedFlag}">checked="checked"</c:if>/><input type="hidden" name="_${p}.pauseAllowedFlag" value="on"/></td>
        <td><input type="checkbox" name="${p}.skipAllowedFlag" value="true" <c:if test="${stored ? s.skipFlag : s.skipAllowedFlag}">checked="checked"</c:if>/><input type="hidden" name="_${p}.skipAllowedFlag" value="on"/></td>
        <td><input type="checkbox" name="${p}.notifyAllowedFlag" value="true" <c:if test="${stored ? s.notifyFlag : s.notifyAllowedFlag}">checked="checked"</c:if>/><input type="hidden" name="_${p}.notifyAllowedFlag" value="on"/></td>
        <td><input type="checkbox" name="${p}.rowCountReportAllowedFlag" value="true" <c:if test="${stored ? s.rowCountReportFlag : s.rowCountReportAllowedFlag}">checked="checked"</c:if>/><input type="hidden" name="_${p}.rowCountReportAllowedFlag" value="on"/></td>
        <td><form:input path="${p}.preProcessCMD"/></td>
        <td><form:input path="${p}.postprocessCMD"/></td>
      </tr>
    </c:forEach>
  </table>
  <p>Step order:
    <form:select path="idRBean.stepSequence" items="${command.idRBean.stepSequenceBeanList}" itemValue="stepSequenceCode" itemLabel="stepSequenceMeaning"/>
  </p>
  <button type="submit" name="previous" onclick="this.form['idRBean.submitTypeStepPrevious'].value='true'">Previous</button>
  <c:if test="${command.idRBean.submitTypeView != 'true'}">
  <button type="submit" name="save" onclick="this.form['idRBean.submitTypeStepSave'].value='true'">Save</button>
  <button type="submit" name="schedule" onclick="this.form['idRBean.submitTypeStepSchedule'].value='true'">Schedule</button>
  <button type="submit" name="submit" onclick="this.form['idRBean.submitTypeSubmit'].value='true'">Submit</button>
  </c:if>
</form:form>
<p><a href="retrViewRetrAppDef.htm">Cancel</a></p>
</body>
</html>
