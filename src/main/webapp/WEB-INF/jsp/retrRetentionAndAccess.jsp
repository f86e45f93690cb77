<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Retention and Access</title>
<script>
var lovIndex = 0, lovEntityId = '', lovTableId = '', rolePolicyId = 0;
function raForm() { return document.forms['command']; }
function go(flag) { var f = raForm(); f[flag].value = 'true'; f.submit(); }
function policyChanged(entityId) { raForm()['idRBean.entityIdForPolicy'].value = entityId; go('idRBean.submitTypePolicy'); }
function removeRole(b) { var f = raForm(); f['idRBean.deletePolicy'].value = b.getAttribute('data-policy'); f['idRBean.deleteRoleName'].value = b.getAttribute('data-role'); f.submit(); }
function addRoleByName(i, policyId) {
  var s = document.getElementById('addRole_' + i), f = raForm();
  f['idRBean.newRole'].value = s.options[s.selectedIndex].text; f['idRBean.newRoleId'].value = s.value; f['idRBean.newPolicyId'].value = policyId; f.submit();
}
function openRolePopup(policyId) { rolePolicyId = policyId; window.open('retrRolePopup.htm?policyId=' + policyId, 'rolePopup', 'width=750,height=500,scrollbars=yes'); }
function pickRole(roleId) {
  // the popup's own reloads (filter, new/edit role) reset the session's policy to 0: name it again
  var x = new XMLHttpRequest(); x.open('GET', 'retrRolePopup.htm?policyId=' + rolePolicyId, false); x.send();
  var f = raForm(); f.fromPopRolePage.disabled = false; f.roleId.disabled = false; f.roleId.value = roleId; f.submit(); }
