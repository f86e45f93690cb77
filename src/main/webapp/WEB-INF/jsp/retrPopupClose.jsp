<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Close</title></head>
<body onload="window.close()">
<p>You can close this window.</p>
</body>
</html>
