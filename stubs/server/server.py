#!/usr/bin/env python3
"""Stand-in for the operator's servers: one process on 127.0.0.1:443 (TLS) and :80 that answers
every host of stubs/hosts, dispatching by the Host header to one module per server family
(newapi.py: the newer app's hosts; oldapi.py, when a later issue adds it: the older app's hosts).
State lives in memory (State below), seeded from data.json. Control endpoints for tests and runs
are under /_stub/ on any host. Usage: server.py STATE_DIR (holds cert.pem/key.pem from start.sh).
Python 3 standard library only."""
import copy, datetime, importlib, json, os, ssl, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
sys.dont_write_bytecode = True  # no __pycache__ in the tree


class State:
    """Everything the servers know: subscribers by number, SMS outbox, OTPs, tokens, config.
    Family modules keep their own stores here too, set up by their reset(state)."""

    def __init__(self, data_path):
        self.data_path = data_path
        self.lock = threading.RLock()
        self.modules = []

    def reset(self):
        with open(self.data_path, encoding="utf-8") as f:
            self.data = json.load(f)
        self.config = {"token_ttl": 3600}
        self.version = copy.deepcopy(self.data["version"])
        self.subs = {}
        for number, seed in self.data["subscribers"].items():
            self.subs[number] = self._new_sub(number, seed)
        self.sms = []        # outbox: {"number", "text", "code"}, newest last
        self.otps = {}       # number -> {"code", "expires", "tries"}
        self.access = {}     # access token -> {"number", "expires"}
        self.refresh = {}    # refresh token -> number
        for m in self.modules:
            if hasattr(m, "reset"):
                m.reset(self)

    def _new_sub(self, number, seed):
        s = copy.deepcopy(self.data["defaults"])
        s.update(copy.deepcopy(seed))
        pkg = self.data["packages"][s["package"]]
        left = s.get("left", {})
        s["left"] = {i["key"]: left.get(i["key"], i["total"]) for i in pkg["items"]}
        days = s.get("days_left", pkg["days"])
        s["expires"] = (datetime.date.today() + datetime.timedelta(days=days)).isoformat()
        s.setdefault("bill", 0)
        s["number"] = number
        return s

    def subscriber(self, number, create=False):
        """The subscriber of NUMBER; an unknown number becomes a new prepaid one when CREATE."""
        if number not in self.subs and create:
            self.subs[number] = self._new_sub(number, {})
        return self.subs.get(number)

    def send_sms(self, number, text, code=""):
        self.sms.append({"number": number, "text": text, "code": code})


class Request:
    def __init__(self, method, host, path, query, headers, body):
        self.method, self.host, self.path, self.query = method, host, path, query
        self.headers, self.body = headers, body

    def arg(self, name, default=None):
        return self.query.get(name, [default])[0]

    def form(self):
        """The url-encoded body's fields, the first value of each."""
        return {k: v[0] for k, v in parse_qs(self.body.decode("utf-8", "replace")).items()}

    def json(self):
        try:
            obj = json.loads(self.body.decode("utf-8") or "{}")
            return obj if isinstance(obj, dict) else {}
        except ValueError:
            return {}


def json_reply(obj, code=200):
    return code, "application/json; charset=utf-8", json.dumps(obj, ensure_ascii=False).encode("utf-8")


def control(state, req):
    """/_stub/ endpoints: ping, sms?number=N, reset, config?token_ttl=S, then each family's control()."""
    name = req.path[len("/_stub/"):].strip("/")
    if name == "ping":
        return json_reply({"status": "ok", "families": sorted({m.__name__ for m in state.modules})})
    if name == "sms":
        n = req.arg("number")
        return json_reply([m for m in state.sms if n is None or m["number"] == n])
    if name == "reset":
        state.reset()
        return json_reply({"status": "ok"})
    if name == "config":
        try:
            if req.arg("token_ttl") is not None:
                state.config["token_ttl"] = int(req.arg("token_ttl"))
            rule = state.version.setdefault(req.arg("type", "android"), {})
            if req.arg("stable_version") is not None:
                rule["stableVersion"] = str(int(req.arg("stable_version")))
            if req.arg("update_required") is not None:
                rule["updateRequired"] = req.arg("update_required").lower() in ("1", "true", "yes")
        except ValueError as e:
            return json_reply({"status": "error", "error": str(e)}, 400)
        return json_reply({"status": "ok", "config": state.config, "version": state.version})
    for m in state.modules:  # a family's own control endpoints (newapi: pay, orders, ...)
        res = m.control(state, name, req) if hasattr(m, "control") else None
        if res is not None:
            return res
    return None


FAMILIES = {}  # host -> module
STATE = State(os.path.join(HERE, "data.json"))
# One module per server family: HOSTS, handle(state, req) -> JSON dict/list, (code, type, bytes)
# or None (404), and optionally reset(state) to set up its own stores.
# "oldapi" (the older app's hosts, Volley + ?req= protocol) is written by a later issue.
for _name in ("newapi", "oldapi"):
    if os.path.exists(os.path.join(HERE, _name + ".py")):
        _mod = importlib.import_module(_name)
        STATE.modules.append(_mod)
        FAMILIES.update({h: _mod for h in _mod.HOSTS})


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        n = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(n) if n else b""
        url = urlsplit(self.path)
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        req = Request(self.command, host, url.path, parse_qs(url.query), self.headers, body)
        with STATE.lock:
            try:
                if url.path.startswith("/_stub/"):
                    res = control(STATE, req)
                else:
                    mod = FAMILIES.get(host)
                    res = mod.handle(STATE, req) if mod else None
                if isinstance(res, (dict, list)):
                    res = json_reply(res)
            except Exception as e:  # a bug here must not kill the connection silently
                import traceback; traceback.print_exc()
                res = json_reply({"status": "unsuccessful", "error": "Server error: %s" % e,
                                  "message": {"show": 0, "text": ""}}, 500)
        code, ctype, data = res or json_reply({"status": "unsuccessful", "error": "Not found",
                                               "message": {"show": 0, "text": ""}}, 404)
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)
        sys.stderr.write("%s %s %s %s -> %d %s\n" % (host, self.command, self.path,
                         body[:300].decode("utf-8", "replace"), code,
                         data[:300].decode("utf-8", "replace") if ctype.startswith("application/json") else ctype))
        sys.stderr.flush()

    do_POST = do_PUT = do_DELETE = do_HEAD = do_GET

    def log_message(self, fmt, *args):
        pass  # one line per request is written by do_GET


def main():
    state_dir = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, "..", "..", "target", "server")
    STATE.reset()
    ThreadingHTTPServer.daemon_threads = True
    plain = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
    tls = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(state_dir, "cert.pem"), os.path.join(state_dir, "key.pem"))
    ctx.set_alpn_protocols(["http/1.1"])
    # The handshake runs on the first read, in the request's own thread.
    tls.socket = ctx.wrap_socket(tls.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=plain.serve_forever, daemon=True).start()
    sys.stderr.write("stand-in serving %s on 127.0.0.1:80 and :443\n" % ", ".join(sorted(FAMILIES)))
    sys.stderr.flush()
    tls.serve_forever()


if __name__ == "__main__":
    main()