function openTableLov(i, entityId) { lovIndex = i; lovEntityId = entityId; window.open('retrAssociatePolicyEntityTableLOV.htm?entityId=' + entityId, 'lov', 'width=500,height=450,scrollbars=yes'); }
function setEntityTable(id, name) {
  var f = raForm(); f['hiddenEntityTableId_' + lovIndex].value = id; f['hiddenRetenColumnId_' + lovIndex].value = '0';
  document.getElementById('entityTableName_' + lovIndex).innerHTML = name; document.getElementById('retentionColumnName_' + lovIndex).innerHTML = '';
}
function openColumnLov(i) { lovIndex = i; lovTableId = raForm()['hiddenEntityTableId_' + i].value; window.open('retrRetentionColumnLOV.htm?entityTableId=' + lovTableId, 'lov', 'width=500,height=450,scrollbars=yes'); }
function setRetentionColumn(id, name) { raForm()['hiddenRetenColumnId_' + lovIndex].value = id; document.getElementById('retentionColumnName_' + lovIndex).innerHTML = name; }
function indefinitely(i, box) { raForm()['retentionSchedule_' + i].disabled = box.checked; }
</script>
</head>
<body>
<h2>Retention and Access: <c:out value="${command.idRBean.applicationName}"/></h2>
<p id="messageForPolicyName"><c:out value="${command.idRBean.messageForPolicyName}"/></p>
<p id="messageForRoleName"><c:out value="${command.idRBean.messageForRoleName}"/></p>
<form:form commandName="command" action="RetrRetentionAndAccess.htm" method="post">
  <input type="hidden" name="idRBean.submitTypePolicy" value=""/>
  <input type="hidden" name="idRBean.submitTypeRole" value=""/>
  <input type="hidden" name="idRBean.submitTypeRAPrevious" value=""/>
  <input type="hidden" name="idRBean.submitTypeRANext" value=""/>
  <input type="hidden" name="idRBean.submitTypeRASave" value=""/>
  <input type="hidden" name="idRBean.entityIdForPolicy" value=""/>
  <input type="hidden" name="idRBean.deletePolicy" value=""/>
  <input type="hidden" name="idRBean.deleteRoleName" value=""/>
  <input type="hidden" name="idRBean.newRole" value=""/>
  <input type="hidden" name="idRBean.newRoleId" value=""/>
  <input type="hidden" name="idRBean.newPolicyId" value=""/>
  <input type="hidden" name="fromPopRolePage" value="Yes" disabled="disabled"/>
  <input type="hidden" name="roleId" value="" disabled="disabled"/>
  <c:forEach items="${command.idRBean.entMap}" var="e" varStatus="st">
    <c:set var="i" value="${st.index}"/>
    <c:set var="ent" value="${e.key}"/>
    <c:set var="p" value="${e.value}"/>
    <fieldset id="entity_${i}">
      <legend>Entity <c:out value="${ent.entityName}"/></legend>
      Policy:
      <select name="${ent.entityName}" onchange="policyChanged(${ent.entityId})">
        <option value="-1" ${empty p.policyId or p.policyId == -1 ? 'selected="selected"' : ''}>-- Select --</option>
        <option value="0" ${p.policyId == 0 ? 'selected="selected"' : ''}>New policy</option>
        <c:forEach items="${command.idRBean.retrPolicyList}" var="pol">
          <option value="${pol.policyId}" ${p.policyId == pol.policyId and p.entityPolicyId == 0 ? 'selected="selected"' : ''}><c:out value="${pol.policyName}"/></option>
        </c:forEach>
        <c:forEach items="${ent.associatedPolicyList}" var="ap">
          <option value="${ap.policyId}:${ap.entityPolicyId}" ${p.entityPolicyId != 0 and p.entityPolicyId == ap.entityPolicyId ? 'selected="selected"' : ''}><c:out value="${ap.policyName} (${ap.entityTableName} ${ap.retentionColumnName})"/></option>
        </c:forEach>
      </select>
      <input type="hidden" name="hiddenEntityTableId_${i}" value="${p.entityTableId}"/>
      <input type="hidden" name="hiddenRetenColumnId_${i}" value="${p.retentionColumnId}"/>
      <c:choose>
        <c:when test="${not empty p.duplicateOfEntityName}">
          <p>Same policy as <c:out value="${p.duplicateOfEntityName}"/></p>
        </c:when>
        <c:otherwise>
          <table>
            <tr><td>Policy Name</td><td><input type="text" name="policyName_${i}" value="<c:out value='${p.policyName}'/>"/></td></tr>
            <tr><td>Description</td><td><input type="text" name="policyDescription_${i}" value="<c:out value='${p.policyDescription}'/>"/></td></tr>
            <tr><td>Retention Schedule</td><td>
              <input type="text" name="retentionSchedule_${i}" size="5" value="${p.retentionSchedule == -1 ? '' : p.retentionSchedule}" ${p.retentionSchedule == -1 ? 'disabled="disabled"' : ''}/>
              <select name="retentionScheduleType_${i}">
                <c:forEach items="${command.idRBean.retentionScheduleTypes}" var="t">
                  <option value="${t}" ${p.retentionScheduleType == t ? 'selected="selected"' : ''}>${t == 'Y' ? 'Years' : 'Months'}</option>
                </c:forEach>
              </select>
              <label><input type="checkbox" name="RetainIndefinitely_${i}" onclick="indefinitely(${i}, this)" ${p.retentionSchedule == -1 ? 'checked="checked"' : ''}/> Retain indefinitely</label>
            </td></tr>
            <tr><td>Entity Table</td><td><span id="entityTableName_${i}"><c:out value="${p.entityTableName}"/></span>
              <button type="button" onclick="openTableLov(${i}, ${ent.entityId})">...</button></td></tr>
            <tr><td>Retention Column</td><td><span id="retentionColumnName_${i}"><c:out value="${p.retentionColumnName}"/></span>
              <button type="button" onclick="openColumnLov(${i})">...</button></td></tr>
          </table>
          Roles of the policy (<c:out value="${p.retrRoleListSize}"/>):
          <table border="1" id="policyRoles_${i}">
            <tr><th>Role</th><th>Description</th><th>Start (dd-MMM-yyyy)</th><th>End (dd-MMM-yyyy)</th><th></th></tr>
            <c:forEach items="${p.retrRoleList}" var="r" varStatus="rs">
              <tr>
                <td><input type="text" name="roleName_${rs.index}_${i}" value="<c:out value='${r.roleName}'/>"/></td>
                <td><input type="text" name="roleDescription_${rs.index}_${i}" value="<c:out value='${r.roleDescription}'/>"/></td>
                <td><input type="text" name="startDateActive_${rs.index}_${i}" value="<c:out value='${r.startDateActive}'/>"/></td>
                <td><input type="text" name="endDateActive_${rs.index}_${i}" value="<c:out value='${r.endDateActive}'/>"/></td>
                <td><button type="button" data-policy="<c:out value='${p.policyName}'/>" data-role="<c:out value='${r.roleName}'/>" onclick="removeRole(this)">Remove</button></td>
              </tr>
            </c:forEach>
          </table>
          <button type="button" onclick="openRolePopup(${empty p.policyId ? -1 : p.policyId})">Add role...</button>
          <select id="addRole_${i}">
            <c:forEach items="${command.idRBean.allRolesList}" var="ar"><option value="${ar.roleId}"><c:out value="${ar.roleName}"/></option></c:forEach>
          </select>
          <button type="button" onclick="addRoleByName(${i}, ${empty p.policyId ? -1 : p.policyId})">Add role by name</button>
          <br/>Role of the entity:
          <select name="role_${ent.entityName}" onchange="go('idRBean.submitTypeRole')">
            <option value="-1" ${ent.roleId <= 0 and ent.roleId != -2 ? 'selected="selected"' : ''}>-- Select --</option>
            <option value="-2" ${ent.roleId == -2 ? 'selected="selected"' : ''}>New role</option>
            <c:forEach items="${command.idRBean.allRolesList}" var="ar">
              <option value="${ar.roleId}" ${ent.roleId == ar.roleId ? 'selected="selected"' : ''}><c:out value="${ar.roleName}"/></option>
            </c:forEach>
          </select>
          <c:if test="${ent.roleId > 0 and not empty p.roleBean}">
            <table id="entityRole_${i}">
              <tr><td>Role Name</td><td><input type="text" name="roleName_0_${i}" value="<c:out value='${p.roleBean.roleName}'/>"/></td></tr>
              <tr><td>Description</td><td><input type="text" name="roleDescription_0_${i}" value="<c:out value='${p.roleBean.roleDescription}'/>"/></td></tr>
              <tr><td>Start Date</td><td><input type="text" name="startDateActive_0_${i}" value="<c:out value='${p.roleBean.startDateActive}'/>"/></td></tr>
              <tr><td>End Date</td><td><input type="text" name="endDateActive_0_${i}" value="<c:out value='${p.roleBean.endDateActive}'/>"/></td></tr>
            </table>
          </c:if>
          <c:if test="${ent.roleId == -2}">
          <table id="newRole_${i}">
            <tr><td>New Role Name</td><td><input type="text" name="roleName_1_${i}" value=""/></td></tr>
            <tr><td>Description</td><td><input type="text" name="roleDescription_1_${i}" value=""/></td></tr>
            <tr><td>Start Date (dd-MMM-yyyy)</td><td><input type="text" name="startDateActive_1_${i}" value=""/></td></tr>
            <tr><td>End Date (dd-MMM-yyyy)</td><td><input type="text" name="endDateActive_1_${i}" value=""/></td></tr>
          </table>
          </c:if>
          <c:if test="${not empty ent.roleName}"><p>Entity role: <c:out value="${ent.roleName}"/></p></c:if>
        </c:otherwise>
      </c:choose>
    </fieldset>
  </c:forEach>
  <button type="button" onclick="go('idRBean.submitTypeRAPrevious')">Previous</button>
  <button type="button" onclick="go('idRBean.submitTypeRANext')">Next</button>
  <button type="button" onclick="go('idRBean.submitTypeRASave')">Save</button>
  <a href="retrViewRetrAppDef.htm">Cancel</a>
</form:form>
</body>
</html>
