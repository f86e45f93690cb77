<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Add Attribute</title>
<script>
function addAttribute() {
  var f = window.opener.document.getElementById('command');
  f.newAttribute.value = document.getElementById('newAttribute').value;
  f.fromAttributePage.value = 'yes';
  f.submit();
  window.close();
  return false;
}
</script>
</head>
<body>
<h3>Add Attribute</h3>
<form onsubmit="return addAttribute();">
  Attribute Name <input type="text" id="newAttribute"/>
  <button type="submit">OK</button>
  <button type="button" onclick="window.close();">Cancel</button>
</form>
</body>
</html>
