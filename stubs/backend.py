#!/usr/bin/env python3
"""Stand-in for the app's backend, a server that commands the app and is not rebuilt here.

On localhost, port 80 as in the app's strings (run it as root), it answers check_u's path
(/check) with the first argument exactly (done or fail), get_dom's path (/domains) with the
second, a comma-separated domain list, and the tracking link's path (/track) with a plain page.
Usage: python3 stubs/backend.py done|fail [domains]
"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

PORT = 80


class Backend(BaseHTTPRequestHandler):
    def do_GET(self):
        bodies = {
            "/check": sys.argv[1],
            "/domains": sys.argv[2] if len(sys.argv) > 2 else "localhost",
            "/track": "<html><body>Hey stranger</body></html>",
        }
        body = bodies.get(self.path.split("?")[0])
        if body is None:
            self.send_error(404)
            return
        data = body.encode()
        self.send_response(200)
        self.send_header("Content-Type", "text/html" if self.path.startswith("/track") else "text/plain")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    HTTPServer(("localhost", PORT), Backend).serve_forever()
