<html><head><title>Close</title></head><body><script>window.close();</script></body></html>
